/*
 * Tests the ice hockey screens of MainActivity under Robolectric against a StandInResults server
 * that answers the app's requests with JSON documents stored under paths. Each test stores the
 * documents it needs, opens hockey from the sport grid through AppRunner, then asserts which
 * fragment class is shown and which texts the activity displays. A game row leads to the game
 * statistics. Their table action opens a tournament menu whose rows lead to group standings, team
 * statistics or play-off brackets. Para mode moves every path under "../paralympic/" and uses the
 * "IHX" codes, and tearDown undoes the shared state so the next test starts clean.
 */
package com.sellelin.results.fragments.icehockey;

import android.support.v4.app.Fragment;
import android.view.Window;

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


import static org.junit.Assert.assertTrue;

/* Ice hockey from the sport grid of the main menu, on documents of the stand-in results server. */
@RunWith(RobolectricTestRunner.class)
public class IceHockeyJobsTest {
    /**
     * Schedule document with one day holding one finished game, IHM001101, whose description is
     * the row text the game list must show. Other tests derive para documents by replacing "IHM"
     * with "IHX", and one test splices extra events in by replacing the closing "}]}]", so the
     * document must keep ending that way.
     */
    public static final String SCHEDULE = "[{\"events\":[{\"code\":\"IHM001101\",\"description\":\"USA - CAN\",\"start\":\"2014-02-21T19:00:00\","
            + "\"end\":\"2014-02-21T21:30:00\",\"status\":11,\"medalFlag\":\"None\",\"place\":\"BIG\",\"countryHome\":\"USA\",\"countryAway\":\"CAN\","
            + "\"goalsHome\":\"3\",\"goalsAway\":\"2\",\"group\":\"A\"}]}]";
    /**
     * Results document for IHM001101: whole-game totals, one period (P1), a goal in P1 and a
     * penalty in P3, and one shoot-out attempt per side. The asserted "31" is the home shots on
     * goal total, and "12" occurs as the home shots on goal in P1 and as the away penalty minutes
     * total.
     */
    public static final String GAME = "{\"status\":11,\"eventUnit\":{\"code\":\"IHM001101\",\"name\":\"Men group A\",\"start\":\"2014-02-21T19:00:00\"},"
            + "\"place\":{\"name\":\"Bolshoy\"},\"homeCode\":\"USA\",\"awayCode\":\"CAN\",\"currentPeriod\":\"P3\","
            + "\"game\":{\"homeScore\":\"3\",\"awayScore\":\"2\",\"homeSOG\":\"31\",\"awaySOG\":\"24\",\"homePIM\":\"8\",\"awayPIM\":\"12\","
            + "\"homeTPP\":\"5:32\",\"awayTPP\":\"3:10\",\"homePPG\":\"1\",\"awayPPG\":\"0\"},\"periods\":[{\"code\":\"P1\",\"homeScore\":\"1\",\"awayScore\":\"0\","
            + "\"homeSOG\":\"12\",\"awaySOG\":\"7\",\"homePIM\":\"2\",\"awayPIM\":\"4\",\"homeTPP\":\"1:10\",\"awayTPP\":\"0:40\",\"homePPG\":\"1\",\"awayPPG\":\"0\"}],"
            + "\"actions\":[{\"periodCode\":\"P1\",\"time\":\"05:11\",\"type\":\"G\",\"result\":\"1:0\",\"competitorCode\":\"USA\","
            + "\"athleteNumber\":\"9\",\"athletePosition\":\"F\",\"athlete\":{\"name\":\"Kane\"}},{\"periodCode\":\"P3\",\"time\":\"48:20\",\"type\":\"P\","
            + "\"penaltyDesc\":\"HOOK\",\"penaltyPIM\":2,\"competitorCode\":\"CAN\",\"athleteNumber\":\"87\",\"athletePosition\":\"F\",\"athlete\":{\"name\":\"Crosby\"}}],"
            + "\"ptyActionsHome\":[{\"athleteNumber\":\"88\",\"result\":\"SCRD\",\"shotNumber\":\"1\",\"athlete\":{\"name\":\"Oshie\",\"odfCode\":\"1001\"}}],"
            + "\"ptyActionsAway\":[{\"athleteNumber\":\"14\",\"result\":\"MISS\",\"shotNumber\":\"1\",\"athlete\":{\"name\":\"Toews\",\"odfCode\":\"1002\"}}]}";

