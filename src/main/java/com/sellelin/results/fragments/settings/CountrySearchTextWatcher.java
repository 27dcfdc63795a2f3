/*
 * Searches the country list of the settings screen as the user types. When the search field is
 * emptied, the search ends and the full country list is loaded again.
 */
package com.sellelin.results.fragments.settings;

import android.text.Editable;
import android.text.TextWatcher;

final class CountrySearchTextWatcher implements TextWatcher {
    final SettingsCountryFragment fragment;

    CountrySearchTextWatcher(SettingsCountryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() == 0) {
            fragment.searchActive = false;
            fragment.restartLoader();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.performSearch();
    }
}
