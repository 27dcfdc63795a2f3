/*
 * Per-competitor statistics screen for skeleton. fillHeader, called by the base class, clears the
 * root view and then builds it in order: title/date, event row, athlete row, and a table header.
 * Next comes a current-run row (unless the unit code is "01") and, for each entry in the
 * competitor's "heat" JSON array, a split table plus a best-speed row. Two flags taken from the
 * event unit code are set before the rows are built, and the header row reads them. Heat rows fill
 * six split slots from the heat's "split" array and show record marks from Y/N fields.
 */
package com.sellelin.results.fragments.skeleton;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.entity.SportOtherEventBaseData;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.CompetitorDetailFragment;
import com.sellelin.results.util.ODFTools;

import org.json.JSONArray;
import org.json.JSONObject;

public class SkeletonStatisticsFragment extends CompetitorDetailFragment {
    /**
     * The three id arrays are parallel and must stay the same length. Slot i of each receives the
     * time, diff and rank of split i, and the loop bound comes from timeSplitIds.
     */
    private static final int[] timeSplitIds = {
        R.id.textTimeSplit0,
        R.id.textTimeSplit1,
        R.id.textTimeSplit2,
        R.id.textTimeSplit3,
        R.id.textTimeSplit4,
        R.id.textTimeSplit5
    };
    private static final int[] diffSplitIds = {
        R.id.textDiffSplit0,
        R.id.textDiffSplit1,
        R.id.textDiffSplit2,
        R.id.textDiffSplit3,
        R.id.textDiffSplit4,
        R.id.textDiffSplit5
    };
    private static final int[] rankSplitIds = {
        R.id.textRankSplit0,
        R.id.textRankSplit1,
        R.id.textRankSplit2,
        R.id.textRankSplit3,
        R.id.textRankSplit4,
        R.id.textRankSplit5
    };


    /**
     * Both flags are reset in fillHeader from the event unit code before addHeaderRow reads them.
     * They keep their values between calls.
     */
    private boolean showTimeHeader = false;
    private boolean showQualificationMark = false;
    public static CompetitorDetailFragment newInstance(ActionBarInitData initialActionBarData,
            SportTypeItem sportTypeItem, SportOtherEventBaseData data,
            SportOtherCompetitorData competitorData, boolean hasDetails) {
        SkeletonStatisticsFragment fragment = new SkeletonStatisticsFragment();
        // buildArguments is inherited. The competitor and event fields used below are expected to
        // be filled from these arguments before fillHeader runs.
        final Bundle args = fragment.buildArguments(initialActionBarData, sportTypeItem, data,
                competitorData, hasDetails);
        fragment.setArguments(args);
        return fragment;
    }

    private void addPlayerRow(LayoutInflater inflater, ViewGroup rootView) {
        // Inflated with no parent, so the row's layout params are not taken from rootView.
        View row = inflater.inflate(R.layout.list_item_sport_other_player_layout, null, false);
        bindAthlete(row, competitor.athlete);
        rootView.addView(row);
    }

    /**
     * Adds the table header. The time label is shown only for unit code "01", and the
     * qualification fields appear only for unit code "03", with their text taken from
     * competitor.tag.
     */
    private void addHeaderRow(LayoutInflater inflater, ViewGroup rootView,
            int resource) {
        View tableHeader = inflater.inflate(resource, null, false);

        if (showTimeHeader) {
            ((TextView)tableHeader.findViewById(R.id.textHeaderTime)).setText(getString(R.string.time));
        }
        // Whichever branch runs, the four prefix views still end up hidden, because they are
        // hidden again after bindCompetitorTimes.
        if (showQualificationMark) {
            ((TextView)tableHeader.findViewById(R.id.textQualificationMark))
                .setText(competitor.tag);
            tableHeader.findViewById(R.id.prefixDivider1).setVisibility(View.GONE);
            tableHeader.findViewById(R.id.prefixDivider2).setVisibility(View.GONE);
            tableHeader.findViewById(R.id.prefixField1).setVisibility(View.GONE);
            tableHeader.findViewById(R.id.prefixField2).setVisibility(View.GONE);
        } else {
            tableHeader.findViewById(R.id.qDivider1).setVisibility(View.GONE);
            tableHeader.findViewById(R.id.qDivider2).setVisibility(View.GONE);
            tableHeader.findViewById(R.id.qField1).setVisibility(View.GONE);
            tableHeader.findViewById(R.id.qField2).setVisibility(View.GONE);
        }

        bindCompetitorTimes(tableHeader, competitor);
        ((TextView)tableHeader.findViewById(R.id.textStartPos)).setText("-");
        tableHeader.findViewById(R.id.textStartPos).setVisibility(View.INVISIBLE);
        tableHeader.findViewById(R.id.textHeaderStartPos).setVisibility(View.INVISIBLE);

        tableHeader.findViewById(R.id.prefixDivider1).setVisibility(View.GONE);
        tableHeader.findViewById(R.id.prefixDivider2).setVisibility(View.GONE);
        tableHeader.findViewById(R.id.prefixField1).setVisibility(View.GONE);
        tableHeader.findViewById(R.id.prefixField2).setVisibility(View.GONE);
        rootView.addView(tableHeader);
    }

