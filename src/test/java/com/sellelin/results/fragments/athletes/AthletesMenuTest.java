package com.sellelin.results.fragments.athletes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sellelin.results.AppRunner;
import com.sellelin.results.MainActivity;
import com.sellelin.results.R;
import com.sellelin.results.api.StandInResults;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.entity.Language;
import com.sellelin.results.entity.Settings;
import com.sellelin.results.util.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Menu item 4, phone and tablet, on athletes put into the local database: the A-Z list
 * with its letter rows and its name search per language, athletes by sport and by country,
 * favourites, and the profile with its results, schedule, info and photos from the stand-in
 * server's documents.
 */
@RunWith(RobolectricTestRunner.class)
public class AthletesMenuTest {

	/**
	 * Russian print names, which the default language shows and the tests look for in the screen
	 * text.
	 */
	private static final String OLE = "БЬОРНДАЛЕН Уле-Эйнар";
	private static final String OLGA = "ЗАЙЦЕВА Ольга";
	private static final String JOHANNES = "БЁ Йоханнес";

	private StandInResults server;

	@Before
	public void startServer() throws Exception {
		server = new StandInResults();
		server.start();
		// Only athlete 1000001 has a profile and a photo page; the other two athletes exist only
		// in the database.
		server.put("athlete/1000001", "{\"id\":1000001,\"givenName\":\"Ole Einar\",\"familyName\":\"BJOERNDALEN\","
				+ "\"country\":\"NOR\",\"gender\":\"Male\",\"height\":179,\"medals\":{\"gold\":8},\"sports\":[\"BT\"],"
				+ "\"results\":[{\"sport\":\"BT\",\"title\":\"Sprint\",\"score\":\"24:33.5\",\"position\":\"1\"}],"
				+ "\"gInterest\":{\"addInformation\":\"<p>Eight golds</p>\"},\"events\":[{\"title\":\"Men's 12.5 km Pursuit\"}]}");
		server.put("photo/?page=1&pagesize=20&athlete=1000001",
				"{\"totalCount\":1,\"items\":[{\"previewUrl\":\"s.jpg\",\"photoUrl\":\"b.jpg\",\"title\":\"Podium\"}]}");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static MainActivity openAthletes(Language language) throws Exception {
		MainActivity main = AppRunner.startMain();
		// null keeps the language already saved; the setting is changed before the menu is opened,
		// so the screen reads the new language.
		if (language != null) {
			Settings settings = AppPreferences.getSettings();
			settings.setLanguage(language);
			AppPreferences.saveSettings(settings);
		}
		SQLiteDatabase db = DbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
		// Two athletes in biathlon (BT) and one in CC; two from NOR and one from RUS.
		athlete(db, "A1", "NOR", "BJOERNDALEN Ole Einar", "BJOERNDALEN", "Ole Einar", OLE, "1000001", "BT");
		athlete(db, "A2", "RUS", "ZAITSEVA Olga", "ZAITSEVA", "Olga", OLGA, "1000002", "BT");
		athlete(db, "A3", "NOR", "BOE Johannes", "BOE", "Johannes", JOHANNES, "1000003", "CC");
		AppRunner.indexAthletes();
		AppRunner.openMenuItem(main, 4);
		show(main);
		return main;
	}

	private static void athlete(SQLiteDatabase db, String id, String country, String nameEn, String family, String given,
			String nameRu, String odf, String sport) {
		// The French column copies the English name; tests that need another French spelling
		// update it afterwards.
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("country", country);
		values.put("print_name_en", nameEn);
		values.put("print_name_fr", nameEn);
		values.put("family_name_en", family);
		values.put("given_name_en", given);
		values.put("print_name_ru", nameRu);
		// The index column holds the lowercased name, e.g. "зайцева ольга" for OLGA.
		values.put("print_name_ru_index", nameRu.toLowerCase());
		values.put("odf_code", odf);
		db.insert("athlete", null, values);
		ContentValues athleteSport = new ContentValues();
		athleteSport.put("id_athlete", id);
		athleteSport.put("id_sport", sport);
		db.insert("athlete_sport", null, athleteSport);
	}

	/** Lets loaders, delayed adapter tasks and layout passes run. */
	private static void show(MainActivity main) throws Exception {
		// Six rounds, each a settle and 400 ms of main-looper time.
		for (int i = 0; i < 6; i++) {
			AppRunner.settle(main, 150);
			ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
		}
	}

	private static View pane(MainActivity main) {
		// The tablet layout has frameAthletsTabletMenu and the phone has athleteContentFrame, so
		// each helper works on both.
		View tablet = main.findViewById(R.id.frameAthletsTabletMenu);
		return tablet != null ? tablet : main.findViewById(R.id.athleteContentFrame);
	}

	private static void type(MainActivity main, int field, String text) throws Exception {
		((EditText) pane(main).findViewById(field)).setText(text);
		show(main);
	}

	private static void tap(MainActivity main, int id) throws Exception {
		main.findViewById(id).performClick();
		show(main);
	}

	/** Taps the row of the pane's list whose cursor holds value in column. */
	private static void tapRow(MainActivity main, String column, String value) throws Exception {
		ListView list = (ListView) pane(main).findViewById(android.R.id.list);
		ListAdapter adapter = list.getAdapter();
		// All adapter positions are scanned; the match is turned into a child index by the first
		// visible position, so its row must be on screen.
		for (int i = 0; i < adapter.getCount(); i++) {
			Cursor row = (Cursor) adapter.getItem(i);
			// Null items are skipped.
			if (row != null && value.equals(row.getString(row.getColumnIndex(column)))) {
				list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, adapter.getItemId(i));
				show(main);
				return;
			}
		}
		throw new AssertionError("no row " + column + "=" + value);
	}

