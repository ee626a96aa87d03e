package com.galvizo.BitEncode;

import cn.galvizo.BitEncode.DES_PLUS;

/**
 * Keyed string codec of the stored user data: cn.galvizo.BitEncode.DES_PLUS (DES, hex text)
 * under the names the com.galvizo classes use.
 */
public class StringEncoder extends DES_PLUS {

	public static String encode(String text, String key) {
		return Str2Des(text, key);
	}

	/** Gives "" for text that was not made by encode with this key. */
	public static String decode(String text, String key) {
		return Des2Str(text, key);
	}
}
