/*
 * "Remind later" handler that stores the current time as date_lastlaunch and closes the dialog.
 * AppRater's one-day check then holds back the next prompt for at least 24 hours. A null editor
 * only skips the write.
 */
package com.sellelin.results.util;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class RemindLaterListener implements View.OnClickListener {

    private final SharedPreferences.Editor editor;
    private final Dialog dialog;

    RemindLaterListener(SharedPreferences.Editor editor, Dialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (editor != null) {
            editor.putLong("date_lastlaunch", System.currentTimeMillis());
            editor.commit();
        }
        dialog.dismiss();
    }
}
