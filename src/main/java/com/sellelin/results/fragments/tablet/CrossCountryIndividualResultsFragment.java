/*
 * Shows one athlete's detail in an individual cross-country race. fillHeader first runs the shared
 * header from the parent class and then adds, in order, the athlete row, a main statistics block,
 * a skiathlon summary for skiathlon events only, and one row per configured intermediate distance.
 * Intermediate rows are matched by distance against the "sector" JSON entries through findByCode,
 * and skiathlon times are placed by their section "code". Any value that is missing is shown as
 * "-".
 */
package com.sellelin.results.fragments.tablet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.SportCrossCountryIntermediateConfigItem;
import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.entity.SportOtherEventBaseData;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.CompetitorDetailFragment;
import com.sellelin.results.util.CrossCountryFormat;
import com.sellelin.results.util.ODFTools;
import com.sellelin.results.util.PhaseType;
import com.sellelin.results.util.ResultFormatter;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrossCountryIndividualResultsFragment extends CrossCountryStatisticFragment {

  /**
   * The position in this array matters: a section code of 1, 2 or 3 picks the first, second or
   * third field.
   */
  private static final int [] textTimeIds = {R.id.textTimeClassic, R.id.textTimePit, R.id.textTimeFree};

  /**
   * Returns the first object in the array whose "code" equals requestedCode, or null when nothing
   * matches or the array is null. optInt gives 0 for a missing code, so a request for 0 also
   * matches entries that have no code.
   */
  private JSONObject findByCode(JSONArray array, int requestedCode) {
    JSONObject result = null;
    if (array != null) {
      for (int i = 0; i < array.length(); i ++) {
        result = array.optJSONObject(i);
        if (result != null) {
          final int code = result.optInt("code");
          if (code == requestedCode) return result;
        }
      }
      return null;
    }
    return result;
  }

  /**
   * showStart hides the start fields with INVISIBLE, so they keep their space; showQualification
   * removes the qualification fields and dividers with GONE, so the row closes up.
   */
  private void addMainStatistic(LayoutInflater inflater, ViewGroup container,
                                boolean showStart,
                                boolean showQualification,
                                SportOtherCompetitorData competitor) {
    View layout = inflater.inflate(
        R.layout.list_item_sport_cross_country_sub_type_info_individual_main_statistic_table,
        null, false);
    if (!showStart) {
      layout.findViewById(R.id.startField1).setVisibility(View.INVISIBLE);
      layout.findViewById(R.id.startField2).setVisibility(View.INVISIBLE);
    }
    if (!showQualification) {
      layout.findViewById(R.id.qField1).setVisibility(View.GONE);
      layout.findViewById(R.id.qField2).setVisibility(View.GONE);
      layout.findViewById(R.id.qDivider1).setVisibility(View.GONE);
      layout.findViewById(R.id.qDivider2).setVisibility(View.GONE);
    }

    ((TextView) layout.findViewById(R.id.textStartTime)).setText(competitor.details.optString("startTime"));
    // The value for textTimeTotal comes from nickname when the competitor is verified and from
    // country otherwise.
    if (competitor.verified) {
      ((TextView) layout.findViewById(R.id.textTimeTotal)).setText(competitor.nickname);
    } else {
      ((TextView) layout.findViewById(R.id.textTimeTotal)).setText(competitor.country);
    }
    ((TextView)layout.findViewById(R.id.textDiffTotal)).setText(competitor.result);
    ((TextView)layout.findViewById(R.id.textQualificationMark)).setText(competitor.tag);

    // Added to the container after the athlete row, which keeps the order set by fillHeader.
    container.addView(layout);
  }

  /**
   * Starts with "-" in every column, so an intermediate with no matching sector still shows its
   * distance label and dashes.
   */
  private void fillDistanceRow(View rowView, JSONObject result, String distance) {
    final String distanceText = getString(R.string.format_distance_km, distance);
    String rank = "-";
    String time = "-";
    String diff = "-";
    if (result != null) {
      rank = ResultFormatter.getRank(result);
      time = result.optString("time", "-");
      diff = result.optString("timeDiff", "-");

    }
    ((TextView) rowView.findViewById(R.id.textDistance)).setText(distanceText);
    ((TextView) rowView.findViewById(R.id.textRank)).setText(rank);
    ((TextView) rowView.findViewById(R.id.textTime)).setText(time);
    ((TextView) rowView.findViewById(R.id.textDiff)).setText(diff);
  }

  /**
   * Uses the inherited buildArguments, so the event, competitor and flag reach the base detail
   * fragment under its own keys.
   */
  public static CompetitorDetailFragment newInstance(
      ActionBarInitData actionBarInitData,
      SportTypeItem sportType,
      SportOtherEventBaseData eventData,
      SportOtherCompetitorData competitorData,
      boolean isQualification)
  {
    CrossCountryIndividualResultsFragment fragment = new CrossCountryIndividualResultsFragment();
    Bundle args = fragment.buildArguments(actionBarInitData, sportType, eventData, competitorData, isQualification);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Every time field is set to "-" first, so sections that are absent or have codes outside 1 to 3
   * leave a dash. A section with irm shows that instead of its time, for example a code 2 section
   * with time 12:30 and rank 4 gives "12:30 (4)" in textTimePit.
   */
  private void addSkiathlonSummary(LayoutInflater inflater, ViewGroup container, JSONArray sections) {
    View summary = inflater.inflate(
        R.layout.list_item_sport_cross_country_sub_type_info_skiathlon_summary_table,
        null, false);
    for (int i = 0; i < textTimeIds.length; i++) {
      ((TextView) summary.findViewById(textTimeIds[i])).setText("-");
    }
    if (sections != null) {
      for (int i = 0; i < sections.length(); i++) {
        final JSONObject section = sections.optJSONObject(i);
        final String time = section.has("irm") ? section.optString("irm") : section.optString("time", "-");
        final String rank = ResultFormatter.getRank(section);
        final int code = section.optInt("code");
        // section codes start at 1 and index the time fields in order
        if (code > 0 && code <= textTimeIds.length) {
          ((TextView) summary.findViewById(textTimeIds[code - 1])).setText(time + " (" + rank + ")");
        }
      }
    }
    container.addView(summary);
  }

  @Override
  protected void fillHeader(
      LayoutInflater inflater,
      ViewGroup container,
      SportOtherEventBaseData eventData,
      SportOtherCompetitorData competitorData)
  {
    super.fillHeader(inflater, container, eventData, competitorData);
    // The event items are cast to intermediate config entries; they decide which distance rows
    // appear.
    SportCrossCountryIntermediateConfigItem[] intermediates =
        (SportCrossCountryIntermediateConfigItem[]) eventData.getItems();
    boolean hasStartTime = competitorData.details.has("startTime");
    // Qualification fields appear for any phase other than FINALS.
    final boolean hasQualification = ODFTools.getEventPhase(eventData.getTitle()) != PhaseType.FINALS;
    final boolean isSkiathlon = ODFTools.getSkiType(eventData.getTitle()) == CrossCountryFormat.SKIATHLON;

    // Runs after super.fillHeader has cleared the root view and added the title and event rows, so
    // the athlete content comes after them.
    createAthleteRow(inflater, container, competitorData.athlete);
    addMainStatistic(inflater, container, hasStartTime, hasQualification, competitorData);
    if (isSkiathlon) {
      addSkiathlonSummary(inflater, container, competitorData.details.optJSONArray("section"));
    }

    // Sector rows always come last, after the optional skiathlon summary.
    addSectorRows(inflater, container, competitorData.details.optJSONArray("sector"), intermediates);
  }

  /**
   * Adds nothing, not even the header, when there is no intermediate config. Null entries are
   * skipped, and the others each add one row in config order, matched to a sector whose code
   * equals the distance.
   */
  protected void addSectorRows(LayoutInflater inflater, ViewGroup container, JSONArray jsonSectors, SportCrossCountryIntermediateConfigItem[] intermediates) {
    if (intermediates != null) {
      View tableHeaderLayout = inflater.inflate(R.layout.list_item_sport_cross_country_sub_type_info_table_header_layout, null, false);
      container.addView(tableHeaderLayout);
      for (int i = 0; i < intermediates.length; i++) {
        final SportCrossCountryIntermediateConfigItem intermediate = intermediates[i];
        if (intermediate == null) continue;
        final View view = inflater.inflate(
            R.layout.list_item_sport_cross_country_sub_type_info_table_item_layout,
            null, false);
        JSONObject result = findByCode(jsonSectors, intermediate.getDistance());
        fillDistanceRow(view, result, intermediate.getLabel());
        container.addView(view);
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Logged after the base start work, with a label fixed for this screen.
    logFlurryEvent("\u041b\u044b\u0436\u043d\u044b\u0435 \u0433\u043e\u043d\u043a\u0438: \u0438\u043d\u0434\u0438\u0432\u0438\u0434\u0443\u0430\u043b\u044c\u043d\u044b\u0435 \u0440\u0435\u0437\u0443\u043b\u044c\u0442\u0430\u0442\u044b");
  }
}
