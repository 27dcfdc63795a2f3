/*
 * Runs the country search on the fragment when the keyboard's search action fires and reports it
 * handled; any other action returns false and is left to default handling.
 */
package com.sellelin.results.fragments.athletes;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class CountrySearchActionListener2 implements TextView.OnEditorActionListener {

    final AthleteCountriesFragment fragment;

    CountrySearchActionListener2(AthleteCountriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.search();
            return true;
        } else {
            return false;
        }
    }
}
