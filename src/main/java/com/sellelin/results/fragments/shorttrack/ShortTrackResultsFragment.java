/*
 * Shows the results of one short track event as a list. buildContent adds the event legend,
 * attaches ResultItemClickListener for detail navigation, and fills the list through
 * ShortTrackResultsAdapter with the event's competitors, status and expanded flag. The row layout
 * depends on whether ODFTools treats the event title as a standard event.
 */
package com.sellelin.results.fragments.shorttrack;

import android.support.v4.content.Loader;
import android.view.LayoutInflater;

import com.sellelin.results.R;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.EventEntry;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.BaseResultsFragment;
import com.sellelin.results.util.ODFTools;

public class ShortTrackResultsFragment extends BaseResultsFragment {

	/**
	 * Arguments come from the inherited createArguments helper.
	 */
	public static BaseResultsFragment newInstance (ActionBarInitData actionBarInitData, SportTypeItem st, ScheduleItem competition) {
		ShortTrackResultsFragment f = new ShortTrackResultsFragment();
		f.setArguments(f.createArguments(actionBarInitData,
				st,
				competition));
		return f;
	}
	
	// Constructors
	
	public ShortTrackResultsFragment () {
		super ();
	}
	
	/**
	 * Passes the image resource id on to the base constructor.
	 */
	public ShortTrackResultsFragment (int imageResId) {
		super (imageResId);
	}
	
	@Override
	protected void buildContent (LayoutInflater inf, EventEntry eventEntry) {
		// The legend is added only while the list has no adapter yet, that is on the first build;
		// later builds skip addLegend.
		if (rootList.getAdapter () == null) {
			addLegend (rootList, inf, eventEntry.getEventData (), R.layout.legend_sport_short_track_results);
		}
		
		rootList.setOnItemClickListener(new ResultItemClickListener (this));
		// Standard events use the command row layout and all other events use the individual one.
		// For example, a title that isStandardEvent accepts gets
		// list_item_sport_short_track_sub_type_command.
		boolean isStandard = ODFTools.isStandardEvent (eventEntry.getEventData ().getTitle ());
		int layout = (isStandard ? R.layout.list_item_sport_short_track_sub_type_command
				: R.layout.list_item_sport_short_track_sub_type_individual);
		ShortTrackResultsAdapter ra = new ShortTrackResultsAdapter (getActivity (),
				eventEntry.getCompetitors (),
				eventEntry.getEventData ().getStatus (),
				layout, eventEntry.expanded);
		
		// A new adapter replaces the previous one on every build, together with a new click
		// listener.
		rootList.setAdapter (ra);
	}

	@Override
	public void onLoaderReset (Loader<LoaderResult<Object>> loader) {
		// Passes the reset on to the loader itself.
		loader.reset ();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		logFlurryEvent ("Шорт-трек: результаты");
	}
}
