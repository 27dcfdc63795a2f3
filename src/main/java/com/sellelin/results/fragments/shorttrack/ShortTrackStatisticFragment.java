/*
 * Builds the detail view for one short track competitor. fillHeader clears rootView and adds, in
 * order, the date title, the event row, an athlete row for individual events, a result row, and
 * for team events the player rows from the competitor's composition array. Two flags worked out
 * from the event title at the start of fillHeader decide the layout. addResultRow reads those
 * flags, so they must be set before it runs.
 */
package com.sellelin.results.fragments.shorttrack;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.entity.SportOtherEventBaseData;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.CompetitorDetailFragment;
import com.sellelin.results.util.ODFTools;
import com.sellelin.results.util.PhaseType;

public class ShortTrackStatisticFragment extends CompetitorDetailFragment {

	private boolean isTeamEvent;
	private boolean isNotFinal;
	
	/**
	 * Fills in the heat title and start order, then chooses the rank display. Team events show
	 * subtitle. Individual events that are not finals show tag, with the first rank field made
	 * invisible. Individual finals remove both rank fields and both dividers.
	 */
	private void addResultRow (LayoutInflater ite, ViewGroup parent, int layoutId,
			SportOtherCompetitorData obj) {
		View child = ite.inflate (layoutId, null, false);
		
		((TextView)child.findViewById (R.id.textHeatTitle)).setText (obj.comment);
		((TextView)child.findViewById (R.id.textStartOrder)).setText (obj.title);
		
		if (isTeamEvent) {
			((TextView)child.findViewById (R.id.textRank)).setText (obj.subtitle);
		} else if (isNotFinal) {
			child.findViewById (R.id.rankField1).setVisibility (View.INVISIBLE);
			((TextView)child.findViewById (R.id.textRank)).setText (obj.tag);
		} else {
			child.findViewById (R.id.rankField1).setVisibility (View.GONE);
			child.findViewById (R.id.rankField2).setVisibility (View.GONE);
			child.findViewById (R.id.rankDivider1).setVisibility (View.GONE);
			child.findViewById (R.id.rankDivider2).setVisibility (View.GONE);
		}
		parent.addView (child);
	}
	
	/**
	 * Arguments come from the inherited buildArguments helper.
	 */
	public static CompetitorDetailFragment newInstance (ActionBarInitData actionBarInitData, SportTypeItem st,
			SportOtherEventBaseData event, SportOtherCompetitorData competitor, boolean showDetails) {
		ShortTrackStatisticFragment f = new ShortTrackStatisticFragment();
		f.setArguments (f.buildArguments (actionBarInitData, st, event, competitor, showDetails));
		return f;
	}
	
	@Override
protected void fillHeader (LayoutInflater ite, ViewGroup content,
			SportOtherEventBaseData event,
			SportOtherCompetitorData competitor) {
		// An event that isStandardEvent accepts is treated as a team event; any phase other than
		// FINALS counts as not final.
		isTeamEvent = ODFTools.isStandardEvent (event.getTitle ());
		isNotFinal = ODFTools.getEventPhase (event.getTitle ()) != PhaseType.FINALS;
		// Clearing rootView first stops repeated calls from stacking up old rows.
		rootView.removeAllViews();
rootView.addView(createTitleDateView(layoutInflater,
				event.getDate(),
				event.getStatus()));
		View root = createEventRow (ite, content, R.layout.title_item_sport_other_sub_type_info_statistic,
				event, competitor);
		// Team events hide the bib number and have no athlete row.
		if (isTeamEvent) {
			root.findViewById (R.id.textBib).setVisibility (View.GONE);
		}
		if (!isTeamEvent) {
			createAthleteRow (ite, content, competitor.athlete);
		}
		addResultRow (ite, content, R.layout.list_item_sport_short_track_sub_type_info_statistic_table,
				competitor);
		if (isTeamEvent) {
			// optJSONArray returns null when composition is missing or is not an array.
			addPlayerRows (ite, content, competitor.details.optJSONArray ("composition"));
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		logFlurryEvent ("Шорт-трек: результаты. личный зачет");
	}
}
