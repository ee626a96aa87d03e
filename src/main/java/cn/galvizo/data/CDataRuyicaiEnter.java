/*
 * Encode passes text to Rsa with the key file public_key.der and returns the result trimmed, with
 * newlines removed.
 */
package cn.galvizo.data;

import android.content.Context;

import cn.galvizo.rsa.Rsa;

public class CDataRuyicaiEnter {
	public static void logRuYiCai(final Context context) {
	}

	public static String Encode(final String text) {
		return new Rsa().RsaEncodeByPath(text, "public_key.der").trim().replace("\n", "");
	}
}
