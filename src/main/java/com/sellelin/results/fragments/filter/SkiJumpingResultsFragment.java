/*
 * Results list for one ski jumping event. buildContent works out from the event title whether this
 * is a team event and which event unit it covers, and treats unit "02" as the pre-final stage. It
 * then fills rootList with a ResultsAdapter, using the team or individual row layout. Each build
 * also installs an ItemClickListener, so tapping a competitor opens the matching detail screen.
 */
package com.sellelin.results.fragments.filter;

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

public class SkiJumpingResultsFragment extends BaseResultsFragment {

    public SkiJumpingResultsFragment() {
        super();
    }

    public SkiJumpingResultsFragment(int layoutId) {
        super(layoutId);
    }

    public static BaseResultsFragment newInstance(final ActionBarInitData actionBarInitData, final SportTypeItem sportTypeItem, final ScheduleItem scheduleItem) {
        final SkiJumpingResultsFragment fragment = new SkiJumpingResultsFragment();
        fragment.setArguments(fragment.createArguments(actionBarInitData, sportTypeItem, scheduleItem));
        return fragment;
    }

    @Override
    protected void buildContent(final LayoutInflater layoutInflater, final EventEntry event) {

        final boolean teamEvent = ODFTools.isStandardEvent(event.getEventData().getTitle());
        final String eventUnitCode = ODFTools.getEventUnitCode(event.getEventData().getTitle());
        final boolean preFinal = eventUnitCode.contentEquals("02");

        // The legend is added only on the first build, while the list has no adapter yet, so a
        // later rebuild does not add a second legend.
        if (rootList.getAdapter() == null) {
            addLegend(rootList, layoutInflater, event.getEventData(), R.layout.legend_sport_ski_jumping_results, preFinal);
        }

        // Looked up inside the list after the legend is in place, then handed to the adapter.
        final View starredHint = rootList.findViewById(R.id.legendStarredHint);
        rootList.setOnItemClickListener(new ItemClickListener(this, preFinal));
        // Team events use the command row layout and individual events the individual one. A new
        // adapter is built on every call and replaces the previous one.
        final ResultsAdapter resultsAdapter = new ResultsAdapter(getActivity(), event.getCompetitors(),
                event.getEventData().getStatus(), teamEvent ? R.layout.list_item_sport_ski_jumping_results_table_command : R.layout.list_item_sport_ski_jumping_results_table_individual,
                event.expanded, !preFinal, starredHint);
        rootList.setAdapter(resultsAdapter);
    }

    @Override
    public void onLoaderReset(Loader<LoaderResult<Object>> loader) {
        loader.reset();
    }

    @Override
    public void onStart() {
        super.onStart();

        logFlurryEvent("\u041f\u0440\u044b\u0436\u043a\u0438 \u0441 \u0442\u0440\u0430\u043c\u043f\u043b\u0438\u043d\u0430: \u0440\u0435\u0437\u0443\u043b\u044c\u0442\u0430\u0442\u044b");
    }
}
