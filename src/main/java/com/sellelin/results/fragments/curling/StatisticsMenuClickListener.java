/*
 * Menu-item handler that opens the curling tournament table: it builds curling action-bar data,
 * creates a TournamentTableFragment and places it in the tablet content frame on tablets, or as
 * the main content otherwise.
 */
package com.sellelin.results.fragments.curling;

import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.MenuItem.OnMenuItemClickListener;
import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.fragments.sports.TournamentTableFragment;
import com.sellelin.results.util.AppUtils;

class StatisticsMenuClickListener implements OnMenuItemClickListener {
	final CurlingStatisticsFragment fragment;

	StatisticsMenuClickListener(CurlingStatisticsFragment fragment) {
		this.fragment = fragment;
	}

    @Override
    public boolean onMenuItemClick(MenuItem item) {
		boolean isTablet = AppUtils.isTablet(fragment.getActivity());

		ActionBarInitData init = new ActionBarInitData(R.drawable.pictogram_bar_curling, R.string.sport_curling, -1);
		TournamentTableFragment sourceFragment = TournamentTableFragment.newInstance(init, false);
		if (isTablet)
			fragment.replaceFragmentOptionalBack(sourceFragment, R.id.frameTabletContent, true);
		else
			fragment.replaceContentFragment(sourceFragment, true);
    	// Returns false, so the click is not reported as consumed here; the fragment's
    	// onOptionsItemSelected returns true for the same item.
    	return false;
    }
}
