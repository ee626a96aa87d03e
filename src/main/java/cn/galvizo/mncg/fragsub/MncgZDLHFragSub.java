/*
 * Builds the announcement page shown to users with permission. A pull-to-refresh list has a header
 * with today's counts, one row per stock announcement, and a footer with a horizontal grid of
 * history categories. A refresh gesture is forwarded to `refreshListener`. The owner loads data,
 * passes it to `setData()`, which refills both lists and notifies both adapters, and then calls
 * `finishRefresh()`. `initViews()` must run before `setData()` or `finishRefresh()`, since it
 * creates the lists, views and adapters those methods use. Tapping a stock name opens quotes for
 * every listed stock, tapping a row opens its article in a web page, and tapping a history cell
 * opens that category's history screen.
 */
package cn.galvizo.mncg.fragsub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.choose.aty.ChooseZDLHHistoryAty;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.json.ZDLHEntity;
import cn.galvizo.data.json.ZDLHHistoryEntity;
import cn.galvizo.data.json.ZDLHJsonData;
import cn.galvizo.frag.sub.SubFragment;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.mncg.aty.MncgMyDetailAty;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.DateUtil;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.HorizontalGridView;

import java.util.ArrayList;

/**
 * 利好公告列表子页面
 */
public class MncgZDLHFragSub extends SubFragment {

	/**
	 * Stays visible from `initViews()` until the first `setData()` call hides it.
	 */
	private View loadingView;
	/** 利好公告列表 */
	ArrayList<ZDLHEntity> stockList;
	/** 历史数据 */
	private ArrayList<ZDLHHistoryEntity> historyList;

	private YMRefreshListView listView;
	private View headView;
	private View footView;
	private HorizontalGridView historyGrid;

	private HistoryAdapter historyAdapter;
	private StockAdapter stockAdapter;
	/**
	 * Must be set before the user can pull to refresh, because `onRefresh` calls it directly.
	 */
	OnRefreshRequestListener refreshListener;

	public MncgZDLHFragSub(Context context) {
		super(context);
	}

	@Override
	public final void initViews() {
		setContentLayout(R.layout.mncg_zdlh_sub);

		loadingView = findView(R.id.loading);
		loadingView.setVisibility(View.VISIBLE);

		// Both adapters read these lists directly, so `setData()` changes them in place rather
		// than assigning new lists.
		stockList = new ArrayList<ZDLHEntity>();
		historyList = new ArrayList<ZDLHHistoryEntity>();
		listView = (YMRefreshListView) findView(R.id.listView);
		listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {

			@Override
			public void onScrolled(int firstVisibleItem) {

			}

			@Override
			public void onRefresh() {
				refreshListener.onRefreshRequested();
			}

			@Override
			public void onLoadMore() {

			}
		});
		headView = getInflater().inflate(R.layout.cstock_bignews_headview, null);
		listView.addHeaderView(headView);

		footView = getInflater().inflate(R.layout.cstock_bignews_footview, null);
		listView.addFooterView(footView);

		// The history grid sits inside the footer view, so it scrolls with the list below the last
		// stock row.
		historyGrid = (HorizontalGridView) footView.findViewById(R.id.historyGridView);

		historyAdapter = new HistoryAdapter();
		historyGrid.setAdapter(historyAdapter);

		stockAdapter = new StockAdapter();
		stockAdapter.setClickListener(new OnStockClickListener() {

			@Override
			public void onStockClicked(int position) {
				// The codes are collected in list order so that `position` indexes the same stock
				// in `stockCodeList`. If a code is not numeric, `Integer.valueOf` throws, the
				// catch ends the handler, and no quote screen opens.
				try {
					ArrayList<Integer> stockCodeList = new ArrayList<Integer>();
					for (ZDLHEntity zdlhEntity : stockList) {
						stockCodeList.add(Integer.valueOf(zdlhEntity.getStockCode()));
					}
					((MncgMyDetailAty) activity).startQuote(null, stockCodeList, position);
				} catch (Exception e) {
				}
			}
		});
		listView.setAdapter(stockAdapter);
		listView.setDefaultPageSize(Integer.MAX_VALUE);
		listView.setLoading(false);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list position counts two rows placed before the first stock, so a click at
				// position 2 reads `stockList[0]`.
				ZDLHEntity bean = stockList.get(position - 2);

