/*
 * Shows a tablet schedule table for a sport, built on BiathlonMenuFragment. The factory stores the
 * sport type and action bar data in the arguments. onCreateView inflates the table layout, binds
 * the inherited scroll, progress and filter views, and makes this fragment the click listener of
 * the three time-filter buttons. applySelection then moves the highlight between those buttons.
 * Choosing a schedule item yields a TabletSportButtonFragment, and content fragments are swapped
 * into the activity's frameTabletContent container.
 */
package com.sellelin.results.fragments.biathlon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.SportGamesFragment;

public class OtherSportTableFragment extends BiathlonMenuFragment {

    private View scheduleDateHeader;

    /**
     * Both values go under string keys; onCreateView reads "action_bar_init_data" back from these
     * arguments to configure the action bar.
     */
    public static OtherSportTableFragment newTabletInstance(ActionBarInitData actionBarInitData, SportTypeItem sportTypeItem) {
        OtherSportTableFragment otherSportTableFragment = new OtherSportTableFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("sport_type", sportTypeItem);
        bundle.putParcelable("action_bar_init_data", actionBarInitData);
        otherSportTableFragment.setArguments(bundle);
        return otherSportTableFragment;
    }

    /**
     * Returns the same fragment typed as SportGamesFragment, for callers that work with the base
     * type.
     */
    public static SportGamesFragment newTabletListInstance(ActionBarInitData actionBarInitData, SportTypeItem sportTypeItem) {
        return newTabletInstance(actionBarInitData, sportTypeItem);
    }

    @Override
    protected Fragment createCompetitionFragment(ScheduleItem scheduleItem) {
        // actionBarInitData is assigned in onCreateView, so it holds whatever the arguments
        // carried, or its earlier value if they had none.
        return TabletSportButtonFragment.newTabletInstance(actionBarInitData, sportType, scheduleItem);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.sellelin.results.R.layout.fragment_other_sport_template_table, container, false);

        scheduleDateHeader = rootView.findViewById(com.sellelin.results.R.id.scheduleDateHeader);
        scrollView = (ScrollView) rootView.findViewById(com.sellelin.results.R.id.scroll);
        progressLayout = rootView.findViewById(com.sellelin.results.R.id.progressBarLayout);
        filterButtonsLayout = rootView.findViewById(com.sellelin.results.R.id.filterLayoutButtons);

        allButton = (Button) rootView.findViewById(com.sellelin.results.R.id.btnAll);
        nowButton = (Button) rootView.findViewById(com.sellelin.results.R.id.btnNow);
        futureButton = (Button) rootView.findViewById(com.sellelin.results.R.id.btnFuture);
        allButton.setOnClickListener(this);
        nowButton.setOnClickListener(this);
        futureButton.setOnClickListener(this);
        // The "all" filter starts highlighted, matching the btnAll branch of applySelection.
        setTimeFilterSelected(true, false, false);

        // The action bar is configured only when the argument is present, so a fragment created
        // without it keeps its current action bar state.
        if (getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null) {
            actionBarInitData = getArguments().getParcelable("action_bar_init_data");
            applyActionBarData(actionBarInitData);
        }
        // The date header exists in the shared layout but is never shown by this fragment.
        scheduleDateHeader.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    protected void applySelection(int id, int selectedButtonId) {
        // Only selectedButtonId is consulted; the first argument is ignored. An id outside the
        // three buttons leaves the current highlight unchanged.
        switch(selectedButtonId) {
            case com.sellelin.results.R.id.btnAll:
                setTimeFilterSelected(true, false, false);
                break;
            case com.sellelin.results.R.id.btnNow:
                setTimeFilterSelected(false, true, false);
                break;
            case com.sellelin.results.R.id.btnFuture:
                setTimeFilterSelected(false, false, true);
                break;
        }
    }

    @Override
    public void replaceContentFragment(Fragment fragment, boolean addToBackStack) {
        // The addToBackStack flag is not read here, so each replacement is committed without a
        // back stack entry.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(com.sellelin.results.R.id.frameTabletContent, fragment);
        transaction.commit();
    }
}
