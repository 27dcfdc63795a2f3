/*
 * Opens the gender group selection for the tournament table from the statistics menu. It goes into
 * the tablet content frame on tablets and replaces the main content on phones. Returning false
 * leaves the menu's normal item handling free to run as well.
 */
package com.sellelin.results.fragments.curling2;

import com.actionbarsherlock.view.MenuItem;
import com.sellelin.results.R;
import com.sellelin.results.fragments.game.GenderGroupSelectionFragment;
import com.sellelin.results.util.AppUtils;

class TournamentMenuListener implements MenuItem.OnMenuItemClickListener {

    final CurlingStatisticsFragment owner;

    TournamentMenuListener(CurlingStatisticsFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        final boolean tablet = AppUtils.isTablet(owner.getActivity());

        GenderGroupSelectionFragment fragment = GenderGroupSelectionFragment.newInstance(owner.actionBarInitData, false);
        if (tablet) {
            owner.replaceFragmentOptionalBack(fragment, R.id.frameTabletContent, true);
        } else {
            owner.replaceContentFragment(fragment, true);
        }
        return false;
    }
}
