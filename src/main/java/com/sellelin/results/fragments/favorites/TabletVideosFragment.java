/*
 * Tablet videos screen. The factory puts action bar data into the arguments, and newInstanceAsBase
 * returns it typed as VideosFragment. onCreateView inflates the video layout and keeps its
 * empty-state view in the inherited emptyView.
 */
package com.sellelin.results.fragments.favorites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.fragments.VideosFragment;

public class TabletVideosFragment extends VideosFragment
{
  public static TabletVideosFragment newTabletInstance(ActionBarInitData actionBarData)
  {
    TabletVideosFragment localVideosFragment = new TabletVideosFragment();
    Bundle localBundle = new Bundle();
    localBundle.putParcelable("action_bar_init_data", actionBarData);
    localVideosFragment.setArguments(localBundle);
    return localVideosFragment;
  }
  
  public static VideosFragment newInstanceAsBase(ActionBarInitData actionBarData)
  {
    return newTabletInstance(actionBarData);
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // attachToRoot is false, so container only provides layout parameters.
    View localView = inflater.inflate(R.layout.fragment_template_video, container, false);
    emptyView = localView.findViewById(R.id.emptyString);
    return localView;
  }
}
