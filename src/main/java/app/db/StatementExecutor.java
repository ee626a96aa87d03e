package app.db;

/**
 * A compiled statement with its arguments bound through StatementBinder.
 */
public interface StatementExecutor extends StatementBinder {

	/** Runs an UPDATE or DELETE and returns the number of rows changed. */
	int executeUpdateDelete();

	/** Runs an INSERT and returns the new row id, or -1 when nothing was inserted. */
	long executeInsert();
}
