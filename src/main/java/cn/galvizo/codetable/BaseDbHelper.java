package cn.galvizo.codetable;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the code table database the way an asset-shipped database is opened: the file lives in
 * the app's database folder and is copied from assets/databases/NAME on first use. When the app
 * ships no such asset, an empty stocklist table is created instead. The database's user_version
 * is the code table version, which CodeTableUpdater reads and advances; a new empty table starts
 * at the version given here, so the first update asks the server for the whole table.
 * <p>
 * The helper never changes user_version after the file exists: unlike SQLiteOpenHelper it runs no
 * upgrade or downgrade step.
 */
public class BaseDbHelper {

	private static final String ASSET_DB_PATH = "databases";

	private static final String CREATE_STOCKLIST = "create table if not exists stocklist ("
			+ "goodid integer primary key, name text, code text, pinyin text, exchange integer,"
			+ " category integer, trade_session integer, version integer, weight integer, format_name text)";

	private final Context mContext;
	private final String mName;
	private final SQLiteDatabase.CursorFactory mFactory;
	private final int mNewVersion;

	private SQLiteDatabase mDatabase = null;

	public BaseDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		if (version < 1) {
			throw new IllegalArgumentException("Version must be >= 1, was " + version);
		}
		if (name == null) {
			throw new IllegalArgumentException("Database name cannot be null");
		}
		mContext = context;
		mName = name;
		mFactory = factory;
		mNewVersion = version;
	}

	public synchronized SQLiteDatabase getWritableDatabase() {
		if (mDatabase != null && mDatabase.isOpen()) {
			return mDatabase;
		}
		File file = mContext.getDatabasePath(mName);
		boolean exists = file.exists();
		if (!exists) {
			File dir = file.getParentFile();
			if (dir != null && !dir.exists()) {
				dir.mkdirs();
			}
			exists = copyDatabaseFromAssets(file);
		}
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file.getPath(), mFactory);
		if (!exists) {
			db.beginTransaction();
			try {
				db.execSQL(CREATE_STOCKLIST);
				db.setVersion(mNewVersion);
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		}
		mDatabase = db;
		return db;
	}

	/** The same read-write database; the code table is read and written through one connection. */
	public synchronized SQLiteDatabase getReadableDatabase() {
		return getWritableDatabase();
	}

	public synchronized void close() {
		if (mDatabase != null && mDatabase.isOpen()) {
			mDatabase.close();
		}
		mDatabase = null;
	}

	/** Copies assets/databases/NAME to file; false when the app ships no such asset. */
	private boolean copyDatabaseFromAssets(File file) {
		InputStream in;
		try {
			in = mContext.getAssets().open(ASSET_DB_PATH + "/" + mName);
		} catch (IOException e) {
			return false;
		}
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
			return true;
		} catch (IOException e) {
			file.delete();
			SQLiteAssetException se = new SQLiteAssetException("Unable to write " + file + " from asset");
			se.initCause(e);
			throw se;
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}
}
