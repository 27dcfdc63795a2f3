/*
 * Opens a detail screen for a tapped competitor in a biathlon results list. It builds a
 * BiathlonAthleteStatsFragment from the tapped adapter item and from fields of the owning results
 * fragment, then either shows it inside the parent or replaces the content with a back stack
 * entry.
 */
package com.sellelin.results.fragments.biathlon2;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.fragments.base.CompetitorDetailFragment;

class BiathlonItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Supplies the action bar data, sport type, event data and medal flag used to build each
	 * detail fragment.
	 */
	final BiathlonResultsFragment results;
	/**
	 * BiathlonResultsFragment passes true on tablets.
	 */
	private final boolean asDetail;
	
	BiathlonItemClickListener(BiathlonResultsFragment results, boolean asDetail) {
		this.results = results;
		this.asDetail = asDetail;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		Adapter adapter = parent.getAdapter();
		// The adapter must hold SportOtherCompetitorData items, because the item is cast directly.
		final SportOtherCompetitorData competitorData = (SportOtherCompetitorData) adapter.getItem(position);
		// The results fragment's medalEventFlag becomes the detail fragment's detailMode.
		CompetitorDetailFragment fr = BiathlonAthleteStatsFragment.newInstance(results.actionBarInitData, results.sportType, results.eventDetails.getEventData(), competitorData, results.medalEventFlag);
		// In detail mode the fragment is shown inside the parent. Otherwise it replaces the
		// content and is added to the back stack, so Back returns to the list.
		if (asDetail) {
			results.showInnerFragmentInParent(fr);
		} else {
			results.replaceContentFragment(fr, true);
		}
	}
}
