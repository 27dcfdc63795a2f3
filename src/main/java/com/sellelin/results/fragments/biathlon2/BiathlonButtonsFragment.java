/*
 * Tablet variant of the biathlon results screen, which adds a bar of five tab buttons above the
 * results list. onCreateView inflates the combined layout, hides the progress bar, applies action
 * bar data from the arguments and, only when the "show_buttons" argument is true, wires the tab
 * buttons and restores or defaults the selected tab. Otherwise the button bar is hidden.
 * selectMenuButton refreshes the action bar and marks one tab selected. replaceContentFragment
 * swaps fragments inside frameTabletContent.
 */
package com.sellelin.results.fragments.biathlon2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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

public class BiathlonButtonsFragment extends BiathlonResultsFragment {
	/**
	 * Only these two buttons are declared here; the competition, photos and videos buttons are
	 * inherited.
	 */
	protected Button aboutButton;
	protected Button infoButton;

	/**
	 * Each caller passes exactly one true flag, so exactly one tab appears selected.
	 */
	private void setTabSelection(
			boolean competition, 
			boolean info,
			boolean photos,
			boolean videos,
			boolean about) {
		competitionButton.setSelected(competition);
		infoButton.setSelected(info);
		photosButton.setSelected(photos);
		videosButton.setSelected(videos);
		aboutButton.setSelected(about);
	}

	public static BiathlonButtonsFragment newTabletInstance(ActionBarInitData actionBar, SportTypeItem sportType, ScheduleItem sportGamesScheduleTableGroup) {
		BiathlonButtonsFragment fragment = new BiathlonButtonsFragment();
		fragment.setArguments(fragment.createArguments(actionBar, sportType, sportGamesScheduleTableGroup));
		return fragment;
	}
	
	public static BaseResultsFragment newInstanceAsBase(ActionBarInitData actionBar, SportTypeItem sportType, ScheduleItem sportGamesScheduleTableGroup) {
		return newTabletInstance(actionBar, sportType, sportGamesScheduleTableGroup);
	}

	/**
	 * The action bar is refreshed for every id. An id matching no case leaves the tab selection
	 * unchanged.
	 */
	@Override
	protected void selectMenuButton(int id) {
		getMainActivity().updateActionBar();
		
		switch(id){
		case R.id.btnCompetition:			
			setTabSelection(true, false, false, false, false);
			break;
		case R.id.btnInfo:
			setTabSelection(false, true, false, false, false);
			break;
		case R.id.btnPhotos:
			setTabSelection(false, false, true, false, false);
			break;
		case R.id.btnVideos:
			setTabSelection(false, false, false, true, false);
			break;
		case R.id.btnSportAbout:
			setTabSelection(false, false, false, false, true);
			break;
		}
	}

	@Override
	public void replaceContentFragment(Fragment fragment, boolean addToBackStack) {
		// Content always goes into frameTabletContent. With addToBackStack, Back returns to the
		// fragment that was there before.
		FragmentManager fm = getActivity().getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.replace(R.id.frameTabletContent, fragment);
		if (addToBackStack) {
			transaction.addToBackStack(null);
		}
		transaction.commit();
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_tablet_sport_button_and_list, null);

		progressLayout = v.findViewById(R.id.progressBarLayout);
		// The progress bar starts hidden until loading shows it.
		hideProgressBar();
		// The action bar data is read from the "action_bar_init_data" argument and applied only
		// when present.
		if (getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null) {
			actionBarInitData = getArguments().getParcelable("action_bar_init_data");
			applyActionBarData(actionBarInitData);
		}
		// Buttons are bound only when the "show_buttons" argument is true. Otherwise the whole
		// button area is set to GONE.
		if (getArguments() != null && getArguments().getBoolean("show_buttons", false)) {
			scrollView = (ScrollView)v.findViewById(R.id.scroll);
			rootList = (ListView) v.findViewById(R.id.rootList);
			innerLandFrame = v.findViewById(R.id.innerLandFrame);
			competitionButton = (Button)v.findViewById(R.id.btnCompetition);
			photosButton = (Button)v.findViewById(R.id.btnPhotos);
			videosButton = (Button)v.findViewById(R.id.btnVideos);	
			infoButton = (Button)v.findViewById(R.id.btnInfo);
			aboutButton = (Button) v.findViewById(R.id.btnSportAbout);
			
			// Listeners are attached only when the layout has a competition button. When it does,
			// the other four buttons are assumed to exist as well.
			if(competitionButton != null){					
				competitionButton.setOnClickListener(this);
				infoButton.setOnClickListener(this);
				photosButton.setOnClickListener(this);
				videosButton.setOnClickListener(this);	
				aboutButton.setOnClickListener(this);
				// A saved "button_menu_selected" id other than -1 restores that tab. Any tab other
				// than competition also hides the results content views.
				if (savedInstanceState != null && savedInstanceState.getInt("button_menu_selected") != -1) {
					selectedMenuId = savedInstanceState.getInt("button_menu_selected");
					selectMenuButton(selectedMenuId);
					if (selectedMenuId != competitionButton.getId()) {
						hideContentViews();
					}
				} else {
					// With no saved tab, the competition tab starts selected.
					setTabSelection(true, false, false, false, false);
				}
			}
		} else {
			v.findViewById(R.id.rootLayoutButtons).setVisibility(View.GONE);
		}
		
		// the about button is wired whether or not the menu buttons are shown
		aboutButton = (Button) v.findViewById(R.id.btnSportAbout);
		aboutButton.setOnClickListener(this);
		// The sport icon is set as the image's background from the inherited sportType.
		ImageView sportImageView = (ImageView)v.findViewById(R.id.sportImage);
		sportImageView.setBackgroundResource(sportType.getIconRes()); 

		return v;
	}

}
