package cn.galvizo.level2.util;

import cn.galvizo.BitEncode.DES_PLUS;

/**
 * Encrypts the user name and password kept in preferences and sent at login: DES with the given
 * key string (its first 8 bytes), the same codec as DES_PLUS. decrypt gives "" for text it cannot
 * decode.
 */
public class PrefCrypto {

    public static String encrypt(String text, String key) {
        return DES_PLUS.Str2Des(text, key);
    }

    public static String decrypt(String text, String key) {
        return DES_PLUS.Des2Str(text, key);
    }
}
