/*
 * Builds the header shown above an announcement info list: a vertical layout holding a two-tab top
 * bar, a bar chart and a short goods list. bindView accepts only LihaogonggaoInfoListHeader data
 * and stores it in mHeaderData. It then refreshes the chart and the list, whose adapters read
 * mHeaderData on every query. It also sums the chart totals for the chart title and requests
 * quotes for the header's goods codes. A successful reply fills mGoods and posts a list refresh to
 * the main thread, so getGoods can match codes against those quotes. onCreate must run before
 * bindView or getView, because it creates every view they use.
 */
package com.galvizo.info.impl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import cn.galvizo.ColorResolver;
import cn.galvizo.ThemeAttrs;
import cn.galvizo.level2.service.HttpCallback;
import cn.galvizo.level2.service.HttpManager;
import cn.galvizo.pf.R;
import cn.galvizo.widget.CBarChart;
import cn.galvizo.widget.CBarChartAdapter;
import cn.galvizo.widget.CChartTextWrapper;
import cn.galvizo.widget.CInformationListView.InfoBarChartBlockView;
import cn.galvizo.widget.CInformationListView.InfoBigNewsGoodsAdapter;
import cn.galvizo.widget.CInformationListView.InfoBigNewsGoodsListBlock;
import cn.galvizo.widget.CInformationListView.OnBigNewsItemClickListener;

import cn.galvizo.data.Goods;
import cn.galvizo.memory.YMDataMemory;
import com.galvizo.data.quote.CGoods;
import com.galvizo.data.quote.CGridData;
import com.galvizo.data.quote.GoodsMarketUtil;
import com.galvizo.info.InfoHeaderBlock;
import com.galvizo.info.InfoItem;
import com.galvizo.info.InfoListHeader;
import com.galvizo.pack.param.quote.YMGridDataParam;

import java.util.List;

public class LihaogonggaoInfoListHeaderBlock extends InfoHeaderBlock {

	/**
	 * Heights are in dp and are multiplied by the display density in onCreate, e.g. 28 × density
	 * 2.0 = 56 px for the top bar.
	 */
	private static final int TOP_BUTTON_BAR_HEIGHT = 28;
	private static final int CHART_VIEW_HEIGHT = 120;

	/** 头部数据 */
	private LihaogonggaoInfoListHeader mHeaderData = null;
	/** 统计图表视图 */
	private InfoBarChartBlockView mBarChartBlockView = null;
	/** 股票列表 */
	private InfoBigNewsGoodsListBlock mGoodsListBlockView = null;

	/**
	 * Root container returned by getView; onCreate adds its children in display order: top bar,
	 * chart, goods list.
	 */
	private LinearLayout mContentView = null;

	/** 统计图表视图 数据适配器 */
	private BigNewsDataAdapter mDataAdapter = null;

	/**
	 * Quotes from the latest successful requestGoodsData reply; null until one arrives, and
	 * replaced as a whole on each later reply.
	 */
	private CGoods[] mGoods = null;

	@Override
	public void onCreate() {
		super.onCreate();

		Resources res = getContext().getResources();
		int gap = res.getDimensionPixelSize(R.dimen.cinfo_block_gap);

		float factor = res.getDisplayMetrics().density;

		Context context = getContext();

		mContentView = new LinearLayout(context);
		mContentView.setOrientation(LinearLayout.VERTICAL);
		// 2 dp of padding on top and one block gap at the bottom; the same gap also sets the chart
		// and list margins below.
		mContentView.setPadding(0, (int) (2 * factor), 0, gap);

		LinearLayout topBar = new LinearLayout(context);
		topBar.setBackgroundResource(ColorResolver.getResourceId(ThemeAttrs.InfoTab.barBackground));

		TextView tv1 = new TextView(context);
		tv1.setText("公告掘金");
		tv1.setTextSize(15);
		tv1.setTextColor(context.getResources().getColor(ColorResolver.getColorId(getContext(), ThemeAttrs.InfoTab.textColor)));
		tv1.setGravity(Gravity.CENTER);
		// Both tabs use weight 1.0 with a fixed 1 dp divider between them, so they split the
		// remaining bar width evenly.
		topBar.addView(tv1, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1.0f));

