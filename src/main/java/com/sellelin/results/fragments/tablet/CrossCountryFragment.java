/*
 * Top-level cross-country screen: it keeps the sport type and action bar data as arguments, opens
 * a CrossCountryResultsFragment for each chosen schedule item, and logs a fixed event label each
 * time it starts.
 */
package com.sellelin.results.fragments.tablet;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.SportGamesFragment;

public class CrossCountryFragment extends SportGamesFragment {

  /**
   * Uses the same two argument keys as the other sport fragments so the base class can read them
   * back.
   */
  public static SportGamesFragment newInstance(
      ActionBarInitData actionBarInitData,
      SportTypeItem sportType)
  {
    SportGamesFragment fragment = new CrossCountryFragment();
    Bundle args = new Bundle();
    args.putParcelable("action_bar_init_data", actionBarInitData);
    args.putParcelable("sport_type", sportType);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected Fragment createCompetitionFragment(ScheduleItem scheduleItem) {
    // Passes this fragment's action bar data and sport type along with the schedule item to the
    // results screen.
    return CrossCountryResultsFragment.newInstance(actionBarInitData, sportType, scheduleItem);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Called after super.onStart, so the base class has finished starting before the event label
    // is logged.
    logFlurryEvent("\u041b\u044b\u0436\u043d\u044b\u0435 \u0433\u043e\u043d\u043a\u0438");
  }
}
