/*
 * Follows the name field of the phone favourite athletes tab (AthleteFavoritesFragment). Every
 * change runs the owner's search; an empty field matches every favourite, so emptying it shows the
 * whole list again.
 */
package com.sellelin.results.fragments.athletes;

import android.text.Editable;
import android.text.TextWatcher;

final class FavoritesSearchTextWatcher implements TextWatcher {
    final AthleteFavoritesFragment fragment;

    FavoritesSearchTextWatcher(AthleteFavoritesFragment athleteFavoritesFragment) {
        fragment = athleteFavoritesFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        fragment.search();
    }
}
