/*
 * Shows one short track competition with five mutually exclusive menu buttons and places any
 * content it opens into the tablet content frame. Arguments are built through createArguments.
 * onCreateView applies the stored action bar data and wires the buttons only when show_buttons is
 * true. It restores the chosen menu from saved state, or selects the competition button when
 * nothing was saved.
 */
package com.sellelin.results.fragments.shorttrack;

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

public class ShortTrackButtonsFragment extends ShortTrackResultsFragment {
	protected Button sportAboutButton;
protected Button infoButton;
	
	/**
	 * Updates all five buttons together; each caller passes a single true value, so one button at
	 * a time is shown as selected.
	 */
	private void setButtonStates (boolean cmpt, boolean info, boolean photos, boolean videos, boolean about) {
		competitionButton.setSelected (cmpt);
infoButton.setSelected (info);
photosButton.setSelected (photos);
videosButton.setSelected (videos);
sportAboutButton.setSelected (about);
	}

	/**
	 * The Bundle comes from the inherited createArguments helper and is what onCreateView reads
	 * action_bar_init_data and show_buttons from.
	 */
	public static ShortTrackButtonsFragment newButtonsInstance (ActionBarInitData actionBarInitData, SportTypeItem st, ScheduleItem competition) {
		ShortTrackButtonsFragment fragment = new ShortTrackButtonsFragment();
fragment.setArguments(fragment.createArguments(actionBarInitData,
				st,
				competition));
		return fragment;
	}
	
	/**
	 * Returns the same instance under the BaseResultsFragment type.
	 */
	public static BaseResultsFragment newBaseInstance (ActionBarInitData actionBarInitData, SportTypeItem st, ScheduleItem competition) {
		return newButtonsInstance (actionBarInitData, st, competition);
	}
	
	@Override
	protected void selectMenuButton (int menuId) {
		// The action bar is refreshed first; an unknown id leaves the button states unchanged.
		getMainActivity().updateActionBar();
		switch (menuId) {
		case R.id.btnCompetition :
			setButtonStates (true, false, false, false, false);
		break;
		case R.id.btnInfo :
			setButtonStates (false, true, false, false, false);
		break;
		case R.id.btnPhotos :
			setButtonStates (false, false, true, false, false);
		break;
		case R.id.btnVideos :
			setButtonStates (false, false, false, true, false);
		break;
		case R.id.btnSportAbout :
			setButtonStates (false, false, false, false, true);
			break;
		}
	}
	
	@Override
	public void replaceContentFragment (Fragment f, boolean addToBackStack) {
		// Puts the fragment into frameTabletContent; when addToBackStack is true, an unnamed
		// back-stack entry lets Back restore what was there before.
		FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
		
		ft.replace(R.id.frameTabletContent, f);
		if (addToBackStack) {
			ft.addToBackStack(null);
		}
		ft.commit ();
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Inflated with a null parent, and the progress bar is hidden straight away.
		final View root = inflater.inflate(R.layout.fragment_tablet_sport_button_and_list, null);
		progressLayout = root.findViewById(R.id.progressBarLayout);
		hideProgressBar();
		// restoring data object from arguments
				if (getArguments () != null) {
					// Without action_bar_init_data in the arguments, the action bar is not touched
					// and the field keeps its prior value.
					if (getArguments ().getParcelable ("action_bar_init_data") != null) {
						actionBarInitData = getArguments ().<ActionBarInitData>getParcelable ("action_bar_init_data");
						applyActionBarData (actionBarInitData);
					}
				}
		// Only show_buttons set to true wires the list, scroll view and buttons; otherwise,
		// including when there are no arguments, the rootLayoutButtons row is set to GONE.
		if (getArguments () != null && getArguments ().getBoolean ("show_buttons", false)) {
		scrollView = (ScrollView)root.findViewById(R.id.scroll);

		rootList = (ListView)root.findViewById(R.id.rootList);

		innerLandFrame = root.findViewById(R.id.innerLandFrame);

		// buttons  
		competitionButton = (Button)root.findViewById(R.id.btnCompetition);
		photosButton = (Button)root.findViewById(R.id.btnPhotos);
		videosButton = (Button)root.findViewById(R.id.btnVideos);
		infoButton = (Button)root.findViewById(R.id.btnInfo);
		sportAboutButton = (Button)root.findViewById(R.id.btnSportAbout);
		// All five setOnClickListener calls rely on this one null check of competitionButton.
		if (competitionButton != null) {
			competitionButton.setOnClickListener(this);
			infoButton.setOnClickListener(this);
			photosButton.setOnClickListener(this);
			videosButton.setOnClickListener(this);
			sportAboutButton.setOnClickListener(this);

			if (savedInstanceState != null) {
				// A missing key reads as 0 from getInt, so only a stored -1 means no saved choice.
				// Example: a saved R.id.btnInfo selects Info and hides the content views, because
				// it is not the competition id.
				if (savedInstanceState.getInt ("button_menu_selected") != -1) {
					selectedMenuId = savedInstanceState.getInt ("button_menu_selected");
					selectMenuButton (selectedMenuId);
					if (selectedMenuId != competitionButton.getId ()) {
						hideContentViews ();
					}
				} else {
					setButtonStates (true, false, false, false, false);
				}
			} else {
				setButtonStates (true, false, false, false, false);
			}

		}} else {
		root.findViewById(R.id.rootLayoutButtons).setVisibility(View.GONE);
		}
		
		// Fetched again after the branch, so the about button has this fragment as its listener
		// whether or not show_buttons was set.
		sportAboutButton = (Button)root.findViewById(R.id.btnSportAbout);
		sportAboutButton.setOnClickListener(this);
		// The short track image is set as the background of sportImage.
		ImageView img = (ImageView)root.findViewById(R.id.sportImage);
		img.setBackgroundResource(R.drawable.ic_big_short_track);
		
		return root;
	}
	
	
}
