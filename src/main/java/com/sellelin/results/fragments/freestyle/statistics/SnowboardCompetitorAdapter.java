/*
 * Adapter for two-run events that gives each row a ScoreRunViewHolder. Binding fills the run
 * texts, and coloring colors them, bolds the run chosen by points and fills a shared legend hint.
 * createViewHolder only ever builds ScoreRunViewHolder, which is what lets the bind and color
 * overrides cast safely to it, since the raw superclass makes them take BaseResultsViewHolder.
 */
package com.sellelin.results.fragments.freestyle.statistics;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.fragments.base.BaseResultsViewHolder;

import java.util.List;

class SnowboardCompetitorAdapter extends FreestyleCompetitorAdapter {
    /**
     * When false, or when hintView is null, rows leave both the hint icon and the hint view
     * untouched.
     */
    private boolean showHints = false;
    private View hintView;

    public SnowboardCompetitorAdapter(Context context, List items, EventStatus status,
    		int itemLayoutId, boolean expanded, boolean showHints, View hintView) {
        super(context, items, status, itemLayoutId, expanded);
        this.showHints = showHints;
        this.hintView = hintView;
    }

    private void applyTypeface(TextView view, Typeface t) {
        if (view != null) view.setTypeface(t);
    }

    /**
     * Runs the parent coloring first so the arrow rule still applies, then recolors both run
     * columns with the competitor color.
     */
    protected void bindSnowboardRow(ScoreRunViewHolder vh, SportOtherCompetitorData data, int pos) {
        super.colorBaseHolder(vh, data, pos);

        int textColor = getCompetitorColor(data);

        setTextColor(vh.scoreRun1, textColor);
        setTextColor(vh.scoreRun2, textColor);

        // the cast selects the View overload instead of the TextView one
        if (data.region == null) {
            setViewVisibility((View) vh.scoreRun2, View.GONE);
        } else {
            setViewVisibility((View) vh.scoreRun2, View.VISIBLE);
        }

        // points picks the bold run: 1 bolds run 1, 2 bolds run 2, and any other value leaves both
        // regular. For example, points 2 gives a regular run 1 and a bold run 2. Each branch
        // resets the typeface so a reused row view keeps no old bold.
        if (data.points == 1) applyTypeface(vh.scoreRun1, Typeface.DEFAULT_BOLD);
        else applyTypeface(vh.scoreRun1, Typeface.DEFAULT);

        if (data.points == 2) applyTypeface(vh.scoreRun2, Typeface.DEFAULT_BOLD);
        else applyTypeface(vh.scoreRun2, Typeface.DEFAULT);

        // hintView is a single view shared by all rows, so every enabled row that is bound
        // overwrites its texts and the last one bound wins.
        if (showHints && hintView != null) {
            if (data.enabled) {
                setViewVisibility(vh.hintIcon, View.VISIBLE);

                TextView row1 = (TextView) hintView.findViewById(R.id.textHintScoreRun1);
                if (row1 != null) row1.setText(data.nation);

                TextView row2 = (TextView) hintView.findViewById(R.id.textHintScoreRun2);
                if (row2 != null) row2.setText(data.region);

                TextView best = (TextView) hintView.findViewById(R.id.textHintScoreBest);
                // Nonzero points show the best label and its caption with the country text; zero
                // hides both.
                if (data.points != 0) {
                    best.setVisibility(View.VISIBLE);
                    hintView.findViewById(R.id.textBestTry).setVisibility(View.VISIBLE);
                    best.setText(data.country);
                } else {
                    best.setVisibility(View.GONE);
                    hintView.findViewById(R.id.textBestTry).setVisibility(View.GONE);
                }
            } else {
                setViewVisibility(vh.hintIcon, View.INVISIBLE);
            }
        }
    }

	/**
	 * True for view type 1 when expanded and for type 0 when collapsed.
	 */
	private boolean matchesType(int type) {
	return expanded ? type == 1 : type == 0;
}

	@Override
    protected void bindBaseHolder(BaseResultsViewHolder vh, SportOtherCompetitorData item, int position) {
        bindRunScores((ScoreRunViewHolder)vh, item, position);
    }

    protected ScoreRunViewHolder createHolder(View v) {
        return new ScoreRunViewHolder(v);
    }

    protected void bindRunScores(ScoreRunViewHolder vh, SportOtherCompetitorData item, int position) {
        super.bindBaseHolder(vh, item, position);
        // Run 1 shows nation and run 2 shows region, the same fields the hint rows use.
        setText(vh.scoreRun1, item.nation);
        setText(vh.scoreRun2, item.region);
    }

    @Override
    protected void colorBaseHolder(BaseResultsViewHolder vh, SportOtherCompetitorData item, int position) {
        bindSnowboardRow((ScoreRunViewHolder) vh, item, position);
    }

	@Override
	protected BaseResultsViewHolder createViewHolder(View v) {
		return createHolder(v);
	}

}
