/*
 * A tablet variant of the schedule list that takes its AthleteProfile from the "athlete_full_data"
 * argument in onCreate. It renders each string from getLanguages as a row. onViewCreated binds the
 * container, then fills the rows, or shows the empty view when the array is null or empty.
 */
package com.sellelin.results.fragments.athletes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.entity.AthleteProfile;

/**
 * Фрагмент для отображения информации об расписании атлета.
 */
public class AthleteTabletScheduleFragment extends Fragment {

	private LinearLayout scheduleContainer;
	/**
	 * Must be set by onCreate before onViewCreated, which dereferences it without a check.
	 */
	private AthleteProfile athleteProfile;
	
	public static AthleteTabletScheduleFragment newInstance(Bundle args) {
		final AthleteTabletScheduleFragment fragment = new AthleteTabletScheduleFragment();
		fragment.setArguments(args);
		return fragment;
	}
    
    /**
     * One row per item in array order, appended without clearing; items must not be null.
     */
    private void showSchedule(String[] items) {
        final LayoutInflater li = LayoutInflater.from(getActivity());

        View scheduleView;
        for (int i = 0; i < items.length; i++) {
            scheduleView = li.inflate(R.layout.list_item_athlete_schedule, null);
            ((TextView) scheduleView.findViewById(R.id.athleteScheduleSportTitle)).setText(items[i]);
            scheduleContainer.addView(scheduleView);
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned only when arguments exist and hold a non-null value for the key.
		if (!(getArguments() == null || getArguments().getParcelable(
				"athlete_full_data") == null)) {
			athleteProfile = (AthleteProfile) getArguments().getParcelable(
					"athlete_full_data");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_tablet_athletes_profile_schedule, null);
				
		return rootView;
	}
	
	@Override
	public void onStart() {
		super.onStart();

        com.flurry.android.FlurryAgent.logEvent("Атлеты: рассписание атлета");
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		scheduleContainer = (LinearLayout) view.findViewById(R.id.athleteScheduleListContainer);

        // A null or zero-length array shows the empty view and adds no rows.
        final String[] items = athleteProfile.getLanguages();
        if (items != null && items.length != 0) {
            view.findViewById(R.id.emptyString).setVisibility(View.GONE);
            showSchedule(items);
        } else {
            view.findViewById(R.id.emptyString).setVisibility(View.VISIBLE);
        }
	}	

}
