/*
 * Curling schedule screen built on CurlingCompetitionsFragment. onCreateView inflates the table
 * layout, wires the All, Now and Future filter buttons to this fragment and starts with All
 * selected. Tapped competitions open CurlingMenuFragment with the stored action bar data and sport
 * type. Replaced content always goes into the tablet content frame.
 */
package com.sellelin.results.fragments.curling;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import com.sellelin.results.fragments.curling2.CurlingMenuFragment;
import com.sellelin.results.fragments.curling2.CurlingStatisticsFragment;
import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.SportGamesFragment;

public class CurlingScheduleFragment extends CurlingCompetitionsFragment {

    public static CurlingScheduleFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportType) {
        CurlingScheduleFragment fragment = new CurlingScheduleFragment();
        Bundle args = new Bundle();
        // Both values travel in the arguments bundle, and actionBarInitData is read back from
        // "action_bar_init_data" in onCreateView.
        args.putParcelable("sport_type", sportType);
        args.putParcelable("action_bar_init_data", actionBarInitData);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Same as newInstance, but typed as SportGamesFragment for callers that only know that base
     * type.
     */
    public static SportGamesFragment createInstance(ActionBarInitData actionBarInitData, SportTypeItem sportType) {
        return newInstance(actionBarInitData, sportType) ;
    }

    @Override
    protected boolean isShareEnabled() {
        // Sharing is switched off for this screen.
        return false;
    }

    @Override
    protected Fragment createCompetitionFragment(ScheduleItem scheduleItem) {
        // Every competition opens the menu fragment, with no separate tablet or phone branch as in
        // the results screens.
        return CurlingMenuFragment.newMenuInstance(actionBarInitData, sportType, scheduleItem);
    }

    @Override
    protected void applySelection(int group, int checkedId) {
        // Only the three filter ids change the selection. The group argument is not consulted, and
        // any other id leaves the filter as it was.
        switch (checkedId) {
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
    public void replaceContentFragment(Fragment fragment, boolean addToBackStack) {
        // Every replacement targets frameTabletContent and is committed without adding to the back
        // stack, whatever addToBackStack says.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frameTabletContent, fragment);
        ft.commit();
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, android.os.Bundle savedInstance) {
        View v = layoutInflater.inflate(R.layout.fragment_other_sport_template_table, viewGroup, false);

        View header = v.findViewById(R.id.scheduleDateHeader);
        // These fields are inherited, and assigning them here ties them to this layout's views.
        scrollView = (ScrollView) v.findViewById(R.id.scroll);
        progressLayout = v.findViewById(R.id.progressBarLayout);
        filterButtonsLayout = v.findViewById(R.id.filterLayoutButtons);

        allButton = (Button) v.findViewById(R.id.btnAll);
        nowButton = (Button) v.findViewById(R.id.btnNow);
        futureButton = (Button) v.findViewById(R.id.btnFuture);

        allButton.setOnClickListener(this);
        nowButton.setOnClickListener(this);
        futureButton.setOnClickListener(this);

        // All is the initial filter each time the view is created.
        setTimeFilterSelected(true, false, false);

        // Action bar data is applied only when the arguments carry it. Otherwise actionBarInitData
        // keeps whatever value it already had.
        if (getArguments() != null &&  getArguments().getParcelable("action_bar_init_data") != null) {
            actionBarInitData = (ActionBarInitData) getArguments().getParcelable("action_bar_init_data");
            applyActionBarData(actionBarInitData);
        }

        // The date header in this layout is hidden on this screen.
        header.setVisibility(View.GONE);
        return v;
    }


}
