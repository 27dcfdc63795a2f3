/*
 * Persists the time screen's settings when its save button is pressed. On a phone it then leaves
 * the screen; on a tablet it refreshes the caller through the callback and shows a confirmation.
 */
package com.sellelin.results.fragments.settings;

import android.view.View;

import com.sellelin.results.R;
import com.sellelin.results.util.AppPreferences;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.ErrorHandler;

class SaveSettingsClickListener implements View.OnClickListener {

  final TimeSettingsFragment outer;

  SaveSettingsClickListener(TimeSettingsFragment outer) {
    this.outer = outer;
  }

  @Override
  public void onClick(View v) {
    AppPreferences.saveSettings(outer.settings);
    if (!AppUtils.isTablet(outer.getActivity())) {
      outer.getActivity().onBackPressed();
    } else {
      outer.notifyCallback();
      ErrorHandler.showMessage(outer.getActivity(), R.string.settings_succ_saved);
    }
  }
}
