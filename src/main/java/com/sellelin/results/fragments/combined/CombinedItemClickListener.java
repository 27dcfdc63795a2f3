/*
 * Handles clicks on the combined-event results list. Tapping a competitor row opens that
 * competitor's detail screen, as either the team or the individual variant depending on a flag
 * fixed at construction. On tablets the screen is shown inside the owner; on phones it replaces
 * the content.
 */
package com.sellelin.results.fragments.combined;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.fragments.base.CompetitorDetailFragment;
import com.sellelin.results.util.AppUtils;

class CombinedItemClickListener implements AdapterView.OnItemClickListener {

    private final CombinedResultsFragment owner;
    /**
     * Set by CombinedResultsFragment when the event's phase code is A; true selects
     * CommandStatsFragment, false selects IndividualStatsFragment.
     */
    private final boolean commandMode;

    CombinedItemClickListener(CombinedResultsFragment owner, boolean commandMode) {
        this.owner = owner;
        this.commandMode = commandMode;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int adapterViewType = ((Adapter) parent.getAdapter()).getItemViewType(position);
        // Rows with adapter view type 1 ignore taps. Every other row's item is cast to
        // SportOtherCompetitorData, so those rows must hold competitor data.
        if (adapterViewType != 1) {

            CompetitorDetailFragment fragment;
            if (commandMode) {
                fragment = CommandStatsFragment.newInstance(
                        owner.actionBarInitData,
                        owner.sportType,
                        owner.eventDetails.getEventData(),
                        (SportOtherCompetitorData) ((Adapter) parent.getAdapter()).getItem(position),
                        owner.medalEventFlag
                );
            } else {
                fragment = IndividualStatsFragment.newInstance(
                        owner.actionBarInitData,
                        owner.sportType,
                        owner.eventDetails.getEventData(),
                        (SportOtherCompetitorData) ((Adapter) parent.getAdapter()).getItem(position),
                        owner.medalEventFlag
                );
            }

            if (AppUtils.isTablet(owner.getActivity())) {
                owner.showInnerFragmentInParent(fragment);
            } else {
                owner.replaceContentFragment(fragment, true);
            }
        }
    }
}
