/*
 * Encrypts a string with the RSA public key of an X.509 certificate bundled under /assets on the
 * class path and returns Base64 text. encrypt calls getPublicKey, which calls loadCertificate, so
 * the certificate is read again on every call. Each step returns null instead of throwing when it
 * fails.
 */
package cn.galvizo.level2.util;

import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.crypto.Cipher;

public class RsaEncryptor {

    public X509Certificate loadCertificate(String resourceFile){
        X509Certificate certificate = null;

        try {
            // A missing resource or a malformed certificate ends in the catch, so the method
            // returns null.
            InputStream inStream = getClass().getResourceAsStream("/assets/" + resourceFile);
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            certificate = (X509Certificate) cf.generateCertificate(inStream);
            inStream.close();
        } catch (Exception e) {

        }

        return certificate;
    }

    public PublicKey getPublicKey(String resourceFile) {
        PublicKey publicKey = null;
        try {
            X509Certificate certificate = loadCertificate(resourceFile);
            if (certificate == null) return null;

            publicKey = certificate.getPublicKey();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return publicKey;
    }


    public String encrypt(String str, String resourceFile) {
        String outStr = null;

        try {
            PublicKey key = getPublicKey(resourceFile);
            if(str == null || key == null) return null;
            // PKCS#1 v1.5 padding caps the input: a 2048-bit key takes at most 256 − 11 = 245
            // UTF-8 bytes. Longer input throws, and the method returns null.
            final String RSA = "RSA/ECB/PKCS1Padding";
            Cipher cipher = Cipher.getInstance(RSA);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] inputArray = str.getBytes("UTF-8");
            byte[] results = cipher.doFinal(inputArray);
            // NO_WRAP keeps the Base64 output on one line.
            outStr = new String(android.util.Base64.encode(results, android.util.Base64.NO_WRAP));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return outStr;
    }
}
