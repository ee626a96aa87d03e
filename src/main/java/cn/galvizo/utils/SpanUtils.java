package cn.galvizo.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Builds the styled texts of lists and forms: coloured parts, bold titles, and news titles with a
 * time prefix and the star marker "[xing]" (shown as a red star).
 */
public class SpanUtils {

    private static final String STAR_MARKER = "[xing]";
    private static final String STAR = "★";
    private static final int STAR_COLOR = Color.RED;

    /** text with every occurrence of part in color. */
    public static Spannable color(Context context, String text, String part, int color) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (text != null && !TextUtils.isEmpty(part)) {
            int from = text.indexOf(part);
            while (from >= 0) {
                span.setSpan(new ForegroundColorSpan(color), from, from + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = text.indexOf(part, from + part.length());
            }
        }
        return span;
    }

    /** text with the characters start (inclusive) to end (exclusive) in color. */
    public static Spannable colorRange(String text, int start, int end, int color) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        start = Math.max(0, start);
        end = Math.min(span.length(), end);
        if (start < end) {
            span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** Shows part of the view's text in color. */
    public static void highlight(TextView view, String part, int color) {
        if (view == null) {
            return;
        }
        view.setText(color(view.getContext(), view.getText().toString(), part, color));
    }

    /** The same text, all bold, keeping its other spans. */
    public static Spannable bold(Spannable spannable) {
        SpannableStringBuilder span = new SpannableStringBuilder(spannable == null ? "" : spannable);
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * A news title that starts with its time: the time (prefix) is drawn in the time colour at
     * sizeSp; the star marker, if any, becomes a red star.
     */
    public static Spannable buildTitle(Context context, String title, String prefix, int sizeSp) {
        return toSpannableWithPrefix(context, title, prefix, sizeSp);
    }

    /** text with the star marker shown as a red star. */
    public static Spannable toSpannable(Context context, String text) {
        SpannableStringBuilder span = new SpannableStringBuilder(text == null ? "" : text);
        int from = span.toString().indexOf(STAR_MARKER);
        while (from >= 0) {
            span.replace(from, from + STAR_MARKER.length(), STAR);
            span.setSpan(new ForegroundColorSpan(STAR_COLOR), from, from + STAR.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = span.toString().indexOf(STAR_MARKER, from + STAR.length());
        }
        return span;
    }

    /** As toSpannable; a leading prefix (may be null) is drawn in the time colour at sizeSp. */
    public static Spannable toSpannableWithPrefix(Context context, String text, String prefix, int sizeSp) {
        Spannable span = toSpannable(context, text);
        if (!TextUtils.isEmpty(prefix) && span.toString().startsWith(prefix)) {
            span.setSpan(new ForegroundColorSpan(ThemeUtils.getColor(context, ThemeRes.ColorAttrs.timeText)),
                    0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(sizeSp, true), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
