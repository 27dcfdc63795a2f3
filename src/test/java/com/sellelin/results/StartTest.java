/*
 * Robolectric tests of the start path. SplashDownloadActivity copies the database, updates it from
 * a ResultsServer serving files out of a temporary folder, builds the index and routes to either
 * the first-run wizard or the main screen. Further tests cover the wizard's pages, the main
 * screen's first fragment, the phone and tablet menus, back handling and push registration. Before
 * each test, AppRunner.signPackage runs and the server starts on port 80. After each test, reset
 * stops the server and the ScheduleManager singleton, drops DbHelper and leaves para mode.
 */
package com.sellelin.results;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.sellelin.results.api.StandInResults;
import com.sellelin.results.app.AppConfig;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.db.provider.DbUpdateHelper;
import com.sellelin.results.entity.Language;
import com.sellelin.results.entity.LabeledIndex;
import com.sellelin.results.fragments.favorites.FavoritesListFragment;
import com.sellelin.results.fragments.medals.MedalsTitledFragment;
import com.sellelin.results.fragments.schedule.ScheduleFragment;
import com.sellelin.results.fragments.settings.SettingsMenuFragment;
import com.sellelin.results.fragments.settings.TabletSettingsFragment;
import com.sellelin.results.util.AppPreferences;
import com.sellelin.results.util.ScheduleManager;

