/*
 * Keeps one SQLite database for athletes, sports, countries and saved competitions behind a single
 * shared handle, the static mDataBase, which nearly every query method reads and writes. The usual
 * entry is getInstance: on first use it builds the helper, copies the database file through
 * DataBaseUtils, and opens mDataBase with getWritableDatabase. On a version upgrade, onUpgrade
 * asks DataBaseUtils to rewrite the file, and OnDataBaseRewriteListener then reopens mDataBase on
 * it. Athlete sync runs as one transaction that inserts, updates or deletes athlete rows and their
 * athlete_sport links. Lookups turn cursor rows into entity objects, and sport lookups add
 * per-language facts and a URL alias taken from the two enums, chosen by language and paraMode.
 */
package com.sellelin.results.db.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.sellelin.results.app.AppConfig;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.db.utils.DataBaseUtils;
import com.sellelin.results.db.utils.OnDataBaseCopyListener;
import com.sellelin.results.entity.Athlete;
import com.sellelin.results.entity.Country;
import com.sellelin.results.entity.LabeledIndex;
import com.sellelin.results.entity.SportInfo;
import com.sellelin.results.util.AppPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Opens the helper at schema version 4, yet most methods skip the helper's own handle and go
 * through the static mDataBase, which must already be open.
 */
public class DbHelper extends SQLiteOpenHelper {
	private static final String	TAG									= DbHelper.class.getSimpleName();

	/* TABLES */
	public static final String	TABLE_ATHLERE						= "athlete";
	/**
	 * Link table holding one row per athlete and sport, keyed by the athlete's external id
	 * (id_athlete) and the sport id (id_sport).
	 */
	public static final String	TABLE_ATHLERE_SPORT					= "athlete_sport";

	public static final String	TABLE_COMPETITION					= "competition";

	public static final String	TABLE_SPORT							= "sport";
	public static final String	TABLE_SPORTS_INFO					= "sports_info";
	public static final String	TABLE_SPORTS_INTERESTING_FACTS		= "inter_facts";

	public static final String	TABLE_COUNTRY						= "country";
	/* ATHLETE TABLE COLUMNS */
	public static final String	COLUMN_ATHLETE_EXTERNAL_ID			= "id";
	public static final String	COLUMN_ATHLETE_PHOTO_URL			= "photo";
	public static final String	COLUMN_ATHLETE_BIRTHDAY				= "birthday";
	public static final String	COLUMN_ATHLETE_COUNTRY				= "country";
	public static final String	COLUMN_ATHLETE_ALIAS				= "alias";

	public static final String	COLUMN_ATHLETE_NAME_EN				= "name_en";
	public static final String	COLUMN_ATHLETE_FAMILY_NAME_EN		= "family_name_en";
	public static final String	COLUMN_ATHLETE_GIVEN_NAME_EN		= "given_name_en";
	public static final String	COLUMN_ATHLETE_PRING_NAME_EN		= "print_name_en";
	public static final String	COLUMN_ATHLETE_COUNTRY_OF_BIRTH_EN	= "country_of_birth_en";
	public static final String	COLUMN_ATHLETE_PLACE_OF_BIRDTH_EN	= "place_of_birth_en";

	public static final String	COLUMN_ATHLETE_NAME_FR				= "name_fr";
	public static final String	COLUMN_ATHLETE_FAMILY_NAME_FR		= "family_name_fr";
	public static final String	COLUMN_ATHLETE_GIVEN_NAME_FR		= "given_name_fr";
	public static final String	COLUMN_ATHLETE_PRING_NAME_FR		= "print_name_fr";
	public static final String	COLUMN_ATHLETE_COUNTRY_OF_BIRTH_FR	= "country_of_birth_fr";
	public static final String	COLUMN_ATHLETE_PLACE_OF_BIRDTH_FR	= "place_of_birth_fr";

	public static final String	COLUMN_ATHLETE_NAME_RU				= "name_ru";
	public static final String	COLUMN_ATHLETE_FAMILY_NAME_RU		= "family_name_ru";
	public static final String	COLUMN_ATHLETE_GIVEN_NAME_RU		= "given_name_ru";
	public static final String	COLUMN_ATHLETE_PRING_NAME_RU		= "print_name_ru";
	/**
	 * Holds the lower-cased print name that prepareAthleteData writes, so Russian names can be
	 * ordered or matched without regard to case.
	 */
	public static final String	COLUMN_ATHLETE_PRING_NAME_RU_INDEX	= "print_name_ru_index";
	public static final String	COLUMN_ATHLETE_COUNTRY_OF_BIRTH_RU	= "country_of_birth_ru";
	public static final String	COLUMN_ATHLETE_PLACE_OF_BIRDTH_RU	= "place_of_birth_ru";

	public static final String	COLUMN_ATHLETE_GENDER				= "gender";
	public static final String	COLUMN_ATHLETE_HEIGHT				= "height";
	public static final String	COLUMN_ATHLETE_WEIGHT				= "weight";

	public static final String	COLUMN_ATHLETE_ODF_CODE				= "odf_code";
	public static final String	COLUMN_ATHLETE_IS_FAV				= "is_fav";
	/**
	 * SQLite row id of the athlete table, distinct from the external "id" that the join, update
	 * and delete statements match on.
	 */
	public static final String	COLUMN_ATHLETE_ID					= "_id";

	/* ATHLETE TO SPORT TABLE COLUMNS */
	public static final String	COLUMN_ATHLERE_TO_SPORT_ID			= "_id";
	public static final String	COLUMN_ATHLETE_TO_SPORT_ATHERE_ID	= "id_athlete";
	public static final String	COLUMN_ATHLETE_TO_SPORT_SPORT_ID	= "id_sport";

	/* SPORT INFO TABLE COLUMNS */
	public static final String	COLUMN_SPORT_INFO_ID				= "_id";
	public static final String	COLUMN_SPORT_INFO_EXTERNAL_ID		= "external_id";

	public static final String	COLUMN_SPORT_INFO_NAME_EN			= "name_en";
	public static final String	COLUMN_SPORT_INFO_NAME_FR			= "name_fr";
	public static final String	COLUMN_SPORT_INFO_NAME_RU			= "name_ru";

	public static final String	COLUMN_SPORT_INFO_ABOUT_EN			= "about_en";
	public static final String	COLUMN_SPORT_INFO_ABOUT_FR			= "about_fr";
	public static final String	COLUMN_SPORT_INFO_ABOUT_RU			= "about_ru";

	public static final String	COLUMN_SPORT_INFO_SPORT_KIND		= "sport_kind";

	/* SPORT INTERESTING FACTS TABLE COLUMNS */
	public static final String	COLUMN_SPORT_INFO_INT_FACT_ID			= "_id";
	public static final String	COLUMN_SPORT_INFO_INT_FACT_EXTERNAL_ID	= "external_id";

