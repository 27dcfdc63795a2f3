/*
 * Time settings screen that inflates its own layout and mirrors the selected time mode onto two
 * title views. Inside SettingsStepActivity, it pads the scroll area and the header.
 */
package com.sellelin.results.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellelin.results.R;
import com.sellelin.results.SettingsStepActivity;
import com.sellelin.results.entity.ActionBarInitData;

public class SettingsTimeFragment extends TimeSettingsFragment {

	/**
	 * Stores the action bar data in the arguments under "action_bar_init_data".
	 */
	public static SettingsTimeFragment newInstance(ActionBarInitData actionBarInitData) {

		Bundle args = new Bundle();
		args.putParcelable("action_bar_init_data", actionBarInitData);

		SettingsTimeFragment fragment = new SettingsTimeFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Returns the instance typed as the base class.
	 */
	public static TimeSettingsFragment createAsBase(ActionBarInitData actionBarInitData) {
		return SettingsTimeFragment.newInstance(actionBarInitData);
	}

	@Override
	protected void setSelectedState(boolean currentTime, boolean sochiTime) {
		super.setSelectedState(currentTime, sochiTime);
		getView().findViewById(R.id.settingsCurrentTimeTitle).setSelected(currentTime);
		getView().findViewById(R.id.settingsSochiTimeTitle).setSelected(sochiTime);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_settings_time_tablet, null);

		if (getActivity() instanceof SettingsStepActivity) {
			int scrollPadding = getResources().getDimensionPixelSize(R.dimen.step_settings_fragment_root_scroll_padding);
			int headerPadding = getResources().getDimensionPixelSize(R.dimen.step_settings_fragment_root_header_padding);

			// Both sides reduce to headerPadding: (h - s) + s = h and s + (h - s) = h. With header
			// 24 and scroll 16, the scroll area gets 24 on each side and lines up with the header.
			view.findViewById(R.id.root_scroll).setPadding(headerPadding - scrollPadding + scrollPadding,
				0, scrollPadding + (headerPadding - scrollPadding),
				0);

			view.findViewById(R.id.root_header).setPadding(headerPadding, 0, headerPadding, 0);
		}
		
		return view;
	}
}
