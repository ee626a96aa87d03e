package app.db;

import java.io.Closeable;

/**
 * Binds the arguments of a compiled SQL program; index is 1-based. close releases the program.
 */
public interface StatementBinder extends Closeable {

	void bindNull(int index);

	void bindLong(int index, long value);

	void bindDouble(int index, double value);

	void bindString(int index, String value);

	void bindBlob(int index, byte[] value);

	@Override
	void close();
}
