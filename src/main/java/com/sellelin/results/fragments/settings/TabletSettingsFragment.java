/*
 * Hosts the tablet settings screen as two panes: the category menu and, at first, the language
 * page in the content frame. onCreate builds both fragments and commits them in one transaction,
 * and it links the language page's callback to the menu through SettingsRefreshListener. Beyond
 * that it inflates its layout, applies action bar data from its arguments and updates the action
 * bar on resume.
 */
package com.sellelin.results.fragments.settings;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.fragments.BaseResultsFragment;

/**
 * Фрагмент экрана настроек
 */
public class TabletSettingsFragment extends BaseResultsFragment {

  private ActionBarInitData actionBarData;

  public static TabletSettingsFragment newInstance(ActionBarInitData actionData) {
    TabletSettingsFragment fragment = new TabletSettingsFragment();

    Bundle args = new Bundle();
    args.putParcelable("action_bar_init_data", actionData);
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The action bar data is read before the language page is built because it is passed on to
    // that page; without arguments it stays null.
    if (getArguments() != null) {
      if (getArguments().containsKey("action_bar_init_data")) {
        actionBarData = (ActionBarInitData) getArguments().getParcelable("action_bar_init_data");
        applyActionBarData(actionBarData);
      }
    }
    TabletMenuFragment menuFragment = new TabletMenuFragment();
    SettingsLanguageFragment mainFragment = TabletSettingsLanguageFragment.newInstance(actionBarData);

    mainFragment.setCallback(new SettingsRefreshListener(this, menuFragment));

    // Uses the manager this fragment belongs to, not a child manager, so both panes are added to
    // that same manager.
    FragmentTransaction ft = getFragmentManager().beginTransaction();

    ft.replace(R.id.frameSettingsTabletMenu, menuFragment);
    ft.replace(R.id.frameTabletContent, mainFragment);
    ft.commit();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_tablet_settings, null);
  }

  @Override
  public void onResume() {
    super.onResume();
    updateActionBar();
  }

  @Override
  public void onStart() {
    super.onStart();
    logFlurryEvent("Настройки Планшет");
  }
}
