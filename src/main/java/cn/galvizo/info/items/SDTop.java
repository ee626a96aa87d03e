/*
 * Shows the first entry of a private-board group. initView inflates the layout and applies the
 * theme colours once, and bindData needs the views it finds. bindData sets a timestamped title and
 * loads a sized image over a placeholder. It also sets a tracked click that opens the entry's
 * htmlUrl through the owning frag.
 */
package cn.galvizo.info.items;

import android.content.Context;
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
 * 资讯模块：私董一组的首项（大图加标题），组里的其余项由 SDItem 显示
 */
public class SDTop extends BaseItem {

	/**
	 * These formatters use the device's default locale and time zone; each item has its own pair.
	 */
	private final SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
	private final SimpleDateFormat sdfToday = new SimpleDateFormat("HH:mm");
	private final ZXBaseFrag baseFrag;

	private ImageView ivImage;
	private TextView tvTitle;
	private View llContainer;

	public SDTop(Context context, Object[] obj) {
		super(context);
		// obj[0] must be the owning ZXBaseFrag, or the cast throws.
		this.baseFrag = (ZXBaseFrag) obj[0];
	}

	@Override
	public void initView() {
		setItemView(R.layout.zx_sd_top);

		ivImage = (ImageView) findViewById(R.id.iv_image);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		llContainer = findViewById(R.id.ll_container);

		tvTitle.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs.titleText));
		llContainer.setBackgroundResource(ThemeUtils.getResId(ThemeRes.ColorAttrs.itemBackground));
	}

	@Override
	public void bindData(Object object, int position) {
		final SDResult.Data data = (SDResult.Data) object;
		tvTitle.setText(getTitle(data));
		ImageLoader.displayWithDefault(ivImage, ImageUrlUtils.getSizedUrl(ivImage, data.imgUrl),
				ThemeUtils.getResId(ThemeRes.BackgroundTheme.imagePlaceholder));
		// The event name carries the frag's module name and the news id. super.onClick runs before
		// the page opens.
		contentView.setOnClickListener(new ClickTracker.TrackedClickListener("zx_open_detail_pic_" + baseFrag.getModuleName(), data.newsId) {
			@Override
			public void onClick(View v) {
				super.onClick(v);
				baseFrag.openPage(data.htmlUrl);
			}
		});
	}

	/** 标题样式"时间 + 空格 + 标题"，今天显示“时:分”，否则显示“月-日” */
	private Spannable getTitle(SDResult.Data data) {
		// With no createTime, date stays empty and the title is just the text; a null or empty
		// title leaves only the time.
		String date = "";
		String titleStr = "";
		if (data.createTime != null) {
			// For example, an entry created today at 09:30 titled "A" gives "09:30  A", with
			// "09:30" passed as the date part.
			date = isToday(data.createTime) ? sdfToday.format(data.createTime) : sdf.format(data.createTime);
			titleStr += date + "  ";
		}
		if (!TextUtils.isEmpty(data.title)) {
			titleStr += data.title;
		}
		return SpanUtils.buildTitle(context, titleStr, date, 18);
	}

	/**
	 * Compares year and day of year in the default time zone, so the same date in another year is
	 * not today.
	 */
	private boolean isToday(Date date) {
		Calendar day = Calendar.getInstance();
		day.setTime(date);
		Calendar today = Calendar.getInstance();
		return day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
				&& day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
	}
}
