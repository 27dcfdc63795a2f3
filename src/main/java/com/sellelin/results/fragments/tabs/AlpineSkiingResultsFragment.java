/*
 * Results table for one alpine skiing event. buildContent compares the phase-plus-unit code of the
 * event's first course config with the codes derived from the event title. The resulting flag
 * controls the legend's starred hint and is also passed into the ResultsAdapter. Row clicks go to
 * AlpineSkiingItemClickListener, which opens competitor statistics.
 */
package com.sellelin.results.fragments.tabs;

import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;

import com.sellelin.results.R;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.EventEntry;
import com.sellelin.results.entity.SportAlpineSkiingCourseConfigItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.fragments.base.BaseResultsFragment;
import com.sellelin.results.fragments.base.ResultsAdapter;
import com.sellelin.results.util.ODFTools;

public class AlpineSkiingResultsFragment extends BaseResultsFragment {

	public AlpineSkiingResultsFragment() {
		super();
	}

	public AlpineSkiingResultsFragment(int layoutId) {
		super(layoutId);
	}

	public static BaseResultsFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportTypeItem,
			ScheduleItem scheduleItem) {
		AlpineSkiingResultsFragment fragment = new AlpineSkiingResultsFragment();
		fragment.setArguments(fragment.createArguments(actionBarInitData, sportTypeItem, scheduleItem));
		return fragment;
	}

	@Override
	protected void buildContent(LayoutInflater layoutInflater, EventEntry eventEntry) {
		// Stays true when the event has no course config items, which keeps the starred hint
		// hidden.
		boolean sameUnitAndPhase = true;
		SportAlpineSkiingCourseConfigItem[] items = (SportAlpineSkiingCourseConfigItem[]) eventEntry.getEventData().getItems();
		if (items != null && items.length > 0) {
			// The key is the first item's phase followed by its eventUnit. For phase "X" and unit
			// "Y" it is "XY", and it only matches when the title yields phase "X" and unit "Y".
			String txs = items[0].phase + items[0].eventUnit;
			String eventPhase = ODFTools.getEventPhaseCode(eventEntry.getEventData().getTitle());
			String eventUnit = ODFTools.getEventUnitCode(eventEntry.getEventData().getTitle());
			String eventPhaseUnit = eventPhase + eventUnit;
			sameUnitAndPhase = txs.contentEquals(eventPhaseUnit);
		}
		// The legend is only added while no adapter has been set, that is on the first build.
		// Later builds keep that legend, including the starred argument it was given the first
		// time.
		if (rootList.getAdapter() == null) {
			addLegend(rootList, layoutInflater, eventEntry.getEventData(), R.layout.legend_sport_alpine_skiing_results, !sameUnitAndPhase);
		}
		// Looked up on every build so the hint's visibility follows the latest flag even when the
		// legend was added earlier; the same view is also handed to the adapter.
		View legendStarredHint = rootList.findViewById(R.id.legendStarredHint);
		if (legendStarredHint != null) {
			legendStarredHint.setVisibility(sameUnitAndPhase ? View.GONE : View.VISIBLE);
		}
		// A new listener and adapter are set on every build, replacing the previous ones.
		rootList.setOnItemClickListener(new AlpineSkiingItemClickListener(this));
		rootList.setAdapter(new ResultsAdapter(
			getActivity(),
			eventEntry.getCompetitors(),
			eventEntry.getEventData().getStatus(),
			R.layout.list_item_sport_alpine_skiing_results_table,
			eventEntry.expanded,
			sameUnitAndPhase,
			legendStarredHint
		));
	}
	
	@Override
	public void onLoaderReset(Loader<LoaderResult<Object>> loaderResult) {
		// Resets the loader that the framework passes in.
		loaderResult.reset();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Logs a fixed event name each time the fragment starts.
		logFlurryEvent("\u0413\u043e\u0440\u043d\u044b\u0435 \u043b\u044b\u0436\u0438: \u0440\u0435\u0437\u0443\u043b\u044c\u0442\u0430\u0442\u044b");
	}
}
