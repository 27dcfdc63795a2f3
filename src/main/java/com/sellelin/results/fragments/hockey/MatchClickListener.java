/*
 * Opens the statistics screen for a tapped match, using the match code that bindMatchCell stored
 * as the view's tag. On tablets HockeyStatisticsFragment goes into the frameTabletContent container,
 * and on phones IceHockeyStatisticsFragment is shown through owner.replaceContentFragment. Both receive
 * the owner's sportType and a ScheduleItem built from the code alone. A view with no tag shows an
 * alert instead.
 */
package com.sellelin.results.fragments.hockey;

import android.view.View;

import com.sellelin.results.fragments.icehockey.HockeyStatisticsFragment;
import com.sellelin.results.fragments.icehockey.IceHockeyStatisticsFragment;
import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.ErrorHandler;

class MatchClickListener implements View.OnClickListener {

    /**
     * Supplies the activity, the sport type and the navigation methods.
     */
    final HockeyPlayOffFragment owner;

    MatchClickListener(HockeyPlayOffFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        final boolean isTablet = AppUtils.isTablet(owner.getActivity());
        final String scheduleItemCode = (String) v.getTag();
        if (scheduleItemCode != null) {

            if (isTablet) {
                HockeyStatisticsFragment f = HockeyStatisticsFragment.newStatisticsInstance(new ActionBarInitData(R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey,
                        R.string.temp_news), owner.sportType, new ScheduleItem(scheduleItemCode));
                owner.replaceFragmentOptionalBack(f, R.id.frameTabletContent, true);
            } else {
                final IceHockeyStatisticsFragment f = IceHockeyStatisticsFragment.newInstance(new ActionBarInitData(R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey,
                        R.string.temp_news), owner.sportType, new ScheduleItem(scheduleItemCode));
                owner.replaceContentFragment(f, true);
            }
        } else {
            ErrorHandler.showAlert(owner.getActivity(), R.string.alert_text_games_end);
        }
    }
}
