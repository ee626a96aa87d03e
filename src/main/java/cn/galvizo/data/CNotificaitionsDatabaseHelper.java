/*
 * Stores notification items in a local SQLite table, keeping a separate set for each category id
 * and each signed-in user, where the user is recorded as the MD5 hex digest of the name read from
 * YMUser. Every public method opens the database, runs one statement and closes it again. Failures
 * are swallowed and show up only as default results: null, 0, "" or -1. query pages rows
 * newest-first by idx. getLastestIndex and getCountAfterRecord also work off idx, so a caller can
 * tell how many stored rows are newer than a given idx.
 */
package cn.galvizo.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import cn.galvizo.yminfo.user.YMUser;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CNotificaitionsDatabaseHelper extends SQLiteOpenHelper
{
	private static final String DB_NAME = "my_center";
	private static final String TABLE_NAME = "notifications";
	/**
	 * Raising this number makes onUpgrade run on the next open, which drops the table and every
	 * stored notification.
	 */
	private static final int DB_VERSION = 4;

	private static final String _ID = "_id";
	private static final String IDX = "idx";
	private static final String TITLE = "title";
	private static final String URL = "url";
	private static final String DATE = "date";
	private static final String TYPE = "type";
	private static final String CATELOG = "catelog";

	private static final String CATELOG_ID = "catelog_id";
	private static final String USER = "user";

	/**
	 * Cache for getUserName: userName is the last name seen and userNameMd5 is its digest, so the
	 * hash is recomputed only when the signed-in name changes.
	 */
	private String userNameMd5 = "";
	private String userName = "";

	public CNotificaitionsDatabaseHelper(Context context)
	{
		// An absolute path is passed as the name, so SQLiteOpenHelper opens that file rather than
		// one in the app's default database folder.
		super(context, getMyDatabaseName(context), null, DB_VERSION);
	}

	/**
	 * Builds the full file path: external storage plus "/database/" when storage is mounted,
	 * otherwise the app's private files directory plus "/database/". The directory is created
	 * first so that SQLite can create the file inside it.
	 */
	private static String getMyDatabaseName(Context context)
	{
		String path = "";
		boolean sdCardExist = Environment.MEDIA_MOUNTED
				.equals(Environment.getExternalStorageState());
		if (sdCardExist)
		{
			path = Environment.getExternalStorageDirectory().getPath();
			path += "/database/";
		}
		else
		{
			path = context.getFilesDir().getPath();
			path += "/database/";
		}
		// 创建目录
		File f = new File(path);
		if (!f.exists())
		{
			f.mkdirs();
		}
		return path + DB_NAME;
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		createTableAndIndex(db);
	}

	/**
	 * The table is recreated with IF NOT EXISTS on every open, so it is present even when the file
	 * already existed without it.
	 */
	@Override
	public void onOpen(SQLiteDatabase db){
		super.onOpen(db);
		createTableAndIndex(db);
	}

	/**
	 * No migration is done: the old table and all its rows are discarded, whatever the old and new
	 * versions are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
		db.execSQL(sql);

		createTableAndIndex(db);
	}

	/**
	 * The user column holds the name digest, not the name. idx is the ordering key used by every
	 * query, while _id is only a local row id.
	 */
	private void createTableAndIndex(SQLiteDatabase db)
	{
		String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
			+ " " + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ " " + IDX + " INTEGER,"
			+ " " + TITLE + " TEXT,"
			+ " " + URL + " TEXT,"
			+ " " + DATE + " TEXT,"
			+ " " + TYPE + " TEXT,"
			+ " " + CATELOG + " TEXT,"
			+ " " + CATELOG_ID + " INTEGER,"
			+ " " + USER + " TEXT"
			+ ");";

		db.execSQL(sql);

	}

	/**
	 * startIdx is the LIMIT offset and count is the page size. For example, startIdx 20 and count
	 * 10 return the 21st to 30th rows by descending idx. The result is null if the database cannot
	 * be opened or the query throws; otherwise the array has one entry per row and may be empty.
	 */
	public CNotificationItem[] query(int catelogID, int startIdx, int count)
	{
		CNotificationItem[] array = null;
		try
		{
			SQLiteDatabase db = getReadableDatabase();
			if (db != null)
			{
				String sql = String.format(
					"SELECT * FROM " + TABLE_NAME + " WHERE `catelog_id`=%d AND `user`=\"%s\" ORDER BY `idx` DESC LIMIT %d,%d;",
					catelogID,
					getUserName(),
					startIdx, count);
				Cursor c = db.rawQuery(sql, null);

				if (c != null)
				{
					int idxIdx = c.getColumnIndex(IDX);
					int titleIdx = c.getColumnIndex(TITLE);
					int urlIdx = c.getColumnIndex(URL);
					int dateIdx = c.getColumnIndex(DATE);
					int typeIdx = c.getColumnIndex(TYPE);
					int catelogIdx = c.getColumnIndex(CATELOG);
					int catelogIdIdx = c.getColumnIndex(CATELOG_ID);

					// The array length equals the cursor's row count, so the loop fills every
					// slot.
					array = new CNotificationItem[c.getCount()];

					int i = 0;
					while (c.moveToNext())
					{
						CNotificationItem item = new CNotificationItem();
						item.idx = c.getInt(idxIdx);
						item.title = c.getString(titleIdx);
						item.url = c.getString(urlIdx);
						item.date = c.getString(dateIdx);
						item.type = c.getString(typeIdx);
						item.catelog = c.getString(catelogIdx);
						item.catelogId = c.getInt(catelogIdIdx);

						array[i] = item;

						i++;
					}
					c.close();
				}

				db.close();
			}
		}
		catch (Exception ex)
		{

		}
		return array;
	}

	/**
	 * Returns 0 both when nothing matches and when the query fails.
	 */
	public int getTotalCount(int catelogID)
	{
		int count = 0;
		try
		{
			SQLiteDatabase db = getReadableDatabase();
			if (db != null)
			{
				String sql = String.format(
					"SELECT count(*) FROM " + TABLE_NAME + " WHERE `catelog_id`=%d AND `user`=\"%s\" ;",
					catelogID, getUserName());
				Cursor c = db.rawQuery(sql, null);

				if (c != null)
				{
					// The column is named after the literal expression text "count(*)" in the
					// SELECT.
					int idx = c.getColumnIndex("count(*)");
					c.moveToFirst();
					count = c.getInt(idx);
					c.close();
				}

				db.close();
			}
		}
		catch (Exception ex)
		{

		}
		return count;
	}

	/**
	 * Counts rows whose idx is strictly greater. For example, with stored idx values 5, 6 and 7,
	 * an idx of 5 gives 2.
	 */
	public int getCountAfterRecord(int catelogID, int idx)
	{
		int count = 0;
		try
		{
			SQLiteDatabase db = getReadableDatabase();
			if (db != null)
			{
				String sql = String.format(
					"SELECT count(*) FROM " + TABLE_NAME + " WHERE `catelog_id`=%d AND `user`=\"%s\" AND `idx` > %d ;",
					catelogID, getUserName(), idx);
				Cursor c = db.rawQuery(sql, null);

				if (c != null)
				{
					int t = c.getColumnIndex("count(*)");
					c.moveToFirst();
					count = c.getInt(t);
					c.close();
				}

				db.close();
			}
		}
		catch (Exception ex)
		{

		}
		return count;
	}

	/**
	 * Returns the highest idx as a decimal string. It stays "" when no row matches, because
	 * nothing is read from the empty cursor, and also when the query fails.
	 */
	public String getLastestIndex(int catelogID)
	{
		String idx = "";
		try
		{
			SQLiteDatabase db = getReadableDatabase();
			if (db != null)
			{
				String sql = String.format(
					"SELECT idx FROM " + TABLE_NAME + " WHERE `catelog_id` = %d AND `user` = \"%s\" ORDER BY idx DESC LIMIT 0, 1;",
					catelogID, getUserName());

				Cursor c = db.rawQuery(sql, null);
				if (c != null)
				{
					if (c.moveToFirst())
					{
						int i = c.getColumnIndex(IDX);
						idx = String.valueOf(c.getInt(i));
					}
					c.close();
				}
				db.close();
			}
		}
		catch (Exception ex)
		{

		}
		return idx;
	}

	/**
	 * Returns the number of rows inserted, 0 for a null or empty array, and -1 if opening the
	 * database throws. If an insert throws partway through, the transaction is rolled back, yet
	 * the count built up so far is still returned.
	 */
	public int insertAll(CNotificationItem[] notifications, int catelogID)
	{
		int count = -1;

		try
		{
			count = 0;
			SQLiteDatabase db = getWritableDatabase();
			if (db != null)
			{
				if (notifications != null && notifications.length > 0)
				{
					boolean bOk = false;
					try
					{
						db.beginTransaction();
						for (CNotificationItem item : notifications)
						{
							ContentValues v = new ContentValues();
							v.put(IDX, item.idx);
							v.put(TITLE, item.title);
							v.put(URL, item.url);
							v.put(DATE, item.date);
							v.put(TYPE, item.type);
							v.put(CATELOG, item.catelog);
							// Every row is filed under the catelogID argument, not the item's own
							// catelogId field.
							v.put(CATELOG_ID, catelogID);
							v.put(USER, getUserName());

							long rowID = db.insert(TABLE_NAME, null, v);
							// insert returns -1 when the row could not be written, and such rows
							// are not counted.
							if (rowID > -1)
							{
								count++;
							}
						}

						bOk = true;
					}
					catch (Exception ex)
					{

					}
					finally
					{
						// The transaction is committed only if the whole loop finished;
						// endTransaction without setTransactionSuccessful rolls back every insert.
						if (bOk)
						{
							db.setTransactionSuccessful();
						}
						db.endTransaction();
					}
				}
				db.close();
			}
		}
		catch (Exception ex)
		{
			count = -1;
		}
		return count;
	}

	/**
	 * Removes only the rows for this category and the current user; rows of other users stay.
	 */
	public void deleteAll(int catelogID){
		try{
			SQLiteDatabase db = getWritableDatabase();
			if(db != null){
				db.execSQL(String.format(
						"DELETE FROM " + TABLE_NAME + " WHERE `catelog_id`=%d AND `user`=\"%s\"",
						catelogID, getUserName()));

			}
			db.close();
		}catch(Exception ex){

		}
	}

	/**
	 * Returns the digest rather than the raw name, since rows are keyed by the digest.
	 */
	private String getUserName(){
		String name = YMUser.instance.getUserName();
		if(userName.compareTo(name) != 0){
			userName = name;
			userNameMd5 = stringToMD5(userName);
		}

		return userNameMd5;
	}

	/**
	 * s.getBytes() uses the platform default charset. The method returns null if MD5 is
	 * unavailable.
	 */
	private static String stringToMD5(String s)
	{
		byte[] hash;

		try
		{
			hash = MessageDigest.getInstance("MD5").digest(s.getBytes());
		}
		catch (NoSuchAlgorithmException e)
		{
			return null;
		}

		StringBuilder hex = new StringBuilder(hash.length * 2);
		for (byte b : hash)
		{
			// Pads bytes below 0x10 to two hex digits; for example, 0x0A becomes "0a" rather than
			// "a", so the result is always 32 characters.
			if ((b & 0xFF) < 0x10)
			{
				hex.append("0");
			}
			hex.append(Integer.toHexString(b & 0xFF));
		}

		return hex.toString();
	}
}
