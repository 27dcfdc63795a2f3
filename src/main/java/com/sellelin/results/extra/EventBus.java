/*
 * Exposes one shared b_2 built at class load; EventBus itself cannot be instantiated.
 */
package com.sellelin.results.extra;

import com.a.a.b_2;

public final class EventBus {

    private EventBus() {}

    private static final b_2 instance = new b_2();

    public static b_2 getInstance() {
        return instance;
    }

}
