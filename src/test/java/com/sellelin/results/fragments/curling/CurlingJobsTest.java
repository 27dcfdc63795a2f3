/*
 * Tests curling screens end to end by putting JSON documents on a StandInResults server under
 * result paths and then driving MainActivity through AppRunner. openGame goes from the sport grid
 * to the curling schedule and then to the game screen. openTournamentRow goes on from that game's
 * options menu to a tournament-table row. The check helpers then compare the screen's joined texts
 * with values taken from the documents. The helpers share the main field, so each check must
 * follow a call that sets it.
 */
package com.sellelin.results.fragments.curling;

import android.support.v4.app.Fragment;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.internal.view.menu.MenuBuilder;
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

/* Curling from the sport grid of the main menu, on documents of the stand-in results server. */
@RunWith(RobolectricTestRunner.class)
public class CurlingJobsTest {
    public static final String SCHEDULE = "[{\"events\":[{\"code\":\"CUM001101\",\"description\":\"SWE - NOR\",\"start\":\"2014-02-21T19:00:00\","
            + "\"end\":\"2014-02-21T22:00:00\",\"status\":11,\"medalFlag\":\"None\",\"place\":\"ICC\",\"countryHome\":\"SWE\",\"countryAway\":\"NOR\","
            + "\"goalsHome\":\"3\",\"goalsAway\":\"2\"}]}]";
    public static final String GAME = "{\"status\":3,\"eventUnit\":{\"code\":\"CUM001101\",\"name\":\"Men session 1\",\"start\":\"2014-02-21T19:00:00\"},"
            + "\"place\":{\"name\":\"Ice Cube\"},\"gameResult\":{\"homeCountry\":\"SWE\",\"awayCountry\":\"NOR\"},"
            + "\"gameByEnds\":{\"isHomeLsfe\":true,\"isAwayLsfe\":false,\"ends\":[{\"title\":\"1\",\"homeSign\":\"3\",\"awaySign\":\"0\"},"
            + "{\"title\":\"2\",\"homeSign\":\"0\",\"awaySign\":\"2\"}]},"
            + "\"homeStat\":{\"players\":[{\"person\":{\"name\":\"Edin\",\"odfCode\":\"3001\",\"photoUrl\":\"http://api.results.example/photo/3001.jpg\"},\"position\":\"S\","
            + "\"stat\":{\"gameEff\":\"85\",\"tournamentEff\":\"80\"}}],\"coach\":{\"name\":\"Lind\",\"odfCode\":\"3009\"},"
            + "\"teamStat\":{\"gameEff\":\"82\",\"tournamentEff\":\"79\"}},"
            + "\"awayStat\":{\"players\":[{\"person\":{\"name\":\"Ulsrud\",\"odfCode\":\"3101\"},\"position\":\"S\","
            + "\"stat\":{\"gameEff\":\"78\",\"tournamentEff\":\"81\"}}],\"coach\":{\"name\":\"Hovden\",\"odfCode\":\"3109\"},"
            + "\"teamStat\":{\"gameEff\":\"77\",\"tournamentEff\":\"80\"}}}";

