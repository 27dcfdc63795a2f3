/*
 * Carries one Bundle, set at construction, in a public field.
 */
package com.sellelin.results.extra;

import android.os.Bundle;

public class SearchEvent {
    public Bundle bundle;

    public SearchEvent(Bundle bundle) {
        this.bundle = bundle;
    }
}
