/*
 * Shows the ice hockey playoff bracket as a scrolling list of rows built in code. After the
 * fragment is created, a loader fetches standings. handleLoadResult then hides progress and shows
 * any error. If the result is a KnockoutBracket, it clears contentRoot and rebuilds it: header,
 * legend, four medal-round rows, a second legend and four placement rows. bindMatchCell fills each
 * match cell, tags it with the match code and attaches one shared MatchClickListener that opens
 * the match statistics. The scroll offset survives recreation through the "scroll_pos" array
 * written in onSaveInstanceState and read in onActivityCreated.
 */
package com.sellelin.results.fragments.hockey;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.entity.knockout.KnockoutBracket;
import com.sellelin.results.fragments.NewsListFragment;
import com.sellelin.results.fragments.PhotosFragment;
import com.sellelin.results.fragments.VideosFragment;
import com.sellelin.results.fragments.game.BaseSportFragment;
import com.sellelin.results.util.CountryFlags;
import com.sellelin.results.util.ErrorHandler;

public class HockeyPlayOffFragment extends BaseSportFragment {
    /**
     * Hockey sport entry looked up by code in onActivityCreated, so it stays null until then; the
     * photo and video buttons and MatchClickListener read it.
     */
    SportTypeItem sportType;

    /**
     * One listener instance serves every match cell, because it takes the match code from the
     * clicked view's tag rather than from its own state.
     */
    private View.OnClickListener itemClickListener = new MatchClickListener(this);

    /**
     * Stores atbInit in the arguments under "action_bar_init_data"; onCreate reads that key back
     * to set the icon and title, and skips that step when the key is absent.
     */
    public static HockeyPlayOffFragment newInstance(ActionBarInitData atbInit) {
        HockeyPlayOffFragment fragment = new HockeyPlayOffFragment();
        Bundle args = fragment.buildArguments(true, true);
        args.putParcelable("action_bar_init_data", atbInit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_frt_sport_ice_hockey_finals_swicth_competition:
                goBack();
                actionBarInitData = new ActionBarInitData(R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey, -1);
                replaceContentFragment(HockeyGroupStageFragment.newInstance(3, actionBarInitData), true);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCompetition:
                showContent();
                updateActionBar();
                break;
            case R.id.btnPhotos:
                Fragment fragmentHockeyPhotos = PhotosFragment.newInstance(new ActionBarInitData(R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey,
                        R.string.temp_photos));
                fragmentHockeyPhotos.getArguments().putParcelable("sport_type", sportType);
                showInnerFragment(fragmentHockeyPhotos);
                break;
            case R.id.btnVideos:
                Fragment fragmentHockeyVideos = VideosFragment.newInstance(new ActionBarInitData(R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey,
                        R.string.temp_videos));
                fragmentHockeyVideos.getArguments().putParcelable("sport_type", sportType);
                showInnerFragment(fragmentHockeyVideos);
                break;
            case R.id.btnNews:
                showInnerFragment(NewsListFragment.newInstance(new ActionBarInitData(R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey, R.string.temp_news)));
                break;
        }
        super.onClick(v);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sportType = SportTypes.findSportByCode("IH");
        scrollView = (ScrollView) getView().findViewById(R.id.scroll);

        if (savedInstanceState != null) {
            int[] pos = savedInstanceState.getIntArray("scroll_pos");
            scrollToPositions(pos);
        }

        ViewGroup rootElement = (ViewGroup) getView().findViewById(R.id.rootElement);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // This header appears before any data arrives; showPlayOffTable adds its own header to
        // contentRoot when the bracket loads.
        addPlayOffHeader(inflater, rootElement, R.layout.title_description_item_sport_ice_hockey_competitions);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.setUserVisibleHint(true);
        if (scrollView != null) {
            int[] pos = new int[2];
            pos[0] = scrollView.getScrollX();
            pos[1] = scrollView.getScrollY();
            outState.putIntArray("scroll_pos", pos);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports a screen view each time the fragment starts, so returning to it counts again.
        logFlurryEvent("\u0425\u043e\u043a\u043a\u0435\u0439: \u0422\u0443\u0440\u043d\u0438\u0440\u043d\u0430\u044f \u0442\u0430\u0431\u043b\u0438\u0446\u0430. \u0424\u0438\u043d\u0430\u043b\u044c\u043d\u044b\u0439 \u0442\u0443\u0440\u043d\u0438\u0440. \u0416\u0435\u043d\u0449\u0438\u043d\u044b");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null) {
            ActionBarInitData atbInit = getArguments().getParcelable("action_bar_init_data");
            setActionBarIconRes(atbInit.getIconRes());
            setActionBarTitleRes(atbInit.getTitleRes());
        }
    }

