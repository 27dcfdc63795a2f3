/*
 * Opens the detail screen for a cell of the score table: the cell's tag holds the ScheduleItem
 * that addScoreTable stored, and the owner builds the fragment and places it in the tablet content
 * frame or the phone content area, both with back navigation. A view without a tag gets an alert
 * instead.
 */
package com.sellelin.results.fragments.icehockey;

import android.support.v4.app.Fragment;
import android.view.View;

import com.sellelin.results.R;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.ErrorHandler;

class MatchClickListener implements View.OnClickListener {

    final BaseStandingsFragment owner;

    MatchClickListener(BaseStandingsFragment baseStandingsFragment) {
        owner = baseStandingsFragment;
    }

    @Override
    public void onClick(View v) {
        ScheduleItem match = (ScheduleItem) v.getTag();
        if (match != null) {
            boolean isTablet = AppUtils.isTablet(owner.getActivity());
            Fragment content = owner.createDetailFragment(isTablet, match);
            if (isTablet) {
                owner.replaceFragmentOptionalBack(content, R.id.frameTabletContent, true);
            } else {
                owner.replaceContentFragment(content, true);
            }
        } else {
            ErrorHandler.showAlert(owner.getActivity(), R.string.alert_text_games_end);
        }
    }
}
