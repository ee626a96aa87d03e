/*
 * Encrypts a string with the bundled public_key.der key through RsaEncryptor and URL-encodes the
 * Base64 result, using one lazily created shared instance.
 */
package cn.galvizo.level2.util;

import java.net.URLEncoder;

public class RsaUrlEncoder {
    public static RsaUrlEncoder instance;

    public static RsaUrlEncoder getInstance(){
        if(instance == null){
            instance = new RsaUrlEncoder();
        }
        return instance;
    }

    public String encryptAndEncode(String origin){
        RsaEncryptor rsaEncryptor = new RsaEncryptor();
        String result = rsaEncryptor.encrypt(origin, "public_key.der").trim().replace("\n", "");
        try {
            // Turns Base64's +, / and = into %2B, %2F and %3D so the text survives as a query
            // value.
            result = URLEncoder.encode(result, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
