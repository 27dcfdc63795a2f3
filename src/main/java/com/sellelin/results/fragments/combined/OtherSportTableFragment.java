/*
 * Shows a schedule table for a sport on tablet layouts, with All/Now/Future time filter buttons,
 * and opens a TabletSportButtonsFragment for a chosen schedule item. The factory stores the sport
 * type and action bar data as arguments. onCreateView binds the inherited view fields, selects the
 * All filter, applies the action bar data and hides the date header. Clicks on the three buttons
 * go to the inherited listener, and applySelection turns the clicked id into a single selected
 * filter.
 */
package com.sellelin.results.fragments.combined;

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

public class OtherSportTableFragment extends CombinedSportFragment {

  /**
   * Set in onCreateView and then hidden there, so this table layout never shows the schedule date
   * header.
   */
  private View scheduleDateHeader;

  /**
   * Arguments use the keys "sport_type" and "action_bar_init_data"; onCreateView reads the second
   * one back by the same key, so the strings must stay in step.
   */
  public static OtherSportTableFragment newTableInstance(ActionBarInitData actionBarInitData,  SportTypeItem sportType)
  {
    OtherSportTableFragment fragment = new OtherSportTableFragment();
    Bundle args = new Bundle();
    args.putParcelable("sport_type", sportType);
    args.putParcelable("action_bar_init_data", actionBarInitData);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Same as newTableInstance, but typed as SportGamesFragment so callers can treat it like the
   * other sport fragments.
   */
  public static SportGamesFragment newFragment(ActionBarInitData actionBarInitData, SportTypeItem sportType)
  {
    return newTableInstance(actionBarInitData, sportType);
  }

  @Override
  protected Fragment createCompetitionFragment(ScheduleItem scheduleItem) {
    // Each chosen schedule item opens a tablet results fragment that shares this fragment's action
    // bar data and sport type.
    return TabletSportButtonsFragment.newTabletInstance(actionBarInitData, sportType, scheduleItem);
  }

  @Override
  protected void applySelection(int group, int id) {
    // Exactly one filter button ends up selected, for example btnNow gives (false, true, false);
    // an id outside the three buttons changes nothing.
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
  public void replaceContentFragment(Fragment fragment, boolean withBackStack) {
    // Swaps whatever is in frameTabletContent for the given fragment and commits at once.
    final FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.frameTabletContent, fragment);
    transaction.commit();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Passing false as attachToRoot lets the fragment manager attach the view to the container
    // itself.
    final View v = inflater.inflate(R.layout.fragment_other_sport_template_table, container, false);
    scheduleDateHeader = v.findViewById(R.id.scheduleDateHeader);
    scrollView = (ScrollView) v.findViewById(R.id.scroll);
    progressLayout = v.findViewById(R.id.progressBarLayout);
    filterButtonsLayout = v.findViewById(R.id.filterLayoutButtons);
    allButton = (Button) v.findViewById(R.id.btnAll);
    nowButton = (Button) v.findViewById(R.id.btnNow);
    futureButton = (Button) v.findViewById(R.id.btnFuture);

    allButton.setOnClickListener(this);
    nowButton.setOnClickListener(this);
    futureButton.setOnClickListener(this);

    // Each time the view is created the filter starts on All, whatever was selected before.
    setTimeFilterSelected(true, false, false);

    // Action bar data is applied only when the argument is present; otherwise the inherited
    // actionBarInitData field keeps its value.
    if (getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null) {
      actionBarInitData = getArguments().getParcelable("action_bar_init_data");
      applyActionBarData(actionBarInitData);
    }

    // Hidden once all the views are bound, so it is never visible in this layout.
    scheduleDateHeader.setVisibility(View.GONE);

    return v;
  }
}