    /**
     * Each test method runs on a new instance of this class under JUnit, so every test gets its
     * own server and document set.
     */
    private final StandInResults server = new StandInResults();
    /**
     * Set by openGame, or by the tablet test directly, and read by the check helpers that follow.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server.start();
        // The event code CUM001101 in SCHEDULE must match the results path below, or opening the
        // game finds no document.
        server.put("eventunit", SCHEDULE);
        server.put("results/CUM001101", GAME);
    }

    @After
    public void tearDown() {
        // ScheduleManager.INSTANCE is a static singleton, so it is stopped here to keep it from
        // running into the next test.
        ScheduleManager.INSTANCE.stop();
        server.stop();
        // Para mode is reset even when a test failed, so a later test does not load the paralympic
        // paths.
        AppRunner.setParaMode(false);
    }

    private Fragment openGame() throws Exception {
        // Starts the activity fresh and stores it in main for the helpers that run after this one.
        main = AppRunner.startMain();
        AppRunner.openMenuItem(main, 3);
        // The row is looked up as curling's position in the full sport list, so the tap still
        // lands on curling if the list order changes.
        AppRunner.tapRow(AppRunner.content(main), SportTypes.getAllSports().indexOf(SportTypes.findSportByCode("CU")));
        // The schedule fragment is kept before the wait because tapping its row replaces the
        // content fragment.
        Fragment list = AppRunner.content(main);
        // Waits until the schedule document has loaded and its single event is shown, before any
        // row is tapped.
        assertTrue(AppRunner.waitFor(main, "SWE - NOR").contains("SWE - NOR"));
        AppRunner.tapRow(list, 0);
        return AppRunner.content(main);
    }

    @Test
    public void gameListOpensTheGameWithItsEndsPlayersAndTeamStatistics() throws Exception {
        // Even outside para mode the game opens on the curling2 statistics screen.
        assertTrue(openGame() instanceof com.sellelin.results.fragments.curling2.CurlingStatisticsFragment);
        String texts = AppRunner.waitFor(main, "Ice Cube");
        // the ends table: the home side's last-stone marker, then each side's signs by end
        assertTrue(texts, texts.contains("*\n3\n0\n0\n2\n"));
        // the home side's player row (position, name, game | tournament efficiency), coach and team row
        assertTrue(texts, texts.contains("S\nEdin\n85 | 80") && texts.contains("Lind") && texts.contains("82 | 79"));
    }

    /** From the game's menu to the men's or women's tournament table row. */
    private Fragment openTournamentRow(int row) throws Exception {
        Fragment game = openGame();
        // An empty MenuBuilder lets the test fill and trigger the fragment's own options menu
        // without a real action bar; the cast fails if the game screen is not a SherlockFragment.
        MenuBuilder menu = new MenuBuilder(main);
        ((SherlockFragment) game).onPrepareOptionsMenu(menu);
        menu.performIdentifierAction(R.id.menu_frt_sport_curling_title_tournament_table_game_statistic, 0);
        // row is a view id on the tournament menu screen, such as R.id.menGroupA or
        // R.id.womenFinal.
        AppRunner.content(main).getView().findViewById(row).performClick();
        return AppRunner.content(main);
    }

    /**
     * robinGames lists the single game from both sides, with the goals swapped; teamStandings
     * gives SWE rank 1 (9 played, 8 won, 1 lost) and NOR rank 2 (9, 6, 3), the rows asserted in
     * checkRoundRobinAndSession.
     */
    static final String STANDINGS = "{\"robinGames\":{\"SWE\":{\"NOR\":{\"odfCode\":\"CUM001101\",\"status\":11,\"startTime\":\"2014-02-21T19:00:00\","
            + "\"firstTeamGoals\":\"3\",\"secondTeamGoals\":\"2\"}},\"NOR\":{\"SWE\":{\"odfCode\":\"CUM001101\",\"status\":11,\"startTime\":\"2014-02-21T19:00:00\","
            + "\"firstTeamGoals\":\"2\",\"secondTeamGoals\":\"3\"}}},\"tiebreakerGames\":[{\"homeCountry\":\"NOR\",\"awayCountry\":\"GBR\",\"odfCode\":\"CUM009001\","
            + "\"startTime\":\"2014-02-17T14:00:00\",\"status\":11,\"homeGoals\":\"6\",\"awayGoals\":\"5\"}],\"teamStandings\":["
            + "{\"country\":\"SWE\",\"rank\":\"1\",\"hasRankEquality\":false,\"played\":\"9\",\"won\":\"8\",\"lost\":\"1\",\"qualificationMark\":\"Q\","
            + "\"winsTied\":\"1\",\"tbWon\":\"1\",\"tbLost\":\"0\",\"dsc\":\"DSC 45.87 cm\"},"
            + "{\"country\":\"NOR\",\"rank\":\"2\",\"hasRankEquality\":false,\"played\":\"9\",\"won\":\"6\",\"lost\":\"3\",\"qualificationMark\":\"Q\","
            + "\"winsTied\":\"1\",\"tbWon\":\"1\",\"tbLost\":\"0\",\"dsc\":\"DSC 51.20 cm\"}]}";
    /**
     * The final CAN 6 – SWE 3 is the row checkPlayOff looks for; the semifinal and third-place
     * games only fill the rest of the table.
     */
    static final String FINAL = "{\"final\":{\"games\":[{\"odfCode\":\"CUW001201\",\"homeTeam\":\"CAN\",\"awayTeam\":\"SWE\",\"status\":11,"
            + "\"startTime\":\"2014-02-20T17:30:00\",\"homeGoals\":\"6\",\"awayGoals\":\"3\",\"homeWlt\":\"W\",\"awayWlt\":\"L\"}]},"
            + "\"semifinal\":{\"games\":[{\"odfCode\":\"CUW001101\",\"homeTeam\":\"CAN\",\"awayTeam\":\"GBR\",\"status\":11,\"homeGoals\":\"8\",\"awayGoals\":\"4\",\"homeWlt\":\"W\"},"
            + "{\"odfCode\":\"CUW001102\",\"homeTeam\":\"SWE\",\"awayTeam\":\"SUI\",\"status\":11,\"homeGoals\":\"7\",\"awayGoals\":\"5\",\"homeWlt\":\"W\"}]},"
            + "\"place3\":{\"games\":[{\"odfCode\":\"CUW001202\",\"homeTeam\":\"GBR\",\"awayTeam\":\"SUI\",\"status\":11,\"homeGoals\":\"9\",\"awayGoals\":\"4\",\"homeWlt\":\"W\"}]}}";

