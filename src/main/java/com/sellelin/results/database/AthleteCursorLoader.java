/*
 * Loads a cursor by running one fixed raw SQL query through a SQLiteOpenHelper. It also starts
 * background tasks for inserts, updates, deletes, replaces and raw statements against the same
 * helper. Each task is given the helper rather than a database, so the writable database is opened
 * on the worker thread. When a task finishes it calls onContentChanged on this loader, which makes
 * the query run again and deliver fresh rows.
 */
package com.sellelin.results.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Arrays;

public class AthleteCursorLoader extends BaseCursorLoader {

	SQLiteOpenHelper helper = null;
	String sql = null;
	String[] args = null;

	public AthleteCursorLoader(Context context, SQLiteOpenHelper helper, String sql,
			String[] args) {
		super(context);

		this.helper = helper;
		this.sql = sql;
		this.args = args;
	}

	@Override
	protected Cursor buildCursor() {
		// getReadableDatabase may open or create the database when it is called. The query always
		// uses the sql and args fixed at construction.
		return (helper.getReadableDatabase().rawQuery(sql, args));
	}

	public void update(String table, ContentValues values,
			String whereClause, String[] whereArgs) {
		// The five execute arguments must stay in the order SqliteUpdateTask reads them: helper,
		// table, values, where clause, where args. A new task is created on each call because an
		// AsyncTask runs only once.
		new SqliteUpdateTask(this, this).execute(helper, table, values,
				whereClause, whereArgs);
	}

	public void insert(String table, String nullColumnHack, ContentValues values) {
		new SqliteInsertTask(this, this).execute(helper, table,
				nullColumnHack, values);
	}

	public void delete(String table, String whereClause, String[] whereArgs) {
		new SqliteDeleteTask(this, this).execute(helper, table, whereClause,
				whereArgs);
	}

	public void execSql(String sql, Object[] bindArgs) {
		new SqliteExecSqlTask(this, this).execute(helper, sql, bindArgs);
	}

	public void replace(String table,
			String nullColumnHack, ContentValues values) {
		new SqliteReplaceTask(this, this).execute(helper, table,
				nullColumnHack, values);
	}

	/**
	 * The query text is printed after the base loader's own dump lines, using the same prefix.
	 */
	@Override
	public void dump(String prefix, FileDescriptor fd, PrintWriter writer,
			String[] dumpArgs) {
		super.dump(prefix, fd, writer, dumpArgs);

		writer.print(prefix);
		writer.print("rawQuery=");
		writer.println(sql);
		writer.print(prefix);
		writer.print("args=");
		writer.println(Arrays.toString(args));
	}
}
