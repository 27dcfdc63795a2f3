/*
 * Shows luge results as a list. When event data arrives, buildContent adds a legend once, sets a
 * click listener that opens competitor statistics, and installs a ResultsAdapter over the
 * competitors. The event title's unit code chooses the legend mode, and whether the event is
 * standard chooses the row layout.
 */
package com.sellelin.results.fragments.luge;

import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;

import com.sellelin.results.R;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.EventEntry;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.BaseResultsFragment;
import com.sellelin.results.fragments.base.ResultsAdapter;
import com.sellelin.results.util.ODFTools;

public class SportResultsFragment extends BaseResultsFragment {

    public static BaseResultsFragment newInstance(ActionBarInitData data, SportTypeItem st, ScheduleItem si) {
        SportResultsFragment f = new SportResultsFragment();
        f.setArguments(f.createArguments(data, st, si));
        return f;
    }

    @Override
    protected void buildContent(LayoutInflater layoutinflater, EventEntry eventEntry) {
        String s = ODFTools.getEventUnitCode(eventBaseData.getTitle());
        // flag is true for unit code "01". It is passed inverted to the legend and unchanged to
        // the adapter.
        boolean flag = s.contentEquals("01");
        // The adapter is null only before the first build, so the legend is added once even if
        // buildContent runs again.
        if (rootList.getAdapter() == null) {
            addLegend(rootList, layoutinflater, eventEntry.getEventData(), R.layout.legend_sport_luge_results, !flag);
        }
        // Looked up after the legend is added so the adapter receives the starred hint view.
        // findViewById returns null if the list holds no such view.
        View starLegend = rootList.findViewById(R.id.legendStarredHint);
        rootList.setOnItemClickListener(new ResultItemClickListener(this));
        boolean flag1 = ODFTools.isStandardEvent(eventEntry.getEventData().getTitle());
        int i;
        // Standard events use the command row layout; all others use the individual one.
        if (flag1) {
            i = R.layout.list_item_sport_luge_sub_type_command;
        } else {
            i = R.layout.list_item_sport_luge_sub_type_individual;
        }
        rootList.setAdapter(new ResultsAdapter(getActivity(), eventEntry.getCompetitors(), eventEntry.getEventData()
                .getStatus(), i, eventDetails.expanded, flag, starLegend));
    }

    @Override
    public void onLoaderReset(Loader<LoaderResult<Object>> loader) {
        loader.reset();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logs a screen event each time the fragment starts.
        logFlurryEvent("Сани: результаты");

    }
}
