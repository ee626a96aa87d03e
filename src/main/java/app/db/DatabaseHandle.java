package app.db;

import android.util.Log;

import java.io.File;

/**
 * Opens one database file on demand and hands out the open connection; DatabaseCallback creates,
 * migrates and opens it.
 */
public interface DatabaseHandle {

	void setWriteAheadLoggingEnabled(boolean enabled);

	/** Opens (creating or migrating first when needed) and returns the database for writing. */
	Database getDatabase();

	void close();

	/** What to do when the database is created, opened at another version, opened or found damaged. */
	abstract class DatabaseCallback {

		/** The schema version the database must have once opened. */
		public final int version;

		public DatabaseCallback(int version) {
			this.version = version;
		}

		public void onConfigure(Database db) {
		}

		public abstract void onCreate(Database db);

		public abstract void onUpgrade(Database db, int oldVersion, int newVersion);

		/** Going back to an older version is not supported unless a subclass handles it. */
		public void onDowngrade(Database db, int oldVersion, int newVersion) {
			throw new IllegalStateException("Can't downgrade database from version " + oldVersion + " to " + newVersion);
		}

		public void onOpen(Database db) {
		}

		/** A damaged database file is deleted, so the next open starts from onCreate. */
		public void onCorruption(Database db) {
			String path = db.getPath();
			Log.e("DatabaseHandle", "Corruption reported by sqlite on database: " + path);
			try {
				db.close();
			} catch (Exception ignored) {
			}
			if (path != null && !":memory:".equals(path)) {
				File file = new File(path);
				if (file.exists() && !file.delete()) {
					Log.w("DatabaseHandle", "Could not delete the database file " + path);
				}
				for (String suffix : new String[] {"-journal", "-wal", "-shm"}) {
					new File(path + suffix).delete();
				}
			}
		}
	}
}
