/*
 * Abstract base for a curling session results screen. A loader delivers a Schedule,
 * handleLoadResult caches it, and showResults rebuilds the content for the day matching
 * selectedTab: a date header, a strip of twelve session buttons, a session title and one row per
 * match. Tab taps reach onClick, where selectTab updates selectedTab and the highlight, and the
 * cached schedule is redrawn without reloading. Subclasses supply the tournament name and the list
 * and detail fragments. The two listener classes read this fragment's current tab, action bar data
 * and sport type to navigate.
 */
package com.sellelin.results.fragments.curling;

import android.graphics.Color;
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
import com.ctrlplusz.anytextview.AnyTextView;
import com.sellelin.results.fragments.favorites.TabletPhotosFragment;
import com.sellelin.results.R;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.app.AppConfig;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.entity.schedule.Schedule;
import com.sellelin.results.entity.schedule.ScheduleDay;
import com.sellelin.results.entity.schedule.ScheduleMatch;
import com.sellelin.results.fragments.NewsListFragment;
import com.sellelin.results.fragments.PhotosFragment;
import com.sellelin.results.fragments.VideosFragment;
import com.sellelin.results.fragments.game.BaseSportFragment;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.CountryFlags;
import com.sellelin.results.util.ErrorHandler;

/**
 * Subclasses implement getTournamentName for the session title, createListFragment for the menu
 * listener and createDetailFragment for the row listener.
 */
public abstract class CurlingResultsFragment extends BaseSportFragment {

    /**
     * Twelfth session button. Like the other eleven, it is re-found in each freshly inflated tab
     * strip, so it points at the strip shown last.
     */
    private AnyTextView tabButton12;

    /**
     * Curling sport entry looked up by the code "CU" in onActivityCreated and null before that.
     * The row listener passes it to createDetailFragment, and the photo and video fragments get it
     * in their arguments.
     */
    SportTypeItem sportType;

    /**
     * Кнопка первого тура.
     */
    private AnyTextView tabButton1;

    /**
     * Кнопка второго тура.
     */
    private AnyTextView tabButton2;

    /**
     * Кнопка третьего тура.
     */
    private AnyTextView tabButton3;

    /**
     * Кнопка четвертого тура.
     */
    private AnyTextView tabButton4;

    /**
     * Кнопка пятого тура.
     */
    private AnyTextView tabButton5;

    /**
     * Кнопка шестого тура.
     */
    private AnyTextView tabButton6;

    /**
     * Кнопка седьмого тура.
     */
    private AnyTextView tabButton7;

    /**
     * Кнопка восьмого тура.
     */
    private AnyTextView tabButton8;

    /**
     * Кнопка девятого тура.
     */
    private AnyTextView tabButton9;

    /**
     * Кнопка десятого тура.
     */
    private AnyTextView tabButton10;

    /**
     * Кнопка одиннадцатого тура.
     */
    private AnyTextView tabButton11;


    /**
     * Current session number, 1 to 12 once a tab strip has been built; -1 means not chosen yet. It
     * keys the day lookup in showResults and appears in the session title.
     */
    protected int selectedTab = -1;

    /**
     * Resource id of the button for selectedTab, recomputed each time the tab strip is inflated.
     */
    protected int selectedTabId = -1;

    /**
     * Last schedule delivered by the loader, kept so a tab tap can redraw without reloading. It is
     * null before the first successful load, and in that case showResults shows nothing.
     */
    private Schedule schedule = null;

