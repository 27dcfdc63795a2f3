/*
 * Shows the results list for one combined event. Each time buildContent runs, it puts a new click
 * listener and a new ResultsAdapter on rootList. Both the row layout and the kind of detail screen
 * opened come from the event title.
 */
package com.sellelin.results.fragments.combined;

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

public class CombinedResultsFragment extends BaseResultsFragment {

    public static BaseResultsFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportType, ScheduleItem scheduleItem) {
        final CombinedResultsFragment fragment = new CombinedResultsFragment();
        fragment.setArguments(fragment.createArguments(actionBarInitData, sportType, scheduleItem));
        return fragment;
    }

    @Override
    protected void buildContent(LayoutInflater layoutInflater, EventEntry eventEntry) {
        // rootList has no adapter only before the first build, so the legend is added once even
        // when the content is rebuilt.
        if (rootList.getAdapter() == null) {
            addLegend(rootList, layoutInflater, eventEntry.getEventData(), R.layout.legend_sport_combined_results);
        }

        // The listener is replaced on every build so that its team-or-individual choice follows
        // the current event title; phase code A sends taps to the team detail screen.
        boolean commandEvent = ODFTools.getEventPhaseCode(eventEntry.getEventData().getTitle()).contentEquals("A");
        rootList.setOnItemClickListener(new CombinedItemClickListener(this, commandEvent));

        // Standard events use the command row layout; all other events use the individual row
        // layout.
        boolean standardEvent = ODFTools.isStandardEvent(eventEntry.getEventData().getTitle());
        rootList.setAdapter(new ResultsAdapter(
                getActivity(),
                eventEntry.getCompetitors(),
                eventEntry.getEventData().getStatus(),
                standardEvent ? R.layout.list_item_sport_combined_sub_type_command : R.layout.list_item_sport_combined_sub_type_individual
        ));
    }

    @Override
    public void onLoaderReset(Loader<LoaderResult<Object>> settingsLoader) {
        settingsLoader.reset();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logs an analytics event with this screen's label each time the fragment starts.
        logFlurryEvent("Двоеборье: результаты");
    }
}