    /**
     * Builds one heat table from heatDetails. It sets the heat header from "order", labels the
     * four interval headers, fills six split slots, may overwrite the last time slot with "irm",
     * and shows record marks.
     */
    private void addHeatRow(LayoutInflater inflater, ViewGroup rootView, int resource,
            JSONObject heatDetails) {

        View tableRows = inflater.inflate(resource, null, false);

        ((TextView)tableRows.findViewById(R.id.textHeatHeader)).setText(getResources().getString(
                R.string.bsHeatHeaderFormat,
                heatDetails.optString("order")));

        // Each header shows the localized "into" word above the interval number, for example the
        // word, a newline, then "1".
        String intoPart = getString(R.string.into);
        ((TextView)tableRows.findViewById(R.id.textHeaderInt1)).setText(intoPart + "\n1");
        ((TextView)tableRows.findViewById(R.id.textHeaderInt2)).setText(intoPart + "\n2");
        ((TextView)tableRows.findViewById(R.id.textHeaderInt3)).setText(intoPart + "\n3");
        ((TextView)tableRows.findViewById(R.id.textHeaderInt4)).setText(intoPart + "\n4");

        final JSONArray split = heatDetails.optJSONArray("split");
        for (int i = 0; i < timeSplitIds.length; ++i) {
            String time;
            String diff;
            String rank;
            // Splits that are missing are padded with "---". For example, a split array of 4
            // entries fills slots 0–3 from JSON, and slots 4 and 5 show "---" in all three
            // columns.
            if (split != null && split.length() > i) {
                JSONObject s = split.optJSONObject(i);
                time = s.optString("time");
                diff = s.optString("diff");
                rank = s.optString("rank");
                // A tied rank gets an "=" prefix, so rank "3" with rankEqual "Y" shows as "=3".
                if (s.optString("rankEqual").contentEquals("Y")) {
                    rank = "=" + rank;
                }
            } else {
                time = diff = rank = "---";
            }
            ((TextView)tableRows.findViewById(timeSplitIds[i])).setText(time);
            ((TextView)tableRows.findViewById(diffSplitIds[i])).setText(diff);
            ((TextView)tableRows.findViewById(rankSplitIds[i])).setText(rank);
        }

        // When "irm" is present, its text replaces the time in the last slot (index 5), whatever
        // that slot held before.
        if (heatDetails.has("irm")) {
            ((TextView)tableRows.findViewById(
                    timeSplitIds[timeSplitIds.length - 1])).setText(heatDetails.optString("irm"));
        }

        final boolean recordStart = heatDetails.optString("starT_RECORD").contentEquals("Y");
        final boolean recordTime = heatDetails.optString("timE_RECORD").contentEquals("Y");
        // The record row is shown if either flag is set. The mark that is not set becomes
        // INVISIBLE rather than GONE, so the two marks keep their positions.
        if (recordStart || recordTime) {
            tableRows.findViewById(R.id.tableRecordRow).setVisibility(View.VISIBLE);
            tableRows.findViewById(R.id.textStartRecordMark).setVisibility(recordStart ? View.VISIBLE :
                View.INVISIBLE);
            tableRows.findViewById(R.id.textTimeRecordMark).setVisibility(recordTime ? View.VISIBLE :
                View.INVISIBLE);
        } else {
            tableRows.findViewById(R.id.tableRecordRow).setVisibility(View.GONE);
        }
        rootView.addView(tableRows);
    }

