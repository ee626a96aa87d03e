/*
 * Loads an X.509 certificate from the classpath assets folder and takes its public key. It then
 * RSA-encrypts UTF-8 text with PKCS#1 padding and returns the result as Base64 text. Each encrypt
 * call reloads the certificate, and every failure path returns null.
 */
package cn.galvizo.level2.util.crypto;

import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.crypto.Cipher;

class CertRsaEncryptor {

    public PublicKey
    loadPublicKey(String ksFileName) {
        try {
            X509Certificate certificate = loadCertificate(ksFileName);
            if (certificate == null) {
                return null;
            }
            return certificate.getPublicKey();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String encrypt(String content, String keyPath) {
        try {
            PublicKey key = loadPublicKey(keyPath);
            // Content is checked only after the key is loaded, so null content still costs a
            // certificate read and parse.
            if (content == null || key == null) {
                return null;
            }

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encryptedBytes = cipher.doFinal(content.getBytes("UTF-8"));
            return new String(Base64Util.encode(encryptedBytes, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Any failure to open or parse the resource is swallowed silently and reported to callers only
     * as null.
     */
    public X509Certificate loadCertificate(String assetFileName) {
        try {
            InputStream inputStream = getClass().getResourceAsStream("/assets/" + assetFileName);
            X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(inputStream);
            inputStream.close();
            return certificate;
        } catch (Exception e) {
        }
        return null;
    }
}
