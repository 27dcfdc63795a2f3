/*
 * Shows the curling schedule as one scrolling table, filtered to either the men's or the women's
 * events. The loader for sport code "CU" delivers an EventSchedule to showLoadResult, which passes
 * it to populateTables. populateTables clears and refills three vertical containers that
 * onActivityCreated builds, so that view setup must run before any result is drawn. Each match row
 * carries its ScheduleItem as a tag and shares one GameClickListener, which opens that match's
 * statistics. The gender taken from the arguments picks both the row filter and the header text.
 */
package com.sellelin.results.fragments.curling;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.sellelin.results.R;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.EventSchedule;
import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.PhotosFragment;
import com.sellelin.results.fragments.VideosFragment;
import com.sellelin.results.fragments.game.BaseSportFragment;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.ErrorHandler;

import java.util.List;

public class CurlingTournamentTableFragment extends BaseSportFragment {

    /**
     * Argument key for the gender filter; onSaveInstanceState also writes the gender into the
     * saved state under this key.
     */
    private static String FILTER_KEY = "cur_filter";

    private LinearLayout gamesLayout;
    private LinearLayout medalsLayout;
    private LinearLayout groupStageLayout;

    /**
     * 0 selects events with "M" as the gender letter and 1 those with "W"; "X" events pass either
     * way. It stays at the int default 0 when the arguments lack action bar data, so the men's
     * filter is the fallback.
     */
    private int gender;

    /**
     * One listener is shared by every match row; it finds the match through the row's tag, not the
     * row's position.
     */
    private final View.OnClickListener clickListener = new GameClickListener(this);


    /**
     * Set in onActivityCreated and handed on to the photo, video and statistics fragments; it is
     * null before that.
     */
    SportTypeItem sportType;

