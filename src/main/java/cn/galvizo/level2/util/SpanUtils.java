package cn.galvizo.level2.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import app.bootstrap.context.AppContextHolder;

/**
 * Builds a styled text piece by piece: append adds a segment, and the setters that follow style
 * the segment appended last. create returns the whole text.
 * appendImage's align: 0 bottom, 1 baseline, 2 center, 3 top (center and top are drawn as
 * bottom by the platform's ImageSpan before API 29).
 */
public class SpanUtils {

	public static final int ALIGN_BOTTOM = 0;
	public static final int ALIGN_BASELINE = 1;
	public static final int ALIGN_CENTER = 2;
	public static final int ALIGN_TOP = 3;

	private final SpannableStringBuilder builder = new SpannableStringBuilder();
	private int start = 0;

	public SpanUtils append(CharSequence text) {
		start = builder.length();
		builder.append(text == null ? "" : text);
		return this;
	}

	public SpanUtils appendImage(int resId, int align) {
		start = builder.length();
		Context context = AppContextHolder.get();
		Drawable drawable = context == null ? null : ContextCompat.getDrawable(context, resId);
		// The image stands on one placeholder character.
		builder.append("\u200B");
		if (drawable != null) {
			drawable.setBounds(0, 0, Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()));
			int verticalAlignment = align == ALIGN_BASELINE ? DynamicDrawableSpan.ALIGN_BASELINE
					: (align == ALIGN_CENTER && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) ? DynamicDrawableSpan.ALIGN_CENTER : DynamicDrawableSpan.ALIGN_BOTTOM;
			builder.setSpan(new ImageSpan(drawable, verticalAlignment), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return this;
	}

	public SpanUtils setForegroundColor(int color) {
		builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return this;
	}

	public SpanUtils setClickSpan(ClickableSpan clickSpan) {
		if (clickSpan != null) {
			builder.setSpan(clickSpan, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return this;
	}

	public SpannableStringBuilder create() {
		return builder;
	}
}
