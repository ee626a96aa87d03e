/*
 * Keeps a SQLite table that records, for each item type and item id, whether that item has been
 * visited. queryVisited reads the flag. updateVisited sets it to 1, inserting a row the first
 * time. Each call opens the database and closes it before returning. Exceptions are swallowed, so
 * a failure shows only as a -1 result or a write that did not happen.
 */
package cn.galvizo.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CInfoDatabaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "info";
	/**
	 * Tied to CInfoConstant.VERSION. Any change to that number discards all stored visits through
	 * onUpgrade.
	 */
	private static final int DB_VERSION = CInfoConstant.VERSION;
	
	private static final String TABLE_NAME = "info_visited";
	private static final String _ID = "_id";
	private static final String TYPE = "type";
	private static final String INFO_ID = "infoid";
	private static final String VISITED = "visited";
	
	private static final String INDEX_NAME = "ind_" + TABLE_NAME;
	
	public CInfoDatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTableAndIndex(db);
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade keeps no data: the index and table are dropped and rebuilt empty, whatever
		// the old and new versions are.
		db.execSQL("DROP INDEX IF EXISTS " + INDEX_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);		
		createTableAndIndex(db);
	}
	
	private void createTableAndIndex(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME
				+ " (" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ TYPE + " INTEGER, "
				+ INFO_ID + " TEXT, "
				+ VISITED + " INTEGER);");
		// The index on (type, infoid) matches the WHERE clause used by both the query and the
		// update.
		db.execSQL("CREATE INDEX IF NOT EXISTS " + INDEX_NAME
				+ " ON " + TABLE_NAME + " (" + TYPE + ", " + INFO_ID + ");");
	}
	
	/**
	 * Returns the visited value of the first row matching both type and id. It returns -1 when
	 * there is no such row, the database is null, or an error occurs. For example, after
	 * updateVisited(4, "abc"), queryVisited(4, "abc") gives 1.
	 */
	public int queryVisited(int typeId, String beanId) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = this.getReadableDatabase();
			if (db != null) {
				// String.valueOf on a null beanId gives the text "null", so a null id matches rows
				// stored with that text.
				cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME
						+ " WHERE " + TYPE + "=? AND " + INFO_ID + "=?;", 
						new String[] {String.valueOf(typeId), String.valueOf(beanId)});
				int result = -1;
				if (cursor != null && cursor.moveToFirst()) {
					result = cursor.getInt(cursor.getColumnIndex(VISITED));
				}
				return result;
			}
		} catch (Exception ex) {
			
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		// Reached only when the database is null or an exception was caught.
		return -1;
	}
	
	public void updateVisited(int typeId, String beanId) {
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			if (db != null) {				
				// The row is looked up first so that a repeat visit updates it instead of adding a
				// duplicate. The table itself has no unique constraint on (type, infoid).
				Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME
						+ " WHERE " + TYPE + "=? AND " + INFO_ID + "=?;", 
						new String[] {String.valueOf(typeId), String.valueOf(beanId)});
				try {
				// If a matching row exists, its flag is set to 1. Otherwise a new row is inserted
				// with visited already 1.
				if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {
					db.execSQL("UPDATE " + TABLE_NAME
							+ " SET " + VISITED + "=1 WHERE "
							+ TYPE + "=? AND " + INFO_ID + "=?;", 
							new String[] {String.valueOf(typeId), String.valueOf(beanId)});
				} else {
					db.execSQL("INSERT INTO " + TABLE_NAME + "(" + TYPE + "," 
							+ INFO_ID + "," + VISITED + ") VALUES(?, ?, 1);",
							new String[] {String.valueOf(typeId), String.valueOf(beanId)});
				}
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
				db.close();
			}
		} catch (Exception ex){
			
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}
	
}
