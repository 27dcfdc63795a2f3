/*
 * Follows the country name field of the phone country list (CountryListFragment) or of the tablet
 * country pane (AthleteCountriesFragment). Every change runs the owner's country search; when the
 * field is emptied the owner leaves search mode and reloads all countries.
 */
package com.sellelin.results.fragments.athletes;

import android.text.Editable;
import android.text.TextWatcher;

final class CountrySearchTextWatcher implements TextWatcher {
    final CountryListFragment fragment;
    final AthleteCountriesFragment countriesFragment;

    CountrySearchTextWatcher(CountryListFragment countryListFragment) {
        fragment = countryListFragment;
        countriesFragment = null;
    }

    CountrySearchTextWatcher(AthleteCountriesFragment athleteCountriesFragment) {
        fragment = null;
        countriesFragment = athleteCountriesFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() == 0) {
            if (fragment != null) {
                fragment.searchActive = false;
                fragment.restartLoader();
            } else {
                countriesFragment.searchActive = false;
                countriesFragment.reloadLoader();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        if (fragment != null) {
            fragment.performSearch();
        } else {
            countriesFragment.search();
        }
    }
}