		View v = new View(context);
		v.setBackgroundColor(context.getResources().getColor(ColorResolver.getColorId(getContext(), ThemeAttrs.InfoTab.dividerColor)));
		topBar.addView(v, new LayoutParams((int) (1 * factor), LayoutParams.FILL_PARENT));

		// VipTextView paints an icon over its own text near the end of the first line; only this
		// tab has a click handler.
		TextView tv2 = new VipTextView(context);
		tv2.setText("重大利好");
		tv2.setTextSize(15);
		tv2.setTextColor(context.getResources().getColor(ColorResolver.getColorId(getContext(), ThemeAttrs.InfoTab.textColor)));
		tv2.setGravity(Gravity.CENTER);
		tv2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoBigNews();
			}
		});
		topBar.addView(tv2, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1.0f));

		LayoutParams lpTop = new LayoutParams(LayoutParams.FILL_PARENT, (int) (TOP_BUTTON_BAR_HEIGHT * factor));
		mContentView.addView(topBar, lpTop);

		mBarChartBlockView = new InfoBarChartBlockView(context);
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, (int) (CHART_VIEW_HEIGHT * factor));
		lp.topMargin = gap;
		lp.leftMargin = gap;
		lp.rightMargin = gap;
		mContentView.addView(mBarChartBlockView, lp);

		mDataAdapter = new BigNewsDataAdapter();
		CBarChart chart = mBarChartBlockView.getChart();
		// Two ARGB colors handed to the chart for its bars.
		chart.setBarColor(new int[] { 0xFF3088B1, 0xFF58B1FB });
		chart.setNameColor(res.getColor(R.color.cinfo_secondary_text));
		// The adapter reads mHeaderData on each call, so the chart reports zero items until
		// bindView stores data and calls notifyDataSetChanged.
		chart.setAdapter(mDataAdapter);

		mGoodsListBlockView = new InfoBigNewsGoodsListBlock(context);
		// mInfoBigAdapter is a field initializer, so it already exists when onCreate runs.
		mGoodsListBlockView.setAdapter(mInfoBigAdapter);
		mGoodsListBlockView.setOnBigNewsItemClickListener(new OnBigNewsItemClickListener() {

			@Override
			public void onBigNewsItemClick(InfoBigNewsGoodsListBlock view, View itemView,
					int position) {

			}
		});

		lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		lp.topMargin = gap;
		lp.leftMargin = gap;
		lp.rightMargin = gap;
		mContentView.addView(mGoodsListBlockView, lp);

	}

	@Override
	public void bindView(InfoListHeader data) {
		// Headers of any other type are ignored, leaving the previous data and views unchanged.
		if (data instanceof LihaogonggaoInfoListHeader) {
			mHeaderData = (LihaogonggaoInfoListHeader) data;
			// 1.设置统计数据
			mBarChartBlockView.getChart().notifyDataSetChanged();

			// 2.设置标题
			int count = 0;
			// The title count is the sum of all item totals, e.g. totals 3, 5 and 2 give 10;
			// missing items give 0.
			if (mHeaderData != null && mHeaderData.dataItem != null) {
				int nLength = mHeaderData.dataItem.length;
				for (int i = 0; i < nLength; i++) {
					count += mHeaderData.dataItem[i].total;
				}

			}
			mBarChartBlockView.setName(createNameWithCount(count));
			// 更新小列表
			mGoodsListBlockView.notifyDataSetChange();

			// 3.请求列表数据
			if (mHeaderData != null && mHeaderData.goodsInfos != null) {
				int nLength = mHeaderData.goodsInfos.length;
				// A request is made only when there is at least one goods entry; codes keep the
				// order of goodsInfos.
				if (nLength > 0) {
					int[] goodsCodes = new int[nLength];
					for (int i = 0; i < nLength; i++) {
						goodsCodes[i] = mHeaderData.goodsInfos[i].goodsCode;
					}
					requestGoodsData(goodsCodes);
				}
			}

		}
	}

	/**
	 * Builds the chart title with the count styled in light color, 17 dip (the true flag selects
	 * dip units) and bold; SPAN_EXCLUSIVE_EXCLUSIVE keeps the trailing text appended afterwards
	 * from inheriting that style.
	 */
	private CharSequence createNameWithCount(int num) {
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

		stringBuilder.append("今日选出");

		ForegroundColorSpan fcs = new ForegroundColorSpan(getContext().getResources().getColor(
				R.color.cinfo_light_text));
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(17, true);
		StyleSpan ss = new StyleSpan(Typeface.BOLD);

		int start = stringBuilder.length();
		stringBuilder.append("" + num);

		stringBuilder.setSpan(fcs, start, stringBuilder.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		stringBuilder.setSpan(ass, start, stringBuilder.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		stringBuilder.setSpan(ss, start, stringBuilder.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		stringBuilder.append("条利好");

		return stringBuilder;
	}

	@Override
	public View getView() {
		return mContentView;
	}

	@Override
	public InfoListHeader getInfoListHeader() {
		return mHeaderData;
	}

	/** 进入重大利好 */
	private void gotoBigNews() {

	}

	// ////////////////////////////////////////////////////////////////////////////////////
	// //////// 统计图表

	private class BigNewsDataAdapter extends CBarChartAdapter {

		public BigNewsDataAdapter() {

		}

		@Override
		public int getDataCount() {
			// One chart item per dataItem entry; 0 when no header or no items are bound.
			return (mHeaderData != null && mHeaderData.dataItem != null) ? mHeaderData.dataItem.length
					: 0;
		}

		@Override
		public float getMax() {
			// Scale maximum is the largest total, never below 0, e.g. totals 3, 5, 2 give 5; with
			// no data it stays 0.
			int value = 0;

			if (mHeaderData != null && mHeaderData.dataItem != null) {
				int nLength = mHeaderData.dataItem.length;

				for (int i = 0; i < nLength; i++) {
					value = Math.max(mHeaderData.dataItem[i].total, value);
				}
			}
			return value;
		}

		@Override
		public void getName(int position, CChartTextWrapper item) {
			if (mHeaderData != null && mHeaderData.dataItem != null) {
				// position is expected to lie within getDataCount, which bounds it by the same
				// array.
				item.text = mHeaderData.dataItem[position].name;
			}
		}

		@Override
		public void getData(int position, CChartTextWrapper item) {
			// The bar label shows the total as white text at size 14, and value carries the same
			// total for the bar.
			if (mHeaderData != null && mHeaderData.dataItem != null) {
				item.text = mHeaderData.dataItem[position].name;
				item.text = "" + mHeaderData.dataItem[position].total;
				item.color = 0xFFFFFFFF;
				item.size = 14;
				item.value = mHeaderData.dataItem[position].total;
			}
		}
	}

	// ////////////////////////////////////////////////////////////////////////////////////
	// ///////// 股票列表

	private InfoBigNewsGoodsAdapter mInfoBigAdapter = new InfoBigNewsGoodsAdapter() {

		@Override
		public int getCount() {
			// At most three goods are listed, e.g. 5 entries give 3 and 2 entries give 2.
			int count = 0;
			if (mHeaderData != null && mHeaderData.goodsInfos != null) {
				count = mHeaderData.goodsInfos.length;
				count = count <= 3 ? count : 3;
			}
			return count;
		}

		@Override
		public String getTitle(int position) {
			// Placeholder strings are returned while no header data is bound.
			return (mHeaderData != null && mHeaderData.goodsInfos != null) ? mHeaderData.goodsInfos[position].title
					: "--";
		}

		@Override
		public String getSummary(int position) {
			return (mHeaderData != null && mHeaderData.goodsInfos != null) ? mHeaderData.goodsInfos[position].summary
					: "----";
		}

		@Override
		public Goods getGoods(int position) {
			// Looks for a quote in mGoods whose code equals the entry's goodsCode, taking the
			// first match. Without one it builds a CGoods from the entry's code and name; with no
			// header it uses code 0 and a placeholder name. The result is resolved through the
			// shared YMDataMemory instance by code and name.
			CGoods goods = null;
			if (mHeaderData != null && mHeaderData.goodsInfos != null) {
				InfoItem item = mHeaderData.goodsInfos[position];
				if (mGoods != null) {
					int nLength = mGoods.length;
					for (int i = 0; i < nLength; i++) {
						if (item.goodsCode == mGoods[i].code) {
							goods = mGoods[i];
							break;
						}
					}
				}
				if (goods == null) {
					goods = new CGoods(item.goodsCode, item.goodsName);
				}

			} else {
				// default
				goods = new CGoods(0, "----");
			}
			return YMDataMemory.getInstance().getGoods(goods.code, goods.name);
		}
	};

	/**
	 * 请求股票数据
	 * 
	 * @param codes
	 */
	private void requestGoodsData(final int[] codes) {
		// The grid request asks for exactly the given ids, starting at offset 0 with a limit equal
		// to the number of codes.
		YMGridDataParam param = new YMGridDataParam();
		param.setMarket((byte) 12);
		param.setCode("自选股");
		param.setDirection((byte) 0);
		param.setSubtype((byte) 0);
		param.setIds(codes);
		param.setOffset((short) 0);
		param.setCount(0);

		param.setLimit(codes.length);

		HttpManager.getInstance().request(param, new HttpCallback() {

			@Override
			public void onSuccess(Bundle responseData) {
				super.onSuccess(responseData);
				// The class loader must be set so the Bundle can unparcel the CGridData stored
				// under "griddata".
				responseData.setClassLoader(CGridData.class.getClassLoader());
				CGridData gridData = responseData.getParcelable("griddata");
				@SuppressWarnings("unchecked")
				List<CGoods> goods = gridData.getGoods();
				if (goods != null) {
					GoodsMarketUtil goodsMarketUtil = new GoodsMarketUtil();

					int nLength = goods.size();
					// The returned list is copied into a new array; a null list leaves the
					// previous mGoods in place.
					mGoods = new CGoods[nLength];
					for (int i = 0; i < nLength; i++) {

						mGoods[i] = goods.get(i);
					}

					// Posting to the main looper runs the list refresh on the UI thread, whatever
					// thread delivered the callback.
					Handler h = new Handler(Looper.getMainLooper());
					h.post(new Runnable() {

						@Override
						public void run() {
							notifyDataChange();
						}
					});

				}
			}

			@Override
			public void onError(String error) {
				super.onError(error);
			}
		});
	}

	private void notifyDataChange() {
		mGoodsListBlockView.notifyDataSetChange();
	}

	private static class VipTextView extends TextView {

		private Drawable mIcon = null;

		public VipTextView(Context context) {
			super(context);
			// The icon is loaded once per view and reused on every draw.
			mIcon = getResources().getDrawable(R.drawable.cinfo_ic_vip);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);

			// The icon is drawn after the text, so it sits on top of it at its intrinsic size.
			int width = mIcon.getIntrinsicWidth();
			int height = mIcon.getIntrinsicHeight();

			float imageRight = 6;
			float factor = getResources().getDisplayMetrics().density;

			// The left edge is 6 dp before the right end of the first line, e.g. line right 100 px
			// at density 2 gives 88. The top is the line top (baseline plus the negative ascent)
			// moved down 2 dp.
			int rightX = (int) (getLayout().getLineRight(0) - imageRight * factor);
			int topY = (int) (getLayout().getLineBaseline(0) + getLayout().getLineAscent(0) + 2
					* factor);

			mIcon.setBounds(rightX, topY, rightX + width, topY + height);
			mIcon.draw(canvas);
		}
	}
}
