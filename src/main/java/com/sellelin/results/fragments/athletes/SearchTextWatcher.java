/*
 * Drives AthleteListFragment's search from its text field: every change runs performSearch. When
 * the field becomes empty, filterMode is restored from the arguments, isSearching and listAdapter
 * are cleared, and the loader restarts.
 */
package com.sellelin.results.fragments.athletes;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
    final AthleteListFragment fragment;

    SearchTextWatcher(AthleteListFragment athleteListFragment) {
        fragment = athleteListFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // TextWatcher calls onTextChanged before afterTextChanged, so clearing the field first
        // runs a search on empty text, then this reset.
        if (editable.length() == 0) {
            if (fragment.getArguments() != null && fragment.getArguments().containsKey("athlete_init_type"))
                fragment.filterMode = AthleteListType.valueOf(fragment.getArguments().getString("athlete_init_type"));
            fragment.isSearching = false;
            fragment.listAdapter = null;
            fragment.restartLoader();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        fragment.performSearch();
    }
}
