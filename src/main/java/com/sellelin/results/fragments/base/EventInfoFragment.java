package com.sellelin.results.fragments.base;

import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.SportOtherEventBaseData;
import com.sellelin.results.entity.SportTypeItem;

/**
 * The "Info" tab of a results screen: the static content (date, title, place) of the event with
 * the given ODF code and status.
 */
public class EventInfoFragment extends StaticContentFragment {

	public static EventInfoFragment newInstance(ActionBarInitData initData, String eventCode, EventStatus status) {
		SportOtherEventBaseData event = new SportOtherEventBaseData((String) eventCode);
		event.setStatus(status);
		EventInfoFragment fragment = new EventInfoFragment();
		fragment.setArguments(fragment.createArguments(initData, (SportTypeItem) null, event));
		return fragment;
	}
}
