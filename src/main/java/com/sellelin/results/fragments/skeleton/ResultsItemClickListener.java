/*
 * Opens the competitor detail screen when a row in the results list is tapped. Rows whose adapter
 * view type is 1 are ignored. Any other row's item is passed, together with the owning fragment's
 * action bar data, sport type, event data and medal flag, to
 * SkeletonStatisticsFragment.newInstance. On tablets the new fragment is shown inside the parent;
 * otherwise it replaces the content and is added to the back stack.
 */
package com.sellelin.results.fragments.skeleton;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.fragments.base.CompetitorDetailFragment;
import com.sellelin.results.util.AppUtils;

class ResultsItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The listener reads its arguments from this fragment's fields when the tap happens, so it
     * sees the fragment's current state.
     */
    final SkeletonResultsListFragment fragment;
    ResultsItemClickListener(SkeletonResultsListFragment res) {
        fragment = res;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        if (adapter.getItemViewType(position) != 1) {
            // The cast requires that every row not of view type 1 holds a
            // SportOtherCompetitorData.
            SportOtherCompetitorData item = (SportOtherCompetitorData) adapter.getItem(position);

            CompetitorDetailFragment f = SkeletonStatisticsFragment.newInstance(
                    fragment.actionBarInitData,
                    fragment.sportType,
                    fragment.eventDetails.getEventData(),
                    item,
                    fragment.medalEventFlag);

            if (AppUtils.isTablet(fragment.getActivity())) {
                fragment.showInnerFragmentInParent(f);
            } else {
                fragment.replaceContentFragment(f, true);
            }
        }
    }
};
