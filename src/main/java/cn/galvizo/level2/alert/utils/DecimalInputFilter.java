/*
 * Each returned filter checks the whole text an edit would produce, not only the typed characters.
 */
package cn.galvizo.level2.alert.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Builds input filters for price and percent fields: digits with at most one decimal point and
 * at most the given number of digits after it.
 */
public class DecimalInputFilter {

    public InputFilter create(final int decimals) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Splices the replacement into the current text, so typing 5 after "12.3" checks
                // "12.35".
                String result = dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                if (result.isEmpty()) {
                    return null;
                }
                int dot = -1;
                for (int i = 0; i < result.length(); i++) {
                    char c = result.charAt(i);
                    if (c == '.') {
                        if (dot >= 0 || decimals <= 0) {
                            // An empty replacement rejects the edit: a second point, or any point
                            // when decimals is 0 or less.
                            return "";
                        }
                        dot = i;
                    } else if (c < '0' || c > '9') {
                        return "";
                    }
                }
                // With decimals 2, "1.234" has 5 - 1 - 1 = 3 digits after the point and is
                // rejected; null keeps the edit.
                if (dot >= 0 && result.length() - dot - 1 > decimals) {
                    return "";
                }
                return null;
            }
        };
    }
}
