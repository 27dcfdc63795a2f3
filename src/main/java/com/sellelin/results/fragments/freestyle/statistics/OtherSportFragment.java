/*
 * Shows a sport schedule screen with a three-button time filter (all, now, future) on top of the
 * freestyle base behaviour. The factory packs the action bar data and sport type into the
 * arguments. onCreateView binds the inherited view fields, wires the filter buttons to this
 * fragment, starts with "all" selected and applies the action bar data from the arguments. Tapping
 * a schedule item opens a SportButtonsFragment.
 */
package com.sellelin.results.fragments.freestyle.statistics;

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

public class OtherSportFragment extends FreestyleFragment {

    private View scheduleDateHeader;


    /**
     * Stores both values as parcelables under fixed keys. onCreateView reads the action bar data
     * back by the same key string, so the two must stay in step.
     */
    public static OtherSportFragment newInstance(ActionBarInitData actionBarInitData,
                                                 SportTypeItem sportType) {
        OtherSportFragment fragment = new OtherSportFragment();

        Bundle b = new Bundle();
        b.putParcelable("sport_type", sportType);
        b.putParcelable("action_bar_init_data", actionBarInitData);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Returns the same fragment typed as the base class, for callers that work with
     * SportGamesFragment.
     */
    public static SportGamesFragment newBaseInstance(ActionBarInitData data, SportTypeItem sportType) {
        return newInstance(data, sportType);
    }

    /**
     * Builds the detail fragment for a tapped schedule item and passes the inherited action bar
     * data and sport type along.
     */
    @Override
    protected Fragment createCompetitionFragment(ScheduleItem scheduleItem) {
        return SportButtonsFragment.newInstance(actionBarInitData, sportType, scheduleItem);
    }

    /**
     * Only timeId decides the selection, and each case sets exactly one of the three flags. An id
     * other than the three filter buttons leaves the current highlighting unchanged.
     */
    @Override
    protected void applySelection(int dateId, int timeId) {
        switch (timeId) {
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
     * Swaps the fragment shown in the hosting activity's frameTabletContent container. The
     * fragment must be attached, because getActivity() is dereferenced.
     */
    @Override
    public void replaceContentFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction fragmenttransaction = getActivity().getSupportFragmentManager()
                .beginTransaction();
        fragmenttransaction.replace(R.id.frameTabletContent, fragment);
        fragmenttransaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_other_sport_template_table, container, false);

        scheduleDateHeader = view.findViewById(R.id.scheduleDateHeader);
        // Fills fields declared in the base class with views from this layout.
        scrollView = (ScrollView) view.findViewById(R.id.scroll);
        progressLayout = view.findViewById(R.id.progressBarLayout);

        // init filter
        filterButtonsLayout = view.findViewById(R.id.filterLayoutButtons);
        allButton = (Button) view.findViewById(R.id.btnAll);
        nowButton = (Button) view.findViewById(R.id.btnNow);
        futureButton = (Button) view.findViewById(R.id.btnFuture);

        // This fragment is the click handler for all three filter buttons, so it must implement
        // View.OnClickListener.
        allButton.setOnClickListener(this);
        nowButton.setOnClickListener(this);
        futureButton.setOnClickListener(this);
        // Each new view starts with the "all" filter highlighted.
        setTimeFilterSelected(true, false, false);

        // retrieve action bar
        if ((getArguments() != null) && (getArguments().getParcelable("action_bar_init_data") != null)) {
            actionBarInitData = getArguments().getParcelable("action_bar_init_data");
            applyActionBarData(actionBarInitData);
        }
        // The date header is hidden unconditionally in this layout.
        scheduleDateHeader.setVisibility(View.GONE);
        return view;
    }
}