    /**
     * @param inflater      инфлейтор.
     * @param root          корневой вью.
     * @param headerLayout  лейаут для страниц.
     */
    private void inflateTabButtons(LayoutInflater inflater, ViewGroup root, int headerLayout) {
        // A new strip is inflated on every showResults call, because removeAllViews discards the
        // previous one.
        View header = inflater.inflate(headerLayout, null, false);

        tabButton1 = (AnyTextView) header.findViewById(R.id.btn1);
        // The fragment itself is each button's listener, so taps reach onClick and then selectTab.
        tabButton1.setOnClickListener(this);
        tabButton2 = (AnyTextView) header.findViewById(R.id.btn2);
        tabButton2.setOnClickListener(this);
        tabButton3 = (AnyTextView) header.findViewById(R.id.btn3);
        tabButton3.setOnClickListener(this);
        tabButton4 = (AnyTextView) header.findViewById(R.id.btn4);
        tabButton4.setOnClickListener(this);
        tabButton5 = (AnyTextView) header.findViewById(R.id.btn5);
        tabButton5.setOnClickListener(this);
        tabButton6 = (AnyTextView) header.findViewById(R.id.btn6);
        tabButton6.setOnClickListener(this);
        tabButton7 = (AnyTextView) header.findViewById(R.id.btn7);
        tabButton7.setOnClickListener(this);
        tabButton8 = (AnyTextView) header.findViewById(R.id.btn8);
        tabButton8.setOnClickListener(this);
        tabButton9 = (AnyTextView) header.findViewById(R.id.btn9);
        tabButton9.setOnClickListener(this);
        tabButton10 = (AnyTextView) header.findViewById(R.id.btn10);
        tabButton10.setOnClickListener(this);
        tabButton11 = (AnyTextView) header.findViewById(R.id.btn11);
        tabButton11.setOnClickListener(this);
        tabButton12 = (AnyTextView) header.findViewById(R.id.btn12);
        tabButton12.setOnClickListener(this);

        // This runs after all twelve buttons are assigned, because getTabButtonId reads their ids.
        // An out-of-range value such as -1 or 13 maps to button 1, and selectTab then rewrites
        // selectedTab to 1.
        selectedTabId = getTabButtonId(selectedTab);
        selectTab(selectedTabId);

        root.addView(header);
    }

    /**
     * @param inflater  инфлейтор.
     * @param root      корневой вью.
     * @param itemLayout    лейаут для одной строки.
     * @param mens  данные.
     */
    private void addResultRows(LayoutInflater inflater, ViewGroup root, int itemLayout, ScheduleDay mens) {
        // One listener instance is shared by every row and tells rows apart by the tag set below.
        CurlingResultClickListener clickListener = new CurlingResultClickListener(this);

        for (int i = 0; i < mens.getMatches().size(); i++) {
            // The cast assumes every entry in the day's match list is a ScheduleMatch.
            ScheduleMatch match = (ScheduleMatch) mens.getMatches().get(i);
            View item = inflater.inflate(itemLayout, null, false);

            View ll = item.findViewById(R.id.rootItemMen);
            ll.setOnClickListener(clickListener);
            // CurlingResultClickListener reads this tag back as a ScheduleItem to build the detail
            // fragment.
            ll.setTag(match);

            // Only COMPLETED and FUTURE rows are restyled, and any other status keeps the colours
            // and icons from the layout. Scores and flags are still filled in below for every
            // status.
            switch (match.status) {
                case COMPLETED:
                    ((TextView) item.findViewById(R.id.textNumber)).setTextColor(Color.BLACK);
                    ((TextView) item.findViewById(R.id.textResultFirst)).setTextColor(Color.BLACK);
                    ((TextView) item.findViewById(R.id.textResultMiddle)).setTextColor(Color.BLACK);
                    ((TextView) item.findViewById(R.id.textResultLast)).setTextColor(Color.BLACK);

                    ((ImageView) item.findViewById(R.id.icLive)).setImageResource(R.drawable.pictogram_competition_finished);
                    ((ImageView) item.findViewById(R.id.icNext)).setImageResource(AppConfig.paraMode ? R.drawable.btn_arrow_normal_sm_para : R.drawable.btn_arrow_normal);
                    break;

                case FUTURE:
                    ((TextView) item.findViewById(R.id.textNumber)).setTextColor(Color.parseColor("#87CEEB"));
                    ((TextView) item.findViewById(R.id.textResultFirst)).setTextColor(Color.parseColor("#87CEEB"));
                    ((TextView) item.findViewById(R.id.textResultMiddle)).setTextColor(Color.parseColor("#87CEEB"));
                    ((TextView) item.findViewById(R.id.textResultLast)).setTextColor(Color.parseColor("#87CEEB"));
                    // For a future match, the live icon shows the alarm pictogram only for
                    // favourites. Otherwise it is made INVISIBLE, which keeps its space so the row
                    // stays aligned.
                    if (match.isFavorite)
                        ((ImageView) item.findViewById(R.id.icLive)).setImageResource(R.drawable.pictogram_competition_alarm);
                    else
                        item.findViewById(R.id.icLive).setVisibility(View.INVISIBLE);

                    ((ImageView) item.findViewById(R.id.icNext)).setImageResource(AppConfig.paraMode ? R.drawable.btn_arrow_normal_sm_para : R.drawable.btn_arrow_normal);
                    break;
            }

            ((TextView) item.findViewById(R.id.textResultFirst)).setText(match.homeScore);
            ((TextView) item.findViewById(R.id.textResultLast)).setText(match.awayScore);

            // Flags are bound through the shared CountryFlags instance from each side's country
            // value.
            CountryFlags.getInstance().bindFlag(item.findViewById(R.id.icFlagFirst), match.homeCountry);
            CountryFlags.getInstance().bindFlag(item.findViewById(R.id.icFlagSecond), match.awayCountry);

            // Rows are appended after the session header in list order.
            root.addView(item);
        }
    }

