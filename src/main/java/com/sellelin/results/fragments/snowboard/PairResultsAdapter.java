/*
 * Binds rows for parallel events in which each row shows two competitors, the athlete and the
 * partner, through a PairViewHolder. Text goes from bindBaseHolder to bindPairDetails, which runs
 * the base binding and then writes flag, first name and club for both people, with rank under the
 * first and score under the second. Styling goes from colorBaseHolder to bindPairCommon, which
 * runs the base styling and then hides both names for hidden competitors.
 */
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
        super(context, items, event, detailsLayout, detailsEnabled);
    }

    @Override
    protected PairViewHolder createViewHolder(View view) {
        return newHolder(view);
    }

    /**
     * Calls super.colorBaseHolder directly because this class overrides colorBaseHolder to come
     * here, and a plain call would recurse without end.
     */
    protected void bindPairCommon(PairViewHolder holder, SportOtherCompetitorData item, int position) {
        super.colorBaseHolder(holder, item, position);

        int textVisibility = getVisibility(item);
        setViewVisibility(holder.nameText1, textVisibility);
        setViewVisibility(holder.nameText2, textVisibility);
    }

    @Override
    protected void bindBaseHolder(PairViewHolder holder, SportOtherCompetitorData competitor, int position) {
        bindPairDetails(holder, competitor, position);
    }

    // the pair names stand only in rows that hold a pair; ranking rows without details show the base name
    protected int getVisibility(SportOtherCompetitorData item) {
        return item.hidden ? View.GONE : View.VISIBLE;
    }

    protected PairViewHolder newHolder(View view) {
        return new PairViewHolder(view);
    }

    /**
     * Both item.athlete and item.partner are dereferenced, so every item bound here needs both
     * set; super.bindBaseHolder is used for the same recursion reason as in bindPairCommon.
     */
    protected void bindPairDetails(PairViewHolder holder, SportOtherCompetitorData item, int position) {
        super.bindBaseHolder(holder, item, position);
        CountryFlags.getInstance().bindFlag(holder.flagView1, item.athlete.getTeam());
        CountryFlags.getInstance().bindFlag(holder.flagView2, item.partner.getTeam());
        setText(holder.nameText1, item.athlete.getFirstName());
        setText(holder.bibText1, item.athlete.getClub());
        setText(holder.qualificationText1, item.rank);
        setText(holder.nameText2, item.partner.getFirstName());
        setText(holder.bibText2, item.partner.getClub());
        setText(holder.qualificationText2, item.score);
    }

    @Override
    protected void colorBaseHolder(PairViewHolder holder, SportOtherCompetitorData item, int position) {
        bindPairCommon(holder, item, position);
    }
}
