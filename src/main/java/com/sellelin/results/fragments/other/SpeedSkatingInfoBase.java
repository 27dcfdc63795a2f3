/*
 * Shared base for the three speed skating competitor detail screens. fillHeader clears the root
 * view and adds the title/date row and an event summary row. It keeps the summary row in
 * summaryView so subclasses can edit it after calling super. Helpers find a run entry by event
 * unit and render a lap split table.
 */
package com.sellelin.results.fragments.other;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.entity.SportOtherEventBaseData;
import com.sellelin.results.fragments.base.CompetitorDetailFragment;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpeedSkatingInfoBase extends CompetitorDetailFragment {
    /**
     * Set in fillHeader; subclasses may read it only after super.fillHeader has run.
     */
    protected View summaryView;

    /**
     * Linear scan that returns the first object whose eventUnit string equals the requested unit
     * exactly. It returns null for a null array or when nothing matches.
     */
    protected JSONObject findObjectByUnit(JSONArray jsonArray, String eventUnit) {
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                final JSONObject obj = jsonArray.optJSONObject(i);
                if (obj.optString("eventUnit").contentEquals(eventUnit)) {
                    return obj;
                }
            }
            return null;
        }
        return null;
    }

    @Override
    protected void fillHeader(LayoutInflater li, ViewGroup container, SportOtherEventBaseData eventData, SportOtherCompetitorData competitorData) {
        // Clearing first keeps the title and summary rows from stacking up when fillHeader runs
        // again.
        rootView.removeAllViews();
        rootView.addView(createTitleDateView(layoutInflater, eventData.getDate(), eventData.getStatus()));
        // Keeps the inflated summary row so SpeedSkatingPursuitFragment can hide the bib and set
        // the total rank on it.
        summaryView = createEventRow(li, container, R.layout.title_item_sport_other_sub_type_info_statistic, eventData, competitorData);
    }

    protected void addSplitRows(LayoutInflater layoutInflater, ViewGroup rootView, JSONArray jsonArray) {
        if (jsonArray != null) {
            // The header is added whenever the array is non-null, so an empty array shows a header
            // with no rows beneath it.
            final View headerView = layoutInflater.inflate(R.layout.list_item_sport_speed_skating_sub_type_info_split_table_header_layout, null, false);
            rootView.addView(headerView);
            for (int i = 0; i < jsonArray.length(); i++) {
                final View splitItemRow = layoutInflater.inflate(R.layout.list_item_sport_speed_skating_sub_type_info_split_table_item_layout, null, false);
                JSONObject lapDetails = jsonArray.optJSONObject(i);
                String distance = lapDetails.optString("sS_DISTANCE");
                // A non-empty sS_DISTANCE such as "400" is passed to the format_distance_m string.
                // Otherwise the split name is used, or "-" when that is missing too.
                if (!distance.isEmpty()) {
                    distance = getString(R.string.format_distance_m, distance);
                } else {
                    distance = lapDetails.optString("sS_SPLIT_NAME", "-");
                }
                ((TextView) splitItemRow.findViewById(R.id.textDistance)).setText(distance);
                ((TextView) splitItemRow.findViewById(R.id.textTime)).setText(lapDetails.optString("time", "-"));
                ((TextView) splitItemRow.findViewById(R.id.textDiff)).setText(lapDetails.optString("diff", "-"));

                rootView.addView(splitItemRow);
            }
        }
    }
}
