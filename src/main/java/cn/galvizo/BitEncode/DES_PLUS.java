package cn.galvizo.BitEncode;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES string codec: Str2Des encrypts a string (UTF-8) with DES/ECB/PKCS5Padding and gives the
 * cipher text as upper-case hex; Des2Str reverses it. The key string's UTF-8 bytes make the
 * 8-byte DES key (cut to 8, or padded with zero bytes).
 */
public class DES_PLUS {

	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	private static SecretKeySpec keyOf(String key) {
		byte[] k = new byte[8];
		byte[] src = (key == null ? "" : key).getBytes(UTF8);
		System.arraycopy(src, 0, k, 0, Math.min(8, src.length));
		return new SecretKeySpec(k, "DES");
	}

	/** Encrypts str; an empty string stays empty. */
	public static String Str2Des(String str, String key) {
		if (str == null || str.length() == 0) {
			return "";
		}
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, keyOf(key));
			byte[] out = cipher.doFinal(str.getBytes(UTF8));
			char[] hex = new char[out.length * 2];
			for (int i = 0; i < out.length; i++) {
				hex[2 * i] = HEX[(out[i] >> 4) & 0xF];
				hex[2 * i + 1] = HEX[out[i] & 0xF];
			}
			return new String(hex);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Decrypts what Str2Des gave with the same key. Empty or undecodable text (not hex, wrong key)
	 * gives "".
	 */
	public static String Des2Str(String des, String key) {
		if (des == null || des.length() == 0 || des.length() % 2 != 0) {
			return "";
		}
		byte[] in = new byte[des.length() / 2];
		for (int i = 0; i < in.length; i++) {
			int hi = Character.digit(des.charAt(2 * i), 16);
			int lo = Character.digit(des.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0) {
				return "";
			}
			in[i] = (byte) ((hi << 4) | lo);
		}
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, keyOf(key));
			return new String(cipher.doFinal(in), UTF8);
		} catch (GeneralSecurityException e) {
			return "";
		}
	}
}
