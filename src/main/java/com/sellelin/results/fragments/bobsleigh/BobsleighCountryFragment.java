/*
 * Fills the detail card for one bobsleigh competitor. fillHeader reads the event unit code from
 * the event title: "01" turns on the time header and "03" turns on the qualification mark, and
 * these two flags are read by the row builders called afterwards. It then clears rootView and adds
 * a title/date view and the event row. Next it appends a statistic row, the team composition, a
 * rank summary, and a detail row plus a speed row for each heat, in that order. Heat and split
 * values come from the competitor's details JSON through opt* accessors, so absent fields become
 * empty strings or "---" placeholders.
 */
package com.sellelin.results.fragments.bobsleigh;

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

public class BobsleighCountryFragment extends CompetitorDetailFragment {

    /**
     * The three arrays are parallel: index i names the time, diff and rank cells of split i. The
     * split loop is bounded by timeSplitIds.length, so all three must keep the same length, six
     * here.
     */
    private final static int[] timeSplitIds = { 
        R.id.textTimeSplit0, R.id.textTimeSplit1, R.id.textTimeSplit2, 
        R.id.textTimeSplit3, R.id.textTimeSplit4, R.id.textTimeSplit5 };
    
    private final static int[] diffSplitIds = { 
        R.id.textDiffSplit0, R.id.textDiffSplit1, R.id.textDiffSplit2, 
        R.id.textDiffSplit3, R.id.textDiffSplit4, R.id.textDiffSplit5 };;
        
    private final static int[] rankSplitIds = { 
        R.id.textRankSplit0, R.id.textRankSplit1, R.id.textRankSplit2, 
        R.id.textRankSplit3, R.id.textRankSplit4, R.id.textRankSplit5 };;
    
    /**
     * Both flags are recomputed in fillHeader before any row is built; until then they are false.
     */
    private boolean showTimeHeader = false;
    
    private boolean showQualificationMark = false;


    /**
     * For each element of the "heat" array, a detail row is added and then a speed row, so the
     * rows interleave by heat. A missing array adds nothing.
     */
    private void addHeatRows(LayoutInflater inflater, ViewGroup root, 
            int detailLayout, int speedLayout, SportOtherCompetitorData cmp)
    {
        JSONArray heats = cmp.details.optJSONArray("heat");
        if (heats == null) return;
        
        for (int i = 0; i < heats.length(); i++) {
            JSONObject heat = heats.optJSONObject(i);
            addHeatDetailRow(inflater, root, detailLayout, heat);
            addSpeedRow(inflater, root, speedLayout, heat);
        }
    }
    
    private void addSpeedRow(LayoutInflater inflater, ViewGroup root, int layoutId, JSONObject heat) {
        View row = inflater.inflate(layoutId, null, false);
        
        // The null fallback separates an absent key from a present value. For example, "135.2" is
        // formatted through speedFormat_kmph, while an absent key shows "---".
        String speedKmph = heat.optString("bestSpeed", null);
        speedKmph = (speedKmph == null) ? "---" : getString(R.string.speedFormat_kmph, speedKmph);
        ((TextView)row.findViewById(R.id.textSpeed)).setText(speedKmph);
        
        // optString returns an empty string for an absent flag, so only an exact "Y" counts.
        // INVISIBLE keeps the mark's space so rows stay aligned.
        boolean isRecord = heat.optString("speeD_RECORD").contentEquals("Y");
        row.findViewById(R.id.textSpeedRecordMark).setVisibility(isRecord ? View.VISIBLE : View.INVISIBLE);
        
        root.addView(row);
    }
    
