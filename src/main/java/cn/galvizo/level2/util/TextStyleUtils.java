/*
 * Text helpers for drawing and styling. They find the sign of a numeric string or float, get line
 * height and text width from a Paint, and colour every case-insensitive occurrence of a keyword in
 * a string.
 */
package cn.galvizo.level2.util;

import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import cn.galvizo.sky.libs.utils.RandomStringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextStyleUtils {

    private static final String[] buyTypeNames = {"银行转证券", "买入", "初始交易", "延期购回", "补充质押", "基金申购"};
    private static final String[] sellTypeNames = {"证券转银行", "卖出", "购回交易", "提前购回", "部分解质", "基金赎回"};

    /**
     * Returns 1, -1 or 0. Null or unparseable text yields 0, e.g. "-0.35" gives -1 and "abc" gives
     * 0.
     */
    public static int parseSign(String text) {
        try {
            return sign(Float.parseFloat(text));
        } catch (Exception ignored) {
        }
        return 0;
    }

    public static int fontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Height from the top of the tallest glyphs down to the descent, rounded up, plus 2 px.
        // For example, top -30.2 and descent 7.5 give ceil(37.7)+2 = 40.
        return (int) Math.ceil(fm.descent - fm.top) + 2;
    }

    /**
     * 计算Text的宽度
     */
    public static int measureTextWidth(String text, Paint pt) {
        // Empty or null text measures 0. Otherwise the float width is truncated to an int.
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        return (int) pt.measureText(text);
    }

    /**
     * 关键字高亮
     */
    public static SpannableString highlightKeyword(@ColorInt int keywordColor, String input, String keyword) {
        if (TextUtils.isEmpty(input)) {
            return new SpannableString("");
        }
        SpannableString spannableString = new SpannableString(input);
        // keyword must be non-null; it goes through RandomStringUtil.escapeRegex before compiling.
        // Each non-overlapping match gets its own ForegroundColorSpan.
        Pattern patternObj = Pattern.compile(RandomStringUtil.escapeRegex(keyword.toLowerCase()), Pattern.CASE_INSENSITIVE);
        Matcher matcher = patternObj.matcher(spannableString);
        while (matcher.find()) {
            int startIndex = matcher.start();
            int endIndex = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(keywordColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * NaN fails both comparisons and returns 0.
     */
    public static int sign(float value){
        if(value > 0){
            return 1;
        }else if(value < 0){
            return -1;
        }
        return 0;
    }

}
