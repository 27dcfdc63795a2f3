/*
 * Builds a scrolling statistics page for one ice hockey team from a single JSON result fetched
 * through a LoaderManager loader. onActivityCreated reads the team id and gender from the
 * arguments, shows the team header and a progress bar, and starts loader 0. onCreateLoader uses
 * those same fields to request the stats. onLoadFinished passes the result to handleLoadResult,
 * which either reports the error or calls renderStatistics. renderStatistics clears rootView and
 * rebuilds it in a fixed order: team header, general table, fielder section, goalkeeper section,
 * legend. Each player row gets a click listener that opens that athlete's news by code.
 */
package com.sellelin.results.fragments.icehockey;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuInflater;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellelin.results.fragments.favorites.TabletPhotosFragment;
import com.sellelin.results.R;
import com.sellelin.results.api.ApiHelper;
import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.BaseResultsFragment;
import com.sellelin.results.fragments.NewsListFragment;
import com.sellelin.results.fragments.VideosFragment;
import com.sellelin.results.fragments.game.GroupSelectionFragment;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.CountryFlags;
import com.sellelin.results.util.ErrorHandler;
import com.sellelin.results.util.ImageOptions;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives loader callbacks itself, so the loader result comes back to this fragment's own fields
 * and views.
 */
public class HockeyTeamStatisticsFragment extends BaseResultsFragment implements LoaderManager.LoaderCallbacks {
    /**
     * Argument key under which newInstance stores the team id and onActivityCreated reads it back.
     */
    private static String TEAM_ID_ARG = "team_id";
    /**
     * Argument key for the gender flag; 1 selects the men's event and any other value the women's.
     */
    private static String GENDER_ID_ARG = "gender_id";

    /**
     * Ice hockey sport entry, looked up by code in onActivityCreated and attached to the photo and
     * video fragments opened from onClick.
     */
    private SportTypeItem sportType;
    private String teamId;
    /**
     * Read with a default of -1 when the argument is absent, which the gender checks treat as
     * women's.
     */
    private int gender;
    /**
     * Favorite athlete codes, loaded once in onActivityCreated before the loader starts, so the
     * row binders can look codes up in it.
     */
    private Set<String> favoriteCodes;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;

    public HockeyTeamStatisticsFragment() {
        super();
    }

    public HockeyTeamStatisticsFragment(final int layoutId) {
        super(layoutId);
    }

    /**
     * Packs the team id, gender and action bar data into the arguments, so they come back from
     * getArguments when the fragment is recreated.
     */
    static HockeyTeamStatisticsFragment newInstance(final String teamId, final int gender, final ActionBarInitData data) {
        HockeyTeamStatisticsFragment result = new HockeyTeamStatisticsFragment();
        Bundle args = result.buildArguments(true, true);
        args.putParcelable("action_bar_init_data", data);
        args.putString(TEAM_ID_ARG, teamId);
        args.putInt(GENDER_ID_ARG, gender);
        result.setArguments(args);
        return result;
    }

    /**
     * Label text is the country name for teamId, a comma and line break, then the men's or women's
     * label, e.g. "<country>,\n<men's label>" when gender is 1.
     */
    private void addTeamHeader(final LayoutInflater inflater, final ViewGroup root, final int headerLayout) {
        final View header = inflater.inflate(headerLayout, null, false);
        String countryName = CountryFlags.getInstance().getCountryName(getActivity(), this.teamId);
        countryName += ",\n";
        String sportAndGender = (gender == 1) ? (getString(R.string.ms)) : (getMainActivity().getString(R.string.wms));
        countryName += sportAndGender;
        ((TextView) header.findViewById(R.id.icDescription)).setText(countryName);
        CountryFlags.getInstance().bindFlag(header.findViewById(R.id.icFlag), this.teamId);
        // INVISIBLE rather than GONE, so the place field keeps its space in the header layout.
        header.findViewById(R.id.icPlace).setVisibility(View.INVISIBLE);
        root.addView(header);
    }

