/*
 * Forwards a detail fragment's refresh request to the tablet menu so its summary labels are
 * redrawn after a save.
 */
package com.sellelin.results.fragments.settings;

import com.sellelin.results.fragments.Refreshable;

class TabletMenuRefreshListener implements Refreshable {

  final TabletMenuFragment tabletMenu;

  TabletMenuRefreshListener(TabletMenuFragment tabletMenu) {
    this.tabletMenu = tabletMenu;
  }

  @Override
  public void refresh() {
    tabletMenu.refresh();
  }

}
