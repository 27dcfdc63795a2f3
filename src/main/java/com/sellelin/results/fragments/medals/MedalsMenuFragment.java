/*
 * Tablet side menu for the medals section: it builds two or three item titles, and selecting an
 * item clears the back stack and shows the matching fragment in the medals content frame. The
 * order of the titles must match the position cases in highlightItem.
 */
package com.sellelin.results.fragments.medals;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.sellelin.results.R;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.fragments.tablet2.TabletMenuFragment;

public class MedalsMenuFragment extends TabletMenuFragment {

	public MedalsMenuFragment() {
		super();
	}

	public MedalsMenuFragment(ActionBarInitData actionBarData) {
		super(actionBarData);
	}

	@Override
	protected void initMenuItems() {
		String[] allItems = new String[] { 
				getString(R.string.medals_submenu_total_title), 
				getString(R.string.medals_submenu_medalists_title), 
				getString(R.string.medals_top_bar_title_archive)
		};
		// the archive item is only offered when SochiApp reports it as available
		int itemsCoundInMenu = SochiApp.isOnline() ? 3 : 2;
		menuItems = new String[itemsCoundInMenu];

		// Copies a prefix of allItems, so a two-item menu drops exactly the archive entry at index
		// 2.
		for (int i = 0; i < itemsCoundInMenu; i++) {
			menuItems[i] = allItems[i];
		}
	}

	@Override
	protected void highlightItem(int position) {
		SherlockFragment fragment = null;

		switch (position) {
		case 0:
			fragment = MedalsTotalFragment.newInstance(initData);
			break;
		case 1:
			fragment = MedalistsFragment.newInstance();
			break;
		case 2:
			fragment = MedalsArchiveFragment.newInstance(initData);
			break;
		}
		
		// A position without a case leaves fragment null and changes nothing.
		if (fragment != null) {
			FragmentManager fm = getFragmentManager();
			// Pops every entry immediately, so athlete profiles pushed onto frameMedalsContent are
			// gone before the chosen section replaces that frame.
			while(fm.getBackStackEntryCount() != 0) {
				fm.popBackStackImmediate();
			}
		
			replaceFragment(fragment, R.id.frameMedalsContent);
		}
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {		
		super.onListItemClick(l, v, position, id);
		highlightItem(position);
	}
}
