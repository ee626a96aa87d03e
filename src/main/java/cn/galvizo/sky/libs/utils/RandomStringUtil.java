package cn.galvizo.sky.libs.utils;

import java.security.SecureRandom;

/**
 * Random strings, regex escaping and masking of text (locked content is shown with a mask
 * character in place of its letters).
 */
public final class RandomStringUtil {

	private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	private static final SecureRandom RANDOM = new SecureRandom();

	private RandomStringUtil() {
	}

	/**
	 * A string of length letters and digits.
	 */
	public static String generate(int length) {
		StringBuilder sb = new StringBuilder(Math.max(length, 0));
		for (int i = 0; i < length; i++) {
			sb.append(ALPHABET.charAt(RANDOM.nextInt(ALPHABET.length())));
		}
		return sb.toString();
	}

	/**
	 * Escapes the regex metacharacters of text, so a pattern built from it matches it literally.
	 */
	public static String escapeRegex(String text) {
		if (text == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(text.length() * 2);
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if ("\\^$.|?*+()[]{}".indexOf(c) >= 0) {
				sb.append('\\');
			}
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Replaces every character from start to the end with mask.
	 */
	public static String mask(String text, int start, char mask) {
		if (text == null) {
			return null;
		}
		int from = Math.max(0, Math.min(start, text.length()));
		StringBuilder sb = new StringBuilder(text.substring(0, from));
		for (int i = from; i < text.length(); i++) {
			sb.append(mask);
		}
		return sb.toString();
	}

	public static String maskString(String text, int start, char mask) {
		return mask(text, start, mask);
	}

	/**
	 * Keeps the first keep characters and masks the rest.
	 */
	public static String maskAfter(String text, int keep, char mask) {
		return mask(text, keep, mask);
	}

	/**
	 * Masks every occurrence of target inside text, one mask character per masked character.
	 */
	public static String maskByText(String text, String target, char mask) {
		if (text == null || target == null || target.length() == 0) {
			return text;
		}
		return text.replace(target, mask(target, 0, mask));
	}
}