    @Override
    public void onPrepareOptionsMenu(com.actionbarsherlock.view.Menu menu) {
        menu.clear();
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public Loader<LoaderResult<Object>> onCreateLoader(int id, Bundle args) {
        return ResultsApi.getInstance().loadEventStandings(getActivity(), "IH", "X", "P");
    }

    @Override
    public void onLoadFinished(Loader<LoaderResult<Object>> loader, LoaderResult<Object> data) {
        // Delegates so that loader callbacks and direct calls share one result path.
        handleLoadResult(loader, data);
    }

    @Override
    public void onLoaderReset(Loader<LoaderResult<Object>> loader) {
    }

    /**
     * Progress is hidden whatever the outcome. An error goes to ErrorHandler and leaves the
     * current rows in place, and a successful result of any type other than KnockoutBracket is
     * ignored. A refresh is scheduled in every case, with no event status passed.
     */
    public void handleLoadResult(Loader<LoaderResult<Object>> loader, LoaderResult<Object> result) {
        hideProgressBar();
        Exception error = result.getError();
        if (error != null) {
            ErrorHandler.showError(getActivity(), error);
        } else {
            if (result.getResult() instanceof KnockoutBracket) {
                final KnockoutBracket knockoutBracket = (KnockoutBracket) result.getResult();
                showPlayOffTable(knockoutBracket);
            }
        }
        super.scheduleRefresh((EventStatus) null);
    }

    protected void showPlayOffTable(KnockoutBracket knockoutBracket) {
        // Rebuilds from scratch on each load, so repeated refreshes replace the rows rather than
        // append to them. In each section the left column holds the two entry matches on rows 0
        // and 2, and the right column holds the deciding games on rows 1 and 3, which staggers
        // them like a bracket.
        try {
            rootView.removeAllViews();
            addPlayOffHeader(layoutInflater, rootView, R.layout.title_description_item_sport_ice_hockey_competitions);

            addInflatedView(layoutInflater, rootView, R.layout.list_item_para_sport_ice_hockey_play_off_table_legend);
            addFinalsRows(layoutInflater, rootView, R.layout.list_item_para_sport_ice_hockey_play_off_table, 4, knockoutBracket);

            addInflatedView(layoutInflater, rootView, R.layout.list_item_para_sport_ice_hockey_play_off_table_legend_second);
            addSemifinalRows(layoutInflater, rootView, R.layout.list_item_para_sport_ice_hockey_play_off_table, 4, knockoutBracket);
        } catch (Exception e) {
            ErrorHandler.showError(getActivity(), e);
        }
    }

    /**
     * The view is inflated with no parent and added afterwards. INVISIBLE rather than GONE keeps
     * the space of the hidden group label and place icon, so the description stays where the
     * layout puts it.
     */
    private void addPlayOffHeader(LayoutInflater inflater, ViewGroup contentRoot, int resId) {
        View infletable = inflater.inflate(resId, null, false);
        ((TextView) infletable.findViewById(R.id.textGroup)).setVisibility(View.INVISIBLE);
        ((TextView) infletable.findViewById(R.id.textCompetitionsDescription)).setText(getString(R.string.ih_header_play_off));
        infletable.findViewById(R.id.icPlace).setVisibility(View.INVISIBLE);
        contentRoot.addView(infletable);
    }

    /**
     * Adds a fixed legend layout with no data bound to it.
     */
    private void addInflatedView(LayoutInflater inflater, ViewGroup contentRoot, int resId) {
        View inflatable = inflater.inflate(resId, null, false);
        contentRoot.addView(inflatable);
    }

    /**
     * Row i shows: 0, semifinal slotsC[0] on the left; 1, final slotsD[0] on the right with gold and silver;
     * 2, semifinal slotsC[1] on the left; 3, bronze match slotsE[0] on the right with bronze. Those array
     * entries must exist, and a count above 4 adds rows with nothing bound.
     */
    private void addFinalsRows(LayoutInflater inflater, ViewGroup contentRoot, int resId, int count, KnockoutBracket knockoutBracket) {
        for (int i = 0; i < count; i++) {
            View layout = inflater.inflate(resId, null, false);
            View layoutFinal0 = inflater.inflate(R.layout.item_finals_table_result_women, null, false);
            View layoutFinal1 = inflater.inflate(R.layout.item_finals_table_result_women, null, false);
            View innerContainerHome = layout.findViewById(R.id.contentBlogFinal1Wrapper);
            View innerContainerAway = layout.findViewById(R.id.contentBlogFinal2Wrapper);

            switch (i) {
                case 0:
                    bindMatchCell(innerContainerHome, knockoutBracket.slotsC[0]);
                    bindMatchCell(innerContainerAway, null);
                    break;
                case 1:
                    // Final: the winner gets gold, the loser silver
                    bindMatchCell(innerContainerHome, null);
                    ((ViewGroup) innerContainerAway).removeAllViews();
                    ((ViewGroup) innerContainerAway).addView(layoutFinal0);
                    // The women's final layout is swapped in first, because bindMatchCell looks up
                    // the team views inside the container, which is empty after removeAllViews.
                    bindMatchCell(innerContainerAway, knockoutBracket.slotsD[0]);
                    // Only a completed final shows medals. The layout's own medal images stay
                    // unless the away team won: secondWinner true puts silver at home and gold
                    // away. Any other status hides both.
                    if (knockoutBracket.slotsD[0].status == EventStatus.COMPLETED) {
                        if (knockoutBracket.slotsD[0].awayWon) {
                            ((ImageView) layoutFinal0.findViewById(R.id.medalHome)).setImageDrawable(getResources().getDrawable(R.drawable.medals_silver));
                            ((ImageView) layoutFinal0.findViewById(R.id.medalAway)).setImageDrawable(getResources().getDrawable(R.drawable.medals_gold));
                        }
                    } else {
                        layoutFinal0.findViewById(R.id.medalHome).setVisibility(View.INVISIBLE);
                        layoutFinal0.findViewById(R.id.medalAway).setVisibility(View.INVISIBLE);
                    }
                    break;
                case 2:
                    bindMatchCell(innerContainerHome, knockoutBracket.slotsC[1]);
                    bindMatchCell(innerContainerAway, null);
                    break;
                case 3:
                    // Bronze match: only the winner gets a medal
                    bindMatchCell(innerContainerHome, null);
                    ((ViewGroup) innerContainerAway).removeAllViews();
                    ((ViewGroup) innerContainerAway).addView(layoutFinal1);
                    bindMatchCell(innerContainerAway, knockoutBracket.slotsE[0]);
                    // A completed bronze match shows one bronze medal on the winner's side and
                    // hides the other. firstWinner true marks home, and anything else marks away,
                    // including a completed match with neither flag set.
                    if (knockoutBracket.slotsE[0].status == EventStatus.COMPLETED) {
                        if (knockoutBracket.slotsE[0].homeWon) {
                            ((ImageView) layoutFinal1.findViewById(R.id.medalHome)).setImageDrawable(getResources().getDrawable(R.drawable.medals_bronze));
                            ((ImageView) layoutFinal1.findViewById(R.id.medalAway)).setVisibility(View.INVISIBLE);
                        } else {
                            ((ImageView) layoutFinal1.findViewById(R.id.medalHome)).setVisibility(View.INVISIBLE);
                            ((ImageView) layoutFinal1.findViewById(R.id.medalAway)).setImageDrawable(getResources().getDrawable(R.drawable.medals_bronze));
                        }

                    } else {
                        layoutFinal1.findViewById(R.id.medalHome).setVisibility(View.INVISIBLE);
                        layoutFinal1.findViewById(R.id.medalAway).setVisibility(View.INVISIBLE);
                    }
                    break;
            }
            contentRoot.addView(layout);
        }
    }

    /**
     * Same four-row pattern as addFinalsRows for the placement games: classification games slotsB[0] and
     * [1] on rows 0 and 2 on the left, 5th-place slotsF[0] and 7th-place slotsG[0] on rows 1
     * and 3 on the right. These use the row's default cells and show no medals.
     */
    private void addSemifinalRows(LayoutInflater inflater, ViewGroup contentRoot, int resId, int count, KnockoutBracket knockoutBracket) {
        for (int i = 0; i < count; i++) {
            View layout = inflater.inflate(resId, null, false);
            View innerContainerHome = layout.findViewById(R.id.contentBlogFinal1Wrapper);
            View innerContainerAway = layout.findViewById(R.id.contentBlogFinal2Wrapper);

            switch (i) {
                case 0:
                    bindMatchCell(innerContainerHome, knockoutBracket.slotsB[0]);
                    bindMatchCell(innerContainerAway, null);
                    break;
                case 1:
                    bindMatchCell(innerContainerHome, null);
                    bindMatchCell(innerContainerAway, knockoutBracket.slotsF[0]);
                    break;
                case 2:
                    bindMatchCell(innerContainerHome, knockoutBracket.slotsB[1]);
                    bindMatchCell(innerContainerAway, null);
                    break;
                case 3:
                    bindMatchCell(innerContainerHome, null);
                    bindMatchCell(innerContainerAway, knockoutBracket.slotsG[0]);
                    break;
            }
            contentRoot.addView(layout);
        }
    }

    // A null item leaves the cell empty and not clickable
    private void bindMatchCell(View innerContainer, ScheduleItem item) {
        if (item == null) {
            ((ViewGroup) innerContainer).removeAllViews();
            // Clearing also drops the default team views, so an empty slot shows nothing.
            innerContainer.setClickable(false);
        } else {
            // Each cell is freshly inflated, so backgrounds only ever need setting, never
            // resetting; the tag is the match code MatchClickListener reads back.
            innerContainer.setTag(item.odfCode);
            innerContainer.setOnClickListener(itemClickListener);
            View firstCommand = innerContainer.findViewById(R.id.commandLayoutFirst);
            View secondCommand = innerContainer.findViewById(R.id.commandLayoutSecond);
            CountryFlags.getInstance().bindFlag(firstCommand, item.homeCountry);
            CountryFlags.getInstance().bindFlag(secondCommand, item.awayCountry);
            ((TextView) firstCommand.findViewById(R.id.textScore)).setText(item.homeScore);
            ((TextView) secondCommand.findViewById(R.id.textScore)).setText(item.awayScore);
            // The two flags are checked independently, so a cell highlights neither, one or both
            // teams exactly as the item reports.
            if (item.homeWon) {
                firstCommand.setBackgroundResource(R.drawable.leaderscore_list_bg);
            }
            if (item.awayWon) {
                secondCommand.setBackgroundResource(R.drawable.leaderscore_list_bg);
            }
            // A match in progress gets the live background on the whole cell, on top of any winner
            // highlight.
            if (item.status == EventStatus.CURRENT) {
                innerContainer.setBackgroundResource(R.drawable.bg_tablecell_live);
            }
        }
    }

}
