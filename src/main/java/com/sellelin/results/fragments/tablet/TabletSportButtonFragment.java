/*
 * Tablet screen for one scheduled event, with a row of menu buttons (competition, info, photos,
 * videos, about) that highlight one at a time. Content fragments replace whatever is in the tablet
 * content frame, and can optionally be added to the back stack. The menu row is wired and shown
 * only when the "show_buttons" argument is true; otherwise it is hidden. Even in that case the
 * about button is still wired. A selection saved with the instance state is restored when the view
 * is created.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.BaseResultsFragment;

public class TabletSportButtonFragment extends CrossCountryResultsFragment{
	protected Button infoButton;
	protected Button aboutButton;

	/**
	 * Callers pass exactly one true, so exactly one button appears selected.
	 */
	private void selectButtons(boolean competition, boolean info, boolean photos, boolean videos, boolean about){
		competitionButton.setSelected(competition);
		infoButton.setSelected(info);
		photosButton.setSelected(photos);
		videosButton.setSelected(videos);
		aboutButton.setSelected(about);
	}
	
	public static BaseResultsFragment createFragment(ActionBarInitData actionBarInitData, SportTypeItem sportType, ScheduleItem schedule){
		return newInstance(actionBarInitData, sportType, schedule);
	}
	
	/**
	 * Arguments come from the inherited createArguments.
	 */
	public static TabletSportButtonFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportType, ScheduleItem schedule){
		TabletSportButtonFragment fragment = new TabletSportButtonFragment();
		Bundle args = fragment.createArguments(actionBarInitData, sportType, schedule);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void selectMenuButton(int id){
		// The action bar is refreshed before the highlight changes; an unknown id leaves the
		// current highlight as it is.
		getMainActivity().updateActionBar();
		switch (id) {
			case R.id.btnCompetition:
				selectButtons(true, false, false, false, false);
				break;
			case R.id.btnInfo:
				selectButtons(false, true, false, false, false);
				break;
			case R.id.btnPhotos:
				selectButtons(false, false, true, false, false);
				break;
			case R.id.btnVideos:
				selectButtons(false, false, false, true, false);
				break;

			case R.id.btnSportAbout:
				selectButtons(false, false, false, false, true);
				break;
	
			default:
				break;
		}
	}
	
	@Override
	public void replaceContentFragment(Fragment fragment, boolean addToStack){
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.frameTabletContent, fragment);
		// With addToStack, pressing Back brings back the previous content.
		if(addToStack){
			fragmentTransaction.addToBackStack(null);
		}
		fragmentTransaction.commit();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View holderView = inflater.inflate(R.layout.fragment_tablet_sport_button_and_list, null);
		
		progressLayout = holderView.findViewById(R.id.progressBarLayout);
		// The progress bar starts hidden.
		hideProgressBar();
		
		// A missing argument counts as false.
		boolean hasToShowButtons = getArguments() != null && getArguments().getBoolean("show_buttons", false); 
		
		if(getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null){
			actionBarInitData = (ActionBarInitData)getArguments().getParcelable("action_bar_init_data");
			applyActionBarData(actionBarInitData);
		}
		if(hasToShowButtons){
			scrollView = (ScrollView) holderView.findViewById(R.id.scroll);
			rootList = (ListView) holderView.findViewById(R.id.rootList);
			innerLandFrame = holderView.findViewById(R.id.innerLandFrame);
			competitionButton = (Button) holderView.findViewById(R.id.btnCompetition);
			photosButton = (Button) holderView.findViewById(R.id.btnPhotos);
			videosButton = (Button) holderView.findViewById(R.id.btnVideos);
			infoButton = (Button) holderView.findViewById(R.id.btnInfo);
			aboutButton = (Button) holderView.findViewById(R.id.btnSportAbout);
			
			// Listeners and selection are set up only when this layout contains the competition
			// button.
			if(competitionButton != null){
				competitionButton.setOnClickListener(this);
				infoButton.setOnClickListener(this);
				photosButton.setOnClickListener(this);
				videosButton.setOnClickListener(this);
				aboutButton.setOnClickListener(this);
				
				// Restores the selection saved under "button_menu_selected", where -1 means none
				// was saved; content views stay hidden unless the restored choice is competition.
				if(savedInstanceState != null && savedInstanceState.getInt("button_menu_selected") != -1){
					selectedMenuId = savedInstanceState.getInt("button_menu_selected");
					selectMenuButton(selectedMenuId);
					if(selectedMenuId != competitionButton.getId()){
						hideContentViews();
					}
				} else {
					// With nothing restored, competition is the default selection.
					selectButtons(true, false, false, false, false);
				}
		
			}		
		} else {
			View rootButtonLayout = holderView.findViewById(R.id.rootLayoutButtons);
			// Without buttons, the whole menu row is removed from the layout.
			rootButtonLayout.setVisibility(View.GONE);
		}
		
		// Looked up and wired whether or not the menu row is shown.
		aboutButton = (Button) holderView.findViewById(R.id.btnSportAbout);
		aboutButton.setOnClickListener(this);
		
        ImageView imageView = (ImageView) holderView.findViewById(R.id.sportImage);
        // The image is always the cross-country skiing drawable, whatever the sport type.
        imageView.setBackgroundResource(R.drawable.ic_big_cross_country_skiing);

		return holderView;
	}
}
