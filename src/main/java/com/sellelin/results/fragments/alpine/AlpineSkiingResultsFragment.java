/*
 * Builds the alpine skiing results list for one event entry and sends row taps to a competitor
 * statistics screen. buildContent checks whether the first course config item matches the phase
 * and unit encoded in the event title. It uses that check to show or hide the starred legend hint,
 * and passes it, together with the event-code-190 test, into a new AlpineSkiingResultsAdapter.
 */
package com.sellelin.results.fragments.alpine;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;

import com.sellelin.results.R;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.EventEntry;
import com.sellelin.results.entity.SportAlpineSkiingCourseConfigItem;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.BaseResultsFragment;
import com.sellelin.results.util.ODFTools;

public class AlpineSkiingResultsFragment extends BaseResultsFragment {

    public AlpineSkiingResultsFragment() {}

    public AlpineSkiingResultsFragment(int layoutId) {
        super(layoutId);
    }

    public static BaseResultsFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportType, ScheduleItem game) {
        AlpineSkiingResultsFragment fragment = new AlpineSkiingResultsFragment();
        Bundle args = fragment.createArguments(actionBarInitData, sportType, game);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void buildContent(LayoutInflater inflater, EventEntry entry) {

        // For event code 190 the course check is skipped and correctInFirst stays true.
        boolean is190 = !ODFTools.getEventCode(entry.getEventData().getTitle()).contentEquals("190") ? false : true;
        boolean correctInFirst = true;
        if (!is190) {
            SportAlpineSkiingCourseConfigItem[]  items = (SportAlpineSkiingCourseConfigItem[])entry.getEventData().getItems();
            if (items != null && items.length > 0) {
                // Phase and unit are joined as text, e.g. phase 3 with unit 01 gives 301, which
                // must equal the title's phase code followed by its unit code.
                String intCode = String.valueOf(items[0].phase) + items[0].eventUnit;
                String fullCode = ODFTools.getEventPhaseCode(entry.getEventData().getTitle()) + ODFTools.getEventUnitCode(entry.getEventData().getTitle());
                correctInFirst = fullCode.contentEquals(intCode) ? true : false;
            }
        }

        // The legend is added only on the first build, while the list has no adapter yet, so later
        // rebuilds don't stack a second legend header.
        if (rootList.getAdapter() == null) {
            addLegend(rootList, inflater, entry.getEventData(), R.layout.legend_sport_alpine_skiing_results, !correctInFirst);
        }

        View starredHintView = rootList.findViewById(R.id.legendStarredHint);

        if (starredHintView != null) {
            starredHintView.setVisibility(correctInFirst ? View.GONE : View.VISIBLE);
        }

        rootList.setOnItemClickListener(new ResultsItemClickListener(this));
        // correctInFirst goes in as highlighted and is190 as starredHint, so for event 190 the
        // adapter always hides the starred icon.
        rootList.setAdapter(new AlpineSkiingResultsAdapter(getActivity(), entry.getCompetitors(), entry.getEventData().getStatus(), R.layout.list_item_para_sport_alpine_skiing_results_table, entry.expanded, correctInFirst, starredHintView, is190));
    }

    @Override
    public void onLoaderReset(Loader<LoaderResult<Object>> loader) {
        loader.reset();
    }

    @Override
    public void onStart() {
        super.onStart();
        logFlurryEvent("Горные лыжи: результаты");
    }
}
