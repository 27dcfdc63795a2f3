/*
 * Tablet athletes menu whose four tab buttons each load a list fragment into the menu frame and
 * clear the content frame with an EmptyFragment. The alphabet list is created in onCreate and
 * reinserted in onStart, so after a restart the menu frame holds whichever contentFragment was
 * chosen last. Clicks do nothing until setEnabled(true) is called. Action bar data from the
 * arguments is applied and passed to each list fragment that is created.
 */
package com.sellelin.results.fragments.athletes;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.fragments.EmptyFragment;
import com.sellelin.results.fragments.StubFragment;
import com.sellelin.results.fragments.tablet2.TabletMenuFragment;

public class TabletAthletesMenuFragment extends StubFragment implements View.OnClickListener {

	private TabletMenuFragment contentFragment;
	private Button alphabetButton;
	private Button sportsButton;
	private Button countriesButton;
	private Button favouriteButton;

	private ActionBarInitData actionBarData;
	/**
	 * Starts false, so tab taps are ignored until a caller enables the menu.
	 */
	private boolean enabled = false;

	public static TabletAthletesMenuFragment newInstance(ActionBarInitData actionBarInitData) {
		TabletAthletesMenuFragment fragment = new TabletAthletesMenuFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("action_bar_init_data", actionBarInitData);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_tablet_athletes, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
	}

	private void initViews(View view) {
		alphabetButton = (Button) view.findViewById(R.id.athleteAlphabet);
		alphabetButton.setOnClickListener(this);
		sportsButton = (Button) view.findViewById(R.id.athleteSports);
		sportsButton.setOnClickListener(this);
		countriesButton = (Button) view.findViewById(R.id.athleteCountries);
		countriesButton.setOnClickListener(this);
		favouriteButton = (Button) view.findViewById(R.id.athleteFavourite);
		favouriteButton.setOnClickListener(this);

		setTabSelected(R.id.athleteAlphabet);
	}

	private void loadTabFragment(int id) {
		// Uses the fragment manager that holds this fragment, not a child one, so both the frames
		// and the popped back stack belong to the host.
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		switch (id) {
		case R.id.athleteSports:
			contentFragment = new AthleteSportsListFragment(actionBarData);
			break;
		case R.id.athleteCountries:
			contentFragment = new AthleteCountriesFragment(actionBarData);
			break;
		case R.id.athleteFavourite:
			contentFragment = new TabletAthleteFavoritesFragment(actionBarData);
			break;
		// Unknown ids fall through to the alphabet list.
		case R.id.athleteAlphabet:
		default:
			contentFragment = new AthleteListFragment(actionBarData);
		}

		if (contentFragment != null) {
			// Empties the host's back stack before the replace, so entries pushed on top of the
			// old lists are removed first.
			while (fragmentManager.getBackStackEntryCount() != 0) {
				fragmentManager.popBackStackImmediate();
			}
			fragmentTransaction.replace(R.id.frameAthletsTabletMenu, contentFragment);
			// Resets the content frame, so nothing shown from the previous tab remains.
			fragmentTransaction.replace(R.id.frameAthletContent, EmptyFragment.newInstance());
			fragmentTransaction.commit();

		}
	}

	private void setTabSelected(int id) {
		Button[] buttons = new Button[] {
				alphabetButton, sportsButton, countriesButton, favouriteButton
		};
		// Buttons that are still null before initViews runs are skipped.
		for (Button button : buttons) {
			if (button != null) {
				if (button.getId() == id) {
					button.setSelected(true);
				} else {
					button.setSelected(false);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (enabled) {
			setTabSelected(v.getId());
			loadTabFragment(v.getId());
		}
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public void onStart() {
		super.onStart();
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// Reinserts the current list on every start. The commit is asynchronous.
		fragmentTransaction.replace(R.id.frameAthletsTabletMenu, contentFragment);
		fragmentTransaction.commit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null && getArguments().containsKey("action_bar_init_data")) {
			actionBarData = getArguments().getParcelable("action_bar_init_data");
			applyActionBarData(actionBarData);
		}

		// The default list before any tab is chosen. onStart relies on this field being set.
		contentFragment = new AthleteListFragment(actionBarData);
	}
}
