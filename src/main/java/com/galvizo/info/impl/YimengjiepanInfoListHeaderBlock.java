/*
 * Builds and drives the header view of a market-review list. onCreate inflates the layout, caches
 * its text views and wires clicks that open either the summary item or a tapped stock item through
 * the main block. bindView takes a parsed YimengjiepanInfoListHeader, fills the summary text,
 * attaches a YdggAdapter over the stock items and requests quotes for their codes plus
 * MARKET_CODE_SHANGZHEN. The HTTP callback stores the quotes in mGoods and posts notifyDataChange
 * to the main looper, which writes the index fields and refreshes the rows. onCreate must run
 * before bindView, because bindView uses the views it caches.
 */
package com.galvizo.info.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.ColorResolver;
import cn.galvizo.ThemeAttrs;
import cn.galvizo.level2.service.HttpCallback;
import cn.galvizo.level2.service.HttpManager;
import cn.galvizo.pf.R;
import cn.galvizo.widget.CInformationListView;
import cn.galvizo.widget.CSignText;
import cn.galvizo.level2.widget.NoScrollListView;

import com.galvizo.data.quote.CGoods;
import com.galvizo.data.quote.CGridData;
import com.galvizo.data.quote.GoodsMarketUtil;
import com.galvizo.info.InfoFormatter;
import com.galvizo.info.InfoHeaderBlock;
import com.galvizo.info.InfoItem;
import com.galvizo.info.InfoListHeader;
import com.galvizo.pack.param.quote.YMGridDataParam;

import java.util.List;

@SuppressWarnings("deprecation")
public class YimengjiepanInfoListHeaderBlock extends InfoHeaderBlock {
	/**
	 * Passed to setTextSize(float), so it is read in scaled pixels; used only by
	 * createMarketBlockCustomView.
	 */
	private static final float MARKET_CONTENT_TEXT_SIZE = 10.0f;

	private View mContentView = null;

	private CInformationListView.CInfoBlockView mMarketItemBlock = null;
	private CInformationListView.InfoGoodsBlockView mGoodsBlock = null;
	private CInformationListView.CInfoBlockView mExpertItemBlock = null;

	/**
	 * Matched against CGoods.code in notifyDataChange; only this code is added to the quote
	 * request and handled there.
	 */
	private static final int MARKET_CODE_SHANGZHEN = 1; // 上证指数
	private static final int MARKET_CODE_SHENZHEN = 1399001; // 深证指数

	/**
	 * Set by bindView and read by the click listeners and getInfoListHeader; null until a
	 * YimengjiepanInfoListHeader has been bound.
	 */
	private YimengjiepanInfoListHeader mHeaderData = null;
	/**
	 * Quotes from the latest successful request, replaced as a whole in the HTTP callback and read
	 * by notifyDataChange and YdggAdapter.getView.
	 */
	private CGoods[] mGoods = null;

	private CSignText mTxvPointOfShangZ = null;
	private CSignText mTxvPointOfShenZ = null;
	TextView tv_dp_title;
	TextView tv_dp_desc;
	TextView tv_dp_zs;
	TextView tv_dp_zs_zd;
	TextView tv_dp_zs_zdf;
	private View llBorderLeft;
	YdggAdapter adapter;
	private NoScrollListView nlv;
	/**
	 * Kept so YdggAdapter.getView can inflate each row.
	 */
	private LayoutInflater inflate;

