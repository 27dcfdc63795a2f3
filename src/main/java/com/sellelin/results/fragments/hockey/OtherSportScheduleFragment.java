/*
 * Shows a filterable games schedule for a sport passed in the arguments, reusing the hockey
 * tournament screen. newInstance stores the sport type and action bar data, onCreate reads the
 * sport back, and onCreateView wires the All/Now/Future filter buttons with All preselected. Game
 * and content changes always go into the tablet content frame, and sharing is turned off.
 */
package com.sellelin.results.fragments.hockey;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.SportGamesFragment;
import com.sellelin.results.fragments.icehockey.HockeyStatisticsFragment;

public class OtherSportScheduleFragment extends HockeyTournamentFragment {

	SportTypeItem sportType;

	public static OtherSportScheduleFragment newInstance(ActionBarInitData initData, SportTypeItem sportType) {
		OtherSportScheduleFragment fragment = new OtherSportScheduleFragment();
		Bundle args = new Bundle();
		args.putParcelable("sport_type", sportType);
		args.putParcelable("action_bar_init_data", initData);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Returns the instance typed as SportGamesFragment, for callers that work with that base type.
	 */
	public static SportGamesFragment create(ActionBarInitData initData, SportTypeItem sportType) {
		return newInstance(initData, sportType);
	}

	@Override
	protected Fragment createCompetitionFragment(ScheduleItem item) {
		// Game details come from HockeyStatisticsFragment.createFragment whatever the sport, using
		// the sport type stored here.
		return HockeyStatisticsFragment.createFragment(actionBarInitData, sportType, item);
	}

	@Override
	protected void applySelection(int position, int menuButtonId) {
		// Marks exactly one of the three time filters; an unknown button id changes nothing.
		switch(menuButtonId) {
			case R.id.btnAll:
				setTimeFilterSelected(true, false, false);
				break;
			case R.id.btnNow:
				setTimeFilterSelected(false, true, false);
				break;
			case R.id.btnFuture:
				setTimeFilterSelected(false, false, true);
				break;
			default:
				break;
		}
	}

	@Override
	public void replaceContentFragment(Fragment fragment, boolean addToBackStack) {
		// Always targets frameTabletContent, and the transaction is committed without a back-stack
		// entry whatever addToBackStack says.
		FragmentManager manager = getActivity().getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		ft.replace(R.id.frameTabletContent, fragment);
		ft.commit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Relies on the arguments set by newInstance; creating the fragment without them makes
		// getArguments() null here.
		sportType = getArguments().getParcelable("sport_type");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_other_sport_template_table, container, false);
		View header = root.findViewById(R.id.scheduleDateHeader);
		scrollView = (ScrollView)root.findViewById(R.id.scroll);
		progressLayout = root.findViewById(R.id.progressBarLayout);
		filterButtonsLayout = root.findViewById(R.id.filterLayoutButtons);
		allButton = (Button)root.findViewById(R.id.btnAll);
		nowButton = (Button)root.findViewById(R.id.btnNow);
		futureButton = (Button)root.findViewById(R.id.btnFuture);
		allButton.setOnClickListener(this);
		nowButton.setOnClickListener(this);
		futureButton.setOnClickListener(this);
		// All is the starting filter, before any data loads.
		setTimeFilterSelected(true, false, false);
		if((getArguments() != null) && (getArguments().getParcelable("action_bar_init_data") != null)) {
			actionBarInitData = (ActionBarInitData)getArguments().getParcelable("action_bar_init_data");
			applyActionBarData(actionBarInitData);
		}
		// The date header in this layout is hidden for this screen.
		header.setVisibility(View.GONE);
		return root;
	}

	@Override
	protected boolean isShareEnabled() {
		return false;
	}
}
