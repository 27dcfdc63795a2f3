/*
 * Adds the run 1 and run 2 score text views to the base results holder; they are looked up by id
 * and read directly by the two-run adapter.
 */
package com.sellelin.results.fragments.snowboard;

import android.view.View;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.fragments.base.BaseResultsViewHolder;

class TwoRunViewHolder extends BaseResultsViewHolder {
    TextView scoreRun1Text;
    TextView scoreRun2Text;

    public TwoRunViewHolder(View view) {
        super(view);
        scoreRun1Text = (TextView) view.findViewById(R.id.textScoreRun1);
        scoreRun2Text = (TextView) view.findViewById(R.id.textScoreRun2);
    }
}
