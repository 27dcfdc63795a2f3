/*
 * Shows the tablet settings menu, a column of category rows with summaries of current values, and
 * opens the matching detail fragment in the content frame. Clicking a row highlights it, builds
 * the detail with shared action bar data, and attaches a listener so the detail can call refresh
 * after a save. The summaries are read from the app-wide settings and from the database's favorite
 * athlete count. Views must be bound and the database helper set before refresh runs, and
 * onViewCreated keeps that order.
 */
package com.sellelin.results.fragments.settings;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.CountryCode;
import com.sellelin.results.entity.Language;
import com.sellelin.results.entity.Settings;
import com.sellelin.results.entity.TimeZoneType;
import com.sellelin.results.fragments.BaseResultsFragment;
import com.sellelin.results.util.AppUtils;

/**
 * Меню настроек
 */
public class TabletMenuFragment extends BaseResultsFragment implements View.OnClickListener {

  private ImageView flagView;

  private TextView languageView;

  private TextView countryView;

  private TextView timeView;

  private TextView sportsView;

  private TextView athletesView;

  private DbHelper dbHelper;

  /**
   * Row ids that updateSelection walks to restyle every row; a row left out of this array keeps
   * its old margin and last-child visibility.
   */
  private final int[] menuItemIds = { R.id.settingsTabletLanguage,
    R.id.settingsTabletCountry,
    R.id.settingsTabletTheTime,
    R.id.settingsTabletNotitfiation,
    R.id.settingsTabletSocial,
    R.id.settingsTabletSports,
    R.id.settingsTabletAthletes};


  /**
   * Any time zone value other than the two handled ones falls back to the local-time label.
   */
  private String timeZoneLabel(TimeZoneType tz) {
    String label;
    switch (tz) {
      case LOCAL_TIME_ZONE: {
        label = getString(R.string.settings_current_time_zone_text);
        break;
      }
      case SOCHI_TIME_ZONE: {
        label = getString(R.string.settings_sochi_time_zone_text);
        break;
      }
      default:
        label = getString(R.string.settings_current_time_zone_text);
        break;
    }
    return label;
  }

  /**
   * A language without its own case is shown with the Russian label.
   */
  private String languageLabel(Language lang) {
    String label;
    switch (lang) {
      case RU: {
        label = getString(R.string.settings_language_ru);
        break;
      }
      case EN: {
        label = getString(R.string.settings_language_en);
        break;
      }
      case FR: {
        label = getString(R.string.settings_language_fr);
        break;
      }
      default:
        label = getString(R.string.settings_language_ru);
        break;
    }
    return label;
  }

  private void bindViews(View mainView) {
    languageView = (TextView) mainView.findViewById(R.id.settingsTabletLanguageSelection);
    countryView = (TextView) mainView.findViewById(R.id.settingsTabletCountrySelection);
    flagView = (ImageView) mainView.findViewById(R.id.settingsTabletCountryFlag);
    timeView = (TextView) mainView.findViewById(R.id.settingsTabletTheTimeSelection);
    sportsView = (TextView) mainView.findViewById(R.id.settingsTabletSportsSelection);
    athletesView = (TextView) mainView.findViewById(R.id.settingsTabletAthletesSelection);
  }

  /**
   * Each row is marked selected only when its id equals the clicked id, so at most one row is
   * highlighted.
   */
  private void updateSelection(View clickedView) {
    View view = getView();
    int id = clickedView.getId();
    view.findViewById(R.id.settingsTabletLanguage).setSelected(id == R.id.settingsTabletLanguage);
    view.findViewById(R.id.settingsTabletCountry).setSelected(id == R.id.settingsTabletCountry);
    view.findViewById(R.id.settingsTabletTheTime).setSelected(id == R.id.settingsTabletTheTime);
    view.findViewById(R.id.settingsTabletNotitfiation).setSelected(id == R.id.settingsTabletNotitfiation);
    view.findViewById(R.id.settingsTabletSocial).setSelected(id == R.id.settingsTabletSocial);
    view.findViewById(R.id.settingsTabletSports).setSelected(id == R.id.settingsTabletSports);
    view.findViewById(R.id.settingsTabletAthletes).setSelected(id == R.id.settingsTabletAthletes);

    // Rows that are not selected get a 1 dp right margin and a visible last child; the selected
    // row gets no margin and an invisible last child.
    for (int i = 0, n = menuItemIds.length; i < n; i++) {
      View item = view.findViewById(menuItemIds[i]);
      LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) item.getLayoutParams();
      // A row may have no layout params yet, so a match-parent by wrap-content set is created in
      // that case.
      if (lp == null) {
        lp = new android.widget.LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      }

      if (id != menuItemIds[i]) {
        int px = AppUtils.dpToPixels(getActivity(), 1);
        lp.setMargins(0, 0, px, 0);
        ((ViewGroup) item).getChildAt(((ViewGroup) item).getChildCount() - 1).setVisibility(View.VISIBLE);
      } else {
        lp.setMargins(0, 0, 0, 0);
        ((ViewGroup) item).getChildAt(((ViewGroup) item).getChildCount() - 1).setVisibility(View.INVISIBLE);
      }
      // Assigning the params again requests a new layout so the margin change takes effect.
      item.setLayoutParams(lp);
    }
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    updateSelection(v);

