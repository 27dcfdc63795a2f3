/*
 * Schedule screen variant of the figure skating fragment that shows the chosen competition in a
 * tablet content frame. It inflates its own table layout, wires the All, Now and Future filter
 * buttons to itself as click listener, starts with All selected, and applies action bar data from
 * its arguments. Picking an event creates a FigureSkatingTabletFragment and swaps it into
 * frameTabletContent.
 */
package com.sellelin.results.fragments.figureskating;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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

public class FigureSkatingScheduleFragment extends FigureSkatingFragment {
    /**
     * Looked up and hidden in onCreateView.
     */
    private View scheduleDateHeader;
    /**
     * Same as newScheduleInstance, typed as the base fragment.
     */
    public static SportGamesFragment createFragment(ActionBarInitData data, SportTypeItem sportType) {
        return newScheduleInstance(data, sportType);
    }

    public static FigureSkatingScheduleFragment newScheduleInstance(ActionBarInitData actionBarInitData, SportTypeItem item) {
        FigureSkatingScheduleFragment fragment = new FigureSkatingScheduleFragment();
        Bundle args = new Bundle();
        args.putParcelable("sport_type", item);
        args.putParcelable("action_bar_init_data", actionBarInitData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Fragment createCompetitionFragment(ScheduleItem sportEvent) {
        return FigureSkatingTabletFragment.newTabletInstance(actionBarInitData, sportType, sportEvent);
    }

    /**
     * Only the clicked button id matters here: selectedSection is not read, and an unknown id
     * changes nothing.
     */
    @Override
    protected void applySelection(int selectedSection, int id) {
        switch (id) {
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
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frameTabletContent, fragment);
        ft.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView is not called, so the base class's view fields are assigned here from
        // this layout instead.
        View viewGroup = inflater.inflate(R.layout.fragment_other_sport_template_table, container,false);

        scheduleDateHeader = viewGroup.findViewById(R.id.scheduleDateHeader);

        scrollView = (ScrollView) viewGroup.findViewById(R.id.scroll);
        progressLayout = viewGroup.findViewById(R.id.progressBarLayout);
        filterButtonsLayout = viewGroup.findViewById(R.id.filterLayoutButtons);
        allButton = (Button) viewGroup.findViewById(R.id.btnAll);
        nowButton = (Button) viewGroup.findViewById(R.id.btnNow);
        futureButton = (Button) viewGroup.findViewById(R.id.btnFuture);
        allButton.setOnClickListener(this);
        nowButton.setOnClickListener(this);
        futureButton.setOnClickListener(this);
        // All is selected before any click, so the filter starts in a known state.
        setTimeFilterSelected(true, false, false);
        // Action bar data is taken only when the arguments hold it; otherwise the field keeps its
        // current value.
        if (getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null) {
            actionBarInitData = (ActionBarInitData) getArguments().getParcelable("action_bar_init_data");
            applyActionBarData(actionBarInitData);
        }

        scheduleDateHeader.setVisibility(View.GONE);

        return viewGroup;
    }
}
