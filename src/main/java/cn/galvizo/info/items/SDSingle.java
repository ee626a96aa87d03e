/*
 * Card row for SDResult.Data showing an image, a date-prefixed title and a summary. bindData
 * builds the title through getTitle, sets the summary, loads imgUrl with a theme placeholder and
 * sets a tracked tap that opens htmlUrl through the owning fragment. getFormatTime shows
 * hours:minutes for items created on the same calendar day as dateToday and month-day otherwise.
 * initView applies the theme colors once per row view.
 */
package cn.galvizo.info.items;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.BaseItem;
import cn.galvizo.ClickTracker;
import cn.galvizo.info.frags.ZXBaseFrag;
import cn.galvizo.info.pojo.SDResult;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.ImageUrlUtils;
import cn.galvizo.utils.SpanUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 资讯模块：私董的图片加摘要项
 * 
 */
public class SDSingle extends BaseItem {

	/**
	 * Month-day format for creation times not on dateToday's day.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
	private SimpleDateFormat sdfToday = new SimpleDateFormat("HH:mm");
	private final ZXBaseFrag baseFrag;

	private ImageView ivImage;
	private TextView tvTitle;
	private TextView tvDesc;
	private View vSep;

	private TextView tvRead;
	private ImageView ivMore;

	/**
	 * Fixed at construction, so rows built before midnight keep comparing against the earlier day.
	 */
	private Date dateToday = new Date(System.currentTimeMillis());// 今天

	public SDSingle(Context context, Object[] obj) {
		super(context);
		this.baseFrag = (ZXBaseFrag) obj[0];
	}

	@Override
	public void initView() {
		setItemView(R.layout.zx_sd_single);

		tvTitle = (TextView) findViewById(R.id.tv_title);
		ivImage = (ImageView) findViewById(R.id.iv_image);
		tvDesc = (TextView) findViewById(R.id.tv_desc);
		vSep = findViewById(R.id.v_sep);
		tvRead = (TextView) findViewById(R.id.tv_read);
		ivMore = (ImageView) findViewById(R.id.iv_more);

		// The separator uses one of two fixed colors, chosen by whether themeType is 0.
		vSep.setBackgroundColor(Color.parseColor(ThemeRes.themeType == 0 ? "#cacaca"
				: "#3c3c3c"));
		tvTitle.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs.titleText));
		tvRead.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs.titleText));
		findViewById(R.id.ll_container).setBackgroundResource(ThemeUtils.getResId(ThemeRes.ColorAttrs.cardBackground));
	}

	@Override
	public void bindData(Object object, int position) {
		// There is no null check: object must be a non-null SDResult.Data.
		final SDResult.Data data = (SDResult.Data) object;
		// The title carries the formatted creation time ahead of the text when createTime is set.
		tvTitle.setText(getTitle(data));
		tvDesc.setText(data.summary);
		ImageLoader.displayWithDefault(ivImage, ImageUrlUtils.getSizedUrl(ivImage, data.imgUrl),
				ThemeUtils.getResId(ThemeRes.BackgroundTheme.imagePlaceholder));
		// 点击事件
		contentView.setOnClickListener(new ClickTracker.TrackedClickListener("zx_open_detail_pic_" + baseFrag.getModuleName(), data.newsId) {
			@Override
			public void onClick(View v) {
				super.onClick(v);
				baseFrag.openPage(data.htmlUrl);
			}
		});
	}

	/**
	 * 获得标题<br>
	 * 标题样式"时间 + 空格 + 标题"，今天显示“时:分”，否则显示“月-日”
	 */
	private Spannable getTitle(SDResult.Data data) {

		String date = "";
		String titleStr = "";

		// Without a creation time the date stays empty and the title is just the text.
		if (data.createTime != null) {
			date = getFormatTime(data.createTime);

			titleStr += date + "  ";
		}

		// An empty title leaves only the date and its two trailing spaces.
		if (!TextUtils.isEmpty(data.title)) {
			titleStr += data.title;
		}

		return SpanUtils.buildTitle(context, titleStr, date, 18);
	}

	/**
	 * 格式化更新时间<br>
	 * 今天显示如 12:21，否则显示如 01-05
	 * 
	 * @param createTime
	 *            更新时间
	 */
	private String getFormatTime(Date createTime) {
		String todayTime = "";

		// Example: created at 09:30 on dateToday's day gives "09:30"; created on January 5 of any
		// other day gives "01-05".
		if (isToday(createTime)) {
			todayTime = sdfToday.format(createTime);
		} else {
			todayTime = sdf.format(createTime);
		}

		return todayTime;
	}

	/**
	 * 判断日期是否是今天
	 * 
	 * @param selectDate
	 *            要判断的日期对象
	 */
	public boolean isToday(Date selectDate) {
		// Year, month and day are compared in the default calendar and time zone, so a different
		// year with the same month and day returns false.
		Calendar selectDateCalendar = Calendar.getInstance();
		selectDateCalendar.setTime(selectDate);

		Calendar todayCalendar = Calendar.getInstance();
		todayCalendar.setTime(dateToday);

		return selectDateCalendar.get(Calendar.YEAR) == (todayCalendar
				.get(Calendar.YEAR))
				&& selectDateCalendar.get(Calendar.MONTH) == (todayCalendar
						.get(Calendar.MONTH))
				&& selectDateCalendar.get(Calendar.DATE) == (todayCalendar
						.get(Calendar.DATE));
	}
}
