/*
 * Lets a detail settings fragment ask the tablet menu to redraw its summary labels by forwarding
 * refresh straight to the menu.
 */
package com.sellelin.results.fragments.settings;

import com.sellelin.results.fragments.Refreshable;

class SettingsRefreshListener implements Refreshable {

  final TabletSettingsFragment parent;
  final private TabletMenuFragment tabletMenu;

  SettingsRefreshListener(TabletSettingsFragment parent, TabletMenuFragment tabletMenu) {
    this.parent = parent;
    this.tabletMenu = tabletMenu;
  }

  @Override
  public void refresh() {
    tabletMenu.refresh();
  }

}
