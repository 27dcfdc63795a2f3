/*
 * Shows curling round-robin results by reusing the CurlingResultsFragment flow with
 * curling-specific pieces plugged in. The list side is a CurlingEndsTableFragment for the selected
 * tab. The detail side is either the menu fragment or the plain statistics fragment, chosen by
 * showMenu. Data comes from one fixed round-robin request to ResultsApi, and every start reports
 * the screen to tracking.
 */
package com.sellelin.results.fragments.curling2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;

import com.sellelin.results.R;
import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.curling.CurlingResultsFragment;

/**
 * Use the {@link CurlingRoundRobinFragment#newInstance} factory method to
 * create an instance of this fragment.
 * 
 */
public class CurlingRoundRobinFragment extends CurlingResultsFragment {

 public static CurlingRoundRobinFragment newInstance(ActionBarInitData actionBarInitData, int positon) {
    CurlingRoundRobinFragment fragment = new CurlingRoundRobinFragment();
    // buildArguments(false) is the parent's helper; the action bar data is then added under the
    // same key the menu fragments read.
    Bundle args = fragment.buildArguments(false);
    args.putParcelable("action_bar_init_data", actionBarInitData);
    fragment.setArguments(args);
    // The tab position is set on the instance rather than in the arguments bundle, so a fragment
    // rebuilt by the framework through the no-argument constructor does not receive it.
    fragment.selectedTab = positon;
    return fragment;
  }

  public CurlingRoundRobinFragment() {}

  @Override
  protected Fragment createListFragment(ActionBarInitData actionBarInitData, int selectedTab) {
    return CurlingEndsTableFragment.newInstance(actionBarInitData, selectedTab);
  }

  @Override
  protected Fragment createDetailFragment(boolean showMenu, ActionBarInitData actionBarInitData, SportTypeItem sportType,
      ScheduleItem schedule) {
    // showMenu true gives the variant with the tab button row, and false gives the bare statistics
    // view; both get the same three values.
    return showMenu ? CurlingMenuFragment.newMenuInstance(actionBarInitData, sportType, schedule) : CurlingStatisticsFragment.newInstance(
        actionBarInitData, sportType, schedule);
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
  public Loader<LoaderResult<Object>> onCreateLoader(int id, Bundle args) {
    // The loader id and args are ignored, so every call builds the same round-robin request.
    return ResultsApi.getInstance().loadCuRoundRobin(getActivity(), 2);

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
    // Runs on every start, so each return to this screen is reported again.
    logFlurryEvent("Керлинг: Результаты");
  }
  @Override
  protected String getTournamentName() {
    return getString(R.string.curling_robin_tour);
  }
}
