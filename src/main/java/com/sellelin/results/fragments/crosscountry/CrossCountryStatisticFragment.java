/*
 * Shared base for the cross-country competitor detail screens. It resets the detail container and
 * adds the date and status title, followed by the event row for the competitor. The individual and
 * team subclasses call it first and then append their own tables after it.
 */
package com.sellelin.results.fragments.crosscountry;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellelin.results.R;
import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.entity.SportOtherEventBaseData;
import com.sellelin.results.fragments.base.CompetitorDetailFragment;

public class CrossCountryStatisticFragment extends CompetitorDetailFragment {
    @Override
    protected void fillHeader(LayoutInflater inflater, ViewGroup rootView, SportOtherEventBaseData data, SportOtherCompetitorData competitor) {
        // Clears and fills the fragment's own rootView field using the field layoutInflater. The
        // event row below goes into the rootView parameter instead, so the two must be the same
        // container for everything to end up in one view.
        this.rootView.removeAllViews();
        this.rootView.addView(createTitleDateView(layoutInflater, data.getDate(), data.getStatus()));

        // Adds one event row built from the shared statistic title layout for this event and
        // competitor.
        createEventRow(inflater, rootView, R.layout.title_item_sport_other_sub_type_info_statistic, data, competitor);
    }

    private void setupHeader(View view) {
    }
}
