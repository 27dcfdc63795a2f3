/*
 * Runs after posting: hides the soft keyboard for the given view's window and then dismisses the
 * dialog.
 */
package com.sellelin.results.fragments.settings.athletes;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardRunnable implements Runnable {
    final AthleteSelectDialog dialog;
    private final InputMethodManager inputMethodManager;
    private final View view;

    HideKeyboardRunnable(AthleteSelectDialog dialog, InputMethodManager inputMethodManager, View view) {
        this.dialog = dialog;
        this.inputMethodManager = inputMethodManager;
        this.view = view;
    }

    @Override
    public void run() {
        // When the manager is null, the keyboard step is skipped, but the dialog is still
        // dismissed.
        if(inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Dismissing here means any code path that hides the keyboard also closes the dialog.
        dialog.dismiss();
    }
}
