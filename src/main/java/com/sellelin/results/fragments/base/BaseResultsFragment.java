package com.sellelin.results.fragments.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sellelin.results.R;
import com.sellelin.results.entity.SportOtherEventBaseData;
import com.sellelin.results.fragments.SportTemplateFragment;

/**
 * Base of the event results screens of the individual sports: the competitors of one event in
 * rootList, under a header with the date, the event title and the sport's legend. Loading, refresh,
 * the tablet buttons and sharing come from SportTemplateFragment; subclasses fill the list in
 * buildContent and build their arguments with createArguments.
 */
public abstract class BaseResultsFragment extends SportTemplateFragment {

	public BaseResultsFragment() {
		super();
	}

	public BaseResultsFragment(int layout) {
		super(layout);
	}

	/**
	 * Puts the date, the event title and the legend above the competitor rows. Call it before the
	 * first adapter is set.
	 */
	protected void addLegend(ListView list, LayoutInflater inflater, SportOtherEventBaseData eventData, int legendLayout) {
		addLegend(list, inflater, eventData, legendLayout, false);
	}

	/**
	 * @param showStarredHint whether the legend's starred-result hint is shown
	 */
	protected void addLegend(ListView list, LayoutInflater inflater, SportOtherEventBaseData eventData, int legendLayout,
			boolean showStarredHint) {
		LinearLayout header = new LinearLayout(getActivity());
		header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		header.setOrientation(LinearLayout.VERTICAL);
		header.addView(createTitleDateView(inflater, eventData.getDate(), eventData.getStatus()));
		header.addView(createHeaderView(inflater, R.layout.title_item_sport_other_sub_type_page, eventData));
		if (legendLayout != 0) {
			View legend = inflater.inflate(legendLayout, null, false);
			View starredHint = legend.findViewById(R.id.legendStarredHint);
			if (starredHint != null) {
				starredHint.setVisibility(showStarredHint ? View.VISIBLE : View.GONE);
			}
			header.addView(legend);
		}
		list.addHeaderView(header, null, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (rootList == null) {
			rootList = (ListView) getView().findViewById(R.id.rootList);
		}
	}
}
