/*
 * Opens the statistics detail for a tapped competitor row in a short track results list. It reads
 * the action bar data, sport type, event data and medal flag from the owning
 * ShortTrackResultsFragment.
 */
package com.sellelin.results.fragments.shorttrack;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.fragments.base.CompetitorDetailFragment;
import com.sellelin.results.util.AppUtils;

class ResultItemClickListener implements AdapterView.OnItemClickListener {
	final ShortTrackResultsFragment owner;
	ResultItemClickListener (ShortTrackResultsFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows whose adapter view type is 1 are ignored. Any other row's item is cast to
		// SportOtherCompetitorData, and a competitor marked hidden opens nothing.
		if (((Adapter)parent.getAdapter ()).getItemViewType (position)
				!= 1) {
			SportOtherCompetitorData competitor = (SportOtherCompetitorData)((Adapter)
					parent.getAdapter()).getItem(position);
			
			if (!competitor.hidden) {
			CompetitorDetailFragment f = ShortTrackStatisticFragment.newInstance (owner.actionBarInitData,
					owner.sportType,
					owner.eventDetails.getEventData (),
					competitor, owner.medalEventFlag);
			
			// On tablets the detail is shown inside the parent fragment; on phones it replaces the
			// content and adds a back-stack entry, so Back returns to the results list.
			if (AppUtils.isTablet (owner.getActivity ())) {
				owner.showInnerFragmentInParent (f);
			} else {
				owner.replaceContentFragment (f, true);
			}
			}
		}
	}

}
