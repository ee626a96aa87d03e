package app.db;

import android.database.Cursor;

/**
 * An open database: statements are compiled with their values bound as arguments, never joined
 * into the SQL text.
 */
public interface Database {

	StatementExecutor compileStatement(String sql);

	void execSQL(String sql);

	/** Runs sql with bindArgs bound to its '?' placeholders in order. */
	void execSQL(String sql, Object[] bindArgs);

	/** Queries with selectionArgs bound to the '?' placeholders in order. */
	Cursor query(String sql, String[] selectionArgs);

	void beginTransaction();

	void setTransactionSuccessful();

	void endTransaction();

	int getVersion();

	boolean isOpen();

	/** The file of the database, or null for an in-memory one. */
	String getPath();

	void close();
}
