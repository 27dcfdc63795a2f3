/*
 * Tablet version of the bobsleigh schedule list. It builds its own view with All, Now and Future
 * filter buttons. createCompetitionFragment turns a picked schedule item into a
 * BobsleighMenuFragment, and replaceContentFragment swaps fragments into the activity's
 * frameTabletContent pane. The sport type and action bar data travel as arguments under the keys
 * that onCreateView reads back.
 */
package com.sellelin.results.fragments.bobsleigh;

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

public class SportTabsFragment extends BobsleighListFragment {

    /**
     * Both values go into the fragment arguments so they survive fragment recreation; onCreateView
     * reads only action_bar_init_data back, under the same key.
     */
    public static SportTabsFragment newTabsInstance(ActionBarInitData actionBarInitData, SportTypeItem sportType) {
        final SportTabsFragment sportGamesFragment = new SportTabsFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("sport_type", sportType);
        bundle.putParcelable("action_bar_init_data", actionBarInitData);
        sportGamesFragment.setArguments(bundle);

        return sportGamesFragment;
    }

    /**
     * Returns the same instance as newTabsInstance, typed as the base class for callers that only
     * know SportGamesFragment.
     */
    public static SportGamesFragment newBaseInstance(ActionBarInitData actionBarInitData, SportTypeItem sportType) {
        return newTabsInstance(actionBarInitData, sportType);
    }

    @Override
    protected Fragment createCompetitionFragment(ScheduleItem scheduleItem) {
        return BobsleighMenuFragment.newTabletInstance(actionBarInitData, sportType, scheduleItem);
    }

    @Override
    protected void applySelection(int pageIndex, int viewId) {
        // Exactly one filter button ends up marked; pageIndex is not used, and an unknown id
        // leaves the current selection as it was.
        switch (viewId) {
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
     * animate is ignored and the transaction is not added to the back stack, so Back does not
     * bring back the replaced fragment; commit is asynchronous, so the new fragment is not
     * attached yet when this returns.
     */
    @Override
    public void replaceContentFragment(Fragment fragment, boolean animate) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameTabletContent, fragment);
        transaction.commit();
    }

    private View dateHeader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass's onCreateView is not called, so this method assigns the inherited view
        // fields itself.
        View view = inflater.inflate(R.layout.fragment_other_sport_template_table, container, false);

        dateHeader = view.findViewById(R.id.scheduleDateHeader);

        scrollView = (ScrollView) view.findViewById(R.id.scroll);
        progressLayout = view.findViewById(R.id.progressBarLayout);
        filterButtonsLayout = view.findViewById(R.id.filterLayoutButtons);

        allButton = (Button) view.findViewById(R.id.btnAll);
        nowButton = (Button) view.findViewById(R.id.btnNow);
        futureButton = (Button) view.findViewById(R.id.btnFuture);

        allButton.setOnClickListener(this);
        nowButton.setOnClickListener(this);
        futureButton.setOnClickListener(this);

        // The fragment starts on the All filter; all three buttons report their clicks to this
        // fragment.
        setTimeFilterSelected(true, false, false);

        // Action bar data is applied only when the arguments hold it; otherwise the inherited
        // actionBarInitData keeps its earlier value.
        if (getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null) {
            actionBarInitData = getArguments().getParcelable("action_bar_init_data");
            applyActionBarData(actionBarInitData);
        }

        // The layout has a date header, but this tablet list hides it.
        dateHeader.setVisibility(View.GONE);

        return view;
    }

}