    /**
     * JUnit builds a new instance for each test, so every test gets its own server holding only
     * what setUp and the test itself stored.
     */
    private final StandInResults server = new StandInResults();
    /**
     * Assigned by openHockey or by a test's own startMain call, and read by every helper, so no
     * helper may run before one of those.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The server is started before the documents are stored, and both happen before any test
        // starts the activity that requests them.
        server.start();
        server.put("eventunit", SCHEDULE);
        server.put("results/IHM001101", GAME);
    }

    @After
    public void tearDown() {
        // ScheduleManager is a shared singleton and para mode is global, so both are reset here or
        // they would carry over into the next test.
        ScheduleManager.INSTANCE.stop();
        server.stop();
        AppRunner.setParaMode(false);
    }

    /**
     * Starts the activity, opens menu item 3 (the sport grid) and taps the row that "IH" has in
     * SportTypes.getAllSports(), so the row position follows the sport list's order rather than a
     * fixed number.
     */
    private Fragment openHockey() throws Exception {
        main = AppRunner.startMain();
        AppRunner.openMenuItem(main, 3);
        AppRunner.tapRow(AppRunner.content(main), SportTypes.getAllSports().indexOf(SportTypes.findSportByCode("IH")));
        return AppRunner.content(main);
    }

    @Test
    public void gameListShowsTheScheduledGames() throws Exception {
        assertTrue(openHockey() instanceof BaseScheduleFragment);
        assertTrue(AppRunner.texts(main).contains("USA - CAN"));
    }

    @Test
    public void gameStatisticsShowPeriodsChronologyAndShootOut() throws Exception {
        // Row 0 is the only game in SCHEDULE.
        AppRunner.tapRow(openHockey(), 0);
        Fragment game = AppRunner.content(main);
        assertTrue(game instanceof IceHockeyStatisticsFragment);
        // The statistics arrive asynchronously, so the test waits until the venue name shows. The
        // returned texts also serve as the failure message of the next assertions.
        String texts = AppRunner.waitFor(main, "Bolshoy");
        assertTrue(texts, texts.contains("Bolshoy") && texts.contains("31") && texts.contains("12"));
        // Texts are joined with newlines, so this checks that the two action bar items appear next
        // to each other in this order.
        assertTrue(texts, texts.contains("Share\nTable")); // the action bar's two items

        ((IceHockeyStatisticsFragment) game).toggleChronology();
        ((IceHockeyStatisticsFragment) game).toggleFirstBullets();
        // Read again after both toggles, so the texts now include the first action's time "05:11",
        // its scorer and the home shoot-out shooter from GAME.
        texts = AppRunner.texts(main);
        assertTrue(texts, texts.contains("05:11") && texts.contains("Kane") && texts.contains("Oshie"));

    }

    /**
     * Group a standings with USA ranked above CAN. The table must show USA's goals as "9 - 2" (9
     * for, 2 against) before CAN's "7 - 4", which proves the rank order survives.
     */
    static final String GROUP_A = "{\"groups\":{\"a\":{\"teams\":["
            + "{\"country\":\"USA\",\"rank\":\"1\",\"gamesPlayed\":\"3\",\"wins\":\"3\",\"otWins\":\"0\",\"losses\":\"0\",\"otLosses\":\"0\",\"goalsFor\":\"9\",\"goalsAgainst\":\"2\",\"points\":\"9\"},"
            + "{\"country\":\"CAN\",\"rank\":\"2\",\"gamesPlayed\":\"3\",\"wins\":\"2\",\"otWins\":\"0\",\"losses\":\"1\",\"otLosses\":\"0\",\"goalsFor\":\"7\",\"goalsAgainst\":\"4\",\"points\":\"6\"}]}},"
            + "\"results\":{\"a\":[{\"odfCode\":\"IHM001101\",\"homeTeam\":\"USA\",\"awayTeam\":\"CAN\",\"status\":11,\"homeGoals\":\"2\",\"awayGoals\":\"1\",\"startTime\":\"2014-02-21T19:00:00\"}]}}";

