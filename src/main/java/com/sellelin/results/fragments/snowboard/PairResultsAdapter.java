package com.sellelin.results.fragments.snowboard;

import android.content.Context;
import android.view.View;

import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.fragments.base.ResultsAdapter;
import com.sellelin.results.util.CountryFlags;

import java.util.List;

class PairResultsAdapter extends ResultsAdapter<PairViewHolder> {
    public PairResultsAdapter(Context context, List items, EventStatus event, int detailsLayout, boolean detailsEnabled) {
        super(context, items, event, detailsLayout);
    }

    @Override
    protected PairViewHolder createHolder(View view) {
        return newHolder(view);
    }

    protected void bindPairCommon(PairViewHolder holder, SportOtherCompetitorData item, int position) {
        super.bindCommon(holder, item, position);

        int textVisibility = getVisibility(item);
        setTextVisibility(holder.nameText1, textVisibility);
        setTextVisibility(holder.nameText2, textVisibility);
    }

    @Override
    protected void bindDetails(PairViewHolder holder, SportOtherCompetitorData competitor, int position) {
        bindPairDetails(holder, competitor, position);
    }

    protected PairViewHolder newHolder(View view) {
        return new PairViewHolder(view);
    }

    protected void bindPairDetails(PairViewHolder holder, SportOtherCompetitorData item, int position) {
        super.bindDetails(holder, item, position);
        CountryFlags.getInstance().bindFlag(holder.flagView1, item.athlete.getCountryCode());
        CountryFlags.getInstance().bindFlag(holder.flagView2, item.partner.getCountryCode());
        setTextValue(holder.nameText1, item.athlete.getName());
        setTextValue(holder.nameText1, item.athlete.getShortName());
        setTextValue(holder.bibText1, item.athlete.getBib());
        setTextValue(holder.qualificationText1, item.rank);
        setTextValue(holder.nameText2, item.partner.getName());
        setTextValue(holder.nameText2, item.partner.getShortName());
        setTextValue(holder.bibText2, item.partner.getBib());
        setTextValue(holder.qualificationText2, item.score);
    }

    @Override
    protected void bindCommon(PairViewHolder holder, SportOtherCompetitorData item, int position) {
        bindPairCommon(holder, item, position);
    }
}
