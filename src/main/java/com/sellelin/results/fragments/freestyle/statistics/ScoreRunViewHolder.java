/*
 * View holder for two-run rows that adds the two run score text views to the base holder's views,
 * looking both up once per row view.
 */
package com.sellelin.results.fragments.freestyle.statistics;

import android.view.View;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.fragments.base.BaseResultsViewHolder;

class ScoreRunViewHolder extends BaseResultsViewHolder {

    TextView scoreRun1;
    TextView scoreRun2;

    public ScoreRunViewHolder(View v) {
        super(v);

        scoreRun1 = (TextView) v.findViewById(R.id.textScoreRun1);
        scoreRun2 = (TextView) v.findViewById(R.id.textScoreRun2);
    }
}
