/*
 * Builds an ice hockey standings screen for one group from a loaded JSON document: a header, a
 * cross table of match results, one row per team and a legend. When the loader finishes,
 * handleLoadResult passes the JSON to showGroupTables, which clears rootView and calls the add
 * methods in that order, each inflating a layout and appending it. groupIndex picks the key used
 * in both the "groups" and "results" objects, while filterMode is left to subclasses; both are
 * saved and restored across recreation. Subclasses supply the header and the fragments opened from
 * a match cell, a team row or the group menu item, which the listener classes reach through their
 * owner reference.
 */
package com.sellelin.results.fragments.icehockey;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.sellelin.results.R;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.PhotosFragment;
import com.sellelin.results.fragments.NewsListFragment;
import com.sellelin.results.fragments.VideosFragment;
import com.sellelin.results.fragments.game.BaseSportFragment;
import com.sellelin.results.fragments.favorites.TabletPhotosFragment;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.CountryFlags;
import com.sellelin.results.util.DateFormatter;
import com.sellelin.results.util.ErrorHandler;
import com.sellelin.results.util.ResultFormatter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.Date;

abstract public class BaseStandingsFragment extends BaseSportFragment {

    /**
     * Bundle keys under which onSaveInstanceState writes filterMode and groupIndex and onCreate
     * reads them back.
     */
    private static String filterKey = "cur_filter";
    protected static String groupKey = "cur_group";


    /**
     * Set by a subclass factory or restored in onCreate; a saved Bundle overrides factory values,
     * and Bundle.getInt gives 0 for a key that was never written.
     */
    protected int filterMode;
    /**
     * Values 0, 1 and 2 map to the group keys "a", "b" and "c", and 3 to a fourth key (see
     * getGroupName).
     */
    protected int groupIndex;

    /**
     * Flag views for the row and column headers, indexed by a team's position in the group's teams
     * array; both hold four ids, the only team count addScoreTable fills.
     */
    private static final int[] rowFlagIds = {R.id.row_flag_1, R.id.row_flag_2, R.id.row_flag_3, R.id.row_flag_4,};
    private static final int[] columnFlagIds = {R.id.column_flag_1, R.id.column_flag_2, R.id.column_flag_3, R.id.column_flag_4,};
    // Score cell ids indexed by [row team][column team]; the diagonal is unused
    private static final int[][] scoreCellIds = {
            {0, R.id.btnFirstGameFirstRow, R.id.btnSecondGameFirstRow, R.id.btnThirdGameFirstRow},
            {R.id.btnFirstGameSecondRow, 0, R.id.btnSecondGameSecondRow, R.id.btnThirdGameSecondRow},
            {R.id.btnFirstGameThirdRow, R.id.btnSecondGameThirdRow, 0, R.id.btnThirdGameThirdRow},
            {R.id.btnFirstGameFourthRow, R.id.btnSecondGameFourthRow, R.id.btnThirdGameFourthRow, 0},
    };


    /**
     * Looked up by code in onActivityCreated and attached to the photo and video fragments opened
     * from onClick.
     */
    protected SportTypeItem sportType;

