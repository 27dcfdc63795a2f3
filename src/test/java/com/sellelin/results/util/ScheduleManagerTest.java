/*
 * Loads schedule data through ScheduleManager from a local server and checks the sport schedule
 * built from it. setUp installs the database, starts the server and creates an activity before the
 * manager is started. The test then polls until the manager's shared entries field fills in.
 * tearDown stops the manager, clears those entries and stops the server, because INSTANCE outlives
 * each test.
 */
package com.sellelin.results.util;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.api.StandInResults;
import com.sellelin.results.entity.EventSchedule;
import com.sellelin.results.entity.ScheduleItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScheduleManagerTest {
    /**
     * Answers each request with the body stored under its key by put().
     */
    private final StandInResults server = new StandInResults();
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        StandInResults.installDatabase();
        server.start();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Stopping the manager first halts its work before the server goes away.
        ScheduleManager.INSTANCE.stop();
        ScheduleManager.INSTANCE.entries = null;
        server.stop();
    }

    /**
     * Polls at most 100 times with 50 ms sleeps, about five seconds. Each round idles the main
     * looper so work posted there runs. On timeout it returns quietly, and the assertions that
     * follow fail instead.
     */
    private void waitForSchedule() throws InterruptedException {
        for (int i = 0; i < 100 && ScheduleManager.INSTANCE.entries == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void eventUnitRequestFillsTheSportSchedule() throws Exception {
        // One hockey game and one luge event, so the hockey schedule should keep one of the two.
        server.put("eventunit", "[{\"events\":["
                + "{\"code\":\"IHM001101\",\"description\":\"USA - CAN\",\"start\":\"2014-02-21T19:00:00\",\"countryHome\":\"USA\",\"countryAway\":\"CAN\"},"
                + "{\"code\":\"LGM001100\",\"description\":\"Singles\",\"start\":\"2014-02-08T18:30:00\"}]}]");

        ScheduleManager.INSTANCE.start(activity);
        waitForSchedule();

        EventSchedule hockey = (EventSchedule) StandInResults.fetch(ResultsApi.getInstance().loadSportSchedule(activity, "IH")).getResult();
        assertNotNull(hockey);
        assertEquals(1, hockey.totalCount());
        ScheduleItem game = hockey.getUpcoming().get(0);
        assertEquals("IHM001101", game.odfCode);
        assertEquals("USA", game.homeCountry);
        // The hockey event has no score fields, and the expected home score is "--".
        assertEquals("--", game.homeScore);
    }
}