    /**
     * A null array skips the whole section, including its label and legend. An empty array still
     * adds the label and legend but no rows.
     */
    private void addGoalkeeperStats(final LayoutInflater inflater, final ViewGroup root, final int legendLayout, final int contentLayout, final JSONArray data) {
        if (data != null) {
            root.addView(createSectionLabel(1));
            root.addView(inflater.inflate(legendLayout, null));
            for (int i = 0; i < data.length(); ++i) {
                final View row = inflater.inflate(contentLayout, null, false);

                LinearLayout rootLayout = (LinearLayout)row.findViewById(R.id.rootListItem);
                LinearLayout firstDivider = (LinearLayout)row.findViewById(R.id.firstDivider);
                LinearLayout secondDivider = (LinearLayout)row.findViewById(R.id.secondDivider);
                LinearLayout thirdDivider = (LinearLayout)row.findViewById(R.id.thirdDivider);
                LinearLayout fourthDivider = (LinearLayout)row.findViewById(R.id.fourthDivider);

                // Alternates row styling by index: rows 0, 2, 4 get the normal selector and the
                // first divider color, rows 1, 3, 5 the inverse selector and the second color.
                if(i % 2 == 0) {
                    rootLayout.setBackgroundResource(R.drawable.hockey_player_item_selector);
                    firstDivider.setBackgroundColor(Color.parseColor("#c3d4e3"));
                    secondDivider.setBackgroundColor(Color.parseColor("#c3d4e3"));
                    thirdDivider.setBackgroundColor(Color.parseColor("#c3d4e3"));
                    fourthDivider.setBackgroundColor(Color.parseColor("#c3d4e3"));
                } else {
                    rootLayout.setBackgroundResource(R.drawable.hockey_player_item_selector_inverse);
                    firstDivider.setBackgroundColor(Color.parseColor("#d8e7f0"));
                    secondDivider.setBackgroundColor(Color.parseColor("#d8e7f0"));
                    thirdDivider.setBackgroundColor(Color.parseColor("#d8e7f0"));
                    fourthDivider.setBackgroundColor(Color.parseColor("#d8e7f0"));
                }

                final TextView tNumber = (TextView) row.findViewById(R.id.textNumber);
                // Shows a 1-based position, so the first goalkeeper shows "1".
                tNumber.setText("" + (i+1));

                // optJSONObject returns null for an element that is not an object; the binder then
                // leaves that row with only its position number filled in.
                this.bindGoalkeeperRow(row, data.optJSONObject(i));
                root.addView(row);
            }
        }
    }

    /**
     * Fills the one-row team table. A null object adds nothing, and missing numeric keys show
     * "--".
     */
    private void addGeneralStats(final LayoutInflater inflater, final ViewGroup root, final int generalStatsLayout, final JSONObject data) {
        if (data != null) {
            final View generalStats = inflater.inflate(generalStatsLayout, null, false);

            final TextView tGamesPlayed = (TextView) generalStats.findViewById(R.id.textGamesPlayed);
            final TextView tWins = (TextView) generalStats.findViewById(R.id.textWins);
            final TextView tOvertimeWins = (TextView) generalStats.findViewById(R.id.textOvertimeWins);
            final TextView tLosses = (TextView) generalStats.findViewById(R.id.textLosses);
            final TextView tOvertimeLosses = (TextView) generalStats.findViewById(R.id.textOvertimeLosses);
            final TextView tPoints = (TextView) generalStats.findViewById(R.id.textPoints);
            final TextView tGoalsForAgainst = (TextView) generalStats.findViewById(R.id.textGoalsForAgainst);


            tGamesPlayed.setText(data.optString("gamesPlayed", "--"));
            tWins.setText(data.optString("wins", "--"));
            tOvertimeWins.setText(data.optString("overtimeWins", "--"));
            tLosses.setText(data.optString("losses", "--"));
            tOvertimeLosses.setText(data.optString("overtimeLosses", "--"));
            tPoints.setText(data.optString("points", "--"));
            // Joins goals for and against as "for-against", with "0" for a missing side; e.g.
            // goalsFor 12 and goalsAgainst 5 give "12-5", and both missing give "0-0".
            String goalsForAgainst = data.optString("goalsFor", "0") + "-" + data.optString("goalsAgainst", "0");
            tGoalsForAgainst.setText(goalsForAgainst);

            root.addView(generalStats);
        }
    }

