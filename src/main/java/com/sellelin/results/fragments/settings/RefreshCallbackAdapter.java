/*
 * Bridges the Refreshable callback to SettingsMenuFragment, so a settings detail screen can make
 * the menu reload its labels through refreshSettings.
 */
package com.sellelin.results.fragments.settings;

import com.sellelin.results.fragments.Refreshable;

class RefreshCallbackAdapter implements Refreshable {

    final SettingsMenuFragment fragment;

    RefreshCallbackAdapter(SettingsMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void refresh() {
        fragment.refreshSettings();
    }
}
