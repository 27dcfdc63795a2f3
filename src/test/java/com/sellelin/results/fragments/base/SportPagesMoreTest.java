/*
 * Runs more sport-page flows by borrowing a SportPagesTest instance for its server and serve
 * helpers; this class's @Before and @After only delegate to that instance. Each test serves
 * schedule and results documents, starts MainActivity through AppRunner, walks from a menu item to
 * a results or detail screen, and asserts on fragment classes or visible texts. The live-refresh
 * test swaps the served luge document between checks and ages the cached files, so the next reload
 * reads the new document.
 */
package com.sellelin.results.fragments.base;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sellelin.results.AppRunner;
import com.sellelin.results.MainActivity;
import com.sellelin.results.R;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.entity.LabeledIndex;
import com.sellelin.results.fragments.biathlon2.BiathlonAthleteStatsFragment;
import com.sellelin.results.fragments.biathlon2.BiathlonButtonsFragment;
import com.sellelin.results.fragments.biathlon2.BiathlonScheduleFragment;
import com.sellelin.results.fragments.luge.SportResultsFragment;
import com.sellelin.results.fragments.luge.SportStatisticsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/*
 * More sport pages from main-menu item 3 on the stand-in's documents (SportPagesTest's server and helpers):
 * nordic combined, bobsleigh, skeleton, short track and the luge split tables; the tablet sport page in para mode;
 * the para sprint's heading rows; the refresh of a running event's results.
 */
@RunWith(RobolectricTestRunner.class)
public class SportPagesMoreTest {
    /**
     * Used only as a holder of the server and helpers; JUnit runs no hooks on this instance, so
     * serve and tearDown call them by hand.
     */
    private final SportPagesTest pages = new SportPagesTest();

    @Before
    public void serve() throws Exception {
        pages.serveLuge();
    }

    @After
    public void tearDown() {
        pages.tearDown();
    }

    @Test
    public void sledAndTrackFamiliesOpenTheirResultsAndCompetitorScreens() throws Exception {
        // One schedule holds all six events; each row of the table below reaches one by sport
        // position and event row.
        pages.serveSchedule("NCM010100", "Individual", "BSM002100", "Two-man", "SNW001100", "Skeleton", "STM001100", "500 m",
                "LGM001102", "Run 2", "LGX400100", "Team relay");
        // One run with one split, reused for both the heat and the run fields of the competitor
        // below.
        String runs = "[{\"order\":\"1\",\"startOrder\":\"2\",\"rank\":\"1\",\"rankEqual\":\"N\",\"time\":\"56.1\",\"diff\":\"+0.00\","
                + "\"isQualified\":\"Y\",\"starT_RECORD\":\"Y\",\"timE_RECORD\":\"Y\",\"split\":[{\"time\":\"4.91\",\"diff\":\"+0.02\",\"rank\":\"1\","
                + "\"rankEqual\":\"Y\"}],\"bestSpeed\":\"131.5\",\"speeD_RECORD\":\"Y\"}]";
        String person = "{\"name\":\"Beat\",\"odfCode\":\"3001\"}";
        // A single competitor carries every family's fields at once, so the same string can be
        // served for all six events.
        String athlete = "{\"code\":\"3001\",\"rank\":\"1\",\"totalRank\":\"1\",\"totalRankEqual\":\"N\",\"finalRank\":\"1\",\"countryCode\":\"SUI\","
                + "\"bib\":\"5\",\"startOrder\":\"2\",\"medalCode\":\"ME_GOLD\",\"qualificationMark\":\"Q\",\"time\":\"1:52.3\",\"totalTime\":\"1:52.3\","
                + "\"totalDiff\":\"+0.00\",\"result\":\"1:52.3\",\"bS_CURRENT\":\"N\",\"sN_CURRENT\":\"N\",\"lG_CURRENT\":\"N\",\"heat\":" + runs
                + ",\"run\":" + runs + ",\"jump\":{\"rank\":\"1\",\"rankEqual\":\"N\",\"startOrder\":\"5\",\"bib\":\"5\",\"isCurrent\":\"N\","
                + "\"pointsTotal\":\"130.4\",\"diff\":\"+0.0\"},\"cross\":{\"rank\":\"1\",\"rankEqual\":\"N\",\"startOrder\":\"5\",\"bib\":\"5\","
                + "\"isCurrent\":\"N\",\"time\":\"23:50.2\",\"diff\":\"+0.0\"},\"composition\":{\"athlete\":[{\"bib\":\"5\",\"person\":" + person
                + "}]},\"person\":" + person + "}";
        // Nordic combined and skeleton read result.athlete; bobsleigh and luge read
        // result.competitor; short track reads a heat list plus finalResult.
        pages.serveResults("NCM010100", "{\"phase\":\"B\",\"event\":\"010\",\"result\":{\"athlete\":[" + athlete + "]}}");
        pages.serveResults("BSM002100", "{\"result\":{\"competitor\":[" + athlete + "]}}");
        pages.serveResults("SNW001100", "{\"result\":{\"athlete\":[" + athlete + "]}}");
        pages.serveResults("STM001100", "{\"phase\":\"1\",\"heat\":[{\"eventUnit\":\"00\",\"current\":\"N\",\"competitor\":[" + athlete + "]}],"
                + "\"finalResult\":[{\"rank\":\"1\",\"countryCode\":\"SUI\",\"time\":\"1:52.3\",\"medalCode\":\"ME_GOLD\",\"person\":" + person + "}]}");
        pages.serveResults("LGM001102", "{\"result\":{\"competitor\":[" + athlete + "]}}");
        pages.serveResults("LGX400100", "{\"result\":{\"competitor\":[" + athlete + "]}}");
        MainActivity main = AppRunner.startMain();
        // sport position, event row, a text of the first row (a crew shows its country), the results screen, the detail
        // screen and a text the detail shows (jump points, split time, best speed, name)
        Object[][] families = {
                {4, 0, "Beat", com.sellelin.results.fragments.combined.CombinedResultsFragment.class,
                        com.sellelin.results.fragments.combined.IndividualStatsFragment.class, "130.4"},
                {1, 0, "SUI", com.sellelin.results.fragments.bobsleigh.BobsleighResultsFragment.class,
                        com.sellelin.results.fragments.bobsleigh.BobsleighCountryFragment.class, "4.91"},
                {8, 0, "Beat", com.sellelin.results.fragments.skeleton.SkeletonResultsListFragment.class,
                        com.sellelin.results.fragments.skeleton.SkeletonStatisticsFragment.class, "131.5"},
                {14, 0, "Beat", com.sellelin.results.fragments.shorttrack.ShortTrackResultsFragment.class,
                        com.sellelin.results.fragments.shorttrack.ShortTrackStatisticFragment.class, "Beat"},
                {7, 0, "Beat", SportResultsFragment.class, SportStatisticsFragment.class, "4.91"}, // a run's 5-split table
                {7, 1, "Beat", SportResultsFragment.class, SportStatisticsFragment.class, "4.91"}}; // the relay's 4-split table
        // openSportEventAndCompetitor reopens the sport grid each time, so one family's screens do
        // not carry over into the next.
        for (Object[] family : families) {
            SportPagesTest.openSportEventAndCompetitor(main, (Integer) family[0], (Integer) family[1], (String) family[2],
                    (Class<?>) family[3], (Class<?>) family[4]);
            // The detail screen must show the family's own value, proving it parsed its part of
            // the shared competitor.
            assertTrue(AppRunner.texts(main).contains((String) family[5]));
        }
    }

