package com.intsig.idcardscan.sdk;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESEncryptor {

	private static byte[] deriveKey(byte[] passwd) throws Exception {

		KeyGenerator kgen = KeyGenerator.getInstance("AES");

		SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
		sr.setSeed(passwd);
		kgen.init(128, sr);

		SecretKey skey = kgen.generateKey();
		byte[] raw = skey.getEncoded();

		return raw;
	}

	private static String bytesToHex(byte[] b) {
		if (b != null) {
			char hexDigit[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
					'9', 'A', 'B', 'C', 'D', 'E', 'F' };
			StringBuffer buf = new StringBuffer(b.length * 2);
			for (int j = 0; j < b.length; j++) {
				buf.append(hexDigit[(b[j] >> 4) & 0x0f]);
				buf.append(hexDigit[b[j] & 0x0f]);
			}
			return buf.toString();
		} else {
			return "";
		}
	}

	public static String decrypt(String seed, String encrypted)
			throws Exception {
		byte[] rawKey = deriveKey(seed.getBytes());
		byte[] enc = new byte[encrypted.length() / 2];
		for (int i = 0; i < enc.length; i++) {
			String arg = encrypted.substring(i * 2, i * 2 + 2);
			enc[i] = Integer.valueOf(arg, 16).byteValue();
		}
		SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(
				new byte[cipher.getBlockSize()]));
		byte[] decrypted = cipher.doFinal(enc);
		return new String(decrypted);
	}

	public static String encrypt(String seed, String cleartext) throws Exception {
		byte[] rawKey = deriveKey(seed.getBytes());
		byte[] result = cleartext.getBytes();
		SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(
				new byte[cipher.getBlockSize()]));
		byte[] encrypted = cipher.doFinal(result);
		return bytesToHex(encrypted);
	}
}
