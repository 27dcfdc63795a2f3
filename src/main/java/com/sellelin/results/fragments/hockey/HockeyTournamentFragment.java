/*
 * Lists ice hockey games through the shared sport games base and opens a statistics screen for a
 * chosen schedule item. newInstance packs the action bar data and sport type into the arguments.
 * createCompetitionFragment passes the inherited actionBarInitData and sportType fields along with the
 * selected item. The options menu holds a tournament table entry that replaces the content with a
 * gender and group selection screen.
 */
package com.sellelin.results.fragments.hockey;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.sellelin.results.R;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.SportGamesFragment;
import com.sellelin.results.fragments.game.GenderGroupSelectionFragment;
import com.sellelin.results.fragments.icehockey.IceHockeyStatisticsFragment;

public class HockeyTournamentFragment extends SportGamesFragment {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    public static SportGamesFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportType) {
        HockeyTournamentFragment f = new HockeyTournamentFragment();
        Bundle args = new Bundle();
        args.putParcelable("action_bar_init_data", actionBarInitData);
        args.putParcelable("sport_type", sportType);
        f.setArguments(args);
        return f;
    }

    @Override
    protected Fragment createCompetitionFragment(ScheduleItem scheduleItem) {
        return IceHockeyStatisticsFragment.newInstance(actionBarInitData, sportType, scheduleItem);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_frt_sport_ice_hockey_title_tournament_table: {
                // Builds new action bar data with the hockey pictogram and title and -1 as its
                // third value, instead of reusing this fragment's data.
                ActionBarInitData actionBarInitData = new ActionBarInitData(R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey, -1);
                Fragment fragment = GenderGroupSelectionFragment.newInstance(actionBarInitData, true);
                replaceContentFragment(fragment, true);
                break;
            }
        }
        // Reached for every item, including after the replacement above, so the base class still
        // handles each selection.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Clearing first keeps items from earlier fragments out of the menu. When the condition
        // below fails, the menu stays empty.
        menu.clear();
        if (!SochiApp.isOnline()) {
            getMainActivity().getSupportMenuInflater().inflate(R.menu.menu_fragment_sport_ice_hockey, menu);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        logFlurryEvent("Хоккей");
    }
}
