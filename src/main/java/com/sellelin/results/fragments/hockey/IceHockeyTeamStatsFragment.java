/*
 * Shows one ice hockey team's statistics screen by appending views, in order, to the inherited
 * rootView: a team header, a summary table of games, wins, losses, points and goals, a fielder
 * table and a goalkeeper table. onActivityCreated reads the team id and gender from the arguments,
 * loads the favourite athlete codes and image helpers, and draws the team header at once, so
 * something shows before any data arrives. The loader from onCreateLoader requests stats for that
 * team and gender. onLoadFinished passes the result through handleLoadResult to showStatistics,
 * which clears rootView and rebuilds every section. Tapping a player or goalkeeper row hands that
 * athlete's code back to this fragment through a click listener.
 */
package com.sellelin.results.fragments.hockey;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellelin.results.R;
import com.sellelin.results.app.AppConfig;
import com.sellelin.results.api.ApiHelper;
import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.BaseResultsFragment;
import com.sellelin.results.fragments.NewsListFragment;
import com.sellelin.results.fragments.PhotosFragment;
import com.sellelin.results.fragments.VideosFragment;
import com.sellelin.results.fragments.game.GenderGroupSelectionFragment;
import com.sellelin.results.util.CountryFlags;
import com.sellelin.results.util.ErrorHandler;
import com.sellelin.results.util.ImageOptions;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements LoaderCallbacks, so the loader manager delivers the stats result back to this
 * fragment.
 */
public class IceHockeyTeamStatsFragment extends BaseResultsFragment implements LoaderCallbacks<LoaderResult<Object>> {


    /**
     * Team code read from the arguments; it is used for the country name, the flag and the stats
     * request.
     */
    private String teamId;
    /**
     * 1 means men; any other value, including the -1 default for a missing argument, is treated as
     * women in both the title and the request.
     */
    private int gender;
    /**
     * Argument keys shared by newInstance and onActivityCreated; renaming one requires renaming
     * the other.
     */
    private static String TEAM_ID_KEY = "team_id";
    private static String GENDER_ID_KEY = "gender_id";
    /**
     * Loaded in onActivityCreated; both bind methods dereference it, so rows can only be bound
     * after that.
     */
    private Set<String> favoriteCodes;
    /**
     * Looked up by the code "IH" and attached to the photo and video screens opened from onClick.
     */
    private SportTypeItem sportType;
    private ImageLoader imageLoader;
    /**
     * The loader and options are set in onActivityCreated; the bind methods need both set before
     * any row is drawn.
     */
    private DisplayImageOptions imageOptions;

    public IceHockeyTeamStatsFragment() {
        super();
    }
    public IceHockeyTeamStatsFragment(int layoutId) {
        super(layoutId);
    }

    /**
     * Builds the header row, whose text is "<country name>,\n" followed by the gender label; for
     * example, a team whose country name is "Canada" with gender 1 gives "Canada,\n" plus the
     * R.string.ms text. The view is inflated without a parent, so rootView's default layout
     * parameters apply when it is added.
     */
    private void addTeamInfo(LayoutInflater layoutInflater, ViewGroup rootView, int layoutRes) {
        View view = layoutInflater.inflate(layoutRes, null, false);
        String title = CountryFlags.getInstance().getCountryName(getActivity(), teamId);
        String counttry = title + ",\n";
        // Only gender 1 selects ms; every other value, including -1, selects wms.
        String sportName = gender == 1 ? getString(R.string.ms) : getMainActivity().getString(R.string.wms);

        String text = counttry + sportName;

        ((TextView) view.findViewById(R.id.icDescription)).setText(text);
        CountryFlags.getInstance().bindFlag(view.findViewById(R.id.icFlag), teamId);
        // INVISIBLE rather than GONE, so the place field still takes up its space in the row.
        view.findViewById(R.id.icPlace).setVisibility(View.INVISIBLE);

        rootView.addView(view);
    }


