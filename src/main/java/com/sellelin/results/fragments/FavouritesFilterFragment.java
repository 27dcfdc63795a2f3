/*
 * Abstract results fragment with four content-type buttons (competition, news, photos, videos) and
 * three time-filter buttons (all, now, future), each group keeping one button selected.
 * onCreateView inflates the layout, makes this fragment the click listener of all seven buttons,
 * and then either restores or defaults both selections. onClick stores the pressed id in the
 * matching field, and applySelection redraws both groups from those fields. The two ids go into
 * the saved-state bundle and are read back on recreation, and onResume applies them again. The
 * filter bar is shown and hidden along with the superclass's content and inner-fragment views.
 */
package com.sellelin.results.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.util.ErrorHandler;

public abstract class FavouritesFilterFragment extends RefreshingFragment implements View.OnClickListener {

    /**
     * Bundle key for the time-filter id. The menu id uses the literal key "button_menu_selected",
     * which must stay the same in onCreateView and onSaveInstanceState.
     */
    protected static final String FILTER_SELECTED_KEY = "button_filter_selected";
    protected LayoutInflater inflater;
    protected ViewGroup container;
    /**
     * Id of the selected content-type button. It starts at competition and changes only through
     * onClick or restored state.
     */
    protected int selectedMenuId2 = R.id.btnCompetition;
    /**
     * Id of the selected time-filter button, starting at all. onClick stores here any pressed id
     * that is not one of the four menu ids.
     */
    protected int selectedFilterId = R.id.btnAll;
    protected View progressBarLayout;
    protected View filterButtonsLayout;
    protected Button competitionButton2;
    protected Button newsButton2;
    protected Button photosButton2;
    protected Button videosButton2;
    protected Button allButton;
    protected Button nowButton;
    protected Button futureButton;

    public FavouritesFilterFragment() {
        super();
    }

    public FavouritesFilterFragment(int position) {
        super(position);
    }

    @Override
    protected Bundle buildArguments(boolean showMenu) {
        return buildArguments(showMenu, false);
    }

    @Override
    protected Bundle buildArguments(boolean showMenu, boolean actionBarHidden) {
        return new Bundle();
    }

    /**
     * Maps the two stored ids onto button states: the first id picks which content button is
     * selected, the second which time filter is. An id that matches no case leaves that group as
     * it was. For example, applySelection(R.id.btnNews, R.id.btnFuture) selects only news and
     * future.
     */
    protected void applySelection(int btnId1, int btnId2) {
        switch (btnId1) {
            case R.id.btnCompetition:
                setButtonsSelected(true, false, false, false);
                break;
            case R.id.btnPhotos:
                setButtonsSelected(false, false, true, false);
                break;
            case R.id.btnVideos:
                setButtonsSelected(false, false, false, true);
                break;
            case R.id.btnNews:
                setButtonsSelected(false, true, false, false);
                break;
        }
        switch (btnId2) {
            case R.id.btnAll:
                setTimeFilterSelected(true, false, false);
                break;
            case R.id.btnNow:
                setTimeFilterSelected(false, true, false);
                break;
            case R.id.btnFuture:
                setTimeFilterSelected(false, false, true);
                break;
        }
    }

