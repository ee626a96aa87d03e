/*
 * Shows the current simulated-trading account's executed trades and its orders in one list, with a
 * two-button switch in the title bar choosing between them. initBlock builds the title bar, the
 * empty page, the hint text, both table headers and the adapter; it must run before switchTab,
 * loadData or any response handler, since they use those views and the adapter. onFragVisible and
 * each tab switch call loadData, which posts a request whose response is turned into BusinessRow
 * or EntrustRow arrays held in fields. QueryAdapter reads whichever array matches its mode. Each
 * table has one ScrollObserver, shared by its header scroll view and by every row scroll view.
 */
package cn.galvizo.mncg.frag;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.galvizo.HttpClient2;
import cn.galvizo.LevelIcons;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.data.json.MncgBusinessList;
import cn.galvizo.data.json.MncgBusinessListItem;
import cn.galvizo.data.json.MncgEntrustList;
import cn.galvizo.data.json.MncgEntrustListItem;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.mncg.aty.MncgMyDetailAty;
import cn.galvizo.mncg.views.ScrollObserver;
import cn.galvizo.mncg.views.TableHorizontalScrollView;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

/**
 * 模拟炒股-我的查询-主界面
 */
public class MncgMyQueryFrag extends BaseFrag {
	/**
	 * Hosts the tab switch as its custom title view, and shows its progress bar while a request is
	 * running.
	 */
	CTitleBar titleBar;
	/**
	 * Chooses which header is attached and which request loadData sends; response handlers also
	 * copy it into the adapter's mode.
	 */
	int currentTab = 0;/* 0 - 成交记录 1 - 委托记录 */

	/**
	 * switchTab keeps exactly one of the two headers attached here.
	 */
	private FrameLayout tableContainer = null;

	private LinearLayout emptyView = null;
	/**
	 * Shown instead of the empty page when a response carries status -2.
	 */
	private TextView clearHintView = null;

	/**
	 * Both headers are inflated once in initBlock and then detached and re-attached by switchTab,
	 * not inflated again.
	 */
	private View businessHeader = null;
	private View entrustHeader = null;

