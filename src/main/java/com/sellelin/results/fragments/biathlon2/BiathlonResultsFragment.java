/*
 * Biathlon results list. Its factory builds the standard results arguments for a schedule item.
 * buildContent adds the legend on the first build, sets a click listener that opens competitor
 * details, and installs a fresh BiathlonResultsAdapter over the entry's competitors using the
 * event status. On tablets, taps show details inside the parent; on phones, they replace the
 * content.
 */
package com.sellelin.results.fragments.biathlon2;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;

import com.sellelin.results.R;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.EventEntry;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.BaseResultsFragment;
import com.sellelin.results.util.AppUtils;

public class BiathlonResultsFragment extends BaseResultsFragment {

	public static BaseResultsFragment newInstance(ActionBarInitData actionBar, SportTypeItem sportType, ScheduleItem sportGamesScheduleTableGroup) {
		BiathlonResultsFragment fragment = new BiathlonResultsFragment();
		
		final Bundle bundle = fragment.createArguments(actionBar, sportType, sportGamesScheduleTableGroup);
		
		fragment.setArguments(bundle);
		return fragment;
	}
	
	public BiathlonResultsFragment() {
	}

	/**
	 * shortMode is passed straight to the base fragment.
	 */
	public BiathlonResultsFragment(int shortMode) {
		super(shortMode);
	}

	@Override
	protected void buildContent(LayoutInflater inflater, EventEntry entry) {
		boolean isTablet = AppUtils.isTablet(getActivity());
		
		// The legend is added only while the list has no adapter yet, that is, on the first build.
		// Later builds therefore do not add a second legend.
		if (rootList.getAdapter() == null) {
			addLegend(rootList, inflater, entry.getEventData(),
					R.layout.legend_sport_biathlon_results);
		}
		// isTablet becomes the listener's asDetail flag. Tablets show details in the parent, and
		// phones replace the content with a back stack entry.
		rootList.setOnItemClickListener(new BiathlonItemClickListener(this, isTablet));

		// A new adapter is set on every build, so the list always reflects this entry's
		// competitors and status.
		rootList.setAdapter(new BiathlonResultsAdapter(getActivity(), entry.getCompetitors(), 
				entry.getEventData().getStatus(),
				R.layout.list_item_para_sport_biathlon_individual_results_table));
	}

	@Override
	public void onLoaderReset(Loader<LoaderResult<Object>> loader) {
		// Resetting the loader itself is the only cleanup done.
		loader.reset();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Sends the results analytics event on every start.
		logFlurryEvent("Биатлон: результаты");
	}

}
