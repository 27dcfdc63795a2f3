/*
 * Opens a competitor's detail screen when a row of the ski jumping results list is tapped. The
 * owning results fragment supplies the action bar data, sport type, event data and medal flag that
 * the new detail fragment is built from. The preFinal flag chooses which of two detail fragments
 * is created. On tablets the detail is shown in the fragment's inner pane; otherwise it replaces
 * the main content and is added to the back stack.
 */
package com.sellelin.results.fragments.filter;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.fragments.base.CompetitorDetailFragment;
import com.sellelin.results.util.AppUtils;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final SkiJumpingResultsFragment fragment;
    private final boolean preFinal;

    ItemClickListener(SkiJumpingResultsFragment fragment, boolean preFinal) {
        this.fragment = fragment;
        this.preFinal = preFinal;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on rows whose view type is 1 do nothing. Every other row's item is cast to
        // SportOtherCompetitorData and passed to the detail fragment.
        if (((Adapter)parent.getAdapter()).getItemViewType(position) != 1) {
            CompetitorDetailFragment detailFragment;
            // When preFinal is true (event unit "02" in the results fragment), the final statistic
            // screen is opened; otherwise the pre-final screen is opened.
            if (preFinal) {
                detailFragment = SkiJumpingFinalStatisticFragment.newInstance(fragment.actionBarInitData, fragment.sportType, fragment.eventDetails.getEventData(),
                        (SportOtherCompetitorData) ((Adapter) parent.getAdapter()).getItem(position), fragment.medalEventFlag);
            } else {
                detailFragment = SkiJumpingPreFinalFragment.newInstance(fragment.actionBarInitData, fragment.sportType, fragment.eventDetails.getEventData(),
                        (SportOtherCompetitorData) ((Adapter) parent.getAdapter()).getItem(position), fragment.medalEventFlag);
            }
            if(AppUtils.isTablet(fragment.getActivity())) {
                fragment.showInnerFragmentInParent(detailFragment);
            }else{
                fragment.replaceContentFragment(detailFragment, true);
            }
        }

    }

}