    /**
     * @param inflater  инфлейтор.
     * @param root      корневой вью.
     * @param headerLayout  лейаут для страниц.
     */
    private void addSessionHeader(LayoutInflater inflater, ViewGroup root, int headerLayout) {
        View header = inflater.inflate(headerLayout, null, false);

        // The title is built as name, ", ", the session word, a space and the number; for session
        // 3 it ends with " 3". An empty tournament name makes the title begin with the comma.
        String s = getTournamentName();
        s += ", ";
        s += getString(R.string.cu_session);
        s += " " + selectedTab;

        ((TextView) header.findViewById(R.id.icDescription)).setText(s);
        // The place field of this header layout is hidden for curling sessions.
        header.findViewById(R.id.icPlace).setVisibility(View.GONE);

        root.addView(header);
    }

    /**
     * Получает id-ресурс кнопки по переданному номеру таба.
     *
     * @param whichTabButton    номер таба.
     * @return  id-ресурс кнопки по переданному номеру таба.
     */
    private int getTabButtonId(int whichTabButton){
        int tabButtonId;
        // This may only be called after inflateTabButtons has assigned the buttons; before that
        // the fields are null and the lookup throws NullPointerException.
        switch(whichTabButton){
            case 1:
                tabButtonId = tabButton1.getId();
                break;
            case 2:
                tabButtonId = tabButton2.getId();
                break;
            case 3:
                tabButtonId = tabButton3.getId();
                break;
            case 4:
                tabButtonId = tabButton4.getId();
                break;
            case 5:
                tabButtonId = tabButton5.getId();
                break;
            case 6:
                tabButtonId = tabButton6.getId();
                break;
            case 7:
                tabButtonId = tabButton7.getId();
                break;
            case 8:
                tabButtonId = tabButton8.getId();
                break;
            case 9:
                tabButtonId = tabButton9.getId();
                break;
            case 10:
                tabButtonId = tabButton10.getId();
                break;
            case 11:
                tabButtonId = tabButton11.getId();
                break;
            case 12:
                tabButtonId = tabButton12.getId();
                break;
            // Any number outside 1 to 12, including the -1 default, falls back to the first
            // button, so callers always get a valid id.
            default:
                tabButtonId = tabButton1.getId();
                break;
        }
        return tabButtonId;
    }

    /**
     *
     * @param actionBarInitData для actionBar.
     * @param tNumber   номер тура.
     * @return  фрагмент списка.
     */
    protected abstract Fragment createListFragment(ActionBarInitData actionBarInitData, int tNumber);

    /**
     *
     * @param isTablet флаг планшета.
     * @param actionBarInitData для actionBar.
     * @param sportType   тип спорта.
     * @param schedule  элемент расписания.
     * @return  фрагмент перехода.
     */
    protected abstract Fragment createDetailFragment(boolean isTablet, ActionBarInitData actionBarInitData, SportTypeItem sportType, ScheduleItem schedule);


    /**
     * Called from onLoadFinished. The progress bar is hidden first, so it disappears on both
     * success and error.
     */
    public void handleLoadResult(Loader<LoaderResult<Object>> loader, LoaderResult<Object> result) {
        hideProgressBar();

        Exception error = result.getError();

        // On error, the previous schedule and views are left as they were.
        if (error != null) {
            ErrorHandler.showError(getActivity(), error);
        } else {
            Object resultData = result.getResult();
            // A result that is not a Schedule, including null, is ignored and the screen is not
            // changed.
            if (resultData instanceof Schedule) {
                schedule = (Schedule) resultData;
                showResults(schedule);
            }
        }
        // This runs after both branches, so the base class's scheduleRefresh gets a null status
        // whether or not the load failed.
        super.scheduleRefresh((EventStatus) null);
    }