    /**
     * The sw720dp-land qualifier gives the two-pane tablet sport page. Para mode must be set
     * before serving, because the serve helpers choose the paralympic/ path from
     * AppConfig.paraMode when they are called.
     */
    @Test
    @Config(qualifiers = "sw720dp-land")
    public void tabletParaSportPageHasScheduleAndResultsPanes() throws Exception {
        AppRunner.setParaMode(true);
        pages.serveSchedule("BTW012100", "Sprint");
        pages.serveResults("BTW012100", "{" + SportPagesTest.biathlonConfig(2) + ",\"result\":{\"athlete\":[{\"code\":\"2001\",\"rank\":\"1\","
                + "\"countryCode\":\"RUS\",\"result\":\"20:11.5\",\"realTime\":\"25:40.1\",\"person\":{\"name\":\"Anna\",\"odfCode\":\"2001\","
                + "\"class\":\"LW6\",\"percentage\":\"92%\"},\"shooting\":" + SportPagesTest.splits(2) + "}]}}");
        MainActivity main = AppRunner.startMain();
        AppRunner.openMenuItem(main, 3);
        SportPagesTest.tap(main, SportPagesTest.list(main), null, 0);
        assertTrue(SportPagesTest.content(main) instanceof TabletSportFragment);

        Fragment menu = SportPagesTest.pane(main, R.id.frameSettingsTabletMenu);
        assertTrue(String.valueOf(menu), menu instanceof BiathlonScheduleFragment);
        ListView schedule = (ListView) menu.getView().findViewById(R.id.rootList);
        // Polls up to 25 times, 200 ms each, until the schedule pane has loaded a row; a timeout
        // raises nothing itself.
        for (int i = 0; i < 25 && schedule.getAdapter().getCount() < 1; i++) {
            AppRunner.settle(main, 200);
        }
        SportPagesTest.tap(main, schedule, schedule.getAdapter().getView(0, null, schedule), 0);
        Fragment results = SportPagesTest.pane(main, R.id.frameTabletContent);
        assertTrue(String.valueOf(results), results instanceof BiathlonButtonsFragment);
        ListView list = (ListView) results.getView().findViewById(R.id.rootList);
        // Two rows are needed, since the competitor sits at position 1.
        for (int i = 0; i < 25 && list.getAdapter().getCount() < 2; i++) {
            AppRunner.settle(main, 200);
        }
        View row = list.getAdapter().getView(1, null, list); // row 0 is the date, title and legend
        assertEquals("Anna", ((TextView) row.findViewById(R.id.textName)).getText().toString());

        SportPagesTest.tap(main, list, row, 1); // the competitor opens inside the results pane
        // getCurrentFragment is read instead of the content frame, which on a tablet still holds
        // TabletSportFragment.
        Fragment detail = main.getCurrentFragment();
        assertTrue(String.valueOf(detail), detail instanceof BiathlonAthleteStatsFragment);
        assertTrue(detail.isResumed() && AppRunner.texts(main).contains("Anna")); // the list is hidden under it
    }

