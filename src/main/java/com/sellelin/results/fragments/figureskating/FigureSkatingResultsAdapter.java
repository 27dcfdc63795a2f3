/*
 * List adapter for figure skating results rows that layers sport fields on top of the generic
 * ResultsAdapter binding. It overrides the base hooks bindBaseHolder and colorBaseHolder, casts
 * the holder to TeamViewHolder, and runs the base binding first before adding the partner name,
 * flag, star and score cell. The showScore flag, fixed at construction, decides whether the score
 * cell can appear.
 */
package com.sellelin.results.fragments.figureskating;

import android.content.Context;
import android.view.View;

import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.fragments.base.BaseResultsViewHolder;
import com.sellelin.results.fragments.base.ResultsAdapter;
import com.sellelin.results.util.CountryFlags;

import java.util.List;

class FigureSkatingResultsAdapter extends ResultsAdapter {
    private boolean showScore;

    public FigureSkatingResultsAdapter(Context context, List items, EventStatus eventStatus, int layout, boolean showStatus,
                          boolean showScore, View starHintView) {
        // The fifth base argument is always false here, while showStatus and starHintView pass
        // straight through.
        super(context, items, eventStatus, layout, false, showStatus, starHintView);
        this.showScore = showScore;
    }

    protected BaseResultsViewHolder createHolder(View root) {
        return createViewHolder(root);
    }

    protected void bindScoreCell(TeamViewHolder holder, SportOtherCompetitorData data, int row) {
        super.bindBaseHolder(holder, data, row);

        // Guest rows show the partner's first name and team flag in the second name field; all
        // other rows hide that field.
        if (data.guest) {
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameView.setText(data.partner.getFirstName());
            CountryFlags.getInstance().bindFlag(holder.nameView, data.partner.getTeam());
        } else {
            holder.nameView.setVisibility(View.GONE);
        }
        if (showScore)
            holder.scoreView.setText(data.city);
    }

    @Override
    protected void bindBaseHolder(BaseResultsViewHolder holder, SportOtherCompetitorData data, int row) {
        bindScoreCell((TeamViewHolder) holder, data, row);
    }

    protected TeamViewHolder createViewHolder(View rootView) {
        return new TeamViewHolder(rootView);
    }

    protected void bindStatusCell(TeamViewHolder holder, SportOtherCompetitorData data, int row) {
        super.colorBaseHolder(holder, data, row);
        holder.nameView.setTextColor(getCompetitorColor(data));
        if (data.premium)
            holder.starView.setVisibility(View.VISIBLE);
        else
            holder.starView.setVisibility(View.GONE);

        // With showScore on, unverified rows swap the result and detail views for the score cell;
        // every other row hides the score cell.
        if (showScore && !data.verified) {
            holder.resultView.setVisibility(View.GONE);
            holder.detailView.setVisibility(View.GONE);
            holder.scoreView.setVisibility(View.VISIBLE);
        } else
            holder.scoreView.setVisibility(View.GONE);
    }

    @Override
    protected void colorBaseHolder(BaseResultsViewHolder holder, SportOtherCompetitorData data, int row) {
        bindStatusCell((TeamViewHolder) holder, data, row);
    }
}
