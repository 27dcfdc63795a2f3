/*
 * Save-button handler for notification settings. It persists the fragment's settings and pushes
 * them to the subscription manager through the fragment. On phones it then navigates back; on
 * tablets it stays on the screen and shows a saved message.
 */
package com.sellelin.results.fragments.settings;

import android.view.View;

import com.sellelin.results.R;
import com.sellelin.results.util.AppPreferences;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.ErrorHandler;

class NotificationSaveListener implements View.OnClickListener{
	final NotificationSettingsFragment fragment;
	NotificationSaveListener(NotificationSettingsFragment f) {
		fragment = f;
	}
	@Override
	public void onClick(final View v) {
    	AppPreferences.saveSettings(fragment.settings);
    	fragment.saveSettings(fragment.getActivity());
    	if(!AppUtils.isTablet(fragment.getActivity()))
    	{
    		fragment.getActivity().onBackPressed();
    	} else {
    		ErrorHandler.showMessage(fragment.getActivity(), R.string.settings_succ_saved);
    	}
    }
}
