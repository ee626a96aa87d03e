package cn.galvizo.sky.libs.db;

import android.database.sqlite.SQLiteException;

/**
 * Extends SQLiteException, so handlers that catch that type also catch this one.
 */
public class SQLiteAssetException extends SQLiteException {
	private static final long serialVersionUID = -4282115925733177109L;

	/**
	 * Constructor of SQLiteAssetException with no detail message
	 */
	public SQLiteAssetException() {

		super();
	}

	/**
	 * Constructor of SQLiteAssetException with detail message given
	 * @param error error message
	 */
	public SQLiteAssetException(String error) {
		super(error);
	}

}
