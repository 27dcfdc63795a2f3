/*
 * Fluent helper that fills one Bundle through chained withInt, withString and withBoolean calls,
 * while the bundleOf overloads wrap a single key-value pair. build returns the builder's own
 * Bundle rather than a copy, so later with calls on the same builder change the Bundle already
 * returned. Reusing a key overwrites its earlier value.
 */
package com.sellelin.results.util;

import android.os.Bundle;

public class BundleBuilder {
    private Bundle bundle = new Bundle();

    public static Bundle bundleOf(String first, int second) {
        return create().withInt(first, second).build();
    }

    public static Bundle bundleOf(String first, String second) {
        return create().withString(first, second).build();
    }

    public static Bundle bundleOf(String first, boolean second) {
        return create().withBoolean(first, second).build();
    }

    public static BundleBuilder create() {
        return new BundleBuilder();
    }

    public Bundle build() {
        return bundle;
    }

    public BundleBuilder withInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public BundleBuilder withString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public BundleBuilder withBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }
}