	@Override
	public void initBlock() {
		this.setContentView(R.layout.frag_mncg_my_query);

		titleBar = (CTitleBar) this.findViewById(R.id.tb_my_query);

		// The title layout is inflated without a parent; only its ll_nav_bg child is handed to the
		// title bar below.
		View centerView = getLayoutInflater().inflate(R.layout.mncg_frag_title_center, null);
		if (centerView != null) {
			LinearLayout ll_nav_bg = (LinearLayout) centerView.findViewById(R.id.ll_nav_bg);
			RadioGroup navGroup = (RadioGroup) centerView.findViewById(R.id.rg_title);
			((RadioButton) centerView.findViewById(R.id.rb_left)).setText("成交记录");
			((RadioButton) centerView.findViewById(R.id.rb_right)).setText("委托记录");

			// Each branch clears the rows of the tab being left and refreshes before loading. The
			// adapter stays in the old mode until the new response arrives, so the list shows zero
			// rows while loading rather than stale rows from the other tab.
			navGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					switch (checkedId) {
					case R.id.rb_left: {
						// Resets the observer of the table being left, so its column offset starts
						// over the next time it is shown.
						entrustObservable.reset();
						switchTab(0);
						entrustRows = null;
						adapter.notifyDataSetChanged();
						loadData(0);
					}
						break;
					case R.id.rb_right: {
						businessObservable.reset();
						switchTab(1);
						businessRows = null;
						adapter.notifyDataSetChanged();
						loadData(1);
					}
						break;
					}
				}
			});

			titleBar.setCustomTitleView(ll_nav_bg);
		}
		// Slots 0 and 3 set here are the same ids handled by the click listener below.
		titleBar.setIcon(0, ThemeUtils.resolveAttr(ThemeRes.Title.backIcon));
		titleBar.setIcon(3, ThemeUtils.resolveAttr(ThemeRes.Mncg.searchIcon));
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
			@Override
			public void onTitleButtonClicked(int id) {
				switch (id) {
				case 0:
					MncgMyQueryFrag.this.getActivity().onBackPressed();
					break;
				case 3:
					((MncgMyDetailAty) getActivity()).startGoodSeach();
					break;
				}
			}
		});

		clearHintView = (TextView) findViewById(R.id.tv_my_query_clear_hint);
		clearHintView.setTextColor(ThemeUtils.resolveColor(getActivity(), ThemeRes.Mncg.hintTextColor));

		// 数据为空显示请先买卖
		emptyView = (LinearLayout) findViewById(R.id.ll_mncg_empty_page);
		// The empty page stays hidden until a response decides whether there is data.
		setEmptyVisible(false);
		((ImageView) findViewById(R.id.iv_mncg_empty)).setImageResource(ThemeUtils.resolveAttr(ThemeRes.MncgImage.emptyImage));
		((TextView) findViewById(R.id.tv_mncg_empty)).setText("请先买卖");
		((TextView) findViewById(R.id.tv_mncg_empty)).setTextColor(ThemeUtils.resolveColor(getActivity(),
				ThemeRes.Mncg.hintTextColor));

		tableContainer = (FrameLayout) findViewById(R.id.fl_my_query_table_header);

		businessHeader = LayoutInflater.from(getActivity()).inflate(R.layout.mncg_business_list_header, null);
		if (businessHeader != null) {
			View ll_business_header = businessHeader.findViewById(R.id.ll_business_header);
			ll_business_header.setBackgroundColor(ThemeUtils.resolveColor(getActivity(), ThemeRes.Mncg.headerBackgroundColor));
			// Kept in fields so that newly inflated rows can copy the header's current horizontal
			// offset in getView.
			businessScroll = (TableHorizontalScrollView) ll_business_header.findViewById(R.id.sv_business_header);
			businessScroll.setObservable(businessObservable);
			businessHeader.findViewById(R.id.v_business_header_divider).setBackgroundColor(
					ThemeUtils.resolveColor(getActivity(), ThemeRes.Mncg.dividerColor));
		}

		entrustHeader = LayoutInflater.from(getActivity()).inflate(R.layout.mncg_entrust_list_header, null);
		if (entrustHeader != null) {
			View ll_entrust_header = entrustHeader.findViewById(R.id.ll_entrust_header);
			ll_entrust_header.setBackgroundColor(ThemeUtils.resolveColor(getActivity(), ThemeRes.Mncg.headerBackgroundColor));
			entrustScroll = (TableHorizontalScrollView) ll_entrust_header.findViewById(R.id.sv_entrust_header);
			entrustScroll.setObservable(entrustObservable);
			entrustHeader.findViewById(R.id.v_entrust_header_divider).setBackgroundColor(
					ThemeUtils.resolveColor(getActivity(), ThemeRes.Mncg.dividerColor));
		}
		ListView rowList = (ListView) findViewById(R.id.lv_my_query);
		// Each row draws its own border view, so the list's divider and cache color hint are
		// turned off.
		rowList.setCacheColorHint(0);
		rowList.setDividerHeight(0);

		// Built with the current tab as its mode; row arrays are still null, so it reports zero
		// rows.
		adapter = new QueryAdapter(getActivity(), currentTab);
		rowList.setAdapter(adapter);

		// Only attaches the header; the first data load happens in onFragVisible.
		switchTab(currentTab);
		findViewById(R.id.v_my_query_segment_divider).setBackgroundColor(
				ThemeUtils.resolveColor(getActivity(), ThemeRes.Mncg.dividerColor));
	}

	/**
	 * 根据tab类型，切换列表表头
	 * 
	 * @param tab
	 */
	private void switchTab(int tab) {
		// The empty page is hidden on every switch; the following response decides whether it
		// shows again.
		setEmptyVisible(false);
		currentTab = tab;
		switch (tab) {
		case 0:
			// The other header is removed first. The wanted header is added only when it has no
			// parent, so repeated calls never try to attach a view that is already attached, which
			// ViewGroup.addView rejects with an exception.
			if (entrustHeader.getParent() != null) {
				((ViewGroup) entrustHeader.getParent()).removeView(entrustHeader);
			}
			if (businessHeader.getParent() == null) {
				tableContainer.addView(businessHeader, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			break;
		case 1:
			if (businessHeader.getParent() != null) {
				((ViewGroup) businessHeader.getParent()).removeView(businessHeader);
			}
			if (entrustHeader.getParent() == null) {
				tableContainer.addView(entrustHeader, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			break;
		}
	}

	/**
	 * Tab 0 loads executed trades and tab 1 loads orders; any other value sends nothing.
	 */
	private void loadData(int tag) {
		switch (tag) {
		case 0:
			// 成交
			loadBusinessData();
			break;
		case 1:
			// 委托
			loadEntrustData();
			break;
		}
	}

	/**
	 * A null array means no rows. The adapter reads these fields directly at call time, so
	 * replacing or nulling them has to be followed by notifyDataSetChanged.
	 */
	BusinessRow[] businessRows;
	EntrustRow[] entrustRows;
	TableHorizontalScrollView businessScroll;
	TableHorizontalScrollView entrustScroll;

	/**
	 * One observer per table, shared by that table's header scroll view and every row scroll view
	 * of the same table.
	 */
	ScrollObserver entrustObservable = new ScrollObserver();
	ScrollObserver businessObservable = new ScrollObserver();

	/**
	 * Changes visibility only when it differs from the current state, and does nothing before
	 * initBlock has assigned the view.
	 */
	private void setEmptyVisible(boolean visible) {
		if (emptyView != null) {
			if (visible && emptyView.getVisibility() != View.VISIBLE) {
				emptyView.setVisibility(View.VISIBLE);
			}
			if (!visible && emptyView.getVisibility() != View.GONE) {
				emptyView.setVisibility(View.GONE);
			}
		}
	}

	private void setClearHintVisible(boolean visible) {
		if (clearHintView != null) {
			if (visible && clearHintView.getVisibility() != View.VISIBLE) {
				clearHintView.setVisibility(View.VISIBLE);
			}
			if (!visible && clearHintView.getVisibility() != View.GONE) {
				clearHintView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Requests only page 1 with a page size of 100, so at most the rows of that first page are
	 * shown.
	 */
	private void loadBusinessData() {
		setClearHintVisible(false);

		RequestParams params = YMPackage.createHeader(YMUser.instance);
		String userid = YMUser.instance.currentMncgAccount.counterUserId;
		// A missing counter user id is sent as an empty string, not left out.
		params.addParam("userid", userid == null ? "" : userid);
		params.addParam("zoneid", YMUser.instance.currentMncgAccount.zoneId);
		params.addParam("Page", "1");
		params.addParam("Pagesize", "100");

		// The progress bar is visible from onStart until onFinish, whichever of the success or
		// error handlers runs in between.
		HttpClient2.instance.request("https://trade.example/api/mobile/trade/GetBusiness", params, new RequestCallback2() {
			@Override
			public void onStart(Bundle data) {
				super.onStart(data);
				titleBar.getProgressBar().setVisibility(View.VISIBLE);
			}

			@Override
			public void onFinish(Bundle data) {
				super.onFinish(data);
				titleBar.getProgressBar().setVisibility(View.GONE);
			}

			@Override
			public void onErrorExt(Bundle data) {
				// On error the current rows are kept; the empty page shows only when the adapter
				// has nothing to display.
				setEmptyVisible(adapter.getCount() == 0);
			}

			@Override
			public void onSuccessExt(Bundle data, String body) {
				MncgBusinessList list = new MncgBusinessList(body);

				int count = list.getCount();
				int status = list.getStatus();
				// Status -2 is checked before the count: rows are cleared and the hint replaces
				// the empty page. Otherwise a count of 0 shows the empty page. A negative count
				// under any other status leaves the rows and both views untouched.
				if (status == -2) {
					businessRows = null;
					setEmptyVisible(false);
					setClearHintVisible(true);
				} else if (count == 0) {
					businessRows = null;
					setEmptyVisible(true);
					setClearHintVisible(false);
				} else if (count > 0) {
					// Each row is built from the item at the same index, with every column turned
					// into display text up front.
					businessRows = new BusinessRow[count];
					for (int i = 0; i < count; i++) {
						MncgBusinessListItem item = list.getItemAt(i);

						BusinessRow row = new BusinessRow();
						row.stockName = item.getName();
						row.stockCode = item.getCode();
						// The quantity is shown exactly as the item's number turns into a string.
						row.quantityText = "" + item.getNumber();
						// Prices, fees and profit are shown with two decimals, for example 3.456
						// becomes "3.46".
						row.priceText = String.format("%.2f", item.getPrice());
						row.flag = item.getFlag(); // 买 卖 委托类型
						// Stored both raw, to decide in getView whether profit is shown, and
						// translated for the status column.
						row.statusText = translateFlag(item.getFlag()); // 状态 (买 卖
																		// 撤单)
						row.feeText = String.format("%.2f", item.getFee()); // 费用
						row.dateTimeText = LevelIcons.formatDate(item.getDate(), "yyyy/MM/dd") + " "
								+ LevelIcons.formatTime(item.getTime()); // 成交日期加时间
						// The numeric value is kept as well so getView can pick the color by its
						// sign.
						row.profitLoss = item.getPl(); // 实际盈亏
						row.profitLossText = String.format("%.2f", row.profitLoss);
						businessRows[i] = row;
					}
					setEmptyVisible(false);
					setClearHintVisible(false);
				}
				// Uses currentTab at the time the response arrives, so the adapter switches to the
				// tab now selected.
				adapter.setMode(currentTab);
				adapter.notifyDataSetChanged();
				// Re-hides both the empty page and the hint whenever the adapter ends up with rows
				// to show.
				if (adapter.getCount() > 0) {
					setEmptyVisible(false);
					setClearHintVisible(false);
				}
			}
		});
	}

	/**
	 * Unlike the trade request, this one sends no paging parameters.
	 */
	private void loadEntrustData() {
		setClearHintVisible(false);

		RequestParams params = YMPackage.createHeader(YMUser.instance);
		String userid = YMUser.instance.currentMncgAccount.counterUserId;
		params.addParam("userid", userid == null ? "" : userid);
		params.addParam("zoneid", YMUser.instance.currentMncgAccount.zoneId);

		HttpClient2.instance.request("https://trade.example/api/mobile/trade/GetEntrust", params, new RequestCallback2() {
			@Override
			public void onStart(Bundle data) {
				super.onStart(data);
				titleBar.getProgressBar().setVisibility(View.VISIBLE);
			}

			@Override
			public void onFinish(Bundle data) {
				super.onFinish(data);
				titleBar.getProgressBar().setVisibility(View.GONE);
			}

			@Override
			public void onErrorExt(Bundle data) {
				setEmptyVisible(adapter.getCount() == 0);
			}

			@Override
			public void onSuccessExt(Bundle data, String body) {
				MncgEntrustList list = new MncgEntrustList(body);

				// Status is checked first here, and the count is read only when it is not -2. The
				// outcomes match the trade handler: the hint for -2, the empty page for 0 rows,
				// and rows for a positive count.
				int status = list.getStatus();
				if (status == -2) {
					entrustRows = null;
					setEmptyVisible(false);
					setClearHintVisible(true);
				} else {
					int count = list.getCount();
					if (count == 0) {
						entrustRows = null;
						setEmptyVisible(true);
						setClearHintVisible(false);
					} else if (count > 0) {
						entrustRows = new EntrustRow[count];
						for (int i = 0; i < count; i++) {
							MncgEntrustListItem item = list.getItemAt(i);

							EntrustRow row = new EntrustRow();
							row.stockName = item.getName();
							row.stockCode = item.getCode();
							row.priceText = String.format("%.2f", item.getPrice());
							row.quantityText = "" + item.getNumber();

							// The trade type column uses the same letter translation as the trade
							// list's status column.
							row.tradeStatusText = translateFlag(item.getTradeStatus());// 交易类型

							// For trade type "C" the order status is set to empty, so getView
							// hides that column. Other types map N, T and C to their labels; any
							// other code leaves the text null, which TextUtils.isEmpty also treats
							// as empty.
							if (!"C".equals(item.getTradeStatus())) {
								String s = item.getEntrustStatus();
								// 委托状态
								if (s.equals("N")) {
									row.entrustStatusText = "未成交";
								} else if (s.equals("T")) {
									row.entrustStatusText = "已成交";
								} else if (s.equals("C")) {
									row.entrustStatusText = "已撤单";
								}
							} else {
								row.entrustStatusText = "";
							}

							row.timeText = LevelIcons.formatDate(item.getDate(), "yyyy/MM/dd") + " "
									+ LevelIcons.formatTime(item.getTime());
							entrustRows[i] = row;
						}
						setEmptyVisible(false);
						setClearHintVisible(false);
					}
				}
				adapter.setMode(currentTab);
				adapter.notifyDataSetChanged();
				if (adapter.getCount() > 0) {
					setEmptyVisible(false);
					setClearHintVisible(false);
				}
			}
		});
	}

	/**
	 * "B" gives 买入, "S" gives 卖出, and "W" or "C" give 撤单; any other letter gives null, which a
	 * TextView shows as blank text.
	 */
	private static String translateFlag(String flag) {
		return flag.equals("B") ? "买入" : flag.equals("S") ? "卖出" : flag.equals("W") || flag.equals("C") ? "撤单" : null;
	}

	/**
	 * Reloads the current tab every time the fragment becomes visible, after hiding the empty
	 * page, then passes the current network state on.
	 */
	@Override
	public void onFragVisible() {
		super.onFragVisible();
		setEmptyVisible(false);
		loadData(currentTab);
		onNetConnectionChanged(isNetworkOk());
	}

	/**
	 * Holds one order ready for display: every column is already formatted text.
	 */
	static final class EntrustRow {
		public String stockName;
		public String stockCode;
		public String priceText;
		public String quantityText;
		public String tradeStatusText;
		public String entrustStatusText;
		public String timeText;
	}

	/**
	 * Holds one trade ready for display, plus the raw flag and profit value that getView needs to
	 * choose the profit column's text and color.
	 */
	static final class BusinessRow {
		public String stockName;
		public String stockCode;
		public String quantityText;
		public String statusText;
		public String priceText;
		public String feeText;
		public String dateTimeText;
		public String profitLossText;
		public String flag;// B,S买入 卖出

		public float profitLoss;

	}

	/**
	 * Caches the text views of one inflated trade row, so a recycled view is refilled without
	 * searching its layout again.
	 */
	private static final class BusinessViewHolder {
		TextView stockNameView;// 名称
		TextView stockCodeView;// 代码
		TextView priceView;// 价格
		TextView quantityView;// 成交数
		TextView stateView;// 成交状态
		TextView feeView;// 费用
		TextView timeView;// 时间
		TextView profitLossView;
	}

	/**
	 * Caches the text views of one inflated order row; the order status view is hidden for rows
	 * without that status.
	 */
	private static final class EntrustViewHolder {
		TextView stockNameView;// 名称
		TextView stockCodeView;// 代码
		TextView priceView;// 报价
		TextView timeView;// 委托时间
		TextView tradeStateView;// 交易类型
		TextView entrustStateView;// 委托状态

		TextView quantityView;// 委托数
	}

	/**
	 * Created in initBlock; the tab listener and the response handlers call it, so they rely on
	 * initBlock having run.
	 */
	QueryAdapter adapter = null;

	/**
	 * Serves the list from whichever row array matches its mode: 0 for trades and 1 for orders.
	 */
	final class QueryAdapter extends BaseAdapter {
		private Context context;
		private int mode;

		QueryAdapter(Context context, int mode) {
			this.context = context;
			this.mode = mode;
		}

		/**
		 * Refreshes only when the mode actually changes; the response handlers refresh again right
		 * after, whether or not it changed.
		 */
		void setMode(int mode) {
			if (this.mode != mode) {
				this.mode = mode;
				this.notifyDataSetChanged();
			}
		}

		@Override
		public int getCount() {
			switch (mode) {
			case 0:
				return businessRows != null ? businessRows.length : 0;
			case 1:
				return entrustRows != null ? entrustRows.length : 0;
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			switch (mode) {
			case 0:
				if (businessRows != null && businessRows.length > position) {
					return businessRows[position];
				} else {
					return null;
				}
			case 1:
				return entrustRows[position];
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			return mode;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Mode 0 builds or refills a trade row and mode 1 an order row; each new view is
			// inflated, themed and tagged with its holder once, after which recycled views only
			// get new text.
			switch (getItemViewType(position)) {
			case 0: {
				BusinessViewHolder businessViewHolder;
				if (convertView == null) {
					businessViewHolder = new BusinessViewHolder();
					convertView = LayoutInflater.from(context).inflate(R.layout.mncg_business_list_item, null);
					if (convertView != null) {
						View ll_business_list_item = convertView.findViewById(R.id.ll_business_list_item);
						final TableHorizontalScrollView view = (TableHorizontalScrollView) ll_business_list_item
								.findViewById(R.id.sv_business_list_item);
						// A new row scroll view starts at offset 0. If the header has been
						// scrolled, the offset is applied in a posted runnable, so it runs after
						// the row has been laid out and lines its columns up under the header.
						if (businessScroll.getScrollX() != view.getScrollX()) {
							view.post(new Runnable() {
								public void run() {
									view.scrollTo(businessScroll.getScrollX(), 0);// 改变滚动条的位置
								}
							});
						}
						// Registers the row with the table's shared observer, the same one the
						// header uses.
						view.setObservable(businessObservable);
						ll_business_list_item.setBackgroundColor(ThemeUtils.resolveColor(context, ThemeRes.Mncg.itemBackgroundColor));
						businessViewHolder.stockNameView = (TextView) ll_business_list_item
								.findViewById(R.id.tv_business_list_item_stock_name);
						businessViewHolder.stockNameView
								.setTextColor(ThemeUtils.resolveColor(context, ThemeRes.Mncg.itemTextColor));
						businessViewHolder.stockCodeView = (TextView) ll_business_list_item
								.findViewById(R.id.mncg_business_list_item_stock_code);
						businessViewHolder.stockCodeView.setTextColor(ThemeUtils.resolveColor(context, ThemeRes.Mncg.codeTextColor));
						// Price, fee, profit, time and quantity sit inside the horizontally
						// scrolling part; name, code and state are looked up on the fixed part of
						// the row.
						businessViewHolder.priceView = (TextView) view.findViewById(R.id.tv_business_list_item_price);
						businessViewHolder.priceView.setTextColor(ThemeUtils.resolveColor(context, ThemeRes.Mncg.itemTextColor));
						businessViewHolder.feeView = (TextView) view.findViewById(R.id.tv_business_list_item_fee);
						businessViewHolder.feeView.setTextColor(ThemeUtils.resolveColor(context, ThemeRes.Mncg.itemTextColor));
						businessViewHolder.profitLossView = (TextView) view.findViewById(R.id.tv_business_list_item_yl);
						businessViewHolder.timeView = (TextView) view.findViewById(R.id.tv_business_list_item_time);
						businessViewHolder.timeView.setTextColor(ThemeUtils.resolveColor(context, ThemeRes.Mncg.itemTextColor));
						businessViewHolder.quantityView = (TextView) view
								.findViewById(R.id.tv_business_list_item_number);
						businessViewHolder.quantityView.setTextColor(ThemeUtils.resolveColor(context, ThemeRes.Mncg.itemTextColor));
						businessViewHolder.stateView = (TextView) ll_business_list_item
								.findViewById(R.id.tv_business_list_item_state);
						businessViewHolder.stateView.setTextColor(ThemeUtils.resolveColor(context, ThemeRes.Mncg.stateTextColor));
						convertView.findViewById(R.id.v_business_list_item_border).setBackgroundColor(
								ThemeUtils.resolveColor(context, ThemeRes.Mncg.dividerColor));
						convertView.setTag(businessViewHolder);
					}
				} else {
					businessViewHolder = (BusinessViewHolder) convertView.getTag();
				}
				// A null row leaves the view holding whatever text it had before.
				BusinessRow row = (BusinessRow) getItem(position);
				if (row != null) {
					businessViewHolder.stockNameView.setText(row.stockName);
					businessViewHolder.stockCodeView.setText(row.stockCode);
					businessViewHolder.priceView.setText(row.priceText);
					businessViewHolder.quantityView.setText(row.quantityText);
					businessViewHolder.stateView.setText(row.statusText);
					businessViewHolder.feeView.setText(row.feeText);
					businessViewHolder.timeView.setText(row.dateTimeText);
					// 盈亏
					if (row.flag.equals("S")) {// 只有卖出才显示盈亏
						businessViewHolder.profitLossView.setText(row.profitLossText);
						// Zero uses the normal item color, positive the rise color and negative
						// the fall color; for example -12.5 shows "-12.50" in the fall color.
						if (row.profitLoss==0) {
							businessViewHolder.profitLossView.setTextColor(ThemeUtils.resolveColor(context, ThemeRes.Mncg.itemTextColor));
						}
						else if (row.profitLoss > 0) {
							businessViewHolder.profitLossView.setTextColor(ThemeUtils.resolveColor(context,
									ThemeRes.Quote.riseColor));
							
						} else {
							businessViewHolder.profitLossView.setTextColor(ThemeUtils.resolveColor(context,
									ThemeRes.Quote.fallColor));
						}
					} else {
						businessViewHolder.profitLossView.setText("--");
						businessViewHolder.profitLossView.setTextColor(ThemeUtils.resolveColor(context, ThemeRes.Mncg.itemTextColor));
					}
				}
			}
				break;
			case 1: {
				EntrustViewHolder entrustViewHolder;
				if (convertView == null) {
					entrustViewHolder = new EntrustViewHolder();
					convertView = LayoutInflater.from(context).inflate(R.layout.mncg_entrust_list_item, null);
					if (convertView != null) {
						convertView.findViewById(R.id.ll_entrust_list_item).setBackgroundColor(
								ThemeUtils.resolveColor(context, ThemeRes.Mncg.itemBackgroundColor));
						TableHorizontalScrollView view = (TableHorizontalScrollView) convertView
								.findViewById(R.id.sv_entrust_list_item);
						final TableHorizontalScrollView view1 = view;
						// The same deferred alignment as the trade rows, using the order header's
						// offset.
						if (entrustScroll.getScrollX() != view.getScrollX()) {
							view.post(new Runnable() {
								public void run() {
									view1.scrollTo(entrustScroll.getScrollX(), 0);// 改变滚动条的位置
								}
							});
						}
						view.setObservable(entrustObservable);
						entrustViewHolder.stockNameView = (TextView) convertView
								.findViewById(R.id.tv_entrust_list_item_stock_name);
						entrustViewHolder.stockNameView
								.setTextColor(ThemeUtils.resolveColor(context, ThemeRes.Mncg.itemTextColor));
						entrustViewHolder.stockCodeView = (TextView) convertView
								.findViewById(R.id.tv_entrust_list_item_stock_code);
						entrustViewHolder.stockCodeView
								.setTextColor(ThemeUtils.resolveColor(context, ThemeRes.Mncg.codeTextColor));
						entrustViewHolder.priceView = (TextView) view
								.findViewById(R.id.tv_entrust_list_item_price);
						entrustViewHolder.priceView.setTextColor(ThemeUtils.resolveColor(context, ThemeRes.Mncg.itemTextColor));
						entrustViewHolder.quantityView = (TextView) view
								.findViewById(R.id.tv_entrust_list_item_number);
						entrustViewHolder.quantityView.setTextColor(ThemeUtils.resolveColor(context, ThemeRes.Mncg.itemTextColor));
						entrustViewHolder.tradeStateView = (TextView) convertView
								.findViewById(R.id.tv_entrust_list_item_trade_state);
						entrustViewHolder.tradeStateView.setTextColor(ThemeUtils.resolveColor(context, ThemeRes.Mncg.stateTextColor));
						entrustViewHolder.entrustStateView = (TextView) convertView
								.findViewById(R.id.tv_entrust_list_item_enstrust_state);
						entrustViewHolder.entrustStateView.setTextColor(ThemeUtils.resolveColor(context, ThemeRes.Mncg.stateTextColor));
						entrustViewHolder.timeView = (TextView) view.findViewById(R.id.tv_entrust_list_item_time);
						entrustViewHolder.timeView.setTextColor(ThemeUtils.resolveColor(context, ThemeRes.Mncg.itemTextColor));
						convertView.findViewById(R.id.v_entrust_list_item_border).setBackgroundColor(
								ThemeUtils.resolveColor(context, ThemeRes.Mncg.dividerColor));
						convertView.setTag(entrustViewHolder);
					}
				} else {
					entrustViewHolder = (EntrustViewHolder) convertView.getTag();
				}

				EntrustRow row = (EntrustRow) getItem(position);
				if (row != null) {
					entrustViewHolder.stockNameView.setText(row.stockName);
					entrustViewHolder.stockCodeView.setText(row.stockCode);
					entrustViewHolder.priceView.setText(row.priceText);
					entrustViewHolder.quantityView.setText(row.quantityText);
					// With an empty or null order status, only the trade type is shown and the
					// status view is hidden; otherwise both are shown. The visibility is set on
					// every bind because recycled views keep the last state.
					if (TextUtils.isEmpty(row.entrustStatusText)) {
						entrustViewHolder.tradeStateView.setText(row.tradeStatusText);
						entrustViewHolder.entrustStateView.setVisibility(View.GONE);
					} else {
						entrustViewHolder.entrustStateView.setVisibility(View.VISIBLE);
						entrustViewHolder.tradeStateView.setText(row.tradeStatusText);
						entrustViewHolder.entrustStateView.setText(row.entrustStatusText);
					}
					entrustViewHolder.timeView.setText(row.timeText);
				}
			}
				break;
			}
			// The same view is returned whether it was inflated here or recycled.
			return convertView;
		}
	}

}
