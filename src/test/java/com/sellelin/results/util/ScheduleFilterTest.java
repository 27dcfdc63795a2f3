/*
 * Tests how ScheduleManager filters its cached entries for the games calendar and for the
 * favourite schedule. Each test writes the shared singleton's entries list directly, which skips
 * any loading, and the @After method clears it again. The calendar test saves a day and hour range
 * through AppPreferences before calling getSchedule. The favourites test first puts one
 * competition into the database that DbHelper opens.
 */
package com.sellelin.results.util;

import android.support.v4.app.FragmentActivity;

import com.sellelin.results.api.RequestType;
import com.sellelin.results.api.StandInResults;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.entity.EventSchedule;
import com.sellelin.results.entity.LabeledIndex;
import com.sellelin.results.entity.ScheduleItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

/*
 * The rules the schedule and favourites lists rest on: the games calendar keeps the chosen day's
 * events inside the saved hour range, and the favourite schedule keeps the competition table's events.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleFilterTest {
    /**
     * A fixed +4 offset keeps every start time the same whatever time zone the test machine uses.
     */
    private static final TimeZone SOCHI = TimeZone.getTimeZone("GMT+04:00");

    private static ScheduleItem event(String code, int day, int hour) {
        ScheduleItem item = new ScheduleItem(code);
        item.startTime = Calendar.getInstance(SOCHI);
        // clear() zeroes the seconds and milliseconds, so each event starts exactly at half past
        // the given hour.
        item.startTime.clear();
        item.startTime.set(2014, Calendar.FEBRUARY, day, hour, 30);
        return item;
    }

    @After
    public void tearDown() {
        // INSTANCE is shared by all tests, so leftover entries would change the results of the
        // next test.
        ScheduleManager.INSTANCE.entries = null;
    }

    @Test
    public void gamesCalendarKeepsTheDaysEventsInsideTheHourRange() {
        ScheduleManager.INSTANCE.entries = Arrays.asList(event("A", 8, 9), event("B", 8, 18), event("C", 9, 18));
        // Midnight on 8 February at +4: 00:30 minus 30 minutes. getSchedule receives it as a
        // string.
        long day = event("X", 8, 0).startTime.getTimeInMillis() - 30 * 60 * 1000L;
        // Hours 12 to 24 drop A (09:30). They keep B (18:30). C is on 9 February, so the day check
        // drops it.
        AppPreferences.saveScheduleSelection(day, 12, 24);

        EventSchedule schedule = ScheduleManager.INSTANCE.getSchedule(RequestType.GAMESCALENDAR, String.valueOf(day));

        assertEquals(1, schedule.totalCount());
        assertEquals("B", schedule.getUpcoming().get(0).odfCode);
    }

    @Test
    public void favouriteScheduleKeepsTheCompetitionTablesEvents() throws Exception {
        StandInResults.installDatabase();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Only B is in the competition table, so A has to be filtered out.
        DbHelper.getInstance(activity).addCompetition(new LabeledIndex("B"));
        // Only a weak reference is kept, but the local activity variable keeps the activity
        // reachable for the whole test.
        ScheduleManager.INSTANCE.activity = new WeakReference<FragmentActivity>(activity);
        ScheduleManager.INSTANCE.entries = Arrays.asList(event("A", 8, 9), event("B", 8, 18));

        EventSchedule schedule = ScheduleManager.INSTANCE.getSchedule(RequestType.FAVORITE_SCHEDULE, null);

        assertEquals(1, schedule.totalCount());
        assertEquals("B", schedule.getUpcoming().get(0).odfCode);
    }
}
