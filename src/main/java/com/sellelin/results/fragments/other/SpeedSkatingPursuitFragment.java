/*
 * Detail screen for one team in a pursuit event, opened when the list marks the event as standard.
 * After the shared header it hides the bib and puts the team tag in the summary's total rank. It
 * then adds a pursuit table whose headers and run title change in finals, rows for the team's
 * athletes, and split rows. The splits are read straight from details.run rather than from a
 * nested result.lap.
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
import com.sellelin.results.util.PhaseType;

import org.json.JSONArray;

public class SpeedSkatingPursuitFragment extends SpeedSkatingInfoBase {
    /**
     * Set in fillHeader before addPursuitRow reads it; calling addPursuitRow earlier would use the
     * value from the previous call, or false.
     */
    private boolean isFinalRound;

    private void addPursuitRow(LayoutInflater layoutInflater, ViewGroup rootView, SportOtherCompetitorData competitorData) {
        final View pursuitRow = layoutInflater.inflate(R.layout.list_item_sport_speed_skating_sub_type_info_pursuit_main_statistic_table, null, false);
        // In finals the layout headers are replaced with the final and final rank labels.
        if (isFinalRound) {
            ((TextView) pursuitRow.findViewById(R.id.textHeaderRun)).setText(getString(R.string.header_final));
            ((TextView) pursuitRow.findViewById(R.id.textHeaderRemark)).setText(getString(R.string.header_final_rank));
        }

        ((TextView) pursuitRow.findViewById(R.id.textRemark)).setText(competitorData.tag);
        String runTitle = competitorData.subtitle;
        if (isFinalRound) {
            // in finals only the last character of the title is shown
            runTitle = runTitle.substring(runTitle.length() - 1);
        }
        // The total time comes from nickname when verified is set and from country otherwise.
        // SpeedSkatingRunsFragment uses the same rule.
        String timeTotal = competitorData.verified ? competitorData.nickname : competitorData.country;
        // The run rank is read from the competitor's date field.
        String rankRun = competitorData.date;

        ((TextView) pursuitRow.findViewById(R.id.textRunTitle)).setText(runTitle);
        ((TextView) pursuitRow.findViewById(R.id.textTimeTotal)).setText(timeTotal);
        ((TextView) pursuitRow.findViewById(R.id.textRankRun)).setText(rankRun);

        rootView.addView(pursuitRow);
    }

    public static CompetitorDetailFragment newInstance(ActionBarInitData actionBarInitData,
                                                       SportTypeItem sportTypeItem,
                                                       SportOtherEventBaseData eventBaseData,
                                                       SportOtherCompetitorData competitorData,
                                                       boolean fullWidth) {
        SpeedSkatingPursuitFragment fr = new SpeedSkatingPursuitFragment();
        fr.setArguments(fr.buildArguments(actionBarInitData, sportTypeItem, eventBaseData, competitorData, fullWidth));
        return fr;
    }

    @Override
    protected void fillHeader(LayoutInflater li, ViewGroup container, SportOtherEventBaseData eventData, SportOtherCompetitorData competitorData) {
        super.fillHeader(li, container, eventData, competitorData);
        summaryView.findViewById(R.id.textBib).setVisibility(View.GONE);
        ((TextView) summaryView.findViewById(R.id.textRankTotal)).setText(competitorData.tag);
        // Must be set before addPursuitRow below.
        isFinalRound = ODFTools.getEventPhase(eventData.getTitle()) == PhaseType.FINALS;
        addPursuitRow(li, container, competitorData);
        JSONArray athletes = competitorData.details.optJSONArray("athlete");
        addPlayerRows(li, container, athletes);

        // Split rows here come from the "run" array itself; SpeedSkatingInfoBase.addSplitRows
        // skips them when the array is missing.
        JSONArray lapArray = competitorData.details.optJSONArray("run");
        addSplitRows(li, container, lapArray);
    }

    @Override
    public void onStart() {
        super.onStart();
        logFlurryEvent("Конькобежный спорт: результаты. личный зачет");
    }
}
