/*
 * Drives the app through Robolectric against an in-process results server that holds JSON
 * documents keyed by path. The @Before serves one luge event; tests add schedule entries and
 * results with serveSchedule and serveResults, start MainActivity through AppRunner, then go from
 * the sport grid to a schedule, a results list and a competitor's detail. They assert the fragment
 * class of each screen and the texts it shows. The static helpers content, list, pane, tap and
 * openSportEventAndCompetitor are shared with SportPagesMoreTest. tearDown stops ScheduleManager
 * and the server and clears para mode, which are static state that would otherwise reach later
 * tests.
 */
package com.sellelin.results.fragments.base;

import android.support.v4.app.Fragment;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.sellelin.results.AppRunner;
import com.sellelin.results.MainActivity;
import com.sellelin.results.R;
import com.sellelin.results.api.StandInResults;
import com.sellelin.results.app.AppConfig;
import com.sellelin.results.db.provider.Constants;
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


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/*
 * The sport pages from main-menu item 3 on the stand-in's documents: the sport grid, a sport's
 * schedule list with its filter, the results screen of a tapped event and a tapped competitor's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class SportPagesTest {
    /**
     * Package-private so SportPagesMoreTest can put documents on the same server through its
     * instance.
     */
    final StandInResults server = new StandInResults();

    @Before
    public void serveLuge() throws Exception {
        server.start();
        // The eventunit document is the schedule: one luge event with status 11 and place 7, the
        // id the tablet Info test serves as place/7.
        server.put("eventunit", "[{\"events\":[{\"code\":\"LGM001100\",\"description\":\"Singles\","
                + "\"start\":\"2014-02-08T18:30:00\",\"status\":11,\"place\":\"7\"}]}]");
        // Results document with status 3 and one competitor; the results row shows its name, and
        // the detail shows its total time 3:27.526 and its run with one split.
        server.put("results/LGM001100", "{\"status\":3,\"eventUnit\":{\"code\":\"LGM001100\",\"name\":\"Singles\",\"start\":\"2014-02-08T18:30:00\"},"
                + "\"competition\":{\"result\":{\"competitor\":[{\"code\":\"1001\",\"totalRank\":\"1\",\"totalRankEqual\":\"N\",\"countryCode\":\"GER\","
                + "\"bib\":\"7\",\"medalCode\":\"ME_GOLD\",\"totalTime\":\"3:27.526\",\"totalDiff\":\"+0.000\",\"lG_CURRENT\":\"N\",\"run\":[{\"startOrder\":\"7\","
                + "\"rank\":\"1\",\"rankEqual\":\"N\",\"time\":\"52.431\",\"diff\":\"+0.000\",\"isQualified\":\"Y\",\"starT_RECORD\":\"Y\",\"timE_RECORD\":\"Y\","
                + "\"split\":[{\"time\":\"4.801\",\"diff\":\"+0.011\",\"rank\":\"2\",\"rankEqual\":\"Y\"}],\"bestSpeed\":\"133.2\",\"speeD_RECORD\":\"Y\"}],"
                + "\"composition\":{\"athlete\":[{\"bib\":\"7\",\"person\":{\"name\":\"Felix\",\"odfCode\":\"1001\"}}]},"
                + "\"person\":{\"name\":\"Felix\",\"odfCode\":\"1001\"}}]}}}");
    }

    @After
    public void tearDown() {
        // ScheduleManager.INSTANCE is a singleton that outlives each test, so it is stopped with
        // the server; paraMode is static and is reset for the next test.
        ScheduleManager.INSTANCE.stop();
        server.stop();
        AppRunner.setParaMode(false);
    }

    /** Serves finished events' schedule entries (code, name pairs); para documents lie under paralympic/. */
    void serveSchedule(String... events) throws Exception {
        StringBuilder list = new StringBuilder();
        // Reads the varargs in pairs, code then description, so an odd count throws
        // ArrayIndexOutOfBoundsException on the last code. For example, ("A", "x", "B", "y") gives
        // two entries, the second preceded by a comma, each with a fixed start and status 11.
        for (int i = 0; i < events.length; i += 2) {
            list.append(i > 0 ? "," : "").append("{\"code\":\"").append(events[i]).append("\",\"description\":\"")
                    .append(events[i + 1]).append("\",\"start\":\"2014-03-08T10:00:00\",\"status\":11}");
        }
        // Uses the same eventunit key that serveLuge filled. The paralympic/ prefix follows
        // AppConfig.paraMode at call time, so para mode must be switched on first.
        server.put((AppConfig.paraMode ? "../paralympic/" : "") + "eventunit", "[{\"events\":[" + list + "]}]");
    }

    /**
     * Wraps a competition body in a results document with status 3 and a fixed eventUnit named
     * Final. The caller's string becomes the competition value, so it must be a whole JSON object.
     * The key follows the same para prefix rule as serveSchedule.
     */
    void serveResults(String code, String competition) throws Exception {
        server.put((AppConfig.paraMode ? "../paralympic/" : "") + "results/" + code, "{\"status\":3,\"eventUnit\":{\"code\":\""
                + code + "\",\"name\":\"Final\",\"start\":\"2014-03-08T10:00:00\"},\"competition\":" + competition + "}");
    }

    /** From the sport grid: the sport at the position, its event in the given row, its results and the first competitor's detail. */
    static void openSportEventAndCompetitor(MainActivity main, int sport, int event, String competitor, Class<?> results,
            Class<?> detail) throws Exception {
        // Always starts again from menu item 3, so calls can follow each other in one test without
        // going back.
        AppRunner.openMenuItem(main, 3);
        tap(main, list(main), null, sport);
        ListView schedule = list(main);
        // Waits up to 25 settles of 200 ms until row event exists; on timeout the loop just ends,
        // and the tap or assert that follows fails.
        for (int i = 0; i < 25 && schedule.getAdapter().getCount() <= event; i++) {
            AppRunner.settle(main, 200);
        }
        // Taps with a row built by the adapter, not a laid-out child, then expects the results
        // screen of the given class.
        tap(main, schedule, schedule.getAdapter().getView(event, null, schedule), event);
        assertEquals(results, content(main).getClass());
        ListView list = list(main);
        // Two rows are needed, since the first competitor sits at position 1 below the header row.
        for (int i = 0; i < 25 && list.getAdapter().getCount() < 2; i++) {
            AppRunner.settle(main, 200);
        }
        View row = list.getAdapter().getView(1, null, list);
        // Passing texts(row) as the message shows the row's actual text when the expected name is
        // missing.
        assertTrue(texts(row), texts(row).contains(competitor));
        tap(main, list, row, 1);
        assertEquals(detail, content(main).getClass());
    }

    /**
     * Joins every TextView's text under the view depth-first, each followed by a newline; a leaf
     * that is no TextView, or an empty group, gives an empty string. A row whose texts are 1 and
     * RUS gives "1\nRUS\n".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        // The instanceof test in the loop condition stops at a plain View before any cast to
        // ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    static Fragment content(MainActivity main) {
        // On phones each screen sits in content_frame; on tablets it holds TabletSportFragment,
        // whose panes are read with pane.
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    static ListView list(MainActivity main) {
        return (ListView) content(main).getView().findViewById(R.id.rootList);
    }

    static void tap(MainActivity main, ListView list, View row, int position) throws InterruptedException {
        // Sends the click with an id equal to the position; row may be null when the list's
        // listener does not read the view.
        list.performItemClick(row, position, position);
        // Settles 1.5 s so the fragment transaction and any loading the click starts have finished
        // before the caller asserts.
        AppRunner.settle(main, 1500);
    }

    /**
     * Phone flow over the luge documents from setup: sport grid, the schedule's filter buttons,
     * the about page, then results and detail.
     */
    @Test
    public void sportGridLeadsToScheduleResultsAndCompetitor() throws Exception {
        MainActivity main = AppRunner.startMain();
        AppRunner.openMenuItem(main, 3);
        assertTrue(AppRunner.texts(main).contains(main.getString(R.string.luge)));

        // Grid position 7 opens the luge page, the only sport in the setup schedule.
        tap(main, list(main), null, 7);
        assertTrue(content(main) instanceof SportTitleFragment);
        assertTrue(AppRunner.texts(main).contains("Singles"));
        ListView schedule = list(main);
        main.findViewById(R.id.btnNow).performClick(); // a finished event is not "now"
        // The Now filter hides the one event, which has status 11; All brings it back as one row.
        assertEquals(0, schedule.getAdapter().getCount());
        main.findViewById(R.id.btnAll).performClick();
        assertEquals(1, schedule.getAdapter().getCount());

        // Writes the sport's about_ru text straight into the app's database file by path, closing
        // the connection before the about button is tapped.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath(Constants.DATABASE_NAME).getPath(), null, 0);
        db.execSQL("UPDATE sports_info SET about_ru = ? WHERE external_id = 'LG'", new Object[] {"<b>Luge</b> is a sled sport"});
        db.close();
        main.findViewById(R.id.btnSportAbout).performClick(); // the about page reads the sport's text from the local DB
        AppRunner.settle(main, 500);
        Fragment about = content(main).getChildFragmentManager().findFragmentById(R.id.innerFrame);
        assertTrue(about instanceof SportAboutFragment);
        // The bold markup is not part of the shown text, so only the plain words are compared.
        assertEquals("Luge is a sled sport", ((TextView) about.getView().findViewById(R.id.textContent)).getText().toString());
        // Switches the inner frame back to the competition list before a schedule row is tapped.
        main.findViewById(R.id.btnCompetition).performClick();

        // The schedule already holds its one row from the All filter, so its first laid-out child
        // can be tapped.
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

    /**
     * The sw720dp-land qualifier gives the tablet layout: a schedule pane, and a results pane with
     * its own button bar and inner fragment.
     */
    @Test
    @Config(qualifiers = "sw720dp-land")
    public void tabletSportPageHasScheduleAndResultsPanesWithButtons() throws Exception {
        MainActivity main = AppRunner.startMain();
        AppRunner.openMenuItem(main, 3);
        tap(main, list(main), null, 7);
        assertTrue(content(main) instanceof TabletSportFragment);

        ListView schedule = (ListView) pane(main, R.id.frameSettingsTabletMenu).getView().findViewById(R.id.rootList);
        for (int i = 0; i < 25 && schedule.getAdapter().getCount() < 1; i++) {
            AppRunner.settle(main, 200);
        }
        tap(main, schedule, schedule.getAdapter().getView(0, null, schedule), 0);
        Fragment results = pane(main, R.id.frameTabletContent);
        assertTrue(String.valueOf(results), results instanceof SportButtonsFragment);
        // Info: the event's date, name and place, from its schedule item
        server.put("place/7", "{\"address\":\"1 Olympic Ave\",\"title\":\"Sanki\"}");
        results.getView().findViewById(R.id.btnInfo).performClick();
        assertTrue(AppRunner.waitFor(main, "Sanki").contains("1 Olympic Ave, Sanki"));
        View info = results.getChildFragmentManager().findFragmentByTag("tagInner").getView();
        int[] place = new int[2], list = new int[2]; // the place stands under the pane's buttons, above its empty list
        // Window coordinates compare vertical order across nested views; index 1 holds y.
        info.findViewById(R.id.icPlace).getLocationInWindow(place);
        info.findViewById(R.id.rootList).getLocationInWindow(list);
        assertTrue(place[1] < list[1]);
        // The description is the event's name from its schedule item.
        assertEquals("Singles", ((TextView) info.findViewById(R.id.icDescription)).getText().toString());
        // Day and time come from the luge entry's start value: day 08, hour 18, minute 30, joined
        // here as "08\n18:30".
        assertEquals("08\n18:30", ((TextView) info.findViewById(R.id.dateDay)).getText() + "\n"
                + ((TextView) info.findViewById(R.id.timeHour)).getText() + ":" + ((TextView) info.findViewById(R.id.timeMin)).getText());
        // Each of the five buttons must mark itself selected after its own click.
        for (int button : new int[] {R.id.btnInfo, R.id.btnPhotos, R.id.btnVideos, R.id.btnSportAbout, R.id.btnCompetition}) {
            results.getView().findViewById(button).performClick();
            AppRunner.settle(main, 300);
            assertTrue(results.getView().findViewById(button).isSelected());
        }
    }

    /**
     * Biathlon, alpine and cross-country on the phone; grid positions 0, 2 and 5 list these
     * events, and row 1 of position 5 is the team sprint, which opens the sprint detail.
     */
    @Test
    public void otherFamiliesOpenTheirResultsAndCompetitorScreens() throws Exception {
        serveSchedule("BTM012100", "Sprint", "ASM002100", "Slalom", "CCM830100", "Skiathlon", "CCM461100", "Team sprint");
        // one athlete carries each family's fields: shootings, alpine runs with intermediates and speeds, sections, sectors, rounds
        String athlete = "{\"code\":\"2001\",\"rank\":\"1\",\"sortOrder\":\"1\",\"countryCode\":\"NOR\",\"bib\":\"3\",\"medalCode\":\"ME_GOLD\","
                + "\"time\":\"24:11.5\",\"diff\":\"+0.0\",\"tot_Penalties\":\"1\",\"startTime\":\"10:00:30\",\"qualificationMark\":\"Q\","
                + "\"person\":{\"name\":\"Ole\",\"odfCode\":\"2001\"},\"shooting\":" + splits(2) + ",\"section\":" + splits(3) + ",\"sector\":" + splits(3)
                + ",\"round\":" + splits(6) + ",\"composition\":[{\"bib\":\"3-1\",\"person\":{\"name\":\"Petter\",\"odfCode\":\"2002\"},\"round\":" + splits(6)
                + "}],\"run\":[{\"phase\":\"1\",\"eventUnit\":\"00\",\"rank\":\"1\",\"time\":\"1:45.30\",\"diff\":\"+0.0\",\"startOrder\":\"5\","
                + "\"intermediate\":" + splits(3) + ",\"speed\":" + splits(3) + "}]}";
        // The config declares two shootings to match the athlete's splits(2) shooting list.
        serveResults("BTM012100", "{" + biathlonConfig(2) + ",\"result\":{\"athlete\":[" + athlete + "]}}");
        // Unit 00 is both the document's eventUnit and the one unit in its eventUnits list.
        serveResults("ASM002100", "{\"phase\":\"1\",\"eventUnit\":\"00\",\"eventUnits\":{\"eventUnit\":[" + alpineUnit("00") + "]},"
                + "\"result\":{\"athlete\":[" + athlete + "]}}");
        // Skiathlon puts the competitor under result.competitor with two sectors in config and the
        // athlete's code in the gold medal list; the team sprint puts it in a heat of unit 00.
        serveResults("CCM830100", "{\"event\":\"830\",\"config\":{\"sector\":[{\"code\":1,\"distance\":\"2.5\"},{\"code\":2,\"distance\":\"7.5\"}]},"
                + "\"medal\":[{\"code\":\"ME_GOLD\",\"competitors\":[{\"code\":\"2001\"}]}],\"result\":{\"competitor\":[" + athlete + "]}}");
        serveResults("CCM461100", "{\"event\":\"461\",\"phase\":\"1\",\"heat\":[{\"eventUnit\":\"00\",\"competitor\":[" + athlete + "]}]}");
        MainActivity main = AppRunner.startMain();
        openSportEventAndCompetitor(main, 0, 0, "Ole", com.sellelin.results.fragments.biathlon.BiathlonResultsFragment.class,
                com.sellelin.results.fragments.biathlon.BiathlonStatisticsFragment.class);
        openSportEventAndCompetitor(main, 2, 0, "Ole", com.sellelin.results.fragments.tabs.AlpineSkiingResultsFragment.class,
                com.sellelin.results.fragments.tabs.AlpineSkiingStatisticFragment.class);
        openSportEventAndCompetitor(main, 5, 0, "Ole", com.sellelin.results.fragments.tablet.CrossCountryResultsFragment.class,
                com.sellelin.results.fragments.tablet.CrossCountryIndividualResultsFragment.class);
        openSportEventAndCompetitor(main, 5, 1, "Ole", com.sellelin.results.fragments.tablet.CrossCountryResultsFragment.class,
                com.sellelin.results.fragments.tablet.CrossCountrySprintFragment.class);
    }

    /** Shootings, intermediates, speeds, sections, sectors or rounds numbered 1 to n, with every field their parsers read. */
    static String splits(int n) {
        // For n = 2 it returns a JSON array of two objects with code and number 1, then 2; every
        // other field is the same in each.
        StringBuilder out = new StringBuilder("[");
        for (int i = 1; i <= n; i++) {
            out.append(i > 1 ? "," : "").append("{\"code\":").append(i).append(",\"number\":").append(i).append(",\"rank\":\"2\",\"rankEqual\":\"Y\","
                    + "\"time\":\"6:40.1\",\"timeDiff\":\"+1.2\",\"diffRelative\":\"+0.12\",\"speed1\":\"98.4\",\"penalty\":\"1\",\"spare\":\"2\","
                    + "\"shootingTime\":\"25.1\",\"departureTime\":\"5:01.2\",\"departureDiff\":\"+2.3\"}");
        }
        return out.append("]").toString();
    }

    /** A biathlon event's config: n shootings, each with its shooting exit. */
    static String biathlonConfig(int n) {
        // biathlonConfig(2) gives shootings 1 with position P and 2 with S, since even numbers map
        // to S, and exits at 3.3 and 6.3 from 3 * i followed by .3.
        StringBuilder shooting = new StringBuilder();
        StringBuilder exits = new StringBuilder();
        for (int i = 1; i <= n; i++) {
            shooting.append(i > 1 ? "," : "").append("{\"code\":\"").append(i).append("\",\"shootingPosition\":\"").append(i % 2 == 0 ? "S" : "P").append("\"}");
            exits.append(i > 1 ? "," : "").append("{\"isShootingExit\":\"").append(i).append("\",\"distance\":\"").append(3 * i).append(".3\"}");
        }
        // Returns a key and value without outer braces, so callers splice it in as the first
        // member of their own object.
        return "\"config\":{\"shooting\":[" + shooting + "],\"intermediate\":[" + exits + "]}";
    }

    /** An alpine event unit whose course has two intermediates, a speed trap and the finish. */
    static String alpineUnit(String unit) {
        // The unit code is the only part that varies, so a document can list several units with
        // the same course config.
        return "{\"phase\":\"1\",\"eventUnit\":\"" + unit + "\",\"config\":{\"num_Intermediate\":3,\"num_Speed\":1,"
                + "\"intermediate\":[{\"code\":1,\"speed_Code\":1},{\"code\":2},{\"code\":3}]}}";
    }

    /**
     * Seven events over four sport pages, each opened down to its detail screen, where one served
     * value must then appear.
     */
    @Test
    public void jumpSkateBoardAndJudgedSportsOpenTheirResultsAndCompetitorScreens() throws Exception {
        serveSchedule("SJM001100", "Normal hill", "SSM001102", "500 m", "SSM400300", "Team pursuit",
                "SBM060100", "Halfpipe", "SBM220300", "Parallel slalom",
                "FRM020100", "Moguls", "FRW030100", "Aerials");
        serveResults("SJM001100", "{\"eventUnit\":\"00\",\"result\":{\"athlete\":[{\"code\":\"3001\",\"rank\":\"1\","
                + "\"countryCode\":\"POL\",\"bib\":\"50\",\"qualificationMark\":\"q\",\"medalCode\":\"ME_GOLD\",\"pointsTotal\":\"278.7\","
                + "\"person\":{\"name\":\"Kamil\",\"odfCode\":\"3001\"},\"round\":[{\"eventUnit\":\"00\",\"startOrder\":\"50\","
                + "\"isCurrent\":\"N\",\"rank\":\"1\",\"pointsTotal\":\"139.0\",\"speed\":\"91.2\",\"length\":\"105.5\",\"lengthPoints\":\"71.0\","
                + "\"judges\":[{\"country\":\"AUT\",\"points\":\"18.5\",\"judge_Cross\":\"Y\"}],\"judges1\":\"56.0\",\"sJ_GATE\":\"12\","
                + "\"sJ_COMP_GATE\":\"-2.1\",\"sJ_TANG_WIND\":\"0.45\",\"sJ_COMP_WIND\":\"-4.3\",\"sJ_COMP_TOTAL\":\"-6.4\"}]}]}}");
        // Two laps: one at a 100 m distance and one named Finish, each with its time and
        // difference.
        String laps = "[{\"sS_DISTANCE\":\"100\",\"time\":\"9.61\",\"diff\":\"+0.02\"},{\"sS_SPLIT_NAME\":\"Finish\",\"time\":\"34.71\","
                + "\"diff\":\"+0.11\"}]";
        String records = "\"recordIndicators\":{\"recordIndicator\":[{\"recordType\":\"WR\"},{\"recordType\":\"OR\"}]}";
        serveResults("SSM001102", "{\"eventUnit\":\"02\",\"unitInfos\":{\"currenT_PAIR\":\"9\"},\"result\":[{\"code\":\"4001\",\"rank\":\"1\","
                + "\"countryCode\":\"NED\",\"bib\":\"5\",\"sortOrder\":\"1\",\"medalCode\":\"ME_GOLD\",\"qualificationMark\":\"q\","
                + "\"totalTime\":\"69.31\",\"totalDiff\":\"+0.00\",\"person\":{\"name\":\"Jan\",\"odfCode\":\"4001\"},\"run\":["
                + "{\"eventUnit\":\"01\",\"pair\":\"3\",\"line\":\"I\",\"result\":{\"time\":\"34.60\",\"diff\":\"+0.00\",\"rank\":\"1\"}," + records
                + "},{\"eventUnit\":\"02\",\"pair\":\"4\",\"line\":\"O\",\"result\":{\"time\":\"34.71\",\"diff\":\"+0.05\",\"rank\":\"2\","
                + "\"lap\":" + laps + "}," + records + "}]}]}");
        serveResults("SSM400300", "{\"phase\":\"3\",\"heat\":[{\"phase\":\"3\",\"eventUnit\":\"01\",\"current\":\"N\",\"competitor\":[{\"code\":\"NED\","
                + "\"rank\":\"1\",\"countryCode\":\"NED\",\"bib\":\"1\",\"sortOrder\":\"1\",\"medalCode\":\"ME_GOLD\",\"totalTime\":\"3:40.12\","
                + "\"qualificationMark\":\"q\",\"athlete\":[{\"bib\":\"1\",\"person\":{\"name\":\"Sven\",\"odfCode\":\"4002\"}}],"
                + "\"run\":[{\"sS_DISTANCE\":\"400\",\"time\":\"28.02\",\"diff\":\"+0.00\"}]}]}]}");
        // run is a format template taking score, time and one judge's mark; its second judge is
        // fixed and marked discarded.
        String run = "{\"eventUnit\":\"01\",\"score\":\"%s\",\"rank\":\"1\",\"time\":\"%s\",\"sB_BEST_RUN\":\"Y\",\"sB_TIEBRK_PTS\":\"93.1\","
                + "\"judges\":{\"judge\":[{\"country\":\"SUI\",\"sB_JUDGE\":\"%s\"},{\"country\":\"USA\",\"sB_JUDGE\":\"8.7\",\"sB_JUDGE_DISCARD\":\"Y\"}]}}";
        serveResults("SBM060100", "{\"phase\":\"1\",\"config\":{\"totalRuns\":2},\"heat\":[{\"athlete\":[{\"code\":\"5001\",\"rank\":\"1\","
                + "\"countryCode\":\"SUI\",\"bib\":\"2\",\"medalCode\":\"ME_GOLD\",\"qualificationMark\":\"Q\",\"bestScore\":\"94.75\","
                + "\"person\":{\"name\":\"Iouri\",\"odfCode\":\"5001\"},\"run\":["
                + String.format(run, "90.25", "", "9.1") + "," + String.format(run, "94.75", "", "9.4") + "]}]}]}");
        // rider embeds run, so it takes seven arguments: country, bib, name, code, then the run's
        // score, time and judge mark. Here the time slot carries the pair's -0.31 and 0.31.
        String rider = "{\"countryCode\":\"%s\",\"bib\":\"%s\",\"qualificationMark\":\"q\",\"nextPhase\":\"2\",\"nextUnit\":\"01\","
                + "\"person\":{\"name\":\"%s\",\"odfCode\":\"%s\"},\"run\":[" + run + "]}";
        serveResults("SBM220300", "{\"phase\":\"3\",\"heat\":[{\"pair\":\"1\",\"eventUnit\":\"01\",\"athlete\":["
                + String.format(rider, "SUI", "1", "Nevin", "5002", "", "-0.31", "") + ","
                + String.format(rider, "RUS", "8", "Vic", "5003", "", "0.31", "") + "]}]}");
        // %1$s reuses the code as the person's odfCode, and the later %s keep their own count, so
        // skier takes four arguments: code, name, score and an extra run fragment.
        String skier = "{\"code\":\"%s\",\"rank\":\"1\",\"medalCode\":\"ME_GOLD\",\"qualificationMark\":\"Q\",\"countryCode\":\"CAN\",\"bib\":\"1\","
                + "\"person\":{\"name\":\"%s\",\"odfCode\":\"%1$s\"},\"run\":[{\"eventUnit\":\"00\",\"rank\":\"1\",\"score\":\"%s\",\"fR_TIEBRK_PTS\":\"12.5\",%s}]}";
        // Judge orders 1, 16 and 17 match the turns judge at order 1 and the air judges at 16 and
        // 17 in the moguls run.
        String judges = "\"judges\":{\"judge\":[{\"order\":\"1\",\"countryCode\":\"SWE\"},{\"order\":\"16\",\"countryCode\":\"FRA\"},"
                + "{\"order\":\"17\",\"countryCode\":\"GER\"}]}";
        serveResults("FRM020100", "{\"phase\":\"1\",\"eventUnit\":\"00\",\"result\":{" + judges + ",\"athlete\":[" + String.format(skier,
                "6001", "Alex", "24.71", "\"scorePct\":\"98.4\",\"turns\":{\"judge\":[{\"order\":\"1\",\"score\":\"3.9\"},{\"order\":\"2\",\"score\":\"4.1\","
                + "\"judgeDiscard\":\"Y\"}]},\"turnsScore\":\"15.10\",\"time\":{\"time\":\"23.16\",\"timeScore\":\"4.45\"},"
                + "\"air\":{\"jump\":[{\"order\":\"1\",\"code\":\"bF\",\"dd\":\"0.83\"}],\"judge\":[{\"order\":\"16\",\"score\":\"4.2\"},"
                + "{\"order\":\"17\",\"score\":\"4.3\"}]},\"airScore\":\"5.16\"") + "]}}");
        serveResults("FRW030100", "{\"phase\":\"1\",\"eventUnit\":\"00\",\"result\":{" + judges + ",\"athlete\":[" + String.format(skier,
                "6002", "Alla", "98.01", "\"jumpCode\":\"bFdFF\",\"air\":{\"judge\":[{\"order\":\"1\",\"score\":\"6.9\"}]},"
                + "\"landing\":{\"judge\":[{\"order\":\"1\",\"score\":\"2.8\",\"judgeDiscard\":\"Y\"}]},"
                + "\"total\":{\"score\":\"27.3\",\"dd\":\"3.525\",\"judge\":[{\"order\":\"1\",\"score\":\"9.7\"}]}") + "]}}");
        MainActivity main = AppRunner.startMain();
        openSportEventAndCompetitor(main, 12, 0, "Alex", com.sellelin.results.fragments.freestyle.statistics.FreestyleResultsFragment.class,
                com.sellelin.results.fragments.freestyle.statistics.FreestyleStatisticsFragment.class);
        String moguls = AppRunner.texts(main); // judges' country, turns, time and jump
        assertTrue(moguls, moguls.contains("SWE") && moguls.contains("3.9") && moguls.contains("23.16") && moguls.contains("0.83"));
        openSportEventAndCompetitor(main, 12, 1, "Alla", com.sellelin.results.fragments.freestyle.statistics.FreestyleResultsFragment.class,
                com.sellelin.results.fragments.freestyle.statistics.FreestyleStatisticsFragment.class);
        assertTrue(AppRunner.texts(main).contains("bFdFF") && AppRunner.texts(main).contains("2.8"));
        openSportEventAndCompetitor(main, 10, 0, "Iouri", com.sellelin.results.fragments.snowboard.SnowboardResultsFragment.class,
                com.sellelin.results.fragments.snowboard.SnowboardStatsFragment.class);
        assertTrue(AppRunner.texts(main).contains("9.4"));
        openSportEventAndCompetitor(main, 10, 1, "Nevin", com.sellelin.results.fragments.snowboard.SnowboardResultsFragment.class,
                com.sellelin.results.fragments.snowboard.SnowboardStatsFragment.class);
        assertTrue(AppRunner.texts(main).contains("Vic"));
        // The team pursuit row shows the team's code, so NED is the expected text.
        openSportEventAndCompetitor(main, 9, 1, "NED", com.sellelin.results.fragments.other.SpeedSkatingListFragment.class,
                com.sellelin.results.fragments.other.SpeedSkatingPursuitFragment.class);
        assertTrue(AppRunner.texts(main).contains("28.02"));
        openSportEventAndCompetitor(main, 9, 0, "Jan", com.sellelin.results.fragments.other.SpeedSkatingListFragment.class,
                com.sellelin.results.fragments.other.SpeedSkatingRunsFragment.class);
        assertTrue(AppRunner.texts(main).contains("9.61"));
        openSportEventAndCompetitor(main, 6, 0, "Kamil", com.sellelin.results.fragments.filter.SkiJumpingResultsFragment.class,
                com.sellelin.results.fragments.filter.SkiJumpingPreFinalFragment.class);
        assertTrue(AppRunner.texts(main).contains("105.5"));
    }

    /**
     * Men's short and team free programmes open from rows 0 and 1 of grid position 11. Back on the
     * team event's results, the options menu leads to the team standings and then a team's
     * statistics.
     */
    @Test
    public void figureSkatingProgrammesTeamStandingsAndTeamStatistics() throws Exception {
        serveSchedule("FSM001900", "Men short", "FSX401100", "Team free");
        String skater = "{\"status\":3,\"eventUnit\":{\"code\":\"%s\",\"name\":\"Final\",\"start\":\"2014-03-08T10:00:00\"},\"competitors\":["
                + "{\"startNumber\":\"12\",\"country\":\"CAN\",\"rank\":\"1\",\"eventRank\":\"1\",\"medalCode\":\"ME_GOLD\",\"qualificationMark\":\"Q\","
                + "\"totalPoints\":\"98.52\",\"freePoints\":\"178.10\",\"freeRank\":\"1\",\"shortRank\":\"2\",\"shortPoints\":\"97.52\",\"shortResult\":\"9\","
                + "\"result\":\"10\",\"athletes\":[{\"name\":\"Patrick\",\"odfCode\":\"7001\"}],\"skating\":{\"totalPoints\":\"98.52\",\"music\":\"Bolero\","
                + "\"totalElementScore\":\"52.10\",\"totalComponentScore\":\"46.42\",\"totalDeductions\":\"-1.00\",\"elements\":{\"totalBaseValue\":\"45.10\","
                + "\"totalElementScore\":\"52.10\",\"elements\":[{\"plannedDesc\":\"4T+3T\",\"executedDesc\":\"4T+3T\",\"baseValue\":\"14.60\",\"goe\":\"2.71\","
                + "\"elementScore\":\"17.31\"}]},\"components\":{\"totalComponentScore\":\"46.42\",\"components\":[{\"name\":\"Skating Skills\",\"unfactoredScore\":\"9.11\","
                + "\"factor\":\"1.00\"}]},\"deductions\":{\"totalDeductions\":\"-1.00\",\"deductions\":[{\"name\":\"Falls\",\"deductionScore\":\"-1.00\"}]}}}]}";
        // The same skater template serves both programmes, with only the code changed.
        server.put("results/FSM001900", String.format(skater, "FSM001900"));
        server.put("results/FSX401100", String.format(skater, "FSX401100"));
        // The team standings document is served under results/FSEVSTANDINGS, with one team and one
        // unit score of 178.1.
        server.put("results/FSEVSTANDINGS", "{\"competition\":{\"code\":\"FSX401100\",\"status\":3,\"result\":{\"competitor\":[{\"code\":\"CAN\","
                + "\"rank\":\"1\",\"sortOrder\":\"1\",\"qualificationMark\":\"Q\",\"teamPoints\":\"9\",\"countryCode\":\"CAN\","
                + "\"eventUnit\":[{\"phase\":\"1\",\"unit\":\"01\",\"teamPoints\":\"9\",\"competitor\":"
                + "{\"type\":\"A\",\"score\":\"178.1\",\"rank\":\"2\",\"person\":{\"name\":\"Patrick\",\"odfCode\":\"7001\"}}}]}]}}}");
        MainActivity main = AppRunner.startMain();
        openSportEventAndCompetitor(main, 11, 0, "Patrick", com.sellelin.results.fragments.figureskating.FigureSkatingResultsFragment.class,
                com.sellelin.results.fragments.figureskating.ShortProgramResultsFragment.class);
        String programme = AppRunner.texts(main); // elements, music, components and deductions
        assertTrue(programme, programme.contains("4T+3T") && programme.contains("Bolero") && programme.contains("Skating Skills") && programme.contains("Falls"));
        openSportEventAndCompetitor(main, 11, 1, "Patrick", com.sellelin.results.fragments.figureskating.FigureSkatingResultsFragment.class,
                com.sellelin.results.fragments.figureskating.FreeProgramResultsFragment.class);

        main.onBackPressed();
        AppRunner.settle(main, 500);
        MenuBuilder menu = new MenuBuilder(main); // the team event's results offer the team standings in the options menu
        ((SherlockFragment) content(main)).onPrepareOptionsMenu(menu);
        // Runs the standings item as if it had been chosen, which needs the menu filled by
        // onPrepareOptionsMenu first.
        menu.performIdentifierAction(R.id.menu_frt_sport_figure_skating_title_table, 0);
        AppRunner.settle(main, 1500);
        assertEquals(com.sellelin.results.fragments.figureskating.TeamStandingsFragment.class, content(main).getClass());
        ListView standings = list(main);
        // Waits for three rows: the headers, then the one team.
        for (int i = 0; i < 25 && standings.getAdapter().getCount() < 3; i++) {
            AppRunner.settle(main, 200);
        }
        tap(main, standings, null, 1); // below the headers: Canada
        assertEquals(com.sellelin.results.fragments.figureskating.TeamStatsFragment.class, content(main).getClass());
        assertTrue(AppRunner.texts(main).contains("178.1"));
    }

    /**
     * Para mode is set before serving, so every document goes under paralympic/; the para
     * biathlon, alpine and cross-country screens come from their own packages.
     */
    @Test
    public void paraSportsOpenTheirResultsAndCompetitorScreens() throws Exception {
        AppRunner.setParaMode(true);
        serveSchedule("BTW012100", "Sprint", "ASW002100", "Slalom", "CCW015100", "Classic");
        // run is filled twice, for units 01 and 02, matching the two alpine units served below.
        String run = "{\"phase\":\"1\",\"eventUnit\":\"%s\",\"rank\":\"1\",\"time\":\"55.10\",\"diff\":\"+0.0\",\"intermediate\":" + splits(3)
                + ",\"speed\":" + splits(3) + "}";
        String athlete = "{\"code\":\"2001\",\"rank\":\"1\",\"countryCode\":\"RUS\",\"bib\":\"3\",\"result\":\"20:11.5\",\"time\":\"20:11.5\","
                + "\"calculatedTime\":\"20:11.5\",\"diff\":\"+0.0\",\"realTime\":\"25:40.1\",\"person\":{\"name\":\"Anna\",\"odfCode\":\"2001\","
                + "\"class\":\"LW6\",\"percentage\":\"92%\",\"guide\":\"Guide\"},\"shooting\":" + splits(4) + ",\"sector\":" + splits(3)
                + ",\"run\":[" + String.format(run, "01") + "," + String.format(run, "02") + "]}";
        // Four shootings in the config match the athlete's splits(4) shooting list.
        serveResults("BTW012100", "{" + biathlonConfig(4) + ",\"result\":{\"athlete\":[" + athlete + "]}}");
        serveResults("ASW002100", "{\"phase\":\"1\",\"eventUnit\":\"00\",\"eventUnits\":{\"eventUnit\":[" + alpineUnit("01") + ","
                + alpineUnit("02") + "]},\"result\":{\"athlete\":[" + athlete + "]}}");
        serveResults("CCW015100", "{\"config\":{\"sector\":[{\"code\":1,\"distance\":\"2.5\"}]},\"result\":{\"competitor\":[" + athlete + "]}}");
        MainActivity main = AppRunner.startMain();
        openSportEventAndCompetitor(main, 0, 0, "Anna", com.sellelin.results.fragments.biathlon2.BiathlonResultsFragment.class,
                com.sellelin.results.fragments.biathlon2.BiathlonAthleteStatsFragment.class);
        openSportEventAndCompetitor(main, 1, 0, "Anna", com.sellelin.results.fragments.alpine.AlpineSkiingResultsFragment.class,
                com.sellelin.results.fragments.alpine.AlpineSkiingStatisticsFragment.class);
        openSportEventAndCompetitor(main, 3, 0, "Anna", com.sellelin.results.fragments.crosscountry.CrossCountryResultsFragment.class,
                com.sellelin.results.fragments.crosscountry.CrossCountryIndividualFragment.class);
    }

    /**
     * Reads a tablet pane by its container id from the activity's fragment manager; gives null
     * when that frame holds no fragment.
     */
    static Fragment pane(MainActivity main, int id) {
        return main.getSupportFragmentManager().findFragmentById(id);
    }
}
