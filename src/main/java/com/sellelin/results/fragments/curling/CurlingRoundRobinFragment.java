/*
 * Round-robin variant of the curling results screen. Its loader requests round-robin data for the
 * position selected in SochiApp, and the same position picks the men's or women's tournament name.
 * Menu navigation goes to CurlingRoundRobinFragment2 for the current session. Tapped matches open
 * CurlingMenuFragment on tablets or CurlingStatisticsFragment on phones.
 */
package com.sellelin.results.fragments.curling;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;

import com.sellelin.results.fragments.curling2.CurlingMenuFragment;
import com.sellelin.results.fragments.curling2.CurlingStatisticsFragment;
import com.sellelin.results.R;
import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;

public class CurlingRoundRobinFragment extends CurlingResultsFragment {

    public static CurlingRoundRobinFragment newInstance(ActionBarInitData actionBarInitData, int tNumber) {
        CurlingRoundRobinFragment fragment = new CurlingRoundRobinFragment();

        Bundle args = fragment.buildArguments(true, true);
        args.putParcelable("action_bar_init_data", actionBarInitData);
        fragment.setArguments(args);
        // The session is put straight on the field rather than in args. An instance built without
        // this factory therefore falls back to session 1 in onActivityCreated.
        fragment.selectedTab =  tNumber;
        return fragment;
    }

    @Override
    protected Fragment createListFragment(ActionBarInitData actionBarInitData, int tNumber) {
        return CurlingRoundRobinFragment2.newInstance(actionBarInitData, tNumber);
    }

    @Override
    protected Fragment createDetailFragment(boolean isTablet, ActionBarInitData actionBarInitData, SportTypeItem sportType, ScheduleItem schedule) {
        // Tablets get the menu fragment that wraps the match; phones go straight to its
        // statistics.
        return isTablet
                ? CurlingMenuFragment.newMenuInstance(actionBarInitData, sportType, schedule) :
                CurlingStatisticsFragment.newInstance(actionBarInitData, sportType, schedule);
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
    public Loader<LoaderResult<Object>> onCreateLoader(int i, Bundle bundle) {
        // The selected position passed here is the same index that getTournamentName switches on.
        return ResultsApi.getInstance().loadCuRoundRobin(getActivity(), SochiApp.getInstance().getSelectedPosition());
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
    public void onStart() {
        super.onStart();

        // Logged on every start, so each return to the screen is recorded again.
        logFlurryEvent("Керлинг: Результаты");
    }

    @Override
    protected String getTournamentName(){
        String tournamentName = "";
        // Position 0 names the men's tour and 1 the women's. Any other position gives an empty
        // name, so the session header then begins with a comma.
        switch (SochiApp.getInstance().getSelectedPosition()) {
            case 0:
                tournamentName = getString(R.string.curling_robin_tour_men);
                break;

            case 1:
                tournamentName = getString(R.string.curling_robin_tour_women);
                break;
        }
        return tournamentName;
    }
}
