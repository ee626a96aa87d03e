/*
 * Shows a pull-to-refresh list of tracked simulated trades, twenty per page, fetched from one of
 * two endpoints chosen by the "is_my_watch" intent extra. initData reads that flag and calls
 * requestList. The response goes to updateItems, which either replaces the items array or appends
 * the entries whose businessNo is new. The adapter, the request callbacks and the main-looper
 * handler share items, page and hasNextPage. Drawing the last row while hasNextPage is set posts
 * message 1, and the handler then advances page and calls requestNextPage.
 */
package cn.galvizo.mncg.aty;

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
import cn.galvizo.HttpClient2;
import cn.galvizo.LevelIcons;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.data.json.MncgBusinessTrackingList;
import cn.galvizo.data.json.MncgBusinessTrackingListItem;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 模拟炒股-交易关注
 * 
 */
public class MncgJygzAty extends BaseAty {
	CTitleBar titleBar;
	PullToRefreshListView listView = null;
	TrackingAdapter adapter = null;
	private ImageView emptyImage;
	private TextView emptyText;
	View emptyPage = null;
	
	/**
	 * Null until the first successful load and after a first-page response with no entries;
	 * getCount then reports 0. It is replaced by a new array rather than resized, and
	 * notifyDataSetChanged follows each update.
	 */
	TrackingItem[] items = null;
	/**
	 * One-based page number sent as the "Page" parameter. Pull-to-refresh resets it to 1, the
	 * handler increments it before a next-page request, and a failed next-page request decrements
	 * it again.
	 */
	int page = 1;
	/**
	 * Works as a one-shot gate. It is set from the response's next-page field and cleared by
	 * getView when it triggers a load, so redrawing the last row does not send duplicate requests.
	 */
	boolean hasNextPage = false;
	
	/**
	 * 是否来自 "我的关注"
	 */
	private boolean myWatch = false;
	
	/**
	 * 交易跟踪项
	 * 
	 */
	static final class TrackingItem {
		
		/**
		 * 头像等级
		 */
		int level;
		
		/**
		 * 昵称
		 */
		String nickName;
		
		/**
		 * 交易订单号
		 */
		String businessNo;
		
		/**
		 * 请求令牌
		 */
		String requestToken;
		
		/**
		 * 最后买入股票名称
		 */
		String stockName;
		
		/**
		 * 最后股价
		 */
		String price;
		
		/**
		 * 股票代码
		 */
		int stockCode;
		
		/**
		 * 上次买入日期
		 */
		String dateTime;
		
		/**
		 * 买卖标志
		 */
		int tradeFlag;
		
		/**
		 * 本次涨幅
		 */
		String changeRate;
	}
	
	/**
	 * 项对应的视图控制器Holder.
	 * 
	 */
	private static final class ViewHolder {
		ImageView headImage;
		TextView userName;
		TextView stockNameView;
		TextView priceView;
		TextView dateView;
		Button followButton;
		
		ImageView tradeFlagIcon;
	}
	/**
	 * 交易跟踪项适配器Adapter.
	 * 
	 */
	private final class TrackingAdapter extends BaseAdapter {

		private Context context;

		/**
		 * The context is used for inflating rows, reading theme colors and resolving level icons.
		 */
		TrackingAdapter(Context ctx) {
			this.context = ctx;
		}
		@Override
		public final int getCount() {
			// An empty count while items is null lets the list render with no rows before any data
			// arrives.
			return items != null ? items.length : 0;
		}
		
		@Override
		public final Object getItem(int position) {
			return getTrackingItem(position);
		}
		
		private TrackingItem getTrackingItem(int position) {
			// No bounds check here; the ListView only asks for positions below getCount.
			return items[position];
		}
		
		@Override
		public final long getItemId(int position) {
			return (long)position;
		}
		