    /**
     * Отображение результатов.
     */
    protected void showResults(Schedule results) {
        // Everything is cleared first, so each call rebuilds the whole screen. With no schedule or
        // no matching day, the screen is left empty.
        rootView.removeAllViews();

        ScheduleDay day = null;
        if (results != null) {
            // Days are looked up by the session number as a string; selectedTab 4 looks up "4".
            day = results.findDay("" + selectedTab);
        }

        if (day != null) {
            // The order sets the layout: date header, tab strip, session title, match rows.
            // inflateTabButtons also normalizes selectedTab before addSessionHeader reads it.
            View dateHeader = createTitleDateView(layoutInflater, day.date, day.status);
            rootView.addView(dateHeader);

            inflateTabButtons(layoutInflater, rootView, R.layout.item_sport_curling_ends_table);
            addSessionHeader(layoutInflater, rootView, R.layout.title_item_sport_curling_circular_page);
            addResultRows(layoutInflater, rootView, R.layout.list_item_sport_curling_games_team, day);
        }
    }

    /**
     * Утсанавливает состояние таб-кнопок.
     * @param selectedTab1 активна ли первая.
     * @param selectedTab2 активна ли вторая.
     * @param selectedTab3 активна ли третья.
     * @param selectedTab4 активна ли четвертая.
     * @param selectedTab5 активна ли пятая.
     * @param selectedTab6 активна ли шестая.
     * @param selectedTab7 активна ли седьмая.
     * @param selectedTab8 активна ли восьмая.
     */
    protected void setTabSelection(boolean selectedTab1, boolean selectedTab2, boolean selectedTab3,
                                   boolean selectedTab4,boolean selectedTab5,boolean selectedTab6,
                                   boolean selectedTab7,boolean selectedTab8,boolean selectedTab9,
                                   boolean selectedTab10,boolean selectedTab11,boolean selectedTab12) {
        // Each call from selectTab passes exactly one true flag, so exactly one button shows as
        // selected.
        tabButton1.setSelected(selectedTab1);
        tabButton2.setSelected(selectedTab2);
        tabButton3.setSelected(selectedTab3);
        tabButton4.setSelected(selectedTab4);
        tabButton5.setSelected(selectedTab5);
        tabButton6.setSelected(selectedTab6);
        tabButton7.setSelected(selectedTab7);
        tabButton8.setSelected(selectedTab8);
        tabButton9.setSelected(selectedTab9);
        tabButton10.setSelected(selectedTab10);
        tabButton11.setSelected(selectedTab11);
        tabButton12.setSelected(selectedTab12);
    }

    /**
     * Устанавливает выбранный таб.
     *
     * @param tabButtonId   id кнопки таба.
     * @return была ли нажата таб-кнопка.
     */
    protected boolean selectTab(int tabButtonId) {
        // Returns true only for the twelve tab button ids. Any other id leaves selectedTab and the
        // highlight unchanged, which is how onClick tells tab taps from other buttons.
        boolean wasTabclicked = false;

        switch (tabButtonId) {
            case R.id.btn1:
                selectedTab = 1;
                setTabSelection(true, false, false, false,false,false,false,false,false,false,false,false);
                wasTabclicked = true;
                break;
            case R.id.btn2:
                selectedTab = 2;
                setTabSelection(false, true, false, false,false,false,false,false,false,false,false,false);
                wasTabclicked = true;
                break;
            case R.id.btn3:
                selectedTab = 3;
                setTabSelection(false, false, true, false,false,false,false,false,false,false,false,false);
                wasTabclicked = true;
                break;
            case R.id.btn4:
                selectedTab = 4;
                setTabSelection(false, false, false, true,false,false,false,false,false,false,false,false);
                wasTabclicked = true;
                break;
            // For example, a tap on btn5 sets selectedTab to 5 and marks only the fifth button as
            // selected.
            case R.id.btn5:
                selectedTab = 5;
                setTabSelection(false, false, false, false,true,false,false,false,false,false,false,false);
                wasTabclicked = true;
                break;
            case R.id.btn6:
                selectedTab = 6;
                setTabSelection(false, false, false, false,false,true,false,false,false,false,false,false);
                wasTabclicked = true;
                break;
            case R.id.btn7:
                selectedTab = 7;
                setTabSelection(false, false, false, false,false,false,true,false,false,false,false,false);
                wasTabclicked = true;
                break;
            case R.id.btn8:
                selectedTab = 8;
                setTabSelection(false, false, false, false,false,false,false,true,false,false,false,false);
                wasTabclicked = true;
                break;
            case R.id.btn9:
                selectedTab = 9;
                setTabSelection(false, false, false, false,false,false,false,false,true,false,false,false);
                wasTabclicked = true;
                break;
            case R.id.btn10:
                selectedTab = 10;
                setTabSelection(false, false, false, false,false,false,false,false,false,true,false,false);
                wasTabclicked = true;
                break;
            case R.id.btn11:
                selectedTab = 11;
                setTabSelection(false, false, false, false,false,false,false,false,false,false,true,false);
                wasTabclicked = true;
                break;
            case R.id.btn12:
                selectedTab = 12;
                setTabSelection(false, false, false, false,false,false,false,false,false,false,false,true);
                wasTabclicked = true;
                break;
        }
        return wasTabclicked;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Resolved from the fixed code "CU". The photo and video branches of onClick and the row
        // listener depend on this value.
        sportType = SportTypes.findSportByCode("CU");
        scrollView = (ScrollView) getView().findViewById(R.id.scroll);
        // Restores the offsets that onSaveInstanceState stored under "scroll_pos" as {x, y}.
        if (savedInstanceState != null) {
            scrollToPositions(savedInstanceState.getIntArray("scroll_pos"));
        }

        // selectedTab is set on the field by the subclass factory, not in the arguments bundle. An
        // instance created any other way still holds -1 here and starts on session 1.
        if(selectedTab == -1){
            selectedTab = 1;
        }
    }

