/*
 * A bar chart model for ZXGongGaoResult.Summary entries. The constructor sums every summary's
 * total once. getTitle wraps that sum in a styled headline, and the inner BigNewsDataAdapter feeds
 * the chart one bar per summary, scaled against the largest total.
 */
package cn.galvizo.level2.main.news.pojo;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.DataItem;
import cn.galvizo.level2.widget.ScaledDataSource;

import java.util.List;

public class Histogram {

    private final List<ZXGongGaoResult.Summary> sumaries;
    private final int                                total;

    public BigNewsDataAdapter adapter;

    /**
     * The total is fixed at construction. For example, totals 3, 5 and 2 give 10, and later
     * changes to the list do not update the headline.
     */
    public Histogram(List<ZXGongGaoResult.Summary> sumaries) {
        this.sumaries = sumaries;
        adapter = new BigNewsDataAdapter();
        int t = 0;
        for (int i = 0; i < sumaries.size(); i++) {
            t += sumaries.get(i).total;
        }
        total = t;
    }

    public int[] getBarColor() {
        return new int[]{0xFF3088B1, 0xFF58B1FB};
    }

    /**
     * Builds "今日选出" + total + "条利好". The number is colored Theme.C7, bold, and 17dip in size, and
     * the rest of the text uses Theme.T1. For example, a total of 10 puts the number at characters
     * 4 to 6.
     */
    public CharSequence getTitle() {
        SpannableStringBuilder sb       = new SpannableStringBuilder();
        sb.append("今日选出");
        ForegroundColorSpan    colorSpan            = new ForegroundColorSpan(Theme.C7);
        ForegroundColorSpan    colorSpanMain        = new ForegroundColorSpan(Theme.T1);
        AbsoluteSizeSpan       sizeSpan        = new AbsoluteSizeSpan(17, true);
        StyleSpan              styleBold            = new StyleSpan(Typeface.BOLD);

        int                realStart = sb.length();
        sb.append(total + "");
        sb.setSpan(colorSpanMain, 0, realStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Setting the same span object again moves it, so this whole-text range replaces the
        // previous one. Its inclusive end lets the text appended later take Theme.T1 as well.
        sb.setSpan(colorSpanMain, 0, sb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        sb.setSpan(colorSpan, realStart, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(sizeSpan, realStart, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(styleBold, realStart, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appended after the number's spans, whose exclusive ends keep this suffix out of the C7,
        // size and bold styling.
        sb.append("条利好");

        return sb;
    }

    public class BigNewsDataAdapter extends ScaledDataSource {

        @Override
        public int getDataCount() {
            return sumaries != null ? sumaries.size() : 0;
        }

        @Override
        public void getName(int index, DataItem data) {
            if (sumaries != null) {
                data.label = sumaries.get(index).tp;
            }
        }

        @Override
        public void getData(int index, DataItem data) {
            if (sumaries != null) {
                data.label = sumaries.get(index).tp;
                data.label = sumaries.get(index).total + "";
                data.color = Theme.T1;
                data.value = 14f;
                data.size = sumaries.get(index).total;
            }
        }

        @Override
        public float getMax() {
            int     max = 0;
            if (sumaries != null) {
                for (int i = 0, length = sumaries.size(); i < length; i++) {
                    max = Math.max(sumaries.get(i).total, max);
                }
            }
            return max;
        }

    }

}
