/*
 * Fixed set of two tags, production process and order screen, for the rx package.
 */
package com.minolio.cin.rx;

public enum RxBusTag {

    /**
     * 生产过程
     */
    PRODUCTION_PROCESS,

    /**
     * 订单大屏
     */
    ORDER_SCREEN,

}