    /**
     * Hides the filter bar while an inner fragment is shown. The null check covers calls made
     * before onCreateView has bound the layout.
     */
    @Override
    public void showInnerFragment(Fragment innerFragment) {
        super.showInnerFragment(innerFragment);
        if (filterButtonsLayout != null) {
            filterButtonsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the three time-filter buttons directly. The buttons are bound in onCreateView, so this
     * is only usable after it.
     */
    protected void setTimeFilterSelected(boolean allSelected, boolean nowSelected, boolean futureSelected) {
        allButton.setSelected(allSelected);
        nowButton.setSelected(nowSelected);
        futureButton.setSelected(futureSelected);
    }

    /**
     * Arguments go in the order competition, news, photos, videos. All four buttons must already
     * be bound by onCreateView.
     */
    @Override
    protected void setButtonsSelected(boolean competitionSelected, boolean newsSelected, boolean photosSelected,
                                      boolean videosSelected) {
        competitionButton2.setSelected(competitionSelected);
        newsButton2.setSelected(newsSelected);
        photosButton2.setSelected(photosSelected);
        videosButton2.setSelected(videosSelected);
    }

    /**
     * Shows the filter bar together with the content.
     */
    @Override
    public void showContent() {
        super.showContent();
        if (filterButtonsLayout != null) {
            filterButtonsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideContentViews() {
        super.hideContentViews();
        if (filterButtonsLayout != null) {
            filterButtonsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showProgressBar() {
        if (progressBarLayout != null) {
            progressBarLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void hideProgressBar() {
        progressBarLayout.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Registers for options-menu callbacks as soon as the fragment is attached.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        setHasOptionsMenu(true);
    }

    /**
     * Only the seven buttons bound in onCreateView use this listener, so any id other than the
     * four menu ids is all, now or future and is stored as the time filter. The other group keeps
     * its selection, and then both groups are redrawn.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCompetition:
            case R.id.btnNews:
            case R.id.btnPhotos:
            case R.id.btnVideos:
                selectedMenuId2 = v.getId();
                break;
            default:
                selectedFilterId = v.getId();
        }

        applySelection(selectedMenuId2, selectedFilterId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment framework,
        // not by this inflate call.
        View result = inflater.inflate(R.layout.fragment_favourites_buttons_filter, container, false);
        scrollView = (ScrollView) result.findViewById(R.id.scroll);
        progressBarLayout = result.findViewById(R.id.progressBarLayout);
        filterButtonsLayout = result.findViewById(R.id.filterLayoutButtons);
        competitionButton2 = (Button) result.findViewById(R.id.btnCompetition);
        newsButton2 = (Button) result.findViewById(R.id.btnNews);
        photosButton2 = (Button) result.findViewById(R.id.btnPhotos);
        videosButton2 = (Button) result.findViewById(R.id.btnVideos);
        allButton = (Button) result.findViewById(R.id.btnAll);
        nowButton = (Button) result.findViewById(R.id.btnNow);
        futureButton = (Button) result.findViewById(R.id.btnFuture);
        competitionButton2.setOnClickListener(this);
        newsButton2.setOnClickListener(this);
        photosButton2.setOnClickListener(this);
        videosButton2.setOnClickListener(this);
        allButton.setOnClickListener(this);
        nowButton.setOnClickListener(this);
        futureButton.setOnClickListener(this);

        // Action-bar setup comes from the "action_bar_init_data" parcelable in the fragment
        // arguments, when that is present.
        if (getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null) {
            actionBarInitData = (ActionBarInitData) getArguments().getParcelable("action_bar_init_data");
            applyActionBarData(actionBarInitData);
        }

        // Restore the selected menu and filter buttons after recreation
        if (savedInstanceState != null && savedInstanceState.getInt("button_menu_selected") != -1) {
            selectedMenuId2 = savedInstanceState.getInt("button_menu_selected");
            selectedFilterId = savedInstanceState.getInt(FILTER_SELECTED_KEY);
            applySelection(selectedMenuId2, selectedFilterId);
            // Any menu other than competition starts with the content views hidden, and that also
            // hides the filter bar.
            if (selectedMenuId2 != competitionButton2.getId()) {
                hideContentViews();
            }
        } else {
            // On first creation, competition and all are selected, which matches the fields'
            // starting values.
            setButtonsSelected(true, false, false, false);
            setTimeFilterSelected(true, false, false);
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateActionBar();
        // Redraws both groups from the fields on every resume, then records the screen under the
        // concrete subclass's simple name.
        applySelection(selectedMenuId2, selectedFilterId);
        ErrorHandler.trackScreen(getActivity(), getClass().getSimpleName());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both ids are read back in onCreateView under the same keys.
        super.onSaveInstanceState(outState);
        outState.putInt("button_menu_selected", selectedMenuId2);
        outState.putInt(FILTER_SELECTED_KEY, selectedFilterId);
    }

}
