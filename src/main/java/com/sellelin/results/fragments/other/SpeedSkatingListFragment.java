/*
 * Results list for one speed skating event. buildContent uses the event title, through ODFTools,
 * to decide between the pursuit and individual layouts and whether the event is a run. It then
 * adds a legend once, adds a team header row for pursuits, installs an ItemClickListener and sets
 * the adapter. The same two flags drive both the adapter choice here and the detail screen chosen
 * by ItemClickListener.
 */
package com.sellelin.results.fragments.other;

import android.support.v4.content.Loader;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellelin.results.R;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.EventEntry;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.BaseResultsFragment;
import com.sellelin.results.fragments.base.ResultsAdapter;
import com.sellelin.results.util.ODFTools;
import com.sellelin.results.util.PhaseType;

public class SpeedSkatingListFragment extends BaseResultsFragment {
    /**
     * The no-argument constructor lets the framework recreate the fragment; arguments come from
     * newInstance.
     */
    public SpeedSkatingListFragment() {
    }

    public SpeedSkatingListFragment(int scheduleLayoutRes) {
        super(scheduleLayoutRes);
    }

    public static BaseResultsFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportTypeItem, ScheduleItem eventEntry) {
        SpeedSkatingListFragment fragment = new SpeedSkatingListFragment();
        fragment.setArguments(fragment.createArguments(actionBarInitData, sportTypeItem, eventEntry));
        return fragment;
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5 px.
        return (int) ((dp * displayMetrics.density) + 0.5f);
    }

    @Override
    protected void buildContent(LayoutInflater layoutInflater, EventEntry eventEntry) {
        // event unit "02" is the second run
        boolean isRun = !ODFTools.getEventUnitCode(eventEntry.getEventData().getTitle()).contentEquals("02");
        boolean isPursuit = ODFTools.isStandardEvent(eventEntry.getEventData().getTitle());
        // A null adapter means this is the first build, so the legend is added only once.
        if (rootList.getAdapter() == null) {
            int legendResId;
            if (isPursuit) {
                // Pursuit events pass 0 as the legend layout, and only individual events get the
                // results legend.
                legendResId = 0;
            } else {
                legendResId = R.layout.legend_sport_speed_skating_results;
            }
            addLegend(rootList, layoutInflater, eventEntry.getEventData(), legendResId);
        }
        if (isPursuit) {

            ViewGroup topHeaderLayout = (ViewGroup) rootList.findViewById(R.id.allSportResultsTitleRootLayout);
            // The team header is added only when the list has the results title layout.
            if (topHeaderLayout != null) {
                View titleLayout = layoutInflater.inflate(R.layout.list_item_sport_speed_skating_sub_type_command_header, null, false);
                boolean isFinal = ODFTools.getEventPhase(eventEntry.getEventData().getTitle()) == PhaseType.FINALS;
                if (!isFinal) {
                    // INVISIBLE rather than GONE keeps the final rank column's space, so the
                    // header keeps its width outside finals.
                    titleLayout.findViewById(R.id.textFinalRank).setVisibility(View.INVISIBLE);
                }
                topHeaderLayout.addView(titleLayout);
            }
        }

        // The listener is replaced on every build so it carries the flags of the current event.
        rootList.setOnItemClickListener(new ItemClickListener(this, isPursuit, isRun));

        // Pursuit uses the command row layout with SpeedSkatingAdapter, and individual events use
        // the plain ResultsAdapter. The entry's expanded flag is passed as singleExpand.
        ResultsAdapter adapter;
        if (isPursuit) {
            adapter = new SpeedSkatingAdapter(getActivity(), eventEntry.getCompetitors(), eventEntry.getEventData().getStatus(), R.layout.list_item_sport_speed_skating_sub_type_command, eventEntry.expanded);
        } else {
            adapter = new ResultsAdapter(getActivity(), eventEntry.getCompetitors(), eventEntry.getEventData().getStatus(), R.layout.list_item_sport_speed_skating_sub_type_individual, eventEntry.expanded);
        }
        rootList.setAdapter(adapter);
    }

    @Override
    public void onLoaderReset(Loader<LoaderResult<Object>> loaderResultLoader) {
        // Resets the loader passed in when the framework resets it.
        loaderResultLoader.reset();
    }

    @Override
    public void onStart() {
        super.onStart();
        logFlurryEvent("Конькобежный спорт: результаты");
    }

}
