/*
 * Shared base for the cross-country detail screens: its fillHeader clears the root view, then adds
 * a title with the event date and status and an event row. Subclasses call it first and then add
 * their own rows below.
 */
package com.sellelin.results.fragments.tablet;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sellelin.results.R;
import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.entity.SportOtherEventBaseData;
import com.sellelin.results.fragments.base.CompetitorDetailFragment;

public class CrossCountryStatisticFragment extends CompetitorDetailFragment {

  @Override
  protected void fillHeader(
      LayoutInflater inflater, ViewGroup container,
      SportOtherEventBaseData eventData, SportOtherCompetitorData competitorData) {
    // Clearing first means that calling fillHeader again does not add the header rows twice.
    rootView.removeAllViews();
    rootView.addView(createTitleDateView(layoutInflater, eventData.getDate(), eventData.getStatus()));
    createEventRow(inflater, container, R.layout.title_item_sport_other_sub_type_info_statistic, eventData, competitorData);
  }

}
