/*
 * Curling schedule list built on SportGamesFragment; this class supplies the statistics fragment
 * for a chosen match, the curling menu and the title. newInstance stores the action bar data and
 * the sport type under the keys "action_bar_init_data" and "sport_type". The menu offers a route
 * to the tournament table through GroupSelectionFragment.
 */
package com.sellelin.results.fragments.curling;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.sellelin.results.fragments.curling2.CurlingMenuFragment;
import com.sellelin.results.fragments.curling2.CurlingStatisticsFragment;
import com.sellelin.results.R;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.SportGamesFragment;
import com.sellelin.results.fragments.game.GroupSelectionFragment;

public class CurlingCompetitionsFragment extends SportGamesFragment
{

    public static SportGamesFragment newInstance(ActionBarInitData initData, SportTypeItem sportType)
    {
        SportGamesFragment fragment = new CurlingCompetitionsFragment();

        Bundle args = new Bundle();
        args.putParcelable("action_bar_init_data", initData);
        args.putParcelable("sport_type", sportType);
        fragment.setArguments(args);

        return fragment;
    }

    @Override protected Fragment createCompetitionFragment(ScheduleItem scheduleItem)
    {
        // Each selected match opens CurlingStatisticsFragment with the inherited action bar data
        // and sport type.
        return CurlingStatisticsFragment.newInstance(actionBarInitData, sportType, scheduleItem);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item)
    {

        switch (item.getItemId())
        {
            case R.id.menu_frt_sport_curling_title_tournament_table:
                // Opens group selection in the main content with back navigation, passing false as
                // its flag.
                replaceContentFragment(GroupSelectionFragment.newInstance(actionBarInitData, false), true);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override public void onPrepareOptionsMenu(Menu menu)
    {

        // The menu is cleared and refilled on every prepare, so no items from another fragment
        // remain.
        menu.clear();
        getMainActivity().getSupportMenuInflater().inflate(R.menu.menu_fragment_sport_curling, menu);

        // While SochiApp reports being online, the tournament table item is both hidden and
        // disabled, so it shows only when offline.
        if (SochiApp.isOnline())
            menu.findItem(R.id.menu_frt_sport_curling_title_tournament_table).setVisible(false).setEnabled(false);
    }

    @Override public void onStart()
    {

        super.onStart();
        setActionBarTitle("Керлинг");
    }
}
