/*
 * List adapter for the pursuit (team) results layout; SpeedSkatingListFragment picks it when the
 * event is a standard event. It keeps the base results binding and coloring, then forces each
 * row's content view back to visible.
 */
package com.sellelin.results.fragments.other;

import android.content.Context;
import android.view.View;

import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.fragments.base.BaseResultsViewHolder;
import com.sellelin.results.fragments.base.ResultsAdapter;

import java.util.List;

class SpeedSkatingAdapter extends ResultsAdapter<BaseResultsViewHolder> {
    public SpeedSkatingAdapter(Context context, List<SportOtherCompetitorData> dataList, EventStatus eventStatus, int layoutId, boolean singleExpand) {
        super(context, dataList, eventStatus, layoutId, singleExpand);
    }

    @Override
    protected void bindBaseHolder(BaseResultsViewHolder vh, SportOtherCompetitorData item, int position) {
        super.bindBaseHolder(vh, item, position);
    }

    @Override
    protected void colorBaseHolder(BaseResultsViewHolder vh, SportOtherCompetitorData item, int position) {
        super.colorBaseHolder(vh, item, position);
        // The value 0 is View.VISIBLE, so whatever the base coloring did to the content view's
        // visibility, the row's content is shown again.
        setViewVisibility((View) vh.contentView, 0);
    }
}
