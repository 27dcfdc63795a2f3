/*
 * Opens a team's statistics for a tapped row of the group standings. It reads the country code that
 * addGroupRows stored as the row's tag and asks the standings screen for the team screen of its
 * mode; tablets show it in the tablet content frame, phones in the main content.
 */
package com.sellelin.results.fragments.icehockey;

import android.support.v4.app.Fragment;
import android.view.View;

import com.sellelin.results.R;
import com.sellelin.results.util.AppUtils;

class TeamClickListener implements View.OnClickListener {

    final BaseStandingsFragment owner;

    TeamClickListener(BaseStandingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Fragment content = owner.createTeamFragment((String) v.getTag());
        if (AppUtils.isTablet(owner.getActivity())) {
            owner.replaceFragmentOptionalBack(content, R.id.frameTabletContent, true);
        } else {
            owner.replaceContentFragment(content, true);
        }
    }
}
