/*
 * Detail screen for a cross-country relay team. After the shared title and event row, it adds one
 * totals row. Then it adds three rows for each athlete in the competitor's "athlete" JSON array,
 * in order: a player row, a summary row, and a row with that athlete's sector and leg results.
 * Favourite athlete ids are loaded once and passed to every player row.
 */
package com.sellelin.results.fragments.crosscountry;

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

public class CrossCountryTeamFragment extends CrossCountryStatisticFragment {

    /**
     * Calls the parent first, so the title and event row come before the team totals and
     * per-athlete rows.
     */
    @Override
    protected void fillHeader(LayoutInflater inflater, ViewGroup rootView, SportOtherEventBaseData data, SportOtherCompetitorData competitor) {
        super.fillHeader(inflater, rootView, data, competitor);

        addMainStatistic(inflater, rootView, competitor);

        JSONArray athletes = competitor.details.optJSONArray("athlete");

        // With no "athlete" array, only the totals row is shown. A null element inside the array
        // is still passed on, and the summary and leg rows then show dashes.
        if (athletes != null) {
            // Loaded once before the loop, so the stored favourites are read a single time however
            // many athletes there are.
            Set<String> favoriteAthletes = ApiHelper.loadFavoriteAthleteIds(getActivity());
            for (int i = 0; i < athletes.length(); i++) {
                addAthleteRows(inflater, rootView, athletes.optJSONObject(i), favoriteAthletes);
            }
        }
    }

    /**
     * The three rows are appended in a fixed order per athlete, so a team of four gives twelve
     * rows.
     */
    private void addAthleteRows(LayoutInflater inflater, ViewGroup rootView, JSONObject leg, Set<String> favoriteAthletes) {
        createPlayerRow(inflater, rootView, leg, favoriteAthletes);
        addSummaryRow(inflater, rootView, leg);
        addLegRow(inflater, rootView, leg);
    }

    /**
     * Fills one row with two groups of results: the "legSector" object and the "leg" object. Each
     * defaults to dashes when its object, or the whole leg, is missing.
     */
    private void addLegRow(LayoutInflater inflater, ViewGroup rootView, JSONObject leg) {
        final View view = inflater.inflate(R.layout.list_item_para_sport_cross_country_sub_type_info_table_leg_layout, null, false);
        JSONObject legSector = leg != null ? leg.optJSONObject("legSector") : null;

        String sectorRank = "-";
        String sectorTime = "-";
        String sectorTimeDiff = "-";

        if (legSector != null) {
            sectorRank = ResultFormatter.getRank(legSector);
            sectorTime = legSector.optString("time", "-");
            // Without a default, optString returns an empty string for a missing "timeDiff", so
            // that cell is blank rather than "-".
            sectorTimeDiff = legSector.optString("timeDiff");
        }

        ((TextView) view.findViewById(R.id.textSectorRank)).setText(sectorRank);
        ((TextView) view.findViewById(R.id.textSectorTime)).setText(sectorTime);
        ((TextView) view.findViewById(R.id.textSectorDiff)).setText(sectorTimeDiff);

        // The "leg" object supplies the team's rank, time and difference after this athlete's leg.
        JSONObject legLeader = leg != null ? leg.optJSONObject("leg") : null;

        String rank = "-";
        String time = "-";
        String timeDiff = "-";

        if (legLeader != null) {
            rank = ResultFormatter.getRank(legLeader);
            time = legLeader.optString("time", "-");
            timeDiff = legLeader.optString("timeDiff");
        }

        ((TextView) view.findViewById(R.id.textTeamRank)).setText(rank);
        ((TextView) view.findViewById(R.id.textTeamTime)).setText(time);
        ((TextView) view.findViewById(R.id.textTeamDiff)).setText(timeDiff);

        rootView.addView(view);
    }

    /**
     * Every field starts as "-". Rank is read from the "leg" object, and class, percentage and
     * gender from "person".
     */
    private void addSummaryRow(LayoutInflater inflater, ViewGroup rootView, JSONObject leg) {
        View view = inflater.inflate(R.layout.list_item_para_sport_cross_country_sub_type_info_summary_table, null, false);

        String clazz = "-";
        String gender = "-";
        String percentage = "-";
        String rank = "-";

        if (leg != null) {
            JSONObject legLeader = leg.optJSONObject("leg");
            rank = ResultFormatter.getRank(legLeader);
            JSONObject person = leg.optJSONObject("person");
            if (person != null) {
                clazz = person.optString("class");
                percentage = person.optString("percentage");
                gender = person.optString("gender");
                // Gender is shortened to its first character, so "Female" becomes "F". A value of
                // length 0 or 1 is kept as it is.
                if (gender.length() > 1) {
                    gender = gender.substring(0, 1);
                }
            }

        }
        ((TextView) view.findViewById(R.id.textGender)).setText(gender);
        ((TextView) view.findViewById(R.id.textRank)).setText(rank);
        ((TextView) view.findViewById(R.id.textClass)).setText(clazz);
        ((TextView) view.findViewById(R.id.textPercentage)).setText(percentage);

        rootView.addView(view);
    }

    /**
     * Fills the total time and total difference cells from the competitor's country and result
     * fields.
     */
    private void addMainStatistic(LayoutInflater inflater, ViewGroup rootView, SportOtherCompetitorData competitor) {
        final View view = inflater.inflate(R.layout.list_item_para_sport_cross_country_sub_type_info_main_statistic_table, null, false);
        ((TextView) view.findViewById(R.id.textTimeTotal)).setText(competitor.country);
        ((TextView) view.findViewById(R.id.textDiffTotal)).setText(competitor.result);

        rootView.addView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        logFlurryEvent("Лыжные гонки: результаты");
    }

    /**
     * Builds arguments through the inherited buildArguments, as the individual detail factory
     * does.
     */
    public static CompetitorDetailFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportTypeItem, SportOtherEventBaseData eventData,
            SportOtherCompetitorData competitor, boolean expanded) {
        CrossCountryTeamFragment fragment = new CrossCountryTeamFragment();
        fragment.setArguments(fragment.buildArguments(actionBarInitData, sportTypeItem, eventData, competitor, expanded));
        return fragment;
    }
}
