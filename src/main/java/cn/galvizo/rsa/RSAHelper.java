/*
 * Encrypts a string with the RSA public key taken from an X.509 certificate bundled at
 * /assets/public_key.der and returns the ciphertext as single-line Base64. getRsaBase64ByPublicKey
 * calls ReadPublicKeyFromDer, which calls getCertificateFromPath, and the certificate is re-read
 * on every call. Each step turns failures into null, so any error yields a null result.
 */
package cn.galvizo.rsa;

import android.util.Base64;

import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.crypto.Cipher;

public class RSAHelper {
	// 证书文件名字
	private static final String PUBLIC_KEY_NAME = "public_key.der"; 
	
	private static RSAHelper helper = null;
	
	/**
	 * Lazily creates one shared instance; the helper holds no state besides the file-name
	 * constant.
	 */
	public static RSAHelper getInstance() {
        if (helper == null) helper = new RSAHelper();
        return helper;
    }
	
	public String getRsaBase64ByPublicKey(String str) {
		String result = null;
		try {
			// 获取公钥
			PublicKey publicKey = ReadPublicKeyFromDer(PUBLIC_KEY_NAME);
			if (str != null && publicKey !=null) {
				Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
				cipher.init(Cipher.ENCRYPT_MODE, publicKey);
				String encryStr = null;
				// PKCS#1 v1.5 padding caps the plaintext at the key size in bytes minus 11, for
				// example 245 bytes for a 2048-bit key; longer UTF-8 input throws inside doFinal
				// and the catch returns null.
				encryStr = new String(Base64.encode(cipher.doFinal(str.getBytes("UTF-8")), Base64.NO_WRAP));
				result = encryStr;
			}
		} catch (Exception ex) {
			result = null;
		}
		return result;
	}

	private PublicKey ReadPublicKeyFromDer(String derFileName) {
		PublicKey key = null;
		X509Certificate cert = null;
		try {
			cert = getCertificateFromPath(derFileName);
			if (cert != null) {
				key = cert.getPublicKey();
			}
		} catch (Exception e) {

		}
		return key;
	}

	private X509Certificate getCertificateFromPath(String path) {
		X509Certificate certificate = null;
		try {
			// The certificate is looked up on the classpath under /assets/; if it is absent the
			// stream is null, the parse throws, and null is returned.
			InputStream is = getClass().getResourceAsStream("/assets/"+path); // 证书路径
			CertificateFactory certificateFactory = CertificateFactory
					.getInstance("X.509");
			certificate = (X509Certificate) certificateFactory
					.generateCertificate(is);
			is.close();
		} catch (Exception e) {
		}
		return certificate;
	}

}
