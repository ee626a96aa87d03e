package cn.galvizo.sky.libs.utils;

import android.icu.text.Transliterator;
import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Pinyin forms of a stock name for the search index: the initials (e.g. "payh" for 平安银行) and
 * the full spelling ("pinganyinhang"), lower case like the keywords the search screens send.
 * Letters and digits pass through unchanged.
 */
public final class PinyinUtils {

	private static Transliterator transliterator;

	private PinyinUtils() {
	}

	private static synchronized Transliterator transliterator() {
		if (transliterator == null) {
			transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
		}
		return transliterator;
	}

	public static String[] getVariants(String name) {
		if (TextUtils.isEmpty(name)) {
			return new String[0];
		}
		StringBuilder initials = new StringBuilder();
		StringBuilder full = new StringBuilder();
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (c < 0x80) {
				if (Character.isLetterOrDigit(c)) {
					initials.append(c);
					full.append(c);
				}
				continue;
			}
			String latin = transliterator().transliterate(String.valueOf(c)).trim();
			StringBuilder letters = new StringBuilder();
			for (int k = 0; k < latin.length(); k++) {
				char l = latin.charAt(k);
				if (Character.isLetterOrDigit(l) && l < 0x80) {
					letters.append(l);
				}
			}
			if (letters.length() > 0) {
				initials.append(letters.charAt(0));
				full.append(letters);
			}
		}
		Set<String> variants = new LinkedHashSet<String>();
		if (initials.length() > 0) {
			variants.add(initials.toString().toLowerCase(Locale.US));
		}
		if (full.length() > 0) {
			variants.add(full.toString().toLowerCase(Locale.US));
		}
		return variants.toArray(new String[variants.size()]);
	}
}
