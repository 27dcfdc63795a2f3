/*
 * Builds the results list for one freestyle event. It adds a legend once and shows the starred
 * hint only when the entry is highlighted. It picks an adapter and row layout from the event type
 * parsed from the title, and sends row clicks to ResultsItemClickListener. Two-run events get
 * SnowboardCompetitorAdapter, which also fills the legend hint, and the rest get
 * FreestyleCompetitorAdapter with a ski cross or acrobatic layout.
 */
package com.sellelin.results.fragments.freestyle.statistics;

import android.view.LayoutInflater;
import android.view.View;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.EventEntry;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.BaseResultsFragment;
import com.sellelin.results.util.FreestyleEvent;
import com.sellelin.results.util.ODFTools;

public class FreestyleResultsFragment extends BaseResultsFragment {

    public static BaseResultsFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportType, ScheduleItem scheduleItem) {
        FreestyleResultsFragment fragment = new FreestyleResultsFragment();
        fragment.setArguments(fragment.createArguments(actionBarInitData, sportType, scheduleItem));
        return fragment;
    }

    @Override
    protected void buildContent(LayoutInflater inflater, EventEntry eventEntry) {

        boolean hasHighlighted = eventEntry.highlighted;

        // A null adapter means the list is being built for the first time; checking it keeps a
        // rebuild from adding a second legend.
        if (rootList.getAdapter() == null) {
            addLegend(rootList, inflater, eventEntry.getEventData(), R.layout.legend_sport_freestyle_results,
                    hasHighlighted);
        }

        // Searched inside the list because the legend was added there; null when the legend layout
        // has no such view, in which case the toggle is skipped.
        View legendStarredHint = rootList.findViewById(R.id.legendStarredHint);
        if (legendStarredHint != null) {
            legendStarredHint.setVisibility(hasHighlighted ? View.VISIBLE : View.GONE);
        }

        rootList.setOnItemClickListener(new ResultsItemClickListener(this));

        FreestyleEvent freestyleType = ODFTools.getFreestyleType(eventEntry.getEventData().getTitle());

        // Ski halfpipe and slopestyle use the two-run row, and the hint view is handed to the
        // adapter so rows can fill it.
        if (freestyleType == FreestyleEvent.SKI_HALFPIPE || freestyleType == FreestyleEvent.SLOPESTYLE) {
            rootList.setAdapter(new SnowboardCompetitorAdapter(getActivity(), eventEntry.getCompetitors(),
                    eventEntry.getEventData().getStatus(), R.layout.list_item_sport_snowboard_sub_type_individual_two_run,
                    eventEntry.expanded, hasHighlighted, legendStarredHint));
        } else {

            // The acrobatic table is the default layout; only ski cross swaps it for its own row.
            int layoutRes = R.layout.list_item_sport_freestyle_acrobatic_results_table;
            if (freestyleType == FreestyleEvent.SKI_CROSS) {
                layoutRes = R.layout.list_item_sport_freestyle_sub_type_ski_cross_results;
            }
            rootList.setAdapter(new FreestyleCompetitorAdapter(getActivity(), eventEntry.getCompetitors(),
                    eventEntry.getEventData().getStatus(), layoutRes, eventEntry.expanded));
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        logFlurryEvent("Фристайл: результаты");
    }
}
