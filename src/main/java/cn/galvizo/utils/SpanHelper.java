package cn.galvizo.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/** Text with one part shown in a colour. */
public final class SpanHelper {

    private SpanHelper() {
    }

    /** text with the characters from start (inclusive) to end (exclusive) in color. */
    public static CharSequence highlight(CharSequence text, int start, int end, int color) {
        SpannableString span = new SpannableString(text);
        int s = Math.max(0, Math.min(start, span.length()));
        int e = Math.max(s, Math.min(end, span.length()));
        span.setSpan(new ForegroundColorSpan(color), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
