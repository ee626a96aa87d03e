/*
 * List row for plain-text news. bindData turns a GeneralNews into a date-prefixed title and a view
 * count. It colors the title by whether the owning fragment has recorded the page URL as visited.
 * A tap raises the count and opens the page through that fragment, which arrives as obj[0] from
 * the adapter arguments.
 */
package cn.galvizo.info.items;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.BaseItem;
import cn.galvizo.ClickTracker;
import cn.galvizo.info.NewsUtils;
import cn.galvizo.info.frags.ZBaoFrag;
import cn.galvizo.info.frags.ZXBaseFrag;
import cn.galvizo.info.pojo.GeneralNews;
import cn.galvizo.pf.R;
import cn.galvizo.utils.SpanUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

/**
 * 资讯模块：新闻文字条目
 */
public class NewsItem extends BaseItem {

	private TextView tvTitle;
	private TextView tvScanNum;

	private ZXBaseFrag baseFrag;

	public NewsItem(Context context, Object[] obj) {
		super(context);
		this.baseFrag = (ZXBaseFrag) obj[0];
	}

	@Override
	public void initView() {
		setItemView(R.layout.zx_zbao_item);

		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvScanNum = (TextView) findViewById(R.id.tv_scan_num);
		tvScanNum.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs.subText));
		findViewById(R.id.v_sep).setBackgroundResource(ThemeUtils.getResId(ThemeRes.IconAttrs.separator));
	}

	@Override
	public void bindData(Object object, int position) {
		final GeneralNews data = (GeneralNews) object;
		// Null data returns here, before the click listener and title color are set.
		if (data != null) {
			tvTitle.setText(getTitle(data));
			tvScanNum.setText("浏览 " + data.getAccessNum());
		} else {
			return;
		}

		// 点击事件
		contentView.setOnClickListener(new ClickTracker.TrackedClickListener("zx_open_detail_" + baseFrag.getModuleName(), data.getNewsId()) {
			@Override
			public void onClick(View v) {
				super.onClick(v);

				data.addAccessNum();
				baseFrag.openPage(data.getHtmlUrl());
			}
		});

		// 按url的判断结果选择标题颜色
		if (baseFrag.isUrlValid(data.getHtmlUrl())) {
			tvTitle.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs.visitedTitleText));
		} else {
			tvTitle.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs.titleText));
		}
	}

	/**
	 * 获得标题<br>
	 * 标题样式"日期 + 空格 + 标题"
	 */
	private Spannable getTitle(GeneralNews data) {

		String date = "";
		String titleStr = "";

		if (data.getCreateTime() != null) {
			// Only ZBaoFrag rows show a time of day, and only for items created today; every other
			// row shows the date.
			if (baseFrag instanceof ZBaoFrag && NewsUtils.isToday(data.getCreateTime())) {
				date = NewsUtils.formatTime(data.getCreateTime());
			} else {
				date = NewsUtils.formatDate(data.getCreateTime());
			}

			// Two spaces separate the date from the title, and the date string is passed
			// separately to buildTitle.
			titleStr += date + "  ";
		}

		if (!TextUtils.isEmpty(data.getTitle())) {
			titleStr += data.getTitle();
		}

		return SpanUtils.buildTitle(context, titleStr, date, 18);
	}
}
