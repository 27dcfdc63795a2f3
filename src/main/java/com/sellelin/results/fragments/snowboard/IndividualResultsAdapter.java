/*
 * Binds rows for individual snowboard results through the base results adapter with one extra
 * rule. A competitor marked hidden keeps its row, but its status icon is made invisible rather
 * than gone, so it still takes its space and the row layout stays the same.
 */
package com.sellelin.results.fragments.snowboard;

import android.content.Context;
import android.view.View;

import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.fragments.base.BaseResultsViewHolder;
import com.sellelin.results.fragments.base.ResultsAdapter;

import java.util.List;

class IndividualResultsAdapter<H extends BaseResultsViewHolder> extends ResultsAdapter<H> {
    public IndividualResultsAdapter(Context context, List<SportOtherCompetitorData> items, EventStatus event, int detailsLayout, boolean detailsEnabled) {
        super(context, items, event, detailsLayout, detailsEnabled);
    }

    @Override
    protected void colorBaseHolder(H holder, SportOtherCompetitorData competitor, int position) {
        super.colorBaseHolder(holder, competitor, position);
        setViewVisibility(holder.statusIcon, competitor.hidden ? View.INVISIBLE : View.VISIBLE);
    }
}
