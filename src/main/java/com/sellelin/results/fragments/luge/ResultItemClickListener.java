/*
 * Opens the competitor statistics screen when a result row is tapped. At click time it reads the
 * action bar data, sport type, event data and medal flag from the owning results fragment. On
 * tablets the detail is shown inside the parent; otherwise it replaces the content and goes on the
 * back stack.
 */
package com.sellelin.results.fragments.luge;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.fragments.base.CompetitorDetailFragment;
import com.sellelin.results.util.AppUtils;

class ResultItemClickListener implements AdapterView.OnItemClickListener {

    final SportResultsFragment owner;

    ResultItemClickListener(SportResultsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long l) {
        // Rows of view type 1 are ignored. Any other row's item is cast to
        // SportOtherCompetitorData, so the adapter must hold that type at those positions.
        if (((Adapter) adapterview.getAdapter()).getItemViewType(position) != 1) {
            CompetitorDetailFragment competitordetailfragment = SportStatisticsFragment
                    .newInstance(owner.actionBarInitData, owner.sportType, owner.eventDetails.getEventData(),
                            (SportOtherCompetitorData) ((Adapter) adapterview.getAdapter()).getItem(position),
                            owner.medalEventFlag);
            if (AppUtils.isTablet(owner.getActivity())) {
                owner.showInnerFragmentInParent(competitordetailfragment);
            } else {
                owner.replaceContentFragment(competitordetailfragment, true);
            }
        }
    }
}
