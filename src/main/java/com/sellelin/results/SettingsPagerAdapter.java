/*
 * Supplies the seven pages of the settings wizard to a ViewPager, building a new fragment for a
 * position when asked. For each position, AppUtils.isTablet decides between a tablet fragment
 * class and a phone fragment class. Every page gets the same action-bar data, with the settings
 * title and subtitle. FragmentPagerAdapter calls getItem only when it holds no fragment for a
 * position, so the device check happens once per page when that page is first created.
 */
package com.sellelin.results;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.fragments.BaseResultsFragment;
import com.sellelin.results.fragments.settings.AthleteSelectFragment;
import com.sellelin.results.fragments.settings.NotificationSettingsFragment;
import com.sellelin.results.fragments.settings.SettingsCountryFragment;
import com.sellelin.results.fragments.settings.SettingsCountryTabletFragment;
import com.sellelin.results.fragments.settings.SettingsFavAthleteFragment;
import com.sellelin.results.fragments.settings.SettingsLanguageFragment;
import com.sellelin.results.fragments.settings.SettingsTimeFragment;
import com.sellelin.results.fragments.settings.SocialsFragment;
import com.sellelin.results.fragments.settings.SocialsTabletFragment;
import com.sellelin.results.fragments.settings.SportsSettingsFragment;
import com.sellelin.results.fragments.settings.TabletNotificationSettingsFragment;
import com.sellelin.results.fragments.settings.TabletSettingsLanguageFragment;
import com.sellelin.results.fragments.settings.TabletSportsSettingsFragment;
import com.sellelin.results.fragments.settings.TimeSettingsFragment;
import com.sellelin.results.util.AppUtils;

class SettingsPagerAdapter extends FragmentPagerAdapter {
	final SettingsStepActivity activity;
	
	public SettingsPagerAdapter(SettingsStepActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Must match the cases 0 to 6 in getItem; a larger count would send the extra positions to
		// the default branch, which shows the phone language page again.
		return 7;
	}

	@Override
	public Fragment getItem(int position) {
		BaseResultsFragment fragment = null;
		// A new ActionBarInitData is built on each call, and the chosen fragment receives it, so
		// every step shows the same heading.
		ActionBarInitData data = new ActionBarInitData(0, R.string.settings_action_bar_title, R.string.settings_action_bar_subtitle);
		// Page order: language, country, time, notifications, sports, favourite athlete, socials.
		// For example, position 3 on a tablet yields TabletNotificationSettingsFragment.
		switch (position) {
		case 0:
			fragment = AppUtils.isTablet(activity) ? TabletSettingsLanguageFragment.newInstance(data) : SettingsLanguageFragment.newInstance(data);
			break;
		case 1:
			fragment = AppUtils.isTablet(activity) ? SettingsCountryTabletFragment.newInstance(data) : SettingsCountryFragment.newInstance(data);
			break;
		case 2:
			// For this page the tablet branch gets SettingsTimeFragment and the phone branch gets
			// TimeSettingsFragment.
			fragment = AppUtils.isTablet(activity) ? SettingsTimeFragment.newInstance(data) : TimeSettingsFragment.newInstance(data);
			break;
		case 3:
			fragment = AppUtils.isTablet(activity) ? TabletNotificationSettingsFragment.newInstance(data) : NotificationSettingsFragment.newInstance(data);
			break;
		case 4:
			fragment = AppUtils.isTablet(activity) ? TabletSportsSettingsFragment.newInstance(data) : SportsSettingsFragment.newInstance(data);
			break;
		case 5:
			// Tablets get AthleteSelectFragment here and phones get SettingsFavAthleteFragment.
			fragment = AppUtils.isTablet(activity) ? AthleteSelectFragment.newInstance(data) : SettingsFavAthleteFragment.newInstance(data);
			break;
		case 6:
			fragment = AppUtils.isTablet(activity) ? SocialsTabletFragment.newInstance(data) : SocialsFragment.newInstance(data);
			break;
		default:
			// Positions outside 0 to 6 fall back to the phone language fragment on any device, so
			// getItem never returns null.
			fragment = SettingsLanguageFragment.newInstance(data);
			break;
		}
		return fragment;
	}
}
