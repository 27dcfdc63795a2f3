/*
 * Shows a relay team's detail: the shared header from the parent class, then for each team member
 * in the "athlete" JSON array a player row and a leg summary of bib number, time, gap and rank.
 * Favourite athlete ids are loaded once and passed to every player row. A leg with irm shows that
 * value in place of its time.
 */
package com.sellelin.results.fragments.tablet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.api.ApiHelper;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.entity.SportOtherEventBaseData;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.CompetitorDetailFragment;
import com.sellelin.results.util.ResultFormatter;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrossCountryRelayResultsFragment extends CrossCountryStatisticFragment {

  /**
   * Every column starts at "-". Once a "leg" object exists, the diff and time come from it with no
   * "-" fallback, and irm takes the place of time when it is present.
   */
  private void addRelayLegSummary(LayoutInflater inflater, ViewGroup container, JSONObject relayLeg) {
    View details = inflater.inflate(R.layout.list_item_sport_cross_country_sub_type_info_relay_leg_summary_table, null, false);
    String number = "-";
    String rank = "-";
    String diff = "-";
    String time = "-";
    if (relayLeg != null) {
      number = relayLeg.optString("number", "-");
      final JSONObject leg = relayLeg.optJSONObject("leg");
      if (leg != null) {
        rank = ResultFormatter.getRank(leg);
        diff = leg.optString("timeDiff");
        time = leg.has("irm") ? leg.optString("irm") : leg.optString("time");
      }
    }
    ((TextView) details.findViewById(R.id.textNumber)).setText(number);
    ((TextView) details.findViewById(R.id.textTime)).setText(time);
    ((TextView) details.findViewById(R.id.textDiff)).setText(diff);
    ((TextView) details.findViewById(R.id.textRank)).setText(rank);
    container.addView(details);
  }

  /**
   * Same argument building as the individual fragment, so the list click handler can pick either
   * one.
   */
  public static CompetitorDetailFragment newInstance(
      ActionBarInitData actionBarInitData,
      SportTypeItem sportType,
      SportOtherEventBaseData eventData,
      SportOtherCompetitorData competitorData,
      boolean isQualification)
  {
    CrossCountryRelayResultsFragment fragment = new CrossCountryRelayResultsFragment();
    Bundle args = fragment.buildArguments(actionBarInitData, sportType, eventData, competitorData, isQualification);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Each member adds two views in a fixed order: the player row first, then its leg summary.
   */
  private void addRelayLegs(LayoutInflater inflater, ViewGroup container, JSONObject relayLeg, Set<String> favoriteIds) {
    createPlayerRow(inflater, container, relayLeg, favoriteIds);
    addRelayLegSummary(inflater, container, relayLeg);
  }

  @Override
  protected void fillHeader(
      LayoutInflater inflater,
      ViewGroup container,
      SportOtherEventBaseData eventData,
      SportOtherCompetitorData competitorData)
  {
    super.fillHeader(inflater, container, eventData, competitorData);
    // A team with no "athlete" array gets only the header rows.
    final JSONArray teamMembers = competitorData.details.optJSONArray("athlete");
    if (teamMembers != null) {
      // Loaded once before the loop instead of once per member.
      final Set<String> favoriteIds = ApiHelper.loadFavoriteAthleteIds(getActivity());
      for (int i = 0; i < teamMembers.length(); i++) {
        // optJSONObject gives null for an element that is not an object; addRelayLegSummary then
        // shows dashes.
        addRelayLegs(inflater, container, teamMembers.optJSONObject(i), favoriteIds);
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Logged after super.onStart, like the other cross-country screens.
    logFlurryEvent("\u041b\u044b\u0436\u043d\u044b\u0435 \u0433\u043e\u043d\u043a\u0438: \u0440\u0435\u0437\u0443\u043b\u044c\u0442\u0430\u0442\u044b");
  }
}
