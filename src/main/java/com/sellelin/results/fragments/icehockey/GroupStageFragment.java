/*
 * Shows the ice hockey group stage standings. The loader requests event standings with the fixed
 * codes "IH" and "G" and a category chosen from filterMode, and the base class renders the result.
 * newInstance sets filterMode and groupIndex as plain fields and puts only the action bar data
 * into the arguments. Taps on a match, a team or the group menu item open statistics, team
 * statistics or group competitions fragments that receive the same filter and, for competitions,
 * the same group.
 */
package com.sellelin.results.fragments.icehockey;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;

public class GroupStageFragment extends BaseStandingsFragment {

    /**
     * filterMode and groupIndex are not in the arguments, so after recreation they come only from
     * the saved state restored in BaseStandingsFragment.onCreate.
     */
    public static GroupStageFragment newInstance(int filterMode, int groupIndex, ActionBarInitData actionBarInitData) {
        GroupStageFragment result = new GroupStageFragment();
        Bundle args = result.buildArguments(true, true);
        args.putParcelable("action_bar_init_data", actionBarInitData);
        result.setArguments(args);
        result.filterMode = filterMode;
        result.groupIndex = groupIndex;
        return result;
    }

    @Override
    public Loader<LoaderResult<Object>> onCreateLoader(int i, Bundle bundle) {
        // filter mode 1 selects the men's tournament, anything else the women's
        String category =
                filterMode == 1 ? "M" : "W";

        return ResultsApi.getInstance().loadEventStandings(getActivity(), "IH", category, "G");
    }


    /**
     * Adds the header as soon as the view exists, before data arrives; showGroupTables later
     * clears rootView and adds it again.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rootView.setBackgroundColor(Color.parseColor("#d8e5f0"));
        addHeaderView(layoutInflater, rootView, R.layout.title_description_item_sport_ice_hockey_competitions);
    }

    @Override
    protected void addHeaderView(LayoutInflater inflater, ViewGroup rootView, int resId) {
        View legendView = inflater.inflate(resId, null, false);
        TextView competitions;
        switch (filterMode) {
            case 1:
                competitions = (TextView) legendView.findViewById(R.id.textCompetitionsDescription);
                competitions.setText(getString(R.string.ice_hockey_menu_item_finals_title_groups_men));
                break;
            case 2:
                TextView textCompetitionsDescription = (TextView) legendView.findViewById(R.id.textCompetitionsDescription);
                textCompetitionsDescription.setText(getString(R.string.ice_hockey_menu_item_finals_title_groups_women));
                break;
        }
        View icPlace = legendView.findViewById(R.id.icPlace);
        icPlace.setVisibility(View.INVISIBLE);
        rootView.addView(legendView);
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
        logFlurryEvent("\u0425\u043e\u043a\u043a\u0435\u0439: \u0422\u0443\u0440\u043d\u0438\u0440\u043d\u0430\u044f \u0442\u0430\u0431\u043b\u0438\u0446\u0430. \u0413\u0440\u0443\u043f\u043f\u043e\u0432\u043e\u0439 \u044d\u0442\u0430\u043f");
    }

    @Override
    protected Fragment createCompetitionFragment() {
        return HockeyGroupCompetitionsFragment.newInstance(filterMode, groupIndex, actionBarInitData);
    }

    @Override
    protected Fragment createDetailFragment(boolean isTablet, ScheduleItem match) {
        Fragment content;
        if (isTablet) {
            content = HockeyStatisticsFragment.createFragment(new ActionBarInitData(R.drawable.ic_hockey, R.string.sport_ice_hockey, R.string.temp_news), sportType, match);
        } else {
            content = IceHockeyStatisticsFragment.newInstance(new ActionBarInitData(R.drawable.ic_hockey, R.string.sport_ice_hockey, R.string.temp_news), sportType, match);
        }
        return content;
    }

    @Override
    protected Fragment createTeamFragment(String team) {
        return HockeyTeamStatisticsFragment.newInstance(team, filterMode, actionBarInitData);
    }
}
