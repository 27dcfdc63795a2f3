/*
 * Shows the curling play-off stage for the men's or women's event, chosen by the app-wide selected
 * position. The screen has a header, a legend, a four-row bracket with medal markers and a final
 * ranking list. onCreateLoader requests the standings, and onLoadFinished passes the result to
 * handleLoadResult, which renders a MatchSchedule through showFinalTable and then calls the base
 * class scheduleRefresh. Every render clears contentGroup and rebuilds all rows from freshly
 * inflated layouts, so no highlight or medal state carries over between loads. Tapping a match
 * cell goes to CurlingMatchClickListener, which reads the ScheduleItem stored as the cell's tag.
 */
package com.sellelin.results.fragments.curling;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.sellelin.results.fragments.favorites.TabletPhotosFragment;
import com.sellelin.results.R;
import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.schedule.MatchSchedule;
import com.sellelin.results.entity.schedule.TeamEntry;
import com.sellelin.results.fragments.PhotosFragment;
import com.sellelin.results.fragments.VideosFragment;
import com.sellelin.results.fragments.NewsListFragment;
import com.sellelin.results.fragments.game.BaseSportFragment;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.CountryFlags;
import com.sellelin.results.util.ErrorHandler;
import com.sellelin.results.util.ResultFormatter;

public class CurlingFinalTableFragment extends BaseSportFragment {
    /**
     * Found by the sport code "CU" in onActivityCreated and null before that.
     * CurlingMatchClickListener and the video and photo buttons read it through package access.
     */
    SportTypeItem sportType;
    /**
     * One listener instance is shared by every match cell, and it tells cells apart only by the
     * ScheduleItem each cell carries as its tag.
     */
    private View.OnClickListener clickListener = new CurlingMatchClickListener(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        sportType = SportTypes.findSportByCode("CU");

        // scrollView must be assigned before the restore below. onSaveInstanceState reads it again
        // and writes the same "scroll_pos" pair of x and y offsets.
        scrollView = (ScrollView) getView().findViewById(R.id.scroll);
        if (savedInstanceState != null) {
            scrollToPositions(savedInstanceState.getIntArray("scroll_pos"));
        }

        // The header and legend are added to the root layout here, before any load result has been
        // rendered.
        ViewGroup rootView = (ViewGroup) getView().findViewById(R.id.rootElement);
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        addPlayOffHeader(layoutInflater, rootView, R.layout.title_description_item_sport_curling_competitions);
        addLegendView(layoutInflater, rootView, R.layout.list_item_sport_curling_tornament_final_table_legend);
    }

    @Override
    public void onClick(View v) {
        // Every branch is followed by super.onClick, so the base class also sees each click,
        // including ids not handled here.
        switch (v.getId()) {
            case R.id.btnVideos: {
                Fragment fragment = VideosFragment.newInstance(new ActionBarInitData(R.drawable.pictogram_bar_curling, R.string.sport_curling, R.string.temp_videos));
                fragment.getArguments().putParcelable("sport_type", sportType);
                showInnerFragment(fragment);
            }
            break;

            case R.id.btnPhotos: {
                ActionBarInitData actionBarInitData = new ActionBarInitData(R.drawable.pictogram_bar_curling, R.string.sport_curling, R.string.temp_photos);
                // Phones and tablets get different photo fragment classes from two packages, and
                // both receive the same action bar data and the sport_type argument.
                Fragment fragment = !AppUtils.isTablet(getActivity())
                        ? PhotosFragment.newInstance(actionBarInitData)
                        : TabletPhotosFragment.newTabletInstance(actionBarInitData);
                fragment.getArguments().putParcelable("sport_type", sportType);
                showInnerFragment(fragment);
            }
            break;

            case R.id.btnNews: {
                showInnerFragment(NewsListFragment.newInstance(new ActionBarInitData(R.drawable.pictogram_bar_curling, R.string.sport_curling, R.string.temp_news)));

            }
            break;

            case R.id.btnCompetition: {
                // btnCompetition goes back and shows the content again; the standings load
                // reruns through the refreshing base.
                goBack();
                showContent();
            }
            break;
        }
        super.onClick(v);
    }

