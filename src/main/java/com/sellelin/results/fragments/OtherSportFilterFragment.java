/*
 * Abstract results fragment with two menu buttons (competition, sport about) and three time-filter
 * buttons (all, now, future). Clicks update one stored id per group, and applySelection redraws
 * the buttons from those ids. onCreateView binds the views and listeners, applies any action-bar
 * data from the arguments, and restores the saved selection or defaults to competition and all.
 * The ids are saved and restored through the instance-state bundle and applied again on resume.
 * The filter bar follows the superclass's content visibility, and the options menu is rebuilt from
 * the medals menu each time it is prepared.
 */
package com.sellelin.results.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import com.actionbarsherlock.view.Menu;
import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.util.ErrorHandler;

public abstract class OtherSportFilterFragment extends RefreshingFragment implements View.OnClickListener {

	/**
	 * Bundle key for the time-filter id. The menu id is saved under the literal
	 * "button_menu_selected".
	 */
	protected static final String FILTER_SELECTED_KEY = "button_filter_selected";

	protected LayoutInflater inflater;
	protected ViewGroup container;

	/**
	 * Id of the selected menu button, either competition or sport about, starting at competition.
	 */
	protected int selectedMenuId3 = R.id.btnCompetition;
	protected int selectedFilterId = R.id.btnAll;

	protected View filterButtonsLayout;

	protected Button competitionButton3;
	protected Button sportAboutButton;

	protected Button allButton;
	protected Button nowButton;
	protected Button futureButton;

	@Override
	protected Bundle buildArguments(boolean showMenu) {
		return buildArguments(showMenu, false);
	}

	@Override
	protected Bundle buildArguments(boolean showMenu, boolean actionBarHidden) {
		return new Bundle();
	}

	/**
	 * The first id picks the menu button and the second picks the time filter. An unknown id
	 * leaves its group unchanged. For example, applySelection(R.id.btnSportAbout, R.id.btnNow)
	 * selects only sport about and now.
	 */
	protected void applySelection(int btnId1, int btnId2) {
		switch (btnId1) {
			case R.id.btnCompetition:
				setMenuSelected(true, false);
				break;
			case R.id.btnSportAbout:
				setMenuSelected(false, true);
				break;
		}
		switch (btnId2) {
			case R.id.btnAll:
				setTimeFilterSelected(true, false, false);
				break;
			case R.id.btnNow:
				setTimeFilterSelected(false, true, false);
				break;
			case R.id.btnFuture:
				setTimeFilterSelected(false, false, true);
				break;
		}
	}

	/**
	 * The filter bar is hidden while an inner fragment is shown. The null check allows calls
	 * before the layout is bound.
	 */
	@Override
	public void showInnerFragment(Fragment innerFragment) {
		super.showInnerFragment(innerFragment);
		if (filterButtonsLayout != null) {
			filterButtonsLayout.setVisibility(View.GONE);
		}
	}

	protected void setTimeFilterSelected(boolean allSelected, boolean nowSelected, boolean futureSelected) {
		allButton.setSelected(allSelected);
		nowButton.setSelected(nowSelected);
		futureButton.setSelected(futureSelected);
	}

	@Override
	public void showContent() {
		super.showContent();
		if (filterButtonsLayout != null) {
			filterButtonsLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Selection for the two-button menu group. It needs both buttons bound by onCreateView.
	 */
	protected void setMenuSelected(boolean competitionSelected, boolean sportAbout) {
		competitionButton3.setSelected(competitionSelected);
		sportAboutButton.setSelected(sportAbout);
	}

	@Override
	public void hideContentViews() {
		super.hideContentViews();
		if (filterButtonsLayout != null) {
			filterButtonsLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		setHasOptionsMenu(true);
	}

	/**
	 * Competition and sport about set the menu id. Every other bound button is a time filter, so
	 * it sets the filter id, and then both groups are redrawn.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnCompetition:
			case R.id.btnSportAbout:
				selectedMenuId3 = v.getId();
				break;
			default:
				selectedFilterId = v.getId();
		}

		applySelection(selectedMenuId3, selectedFilterId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View result = inflater.inflate(R.layout.fragment_other_sport_template_buttons_filter, container, false);

		scrollView = (ScrollView) result.findViewById(R.id.scroll);
        // The progress view is stored in the inherited progressLayout field.
        progressLayout = result.findViewById(R.id.progressBarLayout);
        filterButtonsLayout = result.findViewById(R.id.filterLayoutButtons);
        competitionButton3 = (Button) result.findViewById(R.id.btnCompetition);
        sportAboutButton = (Button) result.findViewById(R.id.btnSportAbout);
        allButton = (Button) result.findViewById(R.id.btnAll);
        nowButton = (Button) result.findViewById(R.id.btnNow);
        futureButton = (Button) result.findViewById(R.id.btnFuture);

		competitionButton3.setOnClickListener(this);
		sportAboutButton.setOnClickListener(this);
		allButton.setOnClickListener(this);
		nowButton.setOnClickListener(this);
		futureButton.setOnClickListener(this);

		if (getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null) {
			actionBarInitData = (ActionBarInitData) getArguments().getParcelable("action_bar_init_data");
			applyActionBarData(actionBarInitData);
		}

		// Restore the selected menu and filter buttons after recreation
		if (savedInstanceState != null && savedInstanceState.getInt("button_menu_selected") != -1) {
			selectedMenuId3 = savedInstanceState.getInt("button_menu_selected");
			selectedFilterId = savedInstanceState.getInt(FILTER_SELECTED_KEY);
			applySelection(selectedMenuId3, selectedFilterId);
			// A restored menu other than competition starts with the content views, and the filter
			// bar, hidden.
			if (selectedMenuId3 != competitionButton3.getId()) {
				hideContentViews();
			}
		} else {
			// Default state on first creation: competition and all.
			setMenuSelected(true, false);
			setTimeFilterSelected(true, false, false);
		}
		return result;
	}

	/**
	 * Clears the menu before inflating the medals menu, so repeated prepares do not stack
	 * duplicate items. Inflation uses the main activity's ActionBarSherlock support inflater, and
	 * super runs last on the rebuilt menu.
	 */
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		getMainActivity().getSupportMenuInflater().inflate(R.menu.menu_fragment_medals, menu);
		super.onPrepareOptionsMenu(menu);
	}

	@Override
    public void onResume() {
        super.onResume();
		updateActionBar();
		// Redraws the buttons from the stored ids on every resume, then reports the screen under
		// the subclass's simple name.
		applySelection(selectedMenuId3, selectedFilterId);
		ErrorHandler.trackScreen(getActivity(), getClass().getSimpleName());
    }

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// These keys must match the ones read back in onCreateView.
		super.onSaveInstanceState(outState);
		outState.putInt("button_menu_selected", selectedMenuId3);
		outState.putInt(FILTER_SELECTED_KEY, selectedFilterId);
	}

}
