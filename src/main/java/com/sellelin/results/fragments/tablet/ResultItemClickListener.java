/*
 * Handles taps on cross-country result rows by building the competitor detail screen that fits the
 * event type and showing it. Relay events open the relay fragment, mass start sprints open the
 * sprint fragment, and all other events open the individual fragment, each given the owner's
 * action bar data, sport type, event data, tapped competitor and medalEventFlag. On tablets the
 * detail is shown in the parent; on other devices it replaces the content and is added to the back
 * stack.
 */
package com.sellelin.results.fragments.tablet;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.fragments.base.CompetitorDetailFragment;
import com.sellelin.results.util.AppUtils;

class ResultItemClickListener implements AdapterView.OnItemClickListener {

  /**
   * Package-visible so the listener can read the owner's action bar data, sport type, event
   * details and medalEventFlag when a row is tapped.
   */
  final CrossCountryResultsFragment owner;
  private final boolean isRelay;
  private final boolean isMassStart;

  ResultItemClickListener(CrossCountryResultsFragment owner, boolean isRelay, boolean isMassStart) {
    this.owner = owner;
    this.isRelay = isRelay;
    this.isMassStart = isMassStart;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // Rows with view type 1 are ignored, so only competitor rows are cast to
    // SportOtherCompetitorData.
    if (((Adapter) adapterView.getAdapter()).getItemViewType(position) == 1) return;

    CompetitorDetailFragment fragment;

    // Relay is checked first, but the owner never sets both flags together, so the order of checks
    // does not change which screen opens.
    if (isRelay) {
      fragment = CrossCountryRelayResultsFragment.newInstance(
          owner.actionBarInitData,
          owner.sportType,
          owner.eventDetails.getEventData(),
          (SportOtherCompetitorData) ((Adapter) adapterView.getAdapter()).getItem(position),
          owner.medalEventFlag);
    } else if (isMassStart) {
      fragment = CrossCountrySprintFragment.newInstance(
          owner.actionBarInitData,
          owner.sportType,
          owner.eventDetails.getEventData(),
          (SportOtherCompetitorData) ((Adapter) adapterView.getAdapter()).getItem(position),
          owner.medalEventFlag);
    } else {
      fragment = CrossCountryIndividualResultsFragment.newInstance(
          owner.actionBarInitData,
          owner.sportType,
          owner.eventDetails.getEventData(),
          (SportOtherCompetitorData) ((Adapter) adapterView.getAdapter()).getItem(position),
          owner.medalEventFlag);
    }
    // Tablets show the detail inside the parent fragment; other devices replace the content and
    // add a back stack entry so Back returns to the list.
    if (AppUtils.isTablet(owner.getActivity())) {
      owner.showInnerFragmentInParent(fragment);
    } else {
      owner.replaceContentFragment(fragment, true);
    }
  }
}
