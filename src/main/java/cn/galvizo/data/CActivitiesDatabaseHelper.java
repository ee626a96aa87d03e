/*
 * Stores activity-guide entries in the activities table of the my_center SQLite database and reads
 * them back with the highest idx first. The table and its idx index are created with IF NOT EXISTS
 * on create and again on every open. An upgrade drops both and builds them again, which discards
 * the stored rows. query and insertAll each open the database, do their work and close it, and
 * they swallow errors instead of throwing.
 */
package cn.galvizo.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/***
 * 活动指南存储表
 */
public class CActivitiesDatabaseHelper extends SQLiteOpenHelper {
	
	private static final String DB_NAME = "my_center";
	/**
	 * Raising this runs onUpgrade, which drops the table and loses its rows.
	 */
	private static final int DB_VERSION = 3;
	
	private static final String TABLE_NAME = "activities";
	private static final String INDEX_NAME = "ind_activities";
	
	private static final String _ID = "_id";
	private static final String IDX = "idx";
	private static final String TITLE = "title";
	private static final String URL = "url";
	private static final String IMAGE_PATH = "imagepath";
	private static final String SUMMARY = "summary";
	
	public CActivitiesDatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		createTableAndIndex(db);
	}
	
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		// Creating on every open also adds the table and index to an existing my_center file that
		// lacks them.
		createTableAndIndex(db);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The index is dropped before its table, and both are then recreated empty.
		db.execSQL("DROP INDEX IF EXISTS " + INDEX_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		createTableAndIndex(db);
	}
	
	private void createTableAndIndex(SQLiteDatabase db) {
		
		/***
		 * 创建活动指南表
		 */
		StringBuilder createTableBuilder = new StringBuilder();
		createTableBuilder.append("CREATE TABLE IF NOT EXISTS ");
		createTableBuilder.append(TABLE_NAME);
		createTableBuilder.append(" (");
		createTableBuilder.append(_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, ");
		createTableBuilder.append(IDX + " INTEGER, ");
		createTableBuilder.append(TITLE + " TEXT, ");
		createTableBuilder.append(URL + " TEXT, ");
		createTableBuilder.append(IMAGE_PATH + " TEXT, ");
		createTableBuilder.append(SUMMARY + " TEXT");
		createTableBuilder.append(");");
		db.execSQL(createTableBuilder.toString());
		
		/***
		 * 创建索引
		 */
		StringBuilder createIndexBuilder = new StringBuilder();
		createIndexBuilder.append("CREATE INDEX IF NOT EXISTS ");
		createIndexBuilder.append(INDEX_NAME);
		createIndexBuilder.append(" ON ");
		createIndexBuilder.append(TABLE_NAME);
		createIndexBuilder.append(" (");
		createIndexBuilder.append(IDX);
		createIndexBuilder.append(");");
		db.execSQL(createIndexBuilder.toString());
	}

	/**
	 * Returns the rows ordered by idx, highest first. It returns null, never a zero-length array,
	 * when the table is empty or any step throws.
	 */
	public DataItem[] query() {
		
		DataItem[] result = null;
		
		try {
			SQLiteDatabase db = getReadableDatabase();
			if (db != null) {
				StringBuilder selsql = new StringBuilder();
				selsql.append("SELECT ");
				selsql.append("* ");
				selsql.append("FROM ");
				selsql.append(TABLE_NAME);
				selsql.append(" ORDER BY ");
				selsql.append(IDX);
				selsql.append(" DESC");
				selsql.append(";");
				Cursor cursor = db.rawQuery(selsql.toString(), null);
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						final int COUNT = cursor.getCount();
						result = new DataItem[COUNT];
						int start = 0;
						do {
							DataItem d = new DataItem();
							d.idx = cursor.getInt(cursor.getColumnIndex(IDX));
							d.title = cursor.getString(cursor.getColumnIndex(TITLE));
							d.url = cursor.getString(cursor.getColumnIndex(URL));
							d.imagePath = cursor.getString(cursor.getColumnIndex(IMAGE_PATH));
							d.summary = cursor.getString(cursor.getColumnIndex(SUMMARY));
							// start fills result in cursor order, up to the cursor's COUNT rows.
							result[start++] = d;
						} while (cursor.moveToNext());
					}
					cursor.close();
				}
				db.close();
			}
		}
		catch (Exception ex) {
		}
		
		return result;
	}
	
	/**
	 * Returns the number of rows inserted, 0 for null or empty input, or -1 if opening or closing
	 * the database throws. All inserts run in one transaction: an exception in the loop skips
	 * setTransactionSuccessful, so endTransaction rolls them back, while result keeps the count
	 * reached before the exception.
	 */
	public int insertAll(DataItem[] datas) {
		int result = 0;
		try {
			SQLiteDatabase db = getWritableDatabase();
			if (db != null) {
				if (datas != null && datas.length > 0) {
					try {
						db.beginTransaction();
						for (DataItem d : datas) {
							ContentValues values = new ContentValues();
							values.put(IDX, d.idx);
							values.put(TITLE, d.title);
							values.put(URL, d.url);
							values.put(IMAGE_PATH, d.imagePath);
							values.put(SUMMARY, d.summary);
							long pos = db.insert(TABLE_NAME, null, values);
							// insert returns -1 for a row it could not add, so that row is not
							// counted.
							if (pos > -1) {
								result++;
							}
						}
						db.setTransactionSuccessful();
					}
					catch (Exception ex) {
					}
					finally {
						db.endTransaction();
					}
				}
				db.close();
			}
		}
		catch (Exception ex) {
			result = -1;
		}
		return result;
	}

	/**
	 * Plain holder for one row, with every column except _id.
	 */
	public static class DataItem {
		public int idx;
		public String title;
		public String url;
		public String imagePath;
		public String summary;
	}
	
}