	/** The favourite button of the pane's row that shows the odf code. */
	private static View favourite(MainActivity main, String odf) {
		ListView list = (ListView) pane(main).findViewById(android.R.id.list);
		// Only rows currently drawn as children are searched, matched on the text of athleteUid.
		for (int i = 0; i < list.getChildCount(); i++) {
			View uid = list.getChildAt(i).findViewById(R.id.athleteUid);
			if (uid != null && odf.contentEquals(((android.widget.TextView) uid).getText())) {
				return list.getChildAt(i).findViewById(R.id.athleteBtnFavorite);
			}
		}
		throw new AssertionError("no row " + odf);
	}

	/** Taps the favourite button of the pane's row that shows the odf code. */
	private static void tapFavourite(MainActivity main, String odf) throws Exception {
		favourite(main, odf).performClick();
		show(main);
	}

	/** The colour drawn at the middle of the row's favourite button. */
	private static int star(MainActivity main, String odf) {
		View button = favourite(main, odf);
		// Drawing needs a laid-out button of nonzero size and native graphics, which the star test
		// turns on.
		Bitmap bitmap = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
		button.draw(new Canvas(bitmap));
		return bitmap.getPixel(button.getWidth() / 2, button.getHeight() / 2);
	}

	@Test
	public void alphabetListSearchesNamesInRussian() throws Exception {
		MainActivity main = openAthletes(null);
		String all = AppRunner.texts(main);
		assertTrue(all, all.contains(OLE) && all.contains(OLGA) && all.contains(JOHANNES));
		// one letter row above each run of names in the same section
		assertTrue(all, all.contains("\nB\n" + OLE) && all.contains("\nZ\n" + OLGA));

		// The lowercase prefix "зай" matches only OLGA.
		type(main, R.id.athleteNameSeach, "зай");
		String found = AppRunner.texts(main);
		assertTrue(found, found.contains(OLGA));
		assertFalse(found, found.contains(OLE));
	}