    // Every detail fragment receives the same icon, title and subtitle.
    ActionBarInitData initData = new ActionBarInitData(R.drawable.icon_settings_selected,
                                                       R.string.settings_action_bar_title,
                                                       R.string.settings_action_bar_subtitle);
    BaseResultsFragment fragment = null;
    switch (v.getId()) {
      case R.id.settingsTabletLanguage: {
        fragment = TabletSettingsLanguageFragment.newInstance(initData);
        break;
      }
      case R.id.settingsTabletCountry: {
        fragment = SettingsCountryTabletFragment.newInstance(initData);
        break;
      }
      case R.id.settingsTabletTheTime: {
        fragment = SettingsTimeFragment.newInstance(initData);
        break;
      }
      case R.id.settingsTabletSports: {
        fragment = TabletSportsSettingsFragment.newInstance(initData);
        break;
      }
      case R.id.settingsTabletAthletes: {
        fragment = AthleteSelectFragment.newInstance(initData);
        break;
      }
      case R.id.settingsTabletNotitfiation: {
        fragment = TabletNotificationSettingsFragment.newInstance(initData);
        break;
      }
      case R.id.settingsTabletSocial: {
        fragment = SocialsTabletFragment.newInstance(initData);
        break;
      }
      default:
        break;
    }

    if (fragment != null) {
      // The callback is a TabletMenuRefreshListener, so a detail can make this menu re-read its
      // summaries after saving.
      fragment.setCallback(new TabletMenuRefreshListener(this));
      FragmentManager fm = getFragmentManager();
      // Pops the whole back stack first, so fragments pushed from the previous detail, such as an
      // athlete list, are gone before the new detail replaces the content frame.
      while (fm.getBackStackEntryCount() != 0) {
        fm.popBackStackImmediate();
      }
      replaceFragment(fragment, R.id.frameTabletContent);
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_tablet_menu_settings, null);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    dbHelper = DbHelper.getInstance(getActivity());

    bindViews(view);
    // refresh needs dbHelper and the bound views, so it runs after both are set.
    refresh();

    view.findViewById(R.id.settingsTabletLanguage).setOnClickListener(this);
    view.findViewById(R.id.settingsTabletCountry).setOnClickListener(this);
    view.findViewById(R.id.settingsTabletTheTime).setOnClickListener(this);
    view.findViewById(R.id.settingsTabletNotitfiation).setOnClickListener(this);

    view.findViewById(R.id.settingsTabletSocial).setOnClickListener(this);
    view.findViewById(R.id.settingsTabletSports).setOnClickListener(this);
    view.findViewById(R.id.settingsTabletAthletes).setOnClickListener(this);
    // Starts with the language row highlighted, matching the language page that
    // TabletSettingsFragment places in the content frame.
    updateSelection(view.findViewById(R.id.settingsTabletLanguage));
  }

  /**
   * Reads the app-wide settings on every call instead of caching them, so it reflects whatever a
   * detail fragment has just saved.
   */
  void refresh() {
    Settings settings = SochiApp.getInstance().getSettings();
    languageView.setText(languageLabel(settings.getLanguage()));
    // Picks the flag by setting the image level to the country's index in CountryCode.
    flagView.setImageLevel(CountryCode.indexOf(settings.getCountry()));
    countryView.setText(settings.getCountry().toString());
    timeView.setText(timeZoneLabel(settings.getTimeZone()));

    int nSports = settings.getSportCount();
    // Zero shows a blank label instead of "0"; for example, 3 chosen sports shows "3".
    if (nSports != 0) {
      sportsView.setText(String.valueOf(nSports));
    } else {
      sportsView.setText("");
    }

    // Favorites are counted in the database, not taken from the settings object.
    int nAthletes = dbHelper.getFavAthleteCount();
    if (nAthletes != 0) {
      athletesView.setText(String.valueOf(nAthletes));
    } else {
      athletesView.setText("");
    }
  }

}
