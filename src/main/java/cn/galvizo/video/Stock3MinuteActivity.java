/*
 * Shows a paged grid of stock video cards, lets the user narrow it to one stock through a pinyin
 * search dropdown, and opens the video player when a card is tapped. The default list is requested
 * page by page with the favourite stock ids, and each page is snapshotted so that clearing the
 * search text restores it. Choosing a dropdown entry replaces the grid with that stock's single
 * search result and turns off load-more. A login response event re-runs whichever query is active,
 * either the selected stock's search or the default list. Network and search subscriptions are
 * collected in one manager and cleared in onDestroy.
 */
package cn.galvizo.video;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.event.EventDriven;
import app.voice.VoiceInputPopup;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.SubscriptionManager;
import cn.galvizo.level2.comm.eventdriven.event.LoginRespEvent;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.user.u0.LoginRequiredDialog;
import cn.galvizo.level2.user.pojo.UserInfo;
import cn.galvizo.level2.util.ActivityTracker;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.GoodsSearch;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.level2.widget.YMSearchStockPopEditView;
import cn.galvizo.std.refreshloadview.RefreshLoadMoreLayout;
import cn.galvizo.level2.widget.search.StockSearchAdapter;
import cn.galvizo.level2.zxg.constant.ZxgGroupStore;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;
import cn.galvizo.analytics.UBLogger;
import cn.galvizo.video.pojo.Stock3MinuteData;
import cn.galvizo.video.pojo.Stock3MinuteResult;
import cn.galvizo.video.pojo.Stock3MinuteSearchResult;

import data.Goods;

import json.ClassResponseMapper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RouterMap(value = {"emstockl2://250000", "emstockl2://gg3fz"})
public class Stock3MinuteActivity extends BaseActivity {
	// Backing list of the search dropdown adapter; it is refilled in place so that the adapter
	// keeps seeing the same list instance.
	private ArrayList<Goods> dropGoodsList = new ArrayList<Goods>();// 下拉查询的结果数据
	// The list the grid adapter holds by reference; every change to it must be followed by
	// notifyDataSetChanged.
	private ArrayList<Stock3MinuteData> stockDataList = new ArrayList<Stock3MinuteData>();
	private GridView gridView;
	private RefreshLoadMoreLayout refreshLayout;
	private Stock3MinuteGridAdapter gridAdapter;
	private DecimalFormat stockCodeFormat = new DecimalFormat("000000"); //股票代码格式化器
	private DecimalFormat stockIdFormat = new DecimalFormat("0000000"); //股票id格式化器
	private YMRootEmptyView emptyView;
	// Copy of the default list as loaded so far, refreshed after each non-empty page, so that an
	// emptied search box can restore the grid without a request.
	private ArrayList<Stock3MinuteData> allStockDataList = new ArrayList<Stock3MinuteData>();
	// Next page to request: a refresh resets it to 1 and each response that carries data advances
	// it by one.
	private int pageIndex = 1;
	private SubscriptionManager requestManager = new SubscriptionManager();
	private EventDriven loginEventListener;
	// Kept apart from requestManager so that a new keystroke can cancel the previous local search
	// before starting another.
	private Subscription searchSubscription;
	private YMSearchStockPopEditView searchView;
	private TitleBar titleBar;

