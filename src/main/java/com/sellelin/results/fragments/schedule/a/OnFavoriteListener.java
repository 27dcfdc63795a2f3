/*
 * Callback given to SportsListAdapter, told which ScheduleItem's favourite button was clicked.
 */
package com.sellelin.results.fragments.schedule.a;

import com.sellelin.results.entity.ScheduleItem;

public interface OnFavoriteListener {
	void onFavoriteChanged(ScheduleItem e);
}