    /**
     * Copies the fielder's fields into fixed columns: shots, penalty minutes, goals, assists and
     * efficiency fill the first to fifth columns in that order. A missing key shows as optString's
     * default.
     */
    private void bindFielderRow (final View row, final JSONObject data) {
        if (data != null) {
            ((TextView) row.findViewById(R.id.textBib)).setText(data.optString("number"));
            ((TextView) row.findViewById(R.id.textPositionCode)).setText(data.optString("position"));
            ((TextView) row.findViewById(R.id.textName)).setText(data.optString("name"));
            ((TextView) row.findViewById(R.id.textPlayMinutes)).setText(data.optString("playMinutes"));
            ((TextView) row.findViewById(R.id.textFirstColumn)).setText(data.optString("shots"));
            ((TextView) row.findViewById(R.id.textSecondColumn)).setText(data.optString("penaltyMinutes"));
            ((TextView) row.findViewById(R.id.textThirdColumn)).setText(data.optString("goals"));
            ((TextView) row.findViewById(R.id.textFourthColumn)).setText(data.optString("assists"));
            ((TextView) row.findViewById(R.id.textFifthColumn)).setText(data.optString("efficiency"));

            // Loads the photo asynchronously through the shared image loader with the default
            // options set in onActivityCreated.
            imageLoader.displayImage(data.optString("photoUrl"), (ImageView)row.findViewById(R.id.imagePhoto), imageOptions);

            final String athleteCode = data.optString("code");
            final boolean isAtFavorites = this.favoriteCodes.contains(athleteCode);

            // Clicking the row passes the athlete code to this fragment's showNewsFragment.
            row.setOnClickListener(new PlayerClickListener(this, athleteCode));
        }
    }

    /**
     * Appends the table key after both player sections; renderStatistics calls it last so it ends
     * the page.
     */
    private void addLegend(final LayoutInflater inflater, final ViewGroup root, final int legendLayout) {
        root.addView(inflater.inflate(legendLayout, null, false));
    }