				Bundle data = new Bundle();
				data.putString("key_url", bean.getUrl());
				// The title passed to the web page is the fixed label "财经资讯", whatever the
				// article's title.
				data.putString("key_title", "财经资讯");
				((MncgMyDetailAty) activity).startWebPage(data);
			}
		});

		// The rest of this method only applies theme colours and drawables to the root, header,
		// footer and loading icon.
		findView(R.id.rootView).setBackgroundColor(ThemeUtils.colorOf(activity, "color.stock_chooser_bg"));
		listView.setDivider(ThemeUtils.drawableOf(activity, "color.stock_chooser_main_lst_divider_clr"));
		listView.setDividerHeight(1);

		headView.setBackgroundResource(ThemeUtils.resId("drawable.stock_chooser_lh_headview_bg"));
		TextView bigNewsUnexpiredTitleNotice = (TextView) headView
				.findViewById(R.id.big_new_unexpired_title_notice);
		bigNewsUnexpiredTitleNotice.setBackgroundResource(ThemeUtils
				.resId(ThemeRes.ColorKeys.NOTICE_BG));
		bigNewsUnexpiredTitleNotice.setTextColor(ThemeUtils.colorOf(activity,
				ThemeRes.ColorKeys.NOTICE_TEXT));
		TextView bigNewsUnexpiredTitleConsult = (TextView) headView
				.findViewById(R.id.big_new_unexpired_title_consult_prefix);
		bigNewsUnexpiredTitleConsult.setTextColor(ThemeUtils.colorOf(activity,
				ThemeRes.ColorKeys.CONSULT_PREFIX_TEXT));
		TextView bigNewsUnexpiredTitleConsultValue = (TextView) headView
				.findViewById(R.id.big_new_unexpired_title_consult);
		bigNewsUnexpiredTitleConsultValue.setTextColor(ThemeUtils.colorOf(activity,
				ThemeRes.ColorKeys.CONSULT_TEXT));
		TextView bgUnexpiredConsultSurfix = (TextView) headView
				.findViewById(R.id.big_new_unexpired_title_consult_surfix);
		bgUnexpiredConsultSurfix.setTextColor(ThemeUtils.colorOf(activity,
				ThemeRes.ColorKeys.CONSULT_PREFIX_TEXT));
		headView.findViewById(R.id.stock_chooser_lh_gap).setBackgroundResource(
				ThemeUtils.resId(ThemeRes.ColorKeys.GAP_BG));
		headView.findViewById(R.id.big_news_record_title).setBackgroundColor(
				ThemeUtils.colorOf(activity, ThemeRes.ColorKeys.RECORD_TITLE_BG));
		TextView headViewTitle = (TextView) headView.findViewById(R.id.big_news_record_title_text);
		headViewTitle.setTextColor(ThemeUtils.colorOf(activity,
				"color.stock_chooser_lh_headview_text_clr"));
		// This sets a background colour on the same gap view given a background resource a few
		// lines above; the call made later is the one that stays.
		headView.findViewById(R.id.stock_chooser_lh_gap).setBackgroundColor(
				ThemeUtils.colorOf(activity, "color.stock_chooser_bg"));

		footView.setBackgroundColor(ThemeUtils.colorOf(activity, ThemeRes.ColorKeys.FOOT_BG));
		footView.findViewById(R.id.big_news_success_point_title).setBackgroundColor(
				ThemeUtils.colorOf(activity, ThemeRes.ColorKeys.SUCCESS_POINT_TITLE_BG));
		TextView tvSPRate = (TextView) footView.findViewById(R.id.big_news_success_point_text);
		tvSPRate.setTextColor(ThemeUtils.colorOf(activity, ThemeRes.ColorKeys.SUCCESS_POINT_TEXT));
		TextView tvSPRateValue = (TextView) footView.findViewById(R.id.big_news_success_point_value);
		tvSPRateValue.setTextColor(ThemeUtils.colorOf(activity, ThemeRes.ColorKeys.SUCCESS_POINT_VALUE));

		historyGrid.setBackgroundColor(ThemeUtils.colorOf(activity,
				ThemeRes.ColorKeys.HISTORY_GRID_BG));

		ImageView refreshIcon = (ImageView) findView(R.id.loading_icon);
		refreshIcon.setImageResource(ThemeUtils.resId(ThemeRes.ColorAttrs.LOADING_ICON));
	}

	@Override
	public final void onShow() {
		super.onShow();
	}

	public final void setData(ZDLHJsonData data) {
		// Both lists are cleared first, so a response with no entries leaves the page empty rather
		// than showing old rows.
		stockList.clear();
		historyList.clear();

		ArrayList<ZDLHEntity> zdlhList = data.getZdlhList();
		if (!ListUtils.isEmpty(zdlhList)) {
			stockList.addAll(zdlhList);
		}

		TextView notice = (TextView) headView.findViewById(R.id.big_new_unexpired_title_notice);
		TextView consult = (TextView) headView.findViewById(R.id.big_new_unexpired_title_consult);

		// With dayCount 3 and newsCount 5 the notice reads "今日3家5条公告", with both numbers drawn in
		// red by the font tags.
		String dayCount = "" + data.getDayCount();
		String newsCount = "" + data.getNewsCount();
		notice.setText(Html.fromHtml("今日<font color=\"#d50000\">" + dayCount + "</font>家<font color=\"#d50000\">"
				+ newsCount + "</font>条公告"));
		// The selection count is padded with a space on each side so it does not run into the text
		// views around it.
		consult.setText(" " + data.getSelCount() + " ");

		ArrayList<ZDLHHistoryEntity> zdlhHistoryList = data.getZdlhHistoryList();
		if (!ListUtils.isEmpty(zdlhHistoryList)) {
			historyList.addAll(zdlhHistoryList);
		}
		historyAdapter.notifyDataSetChanged();
		stockAdapter.notifyDataSetChanged();

		// The loading view is hidden only here, so it stays until a successful response arrives.
		loadingView.setVisibility(View.GONE);
	}

	/**
	 * 历史表现列表，点击item进入历史详情
	 */
	private final class HistoryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return historyList.size();
		}

		@Override
		public Object getItem(int position) {
			return historyList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final HistoryViewHolder holder;
			// Theme styling runs only when a view is inflated; a recycled view keeps the styling
			// it already has, so only the text and click target change on reuse.
			if (convertView == null) {
				convertView = getInflater().inflate(R.layout.item_specialfunc_line1, null);
				holder = new HistoryViewHolder(convertView);
				convertView.setTag(holder);
				holder.root.setBackgroundResource(ThemeUtils
						.resId("drawable.stock_chooser_lh_foot_item_bg"));
				holder.nameText
						.setTextColor(ThemeUtils.colorOf(activity, ThemeRes.ColorKeys.FOOT_NAME_TEXT));
				holder.nameText.setBackgroundColor(ThemeUtils.colorOf(activity, ThemeRes.ColorKeys.FOOT_NAME_BG));
				holder.zdfText.setTextColor(ThemeUtils.colorOf(activity, ThemeRes.ColorKeys.FOOT_ZDF_TEXT));
				holder.zdfText.setBackgroundColor(ThemeUtils.colorOf(activity, ThemeRes.ColorKeys.FOOT_ZDF_BG));
			} else {
				holder = (HistoryViewHolder) convertView.getTag();
			}
			final ZDLHHistoryEntity entry = (ZDLHHistoryEntity) getItem(position);
			// The over-three value is shown followed by a percent sign, and the category type is
			// shown as the name.
			holder.zdfText.setText(entry.getOver3Per() + "%");
			holder.nameText.setText(entry.getType());
			// A new listener is attached on every bind, so a recycled cell opens the category it
			// shows now, not the one it was first built for.
			convertView.setOnClickListener(new ClickTracker.TrackedClickListener("ChooseZDLHAty-item_specialfunc_line1") {

				@Override
				public void onClick(View v) {
					super.onClick(v);
					Bundle bundle = new Bundle();
					Intent intent = new Intent();
					// The history screen receives the category under the key "historyType".
					bundle.putString("historyType", entry.getType());
					intent.setClass(activity, ChooseZDLHHistoryAty.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
			return convertView;
		}

		final class HistoryViewHolder {
			View root;
			TextView nameText;
			TextView zdfText;

			public HistoryViewHolder(View view) {
				root = view;
				zdfText = (TextView) view.findViewById(R.id.item_tv_zdf);
				nameText = (TextView) view.findViewById(R.id.item_tv_stockname);
			}
		}
	}

	final class StockAdapter extends BaseAdapter {

		/**
		 * Set once in `initViews()`; the name click handler checks it for null before use.
		 */
		OnStockClickListener clickListener;

		public void setClickListener(OnStockClickListener clickListener) {
			this.clickListener = clickListener;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getCount() {
			return stockList.size();
		}

		@Override
		public Object getItem(final int position) {
			return stockList.get(position);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			final StockViewHolder holder;
			if (convertView == null) {
				convertView = getInflater().inflate(R.layout.choose_zdlh_list_item, null);
				holder = new StockViewHolder(convertView);
				convertView.setTag(holder);
				holder.rootView.setBackgroundColor(ThemeUtils.colorOf(activity, ThemeRes.ColorKeys.ITEM_BG));
				holder.hotFlag.setImageResource(ThemeUtils.resId(ThemeRes.ColorKeys.ITEM_HOT_FLAG));
				holder.nameText.setTextColor(ThemeUtils.colorOf(activity,
						"color.stock_chooser_lh_list_item_name_clr"));
				holder.nameText.setBackgroundResource(ThemeUtils
						.resId("drawable.hq_stock_chooser_lh_list_item_name_bg"));
				holder.codeText.setTextColor(ThemeUtils.colorOf(activity,
						"color.stock_chooser_lh_list_item_code_clr"));
				holder.titleText.setTextColor(ThemeUtils.colorOf(activity,
				"color.stock_chooser_big_news_item_title"));
				holder.dateText.setTextColor(ThemeUtils.colorOf(activity,
						"color.stock_chooser_lh_list_item_date_clr"));
			} else {
				holder = (StockViewHolder) convertView.getTag();
			}
			ZDLHEntity bean = (ZDLHEntity) getItem(position);

			// The numeric code is the key for `YMDataMemory`; the code text below comes from the
			// cached `Goods` rather than from the entry.
			int code = Integer.valueOf(bean.getStockCode());

			holder.nameText.setText(bean.getStockName());
			holder.nameText.setOnClickListener(new ClickTracker.TrackedClickListener("ChooseZDLHAty-stockName") {

				@Override
				public void onClick(View v) {
					super.onClick(v);
					if (clickListener != null) {
						// `position` is the adapter index, which matches the index into the code
						// list built by the click listener.
						clickListener.onStockClicked(position);
					}
				}
			});
			Goods goods = YMDataMemory.getInstance().getGoods(code);
			holder.codeText.setText(GoodsUtils.getStr(goods, Goods.ID.CODE));
			holder.titleText.setText(bean.getTitle());
			// Both branches set visibility explicitly, because a recycled row would otherwise keep
			// the flag state of the stock it showed before.
			if (!TextUtils.isEmpty(bean.getTag())) {
				holder.hotFlag.setVisibility(View.VISIBLE);
			} else {
				holder.hotFlag.setVisibility(View.GONE);
			}
			// The entry date is read with the "yyyy-MM-dd HH:mm:ss" pattern and shown in one of
			// the two shorter formats passed after it.
			String dataStr = DateUtil.format(bean.getDate(), "yyyy-MM-dd HH:mm:ss", "HH:mm", "MM/dd HH:mm");
			holder.dateText.setText(dataStr);
			return convertView;
		}

		final class StockViewHolder {
			View rootView;
			/** 股票名称 */
			TextView nameText;
			/** 股票代码 */
			TextView codeText;

			/** 热门标记 */
			ImageView hotFlag;

			/** 文章标题 */
			TextView titleText;
			/** 文章正文 */
			TextView contentText;

			/** 发布时间 */
			TextView dateText;

			/**
			 * Each view is looked up by id inside the inflated row, including `rootView`, which
			 * takes the row background colour.
			 */
			StockViewHolder(View view) {
				rootView = view.findViewById(R.id.rootView);

				nameText = (TextView) view.findViewById(R.id.stockName);

				codeText = (TextView) view.findViewById(R.id.stockCode);

				hotFlag = (ImageView) view.findViewById(R.id.hotFlag);

				titleText = (TextView) view.findViewById(R.id.title);

				contentText = (TextView) view.findViewById(R.id.content);

				dateText = (TextView) view.findViewById(R.id.date);
			}
		}

	}

	/**
	 * Must be called before the user pulls to refresh; the owner sets it right after constructing
	 * this subpage.
	 */
	public final void setRefreshListener(OnRefreshRequestListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public interface OnRefreshRequestListener {
		void onRefreshRequested();
	}

	/**
	 * Called by the owner when a load finishes, to end the refresh state of the list.
	 */
	public final void finishRefresh() {
		listView.resetRefresh();
	}

	/**
	 * `position` is an index into `stockList`, not a list position that includes the header rows.
	 */
	public interface OnStockClickListener {
		void onStockClicked(int position);
	}
}
