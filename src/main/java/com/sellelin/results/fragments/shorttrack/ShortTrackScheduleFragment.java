/*
 * Lists short track events with an All, Now and Future time filter, and opens a chosen competition
 * as a ShortTrackButtonsFragment in the tablet content frame. It extends ShortTrackFragment, so it
 * also inherits that class's start-time logging. onCreateView wires the filter buttons with All
 * selected, applies the action bar data from the arguments and hides the date header.
 */
package com.sellelin.results.fragments.shorttrack;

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

public class ShortTrackScheduleFragment extends ShortTrackFragment {
	
	private View scheduleDateHeader;

	/**
	 * Stores sport_type and action_bar_init_data in the Bundle; onCreateView reads only the latter
	 * back.
	 */
	public static ShortTrackScheduleFragment newScheduleInstance (ActionBarInitData actionBarInitData, SportTypeItem st) {
		ShortTrackScheduleFragment f = new ShortTrackScheduleFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("sport_type", st);
		bundle.putParcelable("action_bar_init_data", actionBarInitData);
		f.setArguments(bundle);
		return f;
	}
	
	/**
	 * Returns the same instance, typed as SportGamesFragment.
	 */
	public static SportGamesFragment newBaseInstance (ActionBarInitData actionBarInitData, SportTypeItem st) {
		return newScheduleInstance (actionBarInitData, st);
	}
	
	@Override
	protected Fragment createCompetitionFragment (ScheduleItem competition) {
		// This overrides the parent's results fragment with the buttons variant, passing the
		// current action bar data and sport type.
		return ShortTrackButtonsFragment.newButtonsInstance(actionBarInitData, sportType, competition);
	}
	
	@Override
protected void applySelection (int position, int btnId) {
		// Exactly one filter ends up selected for a known id; any other id leaves the filters as
		// they were.
		switch (btnId) {
		case R.id.btnAll : setTimeFilterSelected (true, false, false); break;
		case R.id.btnNow : setTimeFilterSelected (false, true, false); break;
		case R.id.btnFuture : setTimeFilterSelected (false, false, true); break;
		}
	}
	
	@Override
public void replaceContentFragment (Fragment f, boolean addToBackStack) {
		// Commits the replacement of frameTabletContent with no back-stack entry, whatever the
		// value of addToBackStack.
		FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
		
		ft.replace(R.id.frameTabletContent, f);
		ft.commit();
	}
	
	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated against container without attaching it, as a fragment view must be.
		View root = inflater.inflate (R.layout.fragment_other_sport_template_table, container, false);
		
		scheduleDateHeader = root.findViewById(R.id.scheduleDateHeader);
		scrollView = (ScrollView)root.findViewById(R.id.scroll);
		progressLayout = root.findViewById(R.id.progressBarLayout);
		
		filterButtonsLayout = root.findViewById(R.id.filterLayoutButtons);
		allButton = (Button)root.findViewById(R.id.btnAll);
		nowButton = (Button)root.findViewById(R.id.btnNow);
		futureButton = (Button)root.findViewById(R.id.btnFuture);
		allButton.setOnClickListener(this);
		nowButton.setOnClickListener(this);
		futureButton.setOnClickListener(this);
		// The All filter is the starting selection on every view creation.
		setTimeFilterSelected (true, false, false);
		
		// restoring data object from arguments
		if (getArguments () != null) {
			if (getArguments ().getParcelable ("action_bar_init_data") != null) {
				actionBarInitData = getArguments ().<ActionBarInitData>getParcelable ("action_bar_init_data");
				applyActionBarData (actionBarInitData);
			}
		}
		
		// The date header is looked up but always hidden here.
		scheduleDateHeader.setVisibility(View.GONE);
		
		return root;
	}
}
