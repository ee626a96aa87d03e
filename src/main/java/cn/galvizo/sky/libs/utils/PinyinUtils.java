package cn.galvizo.sky.libs.utils;

import android.icu.text.Transliterator;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Pinyin forms of a stock name for the search index: the initials (e.g. "payh" for 平安银行) and
 * the full spelling ("pinganyinhang"), lower case like the keywords the search screens send.
 * Letters and digits pass through unchanged. A character that stock names read another way than
 * the transliterator (行 in 银行) gives a second form of each: 平安银行 is payx and payh.
 */
public final class PinyinUtils {

	private static Transliterator transliterator;

	/** The other reading of the characters that stock names read more than one way. */
	private static final Map<Character, String> OTHER_READINGS = new HashMap<Character, String>();

	static {
		OTHER_READINGS.put('行', "hang");
		OTHER_READINGS.put('长', "chang");
		OTHER_READINGS.put('重', "chong");
		OTHER_READINGS.put('厦', "xia");
		OTHER_READINGS.put('藏', "zang");
		OTHER_READINGS.put('都', "du");
	}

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
		StringBuilder otherInitials = new StringBuilder();
		StringBuilder otherFull = new StringBuilder();
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (c < 0x80) {
				if (Character.isLetterOrDigit(c)) {
					initials.append(c);
					full.append(c);
					otherInitials.append(c);
					otherFull.append(c);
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
				String other = OTHER_READINGS.containsKey(c) ? OTHER_READINGS.get(c) : letters.toString();
				initials.append(letters.charAt(0));
				full.append(letters);
				otherInitials.append(other.charAt(0));
				otherFull.append(other);
			}
		}
		Set<String> variants = new LinkedHashSet<String>();
		if (initials.length() > 0) {
			variants.add(initials.toString().toLowerCase(Locale.US));
			variants.add(otherInitials.toString().toLowerCase(Locale.US));
		}
		if (full.length() > 0) {
			variants.add(otherFull.toString().toLowerCase(Locale.US));
			variants.add(full.toString().toLowerCase(Locale.US));
		}
		return variants.toArray(new String[variants.size()]);
	}
}
