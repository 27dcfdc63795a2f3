/*
 * Shows the ice hockey standings for one preliminary-round group on top of BaseStandingsFragment.
 * This class supplies the loader request, the header and the fragments to open for a game, a team
 * or the group's schedule. The group index is set directly by newInstance, restored from saved
 * state in onCreate, and passed back when switching to HockeyGroupStageFragment.
 */
package com.sellelin.results.fragments.hockey;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellelin.results.fragments.icehockey.HockeyStatisticsFragment;
import com.sellelin.results.fragments.icehockey.IceHockeyStatisticsFragment;
import com.sellelin.results.R;
import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.fragments.icehockey.BaseStandingsFragment;

public class HockeyTournamentTableFragment extends BaseStandingsFragment {

	public static HockeyTournamentTableFragment newInstance(int group, ActionBarInitData initData) {
		HockeyTournamentTableFragment fragment = new HockeyTournamentTableFragment();
		Bundle args = fragment.buildArguments(true, true);
		args.putParcelable("action_bar_init_data", initData);
		fragment.setArguments(args);
		// Like the group-stage fragment, the index is not put in the arguments; onCreate restores
		// it from saved state.
		fragment.groupIndex = group;
		return fragment;
	}

	@Override
	protected Fragment createDetailFragment(boolean withStats, ScheduleItem item) {
		// withStats picks the full statistics fragment; otherwise the simpler ice hockey
		// statistics fragment opens. Both get the same action bar data.
		if(withStats) {
			return HockeyStatisticsFragment.newStatisticsInstance(
					new ActionBarInitData(R.drawable.ic_hockey, R.string.sport_ice_hockey, R.string.temp_news),
					sportType, item);
		} else {
			return IceHockeyStatisticsFragment.newInstance(
					new ActionBarInitData(R.drawable.ic_hockey, R.string.sport_ice_hockey, R.string.temp_news),
					sportType, item);
		}
	}

	@Override
	protected void addHeaderView(LayoutInflater inflater, ViewGroup root, int itemLayoutId) {
		// Unlike the group-stage header, this always shows the preliminary-round title, since
		// standings exist only for groups.
		View header = inflater.inflate(itemLayoutId, null, false);
		((TextView)header.findViewById(R.id.textCompetitionsDescription))
				.setText(getString(R.string.ih_header_preliminary_round));
		View icPlace = header.findViewById(R.id.icPlace);
		// INVISIBLE keeps the icon's space so the header lines up with the table rows.
		icPlace.setVisibility(View.INVISIBLE);
		root.addView(header);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The header is appended to rootView after whatever the base class placed there during its
		// own onActivityCreated.
		rootView.setBackgroundColor(Color.parseColor("#d8e5f0"));
		addHeaderView(layoutInflater, rootView, R.layout.title_description_item_sport_ice_hockey_competitions);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState != null) {
			groupIndex = savedInstanceState.getInt(groupKey);
		}

		if((getArguments() != null) && (getArguments().getParcelable("action_bar_init_data") != null)) {
			ActionBarInitData initData = (ActionBarInitData)getArguments().getParcelable("action_bar_init_data");
			setActionBarIconRes(initData.getIconRes());
			setActionBarTitleRes(initData.getTitleRes());
		}
	}

	@Override
	public Loader<LoaderResult<Object>> onCreateLoader(int id, Bundle args) {
		// Requests ice hockey standings with fixed codes; group selection is left to the base
		// class through groupIndex.
		return ResultsApi.getInstance().loadEventStandings(getActivity(), "IH", "X", "G");
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Logs this screen's analytics event each time the fragment becomes visible.
		logFlurryEvent("\u0425\u043e\u043a\u043a\u0435\u0439: \u0422\u0443\u0440\u043d\u0438\u0440\u043d\u0430\u044f \u0442\u0430\u0431\u043b\u0438\u0446\u0430. \u0413\u0440\u0443\u043f\u043f\u043e\u0432\u043e\u0439 \u044d\u0442\u0430\u043f");
	}

	@Override
	protected Fragment createCompetitionFragment() {
		// Switching to the schedule keeps the same group and action bar data.
		return HockeyGroupStageFragment.newInstance(groupIndex, actionBarInitData);
	}

	@Override
	protected Fragment createTeamFragment(String team) {
		// Opens the team's statistics with 0 as the second argument.
		return IceHockeyTeamStatsFragment.newInstance(team, 0, actionBarInitData);
	}
}
