/*
 * Tablet results screen for snowboard with a five-tab button bar: competition, info, photos,
 * videos and sport-about. setTabSelection sets the highlight, and selectMenuButton refreshes the
 * action bar before highlighting. onCreateView hides the progress bar and applies action bar data.
 * Only when the "show_buttons" argument is true does it wire the tabs and restore the last
 * selected tab from saved state; otherwise it hides the button bar. Content is swapped into
 * frameTabletContent, with a back-stack entry only when requested.
 */
package com.sellelin.results.fragments.snowboard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.BaseResultsFragment;

public class SnowboardTabletFragment extends SnowboardResultsFragment {
	
	/**
	 * These two tabs are looked up in onCreateView alongside the competition, photos and videos
	 * buttons that setTabSelection also touches.
	 */
	protected Button sportAboutButton;
	protected Button infoButton;
	
	/**
	 * All five buttons must be looked up before this runs. Callers here pass exactly one true
	 * flag, so a single tab shows selected.
	 */
	private void setTabSelection(
			boolean competitionSelected,
			boolean infoSelected,
			boolean photosSelected,
			boolean videosSelected,
			boolean sportAboutSelected) {
		competitionButton.setSelected(competitionSelected);
		infoButton.setSelected(infoSelected);
		photosButton.setSelected(photosSelected);
		videosButton.setSelected(videosSelected);
		sportAboutButton.setSelected(sportAboutSelected);
	}
	
	public static SnowboardTabletFragment newInstance(ActionBarInitData actionBarData, SportTypeItem sportTypeItem, ScheduleItem scheduleItem) {
		SnowboardTabletFragment fragment = new SnowboardTabletFragment();
		Bundle args = fragment.createArguments(actionBarData, sportTypeItem, scheduleItem);
		fragment.setArguments(args);
		return fragment;
	}
	
	public static BaseResultsFragment newTabletInstance(ActionBarInitData actionBarData, SportTypeItem sportTypeItem, ScheduleItem scheduleItem) {
		return newInstance(actionBarData, sportTypeItem, scheduleItem);
	}
	
	/**
	 * The action bar is refreshed for every id. An id that matches no tab changes no highlight.
	 */
	@Override
	protected void selectMenuButton(int id) {
		getMainActivity().updateActionBar();
		switch (id) {
			case R.id.btnCompetition: {
				setTabSelection(true, false, false, false, false);
				break;
			}
			
			case R.id.btnInfo: {
				setTabSelection(false, true, false, false, false);
				break;
			}
			
			case R.id.btnPhotos: {
				setTabSelection(false, false, true, false, false);
				break;
			}
			
			case R.id.btnVideos: {
				setTabSelection(false, false, false, true, false);
				break;
			}
			
			case R.id.btnSportAbout: {
				setTabSelection(false, false, false, false, true);
				break;
			}
	
			default: {
				break;
			}
		}
	}
	
	@Override
	public void replaceContentFragment(Fragment fragment, boolean addToHistory) {
		FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.frameTabletContent, fragment);
		// With a back-stack entry, pressing back restores the previously shown content.
		if(addToHistory) {
			transaction.addToBackStack(null);
		}
		transaction.commit();
	}
	
	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = layoutInflater.inflate(R.layout.fragment_tablet_sport_button_and_list, null);
		
		progressLayout = root.findViewById(R.id.progressBarLayout);
		hideProgressBar();
		
		if(getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null) {
			actionBarInitData = (ActionBarInitData)getArguments().getParcelable("action_bar_init_data");
			applyActionBarData(actionBarInitData);
		}
		
		// "show_buttons" defaults to false, so the tab bar stays hidden unless the arguments ask
		// for it.
		if(getArguments() != null && getArguments().getBoolean("show_buttons", false)) {
			scrollView = (ScrollView)root.findViewById(R.id.scroll);
			rootList = (ListView)root.findViewById(R.id.rootList);
			innerLandFrame = root.findViewById(R.id.innerLandFrame);
			
			competitionButton = (Button)root.findViewById(R.id.btnCompetition);
			photosButton = (Button)root.findViewById(R.id.btnPhotos);
			videosButton = (Button)root.findViewById(R.id.btnVideos);
			infoButton = (Button)root.findViewById(R.id.btnInfo);
			sportAboutButton = (Button)root.findViewById(R.id.btnSportAbout);
			
			// A null check on competitionButton stands in for the whole bar; the other four
			// buttons are assumed present whenever it is.
			if(competitionButton != null) {
				competitionButton.setOnClickListener(this);
				infoButton.setOnClickListener(this);
				photosButton.setOnClickListener(this);
				videosButton.setOnClickListener(this);
				sportAboutButton.setOnClickListener(this);
				
				// A saved id other than -1 reselects that tab. Content views are hidden unless
				// that tab is the competition tab. Without saved state the competition tab is
				// highlighted.
				if(savedInstanceState != null && savedInstanceState.getInt("button_menu_selected") != -1) {
					selectedMenuId = savedInstanceState.getInt("button_menu_selected");
					selectMenuButton(selectedMenuId);
					if(selectedMenuId != competitionButton.getId()) {
						hideContentViews();
					}
				} else {
					setTabSelection(true, false, false, false, false);
				}
			}
		} else {
			root.findViewById(R.id.rootLayoutButtons).setVisibility(View.GONE);
		}
		
		// Looked up and wired on both branches, so sportAboutButton is set after onCreateView even
		// when "show_buttons" is false.
		sportAboutButton = (Button)root.findViewById(R.id.btnSportAbout);
		sportAboutButton.setOnClickListener(this);
		
		ImageView sportImage = (ImageView)root.findViewById(R.id.sportImage);
		// The same halfpipe image is used for every snowboard event.
		sportImage.setBackgroundResource(R.drawable.ic_big_snowboard_halfpipe);
		
		return root;		
	}
}
