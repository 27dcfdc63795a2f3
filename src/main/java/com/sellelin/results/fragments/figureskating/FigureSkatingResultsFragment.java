/*
 * Results list for a single figure skating event. buildContent derives two flags from the event
 * title, whether its phase code is "1" and whether it is a standard event. From those flags it
 * sets up the legend, the row click route and the adapter. The options menu offers the standings
 * item only for standard events.
 */
package com.sellelin.results.fragments.figureskating;

import android.view.LayoutInflater;
import android.view.View;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.sellelin.results.MainActivity;
import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.EventEntry;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.BaseResultsFragment;
import com.sellelin.results.util.ODFTools;

public class FigureSkatingResultsFragment extends BaseResultsFragment {
    public FigureSkatingResultsFragment(){}

    public FigureSkatingResultsFragment(int layout) {
        super(layout);
    }

    public static BaseResultsFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportType, ScheduleItem item) {
        FigureSkatingResultsFragment fragment = new FigureSkatingResultsFragment();
        fragment.setArguments(fragment.createArguments(actionBarInitData, sportType, item));
        return fragment;
    }

    @Override
    protected void buildContent(LayoutInflater inflater, EventEntry eventEntry) {
        // hasData also picks the detail screen in ResultsItemClickListener, and its inverse is
        // passed to the adapter as showStatus.
        boolean hasData = ODFTools.getEventPhaseCode(eventEntry.getEventData().getTitle()).contentEquals("1");
        boolean isStandardEvent = ODFTools.isStandardEvent(eventEntry.getEventData().getTitle());

        boolean showStandings = hasData && !isStandardEvent;

        // The legend is added only on the first build, while the list still has no adapter, so
        // rebuilding with fresh data does not add a second legend.
        if (rootList.getAdapter() == null) {
            addLegend(rootList, inflater, eventEntry.getEventData(), R.layout.legend_sport_figure_skating_results, showStandings);
        }

        // The hint is looked up inside rootList, so this depends on the legend having been added
        // on an earlier or the current build.
        if (!isStandardEvent) {
            View legendStandings = rootList.findViewById(R.id.legendStandingsHint);
            legendStandings.setVisibility(View.GONE);
        }

        View legendStarred = rootList.findViewById(R.id.legendStarredHint);

        rootList.setOnItemClickListener(new ResultsItemClickListener(this, hasData));
        // A new adapter is made on each build, and isStandardEvent becomes its showScore flag.
        rootList.setAdapter(new FigureSkatingResultsAdapter(getActivity(), eventEntry.getCompetitors(), eventEntry.getEventData().getStatus(), R.layout.list_item_sport_figure_skating_sub_type_results, !hasData,
                isStandardEvent, legendStarred));
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuInflater menuInflater = ((MainActivity) getActivity()).getSupportMenuInflater();
        // Clearing first replaces whatever the base class put in the menu with this sport's menu.
        menu.clear();
        menuInflater.inflate(R.menu.menu_fragment_sport_figure_skating, menu);
        MenuItem item;
        item = menu.findItem(R.id.menu_frt_sport_figure_skating_title_table);
        item.setVisible(true).setOnMenuItemClickListener(new ResultsMenuItemListener(this));

        // With no event data loaded yet, or for a non-standard event, the standings item stays
        // hidden and disabled.
        if (eventBaseData == null || !ODFTools.isStandardEvent(eventBaseData.getTitle())) {
            item.setVisible(false).setEnabled(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        logFlurryEvent("Фигурное катание: результаты");
    }
}
