package com.sellelin.results.fragments.base;

import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.util.ScheduleManager;

/**
 * The "Info" tab of a results screen: the static content (date, title, place) of the event with
 * the given ODF code, from its item in the schedule.
 */
public class EventInfoFragment extends StaticContentFragment {

	public static EventInfoFragment newInstance(ActionBarInitData initData, SportTypeItem sportType, String eventCode) {
		EventInfoFragment fragment = new EventInfoFragment();
		fragment.setArguments(StaticContentFragment.newInstance(initData, sportType, ScheduleManager.INSTANCE.findEvent(eventCode)).getArguments());
		return fragment;
	}
}