	public static final String	COLUMN_SPORT_INFO_INT_FACT_EN			= "inter_fact_en";
	public static final String	COLUMN_SPORT_INFO_INT_FACT_FR			= "inter_fact_fr";
	public static final String	COLUMN_SPORT_INFO_INT_FACT_RU			= "inter_fact_ru";

	/* COMPETITION TABLE COLUMNS */
	public static final String	COLUMN_COMPETITION_ID				= "_id";
	public static final String	COLUMN_COMPETITION_CODE				= "c_code";

	/* SPORT TABLE COLUMNS */
	public static final String	COLUMN_SPROT_ID						= "_id";
	public static final String	COLUMN_SPORT_EXTERNAL_ID			= "id";
	public static final String	COLUMN_SPORT_PUBLISHD				= "published";
	public static final String	COLUMN_SPORT_ALIAS					= "alias";
	public static final String	COLUMN_SPORT_SPORT_KIND				= "sport_kind";
	public static final String	COLUMN_SPORT_NAME_EN				= "name_en";
	public static final String	COLUMN_SPORT_NAME_FR				= "name_fr";
	public static final String	COLUMN_SPORT_NAME_RU				= "name_ru";
	/**
	 * Lower-cased copy of the Russian sport name, for ordering and matching without regard to
	 * case.
	 */
	public static final String	COLUMN_SPORT_NAME_RU_INDEX			= "name_ru_index";
	public static final String	COLUMN_SPORT_IS_FAV					= "is_fav";

	/* COUNTRY COLUMNS */
	public static final String	COLUMN_COUNTRY_ID					= "_id";
	public static final String	COLUMN_COUNTRY_EXTERNAL_ID			= "id";
	public static final String	COLUMN_COUNTRY_NAME_EN				= "name_en";
	public static final String	COLUMN_COUNTRY_NAME_FR				= "name_fr";
	public static final String	COLUMN_COUNTRY_NAME_RU				= "name_ru";
	/**
	 * Lower-cased Russian country name; COUNTRY_SELECT_QUERY_RU orders by it and
	 * buildCountryRuQuery matches prefixes against it.
	 */
	public static final String	COLUMN_COUNTRY_NAME_RU_INDEX		= "name_ru_index";
	/**
	 * The country column is spelled "ofd_code", while the athlete column is "odf_code";
	 * updateFavCountry matches on this one.
	 */
	public static final String	COLUMN_COUNTRY_OFD_CODE				= "ofd_code";
	public static final String	COLUMN_COUNTRY_REGION				= "region";
	public static final String	COLUMN_COUNTRY_IS_FAV				= "is_fav";

	/* SELECT VIEWS */
	public static final String	SPORT_SELECT_QUERY					= "SELECT * FROM " + TABLE_SPORT + " ORDER BY " + COLUMN_SPORT_EXTERNAL_ID + " ASC";
	public static final String	COUNTRY_SELECT_QUERY				= "SELECT * FROM " + TABLE_COUNTRY + " ORDER BY " + COLUMN_COUNTRY_EXTERNAL_ID + " ASC";

	/* COUNTRY SELECT VIEWS */
	public static final String	COUNTRY_SELECT_QUERY_EN				= "SELECT * FROM " + TABLE_COUNTRY + " ORDER BY " + COLUMN_COUNTRY_NAME_EN + " ASC";
	public static final String	COUNTRY_SELECT_QUERY_FR				= "SELECT * FROM " + TABLE_COUNTRY + " ORDER BY " + COLUMN_COUNTRY_NAME_FR + " ASC";
	/**
	 * The Russian ordering uses the lower-cased index column rather than name_ru, so upper and
	 * lower case sort together.
	 */
	public static final String	COUNTRY_SELECT_QUERY_RU				= "SELECT * FROM " + TABLE_COUNTRY + " ORDER BY " + COLUMN_COUNTRY_NAME_RU_INDEX + " ASC";

	/* ATHLETE SELECT VIEWS */
	public static final String	ATHLETE_QUERY						= "SELECT * FROM " + TABLE_ATHLERE + " a LEFT OUTER JOIN " + TABLE_ATHLERE_SPORT + " a_s ON (a." + COLUMN_ATHLETE_EXTERNAL_ID + "=a_s." + COLUMN_ATHLETE_TO_SPORT_ATHERE_ID + ")"
																			+ " GROUP BY "
																			+ COLUMN_ATHLETE_PRING_NAME_EN
																			+ " ORDER BY " + COLUMN_ATHLETE_PRING_NAME_EN + " ASC";

	/**
	 * The left join gives one row per linked sport, and athletes with no links still appear with
	 * null link columns; GROUP BY print_name_en folds those rows into one per name, keeping only
	 * rows with is_fav=1.
	 */
	public static final String	ATHLETE_FAVORITE_QUERY				= "SELECT * FROM " + TABLE_ATHLERE + " a LEFT OUTER JOIN " + TABLE_ATHLERE_SPORT + " a_s ON (a." + COLUMN_ATHLETE_EXTERNAL_ID + "=a_s." + COLUMN_ATHLETE_TO_SPORT_ATHERE_ID + ") "
																			+ " WHERE "
																			+ COLUMN_ATHLETE_IS_FAV
																			+ "=1 GROUP BY "
																			+ COLUMN_ATHLETE_PRING_NAME_EN
																			+ " ORDER BY " + COLUMN_ATHLETE_PRING_NAME_EN + " ASC";

	/**
	 * The %s slot is left for String.format, and the value ends up inside single quotes; there is
	 * no GROUP BY, so an athlete with three sports yields three rows.
	 */
	public static final String	ATHLTE_QUERY_BY_ID					= "SELECT * FROM " + TABLE_ATHLERE + " a LEFT OUTER JOIN " + TABLE_ATHLERE_SPORT + " a_s ON (a." + COLUMN_ATHLETE_EXTERNAL_ID + "=a_s." + COLUMN_ATHLETE_TO_SPORT_ATHERE_ID + ") "
																			+ " WHERE "
																			+ COLUMN_ATHLETE_EXTERNAL_ID
																			+ "='%s'";

	/**
	 * Filters on the link table's id_sport, so athletes with no athlete_sport rows drop out, since
	 * their joined id_sport is null.
	 */
	public static final String	ATHLETE_QUERY_BY_SPORT				= "SELECT * FROM " + TABLE_ATHLERE + " a LEFT OUTER JOIN " + TABLE_ATHLERE_SPORT + " a_s ON (a." + COLUMN_ATHLETE_EXTERNAL_ID + "=a_s." + COLUMN_ATHLETE_TO_SPORT_ATHERE_ID + ") "
																			+ " WHERE "
																			+ COLUMN_ATHLETE_TO_SPORT_SPORT_ID
																			+ "='%s' GROUP BY "
																			+ COLUMN_ATHLETE_PRING_NAME_EN
																			+ " ORDER BY " + COLUMN_ATHLETE_PRING_NAME_EN + " ASC";

