/*
 * Tests the favourites screen of main-menu item 0 against one events document that has three
 * events. Only two of those events, an ice hockey game and the Singles luge event, are stored as
 * favourite competitions before the screen opens. The tests then check which favourites each All,
 * Now and Future filter shows on phone and on tablet, that the News tab loads a NewsListFragment,
 * and that a changed document reaches the open screen on the schedule manager's next load.
 */
package com.sellelin.results.fragments.favorites;

import android.support.v4.app.Fragment;

import com.sellelin.results.AppRunner;
import com.sellelin.results.MainActivity;
import com.sellelin.results.R;
import com.sellelin.results.api.StandInResults;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.entity.LabeledIndex;
import com.sellelin.results.fragments.NewsListFragment;
import com.sellelin.results.util.ScheduleManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/*
 * Favourites of main-menu item 0: the events of the competition table, filtered All / Now / Future
 * by their state (phone and tablet), and the News tab.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesScreensTest {
    private final StandInResults server = new StandInResults();

    @Before
    public void setUp() throws Exception {
        server.start();
        // Every test starts with the same EVENTS document; the reload test replaces it later.
        server.put("eventunit", EVENTS);
    }

    @After
    public void tearDown() {
        ScheduleManager.INSTANCE.stop();
        // The singleton is both stopped and paused, so no schedule load from this test carries
        // over into the next one.
        ScheduleManager.INSTANCE.pause();
        server.stop();
    }

    /**
     * Only IHM001101 has a status (4), and it is the event the tests expect under Now. LGM001100
     * has no status and shows under Future. LGW001100 is never made a favourite, so Doubles must
     * never appear.
     */
    private static final String EVENTS = "[{\"events\":["
            + "{\"code\":\"IHM001101\",\"description\":\"USA - CAN\",\"start\":\"2014-02-21T19:00:00\",\"status\":4,\"countryHome\":\"USA\",\"countryAway\":\"CAN\"},"
            + "{\"code\":\"LGM001100\",\"description\":\"Singles\",\"start\":\"2014-02-08T18:30:00\"},"
            + "{\"code\":\"LGW001100\",\"description\":\"Doubles\",\"start\":\"2014-02-12T18:30:00\"}]}]";

    private static MainActivity openFavourites() throws Exception {
        MainActivity main = AppRunner.startMain();
        // The favourites are written to the database after the activity starts but before menu
        // item 0 opens, so the screen lists them when it first loads.
        DbHelper.getInstance(main).addCompetition(new LabeledIndex("IHM001101"));
        DbHelper.getInstance(main).addCompetition(new LabeledIndex("LGM001100"));
        AppRunner.openMenuItem(main, 0);
        return main;
    }

    private static String tap(MainActivity main, int id) throws InterruptedException {
        main.findViewById(id).performClick();
        // Gives the filter time to redraw before the texts are read.
        AppRunner.settle(main, 300);
        return AppRunner.texts(main);
    }

    @Test
    public void favouriteEventsFilteredAllNowFutureAndTheNewsTab() throws Exception {
        MainActivity main = openFavourites();

        String all = AppRunner.texts(main);
        assertTrue(all, all.contains("USA - CAN") && all.contains("Singles"));
        assertFalse(all, all.contains("Doubles"));
        String now = tap(main, R.id.btnNow);
        assertTrue(now.contains("USA - CAN") && !now.contains("Singles"));
        String future = tap(main, R.id.btnFuture);
        assertTrue(!future.contains("USA - CAN") && future.contains("Singles"));

        tap(main, R.id.btnNews);
        Fragment favourites = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The News tab puts its list into the favourites fragment's child manager under the tag
        // "tagInner".
        assertTrue(favourites.getChildFragmentManager().findFragmentByTag("tagInner") instanceof NewsListFragment);
    }

    @Test
    public void openFavouritesTakeTheRowsOfTheManagersNextLoad() throws Exception {
        MainActivity main = openFavourites();
        // The document is changed only after the screen is open, so "Singles final" can appear
        // only through a later schedule load.
        server.put("eventunit", EVENTS.replace("Singles", "Singles final"));
        assertTrue(AppRunner.waitForScheduleReload(main, "Singles final").contains("Singles final"));
    }

    @Test
    @Config(qualifiers = "sw720dp-land")
    public void tabletFavouriteCompetitionsFilteredNow() throws Exception {
        MainActivity main = openFavourites();

        String all = AppRunner.texts(main);
        assertTrue(all, all.contains("USA - CAN") && all.contains("Singles"));
        // The tablet layout has its own filter button ids.
        String now = tap(main, R.id.tabletBtnNow);
        assertTrue(now.contains("USA - CAN") && !now.contains("Singles"));
    }
}
