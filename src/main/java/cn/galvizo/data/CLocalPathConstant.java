/*
 * Builds the request log path: "/eStock/" followed by the package name, or just "/eStock/" when
 * context is null.
 */
package cn.galvizo.data;

import android.content.Context;

public class CLocalPathConstant {
	private static final String REQUEST_LOG_PATH = "/eStock/";

	public static final String getRequestLogPath(Context context) {
		return REQUEST_LOG_PATH + (null != context ? context.getPackageName() : "");
	}
}
