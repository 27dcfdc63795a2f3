/*
 * Lets the user choose whether times are shown in the device's local zone or in Sochi time, and
 * shows the current clock for each. Clicking a choice highlights it and writes the time zone into
 * the in-memory settings; the save action hands off to SaveSettingsClickListener, which persists
 * them. The highlighted id is kept in instance state, but when the view is created the selection
 * is taken again from the settings. Settings come from the wizard activity when hosted there,
 * otherwise from the application instance, and the save menu appears only outside the wizard.
 */
package com.sellelin.results.fragments.settings;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.sellelin.results.R;
import com.sellelin.results.SettingsStepActivity;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.Settings;
import com.sellelin.results.entity.TimeZoneType;
import com.sellelin.results.fragments.BaseResultsFragment;
import com.sellelin.results.util.ActionBarButtons;

import java.util.Calendar;
import java.util.TimeZone;

public class TimeSettingsFragment extends BaseResultsFragment implements View.OnClickListener {

  private static final String TAG = TimeSettingsFragment.class.getSimpleName();

  private static final String LAST_SELECTION_KEY = "last_time_selection";

  private ActionBarInitData actionBarData;

  /**
   * Package-visible so SaveSettingsClickListener can persist it.
   */
  Settings settings;

  private View currentTimeView;

  private View sochiTimeView;

  private TextView currentHoursView;

  private TextView currentMinutesView;

  private TextView sochiHoursView;

  private TextView sochiMinutesView;

  /**
   * Id of the highlighted choice; it defaults to local time and is written out in
   * onSaveInstanceState.
   */
  private int selectedTimeId = R.id.settingsCurrentTime;

  /**
   * In the wizard it writes to the activity's settings, the same object onCreate stored in
   * settings, and logs the change; elsewhere it writes to the app-wide settings. Nothing is
   * persisted here.
   */
  private void saveTimeZone(TimeZoneType zone) {
    if (getActivity() instanceof SettingsStepActivity) {
      SettingsStepActivity settingsStepActivity = (SettingsStepActivity) getActivity();
      settingsStepActivity.getSettings().setTimeZone(zone);
      Log.d(TAG, "Time changed to " + zone.name());
    } else {
      settings.setTimeZone(zone);
    }
  }

