/*
 * Detail screen for one cross-country competitor in an individual race. After the shared title and
 * event row, it adds a table header with four blank rows, then a statistics row whose columns
 * depend on whether the race is a sprint. For any other race type, it then adds one row per
 * intermediate checkpoint. Checkpoint rows come from the event's config items and are matched to
 * the competitor's "sector" JSON entries by distance code, so a checkpoint with no recorded split
 * still shows, filled with dashes.
 */
package com.sellelin.results.fragments.crosscountry;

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
import com.sellelin.results.util.ODFTools;
import com.sellelin.results.util.PhaseType;
import com.sellelin.results.util.ResultFormatter;
import com.sellelin.results.util.SkiTechnique;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrossCountryIndividualFragment extends CrossCountryStatisticFragment {

    /**
     * Calls the parent first, because the parent clears the view and adds the title. Everything
     * added here is appended after it in order.
     */
    @Override
    protected void fillHeader(LayoutInflater inflater, ViewGroup rootView, SportOtherEventBaseData data, SportOtherCompetitorData competitor) {
        super.fillHeader(inflater, rootView, data, competitor);

        SkiTechnique discipline = ODFTools.getCrossStyle(data.getTitle());
        // Qualification columns are shown only for sprint races that are not in the finals phase.
        // A sprint final, for example, hides them.
        boolean showQualificationTop = discipline == SkiTechnique.SPRINT && ODFTools.getEventPhase(data.getTitle()) != PhaseType.FINALS;

        // Adds a header and exactly four blank rows that no data is bound to, so the table always
        // has the same fixed height.
        addTableSkeleton(inflater, rootView, competitor);
        addIndividualStatistic(inflater, rootView, showQualificationTop, discipline == SkiTechnique.SPRINT, competitor);
        // Sprints have no intermediate splits, so the sector table is added only for other race
        // types. It depends on the event data's items being
        // SportCrossCountryIntermediateConfigItem instances, because the cast would fail for any
        // other array type.
        if (discipline != SkiTechnique.SPRINT) {
            SportCrossCountryIntermediateConfigItem[] items = (SportCrossCountryIntermediateConfigItem[]) data.getItems();
            JSONArray sectors = competitor.details.optJSONArray("sector");
            addIntermediateSectors(inflater, rootView, sectors, items);
        }
    }

    private void addTableSkeleton(LayoutInflater inflater, ViewGroup rootView, SportOtherCompetitorData competitor) {
        addTableHeader(inflater, rootView);
        // The count of four is fixed and does not depend on the competitor's data.
        for (int i = 0; i < 4; i++) {
            addTableRow(inflater, rootView);
        }
    }

    /**
     * With null config items, not even the sector header is added. Null entries in the array are
     * skipped, so each non-null config item gives exactly one row, in array order.
     */
    protected void addIntermediateSectors(LayoutInflater inflater, ViewGroup rootView, JSONArray sectors, SportCrossCountryIntermediateConfigItem[] items) {
        if (items != null) {
            rootView.addView(inflater.inflate(R.layout.list_item_sport_cross_country_sub_type_info_table_header_layout, null, false));

            for (int i = 0; i < items.length; i++) {
                SportCrossCountryIntermediateConfigItem item = items[i];
                if (item != null) {
                    final View rowView = inflater.inflate(R.layout.list_item_sport_cross_country_sub_type_info_table_item_layout, null, false);
                    // A checkpoint with no matching split still gets a row, because
                    // findSectorByCode returns null and bindSectorRow then shows dashes.
                    bindSectorRow(rowView, findSectorByCode(sectors, item.getDistance()), item.getLabel());
                    rootView.addView(rowView);
                }
            }
        }
    }

    /**
     * Every column starts as "-". Only a non-null sector replaces rank, time and difference, and a
     * missing "time" or "timeDiff" key also falls back to "-". The distance column always comes
     * from the config label.
     */
    private void bindSectorRow(View sectorView, JSONObject sector, String label) {
        String rank = "-";
        String time = "-";
        String timeDiff = "-";
        // Formats the label with the localized kilometre string, so a label of "5" is shown in the
        // R.string.format_distance_km pattern.
        String distance = getString(R.string.format_distance_km, label);

        if (sector != null) {
            rank = ResultFormatter.getRank(sector);
            time = sector.optString("time", "-");
            timeDiff = sector.optString("timeDiff", "-");
        }

        ((TextView) sectorView.findViewById(R.id.textDistance)).setText(distance);
        ((TextView) sectorView.findViewById(R.id.textRank)).setText(rank);
        ((TextView) sectorView.findViewById(R.id.textTime)).setText(time);
        ((TextView) sectorView.findViewById(R.id.textDiff)).setText(timeDiff);
    }

    private void addSchedule(LayoutInflater inflater, ViewGroup rootView) {
        rootView.addView(inflater.inflate(R.layout.list_item_para_sport_cross_country_sub_type_info_guide_view, null, false));
    }

    private void addTableRow(LayoutInflater inflater, ViewGroup rootView) {
        rootView.addView(inflater.inflate(R.layout.list_item_para_sport_cross_country_sub_type_info_table_item_layout, null, false));
    }

    private void addTableHeader(LayoutInflater inflater, ViewGroup rootView) {
        rootView.addView(inflater.inflate(R.layout.list_item_para_sport_cross_country_sub_type_info_table_header_layout, null, false));
    }

    /**
     * Builds the main statistics row. It hides the qualification cells when they are not wanted
     * and picks the value for the real-time column according to race type.
     */
    private void addIndividualStatistic(LayoutInflater inflater, ViewGroup rootView, boolean showQualificationInfo, boolean showFinishColumn,
            SportOtherCompetitorData competitor) {
        View individualStatRow = inflater.inflate(R.layout.list_item_para_sport_cross_country_sub_type_info_individual_main_statistic_table, null, false);

        // The two qualification fields and their dividers are hidden together, so the remaining
        // columns close up with no empty separator left behind.
        if (!showQualificationInfo) {
            individualStatRow.findViewById(R.id.qField1).setVisibility(View.GONE);
            individualStatRow.findViewById(R.id.qField2).setVisibility(View.GONE);
            individualStatRow.findViewById(R.id.qDivider1).setVisibility(View.GONE);
            individualStatRow.findViewById(R.id.qDivider2).setVisibility(View.GONE);
        }

        ((TextView) individualStatRow.findViewById(R.id.textClass)).setText(competitor.athlete.getCoach());
        ((TextView) individualStatRow.findViewById(R.id.textPercentage)).setText(competitor.athlete.getHomepage());

        ((TextView) individualStatRow.findViewById(R.id.textQualificationMark)).setText(competitor.tag);
        ((TextView) individualStatRow.findViewById(R.id.textDiff)).setText(competitor.result);

        // For sprints the column header is renamed to the plain time string, because that column
        // then holds a different field.
        if (showFinishColumn) {
            ((TextView) individualStatRow.findViewById(R.id.textHeaderRealTime)).setText(getString(R.string.time));
        }

        // Values are checked in this order: a verified competitor shows nickname; otherwise a
        // sprint shows country; otherwise "realTime" is read from details, with "-" when it is
        // absent.
        String realTimeStr = competitor.verified ? competitor.nickname : showFinishColumn ? competitor.country : competitor.details.optString("realTime",
                "-");

        ((TextView) individualStatRow.findViewById(R.id.textRealTime)).setText(realTimeStr);
        rootView.addView(individualStatRow);
    }

    /**
     * Does a linear search and returns the first entry whose integer "code" equals the distance,
     * or null. For example, with sectors [{code:5},{code:10}], a distance of 10 returns the second
     * entry and a distance of 7 returns null.
     */
    private JSONObject findSectorByCode(JSONArray sectors, int distance) {
        JSONObject sector = null;
        if (sectors != null) {
            for (int i = 0; i < sectors.length(); i++) {
                sector = sectors.optJSONObject(i);
                if (sector != null && sector.optInt("code") == distance) {
                    break;
                } else {
                    // Resets the candidate on every miss, so a last element that does not match is
                    // never returned as if it were found.
                    sector = null;
                }
            }
        }

        return sector;
    }

    @Override
    public void onStart() {
        super.onStart();
        logFlurryEvent("Лыжные гонки: индивидуальные результаты");
    }

    /**
     * Builds arguments through the inherited buildArguments, so the base class can read back the
     * event, competitor and expanded flag.
     */
    public static CompetitorDetailFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportTypeItem, SportOtherEventBaseData eventData,
            SportOtherCompetitorData competitorData, boolean expanded) {
        CrossCountryIndividualFragment fragment = new CrossCountryIndividualFragment();
        fragment.setArguments(fragment.buildArguments(actionBarInitData, sportTypeItem, eventData, competitorData, expanded));
        return fragment;
    }
}