	// Non-null while the grid shows one searched stock; refresh and login then repeat that search
	// instead of loading the default list.
	private Goods selectedGoods;
	private VoiceInputPopup searchPopup;
	private StockSearchAdapter dropItemAdapter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DataBindingUtil.setContentView(this, R.layout.stock3minute_aty_layout);
		initSearchView();
		initGridView();
		initEmptyView();
		// Starts the first page load before the title bar is set up; the response is handled later
		// on the main thread.
		loadData(true);
		onDataReady();
		setTitle("个股三分钟");
		this.initTitleBar();
		// On a login response, reloads whatever the grid currently shows, because the content may
		// depend on the logged-in user.
		this.loginEventListener = new EventDriven() {
			@Override
			public void onEvent(Object event) {
				if (selectedGoods != null) {
					searchStock(selectedGoods);
				} else {
					loadData(true);
				}
			}
		}.register(LoginRespEvent.class);
	}


	private void initEmptyView() {
		emptyView = (YMRootEmptyView) findViewById(R.id.stock3minute_emptyview);
	}

	private void initGridView() {
		refreshLayout = (RefreshLoadMoreLayout) findViewById(R.id.stock3minute_grid_refresh);
		refreshLayout.init(new RefreshLoadMoreLayout.Config(new RefreshLoadMoreLayout.OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore() {
				loadData(false);
			}

			@Override
			public void onRefresh() {
				// Pull-to-refresh keeps the current mode: the searched stock is queried again,
				// otherwise page 1 of the default list is reloaded.
				if (selectedGoods != null) {
					searchStock(selectedGoods);
				} else {
					loadData(true);
				}
			}
		}));

		gridView = (GridView) findViewById(R.id.stock3minute_grid);
		gridView.setOnItemClickListener((parent, view, position, id) -> onGridItemClick(parent, view, position, id));
		gridAdapter = new Stock3MinuteGridAdapter(this, stockDataList);
		gridView.setAdapter(gridAdapter);

	}

	private void showSearchPopup(View v) {
		UBLogger.logEvent("Stock3Minute_stock_search");

		// The popup is created once and bound to the search field with a 30-character limit; later
		// taps reuse the same instance.
		if (searchPopup == null) {
			searchPopup = new VoiceInputPopup(this)
					.bindInput(searchView.getEditText())
					.setMaxLength(30);
		}
		searchPopup.show2();
	}


	private void onDropItemClick(View v, int position) {
		// Guards against a position that no longer exists if the dropdown list was refilled after
		// it was drawn.
		if (ArrayUtils.isValidListIndex(dropGoodsList, position)) {
			this.searchView.dismissPopup();
			selectGoods(dropGoodsList.get(position));
		}
	}

	private void onGridItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Playing a video requires a phone-number login; other users get the login dialog instead.
		if (UserInfo.instance.isPhoneUser) {
			if (ArrayUtils.isValidListIndex(stockDataList, position)) {
				Stock3MinuteData data = stockDataList.get(position);
				// Reports the play to the server before the player opens; the response of that
				// request is ignored.
				recordPlay(data);
				AppRouter.buildRoute("videoPlay")
						.withParams("keyVideoId", data.videoIdentity)
						.withParams("uiType", "1")
						.open();
			}
		} else {
			requirePhoneLogin();
		}
	}

	private void onBackClick(int position) {
		if (position == 0) {
			this.finish();
		}
	}

	/**
	 * 查看历史点击事件
	 */
	private void onHistoryClick(View view) {
		UBLogger.logEvent("Stock3Minute_click_historyRecord");
		if (UserInfo.instance.isPhoneUser) {
			AppRouter.buildRoute("stock3minutes/history").open();
		} else {
			requirePhoneLogin();
		}
	}

	// Runs on the main thread (see querySearch) so that the dropdown list and view are touched
	// only there; an empty or missing result clears the dropdown.
	private Observable applySearchResult(GoodsSearch.SearchResult result) {
		List<Goods> data = result.goods;
		if (!ArrayUtils.isEmptyList(data)) {
			dropGoodsList.clear();
			dropGoodsList.addAll(data);
		} else {
			dropGoodsList.clear();
		}
		this.searchView.refreshDropdown();
		return Observable.just(result);
	}

	/**
	 * 选择了某只股票后的处理
	 */
	private void selectGoods(Goods g) {
		selectedGoods = g;
		// Sets the match-only flag before changing the text, so the text change this causes is
		// ignored by onSearchTextChanged and does not start a new dropdown search.
		this.searchView.setSearchMacthOnly(true);
		this.searchView.setEditText(g.goodsName.get());
		searchStock(g);
	}

	/**
	 * 加载默认的数据
	 */
	private void loadData(boolean isOnRefresh) {
		if (isOnRefresh) {
			// The page index is reset here, but the visible list is cleared only when the response
			// arrives.
			pageIndex = 1;
		}
		requestManager.add(
				new CachedApiRequest(CachedApiRequest.timestamp())
						.setUrl("http://mt.videoservice.example/mobilevideo/api/Stock3Minutes/DefaultStockList")
						.addParam("pageIndex", "" + pageIndex)
						.addParam("stocks", getFavoriteStockIds())
						.get()
						.flatMap(new ClassResponseMapper(Stock3MinuteResult.class))
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new ResponseSubscriber<RxRequest<Stock3MinuteResult>>() {
							@Override
							public void onNext(RxRequest<Stock3MinuteResult> responseResult) {
								Stock3MinuteResult result = responseResult.getResult();
								refreshLayout.finishLoad();

								// Page 1 replaces the list and later pages append to it. For
								// example, after a refresh the index is 1, so the list is cleared
								// and filled and the index becomes 2; a load-more then requests
								// page 2 and appends.
								if (pageIndex == 1) {
									stockDataList.clear();
								}
								if (result.data != null) {
									pageIndex++;
									if (!ArrayUtils.isEmptyList(result.data.list)) {
										stockDataList.addAll(result.data.list);
										allStockDataList.clear();
										allStockDataList.addAll(stockDataList);
										gridAdapter.notifyDataSetChanged();
									} else {
										Toast.makeText(getApplicationContext(), result.message, Toast.LENGTH_SHORT).show();
									}
									// The server decides whether more pages exist, which enables
									// or disables load-more.
									refreshLayout.setCanLoadMore(result.data.hasNextPage);
								}
							}

							@Override
							public void onError(Throwable e) {
								super.onError(e);
								refreshLayout.finishLoad();
							}
						})
		);
	}


	/**
	 * 根据搜索结果查询数据
	 */
	private void searchStock(Goods g) {
		requestManager.add(
				new CachedApiRequest(CachedApiRequest.timestamp())
						.setUrl("http://mt.videoservice.example/mobilevideo/api/Stock3Minutes/SearchStock")
						.addParam("stockCode", stockCodeFormat.format(g.getGoodsId() % 1000000))
						.get()
						.flatMap(new ClassResponseMapper(Stock3MinuteSearchResult.class))
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new ResponseSubscriber<RxRequest<Stock3MinuteSearchResult>>() {
							@Override
							public void onNext(RxRequest<Stock3MinuteSearchResult> resp) {
								refreshLayout.finishLoad();
								Stock3MinuteSearchResult result = resp.getResult();
								if (result != null) {
									// A search result always replaces the whole grid with at most
									// one card, and load-more is switched off because there is no
									// further page.
									stockDataList.clear();
									if (result.data != null) {
										emptyView.hide();
										stockDataList.add(result.data);
									} else {
										emptyView.show();
									}
									gridAdapter.notifyDataSetChanged();
									refreshLayout.setCanLoadMore(false);
								}
							}

							@Override
							public void onError(Throwable e) {
								super.onError(e);
								refreshLayout.finishLoad();
							}
						})
		);

	}

	/**
	 * 根据搜索字符串返回查询数据
	 */
	public void querySearch(String input) {
		// Cancels any search still running, so that only the latest input can fill the dropdown.
		if (this.searchSubscription != null) {
			this.searchSubscription.unsubscribe();
		}
		this.searchSubscription = Observable.create(new Observable.OnSubscribe<GoodsSearch.SearchResult>() {
			@Override
			public void call(Subscriber<? super GoodsSearch.SearchResult> subscriber) {
				// The pinyin lookup runs on the computation scheduler, and its single result is
				// delivered to applySearchResult on the main thread.
				GoodsSearch.SearchResult result = GoodsSearch.searchByPinyin(input);
				subscriber.onNext(result);
				subscriber.onCompleted();
			}
		})
				.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread())
				.flatMap(data -> applySearchResult(data))
				.subscribe();
		requestManager.add(this.searchSubscription);
	}

	/**
	 * 搜索内容发生变化时
	 */
	private void onSearchTextChanged(String value) {
		// The flag is set by selectGoods. The first text change after a selection only clears it,
		// so a later edit searches again.
		if (this.searchView.isSearchMatchOnly()) {
			//如果当前匹配按钮被按下，就清楚匹配按钮按下的状态，不请求数据
			this.searchView.setSearchMacthOnly(false);
			return;
		}
		//模糊匹配找股票，并展示
		if (!TextUtils.isEmpty(value)) {
			querySearch(value);
		} else {
			//如果搜索内容为空，则显示全部数据
			dropGoodsList.clear();
			selectedGoods = null;
			stockDataList.clear();
			stockDataList.addAll(allStockDataList);
			gridAdapter.notifyDataSetChanged();
			if (!ArrayUtils.isEmptyList(stockDataList)) {
				this.emptyView.hide();
			}
		}
	}

	private void recordPlay(Stock3MinuteData data) {
		requestManager.add(
				new CachedApiRequest(CachedApiRequest.timestamp())
						.setUrl("http://mt.videoservice.example/mobilevideo/api/Stock3Minutes/RecordsUserPlayStock")
						.addParam("stockCode", data.stockCode)
						.addParam("pid", "2")
						.get()
						.flatMap(new ClassResponseMapper(Object.class))
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new ResponseSubscriber<RxRequest<Object>>() {
							@Override
							public void onNext(RxRequest<Object> stockBars) {
							}

						})
		);
	}

	private void requirePhoneLogin() {
		// The dialog is attached to whichever activity is currently tracked, not necessarily this
		// one; confirming opens the login screen restricted to phone login.
		new LoginRequiredDialog(ActivityTracker.instance.currentActivity)
				.setMessage(String.format("%s功能，需要手机号登录后使用。", "此"))
				.setListener(v -> {
					AppRouter
							.buildRoute("login")
							.withParams("phoneOnly", "true")
							.open();
				})
				.show();
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		this.titleBar = (TitleBar) this.findViewById(R.id.titleBar);
		this.titleBar.setIcon(0, R.mipmap.ic_back);
		this.titleBar.setOnClickListener((TitleBar.TitleBarListener) position -> this.onBackClick(position));
		this.titleBar.setTitle("个股三分钟");
		this.titleBar.addOptionText("我看过的", 0, view -> onHistoryClick(view));
	}

	private void initSearchView() {
		this.searchView = (YMSearchStockPopEditView) this.findViewById(R.id.stock3minute_et);
		//禁用软键盘
		VoiceInputPopup.disableSoftInput(this.searchView.getEditText());

		this.searchView.getEditText().setOnClickListener(view -> showSearchPopup(view));
		this.searchView.addSearchTextWatcher(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s != null) {
					String value = s.toString();
					// The text is lower-cased before it reaches the search, so the lookup receives
					// lower-case input.
					Stock3MinuteActivity.this.onSearchTextChanged(value.toLowerCase());
				}
			}
		});
		this.searchView.setOnItemClickListener((view, position) -> onDropItemClick(view, position));
		this.dropItemAdapter = new StockSearchAdapter(this, this.dropGoodsList);
		this.searchView.setDropItemAdapter(this.dropItemAdapter);
	}

	// Builds a comma-separated list of the stocks in the group with id 0, each padded to seven
	// digits. For example, ids 123 and 4567 give "0000123,0004567"; an empty group gives an empty
	// string.
	public String getFavoriteStockIds() {
		StringBuffer result = new StringBuffer();
		List<Integer> ids = ZxgGroupStore.instance.getStocksInGroup(0L);
		for (int i = 0; i < ids.size(); i++) {
			result.append(stockIdFormat.format(ids.get(i)));
			if (i < ids.size() - 1) {
				result.append(",");
			}
		}

		return result.toString();
	}


	protected void onDataReady() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels pending requests and the search before the listener is unregistered, so no
		// callback reaches the destroyed views.
		requestManager.clear();
		this.loginEventListener.unregister();

		//确保关闭时dismiss掉下拉菜单
		this.searchView.dismissPopup();
	}

	// Renders each item as its stock name followed by its code, with the video update time below.
	// It reuses recycled views through a tag holder.
	class Stock3MinuteGridAdapter extends BaseAdapter {

		private ArrayList<Stock3MinuteData> dataList;
		private Context context;

		Stock3MinuteGridAdapter(Context context, ArrayList<Stock3MinuteData> dataList) {
			this.context = context;
			this.dataList = dataList;
		}

		@Override
		public Stock3MinuteData getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			GridItemHolder holder;
			if (view == null) {
				holder = new GridItemHolder();
				// Inflated with no parent; the GridView supplies layout parameters when it adds
				// the cell.
				ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.stock3minute_search_grid_item_layout, null, false);
				view = binding.getRoot();
				holder.parentLayout = (LinearLayout) view.findViewById(R.id.stock3minute_grid_item_parent);
				holder.stockNameView = (TextView) view.findViewById(R.id.stock3minute_grid_item_stockname);
				holder.stockDateView = (TextView) view.findViewById(R.id.stock3minute_grid_item_stockdate);
				view.setTag(holder);
			} else {
				holder = (GridItemHolder) view.getTag();
			}
			Stock3MinuteData data = getItem(position);
			holder.stockNameView.setText(data.stockName + data.stockCode);
			holder.stockDateView.setText(data.getVideoUpdateTime());
			return view;
		}

		class GridItemHolder {
			public LinearLayout parentLayout;
			TextView stockNameView;
			TextView stockDateView;
		}
	}


}
