/*
 * Lists, page by page, the stock videos the user has played, and opens the player when a card is
 * tapped. Pull-to-refresh and load-more both go through loadHistory, which keeps a page index that
 * is reset on refresh and advanced after each non-empty page. Every tap also reports the play to
 * the server before routing to the player. All requests are held in one subscription manager that
 * is cleared when the activity is destroyed.
 */
package cn.galvizo.video;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.SubscriptionManager;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.std.refreshloadview.RefreshLoadMoreLayout;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;
import cn.galvizo.video.pojo.Stock3MinuteData;
import cn.galvizo.video.pojo.Stock3MinuteResult;

import json.ClassResponseMapper;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;

@RouterMap(value = {"emstockl2://stock3minutes/history"})
public class Stock3MinuteHistoryActivity extends BaseActivity {

	// The grid adapter holds this same instance, so it is only cleared or appended in place,
	// followed by notifyDataSetChanged.
	private ArrayList<Stock3MinuteData> historyDataList = new ArrayList<Stock3MinuteData>();
	private GridView gridView;
	private HistoryGridAdapter historyAdapter;
	private YMRootEmptyView emptyView;
	private RefreshLoadMoreLayout refreshLayout;
	// Next history page to request; reset to 1 on refresh and incremented only after a page with
	// items.
	private int pageIndex = 1;
	private SubscriptionManager requestManager = new SubscriptionManager();
	private TitleBar titleBar;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DataBindingUtil.setContentView(this, R.layout.stock3minute_historyrecord_aty_layout);
		initTitleBar();
		initGridView();
		initEmptyView();
		loadHistory(true);
		onDataReady();
	}

	protected void onDataReady() {

	}

	@Override
	protected void onDestroy() {
		// Pending requests are cancelled before the activity is torn down, so a late response
		// cannot touch destroyed views.
		requestManager.clear();
		super.onDestroy();
	}

	// Reports a play with the tapped card's stock code; the server response is discarded by the
	// empty onNext.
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

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		this.titleBar = (TitleBar) this.findViewById(R.id.titleBar);
		this.titleBar.setTitle("我看过的");
		this.titleBar.setIcon(0, R.mipmap.ic_back);
		this.titleBar.setOnClickListener((TitleBar.TitleBarListener) position -> this.onBackClick(position));
	}

	private void initEmptyView() {
		emptyView = (YMRootEmptyView) findViewById(R.id.stock3minute_emptyview);
	}


	private void initGridView() {
		refreshLayout = (RefreshLoadMoreLayout) findViewById(R.id.stock3minute_grid_refresh);
		refreshLayout.init(new RefreshLoadMoreLayout.Config(new RefreshLoadMoreLayout.OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore() {
				loadHistory(false);
			}

			@Override
			public void onRefresh() {
				loadHistory(true);
			}
		}));

		gridView = (GridView) findViewById(R.id.stock3minute_history_grid);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (ArrayUtils.isValidListIndex(historyDataList, position)) {
					Stock3MinuteData data = historyDataList.get(position);
					// The play is recorded again when it is replayed from history, and then the
					// same player route is used as on the main grid.
					recordPlay(data);
					AppRouter.buildRoute("videoPlay")
							.withParams("keyVideoId", data.videoIdentity)
							.withParams("uiType", "1")
							.open();
				}
			}
		});
		historyAdapter = new HistoryGridAdapter(this, historyDataList);
		gridView.setAdapter(historyAdapter);

	}

	private void onBackClick(int position) {
		if (position == 0) {
			this.finish();
		}
	}

	// The refresh flag only resets the page index; whether the list is cleared is decided in the
	// callback from the index at that time.
	private void loadHistory(boolean isOnRefresh) {
		if (isOnRefresh) {
			pageIndex = 1;
		}

		requestManager.add(
				new CachedApiRequest(CachedApiRequest.timestamp())
						.setUrl("http://mt.videoservice.example/mobilevideo/api/Stock3Minutes/UserPlayHistoryList")
						.addParam("pageIndex", "" + pageIndex)
						.addParam("pid", "2")
						.get()
						.flatMap(new ClassResponseMapper(Stock3MinuteResult.class))
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new ResponseSubscriber<RxRequest<Stock3MinuteResult>>() {
							@Override
							public void onNext(RxRequest<Stock3MinuteResult> resp) {
								refreshLayout.finishLoad();
								Stock3MinuteResult result = resp.getResult();

								// Page 1 replaces the existing history, and later pages are
								// appended below it.
								if (pageIndex == 1) {
									historyDataList.clear();
								}

								if (result != null) {
									// The empty view is shown only when the first page has no
									// items; an empty later page leaves the list as it is and does
									// not advance the index.
									if (ArrayUtils.isEmptyList(result.data.list)) {
										if (pageIndex == 1) {
											emptyView.show();
										}
									} else {
										// For example, after a refresh the index is 1; a page with
										// items appends them and sets the index to 2, so the next
										// load-more asks for page 2.
										pageIndex++;
										emptyView.hide();
										historyDataList.addAll(result.data.list);
										historyAdapter.notifyDataSetChanged();
									}
									// Load-more follows the server's hasNextPage flag, even when
									// the page came back empty.
									refreshLayout.setCanLoadMore(result.data.hasNextPage);
								}
							}

							@Override
							public void onError(Throwable e) {
								super.onError(e);
								// On failure the refresh or load-more spinner is stopped, and the
								// page index and list stay unchanged.
								refreshLayout.finishLoad();
							}
						})
		);
	}

	// Uses the same card layout and binding as the main grid, showing the stock name with its code
	// and the video update time, and reuses recycled cells through the tag holder.
	class HistoryGridAdapter extends BaseAdapter {

		private ArrayList<Stock3MinuteData> dataList;
		private Context context;

		public HistoryGridAdapter(Context context, ArrayList<Stock3MinuteData> dataList) {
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
			public TextView stockNameView;
			public TextView stockDateView;
		}
	}
}