	@Test
	public void searchUsesTheNameColumnOfTheChosenLanguage() throws Exception {
		MainActivity main = openAthletes(Language.EN);
		// "BO" is a prefix of "BOE" but not of "BJOERNDALEN".
		type(main, R.id.athleteNameSeach, "BO");
		String found = AppRunner.texts(main);
		assertTrue(found, found.contains("BOE Johannes"));
		assertFalse(found, found.contains("BJOERNDALEN Ole Einar"));
		// a Russian prefix finds nothing in the English names
		type(main, R.id.athleteNameSeach, "бё");
		assertFalse(AppRunner.texts(main).contains("BOE Johannes"));

		// in French the French column, which alone holds this spelling
		Settings settings = AppPreferences.getSettings();
		settings.setLanguage(Language.FR);
		AppPreferences.saveSettings(settings);
		ContentValues french = new ContentValues();
		french.put("print_name_fr", "BOË Johannes");
		// Only A3's French column changes, so finding "BOË" proves the French column is searched.
		DbHelper.getInstance(main).getWritableDatabase().update("athlete", french, "id=?", new String[] {"A3"});
		// Reopening the menu item makes the screen read the French setting.
		AppRunner.openMenuItem(main, 4);
		type(main, R.id.athleteNameSeach, "BOË");
		found = AppRunner.texts(main);
		assertTrue(found, found.contains("BOË Johannes"));
		assertFalse(found, found.contains("BJOERNDALEN"));
	}

