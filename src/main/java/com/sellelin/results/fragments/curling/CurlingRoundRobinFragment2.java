/*
 * Shows the curling round-robin standings for the men's or women's event by filling in the hooks
 * of CurlingTableFragment. onCreateLoader requests standings with phase "G", and handleLoadResult
 * renders a GroupStage through the inherited showCurlingTable. bindTitleView fills the title for
 * the selected position. createFragment and createTieBreakerFragment tell the base class which
 * fragments to build, and the remaining lifecycle overrides only forward to the superclass.
 */
package com.sellelin.results.fragments.curling;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellelin.results.fragments.curling2.CurlingMenuFragment;
import com.sellelin.results.fragments.curling2.CurlingStatisticsFragment;
import com.sellelin.results.R;
import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.schedule.GroupStage;
import com.sellelin.results.util.ErrorHandler;

public class CurlingRoundRobinFragment2 extends CurlingTableFragment {
    public static CurlingRoundRobinFragment2 newInstance(ActionBarInitData data, int index) {
        CurlingRoundRobinFragment2 fragment = new CurlingRoundRobinFragment2();
        Bundle arguments = fragment.buildArguments(true, true);
        arguments.putParcelable("action_bar_init_data", data);
        fragment.setArguments(arguments);
        // selectedIndex is an inherited field set directly on the instance, not stored in the
        // arguments bundle like the action bar data.
        fragment.selectedIndex = index;
        return fragment;
    }

    @Override
    protected Fragment createFragment(ActionBarInitData initData, int index) {
        return CurlingRoundRobinFragment.newInstance(initData, index);
    }

    @Override
    protected Fragment createTieBreakerFragment(boolean isTablet, ActionBarInitData initData, SportTypeItem sportType, ScheduleItem schedule) {
        return isTablet ? CurlingMenuFragment.newMenuInstance(initData, sportType, schedule) : CurlingStatisticsFragment.newInstance(initData, sportType, schedule);
    }

    @Override
    public void handleLoadResult(final Loader<LoaderResult<Object>> loader, final LoaderResult<Object> result) {
        hideProgressBar();
        final Exception error = result.getError();
        if (error != null) {
            ErrorHandler.showError(getActivity(), error);
        } else {
            if (result.getResult() instanceof GroupStage)
                showCurlingTable((GroupStage) result.getResult());
        }
        super.scheduleRefresh(null);
    }

    @Override
    protected void bindTitleView(View titleView) {
        switch (SochiApp.getInstance().getSelectedPosition()) {
            case 0:
                ((TextView) titleView.findViewById(R.id.textCompetitionsDescription)).setText(getString(R.string.curling_robin_tour_men));
                break;
            case 1:
                ((TextView) titleView.findViewById(R.id.textCompetitionsDescription)).setText(getString(R.string.curling_robin_tour_women));
                break;

        }
        titleView.findViewById(R.id.icPlace).setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fixed Russian title, set again on every start.
        setActionBarTitle("Керлинг: Турнирная таблица. Круговой этап");
    }

    @Override
    public Loader<LoaderResult<Object>> onCreateLoader(int id, Bundle args) {
        // Position 0 maps to "M" and any other to "W". Phase "G" separates this request from the
        // "P" one in CurlingFinalTableFragment.
        String gender = SochiApp.getInstance().getSelectedPosition() == 0 ? "M" : "W";
        return ResultsApi.getInstance().loadEventStandings(getActivity(), "CU", gender, "G");
    }

    @Override
    public void onLoaderReset(Loader<LoaderResult<Object>> loader) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
