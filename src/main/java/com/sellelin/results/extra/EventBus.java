/*
 * Exposes one shared Bus built at class load; EventBus itself cannot be instantiated.
 */
package com.sellelin.results.extra;

import com.squareup.otto.Bus;

public final class EventBus {

    private EventBus() {}

    private static final Bus instance = new Bus();

    public static Bus getInstance() {
        return instance;
    }

}