    /**
     * Stores the gender under FILTER_KEY next to the action bar data; onCreate reads the gender
     * back only when that action bar data is present.
     */
    public static CurlingTournamentTableFragment newInstance(int gender, int group, ActionBarInitData actionBarInitData) {
        CurlingTournamentTableFragment fragment = new CurlingTournamentTableFragment();
        Bundle args = fragment.buildArguments(true, true);
        args.putParcelable("action_bar_init_data", actionBarInitData);
        args.putInt(FILTER_KEY, gender);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates one row for each active item whose event code matches the gender filter and appends
     * it to viewGroup in list order. Each item has its own try block, so a failing item is only
     * logged and the rest still appear. For example, an event code shorter than three characters
     * makes substring throw, and only that item is skipped.
     */
    private void addMatchViews(LayoutInflater inflater, int resId, ViewGroup viewGroup, List<ScheduleItem> schedule) {
        for (int i = 0; i < schedule.size(); i++) {
            try {
                ScheduleItem scheduleItem = schedule.get(i);
                if (scheduleItem.active) {
                    // Mixed events ("X") are shown for both genders
                    String gender = scheduleItem.odfCode.substring(2, 3);
                    // The character at index 2 of the event code is the gender letter. For
                    // example, a code with "W" there under gender 1 fails the "X" test and the
                    // men's check, then passes the women's check.
                    boolean matchesGender = gender.contentEquals("X");

                    // Runs only when the code is not mixed. It resets the flag to false for any
                    // letter other than "M" under gender 0, so the next check decides on its own.
                    if(!matchesGender) {
                        if (this.gender == 0 && gender.contentEquals("M")) {
                            matchesGender = true;
                        }else matchesGender = false;
                    }
                    // Reached for every non-mixed code not already accepted as men's. Gender 1
                    // with "W" turns true here, while gender 0 with "W" stays false and the item
                    // is skipped.
                    if(!matchesGender) {
                        if (this.gender == 1 && gender.contentEquals("W")) {
                            matchesGender = true;
                        }else matchesGender = false;
                    }

                    if (matchesGender) {
                        // Inflated without a parent, so the row stays unattached until addView
                        // below; the tag lets GameClickListener recover the item.
                        View viewGame = inflater.inflate(resId, null, false);
                        viewGame.setTag(scheduleItem);
                        viewGame.setOnClickListener(clickListener);
                        // Both binders fill the row from the same item before the row is added to
                        // the container.
                        bindCompetitionItem(viewGame, scheduleItem);
                        bindCommandItem(viewGame, scheduleItem);
                        viewGroup.addView(viewGame);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * All three containers are cleared first so that a repeated load does not stack duplicate
     * rows. Completed matches go into groupStageLayout, current ones into gamesLayout and upcoming
     * ones into medalsLayout. The containers were added to the screen in that order, so finished
     * games appear above live ones, and live ones above upcoming ones.
     */
    private void populateTables(LayoutInflater inflater, int resId, EventSchedule data) {
        gamesLayout.removeAllViews();
        medalsLayout.removeAllViews();
        groupStageLayout.removeAllViews();
        this.addMatchViews(inflater, resId, groupStageLayout, data.getCompleted());

        this.addMatchViews(inflater, resId, gamesLayout, data.getCurrent());
        this.addMatchViews(inflater, resId, medalsLayout, data.getUpcoming());
    }

    /**
     * Adds a single header above the three containers, showing the group label and a description
     * chosen by gender. Any gender other than 0 or 1 keeps the layout's own description text, and
     * the place icon of this header is always hidden.
     */
    private void addGroupHeader(LayoutInflater inflater, ViewGroup viewGroup, int resId) {
        final View viewGroupHeader = inflater.inflate(resId, null, false);
        ((TextView) viewGroupHeader.findViewById(R.id.textGroup)).setVisibility(View.VISIBLE);
        ((TextView) viewGroupHeader.findViewById(R.id.textGroup)).setText("Плей-Офф");
        switch (this.gender){
            case 0:
                ((TextView) viewGroupHeader.findViewById(R.id.textCompetitionsDescription)).setText("Мужчины, Финальный этап");
                break;

            case 1:
                ((TextView) viewGroupHeader.findViewById(R.id.textCompetitionsDescription)).setText("Женщины, Финальный этап");
        }

        viewGroupHeader.findViewById(R.id.icPlace).setVisibility(View.GONE);
        viewGroup.addView(viewGroupHeader);
    }

    /**
     * Called from onLoadFinished. The progress bar is hidden first; then an error goes to
     * ErrorHandler and a successful EventSchedule is drawn, while any other result type is
     * ignored. The refresh is scheduled in every case, with a null status, so a failed load still
     * requests the next refresh.
     */
    public void showLoadResult(Loader<LoaderResult<Object>> loader, LoaderResult<Object> result) {
        hideProgressBar();

        Exception error = result.getError();
        if (error != null) {
            ErrorHandler.showError(getActivity(), error);
        } else {
            if (result.getResult() instanceof EventSchedule) {
                showTable((EventSchedule) result.getResult());
            }
        }
        super.scheduleRefresh((EventStatus) null);
    }

    protected void showTable(EventSchedule data) {
        // Every row is inflated from the same table-row layout through the inherited
        // layoutInflater.
        populateTables(layoutInflater, R.layout.list_item_sport_all_games_table, data);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        sportType = SportTypes.findSportByCode("CU");
        // scrollView is inherited state; it must be set here before scrollToPositions uses it and
        // before onSaveInstanceState reads it.
        scrollView = ((ScrollView) getView().findViewById(R.id.scroll));

        if (savedInstanceState != null) {
            // Restores the x and y offsets that onSaveInstanceState stored as a two-element array.
            scrollToPositions(savedInstanceState.getIntArray("scroll_pos"));
        }

        ViewGroup listviewLayout = (ViewGroup) getView().findViewById(R.id.rootElement);
        // One LayoutParams instance is shared by all three containers: full width, with the height
        // wrapping their rows.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Built in code rather than from a layout file. populateTables writes into these fields,
        // so this setup has to run before the first load result is shown.
        gamesLayout = new LinearLayout(getActivity());
        gamesLayout.setLayoutParams(params);
        gamesLayout.setVisibility(View.VISIBLE);
        gamesLayout.setOrientation(LinearLayout.VERTICAL);
        medalsLayout = new LinearLayout(getActivity());
        medalsLayout.setLayoutParams(params);
        medalsLayout.setVisibility(View.VISIBLE);
        medalsLayout.setOrientation(LinearLayout.VERTICAL);
        groupStageLayout = new LinearLayout(getActivity());
        groupStageLayout.setLayoutParams(params);
        groupStageLayout.setVisibility(View.VISIBLE);
        groupStageLayout.setOrientation(LinearLayout.VERTICAL);

        // The order of addition fixes the screen order: header, then the group stage, games and
        // medals containers.
        this.addGroupHeader(layoutInflater, listviewLayout, R.layout.title_description_item_sport_curling_competitions);
        listviewLayout.addView(groupStageLayout);
        listviewLayout.addView(gamesLayout);
        listviewLayout.addView(medalsLayout);
    }


    @Override
    public void onClick(View v) {
        // Each button opens its own view, and afterwards the base handler always runs too, for
        // these ids and for any others.
        switch (v.getId()) {
            case R.id.btnCompetition:
                showContent();
                updateActionBar();
                break;

            case R.id.btnPhotos:
                Fragment photoFragment = PhotosFragment.newInstance(new ActionBarInitData(
                        R.drawable.pictogram_bar_curling,
                        R.string.sport_curling,
                        R.string.temp_photos
                ));
                // Adds the sport type to the arguments that newInstance already created, before
                // the fragment is shown.
                photoFragment.getArguments().putParcelable("sport_type", sportType);
                showInnerFragment(photoFragment);
                break;

            case R.id.btnVideos:
                Fragment videoFragment = VideosFragment.newInstance(new ActionBarInitData(
                        R.drawable.pictogram_bar_curling,
                        R.string.sport_curling,
                        R.string.temp_videos
                ));
                videoFragment.getArguments().putParcelable("sport_type", sportType);
                showInnerFragment(videoFragment);
                break;
        }
        super.onClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The gender is read only together with the action bar data; without that data both keep
        // their current values.
        if ((this.getArguments() != null) && (this.getArguments().getParcelable("action_bar_init_data") != null)) {
            actionBarInitData = this.getArguments().getParcelable("action_bar_init_data");
            gender = this.getArguments().getInt(FILTER_KEY);
        }
    }

    @Override
    public Loader<LoaderResult<Object>> onCreateLoader(int id, Bundle args) {
        // Ignores id and args: every loader of this fragment fetches the curling schedule for
        // sport code "CU".
        return ResultsApi.getInstance().loadSportSchedule(getActivity(), "CU");
    }

    @Override
    public void onLoadFinished(Loader<LoaderResult<Object>> loader, LoaderResult<Object> data) {
        showLoadResult(loader, data);
    }

    @Override
    public void onLoaderReset(Loader<LoaderResult<Object>> loader) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_frt_sport_curling_title_results:
                // goBack runs before the final table opens. On tablets the table goes into the
                // tablet content frame, on phones it replaces the main content, and back
                // navigation is kept in both cases.
                goBack();
                final CurlingFinalTableFragment fragment = CurlingFinalTableFragment.newInstance(actionBarInitData);
                if (AppUtils.isTablet(getActivity())) {
                    replaceFragmentOptionalBack(fragment, R.id.frameTabletContent, true);
                } else {
                    replaceContentFragment(fragment, true);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Clearing first drops items left over from another fragment, so only this fragment's menu
        // shows.
        menu.clear();
        getMainActivity().getSupportMenuInflater().inflate(R.menu.menu_fragment_sport_curling_tournament_table, menu);

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        setUserVisibleHint(true);

        // The gender is written only together with the scroll position, so both are saved only
        // once the view has set scrollView.
        if (scrollView != null) {
            outState.putIntArray("scroll_pos", new int[]{scrollView.getScrollX(), scrollView.getScrollY()});
            outState.putInt(FILTER_KEY, this.gender);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setActionBarTitle("Керлинг: Турнирная таблица");
    }
}
