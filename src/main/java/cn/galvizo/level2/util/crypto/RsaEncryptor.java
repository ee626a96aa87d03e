/*
 * Lazily created shared instance that RSA-encrypts UTF-8 text with the public key from the bundled
 * public_key.der certificate. It uses PKCS#1 padding and returns unwrapped Base64. Unlike
 * CertRsaEncryptor, it swallows every exception without logging, so all failures surface only as a
 * null result.
 */
package cn.galvizo.level2.util.crypto;

import android.util.Base64;

import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.crypto.Cipher;

public class RsaEncryptor {

    private static RsaEncryptor instance;

    private PublicKey loadPublicKey(String ksFileName) {
        try {
            X509Certificate certificate = loadCertificate(ksFileName);
            if (certificate == null) {
                return null;
            }
            return certificate.getPublicKey();
        } catch (Exception e) {
        }
        return null;
    }

    private X509Certificate loadCertificate(String assetFileName) {
        try {
            InputStream inputStream = getClass().getResourceAsStream("/assets/" + assetFileName);
            X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(inputStream);
            inputStream.close();
            return certificate;
        } catch (Exception e) {
        }
        return null;
    }

    public static RsaEncryptor getInstance() {
        if (instance == null) {
            instance = new RsaEncryptor();
        }

        return instance;
    }

    public String encrypt(String content) {
        try {
            // The certificate is read and parsed again on every call; the key is not kept between
            // calls.
            PublicKey key = loadPublicKey("public_key.der");
            // Null content returns null, but only after the key has been loaded.
            if (content == null || key == null) {
                return null;
            }

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encryptedBytes = cipher.doFinal(content.getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 output on a single line with no line breaks, which suits
            // use in request parameters.
            return new String(Base64.encode(encryptedBytes, Base64.NO_WRAP));
        } catch (Exception e) {
        }
        return null;
    }
}
