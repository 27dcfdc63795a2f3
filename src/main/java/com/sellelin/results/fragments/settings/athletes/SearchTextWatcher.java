/*
 * Searches the athletes of AthleteSelectDialog as the user types.
 */
package com.sellelin.results.fragments.settings.athletes;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
    final AthleteSelectDialog dialog;

    SearchTextWatcher(AthleteSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, including one that empties the field; afterTextChanged and
        // beforeTextChanged do nothing, so an emptied field gets no handling apart from this same
        // search call.
        dialog.performSearch();
    }
}
