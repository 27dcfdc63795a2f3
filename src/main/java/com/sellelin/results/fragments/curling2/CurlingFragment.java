/*
 * Curling schedule screen built on SportGamesFragment. A chosen competition opens
 * CurlingStatisticsFragment, and the options menu offers a tournament-table entry that swaps in
 * the gender group selection. The menu is rebuilt from scratch on every prepare, and a Flurry
 * event is logged on every start.
 */
package com.sellelin.results.fragments.curling2;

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

public class CurlingFragment extends SportGamesFragment {

    /**
     * Both values go into the argument bundle, so they come back when the system recreates the
     * fragment.
     */
    public static SportGamesFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportType) {
        CurlingFragment instance = new CurlingFragment();

        Bundle args = new Bundle();
        args.putParcelable("action_bar_init_data", actionBarInitData);
        args.putParcelable("sport_type", sportType);
        instance.setArguments(args);

        return instance;
    }

    @Override
    protected Fragment createCompetitionFragment(ScheduleItem event) {
        return CurlingStatisticsFragment.newInstance(actionBarInitData, sportType, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
        case R.id.menu_frt_sport_curling_title_tournament_table:
            replaceContentFragment(GenderGroupSelectionFragment.newInstance(actionBarInitData, false), true);
            break;
        default:
            break;
        }

        // The base handler runs for every item, the tournament-table one included, and its result
        // is what gets returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Clearing first keeps items from stacking up when the menu is prepared again. The curling
        // menu is inflated only when SochiApp.isOnline() returns false; otherwise the menu stays
        // empty.
        menu.clear();
        if (!SochiApp.isOnline()) {
            getMainActivity().getSupportMenuInflater().inflate(R.menu.menu_fragment_sport_curling, menu);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        logFlurryEvent("Керлинг");
    }
}
