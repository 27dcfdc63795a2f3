/*
 * Starts the fragment's search when the keyboard's search action fires. It returns true only in
 * that case, so other editor actions keep their default handling.
 */
package com.sellelin.results.fragments.athletes;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchActionListener implements TextView.OnEditorActionListener {

    final TabletAthleteFavoritesFragment fragment;

    SearchActionListener(TabletAthleteFavoritesFragment tabletAthleteFavoritesFragment) {
        fragment = tabletAthleteFavoritesFragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.search();
            handled = true;
        }
        return handled;
    }
}
