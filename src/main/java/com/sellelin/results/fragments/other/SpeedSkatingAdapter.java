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
    protected void bindItem(BaseResultsViewHolder vh, SportOtherCompetitorData item, int position) {
        super.bindItem(vh, item, position);
    }

    @Override
    protected void bindHeaderItem(BaseResultsViewHolder vh, SportOtherCompetitorData item, int position) {
        super.bindHeaderItem(vh, item, position);
        applyHeaderStyle((View) vh.contentView, 0);
    }
}
