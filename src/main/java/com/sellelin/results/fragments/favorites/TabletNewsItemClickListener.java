/*
 * Opens the tapped news item as a detail fragment in frameTabletContent with a back stack entry,
 * reusing the list's action bar data.
 */
package com.sellelin.results.fragments.favorites;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.sellelin.results.R;

class TabletNewsItemClickListener implements AdapterView.OnItemClickListener
{
  final TabletNewsFragment tabletNewsFragment;
  
  TabletNewsItemClickListener(TabletNewsFragment paramTabletNewsFragment)
  {
    tabletNewsFragment = paramTabletNewsFragment;
  }
  
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Log.e("", "Clicked news item at position " + paramInt);
    Fragment localNewsDetailFragment = TabletNewsDetailFragment.newTabletInstance(tabletNewsFragment.actionBarInitData);
    // The position indexes newsData items directly. The item is added to the arguments bundle
    // created by newTabletInstance, before the fragment is shown.
    localNewsDetailFragment.getArguments().putParcelable("news_data", (Parcelable)tabletNewsFragment.newsData.getItems().get(paramInt));
    tabletNewsFragment.replaceFragmentOptionalBack(localNewsDetailFragment, R.id.frameTabletContent, true);
  }
}