    /**
     * A null summary object adds no row at all. Any counter missing from the data shows "--".
     */
    private void addGeneralStats(LayoutInflater layoutInflater, ViewGroup rootView, int layoutRes, JSONObject data) {
        if (data == null) {
            return;
        }

        View titleR = layoutInflater.inflate(layoutRes, null, false);
        ((TextView) titleR.findViewById(R.id.textGamesPlayed)).setText(data.optString("gamesPlayed", "--"));
        ((TextView) titleR.findViewById(R.id.textWins)).setText(data.optString("wins", "--"));
        ((TextView) titleR.findViewById(R.id.textOvertimeWins)).setText(data.optString("overtimeWins", "--"));
        ((TextView) titleR.findViewById(R.id.textLosses)).setText(data.optString("losses", "--"));
        ((TextView) titleR.findViewById(R.id.textOvertimeLosses)).setText(data.optString("overtimeLosses", "--"));
        ((TextView) titleR.findViewById(R.id.textPoints)).setText(data.optString("points", "--"));


        // Missing goal counts default to "0", not "--", so goalsFor 12 with no goalsAgainst shows
        // "12-0", and with neither present it shows "0-0".
        String goals = data.optString("goalsFor", "0") + "-" + data.optString("goalsAgainst", "0");
        ((TextView) titleR.findViewById(R.id.textGoalsForAgainst)).setText(goals);

        rootView.addView(titleR);
    }

    /**
     * Builds the section heading in code (bold blue text on a transparent background). 0 gives the
     * players heading, 1 the goalkeepers heading, and any other number leaves the text empty.
     */
    private TextView createSectionHeader(int sectTypeNumber) {
        TextView titleRow = new TextView(getActivity());
        titleRow.setPadding(2, 7, 2, 7);
        titleRow.setBackgroundColor(Color.parseColor("#00000000"));
        titleRow.setTextColor(Color.parseColor("#0b7dba"));
        titleRow.setTypeface(null, Typeface.BOLD);
        switch (sectTypeNumber) {
            //Игроки
            case 0: {
                titleRow.setText("Игроки");
                break;
            }
            //Вратари
            case 1: {
                titleRow.setText("Вратари");
                break;
            }
        }


        return titleRow;
    }

    /**
     * Appends a static layout with no data bound; showStatistics uses it for the closing legend.
     */
    private void addSectionView(LayoutInflater layoutInflater, ViewGroup rootView, int layoutRes) {
        View view = layoutInflater.inflate(layoutRes, null, false);
        rootView.addView(view);
    }

    /**
     * Fills one fielder row. Null data returns early, leaving the row with only the running number
     * set by the caller and no click listener. optString without a default yields an empty string
     * for a missing key, so absent stats appear blank. The five numeric columns take shots,
     * penalty minutes, goals, assists and efficiency, in that order.
     */
    private void bindPlayerRow(final View view, final JSONObject itemData) {
        if (itemData == null) {
            return;
        }

        ((TextView) view.findViewById(R.id.textBib)).setText(itemData.optString("number"));
        ((TextView) view.findViewById(R.id.textPositionCode)).setText(itemData.optString("position"));
        ((TextView) view.findViewById(R.id.textName)).setText(itemData.optString("name"));
        ((TextView) view.findViewById(R.id.textPlayMinutes)).setText(itemData.optString("playMinutes"));
        ((TextView) view.findViewById(R.id.textFirstColumn)).setText(itemData.optString("shots"));
        ((TextView) view.findViewById(R.id.textSecondColumn)).setText(itemData.optString("penaltyMinutes"));
        ((TextView) view.findViewById(R.id.textThirdColumn)).setText(itemData.optString("goals"));
        ((TextView) view.findViewById(R.id.textFourthColumn)).setText(itemData.optString("assists"));
        ((TextView) view.findViewById(R.id.textFifthColumn)).setText(itemData.optString("efficiency"));
        // The photo is loaded asynchronously by the shared ImageLoader using the shared display
        // options.
        imageLoader.displayImage(itemData.optString("photoUrl"), (ImageView) view.findViewById(R.id.imagePhoto), imageOptions);

        final String athleteCode = itemData.optString("code");

        favoriteCodes.contains(athleteCode);

        // A tap passes this athlete's code to the fragment's showNewsFragment.
        view.setOnClickListener(new PlayerClickListener(this, athleteCode));
    }

    /**
     * Follows the same pattern as bindPlayerRow, but with goalkeeper columns: shots, saves and
     * save percentage. No position is bound.
     */
    private void bindGoalkeeperRow(final View view, final JSONObject itemData) {
        if (itemData == null) {
            return;
        }

        ((TextView) view.findViewById(R.id.textBib)).setText(itemData.optString("number"));
        ((TextView) view.findViewById(R.id.textName)).setText(itemData.optString("name"));
        ((TextView) view.findViewById(R.id.textPlayMinutes)).setText(itemData.optString("playMinutes"));
        ((TextView) view.findViewById(R.id.textFirstColumn)).setText(itemData.optString("shots"));
        ((TextView) view.findViewById(R.id.textSecondColumn)).setText(itemData.optString("saves"));
        ((TextView) view.findViewById(R.id.textThirdColumn)).setText(itemData.optString("savesPercents"));
        imageLoader.displayImage(itemData.optString("photoUrl"), (ImageView) view.findViewById(R.id.imagePhoto), imageOptions);

        final String athleteCode = itemData.optString("code");

        favoriteCodes.contains(athleteCode);

        // A tap passes the goalkeeper's code to the fragment's showNewsFragment.
        view.setOnClickListener(new GoalkeeperClickListener(this, athleteCode));
    }