    /**
     * Same structure as addGoalkeeperStats, but with seven column dividers and the fielder section
     * label (type 0).
     */
    private void addFielderStats(final LayoutInflater inflater, final ViewGroup root, final int legendLayout, final int fielderStatsLayout, final JSONArray data) {
        if (data != null) {

            root.addView(createSectionLabel(0));
            root.addView(inflater.inflate(legendLayout, null));
            for (int i = 0; i < data.length(); ++i) {
                final View row = inflater.inflate(fielderStatsLayout, null, false);

                LinearLayout rootLayout = (LinearLayout)row.findViewById(R.id.rootListItem);
                LinearLayout firstDivider = (LinearLayout)row.findViewById(R.id.firstDivider);
                LinearLayout secondDivider = (LinearLayout)row.findViewById(R.id.secondDivider);
                LinearLayout thirdDivider = (LinearLayout)row.findViewById(R.id.thirdDivider);
                LinearLayout fourthDivider = (LinearLayout)row.findViewById(R.id.fourthDivider);
                LinearLayout fifthDivider = (LinearLayout)row.findViewById(R.id.fifthDivider);
                LinearLayout sixthDivider = (LinearLayout)row.findViewById(R.id.sixthDivider);
                LinearLayout seventhDivider = (LinearLayout)row.findViewById(R.id.seventhDivider);

                // Even and odd rows alternate background selector and divider color, matching the
                // goalkeeper rows.
                if(i % 2 == 0) {
                    rootLayout.setBackgroundResource(R.drawable.hockey_player_item_selector);
                    firstDivider.setBackgroundColor(Color.parseColor("#c3d4e3"));
                    secondDivider.setBackgroundColor(Color.parseColor("#c3d4e3"));
                    thirdDivider.setBackgroundColor(Color.parseColor("#c3d4e3"));
                    fourthDivider.setBackgroundColor(Color.parseColor("#c3d4e3"));
                    fifthDivider.setBackgroundColor(Color.parseColor("#c3d4e3"));
                    sixthDivider.setBackgroundColor(Color.parseColor("#c3d4e3"));
                    seventhDivider.setBackgroundColor(Color.parseColor("#c3d4e3"));
                } else {
                    rootLayout.setBackgroundResource(R.drawable.hockey_player_item_selector_inverse);
                    firstDivider.setBackgroundColor(Color.parseColor("#d8e7f0"));
                    secondDivider.setBackgroundColor(Color.parseColor("#d8e7f0"));
                    thirdDivider.setBackgroundColor(Color.parseColor("#d8e7f0"));
                    fourthDivider.setBackgroundColor(Color.parseColor("#d8e7f0"));
                    fifthDivider.setBackgroundColor(Color.parseColor("#d8e7f0"));
                    sixthDivider.setBackgroundColor(Color.parseColor("#d8e7f0"));
                    seventhDivider.setBackgroundColor(Color.parseColor("#d8e7f0"));
                }

                final TextView tNumber = (TextView) row.findViewById(R.id.textNumber);
                tNumber.setText("" + (i+1));

                this.bindFielderRow(row, data.optJSONObject(i));
                root.addView(row);
            }
        }
    }

    /**
     * Uses the first three columns for shots, saves and save percentage, and has no position
     * field, unlike the fielder row.
     */
    private void bindGoalkeeperRow (final View row, final JSONObject data) {
        if (data != null) {
            ((TextView) row.findViewById(R.id.textBib)).setText(data.optString("number"));
            ((TextView) row.findViewById(R.id.textName)).setText(data.optString("name"));
            ((TextView) row.findViewById(R.id.textPlayMinutes)).setText(data.optString("playMinutes"));
            ((TextView) row.findViewById(R.id.textFirstColumn)).setText(data.optString("shots"));
            ((TextView) row.findViewById(R.id.textSecondColumn)).setText(data.optString("saves"));
            ((TextView) row.findViewById(R.id.textThirdColumn)).setText(data.optString("savesPercents"));

            imageLoader.displayImage(data.optString("photoUrl"), (ImageView)row.findViewById(R.id.imagePhoto), imageOptions);

            final String athleteCode = data.optString("code");
            final boolean isAtFavorites = this.favoriteCodes.contains(athleteCode);

            // Same effect as the fielder listener: the click opens news for this athlete code.
            row.setOnClickListener(new GoalkeeperClickListener(this, athleteCode));
        }
    }

    /**
     * Builds a bold, transparent-background section heading. Type 0 heads the fielder section and
     * type 1 the goalkeeper section; any other type leaves the label empty.
     */
    private TextView createSectionLabel (final int type) {
        final TextView label = new TextView(this.getActivity());
        label.setPadding(2, 7, 2, 7);
        label.setBackgroundColor(Color.parseColor("#00000000"));
        label.setTextColor(Color.parseColor("#0b7dba"));
        label.setTypeface(null, Typeface.BOLD);

        switch (type) {
            case 0:
                label.setText("Игроки");
                break;
            case 1:
                label.setText("Вратари");
                break;
        }

        return (label);
    }

