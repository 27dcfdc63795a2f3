/*
 * Tablet competition screen with Competition, Info, Photos, Videos and About buttons beside the
 * results list. newTabletInstance builds the fragment through the base createArguments.
 * onCreateView inflates the tablet layout, hides progress and applies action-bar data. Only when
 * the arguments set "show_buttons" does it bind the list, the inner frame and the five buttons and
 * restore the selected button from saved state; otherwise the button block is hidden.
 * replaceContentFragment puts fragments into R.id.frameTabletContent, optionally on the back
 * stack.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.fragments.base.BaseResultsFragment;

public class SportButtonListFragment extends AlpineSkiingResultsFragment {

	/**
	 * Declared here, while competitionButton, photosButton and videosButton are inherited.
	 */
	protected Button aboutButton;
	protected Button infoButton;
	
	/**
	 * Sets the selected state of all five buttons in one call, so exactly one of them is
	 * highlighted.
	 */
	private void setButtonsSelected(boolean comp, boolean info, boolean photos, boolean video, boolean about) {
		competitionButton.setSelected(comp);
		infoButton.setSelected(info);
		photosButton.setSelected(photos);
		videosButton.setSelected(video);
		aboutButton.setSelected(about);
	}
	
	public static SportButtonListFragment newTabletInstance(ActionBarInitData actionBarInitData, SportTypeItem sportType, ScheduleItem scheduleItem) {
     	SportButtonListFragment f = new SportButtonListFragment();
     	Bundle args = f.createArguments(actionBarInitData, sportType, scheduleItem);
        f.setArguments(args);
        return f;
    }
	
	public static BaseResultsFragment create(ActionBarInitData actionBarInitData, SportTypeItem sportType, ScheduleItem scheduleItem) {
		return newTabletInstance(actionBarInitData, sportType, scheduleItem);
	}
	
	@Override
	protected void selectMenuButton(int id) {
		// The action bar is refreshed on every call, even when the id matches none of the buttons.
		getMainActivity().updateActionBar();
		switch (id) {
		// Only the five button ids change the selection; any other id leaves it as it was.
		case R.id.btnCompetition:
			setButtonsSelected(true, false, false, false, false);
			break;
			
		case R.id.btnInfo:
			setButtonsSelected(false, true, false, false, false);
			break;
			
		case R.id.btnPhotos:
			setButtonsSelected(false, false, true, false, false);
			break;
			
		case R.id.btnVideos:
			setButtonsSelected(false, false, false, true, false);
			break;
			
		case R.id.btnSportAbout:
			setButtonsSelected(false, false, false, false, true);
			break;

		default:
			break;
		}
	}
	
	@Override
	public void replaceContentFragment(Fragment fragment, boolean addToBackStack) {
		// Uses the activity's fragment manager. When addToBackStack is true, back restores the
		// previous content of frameTabletContent.
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.frameTabletContent, fragment);
		if (addToBackStack) {
			ft.addToBackStack(null);
		}
		ft.commit();
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating with a null parent means the root's layout params are not resolved against
		// container.
		View view = inflater.inflate(R.layout.fragment_tablet_sport_button_and_list, null);
		progressLayout = view.findViewById(R.id.progressBarLayout);
		
		// The progress overlay starts hidden.
		hideProgressBar();

		
		if (getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null) {
			actionBarInitData = getArguments().getParcelable("action_bar_init_data");
			applyActionBarData(actionBarInitData);
		}
		
		// The list, the inner frame and the menu buttons are bound only when the arguments carry
		// show_buttons true. Otherwise the whole button block is set to GONE and rootList is not
		// assigned here.
		if (getArguments() != null && getArguments().getBoolean("show_buttons", false)) {
			scrollView = (ScrollView) view.findViewById(R.id.scroll);
			rootList = (ListView) view.findViewById(R.id.rootList);
			
			innerLandFrame = view.findViewById(R.id.innerLandFrame);
			
			competitionButton = (Button) view.findViewById(R.id.btnCompetition);
			photosButton = (Button) view.findViewById(R.id.btnPhotos);
			videosButton = (Button) view.findViewById(R.id.btnVideos);
			infoButton = (Button) view.findViewById(R.id.btnInfo);
			aboutButton = (Button) view.findViewById(R.id.btnSportAbout);
			
			// If the layout has no btnCompetition, listener setup and selection are both skipped.
			if (competitionButton != null) {
				competitionButton.setOnClickListener(this);
				infoButton.setOnClickListener(this);
				photosButton.setOnClickListener(this);
				videosButton.setOnClickListener(this);
				aboutButton.setOnClickListener(this);
							
				
				// A saved selection other than -1 is restored. If it is not the competition
				// button, the content views are hidden so the chosen section stays in view.
				if (savedInstanceState != null && savedInstanceState.getInt("button_menu_selected") != -1) {
					selectedMenuId = savedInstanceState.getInt("button_menu_selected");
					
					selectMenuButton(selectedMenuId);
					if (selectedMenuId != competitionButton.getId()) {
						hideContentViews();
					}
				} else {
					// With no saved selection, Competition starts selected.
					setButtonsSelected(true, false, false, false, false);
				}
			}
		} else {
			View withButtonsLayout = view.findViewById(R.id.rootLayoutButtons);
			withButtonsLayout.setVisibility(View.GONE);
		}	
		
		// About is looked up and given this fragment as its click listener whether or not
		// show_buttons is set.
		aboutButton = (Button) view.findViewById(R.id.btnSportAbout);
		aboutButton.setOnClickListener(this);
		

		ImageView sportIco = (ImageView) view.findViewById(R.id.sportImage);
		// Every instance shows the alpine-skiing drawable as the sport icon.
		sportIco.setBackgroundResource(R.drawable.ic_big_alpine_skiing);
		
		
		return view;
	}
}
