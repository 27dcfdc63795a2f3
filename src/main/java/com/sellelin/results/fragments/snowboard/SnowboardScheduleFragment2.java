/*
 * Tablet version of the snowboard schedule screen. onCreateView inflates a table layout, registers
 * this fragment as click listener on the all/now/future filter buttons and starts with "all"
 * highlighted. Choosing a schedule item opens a SnowboardTabletFragment, and every content change
 * replaces whatever sits in the frameTabletContent container without a back-stack entry. Action
 * bar data is read back under the same "action_bar_init_data" key that newInstance writes.
 */
package com.sellelin.results.fragments.snowboard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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

public class SnowboardScheduleFragment2 extends SnowboardScheduleFragment {
	
	public static SnowboardScheduleFragment2 newInstance(ActionBarInitData actionBarData, SportTypeItem sportTypeItem) {
		SnowboardScheduleFragment2 fragment = new SnowboardScheduleFragment2();
		Bundle args = new Bundle();
		args.putParcelable("sport_type", sportTypeItem);
		args.putParcelable("action_bar_init_data", actionBarData);
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * Returns the base type so callers that only know SportGamesFragment can create this screen;
	 * it delegates to newInstance.
	 */
	public static SportGamesFragment newScheduleInstance(ActionBarInitData actionBarData, SportTypeItem sportTypeItem) {
		return newInstance(actionBarData, sportTypeItem);
	}
	
	@Override
	protected Fragment createCompetitionFragment(ScheduleItem item) {
		return SnowboardTabletFragment.newInstance(actionBarInitData, sportType, item);
	}
	
	@Override
	protected void applySelection(int menuItem, int selectedButtonId) {
		// Only the button id decides the highlight and menuItem is not read here; an id other than
		// the three filter buttons leaves the current highlight unchanged.
		switch(selectedButtonId) {
			case R.id.btnAll:
				setTimeFilterSelected(true, false, false);
				break;
			case R.id.btnNow:
				setTimeFilterSelected(false, true, false);
				break;
			case R.id.btnFuture:
				setTimeFilterSelected(false, false, true);
				break;
		}
	}
	
	@Override
	public void replaceContentFragment(Fragment fragment, boolean addToHistory) {
		FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.frameTabletContent, fragment);
		transaction.commit();
	}
	
	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view; the
		// container only supplies layout parameters.
		View root = layoutInflater.inflate(R.layout.fragment_other_sport_template_table, container, false);
		
		View viewLand = root.findViewById(R.id.scheduleDateHeader);
		scrollView = (ScrollView)root.findViewById(R.id.scroll);
		
		progressLayout = root.findViewById(R.id.progressBarLayout);
		
		filterButtonsLayout = root.findViewById(R.id.filterLayoutButtons);
		allButton = (Button)root.findViewById(R.id.btnAll);
		nowButton = (Button)root.findViewById(R.id.btnNow);
		futureButton = (Button)root.findViewById(R.id.btnFuture);
		
		allButton.setOnClickListener(this);
		nowButton.setOnClickListener(this);
		futureButton.setOnClickListener(this);
		
		// The default highlight is the same one applySelection sets for btnAll.
		setTimeFilterSelected(true, false, false);
		
		if(getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null) {
			actionBarInitData = (ActionBarInitData)getArguments().getParcelable("action_bar_init_data");
			applyActionBarData(actionBarInitData);
		}
		// The date header is hidden unconditionally in this variant.
		viewLand.setVisibility(View.GONE);
		return root;
	}
}
