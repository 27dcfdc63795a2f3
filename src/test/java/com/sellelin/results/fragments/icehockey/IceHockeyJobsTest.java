package com.sellelin.results.fragments.icehockey;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

/* Ice hockey from the sport grid of the main menu, on documents of the stand-in results server. */
@RunWith(RobolectricTestRunner.class)
public class IceHockeyJobsTest {
    static final String SCHEDULE = "[{\"events\":[{\"code\":\"IHM001101\",\"description\":\"USA - CAN\",\"start\":\"2014-02-21T19:00:00\","
            + "\"countryHome\":\"USA\",\"countryAway\":\"CAN\",\"group\":\"A\"}]}]";
    static final String GAME = "{\"status\":3,\"eventUnit\":{\"code\":\"IHM001101\",\"name\":\"Men group A\",\"start\":\"2014-02-21T19:00:00\"},"
            + "\"place\":{\"name\":\"Bolshoy\"},\"homeCode\":\"USA\",\"awayCode\":\"CAN\",\"currentPeriod\":\"P3\","
            + "\"game\":{\"homeSOG\":\"31\",\"awaySOG\":\"24\"},\"periods\":[{\"code\":\"P1\",\"homeSOG\":\"12\"}],"
            + "\"actions\":[{\"periodCode\":\"P1\",\"time\":\"05:11\",\"type\":\"GOAL\",\"result\":\"1:0\",\"competitorCode\":\"USA\","
            + "\"athleteNumber\":\"9\",\"athletePosition\":\"F\",\"athlete\":{\"name\":\"Kane\"}}],"
            + "\"ptyActionsHome\":[{\"athleteNumber\":\"88\",\"result\":\"GOAL\",\"shotNumber\":\"1\",\"athlete\":{\"name\":\"Oshie\",\"odfCode\":\"1001\"}}]}";

