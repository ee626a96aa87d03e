package cn.galvizo.rsa;

import android.util.Base64;

import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.crypto.Cipher;

/**
 * RSA (PKCS#1 v1.5) encryption with the public key of an X.509 certificate in the app's assets.
 */
public class Rsa {

	/**
	 * Encrypts the UTF-8 bytes of text with the key of the certificate derPath (read from the
	 * classpath under "/assets/") and returns them as Base64 text, which may hold line breaks.
	 * Returns "" when text is null or the key cannot be loaded or used.
	 */
	public String RsaEncodeByPath(String text, String derPath) {
		if (text == null) {
			return "";
		}
		InputStream is = null;
		try {
			is = getClass().getResourceAsStream("/assets/" + derPath);
			if (is == null) {
				return "";
			}
			X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(is);
			PublicKey key = cert.getPublicKey();
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.DEFAULT);
		} catch (Exception e) {
			return "";
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception ignored) {
				}
			}
		}
	}
}
