/*
 * Opens the statistics for a tapped match row of the curling tournament table. The row's tag holds
 * the ScheduleItem that the fragment set. Tablets get the buttons variant in the tablet content
 * frame, phones the plain statistics fragment in the main content, both with back navigation.
 */
package com.sellelin.results.fragments.curling;

import android.view.View;

import com.sellelin.results.fragments.curling2.CurlingMenuFragment;
import com.sellelin.results.fragments.curling2.CurlingStatisticsFragment;
import com.sellelin.results.R;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.util.AppUtils;

class GameClickListener implements View.OnClickListener
{
    final CurlingTournamentTableFragment owner;

    GameClickListener(CurlingTournamentTableFragment owner)
    {
        this.owner = owner;
    }

    @Override public void onClick(View view)
    {
        // The cast expects every view given to this listener to be tagged with a ScheduleItem.
        final ScheduleItem item = (ScheduleItem) view.getTag();

        if (AppUtils.isTablet(owner.getActivity()))
        {
            CurlingMenuFragment fragment = CurlingMenuFragment.newMenuInstance(owner.actionBarInitData, owner.sportType, item);
            owner.replaceFragmentOptionalBack(fragment, R.id.frameTabletContent, true);
        }
        else
        {
            final CurlingStatisticsFragment fragment = CurlingStatisticsFragment.newInstance(owner.actionBarInitData, owner.sportType, item);
            owner.replaceContentFragment(fragment, true);
        }
    }
}
