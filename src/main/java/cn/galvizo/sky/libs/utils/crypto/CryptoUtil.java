package cn.galvizo.sky.libs.utils.crypto;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of the device fingerprint that DeviceInfoUtil keeps in files and preferences.
 * The key is derived from a fixed app label, so what one install writes another can read.
 */
public final class CryptoUtil {

	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
	private static final String KEY_LABEL = "cn.galvizo.sky.devicefp";

	private CryptoUtil() {
	}

	private static SecretKeySpec key() throws Exception {
		byte[] md5 = MessageDigest.getInstance("MD5").digest(KEY_LABEL.getBytes(UTF8));
		return new SecretKeySpec(md5, "AES");
	}

	/**
	 * @throws IllegalStateException when the cipher fails
	 */
	public static byte[] encrypt(String text) {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, key());
			return cipher.doFinal(text.getBytes(UTF8));
		} catch (Exception e) {
			throw new IllegalStateException("encrypt failed", e);
		}
	}

	/**
	 * @throws IllegalStateException when the data is not something encrypt wrote
	 */
	public static String decrypt(byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, key());
			return new String(cipher.doFinal(data), UTF8);
		} catch (Exception e) {
			throw new IllegalStateException("decrypt failed", e);
		}
	}
}
