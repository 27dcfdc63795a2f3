/*
 * Opens the detail screen for a tapped result row of a SnowboardResultsFragment, and skips rows of
 * view type 1 and competitors marked hidden.
 */
package com.sellelin.results.fragments.snowboard;

import android.view.View;
import android.widget.AdapterView;

import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.fragments.base.CompetitorDetailFragment;
import com.sellelin.results.util.AppUtils;

class ResultsItemClickListener implements AdapterView.OnItemClickListener {
    final SnowboardResultsFragment owner;

    ResultsItemClickListener(SnowboardResultsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int type = parent.getAdapter().getItemViewType(position);
        // rows of view type 1 hold no competitor data
        if (type == 1)
            return;
        SportOtherCompetitorData athleteResult = (SportOtherCompetitorData) parent.getAdapter().getItem(position);
        if (athleteResult.hidden)
            return;

        // The owner's action bar data, sport type, event and medal flag are read at tap time, so
        // they match the fragment's current state rather than its state when the listener was
        // made.
        CompetitorDetailFragment detailFragment = SnowboardStatsFragment.newInstance(owner.actionBarInitData, owner.sportType,
                owner.eventDetails.getEventData(), athleteResult, owner.medalEventFlag);
        boolean tablet = AppUtils.isTablet(owner.getActivity());
        // On tablets the detail is shown inside the parent screen; on phones it replaces the
        // content with animation.
        if (tablet) {
            owner.showInnerFragmentInParent(detailFragment);
        } else {
            owner.replaceContentFragment(detailFragment, true);
        }
    }
}