    private final StandInResults server = new StandInResults();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server.start();
        server.put("eventunit", SCHEDULE);
        server.put("results/IHM001101", GAME);
    }

    @After
    public void tearDown() {
        ScheduleManager.INSTANCE.stop();
        server.stop();
        AppRunner.setParaMode(false);
    }

    private Fragment content() throws InterruptedException {
        AppRunner.settle(main, 1500);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private Fragment openHockey() throws Exception {
        main = AppRunner.startMain();
        AppRunner.openMenuItem(main, 3);
        AppRunner.tapRow(content(), SportTypes.getAllSports().indexOf(SportTypes.findSportByCode("IH")));
        return content();
    }

    @Test
    public void gameListShowsTheScheduledGames() throws Exception {
        assertTrue(openHockey() instanceof BaseScheduleFragment);
        assertTrue(AppRunner.texts(main).contains("USA - CAN"));
    }

    @Test
    public void gameStatisticsShowPeriodsChronologyAndShootOut() throws Exception {
        AppRunner.tapRow(openHockey(), 0);
        Fragment game = content();
        assertTrue(game instanceof IceHockeyStatisticsFragment);
        String texts = AppRunner.waitFor(main, "Bolshoy");
        assertTrue(texts, texts.contains("Bolshoy") && texts.contains("31") && texts.contains("12"));

        ((IceHockeyStatisticsFragment) game).toggleChronology();
        ((IceHockeyStatisticsFragment) game).toggleFirstBullets();
        texts = AppRunner.texts(main);
        assertTrue(texts, texts.contains("05:11") && texts.contains("Kane") && texts.contains("Oshie"));

    }

    @Test
    public void tournamentMenuOpensGroupStandings() throws Exception {
        server.put("results/IHMEVSTANDINGSG", "{\"groups\":{\"a\":{\"teams\":["
                + "{\"country\":\"USA\",\"rank\":\"1\",\"gamesPlayed\":\"3\",\"wins\":\"3\",\"otWins\":\"0\",\"losses\":\"0\",\"otLosses\":\"0\",\"goalsFor\":\"9\",\"goalsAgainst\":\"2\",\"points\":\"9\"},"
                + "{\"country\":\"CAN\",\"rank\":\"2\",\"gamesPlayed\":\"3\",\"wins\":\"2\",\"otWins\":\"0\",\"losses\":\"1\",\"otLosses\":\"0\",\"goalsFor\":\"7\",\"goalsAgainst\":\"4\",\"points\":\"6\"}]}},"
                + "\"results\":{\"a\":[{\"odfCode\":\"IHM001101\",\"homeTeam\":\"USA\",\"awayTeam\":\"CAN\",\"status\":3,\"homeGoals\":\"2\",\"awayGoals\":\"1\"}]}}");
        openTournamentMenu(R.id.menGroupA);
        assertTrue(content() instanceof GroupStageFragment);
        String texts = AppRunner.waitFor(main, "9 - 2");
        assertTrue(texts, texts.contains("9 - 2") && texts.indexOf("9 - 2") < texts.indexOf("7 - 4"));

        // a team's row opens its statistics: the team table, fielders and goalkeepers
        server.put("results/IHEVSTATSMUSA", "{\"generalStats\":{\"gamesPlayed\":\"3\",\"points\":\"9\",\"goalsFor\":\"9\",\"goalsAgainst\":\"2\"},"
                + "\"fielderStats\":[{\"number\":\"9\",\"position\":\"F\",\"name\":\"Kane\",\"goals\":\"2\",\"code\":\"1001\"}],"
                + "\"goalkeeperStats\":[{\"number\":\"30\",\"name\":\"Quick\",\"savesPercents\":\"95.2\",\"code\":\"1002\"}]}");
        content().getView().findViewWithTag("USA").performClick();
        assertTrue(content() instanceof HockeyTeamStatisticsFragment);
        texts = AppRunner.waitFor(main, "Kane");
        assertTrue(texts, texts.contains("9-2") && texts.contains("9\nF\nKane") && texts.contains("30\nQuick") && texts.contains("95.2"));
    }

    private void openTournamentMenu(int row) throws Exception {
        AppRunner.tapRow(openHockey(), 0);
        new StatsMenuItemClickListener((IceHockeyStatisticsFragment) content()).onMenuItemClick(null);
        Fragment menu = content();
        assertTrue(menu instanceof com.sellelin.results.fragments.game.GroupSelectionFragment);
        menu.getView().findViewById(row).performClick();
    }

    private static String game(String home, String away) {
        return "[{\"odfCode\":\"IHM001101\",\"homeTeam\":\"" + home + "\",\"awayTeam\":\"" + away
                + "\",\"status\":3,\"homeGoals\":\"3\",\"awayGoals\":\"2\",\"homeWlt\":\"W\"}]";
    }

    @Test
    public void menFinalOpensThePlayOffBracket() throws Exception {
        server.put("results/IHMEVSTANDINGSP", "{\"phases\":{\"final\":" + game("SWE", "FIN") + ",\"place3Rd\":" + game("RUS", "SVK") + "}}");
        openTournamentMenu(R.id.menFinal);
        assertTrue(content() instanceof HockeyFinalStandingsFragment);
        String texts = AppRunner.waitFor(main, "SWE");
        assertTrue(texts, texts.contains("FIN") && texts.contains("RUS") && texts.contains("SVK"));
    }

    @Test
    public void womenFinalOpensTheFinalsAndConsolationBracket() throws Exception {
        server.put("results/IHWEVSTANDINGSP", "{\"phases\":{\"final\":" + game("SWE", "FIN") + ",\"place7Th\":" + game("JPN", "GER") + "}}");
        openTournamentMenu(R.id.womenFinal);
        assertTrue(content() instanceof IceHockeyWomenFinalsFragment);
        String texts = AppRunner.waitFor(main, "SWE");
        assertTrue(texts, texts.contains("FIN") && texts.contains("JPN") && texts.contains("GER"));
    }

    @Test
    public void paraTournamentMenuOpensThePreliminaryRoundItsTeamsAndThePlayOff() throws Exception {
        AppRunner.setParaMode(true);
        server.put("../paralympic/eventunit", SCHEDULE.replace("IHM", "IHX"));
        server.put("../paralympic/results/IHX001101", GAME.replace("IHM", "IHX"));
        server.put("../paralympic/results/IHXEVSTANDINGSG", "{\"groups\":{\"a\":{\"teams\":["
                + "{\"country\":\"USA\",\"rank\":\"1\",\"gamesPlayed\":\"3\",\"wins\":\"3\",\"otWins\":\"0\",\"losses\":\"0\",\"otLosses\":\"0\",\"goalsFor\":\"8\",\"goalsAgainst\":\"1\",\"points\":\"9\"}]}},"
                + "\"results\":{\"a\":[]}}");
        server.put("../paralympic/results/IHXEVSTANDINGSP", "{\"phases\":{\"final\":" + game("RUS", "CAN") + "}}");
        openTournamentMenu(R.id.menGroupA);
        assertTrue(content() instanceof com.sellelin.results.fragments.hockey.HockeyTournamentTableFragment);
        String texts = AppRunner.waitFor(main, "8 - 1");
        assertTrue(texts, texts.contains("8 - 1"));
        server.put("../paralympic/results/IHEVSTATSXUSA", "{\"fielderStats\":[{\"number\":\"7\",\"name\":\"Sledge\",\"code\":\"1001\"}]}");
        content().getView().findViewWithTag("USA").performClick();
        assertTrue(content() instanceof com.sellelin.results.fragments.hockey.IceHockeyTeamStatsFragment);
        assertTrue(AppRunner.waitFor(main, "Sledge").contains("Sledge"));

        main.onBackPressed();
        main.onBackPressed();
        content().getView().findViewById(R.id.menFinal).performClick();
        assertTrue(content() instanceof com.sellelin.results.fragments.hockey.HockeyPlayOffFragment);
        texts = AppRunner.waitFor(main, "RUS");
        assertTrue(texts, texts.contains("RUS") && texts.contains("CAN"));
    }

    @Test
    @Config(qualifiers = "sw720dp-land")
    public void tabletPageOpensTheGameStatisticsBesideTheGameList() throws Exception {
        main = AppRunner.startMain();
        Fragment game = AppRunner.openTabletGame(main, "IH");
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof com.sellelin.results.fragments.base.TabletSportFragment);
        assertTrue(String.valueOf(game), game instanceof HockeyStatisticsFragment);
        String texts = AppRunner.waitFor(main, "Bolshoy");
        assertTrue(texts, texts.contains("USA - CAN") && texts.contains("31"));
    }
}
