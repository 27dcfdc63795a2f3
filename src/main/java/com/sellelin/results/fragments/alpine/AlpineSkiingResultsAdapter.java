/*
 * A results list adapter that adds one rule to the shared ResultsAdapter binding. On every row it
 * hides the starred icon when both the starredHint flag and the inherited highlighted flag are
 * set.
 */
package com.sellelin.results.fragments.alpine;

import android.content.Context;
import android.view.View;

import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.fragments.base.BaseResultsViewHolder;
import com.sellelin.results.fragments.base.ResultsAdapter;

import java.util.List;

class AlpineSkiingResultsAdapter extends ResultsAdapter<BaseResultsViewHolder> {

    /**
     * AlpineSkiingResultsFragment sets this to whether the event code is 190.
     */
    private final boolean starredHint;

    public AlpineSkiingResultsAdapter(Context context, List<SportOtherCompetitorData> items, EventStatus eventStatus, int itemLayoutRes, boolean expanded, boolean highlighted, View headerView, boolean starredHint) {
        super(context, items, eventStatus, itemLayoutRes, expanded, highlighted, headerView);
        this.starredHint = starredHint;
    }

    @Override
    protected void bindBaseHolder(BaseResultsViewHolder holder, SportOtherCompetitorData item, int position) {
        // The base binding runs first, so hiding the icon afterwards overrides any visibility the
        // base chose.
        super.bindBaseHolder(holder, item, position);

        if (starredHint && highlighted) {
            setViewVisibility(holder.starredIcon, View.GONE);
        }
    }
}
