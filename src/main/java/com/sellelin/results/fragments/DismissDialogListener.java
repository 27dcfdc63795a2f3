/*
 * Dialog click listener that dismisses the dialog whichever button was pressed, holding a
 * reference to its owning results fragment.
 */
package com.sellelin.results.fragments;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final BaseResultsFragment owner;

    DismissDialogListener(BaseResultsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
