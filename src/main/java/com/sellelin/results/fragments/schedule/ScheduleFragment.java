/*
 * Schedule screen of main-menu item 1 on phones and, as ScheduleMenuFragment, the tablet schedule
 * pane. It lists the events of the day and hour range chosen in ScheduleCalendarFragment (the
 * schedule selection in AppPreferences), loaded as the games calendar and shown by
 * SportsListAdapter, whose favourite buttons mark or unmark an event in DbHelper's competition
 * table (onFavoriteChanged). The calendar button of the action bar calls showCalendar; reloadPending then
 * makes the next resume clear the old rows, so the list is loaded again for the new selection.
 * While shown it listens to ScheduleManager and loads its rows again on each change of the schedule.
 */
package com.sellelin.results.fragments.schedule;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import com.sellelin.results.R;
import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.EventSchedule;
import com.sellelin.results.entity.LabeledIndex;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.fragments.RefreshingFragment;
import com.sellelin.results.fragments.schedule.a.OnFavoriteListener;
import com.sellelin.results.fragments.schedule.a.SportsListAdapter;
import com.sellelin.results.util.AppPreferences;
import com.sellelin.results.util.ErrorHandler;
import com.sellelin.results.util.ScheduleManager;

public class ScheduleFragment extends RefreshingFragment implements View.OnClickListener, OnFavoriteListener {

	protected boolean reloadPending;

	private SportsListAdapter adapter;

	public ScheduleFragment() {
		super(R.layout.fragment_schedule);
	}

	public static ScheduleFragment newInstance(ActionBarInitData initData) {
		Bundle b = new Bundle();
		b.putParcelable("action_bar_init_data", initData);
		ScheduleFragment f = new ScheduleFragment();
		f.setArguments(b);
		return f;
	}

	protected void showCalendar() {
		replaceContentFragment(ScheduleCalendarFragment.newInstance(new ActionBarInitData(R.drawable.icon_calendar_selected,
				R.string.schedule_title_text, R.string.schedule_subtitle_text)), true);
		reloadPending = true;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		rootList = (ListView) getView().findViewById(R.id.rootList);
		adapter = new SportsListAdapter(getActivity(), this);
		rootList.setAdapter(adapter);
	}

	@Override
	public void onFavoriteChanged(ScheduleItem e) {
		e.isFavorite = !e.isFavorite;
		if (e.isFavorite) {
			DbHelper.getInstance(getActivity()).addCompetition(new LabeledIndex(e.odfCode));
		} else {
			DbHelper.getInstance(getActivity()).deleteCompetitionByCode(e.odfCode);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.icActionBarTabletCalendarMenuItemShow) {
			showCalendar();
		} else {
			super.onClick(v);
		}
	}

	@Override
	public Loader<LoaderResult<Object>> onCreateLoader(int id, Bundle args) {
		return ResultsApi.getInstance().loadGamesCalendar(getActivity(), AppPreferences.getScheduleSelection()[0]);
	}

	@Override
	public void onLoadFinished(Loader<LoaderResult<Object>> loader, LoaderResult<Object> result) {
		hideProgressBar();
		if (result.getError() != null) {
			ErrorHandler.showMessage(getActivity(), R.string.toast_connection_failed);
		} else if (result.getResult() instanceof EventSchedule) {
			adapter.setData((EventSchedule) result.getResult(), 0);
		}
	}

	@Override
	public void onResume() {
		if (reloadPending) {
			reloadPending = false;
			adapter.setData(null, 0);
		}
		super.onResume();
		setActionBarButtonListener(R.id.icActionBarTabletCalendarMenuItemShow, this);
		ScheduleManager.INSTANCE.addListener(this);
	}

	@Override
	public void onPause() {
		ScheduleManager.INSTANCE.removeListener(this);
		super.onPause();
	}
}
