/*
 * Tablet schedule list for a sport with All, Now and Future time filters. It inherits
 * AlpineSkiingCompetitionsFragment's behavior but inflates its own table layout, wires the three
 * filter buttons to itself, starts with All selected, applies action-bar data from the arguments
 * and hides the schedule date header. A chosen schedule item opens SportButtonListFragment, and
 * replaceContentFragment puts the given fragment into the activity's R.id.frameTabletContent.
 */
package com.sellelin.results.fragments.tabs;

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
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.fragments.base.SportGamesFragment;

public class FilterTabsFragment extends AlpineSkiingCompetitionsFragment {

	
	
	/**
	 * Found in onCreateView and only ever hidden there.
	 */
	private View scheduleDateHeader;
	
	public static FilterTabsFragment newFilterTabsFragment(ActionBarInitData actionBarInitData, SportTypeItem sportType) {
     	FilterTabsFragment f = new FilterTabsFragment();
     	Bundle args = new Bundle();
		args.putParcelable("sport_type", sportType);
		args.putParcelable("action_bar_init_data", actionBarInitData);
		f.setArguments(args);
        return f;
    }
	
	/**
	 * Returns the same instance as newFilterTabsFragment, typed as SportGamesFragment.
	 */
	public static SportGamesFragment create(ActionBarInitData actionBarInitData, SportTypeItem sportType) {
		return newFilterTabsFragment(actionBarInitData, sportType);
	}
	
	@Override
	protected Fragment createCompetitionFragment(ScheduleItem scheduleItem) {
		return SportButtonListFragment.newTabletInstance(actionBarInitData, sportType, scheduleItem);
	}
	
	@Override
	protected void applySelection(int selectedMenuId, int id) {
		switch (id) {
		case R.id.btnAll:
			setTimeFilterSelected(true, false, false);
			break;
		case  R.id.btnNow:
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
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.frameTabletContent, fragment);
		ft.commit();
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// scrollView, progressLayout, filterButtonsLayout and the three buttons are inherited
		// fields. They are assigned here because this override does not call super.onCreateView.
		View view = inflater.inflate(R.layout.fragment_other_sport_template_table, container, false);
			scheduleDateHeader = view.findViewById(R.id.scheduleDateHeader);
			
			scrollView = (ScrollView) view.findViewById(R.id.scroll);
			
			progressLayout = view.findViewById(R.id.progressBarLayout);
			
			filterButtonsLayout = view.findViewById(R.id.filterLayoutButtons);
			allButton = (Button) view.findViewById(R.id.btnAll);
			nowButton = (Button) view.findViewById(R.id.btnNow);
			futureButton = (Button) view.findViewById(R.id.btnFuture);
			
			allButton.setOnClickListener(this);
			nowButton.setOnClickListener(this);
			futureButton.setOnClickListener(this);
			
			// All is the filter selected each time the view is created; saved state is not
			// consulted.
			setTimeFilterSelected(true, false, false);
			
			
			
			// Action-bar data is applied only when the arguments carry it.
			if (getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null) {
				actionBarInitData = getArguments().getParcelable("action_bar_init_data");
				applyActionBarData(actionBarInitData);
			}
			
			scheduleDateHeader.setVisibility(View.GONE);
			
			return view;
		}
}
