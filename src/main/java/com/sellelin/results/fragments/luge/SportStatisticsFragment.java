/*
 * Builds the detail screen for one luge competitor from the competitor's JSON details. fillHeader
 * drives everything: it reads the event unit code from the title to set two display flags, clears
 * rootView, then appends the title, event row, statistic table, run summary rows, athlete rows,
 * and per-run split tables with speed rows, in a fixed order. The code010 and code400 checks from
 * ODFTools choose where athlete rows go, which summary rows appear and which split layout is used.
 * The static id arrays map split positions 0 to 4 onto text views.
 */
package com.sellelin.results.fragments.luge;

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
import com.sellelin.results.util.ODFTools;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class SportStatisticsFragment extends CompetitorDetailFragment {

    /**
     * Indexed by split position. fillSplitTable reads positions 0 to j-1, so j may be at most 5.
     */
    private static final int diffSplitIds[];
    private static final int rankSplitIds[];
    private static final int timeSplitIds[];
    /**
     * Set by fillHeader from the unit code: "03" shows the qualification tag and "01" shows the
     * time header. Both must be set before addStatisticTable runs.
     */
    private boolean showQualificationMark = false;
    private boolean showTimeHeader = true;

    /**
     * Adds one summary row for the current unit. The heat number is the unit code parsed as an
     * integer, so "02" becomes "2", and a non-numeric code throws NumberFormatException. Verified
     * competitors get dashes with the nickname in the time column; others show date, city and
     * category.
     */
    private void addCurrentResultRow(LayoutInflater layoutinflater, ViewGroup viewgroup, int i) {
        View view = layoutinflater.inflate(i, null, false);
        String s = (new StringBuilder()).append(Integer.parseInt(ODFTools.getEventUnitCode(event.getTitle())))
                .toString();
        ((TextView) view.findViewById(R.id.textHeatCurrent)).setText(s);
        if (competitor.verified) {
            ((TextView) view.findViewById(R.id.textRankCurrent)).setText("-");
            ((TextView) view.findViewById(R.id.textTimeCurrent)).setText(competitor.nickname);
            ((TextView) view.findViewById(R.id.textDiffCurrent)).setText("-");
        } else {
            ((TextView) view.findViewById(R.id.textRankCurrent)).setText(competitor.date);
            ((TextView) view.findViewById(R.id.textTimeCurrent)).setText(competitor.city);
            ((TextView) view.findViewById(R.id.textDiffCurrent)).setText(competitor.category);
        }
        viewgroup.addView(view);
    }

    /**
     * A missing bestSpeed shows "---"; otherwise the value goes through the speedFormat_kmph
     * string. The record mark uses 0 (VISIBLE) or 4 (INVISIBLE), so a hidden mark keeps its space.
     */
    private void addSpeedRow(LayoutInflater layoutinflater, ViewGroup viewgroup, int i, JSONObject jsonobject) {
        View view = layoutinflater.inflate(i, null, false);
        String s = jsonobject.optString("bestSpeed", null);
        String s1;
        boolean flag;
        if (s == null) {
            s1 = "---";
        } else {
            s1 = getString(R.string.speedFormat_kmph, new Object[]{
                s
            });
        }
        ((TextView) view.findViewById(R.id.textBestSpeed)).setText(s1);
        flag = jsonobject.optString("speeD_RECORD").contentEquals("Y");
        view.findViewById(R.id.textSpeedRecordMark).setVisibility(flag ? 0 : 4);
        viewgroup.addView(view);
    }

    /**
     * Fills one split table for the zero-based run index i, so the header shows i + 1, with j
     * split columns, either 4 or 5. The third intermediate header is set only when j exceeds 4. A
     * missing split, or a missing split array, puts "---" in all three cells. A tied rank gets a
     * "=" prefix: rank 3 with rankEqual "Y" shows "=3".
     */
    private void fillSplitTable(View view, JSONObject jsonobject, int i, int j) {
        ((TextView) view.findViewById(R.id.textHeaderRun)).setText((new StringBuilder()).append(
                getString(R.string.race)).append("\n").append(i + 1).toString());
        String s = getString(R.string.into);
        ((TextView) view.findViewById(R.id.textHeaderInt1)).setText((new StringBuilder()).append(s).append("\n1")
                .toString());
        ((TextView) view.findViewById(R.id.textHeaderInt2)).setText((new StringBuilder()).append(s).append("\n2")
                .toString());
        if (j > 4) {
            ((TextView) view.findViewById(R.id.textHeaderInt3)).setText((new StringBuilder()).append(s).append("\n3")
                    .toString());
        }
        JSONArray jsonarray = jsonobject.optJSONArray("split");
        for (int k = 0; k < j; k++) {
            String s1;
            String s2;
            String s3;
            if (jsonarray == null || jsonarray.optJSONObject(k) == null) {
                s1 = "---";
                s2 = "---";
                s3 = "---";
            } else {
                JSONObject jsonobject1 = jsonarray.optJSONObject(k);
                s2 = jsonobject1.optString("rank", "---");
                if (jsonobject1.optString("rankEqual").contentEquals("Y")) {
                    s2 = (new StringBuilder()).append("=").append(s2).toString();
                }
                s1 = jsonobject1.optString("time", "---");
                s3 = jsonobject1.optString("diff", "---");
            }
            ((TextView) view.findViewById(rankSplitIds[k])).setText(s2);
            ((TextView) view.findViewById(timeSplitIds[k])).setText(s1);
            ((TextView) view.findViewById(diffSplitIds[k])).setText(s3);
        }

        // && binds tighter than ||. The last time cell is overwritten when the run has an irm
        // entry, or when the event is code400 and the competitor is verified. In the second case
        // without irm, the nickname is shown.
        if (jsonobject.has("irm") || ODFTools.isCode400(event.getTitle()) && competitor.verified) {
            String s4 = jsonobject.optString("irm", competitor.nickname);
            ((TextView) view.findViewById(timeSplitIds[j - 1])).setText(s4);
        }
        boolean flag = jsonobject.optString("starT_RECORD").contentEquals("Y");
        boolean flag1 = jsonobject.optString("timE_RECORD").contentEquals("Y");
        // With neither a start record nor a time record, the third row is removed (8 is GONE).
        // Otherwise each mark is shown or hidden with 0 or 4.
        if (!flag && !flag1) {
            view.findViewById(R.id.tableThirdRow).setVisibility(8);
            return;
        } else {
            view.findViewById(R.id.textStartRecordMark).setVisibility(flag ? 0 : 4);
            view.findViewById(R.id.textTimeRecordMark).setVisibility(flag1 ? 0 : 4);
            return;
        }

    }

    /**
     * Builds the arguments through the inherited buildArguments, with personal passed as the last
     * value.
     */
    public static CompetitorDetailFragment newInstance(ActionBarInitData actionBarInitData,
                                                       SportTypeItem sportType,
                                                       SportOtherEventBaseData eventInfo, SportOtherCompetitorData competitor, boolean personal) {
        SportStatisticsFragment fragment = new SportStatisticsFragment();
        fragment.setArguments(fragment.buildArguments(actionBarInitData, sportType, eventInfo, competitor, personal));
        return fragment;
    }

    /**
     * Adds one summary row per entry of the run array, numbered from 1. Verified competitors get
     * dashes and the nickname for every run. Otherwise rank, time and diff come from the run
     * object, with "=" before a tied rank. A missing run array adds nothing.
     */
    private void addRunRows(LayoutInflater layoutinflater, ViewGroup viewgroup, int i) {
        JSONArray jsonarray = competitor.details.optJSONArray("run");
        if (jsonarray != null) {
            int j = 0;
            while (j < jsonarray.length()) {
                JSONObject jsonobject = jsonarray.optJSONObject(j);
                View view = layoutinflater.inflate(i, null, false);
                String s = (new StringBuilder()).append(j + 1).toString();
                ((TextView) view.findViewById(R.id.textHeatCurrent)).setText(s);
                if (competitor.verified) {
                    ((TextView) view.findViewById(R.id.textRankCurrent)).setText("-");
                    ((TextView) view.findViewById(R.id.textTimeCurrent)).setText(competitor.nickname);
                    ((TextView) view.findViewById(R.id.textDiffCurrent)).setText("-");
                } else {
                    String s1 = jsonobject.optString("rank");
                    if (jsonobject.optString("rankEqual").contentEquals("Y")) {
                        s1 = (new StringBuilder()).append("=").append(s1).toString();
                    }
                    ((TextView) view.findViewById(R.id.textRankCurrent)).setText(s1);
                    ((TextView) view.findViewById(R.id.textTimeCurrent)).setText(jsonobject.optString("time"));
                    ((TextView) view.findViewById(R.id.textDiffCurrent)).setText(jsonobject.optString("diff"));
                }
                viewgroup.addView(view);
                j++;
            }
        }
    }

    /**
     * code400 events switch to the four-split layout and show every run. Other events show at most
     * as many runs as the unit code's number, each with 5 splits: unit "02" with three runs shows
     * two. Each split table is followed by its speed row.
     */
    private void addRunSplitRows(LayoutInflater layoutinflater, ViewGroup viewgroup, int i) {
        boolean flag = ODFTools.isCode400(event.getTitle());
        if (flag) {
            i = R.layout.item_sport_luge_full_statistic_table_4split;
        }
        JSONArray jsonarray = competitor.details.optJSONArray("run");
        if (jsonarray != null) {
            int j;
            int k;
            int l;
            if (flag) {
                j = jsonarray.length();
            } else {
                j = Integer.parseInt(ODFTools.getEventUnitCode(event.getTitle()));
            }
            k = 0;
            while (k < jsonarray.length() && k < j) {
                JSONObject jsonobject = jsonarray.optJSONObject(k);
                View view = layoutinflater.inflate(i, null, false);
                if (flag) {
                    l = 4;
                } else {
                    l = 5;
                }
                fillSplitTable(view, jsonobject, k, l);
                viewgroup.addView(view);
                addSpeedRow(layoutinflater, viewgroup, R.layout.item_sport_luge_speed_view, jsonobject);
                k++;
            }
        }
    }

    /**
     * Inflates the statistic table and sets the time header when showTimeHeader is on. It either
     * writes the qualification tag or hides the two dividers and two fields around it.
     * bindCompetitorTimes fills in the times.
     */
    private void addStatisticTable(LayoutInflater layoutinflater, ViewGroup viewgroup, int i) {
        View view = layoutinflater.inflate(i, null, false);
        if (showTimeHeader) {
            ((TextView) view.findViewById(R.id.textHeaderTime)).setText(getString(R.string.time));
        }
        if (showQualificationMark) {
            ((TextView) view.findViewById(R.id.textQualificationMark)).setText(competitor.tag);
        } else {
            view.findViewById(R.id.qDivider1).setVisibility(View.GONE);
            view.findViewById(R.id.qDivider2).setVisibility(View.GONE);
            view.findViewById(R.id.qField1).setVisibility(View.GONE);
            view.findViewById(R.id.qField2).setVisibility(View.GONE);
        }
        bindCompetitorTimes(view, competitor);
        viewgroup.addView(view);
    }

    /**
     * For code010 events, a single row is built from competitor.athlete. Otherwise there is one
     * row per entry of composition.athlete, with favourite ids loaded once for the whole list. A
     * missing or empty array adds nothing.
     */
    private void addAthleteRows(LayoutInflater layoutinflater, ViewGroup view, int i) {
        if (!ODFTools.isCode010(event.getTitle())) {
            JSONObject jsonobject = competitor.details.optJSONObject("composition");
            if (jsonobject != null) {
                JSONArray jsonarray = jsonobject.optJSONArray("athlete");
                if (jsonarray != null && jsonarray.length() != 0) {
                    Set<String> set = ApiHelper.loadFavoriteAthleteIds(getActivity());
                    for (int j = 0; j < jsonarray.length(); j++) {
                        JSONObject athlete = jsonarray.optJSONObject(j);
                        createPlayerRow(layoutinflater, view, athlete, set);
                    }

                }
            }
        } else {
            createAthleteRow(layoutinflater, view, competitor.athlete);
        }

    }

    @Override
    protected void fillHeader(LayoutInflater layoutinflater, ViewGroup viewgroup, SportOtherEventBaseData eventinfo, SportOtherCompetitorData sportothercompetitordata) {
        String s = ODFTools.getEventUnitCode(event.getTitle());
        // Both flags depend on the unit code, so they are recomputed on every fill before any row
        // is built.
        showTimeHeader = s.contentEquals("01");
        showQualificationMark = s.contentEquals("03");
        // Clears earlier rows so that a refill does not duplicate content.
        rootView.removeAllViews();
        rootView.addView(createTitleDateView(layoutInflater, eventinfo.getDate(), eventinfo.getStatus()));
        createEventRow(layoutinflater, viewgroup, R.layout.title_item_sport_other_sub_type_info_statistic, eventinfo,
                sportothercompetitordata);
        // code010 events place athlete rows above the statistic table; other events place them
        // after the summary rows.
        if (ODFTools.isCode010(event.getTitle())) {
            addAthleteRows(layoutinflater, viewgroup, R.layout.list_item_sport_other_player_layout);
        }
        addStatisticTable(layoutinflater, viewgroup, R.layout.list_item_sport_luge_deuce_sub_type_info_statistic_table);
        // code400 shows one summary row per run. Other events show a single current row unless the
        // unit code is "01".
        if (ODFTools.isCode400(event.getTitle())) {
            addRunRows(layoutinflater, viewgroup, R.layout.list_item_sport_luge_sub_type_info_summary_table);
        } else if (!showTimeHeader) {
            addCurrentResultRow(layoutinflater, viewgroup, R.layout.list_item_sport_luge_sub_type_info_summary_table);
        }

        if (!ODFTools.isCode010(event.getTitle())) {
            addAthleteRows(layoutinflater, viewgroup, R.layout.list_item_sport_other_player_layout);
        }
        // Split tables always come last.
        addRunSplitRows(layoutinflater, viewgroup, R.layout.item_sport_luge_full_statistic_table_5split);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logs a screen event each time the fragment starts.
        logFlurryEvent("Сани: результаты. личный зачет");
    }

    static {
        // Position k in each array is split k + 1 in the table layout.
        timeSplitIds = (new int[]{
                R.id.textTimeSplit1, R.id.textTimeSplit2, R.id.textTimeSplit3, R.id.textTimeSplit4,
                R.id.textTimeSplit5
        });
        diffSplitIds = (new int[]{
                R.id.textDiffSplit1, R.id.textDiffSplit2, R.id.textDiffSplit3, R.id.textDiffSplit4,
                R.id.textDiffSplit5
        });
        rankSplitIds = (new int[]{
                R.id.textRankSplit1, R.id.textRankSplit2, R.id.textRankSplit3,
                R.id.textRankSplit4, R.id.textRankSplit5
        });
    }
}