    @Test
    public void tournamentMenuOpensGroupStandings() throws Exception {
        // IHMEVSTANDINGSG holds the men's group standings, and it must be stored before the menu
        // row triggers the load.
        server.put("results/IHMEVSTANDINGSG", GROUP_A);
        openTournamentMenu(R.id.menGroupA);
        assertTrue(AppRunner.content(main) instanceof GroupStageFragment);
        String texts = AppRunner.waitFor(main, "9 - 2");
        assertTrue(texts, texts.contains("9 - 2") && texts.indexOf("9 - 2") < texts.indexOf("7 - 4"));

        // a team's row opens its statistics: the team table, fielders and goalkeepers
        server.put("results/IHEVSTATSMUSA", "{\"generalStats\":{\"gamesPlayed\":\"3\",\"wins\":\"2\",\"overtimeWins\":\"1\",\"losses\":\"0\",\"overtimeLosses\":\"0\","
                + "\"points\":\"9\",\"goalsFor\":\"9\",\"goalsAgainst\":\"2\"},\"fielderStats\":[{\"number\":\"9\",\"position\":\"F\",\"name\":\"Kane\",\"playMinutes\":\"58:12\","
                + "\"shots\":\"11\",\"penaltyMinutes\":\"2\",\"goals\":\"2\",\"assists\":\"3\",\"efficiency\":\"+4\",\"photoUrl\":\"http://api.results.example/photo/1001.jpg\",\"code\":\"1001\"}],"
                + "\"goalkeeperStats\":[{\"number\":\"30\",\"name\":\"Quick\",\"playMinutes\":\"185:00\",\"shots\":\"84\",\"saves\":\"80\",\"savesPercents\":\"95.2\","
                + "\"photoUrl\":\"http://api.results.example/photo/1002.jpg\",\"code\":\"1002\"}]}");
        // Team rows are tagged with their country code. Clicking the USA row requests
        // IHEVSTATSMUSA, which is stored just above.
        AppRunner.content(main).getView().findViewWithTag("USA").performClick();
        assertTrue(AppRunner.content(main) instanceof HockeyTeamStatisticsFragment);
        texts = AppRunner.waitFor(main, "Kane");
        // The team table writes goals without spaces ("9-2"). Fielder number, position and name
        // appear as consecutive texts, followed by the goalkeeper's number and name and his save
        // percentage.
        assertTrue(texts, texts.contains("9-2") && texts.contains("9\nF\nKane") && texts.contains("30\nQuick") && texts.contains("95.2"));
    }

    /**
     * Opens the first game, fires its table action, checks that the tournament menu is shown and
     * clicks the menu row with the given id. Callers store the standings document first, because
     * the click starts the load.
     */
    private void openTournamentMenu(int row) throws Exception {
        AppRunner.tapRow(openHockey(), 0);
        tapTableItem();
        Fragment menu = AppRunner.content(main);
        assertTrue(menu instanceof com.sellelin.results.fragments.game.GroupSelectionFragment);
        menu.getView().findViewById(row).performClick();
    }

