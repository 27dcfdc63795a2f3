/*
 * Tablet photos screen. Its factories build it either from a prepared bundle or from action bar
 * data, and the AsBase variants return it typed as PhotosFragment. onCreateView inflates the
 * tablet photo layout and stores its empty-state view in the inherited emptyView.
 */
package com.sellelin.results.fragments.favorites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.fragments.PhotosFragment;

public class TabletPhotosFragment extends PhotosFragment
{
  public static TabletPhotosFragment fromArguments(Bundle args)
  {
    TabletPhotosFragment fragment = new TabletPhotosFragment();
    // The bundle is used as given, so it must already hold whatever PhotosFragment reads.
    fragment.setArguments(args);
    return fragment;
  }
  
  public static PhotosFragment fromArgumentsAsBase(Bundle args)
  {
    return fromArguments(args);
  }
  
  public static TabletPhotosFragment newTabletInstance(ActionBarInitData actionBarData)
  {
    TabletPhotosFragment fragment = new TabletPhotosFragment();
    Bundle args = new Bundle();
    args.putParcelable("action_bar_init_data", actionBarData);
    fragment.setArguments(args);
    return fragment;
  }
  
  public static PhotosFragment newInstanceAsBase(ActionBarInitData actionBarData)
  {
    return newTabletInstance(actionBarData);
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // attachToRoot is false, so container only supplies layout parameters and the framework
    // attaches the view.
    View view = inflater.inflate(R.layout.fragment_template_photos_tablet, container, false);
    
    emptyView = view.findViewById(R.id.emptyString);
    return view;
  }
}
