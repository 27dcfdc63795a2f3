/*
 * Hosts the tablet favourites screen: a side menu in frameFavoritiesTabletMenu and content in
 * frameTabletContent. savedTab keeps the menu's selection across recreation, with -1 meaning none.
 * Each onStart places a new menu fragment. The competitions list goes into the content frame only
 * when no tab was saved.
 */
package com.sellelin.results.fragments.favorites;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.fragments.StubFragment;

public class TabletFavoritesFragment extends StubFragment {
	private ActionBarInitData data;
	private TabletFavoritesMenuFragment menuFragment;
	/**
	 * -1 means no saved selection, so onStart opens the competitions list.
	 */
	private int savedTab = -1;

	public static TabletFavoritesFragment newInstance(ActionBarInitData data) {
		TabletFavoritesFragment f = new TabletFavoritesFragment();
		Bundle args = new Bundle();
		args.putParcelable("action_bar_init_data", data);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null)
			this.savedTab = savedInstanceState.getInt("saved_tab", -1);
		if ((getArguments() != null)
				&& (getArguments().containsKey("action_bar_init_data"))) {
			this.data = ((ActionBarInitData) getArguments().getParcelable(
					"action_bar_init_data"));

			applyActionBarData(this.data);
		}
	}

	public View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		return paramLayoutInflater.inflate(R.layout.fragment_tablet_favorities,
				null);
	}

	public void onDestroyView() {
		// Clearing both fields means the next onStart after a new view shows competitions again,
		// unless onCreate restores a saved tab.
		this.menuFragment = null;
		this.savedTab = -1;
		super.onDestroyView();
	}

	public void onSaveInstanceState(Bundle paramBundle) {
		super.onSaveInstanceState(paramBundle);
		// The live selection from the menu is read at save time. Without a menu, the last savedTab
		// is kept.
		if (this.menuFragment != null)
			this.savedTab = this.menuFragment.getSelectedTab();
		paramBundle.putInt("saved_tab", this.savedTab);
	}

	public void onStart() {
		super.onStart();
		this.menuFragment = new TabletFavoritesMenuFragment();
		FragmentTransaction localFragmentTransaction = getFragmentManager()
				.beginTransaction();
		localFragmentTransaction.replace(R.id.frameFavoritiesTabletMenu,
				this.menuFragment);
		if (this.savedTab != -1)
			this.menuFragment.setSelectedTab(this.savedTab);
		else {
			localFragmentTransaction.replace(R.id.frameTabletContent,
					TabletCompetitionsFragment.newInstance(this.data));
		}
		localFragmentTransaction.commit();
	}
}
