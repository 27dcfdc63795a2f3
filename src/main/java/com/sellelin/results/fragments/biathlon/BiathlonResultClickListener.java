/*
 * Opens a competitor's biathlon statistics when a results row is tapped. Items of view type 1 are
 * ignored. The tapped item is cast to SportOtherCompetitorData and passed, with the owner's event
 * data and medal flag, to BiathlonStatisticsFragment. The flag given at construction decides
 * whether the detail opens in the parent's inner pane or replaces the current content.
 */
package com.sellelin.results.fragments.biathlon;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.fragments.base.CompetitorDetailFragment;

class BiathlonResultClickListener implements AdapterView.OnItemClickListener {

    /**
     * BiathlonResultsFragment passes AppUtils.isTablet here, so on tablets details open beside the
     * list through showInnerFragmentInParent.
     */
    private final boolean pushToStack;
    final BiathlonResultsFragment owner;

    BiathlonResultClickListener(BiathlonResultsFragment owner, boolean pushToStack) {
        this.owner = owner;
        this.pushToStack = pushToStack;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
    	Adapter adapter = adapterView.getAdapter();
    	// Returning here means the cast to SportOtherCompetitorData below only runs for view types
    	// other than 1.
    	if (adapter.getItemViewType(pos) == 1) {
    		return;
    	}
        // The owner's package-private fields are read at click time, so the detail uses whatever
        // event details are loaded at that moment.
        CompetitorDetailFragment details = BiathlonStatisticsFragment.newInstance(owner.actionBarInitData, owner.sportType, owner.eventDetails.getEventData(), (SportOtherCompetitorData) adapter.getItem(pos), owner.medalEventFlag);
        if (pushToStack) {
            owner.showInnerFragmentInParent(details);
        } else {
            // true adds the replacement to the back stack, so back returns to the results list.
            owner.replaceContentFragment(details, true);
        }
    }
}
