/*
 * Process-wide singleton that keeps the latest schedule list and refreshes it on a timer. start
 * creates a Handler that posts ScheduleRefresher, which restarts the loader, whose
 * ScheduleLoaderCallbacks store entries here and call scheduleReload for the next round.
 * getSchedule returns an EventSchedule filtered by sport, by the favorite competitions stored in
 * the database or by a time window, and findEvent looks up one entry by code. Each method reads
 * the volatile entries into a local first, because refresh, pause and the loader callbacks can
 * replace or clear it while another thread is filtering.
 */
package com.sellelin.results.util;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.sellelin.results.api.RequestType;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.entity.EventSchedule;
import com.sellelin.results.entity.LabeledIndex;
import com.sellelin.results.entity.ScheduleItem;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ScheduleManager {
    private static final String TAG = ScheduleManager.class.getSimpleName();
    /**
     * Null means there is no usable data: nothing has loaded yet, refresh or pause cleared it, or
     * the last load failed.
     */
    volatile List<ScheduleItem> entries = null;

    public static ScheduleManager INSTANCE = new ScheduleManager();

    private ScheduleManager() {}

    /**
     * Shared by every ScheduleRefresher run, so listeners and the first-load flag survive loader
     * restarts.
     */
    final ScheduleLoaderCallbacks loaderCallbacks = new ScheduleLoaderCallbacks(this);
    /**
     * Held weakly so the singleton does not keep a finished activity alive. Callers check get()
     * for null before use.
     */
    WeakReference<FragmentActivity> activity;

    /**
     * Null before start and after stop, which makes every reload request a no-op.
     */
    private Handler handler = null;
    private final Runnable reloadTask = new ScheduleRefresher(this);

    // offset and length are hours counted from time; both bounds are relative to time
    private EventSchedule filterByTime(long time, long offset, long length) {
        List<ScheduleItem> entries = this.entries;
        if (entries != null) {
            // Example: offset 2 and length 5 give start = time + 7,200,000 and end = time +
            // 18,000,000. An entry at time + 2 h is included; one at time + 5 h is not.
            long offsetMillis = 60L * 60L * offset * 1000L;
            long lengthMillis = 60L * 60L * length * 1000L;

            long start = time + offsetMillis;

            long end = lengthMillis + time;

            EventSchedule result = new EventSchedule();
            for (ScheduleItem entry : entries) {
                long test = entry.startTime.getTimeInMillis();
                if (start <= test && test < end) {
                    result.addEvent(entry);
                }
            }
            result.sortAll();
            return result;
        } else {
            return null;
        }
    }

    private EventSchedule filterBySport(String string) {
        List<ScheduleItem> entries = this.entries;
        if (entries != null) {
            EventSchedule result = new EventSchedule();
            for (ScheduleItem entry : entries) {
                // Keeps entries whose ODFTools.getSportCode result has exactly the same characters
                // as string.
                if (ODFTools.getSportCode(entry.odfCode).contentEquals(string)) {
                    result.addEvent(entry);
                }
            }
            result.sortAll();
            return result;
        } else {
            return null;
        }
    }

    /**
     * Removing the task first means repeated calls replace the pending reload instead of stacking.
     * The reload runs on the thread whose Looper the handler was bound to in start.
     */
    void scheduleReload(long time) {
        if (handler != null) {
            handler.removeCallbacks(reloadTask);
            handler.postDelayed(reloadTask, time);
        }
    }

    private void scheduleReloadNow() {
        if (handler != null) {
            handler.removeCallbacks(reloadTask);
            handler.post(reloadTask);
        }
    }

    private EventSchedule filterByFavorites() {
        List<ScheduleItem> entries = this.entries;
        Context context = activity.get();
        if (entries != null && context != null) {
            // Favorites are the labels of all competitions stored in the database, matched exactly
            // against each entry's odfCode.
            List<LabeledIndex> competitions = DbHelper.getInstance(context).findAllCompetiton();
            Set<String> eventCodes = new HashSet<String>(competitions.size());
            for (LabeledIndex c : competitions) {
                eventCodes.add(c.label);
            }

            EventSchedule result = new EventSchedule();
            for (ScheduleItem entry : entries) {
                if (eventCodes.contains(entry.odfCode)) {
                    result.addEvent(entry);
                }
            }
            result.sortAll();
            return result;
        } else {
            return null;
        }
    }

    public EventSchedule getSchedule(RequestType requestType, String string) {
        // make sure that the data is loaded
        int count = 0;
        // Polls every 500 ms up to 50 times, so a caller can block for about 25 s. If entries is
        // still null afterwards, each filter returns null. An interrupt restores the thread's
        // interrupt flag and ends the wait early.
        while (entries == null && count < 50) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            count ++;
        }

        switch (requestType) {
            case SPORT_SHEDULE:
                return filterBySport(string);
            case FAVORITE_SCHEDULE:
                return filterByFavorites();
            case GAMESCALENDAR:
                // The string must hold a time in milliseconds, otherwise parseLong throws
                // NumberFormatException. Indexes 1 and 2 of the stored selection are used as the
                // offset and length in hours.
                return filterByTime(Long.parseLong(string),
                    AppPreferences.getScheduleSelection()[1],
                    AppPreferences.getScheduleSelection()[2]);
            default:
                return null;
        }
    }

    public ScheduleItem findEvent(String odfCode) {
        List<ScheduleItem> entries = this.entries;
        if (entries == null) {
            return null;
        }
        for (ScheduleItem entry : entries) {
            // Returns the first matching entry, or null when nothing is loaded or no code matches.
            if (odfCode.equals(entry.odfCode)) {
                return entry;
            }
        }
        return null;
    }

    public void stop() {
        if (handler != null) {
            handler.removeCallbacks(reloadTask);
        }
        // After this, scheduleReload calls from a late loader result are ignored until start runs
        // again.
        handler = null;
    }

    public void start(FragmentActivity fragmentActivity) {
        this.activity = new WeakReference<FragmentActivity>(fragmentActivity);
        // new Handler() binds to the calling thread's Looper, so start must run on a thread that
        // has one, such as the main thread.
        handler = new Handler();
        // Makes the next result trigger an immediate reload, and makes the next loader receive the
        // first-load flag again.
        loaderCallbacks.resetFirstLoad();
        scheduleReloadNow();
    }

    public void addListener(ScheduleListener listener) {
        loaderCallbacks.addListener(listener);
    }

    public void refresh() {
        // Clearing entries first makes getSchedule wait for new data instead of returning the old
        // list.
        entries = null;
        scheduleReloadNow();
    }

    public void removeListener(ScheduleListener listener) {
        loaderCallbacks.removeListener(listener);
    }

    public void pause() {
        // Unlike stop, this keeps the handler, so refresh or a later scheduleReload can post again
        // without calling start.
        entries = null;
        if (handler != null) {
            handler.removeCallbacks(reloadTask);
        }
    }
}
