/*
 * Tablet schedule screen for cross-country. It extends the entry fragment, but opening a schedule
 * item shows CrossCountryButtonsFragment in the tablet content frame instead of the plain results
 * list. It uses its own table layout with three time-filter buttons (all, now, future); All starts
 * selected and the date header is always hidden. Filter clicks reach applySelection, which only
 * updates which button is highlighted.
 */
package com.sellelin.results.fragments.crosscountry;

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

public class CrossCountryScheduleFragment extends CrossCountryFragment {
    private View scheduleDateHeader;

    /**
     * Uses the tablet factory so the opened competition screen carries the section-button row.
     */
    @Override
    protected Fragment createCompetitionFragment(ScheduleItem scheduleItem) {
        return CrossCountryButtonsFragment.newTabletInstance(actionBarInitData, sportType, scheduleItem);
    }

    /**
     * Stores the same two keys as the parent's factory, so the inherited argument reading works
     * unchanged.
     */
    public static CrossCountryScheduleFragment newInstance(ActionBarInitData data, SportTypeItem sportType) {
        CrossCountryScheduleFragment fragment = new CrossCountryScheduleFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("sport_type", sportType);
        bundle.putParcelable("action_bar_init_data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SportGamesFragment createFragment(ActionBarInitData initData, SportTypeItem sportType) {
        return CrossCountryScheduleFragment.newInstance(initData, sportType);
    }

    /**
     * Only the filter button highlights are updated here. The currentDate argument is not read,
     * and an unknown id leaves the highlights unchanged.
     */
    @Override
    protected void applySelection(int currentDate, int selection) {
        switch (selection) {
            case R.id.btnAll:
                setTimeFilterSelected(true, false, false);
                break;
            case R.id.btnNow:
                setTimeFilterSelected(false, true, false);
                break;
            case R.id.btnFuture:
                setTimeFilterSelected(false, false, true);
                break;
            default:
                break;
        }
    }

    /**
     * Always replaces frameTabletContent with no back-stack entry, whatever addToBackstack says.
     * Each new competition therefore replaces the last one instead of stacking on it.
     */
    @Override
    public void replaceContentFragment(Fragment compFragment, boolean addToBackstack) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.frameTabletContent, compFragment);
        ft.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_other_sport_template_table, container, false);
        scheduleDateHeader = rootView.findViewById(R.id.scheduleDateHeader);
        scrollView = (ScrollView) rootView.findViewById(R.id.scroll);
        progressLayout = rootView.findViewById(R.id.progressBarLayout);
        filterButtonsLayout = rootView.findViewById(R.id.filterLayoutButtons);
        allButton = (Button) rootView.findViewById(R.id.btnAll);
        nowButton = (Button) rootView.findViewById(R.id.btnNow);
        futureButton = (Button) rootView.findViewById(R.id.btnFuture);

        allButton.setOnClickListener(this);
        nowButton.setOnClickListener(this);
        futureButton.setOnClickListener(this);
        // All is the default highlight for every new view, before any saved state or click changes
        // it.
        setTimeFilterSelected(true, false, false);

        // Action bar data is applied only when it is present in the arguments.
        if (getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null) {
            actionBarInitData = getArguments().getParcelable("action_bar_init_data");
            applyActionBarData(actionBarInitData);
        }
        // The date header is hidden on every creation, so this screen never shows it.
        scheduleDateHeader.setVisibility(View.GONE);
        return rootView;
    }
}
