package cn.galvizo.level2.util;

/**
 * Encrypts text with the RSA public key of a certificate asset (e.g. "public_key.der"), Base64
 * without line breaks: the same as RsaEncryptor, under the name the recharge card screens use.
 */
public class PublicKeyEncryptor extends RsaEncryptor {
}
