/*
 * Forwards each StatementBinder bind call, and close, unchanged to the wrapped SQLiteProgram,
 * where index is the 1-based SQLite parameter position.
 */
package app.db.sqlite;

import android.database.sqlite.SQLiteProgram;

import app.db.StatementBinder;

class SqliteProgramBinder implements StatementBinder {

	private final SQLiteProgram program;

	SqliteProgramBinder(SQLiteProgram program) {
		this.program = program;
	}

	@Override
	public void bindBlob(int index, byte[] value) {
		program.bindBlob(index, value);
	}

	@Override
	public void bindDouble(int index, double value) {
		program.bindDouble(index, value);
	}

	@Override
	public void bindLong(int index, long value) {
		program.bindLong(index, value);
	}

	@Override
	public void bindNull(int index) {
		program.bindNull(index);
	}

	@Override
	public void bindString(int index, String value) {
		program.bindString(index, value);
	}

	@Override
	public void close() {
		program.close();
	}

}
