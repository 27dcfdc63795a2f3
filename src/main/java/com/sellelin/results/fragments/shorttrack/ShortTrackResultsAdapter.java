/*
 * Results list adapter for short track. It reuses the base binding and colouring, then hides the
 * result details of competitors that are flagged hidden.
 */
package com.sellelin.results.fragments.shorttrack;

import android.content.Context;
import android.view.View;

import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.fragments.base.BaseResultsViewHolder;
import com.sellelin.results.fragments.base.ResultsAdapter;

import java.util.List;

class ShortTrackResultsAdapter extends ResultsAdapter<BaseResultsViewHolder> {

	public ShortTrackResultsAdapter (Context context, List<SportOtherCompetitorData> objectList,
			EventStatus eventStatus,
			int layoutId, boolean showDetails) {
		super (context, objectList, eventStatus, layoutId, showDetails);
	}
	
	@Override
	protected void bindBaseHolder (BaseResultsViewHolder vh, SportOtherCompetitorData obj, int position) {
		// Passes straight through to the base binding without changes.
		super.bindBaseHolder (vh, obj, position);
	}
	
	@Override
	protected void colorBaseHolder (BaseResultsViewHolder vh, SportOtherCompetitorData obj, int position) {
		super.colorBaseHolder (vh, obj, position);
		// For hidden competitors the result field keeps its space (INVISIBLE) but the details
		// arrow is removed (GONE), in line with the click listener, which opens nothing for them.
		setViewVisibility (vh.resultField, obj.hidden ? View.INVISIBLE : View.VISIBLE);
		setViewVisibility ((View) vh.detailsArrow, obj.hidden ? View.GONE : View.VISIBLE);
	}
}
