/*
 * Shows the results list for a bobsleigh event. buildContent treats unit code "01" in the event
 * title as statistic mode. It adds the legend once, installs ItemClickListener so a tapped row
 * opens a competitor card, and binds a ResultsAdapter over the event's competitors. onStart logs
 * an analytics event.
 */
package com.sellelin.results.fragments.bobsleigh;

import android.os.Bundle;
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
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.ODFTools;

public class BobsleighResultsFragment extends BaseResultsFragment {

    public BobsleighResultsFragment() {
        super();
    }

    /**
     * The favourite type is handed straight to the base constructor.
     */
    public BobsleighResultsFragment(int virtualFavouriteType) {
        super(virtualFavouriteType);
    }

    public static BaseResultsFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportTypeItem, ScheduleItem scheduleItem) {
        BobsleighResultsFragment fragment = new BobsleighResultsFragment();
        Bundle arguments = fragment.createArguments(actionBarInitData, sportTypeItem, scheduleItem);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void buildContent(LayoutInflater inflater, EventEntry event) {
        // On tablets the competitor card is shown inside the parent instead of replacing the
        // content.
        boolean inDialogMode = AppUtils.isTablet(getActivity());
        final boolean isStatisticMode = ODFTools.getEventUnitCode(eventBaseData.getTitle()).contentEquals("01");

        // The adapter is null only on the first build, so the legend is added once even when
        // content is rebuilt. Its last argument is the inverse of statistic mode.
        if (rootList.getAdapter() == null) {
            addLegend(rootList, inflater, event.getEventData(), R.layout.legend_sport_bobsleigh_results, !isStatisticMode);
        }

        // The hint view lives in the legend, so it is looked up after the legend is added and then
        // handed to the adapter.
        final View legendStarredHint = rootList.findViewById(R.id.legendStarredHint);

        // A new listener and adapter are installed on every build, replacing the previous ones.
        rootList.setOnItemClickListener(new ItemClickListener(this, inDialogMode));

        rootList.setAdapter(new ResultsAdapter(getActivity(), event.getCompetitors(), event.getEventData().getStatus(),
                R.layout.list_item_sport_bobsleight_command_results_table, eventDetails.expanded, isStatisticMode, legendStarredHint));
    }

    @Override
    public void onLoaderReset(Loader<LoaderResult<Object>> loaderResultLoader) {
        // Resets the loader passed in.
        loaderResultLoader.reset();
    }

    @Override
    public void onStart() {
        super.onStart();
        logFlurryEvent("Бобслей: результаты");
    }

}