    /**
     * Adds the fielder section: a heading, a legend row, then one row per array entry. A null
     * array adds nothing, not even the heading; an empty array adds only the heading and legend.
     */
    private void addPlayerRows(LayoutInflater layoutInflater, ViewGroup rootView, int headerRowRes, int rowRes, JSONArray rowsData) {
        if (rowsData == null) {
            return;
        }

        TextView titleR = createSectionHeader(0);
        rootView.addView(titleR);
        rootView.addView(layoutInflater.inflate(headerRowRes, null));

        for (int i = 0; i < rowsData.length(); i++) {
            View view = layoutInflater.inflate(rowRes, null, false);
            LinearLayout rootContainer = (LinearLayout) view.findViewById(R.id.rootListItem);

            LinearLayout first = (LinearLayout) view.findViewById(R.id.firstDivider);
            LinearLayout second = (LinearLayout) view.findViewById(R.id.secondDivider);
            LinearLayout third = (LinearLayout) view.findViewById(R.id.thirdDivider);
            LinearLayout fourth = (LinearLayout) view.findViewById(R.id.fourthDivider);
            LinearLayout fifth = (LinearLayout) view.findViewById(R.id.fifthDivider);
            LinearLayout sixth = (LinearLayout) view.findViewById(R.id.sixthDivider);
            LinearLayout seventh = (LinearLayout) view.findViewById(R.id.seventhDivider);

            // Rows alternate by index. i = 0, 2, 4 get the normal selector and #c3d4e3 dividers,
            // while i = 1, 3 get the inverse selector and #d8e7f0, which is also the page
            // background.
            if ((i % 2) == 0) {
                rootContainer.setBackgroundResource(R.drawable.hockey_player_item_selector);
                first.setBackgroundColor(Color.parseColor("#c3d4e3"));
                second.setBackgroundColor(Color.parseColor("#c3d4e3"));
                third.setBackgroundColor(Color.parseColor("#c3d4e3"));
                fourth.setBackgroundColor(Color.parseColor("#c3d4e3"));
                fifth.setBackgroundColor(Color.parseColor("#c3d4e3"));
                sixth.setBackgroundColor(Color.parseColor("#c3d4e3"));
                seventh.setBackgroundColor(Color.parseColor("#c3d4e3"));

            } else {
                rootContainer.setBackgroundResource(R.drawable.hockey_player_item_selector_inverse);
                first.setBackgroundColor(Color.parseColor("#d8e7f0"));
                second.setBackgroundColor(Color.parseColor("#d8e7f0"));
                third.setBackgroundColor(Color.parseColor("#d8e7f0"));
                fourth.setBackgroundColor(Color.parseColor("#d8e7f0"));
                fifth.setBackgroundColor(Color.parseColor("#d8e7f0"));
                sixth.setBackgroundColor(Color.parseColor("#d8e7f0"));
                seventh.setBackgroundColor(Color.parseColor("#d8e7f0"));
            }
            ((TextView) view.findViewById(R.id.textNumber)).setText("" + (i + 1));
            // The row number was set just above as i + 1, so numbering starts at 1 and keeps its
            // place even when optJSONObject returns null for a non-object entry and binding is
            // skipped.
            bindPlayerRow(view, rowsData.optJSONObject(i));
            // Rows are appended in array order after the heading and legend.
            rootView.addView(view);
        }
    }

