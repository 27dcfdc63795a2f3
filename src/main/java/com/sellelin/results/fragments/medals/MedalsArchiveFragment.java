/*
 * Web screen for the medals archive: it loads a URL taken from a string resource into the
 * inherited web view and applies action-bar data that newInstance placed in the arguments.
 */
package com.sellelin.results.fragments.medals;

import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.view.Menu;
import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.fragments.main.BaseWebFragment;

public class MedalsArchiveFragment extends BaseWebFragment {
	
	
	public static MedalsArchiveFragment newInstance(ActionBarInitData data) {
		MedalsArchiveFragment f = new MedalsArchiveFragment();
		Bundle b = new Bundle();
		b.putParcelable("action_bar_init_data", data);
		f.setArguments(b);
		return f;
	}	
	
	public void onPrepareOptionsMenu(Menu menu) {
		// Removes every existing item before the base class prepares the menu, so only what the
		// base adds remains.
		menu.clear();
		super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		String url = this.getResources().getString(R.string.medals_archive_link);
		webView.loadUrl(url);
		if (getArguments() != null 
				&& getArguments().containsKey("action_bar_init_data")) {
			ActionBarInitData actionbarData = (ActionBarInitData) getArguments().getParcelable("action_bar_init_data");
			this.applyActionBarData(actionbarData);
		}
	}
}
