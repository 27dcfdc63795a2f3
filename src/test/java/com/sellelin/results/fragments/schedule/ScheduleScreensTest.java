/*
 * Drives the schedule screen of main-menu item 1 against a StandInResults server that serves two
 * events on different days, and checks which event names the activity then shows.
 * pickEighthOfFebruary is the shared path for the calendar tests: it opens the menu item, opens
 * the calendar, steps with the prev button, taps the grid cell tagged with the Singles day,
 * presses OK, waits, and collects every text. The phone and tablet tests differ only in their
 * resource qualifiers. setUp puts the eventunit document before any activity starts, and tearDown
 * releases the shared ScheduleManager before it stops the server.
 */
package com.sellelin.results.fragments.schedule;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.sellelin.results.AppRunner;
import com.sellelin.results.MainActivity;
import com.sellelin.results.R;
import com.sellelin.results.api.StandInResults;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.util.AppPreferences;
import com.sellelin.results.util.ScheduleManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/*
 * Schedule of main-menu item 1 on the stand-in's /eventunit document: the calendar's day and OK
 * choose the day the list shows (phone and tablet), and a row's star marks the event favourite.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleScreensTest {
    /**
     * The eventunit document is one outer array element holding an events list with two events on
     * different days, so a day filter shows up as which description appears. The first event
     * carries status and countries; the second has only code, description and start. Another test
     * edits this text by replacing its closing "}]}]" tail, so that tail must stay at the very
     * end.
     */
    static final String EVENTS = "[{\"events\":["
            + "{\"code\":\"IHM001101\",\"description\":\"USA - CAN\",\"start\":\"2014-02-21T19:00:00\",\"status\":4,\"countryHome\":\"USA\",\"countryAway\":\"CAN\"},"
            + "{\"code\":\"LGM001100\",\"description\":\"Singles\",\"start\":\"2014-02-08T18:30:00\"}]}]";

    /**
     * JUnit builds a fresh test object for each test method, so each test starts and stops its own
     * server.
     */
    private final StandInResults server = new StandInResults();

    @Before
    public void setUp() throws Exception {
        server.start();
        // The document is put after start and before startMain in each test, so the first schedule
        // load already finds it.
        server.put("eventunit", EVENTS);
    }

    @After
    public void tearDown() {
        // INSTANCE is shared by every test in the JVM, so it is both stopped and paused here
        // rather than left running into the next test.
        ScheduleManager.INSTANCE.stop();
        ScheduleManager.INSTANCE.pause();
        server.stop();
    }

    /**
     * Searches depth-first from view for the first shown TextView whose text equals text, visiting
     * children in index order, and returns null when nothing matches. contentEquals compares
     * characters, so a styled CharSequence in the view still matches a plain string.
     */
    private static View withText(View view, CharSequence text) {
        if (view instanceof TextView && text.toString().contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs the calendar choice on main and returns AppRunner.texts afterwards. Grid cells are
     * matched by their tag, a yyyy-MM-dd string, not by their position, so the number of leading
     * cells in the month grid does not matter.
     */
    private static String pickEighthOfFebruary(MainActivity main) throws Exception {
        AppRunner.openMenuItem(main, 1);
        // Both the phone and the tablet test open the calendar through this same action-bar item
        // id.
        main.findViewById(R.id.icActionBarTabletCalendarMenuItemShow).performClick();
        AppRunner.settle(main, 500);
        main.findViewById(R.id.scheduleCalendarPrev).performClick();
        AppRunner.settle(main, 300);
        GridView grid = (GridView) main.findViewById(R.id.scheduleCalendarGrid);
        // The loop has no break, so every cell is checked and any cell tagged with that day is
        // clicked.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View day = grid.getChildAt(i).findViewById(R.id.calendar_day_gridcell);
            if ("2014-02-08".equals(day.getTag())) {
                day.performClick();
            }
        }
        ((View) withText(main.getWindow().getDecorView(), main.getString(R.string.schedule_calendar_btn_ok)).getParent()).performClick();
        // The long settle gives the list time to reload for the chosen day before its texts are
        // read.
        AppRunner.settle(main, 3000);
        return AppRunner.texts(main);
    }

    @Test
    public void calendarDayAndOkChooseTheDayListed() throws Exception {
        String texts = pickEighthOfFebruary(AppRunner.startMain());

        // Passing texts as the message puts everything on screen into a failure report. Singles
        // present and the hockey game absent means the list is filtered to the one day.
        assertTrue(texts, texts.contains("Singles"));
        assertFalse(texts, texts.contains("USA - CAN"));
    }

    /**
     * sw720dp-land selects the tablet layout, where the calendar sits in the menu pane.
     */
    @Test
    @Config(qualifiers = "sw720dp-land")
    public void tabletCalendarInTheMenuPaneChoosesTheDayListed() throws Exception {
        String texts = pickEighthOfFebruary(AppRunner.startMain());

        assertTrue(texts, texts.contains("Singles"));
        assertFalse(texts, texts.contains("USA - CAN"));
    }

    /**
     * First confirms that the chosen day shows no Doubles, then changes the served document while
     * the screen stays open. waitForScheduleReload waits until the next load puts the new row on
     * the list.
     */
    @Test
    public void openScheduleTakesTheRowsOfTheManagersNextLoad() throws Exception {
        MainActivity main = AppRunner.startMain();
        assertFalse(pickEighthOfFebruary(main).contains("Doubles"));
        // The replace inserts a Doubles event just before the closing "}]}]" tail, so the events
        // array keeps its shape and gains a third entry on the Singles day.
        server.put("eventunit", EVENTS.replace("}]}]", "},{\"code\":\"LGW001100\",\"description\":\"Doubles\",\"start\":\"2014-02-08T10:30:00\"}]}]"));
        assertTrue(AppRunner.waitForScheduleReload(main, "Doubles").contains("Doubles"));
    }

    @Test
    public void rowStarMarksTheEventAndTheFavouritesFollow() throws Exception {
        // The selection is saved straight to preferences, so menu item 1 opens on the Singles day
        // without using the calendar.
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("GMT+04:00"));
        // clear() zeroes every field, so the stored millis are midnight in GMT+04:00 rather than
        // the current time of day.
        day.clear();
        day.set(2014, Calendar.FEBRUARY, 8);
        AppPreferences.saveScheduleSelection(day.getTimeInMillis(), 0, 24);
        MainActivity main = AppRunner.startMain();
        AppRunner.openMenuItem(main, 1);
        DbHelper db = DbHelper.getInstance(main);

        // The first sportBtnFav found belongs to the first row. Only Singles falls on this day, so
        // the star marks LGM001100.
        main.findViewById(R.id.sportBtnFav).performClick();
        assertTrue(db.isCompetitionInFav("LGM001100"));
        // Main-menu item 0's screen then lists the marked event by name.
        AppRunner.openMenuItem(main, 0);
        assertTrue(AppRunner.texts(main).contains("Singles"));

        AppRunner.openMenuItem(main, 1);
        // A second tap on the same star removes the mark, so the star toggles.
        main.findViewById(R.id.sportBtnFav).performClick();
        assertFalse(db.isCompetitionInFav("LGM001100"));
    }
}
