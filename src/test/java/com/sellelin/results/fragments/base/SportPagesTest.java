package com.sellelin.results.fragments.base;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sellelin.results.AppRunner;
import com.sellelin.results.MainActivity;
import com.sellelin.results.R;
import com.sellelin.results.api.StandInResults;
import com.sellelin.results.fragments.luge.SportButtonsFragment;
import com.sellelin.results.fragments.luge.SportResultsFragment;
import com.sellelin.results.fragments.luge.SportStatisticsFragment;
import com.sellelin.results.fragments.luge.SportTitleFragment;
import com.sellelin.results.util.ScheduleManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.BindException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/*
 * The sport pages from main-menu item 3 on the stand-in's documents: the sport grid, a sport's
 * schedule list with its filter, the results screen of a tapped event and a tapped competitor's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class SportPagesTest {
    private final StandInResults server = new StandInResults();

    @Before
    public void serveLuge() throws Exception {
        for (int i = 0; ; i++) { // other test JVMs on this machine may hold the port for a moment
            try {
                server.start();
                break;
            } catch (BindException e) {
                if (i > 100) throw e;
                Thread.sleep(300);
            }
        }
        server.put("eventunit", "[{\"events\":[{\"code\":\"LGM001100\",\"description\":\"Singles\","
                + "\"start\":\"2014-02-08T18:30:00\",\"status\":11}]}]");
        server.put("results/LGM001100", "{\"status\":3,\"eventUnit\":{\"code\":\"LGM001100\",\"name\":\"Singles\",\"start\":\"2014-02-08T18:30:00\"},"
                + "\"competition\":{\"result\":{\"competitor\":[{\"code\":\"1001\",\"totalRank\":\"1\",\"countryCode\":\"GER\",\"bib\":\"7\","
                + "\"totalTime\":\"3:27.526\",\"person\":{\"name\":\"Felix\",\"odfCode\":\"1001\"}}]}}}");
    }

    @After
    public void tearDown() {
        ScheduleManager.INSTANCE.stop();
        server.stop();
    }

    private static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static ListView list(MainActivity main) {
        return (ListView) content(main).getView().findViewById(R.id.rootList);
    }

    private static void tap(MainActivity main, ListView list, View row, int position) throws InterruptedException {
        list.performItemClick(row, position, position);
        AppRunner.settle(main, 1500);
    }

    @Test
    public void sportGridLeadsToScheduleResultsAndCompetitor() throws Exception {
        MainActivity main = AppRunner.startMain();
        AppRunner.openMenuItem(main, 3);
        assertTrue(AppRunner.texts(main).contains(main.getString(R.string.luge)));

        tap(main, list(main), null, 7);
        assertTrue(content(main) instanceof SportTitleFragment);
        assertTrue(AppRunner.texts(main).contains("Singles"));
        ListView schedule = list(main);
        main.findViewById(R.id.btnNow).performClick(); // a finished event is not "now"
        assertEquals(0, schedule.getAdapter().getCount());
        main.findViewById(R.id.btnAll).performClick();
        assertEquals(1, schedule.getAdapter().getCount());

        tap(main, schedule, schedule.getChildAt(0), 0);
        assertTrue(content(main) instanceof SportResultsFragment);
        ListView results = list(main);
        for (int i = 0; i < 25 && results.getAdapter().getCount() < 2; i++) {
            AppRunner.settle(main, 200);
        }
        View row = results.getAdapter().getView(1, null, results); // row 0 is the date, title and legend
        assertEquals("Felix", ((TextView) row.findViewById(R.id.textName)).getText().toString());

        tap(main, results, row, 1);
        assertTrue(content(main) instanceof SportStatisticsFragment);
        assertTrue(AppRunner.texts(main).contains("3:27.526"));
    }

    @Test
    @Config(qualifiers = "sw720dp-land")
    public void tabletSportPageHasScheduleAndResultsPanesWithButtons() throws Exception {
        MainActivity main = AppRunner.startMain();
        AppRunner.openMenuItem(main, 3);
        tap(main, list(main), null, 7);
        assertTrue(content(main) instanceof TabletSportFragment);
        assertTrue(pane(main, R.id.frameTabletContent) instanceof SportAboutFragment);

        ListView schedule = (ListView) pane(main, R.id.frameSettingsTabletMenu).getView().findViewById(R.id.rootList);
        for (int i = 0; i < 25 && schedule.getAdapter().getCount() < 1; i++) {
            AppRunner.settle(main, 200);
        }
        tap(main, schedule, schedule.getAdapter().getView(0, null, schedule), 0);
        Fragment results = pane(main, R.id.frameTabletContent);
        assertTrue(String.valueOf(results), results instanceof SportButtonsFragment);
        for (int button : new int[] {R.id.btnInfo, R.id.btnPhotos, R.id.btnVideos, R.id.btnSportAbout, R.id.btnCompetition}) {
            results.getView().findViewById(button).performClick();
            AppRunner.settle(main, 300);
            assertTrue(results.getView().findViewById(button).isSelected());
        }
    }

    private static Fragment pane(MainActivity main, int id) {
        return main.getSupportFragmentManager().findFragmentById(id);
    }
}