    /**
     * Linear search by exact content, returning the first match; -1 means the code is absent,
     * which addScoreTable treats as a reason to skip the match. For countries [P, Q, R, S] and
     * code R it returns 2.
     */
    private int indexOf(String[] countries, String code) {
        for (int i = 0; i < countries.length; i++) {
            if (countries[i].contentEquals(code)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reads the "country" field of each team in array order, so index i lines up with team i's
     * flags and score row. One entry without that field, or one that is not an object, makes the
     * whole result null instead of partly filled.
     */
    private String[] parseCountries(JSONArray jsonArray) {
        String[] result = new String[jsonArray.length()];
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                result[i] = jsonArray.getJSONObject(i).getString("country");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Converts one result object to a ScheduleItem: absent team codes become "???", and an absent
     * status becomes -1 before ResultFormatter maps it. Future matches always show "--" even if
     * goal fields exist; for other statuses an absent goal field also gives "--".
     */
    private ScheduleItem parseMatch(JSONObject json) {
        ScheduleItem result = new ScheduleItem();
        result.odfCode = json.optString("odfCode", null);

        result.homeCountry = json.optString("homeTeam", "???");
        result.awayCountry = json.optString("awayTeam", "???");

        int iStatus = json.optInt("status", -1);

        Calendar startTime = DateFormatter.parseIsoDateTime(json.optString("startTime", null));
        result.startTime = startTime;
        result.status = ResultFormatter.getRaceStatus(iStatus);
        if (result.status == EventStatus.FUTURE){
            result.homeScore = "--";
            result.awayScore = "--";
        }else{
            result.homeScore = json.optString("homeGoals", "--");
            result.awayScore = json.optString("awayGoals", "--");

        }

        return result;
    }

    /**
     * Called by GroupMenuItemListener to build the screen shown when the group switch menu item is
     * tapped.
     */
    protected abstract Fragment createCompetitionFragment();

    /**
     * Called by MatchClickListener with the ScheduleItem stored in a score cell's tag; isTablet
     * lets the subclass choose a different fragment for tablets.
     */
    protected abstract Fragment createDetailFragment(boolean isTablet, ScheduleItem match);

    /** The statistics screen of the team a standings row shows. */
    protected abstract Fragment createTeamFragment(String team);

    /**
     * Implementations append their header to rootView; showGroupTables calls this first after
     * clearing the view.
     */
    abstract protected void addHeaderView(LayoutInflater inflater, ViewGroup rootView, int resId);

    /**
     * Appends one row per team of the current group, with a header inflated only before the first
     * row, so an empty teams array adds nothing. Goals show as "for - against". A missing group,
     * teams array or statistic throws JSONException, which stops the rendering in showGroupTables
     * after the views added so far.
     */
    private final void addGroupRows(LayoutInflater inflater, ViewGroup rootView, int groupRowId, int groupHeaderId, JSONObject json) throws JSONException {
        JSONObject groups = json.getJSONObject("groups");
        JSONObject jsonGroup = groups.getJSONObject(getGroupName());
        JSONArray teams = jsonGroup.getJSONArray("teams");
        for (int i = 0; i < teams.length(); i++) {
            if (i == 0) {
                View groupHeader = inflater.inflate(groupHeaderId, null, false);
                // Only indexes 0 to 2 set a header title; any other index keeps the layout's
                // default text.
                switch (groupIndex) {
                    case 0:
                        TextView textGroupName = (TextView) groupHeader.findViewById(R.id.textGroupName);
                        textGroupName.setText(getString(R.string.ice_hockey_menu_sub_item_title_group_a));
                        break;
                    case 1:
                        TextView textGroupName1 = (TextView) groupHeader.findViewById(R.id.textGroupName);
                        textGroupName1.setText(getString(R.string.ice_hockey_menu_sub_item_title_group_b));
                        break;
                    case 2:
                        TextView textGroupName2 = (TextView) groupHeader.findViewById(R.id.textGroupName);
                        textGroupName2.setText(getString(R.string.ice_hockey_menu_sub_item_title_group_c));
                        break;
                }
                rootView.addView(groupHeader);
            }

            View teamRow = inflater.inflate(groupRowId, null, false);
            JSONObject team = teams.getJSONObject(i);

            TextView textRank = (TextView) teamRow.findViewById(R.id.textRank);
            textRank.setText(team.getString("rank"));

            TextView textCountGames = (TextView) teamRow.findViewById(R.id.textCountGames);
            textCountGames.setText(team.getString("gamesPlayed"));

            TextView textCountW = (TextView) teamRow.findViewById(R.id.textCountW);
            textCountW.setText(team.getString("wins"));

            TextView textCountWO = (TextView) teamRow.findViewById(R.id.textCountWO);
            textCountWO.setText(team.getString("otWins"));

            TextView textCountL = (TextView) teamRow.findViewById(R.id.textCountL);
            textCountL.setText(team.getString("losses"));

            TextView textCountLO = (TextView) teamRow.findViewById(R.id.textCountLO);
            textCountLO.setText(team.getString("otLosses"));

            TextView washers = (TextView) teamRow.findViewById(R.id.washers);
            washers.setText(team.getString("goalsFor") + " - " + team.getString("goalsAgainst"));

            TextView points = (TextView) teamRow.findViewById(R.id.points);
            points.setText(team.getString("points"));

            String country = team.getString("country");
            View flagView = teamRow.findViewById(R.id.icFlag);
            CountryFlags.getInstance().bindFlag(flagView, country);
            // The row's tag carries the country code, and each row gets its own listener bound to
            // this fragment.
            teamRow.setTag(country);
            teamRow.setOnClickListener(new TeamClickListener(this));
            rootView.addView(teamRow);
        }
    }

    /**
     * Fills the result cross table, where the group's teams set both row and column order and each
     * match writes two mirrored cells: the home team's row shows home : away and the away team's
     * row away : home. Cells are filled only when the group has exactly four teams; otherwise the
     * table is appended with its layout defaults.
     */
    private void addScoreTable(LayoutInflater inflater, ViewGroup rootView, int tableViewId, JSONObject json) throws JSONException {

        // One listener serves every clickable cell; it finds the match through the cell's tag.
        MatchClickListener listener = new MatchClickListener(this);

        View scoreTable = inflater.inflate(tableViewId, null, false);

        JSONObject groups = json.getJSONObject("groups");
        JSONArray teams = groups.getJSONObject(getGroupName()).getJSONArray("teams");

        String[] countries = parseCountries(teams);
        if (countries != null && countries.length == rowFlagIds.length) {
            for (int i = 0; i < countries.length; i++) {
                CountryFlags.getInstance().bindFlag(scoreTable.findViewById(rowFlagIds[i]), countries[i]);
                CountryFlags.getInstance().bindFlag(scoreTable.findViewById(columnFlagIds[i]), countries[i]);
            }

            JSONObject results = json.getJSONObject("results");
            JSONArray groupResults = results.getJSONArray(getGroupName());
            // For countries [P, Q, R, S] and P at home to R, homeIndex 0 and visitIndex 2 select
            // scoreCellIds[0][2] and [2][0]; a 3-1 result reads "3 : 1" in row 0 and "1 : 3" in
            // row 2.
            for (int i = 0; i < groupResults.length(); i++) {
                ScheduleItem match = parseMatch(groupResults.getJSONObject(i));

                int homeIndex = indexOf(countries, match.homeCountry);
                int visitIndex = indexOf(countries, match.awayCountry);

                int homeCellId = 0;
                int visitCellId = 0;
                // Skips matches whose teams are not both in the group or that pair a team with
                // itself, so the zero ids on the diagonal are never looked up.
                if (homeIndex != -1 && visitIndex != -1 && visitIndex != homeIndex) {
                    homeCellId = scoreCellIds[homeIndex][visitIndex];
                    visitCellId = scoreCellIds[visitIndex][homeIndex];

                    TextView homeCell = (TextView) scoreTable.findViewById(homeCellId);
                    TextView visitCell = (TextView) scoreTable.findViewById(visitCellId);
                    // Cells of a match without a code get no tag or listener, so they cannot open
                    // a detail screen.
                    if(match.odfCode != null){
                        homeCell.setTag(match);
                        homeCell.setOnClickListener(listener);

                        visitCell.setTag(match);
                        visitCell.setOnClickListener(listener);
                    }

                    // Each status has its own text style, and only live cells also get a
                    // background colour; any other status leaves the cells as inflated.
                    switch (match.status) {
                        case FUTURE:
                            // Instead of a score, both cells show the start date as day and month
                            // name on two lines.
                            String raceDate = DateFormatter.formatWithPattern(getActivity(), match.startTime, "dd\nMMMM");
                            homeCell.setText(raceDate);
                            visitCell.setText(raceDate);

                            homeCell.setTextAppearance(getActivity(), R.style.TournirTablePlanned);
                            visitCell.setTextAppearance(getActivity(), R.style.TournirTablePlanned);

                            break;
                        case CURRENT:
                            homeCell.setText(match.homeScore + " : " + match.awayScore + "\n" + getString(R.string.standings_table_live));
                            visitCell.setText(match.awayScore + " : " + match.homeScore + "\n" + getString(R.string.standings_table_live));

                            homeCell.setTextAppearance(getActivity(), R.style.TournirTableLive);
                            visitCell.setTextAppearance(getActivity(), R.style.TournirTableLive);

                            homeCell.setBackgroundResource(R.color.bgTournirTableLive);
                            visitCell.setBackgroundResource(R.color.bgTournirTableLive);
                            break;
                        case COMPLETED:
                            homeCell.setText(match.homeScore + " : " + match.awayScore);
                            visitCell.setText(match.awayScore + " : " + match.homeScore);

                            homeCell.setTextAppearance(getActivity(), R.style.TournirTableDefault);
                            visitCell.setTextAppearance(getActivity(), R.style.TournirTableDefault);

                            break;
                    }
                }
            }
        }

        // The table is appended even when no cell could be filled.
        rootView.addView(scoreTable);
    }

    private final void addLegendView(LayoutInflater inflater, ViewGroup rootView, int legendResId) {
        View legendView = inflater.inflate(legendResId, null, false);
        rootView.addView(legendView);
    }

    /**
     * Redraws the screen only when the JSON has an entry for the current group under "groups"; a
     * null json keeps the old content, and a missing "groups" object ends in the caught
     * JSONException with the old content kept. Because views are appended one by one, an exception
     * part way through leaves the screen partly rebuilt.
     */
    protected void showGroupTables(JSONObject json) {
        try {
            if (json != null && json.getJSONObject("groups").has(getGroupName())) {
                rootView.removeAllViews();

                addHeaderView(layoutInflater, rootView, R.layout.title_description_item_sport_ice_hockey_competitions);
                addScoreTable(layoutInflater, rootView, R.layout.sport_ice_hockey_score_table, json);
                addGroupRows(layoutInflater, rootView, R.layout.list_item_sport_ice_hockey_groups_tables, R.layout.list_item_sport_ice_hockey_groups_tables_legend, json);
                addLegendView(layoutInflater, rootView, R.layout.item_legend_ice_hockey_group_statistic);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores filter and group from saved state, replacing any values a factory set, then applies
     * the action bar icon and title from the arguments when present.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            filterMode = savedInstanceState.getInt(filterKey);
            groupIndex = savedInstanceState.getInt(groupKey);
        }
        if (getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null) {
            ActionBarInitData initData = getArguments().getParcelable("action_bar_init_data");
            setActionBarIconRes(initData.getIconRes());
            setActionBarTitleRes(initData.getTitleRes());
        }
    }

    /**
     * getView() must already exist and hold R.id.scroll; the saved scroll offsets are handed to
     * scrollToPositions, and the array is null if the saved state lacks "scroll_pos".
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sportType = SportTypes.findSportByCode("IH");

        scrollView = (ScrollView) getView().findViewById(R.id.scroll);
        if (savedInstanceState != null) {
            int[] pos = savedInstanceState.getIntArray("scroll_pos");
            scrollToPositions(pos);
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        // The loader must deliver a LoaderResult; any other type throws ClassCastException here.
        handleLoadResult(loader, (LoaderResult<Object>) o);
    }

    /**
     * Hides the progress bar, then either shows the error or renders a JSONObject result; results
     * of any other type are ignored. A refresh is scheduled in every case, errors included.
     */
    public void handleLoadResult(Loader<LoaderResult<Object>> loader, LoaderResult<Object> result) {
        hideProgressBar();
        Exception error = result.getError();
        if (error != null) {
            ErrorHandler.showError(getActivity(), error);
        } else {
            Object data = result.getResult();
            if (data instanceof JSONObject) {
                JSONObject gamesArr = (JSONObject) data;
                showGroupTables(gamesArr);
            }
        }
        super.scheduleRefresh(null);
    }
    @Override
    public void onLoaderReset(Loader<LoaderResult<Object>> loader) {

    }
    /**
     * Maps groupIndex to the key used in both the "groups" and "results" objects; an index outside
     * 0 to 3 returns the empty initial value.
     */
    private String getGroupName() {
        String result = "";
        switch (groupIndex) {
            case 0:
                result = "a";
                break;
            case 1:
                result = "b";
                break;
            case 2:
                result = "c";
                break;
            case 3:
                result = "Плей-офф";
                break;
        }
        return result;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared and inflated again on every prepare, so earlier items are replaced;
        // the group switch item is forced visible and gets a new listener each time.
        menu.clear();
        getMainActivity().getSupportMenuInflater().inflate(R.menu.menu_fragment_sport_ice_hockey_group, menu);
        menu.findItem(R.id.menu_frt_sport_ice_hockey_title_group_switch_competitions).setVisible(true)
                .setOnMenuItemClickListener(new GroupMenuItemListener(this));
        super.onPrepareOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles this sport's navigation buttons, then passes every click on to the superclass,
     * including those handled here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCompetition:
                showContent();
                updateActionBar();
                break;
            case R.id.btnPhotos:
                ActionBarInitData initData = new ActionBarInitData(R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey, R.string.temp_photos);
                Fragment photosFragment;
                // Phones and tablets get different photo fragments; both get the sport type added
                // to the arguments their factory created.
                if (!AppUtils.isTablet(getActivity())) {
                    photosFragment = PhotosFragment.newInstance(initData);
                } else {
                    photosFragment = TabletPhotosFragment.newTabletInstance(initData);
                }
                photosFragment.getArguments().putParcelable("sport_type", sportType);
                showInnerFragment(photosFragment);
                break;
            case R.id.btnVideos:
                initData = new ActionBarInitData(R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey, R.string.temp_videos);
                Fragment videosFragment = VideosFragment.newInstance(initData);
                videosFragment.getArguments().putParcelable("sport_type", sportType);
                showInnerFragment(videosFragment);
                break;
            // The news fragment is opened without a sport type argument.
            case R.id.btnNews:
                initData = new ActionBarInitData(R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey, R.string.temp_news);
                Fragment newsFragment = NewsListFragment.newInstance(initData);
                showInnerFragment(newsFragment);

        }
        super.onClick(v);
    }


    /**
     * Scroll position, filter and group are written only when scrollView exists; otherwise
     * onCreate later reads 0 for filter and group from the saved Bundle.
     */
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.setUserVisibleHint(true);
        if (scrollView != null) {
            outState.putIntArray("scroll_pos", new int[]{scrollView.getScrollX(), scrollView.getScrollY()});
            outState.putInt(filterKey, filterMode);
            outState.putInt(groupKey, groupIndex);
        }
    }
}
