package com.sellelin.results.fragments;

import android.content.DialogInterface;

/**
 * Close dialog button listener.
 */
class CloseDialogListener implements DialogInterface.OnClickListener {
    /**
     * The Fragment.
     */
    final MainMenuFragment fragment;

    /**
     * Instantiates a new close dialog listener.
     *
     * @param fragment the fragment
     */
    CloseDialogListener(MainMenuFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
