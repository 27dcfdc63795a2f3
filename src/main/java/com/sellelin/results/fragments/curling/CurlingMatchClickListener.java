/*
 * Opens the statistics screen for a tapped bracket cell. The match comes from the ScheduleItem
 * that CurlingFinalTableFragment stored as the cell's tag.
 */
package com.sellelin.results.fragments.curling;

import android.view.View;

import com.sellelin.results.fragments.curling2.CurlingMenuFragment;
import com.sellelin.results.fragments.curling2.CurlingStatisticsFragment;
import com.sellelin.results.R;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.ErrorHandler;
import com.sellelin.results.entity.ScheduleItem;

class CurlingMatchClickListener implements View.OnClickListener {

    /**
     * The owning fragment supplies the activity, initData, sportType and the navigation calls.
     */
    final CurlingFinalTableFragment fragment;

    CurlingMatchClickListener(CurlingFinalTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean isTablet = AppUtils.isTablet(fragment.getActivity());

        ScheduleItem schedule = (ScheduleItem) v.getTag();

        // A match without a matchId shows an error message instead. On tablets the buttons variant
        // replaces the content of frameTabletContent, and on phones it goes to replaceContentFragment.
        if (schedule.odfCode != null) {
            if (isTablet) {
                final CurlingMenuFragment statisticsFragment = CurlingMenuFragment.newMenuInstance(fragment.actionBarInitData, fragment.sportType, schedule);
                fragment.replaceFragmentOptionalBack(statisticsFragment, R.id.frameTabletContent, true);
            } else {
                final CurlingStatisticsFragment statisticsFragment = CurlingStatisticsFragment.newInstance(fragment.actionBarInitData, fragment.sportType, schedule);
                fragment.replaceContentFragment(statisticsFragment, true);
            }
        } else {
            ErrorHandler.showAlert(fragment.getActivity(), R.string.alert_text_games_end);
        }
    }
}
