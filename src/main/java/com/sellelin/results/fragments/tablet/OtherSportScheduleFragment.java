/*
 * Shows a sport's event schedule on tablets by reusing CrossCountryFragment's schedule logic with
 * its own layout, its own three time-filter buttons and a hidden date header. Choosing an event
 * creates a TabletSportButtonFragment and swaps it into the shared tablet content frame.
 * newInstance stores the sport type and action bar data, and onCreateView reads the action bar
 * data back out.
 */
package com.sellelin.results.fragments.tablet;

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

public class OtherSportScheduleFragment extends CrossCountryFragment{
	private View scheduleDateHeader;

	/**
	 * The "action_bar_init_data" key set here is the one onCreateView reads.
	 */
	public static OtherSportScheduleFragment newInstance(ActionBarInitData data, SportTypeItem sportType){
		OtherSportScheduleFragment fragment = new OtherSportScheduleFragment();
		Bundle args = new Bundle();
		args.putParcelable("sport_type", sportType);
		args.putParcelable("action_bar_init_data", data);
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * Exposes newInstance under the SportGamesFragment type.
	 */
	public static SportGamesFragment createFragment(ActionBarInitData data, SportTypeItem sportType){
		return newInstance(data, sportType);
	}
	
	@Override
	protected Fragment createCompetitionFragment(final ScheduleItem eventItem){
		// Every selected event opens in the button fragment, using the current sport type and
		// action bar data.
		return TabletSportButtonFragment.newInstance(actionBarInitData, sportType, eventItem);
	}
	
	@Override
	protected void applySelection(int section, int id){
		switch(id){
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
	public void replaceContentFragment(Fragment fragment, boolean addToStack){
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.frameTabletContent, fragment);
		fragmentTransaction.commit();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View holderView = inflater.inflate(R.layout.fragment_other_sport_template_table, container, false);
		
		scheduleDateHeader = holderView.findViewById(R.id.scheduleDateHeader);
		
		scrollView = (ScrollView) holderView.findViewById(R.id.scroll);
		progressLayout = holderView.findViewById(R.id.progressBarLayout);
		filterButtonsLayout = holderView.findViewById(R.id.filterLayoutButtons);
		allButton = (Button) holderView.findViewById(R.id.btnAll);
		nowButton = (Button) holderView.findViewById(R.id.btnNow);
		futureButton = (Button) holderView.findViewById(R.id.btnFuture);
		
		allButton.setOnClickListener(this);
		nowButton.setOnClickListener(this);
		futureButton.setOnClickListener(this);
		
		// "All" is selected every time the view is created.
		setTimeFilterSelected(true, false, false);
		
		// The action bar is applied only when the argument exists.
		if(getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null){
			actionBarInitData = (ActionBarInitData)getArguments().getParcelable("action_bar_init_data");
			applyActionBarData(actionBarInitData);
		}
		
		// The header is looked up and then always hidden.
		scheduleDateHeader.setVisibility(View.GONE);
		
		return holderView;
	}
}
