/*
 * Shows a paged, pull-to-refresh list of trade-tracking records fetched from one of two HTTP
 * endpoints, chosen by the "is_my_watch" intent extra. initData calls loadData for the current
 * page, and each response goes through updateList. updateList either replaces the items array
 * (type 1) or appends records whose business number is not already present (type 2). When the
 * adapter binds the last row while hasMore is true, it clears hasMore and posts message 0x01. The
 * main-thread handler then increments page and calls loadPage, while pull-to-refresh resets page
 * to 1 and reloads. The items, page and hasMore fields are shared by the request callbacks, the
 * adapter and the handler.
 */
package cn.galvizo.aty.mncg;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpRequester;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.data.json.MncgBusinessTrackingList;
import cn.galvizo.data.json.MncgBusinessTrackingListItem;
import cn.galvizo.monichaogu.StockCodes;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.LinkedList;

public class MncgJygzAty extends BaseAty {
	CTitleBar titleBar;

	PullToRefreshListView listView = null;
	TrackingAdapter adapter = null;

	private ImageView emptyImage;
	private TextView emptyText;
	View emptyView = null;

	/**
	 * Null means nothing is loaded yet or the last reload returned no rows; the adapter reports
	 * zero rows for null.
	 */
	TrackingItem[] items = null;
	/**
	 * 1-based page number sent as "Page"; it is raised before a load-more request and lowered
	 * again if that request fails.
	 */
	int page = 1;
	/**
	 * True only when the last response carried a non-empty next-page marker; the adapter clears it
	 * before posting so binding the last row again does not post a second request.
	 */
	boolean hasMore = false;
	private boolean isMyWatch = false;// 是否查看“我的跟庄”

