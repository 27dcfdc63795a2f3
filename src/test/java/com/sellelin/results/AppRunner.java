/*
 * Test helper: lets the app's background work and main-looper tasks run until an activity is started or
 * the screen is quiet, and starts the next activity as the system would.
 */
package com.sellelin.results;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sellelin.results.api.StandInResults;
import com.sellelin.results.app.AppConfig;
import com.sellelin.results.app.IndexProgressListener;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.db.provider.Constants;
import com.sellelin.results.util.AppPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

public final class AppRunner {

    private static ActivityController<MainActivity> mainController;

    private AppRunner() {
    }

    /** Runs the activity's pending work for up to the given time; returns the next activity it started, if any. */
    public static Intent settle(Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Gives the installed package a signing certificate, as a device has; Robolectric's has none. */
    public static void signPackage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(new byte[] {1})};
    }

    /** A later start: the database copied and the first-run wizard done, then MainActivity as the splash opens it. */
    public static MainActivity startMain() throws Exception {
        signPackage();
        StandInResults.installDatabase();
        AppPreferences.putBoolean(AppConfig.paraMode ? "first_time_launche_para" : "first_time_launche", false);
        mainController = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(RuntimeEnvironment.getApplication(), false)).setup();
        MainActivity main = mainController.get();
        settle(main, 1000);
        return main;
    }

    /** Rebuilds the last started MainActivity from its saved state, as after a configuration change or a process restart. */
    public static MainActivity recreateMain() throws InterruptedException {
        mainController.recreate();
        settle(mainController.get(), 1500);
        return mainController.get();
    }

    /** Switches the app to para mode or back, with its database and sports, as the splash does for the mode. */
    public static void setParaMode(boolean para) {
        SochiApp.setParaMode(para);
        AppConfig.applyMode();
        Constants.DATABASE_NAME = para ? "para_sochi_4.db" : "sochi_4.db";
        SportTypes.loadSports();
    }

    /** Builds the athlete index (the A-Z list's letter sections) as the splash does after its update. */
    public static void indexAthletes() {
        SochiApp.getInstance().createIndexTask(new IndexProgressListener() {
            public void onUpdateStart() {}
            public void onProgress(int value, int current, int maximum) {}
            public void onComplete() {}
        }).run();
    }

    /** Settles and returns the fragment in the main content frame. */
    public static Fragment content(MainActivity main) throws InterruptedException {
        settle(main, 1500);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Taps item {@code position} of the sliding main menu and lets the section load. */
    public static void openMenuItem(MainActivity main, int position) throws InterruptedException {
        ListView menu = (ListView) main.findViewById(android.R.id.list);
        menu.performItemClick(menu.getChildAt(position), position, position);
        settle(main, 2000);
    }

    /** Settles until the activity shows {@code text} (loads run on background threads), at most ten seconds; returns its texts. */
    public static String waitFor(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 20 && !texts(activity).contains(text); i++) {
            settle(activity, 500);
        }
        return texts(activity);
    }

    /** Runs ScheduleManager's reloads, a minute apart, until the activity shows {@code text} (the schedule's answer is cached ten seconds); returns its texts. */
    public static String waitForScheduleReload(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 30 && !texts(activity).contains(text); i++) {
            ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
            settle(activity, 500);
        }
        return texts(activity);
    }

    /** Taps row {@code position} of the fragment's list (R.id.rootList). */
    public static void tapRow(Fragment fragment, int position) {
        ListView list = (ListView) fragment.getView().findViewById(R.id.rootList);
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /** Tablet: the sport grid opens the sport's page; the first game of its list opens beside it (returned). */
    public static Fragment openTabletGame(MainActivity main, String sport) throws Exception {
        openMenuItem(main, 3);
        ListView grid = (ListView) main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView().findViewById(R.id.rootList);
        int position = SportTypes.getAllSports().indexOf(SportTypes.findSportByCode(sport));
        grid.performItemClick(null, position, position);
        settle(main, 1500);
        Fragment games = main.getSupportFragmentManager().findFragmentById(R.id.frameSettingsTabletMenu);
        ListView list = (ListView) games.getView().findViewById(R.id.rootList);
        for (int i = 0; i < 25 && list.getAdapter().getCount() < 1; i++) {
            settle(main, 200);
        }
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        settle(main, 1500);
        return main.getSupportFragmentManager().findFragmentById(R.id.frameTabletContent);
    }

    /** The texts of the visible views of the activity's window, a line each. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
