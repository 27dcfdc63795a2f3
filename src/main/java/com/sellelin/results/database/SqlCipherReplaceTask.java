/*
 * Takes a SQLCipher database, a table name, nullColumnHack and ContentValues from the execute
 * parameters, in that order. On a background thread it passes the last three to the database's c
 * method, and the base class then signals the loader.
 */
package com.sellelin.results.database;

import android.content.ContentValues;

import net.sqlcipher.database.SQLiteDatabase;

class SqlCipherReplaceTask extends ContentChangeTask {
	final SqlCipherCursorLoader owner;

	SqlCipherReplaceTask(SqlCipherCursorLoader owner, SqlCipherCursorLoader loader) {
		super(loader);
		this.owner = owner;
	}

	/**
	 * This method always returns null, so nothing from the database call is reported back.
	 */
	protected Void performReplace(Object... params) {
		SQLiteDatabase database = (SQLiteDatabase) params[0];
		String table = (String) params[1];
		String nullColumnHack = (String) params[2];
		ContentValues values = (ContentValues) params[3];

		database.replace(table, nullColumnHack, values);

		return null;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return performReplace(params);
	}
}
