/*
 * Hashes UTF-8 text with the named MessageDigest and writes the result as lowercase hex through
 * one shared helper.
 */
package cn.galvizo.sky.libs.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hex digests of strings (UTF-8): digest is SHA-256, md5 is MD5. A null text digests as "".
 */
public final class DigestUtil {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	private DigestUtil() {
	}

	public static String digest(String text) {
		return hex("SHA-256", text);
	}

	public static String md5(String text) {
		return hex("MD5", text);
	}

	private static String hex(String algorithm, String text) {
		try {
			MessageDigest md = MessageDigest.getInstance(algorithm);
			byte[] bytes = md.digest((text == null ? "" : text).getBytes(UTF8));
			StringBuilder sb = new StringBuilder(bytes.length * 2);
			for (byte b : bytes) {
				// High nibble first, and masking with 0xF drops sign bits, so byte 0xA3 gives
				// "a3"; the output is 64 characters for SHA-256 and 32 for MD5.
				sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
