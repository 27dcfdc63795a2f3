/*
 * Opens match details for a tapped bracket cell. It reads the ScheduleItem that bindMatchCell
 * stored as the view tag. On phones it replaces the content with IceHockeyStatisticsFragment; on
 * tablets it puts HockeyStatisticsFragment into the tablet content frame. Both screens get the
 * fragment's sportType and the match. A view without a tag shows an alert instead.
 */
package com.sellelin.results.fragments.icehockey;

import android.view.View;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.ErrorHandler;

class TableCellClickListener implements View.OnClickListener {

    /**
     * Gives access to the activity, sportType and the navigation methods; it must be a fragment
     * whose sportType was set in onActivityCreated.
     */
    final IceHockeyWomenFinalsFragment fragment;

    TableCellClickListener(IceHockeyWomenFinalsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean isTablet = AppUtils.isTablet(fragment.getActivity());
        // The tag is null only if it was never set on the clicked view.
        ScheduleItem item = (ScheduleItem) v.getTag();
        if (item != null) {
            // Переход экран с информацией о матче (ИХ).
            if (!isTablet) {
                IceHockeyStatisticsFragment fragment2 = IceHockeyStatisticsFragment.newInstance(
                        new ActionBarInitData(R.drawable.pictogram_bar_hockey,
                                R.string.sport_ice_hockey, R.string.temp_news), fragment.sportType,
                        item);
                fragment.replaceContentFragment(fragment2, true);
            } else {

                HockeyStatisticsFragment hockeyStatisticsFragment;
                hockeyStatisticsFragment = HockeyStatisticsFragment.newStatisticsInstance(new ActionBarInitData(
                        R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey,
                        R.string.temp_news), fragment.sportType, item);
                // On tablets the details fill R.id.frameTabletContent, not the whole content area.
                fragment.replaceFragmentOptionalBack(hockeyStatisticsFragment,
                        R.id.frameTabletContent, true);
            }
        } else {
            ErrorHandler.showAlert(fragment.getActivity(), R.string.alert_text_games_end);
        }
    }
}
