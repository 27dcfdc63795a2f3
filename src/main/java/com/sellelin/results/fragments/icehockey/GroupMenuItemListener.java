/*
 * Handles the group switch menu item of a standings screen: it steps the owner back, resets the
 * owner's action bar data, then shows the owner's competition fragment in the tablet content frame
 * or as phone content, both with back navigation. Returning false does not consume the click.
 */
package com.sellelin.results.fragments.icehockey;

import android.support.v4.app.Fragment;

import com.actionbarsherlock.view.MenuItem;
import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.util.AppUtils;

class GroupMenuItemListener implements MenuItem.OnMenuItemClickListener {

    final BaseStandingsFragment owner;

    GroupMenuItemListener(BaseStandingsFragment baseStandingsFragment) {
        owner = baseStandingsFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean isTablet = AppUtils.isTablet(owner.getActivity());

        owner.goBack();
        // Must run before createCompetitionFragment, because subclasses pass actionBarInitData
        // into the fragment they create.
        owner.actionBarInitData = new ActionBarInitData(R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey, -1);
        Fragment content = owner.createCompetitionFragment();
        if (isTablet) {
            owner.replaceFragmentOptionalBack(content, R.id.frameTabletContent, true);
        } else {
            owner.replaceContentFragment(content, true);
        }
        return false;
    }
}
