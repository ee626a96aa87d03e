/*
 * Shows a paged list of stock questions under a header bar with an ask entry and a my-answers
 * entry, and keeps the ask entry in step with a server quota. While the fragment is shown,
 * refreshTask polls the quota through handler, and each successful reply schedules the next run;
 * onHidden removes it. loadSquareList fetches pages using lastId as a cursor: pull-to-refresh
 * resets it to empty and each reply advances it. onShown also re-fetches one question the adapter
 * marked for refresh, and onHidden sends the adapter's collected click ids in one request. The
 * callbacks and loaders use listView, adapter and the header views, which initView assigns.
 */
package cn.galvizo.askstock.frag;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.AskStockListAdapter;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpRequester;
import cn.galvizo.RequestParams;
import cn.galvizo.ResponseHandler;
import cn.galvizo.ThemeConfig;
import cn.galvizo.ThemeUtil;
import cn.galvizo.WGDataSource;
import cn.galvizo.askstock.aty.MyAnswerAty;
import cn.galvizo.askstock.aty.XGTWAty;
import cn.galvizo.askstock.data.AskStockList;
import cn.galvizo.askstock.data.AskStockLoneData;
import cn.galvizo.askstock.data.AskStockSquareData;
import cn.galvizo.askstock.data.WdSquareData;
import cn.galvizo.askstock.data.WgServiceCount;
import cn.galvizo.aty.syst.CustomBindPhoneAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.data.UserOptionalStockInfo;
import cn.galvizo.frag.BaseFragment;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.AlertDialogBuilder;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.HashMap;

public class WGFrag extends BaseFragment {
	YMRefreshListView listView;
	private View headerView;
	private View emptyView;// 列表为空时显示view

	/**
	 * Passed to the adapter in initView; this class never adds to it directly.
	 */
	private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
	public AskStockListAdapter adapter;
	TextView countText;// 已方还剩xx个名额
	int remainingCount;// 今日还剩提问次数

	ImageView askImage;
	View askLine;

	// 本地自选股列表
	protected UserOptionalStockInfo optionalStockInfo = YMDataMemory.getInstance()
			.getUserOptionalStockInfo();

	String lastId;// 分页用的最后一条id
	private WGDataSource dataSource;

	/**
	 * 15 * 1000 = 15000 ms between quota polls, counted from each successful reply rather than
	 * from when the request was sent.
	 */
	private final int refreshDelay = 15 * 1000;
	Handler handler = new Handler();
	/**
	 * Each run sends one quota request. The next run is scheduled only from onSuccess, so a failed
	 * request ends the chain until onShown posts the task again.
	 */
	Runnable refreshTask = new Runnable() {

		@Override
		public void run() {
			RequestParams params = YMPackage.createHeader(YMUser.instance);
			YMUser.appendDoubleInfo("http://mt.stockapp.example/bbs/wengu/quota");

			ResponseHandler handle = new ResponseHandler(getActivity()) {

				@Override
				public void onSuccess(Object result, boolean fromcache) {
					WdSquareData rostock = (WdSquareData) result;
					// Only status 0 with non-null data changes anything. Otherwise remainingCount
					// keeps its last value, and the ask click check uses that value.
					if (rostock.status == 0) {
						if (rostock.data != null) {
							remainingCount = rostock.data.myCount;
							// Three bands of the shared count. At most 0 greys the label, disables
							// askLine and swaps the icon. Above 10 hides countText, and INVISIBLE
							// keeps its space. From 1 to 10 it shows the number, e.g. count 3
							// gives "剩余3个名额". remainingCount comes from myCount, not from this
							// count.
							if (rostock.data.count <= 0) {/** 已爆场 */
								countText.setVisibility(View.VISIBLE);
								((TextView) findView(R.id.wytwtxt))
										.setTextColor(ThemeUtil
												.getColor(getActivity(),
														ThemeConfig.ThemeColors.disabledTextColor));
								countText.setText("今天已爆场");
								askLine.setEnabled(false);
								askImage.setImageResource(ThemeUtil
										.getResId(ThemeConfig.ThemeColors.askDisabledIcon));
							} else if (rostock.data.count > 10) {/** 未爆场 不显示名额 */
								countText.setVisibility(View.INVISIBLE);
								((TextView) findView(R.id.wytwtxt))
										.setTextColor(ThemeUtil
												.getColor(getActivity(),
														ThemeConfig.ThemeColors.textColor));
								askLine.setEnabled(true);
								askImage.setImageResource(ThemeUtil
										.getResId(ThemeConfig.ThemeColors.askIcon));
							} else {/** 已方还剩xx个名额 */
								countText.setVisibility(View.VISIBLE);
								((TextView) findView(R.id.wytwtxt))
										.setTextColor(ThemeUtil
												.getColor(getActivity(),
														ThemeConfig.ThemeColors.textColor));
								countText.setText("剩余" + rostock.data.count + "个名额");
								askLine.setEnabled(true);
								askImage.setImageResource(ThemeUtil
										.getResId(ThemeConfig.ThemeColors.askIcon));
							}
						}
					}

					// Only while shown: a reply after onHidden or destroy posts nothing (onShown starts
					// the polling again), and removing first keeps one chain when a late reply meets onShown's.
					if (isResumed() && !isHidden()) {
						handler.removeCallbacks(refreshTask);
						handler.postDelayed(refreshTask, refreshDelay);
					}
				}

				@Override
				public void onFinish(Bundle params) {
					super.onFinish(params);
					// Runs after the quota request whatever its result, so the list's refresh
					// indicator is reset here as well as after a page load.
					listView.resetRefresh();
				}
			};
			handle.setResultType(WdSquareData.class);
			HttpRequester.instance.request("http://mt.stockapp.example/bbs/wengu/quota", params, handle);
		}
	};

