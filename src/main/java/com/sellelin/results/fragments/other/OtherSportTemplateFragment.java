/*
 * Tablet schedule screen built on SpeedSkatingFragment. It inflates the table template with All,
 * Now and Future filter buttons, starts on All, applies any action bar data from the arguments and
 * hides the date header. A chosen game opens as SpeedSkatingTabletFragment in the tablet content
 * pane, replacing whatever was there without a back stack entry.
 */
package com.sellelin.results.fragments.other;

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

public class OtherSportTemplateFragment extends SpeedSkatingFragment {

    /**
     * Stores the sport type and action bar data under sport_type and action_bar_init_data.
     */
    public static OtherSportTemplateFragment newTemplateInstance(ActionBarInitData actionBarInitData, SportTypeItem sportType) {
        OtherSportTemplateFragment fragment = new OtherSportTemplateFragment();
        Bundle args = new Bundle();
        args.putParcelable("sport_type", sportType);
        args.putParcelable("action_bar_init_data", actionBarInitData);
        fragment.setArguments(args);
        return fragment;
    }

    public static SportGamesFragment createAsBase(ActionBarInitData actionBarInitData, SportTypeItem sportType) {
        return newTemplateInstance(actionBarInitData, sportType);
    }

    @Override
    protected Fragment createCompetitionFragment(ScheduleItem game) {
        return SpeedSkatingTabletFragment.create(actionBarInitData, sportType, game);
    }

    @Override
    protected void applySelection(int dateNum, int btnId) {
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
        }
    }

    @Override
    public void replaceContentFragment(Fragment fragment, boolean addToBackStack) {
        // addToBackStack is ignored, so this method never adds an entry to the back stack.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameTabletContent, fragment);
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager adds the returned view to container.
        View root = inflater.inflate(R.layout.fragment_other_sport_template_table, container, false);

        View scheduleDateHeader = root.findViewById(R.id.scheduleDateHeader);
        scrollView = (ScrollView) root.findViewById(R.id.scroll);
        progressLayout = root.findViewById(R.id.progressBarLayout);
        filterButtonsLayout = root.findViewById(R.id.filterLayoutButtons);

        allButton = (Button)root.findViewById(R.id.btnAll);
        nowButton = (Button)root.findViewById(R.id.btnNow);
        futureButton = (Button)root.findViewById(R.id.btnFuture);

        allButton.setOnClickListener(this);
        nowButton.setOnClickListener(this);
        futureButton.setOnClickListener(this);

        // The filter selection resets to All each time the view is created.
        setTimeFilterSelected(true, false, false);

        if (getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null) {
            actionBarInitData = (ActionBarInitData) getArguments().getParcelable("action_bar_init_data");
            applyActionBarData(actionBarInitData);
        }

        // The shared template has a date header, but this screen keeps it hidden.
        scheduleDateHeader.setVisibility(View.GONE);

        return root;
    }
}
