/*
 * Inserts a row on a background thread. It reads the helper, table, nullColumnHack and
 * ContentValues from the execute parameters in that order. It then opens a writable database from
 * the helper, and the base class tells the loader to reload afterwards.
 */
package com.sellelin.results.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class SqliteInsertTask extends ContentChangeTask {

	final AthleteCursorLoader owner;

	SqliteInsertTask(AthleteCursorLoader owner, AthleteCursorLoader loader) {
		super(loader);
		this.owner = owner;
	}

	protected Void performInsert(Object... params) {
		SQLiteOpenHelper helper = (SQLiteOpenHelper) params[0];
		String table = (String) params[1];
		String nullColumnHack = (String) params[2];
		ContentValues values = (ContentValues) params[3];

		SQLiteDatabase db = helper.getWritableDatabase();

		// The new row id, which is -1 on failure, is discarded. The loader therefore reloads
		// whether or not the insert took effect.
		db.insert(table, nullColumnHack, values);
		return null;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return performInsert(params);
	}
}