    /**
     * Goalkeeper counterpart of addPlayerRows. It uses heading 1 and colours four dividers instead
     * of seven, and follows the same null and empty-array rules.
     */
    private void addGoalkeeperRows(LayoutInflater layoutInflater, ViewGroup rootView, int headerRowRes, int rowRes, JSONArray rowsData) {
        if (rowsData == null) {
            return;
        }

        TextView titleR = createSectionHeader(1);
        rootView.addView(titleR);
        View view = layoutInflater.inflate(headerRowRes, null);

        rootView.addView(view);

        for (int i = 0; i < rowsData.length(); i++) {
            // Reuses the view variable that held the legend, which has already been added to
            // rootView.
            view = layoutInflater.inflate(rowRes, null, false);
            LinearLayout rootContainer = (LinearLayout) view.findViewById(R.id.rootListItem);

            LinearLayout first = (LinearLayout) view.findViewById(R.id.firstDivider);
            LinearLayout second = (LinearLayout) view.findViewById(R.id.secondDivider);
            LinearLayout third = (LinearLayout) view.findViewById(R.id.thirdDivider);
            LinearLayout fourth = (LinearLayout) view.findViewById(R.id.fourthDivider);

            // Same even/odd shading as the fielder rows, so the two tables alternate alike.
            if ((i % 2) == 0) {
                rootContainer.setBackgroundResource(R.drawable.hockey_player_item_selector);
                first.setBackgroundColor(Color.parseColor("#c3d4e3"));
                second.setBackgroundColor(Color.parseColor("#c3d4e3"));
                third.setBackgroundColor(Color.parseColor("#c3d4e3"));
                fourth.setBackgroundColor(Color.parseColor("#c3d4e3"));
            } else {
                rootContainer.setBackgroundResource(R.drawable.hockey_player_item_selector_inverse);
                first.setBackgroundColor(Color.parseColor("#d8e7f0"));
                second.setBackgroundColor(Color.parseColor("#d8e7f0"));
                third.setBackgroundColor(Color.parseColor("#d8e7f0"));
                fourth.setBackgroundColor(Color.parseColor("#d8e7f0"));
            }

            ((TextView) view.findViewById(R.id.textNumber)).setText("" + (i + 1));
            bindGoalkeeperRow(view, rowsData.optJSONObject(i));
            rootView.addView(view);
        }
    }

    /**
     * Stores the action bar data, team id and gender in the arguments Bundle, so they survive
     * fragment recreation and onActivityCreated can read them back.
     */
    static IceHockeyTeamStatsFragment newInstance(String teamId, int genderId, ActionBarInitData actionBarInitData) {
        IceHockeyTeamStatsFragment fragment = new IceHockeyTeamStatsFragment();
        Bundle arguments = fragment.buildArguments(true, true);
        arguments.putParcelable("action_bar_init_data", actionBarInitData);
        arguments.putString(TEAM_ID_KEY, teamId);
        arguments.putInt(GENDER_ID_KEY, genderId);

        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The icon and title are applied in onCreate, before the view exists.
            if (getArguments().getParcelable("action_bar_init_data") != null) {
                ActionBarInitData actionBarInitData = (ActionBarInitData) getArguments().getParcelable("action_bar_init_data");
                setActionBarIconRes(actionBarInitData.getIconRes());
                setActionBarTitleRes(actionBarInitData.getTitleRes());
            }
        }
        // A retained instance keeps its fields across activity recreation; onActivityCreated still
        // reads them from the arguments again each time.
        setRetainInstance(true);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These helpers must be set before any row is bound, since both bind methods use them.
        favoriteCodes = ApiHelper.loadFavoriteAthleteIds(getActivity());
        sportType = SportTypes.findSportByCode("IH");

        imageLoader = ImageLoader.getInstance();
        imageOptions = ImageOptions.defaultOptions();

        final View view = getView();
        teamId = getArguments().getString(TEAM_ID_KEY);
        // A missing team id only shows a message. Setup continues, and the null id reaches the
        // header and the loader request.
        if (teamId == null) {
            ErrorHandler.showMessage(getActivity(), "incorrect team id");
        }
        // Defaults to -1 when absent, and every gender check treats -1 as women.
        gender = getArguments().getInt(GENDER_ID_KEY, -1);


        // scrollView is an inherited field; onSaveInstanceState reads its position back.
        scrollView = (ScrollView) view.findViewById(R.id.scroll);

        // Restores the [x, y] pair that onSaveInstanceState stored under "scroll_pos".
        if (savedInstanceState != null) {
            int[] pos = savedInstanceState.getIntArray("scroll_pos");

            scrollToPositions(pos);
        }

        rootView.setBackgroundColor(Color.parseColor("#d8e7f0"));

        // The header is drawn before any data arrives. showStatistics empties rootView and draws
        // it again, so it never appears twice.
        addTeamInfo(layoutInflater, rootView, R.layout.title_description_item_sport_ice_hockey_team_statistic);