	@Test
	public void sportAndCountryChoicesListTheirAthletes() throws Exception {
		MainActivity main = openAthletes(null);
		tap(main, R.id.athleteSports);
		String sports = AppRunner.texts(main);
		assertTrue(sports, sports.contains("Лыжные гонки") && sports.contains("Горнолыжный спорт"));
		// CC is linked only to A3, so the list by sport holds JOHANNES alone.
		tapRow(main, "id", "CC");
		String bySport = AppRunner.texts(main);
		assertTrue(bySport, bySport.contains(JOHANNES));
		assertFalse(bySport, bySport.contains(OLE));

		tap(main, R.id.athleteCountries);
		type(main, R.id.athleteCountrySeach, "норв");
		// The adapter counts two rows beyond the countries, so one country matches "норв".
		assertEquals(1, ((ListView) pane(main).findViewById(android.R.id.list)).getAdapter().getCount() - 2);
		tapRow(main, "id", "NOR");
		String byCountry = AppRunner.texts(main);
		assertTrue(byCountry, byCountry.contains(OLE) && byCountry.contains(JOHANNES));
		assertFalse(byCountry, byCountry.contains(OLGA));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void favouriteToggledInTheListShowsUnderFavourites() throws Exception {
		MainActivity main = openAthletes(null);
		// Pixel colour before the toggle; after it the star of 1000001 must differ while 1000002
		// keeps this colour.
		int off = star(main, "1000001");
		tapFavourite(main, "1000001");
		assertNotEquals(off, star(main, "1000001"));
		assertEquals(off, star(main, "1000002"));
		tapFavourite(main, "1000003");

		tap(main, R.id.athleteFavourite);
		String favourites = AppRunner.texts(main);
		assertTrue(favourites, favourites.contains(OLE) && favourites.contains(JOHANNES));
		assertFalse(favourites, favourites.contains(OLGA));
		// Search also filters the favourites list: "бьор" leaves only OLE.
		type(main, R.id.athleteNameSeach, "бьор");
		assertFalse(AppRunner.texts(main).contains(JOHANNES));
		// toggled off in the favourites list, the athlete leaves it
		tapFavourite(main, "1000001");
		assertFalse(AppRunner.texts(main).contains(OLE));
	}

	/** Taps the profile's tab or bottom-menu button and checks what the sub-screen shows of the document. */
	private static void assertSubScreens(MainActivity main) throws Exception {
		tap(main, R.id.athleteProfileResults);
		String results = AppRunner.texts(main);
		// A result row shows its title and then its score.
		assertTrue(results, results.contains("Sprint\n24:33.5"));
		tap(main, R.id.athleteProfileSchedule);
		String schedule = AppRunner.texts(main);
		assertTrue(schedule, schedule.contains("Men's 12.5 km Pursuit"));
		tap(main, R.id.athleteProfileInfo);
		// The info tab loads addInformation from the profile document into the WebView.
		assertEquals("<p>Eight golds</p>", shadowOf((WebView) main.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
		tap(main, R.id.athleteProfilePhotos);
		// The photo page served for athlete 1000001 holds one item.
		assertEquals(1, ((AbsListView) main.findViewById(R.id.gridview)).getAdapter().getCount());
	}

	@Test
	public void listRowOpensTheProfileFromTheServerWithItsSubScreens() throws Exception {
		MainActivity main = openAthletes(null);
		// The row with odf 1000001 opens the profile fetched from "athlete/1000001", whose height
		// 179 is shown.
		tapRow(main, "odf_code", "1000001");
		String profile = AppRunner.texts(main);
		assertTrue(profile, profile.contains("179"));
		tap(main, R.id.athleteProfileBtnFav);
		assertTrue(DbHelper.getInstance(main).getAthleteByODF("1000001").isFavorite());
		((AthleteProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame))
				.onShareMenuItem(R.id.menu_frt_medals_share);
		assertTrue(shadowOf(main.getApplication()).getLatestPopupWindow().isShowing());
		assertSubScreens(main);
	}

	@Test
	@Config(qualifiers = "sw720dp-land")
	public void tabletProfileTabsShowTheServersDocument() throws Exception {
		// On the tablet the first profile is already open, so its sub-screens are checked without
		// tapping a row.
		assertSubScreens(openAthletes(null));
	}

	@Test
	@Config(qualifiers = "sw720dp-land")
	public void tabletListShowsTheFirstProfileAndSearches() throws Exception {
		MainActivity main = openAthletes(null);
		String shown = AppRunner.texts(main);
		assertTrue(shown, shown.contains(OLE) && shown.contains("179"));

		type(main, R.id.athleteNameSeach, "зай");
		assertFalse(AppRunner.texts(main).contains(JOHANNES));
	}

	@Test
	@Config(qualifiers = "sw720dp-land")
	public void tabletTabsOutliveTheActivityBeingRecreated() throws Exception {
		MainActivity main = openAthletes(null);
		// After each tab the activity is recreated, and the pane must still list both Norwegian
		// athletes.
		for (int tab : new int[] {R.id.athleteSports, R.id.athleteCountries, R.id.athleteFavourite}) {
			tap(main, tab);
			main = AppRunner.recreateMain();
			show(main);
			String shown = AppRunner.texts(main);
			assertTrue(shown, shown.contains(OLE) && shown.contains(JOHANNES));
		}
	}

	@Test
	@Config(qualifiers = "sw720dp-land")
	public void tabletFavouriteReachesTheProfileThroughTheBusAndTheTabsList() throws Exception {
		MainActivity main = openAthletes(null);
		// The profile's favourite button is hidden while the shown athlete is not a favourite.
		View profileFavourite = main.findViewById(R.id.frameAthletContent).findViewById(R.id.athleteProfileBtnFav);
		assertEquals(View.GONE, profileFavourite.getVisibility());
		tapFavourite(main, "1000001");
		// Only the list row was tapped, yet the profile pane shows the button.
		assertEquals(View.VISIBLE, profileFavourite.getVisibility());

		tap(main, R.id.athleteSports);
		tapRow(main, "id", "CC");
		String bySport = AppRunner.texts(main);
		assertTrue(bySport, bySport.contains(JOHANNES));
		assertFalse(bySport, bySport.contains(OLGA));

		tap(main, R.id.athleteCountries);
		type(main, R.id.athleteCountrySeach, "норв");
		tapRow(main, "id", "NOR");
		String byCountry = AppRunner.texts(main);
		assertTrue(byCountry, byCountry.contains(OLE) && byCountry.contains(JOHANNES));
		assertFalse(byCountry, byCountry.contains(OLGA));

		tap(main, R.id.athleteFavourite);
		String favourites = AppRunner.texts(main);
		assertTrue(favourites, favourites.contains(OLE));
		// Only 1000001 was toggled in this test, so the favourites hold OLE alone.
		assertFalse(favourites, favourites.contains(JOHANNES));
	}
}