    private void addHeatDetailRow(LayoutInflater inflater, ViewGroup root, int layoutId, JSONObject heat) {
        View row = inflater.inflate(layoutId, null, false);
        
        // The heat number from "order" is inserted into the localized heat header format.
        String heatTitle = getResources().getString(R.string.bsHeatHeaderFormat, heat.optString("order"));
        ((TextView)row.findViewById(R.id.textHeatHeader)).setText(heatTitle);

        // The four intermediate headers share one label and differ only by the number 1 to 4 on a
        // second line.
        String tmp = getString(R.string.into);
        ((TextView)row.findViewById(R.id.textHeaderInt1)).setText(tmp + "\n" + "1");
        ((TextView)row.findViewById(R.id.textHeaderInt2)).setText(tmp + "\n" + "2");
        ((TextView)row.findViewById(R.id.textHeaderInt3)).setText(tmp + "\n" + "3");
        ((TextView)row.findViewById(R.id.textHeaderInt4)).setText(tmp + "\n" + "4");
        
        JSONArray splits = heat.optJSONArray("split");
        
        // Every one of the six cell triples is written. With a split array of four entries,
        // indexes 0 to 3 show data and 4 to 5 show "---".
        for (int index = 0; index < timeSplitIds.length; index++) {
            String time, diff, rank;
            
            // A missing split array or one shorter than the column count fills all three cells
            // with the placeholder.
            if (splits == null || splits.length() <= index) {
                time = diff = rank = "---";
            } else {
                JSONObject split = splits.optJSONObject(index);
                time = split.optString("time");
                diff = split.optString("diff");
                rank = split.optString("rank");
            
                // A tied rank is prefixed, so rank "3" with rankEqual "Y" shows as "=3".
                if (split.optString("rankEqual").contentEquals("Y")) {
                    rank = "=" + rank;  
                }
            }
            
            ((TextView)row.findViewById(timeSplitIds[index])).setText(time);
            ((TextView)row.findViewById(diffSplitIds[index])).setText(diff);
            ((TextView)row.findViewById(rankSplitIds[index])).setText(rank);
        }
        
        // Runs after the loop, so an "irm" value overwrites the last time cell, index 5, whatever
        // split time or placeholder it held.
        if (heat.has("irm")) {
            ((TextView)row.findViewById(timeSplitIds[timeSplitIds.length - 1]))
                .setText(heat.optString("irm"));
        }

        boolean isStartRecord = heat.optString("starT_RECORD").contentEquals("Y");
        boolean isTimeRecord = heat.optString("timE_RECORD").contentEquals("Y");

        // The record row appears only when at least one record flag is "Y". In that case each mark
        // uses INVISIBLE to keep its column; with no flags the row is GONE and takes no space.
        if(isStartRecord || isTimeRecord) {
            row.findViewById(R.id.tableRecordRow).setVisibility(View.VISIBLE);
            row.findViewById(R.id.textStartRecordMark).setVisibility(isStartRecord ? View.VISIBLE : View.INVISIBLE);
            row.findViewById(R.id.textTimeRecordMark).setVisibility(isTimeRecord ? View.VISIBLE : View.INVISIBLE);
        } else {
            row.findViewById(R.id.tableRecordRow).setVisibility(View.GONE);
        }
        
        root.addView(row);
    }
    
    /**
     * Adds nothing when the details lack "composition"; the athlete array is rendered by the
     * inherited addPlayerRows.
     */
    private void addCompositionRow(LayoutInflater inflater, ViewGroup root, int layoutId, 
            SportOtherCompetitorData cmp) 
    {
        JSONObject composition = cmp.details.optJSONObject("composition");
        if (composition == null) return;
        
        addPlayerRows(inflater, root, composition.optJSONArray("athlete"));
    }

