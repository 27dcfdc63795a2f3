/*
 * Shows a schedule for one sport type, with filter buttons for all, current and future items. The
 * factory stores the sport type and action bar data in the arguments; onCreate reads the sport
 * type back and onCreateView reads the action bar data. onCreateView inflates a table layout,
 * makes this fragment the listener of the three filter buttons, selects "all" and hides the date
 * header. Choosing a competition opens a hockey statistics fragment, and content is always swapped
 * into the tablet content frame.
 */
package com.sellelin.results.fragments.icehockey;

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

public class FilteredScheduleFragment extends BaseScheduleFragment {

    SportTypeItem sportType;

    /**
     * Both objects travel in the arguments Bundle, so they survive recreation and are read back in
     * onCreate and onCreateView.
     */
    public static FilteredScheduleFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportType) {
        FilteredScheduleFragment result = new FilteredScheduleFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("sport_type", sportType);
        arguments.putParcelable("action_bar_init_data", actionBarInitData);
        result.setArguments(arguments);

        return result;
    }

    /**
     * Returns the result typed as SportGamesFragment for callers that expect that base type; it
     * only delegates to newInstance.
     */
    public static SportGamesFragment createFragment(ActionBarInitData actionBarInitData, SportTypeItem sportType) {
        return newInstance(actionBarInitData, sportType);
    }


    @Override
    protected boolean isShareEnabled() {
        return false;
    }

    @Override
    protected Fragment createCompetitionFragment(ScheduleItem competition) {
        return HockeyStatisticsFragment.createFragment(actionBarInitData, sportType, competition);
    }

    @Override
    protected void applySelection(int viewId, int buttonId) {
        switch (buttonId) {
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
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.frameTabletContent, fragment);
        ft.commit();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, which newInstance ensures.
        sportType = getArguments().getParcelable("sport_type");
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_other_sport_template_table, container, false);

        View scheduleDateHeader = rootView.findViewById(R.id.scheduleDateHeader);
        scrollView = (ScrollView) rootView.findViewById(R.id.scroll);
        progressLayout = rootView.findViewById(R.id.progressBarLayout);

        filterButtonsLayout = rootView.findViewById(R.id.filterLayoutButtons);
        allButton = (Button) rootView.findViewById(R.id.btnAll);
        nowButton = (Button) rootView.findViewById(R.id.btnNow);
        futureButton = (Button) rootView.findViewById(R.id.btnFuture);

        allButton.setOnClickListener(this);
        nowButton.setOnClickListener(this);
        futureButton.setOnClickListener(this);

        // Every new view starts with "all" selected, whatever was chosen before.
        setTimeFilterSelected(true, false, false);
        if (getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null)

        {
            actionBarInitData = getArguments().getParcelable("action_bar_init_data");
            applyActionBarData(actionBarInitData);
        }


        scheduleDateHeader.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