    /**
     * The ranks CAN 1 and SWE 2 give the order that checkPlayOff asserts.
     */
    static final String RANKING = "{\"totalCompetitors\":2,\"teamRanks\":[{\"country\":\"CAN\",\"rank\":\"1\"},"
            + "{\"country\":\"SWE\",\"rank\":\"2\"}]}";

    /** The play-off's final game and the final ranking in the document's order. */
    private void checkPlayOff() throws Exception {
        String texts = AppRunner.waitFor(main, "CAN");
        assertTrue(texts, texts.contains("CAN\n6\nSWE\n3"));
        // The indexOf comparison checks order, not just presence: "1\nCAN" must come before
        // "2\nSWE".
        assertTrue(texts, texts.contains("1\nCAN") && texts.indexOf("1\nCAN") < texts.indexOf("2\nSWE"));
    }

    /** The round-robin games by session (results/CUSNR) of one event: session 1 CAN - GBR, session 2 DEN - SUI. */
    private static String sessions(String event) {
        StringBuilder out = new StringBuilder("{\"eventUnits\":[");
        String[] teams = {"CAN", "GBR", "DEN", "SUI"};
        for (int session = 1; session <= 2; session++) {
            // The comma only before later entries keeps the array valid JSON. For event "M" and
            // session 2 this gives code CUM000102 with teams[2] DEN at home and teams[3] SUI away,
            // and the session number is also appended to the start day.
            out.append(session > 1 ? "," : "").append("{\"code\":\"CU").append(event).append("00010").append(session)
                    .append("\",\"group\":\"Robin\",\"session\":").append(session).append(",\"status\":11,\"countryHome\":\"")
                    .append(teams[2 * session - 2]).append("\",\"countryAway\":\"").append(teams[2 * session - 1])
                    .append("\",\"start\":\"2014-02-1").append(session).append("T09:00:00\",\"goalsHome\":\"7\",\"goalsAway\":\"5\",\"finishedEnds\":\"10\"}");
        }
        return out.append("]}").toString();
    }

