/*
 * Encrypts text with the bundled public key certificate and URL-encodes the Base64 result. It
 * memoizes the outcome in a static map keyed by the text plus the charset name. Failures return
 * null and are never cached.
 */
package cn.galvizo.level2.util.crypto;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.HashMap;

public class CachedRsaEncoder {

    private static HashMap<String, String> cache = new HashMap<>();

    public String encryptAndEncode(String sourceData, String charsetName) {
        // 缓存键为原文加字符集
        String cached = cache.get(sourceData + charsetName);
        if (!TextUtils.isEmpty(cached)) {
            return cached;
        }

        String ret = new CertRsaEncryptor().encrypt(sourceData, "public_key.der");
        try {
            if (TextUtils.isEmpty(ret)) {
                return null;
            }

            // An unsupported charset name throws here; the exception is swallowed and null is
            // returned.
            String result = URLEncoder.encode(ret, charsetName);
            cache.put(sourceData + charsetName, result);
            return result;
        } catch (Exception e) {

        }

        return null;
    }
}