    @Test
    public void paraSprintHeatsAreHeadedByTheirTitles() throws Exception {
        AppRunner.setParaMode(true);
        pages.serveSchedule("CCW002100", "Sprint");
        String heat = "{\"competitor\":[{\"code\":\"2001\",\"rank\":\"1\",\"countryCode\":\"RUS\",\"result\":\"4:11.5\","
                + "\"person\":{\"name\":\"Anna\",\"odfCode\":\"2001\"}}]}";
        // Two identical heats, so only their headings tell them apart.
        pages.serveResults("CCW002100", "{\"heat\":[" + heat + "," + heat + "]}");
        MainActivity main = AppRunner.startMain();
        AppRunner.openMenuItem(main, 3);
        SportPagesTest.tap(main, SportPagesTest.list(main), null, 3);
        AppRunner.waitFor(main, "Sprint");
        AppRunner.tapRow(SportPagesTest.content(main), 0);
        // Headings are the localised race string plus a space and the heat number counted from 1,
        // so waiting for the second heading means both heats are drawn.
        String race = main.getString(R.string.race);
        assertTrue(AppRunner.waitFor(main, race + " 2").contains(race + " 1\n1\nRUS\nAnna\n")); // each heat under its title
    }

    @Test
    public void liveResultsReloadUntilTheEventIsFinished() throws Exception {
        // Status 4 maps to CURRENT in EventStatusTest, so the results screen keeps reloading while
        // it is served.
        serveLugeResults(4, "3:27.526"); // running
        MainActivity main = AppRunner.startMain();
        SportPagesTest.openSportEventAndCompetitor(main, 7, 0, "Felix", SportResultsFragment.class, SportStatisticsFragment.class);
        // Returns to the results list, whose texts the later checks read.
        main.onBackPressed(); // back to the results list
        AppRunner.settle(main, 1500);
        assertTrue(SportPagesTest.content(main) instanceof SportResultsFragment);

        serveLugeResults(11, "3:27.600"); // finished
        // The finished document is still fetched once, since the last status seen was running; 11
        // maps to COMPLETED.
        waitRefreshInterval(main);
        assertTrue(AppRunner.texts(main).contains("3:27.600"));

        serveLugeResults(11, "3:27.999");
        waitRefreshInterval(main);
        assertFalse(AppRunner.texts(main).contains("3:27.999")); // a finished event is not requested again
    }

    @Test
    public void favouriteEventRowOpensTheSportsResults() throws Exception {
        // Storing LGM001100 as a competition in the local DB puts it in the favourites list of
        // menu item 0, whose first row must open the luge results.
        MainActivity main = AppRunner.startMain();
        DbHelper.getInstance(main).addCompetition(new LabeledIndex("LGM001100"));
        AppRunner.openMenuItem(main, 0);
        ListView favourites = SportPagesTest.list(main);
        for (int i = 0; i < 25 && favourites.getAdapter().getCount() < 1; i++) {
            AppRunner.settle(main, 200);
        }
        SportPagesTest.tap(main, favourites, favourites.getAdapter().getView(0, null, favourites), 0);
        assertTrue(String.valueOf(SportPagesTest.content(main)), SportPagesTest.content(main) instanceof SportResultsFragment);
    }

    /** Lets the refresh interval pass on the looper's clock, and the app's 10 s cache of the documents on the file clock. */
    private static void waitRefreshInterval(MainActivity main) throws InterruptedException {
        // Dates each cached document back to time 0, making it older than the 10 s cache;
        // listFiles gives null if the results folder does not exist yet.
        for (File cached : new File(main.getCacheDir(), "results").listFiles()) {
            cached.setLastModified(0);
        }
        // Moves the main looper's clock 11 s forward, past the 10 s window, then settles so the
        // reload and redraw end.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        AppRunner.settle(main, 1500);
    }

    private void serveLugeResults(int status, String time) throws Exception {
        // Replaces only the luge results document; the schedule from serveLuge stays, and the
        // status field decides whether the screen reloads again.
        pages.server.put("results/LGM001100", "{\"status\":" + status + ",\"eventUnit\":{\"code\":\"LGM001100\",\"name\":\"Singles\","
                + "\"start\":\"2014-02-08T18:30:00\"},\"competition\":{\"result\":{\"competitor\":[{\"code\":\"1001\","
                + "\"totalRank\":\"1\",\"countryCode\":\"GER\",\"totalTime\":\"" + time + "\",\"person\":{\"name\":\"Felix\"}}]}}}");
    }
}