    /** The round-robin table shows the standings in rank order; its second session tab shows that session's games. */
    private void checkRoundRobinAndSession(Class<?> sessionScreen) throws Exception {
        String texts = AppRunner.waitFor(main, "SWE");
        // rank, team, games, won, lost
        assertTrue(texts, texts.contains("1\nSWE\n9\n8\n1") && texts.indexOf("SWE\n9\n8\n1") < texts.indexOf("2\nNOR\n9\n6\n3"));
        // btn2 is the second session tab, and opening it replaces the table with the session
        // screen.
        AppRunner.content(main).getView().findViewById(R.id.btn2).performClick();
        assertTrue(sessionScreen.isInstance(AppRunner.content(main)));
        texts = AppRunner.waitFor(main, "DEN");
        // Session 2 holds only DEN – SUI, and CAN plays in session 1 and not in STANDINGS, so
        // finding no CAN shows that only the chosen session is listed.
        assertTrue(texts, texts.contains("SUI") && !texts.contains("CAN"));
    }

    @Test
    public void roundRobinTableListsTheStandingsInRankOrderAndOpensASession() throws Exception {
        server.put("results/CUMEVSTANDINGSG", STANDINGS);
        // The sessions path has no event letter; the letter appears only inside the event codes.
        server.put("results/CUSNR", sessions("M"));
        // The table and the session screen are different classes here, CurlingRoundRobinFragment2
        // and CurlingRoundRobinFragment.
        assertTrue(openTournamentRow(R.id.menGroupA) instanceof CurlingRoundRobinFragment2);
        checkRoundRobinAndSession(CurlingRoundRobinFragment.class);
    }

    @Test
    public void playOffShowsTheMedalGamesAndTheFinalRanking() throws Exception {
        server.put("results/CUWEVSTANDINGSP", FINAL);
        server.put("results/CUFINALRANKINGW", RANKING);
        assertTrue(openTournamentRow(R.id.womenFinal) instanceof CurlingFinalTableFragment);
        checkPlayOff();
    }

    @Test
    public void paraTournamentMenuOpensTheRoundRobinASessionAndThePlayOff() throws Exception {
        // Para mode reads every document under the "../paralympic/" prefix below, and the letter X
        // replaces M or W in the event codes.
        AppRunner.setParaMode(true);
        String para = "../paralympic/";
        // The CUM to CUX replacement renames the event code, so the schedule row leads to
        // results/CUX001101.
        server.put(para + "eventunit", SCHEDULE.replace("CUM", "CUX"));
        server.put(para + "results/CUX001101", GAME.replace("CUM", "CUX"));
        server.put(para + "results/CUXEVSTANDINGSG", STANDINGS);
        server.put(para + "results/CUSNR", sessions("X"));
        server.put(para + "results/CUXEVSTANDINGSP", FINAL);
        server.put(para + "results/CUFINALRANKINGX", RANKING);
        // In para mode the group table opens on the curling2 ends table, and the session screen on
        // the curling2 round-robin class.
        assertTrue(openTournamentRow(R.id.menGroupA) instanceof com.sellelin.results.fragments.curling2.CurlingEndsTableFragment);
        checkRoundRobinAndSession(com.sellelin.results.fragments.curling2.CurlingRoundRobinFragment.class);

        main.onBackPressed(); // the session replaced the table, so back leads to the menu
        // Para mode uses the men's final row, whose play-off documents are the CUX paths above.
        AppRunner.content(main).getView().findViewById(R.id.menFinal).performClick();
        assertTrue(AppRunner.content(main) instanceof com.sellelin.results.fragments.curling2.CurlingTournamentFragment);
        checkPlayOff();
    }

    @Test
    @Config(qualifiers = "sw720dp-land")
    public void tabletPageOpensTheGameWithItsEndsBesideTheGameList() throws Exception {
        main = AppRunner.startMain();
        Fragment game = AppRunner.openTabletGame(main, "CU");
        assertTrue(String.valueOf(game), game instanceof com.sellelin.results.fragments.curling2.CurlingMenuFragment);
        String texts = AppRunner.waitFor(main, "Ice Cube");
        // The schedule's "SWE - NOR" and the ends digits appear in one text dump, so the list and
        // the game are on screen together.
        assertTrue(texts, texts.contains("SWE - NOR") && texts.contains("*\n3\n0\n0\n2\n"));
    }
}
