/*
 * Builds TabletNewsDetailFragment with action bar data in its arguments. newInstanceAsBase returns
 * the same object typed as NewsDetailFragment.
 */
package com.sellelin.results.fragments.favorites;

import android.os.Bundle;

import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.fragments.NewsDetailFragment;

public class TabletNewsDetailFragment extends NewsDetailFragment
{
  public static TabletNewsDetailFragment newTabletInstance(ActionBarInitData actionBarData)
  {
    TabletNewsDetailFragment fragment = new TabletNewsDetailFragment();
    Bundle args = new Bundle();
    // TabletNewsItemClickListener later adds "news_data" to this same arguments bundle.
    args.putParcelable("action_bar_init_data", actionBarData);
    fragment.setArguments(args);
    return fragment;
  }
  
  public static NewsDetailFragment newInstanceAsBase(ActionBarInitData actionBarData)
  {
    return newTabletInstance(actionBarData);
  }
}
