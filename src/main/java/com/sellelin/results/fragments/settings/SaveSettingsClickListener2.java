/*
 * Handles the save button of the country screen by persisting the fragment's Settings and hiding
 * the keyboard. On phones it then goes back, and on tablets it notifies the fragment's callback
 * and shows a success message. Last, if the new-country-medal notification is on, it subscribes to
 * medals for the chosen country.
 */
package com.sellelin.results.fragments.settings;

import android.view.View;

import com.sellelin.results.R;
import com.sellelin.results.util.AppPreferences;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.ErrorHandler;

class SaveSettingsClickListener2 implements View.OnClickListener {

    final SettingsCountryFragment fragment;

    SaveSettingsClickListener2(SettingsCountryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppPreferences.saveSettings(fragment.settings);

        fragment.createKeyboardHider().run();

        if(!AppUtils.isTablet(fragment.getActivity()))
        {
            fragment.getActivity().onBackPressed();
        }  else
        {
            fragment.notifyCallback();
            ErrorHandler.showMessage(fragment.getActivity(), R.string.settings_succ_saved);
        }

        // The subscription details are a one-element array holding the name of the selected
        // CountryCode constant.
        if (fragment.settings.getNotifications().isNewCMedal()) {
            String[] details = {fragment.settings.getCountry().name()};
            fragment.dataHelper.subscribeCountryMedal(details);
        }

    }
}