	/**
	 * Sets page back to 1 for a full reload; the returned value is not used by the caller here.
	 */
	static int resetPage(MncgJygzAty aty) {
		aty.page = 1;
		return aty.page;
	}
	////////////////////////////////// 控件事项处理及requests分发
	private Handler handler = new Handler(Looper.getMainLooper()) {
		// Message 0x01 comes only from the adapter's last-row check; page is raised first so
		// getJsonParams sends the next number, e.g. page 1 becomes 2 before loadPage runs.
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0x01:
				page++;
				loadPage(MncgJygzAty.this);
				break;
			}
		}
	};

	@Override
	public void initViews() {
		super.setContentView(R.layout.aty_mncg_jygz);
		pageId = 130200;
		titleBar = (CTitleBar) findViewById(R.id.tb_mncg_jygz);
		titleBar.setTitle("交易跟踪");
		// Icon slots 0 and 3 are the same button types handled in the click listener below.
		titleBar.setIcon(0, ThemeUtil.getResId(ResIds.TitleBar.backIcon));
		titleBar.setIcon(3, ThemeUtil.getResId(ResIds.Attr.titleMenuIcon));
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
			@Override
			public void onTitleButtonClicked(int buttonType) {
				// Only types 0 (back) and 3 (menu) act; any other button type is ignored.
				switch (buttonType) {
				case 0:
					MncgJygzAty.this.finish();
					break;
				case 3:
					handleTitleRightClick();
					break;
				}
			}
		});

		emptyView = findViewById(R.id.ll_mncg_empty_page);
		emptyImage = (ImageView) emptyView.findViewById(R.id.iv_mncg_empty);
		emptyText = (TextView) emptyView.findViewById(R.id.tv_mncg_empty);

		listView = (PullToRefreshListView) findViewById(R.id.mncg_jygz_list);
		listView.setShowIndicator(false);
		// Resets to page 1 and reloads with type 1 so the list is replaced; the indicator is ended
		// by updateList or by loadData's failure callback.
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				resetPage(MncgJygzAty.this);
				loadData();
				refreshView.setRefreshing();
			}
		});
		// Final so the item click listener can read the header count when a row is tapped.
		final ListView refreshableView = listView.getRefreshableView();
		refreshableView.setSelector(new ColorDrawable(0));
		refreshableView.setCacheColorHint(0);
		refreshableView.setDividerHeight(0);
		refreshableView.setFadingEdgeLength(0);
		// setOverScrollMode is available only from API level 9, hence the check for versions above
		// 8.
		if (Build.VERSION.SDK_INT > 8) {
			refreshableView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		refreshableView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Passes the stock codes of every loaded row in list order, plus the
						// tapped index with header rows subtracted; e.g. with one header, position
						// 3 opens index 2. Rows whose code failed to parse contribute 0.
						if (items != null) {
							int size = items.length;
							if (size > 0) {
								ArrayList<Integer> codes = new ArrayList<Integer>();
								for (int i = 0; i < size; i++) {
									codes.add(items[i].stockCode);
								}
								openStockDetail(null,
										codes,
										position
												- refreshableView
														.getHeaderViewsCount());
							}
						}
					}
				});
		refreshableView.setCacheColorHint(0);
		refreshableView.setDividerHeight(0);
		refreshableView.setSelector(new ColorDrawable(0));
		// The adapter reads the outer items field directly, so it must be notified whenever items
		// is replaced.
		adapter = new TrackingAdapter(this);
		refreshableView.setAdapter(adapter);
		
		findViewById(R.id.ll_mncg_jygz).setBackgroundColor(ThemeUtil.getColor(this, ResIds.Attr.pageBackground));
		emptyImage.setImageResource(ThemeUtil.getResId(ResIds.EmptyPage.emptyImage));
		emptyText.setTextColor(ThemeUtil.getColor(this, ResIds.Attr.emptyTextColor));
		listView.getLoadingLayoutProxy().setLoadingDrawable(ThemeUtil.resolveAttr(this, ResIds.PullRefresh.loadingStyle));
	}

	@Override
	public void initData() {
		// Must run before loadData, because the request URL and the UserId parameter both depend
		// on isMyWatch.
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null && bundle.containsKey("is_my_watch")) {
			isMyWatch = bundle.getBoolean("is_my_watch", false);
		}

		loadData();
	}

	/**
	 * Load-more request for the current page, whose results are appended (type 2). On failure page
	 * is stepped back and hasMore restored, so the next bind of the last row retries: page 2
	 * fails, page returns to 1, and the retry raises it to 2 again.
	 */
	static void loadPage(final MncgJygzAty aty) {
		HttpRequester.instance.request(aty.getRequestUrl(), aty.getJsonParams(), new RequestCallback() {
					@Override
					public void onStart(Bundle results) {
						super.onStart(results);
						aty.titleBar.getProgressBar().show();
					}

					@Override
					public void onFinish(Bundle results) {
						super.onFinish(results);
						aty.titleBar.getProgressBar().hide();
					}

					@Override
					public void onSuccess(String response) {
						updateList(aty, response, 2);
					}

					@Override
					public void onFailure() {
						aty.page--;
						aty.hasMore = true;
					}
				});
	}

	/**
	 * Full reload whose results replace the list (type 1). On failure the current items stay as
	 * they are and only the refresh indicator is ended.
	 */
	final void loadData() {
		HttpRequester.instance.request(getRequestUrl(), getJsonParams(), new RequestCallback() {
					@Override
					public void onStart(Bundle results) {
						super.onStart(results);
						MncgJygzAty.this.titleBar.getProgressBar().show();
					}

					@Override
					public void onFinish(Bundle results) {
						super.onFinish(results);
						MncgJygzAty.this.titleBar.getProgressBar().hide();
					}

					@Override
					public void onSuccess(String response) {
						updateList(MncgJygzAty.this, response, 1);
					}

					@Override
					public void onFailure() {
						if (listView != null && listView.isRefreshing()) {
							listView.onRefreshComplete();
						}
					}
				});
	}

	/**
	 * Type 1 replaces items and type 2 appends new records. In both cases hasMore is recomputed
	 * from the next-page marker, the adapter is notified, the empty view is toggled and any
	 * running refresh is ended.
	 */
	static void updateList(MncgJygzAty aty, String json, int type) {
		MncgBusinessTrackingList list = new MncgBusinessTrackingList(json);
		String nextPage = list.getNextPage();
		aty.hasMore = !TextUtils.isEmpty(nextPage);
		int count = list.getCount();
		// With zero records a reload clears items so the empty view appears, while a load-more
		// leaves the existing rows untouched.
		if (count > 0) {
			// A load-more that arrives while items is still null is handled as a reload.
			if (type == 1 || aty.items == null) {
				// 重新加载
				aty.items = new TrackingItem[count];
				for (int i = 0; i < count; i++) {
					MncgBusinessTrackingListItem item = list.getItemAt(i);
					TrackingItem item2 = new TrackingItem();
					item2.level = item.getLevel();
					item2.nickName = item.getNickName();
					// Price is rounded to two decimals, e.g. 12.3 becomes "12.30".
					item2.price = String.format("%.2f", item.getPrice());
					// If the code string is not an integer, stockCode keeps its default of 0.
					try {
						item2.stockCode = StockCodes.normalizeCode(Integer.parseInt(item
								.getStockCode()));
					} catch (NumberFormatException ex) {
					}
					item2.stockName = item.getStockName();
					item2.time = StockCodes.formatDate(item.getDate(), "MM/dd") + " "
							+ StockCodes.formatTime(item.getTime());
					// profitRate is set to a fixed zero percentage here, not taken from the
					// response.
					item2.profitRate = String.format("%.2f", 0f) + "%";
					item2.tradeFlag = StockCodes.parseTradeFlag(item.getBusinessFlag());
					item2.requestToken = item.getRequestToken();
					item2.businessNo = item.getBusinessNo();

					aty.items[i] = item2;
				}
			} else {
				if (type == 2) {
					// 加载更多
					TrackingItem[] olditems = aty.items;
					LinkedList<MncgBusinessTrackingListItem> newItems = new LinkedList<MncgBusinessTrackingListItem>();
					for (int i = 0; i < count; i++) {
						MncgBusinessTrackingListItem newItem = list
								.getItemAt(i);
						boolean isNewItem = true;
						for (TrackingItem oldItem : olditems) {
							if (newItem.getBusinessNo().equals(oldItem.businessNo)) {
								isNewItem = false;
								break;
							}
						}
						if (isNewItem) {
							newItems.add(newItem);
						}
					}
					// Example: 20 old rows and 20 received, 5 of them already present, give a
					// 35-slot array, with old rows copied to 0..19 and the 15 new rows built into
					// 20..34.
					if (!newItems.isEmpty()) {
						int oldLength = olditems.length;
						aty.items = new TrackingItem[oldLength
								+ newItems.size()];
						System.arraycopy(olditems, 0, aty.items, 0, oldLength);

						int newLength = aty.items.length;
						for (int i = oldLength; i < newLength; i++) {
							// New records are read by offset from oldLength, so newItems index 0
							// fills slot oldLength.
							MncgBusinessTrackingListItem item = newItems.get(i - oldLength);
							TrackingItem item2 = new TrackingItem();
							item2.level = item.getLevel();
							item2.nickName = item.getNickName();
							item2.price = String.format("%.2f", item.getPrice());
							try {
								item2.stockCode = StockCodes.normalizeCode(Integer.parseInt(item
										.getStockCode()));
							} catch (NumberFormatException ex) {
							}
							item2.stockName = item.getStockName();
							item2.time = StockCodes.formatDate(item.getDate(), "MM/dd") + " "
									+ StockCodes.formatTime(item.getTime());
							item2.profitRate = String.format("%.2f", 0f) + "%";
							item2.tradeFlag = StockCodes.parseTradeFlag(item.getBusinessFlag());
							item2.requestToken = item.getRequestToken();
							item2.businessNo = item.getBusinessNo();

							aty.items[i] = item2;
						}
					}
				}
			}
		} else {
			if (type == 1) {
				aty.items = null;
			}
		}
		// The list is notified before the empty view is toggled, so both reflect the same items
		// array.
		aty.adapter.notifyDataSetChanged();
		if (aty.items == null || aty.items.length == 0) {
			aty.emptyView.setVisibility(View.VISIBLE);
		} else if (aty.items != null && aty.items.length != 0) {
			aty.emptyView.setVisibility(View.GONE);
		}
		if (aty.listView != null) {
			if (aty.listView.isRefreshing()) {
				aty.listView.onRefreshComplete();
			}
		}
	}

	/**
	 * Builds the request from the shared user header, a fixed zoneid and the current page with 20
	 * rows per page. UserId is added only in watch mode and only when the user has a main account.
	 */
	private RequestParams getJsonParams() {
		RequestParams p = YMPackage.createHeader(YMUser.instance);
		p.a("zoneid", "112");
		p.a("Page", String.valueOf(page));
		p.a("Pagesize", String.valueOf(20));
		if (isMyWatch && YMUser.instance.mainMncgAccount != null) 
			p.a("UserId", 
					YMUser.instance.mainMncgAccount.counterUserId);
		return p;
	}

	/**
	 * Watch mode uses the watch endpoint and otherwise the general tracking endpoint; the page
	 * parameters are the same for both.
	 */
	private String getRequestUrl() {
		return (isMyWatch ? "https://t.stock-trade.example/api/mobile/trade/WatchBusiness"
				: "https://t.stock-trade.example/api/mobile/trade/GetBusinessTracking");
	}

	/**
	 * Renders rows straight from the activity's items array and also triggers paging when the last
	 * row is bound.
	 */
	final class TrackingAdapter extends BaseAdapter {

		private Context context;

		TrackingAdapter(Context c) {
			context = c;
		}

		@Override
		public int getCount() {
			return items != null ? items.length : 0;
		}

		@Override
		public Object getItem(int position) {
			return getEntry(position);
		}

		/**
		 * The position is used as the row id, so ids are not stable when the list is reloaded.
		 */
		@Override
		public long getItemId(int p1) {
			return p1;
		}

		private TrackingItem getEntry(int position) {
			return items[position];
		}

		/**
		 * Theme colors, background and padding are applied only when a row is inflated; recycled
		 * rows keep them and reuse the holder stored in the view's tag.
		 */
		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(this.context).inflate(R.layout.mncg_jygz_item, null);
				if (convertView != null) {
					View rlItem = convertView.findViewById(R.id.rl_jygz_item);
					rlItem.setBackgroundResource(ThemeUtil.getResId(ResIds.Attr.itemBackground));
					// Padding is 8dp converted to pixels, e.g. a density of 2.0 gives 16px.
					int pad = (int) (context.getResources().getDisplayMetrics().density * 8);
					rlItem.setPadding(pad, pad, pad, pad);
					
					holder.avatar = (ImageView) convertView.findViewById(R.id.iv_jygz_item_head);
					holder.userName = (TextView) convertView.findViewById(R.id.tv_jygz_item_username);
					holder.userName.setTextColor(ThemeUtil.getColor(context, ResIds.Attr.userNameColor));
					View view2 = convertView.findViewById(R.id.rl_jygz_item_stock_info);
					TextView tv1 = (TextView) view2.findViewById(R.id.tv_jygz_item_mrgp_label);
					tv1.setTextColor(ThemeUtil.getColor(context, ResIds.Attr.labelColor));
					holder.mrgpValue = (TextView) view2.findViewById(R.id.tv_jygz_item_mrgp_value);
					holder.mrgpValue.setTextColor(ThemeUtil.getColor(context, ResIds.Attr.stockNameColor));
					tv1 = (TextView) view2.findViewById(R.id.tv_jygz_item_mrsj_label);
					tv1.setTextColor(ThemeUtil.getColor(context, ResIds.Attr.labelColor));
					holder.mrsjValue = (TextView) view2.findViewById(R.id.tv_jygz_item_mrsj_value);
					holder.mrsjValue.setTextColor(ThemeUtil.getColor(context, ResIds.Attr.valueColor));
					tv1 = (TextView) view2.findViewById(R.id.tv_jygz_item_mrjg_label);
					tv1.setTextColor(ThemeUtil.getColor(context, ResIds.Attr.labelColor));
					holder.mrjgValue = (TextView) view2.findViewById(R.id.tv_jygz_item_mrjg_value);
					holder.mrjgValue.setTextColor(ThemeUtil.getColor(context, ResIds.Attr.valueColor));
					holder.followButton = (Button) convertView.findViewById(R.id.btn_jygz_item_follow);
					holder.flagIcon = (ImageView) view2.findViewById(R.id.iv_jygz_item_trade_flag);
					convertView.setTag(holder);
				}
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			TrackingItem item = getEntry(position);
			holder.avatar.setImageResource(StockCodes.getLevelIcon(context, item.level));
			holder.userName.setText(item.nickName);
			holder.mrgpValue.setText(item.stockName);
			holder.mrsjValue.setText(item.time);
			holder.mrjgValue.setText(item.price);
			// 查看他人详情
			holder.avatar.setOnClickListener(new ClickTracker.TrackedClickListener("MncgJyqzAty-iv_jygz_item_head") {
						@Override
						public void onClick(View v) {
							super.onClick(v);
							// With a main account the other user's detail opens by request_token;
							// an anonymous login goes to the login screen; otherwise the user is
							// prompted to open an account.
							if (YMUser.instance.mainMncgAccount != null) {
								if (items != null && position < items.length) {
									TrackingItem item = items[position];
									Bundle bundle = new Bundle();
									bundle.putString("request_token", item.requestToken);
									Intent intent = new Intent(MncgJygzAty.this,
											MncgOtherDetailAty.class);
									intent.putExtras(bundle);
									startActivity(intent);
								}
							} else if (YMUser.instance.isLoginByAnonymous()) {// 匿名登陆
								Intent intent = new Intent(MncgJygzAty.this,
										LoginAty.class);
								startActivity(intent);
							} else {
								StockCodes.promptOpenAccount(MncgJygzAty.this);
							}
						}
					});
			// 查看我跟股
			holder.followButton.setOnClickListener(new ClickTracker.TrackedClickListener("MncgJyqzAty-btn_jygz_item_follow") {
						@Override
						public void onClick(View v) {
							super.onClick(v);
							if (YMUser.instance.mainMncgAccount != null) {
								Bundle bundle = new Bundle();
								// my_details_page is always 1, while stock_code and stock_name are
								// added only if the position is still within items.
								bundle.putInt("my_details_page", 1);
								if (items != null && position < items.length) {
									TrackingItem item = items[position];
									bundle.putInt("stock_code", item.stockCode);
									bundle.putString("stock_name", item.stockName);
								}
								Intent intent = new Intent(MncgJygzAty.this,
										MncgMyDetailAty.class);
								intent.putExtras(bundle);
								startActivity(intent);
							} else if (YMUser.instance.isLoginByAnonymous()) {// 匿名登陆
								Intent intent = new Intent(MncgJygzAty.this,
										LoginAty.class);
								startActivity(intent);
							} else {
								StockCodes.promptOpenAccount(MncgJygzAty.this);
							}
						}
					});
			// Values other than 0, 1 and 2 leave whatever icon the recycled view already showed.
			switch (item.tradeFlag) {
			case 0:
				holder.flagIcon.setImageDrawable(null);
				break;
			case 1:
				holder.flagIcon.setImageResource(R.drawable.mncg_flag_buy);
				break;
			case 2:
				holder.flagIcon.setImageResource(R.drawable.mncg_flag_sell);
				break;
			}

			// 滑到最后一项时加载下一页
			if (position == getCount() - 1) {
				if (MncgJygzAty.this.hasMore) {
					MncgJygzAty.this.hasMore = false;
					handler.sendEmptyMessage(0x01);
				}
			}

			return convertView;
		}
	}

	/**
	 * Display-ready row data: price and time are already formatted strings, while requestToken and
	 * businessNo are kept for navigation and duplicate checks.
	 */
	static final class TrackingItem {
		String stockName;// 商品名称
		int stockCode;// 商品代码
		int level;// 用户等级
		String nickName;// 用户名称
		String time;// 买入时间
		String price;// 买入价格
		String profitRate;// 收益率
		int tradeFlag;
		String requestToken;
		String businessNo;
	}

	/**
	 * Cached child views of one row, stored in the row view's tag so recycled rows skip the
	 * findViewById lookups.
	 */
	private static final class ViewHolder {
		ImageView avatar;// 头像
		TextView userName;// 用户名
		TextView mrgpValue;// 买入股票
		TextView mrsjValue;// 买入时间
		TextView mrjgValue;// 买入价格
		Button followButton;// 跟庄
		ImageView flagIcon; // flag 买入 还是 卖出
	}
}
