/*
 * Lists cross-country results for one schedule item and sends clicks on a result row to the
 * matching competitor detail. buildContent classifies the event from its title code, adds a legend
 * the first time only, sets a click listener that knows which detail screen to open, and sets a
 * new adapter whose row layout depends on whether the event is a team event. Arguments come from
 * the inherited createArguments.
 */
package com.sellelin.results.fragments.tablet;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;

import com.sellelin.results.R;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.EventEntry;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.BaseResultsFragment;
import com.sellelin.results.fragments.base.ResultsAdapter;
import com.sellelin.results.util.ODFTools;

public class CrossCountryResultsFragment extends BaseResultsFragment {

  /**
   * A public no-argument constructor lets the framework recreate the fragment from its arguments.
   */
  public CrossCountryResultsFragment() {
  }

  public CrossCountryResultsFragment(int scrollViewId) {
    super(scrollViewId);
  }
  
  public static BaseResultsFragment newInstance(
      ActionBarInitData actionBarInitData,
      SportTypeItem sportType,
      ScheduleItem scheduleItem)
  {
    CrossCountryResultsFragment fragment = new CrossCountryResultsFragment();
    Bundle args = fragment.createArguments(actionBarInitData, sportType, scheduleItem);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void buildContent(LayoutInflater inflater, EventEntry eventEntry) {
    final String eventCode = ODFTools.getEventCode(eventEntry.getEventData().getTitle());
    final boolean massStartSprint = eventCode.contentEquals("461");
    final boolean isRelay = !massStartSprint && ODFTools.isStandardEvent(eventEntry.getEventData().getTitle());
    // A null adapter means this is the first build, so the legend is added only once however many
    // times content is rebuilt.
    if (rootList.getAdapter() == null) {
      addLegend(rootList, inflater, eventEntry.getEventData(), R.layout.legend_sport_cross_country_results);
    }
    // A new listener is set on each build so the relay and sprint flags match the current event.
    rootList.setOnItemClickListener(new ResultItemClickListener(this, isRelay, massStartSprint));
    boolean isCommanedEvent = ODFTools.isStandardEvent(eventEntry.getEventData().getTitle());
    rootList.setAdapter(
        new ResultsAdapter(
            getActivity(),
            eventEntry.getCompetitors(),
            eventEntry.getEventData().getStatus(),
            isCommanedEvent
                ? R.layout.list_item_sport_cross_country_command_results_table
                : R.layout.list_item_sport_cross_country_individual_results_table,
            eventEntry.expanded));
  }

  @Override
  public void onLoaderReset(Loader<LoaderResult<Object>> loader) {
    // Resets the loader that the framework passes in when the loader is reset.
    loader.reset();
  }

  @Override
  public void onStart() {
    super.onStart();
    logFlurryEvent("\u041b\u044b\u0436\u043d\u044b\u0435 \u0433\u043e\u043d\u043a\u0438: \u0440\u0435\u0437\u0443\u043b\u044c\u0442\u0430\u0442\u044b");
  }
}
