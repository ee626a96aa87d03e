/*
 * An activity that shows a promotional page for a stock-pick feature. The page has a banner
 * header, a four-column success-rate bar chart and a list of stocks, all filled from one HTTP
 * response. That response is fetched in initBlock and again on each pull-to-refresh, and every
 * successful response replaces the whole list and chart. Tapping a stock opens a quote, and the
 * VIP text opens a web page. The page closes itself when YMUser.instance.compatZDLHPermission() is
 * true after a QuoteEvent, or after request code 404 returns result 1.
 */
package cn.galvizo.choose.aty;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.QuoteEvent;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.json.ZDLHAdJsonData;
import cn.galvizo.data.json.ZDLHAdStockEntity;
import cn.galvizo.data.json.ZDLHHistoryEntity;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ActivityCleaner;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.LoginHelper;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChooseZDLHAdvertiseAty extends BaseAty {

	/**
	 * The two header divider views themed in applyThemeColors; each one must contain both an
	 * up-edge and a down-edge child view.
	 */
	private final int[] dividerIds = new int[] { R.id.dividerMargin1, R.id.dividerMargin2 };
	private YMRefreshListView listView;
	/**
	 * Backing list for StockAdapter, created once in initBlock and then cleared and refilled in
	 * place, so the adapter always reads the same instance.
	 */
	private ArrayList<ZDLHAdStockEntity> stockList;
	private CTitleBar titleBar;
	private StockAdapter adapter;
	/**
	 * These three fields are overwritten from each response that has status 0.
	 */
	private String priceUnit;
	private String price;
	private int itemId;
	private View headerView;
	private View loadingView;
	private TextView vipText;
	private ActivityCleaner resourceHelper;
	/**
	 * Chart column views keyed by their view id. SparseArray iterates in ascending key order, so
	 * index i in the loops below means the column with the i-th smallest id, and that is the order
	 * in which history entries are matched to columns.
	 */
	private SparseArray<View> columnarViews;

	@Override
	public void initBlock() {
		// Paired with the unregister in onDestroy, which keeps the default bus from holding this
		// activity after it ends.
		EventBus.getDefault().register(this);
		setContentView(R.layout.activity_choose_zhong_da_li_hao_advertise);
		titleBar = (CTitleBar) findViewById(R.id.titleBar);
		titleBar.setIcon(0, ThemeUtils.getDrawable("drawable.stock_chooser_titlebar_back"));
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

			@Override
			public void onTitleButtonClicked(int which) {
				if (which == 0) {
					finish();
				}
			}
		});

		loadingView = findViewById(R.id.loading);
		// Stays visible until a response with status 0 arrives; an error or any other status
		// leaves it shown.
		loadingView.setVisibility(View.VISIBLE);
		stockList = new ArrayList<ZDLHAdStockEntity>();
		listView = (YMRefreshListView) findViewById(R.id.listView);
		// Pull-to-refresh reruns the full load. The scroll and load-more callbacks do nothing,
		// because each response replaces the entire list.
		listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {

			@Override
			public void onScrolled(int y) {

			}

			@Override
			public void onRefresh() {
				loadData();
			}

			@Override
			public void onLoadMore() {

			}
		});

		headerView = getLayoutInflater().inflate(R.layout.choose_zdlh_advertise_list_header, null);
		// Added before setAdapter, which is the order older ListView releases require for header
		// views.
		listView.addHeaderView(headerView);

		ImageView banner = (ImageView) headerView.findViewById(R.id.imgbanner);
		banner.setBackgroundResource(R.drawable.choose_zdlh_banner_bg);
		adapter = new StockAdapter();
		listView.setAdapter(adapter);
		listView.setDefaultPageSize(Integer.MAX_VALUE);
		listView.setLoading(false);
		vipText = (TextView) findViewById(R.id.txtvip);
		vipText.setOnClickListener(new ClickTracker.TrackedClickListener("zdlh_without_privilege_to_vip") {

			@Override
			public void onClick(View v) {
				super.onClick(v);
				Bundle bundle = new Bundle();
				bundle.putString("key_url", "http://ms.example/html/web/stock/vipservice/views/index.html?claimName=vip_zdlh");
				startWebPage(bundle);
			}
		});
		// Order matters here: initColumnarViews fills columnarViews, which both applyThemeColors
		// and the loadData callback iterate.
		initColumnarViews();
		applyThemeColors();
		loadData();
		// Created last; onDestroy null-checks it.
		resourceHelper = new ActivityCleaner(this);
	}

	/**
	 * Finds the four chart columns inside the header's chengGongLvArea and stores each one under
	 * its own id.
	 */
	private void initColumnarViews() {
		columnarViews = new SparseArray<View>();
		View chengGongLvArea = headerView.findViewById(R.id.chengGongLvArea);

		int[] columnarLineIds = new int[] { R.id.columnarLine1, R.id.columnarLine2, R.id.columnarLine3, R.id.columnarLine4 };
		for (int i = 0; i < columnarLineIds.length; i++) {
			int columnarLineId = columnarLineIds[i];
			View columnarLine = chengGongLvArea.findViewById(columnarLineId);
			columnarViews.put(columnarLineId, columnarLine);
		}
	}

	private void applyThemeColors() {
		findViewById(R.id.rootView).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ColorKeys.pageBackground));
		listView.setSelector(ThemeUtils.getSelector(this, ThemeRes.ColorKeys.pageBackground));

		for (int dividerId : dividerIds) {
			View dividerView = headerView.findViewById(dividerId);
			dividerView.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ColorKeys.dividerBackground));
			dividerView.findViewById(R.id.stock_chooser_yicai_frm_divider_up_edge).setBackgroundColor(
					ThemeUtils.getColor(this, ThemeRes.ColorKeys.dividerBackground));
			// 0x0000 has an alpha of zero, so the down edge is fully transparent.
			dividerView.findViewById(R.id.stock_chooser_yicai_frm_divider_down_edge).setBackgroundColor(0x0000);
		}

		findViewById(R.id.chengGongLvLayout).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ColorKeys.chengGongLvBackground));
		TextView chengGongLvLabel = (TextView) findViewById(R.id.chengGongLvLabel);
		chengGongLvLabel.setTextColor(ThemeUtils.getColor(this, ThemeRes.ColorKeys.chengGongLvLabelText));

		for (int i = 0; i < columnarViews.size(); i++) {
			View columnarView = columnarViews.valueAt(i);

			TextView bottomBlock = (TextView) columnarView.findViewById(R.id.bignews_expired_columnar_bottom_text);
			bottomBlock.setTextColor(ThemeUtils.getColor(this, ThemeRes.ColorKeys.columnarBottomText));

			TextView middleBlock = (TextView) columnarView.findViewById(R.id.bignews_expired_columnar_text);
			middleBlock.setTextColor(ThemeUtils.getColor(this, ThemeRes.ColorKeys.columnarText));
			middleBlock.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ColorKeys.columnarBar));
			// The bar's text is cleared, so only its height, set later in loadData, shows the
			// value.
			middleBlock.setText("");

			TextView topBlock = (TextView) columnarView.findViewById(R.id.bignews_expired_columnar_top_text);
			topBlock.setTextColor(ThemeUtils.getColor(this, ThemeRes.ColorKeys.columnarTopText));
		}

		TextView statBlock = (TextView) findViewById(R.id.ceLueZhanJiLable);
		statBlock.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ColorKeys.ceLueZhanJiBackground));

		View listHeader = headerView.findViewById(R.id.listTitle);
		listHeader.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ColorKeys.listTitleBackground));
	}

	/**
	 * Builds request headers from the current user and posts the request. onStart shows the
	 * title-bar spinner; onFinish hides it and resets the pull-to-refresh state.
	 */
	final void loadData() {
		RequestParams params = YMPackage.createHeader(YMUser.instance);
		HttpClient2.requester.request("http://m.example/tszx/yx/zdlh", params, new RequestCallback2() {

			@Override
			public void onStart(Bundle bundle) {
				super.onStart(bundle);
				titleBar.getProgressBar().setVisibility(View.VISIBLE);
			}

			@Override
			public void onErrorExt(Bundle bundle) {
			}

			@Override
			public void onSuccessExt(Bundle bundle, String response) {
				ZDLHAdJsonData network = new ZDLHAdJsonData(response);
				// Only status 0 is applied; any other status leaves the list, the chart and the
				// loading view unchanged.
				if (network.getStatus() == 0) {
					price = network.getPrice();
					priceUnit = network.getPriceUnit();
					itemId = network.getItemId();

					// The list is cleared before adding, so a refresh replaces rather than
					// appends; a null or empty new list leaves the page empty.
					stockList.clear();
					ArrayList<ZDLHAdStockEntity> newList = network.getStockList();
					if (!ListUtils.isEmpty(newList)) {
						stockList.addAll(newList);
					}
					ArrayList<ZDLHHistoryEntity> lishiList = network.getChengGongLvList();
					// An empty history list leaves the chart as it was, and columns past the
					// list's size keep their earlier values.
					if (!ListUtils.isEmpty(lishiList)) {
						for (int i = 0; i < columnarViews.size(); i++) {
							View columnarView = columnarViews.valueAt(i);
							TextView columnarBLayout = (TextView) columnarView.findViewById(R.id.bignews_expired_columnar_text);
							TextView bottomLabel = (TextView) columnarView.findViewById(R.id.bignews_expired_columnar_bottom_text);
							TextView topLabel = (TextView) columnarView.findViewById(R.id.bignews_expired_columnar_top_text);

							if (ListUtils.isIndexValid(lishiList, i)) {
								ZDLHHistoryEntity historyEntity = lishiList.get(i);
								double chengGongLv = historyEntity.getOver3Per();

								// bar height in dp follows the success rate
								LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) columnarBLayout.getLayoutParams();
								float density = ChooseZDLHAdvertiseAty.this.getResources().getDisplayMetrics().density;
								// The rate is taken as dp and rounded to pixels: a rate of 40.3 at
								// density 3 gives 120.9 + 0.5 = 121.4, which truncates to a height
								// of 121 px.
								lp.height = (int) (chengGongLv * density + 0.5);
								columnarBLayout.setLayoutParams(lp);
								bottomLabel.setText(historyEntity.getType());
								// The raw double is concatenated, so 40.3 shows as "40.3%" and
								// 40.0 shows as "40.0%".
								topLabel.setText(historyEntity.getOver3Per() + "%");
							}
						}
					}

					// The list is redrawn only after stockList has been fully replaced.
					adapter.notifyDataSetChanged();
					loadingView.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFinish(Bundle bundle) {
				super.onFinish(bundle);
				listView.resetRefresh();
				titleBar.getProgressBar().setVisibility(View.GONE);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (resourceHelper != null) {
			resourceHelper.clean();
		}
	}

	@Subscribe
	public void onEventMainThread(Object event) {
		if (event instanceof QuoteEvent) {
			if (YMUser.instance.compatZDLHPermission()) {
				finish();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 404 with result 1 re-checks the permission and swaps this page for
		// ChooseZDLHAty; request code 17 triggers an automatic login instead.
		if (requestCode == 404) {
			if (resultCode == 1) {
				if (YMUser.instance.compatZDLHPermission()) {
					finish();
					// finish() only marks this activity to close, so the new activity is still
					// started afterwards.
					Intent intent = new Intent(this, ChooseZDLHAty.class);
					startActivity(intent);
				}
			}
		} else if (requestCode == 17) {
			new LoginHelper(this).autoLogin();
		}
	}

	private final class StockAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Returns 0 for both a null and an empty list.
			return ListUtils.isEmpty(stockList) ? 0 : stockList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns null for an empty list. getView casts and dereferences the result, so it
			// relies on the list requesting positions only below getCount.
			return ListUtils.isEmpty(stockList) ? null : stockList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemHolder holder = null;
			// Theme colors are set only when a row is inflated, because recycled rows keep them;
			// the row's text is rebound on every call.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.choose_zdlh_advertise_list_item, null);
				holder = new ItemHolder(convertView);
				convertView.setTag(holder);

				holder.rootView.setBackgroundColor(ThemeUtils.getColor(ChooseZDLHAdvertiseAty.this, ThemeRes.ColorKeys.listItemBackground));
				holder.dividerView.setBackgroundColor(ThemeUtils.getColor(ChooseZDLHAdvertiseAty.this, ThemeRes.ColorKeys.listItemDivider));

				holder.nameView.setTextColor(ThemeUtils.getColor(ChooseZDLHAdvertiseAty.this,
						"color.stock_chooser_big_news_ad_mkt_area_list_txt_name_clr"));
				holder.codeView.setTextColor(ThemeUtils.getColor(ChooseZDLHAdvertiseAty.this,
						"color.stock_chooser_big_news_ad_mkt_area_list_txt_id_clr"));
				holder.dateView.setTextColor(ThemeUtils.getColor(ChooseZDLHAdvertiseAty.this,
						"color.stock_chooser_big_news_ad_mkt_area_list_txt_date_clr"));
				holder.rateView.setTextColor(ThemeUtils.getColor(ChooseZDLHAdvertiseAty.this,
						"color.stock_chooser_big_news_ad_mkt_area_list_txt_rate_clr"));
			} else {
				holder = (ItemHolder) convertView.getTag();
			}

			final ZDLHAdStockEntity entity = (ZDLHAdStockEntity) getItem(position);

			holder.nameView.setText(entity.getName());
			holder.codeView.setText(entity.getShowCode());
			holder.dateView.setText(entity.getDate());
			holder.rateView.setText(entity.getRatio() + "%");

			// A new listener is created on each bind, so it captures this row's entity; its codes
			// list belongs to the listener and is cleared before each click's use.
			convertView.setOnClickListener(new ClickTracker.TrackedClickListener("ChooseZDLHAdvertiseAty-choose_zdlh_advertise_list_item") {

				ArrayList<Integer> codes = new ArrayList<Integer>();

				@Override
				public void onClick(View v) {
					super.onClick(v);
					codes.clear();
					String code = entity.getCode();
					// The code must parse as an int, or Integer.valueOf throws
					// NumberFormatException; leading zeros are dropped, so "000001" becomes 1.
					int codeInt = Integer.valueOf(code);
					codes.add(codeInt);

					// Passes a one-element list of codes together with index 0.
					startQuote(null, codes, 0);
				}
			});

			return convertView;
		}

		/**
		 * Caches the row's child views and is stored as the row's tag, so recycled rows skip the
		 * findViewById lookups.
		 */
		final class ItemHolder {
			View rootView;
			TextView nameView;
			TextView codeView;
			TextView dateView;
			TextView rateView;
			View dividerView;

			public ItemHolder(View itemView) {
				rootView = itemView.findViewById(R.id.rootView);
				nameView = (TextView) itemView.findViewById(R.id.name);
				codeView = (TextView) itemView.findViewById(R.id.code);
				dateView = (TextView) itemView.findViewById(R.id.date);
				rateView = (TextView) itemView.findViewById(R.id.zdf);
				dividerView = itemView.findViewById(R.id.divider);
			}
		}
	}
}
