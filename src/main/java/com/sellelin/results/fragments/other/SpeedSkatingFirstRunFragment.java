/*
 * Builds the detail screen for one competitor in an individual race when SpeedSkatingListFragment
 * marks the event as a run rather than unit "02". The base header runs first, then an athlete row.
 * The run entry whose eventUnit matches the current event's unit code fills a pair, line, time and
 * diff table. The lap splits come from that same run's result. Rows are appended to the container
 * in call order, so the order of calls in fillHeader is the order on screen.
 */
package com.sellelin.results.fragments.other;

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

import org.json.JSONObject;

public class SpeedSkatingFirstRunFragment extends SpeedSkatingInfoBase {
    /**
     * Each value falls back to "-" when the run entry, its result object or the individual key is
     * missing.
     */
    private void addFirstRunRow(LayoutInflater layoutInflater, ViewGroup rootView, SportOtherEventBaseData eventBaseData, JSONObject jsonObject) {
        final View firstRunItem = layoutInflater.inflate(R.layout.list_item_sport_speed_skating_sub_type_info_first_run_main_statistic_table, null, false);
        // For titles that ODFTools classes as 200-series codes, " 1" is appended to the run header
        // text from the layout.
        if (ODFTools.isCode200Series(eventBaseData.getTitle())) {
            final TextView textHeader = (TextView) firstRunItem.findViewById(R.id.textHeaderRun);
            textHeader.setText(textHeader.getText() + " 1");
        }
        String pair = "-";
        String line = "-";
        String irm = "-";
        String diff = "-";
        if (jsonObject != null) {
            pair = jsonObject.optString("pair", "-");
            line = jsonObject.optString("line", "-");
            JSONObject resultObject = jsonObject.optJSONObject("result");
            if (resultObject != null) {
                // An irm value takes precedence over the time and is shown in the time column. For
                // example, a result {"irm":"X","time":"35.12"} shows X; without irm it shows
                // 35.12.
                if (resultObject.has("irm")) {
                    irm = resultObject.optString("irm");
                } else {
                    irm = resultObject.optString("time", "-");
                }
                diff = resultObject.optString("diff", "-");
            }
        }
        ((TextView) firstRunItem.findViewById(R.id.textPair)).setText(pair);
        ((TextView) firstRunItem.findViewById(R.id.textLine)).setText(line);
        ((TextView) firstRunItem.findViewById(R.id.textTime)).setText(irm);
        ((TextView) firstRunItem.findViewById(R.id.textDiff)).setText(diff);
        rootView.addView(firstRunItem);
    }

    public static CompetitorDetailFragment newInstance(ActionBarInitData actionBarInitData,
                                                       SportTypeItem sportTypeItem,
                                                       SportOtherEventBaseData eventBaseData,
                                                       SportOtherCompetitorData competitorData,
                                                       boolean fullWidth) {
        SpeedSkatingFirstRunFragment fr = new SpeedSkatingFirstRunFragment();
        // The medal flag from the list arrives here as fullWidth and is stored with the other
        // arguments by buildArguments.
        fr.setArguments(fr.buildArguments(actionBarInitData, sportTypeItem, eventBaseData, competitorData, fullWidth));
        return fr;
    }

    @Override
    protected void fillHeader(LayoutInflater li, ViewGroup container, SportOtherEventBaseData eventData, SportOtherCompetitorData competitorData) {
        super.fillHeader(li, container, eventData, competitorData);
        createAthleteRow(li, container, competitorData.athlete);
        // May be null when details has no "run" array or no entry for this unit; addFirstRunRow
        // then shows dashes.
        JSONObject jsonObject = findObjectByUnit(competitorData.details.optJSONArray("run"), ODFTools.getEventUnitCode(eventData.getTitle()));
        addFirstRunRow(li, container, eventData, jsonObject);
        // Split rows are added only when the matched run has a result object; the laps are nested
        // under result.lap.
        if (jsonObject != null && jsonObject.optJSONObject("result") != null) {
            addSplitRows(li, container, jsonObject.optJSONObject("result").optJSONArray("lap"));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        logFlurryEvent("Конькобежный спорт: результаты. личный зачет");
    }
}
