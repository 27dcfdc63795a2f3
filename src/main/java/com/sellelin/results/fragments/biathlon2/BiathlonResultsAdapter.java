/*
 * Results list adapter that swaps the base view holder for BiathlonPenaltyViewHolder. Its create,
 * bind and color hooks all route to penalty-aware versions. Each of these first runs the base
 * behavior, then handles the penalty total view.
 */
package com.sellelin.results.fragments.biathlon2;

import android.content.Context;
import android.view.View;

import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.fragments.base.BaseResultsViewHolder;
import com.sellelin.results.fragments.base.ResultsAdapter;

import java.util.List;

class BiathlonResultsAdapter extends ResultsAdapter {

	public BiathlonResultsAdapter(Context context, List<SportOtherCompetitorData> competitorsData, EventStatus status,
			int layoutResourceId) {
		super(context, competitorsData, status, layoutResourceId);
	}

	@Override
	protected BaseResultsViewHolder createViewHolder(View row) {
		return createPenaltyHolder(row);
	}
	
	@Override
	protected void bindBaseHolder(BaseResultsViewHolder holder, SportOtherCompetitorData data, int position) {
		// The cast holds because createViewHolder always returns a penalty holder.
		bindPenaltyHolder((BiathlonPenaltyViewHolder)holder, data, position);
	}

	protected BiathlonPenaltyViewHolder createPenaltyHolder(View row) {
		BiathlonPenaltyViewHolder view = new BiathlonPenaltyViewHolder(row);
		return view;
	}

	protected void bindPenaltyHolder(BiathlonPenaltyViewHolder holder, SportOtherCompetitorData data, int position) {
		// The base fields are bound first, then the penalty column.
		super.bindBaseHolder(holder, data, position);
		
		// Verified competitors show an empty penalty total. Others show data.website.
		if (data.verified) {
			holder.penaltyTotal.setText(null);
		} else {
			holder.penaltyTotal.setText(data.website);
		}
	}
	
	@Override
	protected void colorBaseHolder(BaseResultsViewHolder holder,	SportOtherCompetitorData data, int position) {
		bindTotalRow((BiathlonPenaltyViewHolder)holder, data, position);
	}

	protected void bindTotalRow(BiathlonPenaltyViewHolder holder, SportOtherCompetitorData data, int position) {
		// The penalty total takes the same competitor color the base coloring uses.
		super.colorBaseHolder(holder, data, position);
		int color = getCompetitorColor(data);
		holder.penaltyTotal.setTextColor(color);
	}
}
