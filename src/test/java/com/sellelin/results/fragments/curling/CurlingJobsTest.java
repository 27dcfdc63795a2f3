package com.sellelin.results.fragments.curling;

import android.support.v4.app.Fragment;

import com.sellelin.results.AppRunner;
import com.sellelin.results.MainActivity;
import com.sellelin.results.R;
import com.sellelin.results.api.StandInResults;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.util.ScheduleManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

/* Curling from the sport grid of the main menu, on documents of the stand-in results server. */
@RunWith(RobolectricTestRunner.class)
public class CurlingJobsTest {
    static final String SCHEDULE = "[{\"events\":[{\"code\":\"CUM001101\",\"description\":\"SWE - NOR\",\"start\":\"2014-02-21T19:00:00\","
            + "\"countryHome\":\"SWE\",\"countryAway\":\"NOR\"}]}]";
    static final String GAME = "{\"status\":3,\"eventUnit\":{\"code\":\"CUM001101\",\"name\":\"Men session 1\",\"start\":\"2014-02-21T19:00:00\"},"
            + "\"place\":{\"name\":\"Ice Cube\"},\"homeCode\":\"SWE\",\"awayCode\":\"NOR\","
            + "\"gameByEnds\":{\"isHomeLsfe\":true,\"isAwayLsfe\":false,\"ends\":[{\"title\":\"1\",\"homeSign\":\"3\",\"awaySign\":\"0\"},"
            + "{\"title\":\"2\",\"homeSign\":\"0\",\"awaySign\":\"2\"}]}}";

    private final StandInResults server = new StandInResults();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server.start();
        server.put("eventunit", SCHEDULE);
        server.put("results/CUM001101", GAME);
    }

    @After
    public void tearDown() {
        ScheduleManager.INSTANCE.stop();
        server.stop();
    }

    private Fragment content() throws InterruptedException {
        AppRunner.settle(main, 1500);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void gameListOpensTheGameWithItsEnds() throws Exception {
        main = AppRunner.startMain();
        AppRunner.openMenuItem(main, 3);
        AppRunner.tapRow(content(), SportTypes.getAllSports().indexOf(SportTypes.findSportByCode("CU")));
        Fragment list = content();
        assertTrue(AppRunner.waitFor(main, "SWE - NOR").contains("SWE - NOR"));
        AppRunner.tapRow(list, 0);
        assertTrue(content() instanceof com.sellelin.results.fragments.curling2.CurlingStatisticsFragment);
        String texts = AppRunner.waitFor(main, "Ice Cube");
        // the ends table: the home side's last-stone marker, then each side's signs by end
        assertTrue(texts, texts.contains("*\n3\n0\n0\n2\n"));
    }
}
