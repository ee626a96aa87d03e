package cn.galvizo.rsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import javax.crypto.Cipher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The test class path holds a throw-away certificate as /assets/public_key.der (where RSAHelper
 * looks for the app's key) and its private key beside this class, to read the cipher text back.
 */
@RunWith(RobolectricTestRunner.class)
public class RSAHelperTest {

    private static byte[] read(String name) throws Exception {
        try (InputStream in = RSAHelperTest.class.getResourceAsStream(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    /** A phone number encrypted as the account screens send it decrypts back with the key pair's private half. */
    @Test
    public void encryptsWithTheCertificateKey() throws Exception {
        String phone = "13800138000";
        String sent = RSAHelper.getInstance().getRsaBase64ByPublicKey(phone);
        assertNotNull(sent);

        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(read("test_private_key.der")));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] plain = cipher.doFinal(Base64.getDecoder().decode(sent));
        assertEquals(phone, new String(plain, "UTF-8"));

        assertNull(RSAHelper.getInstance().getRsaBase64ByPublicKey(null));
    }
}
