/*
 * Hosts the athletes screen, where four tab buttons (alphabet, sports, countries, favourites) each
 * load a list fragment into the content frame through the child fragment manager. The selected tab
 * id is kept in selectedId, saved in the instance state and restored once the view is built.
 * Choosing a sport arrives as a SearchEvent on the event bus, which pushes a sport-filtered
 * athlete list onto the child back stack. Picking any tab pops that entry first. Event bus
 * delivery happens only between onResume and onPause.
 */
package com.sellelin.results.fragments.athletes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.extra.EventBus;
import com.sellelin.results.extra.SearchEvent;
import com.sellelin.results.fragments.BaseResultsFragment;

public class AthletesTabsFragment extends BaseResultsFragment implements View.OnClickListener {
	
	private static final String LAST_SELECTED_KEY = "last_selected";
	
	private Button alphabetButton, sportsButton, countriesButton, favouriteButton;
	/**
	 * Defaults to the alphabet tab when no state was saved.
	 */
	private int selectedId = R.id.athleteAlphabet;
	
	private void restoreState(Bundle savedState) {
		if (savedState != null && savedState.containsKey(LAST_SELECTED_KEY)) {
			selectedId = savedState.getInt(LAST_SELECTED_KEY);
		}
		// A non-empty child back stack means the restored child fragments include the
		// sport-filtered list, so only the button states are redrawn and the content is not
		// replaced.
		if (getChildFragmentManager().getBackStackEntryCount() > 0) {
			updateTabStates(selectedId);
		} else {
			selectTab(selectedId);
		}
	}
	
	
	public static AthletesTabsFragment newInstance(ActionBarInitData actionBarInitData) {
		AthletesTabsFragment fragment = new AthletesTabsFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("action_bar_init_data", actionBarInitData);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_athletes, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The buttons must exist before restoreState, which sets their selected state.
		initViews(view);
		restoreState(savedInstanceState);
	}

	

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		if (getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null) {
			actionBarInitData = getArguments().getParcelable("action_bar_init_data");
			applyActionBarData(actionBarInitData);
		}
	}
	
	protected Runnable createHideKeyboardRunnable() { return new AthletesTabsHideKeyboardRunnable(this); };
	
	private void initViews(View root) {
		alphabetButton = (Button) root.findViewById(R.id.athleteAlphabet);
		alphabetButton.setOnClickListener(this);
		sportsButton = (Button) root.findViewById(R.id.athleteSports);
		sportsButton.setOnClickListener(this);
		countriesButton = (Button) root.findViewById(R.id.athleteCountries);
		countriesButton.setOnClickListener(this);
		favouriteButton = (Button) root.findViewById(R.id.athleteFavourite);
		favouriteButton.setOnClickListener(this);
	}
	
	private void setTabStates(boolean alphabet, boolean sports, boolean countries, boolean favourite) {
		alphabetButton.setSelected(alphabet);
		sportsButton.setSelected(sports);
		countriesButton.setSelected(countries);
		favouriteButton.setSelected(favourite);
	}
	
	private void showContentFragment(Fragment content) {
		// Pops the single entry that onSportSelected may have pushed, so the new tab does not sit
		// on top of a stale filtered list.
		if (getChildFragmentManager().getBackStackEntryCount() > 0) {
			getChildFragmentManager().popBackStackImmediate();
		}
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		
		fragmentTransaction.replace(R.id.athleteContentFrame, content);
		fragmentTransaction.commit();
		// Runs the transaction at once, so the back stack count seen by the next call is current.
		fragmentManager.executePendingTransactions();
	}
	
	/**
	 * An unknown id still updates selectedId, but loads nothing and leaves the buttons as they
	 * were.
	 */
	private void selectTab(int id) {
		selectedId = id;
		switch (id) {
			case R.id.athleteAlphabet:
				showContentFragment(AthleteListFragment2.newInstance());
				setTabStates(true, false, false, false);
			break;
			case R.id.athleteSports:
				showContentFragment(SportsListFragment.newInstance());
				setTabStates(false, true, false, false);
			break;
			case R.id.athleteCountries:
				showContentFragment(CountryListFragment.newInstance());
				setTabStates(false, false, true, false);
			break;
			case R.id.athleteFavourite:
				showContentFragment(AthleteFavoritesFragment.newInstance());
				setTabStates(false, false, false, true);
			break;
		}
	}
	
	private void updateTabStates(int id) {
		switch (id) {
			case R.id.athleteAlphabet:
				setTabStates(true, false, false, false);
			break;
			case R.id.athleteSports:
				setTabStates(false, true, false, false);
			break;
			case R.id.athleteCountries:
				setTabStates(false, false, true, false);
			break;
			case R.id.athleteFavourite:
				setTabStates(false, false, false, true);
			break;
		}
	}

	
	@com.squareup.otto.Subscribe
	public void onSportSelected(SearchEvent args) {
		// Reached from SportsListFragment.onItemClick. The bundle carries the list type and the
		// sport code.
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.athleteContentFrame, AthleteListFragment2.newInstance(args.bundle));
		// The back stack entry lets Back return to the sports list, and lets showContentFragment
		// pop it later.
		fragmentTransaction.addToBackStack(AthleteListFragment2.class.getSimpleName());
		fragmentTransaction.commit();
		fragmentManager.executePendingTransactions();
	}


	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		// Posted, so the keyboard is hidden after the click has finished.
		v.post(createHideKeyboardRunnable());
		selectTab(v.getId());
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saved before super, so the value is in the bundle later passed back to onViewCreated.
		outState.putInt(LAST_SELECTED_KEY, selectedId);
		super.onSaveInstanceState(outState);
	}


	@Override
	public void onResume() {
		super.onResume();
		updateActionBar();
		
		// Registered only while resumed, and paired with the unregister call in onPause.
		EventBus.getInstance().register(this);
	}


	@Override
	public void onPause() {
		super.onPause();
		EventBus.getInstance().unregister(this);
	}


    
}