	@Override
	public void onCreate() {
		super.onCreate();
		inflate = LayoutInflater.from(getContext());
		View v = LayoutInflater.from(getContext()).inflate(
				R.layout.cstock_zx_jie_pan_header, null);
		tv_dp_title = (TextView) v.findViewById(R.id.tv_dp_title);
		tv_dp_desc = (TextView) v.findViewById(R.id.tv_dp_desc);
		tv_dp_zs = (TextView) v.findViewById(R.id.tv_dp_zs);
		tv_dp_zs_zd = (TextView) v.findViewById(R.id.tv_dp_zs_zd);
		tv_dp_zs_zdf = (TextView) v.findViewById(R.id.tv_dp_zs_zdf);

		tv_dp_title.setTextColor(ColorResolver.resolveColor(getContext(),
				ThemeAttrs.ItemTheme.titleColor));
		tv_dp_desc.setTextColor(ColorResolver.resolveColor(getContext(),
				ThemeAttrs.ItemTheme.descColor));

		nlv = (NoScrollListView) v.findViewById(R.id.nlv_ydgg);

		// 设置divider
		nlv.setDivider(ColorResolver.resolveDrawable(getContext(),
				ThemeAttrs.PanelTheme.dividerColor));
		nlv.setFooterDividersEnabled(false);

		nlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes mYdgg directly; this works because the adapter shows that same
				// array in the same order. Opening a one-element array at index 0 shows just the
				// tapped item.
				if (mHeaderData != null && mHeaderData.mYdgg != null
						&& mHeaderData.mYdgg.length > 0) {
					InfoItem item = mHeaderData.mYdgg[position];
					getMainBlock().open(new InfoItem[] { item }, 0);
				}
			}
		});

		v.findViewById(R.id.ll_dp).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The summary opens only after bindView has parsed a "dapan" entry.
				if (mHeaderData != null && mHeaderData.mDanpan != null) {
					getMainBlock().open(new InfoItem[] { mHeaderData.mDanpan },
							0);
				}
			}
		});

		// Must follow the findViewById assignments above, since initTheme sets colors on tv_dp_zs,
		// tv_dp_zs_zd and tv_dp_zs_zdf.
		initTheme(v);
		mContentView = v;
	}

	private void initTheme(View v) {
		((View) v).setBackgroundColor(ColorResolver.resolveColor(getContext(),
				ThemeAttrs.PanelTheme.background));

		v.findViewById(R.id.ll_dp).setBackgroundResource(
				ColorResolver.resolveResource(ThemeAttrs.ItemTheme.dpBackground));
		v.findViewById(R.id.ll_item)
				.setBackgroundResource(
						ColorResolver.resolveResource(ThemeAttrs.ItemTheme.itemBackground));

		llBorderLeft = v.findViewById(R.id.ll_dp_border_left);
		llBorderLeft.setBackgroundResource(ColorResolver.resolveResource(ThemeAttrs.BorderTheme.borderColor));

		ImageView iv_dp_right_top_trangle = (ImageView) v
				.findViewById(R.id.iv_dp_right_top_trangle);
		iv_dp_right_top_trangle
				.setImageResource(ColorResolver.resolveResource(ThemeAttrs.ItemTheme.triangleImage));

		// The three index value fields get a fixed grey instead of a theme color.
		tv_dp_zs.setTextColor(0xffBCBCBC);
		tv_dp_zs_zd.setTextColor(0xffBCBCBC);
		tv_dp_zs_zdf.setTextColor(0xffBCBCBC);

		TextView tv_dp_label = (TextView) v.findViewById(R.id.tv_dp_label);
		tv_dp_label.setTextColor(ColorResolver.resolveColor(getContext(),
				ThemeAttrs.ItemTheme.labelColor));

		TextView tv_item_title = (TextView) v.findViewById(R.id.tv_item_title);
		// Sets the gap between the title's left drawable and its text.
		tv_item_title.setCompoundDrawablePadding(getContext().getResources()
				.getDimensionPixelSize(R.dimen.cinfo_block_gap));
		tv_item_title.setCompoundDrawablesWithIntrinsicBounds(ColorResolver
				.resolveDrawable(getContext(),
						ThemeAttrs.ItemTheme.titleDrawable), null, null, null);
		tv_item_title.setBackgroundColor(ColorResolver.resolveColor(getContext(), ThemeAttrs.ItemTheme.dpBackground));

		ImageView iv_shangzheng = (ImageView)v.findViewById(R.id.iv_shangzheng);
		iv_shangzheng.setImageResource(ColorResolver.resolveResource(ThemeAttrs.ItemTheme.shangzhengImage));
		
		v.findViewById(R.id.v_sep).setBackgroundResource(
				ColorResolver.resolveResource(ThemeAttrs.PanelTheme.dividerColor));
	}

	/*
	 * 此方法负责绑定头部数据
	 */
	@Override
	public void bindView(InfoListHeader data) {
		// Any other header type is ignored, which leaves the previous binding and adapter in
		// place.
		if (data instanceof YimengjiepanInfoListHeader) {
			mHeaderData = (YimengjiepanInfoListHeader) data;
			if (mHeaderData == null) {
				return;
			}
			if (mHeaderData.mDanpan != null) {
				tv_dp_title.setText(mHeaderData.mDanpan.title);
				tv_dp_desc.setText(mHeaderData.mDanpan.summary);
			}
			// A new adapter is made on each bind, and it shares the header's array rather than
			// copying it.
			if (mHeaderData.mYdgg != null && mHeaderData.mYdgg.length > 0) {
				adapter = new YdggAdapter(nlv, 1);
				adapter.items = mHeaderData.mYdgg;
				nlv.setAdapter(adapter);

				// 发起请求得到数据
				int size = mHeaderData.mYdgg.length;
				if (size > 0) {
					// The stock codes fill slots 0 to size-1 and the index code goes in the last
					// slot. For 3 items the array has 5 slots: the index code is at 4 and slot 3
					// keeps the default 0.
					int[] code = new int[size + 2];
					for (int i = 0; i < size; i++) {
						code[i] = mHeaderData.mYdgg[i].stockCode;
					}
					code[code.length - 1] = MARKET_CODE_SHANGZHEN;
					// The quotes arrive later through the callback in requestGoodsData; the rows
					// show "-" until then.
					this.requestGoodsData(code);
				}
			}
		}
	}

	@Override
	public View getView() {
		return mContentView;
	}

	@Override
	public InfoListHeader getInfoListHeader() {
		return mHeaderData;
	}

	/**
	 * 获取股票市场数据
	 * 
	 * @param ids
	 */
	private void requestGoodsData(int[] ids) {
		// Market, code label, direction, subtype and offset are fixed values; ids and limit come
		// from the passed codes, so the limit equals the number of codes requested. Any exception
		// while building or sending the request is swallowed, and the header then stays without
		// quotes.
		try {
			YMGridDataParam para = new YMGridDataParam();
			para.setMarket((byte) 12);
			para.setCode("自选股");
			para.setDirection((byte) 0);
			para.setSubtype((byte) 0);
			para.setIds(ids);
			para.setOffset((short) 0);
			para.setCount(0);
			para.setLimit(ids.length);

			// 发起查询
			HttpManager.getInstance().request(para, new HttpCallback() {
				@Override
				public void onSuccess(Bundle data) {
					super.onSuccess(data);

					// Sets the class loader so getParcelable can rebuild the CGridData stored
					// under "griddata".
					data.setClassLoader(CGridData.class.getClassLoader());
					CGridData grid = (CGridData) data.getParcelable("griddata");
					List<CGoods> l = grid.getGoods();
					if (l != null) {
						new GoodsMarketUtil();
						int size = l.size();
						// Replaces the array instead of merging, so quotes from an earlier request
						// are dropped.
						YimengjiepanInfoListHeaderBlock.this.mGoods = new CGoods[size];
						for (int i = 0; i < size; i++) {
							YimengjiepanInfoListHeaderBlock.this.mGoods[i] = l.get(i);
						}

						// The refresh is posted to the main looper because notifyDataChange
						// updates views and the adapter.
						Handler handler = new Handler(
								Looper.getMainLooper());
						Runnable r = new Runnable() {
							@Override
							public void run() {
								// 得到数据后通知datachange
								YimengjiepanInfoListHeaderBlock.this.notifyDataChange();
							}
						};

						handler.post(r);
					}

				}

				@Override
				public void onError(String e) {
					super.onError(e);
				}
			});
		} catch (Exception err) {
		}
	}

	/**
	 * Scans mGoods for the MARKET_CODE_SHANGZHEN quote. It formats the three index fields from
	 * that quote with InfoFormatter field ids 2, 41 and 42, and colors the left border by the
	 * quote's trend. Quotes with other codes are left for the adapter rows.
	 */
	private void notifyDataChange() {
		if (mGoods != null) {
			int size = mGoods.length;
			for (int i = 0; i < size; i++) {
				CGoods goods = mGoods[i];
				switch (goods.code) {
				case MARKET_CODE_SHANGZHEN:
					InfoFormatter
							.formatValue(tv_dp_zs, goods, (short) 2, false);
					InfoFormatter
							.formatValue(tv_dp_zs_zd, goods, (short) 41, false);
					InfoFormatter.formatValue(tv_dp_zs_zdf, goods, (short) 42,
							false);
					InfoFormatter.applyTrendColor(llBorderLeft, goods);
					break;
				}
			}
		}

		// Redraws the list so that each row looks up its quote again in the updated mGoods.
		adapter.notifyDataSetChanged();
	}

	/**
	 * Builds a horizontal row: a label and a CSignText preset to "----" for each of the two
	 * indexes. The first value has a right margin of 20dp turned into pixels with the screen
	 * density, for example 40 px at density 2.0.
	 */
	private View createMarketBlockCustomView(Context context) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);

		TextView labelSZ = new TextView(context);
		labelSZ.setText("上证" + "  ");
		labelSZ.setTextSize(MARKET_CONTENT_TEXT_SIZE);
		layout.addView(labelSZ);

		mTxvPointOfShangZ = new CSignText(context);
		mTxvPointOfShangZ.setGravity(Gravity.CENTER_VERTICAL);
		mTxvPointOfShangZ.setText("----");
		mTxvPointOfShangZ.setTextSize(MARKET_CONTENT_TEXT_SIZE);

		LinearLayout.LayoutParams layoutSZ;
		layoutSZ = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutSZ.rightMargin = (int) (20 * context.getResources()
				.getDisplayMetrics().density);
		layout.addView(mTxvPointOfShangZ, layoutSZ);

		TextView labelSZN = new TextView(context);
		labelSZN.setTextSize(MARKET_CONTENT_TEXT_SIZE);
		labelSZN.setText("深证" + "  ");
		layout.addView(labelSZN);

		mTxvPointOfShenZ = new CSignText(context);
		mTxvPointOfShenZ.setGravity(Gravity.CENTER_VERTICAL);
		mTxvPointOfShenZ.setText("----");
		mTxvPointOfShenZ.setTextSize(MARKET_CONTENT_TEXT_SIZE);

		LinearLayout.LayoutParams layoutSZN;
		layoutSZN = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(mTxvPointOfShenZ, layoutSZN);

		return layout;
	}

	/**
	 * 逸盟盘面盘中快讯的adapter
	 */
	public class YdggAdapter extends BaseAdapter {

		/**
		 * bindView assigns this directly after construction; the constructor arguments are not
		 * stored.
		 */
		private InfoItem[] items = null;

		public YdggAdapter(ListView l, int type) {

		}

		@Override
		public int getCount() {
			// The row count follows items.length.
			return this.items.length;
		}

		@Override
		public Object getItem(int position) {
			return items == null ? null : items[position];
		}

		@Override
		public long getItemId(int position) {
			// The position is used as the row id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on each call and convertView is not reused, so each row's
			// colors and text are set again below.
			View v = inflate.inflate(R.layout.cstock_zx_jp_ydgg_item, null);
			TextView tv_item_zdf = (TextView) v
					.findViewById(R.id.tv_item_zdf);
			TextView tv_item_desc = (TextView) v
					.findViewById(R.id.tv_item_desc);
			TextView tv_item_time = (TextView) v
					.findViewById(R.id.tv_item_time);
			TextView tv_good_name = (TextView) v
					.findViewById(R.id.tv_good_name);

			tv_item_zdf.setTextColor(ColorResolver.resolveColor(getContext(),
					ThemeAttrs.ItemTheme.zdfColor));
			tv_item_desc.setTextColor(ColorResolver.resolveColor(getContext(),
					ThemeAttrs.ItemTheme.descItemColor));
			tv_item_time.setTextColor(ColorResolver.resolveColor(getContext(),
					ThemeAttrs.ItemTheme.timeColor));
			tv_good_name.setTextColor(ColorResolver.resolveColor(getContext(),
					ThemeAttrs.ItemTheme.titleColor));

			// A dash shows until a quote with this item's stock code is found.
			tv_item_zdf.setText("-");

			InfoItem item = items[position];

			/*
			 * 显示股票的涨跌幅
			 */
			if (mGoods != null) {
				// Linear search by code; if several quotes match, the value from the last one
				// stays.
				for (CGoods g : mGoods) {
					if (g.code == item.stockCode) {
						InfoFormatter.formatValue(tv_item_zdf, g, (short) 42,
								false);
					}
				}
			}
			tv_item_desc.setText(item.title);
			// item.date holds the epoch milliseconds parsed in
			// YimengjiepanInfoListHeader.bindData.
			tv_item_time.setText(InfoFormatter.formatDate(item.date));
			tv_good_name.setText(item.stockName);
			return v;
		}

	}
}
