/*
 * Results list for one cross-country event. Once the event has loaded, buildContent adds a legend,
 * picks a row layout for team or individual events, and fills the list through ResultsAdapter.
 * Tapping a row goes through ResultItemClickListener, which opens the team or individual detail
 * screen.
 */
package com.sellelin.results.fragments.crosscountry;

import android.support.v4.content.Loader;
import android.view.LayoutInflater;

import com.sellelin.results.R;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.EventEntry;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.BaseResultsFragment;
import com.sellelin.results.fragments.base.ResultsAdapter;
import com.sellelin.results.util.ODFTools;

public class CrossCountryResultsFragment extends BaseResultsFragment {

    public CrossCountryResultsFragment() {
    }

    @Override
    public void onLoaderReset(Loader<LoaderResult<Object>> loader) {
        loader.reset();
    }

    @Override
    protected void buildContent(LayoutInflater inflater, EventEntry eventEntry) {
        // A row counts as a team result when the title is a standard event and its code is not
        // "461". Event 461 therefore uses the team-style row layout but opens the individual
        // detail screen.
        final boolean isTeam = !ODFTools.getEventCode(eventEntry.getEventData().getTitle()).contentEquals("461") && (ODFTools.isStandardEvent(eventEntry.getEventData().getTitle()));
        // The legend is added only while the list has no adapter yet, so building the content
        // again for the same list does not stack a second legend.
        if (rootList.getAdapter() == null) {
            addLegend(rootList, inflater, eventEntry.getEventData(), R.layout.legend_sport_cross_country_results);
        }
        rootList.setOnItemClickListener(new ResultItemClickListener(this, isTeam));

        // The row layout depends only on the standard-event test, with no exception for any event
        // code.
        boolean isCommand = ODFTools.isStandardEvent(eventEntry.getEventData().getTitle());
        int itemLayoutResource = isCommand ? R.layout.list_item_para_sport_cross_country_command_results_table : R.layout
                .list_item_para_sport_cross_country_individual_results_table;

        // A new adapter is created on every build, carrying the event status and the expanded flag
        // so that rows can render the matching state.
        rootList.setAdapter(new ResultsAdapter(getActivity(), eventEntry.getCompetitors(), eventEntry.getEventData().getStatus(), itemLayoutResource,
                eventEntry.expanded));
    }

    /**
     * Passes the reports resource id to the base class; the no-argument constructor passes
     * nothing.
     */
    public CrossCountryResultsFragment(int reportsResId) {
        super(reportsResId);
    }

    public static BaseResultsFragment newInstance(ActionBarInitData data, SportTypeItem item, ScheduleItem scheduleItem) {
        CrossCountryResultsFragment fragment = new CrossCountryResultsFragment();
        fragment.setArguments(fragment.createArguments(data, item, scheduleItem));
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        logFlurryEvent("Лыжные гонки: результаты");
    }
}
