/*
 * Tablet variant of the ice hockey statistics screen that adds info and about buttons to the
 * parent's competition, photos and videos buttons, and fills a sport header with name, picture and
 * favourite marker. newStatisticsInstance builds it from the parent's createArguments.
 * onCreateView wires the buttons only when the show_buttons argument is true and restores the
 * selected button from saved state, and selectMenuButton keeps exactly one of the five buttons
 * selected.
 */
package com.sellelin.results.fragments.icehockey;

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

public class HockeyStatisticsFragment extends IceHockeyStatisticsFragment {
	
	protected Button btnSportAbout;
	protected Button btnInfo;
	protected String statsTitle;
	
	/**
	 * Sets each button's selected state from its flag; callers pass exactly one true. The buttons
	 * must be non-null, so this is valid only after the buttons branch of onCreateView has run.
	 */
	private void selectButtons(boolean competition, boolean info, boolean photos, boolean videos, boolean about) {
		competitionButton.setSelected(competition);
		btnInfo.setSelected(info);
		photosButton.setSelected(photos);
		videosButton.setSelected(videos);
		btnSportAbout.setSelected(about);		
	}
	
	public static HockeyStatisticsFragment newStatisticsInstance(ActionBarInitData initData, SportTypeItem sport, ScheduleItem event) {
		HockeyStatisticsFragment fragment = new HockeyStatisticsFragment();
		Bundle args = fragment.createArguments(initData, sport, event);
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * Static delegate returning the same instance newStatisticsInstance builds, typed as the
	 * parent class.
	 */
	public static IceHockeyStatisticsFragment createFragment(ActionBarInitData initData, SportTypeItem sport, ScheduleItem event){
		return HockeyStatisticsFragment.newStatisticsInstance(initData, sport, event);
	}
	
	@Override
	protected void selectMenuButton(int menuId) {
		// The action bar is refreshed before the selection changes; an id outside the five cases
		// changes no button.
		getMainActivity().updateActionBar();
		
		switch (menuId) {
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
		}	
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent and returned to the framework to attach.
		View rootView = inflater.inflate(R.layout.fragment_hockey_template_table, null);
		
		progressLayout = rootView.findViewById(R.id.progressBarLayout);
		hideProgressBar();
		
		if (getArguments() != null && (getArguments().getParcelable("action_bar_init_data") != null)) {
			actionBarInitData = getArguments().getParcelable("action_bar_init_data");
			applyActionBarData(actionBarInitData);
		}
		
		// Without show_buttons set to true the button row is hidden and none of the fields in the
		// else branch are assigned.
		if (getArguments() == null || !getArguments().getBoolean("show_buttons", false)) {
			rootView.findViewById(R.id.rootLayoutButtons).setVisibility(View.GONE);
		}
		else {
			scrollView = (ScrollView) rootView.findViewById(R.id.scroll);
			
			this.rootView = (LinearLayout) rootView.findViewById(R.id.rootElement);
			innerLandFrame = rootView.findViewById(R.id.innerLandFrame);
			
			competitionButton = (Button) rootView.findViewById(R.id.btnCompetition);
			photosButton = (Button) rootView.findViewById(R.id.btnPhotos);
			videosButton = (Button) rootView.findViewById(R.id.btnVideos);
			btnInfo = (Button) rootView.findViewById(R.id.btnInfo);
			btnSportAbout = (Button) rootView.findViewById(R.id.btnSportAbout);
			
			if (competitionButton != null) {
				competitionButton.setOnClickListener(this);
				btnInfo.setOnClickListener(this);
				photosButton.setOnClickListener(this);
				videosButton.setOnClickListener(this);
				btnSportAbout.setOnClickListener(this);
				
				// A saved selection other than -1 is reapplied, and content views are hidden
				// unless it is the competition button; with no saved state the competition button
				// starts selected.
				if (savedInstanceState != null && savedInstanceState.getInt("button_menu_selected") != -1) {
					selectedMenuId = savedInstanceState.getInt("button_menu_selected");
					selectMenuButton(selectedMenuId);
					
					if (selectedMenuId != competitionButton.getId()) {
						hideContentViews();
					}
					
				} else {
					selectButtons(true, false, false, false, false);
				}					
			}
		}
		
		// btnSportAbout is looked up and given this listener on every path, including when the
		// button row is hidden.
		btnSportAbout = (Button) rootView.findViewById(R.id.btnSportAbout);
		btnSportAbout.setOnClickListener(this);
		
		ImageView sportPicto = (ImageView) rootView.findViewById(R.id.sportImage);
		TextView sportTitle = (TextView) rootView.findViewById(R.id.textSportName);
		ImageView favMarker = (ImageView) rootView.findViewById(R.id.imageFav);
		sportTitle.setText(R.string.sport_ice_hockey);
		sportPicto.setBackgroundResource(R.drawable.ic_big_hockey);
		// The favourite marker shows only if the IH sport entry is marked favourite; otherwise it
		// takes no space.
		int favVisibility = SportTypes.findSportByCode("IH").isFavorite() ? View.VISIBLE : View.GONE;
		favMarker.setVisibility(favVisibility);
		
		
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		
		logFlurryEvent("Хоккей: Статистика");
	}
	
	
}