	/**
	 * Filters on the athlete's stored country code, which prepareAthleteData may have cut to three
	 * characters in para mode.
	 */
	public static final String	ATHLETE_QUERY_BY_COUNTRY				= "SELECT * FROM " + TABLE_ATHLERE + " a LEFT OUTER JOIN " + TABLE_ATHLERE_SPORT + " a_s ON (a." + COLUMN_ATHLETE_EXTERNAL_ID + "=a_s." + COLUMN_ATHLETE_TO_SPORT_ATHERE_ID + ")"
																			+ " WHERE "
																			+ COLUMN_ATHLETE_COUNTRY
																			+ "='%s' GROUP BY "
																			+ COLUMN_ATHLETE_PRING_NAME_EN
																			+ " ORDER BY " + COLUMN_ATHLETE_PRING_NAME_EN + " ASC";

	private static Context		context;

	/**
	 * Singleton reference, read and written only inside the class-synchronized getInstance and
	 * killInstance methods.
	 */
	private static DbHelper		instance;

	/**
	 * Shared connection that every query method uses; it stays null until the listener constructor
	 * runs, and is replaced by that constructor, by reopenDataBase and by
	 * OnDataBaseRewriteListener.
	 */
	static SQLiteDatabase		mDataBase;

	/**
	 * Sets up the helper only; it neither copies the file nor assigns mDataBase, so the query
	 * methods depend on a handle that was opened elsewhere.
	 */
	public DbHelper(Context context) {
		super(context, Constants.DATABASE_NAME, null, 4);

	}

	/**
	 * Copies the database first, logging and swallowing any failure so that construction carries
	 * on with whatever file is present, then replaces the shared handle with a freshly opened
	 * writable one.
	 */
	public DbHelper(Context context, OnDataBaseCopyListener listener) {
		super(context, Constants.DATABASE_NAME, null, 4);
		try {
			DataBaseUtils utils = DataBaseUtils.getInstance(context);
			utils.setDataBaseCopyListener(listener).createDatabase(this);
		} catch (Exception e) {
			Log.d(TAG, "Database copy failed!");
			e.printStackTrace();
		}

		// Closes the handle left by an earlier instance before overwriting the static field, so
		// the old connection is not left open.
		if (mDataBase != null && mDataBase.isOpen()) {
			mDataBase.close();
		}

		// getWritableDatabase opens or creates the file and runs onCreate or onUpgrade as the
		// version 4 passed above requires.
		mDataBase = this.getWritableDatabase();
		createDB(mDataBase);
	}

	/**
	 * Rethrows any SQLException after logging, so that opening the database fails rather than
	 * going on with a half-built schema.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		if (Constants.LOGV)
			Log.v("SOCHI", "Populating new database");
		try {
			createDB(db);
		} catch (SQLException ex) {
			Log.e("SOCHI", "couldn't create table in database");
			throw ex;
		}
	}

	private void createDB(SQLiteDatabase db) {
	}

	/**
	 * Rewrites only when the version rises to something other than 4: moving from 3 to 5 rewrites
	 * the file, while moving from 3 to 4 does nothing. Failures are logged and swallowed.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion < newVersion && newVersion!=4) {
			try {
				Log.v(TAG, "Old version = " + oldVersion + " new version = " + newVersion);
				DataBaseUtils utils = DataBaseUtils.getInstance(SochiApp.getInstance());
				// The listener passed here closes mDataBase and reopens it read-write on the file
				// at the database path.
				utils.rewriteDatabase(new OnDataBaseRewriteListener(this));
				Log.v(TAG, "Database rewrite!");
			} catch (Exception e) {
				Log.d(TAG, "Database copy failed!");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Records the context on every call; the first call builds the helper with a null copy
	 * listener, and later calls return the same object.
	 */
	public synchronized static DbHelper getInstance(Context context) {
		DbHelper.context = context;
		if (instance == null) {
			instance = new DbHelper(context, null);
		}
		return instance;
	}

	/**
	 * When an instance already exists, no copy happens, so the listener is told at once that
	 * copying ended with true; in that case the listener must be non-null.
	 */
	public synchronized static DbHelper getInstance(Context context, OnDataBaseCopyListener listener) {
		if (instance == null) {
			instance = new DbHelper(context, listener);
		} else {
			listener.onCopyEnd(true);
		}
		return instance;
	}

	/**
	 * Closes both the helper's own handle and the static one; mDataBase must be non-null here,
	 * since it is dereferenced without a check.
	 */
	@Override
	public synchronized void close() {
		super.close();
		if (mDataBase.isOpen()) {
			mDataBase.close();
		}
	}

	/**
	 * Only drops the reference and leaves mDataBase open; the next getInstance builds a new
	 * helper, which runs the copy step again.
	 */
	public synchronized static void killInstance() {
		instance = null;
	}

