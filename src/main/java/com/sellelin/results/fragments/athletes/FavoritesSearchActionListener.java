/*
 * Runs the favorites search on its owner when the keyboard's search action fires and reports it
 * handled; any other action returns false for default handling.
 */
package com.sellelin.results.fragments.athletes;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class FavoritesSearchActionListener implements TextView.OnEditorActionListener {
    final AthleteFavoritesFragment owner;

    FavoritesSearchActionListener(AthleteFavoritesFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            owner.search();
            return true;
        } else {
            return false;
        }
    }
}
