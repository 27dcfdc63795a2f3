/*
 * Routes a tap on a speed skating results list row to a competitor detail screen. The list
 * fragment builds this listener with two flags. The listener reads the tapped competitor from the
 * adapter, picks one of three detail fragment types from those flags, and opens it through the
 * list fragment. The list fragment also supplies the action bar data, sport type, event data and
 * medal flag.
 */
package com.sellelin.results.fragments.other;

import android.view.View;
import android.widget.AdapterView;

import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.fragments.base.CompetitorDetailFragment;
import com.sellelin.results.util.AppUtils;

/**
 * Keeps a reference to the owning list fragment and reads its fields at tap time, not at
 * construction, so it sees the fragment's current event details.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final SpeedSkatingListFragment listFragment;
    private final boolean useRunLayout;
    private final boolean notTypeTwo;

    /**
     * SpeedSkatingListFragment passes its isPursuit flag as useRunLayout and its isRun flag, true
     * unless the unit code is "02", as the third argument.
     */
    ItemClickListener(SpeedSkatingListFragment listFragment, boolean useRunLayout, boolean isRun) {
        this.listFragment = listFragment;
        this.useRunLayout = useRunLayout;
        this.notTypeTwo = isRun;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // view type 1 is a header row
        if (parent.getAdapter().getItemViewType(position) == 1) {
            return;
        }
        // Every row that is not view type 1 is assumed to hold a SportOtherCompetitorData.
        SportOtherCompetitorData competitorData = (SportOtherCompetitorData) parent.getAdapter().getItem(position);

        // Taps on hidden competitors do nothing.
        if (!competitorData.hidden) {
            CompetitorDetailFragment fragment;
            // The pursuit flag wins; otherwise notTypeTwo picks the first-run view. For example, a
            // unit code of "02" makes notTypeTwo false, which opens the runs view.
            if (useRunLayout) {
                fragment = SpeedSkatingPursuitFragment.newInstance(listFragment.actionBarInitData, listFragment.sportType, listFragment.eventDetails.getEventData(), competitorData, listFragment.medalEventFlag);
            } else {
                if (notTypeTwo) {
                    fragment = SpeedSkatingFirstRunFragment.newInstance(listFragment.actionBarInitData, listFragment.sportType, listFragment.eventDetails.getEventData(), competitorData, listFragment.medalEventFlag);
                } else {
                    fragment = SpeedSkatingRunsFragment.newInstance(listFragment.actionBarInitData, listFragment.sportType, listFragment.eventDetails.getEventData(), competitorData, listFragment.medalEventFlag);

                }
            }

            // On tablets the detail goes into the list fragment's inner pane; on phones it
            // replaces the content, and true is passed as that method's hideCurrent flag.
            if (AppUtils.isTablet(listFragment.getActivity())) {
                listFragment.showInnerFragmentInParent(fragment);
            } else {
                listFragment.replaceContentFragment(fragment, true);
            }

        }
    }
}
