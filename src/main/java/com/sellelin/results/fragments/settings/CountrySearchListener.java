/*
 * Reacts to the keyboard's search action in the country search field by asking
 * SettingsCountryFragment to run performSearch, which builds a filtered query and restarts the
 * country loader.
 */
package com.sellelin.results.fragments.settings;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class CountrySearchListener implements TextView.OnEditorActionListener {

    final SettingsCountryFragment fragment;

    CountrySearchListener(SettingsCountryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        boolean result = false;
        // Returning true only for IME_ACTION_SEARCH marks that event as consumed; every other
        // action falls through to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.performSearch();
            result = true;
        }
        return result;
    }
}