  public static TimeSettingsFragment newInstance(ActionBarInitData actionData) {
    Bundle args = new Bundle();
    args.putParcelable("action_bar_init_data", actionData);
    TimeSettingsFragment fragment = new TimeSettingsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private void bindViews(View view) {
    currentTimeView = view.findViewById(R.id.settingsCurrentTime);
    currentTimeView.setOnClickListener(this);
    sochiTimeView = view.findViewById(R.id.settingsSochiTime);
    sochiTimeView.setOnClickListener(this);
    // Called once both choice views are found, since selectTimeView touches only those two; the
    // clock text views are bound afterwards.
    selectTimeView(selectedTimeId);

    currentHoursView = (TextView) view.findViewById(R.id.settignsCurrentTimeHours);
    currentMinutesView = (TextView) view.findViewById(R.id.settingsCurrentTimeMinutes);

    sochiHoursView = (TextView) view.findViewById(R.id.settignsSochiTimeHours);
    sochiMinutesView = (TextView) view.findViewById(R.id.settingsSochiTimeMinutes);
  }

  /**
   * An id other than the two choices is stored but leaves both highlights unchanged.
   */
  private void selectTimeView(int viewId) {
    selectedTimeId = viewId;
    switch (viewId) {
      case R.id.settingsCurrentTime: {
        setSelectedState(true, false);
        break;
      }
      case R.id.settingsSochiTime: {
        setSelectedState(false, true);
        break;
      }
      default:
        break;
    }
  }

  public static TimeSettingsFragment newInstance() {
    return new TimeSettingsFragment();
  }

  private void restoreSelection() {
    // Any other time zone value leaves selectedTimeId as it was, for example the value restored
    // from instance state.
    switch (settings.getTimeZone()) {
      case LOCAL_TIME_ZONE: {
        selectedTimeId = R.id.settingsCurrentTime;
        break;
      }
      case SOCHI_TIME_ZONE: {
        selectedTimeId = R.id.settingsSochiTime;
        break;
      }
      default:
        break;
    }
    selectTimeView(selectedTimeId);
  }

  private void updateClocks() {

    // The calendar starts in the device's default zone.
    Calendar myCalendar = Calendar.getInstance();

    // Pads single digits: hour 7 becomes "07", while 14 stays "14"; minutes below are padded the
    // same way.
    currentHoursView.setText(String.valueOf(myCalendar.get(Calendar.HOUR_OF_DAY) > 9 ? myCalendar.get(Calendar.HOUR_OF_DAY) : "0"
      + myCalendar.get(Calendar.HOUR_OF_DAY)));

    currentMinutesView.setText(":" + String.valueOf(myCalendar.get(Calendar.MINUTE) > 9 ? myCalendar.get(Calendar.MINUTE) : "0"
      + myCalendar.get(Calendar.MINUTE)));

    // Changing the zone recomputes the hour and minute for the same instant at a fixed +4 hour
    // offset; for example, 10:30 UTC reads 14:30.
    myCalendar.setTimeZone(TimeZone.getTimeZone("GMT+04:00"));

    sochiHoursView.setText(String.valueOf(myCalendar.get(Calendar.HOUR_OF_DAY) > 9 ? myCalendar.get(Calendar.HOUR_OF_DAY) : "0"
      + myCalendar.get(Calendar.HOUR_OF_DAY)));

    sochiMinutesView.setText(":"
      + String.valueOf(myCalendar.get(Calendar.MINUTE) > 9 ? myCalendar.get(Calendar.MINUTE) : "0"
        + myCalendar.get(Calendar.MINUTE)));

  }

  protected void setSelectedState(boolean current, boolean sochi) {
    currentTimeView.setSelected(current);
    sochiTimeView.setSelected(sochi);
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    // The highlight is updated before saving, and clicks on other views only change
    // selectedTimeId.
    selectTimeView(v.getId());
    switch (v.getId()) {
      // Текущее время
      case R.id.settingsCurrentTime: {
        saveTimeZone(TimeZoneType.LOCAL_TIME_ZONE);
        break;
      }
      // Сочи
      case R.id.settingsSochiTime: {
        saveTimeZone(TimeZoneType.SOCHI_TIME_ZONE);
        break;
      }
      default:
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The restored id is later overwritten by restoreSelection whenever the settings hold one of
    // the two known zones.
    if (savedInstanceState != null) {
      if (savedInstanceState.containsKey(LAST_SELECTION_KEY)) {
        selectedTimeId = savedInstanceState.getInt(LAST_SELECTION_KEY);
      }
    }

    if (getArguments() != null) {
      if (getArguments().containsKey("action_bar_init_data")) {
        actionBarData = (ActionBarInitData) getArguments().getParcelable("action_bar_init_data");
        applyActionBarData(actionBarData);
      }
    }

    if (getActivity() instanceof  SettingsStepActivity) {
      settings = ((SettingsStepActivity)getActivity()).getSettings();
      // Inside the wizard no options menu is added; outside it the save action is shown.
      setHasOptionsMenu(false);
    } else {
      settings = SochiApp.getInstance().getSettings();
      setHasOptionsMenu(true);
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_settings_time, null);
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    menu.clear();
    getMainActivity().getSupportMenuInflater().inflate(R.menu.menu_fragment_settings_menu_ok, menu);
    MenuItem menuItem = menu.findItem(R.id.menu_frt_settings_ok);
    menuItem.setActionView(ActionBarButtons.createActionButton(getActivity(),
                                                               R.string.settings_save_changs,
                                                               new SaveSettingsClickListener(this)));
  }

  @Override
  public void onResume() {
    super.onResume();
    updateActionBar();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(LAST_SELECTION_KEY, selectedTimeId);
  }

  @Override
  public void onStart() {
    super.onStart();
    logFlurryEvent("Настройка времени");
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Views are bound before updateClocks and restoreSelection use them; the clocks are filled in
    // once here and are not updated afterwards.
    bindViews(view);
    updateClocks();
    restoreSelection();
  }

}
