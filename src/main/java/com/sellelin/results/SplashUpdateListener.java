/*
 * Receives athlete-update events from DbUpdateHelper for the splash screen and turns them into UI
 * work and one-time database chores. Progress and check events are posted to the UI thread as
 * runnables that read this listener's activity and splashView. On finish it clears the first-start
 * flag and reloads sports. Outside para mode it also runs pending one-off country fixes. It then
 * applies a favourite country passed in the launching intent and hands off to the index task.
 */
package com.sellelin.results;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.sellelin.results.app.AppConfig;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.db.provider.DbUpdateHelper;
import com.sellelin.results.entity.Country;
import com.sellelin.results.entity.CountryCode;
import com.sellelin.results.entity.Settings;
import com.sellelin.results.util.AppPreferences;

final class SplashUpdateListener implements DbUpdateHelper.OnAthleteUpdateListener {
	final SplashDownloadActivity activity;
	final View splashView;

	SplashUpdateListener(SplashDownloadActivity activity, View splashView) {
		this.activity = activity;
		this.splashView = splashView;
	}
	
	@Override
	public void onUpdateStart() {
		Log.d(SplashDownloadActivity.LOG_TAG, "Update started!");
		// Records the start on the activity as milliseconds since the epoch.
		activity.startTime = System.currentTimeMillis();
	}
	
	@Override
	public void onUpdateFinish() {
		Log.d(SplashDownloadActivity.LOG_TAG, "Update finished!");

		// Saved before the follow-up steps, so the next launch is not treated as a first start
		// even if a later step throws.
		AppPreferences.putBoolean("is_first_start", false);
		SportTypes.loadSports();
		if (!AppConfig.paraMode) {
			// Each one-off fix runs only while its preference marker is unset and sets the marker
			// right after, so it is done once unless preferences are cleared.
			if (!AppPreferences.isCountiesUpdated()) {
				DbHelper.getInstance(activity).updateCountries();
				AppPreferences.markCountiesUpdated();
			}
			if (!AppPreferences.isIndiaReturnedToApp()) {
				DbHelper.getInstance(activity).returnIndiaToApp();
				AppPreferences.markIndiaReturnedToApp();
			}
		}
		Intent intent = activity.getIntent();
		// The extra must be a CountryCode constant name; CountryCode.valueOf below throws
		// IllegalArgumentException for any other non-empty value.
		String defCountry = intent.getStringExtra("string_extra_fav_country_ofd_code");
		if (!TextUtils.isEmpty(defCountry)) {
			DbHelper helper = DbHelper.getInstance(activity);
			Country oldCountry = helper.findSelectedCountry();
			// The old favourite is cleared with flag 0 before the new one gets flag 1, so the old
			// one does not stay marked beside it.
			if (oldCountry != null && oldCountry.getCode() != null) {
				DbHelper.getInstance(activity).updateFavCountry(oldCountry.getCode().name(), 0);
			}
			helper.updateFavCountry(defCountry, 1);
			Settings s = SochiApp.getInstance().getSettings();
			s.setCountry(CountryCode.valueOf(defCountry));
			AppPreferences.saveSettings(s);
		}
		// the athlete index comes next; its onComplete routes to the wizard or the main screen
		activity.runOnUiThread(SochiApp.getInstance().createIndexTask(activity));
	}
	
	@Override
	public void onProgressChanged(final int percent, final int current, final int total) {
		// runOnUiThread runs the update at once if the caller is already on the UI thread and
		// queues it otherwise.
		activity.runOnUiThread(new SplashProgressUpdateTask(this, percent, current, total));
	}


	@Override
	public void chechUpdate() {
		Log.d(SplashDownloadActivity.LOG_TAG , "check DB update");
		activity.runOnUiThread(new SplashCheckTask(this));
	}
}
