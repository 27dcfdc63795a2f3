/*
 * Runs each settings page on a phone from main-menu item 7, which openSettings opens fresh for
 * every test. Each test checks the value a save writes to AppPreferences and where the app reads
 * it back: the locale, the favourite country in the database, time formatting, notification flags,
 * the sport text and the counts on the menu rows. The helpers chain: open clicks a view and
 * settles, and save is open on the action-bar OK button. Both return the Intent that
 * AppRunner.settle reports as started, which the language test uses to restart main. restoreLocale
 * puts back the default Locale captured when the test object was built.
 */
package com.sellelin.results.fragments.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.CookieSyncManager;

import com.sellelin.results.AppRunner;
import com.sellelin.results.MainActivity;
import com.sellelin.results.R;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.entity.CountryCode;
import com.sellelin.results.entity.Language;
import com.sellelin.results.entity.NotificationSettings;
import com.sellelin.results.entity.Settings;
import com.sellelin.results.entity.TimeZoneType;
import com.sellelin.results.fragments.athletes.AthleteListFragment2;
import com.sellelin.results.social.VkontakteSocial;
import com.sellelin.results.util.AppPreferences;
import com.sellelin.results.util.DateFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * The settings pages as the phone opens them from main-menu item 7: each page saved through its
 * action-bar button, and the saved value read back where the app reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * The default locale is captured at construction, before any test changes it, and restored
     * after each test.
     */
    private final Locale locale = Locale.getDefault();
    private MainActivity main;

    @Before
    public void openSettings() throws Exception {
        // the sports page marks the shared SportTypes items
        for (SportTypeItem item : SportTypes.getAllSports()) item.setSelected(false);
        main = AppRunner.startMain();
        AppRunner.openMenuItem(main, 7);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /**
     * The Intent from AppRunner.settle is passed on, so a save that starts an activity can be
     * followed.
     */
    private Intent settle() throws InterruptedException {
        Intent next = AppRunner.settle(main, 600);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return next;
    }

    private Intent open(int row) throws InterruptedException {
        main.findViewById(row).performClick();
        return settle();
    }

    private Intent save() throws InterruptedException {
        return open(R.id.menu_frt_settings_ok);
    }

    @Test
    public void languageSavedChangesTheLocaleAndRestartsMainOnSettings() throws Exception {
        // Choosing English and saving writes Language.EN, sets the default locale to en and marks
        // the language as chosen by the user. It also starts main again, and the restarted main
        // opens straight on SettingsMenuFragment.
        open(R.id.settingsLanguage);
        open(R.id.settingsLanguageEn);
        Intent restart = save();

        assertEquals(Language.EN, AppPreferences.getSettings().getLanguage());
        assertEquals("en", Locale.getDefault().getLanguage());
        assertTrue(AppPreferences.getBoolean("is_user_select_language", false));
        MainActivity restarted = (MainActivity) AppRunner.start(restart);
        AppRunner.settle(restarted, 500);
        assertTrue(restarted.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof SettingsMenuFragment);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // measures the text
    public void saveStandsWholeInWhiteOnTheActionBar() throws Exception {
        open(R.id.settingsLanguage);
        TextView save = (TextView) main.findViewById(R.id.menu_frt_settings_ok).findViewById(R.id.btnTitle);
        int[] at = new int[2];
        save.getLocationInWindow(at);
        // The label's left edge plus its width must stay inside the window's width, so the whole
        // word is on screen, and it must be drawn white.
        assertTrue(at[0] + save.getWidth() < main.getWindow().getDecorView().getWidth());
        assertEquals(Color.WHITE, save.getCurrentTextColor());
    }

    /** Types into the country page's search and waits for the list to narrow to one row. */
    private ListView searchCountry(String text) throws InterruptedException {
        open(R.id.settingsCountry);
        ((EditText) main.findViewById(R.id.settingsCountrySeach)).setText(text);
        ListView list = (ListView) main.findViewById(R.id.settingsCountryList);
        // Polls up to 50 settle rounds, each 600 ms plus a looper second, until the adapter holds
        // exactly one row. The loop can also end with another count, which the callers then
        // assert.
        for (int wait = 0; wait < 50 && list.getAdapter().getCount() != 1; wait++) {
            settle();
        }
        return list;
    }

    @Test
    public void countryFoundBySearchIsSavedAsTheFavourite() throws Exception {
        // The Cyrillic query leaves one country. After saving, that country is stored in the
        // settings and marked selected in the database, and its Cyrillic name appears on screen.
        ListView list = searchCountry("норв");
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        save();

        assertEquals(CountryCode.NOR, AppPreferences.getSettings().getCountry());
        assertEquals(CountryCode.NOR, DbHelper.getInstance(main).findSelectedCountry().getCode());
        assertTrue(AppRunner.texts(main).contains("Норвегия"));
    }

    @Test
    public void frenchSearchFindsCountriesByTheirFrenchNames() throws Exception {
        Settings settings = AppPreferences.getSettings();
        // With the saved language set to FR before the page opens, the search matches French
        // names, and a Latin query finds the single country.
        settings.setLanguage(Language.FR);
        AppPreferences.saveSettings(settings);
        ListView list = searchCountry("Norv");
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void emptySearchShowsAllCountriesAgain() throws Exception {
        open(R.id.settingsCountry);
        ListView list = (ListView) main.findViewById(R.id.settingsCountryList);
        // A count of 0 means the countries are not loaded yet, so this loop waits for the first
        // non-empty list before recording the full count.
        for (int wait = 0; wait < 50 && list.getAdapter().getCount() == 0; wait++) {
            settle();
        }
        int all = list.getAdapter().getCount();
        EditText search = (EditText) main.findViewById(R.id.settingsCountrySeach);
        search.setText("норв");
        settle();
        search.setText("");
        // After the search is cleared, this loop waits until the count is back to the full one
        // recorded earlier.
        for (int wait = 0; wait < 50 && list.getAdapter().getCount() != all; wait++) {
            settle();
        }

        assertEquals(all, list.getAdapter().getCount());
    }

    @Test
    public void gamesTimeZoneSavedFormatsTimesInTheGamesZone() throws Exception {
        open(R.id.settingsTheTime);
        // Choosing the games zone and saving stores SOCHI_TIME_ZONE.
        open(R.id.settingsSochiTime);
        save();

        assertEquals(TimeZoneType.SOCHI_TIME_ZONE, AppPreferences.getSettings().getTimeZone());
        Calendar noonUtc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        noonUtc.set(2014, Calendar.FEBRUARY, 10, 12, 0);
        // Noon UTC is formatted as a time starting with 16:00, four hours ahead, and the time row
        // then shows the zone's label.
        assertTrue(DateFormatter.formatTime(main, noonUtc).startsWith("16:00"));
        assertTrue(AppRunner.texts(main).contains(main.getString(R.string.settings_sochi_time_zone_text)));
    }

    @Test
    public void eachOfTheEightNotificationSwitchesIsSaved() throws Exception {
        NotificationSettings before = AppPreferences.getSettings().getNotifications();
        open(R.id.settingsNotitfiation);
        ViewGroup rows = (ViewGroup) main.findViewById(R.id.settingsNotificationContainer);
        // Every second child, starting at 0, is tapped. The eight assertions below only pass if
        // these even children are exactly the eight switches.
        for (int i = 0; i < rows.getChildCount(); i += 2) {
            rows.getChildAt(i).performClick();
        }
        save();

        NotificationSettings after = AppPreferences.getSettings().getNotifications();
        // Each flag is compared with its own value from before the page opened, so the test holds
        // whatever the defaults are.
        assertEquals(!before.isEmergency(), after.isEmergency());
        assertEquals(!before.isNewCMedal(), after.isNewCMedal());
        assertEquals(!before.isNewAMedal(), after.isNewAMedal());
        assertEquals(!before.isNewComResult(), after.isNewComResult());
        assertEquals(!before.isEverydayRating(), after.isEverydayRating());
        assertEquals(!before.isEverydayResult(), after.isEverydayResult());
        assertEquals(!before.isWeatherForecast(), after.isWeatherForecast());
        assertEquals(!before.isAddToCalendar(), after.isAddToCalendar());
    }

    @Test
    public void sportsChosenAreMarkedSavedAndCountedOnTheMenu() throws Exception {
        open(R.id.settingsSports);
        ListView list = (ListView) main.findViewById(R.id.settingsSportsList);
        // Positions 0 and 2 are picked, leaving 1 unpicked between them to compare against.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 2, 2);
        // getView with a null convertView builds a fresh row, so the mark reflects the adapter's
        // current state rather than a recycled view.
        ImageView chosen = (ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.settingsIsFav);
        ImageView other = (ImageView) list.getAdapter().getView(1, null, list).findViewById(R.id.settingsIsFav);
        assertTrue(chosen.getDrawable().getCurrent().getIntrinsicWidth() > 0);
        // An intrinsic width of -1 means the unpicked row's drawable has no size of its own,
        // unlike the picked row's mark. The saved text then reads "0 2 " and the menu row counts
        // 2.
        assertEquals(-1, other.getDrawable().getCurrent().getIntrinsicWidth());
        save();

        assertEquals("0 2 ", AppPreferences.getSettings().getSport());
        assertEquals("2", ((android.widget.TextView) main.findViewById(R.id.settingsSportsSelection)).getText().toString());
    }

    @Test
    public void athleteChosenFromTheListIsAFavourite() throws Exception {
        // One athlete row and its athlete_sport link are written straight into the database
        // tables. AppRunner.indexAthletes then runs over them before the chooser is opened.
        ContentValues athlete = new ContentValues();
        athlete.put("id", "A1");
        athlete.put("country", "NOR");
        athlete.put("print_name_en", "BJOERNDALEN Ole Einar");
        athlete.put("print_name_ru", "BJOERNDALEN Ole Einar");
        athlete.put("print_name_fr", "BJOERNDALEN Ole Einar");
        athlete.put("odf_code", "1000001");
        athlete.put("is_fav", 0);
        DbHelper.getInstance(main).getWritableDatabase().insert("athlete", null, athlete);
        ContentValues sport = new ContentValues();
        sport.put("id_athlete", "A1");
        sport.put("id_sport", "BT");
        DbHelper.getInstance(main).getWritableDatabase().insert("athlete_sport", null, sport);
        AppRunner.indexAthletes();

        open(R.id.settingsAthletes);
        open(R.id.settingsAthleteSelect);
        // The chooser is the AthleteListFragment2 now in content_frame, and its list is read from
        // that fragment.
        ListView chooser = ((AthleteListFragment2) main.getSupportFragmentManager().findFragmentById(R.id.content_frame)).getListView();
        // row 0 is the letter row above the athlete
        chooser.getAdapter().getView(1, null, chooser).findViewById(R.id.athleteBtnFavorite).performClick();
        // Back pops the chooser and returns to the athletes page, which then lists the marked
        // athlete. After saving, the menu row counts 1.
        main.onBackPressed();
        settle();

        assertTrue(AppRunner.texts(main).contains("BJOERNDALEN Ole Einar"));
        save();
        assertEquals("1", ((android.widget.TextView) main.findViewById(R.id.settingsAthleteSelection)).getText().toString());
    }

    @Test
    public void socialPageShowsEachNetworksLoginState() throws Exception {
        // CookieSyncManager is created before VK receives the login bundle, which carries the
        // token, its lifetime in seconds and the user id, with result code 2.
        CookieSyncManager.createInstance(main);
        Bundle login = new Bundle();
        login.putString("access_token", "token1");
        login.putString("expires_in", "86400");
        login.putString("user_id", "77");
        VkontakteSocial.getInstance(main).onResultWithData(null, 2, login);
        try {
            open(R.id.settingsSocial);
            // Only VK is logged in, so only its label is enabled, and its text colour differs from
            // a logged-out network's.
            assertTrue(main.findViewById(R.id.txtVK).isEnabled());
            assertFalse(main.findViewById(R.id.txtFB).isEnabled());
            assertFalse(main.findViewById(R.id.txtTW).isEnabled());
            TextView vk = (TextView) main.findViewById(R.id.txtVK);
            assertEquals("VK", vk.getText().toString());
            assertNotEquals(vk.getCurrentTextColor(), ((TextView) main.findViewById(R.id.txtTW)).getCurrentTextColor());
        } finally {
            // The finally block logs VK out even when an assertion fails.
            VkontakteSocial.getInstance(main).logout(main);
        }
    }
}
