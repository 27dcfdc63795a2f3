/*
 * Dialog click handler that turns off the athlete-list warning preference only when the negative
 * button is pressed. Any button dismisses the dialog.
 */
package com.sellelin.results.util;

import android.content.DialogInterface;

class NegativeButtonListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_NEGATIVE) {
            AppPreferences.setShowAthleteListWarning(false);
        }
        dialogInterface.dismiss();
    }
}
