/*
 * Handles the save button on the sports settings screen. It first persists the fragment's
 * settings. On phones it then leaves the screen with a back press; on tablets it stays, tells the
 * fragment the save finished and shows a success message. After that, if the sport selection
 * changed, it subscribes the selected sport names through the fragment's subscription manager.
 */
package com.sellelin.results.fragments.settings;

import android.view.View;

import com.sellelin.results.R;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.util.AppPreferences;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.ErrorHandler;

class SaveClickListener implements View.OnClickListener {
    final SportsSettingsFragment fragment;

    SaveClickListener(SportsSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        boolean sportsChanged = !AppPreferences.getSettings().getSport().equals(fragment.settings.getSport());
        AppPreferences.saveSettings(fragment.settings);
        if (!AppUtils.isTablet(fragment.getActivity())) {
            fragment.getActivity().onBackPressed();
        } else {
            fragment.notifyCallback();
            ErrorHandler.showMessage(fragment.getActivity(), R.string.settings_succ_saved);
        }

        // This check runs after the screen is handled, so the subscription is sent on both phones
        // and tablets, but only when the saved sports differ from the ones stored before.
        if (sportsChanged) {
            String[] selectedSportNames = SochiApp.getInstance().getSelectedSportNames();
            fragment.dataHelper.subscribeResults(selectedSportNames);
        }
    }

}
