/*
 * Results-row holder that adds the penalty total TextView to the base holder's views.
 * BiathlonResultsAdapter fills and colors this view.
 */
package com.sellelin.results.fragments.biathlon;

import android.view.View;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.fragments.base.BaseResultsViewHolder;

class PenaltyViewHolder extends BaseResultsViewHolder{

	public TextView penaltyTotalView;

	public PenaltyViewHolder(View itemLayout) {
		super(itemLayout);
		penaltyTotalView = (TextView) itemLayout.findViewById(R.id.textPenaltyTotal);
	}

}