	/**
	 * Opens the file straight from its path in read-write mode and bypasses the helper's version
	 * checks, so onCreate and onUpgrade do not run.
	 */
	public void reopenDataBase() {
		mDataBase = SQLiteDatabase
				.openDatabase(SochiApp.getInstance().getDatabasePath(Constants.DATABASE_NAME).getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * Returns true if the join yields at least one row. The unqualified "id" resolves to
	 * athlete.id, because athlete_sport has only _id, id_athlete and id_sport.
	 */
	private boolean findAthleteById(String athleteId) {
		boolean ret = false;
		Cursor cursor = null;
		try {
			cursor = mDataBase.rawQuery("SELECT * FROM " + TABLE_ATHLERE + " a LEFT OUTER JOIN " + TABLE_ATHLERE_SPORT + " a_s ON (a." + COLUMN_ATHLETE_EXTERNAL_ID + "=a_s." + COLUMN_ATHLETE_TO_SPORT_ATHERE_ID + ") "
											+ " WHERE "
											+ COLUMN_ATHLETE_EXTERNAL_ID
											+ "=?", new String[] { String.valueOf(athleteId) });
			while (cursor.moveToNext()) {
				ret = true;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return ret;
	}

	/**
	 * Removes every link row for this athlete; it runs before links are reinserted and before the
	 * athlete row itself is deleted.
	 */
	private void deleteAthleteSports(DbUpdateHelper.Athlete athlete) {
		mDataBase.delete(TABLE_ATHLERE_SPORT, COLUMN_ATHLETE_TO_SPORT_ATHERE_ID + "=?", new String[] { athlete.id });
	}

	private synchronized void saveAthleteSport(String athleteId, String sportId) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_ATHLETE_TO_SPORT_ATHERE_ID, athleteId);
		values.put(COLUMN_ATHLETE_TO_SPORT_SPORT_ID, sportId);
		mDataBase.insert(TABLE_ATHLERE_SPORT, null, values);
	}


	/**
	 * Inserts the sport links before the athlete row. is_fav is set to 0 only for new rows, so
	 * updateAthlete leaves existing favourites untouched. athlete.sports must be non-null.
	 */
	private synchronized void saveAthlete(DbUpdateHelper.Athlete athlete) {
		ContentValues values = prepareAthleteData(athlete);
		
		for (int i = 0; i < athlete.sports.length; i++) {
			saveAthleteSport(athlete.id, athlete.sports[i]);
		}

		values.put(COLUMN_ATHLETE_IS_FAV, 0);

		mDataBase.insert(TABLE_ATHLERE, null, values);
	}

	/**
	 * Replaces the links wholesale and then updates the row by external id. For example, sports
	 * {AS, BT} delete all old links for that id and add two new rows; is_fav is not in the values,
	 * so it keeps its value.
	 */
	private synchronized void updateAthlete(DbUpdateHelper.Athlete athlete) {
		ContentValues values = prepareAthleteData(athlete);

		deleteAthleteSports(athlete);
		for (int i = 0; i < athlete.sports.length; i++) {
			saveAthleteSport(athlete.id, athlete.sports[i]);
		}

		mDataBase.update(TABLE_ATHLERE, values, COLUMN_ATHLETE_EXTERNAL_ID + "=?", new String[] { athlete.id });
	}

	/**
	 * The same name, family name, given name and birth data go into the en, fr and ru columns
	 * alike. In para mode a country code that is not three characters long loses its first
	 * character, so a 4-character code becomes 3; country must then be non-null.
	 */
	private ContentValues prepareAthleteData(DbUpdateHelper.Athlete athlete){
		ContentValues values = new ContentValues();
		values.put(COLUMN_ATHLETE_EXTERNAL_ID, athlete.id);
		values.put(COLUMN_ATHLETE_PHOTO_URL, athlete.photoUrl);
		values.put(COLUMN_ATHLETE_BIRTHDAY, athlete.birthDate);
		if (!AppConfig.paraMode) {
			values.put(COLUMN_ATHLETE_COUNTRY, athlete.country);
		} else {
			String country = athlete.country.length() == 3 ? athlete.country : athlete.country.substring(1);
			values.put(COLUMN_ATHLETE_COUNTRY, country);
		}
		values.put(COLUMN_ATHLETE_ALIAS, athlete.alias);

		values.put(COLUMN_ATHLETE_NAME_EN, athlete.name);
		values.put(COLUMN_ATHLETE_FAMILY_NAME_EN, athlete.familyName);
		values.put(COLUMN_ATHLETE_GIVEN_NAME_EN, athlete.givenName);
		values.put(COLUMN_ATHLETE_PRING_NAME_EN, athlete.name);
		values.put(COLUMN_ATHLETE_COUNTRY_OF_BIRTH_EN, athlete.countryOfBirth);
		values.put(COLUMN_ATHLETE_PLACE_OF_BIRDTH_EN, athlete.placeOfBirth);

		values.put(COLUMN_ATHLETE_NAME_FR, athlete.name);
		values.put(COLUMN_ATHLETE_FAMILY_NAME_FR, athlete.familyName);
		values.put(COLUMN_ATHLETE_GIVEN_NAME_FR, athlete.givenName);
		values.put(COLUMN_ATHLETE_PRING_NAME_FR, athlete.name);
		values.put(COLUMN_ATHLETE_COUNTRY_OF_BIRTH_FR, athlete.countryOfBirth);
		values.put(COLUMN_ATHLETE_PLACE_OF_BIRDTH_FR, athlete.placeOfBirth);

		values.put(COLUMN_ATHLETE_NAME_RU, athlete.name);
		values.put(COLUMN_ATHLETE_FAMILY_NAME_RU, athlete.familyName);
		values.put(COLUMN_ATHLETE_GIVEN_NAME_RU, athlete.givenName);
		values.put(COLUMN_ATHLETE_PRING_NAME_RU, athlete.name);
		// Lower-cased with the device's default locale, which yields the index column used for
		// case-insensitive Russian ordering.
		values.put(COLUMN_ATHLETE_PRING_NAME_RU_INDEX, athlete.name.toLowerCase(Locale.getDefault()));
		values.put(COLUMN_ATHLETE_COUNTRY_OF_BIRTH_RU, athlete.countryOfBirth);
		values.put(COLUMN_ATHLETE_PLACE_OF_BIRDTH_RU, athlete.placeOfBirth);

		values.put(COLUMN_ATHLETE_GENDER, athlete.gender);
		values.put(COLUMN_ATHLETE_HEIGHT, athlete.height);
		values.put(COLUMN_ATHLETE_WEIGHT, athlete.weight);
		values.put(COLUMN_ATHLETE_ODF_CODE, athlete.odfCode);
		
		return values;
	}

	/**
	 * Not synchronized on its own; saveOrUpdateAthlete calls it while holding the lock and inside
	 * its transaction.
	 */
	public void deleteAthlete(DbUpdateHelper.Athlete athlete) {
		deleteAthleteSports(athlete);
		mDataBase.delete(TABLE_ATHLERE, COLUMN_ATHLETE_EXTERNAL_ID + "=?", new String[] { athlete.id });
	}

	/**
	 * Syncs a batch inside one transaction. A hidden entry is deleted, an unknown id is inserted,
	 * and a known id is updated and marks the batch as changed. Any exception is logged and
	 * swallowed; because setTransactionSuccessful is then skipped, endTransaction rolls back the
	 * whole batch. The preference write sits in finally, so it runs whether or not the batch
	 * committed.
	 */
	public synchronized void saveOrUpdateAthlete(List<DbUpdateHelper.Athlete> athletes, DbUpdateHelper.OnProgressChangeListener listener) {
		boolean isChanged = false;
		mDataBase.beginTransaction();
		try {
			for (int i = 0; i < athletes.size(); i++) {
				DbUpdateHelper.Athlete a = athletes.get(i);
				if (a.isHidden) {
					deleteAthlete(a);
				} else {
					if (!findAthleteById(a.id)) {
						saveAthlete(a);
					} else {
						isChanged = true;
						updateAthlete(a);
					}
				}
				// Reports progress after each entry with a 0-based index, so for 5 athletes the
				// last call is (4, 5); the listener must be non-null.
				listener.onProgressChanged(i, athletes.size());
			}
			mDataBase.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(TAG, "Cause -> " + e.getMessage());
			e.printStackTrace();
		} finally {
			mDataBase.endTransaction();
			if (isChanged) {
				AppPreferences.putBoolean("is_user_change_favourites_athlets", true);
			}
		}
	}


	/**
	 * Matches on odf_code rather than id, so every athlete row that shares the code gets the new
	 * favourite value.
	 */
	public synchronized void updateAthleteFav(Athlete athlete) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_ATHLETE_IS_FAV, athlete.isFavorite());
		mDataBase.update(TABLE_ATHLERE, values, COLUMN_ATHLETE_ODF_CODE + "=?", new String[] { String.valueOf(athlete.getOdfCode()) });
	}

