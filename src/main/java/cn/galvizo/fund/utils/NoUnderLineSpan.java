/*
 * Keeps the UnderlineSpan type but turns the underline off, leaving every other paint setting
 * untouched.
 */
package cn.galvizo.fund.utils;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * 去掉文字（如电话号码链接）下划线的 span。
 */
public class NoUnderLineSpan extends UnderlineSpan {

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setUnderlineText(false);
	}
}
