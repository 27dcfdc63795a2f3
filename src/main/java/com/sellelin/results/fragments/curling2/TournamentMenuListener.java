/*
 * Opens the group selection for the tournament table from the statistics menu: the gender group
 * selection in para mode, the men/women group selection (as the main-mode copy of this screen did)
 * otherwise. It goes into
 * the tablet content frame on tablets and replaces the main content on phones. Returning false
 * leaves the menu's normal item handling free to run as well.
 */
package com.sellelin.results.fragments.curling2;

import com.actionbarsherlock.view.MenuItem;
import com.sellelin.results.R;
import com.sellelin.results.app.AppConfig;
import com.sellelin.results.fragments.game.GenderGroupSelectionFragment;
import com.sellelin.results.fragments.game.GroupSelectionFragment;
import com.sellelin.results.util.AppUtils;

class TournamentMenuListener implements MenuItem.OnMenuItemClickListener {

    final CurlingStatisticsFragment owner;

    TournamentMenuListener(CurlingStatisticsFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        final boolean tablet = AppUtils.isTablet(owner.getActivity());

        GroupSelectionFragment fragment = AppConfig.paraMode
                ? GenderGroupSelectionFragment.newInstance(owner.actionBarInitData, false)
                : GroupSelectionFragment.newInstance(owner.actionBarInitData, false);
        if (tablet) {
            owner.replaceFragmentOptionalBack(fragment, R.id.frameTabletContent, true);
        } else {
            owner.replaceContentFragment(fragment, true);
        }
        return false;
    }
}
