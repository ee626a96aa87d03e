package cn.galvizo.rsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import javax.crypto.Cipher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's certificate ships in its assets (src/main/assets/public_key.der, where RSAHelper looks for
 * it); its private half stands with the back-end stand-in (stubs/server/private_key.der), to read the
 * cipher text back.
 */
@RunWith(RobolectricTestRunner.class)
public class RSAHelperTest {

    /**
     * A phone number encrypted as the account screens send it decrypts back with the key pair's
     * private half; the certificate comes with the app's build, not the tests'.
     */
    @Test
    public void encryptsWithTheCertificateKey() throws Exception {
        String cert = RSAHelper.class.getResource("/assets/public_key.der").getPath();
        assertFalse(cert, cert.contains("test-classes"));
        String phone = "13800138000";
        String sent = RSAHelper.getInstance().getRsaBase64ByPublicKey(phone);
        assertNotNull(sent);

        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Files.readAllBytes(Paths.get("stubs/server/private_key.der"))));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] plain = cipher.doFinal(Base64.getDecoder().decode(sent));
        assertEquals(phone, new String(plain, "UTF-8"));

        assertNull(RSAHelper.getInstance().getRsaBase64ByPublicKey(null));
    }
}
