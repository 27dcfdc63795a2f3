/*
 * Shows one biathlon event's results list. buildContent is an override called with the loaded
 * EventEntry. It adds the legend on the first build, installs a click listener that opens
 * competitor statistics, picks the team or individual row layout from the event title, and sets a
 * new BiathlonResultsAdapter over the competitors. onStart logs a screen event.
 */
package com.sellelin.results.fragments.biathlon;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;

import com.sellelin.results.R;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.EventEntry;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.fragments.base.BaseResultsFragment;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.ODFTools;

public class BiathlonResultsFragment extends BaseResultsFragment {

	public BiathlonResultsFragment() {
	}
    
    public BiathlonResultsFragment(int layoutId) {
        super(layoutId);
    }

    public static BaseResultsFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportType, ScheduleItem scheduleItem) {
    	BiathlonResultsFragment f = new BiathlonResultsFragment();
     	// createArguments comes from BaseResultsFragment and bundles the three inputs the base
     	// class reads back.
     	Bundle args = f.createArguments(actionBarInitData, sportType, scheduleItem);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void buildContent(LayoutInflater layoutInflater, EventEntry eventEntry) {
        final boolean withDetails = AppUtils.isTablet(getActivity());
        // The legend is added only while no adapter is set, that is on the first build, so later
        // rebuilds do not add it again.
        if (rootList.getAdapter() == null) {
            addLegend(rootList, layoutInflater, eventEntry.getEventData(), R.layout.legend_sport_biathlon_results);
        }
        // On tablets withDetails is true, and the listener shows details in the inner pane instead
        // of replacing this fragment.
        rootList.setOnItemClickListener(new BiathlonResultClickListener(this, withDetails));
        boolean isStandardEvent = ODFTools.isStandardEvent(eventEntry.getEventData().getTitle());
        // Standard events use the team ("command") table layout and others the individual one. The
        // same ODFTools test in BiathlonStatisticsFragment decides whether competitor details hold
        // an "athlete" array.
        int resultLayoutId = isStandardEvent  ? R.layout.list_item_sport_biathlon_command_results_table : R.layout.list_item_sport_biathlon_individual_results_table;
        // A fresh adapter is set on every build, so the list always reflects the competitors and
        // status of the latest EventEntry.
        rootList.setAdapter(new BiathlonResultsAdapter(getActivity(), eventEntry.getCompetitors(), eventEntry.getEventData().getStatus(), resultLayoutId));
     }
    
    @Override
	public void onLoaderReset(Loader<LoaderResult<Object>> arg0) {
		arg0.reset();
	}
    
    @Override
	public void onStart() {
		super.onStart();
		
		logFlurryEvent("Биатлон: результаты");
	}
}
