package com.sellelin.results.fragments;

import android.view.View;

import com.sellelin.results.R;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.entity.LabeledIndex;
import com.sellelin.results.entity.SportOtherEventBaseData;

/**
 * On favourite icon click action.
 */
class FavouriteClickListener implements View.OnClickListener {
    /**
     * The Event data.
     */
    private final SportOtherEventBaseData eventData;
    /**
     * The owning fragment.
     */
    final SportTemplateFragment activity;

    /**
     * Instantiates a new favourite click listener.
     *
     * @param activity  the owning fragment
     * @param eventData the event data
     */
    FavouriteClickListener(SportTemplateFragment activity, SportOtherEventBaseData eventData) {
        this.activity = activity;
        this.eventData = eventData;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        if (eventData.isFeatured()) {
            DbHelper.getInstance(activity.getActivity()).deleteCompetitionByCode(eventData.getTitle());
            eventData.setFeatured(false);
        } else {
            DbHelper.getInstance(activity.getActivity())
                    .addCompetition(
                            new LabeledIndex(eventData
                                    .getTitle()));
            eventData.setFeatured(true);
        }
        activity.favIcon.setImageResource(eventData.isFeatured() ? R.drawable.favorites_title_on : R.drawable.favorites_title_off);
    }
}
