/*
 * Opens the team statistics detail when a row of the team standings list is tapped. It takes the
 * competitor from the list's adapter at the tapped position and builds a TeamStatsFragment from
 * the standings fragment's action bar data, sport type, event data and finals flag. On tablets the
 * new fragment replaces the tablet content frame; on phones it replaces the main content.
 */
package com.sellelin.results.fragments.figureskating;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.sellelin.results.R;
import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.fragments.base.CompetitorDetailFragment;
import com.sellelin.results.util.AppUtils;

class TeamItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * The standings fragment's package-private fields are read at click time, so the detail gets
	 * whatever values they hold when the tap happens.
	 */
	final TeamStandingsFragment fragment;
	
	TeamItemClickListener(TeamStandingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position counts header rows. With headers present, the list's adapter is a
		// HeaderViewListAdapter, which shifts the position past the headers before returning the
		// competitor.
		Adapter adapter = ((AdapterView<?>) parent).getAdapter();
		SportOtherCompetitorData data = (SportOtherCompetitorData) adapter.getItem(position);

		final CompetitorDetailFragment nextFragment = TeamStatsFragment.newInstance(fragment.actionBarInitData,
				fragment.sportType, fragment.eventData, data, fragment.finals);
		
		if (AppUtils.isTablet(fragment.getActivity())) {
			fragment.replaceFragmentOptionalBack(nextFragment, R.id.frameTabletContent, true);
		} else {
			fragment.replaceContentFragment(nextFragment, true);
		}
	}
}
