/*
 * Implements app.db's Database on Android's SQLiteDatabase, so code written against the interface
 * runs on the platform's SQLite. Compiled statements come back wrapped in SqliteStatementWrapper,
 * which is where binding and execution happen.
 */
package app.db.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.Database;
import app.db.StatementExecutor;

/**
 * Database over an Android SQLiteDatabase; every call goes to the wrapped connection.
 */
class SqliteDatabase implements Database {

	private final SQLiteDatabase db;

	SqliteDatabase(SQLiteDatabase db) {
		this.db = db;
	}

	@Override
	public StatementExecutor compileStatement(String sql) {
		return new SqliteStatementWrapper(db.compileStatement(sql));
	}

	@Override
	public void execSQL(String sql) {
		db.execSQL(sql);
	}

	@Override
	public void execSQL(String sql, Object[] bindArgs) {
		// A null bindArgs becomes an empty array, since SQLiteDatabase.execSQL(String, Object[])
		// rejects null arguments with an IllegalArgumentException.
		db.execSQL(sql, bindArgs == null ? new Object[0] : bindArgs);
	}

	@Override
	public Cursor query(String sql, String[] selectionArgs) {
		return db.rawQuery(sql, selectionArgs);
	}

	@Override
	public void beginTransaction() {
		db.beginTransaction();
	}

	@Override
	public void setTransactionSuccessful() {
		db.setTransactionSuccessful();
	}

	@Override
	public void endTransaction() {
		db.endTransaction();
	}

	@Override
	public int getVersion() {
		return db.getVersion();
	}

	@Override
	public boolean isOpen() {
		return db.isOpen();
	}

	@Override
	public String getPath() {
		// DatabaseCallback.onCorruption deletes the file at this path and its -journal, -wal and
		// -shm files, skipping a null path and ":memory:".
		return db.getPath();
	}

	@Override
	public void close() {
		db.close();
	}
}
