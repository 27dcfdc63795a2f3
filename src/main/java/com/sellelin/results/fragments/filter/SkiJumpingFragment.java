/*
 * Entry fragment for the ski jumping sport. It stores the action bar data and sport type in its
 * arguments. Through createCompetitionFragment, it supplies a SkiJumpingResultsFragment for each
 * schedule item the base games fragment asks for.
 */
package com.sellelin.results.fragments.filter;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.SportGamesFragment;

public class SkiJumpingFragment extends SportGamesFragment {

	public static SportGamesFragment newInstance(final ActionBarInitData actionBarInitData, final SportTypeItem sportTypeItem) {
		final SkiJumpingFragment fragment = new SkiJumpingFragment();
		final Bundle arguments = new Bundle();
        arguments.putParcelable("action_bar_init_data", actionBarInitData);
        arguments.putParcelable("sport_type", sportTypeItem);
        fragment.setArguments(arguments);
		return fragment;
	}

    @Override
    protected Fragment createCompetitionFragment(final ScheduleItem scheduleItem) {
        // Reuses this fragment's action bar data and sport type, so each competition screen shares
        // them.
        return SkiJumpingResultsFragment.newInstance(actionBarInitData, sportType, scheduleItem);
    }

    @Override
    public void onStart() {
        super.onStart();

        logFlurryEvent("\u041f\u0440\u044b\u0436\u043a\u0438 \u0441 \u0442\u0440\u0430\u043c\u043f\u043b\u0438\u043d\u0430");
    }
}
