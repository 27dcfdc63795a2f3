/*
 * "Rate now" handler that opens the app's store page through a market: URI, records the current
 * time as date_lastlaunch and closes the dialog. It does not set dontshowagain, so AppRater can
 * prompt again a day later.
 */
package com.sellelin.results.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

class RateNowListener implements View.OnClickListener {
    private final Context context;
    private final SharedPreferences.Editor editor;
    private final Dialog dialog;

    RateNowListener(Context context, SharedPreferences.Editor editor, Dialog dialog) {
        this.context = context;
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // If no app handles the market: scheme, startActivity throws ActivityNotFoundException
        // before the time is saved, and the dialog stays open.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.sellelin.results")));
        if (editor != null) {
            editor.putLong("date_lastlaunch", System.currentTimeMillis());
            editor.commit();
        }
        dialog.dismiss();
    }
}
