/*
 * Checks the athlete rows of the athletes2 cursor adapters against one athlete written straight
 * into the local database before each test. Setup waits for the bundled database copy to end,
 * reopens the DbHelper singleton and inserts the athlete with a sport link. Each test builds an
 * anonymous adapter over DbHelper.getAthletes(), renders row 0 into a FrameLayout parent and
 * clicks the row's favourite button. It then checks either the drawable resource the button was
 * inflated with or the code the overridden hook received.
 */
package com.sellelin.results.fragments.athletes2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.sellelin.results.R;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.db.utils.OnDataBaseCopyListener;
import com.sellelin.results.fragments.athletes.AthleteListType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The athlete list rows of the athletes2 adapters, bound to athletes inserted into the local
 * database: the favourite button follows is_fav, a local toggle overrides it, and a tap hands the
 * row's odf code to the hook that the list fragments implement.
 */
@RunWith(RobolectricTestRunner.class)
public class AthleteListFavoriteTest {

	/**
	 * Helper opened after the copy has ended; both tests take their cursor from it, so it must be
	 * the instance that sees the inserted athlete.
	 */
	private DbHelper dbHelper;

	@Before
	public void insertAthlete() throws InterruptedException {
		// The first instance copies the bundled database on a thread; the second opens the copy.
		final CountDownLatch copied = new CountDownLatch(1);
		// Drops any instance left from an earlier test, so the listener-taking call below builds a
		// new one instead of returning the old one.
		DbHelper.killInstance();
		DbHelper.getInstance(RuntimeEnvironment.getApplication(), new OnDataBaseCopyListener() {
			public void onCopyStart() {}
			// Counts down whatever isCopyed says, so the latch marks only that copying has ended,
			// not that it worked.
			public void onCopyEnd(boolean isCopyed) { copied.countDown(); }
			public void onProgressChanged(int percent) {}
		});
		// Blocks for up to 30 seconds; the boolean from await is not read, so on timeout setup
		// simply goes on.
		copied.await(30, TimeUnit.SECONDS);
		// Drops the copying instance so the plain getInstance below opens the copied file without
		// the copy listener.
		DbHelper.killInstance();
		dbHelper = DbHelper.getInstance(RuntimeEnvironment.getApplication());
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues athlete = new ContentValues();
		athlete.put("id", "A1");
		athlete.put("country", "NOR");
		athlete.put("print_name_en", "BJOERNDALEN Ole Einar");
		athlete.put("print_name_fr", "BJOERNDALEN Ole Einar");
		athlete.put("print_name_ru", "БЬОРНДАЛЕН Уле-Эйнар");
		athlete.put("odf_code", "1000001");
		// With is_fav stored as 0, the first test still expects favorites_btn_pressed before any
		// tap.
		athlete.put("is_fav", 0);
		db.insert("athlete", null, athlete);
		ContentValues sport = new ContentValues();
		// Links the athlete id A1 to sport BT in athlete_sport.
		sport.put("id_athlete", "A1");
		sport.put("id_sport", "BT");
		db.insert("athlete_sport", null, sport);
	}

	/**
	 * Reads, through the Robolectric shadow, the resource id the favourite button's background was
	 * created from, so tests compare ids instead of Drawable objects.
	 */
	private static int favoriteBackground(View row) {
		return shadowOf(row.findViewById(R.id.athleteBtnFavorite).getBackground()).getCreatedFromResId();
	}

	@Test
	public void favoriteTapTogglesTheRowOverTheStoredFlag() {
		Cursor cursor = dbHelper.getAthletes();
		BaseCursorAdapter adapter = new BaseCursorAdapter(RuntimeEnvironment.getApplication(),
				R.layout.list_item_athlete_alphabet, cursor, new String[] {"print_name_en", "odf_code"},
				new int[] {R.id.athleteName, R.id.athleteUid}, AthleteListType.ALL) {
			@Override
			public void onFavoriteClick(View v, String code) {
				setFavorite(code, false);
			}
		};
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

		View row = adapter.getView(0, null, parent);
		assertEquals(R.drawable.favorites_btn_pressed, favoriteBackground(row));

		row.findViewById(R.id.athleteBtnFavorite).performClick();
		// Binds again with the same row as convertView, so the adapter reapplies its state to a
		// recycled view after the click.
		row = adapter.getView(0, row, parent);
		assertEquals(R.drawable.favorites_btn_normal, favoriteBackground(row));

		row.findViewById(R.id.athleteBtnFavorite).performClick();
		row = adapter.getView(0, row, parent);
		assertEquals(R.drawable.favorites_btn_pressed, favoriteBackground(row));
	}

	@Test
	public void favoriteTapReachesOnCodeSelectedWithTheRowsCode() {
		final List<String> selected = new ArrayList<String>();
		AthleteCursorAdapter adapter = new AthleteCursorAdapter(RuntimeEnvironment.getApplication(),
				R.layout.list_item_athlete_alphabet, dbHelper.getAthletes(), new String[] {"print_name_en", "odf_code"},
				new int[] {R.id.athleteName, R.id.athleteUid}) {
			@Override
			public void onCodeSelected(String athleteCode) {
				selected.add(athleteCode);
			}
		};

		// A null convertView makes the adapter inflate a new row from list_item_athlete_alphabet.
		View row = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
		row.findViewById(R.id.athleteBtnFavorite).performClick();

		assertEquals(1, selected.size());
		assertEquals("1000001", selected.get(0));
	}
}
