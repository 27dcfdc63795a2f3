/*
 * Final click handler for the settings wizard. It saves the activity's current settings through
 * AppPreferences first, then calls finishOnboarding, so the values are written before onboarding
 * ends.
 */
package com.sellelin.results;

import android.view.View;

import com.sellelin.results.util.AppPreferences;

class SettingsButtonListener implements View.OnClickListener {
	final SettingsStepActivity activity;
	
	SettingsButtonListener(SettingsStepActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		AppPreferences.saveSettings(activity.settings);
		activity.finishOnboarding();
	}
}
