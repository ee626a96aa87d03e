package com.galvizo.rsa;

import cn.galvizo.rsa.Rsa;

/**
 * RSA encryption with the public key of a certificate among the app's assets, as the com.galvizo
 * classes call it: cn.galvizo.rsa.Rsa under this copy's name.
 */
public class RsaEncryptor extends Rsa {

	/** Base64 of text encrypted with the key of the asset certificate derName; "" on failure. */
	public String encrypt(String text, String derName) {
		return RsaEncodeByPath(text, derName);
	}
}
