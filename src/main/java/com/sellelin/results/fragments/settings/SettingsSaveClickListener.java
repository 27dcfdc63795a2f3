/*
 * Save-button handler for the favorite-athlete settings screen. It first persists the owner's
 * settings. On phones it then leaves the screen with a back press. On tablets it notifies the
 * owner's callback and shows a saved message, and if an athlete list fills the content frame it
 * pops it and hides the keyboard. It then reloads the owner's loader.
 */
package com.sellelin.results.fragments.settings;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.sellelin.results.R;
import com.sellelin.results.fragments.athletes.AthleteListFragment;
import com.sellelin.results.util.AppPreferences;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.ErrorHandler;

@SuppressWarnings("deprecation")
class SettingsSaveClickListener implements View.OnClickListener {
    final SettingsFavAthleteFragment owner;

    SettingsSaveClickListener(SettingsFavAthleteFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Saving comes before any navigation, so both the phone and tablet paths store the
        // settings.
        AppPreferences.saveSettings(owner.settings);

        if (!AppUtils.isTablet(owner.getActivity())) {
            owner.getActivity().onBackPressed();
        } else {
            owner.notifyCallback();
            ErrorHandler.showMessage(owner.getActivity(), R.string.settings_succ_saved);

            // The back press and keyboard hiding run only when the tablet content frame holds an
            // AthleteListFragment. The keyboard is closed using the window token of the owner's
            // view.
            if (owner.getActivity().getSupportFragmentManager().findFragmentById(R.id.frameTabletContent)
                    instanceof AthleteListFragment) {
                owner.getActivity().onBackPressed();
                InputMethodManager imm = (InputMethodManager)owner
                        .getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(owner.getView().getWindowToken(), 0);
            }

            // Runs on every tablet save, whether or not the back press happened.
            owner.reloadLoader();
        }
    }
}
