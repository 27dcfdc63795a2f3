/*
 * Shows the header screen for one ice hockey game, with a tab row of competition, info, photos,
 * videos and about-the-sport buttons. newInstance builds the game arguments that the base class
 * reads. onCreateView binds the buttons only when the "show_buttons" argument is true, and
 * restores the selected tab from saved state. selectMenuButton keeps exactly one tab marked
 * selected. The sport name, image and favourite marker are filled in for ice hockey.
 */
package com.sellelin.results.fragments.hockey;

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

public class HockeyStatsFragment extends HockeyBaseFragment {

	protected Button sportAboutButton;
	protected Button infoButton;
	protected String sportTitle;

	/**
	 * Takes one flag per tab; callers pass exactly one true so a single tab appears selected.
	 */
	private void setTabSelection(boolean isCompetitionTabSelected, boolean isInfoTabSelected,
			boolean isPhotosTabSelected, boolean isVideosTabSelected, boolean isSportAboutTabSelected) {
		competitionButton.setSelected(isCompetitionTabSelected);
		infoButton.setSelected(isInfoTabSelected);
		photosButton.setSelected(isPhotosTabSelected);
		videosButton.setSelected(isVideosTabSelected);
		sportAboutButton.setSelected(isSportAboutTabSelected);
	}

	public static HockeyStatsFragment newInstance(ActionBarInitData actionBarData, SportTypeItem sportType,
			ScheduleItem item) {
		HockeyStatsFragment fragment = new HockeyStatsFragment();
		fragment.setArguments(fragment.buildGameArguments(actionBarData, sportType, item));
		return fragment;
	}

	/**
	 * Returns the same instance typed as the base class, for callers that expect
	 * HockeyBaseFragment.
	 */
	public static HockeyBaseFragment newBaseInstance(ActionBarInitData initData, SportTypeItem sportType,
			ScheduleItem item) {
		return newInstance(initData, sportType, item);
	}

	@Override
	protected void selectMenuButton(int menuItemId) {
		// The action bar is refreshed before the tab state changes. An unknown id leaves the
		// current selection as it is.
		getMainActivity().updateActionBar();
		switch(menuItemId) {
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
			default:
				break;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The progress bar is found and hidden at once, so the screen starts without it.
		View root = inflater.inflate(R.layout.fragment_hockey_template_table, null);
		progressLayout = root.findViewById(R.id.progressBarLayout);
		hideProgressBar();
		if((getArguments() != null) && (getArguments().getParcelable("action_bar_init_data") != null)) {
			actionBarInitData = (ActionBarInitData)getArguments().getParcelable("action_bar_init_data");
			applyActionBarData(actionBarInitData);
		}

		// Without "show_buttons" the whole button row is hidden and only the about button is wired
		// below.
		if((getArguments() != null) && getArguments().getBoolean("show_buttons", false)) {
			scrollView = (ScrollView)root.findViewById(R.id.scroll);
			rootView = (LinearLayout)root.findViewById(R.id.rootElement);
			innerLandFrame = root.findViewById(R.id.innerLandFrame);
			competitionButton = (Button)root.findViewById(R.id.btnCompetition);
			photosButton = (Button)root.findViewById(R.id.btnPhotos);
			videosButton = (Button)root.findViewById(R.id.btnVideos);
			infoButton = (Button)root.findViewById(R.id.btnInfo);
			sportAboutButton = (Button)root.findViewById(R.id.btnSportAbout);
			// The other four buttons get listeners only when the competition button exists in the
			// layout.
			if(competitionButton != null) {
				competitionButton.setOnClickListener(this);
				infoButton.setOnClickListener(this);
				photosButton.setOnClickListener(this);
				videosButton.setOnClickListener(this);
				sportAboutButton.setOnClickListener(this);
				// Bundle.getInt gives 0 when the key is absent. That is not -1, so saved state
				// without this key also takes this branch: it selects id 0, which marks no tab,
				// and it hides the content views.
				if((savedInstanceState != null) && savedInstanceState.getInt("button_menu_selected") != -1) {
					selectedMenuId = savedInstanceState.getInt("button_menu_selected");
					selectMenuButton(selectedMenuId);
					// Any tab other than competition shows its own content, so the game views are
					// hidden.
					if(selectedMenuId != competitionButton.getId()) {
						hideContentViews();
					}
				} else {
					// Fresh starts default to the competition tab.
					setTabSelection(true, false, false, false, false);
				}
			}
		} else {
			root.findViewById(R.id.rootLayoutButtons).setVisibility(View.GONE);
		}

		// Looked up again outside the branch, so the about button is wired even when the button
		// row is hidden.
		sportAboutButton = (Button)root.findViewById(R.id.btnSportAbout);
		sportAboutButton.setOnClickListener(this);

		ImageView img = (ImageView)root.findViewById(R.id.sportImage);
		img.setBackgroundResource(sportInfo.getImageResource());
		((TextView)root.findViewById(R.id.textSportName)).setText(R.string.sport_ice_hockey);

		ImageView imageFav = (ImageView)root.findViewById(R.id.imageFav);
		// The favourite marker follows the stored favourite flag of the "IH" sport type.
		boolean isFavorite = SportTypes.findSportByCode("IH").isFavorite();
		imageFav.setVisibility(isFavorite ? View.VISIBLE : View.GONE);

		return root;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Logs this screen's analytics event each time the fragment becomes visible.
		logFlurryEvent("\u0425\u043e\u043a\u043a\u0435\u0439: \u0421\u0442\u0430\u0442\u0438\u0441\u0442\u0438\u043a\u0430");
	}
}
