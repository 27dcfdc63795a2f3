/*
 * Checks that the settings pages open in the right place from three entry points and that a choice
 * made there is saved. On a sw720dp-land tablet, each row of main-menu item 7 must put its page
 * fragment into frameTabletContent. The first-run wizard SettingsStepActivity, started on the
 * sports page, caps the choice at five sports. Each row of SettingsActivity must start the wizard
 * with its ViewPager on that row's page. Before each test the selected flag is cleared on every
 * shared SportTypes item, so a selection left by an earlier test cannot change the saved sport
 * text.
 */
package com.sellelin.results.fragments.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.sellelin.results.AppRunner;
import com.sellelin.results.MainActivity;
import com.sellelin.results.R;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.SettingsActivity;
import com.sellelin.results.SettingsStepActivity;
import com.sellelin.results.api.StandInResults;
import com.sellelin.results.util.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The settings pages from their other places: the tablet's two panes, the first-run wizard and the
 * settings index SettingsActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsEntryPointsTest {

    @Before
    public void clearSportSelection() {
        // the sports page marks the shared SportTypes items
        for (SportTypeItem item : SportTypes.getAllSports()) item.setSelected(false);
    }

    /**
     * AppRunner.settle runs the activity for 600 ms. The main looper's clock then moves one more
     * second and runs whatever is due, so posted fragment transactions and list updates have
     * finished before the test looks.
     */
    private static void settle(android.app.Activity activity) throws InterruptedException {
        AppRunner.settle(activity, 600);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    @Config(qualifiers = "sw720dp-land")
    public void tabletMenuOpensEachPageBesideItAndShowsWhatIsSaved() throws Exception {
        MainActivity main = AppRunner.startMain();
        AppRunner.openMenuItem(main, 7);
        // rows and pages are parallel arrays: the row at index i must open the fragment class at
        // index i, so the two must be kept in the same order.
        int[] rows = {R.id.settingsTabletLanguage, R.id.settingsTabletCountry, R.id.settingsTabletTheTime,
                R.id.settingsTabletNotitfiation, R.id.settingsTabletSocial, R.id.settingsTabletAthletes,
                R.id.settingsTabletSports};
        Class<?>[] pages = {TabletSettingsLanguageFragment.class, SettingsCountryTabletFragment.class,
                SettingsTimeFragment.class, TabletNotificationSettingsFragment.class, SocialsTabletFragment.class,
                AthleteSelectFragment.class, TabletSportsSettingsFragment.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            settle(main);
            // After each click the container holds the newly opened page, and its class is
            // compared with the expected one.
            Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.frameTabletContent);
            assertEquals(pages[i], page.getClass());
        }
        // After the loop the sports page is the one on screen, being last in the arrays. Clicking
        // position 3 selects the fourth sport.
        ListView sports = (ListView) main.findViewById(R.id.settingsSportsList);
        sports.performItemClick(null, 3, 3);
        main.findViewById(R.id.menu_frt_settings_ok).performClick();
        settle(main);

        // The saved sport text is each chosen index followed by a space, so a single choice at
        // index 3 reads "3 ". The tablet's sports row shows the count, 1.
        assertEquals("3 ", AppPreferences.getSettings().getSport());
        assertEquals("1", ((TextView) main.findViewById(R.id.settingsTabletSportsSelection)).getText().toString());
    }

    @Test
    public void wizardKeepsAtMostFiveSports() throws Exception {
        // The wizard is built directly instead of through AppRunner.startMain, so the package is
        // signed and the database installed here first.
        AppRunner.signPackage();
        StandInResults.installDatabase();
        // SELECTED_POSITION_EXTRA set to SETTINGS_SPORTS makes the wizard open on its sports page.
        Intent sportsPage = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SettingsStepActivity.class)
                .putExtra(SettingsStepActivity.SELECTED_POSITION_EXTRA, SettingsActivity.SETTINGS_SPORTS);
        SettingsStepActivity wizard = Robolectric.buildActivity(SettingsStepActivity.class, sportsPage).setup().get();
        settle(wizard);
        ListView sports = (ListView) wizard.findViewById(R.id.settingsSportsList);
        // Six clicks land on positions 0 to 5. The sixth is refused with the setting_alert toast,
        // and the saved text keeps only the first five, "0 1 2 3 4 ".
        for (int i = 0; i < 6; i++) {
            sports.performItemClick(null, i, i);
        }
        assertEquals(wizard.getString(R.string.setting_alert), ShadowToast.getTextOfLatestToast());
        // The action bar's skip button saves the sports and leaves the wizard, so MainActivity
        // becomes the next started activity.
        wizard.getSupportActionBar().getCustomView().findViewById(R.id.actionBarSkipButton).performClick();

        assertEquals("0 1 2 3 4 ", AppPreferences.getSettings().getSport());
        assertEquals(MainActivity.class.getName(), shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsIndexRowsOpenTheWizardAtTheirPage() throws Exception {
        AppRunner.signPackage();
        StandInResults.installDatabase();
        SettingsActivity index = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        int[] rows = {R.id.settingsLanguage, R.id.settingsCountry, R.id.settingsTheTime, R.id.settingsNotitfiation,
                R.id.settingsSports, R.id.settingsAthletes, R.id.settingsSocial};
        Class<?>[] pages = {SettingsLanguageFragment.class, SettingsCountryFragment.class, TimeSettingsFragment.class,
                NotificationSettingsFragment.class, SportsSettingsFragment.class, SettingsFavAthleteFragment.class,
                SocialsFragment.class};
        // For each row the index activity records a started intent, and AppRunner.start builds the
        // wizard from it. The pager's current item must equal the row's index, so rows must be
        // listed in the wizard's page order.
        for (int page = 0; page < rows.length; page++) {
            index.findViewById(rows[page]).performClick();
            SettingsStepActivity wizard = (SettingsStepActivity) AppRunner.start(shadowOf(index).getNextStartedActivity());
            settle(wizard);
            ViewPager pager = (ViewPager) wizard.findViewById(R.id.settingsStepPager);
            assertEquals(page, pager.getCurrentItem());
            // Pager pages are looked up by the tag FragmentPagerAdapter gives its items:
            // "android:switcher:" plus the pager id, a colon, and the position.
            Fragment shown = wizard.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.settingsStepPager + ":" + page);
            assertEquals(pages[page], shown.getClass());
        }
    }
}
