package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate chat SDK's EMOptions. The local stand-in client has no options to set.
 */
public class EMOptions {
}
