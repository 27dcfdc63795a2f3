/*
 * Scrolls the country list to the adapter's selected row; loadCountries posts it 600 ms after
 * swapping in a new cursor.
 */
package com.sellelin.results.fragments.settings;

class SelectionScroller implements Runnable {

    final SettingsCountryFragment fragment;

    SelectionScroller(SettingsCountryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.countryList.setSelection(fragment.countryAdapter.getSelectedPosition());
    }
}