    /** Taps the tournament table item in the activity's options menu, as the user does on the game statistics. */
    private void tapTableItem() throws InterruptedException {
        // The activity is settled before the item is fired through the window's options panel, the
        // same route a tap on the action bar item takes.
        AppRunner.settle(main, 500);
        main.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.menu_frt_sport_ice_hockey_title_game_statistic_table, 0);
    }

    /**
     * Builds a one-element game array with a fixed code, a 3-2 score and W/L marks for home and
     * away. The play-off tests fill each phase with it.
     */
    private static String game(String home, String away) {
        return "[{\"odfCode\":\"IHM001101\",\"homeTeam\":\"" + home + "\",\"awayTeam\":\"" + away
                + "\",\"status\":11,\"startTime\":\"2014-02-23T16:00:00\",\"homeGoals\":\"3\",\"awayGoals\":\"2\",\"homeWlt\":\"W\",\"awayWlt\":\"L\"}]";
    }

    @Test
    public void menFinalOpensThePlayOffBracket() throws Exception {
        // The men's play-off document has a final and a third-place game, and all four country
        // codes must appear in the bracket.
        server.put("results/IHMEVSTANDINGSP", "{\"phases\":{\"final\":" + game("SWE", "FIN") + ",\"place3Rd\":" + game("RUS", "SVK") + "}}");
        openTournamentMenu(R.id.menFinal);
        assertTrue(AppRunner.content(main) instanceof HockeyFinalStandingsFragment);
        String texts = AppRunner.waitFor(main, "SWE");
        assertTrue(texts, texts.contains("FIN") && texts.contains("RUS") && texts.contains("SVK"));
    }

    @Test
    public void womenFinalOpensTheFinalsAndConsolationBracket() throws Exception {
        // The women's document has a place7Th phase, so JPN and GER can come only from the
        // consolation bracket.
        server.put("results/IHWEVSTANDINGSP", "{\"phases\":{\"final\":" + game("SWE", "FIN") + ",\"place7Th\":" + game("JPN", "GER") + "}}");
        openTournamentMenu(R.id.womenFinal);
        assertTrue(AppRunner.content(main) instanceof IceHockeyWomenFinalsFragment);
        String texts = AppRunner.waitFor(main, "SWE");
        assertTrue(texts, texts.contains("FIN") && texts.contains("JPN") && texts.contains("GER"));
    }

    @Test
    public void paraTournamentMenuOpensThePreliminaryRoundItsTeamsAndThePlayOff() throws Exception {
        // Para mode is switched on before the documents are stored and before openHockey starts
        // the activity, so the app requests the "../paralympic/" paths with "IHX" codes.
        AppRunner.setParaMode(true);
        server.put("../paralympic/eventunit", SCHEDULE.replace("IHM", "IHX"));
        server.put("../paralympic/results/IHX001101", GAME.replace("IHM", "IHX"));
        // A single-team group with an empty results list for group a, enough to render "8 - 1".
        server.put("../paralympic/results/IHXEVSTANDINGSG", "{\"groups\":{\"a\":{\"teams\":["
                + "{\"country\":\"USA\",\"rank\":\"1\",\"gamesPlayed\":\"3\",\"wins\":\"3\",\"otWins\":\"0\",\"losses\":\"0\",\"otLosses\":\"0\",\"goalsFor\":\"8\",\"goalsAgainst\":\"1\",\"points\":\"9\"}]}},"
                + "\"results\":{\"a\":[]}}");
        server.put("../paralympic/results/IHXEVSTANDINGSP", "{\"phases\":{\"final\":" + game("RUS", "CAN") + "}}");
        // In para mode the same menGroupA row leads to HockeyTournamentTableFragment instead of
        // GroupStageFragment.
        openTournamentMenu(R.id.menGroupA);
        assertTrue(AppRunner.content(main) instanceof com.sellelin.results.fragments.hockey.HockeyTournamentTableFragment);
        String texts = AppRunner.waitFor(main, "8 - 1");
        assertTrue(texts, texts.contains("8 - 1"));
        // The para team statistics path ends in XUSA and holds only fielder statistics, with no
        // general or goalkeeper block.
        server.put("../paralympic/results/IHEVSTATSXUSA", "{\"fielderStats\":[{\"number\":\"7\",\"name\":\"Sledge\",\"code\":\"1001\"}]}");
        AppRunner.content(main).getView().findViewWithTag("USA").performClick();
        assertTrue(AppRunner.content(main) instanceof com.sellelin.results.fragments.hockey.IceHockeyTeamStatsFragment);
        assertTrue(AppRunner.waitFor(main, "Sledge").contains("Sledge"));

        // Two back presses leave the team statistics and then the table, which returns to the
        // tournament menu whose final row is clicked next.
        main.onBackPressed();
        main.onBackPressed();
        AppRunner.content(main).getView().findViewById(R.id.menFinal).performClick();
        assertTrue(AppRunner.content(main) instanceof com.sellelin.results.fragments.hockey.HockeyPlayOffFragment);
        texts = AppRunner.waitFor(main, "RUS");
        assertTrue(texts, texts.contains("RUS") && texts.contains("CAN"));
    }

    /** The tablet page of a sport: its game list on the left, the first game beside it; returns the texts once the game's place shows. */
    private String openTabletGame(String sport, Class<?> list, Class<?> game, String place) throws Exception {
        Fragment shown = AppRunner.openTabletGame(main, sport);
        assertTrue(list.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.frameSettingsTabletMenu)));
        assertTrue(String.valueOf(shown), game.isInstance(shown));
        return AppRunner.waitFor(main, place);
    }

    @Test
    @Config(qualifiers = "sw720dp-land")
    public void tabletPageOpensTheGameStatisticsBesideTheGameList() throws Exception {
        // On a tablet the test starts the activity itself, because openHockey's phone route
        // through the sport grid does not apply.
        main = AppRunner.startMain();
        String texts = openTabletGame("IH", FilteredScheduleFragment.class, HockeyStatisticsFragment.class, "Bolshoy");
        // The main content frame holds the TabletSportFragment, which carries the list and the
        // game side by side.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof com.sellelin.results.fragments.base.TabletSportFragment);
        assertTrue(texts, texts.contains("USA - CAN") && texts.contains("31"));

        // the game's tournament menu opens beside the list; its group row opens the group standings, its final row the play-off
        server.put("results/IHMEVSTANDINGSG", GROUP_A);
        server.put("results/IHMEVSTANDINGSP", "{\"phases\":{\"final\":" + game("SWE", "FIN") + "}}");
        tapTableItem();
        assertTrue(tabletContent() instanceof com.sellelin.results.fragments.game.GroupSelectionFragment);
        tabletContent().getView().findViewById(R.id.menGroupA).performClick();
        assertTrue(String.valueOf(tabletContent()), tabletContent() instanceof GroupStageFragment);
        assertTrue(AppRunner.waitFor(main, "9 - 2").contains("7 - 4"));
        // Back closes the group standings and returns the tablet pane to the tournament menu.
        main.onBackPressed();
        tabletContent().getView().findViewById(R.id.menFinal).performClick();
        assertTrue(String.valueOf(tabletContent()), tabletContent() instanceof HockeyFinalStandingsFragment);
        assertTrue(AppRunner.waitFor(main, "SWE").contains("FIN"));
    }

    /**
     * Settles for 1500 ms and then looks the fragment up again, because each click replaces the
     * fragment in frameTabletContent.
     */
    private Fragment tabletContent() throws InterruptedException {
        AppRunner.settle(main, 1500);
        return main.getSupportFragmentManager().findFragmentById(R.id.frameTabletContent);
    }

    /** Para mode: the para hockey and para curling pages open the game beside their game lists. */
    @Test
    @Config(qualifiers = "sw720dp-land")
    public void paraTabletPagesOpenTheGameBesideTheGameList() throws Exception {
        AppRunner.setParaMode(true);
        // Borrows the curling schedule from CurlingJobsTest and switches its codes from "CUM" to
        // "CUX" for para mode.
        String curling = com.sellelin.results.fragments.curling.CurlingJobsTest.SCHEDULE.replace("CUM", "CUX");
        // The hockey schedule's closing "}]}]" is replaced by "}," followed by the curling
        // schedule minus its first 12 characters, so a single eventunit document carries both
        // sports.
        server.put("../paralympic/eventunit", SCHEDULE.replace("IHM", "IHX").replace("}]}]", "}," + curling.substring(12)));
        server.put("../paralympic/results/IHX001101", GAME.replace("IHM", "IHX"));
        server.put("../paralympic/results/CUX001101", com.sellelin.results.fragments.curling.CurlingJobsTest.GAME.replace("CUM", "CUX"));
        main = AppRunner.startMain();
        String texts = openTabletGame("IH", com.sellelin.results.fragments.hockey.OtherSportScheduleFragment.class, HockeyStatisticsFragment.class, "Bolshoy");
        assertTrue(texts, texts.contains("USA - CAN") && texts.contains("31"));
        // The same helper is run for curling, whose tablet page uses its own list class and a menu
        // fragment as the game pane.
        texts = openTabletGame("CU", com.sellelin.results.fragments.curling2.CurlingScheduleFragment.class,
                com.sellelin.results.fragments.curling2.CurlingMenuFragment.class, "Ice Cube");
        assertTrue(texts, texts.contains("SWE - NOR") && texts.contains("*\n3\n0\n0\n2\n"));
    }
}