import example.results.ResultsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The launcher (splash, update, index, routing), the first-run wizard and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public TemporaryFolder documents = new TemporaryFolder();

    private ResultsServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        AppRunner.signPackage();
        server = new ResultsServer(documents.getRoot());
        server.start(80);
    }

    @After
    public void reset() {
        server.stop();
        ScheduleManager.INSTANCE.stop();
        DbHelper.killInstance();
        AppRunner.setParaMode(false);
    }

    /**
     * Builds the splash with the given intent, settles it for up to 20 s and returns the intent of
     * the activity it started next.
     */
    private Intent launch(Intent intent) throws Exception {
        SplashDownloadActivity splash = Robolectric.buildActivity(SplashDownloadActivity.class, intent).setup().get();
        return AppRunner.settle(splash, 20000);
    }

    @Test
    public void firstStartCopiesUpdatesIndexesAndOpensTheWizard() throws Exception {
        // The path mirrors the English athlete update request dated
        // DbUpdateHelper.LAST_UPDATE_EN_DB, query included, so the server answers that request
        // with this athlete.
        File document = new File(documents.getRoot(), "v1/en/olympic/updateathletes/?date=" + DbUpdateHelper.LAST_UPDATE_EN_DB);
        document.getParentFile().mkdirs();
        Files.write(document.toPath(), ("{\"athletes\":[{\"id\":\"7\",\"name\":\"Anna Berg\",\"givenName\":\"Anna\",\"familyName\":\"Berg\","
                + "\"printName\":\"BERG Anna\",\"country\":\"NOR\",\"gender\":\"W\",\"odfCode\":\"1000007\",\"sports\":[\"BT\"]}]}")
                .getBytes(StandardCharsets.UTF_8));

        Intent next = launch(new Intent(app, SplashDownloadActivity.class));

        assertEquals(SettingsStepActivity.class.getName(), next.getComponent().getClassName());
        // sochi_4.db is the Olympic database. Looking up the athlete by ODF code shows that the
        // served update was merged into it.
        assertTrue(app.getDatabasePath("sochi_4.db").exists());
        assertEquals("Berg", DbHelper.getInstance(app).getAthleteByODF("1000007").getFamilyNameEn());
        assertNotNull(SochiApp.getInstance().getIndexer());
    }

    @Test
    public void paraStartUsesItsOwnDatabaseAndWizardFlagEvenWhenTheUpdateFails() throws Exception {
        // The first-run flag is cleared, yet the para start still opens the wizard, so para mode
        // uses a separate wizard flag.
        AppPreferences.putBoolean("first_time_launche", false);

        // No document is served here, so the para update fails, and the start must still go on to
        // the wizard.
        Intent next = launch(SplashDownloadActivity.createIntent(app, true));

        assertEquals(SettingsStepActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppConfig.paraMode);
        assertEquals("P", AppConfig.modeCode);
        assertTrue(app.getDatabasePath("para_sochi_4.db").exists());
        // Para mode must not create the Olympic database.
        assertFalse(app.getDatabasePath("sochi_4.db").exists());
    }

    @Test
    public void splashBarGrowsWhileTheDatabaseLoads() throws Exception {
        SplashDownloadActivity splash = Robolectric.buildActivity(SplashDownloadActivity.class).setup().get();
        // After only 500 ms the database is still loading, and the bar must already have a
        // laid-out size.
        AppRunner.settle(splash, 500);

        View bar = splash.findViewById(R.id.progress);
        assertTrue(bar.getHeight() > 0);
        assertTrue(bar.getWidth() > 0);
    }

    @Test
    public void laterStartGoesStraightToTheMainScreen() throws Exception {
        // With the first run marked done, the splash goes straight to MainActivity.
        AppPreferences.putBoolean("first_time_launche", false);

        Intent next = launch(new Intent(app, SplashDownloadActivity.class));

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = (MainActivity) AppRunner.start(next);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ScheduleFragment);
        // The custom action bar must show the schedule section's title.
        assertTrue("the custom action bar shows the section", AppRunner.texts(main).contains(app.getString(R.string.schedule_title_text)));
    }

    @Test
    public void wizardSavesItsPagesAndDoneOpensTheMainScreen() throws Exception {
        // Installing the database lets the wizard run without going through the splash.
        StandInResults.installDatabase();
        Activity wizard = Robolectric.buildActivity(SettingsStepActivity.class).setup().get();
        // Choosing French leads the wizard to start a new activity. settle returns that intent,
        // and the wizard is started again in the new language.
        wizard.findViewById(R.id.settingsLanguageFr).performClick();
        wizard = AppRunner.start(AppRunner.settle(wizard, 2000));
        // Six step-up presses move through the pages. One step down, checked with settle returning
        // null, must not leave the activity; the step up after it returns to the last page.
        for (int page = 0; page < 6; page++) {
            wizard.findViewById(R.id.settingsStepUp).performClick();
        }
        wizard.findViewById(R.id.settingsStepDown).performClick();
        assertNull(AppRunner.settle(wizard, 500));
        wizard.findViewById(R.id.settingsStepUp).performClick();

        // This last step-up finishes the wizard, which must start MainActivity, store the
        // first-run flag and keep French as the language.
        wizard.findViewById(R.id.settingsStepUp).performClick();

        Intent next = AppRunner.settle(wizard, 1000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppPreferences.getPreferences().contains("first_time_launche"));
        assertEquals(Language.FR, AppPreferences.getSettings().getLanguage());
    }

    @Test
    public void mainScreenOpensSettingsWhenAskedElseFavouritesWhenStored() throws Exception {
        StandInResults.installDatabase();
        // createIntent with true asks for settings. With false and a stored favourite competition,
        // the screen opens the favourites list instead.
        MainActivity settings = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app, true)).setup().get();
        assertTrue(content(settings) instanceof SettingsMenuFragment);

        LabeledIndex competition = new LabeledIndex();
        competition.label = "IHM001101";
        DbHelper.getInstance(app).addCompetition(competition);
        MainActivity favourites = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app, false)).setup().get();
        assertTrue(content(favourites) instanceof FavoritesListFragment);
    }

    @Test
    public void phoneMenuSlidesSelectsAndBackUnwindsChildStacks() throws Exception {
        MainActivity main = AppRunner.startMain();
        assertFalse(main.getSlidingMenu().isMenuShowing());
        main.toggle();
        assertTrue(main.getSlidingMenu().isMenuShowing());

        AppRunner.openMenuItem(main, 2);
        Fragment medals = content(main);
        assertTrue(medals instanceof MedalsTitledFragment);

        // A child back stack entry on the medals fragment must be popped by back, rather than back
        // finishing the activity.
        medals.getChildFragmentManager().beginTransaction().add(new Fragment(), "inner").addToBackStack(null).commit();
        medals.getChildFragmentManager().executePendingTransactions();
        main.onBackPressed();
        assertEquals(0, medals.getChildFragmentManager().getBackStackEntryCount());
        assertFalse(main.isFinishing());
    }

    @Test
    @Config(qualifiers = "sw720dp-land")
    public void tabletEmbedsTheMenuBesideTheContent() throws Exception {
        MainActivity main = AppRunner.startMain();
        // On a tablet the menu list sits inside menu_frame and sliding is off; menu item 7 opens
        // the tablet settings.
        assertNotNull(main.findViewById(R.id.menu_frame).findViewById(android.R.id.list));
        assertFalse(main.getSlidingMenu().isSlidingEnabled());
        AppRunner.openMenuItem(main, 7);
        assertTrue(content(main) instanceof TabletSettingsFragment);
    }

    @Test
    @Config(qualifiers = "sw720dp-land")
    public void tabletBackThenBackFinishesTheMainScreen() throws Exception {
        MainActivity main = AppRunner.startMain();
        // Two back presses, each a key down and up. The activity is still running before each
        // press and is finishing after the second.
        for (int press = 0; press < 2; press++) {
            assertFalse(main.isFinishing());
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushRegistrationIsStoredWithTheVersionAndNotRepeated() throws Exception {
        AppRunner.startMain();
        // Settling a plain activity for 500 ms gives the registration work started by the main
        // screen time to store an id.
        AppRunner.settle(Robolectric.buildActivity(Activity.class).setup().get(), 500);
        String id = AppPreferences.getString("registration_id", "");
        assertFalse(id.isEmpty());
        // Overwriting the stored id shows whether a second start registers again; the value must
        // stay "kept".
        AppPreferences.putString("registration_id", "kept");

        AppRunner.startMain();

        assertEquals("kept", AppPreferences.getString("registration_id", ""));
    }

    private static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
