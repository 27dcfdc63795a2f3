/*
 * Fragment for a sport's tablet page, with a row of menu buttons above its content. newInstance
 * stores the action bar data in the arguments. onCreateView reads the arguments back, wires the
 * buttons to onClick when show_buttons is set, and restores the highlighted button from saved
 * state. selectMenuButton highlights the button matching an id and clears the other four.
 */
package com.sellelin.results.fragments.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.fragments.BaseResultsFragment;

public class SportMenuFragment extends BaseResultsFragment{

	protected Button infoButton;
	protected Button aboutButton;
	
	/**
	 * Touches all five buttons, so it may run only after onCreateView has found them; a null
	 * button throws NullPointerException.
	 */
	private void setMenuSelection(boolean isCompetition, boolean isInfo, boolean isPhotos, boolean isVideos, boolean isAbout){
		competitionButton.setSelected(isCompetition);
		infoButton.setSelected(isInfo);
		photosButton.setSelected(isPhotos);
		videosButton.setSelected(isVideos);
		aboutButton.setSelected(isAbout);
	}
	
	public static SportMenuFragment newInstance(ActionBarInitData actionBarData){
		
		SportMenuFragment fragment = new SportMenuFragment();
		
		Bundle args = fragment.buildArguments(true, true);
		// The action bar data travels in the arguments bundle, so it survives fragment recreation
		// and is read back in onCreateView.
		args.putParcelable("action_bar_init_data", actionBarData);
		fragment.setArguments(args);
		
		return fragment;
	}
	
	@Override
	protected void selectMenuButton(int menuItemId){

		// An unknown id leaves every button's selection as it was.
		switch(menuItemId) {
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
		default:
			break;
		}

	}
	
	
	@Override	
	public void onClick(View buttonView) {
	
		// Competition and info both redisplay the content and refresh the action bar before the
		// superclass handles the click.
		switch(buttonView.getId()) {
		
		case R.id.btnCompetition:
			showContent();
			updateActionBar();
			break;
		case R.id.btnInfo:
			showContent();
			updateActionBar();
			break;
		}
		super.onClick(buttonView);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means the container's layout params are not applied to the
		// root view.
		View view = inflater.inflate(R.layout.fragment_tablet_sport_button_and_list, null);
		progressLayout = view.findViewById(R.id.progressBarLayout);
		hideProgressBar();
		if(getArguments() != null){
			if(getArguments().getParcelable("action_bar_init_data") != null){
				actionBarInitData = (ActionBarInitData) getArguments().getParcelable("action_bar_init_data");
				applyActionBarData(actionBarInitData);
			}
		}
		
		if(getArguments() != null && getArguments().getBoolean("show_buttons", false)){
			scrollView = (ScrollView)view.findViewById(R.id.scroll);
			rootList = (ListView)view.findViewById(R.id.rootList);
			innerLandFrame = view.findViewById(R.id.innerLandFrame);
			competitionButton = (Button)view.findViewById(R.id.btnCompetition);
			photosButton = (Button)view.findViewById(R.id.btnPhotos);
			videosButton = (Button)view.findViewById(R.id.btnVideos);
			infoButton = (Button)view.findViewById(R.id.btnInfo);
			aboutButton = (Button)view.findViewById(R.id.btnSportAbout);
			// The other buttons are wired only when the layout contains the competition button.
			if(competitionButton != null) {
				competitionButton.setOnClickListener(this);
				infoButton.setOnClickListener(this);
				photosButton.setOnClickListener(this);
				videosButton.setOnClickListener(this);
				aboutButton.setOnClickListener(this);
				
				// A saved selection is restored and highlighted, and any choice other than
				// competition hides the content views.
				if(savedInstanceState != null && savedInstanceState.getInt("button_menu_selected") != -1) {
					this.selectedMenuId = savedInstanceState.getInt("button_menu_selected");
					selectMenuButton(selectedMenuId);
					if(selectedMenuId != competitionButton.getId()){
						hideContentViews();
					}
				}else{
					// With nothing saved, the competition tab starts selected.
					setMenuSelection(true, false, false, false, false);
				}
			}
		}else{
			// Without show_buttons, the whole button row is hidden.
			view.findViewById(R.id.rootLayoutButtons).setVisibility(View.GONE);
		}
		
		// The about button is looked up and wired in both branches, so the layout must contain it.
		aboutButton = (Button)view.findViewById(R.id.btnSportAbout);
		aboutButton.setOnClickListener(this);
		
		ImageView sportImage = (ImageView)view.findViewById(R.id.sportImage);
		TextView sportName = (TextView)view.findViewById(R.id.textSportName);
		ImageView favIcon = (ImageView)view.findViewById(R.id.imageFav);
		favIcon.setVisibility(View.GONE);
		
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
		super.onViewCreated(view, savedInstanceState);
		progressLayout.setVisibility(View.GONE);
		
	}
}
