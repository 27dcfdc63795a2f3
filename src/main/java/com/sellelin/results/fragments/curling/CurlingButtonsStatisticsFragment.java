/*
 * Curling statistics screen variant that adds a menu of five buttons on top of the statistics
 * inherited from CurlingStatisticsFragment. onCreateView inflates its own table layout and applies
 * action-bar data from the arguments. When the show_buttons argument is true, it wires the
 * competition, info, photos, videos and sport-about buttons to this fragment as their click
 * handler. selectMenuButton marks one of those buttons selected and clears the other four, and a
 * menu id saved in the state bundle is replayed through it on recreation. The sport header always
 * shows the curling name, image and favourite marker.
 */
package com.sellelin.results.fragments.curling;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;

public class CurlingButtonsStatisticsFragment extends CurlingStatisticsFragment {
	protected Button sportAboutButton;
	protected Button infoButton;

	/**
	 * Sets the selected state of all five menu buttons at once; every caller passes exactly one
	 * true flag, so a single tab appears active.
	 */
	private void setMenuSelection(boolean competition, boolean info, boolean photos, boolean videos, boolean sportAbout) {
    	competitionButton.setSelected(competition);
    	infoButton.setSelected(info);
		photosButton.setSelected(photos);
		videosButton.setSelected(videos);
		sportAboutButton.setSelected(sportAbout);
    }
	
	/**
	 * Uses the same argument bundle as the base-class factory, so onCreate and onCreateView read
	 * the same keys; newFragment below returns this instance typed as the base class.
	 */
	public static CurlingButtonsStatisticsFragment newButtonsInstance(ActionBarInitData init, SportTypeItem sportType, ScheduleItem schedule) {
		CurlingButtonsStatisticsFragment fragment = new CurlingButtonsStatisticsFragment();
		fragment.setArguments(fragment.createArguments(init, sportType, schedule));
		return fragment;
	}

	public static CurlingStatisticsFragment newFragment(ActionBarInitData init, SportTypeItem sportType, ScheduleItem schedule) {
		return newButtonsInstance(init, sportType, schedule);
	}

	@Override
	protected void selectMenuButton(int menuButtonId) {
		// Ids other than the five menu buttons fall through without changing any selection.
		switch (menuButtonId) {
		    case R.id.btnCompetition:
		    	setMenuSelection(true, false, false, false, false);
		        break;
		
		    case R.id.btnInfo:
		    	setMenuSelection(false, true, false, false, false);
		        break;
		
		    case R.id.btnPhotos:
		    	setMenuSelection(false, false, true, false, false);
		        break;
		
		    case R.id.btnVideos:
		    	setMenuSelection(false, false, false, true, false);
		        break;

		    case R.id.btnSportAbout:
		    	setMenuSelection(false, false, false, false, true);
		        break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent; the returned view becomes the fragment's root.
		View view = inflater.inflate(R.layout.fragment_curling_template_table, null);

		progressLayout = view.findViewById(R.id.progressBarLayout);
		// The progress overlay is bound first and starts hidden.
		hideProgressBar();

		if (getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null) {
			actionBarInitData = (ActionBarInitData)getArguments().getParcelable("action_bar_init_data");
			applyActionBarData(actionBarInitData);
		}

		// Missing arguments and a missing show_buttons key both count as false, which hides the
		// whole button bar in the else branch below.
		boolean bShowButtons = getArguments() != null && getArguments().getBoolean("show_buttons", false);

		if (bShowButtons) {
			scrollView = (ScrollView)view.findViewById(R.id.scroll);

			rootView = (LinearLayout)view.findViewById(R.id.rootElement);

	        innerLandFrame = view.findViewById(R.id.innerLandFrame);
	        
	        competitionButton = (Button)view.findViewById(R.id.btnCompetition);
	        photosButton = (Button)view.findViewById(R.id.btnPhotos);
	        videosButton = (Button)view.findViewById(R.id.btnVideos);

	        infoButton = (Button)view.findViewById(R.id.btnInfo);
	        
	        sportAboutButton = (Button)view.findViewById(R.id.btnSportAbout);

	        // Only the competition button is null-checked; once it exists, the other four are used
	        // directly.
	        if (competitionButton != null) {
	        	competitionButton.setOnClickListener(this);
	        	infoButton.setOnClickListener(this);
	    		photosButton.setOnClickListener(this);
	    		videosButton.setOnClickListener(this);
	        	sportAboutButton.setOnClickListener(this);
	        	// Restores the tab chosen before recreation; without a saved state the competition
	        	// tab is selected by default.
	        	if (savedInstanceState != null && savedInstanceState.getInt("button_menu_selected") != -1) {
	    			selectedMenuId = savedInstanceState.getInt("button_menu_selected");
	    			selectMenuButton(selectedMenuId);

	    			// For a restored tab other than competition, the main content views are hidden
	    			// again.
	    			if (selectedMenuId != competitionButton.getId())
	    				hideContentViews();
	    			
	    		} else
	    	    	setMenuSelection(true, false, false, false, false);
	        }
		} else
			view.findViewById(R.id.rootLayoutButtons).setVisibility(View.GONE);

		// Bound again outside the show_buttons branch, so the sport-about button gets this
		// fragment as its click listener even when the button bar is gone.
		sportAboutButton = (Button)view.findViewById(R.id.btnSportAbout);
		sportAboutButton.setOnClickListener(this);

		// The header is filled for curling regardless of arguments; the favourite marker follows
		// the stored favourite flag of the sport with code CU.
		ImageView sportImageView = (ImageView)view.findViewById(R.id.sportImage);
		TextView textName = (TextView)view.findViewById(R.id.textSportName);
		textName.setText(R.string.sport_curling);
		sportImageView.setBackgroundResource(R.drawable.ic_big_curling);
		((ImageView)view.findViewById(R.id.imageFav)).setVisibility(SportTypes.findSportByCode("CU").isFavorite() ? View.VISIBLE : View.GONE);

		return view;
	}

}