    /**
     * Always hides the progress bar first, so it also goes away when the load fails.
     */
    public void handleLoadResult(final Loader<LoaderResult<Object>> loader, final LoaderResult<Object> result) {
        this.hideProgressBar();

        final Exception error = result.getError();

        if (error != null) {
            ErrorHandler.showError(getActivity(), error);
        } else {
            final Object data = result.getResult();

            // Only a JSONObject result is rendered; any other result type leaves the loading-time
            // header on screen.
            if (data instanceof JSONObject) {
                this.renderStatistics((JSONObject) data);
            }
        }
    }

    /**
     * Called once the stats have loaded. If an exception is thrown it is only printed, and
     * rootView keeps the sections added before it.
     */
    protected void renderStatistics(final JSONObject data) {
        if (data != null) {
            try {
                // Clears the header added during onActivityCreated and any earlier rendering, so a
                // repeated load does not duplicate sections.
                this.rootView.removeAllViews();
                this.addTeamHeader(this.layoutInflater, this.rootView, R.layout.title_description_item_sport_ice_hockey_team_statistic);
                this.addGeneralStats(this.layoutInflater, this.rootView, R.layout.list_item_sport_ice_hockey_team_statistic_command_table, data.optJSONObject("generalStats"));
                this.addFielderStats(this.layoutInflater, this.rootView, R.layout.list_item_sport_ice_hockey_player_statistic_legend, R.layout.list_item_sport_ice_hockey_player_statistic_data, data.optJSONArray("fielderStats"));
                this.addGoalkeeperStats(this.layoutInflater, this.rootView, R.layout.list_item_sport_ice_hockey_goalkeeper_statistic_legend, R.layout.list_item_sport_ice_hockey_goalkeeper_statistic_data, data.optJSONArray("goalkeeperStats"));
                this.addLegend(this.layoutInflater, this.rootView, R.layout.item_ice_hockey_statistic_command_legend);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // teamId and gender must be set before initLoader at the end, because onCreateLoader
        // builds its request from them.
        super.onActivityCreated(savedInstanceState);
        this.favoriteCodes = ApiHelper.loadFavoriteAthleteIds(getActivity());
        this.sportType = SportTypes.findSportByCode("IH");

        imageLoader = ImageLoader.getInstance();
        imageOptions = ImageOptions.defaultOptions();

        // A missing team id only shows a message. Loading still goes ahead with a null id.
        this.teamId = getArguments().getString(TEAM_ID_ARG);

        if (this.teamId == null) ErrorHandler.showMessage(getActivity(), "incorrect team id");

        this.gender = getArguments().getInt(GENDER_ID_ARG, -1);

        this.scrollView = (ScrollView) getView().findViewById(R.id.scroll);
        if (savedInstanceState != null) {
            // Restores the x and y scroll offsets that onSaveInstanceState saved under
            // "scroll_pos".
            scrollToPositions(savedInstanceState.getIntArray("scroll_pos"));
        }

        this.rootView.setBackgroundColor(Color.parseColor("#d8e7f0"));
        // Shows the team header while the stats load; renderStatistics later clears and rebuilds
        // it with the rest of the page.
        this.addTeamHeader(this.layoutInflater, this.rootView, R.layout.title_description_item_sport_ice_hockey_team_statistic);

        this.showProgressBar();
        // Loader id 0 with no arguments; the results arrive in onLoadFinished.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onClick(final View view) {
        // Handles the sport menu buttons here, and then always passes the click on to the
        // superclass at the end.
        switch (view.getId()){
            case R.id.btnCompetition:
                showContent();
                updateActionBar();
                break;

            case R.id.btnPhotos:
                final ActionBarInitData photosData = new ActionBarInitData(
                        R.drawable.pictogram_bar_hockey,
                        R.string.sport_ice_hockey,
                        R.string.temp_photos
                );
                Fragment photosFragment = null;

                // Tablets open the PhotosFragment from the favorites package, phones the plain
                // one. Both receive the same action bar data.
                if (AppUtils.isTablet(getActivity())) {
                    photosFragment = TabletPhotosFragment.newTabletInstance(photosData);
                } else {
                    photosFragment = com.sellelin.results.fragments.PhotosFragment.newInstance(photosData);
                }
                // Adds the sport to the arguments the new fragment already has, so it must be
                // called after newInstance has set them.
                photosFragment.getArguments().putParcelable("sport_type", this.sportType);
                showInnerFragment(photosFragment);
                break;

            case R.id.btnVideos:
                final ActionBarInitData videoData = new ActionBarInitData(
                        R.drawable.pictogram_bar_hockey,
                        R.string.sport_ice_hockey,
                        R.string.temp_videos
                );
                final Fragment videoFragment = VideosFragment.newInstance(videoData);
                videoFragment.getArguments().putParcelable("sport_type", this.sportType);
                showInnerFragment(videoFragment);
                break;

            case R.id.btnNews:
                final Fragment newsFragment = NewsListFragment.newInstance(new ActionBarInitData(
                        R.drawable.pictogram_bar_hockey,
                        R.string.sport_ice_hockey,
                        R.string.temp_news));
                showInnerFragment(newsFragment);
                break;
        }
        super.onClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the action bar icon and title from the arguments only when the init data is
        // present.
        if (getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null) {
            final ActionBarInitData initData = (ActionBarInitData) getArguments().getParcelable(
                    "action_bar_init_data"
            );
            this.setActionBarIconRes(initData.getIconRes());
            this.setActionBarTitleRes(initData.getTitleRes());
        }
        // Keeps this instance across configuration changes, so the fields set in onActivityCreated
        // survive a rotation.
        this.setRetainInstance(true);
    }

    @Override
    public Loader<LoaderResult<Object>> onCreateLoader(int id, Bundle args) {
        final ResultsApi api = ResultsApi.getInstance();
        // Requests stats for sport code "IH", with "M" when gender is 1 and "W" otherwise, for the
        // current teamId.
        return api.loadEventStats(getActivity(), "IH", (gender == 1) ? "M" : "W", this.teamId);
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
            // The table item replaces the content with group selection and adds it to the back
            // stack, so Back returns here.
            case R.id.menu_frt_sport_ice_hockey_title_game_statistic_table:
                final ActionBarInitData abData = new ActionBarInitData(
                        R.drawable.pictogram_bar_hockey,
                        R.string.sport_ice_hockey,
                        -1);

                final Fragment fragment = GroupSelectionFragment.newInstance(abData, true);
                replaceContentFragment(fragment, true);
                break;

            case R.id.menu_frt_sport_ice_hockey_title_game_statistic_share:
                // The share item only shows a fixed message.
                ErrorHandler.showMessage(getActivity(), "Делимся");
                break;
        }
        // Delegates to the superclass after either branch, so items not matched here are still
        // handled there.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Override
    public void onLoadFinished(Loader loader, Object result) {
        // The loader produces a LoaderResult, so the raw callback value is cast before it is
        // handled.
        this.handleLoadResult(loader, (LoaderResult<Object>) result);
    }

    @Override
    public void onPrepareOptionsMenu(com.actionbarsherlock.view.Menu menu) {
        // Clears the menu before inflating this fragment's items, so no items from a previous
        // screen are left.
        menu.clear();
        final MenuInflater mi = getMainActivity().getSupportMenuInflater();
        mi.inflate(R.menu.menu_fragment_sport_ice_hockey_game_statistic, menu);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        setUserVisibleHint(true);
        if (scrollView != null) {
            // Saved as [scrollX, scrollY], the order onActivityCreated passes on to
            // scrollToPositions.
            outState.putIntArray("scroll_pos", new int[] {
                    scrollView.getScrollX(),
                    scrollView.getScrollY()
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logs an analytics event with a fixed label every time the fragment starts, including on
        // return from another screen.
        logFlurryEvent("Хоккей: Статистика команды");
    }
}
