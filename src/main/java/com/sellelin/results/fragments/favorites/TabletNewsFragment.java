/*
 * Tablet news list. After the base set-up it installs a fresh NewsAdapter on R.id.listView with a
 * click listener that opens details in frameTabletContent. It then shows the progress bar and
 * starts loader 0 with this fragment as callbacks.
 */
package com.sellelin.results.fragments.favorites;

import android.os.Bundle;
import android.widget.ListView;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.fragments.NewsAdapter;
import com.sellelin.results.fragments.NewsListFragment;

public class TabletNewsFragment extends NewsListFragment
{
  public static TabletNewsFragment newTabletInstance(ActionBarInitData actionBarData)
  {
    TabletNewsFragment fragment = new TabletNewsFragment();
    Bundle args = new Bundle();
    args.putParcelable("action_bar_init_data", actionBarData);
    fragment.setArguments(args);
    return fragment;
  }
  
  public static NewsListFragment newInstanceAsBase(ActionBarInitData actionBarData)
  {
    return newTabletInstance(actionBarData);
  }
  
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    // Replaces whatever newsAdapter the base set-up assigned, so the list uses this new instance.
    newsAdapter = new NewsAdapter(this);
    ListView listBar = (ListView)getView().findViewById(R.id.listView);
    listBar.setAdapter(this.newsAdapter);
    listBar.setOnItemClickListener(new TabletNewsItemClickListener(this));
    showProgressBar();
    // initLoader reuses an existing loader with id 0 if there is one, rather than starting a new
    // load.
    getLoaderManager().initLoader(0, null, this);
  }
}