        // Nothing else starts the stats request; the results arrive in onLoadFinished.
        showProgressBar();
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Logs an analytics event each time the fragment starts.
        logFlurryEvent("Хоккей: Статистика команды");
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        setUserVisibleHint(true);
        // Saved as [scrollX, scrollY], the order onActivityCreated passes to scrollToPositions.
        if (scrollView != null) {
            outState.putIntArray("scroll_pos", new int[]{scrollView.getScrollX(), scrollView.getScrollY()});
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCompetition:
                showContent();
                updateActionBar();
                break;
            case R.id.btnPhotos:
                Fragment fragment = PhotosFragment.newInstance(new ActionBarInitData(R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey, R.string.temp_photos));
                // Adds the hockey sport type to the Bundle that newInstance created. The news
                // screen below gets no sport type.
                fragment.getArguments().putParcelable("sport_type", sportType);
                showInnerFragment(fragment);
                break;
            case R.id.btnVideos:
                fragment = VideosFragment.newInstance(new ActionBarInitData(R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey, R.string.temp_videos));
                fragment.getArguments().putParcelable("sport_type", sportType);
                showInnerFragment(fragment);
                break;
            case R.id.btnNews:
                Fragment newsFragment = NewsListFragment.newInstance(new ActionBarInitData(R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey, R.string.temp_news));
                showInnerFragment(newsFragment);
                break;
        }
        super.onClick(view);
    }


    @Override
    public Loader<LoaderResult<Object>> onCreateLoader(int loaderId, Bundle args) {
        // Requests stats for sport "IH" and gender "M" when gender is 1, otherwise "W", for the
        // current teamId; para mode's tournament is the mixed one, "X", as its standings are.
        // The loader id and args are not used.
        return ResultsApi.getInstance().loadEventStats(getActivity(), "IH", AppConfig.paraMode ? "X" : gender == 1 ? "M" : "W", teamId);
    }

    @Override
    public void onLoaderReset(Loader<LoaderResult<Object>> loader) {

    }

    @Override
    public void onLoadFinished(Loader<LoaderResult<Object>> loader, LoaderResult<Object> result) {
        handleLoadResult(loader, result);
    }



    /**
     * The progress bar is hidden in every outcome. An error is shown to the user; a result that is
     * not a JSONObject, including null, is dropped with no message.
     */
    public void handleLoadResult(Loader<LoaderResult<Object>> loader, LoaderResult<Object> result) {
        hideProgressBar();
        Exception error = result.getError();
        if (error != null) {
            ErrorHandler.showError(getActivity(), error);
        } else {
            if (result.getResult() instanceof JSONObject) {
                showStatistics((JSONObject) result.getResult());
            }
        }
    }

    /**
     * Null data leaves the current views untouched. Otherwise rootView is emptied and rebuilt in a
     * fixed order: header, summary, fielders, goalkeepers, legend. A missing key makes
     * optJSONObject or optJSONArray return null, which skips that section. Any exception only
     * prints a stack trace and keeps the sections already added.
     */
    protected void showStatistics(JSONObject data) {
        if (data != null) {
            try {
                rootView.removeAllViews();

                addTeamInfo(layoutInflater, rootView, R.layout.title_description_item_sport_ice_hockey_team_statistic);
                addGeneralStats(layoutInflater, rootView, R.layout.list_item_sport_ice_hockey_team_statistic_command_table, data.optJSONObject("generalStats"));

                addPlayerRows(layoutInflater, rootView, R.layout.list_item_sport_ice_hockey_player_statistic_legend, R.layout.list_item_sport_ice_hockey_player_statistic_data, data.optJSONArray("fielderStats"));
                addGoalkeeperRows(layoutInflater, rootView, R.layout.list_item_sport_ice_hockey_goalkeeper_statistic_legend, R.layout.list_item_sport_ice_hockey_goalkeeper_statistic_data, data.optJSONArray("goalkeeperStats"));
                addSectionView(layoutInflater, rootView, R.layout.item_ice_hockey_statistic_command_legend);

            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share item only shows a message. The table item replaces the content with the gender
        // group selection screen and adds it to the back stack. super runs for every item
        // afterwards.
        switch (item.getItemId()) {
            case R.id.menu_frt_sport_ice_hockey_title_game_statistic_share:
                ErrorHandler.showMessage(getActivity(), "Делимся");
                break;

            case R.id.menu_frt_sport_ice_hockey_title_game_statistic_table:
                Fragment fragment = GenderGroupSelectionFragment.newInstance(new ActionBarInitData(R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey, -1), true);
                replaceContentFragment(fragment, true);
                break;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared before inflating, so preparing it again does not stack duplicate
        // items.
        menu.clear();
        getMainActivity().getSupportMenuInflater().inflate(R.menu.menu_fragment_sport_ice_hockey_game_statistic, menu);
        super.onPrepareOptionsMenu(menu);
    }
}
