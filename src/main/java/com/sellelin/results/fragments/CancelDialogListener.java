package com.sellelin.results.fragments;

import android.content.DialogInterface;

/**
 * Cancel dialog click listener.
 */
class CancelDialogListener implements DialogInterface.OnClickListener {
    /**
     * The Fragment.
     */
    final MainMenuFragment fragment;

    /**
     * Instantiates a new cancel dialog listener.
     *
     * @param fragment the fragment
     */
    CancelDialogListener(MainMenuFragment fragment) {
        this.fragment = fragment;
    }


    /*
     * (non-Javadoc)
     *
     * @see android.content.DialogInterface.OnClickListener#onClick(android.
     * content.DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
