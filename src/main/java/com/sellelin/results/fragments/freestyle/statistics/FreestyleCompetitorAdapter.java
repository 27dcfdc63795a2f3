/*
 * Adapter for freestyle result rows that keeps the base row coloring and adds one rule: the row
 * arrow is not shown for hidden competitors.
 */
package com.sellelin.results.fragments.freestyle.statistics;

import android.content.Context;
import android.view.View;

import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.fragments.base.BaseResultsViewHolder;
import com.sellelin.results.fragments.base.ResultsAdapter;

import java.util.List;

class FreestyleCompetitorAdapter<H extends BaseResultsViewHolder> extends ResultsAdapter<H> {

    public FreestyleCompetitorAdapter(Context context, List<SportOtherCompetitorData> items,
    		EventStatus status, int itemLayoutId, boolean expanded) {
        super(context, items, status, itemLayoutId, expanded);
    }

    @Override
    protected void colorBaseHolder(H holder, SportOtherCompetitorData item, int position) {
        super.colorBaseHolder(holder, item, position);

        // INVISIBLE rather than GONE keeps the arrow's space, so hidden rows stay aligned with the
        // others; the click listener ignores these rows as well.
        setViewVisibility(holder.arrowView, item.hidden ? View.INVISIBLE : View.VISIBLE);
    }

}