	/**
	 * GROUP BY a.id folds the per-sport join rows into one Athlete per athlete, each built from
	 * the cursor's current row; returns an empty list when no athlete is marked.
	 */
	public synchronized List<Athlete> getAthleteInFav() {
		List<Athlete> selectedAthletes = new ArrayList<Athlete>();
		Cursor cursor = mDataBase.rawQuery("SELECT * FROM " + TABLE_ATHLERE + " a LEFT OUTER JOIN " + TABLE_ATHLERE_SPORT + " a_s ON (a." + COLUMN_ATHLETE_EXTERNAL_ID + "=a_s." + COLUMN_ATHLETE_TO_SPORT_ATHERE_ID + ") "
												+ " WHERE "
												+ COLUMN_ATHLETE_IS_FAV
												+ "=1 GROUP BY a."
												+ COLUMN_ATHLETE_EXTERNAL_ID
												+ " ORDER BY "
												+ COLUMN_ATHLETE_PRING_NAME_EN
												+ " ASC", new String[] {});
		if(cursor!=null){
			try {
				while (cursor.moveToNext()) {
					Athlete athlete = new Athlete(cursor);
					selectedAthletes.add(athlete);
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return selectedAthletes;
	}

	/**
	 * Has no GROUP BY, so an athlete with several sports gives several rows and the loop keeps the
	 * Athlete built from the last one; returns null when nothing matches.
	 */
	public synchronized Athlete getAthleteByODF(String odfCode) {
		Athlete athlete = null;
		Cursor cursor = mDataBase.rawQuery("SELECT * FROM " + TABLE_ATHLERE + " a LEFT OUTER JOIN " + TABLE_ATHLERE_SPORT + " a_s ON (a." + COLUMN_ATHLETE_EXTERNAL_ID + "=a_s." + COLUMN_ATHLETE_TO_SPORT_ATHERE_ID + ") "
												+ " WHERE "
												+ COLUMN_ATHLETE_ODF_CODE
												+ "=? ORDER BY "
												+ COLUMN_ATHLETE_PRING_NAME_EN
												+ " ASC", new String[] { odfCode });
		if(cursor!=null){
			try {
				while (cursor.moveToNext()) {
					athlete = new Athlete(cursor);
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return athlete;
	}

	/**
	 * Qualifies the column as a._id because athlete_sport has its own _id column; the last joined
	 * row wins, and the result is null when nothing matches.
	 */
	public synchronized Athlete getAthleteById(int id) {
		Athlete athlete = null;
		Cursor cursor = mDataBase.rawQuery("SELECT * FROM " + TABLE_ATHLERE + " a LEFT OUTER JOIN " + TABLE_ATHLERE_SPORT + " a_s ON (a." + COLUMN_ATHLETE_EXTERNAL_ID + "=a_s." + COLUMN_ATHLETE_TO_SPORT_ATHERE_ID + ") "
												+ " WHERE a."
												+ COLUMN_ATHLETE_ID
												+ "=? ORDER BY "
												+ COLUMN_ATHLETE_PRING_NAME_EN
												+ " ASC", new String[] { String.valueOf(id) });
		if(cursor!=null){
			try {
				while (cursor.moveToNext()) {
					athlete = new Athlete(cursor);
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return athlete;
	}

	/**
	 * Looks up by external id through the join; the Athlete is rebuilt for each joined row, so the
	 * last row wins, and the result is null when nothing matches.
	 */
	public synchronized Athlete getAthlete(String id) {
		Athlete athlete = null;
		Cursor cursor = null;

		try {
			cursor = mDataBase.rawQuery("SELECT * FROM " + TABLE_ATHLERE + " a LEFT OUTER JOIN " + TABLE_ATHLERE_SPORT + " a_s ON (a." + COLUMN_ATHLETE_EXTERNAL_ID + "=a_s." + COLUMN_ATHLETE_TO_SPORT_ATHERE_ID + ") "
											+ " WHERE "
											+ COLUMN_ATHLETE_EXTERNAL_ID
											+ "=?", new String[] { String.valueOf(id) });
			while (cursor.moveToNext()) {
				athlete = new Athlete(cursor);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return athlete;
	}

	/**
	 * Returns a live cursor over ATHLETE_QUERY, which the caller must close.
	 */
	public synchronized Cursor getAthletes() {
		return mDataBase.rawQuery(ATHLETE_QUERY, null);
	}

	/**
	 * getCount is evaluated before finally closes the cursor, so the count is still valid when it
	 * is returned.
	 */
	public int getFavAthleteCount() {
		Cursor cursor = null;
		try {
			cursor = mDataBase.query(TABLE_ATHLERE, null, COLUMN_ATHLETE_IS_FAV + "=?", new String[] { "1" }, null, null, null, null);
			return cursor == null ? 0 : cursor.getCount();
		} finally {
			if (cursor != null)
				cursor.close();
		}

	}

	/**
	 * Never returns null: with no match the caller gets a default-constructed Country; with
	 * several matches the last row wins.
	 */
	public synchronized Country findCountryByCode(String externalId) {
		Country country = new Country();
		Cursor cursor = null;

		try {
			cursor = mDataBase.query(TABLE_COUNTRY, null, COLUMN_COUNTRY_EXTERNAL_ID + "=?", new String[] { externalId }, null, null, null);
			if (cursor == null)
				return country;
			while (cursor.moveToNext()) {
				country = new Country(cursor);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return country;
	}

	/**
	 * Returns the country marked is_fav=1, or an empty Country if none is; when several are
	 * marked, the last row read wins.
	 */
	public synchronized Country findSelectedCountry() {
		Country country = new Country();
		Cursor cursor = null;

		try {
			cursor = mDataBase.query(TABLE_COUNTRY, null, COLUMN_COUNTRY_IS_FAV + "=?", new String[] { "1" }, null, null, null);
			if (cursor == null)
				return country;
			while (cursor.moveToNext()) {
				country = new Country(cursor);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return country;
	}

	/**
	 * Updates through the helper's own getWritableDatabase handle instead of mDataBase, matching
	 * on ofd_code, and logs how many rows changed.
	 */
	public synchronized void updateFavCountry(String countryId, int favorite) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_COUNTRY_IS_FAV, favorite);
		int res = getWritableDatabase().update(TABLE_COUNTRY, values, COLUMN_COUNTRY_OFD_CODE + "=?", new String[] { countryId });
		Log.e("FFFFFFFFFFFFFFFFFF", res + "");
	}

	/**
	 * Passes the where clause and its ? arguments straight to update on the athlete table.
	 */
	public void updateAthlete(ContentValues values, String sql, String args[]) {
		mDataBase.update(TABLE_ATHLERE, values, sql, args);
	}

	/**
	 * Stores only the label as c_code and leaves _id for SQLite to assign; no check for an
	 * existing code happens here.
	 */
	public synchronized void addCompetition(LabeledIndex competition) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_COMPETITION_CODE, competition.label);
		mDataBase.insert(TABLE_COMPETITION, null, values);
	}

	/**
	 * Returns true if at least one saved row has this code.
	 */
	public synchronized boolean isCompetitionInFav(String code) {
		boolean ret = false;
		Cursor cursor = null;
		try {
			cursor = mDataBase.rawQuery("SELECT * FROM " + TABLE_COMPETITION + " WHERE " + COLUMN_COMPETITION_CODE + "=?", new String[] { String.valueOf(code) });
			while (cursor.moveToNext()) {
				ret = true;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return ret;
	}

	/**
	 * Remembers the last row that matches and deletes only that row by _id, then returns true. If
	 * a code was saved twice, one call removes one row and the next call removes the other.
	 */
	public synchronized boolean deleteCompetitionByCode(String code) {
		boolean ret = false;
		Cursor cursor = null;
		LabeledIndex competition = null;
		try {
			cursor = mDataBase.rawQuery("SELECT * FROM " + TABLE_COMPETITION + " WHERE " + COLUMN_COMPETITION_CODE + "=?", new String[] { String.valueOf(code) });
			while (cursor.moveToNext()) {
				competition = new LabeledIndex();
				competition.index = cursor.getInt(cursor.getColumnIndex(COLUMN_COMPETITION_ID));
				competition.label = cursor.getString(cursor.getColumnIndex(COLUMN_COMPETITION_CODE));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		if (competition != null) {
			ret = true;
			deleteCompetiton(competition);
		}
		return ret;
	}

	/**
	 * Deletes by row id, so the index must come from a stored row, as in deleteCompetitionByCode
	 * or findAllCompetiton.
	 */
	public synchronized void deleteCompetiton(LabeledIndex competition) {
		mDataBase.delete(TABLE_COMPETITION, COLUMN_COMPETITION_ID + "=?", new String[] { String.valueOf(competition.index) });
	}

	/**
	 * Reads every saved competition in the table's natural order; this method is not synchronized.
	 */
	public List<LabeledIndex> findAllCompetiton() {
		List<LabeledIndex> competitionCodes = new ArrayList<LabeledIndex>();
		Cursor cursor = null;
		try {
			cursor = mDataBase.query(TABLE_COMPETITION, null, null, null, null, null, null);
			while (cursor.moveToNext()) {
				LabeledIndex competition = new LabeledIndex();
				competition.index = cursor.getInt(cursor.getColumnIndex(COLUMN_COMPETITION_ID));
				competition.label = cursor.getString(cursor.getColumnIndex(COLUMN_COMPETITION_CODE));
				competitionCodes.add(competition);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return competitionCodes;
	}

	/**
	 * Inserts six country rows with is_fav 0 and then renames one row. There is no existence
	 * check, so a second run adds the rows again unless a table constraint rejects them, in which
	 * case insert returns -1 without throwing.
	 */
	public synchronized void updateCountries() {
		ContentValues cv = new ContentValues();
		cv.put(COLUMN_COUNTRY_EXTERNAL_ID, "TOG");
		cv.put(COLUMN_COUNTRY_NAME_EN, "Togo");
		cv.put(COLUMN_COUNTRY_NAME_FR, "Togo");
		cv.put(COLUMN_COUNTRY_NAME_RU, "Того");
		cv.put(COLUMN_COUNTRY_NAME_RU_INDEX, "того");
		cv.put(COLUMN_COUNTRY_OFD_CODE, "TOG");
		cv.put(COLUMN_COUNTRY_REGION, "Africa");
		cv.put(COLUMN_COUNTRY_IS_FAV, 0);
		mDataBase.insert(TABLE_COUNTRY, null, cv);

		ContentValues cv1 = new ContentValues();
		cv1.put(COLUMN_COUNTRY_EXTERNAL_ID, "DMA");
		cv1.put(COLUMN_COUNTRY_NAME_EN, "Dominica");
		cv1.put(COLUMN_COUNTRY_NAME_FR, "Dominique");
		cv1.put(COLUMN_COUNTRY_NAME_RU, "Доминика");
		cv1.put(COLUMN_COUNTRY_NAME_RU_INDEX, "доминика");
		cv1.put(COLUMN_COUNTRY_OFD_CODE, "DMA");
		cv1.put(COLUMN_COUNTRY_REGION, "Americas");
		cv1.put(COLUMN_COUNTRY_IS_FAV, 0);
		mDataBase.insert(TABLE_COUNTRY, null, cv1);

		ContentValues cv2 = new ContentValues();
		cv2.put(COLUMN_COUNTRY_EXTERNAL_ID, "PAR");
		cv2.put(COLUMN_COUNTRY_NAME_EN, "Paraguay");
		cv2.put(COLUMN_COUNTRY_NAME_FR, "Paraguay");
		cv2.put(COLUMN_COUNTRY_NAME_RU, "Парагвай");
		cv2.put(COLUMN_COUNTRY_NAME_RU_INDEX, "парагвай");
		cv2.put(COLUMN_COUNTRY_OFD_CODE, "PAR");
		cv2.put(COLUMN_COUNTRY_REGION, "Americas");
		cv2.put(COLUMN_COUNTRY_IS_FAV, 0);
		mDataBase.insert(TABLE_COUNTRY, null, cv2);

		ContentValues cv3 = new ContentValues();
		cv3.put(COLUMN_COUNTRY_EXTERNAL_ID, "NEP");
		cv3.put(COLUMN_COUNTRY_NAME_EN, "Nepal");
		cv3.put(COLUMN_COUNTRY_NAME_FR, "Népal");
		cv3.put(COLUMN_COUNTRY_NAME_RU, "Непал");
		cv3.put(COLUMN_COUNTRY_NAME_RU_INDEX, "непал");
		cv3.put(COLUMN_COUNTRY_OFD_CODE, "NEP");
		cv3.put(COLUMN_COUNTRY_REGION, "Asia");
		cv3.put(COLUMN_COUNTRY_IS_FAV, 0);
		mDataBase.insert(TABLE_COUNTRY, null, cv3);

		ContentValues cv4 = new ContentValues();
		cv4.put(COLUMN_COUNTRY_EXTERNAL_ID, "TLS");
		cv4.put(COLUMN_COUNTRY_NAME_EN, "Timor-Leste");
		cv4.put(COLUMN_COUNTRY_NAME_FR, "Timor-Leste");
		cv4.put(COLUMN_COUNTRY_NAME_RU, "Тимор-Лесте");
		cv4.put(COLUMN_COUNTRY_NAME_RU_INDEX, "тимор-лесте");
		cv4.put(COLUMN_COUNTRY_OFD_CODE, "TLS");
		cv4.put(COLUMN_COUNTRY_REGION, "Asia");
		cv4.put(COLUMN_COUNTRY_IS_FAV, 0);
		mDataBase.insert(TABLE_COUNTRY, null, cv4);

		ContentValues cv5 = new ContentValues();
		cv5.put(COLUMN_COUNTRY_EXTERNAL_ID, "AFG");
		cv5.put(COLUMN_COUNTRY_NAME_EN, "Afghanistan");
		cv5.put(COLUMN_COUNTRY_NAME_FR, "Afghanistan");
		cv5.put(COLUMN_COUNTRY_NAME_RU, "Афганистан");
		cv5.put(COLUMN_COUNTRY_NAME_RU_INDEX, "афганистан");
		cv5.put(COLUMN_COUNTRY_OFD_CODE, "AFG");
		cv5.put(COLUMN_COUNTRY_REGION, "Asia");
		cv5.put(COLUMN_COUNTRY_IS_FAV, 0);
		mDataBase.insert(TABLE_COUNTRY, null, cv5);

		// Sets all three name columns and the index column of the row whose id is "MKD" to the
		// code itself; nothing changes if no such row exists.
		ContentValues cv6 = new ContentValues();
		cv6.put(COLUMN_COUNTRY_NAME_EN, "MKD");
		cv6.put(COLUMN_COUNTRY_NAME_FR, "MKD");
		cv6.put(COLUMN_COUNTRY_NAME_RU, "МКД");
		cv6.put(COLUMN_COUNTRY_NAME_RU_INDEX, "мкд");
		mDataBase.update(TABLE_COUNTRY, cv6, COLUMN_COUNTRY_EXTERNAL_ID + "=?", new String[] { "MKD" });
	}

	/**
	 * Inserts a single country row with is_fav 0, with no check for an existing row.
	 */
	public synchronized void returnIndiaToApp() {
		ContentValues cv13 = new ContentValues();
		cv13.put(COLUMN_COUNTRY_EXTERNAL_ID, "IND");
		cv13.put(COLUMN_COUNTRY_NAME_EN, "India");
		cv13.put(COLUMN_COUNTRY_NAME_FR, "Inde");
		cv13.put(COLUMN_COUNTRY_NAME_RU, "Индия");
		cv13.put(COLUMN_COUNTRY_NAME_RU_INDEX, "индия");
		cv13.put(COLUMN_COUNTRY_OFD_CODE, "IND");
		cv13.put(COLUMN_COUNTRY_REGION, "Asia");
		cv13.put(COLUMN_COUNTRY_IS_FAV, 0);
		mDataBase.insert(TABLE_COUNTRY, null, cv13);
	}

	/**
	 * Returns an empty SportInfo when no row matches. Each matching row overwrites the fields and
	 * reloads its facts, so the last row wins.
	 */
	public SportInfo getSportInfoBySportCode(String code) {
		SportInfo sportInfo = new SportInfo();
		Cursor c = null;
		try {
			c = mDataBase.query(TABLE_SPORTS_INFO, null, COLUMN_SPORT_INFO_EXTERNAL_ID + "=?", new String[] { code }, null, null, null);
			while (c.moveToNext()) {
				sportInfo.aboutEn = c.getString(c.getColumnIndex(COLUMN_SPORT_INFO_ABOUT_EN));
				sportInfo.aboutFr = c.getString(c.getColumnIndex(COLUMN_SPORT_INFO_ABOUT_FR));
				sportInfo.aboutRu = c.getString(c.getColumnIndex(COLUMN_SPORT_INFO_ABOUT_RU));

				sportInfo.nameEn = c.getString(c.getColumnIndex(COLUMN_SPORT_INFO_NAME_EN));
				sportInfo.nameFr = c.getString(c.getColumnIndex(COLUMN_SPORT_INFO_NAME_FR));
				sportInfo.nameRu = c.getString(c.getColumnIndex(COLUMN_SPORT_INFO_NAME_RU));
				sportInfo.externalId = c.getString(c.getColumnIndex(COLUMN_SPORT_INFO_EXTERNAL_ID));
				sportInfo.sportKind = c.getString(c.getColumnIndex(COLUMN_SPORT_INFO_SPORT_KIND));
				// getInterestingFacts always returns three lists in en, fr, ru order, so indexes 0
				// to 2 are always present.
				List<List<String>> factsList = getInterestingFacts(sportInfo.externalId);
				sportInfo.factsEn = factsList.get(0);
				sportInfo.factsFr = factsList.get(1);
				sportInfo.factsRu = factsList.get(2);
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return sportInfo;
	}

	/**
	 * Reads names from the sport table rather than sports_info, and also sets the URL alias for
	 * the current language.
	 */
	public SportInfo getSportBySportCode(String code) {
		SportInfo sportInfo = new SportInfo();
		Cursor c = null;
		try {
			c = mDataBase.query(TABLE_SPORT, null, COLUMN_SPORT_EXTERNAL_ID + " = ? ", new String[] { code }, null, null, null);
			while (c.moveToNext()) {
				sportInfo.nameEn = c.getString(c.getColumnIndex(COLUMN_SPORT_NAME_EN));
				sportInfo.nameFr = c.getString(c.getColumnIndex(COLUMN_SPORT_NAME_FR));
				sportInfo.nameRu = c.getString(c.getColumnIndex(COLUMN_SPORT_NAME_RU));
				sportInfo.externalId = c.getString(c.getColumnIndex(COLUMN_SPORT_EXTERNAL_ID));
				sportInfo.sportKind = c.getString(c.getColumnIndex(COLUMN_SPORT_SPORT_KIND));

				// Both enums are looked up whatever the mode, so the external id must name a
				// constant, such as "AS", in both; any other value makes valueOf throw
				// IllegalArgumentException.
				SportAlias alias = SportAlias.valueOf(sportInfo.externalId);
				SportAliasPara aliasP = SportAliasPara.valueOf(sportInfo.externalId);
				// A language other than RU, EN or FR leaves alias unset.
				switch (AppPreferences.getSettings().getLanguage()) {
				case RU:
					if (AppConfig.paraMode) {
						sportInfo.alias = aliasP.getAliasRu();
					} else {
						sportInfo.alias = alias.getAliasRu();
					}
					break;
				case EN:
					if (AppConfig.paraMode) {
						sportInfo.alias = aliasP.getAliasEn();
					} else {
						sportInfo.alias = alias.getAliasEn();
					}
					break;
				case FR:
					if (AppConfig.paraMode) {
						sportInfo.alias = aliasP.getAliasFr();
					} else {
						sportInfo.alias = alias.getAliasFr();
					}
					break;
				}
				List<List<String>> factsList = getInterestingFacts(sportInfo.externalId);
				sportInfo.factsEn = factsList.get(0);
				sportInfo.factsFr = factsList.get(1);
				sportInfo.factsRu = factsList.get(2);
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return sportInfo;
	}

	/**
	 * Builds three parallel lists, so the i-th entries of en, fr and ru come from the same fact
	 * row; with no rows the three lists are empty but still present.
	 */
	private List<List<String>> getInterestingFacts(String externalId) {
		List<List<String>> ret = new ArrayList<List<String>>();
		List<String> en = new ArrayList<String>();
		List<String> fr = new ArrayList<String>();
		List<String> ru = new ArrayList<String>();

		Cursor cursor = null;

		try {
			cursor = mDataBase.query(TABLE_SPORTS_INTERESTING_FACTS, null, COLUMN_SPORT_INFO_INT_FACT_EXTERNAL_ID + "=?", new String[] { externalId }, null, null, null);
			while (cursor.moveToNext()) {
				en.add(cursor.getString(cursor.getColumnIndex(COLUMN_SPORT_INFO_INT_FACT_EN)));
				fr.add(cursor.getString(cursor.getColumnIndex(COLUMN_SPORT_INFO_INT_FACT_FR)));
				ru.add(cursor.getString(cursor.getColumnIndex(COLUMN_SPORT_INFO_INT_FACT_RU)));
			}
			ret.add(en);
			ret.add(fr);
			ret.add(ru);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return ret;
	}

	
	/**
	 * Replaces each apostrophe with a space so the request cannot end the quoted literal early,
	 * then lower-cases the whole statement so the request matches the lower-case index column. For
	 * example, "Ро" becomes a query that ends LIKE 'ро%' order by name_ru asc.
	 */
	public String buildCountryRuQuery(String request){
		request=request.replaceAll("'", " ");
		String query = "SELECT * FROM " + TABLE_COUNTRY
		          +" WHERE "+DbHelper.COLUMN_COUNTRY_NAME_RU_INDEX+" LIKE \'"+request+"%\' "
		          +"ORDER BY " + DbHelper.COLUMN_COUNTRY_NAME_RU + " ASC";
		
	          return query.toLowerCase(Locale.getDefault());
	}

	/**
	 * Callback run once the database file has been rewritten.
	 */
	public interface OnRewriteListener {
	    public void onDataBaseRewrite();
	}

	/**
	 * Closes the shared handle if one is open and opens a new read-write one on the file at the
	 * database path.
	 */
	public static class OnDataBaseRewriteListener implements OnRewriteListener{

	    final DbHelper dbHelper;
	    public OnDataBaseRewriteListener(DbHelper dbHelper){
	        this.dbHelper = dbHelper;
	    }

	    @Override
	    public void onDataBaseRewrite(){

	            if(DbHelper.mDataBase!=null) {
	                DbHelper.mDataBase.close();
	            }


	        DbHelper.mDataBase = SQLiteDatabase.openDatabase(SochiApp.getInstance().getDatabasePath(Constants.DATABASE_NAME).getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
	    }
	}

	/**
	 * Constant names match sport external ids. Constructor arguments run en, ru, fr, which is not
	 * the order of the getters, so keep new entries in that order.
	 */
	public enum SportAlias {

	    AS("alpine-skiing", "gornie-lizhi", "ski-alpin"),
	    BT("biathlon", "biatlon", "biathlon"),
	    BS("bobsleigh", "bobsley", "bobsleigh"),
	    CC("cross-country", "lizhnie-gonki", "ski-de-fond"),
	    CU("curling", "curling", "curling"),
	    FS("figure-skating", "figurnoe-katanie", "patinage-artistique"),
	    FR("freestyle-skiing", "fristayl", "ski-acrobatique"),
	    IH("ice-hockey", "hokkey-na-ljdu", "hockey-sur-glace"),
	    LG("luge", "sanniy-sport", "luge"),
	    NC("nordic-combined", "lizhnoe-dvoeborje", "combine-nordique"),
	    ST("short-track", "short-trek", "patinage-sur-piste-courte"),
	    SN("skeleton", "skeleton", "skeleton"),
	    SJ("ski-jumping", "prizhki-na-lizhah-s-tramplina", "saut-a-ski"),
	    SB("snowboard", "snoubord", "surf-des-neige"),
	    SS("speed-skating", "skorostnoy-beg-na-konjkah", "patinage-de-vitesse");

	    private String aliasEn;
	    private String aliasRu;
	    private String aliasFr;

	    private SportAlias(String aliasEn, String aliasRu, String aliasFr){
	        this.aliasEn = aliasEn;
	        this.aliasRu = aliasRu;
	        this.aliasFr = aliasFr;
	    }

	    public String getAliasEn() {
	        return aliasEn;
	    }
	    public String getAliasFr() {
	        return aliasFr;
	    }
	    public String getAliasRu() {
	        return aliasRu;
	    }
	}

	/**
	 * Same keys and URL aliases as SportAlias except CU and IH; getSportBySportCode uses this enum
	 * when paraMode is set.
	 */
	public enum SportAliasPara {

	    AS("alpine-skiing", "gornie-lizhi", "ski-alpin"),
	    BT("biathlon", "biatlon", "biathlon"),
	    BS("bobsleigh", "bobsley", "bobsleigh"),
	    CC("cross-country", "lizhnie-gonki", "ski-de-fond"),
	    CU("wheelchair-curling", "curling-na-kolyaskah", "curling-en-fauteuil"),
	    FS("figure-skating", "figurnoe-katanie", "patinage-artistique"),
	    FR("freestyle-skiing", "fristayl", "ski-acrobatique"),
	    IH("ice-sledge-hockey", "sledge-hokkey", "hockey-sur-luge"),
	    LG("luge", "sanniy-sport", "luge"),
	    NC("nordic-combined", "lizhnoe-dvoeborje", "combine-nordique"),
	    ST("short-track", "short-trek", "patinage-sur-piste-courte"),
	    SN("skeleton", "skeleton", "skeleton"),
	    SJ("ski-jumping", "prizhki-na-lizhah-s-tramplina", "saut-a-ski"),
	    SB("snowboard", "snoubord", "surf-des-neige"),
	    SS("speed-skating", "skorostnoy-beg-na-konjkah", "patinage-de-vitesse");

	    private String aliasEn;
	    private String aliasRu;
	    private String aliasFr;

	    private SportAliasPara(String aliasEn, String aliasRu, String aliasFr){
	        this.aliasEn = aliasEn;
	        this.aliasRu = aliasRu;
	        this.aliasFr = aliasFr;
	    }

	    public String getAliasEn() {
	        return aliasEn;
	    }
	    public String getAliasFr() {
	        return aliasFr;
	    }
	    public String getAliasRu() {
	        return aliasRu;
	    }
	}
}
