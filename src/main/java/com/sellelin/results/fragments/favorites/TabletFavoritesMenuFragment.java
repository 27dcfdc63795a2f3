/*
 * Side menu of the tablet favourites screen. It lists up to four section titles, and a tap
 * replaces frameTabletContent with the matching competitions, news, photos or videos fragment
 * after clearing the back stack. When offline, only the competitions entry is listed. The host
 * TabletFavoritesFragment reads and sets selectedTab to carry the highlighted row across
 * recreation.
 */
package com.sellelin.results.fragments.favorites;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListView;

import com.sellelin.results.R;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.fragments.BaseResultsFragment;
import com.sellelin.results.fragments.tablet2.TabletMenuFragment;

public class TabletFavoritesMenuFragment extends TabletMenuFragment
{
  private static final int TAB_COMPETITION = 0;
  private static final int TAB_NEWS = 1;
  private static final int TAB_PHOTOS = 2;
  private static final int TAB_VIDEOS = 3;
  private static final int TAB_END = 4;
  /**
   * Holds one title per section, indexed by the TAB_ constants.
   */
  private static final int[] TAB_TITLES = new int[4];
  protected int selectedTab = 0;
  
  static
  {
    TAB_TITLES[TAB_COMPETITION] = R.string.fav_competition;
    TAB_TITLES[TAB_NEWS] = R.string.fav_news;
    TAB_TITLES[TAB_PHOTOS] = R.string.fav_photos;
    TAB_TITLES[TAB_VIDEOS] = R.string.fav_videos;
  }
  
  public TabletFavoritesMenuFragment() {}
  
  public TabletFavoritesMenuFragment(ActionBarInitData actionBarData)
  {
    super(actionBarData);
  }
  
  @Override
  protected void initMenuItems()
  {
    // Online gives 4 entries. Offline gives 1, so only TAB_TITLES[0], the competitions title, is
    // shown.
    this.menuItems = new String[SochiApp.isOnline() ? 4 : 1];
    for (int i = 0; i < this.menuItems.length; i++) {
      this.menuItems[i] = getString(TAB_TITLES[i]);
    }
  }
  
  @Override
  protected void highlightItem(int pos)
  {
    // The position is recorded even when it matches none of the cases and no fragment is built.
    this.selectedTab = pos;
    BaseResultsFragment fragment = null;
    switch (pos)
    {
    case 0: 
      fragment = TabletCompetitionsFragment.newInstance(new ActionBarInitData(R.drawable.header_btn_star_normal, R.string.favourites));
      break;
    case 1: 
      fragment = TabletNewsFragment.newTabletInstance(new ActionBarInitData(R.drawable.header_btn_star_normal, R.string.favourites));
      
      break;
    case 2: 
      fragment = TabletPhotosFragment.newTabletInstance(new ActionBarInitData(R.drawable.header_btn_star_normal, R.string.favourites));
      
      break;
    case 3: 
      fragment = TabletVideosFragment.newTabletInstance(new ActionBarInitData(R.drawable.header_btn_star_normal, R.string.favourites));
    }
    if (fragment != null)
    {
      FragmentManager fm = getFragmentManager();
      // Pops one entry at a time until the stack is empty, so the new section becomes the root
      // content.
      while (fm.getBackStackEntryCount() != 0) {
        fm.popBackStackImmediate();
      }
      replaceFragment(fragment, R.id.frameTabletContent);
    }
  }
  
  public int getSelectedTab()
  {
    return selectedTab;
  }
  
  public void setSelectedTab(int value)
  {
    selectedTab = value;
  }
  
  public void onListItemClick(ListView l, View v, int position, long id)
  {
    super.onListItemClick(l, v, position, id);
    highlightItem(position);
  }
  
  public void onResume()
  {
    super.onResume();
    // Pushes the stored tab into the menu adapter, so a restored selection shows as highlighted.
    menuAdapter.setSelectedIndex(selectedTab);
    menuAdapter.notifyDataSetChanged();
  }
}
