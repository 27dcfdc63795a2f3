/*
 * Click handler for alpine skiing result rows. For a clicked row it builds a competitor statistics
 * fragment from the owning results fragment's current state. On tablets the new fragment is shown
 * inside the parent; on other devices it replaces the content. Rows whose view type is 1 are
 * ignored.
 */
package com.sellelin.results.fragments.tabs;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.fragments.base.CompetitorDetailFragment;
import com.sellelin.results.util.AppUtils;

class AlpineSkiingItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Keeps the owning fragment rather than copies of its fields, so actionBarInitData, sportType,
	 * eventDetails and medalEventFlag are read at click time, not when the listener is created.
	 */
	final AlpineSkiingResultsFragment fragment;

	AlpineSkiingItemClickListener(AlpineSkiingResultsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int viewType = ((Adapter) parent.getAdapter()).getItemViewType(position);
		// Rows of view type 1 do nothing. The item of any other view type is cast to
		// SportOtherCompetitorData, so the adapter must only put competitor data in those rows.
		if (viewType != 1) {
			CompetitorDetailFragment innerFragment = AlpineSkiingStatisticFragment.newInstance(
				fragment.actionBarInitData, fragment.sportType, fragment.eventDetails.getEventData(),
				(SportOtherCompetitorData) ((Adapter) parent.getAdapter()).getItem(position), fragment.medalEventFlag);
			if (AppUtils.isTablet(fragment.getActivity())) {
				fragment.showInnerFragmentInParent(innerFragment);
			} else {
				fragment.replaceContentFragment(innerFragment, true);
			}
		}
	}

}
