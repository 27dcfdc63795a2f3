/*
 * Menu click handler that opens the team standings for the owner's event. On tablets it places
 * them in the tablet content frame; otherwise it passes them to replaceContentFragment.
 */
package com.sellelin.results.fragments.figureskating;

import com.actionbarsherlock.view.MenuItem;
import com.sellelin.results.R;
import com.sellelin.results.util.AppUtils;

class ResultsMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final FigureSkatingResultsFragment owner;

    ResultsMenuItemListener(FigureSkatingResultsFragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean onMenuItemClick(com.actionbarsherlock.view.MenuItem item) {
        if (AppUtils.isTablet(owner.getActivity())) {
            owner.replaceFragmentOptionalBack(TeamStandingsFragment.newInstance(owner.actionBarInitData, owner.sportType,
                    owner.eventBaseData), R.id.frameTabletContent, true);
        } else
            owner.replaceContentFragment(TeamStandingsFragment.newInstance(owner.actionBarInitData, owner.sportType,
                    owner.eventBaseData), true);
        // Returning false leaves the click unconsumed, so the normal options item handling can
        // still receive it.
        return false;
    }
}
