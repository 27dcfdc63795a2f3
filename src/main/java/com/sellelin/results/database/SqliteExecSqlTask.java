/*
 * Runs one SQL statement with bind arguments on a background thread. It reads the helper, the SQL
 * text and the bind array from the execute parameters in that order. It then opens a writable
 * database from the helper there and calls execSQL. Finally, the base class signals the loader to
 * reload.
 */
package com.sellelin.results.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class SqliteExecSqlTask extends ContentChangeTask {

	final AthleteCursorLoader owner;

	SqliteExecSqlTask(AthleteCursorLoader owner, AthleteCursorLoader loader) {
		super(loader);
		this.owner = owner;
	}

	protected Void performExecSql(Object... params) {
		SQLiteOpenHelper helper = (SQLiteOpenHelper) params[0];
		String sql = (String) params[1];
		Object[] bindArgs = (Object[]) params[2];

		SQLiteDatabase db = helper.getWritableDatabase();

		db.execSQL(sql, bindArgs);

		return null;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return performExecSql(params);
	}
}
