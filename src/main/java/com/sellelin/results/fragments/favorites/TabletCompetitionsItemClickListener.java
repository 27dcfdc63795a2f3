/*
 * Sends a tap on a tablet favourites row to TabletCompetitionsFragment.showCompetition, passing
 * true.
 */
package com.sellelin.results.fragments.favorites;

import android.view.View;
import android.widget.AdapterView;

import com.sellelin.results.R;
import com.sellelin.results.entity.ScheduleItem;

class TabletCompetitionsItemClickListener implements AdapterView.OnItemClickListener
{
  final TabletCompetitionsFragment competitionsFragment;
  
  TabletCompetitionsItemClickListener(TabletCompetitionsFragment paramTabletCompetitionsFragment)
  {
    competitionsFragment = paramTabletCompetitionsFragment;
  }
  
  public void onItemClick(AdapterView<?> paramAdapterView, View view, int paramInt, long paramLong)
  {
    // The ScheduleItem is read from the tag under R.integer.id_tag_data. A missing tag gives null,
    // and another type throws ClassCastException.
    ScheduleItem localScheduleItem = (ScheduleItem)view.getTag(R.integer.id_tag_data);
    competitionsFragment.showCompetition(localScheduleItem, true);
  }
}
