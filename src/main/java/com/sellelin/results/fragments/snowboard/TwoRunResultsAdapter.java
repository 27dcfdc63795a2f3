/*
 * Binds rows for events with two runs per competitor, where run 1 and run 2 scores come from the
 * item's nation and region fields. Text goes from bindBaseHolder to bindTwoRunDetails, and styling
 * goes from colorBaseHolder to bindTwoRunState. Both call the superclass version through super,
 * because a plain call would loop back into the override. When enabled, styling also fills one
 * hint view shared by the whole list.
 */
package com.sellelin.results.fragments.snowboard;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.SportOtherCompetitorData;

import java.util.List;

class TwoRunResultsAdapter extends IndividualResultsAdapter<TwoRunViewHolder> {
    /**
     * Decides whether rows update the shared hint view; that step is also skipped when hintView is
     * null.
     */
    private boolean hintEnabled = false;
    private View hintView;

    public TwoRunResultsAdapter(Context context, List<SportOtherCompetitorData> items, EventStatus event,
                                int detailsLayout, boolean detailsEnabled, boolean hintEnabled, View hintView) {
        super(context, items, event, detailsLayout, detailsEnabled);
        this.hintEnabled = hintEnabled;
        this.hintView = hintView;
    }

    private void applyTypeface(TextView textView, Typeface typeface) {
        if (textView != null) {
            textView.setTypeface(typeface);
        }
    }

    @Override
    protected TwoRunViewHolder createViewHolder(View view) {
        return newHolder(view);
    }

    protected void bindTwoRunState(TwoRunViewHolder holder, SportOtherCompetitorData item, int position) {
        super.colorBaseHolder(holder, item, position);
        // rounds picks the highlight typeface: 1 highlights run 1, 2 highlights run 2, and any
        // other value leaves both normal.
        if (item.rounds == 1) {
            applyTypeface(holder.scoreRun1Text, highlightTypeface);
        } else {
            applyTypeface(holder.scoreRun1Text, normalTypeface);
        }

        if (item.rounds == 2) {
            applyTypeface(holder.scoreRun2Text, highlightTypeface);
        } else {
            applyTypeface(holder.scoreRun2Text, normalTypeface);
        }

        // With no run 2 value, the run 2 text is removed from the layout.
        if (item.region == null) {
            setViewVisibility(holder.scoreRun2Text, View.GONE);
        } else {
            setViewVisibility(holder.scoreRun2Text, View.VISIBLE);
        }

        // These calls run after the rounds-based ones on the same views, so points sets the final
        // face: 1 bolds run 1, 2 bolds run 2, and any other value leaves both in the default face.
        if (item.points == 1) {
            applyTypeface(holder.scoreRun1Text, Typeface.DEFAULT_BOLD);
        } else {
            applyTypeface(holder.scoreRun1Text, Typeface.DEFAULT);
        }

        if (item.points == 2) {
            applyTypeface(holder.scoreRun2Text, Typeface.DEFAULT_BOLD);
        } else {
            applyTypeface(holder.scoreRun2Text, Typeface.DEFAULT);
        }

        // The hint view is one view shared by every row, so each enabled row that is bound
        // overwrites it, and it ends up showing the last such row.
        if (hintEnabled && hintView != null) {
            if (item.enabled) {
                setViewVisibility(holder.hintIcon, View.VISIBLE);
                TextView tvScore1 = (TextView) hintView.findViewById(R.id.textHintScoreRun1);
                if (tvScore1 != null) {
                    tvScore1.setText(item.nation);
                }
                TextView tvScore2 = (TextView) hintView.findViewById(R.id.textHintScoreRun2);
                if (tvScore2 != null) {
                    tvScore2.setText(item.region);
                }
                // Unlike the run views, the best view and textBestTry are used without a null
                // check, so the hint layout must contain both; points 0 means no best try and
                // hides them.
                TextView tvScore3 = (TextView) hintView.findViewById(R.id.textHintScoreBest);
                if (item.points != 0) {
                    tvScore3.setVisibility(View.VISIBLE);
                    hintView.findViewById(R.id.textBestTry).setVisibility(View.VISIBLE);
                    tvScore3.setText(item.country);
                } else {
                    tvScore3.setVisibility(View.GONE);
                    hintView.findViewById(R.id.textBestTry).setVisibility(View.GONE);
                }

            } else {
                setViewVisibility(holder.hintIcon, View.INVISIBLE);
            }
        }
    }

    @Override
    protected void bindBaseHolder(TwoRunViewHolder holder, SportOtherCompetitorData competitor, int position) {
        bindTwoRunDetails(holder, competitor, position);
    }

    protected TwoRunViewHolder newHolder(View view) {
        return new TwoRunViewHolder(view);
    }

    protected void bindTwoRunDetails(TwoRunViewHolder holder, SportOtherCompetitorData item, int position) {
        super.bindBaseHolder(holder, item, position);
        setText(holder.scoreRun1Text, item.nation);
        setText(holder.scoreRun2Text, item.region);
    }

    @Override
    protected void colorBaseHolder(TwoRunViewHolder holder, SportOtherCompetitorData item, int position) {
        bindTwoRunState(holder, item, position);
    }
}
