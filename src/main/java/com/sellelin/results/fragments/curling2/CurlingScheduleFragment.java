/*
 * Lists curling matches as a schedule with all/now/future filter buttons, built on
 * CurlingFragment's schedule handling. onCreateView inflates the shared other-sport table layout
 * and binds the filter buttons to this fragment with "all" selected. It then applies action bar
 * data from the arguments and hides the date header. Tapping a match opens the curling menu
 * fragment, and showFragment always swaps the tablet content frame without a back-stack entry.
 */
package com.sellelin.results.fragments.curling2;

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

public class CurlingScheduleFragment extends CurlingFragment {

  public static CurlingScheduleFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportType) {
    CurlingScheduleFragment fragment = new CurlingScheduleFragment();
    Bundle args = new Bundle();
    // Stored in the arguments rather than in fields, so both values survive recreation through the
    // no-argument constructor.
    args.putParcelable("sport_type", sportType);
    args.putParcelable("action_bar_init_data", actionBarInitData);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Same as newInstance, typed as the SportGamesFragment parent for callers that only know that
   * type.
   */
  public static SportGamesFragment newScheduleInstance(ActionBarInitData actionBarInitData, SportTypeItem sportType) {
    return newInstance(actionBarInitData, sportType);
  }

  public CurlingScheduleFragment() {}

  @Override
  protected Fragment createCompetitionFragment(ScheduleItem schedule) {
    // actionBarInitData and sportType are the inherited fields, so the match screen reuses this
    // list's action bar data and sport.
    return CurlingMenuFragment.newMenuInstance(actionBarInitData, sportType, schedule);
  }

  @Override
  protected void applySelection(int filter, int id) {
    // Only the view id decides the highlighted button, and the filter value is not read here;
    // unknown ids leave the selection as it is.
    switch (id) {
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
    // addToBackStack is ignored: the replacement is committed without a back-stack entry, so Back
    // does not return to the earlier content of frameTabletContent. The fragment must be attached,
    // since getActivity() is dereferenced.
    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
    ft.replace(R.id.frameTabletContent, fragment);
    ft.commit();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_other_sport_template_table, container, false);
    View dateHeaderLayout = v.findViewById(R.id.scheduleDateHeader);
    scrollView = (ScrollView) v.findViewById(R.id.scroll);
    progressLayout = v.findViewById(R.id.progressBarLayout);
    filterButtonsLayout = v.findViewById(R.id.filterLayoutButtons);

    allButton = (Button) v.findViewById(R.id.btnAll);
    nowButton = (Button) v.findViewById(R.id.btnNow);
    futureButton = (Button) v.findViewById(R.id.btnFuture);

    allButton.setOnClickListener(this);
    nowButton.setOnClickListener(this);
    futureButton.setOnClickListener(this);

    // Starts with "all" highlighted regardless of any saved state.
    setTimeFilterSelected(true, false, false);

    if (getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null) {
      actionBarInitData = getArguments().getParcelable("action_bar_init_data");
      applyActionBarData(actionBarInitData);
    }


    // The date header from the shared layout is always hidden for this list.
    dateHeaderLayout.setVisibility(View.GONE);

    return v;
  }
  @Override
  protected boolean isShareEnabled() {
    return false;
  }
}
