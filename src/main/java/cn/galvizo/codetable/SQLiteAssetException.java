/*
 * SQLiteException subtype with an optional message and no behavior of its own.
 */
package cn.galvizo.codetable;

import android.database.sqlite.SQLiteException;

public class SQLiteAssetException extends SQLiteException {

	private static final long serialVersionUID = -4282115925733177109L;

	public SQLiteAssetException() {
	}
	
	public SQLiteAssetException(String error){
		super(error);
	}

}
