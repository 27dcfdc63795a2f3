package com.sellelin.results.fragments.base;

import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;

/**
 * The "Info" tab of a results screen: the static content (date, title, place) of the event, from
 * its item in the schedule.
 */
public class EventInfoFragment extends StaticContentFragment {

	public static EventInfoFragment newInstance(ActionBarInitData initData, SportTypeItem sportType, ScheduleItem event) {
		EventInfoFragment fragment = new EventInfoFragment();
		fragment.setArguments(StaticContentFragment.newInstance(initData, sportType, event).getArguments());
		return fragment;
	}
}
