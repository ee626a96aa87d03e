/*
 * Builds "/eStock/" plus the app package name, which RequestSQLiteDatabase appends to external
 * storage to place its database.
 */
package cn.galvizo.db;

import android.content.Context;

public class CLocalPathConstant {
	private static final String REQUEST_LOG_PATH = "/eStock/";
	public static final String getRequestLogPath(Context context){
		// With a null context the result is just "/eStock/".
		String str = "";
		if(context != null){
			str = context.getPackageName();
		}
		
		return REQUEST_LOG_PATH+str;
	}
}