    private void addStatisticRow(LayoutInflater inflater, ViewGroup root, int layoutId, 
            SportOtherCompetitorData cmp)
    {
        // The row is inflated unattached and added to root at the end, after all its fields are
        // set.
        View row = inflater.inflate(layoutId, null, false /*attachRoot*/);
        
        // The header text is set only for unit "01"; otherwise the layout's own text remains.
        if (showTimeHeader) {
            ((TextView)row.findViewById(R.id.textHeaderTime)).setText(getString(R.string.time));
        }
        
        // For unit "03" the competitor's tag is shown; for any other unit, both qualification
        // dividers and fields are removed with GONE.
        if (showQualificationMark) {
            ((TextView)row.findViewById(R.id.textQualificationMark)).setText(cmp.tag);
        } else {
            row.findViewById(R.id.qDivider1).setVisibility(View.GONE);
            row.findViewById(R.id.qDivider2).setVisibility(View.GONE);
            row.findViewById(R.id.qField1).setVisibility(View.GONE);
            row.findViewById(R.id.qField2).setVisibility(View.GONE);
        }
        
        // The inherited bindCompetitorTimes fills the time cells of this row before it is added.
        bindCompetitorTimes(row, cmp);
        root.addView(row);
    }
    
    private void addRankRow(LayoutInflater inflater, ViewGroup root, int layoutId, 
            SportOtherCompetitorData cmp) 
    {
        View row = inflater.inflate(layoutId, null, false /*attachRoot*/);
    
        // The verified flag decides which competitor fields fill the three cells: the nickname
        // between two dashes, or date, city and category.
        if (cmp.verified) {
            ((TextView)row.findViewById(R.id.textRank)).setText("-");
            ((TextView)row.findViewById(R.id.textTime)).setText(cmp.nickname);
            ((TextView)row.findViewById(R.id.textDiff)).setText("-");
        } else {
            ((TextView)row.findViewById(R.id.textRank)).setText(cmp.date);
            ((TextView)row.findViewById(R.id.textTime)).setText(cmp.city);
            ((TextView)row.findViewById(R.id.textDiff)).setText(cmp.category);
        }
        root.addView(row);
    }

    /**
     * The inherited buildArguments packs all five values into one bundle, which is set as this
     * fragment's arguments.
     */
    public static CompetitorDetailFragment newInstance(ActionBarInitData actionBarInitData,
            SportTypeItem sportTypeItem, SportOtherEventBaseData eventData,
            SportOtherCompetitorData cmp, boolean showDetails) 
    {
        BobsleighCountryFragment fragment = new BobsleighCountryFragment();

        Bundle args = fragment.buildArguments(actionBarInitData, sportTypeItem, 
                eventData, cmp, showDetails);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void fillHeader(LayoutInflater inflater, ViewGroup root,
            SportOtherEventBaseData eventData, SportOtherCompetitorData cmp)
    {
        // The unit code comes from the inherited event field's title, not from the eventData
        // parameter. The flags must be set here, before the row builders below read them.
        final String unit = ODFTools.getEventUnitCode(event.getTitle());
        showTimeHeader = unit.contentEquals("01");
        showQualificationMark = unit.contentEquals("03");
        
        // Clearing rootView first keeps a repeated fillHeader from stacking duplicate cards. The
        // title view uses the rootView and layoutInflater fields, while the rows below use the
        // root and inflater parameters.
        rootView.removeAllViews();
        rootView.addView(createTitleDateView(layoutInflater, eventData.getDate(), eventData.getStatus()));
        
        createEventRow(inflater, root, R.layout.title_item_sport_other_sub_type_info_statistic, 
                eventData, cmp);
        
        // Rows appear in call order: statistics, composition, rank summary, then the heats.
        addStatisticRow(inflater, root, R.layout.list_item_sport_bobsleight_sub_type_info_statistic_table, cmp);
        addCompositionRow(inflater, root, R.layout.list_item_sport_other_player_layout, cmp);
        addRankRow(inflater, root, R.layout.list_item_sport_bobsleight_sub_type_info_summary_table, cmp);
        addHeatRows(inflater, root, 
                R.layout.item_sport_bobsleight_full_statistic_tables, 
                R.layout.item_sport_bobsleight_speed_view, cmp);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The analytics event is logged after the base start completes.
        logFlurryEvent("Бобслей: результаты по стране");
    }
}
