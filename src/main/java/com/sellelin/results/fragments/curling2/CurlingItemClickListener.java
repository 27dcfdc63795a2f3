/*
 * Opens the detail screen for a tapped schedule row, whose view tag must hold its ScheduleItem. On
 * tablets a CurlingMenuFragment goes into the tablet content frame; on phones
 * CurlingStatisticsFragment replaces the main content. Both get the owner's action bar data and
 * sport type.
 */
package com.sellelin.results.fragments.curling2;

import android.view.View;

import com.sellelin.results.R;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.util.AppUtils;

class CurlingItemClickListener implements View.OnClickListener {

    final CurlingFragment owner;

    CurlingItemClickListener(CurlingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        final ScheduleItem event = (ScheduleItem) v.getTag();
        if (AppUtils.isTablet(owner.getActivity())) {
            CurlingMenuFragment fragment = CurlingMenuFragment.newMenuInstance(owner.actionBarInitData, owner.sportType, event);
            owner.replaceFragmentOptionalBack(fragment, R.id.frameTabletContent, true);

        } else {
            CurlingStatisticsFragment fragment = CurlingStatisticsFragment.newInstance(owner.actionBarInitData, owner.sportType, event);
            owner.replaceContentFragment(fragment, true);
        }
    }
}
