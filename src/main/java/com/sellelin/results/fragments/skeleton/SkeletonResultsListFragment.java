/*
 * Results list for one skeleton event. Its factory builds arguments through the base class's
 * createArguments. buildContent, called from the base class with a loaded EventEntry, adds a
 * legend the first time it runs. It then installs a fresh ResultsAdapter and a
 * ResultsItemClickListener on the shared rootList. Whether the qualification mark column appears
 * depends on whether the event unit code taken from the event title is "01".
 */
package com.sellelin.results.fragments.skeleton;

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
import com.sellelin.results.util.ODFTools;

public class SkeletonResultsListFragment extends BaseResultsFragment {

    /**
     * The platform rebuilds fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public SkeletonResultsListFragment() { }

    public SkeletonResultsListFragment(int layoutResId) {
        super(layoutResId);
    }

    public static BaseResultsFragment newInstance(ActionBarInitData initialActionBarData,
            final SportTypeItem sportItem, final ScheduleItem scheduleItem) {
        SkeletonResultsListFragment fragment = new SkeletonResultsListFragment();
        Bundle args = fragment.createArguments(initialActionBarData, sportItem, scheduleItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void buildContent(LayoutInflater inflater, EventEntry data) {
        // For example, if the unit code from the title is "01", showQualMark is true, so the
        // adapter shows qualification marks and the legend is added with that flag false.
        boolean showQualMark = ODFTools.getEventUnitCode(eventBaseData.getTitle()).contentEquals("01");

        // The legend is added only while the list has no adapter yet. Later calls, which run after
        // the adapter below is set, would otherwise add a second legend.
        if (rootList.getAdapter() == null) {
            addLegend(rootList, inflater, data.getEventData(), R.layout.legend_sport_skeleton_results,
                    !showQualMark);
        }

        // The legend hint is looked up after the legend may have been added, and it is handed to
        // the adapter. The lookup can return null if this layout has no such view.
        View legend = rootList.findViewById(R.id.legendStarredHint);

        // A new listener and adapter are installed on every call, so reloads replace the previous
        // list contents entirely.
        rootList.setOnItemClickListener(new ResultsItemClickListener(this));
        rootList.setAdapter(new ResultsAdapter(getActivity(), data.getCompetitors(),
                                  data.getEventData().getStatus(),
                                  R.layout.list_item_sport_skeleton_sub_type_individual,
                                  eventDetails.expanded,
                                  showQualMark,
                                  legend));
    }

    @Override
    public void onLoaderReset(Loader<LoaderResult<Object>> loader) {
        // Reset is delegated straight to the loader; no fragment state is cleared here.
        loader.reset();
    }

    @Override
    public void onStart() {
        super.onStart();
        logFlurryEvent("Скелетон: результаты");
    }
}
