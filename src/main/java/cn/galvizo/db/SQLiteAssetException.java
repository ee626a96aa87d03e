/*
 * Defines an SQLiteException subtype that can be constructed with or without a message.
 */
package cn.galvizo.db;

import android.database.sqlite.SQLiteException;

public class SQLiteAssetException extends SQLiteException {
	private static final long serialVersionUID = -4282115925733177109L;

	public SQLiteAssetException(){
		
	}
	
	public SQLiteAssetException(String error){
		super(error);
	}
}
