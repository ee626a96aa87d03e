/*
 * Gson model for an announcements response. Short JSON keys are mapped through SerializedName onto
 * summary and announcement lists, next to two URL strings, a max date and a total. GGInfo extends
 * InfoResult with a type, a stock code and a name, and it renders the name as styled text.
 */
package cn.galvizo.level2.main.news.pojo;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZXGongGaoResult {

    public String pdUrl3, pdUrl4;
    @SerializedName("o")
    public List<Summary> summaries;
    @SerializedName("oi")
    public List<GGInfo> topInfos;
    @SerializedName("o4")
    public List<GGInfo> allInfos;
    @SerializedName("o3")
    public List<GGInfo> recentInfos;

    public String maxDate;
    public int total;

    public class Summary {
        public String tp;
        public int total;
    }

    public class GGInfo extends InfoResult {
        public String tp;

        @SerializedName("c")
        public int goodCode;

        @SerializedName("n")
        public String goodName;

        /**
         * Builds a new SpannableStringBuilder on each call and covers the whole name with a
         * URLSpan and a fixed foreground color. EXCLUSIVE_EXCLUSIVE keeps both spans from growing
         * when text is inserted at their edges.
         */
        public CharSequence getGoodName() {

            SpannableStringBuilder ssb = new SpannableStringBuilder(goodName);
            URLSpan span = new URLSpan("");
            ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#db7418"));
            ssb.setSpan(span, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(fcs, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ssb;
        }

    }
}