    /**
     * The action bar data travels in the arguments bundle, which Android keeps when it recreates
     * the fragment.
     */
    public static CurlingFinalTableFragment newInstance(ActionBarInitData data) {
        CurlingFinalTableFragment fragment = new CurlingFinalTableFragment();
        Bundle arguments = fragment.buildArguments(true);
        arguments.putParcelable("action_bar_init_data", data);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Hides the loading indicator and shows any load error. Otherwise it renders the result only
     * when it is a MatchSchedule, and any other result type is ignored. scheduleRefresh is called
     * in every case, error or not.
     */
    public void handleLoadResult(final Loader<LoaderResult<Object>> loader, final LoaderResult<Object> result) {
        hideProgressBar();
        final Exception error = result.getError();
        if (error != null) {
            ErrorHandler.showError(getActivity(), error);
        } else {
            if (result.getResult() instanceof MatchSchedule) {
                showFinalTable((MatchSchedule) result.getResult());
            }
        }
        super.scheduleRefresh(null);
    }

    protected void showFinalTable(MatchSchedule schedule) {

        try {
            // Removing all views first keeps repeated loads from stacking duplicate tables, and
            // the header and legend are added again because removeAllViews drops them too.
            rootView.removeAllViews();
            addPlayOffHeader(layoutInflater, rootView, R.layout.title_description_item_sport_curling_competitions);
            addLegendView(layoutInflater, rootView, R.layout.list_item_sport_curling_tornament_final_table_legend);
            addFinalsTable(layoutInflater, rootView, R.layout.list_item_sport_curling_tornament_final_table, schedule);
            if (schedule != null) {
                addRankingRows(layoutInflater, rootView, schedule.teams);
            }

        } catch (Exception ex) {
            // An exception while building rows is only printed. Rows added before it stay on
            // screen, and the rest are skipped.
            ex.printStackTrace();
        }
    }

    /**
     * Inflates the header with the play-off title and hides the group label and place icon. It
     * fills the description for position 0 (men) or 1 (women), and any other position leaves the
     * layout's own description text.
     */
    private void addPlayOffHeader(LayoutInflater inflater, ViewGroup parent, int layoutId) {
        View view = inflater.inflate(layoutId, null, false);
        TextView textView = (TextView) view.findViewById(R.id.textMainFilter);
        textView.setText(R.string.curling_menu_item_tournament_table_play_off);

        TextView tvGroup = (TextView) view.findViewById(R.id.textGroup);
        tvGroup.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the icon's space in the header layout.
        view.findViewById(R.id.icPlace).setVisibility(View.INVISIBLE);

        switch (SochiApp.getInstance().getSelectedPosition()) {
            case 0:
                ((TextView) view.findViewById(R.id.textCompetitionsDescription)).setText(getString(R.string.curling_final_tour_men));
                break;
            case 1:
                ((TextView) view.findViewById(R.id.textCompetitionsDescription)).setText(getString(R.string.curling_final_tour_women));
                break;
        }
        parent.addView(view);
    }

    private void addLegendView(LayoutInflater inflater, ViewGroup parent, int layoutId) {
        View view = inflater.inflate(layoutId, null, false);
        parent.addView(view);
    }

    /**
     * Fills one bracket cell from a ScheduleItem: flags and scores for both teams, a winner
     * background for each side that won, and a live background while the status is CURRENT. A null
     * match empties the cell and makes it unclickable, which blanks the unused slot of each row.
     */
    private void bindMatchCell(View item, ScheduleItem match) {
        if (match == null) {
            ((ViewGroup) item).removeAllViews();
            item.setClickable(false);

        } else {
            // The tag is what CurlingMatchClickListener reads back when the cell is tapped.
            item.setTag(match);
            item.setOnClickListener(clickListener);
            View teamHome = item.findViewById(R.id.commandLayoutFirst);
            View teamAway = item.findViewById(R.id.commandLayoutSecond);

            CountryFlags.getInstance().bindFlag(teamHome, match.homeCountry);
            CountryFlags.getInstance().bindFlag(teamAway, match.awayCountry);

            ((TextView) teamHome.findViewById(R.id.textScore)).setText(match.homeScore);
            ((TextView) teamAway.findViewById(R.id.textScore)).setText(match.awayScore);

            // Backgrounds are only ever set here, never cleared. Because each cell is freshly
            // inflated per render, a previous winner's highlight cannot remain.
            if (match.homeWon) {
                teamHome.setBackgroundResource(R.drawable.leaderscore_list_bg);
            }
            if (match.awayWon) {
                teamAway.setBackgroundResource(R.drawable.leaderscore_list_bg);
            }
            if (match.status == EventStatus.CURRENT) {
                item.setBackgroundResource(R.drawable.bg_tablecell_live);
            }
        }
    }

    /**
     * Builds four rows from one layout, each with a first slot (contentBlogFinal2Wrapper) and a
     * second slot (contentBlogFinal3Wrapper). Rows 0 and 2 put round1[0] and round1[1] in the
     * first slot. Rows 1 and 3 put round2[0] and round3[0] in the second slot, wrapped in a medal
     * view. For example, in row 1 the first slot is blanked, the second is emptied and given
     * medals1, and the match is bound into it.
     */
    private void addFinalsTable(final LayoutInflater inflater, ViewGroup parent, int layoutId, MatchSchedule schedule) {
        for (int i = 0; i < 4; i++)
        {
            final View view = inflater.inflate(layoutId, null, false);
            // Both medal views are inflated on every pass, but only row 1 uses medals1 and only
            // row 3 uses medals2.
            View medals1 = inflater.inflate(R.layout.item_finals_table_result_women, null, false);
            View medals2 = inflater.inflate(R.layout.item_finals_table_result_women, null, false);
            View round1Item2 = view.findViewById(R.id.contentBlogFinal2Wrapper);
            View round2Item3 = view.findViewById(R.id.contentBlogFinal3Wrapper);

            switch (i) {
                case 0:
                    bindMatchCell(round1Item2, schedule.round1[0]);//1-ый матч 1-го тура
                    bindMatchCell(round2Item3, null);
                    break;
                case 1:
                    bindMatchCell(round1Item2, null);
                    ((ViewGroup) round2Item3).removeAllViews();
                    ((ViewGroup) round2Item3).addView(medals1);
                    // The slot's own children were just removed, so bindMatchCell finds
                    // commandLayoutFirst and commandLayoutSecond inside medals1; the medal layout
                    // must supply those team views.
                    bindMatchCell(round2Item3, schedule.round2[0]);
                    // Medals change only for a COMPLETED match. An away win gives home silver and
                    // away gold, while a home win keeps the images the medal layout already has.
                    // An unfinished match hides both icons.
                    if (schedule.round2[0].status== EventStatus.COMPLETED) {
                       if (schedule.round2[0].awayWon){
                           ((ImageView)medals1.findViewById(R.id.medalHome)).setImageDrawable(getResources().getDrawable(R.drawable.medals_silver));
                           ((ImageView) medals1.findViewById(R.id.medalAway)).setImageDrawable(getResources().getDrawable(R.drawable.medals_gold));
                       }
                    } else {
                        medals1.findViewById(R.id.medalHome).setVisibility(View.INVISIBLE);
                        medals1.findViewById(R.id.medalAway).setVisibility(View.INVISIBLE);
                    }
                    break;
                case 2:
                    //2-ой матч 1-го тура
                    bindMatchCell(round1Item2, schedule.round1[1]);
                    bindMatchCell(round2Item3, null);
                    break;
                case 3:
                    bindMatchCell(round1Item2, null);
                    ((ViewGroup) round2Item3).removeAllViews();
                    ((ViewGroup) round2Item3).addView(medals2);
                    bindMatchCell(round2Item3, schedule.round3[0]);
                    // round3[0] only ever shows bronze. The winning side gets the bronze image and
                    // the other side's icon is hidden, and until the match is COMPLETED both icons
                    // are hidden.
                    if (schedule.round3[0].status== EventStatus.COMPLETED) {
                        if (schedule.round3[0].homeWon) {
                            ((ImageView) medals2.findViewById(R.id.medalHome)).setImageDrawable(getResources().getDrawable(R.drawable.medals_bronze));
                           medals2.findViewById(R.id.medalAway).setVisibility(View.INVISIBLE);
                        } else {
                            medals2.findViewById(R.id.medalHome).setVisibility(View.INVISIBLE);
                            ((ImageView) medals2.findViewById(R.id.medalAway)).setImageDrawable(getResources().getDrawable(R.drawable.medals_bronze));

                        }
                    } else {
                        medals2.findViewById(R.id.medalHome).setVisibility(View.INVISIBLE);
                        medals2.findViewById(R.id.medalAway).setVisibility(View.INVISIBLE);
                    }
                    break;
                default:
                    break;

            }

            parent.addView(view);
        }

    }

    /**
     * Adds a header and then one row per team in array order. A null or empty array adds nothing,
     * not even the header.
     */
    private void addRankingRows(LayoutInflater inflater, ViewGroup parent, TeamEntry[] teams) {
        if (teams == null || teams.length == 0)
            return;
        parent.addView(inflater.inflate(R.layout.list_item_sport_curling_final_ranking_header, null, false));
        for (int i = 0; i < teams.length; i++) {
            View item = inflater.inflate(R.layout.list_item_sport_curling_final_ranking, null, false);

            TextView points = (TextView) item.findViewById(R.id.textRank);
            ImageView place = (ImageView) item.findViewById(R.id.imageRank);

            TextView name = (TextView) item.findViewById(R.id.textCountryName);
            View flag = item.findViewById(R.id.icFlag);

            TeamEntry team = teams[i];
            // Both the flag and the country name are looked up by the team's name, not its code.
            CountryFlags.getInstance().bindFlag(flag, team.getCountry());
            name.setText(CountryFlags.getInstance().getCountryName(getActivity(), team.getCountry()));
            // A non-zero drawable id replaces the score text with that image, and zero shows the
            // score text instead.
            int imageSource = ResultFormatter.getMedalImage(team.getMedalCode());
            if (imageSource != 0) {
                points.setVisibility(View.GONE);
                place.setVisibility(View.VISIBLE);
                place.setImageResource(imageSource);
            } else {
                points.setVisibility(View.VISIBLE);
                points.setText(team.getRank());
                place.setVisibility(View.GONE);
            }
            parent.addView(item);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fixed Russian title, set again on every start.
        setActionBarTitle("Керлинг: Турнирная таблица. Финальный этап");
    }

    @Override
    public Loader<LoaderResult<Object>> onCreateLoader(int id, Bundle args) {
        // Position 0 requests "M" and any other position "W". Phase "P" is passed here, while
        // CurlingRoundRobinFragment2 passes "G".
        String gender = SochiApp.getInstance().getSelectedPosition() == 0 ? "M" : "W";
        return ResultsApi.getInstance().loadEventStandings(getActivity(), "CU", gender, "P");
    }

    @Override
    public void onLoaderReset(Loader<LoaderResult<Object>> loader) {
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // Unchecked casts that rely on the loader from onCreateLoader delivering a LoaderResult.
        handleLoadResult((Loader<LoaderResult<Object>>) loader, (LoaderResult<Object>) data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_frt_sport_curling_title_results:
                // resetState runs before the switch to CurlingTournamentTableFragment, which gets
                // the current selected position, 1 and this fragment's initData.
                goBack();
                replaceContentFragment(CurlingTournamentTableFragment.newInstance(SochiApp.getInstance().getSelectedPosition(), 1, actionBarInitData), true);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        // Clearing first removes any items already in the menu, so only what the base class adds
        // remains.
        menu.clear();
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
        // Stored as [scrollX, scrollY] under "scroll_pos", the key onActivityCreated restores
        // from. Nothing is stored when scrollView is null.
        if (scrollView != null)
            outState.putIntArray("scroll_pos", new int[]{scrollView.getScrollX(), scrollView.getScrollY()});
    }
}
