/*
 * Runs CountryListFragment.performSearch when the keyboard's search action is pressed
 * (EditorInfo.IME_ACTION_SEARCH, value 3) and consumes it; other actions return false.
 */
package com.sellelin.results.fragments.athletes;

import android.view.KeyEvent;
import android.widget.TextView;

class CountrySearchActionListener implements TextView.OnEditorActionListener {
    final CountryListFragment owner;

    CountrySearchActionListener(CountryListFragment countrylistfragment) {
        owner = countrylistfragment;
    }

    @Override
    public boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent) {
        boolean flag = false;
        if (actionId == 3) {
            owner.performSearch();
            flag = true;
        }
        return flag;
    }
}
