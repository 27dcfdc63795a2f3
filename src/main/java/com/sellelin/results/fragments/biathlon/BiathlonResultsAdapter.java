/*
 * Results-list adapter for biathlon that adds a penalty column to the base row. createViewHolder
 * always returns a PenaltyViewHolder. The bind and color overrides cast the base holder back to
 * that type, run the base step, and then fill or color penaltyTotalView. The casts hold only
 * because every holder comes from createPenaltyHolder.
 */
package com.sellelin.results.fragments.biathlon;

import android.content.Context;
import android.view.View;

import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.fragments.base.ResultsAdapter;
import com.sellelin.results.fragments.base.BaseResultsViewHolder;

import java.util.List;

class BiathlonResultsAdapter extends ResultsAdapter {

    public BiathlonResultsAdapter(Context context, List objects, EventStatus status, int resultLayoutId) {
        super(context, objects, status, resultLayoutId);
    }
    
    @Override
    protected BaseResultsViewHolder createViewHolder(View v) {
    	return createPenaltyHolder(v);
    }

    /**
     * Runs the base binding first, then sets the penalty cell. A verified competitor gets an empty
     * cell; any other competitor gets the website field as its penalty text.
     */
    protected void bindPenaltyHolder(PenaltyViewHolder holder, SportOtherCompetitorData data, int position) {
    	super.bindBaseHolder(holder, data, position);
    	if (data.verified) {
    		// Setting null clears the text, so a reused row does not keep the previous
    		// competitor's penalty.
    		holder.penaltyTotalView.setText(null);
    	} else {
    		holder.penaltyTotalView.setText(data.website);
    	}
    }
    
    @Override
    protected void bindBaseHolder(BaseResultsViewHolder holder, SportOtherCompetitorData data, int position) {
    	// The cast holds because createViewHolder returns only PenaltyViewHolder instances.
    	bindPenaltyHolder((PenaltyViewHolder) holder, data, position);
    }

	protected PenaltyViewHolder createPenaltyHolder(View v) {
		PenaltyViewHolder holder = new PenaltyViewHolder(v);
		return holder;
	}
	
	 /**
	  * Colors the base cells first, then gives the penalty text the same color that
	  * getCompetitorColor picks for this competitor.
	  */
	 protected void colorPenaltyHolder(PenaltyViewHolder holder, SportOtherCompetitorData data, int position) {
	    	super.colorBaseHolder(holder, data, position);
	        int color = getCompetitorColor(data);
	        holder.penaltyTotalView.setTextColor(color);
	    }
	 
	@Override
	protected void colorBaseHolder(BaseResultsViewHolder holder, SportOtherCompetitorData data, int position) {
		// Same cast reasoning as bindBaseHolder: every holder this adapter receives was created by
		// createPenaltyHolder.
		colorPenaltyHolder((PenaltyViewHolder) holder, data, position);
	}
	
	
}
