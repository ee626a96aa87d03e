/*
 * Shared helpers for the news screens. It holds the fixed channel list that feeds
 * NewsFragmentFactory, time formatting with relative precision, styled titles built from spans,
 * and tag colours and backgrounds chosen by tag style. All formatting reuses the static
 * SimpleDateFormat fields, and the channel list is filled once when the class loads.
 */
package cn.galvizo.level2.main.news.logic;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.main.news.pojo.GdItemData;
import cn.galvizo.level2.main.news.pojo.News;
import cn.galvizo.level2.pojo.InfoRootElementResult;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.BadgeSpan;
import cn.galvizo.level2.zxg.constant.ZxgGroupManager;
import cn.galvizo.level2.zxg.constant.ZxgGroupStore;
import cn.galvizo.pf.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NewsUtil {

    /**
     * These static formatter instances are shared by every caller in this class.
     */
    public final static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public final static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public final static SimpleDateFormat hourFormat = new SimpleDateFormat("HH");
    public final static SimpleDateFormat minuteFormat = new SimpleDateFormat("mm");

    /**
     * The list order is the tab order. Each id selects the fragment in NewsFragmentFactory: 107
     * for 滚动, 110, 109, 108, 102 and 103 get dedicated fragments, and 1000 and 1001 fall back to
     * GeneralFrag.
     */
    public static List<InfoRootElementResult> channels = new ArrayList<>();

    static {
        channels.add(new InfoRootElementResult("要闻", "https://app.example/news/list/importantnews", 1000));
        channels.add(new InfoRootElementResult("滚动", "https://app.example/news/list/broadcast", 107));
        channels.add(new InfoRootElementResult("五星研报", null, 110));
        channels.add(new InfoRootElementResult("视频", null, 109));
        // The lambda ignores its key argument and rebuilds the "ids" parameter from the current
        // watchlist groups each time it is called.
        channels.add(new InfoRootElementResult("自选", "https://app.example/news/stocknews/multistocknews", key -> buildStockIdsParams(), 1001));
        channels.add(new InfoRootElementResult("话题", null, 108));
        channels.add(new InfoRootElementResult("解盘", null, 102));
        channels.add(new InfoRootElementResult("公告", "http://data.example/2pt/zx/GetGgjj", 103));
    }

    /**
     * 格式化资讯时间
     */
    public static String formatNewsTime(long timestamp) {
        return formatNewsTime(new Date(timestamp));
    }

    /**
     * 格式化资讯时间
     * 当天：{时:分} 今年内：{月}-{日} 非今年：{年}-{月}-{日}
     */
    public static String formatNewsTime(java.util.Date date) {
        // Both sides are formatted as strings and compared by prefix. A target of the form
        // "yyyy-MM-dd HH:mm" that starts with today's "yyyy-MM-dd" is cut after index 11, which
        // leaves "HH:mm".
        String currentDate = dateFormat.format(new java.util.Date());
        String targetTime = dateTimeFormat.format(date);
        if (targetTime.startsWith(currentDate)) {
            return targetTime.substring(currentDate.length() + 1);
        } else if (currentDate.substring(0, 4).equals(targetTime.substring(0, 4))) {
            return targetTime.substring(5, 10);
        }
        return targetTime.substring(0, 10);
    }

    public static CharSequence buildNewsTitle(News news) {
        if (news == null) {
            return "";
        }

        // A badge is added only when at least one tag has style 4, the same style that
        // getTagBackground draws as the focus background.
        boolean needFocus = false;
        if (news.getTags() != null && news.getTags().size() > 0) {
            for (News.Tag tag : news.getTags()) {
                if (tag.getStyle() == 4) {
                    needFocus = true;
                    break;
                }
            }
        }
        if (needFocus) {
            String title = news.getTitle() + " ";
            SpannableString spannableString = new SpannableString(title + "聚焦");
            String catalogName = "聚焦";
            // The span covers only the badge text. For a title of "ABC", the text is "ABC 聚焦" and
            // the span runs from index 4 to 6, so the separating space is left unstyled.
            spannableString.setSpan(new BadgeSpan(Theme.T6, Theme.T5,
                    YMApplication.instance.getResources().getDimensionPixelSize(R.dimen.S3), DisplayUtil.dpToPx(3f), DisplayUtil.dpToPx(3f), DisplayUtil.dpToPx(1f)), title.length(), title.length() + catalogName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }

        return news.getTitle();
    }

    public static CharSequence buildCommentTitle(GdItemData item) {
        Drawable drawable = Theme.getDrawable(R.mipmap.img_info_comment_night);
        // An ImageSpan draws at the drawable's bounds, so the bounds must be set to the intrinsic
        // size first or the icon has no size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);

        // The three-character "img" placeholder is replaced visually by the icon through the span
        // on 0..3. The three spaces that follow separate the icon from the subtitle.
        String title = "img"+ "   " + item.getSubTitle();

        SpannableString spannableString = new SpannableString(title);
        spannableString.setSpan(span, 0, 3, android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static String getTitleAndSummary(GdItemData info) {
        // The space and summary are added only when the summary is non-empty, so there is no
        // trailing space.
        return info.getTitle() + (TextUtils.isEmpty(info.getSummary()) ? "" : " " + info.getSummary());
    }

    public static CharSequence getTitle(GdItemData item) {
        return item == null ? null : item.getTitle();
    }

    public static String getSummary(GdItemData item) {
        return item == null ? null : item.getSummary();
    }

    /** 列表时间，规则同 formatNewsTime */
    public static String formatTime(long timestamp) {
        return formatNewsTime(timestamp);
    }

    /** 完整时间 {年}-{月}-{日} {时}:{分} */
    public static String formatTimeDetail(long timestamp) {
        return dateTimeFormat.format(new Date(timestamp));
    }

    public static String formatHour(long timestamp) {
        return hourFormat.format(new Date(timestamp));
    }

    public static String formatMinute(long timestamp) {
        return minuteFormat.format(new Date(timestamp));
    }

    /**
     * Styles 1 through 8 each map to one themed drawable. A null tag or an unknown style gets a
     * fully transparent ColorDrawable.
     */
    public static Drawable getTagBackground(News.Tag tag) {
        if (tag == null) {
            return new ColorDrawable(0);
        }
        switch (tag.getStyle()) {
            case 1:
                return Theme.getDrawable(R.drawable.shape_info_tag_catalog_bg_night);
            case 2:
                return Theme.getDrawable(R.drawable.shape_info_tag_tip_bg_night);
            case 3:
                return Theme.getDrawable(R.drawable.shape_info_tag_highlight_bg_night);
            case 4:
                return Theme.getDrawable(R.drawable.shape_info_tag_focus_bg_night);
            case 5:
                return Theme.getDrawable(R.drawable.shape_info_tag_hot_bg);
            case 6:
                return Theme.getDrawable(R.drawable.redbox_bg);
            case 7:
                return Theme.getDrawable(R.drawable.greenbox_bg);
            case 8:
                return Theme.getDrawable(R.drawable.yellowbox_bg);
            default:
                return new ColorDrawable(0);
        }
    }

    /**
     * 获取tag文字颜色
     */
    @ColorInt
    public static int getTagTextColor(News.Tag tag) {
        // A null tag gives transparent text. Styles 1 to 5 and 8 use T5, 6 uses T6 and 7 uses C3.
        // Any other style falls back to T1.
        if (tag == null) {
            return Color.TRANSPARENT;
        }
        switch (tag.getStyle()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return Theme.T5;
            case 6:
                return Theme.T6;
            case 7:
                return Theme.C3;
            case 8:
                return Theme.T5;
            default:
                return Theme.T1;
        }
    }

    /**
     * Collects the stock ids of all watchlist groups and joins them with commas and no trailing
     * comma, so [1, 2, 3] becomes "1,2,3" and an empty list gives "".
     */
    private static HashMap<String, Object> buildStockIdsParams() {
        List<Integer> stockIds = ZxgGroupStore.instance.getStocksInGroups(ZxgGroupManager.getGroupIds());
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < stockIds.size(); i++) {
            ids.append(stockIds.get(i));
            if (i != stockIds.size() - 1) {
                ids.append(",");
            }
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("ids", ids.toString());
        return map;
    }
}