	public WGFrag() {

	}

	/**
	 * Android recreates fragments through the no-argument constructor, and in that case dataSource
	 * stays null.
	 */
	@SuppressLint("ValidFragment")
	public WGFrag(WGDataSource dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public final void initView() {
		setContentLayout(R.layout.frag_wg);

		askLine = findView(R.id.wytwline);
		askLine.setOnClickListener(new ClickTracker.TrackedClickListener(
				"wytw_click") {

			@Override
			public void onClick(View v) {
				super.onClick(v);
				// remainingCount is an int field starting at 0, so a tap before the first quota
				// reply shows the used-up toast.
				if (remainingCount <= 0) {// 今日提问次数已用完
					Toast.makeText(getActivity(), "您今天的提问次数已用完", Toast.LENGTH_LONG).show();
				} else {
					Intent intent = new Intent();
					intent.setClass(getActivity(), XGTWAty.class);
					getActivity().startActivity(intent);
				}
			}
		});
		findView(R.id.wdwdline).setOnClickListener(new ClickTracker.TrackedClickListener("wdwd_click") {
			
			@Override
			public void onClick(View v) {
				super.onClick(v);
				// The checks run in this order. A phone login or a bound phone opens my answers,
				// and anonymous users are sent to login first. Any other user gets the bind-phone
				// dialog.
				if (YMUser.instance.isLoginByPhone()) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), MyAnswerAty.class);
					getActivity().startActivity(intent);
				} else if (YMUser.instance.isLoginByAnonymous()) {
					Intent intent = new Intent(getActivity(), LoginAty.class);
					getActivity().startActivity(intent);
				} else if (YMUser.instance.isBindingPhone()) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), MyAnswerAty.class);
					getActivity().startActivity(intent);
				} else {
					showBindPhoneDialog();
				}
			}
		});

		countText = (TextView) findView(R.id.symetxt);
		askImage = (ImageView) findView(R.id.wytwimg);

		listView = (YMRefreshListView) findView(R.id.wgListView);
		listView.setLoadMoreEnabled(true);
		listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {

			@Override
			public void onScrolled(int firstPos) {
			}

			@Override
			public void onRefresh() {
				// The adapter's timer is cancelled and the cursor is cleared, so the next request
				// fetches from the first page again.
				if (adapter.timer != null)
					adapter.timer.cancel();
				lastId = "";
				loadSquareList();
			}

			@Override
			public void onLoadMore() {
				// Reuses the lastId stored from the previous reply, so pages follow on from the
				// last loaded item.
				loadSquareList();
			}
		});
		headerView = getActivity().getLayoutInflater().inflate(
				R.layout.frag_wg_listhead, null);
		listView.addHeaderView(headerView);

		emptyView = findView(R.id.wg_null);
		listView.setEmptyView(emptyView);

		adapter = new AskStockListAdapter(getActivity(), this, dataList);
		listView.setAdapter(adapter);

		// 加载主题颜色
		emptyView.setBackgroundColor(ThemeUtil.getColor(getActivity(),
				ThemeConfig.ThemeColors.emptyBackground));
		findView(R.id.wgheadline).setBackgroundColor(
				ThemeUtil.getColor(getActivity(), ThemeConfig.ThemeColors.listBackground));
		findView(R.id.wgheadinnerlin).setBackgroundColor(
				ThemeUtil.getColor(getActivity(), ThemeConfig.ThemeColors.headerBackground));

		findView(R.id.mv).setBackgroundColor(
				ThemeUtil.getColor(getActivity(), ThemeConfig.ThemeColors.dividerColor));
		findView(R.id.topm).setBackgroundColor(
				ThemeUtil.getColor(getActivity(), ThemeConfig.ThemeColors.dividerColor));
		findView(R.id.topfgv).setBackgroundColor(
				ThemeUtil.getColor(getActivity(), ThemeConfig.ThemeColors.dividerColor));
		((TextView) findView(R.id.wytwtxt)).setTextColor(ThemeUtil.getColor(getActivity(),
				ThemeConfig.ThemeColors.textColor));
		((TextView) findView(R.id.wdwdtxt)).setTextColor(ThemeUtil.getColor(getActivity(),
				ThemeConfig.ThemeColors.textColor));

		headerView.setBackgroundColor(ThemeUtil.getColor(getActivity(), ThemeConfig.ThemeColors.headerBackground));

		listView.setBackgroundColor(ThemeUtil.getColor(getActivity(), ThemeConfig.ThemeColors.listBackground));
		
		// topfgv was coloured with dividerColor above; this later call wins, so it ends with
		// listBackground.
		findView(R.id.topfgv).setBackgroundColor(ThemeUtil.getColor(getActivity(), ThemeConfig.ThemeColors.listBackground));

		((TextView) headerView.findViewById(R.id.wglistheattxt))
				.setTextColor(ThemeUtil.getColor(getActivity(), ThemeConfig.ThemeColors.textColor));
	}

	@Override
	public final void onShown() {
		super.onShown();

		// Removing before posting keeps a single polling chain when onShown runs several times.
		// The first poll runs at once rather than after the delay.
		handler.removeCallbacks(refreshTask);
		handler.post(refreshTask);
		// 刷新单条问题
		if (adapter != null && !TextUtils.isEmpty(adapter.questionId)
				&& adapter.refreshPosition != -1) {
			final int position = adapter.refreshPosition;
			String questionId = adapter.questionId;
			// 用户位置信息
			String location = "";

			boolean close = adapter.closed;
			RequestParams params = YMPackage.createHeader(YMUser.instance);
			params.put("location", location);
			params.put("questionId", questionId);
			// The closed flag is sent as the text "true" or "false".
			params.put("close", String.valueOf(close));
			YMUser.appendDoubleInfo("http://mt.stockapp.example/bbs/wengu/question");

			ResponseHandler handle = new ResponseHandler(getActivity()) {

				@Override
				public void onSuccess(Object result, boolean fromcache) {
					AskStockLoneData data = (AskStockLoneData) result;
					if (data != null) {
						if (data.data != null) {
							// The stored position is used only if dataMaps still has that index.
							if (adapter.dataMaps != null
									&& adapter.dataMaps.size() > position) {
								AskStockList stockList = data.data.question;
								if (stockList != null) {
									HashMap<String, String> map = adapter.dataMaps
											.get(position);
									// The rated status is copied into the adapter's question
									// object at the same position. askTime is then emptied before
									// fillItem rewrites that row's map.
									adapter.questions.get(position).status.rated = stockList.status.rated;
									stockList.askTime = "";
									adapter.fillItem(stockList, map);
									adapter.notifyDataSetChanged();
								}
							}
						}
						// Runs for any non-null reply, even when no row was updated because data
						// was missing or the position was out of range.
						adapter.clearRefreshState();
					}
				}

				@Override
				public void onFinish(Bundle params) {
					super.onFinish(params);
				}

			};
			handle.setResultType(AskStockLoneData.class);
			HttpRequester.instance.request("http://mt.stockapp.example/bbs/wengu/question", params, handle);
		}
	}

	@Override
	public final void onHidden() {
		super.onHidden();
		// Stops further polls. A quota reply that arrives after this does not re-post, because
		// onSuccess checks isResumed and isHidden.
		handler.removeCallbacks(refreshTask);
		if (adapter != null) {
			if (adapter.timer != null)
				adapter.timer.cancel();
			stopcountservice();
		}
	}

	/**
	 * Joins clickedIds with commas, e.g. ids 7, 9 and 12 give "7,9,12", and sends them in one
	 * request. Nothing is sent when the list is empty.
	 */
	private void stopcountservice() {
		int size = adapter.clickedIds.size();
		if (size > 0) {
			String value = "";
			for (int i = 0; i < size; i++) {
				if (i < size - 1) {
					value += adapter.clickedIds.get(i) + ",";
				} else {
					value += adapter.clickedIds.get(i);
				}
			}
			RequestParams params = YMPackage.createHeader(YMUser.instance);
			params.put("ids", value);
			YMUser.appendDoubleInfo("http://mt.stockapp.example/bbs/wengu/click");

			ResponseHandler handle = new ResponseHandler(getActivity()) {

				@Override
				public void onFinish(Bundle params) {
					super.onFinish(params);
				}

				@Override
				public void onSuccess(Object result, boolean fromcache) {
					WgServiceCount stock = (WgServiceCount) result;
					int status = stock.status;
				}
			};
			handle.setResultType(WgServiceCount.class);
			HttpRequester.instance.request("http://mt.stockapp.example/bbs/wengu/click", params, handle);
			// The list is cleared as soon as the request is handed off, without waiting for a
			// reply, so each id is sent once whatever the outcome.
			adapter.clickedIds.clear();
		}

	}

	/**
	 * The positive button opens phone binding; the negative button has no listener and only closes
	 * the dialog.
	 */
	public final void showBindPhoneDialog() {
		new AlertDialogBuilder(getActivity()).setTitle("提示")
				.setMessage("亲！请先去绑定手机号吧！")
				.setNegativeButton("取消", null)
				.setPositiveButton("去绑定", new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(),
								CustomBindPhoneAty.class);
						getActivity().startActivity(intent);
					}
				}).show();
	}

	@Override
	public final void loadData() {
		// The first load uses whatever lastId holds, which is null until a reply or a refresh sets
		// it.
		loadSquareList();
	}

	final void loadSquareList() {
		// Same comma join as the click ids; an empty local list sends an empty secuCodes.
		int size = optionalStockInfo.zxgAry.size();
		String secucodes = "";
		for (int i = 0; i < size; i++) {
			if (i < size - 1) {
				secucodes += optionalStockInfo.zxgAry.get(i) + ",";
			} else {
				secucodes += optionalStockInfo.zxgAry.get(i);
			}
		}

		RequestParams params = YMPackage.createHeader(YMUser.instance);
		YMUser.appendDoubleInfo("http://mt.stockapp.example/bbs/wengu/index");
		// lastId is null before the first reply unless a refresh has set it to the empty string.
		params.put("lastid", lastId);
		params.put("secuCodes", secucodes);
		ResponseHandler handle = new ResponseHandler(getActivity()) {

			@Override
			public void onFinish(Bundle params) {
				super.onFinish(params);

				// The refresh or load-more state is reset on every finish, so a failed page does
				// not leave the list stuck loading.
				listView.resetRefresh();
			}

			@Override
			public void onSuccess(Object result, boolean fromcache) {
				AskStockSquareData rostock = (AskStockSquareData) result;

				// hasNextPage from each reply decides the list's loading state for the next
				// load-more.
				listView.setLoading(rostock.hasNextPage);
				if (rostock.data != null)
					adapter.addData(rostock.data.list, lastId);

				// The cursor advances even when data is null, so the next load-more asks after the
				// returned lastid.
				lastId = rostock.lastid;
			}
		};
		handle.setResultType(AskStockSquareData.class);

		HttpRequester.instance.request("http://mt.stockapp.example/bbs/wengu/index", params, handle);
	}
}
