/*
 * Extends the base results holder with the penalty total text view found by textPenaltyTotal.
 */
package com.sellelin.results.fragments.biathlon2;

import android.view.View;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.fragments.base.BaseResultsViewHolder;

class BiathlonPenaltyViewHolder extends BaseResultsViewHolder {
	public BiathlonPenaltyViewHolder(View row) {
		super(row);
		penaltyTotal = (TextView) row.findViewById(R.id.textPenaltyTotal);
	}

	public TextView penaltyTotal;
}
