/*
 * Encrypts and decrypts strings with AES-CBC under a key derived by PBKDF2 from a passphrase.
 * encrypt draws 32 random bytes: the first 16 salt the key and the next 16 are the IV. Those 32
 * bytes go in front of the ciphertext, and the whole output is hex-encoded. decrypt expects that
 * exact layout and splits it back apart with the same offsets.
 */
package com.intsig.idcardscan.sdk;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AESEncryptor {

	private static byte[] deriveKey(String passwd, byte[] salt) throws Exception {

		SecretKeyFactory kf = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");

		// 10000 iterations of HMAC-SHA1 give a 128-bit key, which suits AES-128; both directions
		// must use the same count and length.
		SecretKey skey = kf.generateSecret(new PBEKeySpec(passwd.toCharArray(), salt, 10000, 128));
		byte[] raw = skey.getEncoded();

		return raw;
	}

	private static String bytesToHex(byte[] b) {
		if (b != null) {
			char hexDigit[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
					'9', 'A', 'B', 'C', 'D', 'E', 'F' };
			StringBuffer buf = new StringBuffer(b.length * 2);
			for (int j = 0; j < b.length; j++) {
				// The shift and the 0x0f mask take the high nibble of a signed byte, so 0xAB gives
				// "A" then "B".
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
		// Each pair of hex digits becomes one byte, so "0A" gives 10; an odd final character is
		// dropped.
		byte[] enc = new byte[encrypted.length() / 2];
		for (int i = 0; i < enc.length; i++) {
			String arg = encrypted.substring(i * 2, i * 2 + 2);
			enc[i] = Integer.valueOf(arg, 16).byteValue();
		}
		byte[] rawKey = deriveKey(seed, Arrays.copyOf(enc, 16));
		SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// The IV is read from bytes 16 to 31, the AES block size, matching where encrypt wrote it.
		cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(
				enc, 16, cipher.getBlockSize()));
		// Ciphertext starts at offset 32, after the salt and IV, so input shorter than 64 hex
		// characters cannot decrypt.
		byte[] decrypted = cipher.doFinal(enc, 32, enc.length - 32);
		return new String(decrypted);
	}

	public static String encrypt(String seed, String cleartext) throws Exception {
		byte[] saltIv = new byte[32];
		new SecureRandom().nextBytes(saltIv);
		byte[] rawKey = deriveKey(seed, Arrays.copyOf(saltIv, 16));
		byte[] result = cleartext.getBytes();
		SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(
				saltIv, 16, cipher.getBlockSize()));
		byte[] encrypted = cipher.doFinal(result);
		return bytesToHex(saltIv) + bytesToHex(encrypted);
	}
}
