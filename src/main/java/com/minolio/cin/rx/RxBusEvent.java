/*
 * Empty event type; it declares no fields or methods of its own.
 */
package com.minolio.cin.rx;

public class RxBusEvent {
}
