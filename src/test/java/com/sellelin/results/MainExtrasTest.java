package com.sellelin.results;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.sellelin.results.api.StandInResults;
import com.sellelin.results.app.AppConfig;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.util.AppRater;
import com.sellelin.results.util.ScheduleListener;
import com.sellelin.results.util.ScheduleManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's extras (mode switch, games-ended notice, rate dialog, updaters, analytics). */
@RunWith(RobolectricTestRunner.class)
public class MainExtrasTest {
    /**
     * One day in milliseconds, used to backdate the rate dialog's launch timestamps.
     */
    private static final long DAY = 24L * 60L * 60L * 1000L;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the preferences file the rate dialog reads, so tests can set date_firstlaunch and
     * date_lastlaunch directly.
     */
    private final SharedPreferences rater = app.getSharedPreferences("apprater", 0);

    @After
    public void reset() {
        ScheduleManager.INSTANCE.pause();
        ScheduleManager.INSTANCE.stop();
        DbHelper.killInstance();
        AppRunner.setParaMode(false);
    }

    @Test
    public void modeSwitchConfirmedRestartsTheSplashInParaModeWithItsDatabase() throws Exception {
        MainActivity main = AppRunner.startMain();
        main.findViewById(R.id.event_switch).performClick();
        // Clicking the positive button confirms the switch; this is what makes the main screen
        // move on to the splash.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The returned intent is the activity the main screen started within 1000 ms of settling.
        Intent splash = AppRunner.settle(main, 1000);
        assertEquals(SplashDownloadActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(main.isFinishing());
        AppRunner.start(splash);
        assertTrue(AppConfig.paraMode);
        // Para mode keeps its own database file, so starting the splash must have created
        // para_sochi_4.db.
        assertTrue(app.getDatabasePath("para_sochi_4.db").exists());
    }

    @Test
    public void ticketsAndShopShowTheGamesEndedNotice() throws Exception {
        MainActivity main = AppRunner.startMain();
        Fragment before = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Items 5 and 6 are checked in turn. ShadowDialog.reset clears the previous item's dialog
        // so the latest alert belongs to this click.
        for (int item = 5; item <= 6; item++) {
            ShadowDialog.reset();
            AppRunner.openMenuItem(main, item);
            assertEquals(app.getString(R.string.alert_text_games_end),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            // The same fragment instance means the notice did not replace the screen's content.
            assertSame(before, main.getSupportFragmentManager().findFragmentById(R.id.content_frame));
        }
    }

    @Test
    public void rateDialogComesThreeDaysAfterTheFirstLaunchAndRemindLaterWaitsADay() throws Exception {
        AppRunner.startMain();
        // On the first start no rate dialog appears.
        assertNull(ShadowDialog.getLatestDialog());

        // Backdating the first launch by four days, i.e. 4 × DAY, passes the three-day wait, so
        // the next start shows the dialog.
        rater.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 4 * DAY).commit();
        AppRunner.startMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnAppRaterRemindLater).performClick();
        assertFalse(dialog.isShowing());

        // After "remind later", an immediate restart shows no dialog.
        ShadowDialog.reset();
        AppRunner.startMain();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateNowOpensTheStoreAndNoThanksEndsTheDialog() throws Exception {
        rater.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 4 * DAY).commit();
        MainActivity main = AppRunner.startMain();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAppRaterSetRate).performClick();
        // Rate now starts a market URI for the app's package.
        assertEquals("market://details?id=com.sellelin.results", shadowOf(main).getNextStartedActivity().getDataString());

        // A last launch two days back makes the dialog eligible again when maybeShowRateDialog is
        // called directly. This opens the dialog on which "No thanks" is pressed.
        rater.edit().putLong("date_lastlaunch", System.currentTimeMillis() - 2 * DAY).commit();
        ShadowDialog.reset();
        AppRater.maybeShowRateDialog(main);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAppRaterNothanks).performClick();
        // Even with the last launch cleared, the dialog stays away, so the No thanks choice is
        // what keeps it from showing.
        rater.edit().putLong("date_lastlaunch", 0).commit();
        ShadowDialog.reset();
        AppRater.maybeShowRateDialog(main);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void resumedMainScreenLoadsTheScheduleAndItsContentAutoUpdates() throws Exception {
        StandInResults server = new StandInResults();
        server.start();
        try {
            server.put("eventunit", "[{\"events\":[{\"code\":\"IHM001101\",\"description\":\"USA - CAN\",\"start\":\"2014-02-21T19:00:00\"}]}]");
            // The listener counts this latch down once the schedule changes, and the loop below
            // waits for that.
            final CountDownLatch loaded = new CountDownLatch(1);
            ScheduleListener listener = new ScheduleListener() {
                public void onScheduleChanged() {
                    loaded.countDown();
                }
            };
            ScheduleManager.INSTANCE.addListener(listener);
            MainActivity main = AppRunner.startMain();
            // earlier starts without a server may hold the loader threads for up to 25 s (ScheduleManager.getSchedule waits)
            for (int i = 0; i < 600 && loaded.getCount() > 0; i++) {
                // Up to 600 settles of 50 ms each, 30 s in all, which leaves room for the 25 s
                // wait noted above.
                AppRunner.settle(main, 50);
            }
            assertEquals(0, loaded.getCount());
            Fragment content = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            assertNotNull("the auto updater starts the content's loader", content.getLoaderManager().getLoader(0));
            // Removing the listener keeps it off the shared singleton for later tests.
            ScheduleManager.INSTANCE.removeListener(listener);
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void analyticsSessionSpansStartToStop() throws Exception {
        AppRunner.startMain();
        // A second MainActivity is built and taken through pause and stop so that its session end
        // is logged.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(app, false)).setup();
        controller.pause().stop();
        String log = "";
        // The FlurryAgent log lines are joined with newlines. The last two must be the start and
        // then the end of a MainActivity session.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
            log += item.msg + "\n";
        }
        assertTrue(log, log.endsWith("session start MainActivity\nsession end MainActivity\n"));
    }
}
