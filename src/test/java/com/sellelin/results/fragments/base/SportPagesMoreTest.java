package com.sellelin.results.fragments.base;

import com.sellelin.results.AppRunner;
import com.sellelin.results.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/*
 * More sport pages from main-menu item 3 on the stand-in's documents (SportPagesTest's server and helpers):
 * nordic combined, bobsleigh, skeleton and short track.
 */
@RunWith(RobolectricTestRunner.class)
public class SportPagesMoreTest {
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
        pages.serveSchedule("NCM010100", "Individual", "BSM002100", "Two-man", "SNW001100", "Skeleton", "STM001100", "500 m");
        String athlete = "{\"code\":\"3001\",\"rank\":\"1\",\"totalRank\":\"1\",\"countryCode\":\"SUI\",\"bib\":\"5\","
                + "\"time\":\"1:52.3\",\"totalTime\":\"1:52.3\",\"result\":\"1:52.3\",\"heat\":[{\"order\":\"1\",\"time\":\"56.1\","
                + "\"split\":[{\"time\":\"4.91\",\"rank\":\"1\"}],\"bestSpeed\":\"131.5\"}],\"jump\":{\"pointsTotal\":\"130.4\"},"
                + "\"person\":{\"name\":\"Beat\",\"odfCode\":\"3001\"}}";
        pages.serveResults("NCM010100", "{\"result\":{\"athlete\":[" + athlete + "]}}");
        pages.serveResults("BSM002100", "{\"result\":{\"competitor\":[" + athlete + "]}}");
        pages.serveResults("SNW001100", "{\"result\":{\"athlete\":[" + athlete + "]}}");
        pages.serveResults("STM001100", "{\"phase\":\"1\",\"heat\":[{\"eventUnit\":\"00\",\"competitor\":[" + athlete + "]}]}");
        MainActivity main = AppRunner.startMain();
        // sport position, a text of the first row (a crew shows its country), the results screen, the detail screen
        // and a text the detail shows (jump points, split time, best speed, name)
        Object[][] families = {
                {4, "Beat", com.sellelin.results.fragments.combined.CombinedResultsFragment.class,
                        com.sellelin.results.fragments.combined.IndividualStatsFragment.class, "130.4"},
                {1, "SUI", com.sellelin.results.fragments.bobsleigh.BobsleighResultsFragment.class,
                        com.sellelin.results.fragments.bobsleigh.BobsleighCountryFragment.class, "4.91"},
                {8, "Beat", com.sellelin.results.fragments.skeleton.SkeletonResultsListFragment.class,
                        com.sellelin.results.fragments.skeleton.SkeletonStatisticsFragment.class, "131.5"},
                {14, "Beat", com.sellelin.results.fragments.shorttrack.ShortTrackResultsFragment.class,
                        com.sellelin.results.fragments.shorttrack.ShortTrackStatisticFragment.class, "Beat"}};
        for (Object[] family : families) {
            SportPagesTest.openSportEventAndCompetitor(main, (Integer) family[0], 0, (String) family[1], (Class<?>) family[2],
                    (Class<?>) family[3]);
            assertTrue(AppRunner.texts(main).contains((String) family[4]));
        }
    }
}