    @Override
    public void onClick(View view) {
        // A tab tap redraws from the cached schedule, and no reload is started.
        if (selectTab(view.getId())) {
            showResults(schedule);
        }
        // при нажатии на пункт меню загружаем новый фрагмент

        switch (view.getId()) {
            // The remaining cases handle the section buttons, and a tab id matches none of them.
            // Every click, tab or not, is still passed to super.onClick afterwards.
            case R.id.btnCompetition:
                showContent();

                // After switching back to the content, the action bar is refreshed.
                updateActionBar();
                break;
            case R.id.btnPhotos:
                ActionBarInitData initData = new ActionBarInitData(R.drawable.pictogram_bar_curling, R.string.sport_curling, R.string.temp_photos);

                Fragment photosFragment;
                // Phones get PhotosFragment and tablets get TabletPhotosFragment; both are built
                // from the same action bar data.
                if (!AppUtils.isTablet(getActivity())) {
                    photosFragment = PhotosFragment.newInstance(initData);
                } else {
                    photosFragment = TabletPhotosFragment.newTabletInstance(initData);
                }

                // This adds the sport type to the arguments bundle the factory created, so it
                // depends on newInstance having called setArguments.
                photosFragment.getArguments().putParcelable("sport_type", sportType);
                showInnerFragment(photosFragment);
                break;
            case R.id.btnVideos:
                ActionBarInitData videosInitData = new ActionBarInitData(R.drawable.pictogram_bar_curling, R.string.sport_curling, R.string.temp_videos);
                Fragment videosFragment;

                videosFragment = VideosFragment.newInstance(videosInitData);
                videosFragment.getArguments().putParcelable("sport_type", sportType);
                showInnerFragment(videosFragment);
                break;
            case R.id.btnNews:
                ActionBarInitData newsInitData = new ActionBarInitData(R.drawable.pictogram_bar_curling, R.string.sport_curling, R.string.temp_news);

                Fragment newsFragment;
                // Unlike photos and videos, the news list is not given the sport type.
                newsFragment = NewsListFragment.newInstance(newsInitData);


                showInnerFragment(newsFragment);
                break;
        }
        super.onClick(view);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            }

    @Override
    public void onLoaderReset(Loader<LoaderResult<Object>> loader) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onLoadFinished(Loader loader, Object data) {
        // The unchecked cast expects the subclass's loader to deliver a LoaderResult.
        handleLoadResult(loader, (LoaderResult<Object>) data);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared and re-inflated on every prepare, so items do not pile up.
        menu.clear();
        getMainActivity().getSupportMenuInflater().inflate(R.menu.menu_fragment_sport_curling_results, menu);

        MenuItem tableItem = menu.findItem(R.id.menu_frt_sport_curling_title_tournament_table_comp);
        // The tournament table item is forced visible and wired to CurlingMenuClickListener, which
        // opens the list for the current session.
        tableItem.setVisible(true);
        tableItem.setOnMenuItemClickListener(new CurlingMenuClickListener(this));

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        setUserVisibleHint(true);

        if (scrollView != null) {
            // Saves both scroll offsets as {x, y} under the key that onActivityCreated reads back.
            outState.putIntArray("scroll_pos", new int[]{scrollView.getScrollX(), scrollView.getScrollY()});
        }
    }

    /**
     *
     * @return имя турнира.
     */
    protected abstract String getTournamentName();
}
