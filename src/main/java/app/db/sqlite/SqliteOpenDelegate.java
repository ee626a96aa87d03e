/*
 * Adapts Android's SQLiteOpenHelper to the DatabaseHandle interface. The inner helper opens the
 * writable database, wraps it once in a SqliteDatabase kept in a one-slot array, and passes that
 * wrapper to each lifecycle callback. The same array is read by the corruption handler and cleared
 * on close, so a reopen builds a new wrapper. After an upgrade or downgrade, getDatabase closes
 * and reopens so that the callback's onOpen sees the migrated database.
 */
package app.db.sqlite;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.support.annotation.RequiresApi;

import app.db.Database;
import app.db.DatabaseHandle;
import app.db.DatabaseHandle.DatabaseCallback;

class SqliteOpenDelegate implements DatabaseHandle {

	private final DatabaseHelper helper;

	SqliteOpenDelegate(Context context, String name, DatabaseCallback callback) {
		helper = createHelper(context, name, callback);
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void setWriteAheadLoggingEnabled(boolean enabled) {
		helper.setWriteAheadLoggingEnabled(enabled);
	}

	@Override
	public Database getDatabase() {
		return helper.getDatabase();
	}

	@Override
	public void close() {
		helper.close();
	}

	private DatabaseHelper createHelper(Context context, String name, DatabaseCallback callback) {
		// 使用数组，以便错误回调中可以取得之后创建的数据库对象
		SqliteDatabase[] holder = new SqliteDatabase[1];
		return new DatabaseHelper(context, name, holder, callback);
	}

	static class DatabaseHelper extends SQLiteOpenHelper {

		final DatabaseCallback callback;

		final SqliteDatabase[] holder;

		DatabaseHelper(Context context, String name, SqliteDatabase[] holder, DatabaseCallback callback) {
			// Corruption reported before any wrapper exists, or after close has cleared the slot,
			// is ignored rather than passed on.
			super(context, name, null, callback.version, new DatabaseErrorHandler() {
				// 数据库损坏时通知回调
				@Override
				public void onCorruption(SQLiteDatabase dbObj) {
					SqliteDatabase ws = holder[0];
					if(ws == null) return;
					callback.onCorruption(ws);
				}
			});
			this.callback = callback;
			this.holder = holder;
		}

		private boolean migrating = false;

		/**
		 * Example: on an upgrade, onUpgrade sets migrating and onOpen skips the callback; this
		 * method then closes and calls itself, the second open finds the version current,
		 * migrating stays false, and onOpen reaches the callback with a fresh wrapper.
		 */
		synchronized Database getDatabase() {
			migrating = false;
			SQLiteDatabase db = super.getWritableDatabase();
			if(migrating) {
				close();
				return getDatabase();
			}
			return wrap(db);
		}

		@Override
		public synchronized void close() {
			super.close();
			// Clearing the slot makes the next wrap create a new wrapper around the newly opened
			// SQLiteDatabase.
			holder[0] = null;
		}

		SqliteDatabase wrap(SQLiteDatabase db) {
			// The first wrapper is kept until close, so onConfigure, onCreate and getDatabase all
			// receive the same object during one open.
			if(holder[0] == null) {
				SqliteDatabase ws = new SqliteDatabase(db);
				holder[0] = ws;
			}
			return holder[0];
		}

		@Override
		public void onConfigure(SQLiteDatabase db) {
			callback.onConfigure(wrap(db));
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			callback.onCreate(wrap(db));
		}

		@Override
		public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			migrating = true;
			callback.onDowngrade(wrap(db), oldVersion, newVersion);
		}

		@Override
		public void onOpen(SQLiteDatabase db) {
			if(!migrating) {
				callback.onOpen(wrap(db));
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			migrating = true;
			callback.onUpgrade(wrap(db), oldVersion, newVersion);
		}

	}

}