		@Override
		public final View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder vh;
			// Inflation, theming and view lookups happen once per new row; a recycled row reuses
			// the holder stored in its tag.
			if (convertView == null) {
				vh = new ViewHolder();
				
				View row = LayoutInflater.from(context).inflate(R.layout.mncg_jygz_item, null);
				
				if (row != null) {
					
					View item = row.findViewById(R.id.rl_jygz_item);
					item.setBackgroundResource(ThemeUtils.getResId(ThemeRes.ColorAttrs2.listItemBackground));
					// Converts 8 dp to pixels. For example, density 2.0 gives 16 px on every side.
					int pad = (int)(8 * context.getResources().getDisplayMetrics().density);
					item.setPadding(pad, pad, pad, pad);
					
					vh.headImage = (ImageView)row.findViewById(R.id.iv_jygz_item_head);
					vh.userName = (TextView)row.findViewById(R.id.tv_jygz_item_username);
					// Theme colors are applied only at inflation, so a recycled row keeps the
					// colors it was created with.
					vh.userName.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.userNameText));
					View stkInfoView = row.findViewById(R.id.rl_jygz_item_stock_info);
					TextView label = (TextView)stkInfoView.findViewById(R.id.tv_jygz_item_mrgp_label);
					label.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.labelText));
					vh.stockNameView = (TextView)stkInfoView.findViewById(R.id.tv_jygz_item_mrgp_value);
					vh.stockNameView.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.stockNameText));
					label = (TextView)stkInfoView.findViewById(R.id.tv_jygz_item_mrsj_label);
					label.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.labelText));
					vh.dateView = (TextView)stkInfoView.findViewById(R.id.tv_jygz_item_mrsj_value);
					vh.dateView.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.valueText));
					label = (TextView)stkInfoView.findViewById(R.id.tv_jygz_item_mrjg_label);
					label.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.labelText));
					vh.priceView = (TextView)stkInfoView.findViewById(R.id.tv_jygz_item_mrjg_value);
					vh.priceView.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.valueText));
					vh.followButton = (Button)row.findViewById(R.id.btn_jygz_item_follow);
					vh.tradeFlagIcon = (ImageView)stkInfoView.findViewById(R.id.iv_jygz_item_trade_flag);
					row.setTag(vh);
				}
				
				convertView = row;
			} else {
				vh = (ViewHolder)convertView.getTag();
			}
			// Binding runs for both new and recycled rows, so each field set from here down
			// overwrites what the row showed before.
			TrackingItem item = getTrackingItem(position);
			vh.headImage.setImageResource(LevelIcons.getLevelIcon(context, item.level));
			vh.userName.setText(item.nickName);
			vh.stockNameView.setText(item.stockName);
			vh.dateView.setText(item.dateTime);
			vh.priceView.setText(item.price);
			
			// New listeners are attached on every bind so they capture the current position. The
			// click re-checks items and the bounds because the array may have been replaced since
			// the bind.
			vh.headImage.setOnClickListener(new ClickTracker.TrackedClickListener("MncgJyqzAty-iv_jygz_item_head") {

				@Override
				public void onClick(View v) {
					super.onClick(v);
					// Users with a simulated trading account open the trade detail keyed by the
					// request token. Anonymous users are sent to login, and everyone else is
					// prompted to open an account.
					if (YMUser.instance.mainMncgAccount != null) {
						// 查看交易订单回报
						if (items != null && position < items.length) {
							TrackingItem item = items[position];
							Bundle data = new Bundle();
							data.putString("request_token", item.requestToken);
							Intent intent = new Intent(MncgJygzAty.this, MncgOtherDetailAty.class);
							intent.putExtras(data);
							startActivity(intent);
						}
					} else {
						// 游客登录时跳转到登录界面
						if (YMUser.instance.isLoginByAnonymous()) {
							Intent intent = new Intent(MncgJygzAty.this, LoginAty.class);
							startActivity(intent);
						}
						else {
							LevelIcons.promptOpenAccount(MncgJygzAty.this);
						}
					}
				}
			});
			
			vh.followButton.setOnClickListener(new ClickTracker.TrackedClickListener("MncgJyqzAty-btn_jygz_item_follow") {

				@Override
				public void onClick(View v) {
					super.onClick(v);
					if (YMUser.instance.mainMncgAccount != null) {
						Bundle data = new Bundle();
						// Value 1 makes MncgMyDetailAty start on its second tab, the trade
						// fragment; the stock extras are added only when the position is still
						// valid.
						data.putInt("my_details_page", 1);
						if (items != null && position < items.length) {
							TrackingItem item = items[position];
							data.putInt("stock_code", item.stockCode);
							data.putString("stock_name", item.stockName);
						}
						Intent it = new Intent(MncgJygzAty.this, MncgMyDetailAty.class);
						it.putExtras(data);
						startActivity(it);
					} else {
						// 游客登录时跳转到登录界面
						if (YMUser.instance.isLoginByAnonymous()) {
							Intent intent = new Intent(MncgJygzAty.this, LoginAty.class);
							startActivity(intent);
						}
						else {
							LevelIcons.promptOpenAccount(MncgJygzAty.this);
						}
					}
				}
			});
			
			// Only flags 1 (buy) and 2 (sell) set an icon; any other flag clears it.
			switch (item.tradeFlag) {
			case 1:
				vh.tradeFlagIcon.setImageResource(R.drawable.mncg_flag_buy);
				break;
			case 2:
				vh.tradeFlagIcon.setImageResource(R.drawable.mncg_flag_sell);
				break;
			default:
				// Clearing the icon matters for recycled rows, which would otherwise keep the
				// previous row's buy or sell flag.
				vh.tradeFlagIcon.setImageDrawable(null);
				break;
			}
			
			// For example, with 20 items and hasNextPage set, binding position 19 clears the flag
			// and posts message 1. The request is then started from the handler after getView
			// returns.
			if (position == getCount() - 1 && hasNextPage){
				hasNextPage = false;
				handler.sendEmptyMessage(1);
			}
			return convertView;
		}
	}
	
	@Override
	public void initBlock() {
		setContentView(R.layout.aty_mncg_jygz);
		mPageID = 130200;
			
		titleBar = (CTitleBar) findViewById(R.id.tb_mncg_jygz);
		titleBar.setTitle("交易跟踪");
		titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.ShareIds.titleBackIcon));
		titleBar.setIcon(3, ThemeUtils.getResId(ThemeRes.ColorAttrs2.titleSearchIcon));
		// Button indexes match the icons set above: 0 is back and closes the screen, 3 opens
		// search.
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

			@Override
			public void onTitleButtonClicked(int button) {
				switch (button) {
				case 0: {
					finish();
					break;
				}
				case 3:{
					startGoodSeach();
					break;
				}
				}
			}
		});
		emptyPage = findViewById(R.id.ll_mncg_empty_page);
		emptyImage = (ImageView) emptyPage.findViewById(R.id.iv_mncg_empty);
		emptyText = (TextView) emptyPage.findViewById(R.id.tv_mncg_empty);
		
		// 设置列表适配器
		listView = (PullToRefreshListView) findViewById(R.id.mncg_jygz_list);
		listView.setShowIndicator(false);
		// A refresh reloads page 1, and its response replaces the whole list (mode 1).
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				requestList();
				refreshView.setRefreshing();
			}
		});
		
		final ListView listView2 = listView.getRefreshableView();
		listView2.setSelector(new ColorDrawable(0));
		listView2.setCacheColorHint(0);
		listView2.setDividerHeight(0);
		listView2.setFadingEdgeLength(0);
		// setOverScrollMode exists only from API 9, hence the check against FROYO.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
			listView2.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (items != null) {
					int size = items.length;
					if (size > 0) {
						ArrayList<Integer> stkcodes = new ArrayList<Integer>();
						for (int i = 0; i < size; i ++) {
							stkcodes.add(items[i].stockCode);
						}
						// The position counts the list's header views, so the header count is
						// subtracted to index items. For example, with one header, position 3 maps
						// to item 2. All codes are passed along with that index.
						startQuote(null, stkcodes, position - listView2.getHeaderViewsCount());
					}
				}
			}
		});
		
		// These repeat settings already made above and do not change the result.
		listView2.setCacheColorHint(0);
		listView2.setDividerHeight(0);

		listView2.setSelector(new ColorDrawable(0));

		adapter = new TrackingAdapter(this);
		listView2.setAdapter(adapter);
		
		View root = findViewById(R.id.ll_mncg_jygz);
		root.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ColorAttrs2.pageBackground));
		
		emptyImage.setImageResource(ThemeUtils.getResId(ThemeRes.DrawableAttrs.emptyPageImage));
		emptyText.setTextColor(ThemeUtils.getColor(this, ThemeRes.ColorAttrs2.emptyPageText));
		
		// The spinner drawable comes from the theme so it matches the rest of the page.
		listView.getLoadingLayoutProxy().setLoadingDrawable(ThemeUtils.getDrawable(this, ThemeRes.DrawableIds.loadingDrawable));
	}

	@Override
	public void initData() {
		// 是否是我的跟踪
		Bundle data = getIntent().getExtras();
		// The flag must be read before requestList, because both the URL and the UserId parameter
		// depend on it.
		if (data != null && data.containsKey("is_my_watch")) {
			myWatch = data.getBoolean("is_my_watch", false);
		}
		requestList();
	}
	
	/**
	 * 请求交易跟踪数据.
	 */
	final void requestList() {
		// Uses the current page, which is 1 on first load and after a refresh.
		HttpClient2.instance.request(getRequestUrl(), getJsonParams(),
				new RequestCallback2() {

					@Override
					public void onStart(Bundle data) {
						super.onStart(data);
						// 显示进度条
						titleBar.getProgressBar().setVisibility(View.VISIBLE);
					}
					
					@Override
					public void onFinish(Bundle data) {
						super.onFinish(data);
						// 隐藏进度条
						titleBar.getProgressBar().setVisibility(View.GONE);
					}
					
					@Override
					public void onSuccessExt(Bundle data, String response) {
						// Mode 1 replaces the list.
						updateItems(response, 1);
					}

					@Override
					public void onErrorExt(Bundle data) {
						// On failure the refresh spinner is stopped and the existing items stay as
						// they were.
						if (listView != null && listView.isRefreshing()) {
							listView.onRefreshComplete();
						}
					}

				});
	}

	/**
	 * 请求下一页交易跟踪数据, 结果追加到列表.
	 */
	private void requestNextPage() {
		HttpClient2.instance.request(getRequestUrl(), getJsonParams(),
				new RequestCallback2() {

					@Override
					public void onStart(Bundle data) {
						super.onStart(data);
						// 显示进度条
						titleBar.getProgressBar().setVisibility(View.VISIBLE);
					}
					
					@Override
					public void onFinish(Bundle data) {
						super.onFinish(data);
						// 隐藏进度条
						titleBar.getProgressBar().setVisibility(View.GONE);
					}
					
					@Override
					public void onSuccessExt(Bundle data, String response) {
						// Mode 2 appends to the list.
						updateItems(response, 2);
					}

					@Override
					public void onErrorExt(Bundle data) {
						// Undoes the handler's increment and re-arms the gate, so the next bind of
						// the last row asks for the same page again.
						page--;
						hasNextPage = true;
					}

				});
	}

	/**
	 * 解析交易跟踪数据.
	 * 
	 * @param mode 1: 首页/刷新, 替换列表; 2: 下一页, 追加到列表
	 */
	private void updateItems(String response, int mode) {
		MncgBusinessTrackingList json = new MncgBusinessTrackingList(response);
		// An empty or missing next-page value ends pagination.
		hasNextPage = !TextUtils.isEmpty(json.getNextPage());
		int count = json.getCount();
		// With no entries, a mode 1 response clears the list and a mode 2 response keeps what is
		// already shown.
		if (count > 0) {
			// When mode 2 arrives while items is null, control goes to the fill branch below, so
			// the page becomes the whole list.
			if (mode != 1 && items != null) {
				// merge data
				if (mode == 2) {
					TrackingItem[] dataArray = items;
					int current_size = dataArray.length;
					List<MncgBusinessTrackingListItem> newItems = new LinkedList<MncgBusinessTrackingListItem>();
					int size = count;
					// Each new entry is compared against every existing businessNo. For example,
					// 20 existing items and 20 received with 3 repeats give 17 appended and a
					// length of 37.
					for (int i = 0; i < size; i++) {
						MncgBusinessTrackingListItem item = json.getItemAt(i);
						boolean exists = false;
						for (TrackingItem old : dataArray) {
							if (item.getBusinessNo().equals(old.businessNo)) {
								exists = true;
								break;
							}
						}
						if (!exists) {
							newItems.add(item);
						}
					}
					// merge
					if (!newItems.isEmpty()) {
						// A larger array is allocated and the old items are copied to its front,
						// so new items start at index current_size.
						items = new TrackingItem[dataArray.length + newItems.size()];
						System.arraycopy(dataArray, 0, items, 0, dataArray.length);
						size = items.length;
						for (int i = current_size; i < size; i ++) {
							// Slot i maps to newItems entry i - current_size, so the first
							// appended slot takes entry 0.
							MncgBusinessTrackingListItem src = newItems.get(i - current_size);
							TrackingItem item = new TrackingItem();
							item.level = src.getLevel();
							item.nickName = src.getNickName();
							item.businessNo = src.getBusinessNo();
							// Two decimal places, formatted in the default locale.
							item.price = String.format("%.2f", src.getPrice());
							// An unparsable stock code leaves stockCode at its default of 0.
							try {
								item.stockCode = LevelIcons.toGoodsId(Integer.parseInt(src.getStockCode()));
							} catch (NumberFormatException e) {
							}
							item.stockName = src.getStockName();
							// Produces the month/day date, a space, and the time as formatted by
							// LevelIcons.
							item.dateTime = LevelIcons.formatDate(src.getDate(), "MM/dd") + " " + LevelIcons.formatTime(src.getTime());
							// Always a zero rate; the response supplies no value for it here.
							item.changeRate = String.format("%.2f", Float.valueOf(0)) + "%";
							item.tradeFlag = LevelIcons.toTradeFlag(src.getBusinessFlag());
							item.requestToken = src.getRequestToken();;
							items[i] = item;
						}
					}
				}
			} else {
					// new fill
					items = new TrackingItem[count];
					int size = items.length;
					for (int i = 0; i < size; i++) {
						MncgBusinessTrackingListItem src = json.getItemAt(i);
						TrackingItem item = new TrackingItem();
						item.level = src.getLevel();
						item.nickName = src.getNickName();
						item.businessNo = src.getBusinessNo();
						item.price = String.format("%.2f", src.getPrice());
						try {
							item.stockCode = LevelIcons.toGoodsId(Integer.parseInt(src.getStockCode()));
						} catch (NumberFormatException e) {
						}
						item.stockName = src.getStockName();
						item.dateTime = LevelIcons.formatDate(src.getDate(), "MM/dd") + " " + LevelIcons.formatTime(src.getTime());
						item.changeRate = String.format("%.2f", Float.valueOf(0)) + "%";
						item.tradeFlag = LevelIcons.toTradeFlag(src.getBusinessFlag());
						item.requestToken = src.getRequestToken();
						items[i] = item;
					}
				}
		} else if (mode == 1) {
			items = null;
		}
		// Notified in every case, including when nothing changed.
		adapter.notifyDataSetChanged();
		
		// The empty page covers both a null array and an empty one.
		if (items == null || items.length == 0) {
			emptyPage.setVisibility(View.VISIBLE);
		} else {
			emptyPage.setVisibility(View.GONE);
		}
		
		// Ends the spinner after a successful pull-to-refresh; it is also called after a load that
		// was not started by a pull.
		if (listView != null && listView.isRefreshing()) {
			listView.onRefreshComplete();
		}
	}

	/**
	 * Builds the user header plus the page number and a fixed page size of 20. UserId is added
	 * only in the "my watch" mode, and only when a simulated account exists.
	 */
	private RequestParams getJsonParams(){
		RequestParams urlParams = YMPackage.createHeader(YMUser.instance);
        urlParams.addParam("zoneid", "112");
		urlParams.addParam("Page", String.valueOf(page));
		urlParams.addParam("Pagesize","20");
		if (myWatch) {
			if (null != YMUser.instance.mainMncgAccount) {
				urlParams.addParam("UserId", YMUser.instance.mainMncgAccount.counterUserId);
			}
		}
		return urlParams;
	}
	/**
	 * The endpoint depends only on myWatch, so it is fixed for the activity's lifetime once
	 * initData has run.
	 */
	private String getRequestUrl(){
		return myWatch?"https://trade.stocksim.example/api/mobile/trade/WatchBusiness":"https://trade.stocksim.example/api/mobile/trade/GetBusinessTracking";
	}
	
	/**
	 * 用于请求数据
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		 // Bound to the main looper, so next-page requests and their UI updates start on the UI
		 // thread.
		 @Override
		 public final void handleMessage(Message msg) {
			 super.handleMessage(msg);
			 switch (msg.what) {
				case 1:
					// The page number is incremented before the request, because getJsonParams
					// reads page when the request is built.
					page = page + 1;
					 requestNextPage();
					 break;
				}
		 }
	 };
}
