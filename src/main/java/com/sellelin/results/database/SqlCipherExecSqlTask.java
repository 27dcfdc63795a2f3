/*
 * On a background thread, takes a SQLCipher database, an SQL string and bind arguments from the
 * execute parameters, in that order. It passes the last two to the database's a method, and the
 * loader is notified once that call returns.
 */
package com.sellelin.results.database;

import net.sqlcipher.database.SQLiteDatabase;

class SqlCipherExecSqlTask extends ContentChangeTask {

	final SqlCipherCursorLoader owner;

	SqlCipherExecSqlTask(SqlCipherCursorLoader owner, SqlCipherCursorLoader loader) {
		super(loader);
		this.owner = owner;
	}

	protected Void performExecSql(Object... params) {
		SQLiteDatabase database = (SQLiteDatabase) params[0];
		String sql = (String) params[1];
		Object[] bindArgs = (Object[]) params[2];

		database.execSQL(sql, bindArgs);

		return null;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return performExecSql(params);
	}
}
