/*
 * Tablet version of the skeleton schedule screen. It extends SkeletonFragment with its own layout,
 * time filter buttons and content replacement. Schedule items open a SkeletonTabletFragment.
 * Content fragments go into the tablet content frame, not onto a new screen. onCreateView wires
 * the filter buttons to this fragment as click listener, starts with the "all" filter selected,
 * applies any action bar data from the arguments and hides the date header.
 */
package com.sellelin.results.fragments.skeleton;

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

public class SkeletonScheduleFragment extends SkeletonFragment {
    private View dateHeaderView;

    /**
     * Uses the same argument keys as SkeletonFragment.newInstance, so the inherited code reads
     * them the same way.
     */
    public static SkeletonScheduleFragment newTabletInstance(ActionBarInitData initialActionBarData, SportTypeItem selectedItem) {
        SkeletonScheduleFragment fragment = new SkeletonScheduleFragment();
        Bundle args = new Bundle();
        args.putParcelable("sport_type", selectedItem);
        args.putParcelable("action_bar_init_data", initialActionBarData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Gives callers a SportGamesFragment-typed factory that always builds the tablet variant.
     */
    public static SportGamesFragment createFragment(ActionBarInitData initialActionBarData, SportTypeItem selectedItem) {
        return newTabletInstance(initialActionBarData, selectedItem);
    }

    /**
     * Schedule items open the tablet results fragment rather than the phone results list.
     */
    @Override
    protected Fragment createCompetitionFragment(ScheduleItem awardItem) {
        return SkeletonTabletFragment
                        .newTabletInstance(actionBarInitData, sportType, awardItem);
    }

    /**
     * Only the button id decides the selection; viewId is not used. An unknown id leaves the
     * current filter selection as it is.
     */
    @Override
    protected void applySelection(int viewId, int btnId) {
        switch (btnId) {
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

    @Override
    public void replaceContentFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();

        trans.replace(R.id.frameTabletContent, fragment);
        trans.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without being attached. The host attaches the returned view.
        final View view = inflater.inflate(R.layout.fragment_other_sport_template_table, container, false);

        dateHeaderView = view.findViewById(R.id.scheduleDateHeader);
        scrollView = (ScrollView) view.findViewById(R.id.scroll);
        progressLayout = view.findViewById(R.id.progressBarLayout);
        filterButtonsLayout = view.findViewById(R.id.filterLayoutButtons);

        // These buttons and the layout fields above are inherited. They must be assigned here,
        // before setTimeFilterSelected uses them.
        allButton = (Button) view.findViewById(R.id.btnAll);
        nowButton = (Button) view.findViewById(R.id.btnNow);
        futureButton = (Button) view.findViewById(R.id.btnFuture);

        allButton.setOnClickListener(this);
        nowButton.setOnClickListener(this);
        futureButton.setOnClickListener(this);
        // The "all" filter starts selected whenever the view is created; no saved filter is
        // restored.
        setTimeFilterSelected(true, false, false);

        // Action bar data is applied only when the arguments hold it. Otherwise the field keeps
        // whatever value it already had.
        if (getArguments() != null &&
            getArguments().getParcelable("action_bar_init_data") != null) {
            actionBarInitData = getArguments().getParcelable("action_bar_init_data");
            applyActionBarData(actionBarInitData);
        }
        // The date header is hidden once all other setup is done.
        dateHeaderView.setVisibility(View.GONE);
        return view;
    }
}
