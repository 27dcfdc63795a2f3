/*
 * Follows the athlete name field of the alphabet list (AthleteListFragment2) or of the tablet
 * favourites pane (TabletAthleteFavoritesFragment). Every change runs the search of the owner.
 * When the field is emptied the owner leaves search mode and reloads its full list; the alphabet
 * list also drops its adapter and returns to the list type given in its arguments.
 */
package com.sellelin.results.fragments.athletes;

import android.text.Editable;
import android.text.TextWatcher;

final class AthleteSearchTextWatcher implements TextWatcher {
    final AthleteListFragment2 fragment;
    final TabletAthleteFavoritesFragment favoritesFragment;

    AthleteSearchTextWatcher(AthleteListFragment2 athleteListFragment2) {
        fragment = athleteListFragment2;
        favoritesFragment = null;
    }

    AthleteSearchTextWatcher(TabletAthleteFavoritesFragment tabletAthleteFavoritesFragment) {
        fragment = null;
        favoritesFragment = tabletAthleteFavoritesFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() == 0) {
            if (fragment != null) {
                fragment.listType = AthleteListType.ALL;
                if (fragment.getArguments() != null && fragment.getArguments().containsKey(AthleteListFragment2.ARG_INIT_TYPE))
                    fragment.listType = AthleteListType.valueOf(fragment.getArguments().getString(AthleteListFragment2.ARG_INIT_TYPE));
                fragment.searchActive = false;
                fragment.adapter = null;
                fragment.restartLoader();
            } else {
                favoritesFragment.searchActive = false;
                favoritesFragment.reloadLoader();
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
            favoritesFragment.search();
        }
    }
}
