package cn.galvizo.level2.util.crypto;

import android.util.Base64;

/**
 * Base64 helper of the crypto classes; the flags are those of android.util.Base64.
 */
class Base64Util {

    static byte[] encode(byte[] input, int flags) {
        return Base64.encode(input, flags);
    }
}
