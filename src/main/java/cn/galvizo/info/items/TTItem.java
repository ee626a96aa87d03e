/*
 * Renders one news row with an optional picture from a TTResult.Item. initView inflates the
 * layout, caches the views and applies theme colors once. bindData then fills the title, view
 * count and publish time, shows or hides the picture and resizes the row to match, installs a
 * tracked click handler and picks the title color. The ZXBaseFrag taken from plugins[0] serves
 * every bind: it supplies the module name for tracking, opens the page on click and answers
 * isUrlValid for the title color.
 */
package cn.galvizo.info.items;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.BaseItem;
import cn.galvizo.ClickTracker;
import cn.galvizo.info.frags.ZXBaseFrag;
import cn.galvizo.info.pojo.TTResult;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.ImageUrlUtils;
import cn.galvizo.utils.SpanUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TTItem extends BaseItem {

    /**
     * getFormatTime uses both formatters: MM-dd for items from earlier days and HH:mm for items
     * from today.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
    private SimpleDateFormat sdfToday = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat sdfSrc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Captured once when the item is constructed, and isToday compares against this instant, so
     * "today" means the construction day, not the day bindData runs.
     */
    private Date dateToday = new Date(System.currentTimeMillis());
    private TextView tvTitle, tvTime, tvScanNum;
    private ImageView ivPic;
    private View rlItem;

    private ZXBaseFrag baseFrag;

    public TTItem(Context context, Object[] plugins) {
        super(context);
        // plugins must hold a ZXBaseFrag at index 0; any other first element fails the cast, and
        // an empty array fails the index.
        baseFrag = (ZXBaseFrag) plugins[0];
    }

    @Override
    public void initView() {
        setItemView(R.layout.item_info_tt);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvScanNum = (TextView) findViewById(R.id.tv_scan_num);
        tvTime = (TextView) findViewById(R.id.tv_time);
        ivPic = (ImageView) findViewById(R.id.iv_pic);
        rlItem = findViewById(R.id.rl_item);

        tvScanNum.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs.subText));
        tvTime.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs.subText));
        tvTitle.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs.titleText));
        findViewById(R.id.v_sep).setBackgroundResource(ThemeUtils.getResId(ThemeRes.IconAttrs.separatorBackground));
    }

    @Override
    public void bindData(final Object object, int position) {
        final TTResult.Item item = (TTResult.Item) object;
        tvTitle.setText(getSpanTitle(item));

        // Counts under 100000 are shown in full, so 99999 shows as 99999; a count of 100000 or
        // more shows the fixed text 10w+.
        tvScanNum.setText("浏览 " + (item.accessNum < 100000 ? item.accessNum : "10w+"));
        tvTime.setText(getFormatTime(item.publishTime));
        // With an empty or null imageUrl the picture is hidden and the row wraps its content.
        // Otherwise the picture loads from thumbUrl, sized through ImageUrlUtils with a theme
        // placeholder, and the row takes the fixed tt_info_item_height.
        if (TextUtils.isEmpty(item.imageUrl)) {
            ivPic.setVisibility(View.GONE);
            rlItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            ivPic.setVisibility(View.VISIBLE);
            ImageLoader.load(ivPic, ImageUrlUtils.getSizedUrl(ivPic, item.thumbUrl), ThemeUtils.getResId(ThemeRes.DrawableAttrs.newsImagePlaceholder));
            rlItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)context.getResources().getDimension(R.dimen.tt_info_item_height)));
        }
        contentView.setOnClickListener(new ClickTracker.TrackedClickListener("zx_open_detail_" + baseFrag.getModuleName(), item.id) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                // The incremented count reaches the label only on the next bindData, because the
                // text is not refreshed here.
                item.accessNum ++;
                baseFrag.openPage(item.htmlUrl);
            }
        });

        // The isUrlValid answer chooses between the visited and the normal title color; the
        // background is set to itemBackground in both branches.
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
     * Builds the title string with the marker string in front when star is positive, or the bare
     * title otherwise, and hands the result to SpanUtils.toSpannable.
     */
    private Spannable getSpanTitle(TTResult.Item item) {
        String spanStar = " [xing] ";

        String text = "";
        if (item.star > 0) {
            text += text + spanStar;
        }
        text += item.title;

        return SpanUtils.toSpannable(context, text);
    }

    /**
     * Returns HH:mm when time falls on the same calendar day as dateToday, else MM-dd. With
     * dateToday on some day D, a time of 09:05 on D gives 09:05, and a time on the day before
     * gives that day's month and day.
     */
    private String getFormatTime(Date time) {
        if (isToday(time)){
            return sdfToday.format(time);
        }else {
            return sdf.format(time);
        }
    }

    /**
     * Builds two Calendars in the default time zone and returns true only when year, month and
     * day-of-month all match; the time of day is ignored.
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