    /**
     * Adds the row for the current unit. The unit code from the title is shown as the heat, and
     * verified competitors get a different set of fields in the rank, time and diff columns.
     */
    private void addCurrentRow(final LayoutInflater inflater, final ViewGroup rootView,
            final int resource) {
        final View row = inflater.inflate(resource, null, false);

        // parseInt drops leading zeros, so unit code "03" is shown as "3". A code that is not
        // numeric throws NumberFormatException.
        String heat = "" + Integer.parseInt(ODFTools.getEventUnitCode(event.getTitle()));
        ((TextView)row.findViewById(R.id.textHeatCurrent)).setText(heat);
        if (competitor.verified) {
            ((TextView)row.findViewById(R.id.textRankCurrent)).setText("-");
            ((TextView)row.findViewById(R.id.textTimeCurrent)).setText(competitor.nickname);
            ((TextView)row.findViewById(R.id.textDiffCurrent)).setText("-");
        } else {
            ((TextView)row.findViewById(R.id.textRankCurrent)).setText(competitor.date);
            ((TextView)row.findViewById(R.id.textTimeCurrent)).setText(competitor.city);
            ((TextView)row.findViewById(R.id.textDiffCurrent)).setText(competitor.category);
        }
        rootView.addView(row);
    }

    private void addBestSpeedRow(final LayoutInflater inflater, final ViewGroup rootView,
            final int resource, final JSONObject heatDetails) {
        final View row = inflater.inflate(resource, null, false);

        // The null fallback tells a missing key apart from a present value. A missing speed shows
        // "---"; a present one is formatted with the km/h format string.
        String bestSpeed = heatDetails.optString("bestSpeed", null);
        if (bestSpeed != null) {
            bestSpeed = getString(R.string.speedFormat_kmph, bestSpeed);
        } else {
            bestSpeed = "---";
        }

        ((TextView)row.findViewById(R.id.textBestSpeed)).setText(bestSpeed);

        final boolean recordSpeed = heatDetails.optString("speeD_RECORD").contentEquals("Y");
        // The speed record mark uses INVISIBLE, so the layout keeps its space when there is no
        // record.
        row.findViewById(R.id.textSpeedRecordMark).setVisibility(recordSpeed ? View.VISIBLE :
            View.INVISIBLE);

        rootView.addView(row);
    }

    /**
     * A missing heat array adds no rows. Each heat adds its split table followed by its best-speed
     * row, in array order.
     */
    private void addHeatRows(final LayoutInflater inflater, final ViewGroup rootView, final JSONArray heatsArray) {
        if (heatsArray == null) {
            return;
        }
        for (int i = 0; i < heatsArray.length(); ++i) {
            JSONObject f = heatsArray.optJSONObject(i);
            addHeatRow(inflater, rootView, R.layout.item_sport_bobsleight_full_statistic_tables, f);
            addBestSpeedRow(inflater, rootView, R.layout.item_sport_skeleton_speed_view, f);
        }
    }

    @Override
    protected void fillHeader(LayoutInflater inflater, ViewGroup rootView,
            SportOtherEventBaseData hdrData, SportOtherCompetitorData competitorData) {
        String evUnitCode = ODFTools.getEventUnitCode(event.getTitle());
        // Unit code "01" turns on the time header and skips the current-run row; "03" turns on the
        // qualification mark. Any other code turns both off.
        showTimeHeader = evUnitCode.contentEquals("01");
        showQualificationMark = evUnitCode.contentEquals("03");

        // Clearing first means a repeated fillHeader rebuilds the screen instead of appending a
        // second copy.
        rootView.removeAllViews();
        View titleLayout = createTitleDateView(layoutInflater, hdrData.getDate(),
                hdrData.getStatus());
        rootView.addView(titleLayout);

        createEventRow(inflater, rootView, R.layout.title_item_sport_other_sub_type_info_statistic,
                hdrData, competitorData);

        addPlayerRow(inflater, rootView);
        addHeaderRow(inflater, rootView, R.layout.list_item_sport_skeleton_sub_type_info_statistic_table);
        // The current-run row is added only when the unit code is not "01".
        if (!showTimeHeader) {
            addCurrentRow(inflater, rootView, R.layout.list_item_sport_luge_sub_type_info_summary_table);
        }

        addHeatRows(inflater, rootView, this.competitor.details.optJSONArray("heat"));
    }

    @Override
    public void onStart() {
        super.onStart();
        logFlurryEvent("Скелетон: результаты. личный зачет");
    }
}
