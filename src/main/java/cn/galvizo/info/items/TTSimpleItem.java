/*
 * Renders a compact news row without a picture from a TTResult.Item, with up to three tappable
 * stock tags. initView inflates and themes the views once. bindData sets a title built from the
 * formatted publish time, an optional marker and the title text, then the raw view count, the
 * stock tags, a tracked click handler and the title color. Title clicks go to openPage and tag
 * clicks go to openStock, both on the ZXBaseFrag taken from plugins[0].
 */
package cn.galvizo.info.items;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.BaseItem;
import cn.galvizo.ClickTracker;
import cn.galvizo.info.frags.ZXBaseFrag;
import cn.galvizo.info.pojo.TTResult;
import cn.galvizo.pf.R;
import cn.galvizo.utils.SpanUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TTSimpleItem extends BaseItem {

    /**
     * getFormatTime uses these two formatters: MM-dd for earlier days and HH:mm for the current
     * day.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
    private SimpleDateFormat sdfToday = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat sdfSrc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Fixed when the item is constructed, and isToday measures "today" against this date rather
     * than the clock at bind time.
     */
    private Date dateToday = new Date(System.currentTimeMillis());
    private TextView tvTitle, tvTag, tvTag1, tvTag2, tvScanNum;


    private ZXBaseFrag baseFrag;

    public TTSimpleItem(Context context, Object[] plugins) {
        super(context);
        // Requires a ZXBaseFrag as the first plugin; otherwise the cast or the index fails.
        baseFrag = (ZXBaseFrag) plugins[0];
    }

    @Override
    public void initView() {
        setItemView(R.layout.item_info_tt_simple);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvScanNum = (TextView) findViewById(R.id.tv_scan_num);
        tvTag = (TextView) findViewById(R.id.tv_tag);
        tvTag1 = (TextView) findViewById(R.id.tv_tag1);
        tvTag2 = (TextView) findViewById(R.id.tv_tag2);

        tvScanNum.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs.subText));
        tvTitle.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs.titleText));
        findViewById(R.id.v_sep).setBackgroundResource(ThemeUtils.getResId(ThemeRes.IconAttrs.separatorBackground));
    }

    @Override
    public void bindData(final Object object, int position) {
        final TTResult.Item item = (TTResult.Item) object;
        tvTitle.setText(getSpanTitle(item));
        // The count is shown in full here, with no upper cap.
        tvScanNum.setText("浏览 " + item.accessNum);
        // All three tags are hidden first, so when the same view is bound again for a shorter or
        // null stock list, no tag from the earlier bind stays visible.
        tvTag.setVisibility(View.GONE);
        tvTag1.setVisibility(View.GONE);
        tvTag2.setVisibility(View.GONE);
        // Each size check reveals one more tag. A list of 2 shows tv_tag and tv_tag1, and a list
        // of 5 still shows only three. The click handlers read item.stockList when tapped, not
        // when bound.
        if (item.stockList != null) {
            if (item.stockList.size() > 0) {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(item.stockList.get(0).name);
                tvTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        baseFrag.openStock(item.stockList.get(0).code);
                    }
                });
            }
            if (item.stockList.size() > 1) {
                tvTag1.setVisibility(View.VISIBLE);
                tvTag1.setText(item.stockList.get(1).name);
                tvTag1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        baseFrag.openStock(item.stockList.get(1).code);
                    }
                });
            }
            if (item.stockList.size() > 2) {
                tvTag2.setVisibility(View.VISIBLE);
                tvTag2.setText(item.stockList.get(2).name);
                tvTag2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        baseFrag.openStock(item.stockList.get(2).code);
                    }
                });
            }
        }
        contentView.setOnClickListener(new ClickTracker.TrackedClickListener("zx_open_detail_" + baseFrag.getModuleName(), item.id) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                // The new count reaches the label only on the next bind.
                item.accessNum ++;
                baseFrag.openPage(item.htmlUrl);
            }
        });
        // The isUrlValid answer chooses the visited or the normal title color; the background is
        // itemBackground either way.
        boolean visited = baseFrag.isUrlValid(item.htmlUrl);
        if (visited) {
            tvTitle.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs.titleVisitedText));
            contentView.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs.itemBackground));
        } else {
            tvTitle.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs.titleText));
            contentView.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs.itemBackground));
        }

    }

    /**
     * Builds the formatted time, then the marker or a full-width space, then the title. For a
     * starred item published today at 09:05, this gives 09:05 followed by the marker and the
     * title. spanTime is passed to SpanUtils as the prefix and stays null when publishTime is null
     * or formatting throws.
     */
    private Spannable getSpanTitle(TTResult.Item item) {
        String spanStar = " [xing] ";
        String spanTime = null;
        String text = "";
        try {
            if (item.publishTime != null) {
                spanTime = getFormatTime(item.publishTime);
                text = spanTime;
            }
        } catch (Exception e) {
            // the title is shown without a time prefix when formatting fails
        }
        // Exactly one separator follows the time: the marker when star is positive, otherwise a
        // single full-width space.
        if (item.star > 0) {
            text += spanStar;
        } else {
            text += "　";
        }
        text += item.title;

        return SpanUtils.toSpannableWithPrefix(context, text, spanTime, 18);
    }

    /**
     * Gives HH:mm for items on the same day as dateToday and MM-dd for all others.
     */
    private String getFormatTime(Date time) {
        if (isToday(time)){
            return sdfToday.format(time);
        }else {
            return sdf.format(time);
        }
    }

    /**
     * Returns true only when year, month and day-of-month all equal those of dateToday in the
     * default time zone.
     */
    public boolean isToday(Date date)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Calendar calendarDateToDay = Calendar.getInstance();
        calendarDateToDay.setTime(dateToday);
        boolean yearCondition = calendar.get(Calendar.YEAR) == calendarDateToDay
                .get(Calendar.YEAR);
        boolean monthCondition = calendar.get(Calendar.MONTH) == calendarDateToDay
                .get(Calendar.MONTH);
        boolean dayCondition = calendar.get(Calendar.DAY_OF_MONTH) == calendarDateToDay
                .get(Calendar.DAY_OF_MONTH);
        return yearCondition && monthCondition && dayCondition;
    }
}
