/*
 * Opens the competitor detail screen when a result row is tapped, built from the owning fragment's
 * action bar data, sport type, event data and medal flag. On tablets it is shown inside the parent
 * fragment, and on phones it replaces the content fragment with the flag set to true.
 */
package com.sellelin.results.fragments.freestyle.statistics;

import android.view.View;
import android.widget.AdapterView;

import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.fragments.base.CompetitorDetailFragment;
import com.sellelin.results.util.AppUtils;

class ResultsItemClickListener implements AdapterView.OnItemClickListener {
    final FreestyleResultsFragment fragment;

    ResultsItemClickListener(FreestyleResultsFragment freestyleResultsFragment) {
        this.fragment = freestyleResultsFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// Rows of view type 1 are skipped; only other rows are read and cast to competitor data.
    	if (parent.getAdapter().getItemViewType(position) != 1) {
    		SportOtherCompetitorData itemData = (SportOtherCompetitorData) parent.getAdapter().getItem(position);

    		// Hidden competitors open nothing, which matches the arrow being hidden for them.
    		if (!itemData.hidden) {
    			CompetitorDetailFragment competitorFragment = FreestyleStatisticsFragment.newInstance(
    					fragment.actionBarInitData,
    					fragment.sportType,
    					fragment.eventDetails.getEventData(),
    					itemData,
    					fragment.medalEventFlag);

    			if (AppUtils.isTablet(fragment.getActivity())) {
    				fragment.showInnerFragmentInParent(competitorFragment);
    			} else {
    				fragment.replaceContentFragment(competitorFragment, true);
    			}
    		}
    	}
    }
}
