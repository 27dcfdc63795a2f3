/*
 * Hosts the tablet medals screen, with a medals menu in one frame and the selected section in the
 * content frame. onCreate applies action-bar data from the arguments and creates the menu. It then
 * either restores the saved menu index or shows the medal totals, and onSaveInstanceState takes
 * that index back from the menu.
 */
package com.sellelin.results.fragments.medals;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.fragments.StubFragment;

/**
 * Планшетный экран медалей: меню слева и содержимое выбранного пункта.
 * */
public class TabletMedalsFragment extends StubFragment {
	/**
	 * Passed on to the menu and to the totals fragment.
	 */
	protected ActionBarInitData actionBarData;
	private MedalsMenuFragment menuFragment;
	/**
	 * Menu index to restore; -1 means none, in which case the totals fragment is shown instead.
	 */
	private int selectedTab = -1;

	/**
	 * @param actionBarData
	 *            Данные для инициализации ActionBar
	 */
	public static TabletMedalsFragment newInstance(ActionBarInitData actionBarData) {
		TabletMedalsFragment f = new TabletMedalsFragment();
		Bundle b = new Bundle();
		b.putParcelable("action_bar_init_data", actionBarData);
		f.setArguments(b);
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (getArguments() != null) {
			if (getArguments().containsKey("action_bar_init_data")) {
				actionBarData = (ActionBarInitData) getArguments().getParcelable("action_bar_init_data");
				applyActionBarData(actionBarData);
			}
		}
		
		if (savedInstanceState != null) {
			selectedTab = savedInstanceState.getInt("selected_tab", -1);
		}
		// A new menu fragment is created on every onCreate and replaces whatever occupied the menu
		// frame.
		menuFragment = new MedalsMenuFragment(actionBarData);

		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.replace(R.id.frameMedalsTabletMenu, menuFragment);
		// When restoring, the content frame is not replaced here; only the menu's index is set.
		if(selectedTab != -1) {
			menuFragment.setSelectedIndex(selectedTab);
		} else {
			transaction.replace(R.id.frameMedalsContent, MedalsTotalFragment.newInstance(actionBarData));
		}
		
		transaction.commit();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_tablet_medals, null);
	}

	@Override
	public void onDestroyView() {
		menuFragment = null;
		selectedTab = -1;
		super.onDestroyView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The index comes from the menu fragment, which must still be set at this point.
		selectedTab = menuFragment.getSelectedIndex();
		outState.putInt("selected_tab", selectedTab);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

}
