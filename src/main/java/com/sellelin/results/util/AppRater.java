/*
 * Decides when to offer a rating dialog, using three keys in the "apprater" preferences file: the
 * first-launch time, the date_lastlaunch time and a dontshowagain flag. maybeShowRateDialog shows
 * the dialog once three days have passed since first launch and one day since date_lastlaunch. The
 * three button listeners update those keys through the same editor and then dismiss the dialog.
 */
package com.sellelin.results.util;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Window;
import android.widget.Button;

import com.sellelin.results.R;

public class AppRater {
    private final static String PACKAGE_NAME = "com.sellelin.results";
    private final static int DAYS_UNTIL_PROMPT = 3;
    private final static int LAUNCHES_UNTIL_PROMPT = 10;

    /**
     * Stores the current time as the first launch only if none is stored yet. Once the user has
     * chosen not to be asked again, it does nothing.
     */
    public static void recordFirstLaunch(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("apprater", 0);
        if (!sharedPreferences.getBoolean("dontshowagain", false)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();

            Long firstLaunch = sharedPreferences.getLong("date_firstlaunch", 0);

            if (firstLaunch == 0) {
                editor.putLong("date_firstlaunch", System.currentTimeMillis());
            }
            editor.commit(); // Consider using apply
        }
    }

    /**
     * All three listeners share one editor, so each write lands in the apprater preferences. A
     * missing button id makes findViewById return null and setOnClickListener throw.
     */
    private static void bindRateButtons(Context context, Dialog dialog, SharedPreferences.Editor editor) {
        Button rateButton = (Button) dialog.findViewById(R.id.btnAppRaterSetRate);
        rateButton.setOnClickListener(new RateNowListener(context, editor, dialog));

        Button remindLaterButton = (Button) dialog.findViewById(R.id.btnAppRaterRemindLater);
        remindLaterButton.setOnClickListener(new RemindLaterListener(editor, dialog));

        Button notNowButton = (Button) dialog.findViewById(R.id.btnAppRaterNothanks);
        notNowButton.setOnClickListener(new NoThanksListener(editor, dialog));

    }

    public static void showRateDialog(Context mContext, SharedPreferences.Editor editor) {

        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog do not close it, so the user normally leaves by one of the
        // three buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.app_rater_dialog);

        bindRateButtons(mContext, dialog, editor);

        dialog.show();
    }

    public static void maybeShowRateDialog(Context context) {
        SharedPreferences.Editor editor;
        SharedPreferences sharedPreferences = context.getSharedPreferences("apprater", 0);
        if (!sharedPreferences.getBoolean("dontshowagain", false)) {
            editor = sharedPreferences.edit();

            Long firstLaunch = sharedPreferences.getLong("date_firstlaunch", 0);

            if (firstLaunch == 0) {
                firstLaunch = System.currentTimeMillis();
                editor.putLong("date_firstlaunch", firstLaunch);
            }

            // Wait at least n days before opening
            Long lastLaunch = sharedPreferences.getLong("date_lastlaunch", 0);
            // Example: with the first launch at 0 ms, the prompt becomes possible from 259,200,000
            // ms (3 × 86,400,000). A date_lastlaunch of 0 only requires the clock to be past
            // 86,400,000 ms.
            if (System.currentTimeMillis() >= firstLaunch + (DAYS_UNTIL_PROMPT * 24L * 60L * 60L * 1000L)) {
                if (System.currentTimeMillis() >= lastLaunch + (24L * 60L * 60L * 1000L)) {
                    showRateDialog(context, editor);
                }
            }
            // This commit runs as soon as show returns, before any button is pressed, and saves a
            // newly set first-launch time. The button listeners commit their own changes later.
            editor.commit();
        }
    }
}
