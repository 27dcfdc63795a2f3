/*
 * Starts an athlete search when the keyboard's search action is pressed.
 */
package com.sellelin.results.fragments.settings.athletes;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final AthleteSelectDialog dialog;

    SearchEditorActionListener(AthleteSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            dialog.performSearch();
            handled = true;
        }
        // Returns true only for IME_ACTION_SEARCH. Other actions go on to the default handling.
        return handled;
    }
}
