/*
 * Builds the results list for one snowboard competition. buildContent takes the discipline and
 * phase from the event title, adds the legend once, sets up the starred best-try hint and installs
 * the row click listener. It then picks one of three adapters: two-run, pair or individual.
 * onStart records an analytics event.
 */
package com.sellelin.results.fragments.snowboard;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.EventEntry;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.BaseResultsFragment;
import com.sellelin.results.util.ODFTools;
import com.sellelin.results.util.PhaseType;
import com.sellelin.results.util.SnowboardEvent;

public class SnowboardResultsFragment extends BaseResultsFragment {

    public static BaseResultsFragment newInstance(ActionBarInitData actionBarInitData,
                                                  SportTypeItem aSportType, ScheduleItem competition) {
        SnowboardResultsFragment result = new SnowboardResultsFragment();
        result.setArguments(result.createArguments(actionBarInitData, aSportType, competition));
        return result;
    }

    @Override
    protected void buildContent(LayoutInflater inflater, EventEntry result) {
        boolean highlighted = result.highlighted;
        SnowboardEvent event = ODFTools.getSnowboardType(result.getEventData().getTitle());

        // The legend is added only while the list has no adapter, and every build sets one at its
        // end, so a later rebuild does not add the legend again.
        if (rootList.getAdapter() == null) {
            addLegend(rootList, inflater, result.getEventData(), R.layout.legend_sport_snowboard_results, highlighted);
        }
        // The hint may be missing from the legend; then this block is skipped and the two-run
        // adapter receives null as its hint view.
        View starredHint = rootList.findViewById(R.id.legendStarredHint);
        if (starredHint != null) {
            starredHint.setVisibility(highlighted ? View.VISIBLE : View.GONE);
            TextView tvHint = (TextView) starredHint.findViewById(R.id.textBestTry);
            if (tvHint != null) {
                if (event == SnowboardEvent.SNOWBOARD_CROSS) {
                    tvHint.setText(R.string.legend_hint_best_try_time);
                } else {
                    tvHint.setText(R.string.legend_hint_best_try_score);
                }
            }
        }
        // Each build installs a new listener, which replaces the previous one.
        rootList.setOnItemClickListener(new ResultsItemClickListener(this));

        PhaseType phase = ODFTools.getEventPhase(result.getEventData().getTitle());

        // parallel events are listed in pairs except in qualification and finals
        boolean pairEvent = (event == SnowboardEvent.PARALLEL_SLALOM || event == SnowboardEvent.PARALLEL_GIANT_SLALOM)
                && phase != PhaseType.QUALIFICATION
                && phase != PhaseType.FINALS;

        // Order matters because highlighted is checked before pairEvent: a parallel slalom round
        // that is neither qualification nor finals still uses the two-run adapter when the entry
        // is highlighted.
        if (event == SnowboardEvent.HALFPIPE || event == SnowboardEvent.SLOPESTYLE || highlighted) {
            rootList.setAdapter(new TwoRunResultsAdapter(getActivity(), result.getCompetitors(),
                    result.getEventData().getStatus(), R.layout.list_item_sport_snowboard_sub_type_individual_two_run,
                    result.expanded, highlighted, starredHint));
        } else if (pairEvent) {
            rootList.setAdapter(new PairResultsAdapter(getActivity(), result.getCompetitors(),
                    result.getEventData().getStatus(), R.layout.list_item_sport_snowboard_sub_type_pair, result.expanded));
        } else {
            rootList.setAdapter(new IndividualResultsAdapter(getActivity(), result.getCompetitors(),
                    result.getEventData().getStatus(), R.layout.list_item_sport_snowboard_sub_type_individual, result.expanded));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        logFlurryEvent("Сноуборд: результаты");
    }
}
