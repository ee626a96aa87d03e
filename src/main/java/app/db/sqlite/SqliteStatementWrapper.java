/*
 * Adds execution to the binder: the same SQLiteStatement serves binding through the parent, and
 * here executeUpdateDelete returns the affected row count and executeInsert the new row id.
 */
package app.db.sqlite;

import android.database.sqlite.SQLiteStatement;

import app.db.StatementExecutor;

class SqliteStatementWrapper extends SqliteProgramBinder implements StatementExecutor {

	private final SQLiteStatement statement;

	SqliteStatementWrapper(SQLiteStatement statement) {
		super(statement);
		this.statement = statement;
	}

	@Override
	public int executeUpdateDelete() {
		return statement.executeUpdateDelete();
	}

	@Override
	public long executeInsert() {
		return statement.executeInsert();
	}

}
