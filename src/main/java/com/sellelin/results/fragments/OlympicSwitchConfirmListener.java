/*
 * Runs when the user confirms the Olympic/Paralympic switch and restarts the app in the other
 * mode. It dismisses the dialog, pauses the schedule manager, starts SplashDownloadActivity for
 * the opposite of AppConfig.paraMode and finishes the current activity. It then drops the DbHelper
 * instance and points the database name at the file for the new mode.
 */
package com.sellelin.results.fragments;

import android.content.DialogInterface;

import com.sellelin.results.SplashDownloadActivity;
import com.sellelin.results.app.AppConfig;
import com.sellelin.results.db.provider.Constants;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.entity.Country;
import com.sellelin.results.util.ScheduleManager;

/**
 * Olympic switch confirmation listener.
 */
class OlympicSwitchConfirmListener implements DialogInterface.OnClickListener {
    /**
     * The Fragment.
     */
    final MainMenuFragment fragment;

    /**
     * Instantiates a new olympic switch confirm listener.
     *
     * @param fragment the fragment
     */
    OlympicSwitchConfirmListener(MainMenuFragment fragment) {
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
        ScheduleManager.INSTANCE.pause();
        Country country = DbHelper.getInstance(fragment.getActivity())
                .findSelectedCountry();
        // When a selected country with a code exists, the code's name() is passed along to the
        // splash screen; otherwise the intent carries only the target mode.
        if (country != null && country.getCode() != null) {
            fragment.startActivity(SplashDownloadActivity
                    .createIntent(fragment.getActivity(), !AppConfig.paraMode,
                            country.getCode().name()));
        } else {
            fragment.startActivity(SplashDownloadActivity
                    .createIntent(fragment.getActivity(), !AppConfig.paraMode));
        }
        fragment.getActivity().finish();

        // The helper instance is dropped before the database name changes.
        DbHelper.killInstance();

        // paraMode still holds the old mode here, so the name goes to the target mode: para mode
        // switches to sochi_4.db, and Olympic mode switches to para_sochi_4.db.
        Constants.DATABASE_NAME = AppConfig.paraMode ? "sochi_4.db" : "para_sochi_4.db";
    }

}
