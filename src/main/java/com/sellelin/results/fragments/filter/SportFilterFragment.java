/*
 * Provides a schedule screen whose list can be narrowed by three time filter buttons, All, Now and
 * Future, on top of what it inherits from SkiJumpingFragment. The factory puts the sport type and
 * action bar data in the argument bundle. onCreateView inflates the table layout, keeps the
 * scroll, progress and filter views in inherited fields, makes this fragment the click handler of
 * the three buttons and starts with All selected. A chosen schedule item opens a ski jumping
 * buttons fragment, and content fragments go into the tablet content frame.
 */
package com.sellelin.results.fragments.filter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.SportGamesFragment;

public  class SportFilterFragment extends SkiJumpingFragment {
    public static SportFilterFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportType) {
        SportFilterFragment result = new SportFilterFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("sport_type", sportType);
        arguments.putParcelable("action_bar_init_data", actionBarInitData);
        result.setArguments(arguments);
        return result;
    }

    /**
     * Returns the same fragment as newInstance, typed as SportGamesFragment for callers that
     * expect that base type.
     */
    public static SportGamesFragment create(ActionBarInitData actionBarInitData, SportTypeItem sportType) {
        return newInstance(actionBarInitData, sportType);
    }

    @Override
    protected Fragment createCompetitionFragment(ScheduleItem event) {

        return SkiJumpingButtonsFragment.newButtonInstance(actionBarInitData, sportType, event);
    }

    @Override
    protected void applySelection(int beforeId, int afterId) {

        // Only afterId sets the new state, and an id that is not one of the three filter buttons
        // leaves the current selection as it is.
        switch (afterId) {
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

    @Override
    public void replaceContentFragment(Fragment fragment, boolean animated) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Uses the tablet content frame of the hosting activity, so the fragment must be attached
        // and getActivity() non-null when this runs.
        transaction.replace(R.id.frameTabletContent, fragment);

        transaction.commit();
    }


    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_other_sport_template_table, container, false);
        View scheduleHeader = root.findViewById(R.id.scheduleDateHeader);
        scrollView = (ScrollView) root.findViewById(R.id.scroll);
        progressLayout = root.findViewById(R.id.progressBarLayout);
        filterButtonsLayout = root.findViewById(R.id.filterLayoutButtons);
        allButton = (Button) root.findViewById(R.id.btnAll);
        nowButton = (Button) root.findViewById(R.id.btnNow);
        futureButton = (Button) root.findViewById(R.id.btnFuture);
        allButton.setOnClickListener(this);
        nowButton.setOnClickListener(this);
        futureButton.setOnClickListener(this);
        // All is the default selection each time the view is built, before any click arrives.
        setTimeFilterSelected(true, false, false);
        // Action bar data is read and applied only when the arguments carry it; otherwise the
        // field keeps whatever value it already had.
        if(getArguments() != null
                && getArguments().getParcelable("action_bar_init_data") != null) {
            this.actionBarInitData = (ActionBarInitData) getArguments().getParcelable("action_bar_init_data");
            applyActionBarData(actionBarInitData);
        }
        scheduleHeader.setVisibility(View.GONE);
        return root;
    }
}
