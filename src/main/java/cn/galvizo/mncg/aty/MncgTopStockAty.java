/*
 * Shows up to 20 popular stocks with price, change and big-order net inflow, and lets the user
 * sort them by tapping the column headers. Each time the screen resumes, it posts a request for
 * the top-stock list, turns the returned codes into numeric ids and stores them in stocks.
 * loadQuotes then sends those ids with sortField and sortAscending in a grid request. On success,
 * fillGoods copies the returned quotes, in the response's id order, into the same items that
 * sortedStocks holds, and the adapter renders sortedStocks. Header taps change the sort field or
 * direction, relabel the headers and request again, and pausing cancels the pending quote request.
 */
package cn.galvizo.mncg.aty;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.AppContext;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.UserOptionalStockInfo;
import cn.galvizo.data.json.MncgTopStockData;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMGridPackage;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.quote.QuoteKeys;
import cn.galvizo.quote.QuoteRequester;
import cn.galvizo.utils.PriceColorUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 今日热门股
 */
public class MncgTopStockAty extends BaseAty {
	/**
	 * One list row: code, id and name come from the top-stock response, and fillGoods later
	 * overwrites them along with the display strings and the price color.
	 */
	private static final class StockItem {
		String name;
		String netInflowText;

		private StockItem() {
		}

		/** 证券代码 */
		String code;
		/** 证券ID */
		int id;
		String priceText;
		String changeText;
		/**
		 * Price color from PriceColorUtils; the row applies it to both the price and the change
		 * text.
		 */
		int color;
	}

	/**
	 * 股票列表适配器
	 */
	private final class StockAdapter extends BaseAdapter {
		private Context context;

		public final Object getItem(int position) {
			return getStock(position);
		}

		public StockAdapter(Context context) {
			this.context = context;
		}

		public final int getCount() {
			// Stays 0 until the first quote response has been filled, so the list is blank while
			// only the top-stock list has arrived.
			return sortedStocks != null ? sortedStocks.length : 0;
		}

		private StockItem getStock(int position) {
			return sortedStocks[position];
		}

		public final long getItemId(int position) {
			return position;
		}

		public final View getView(final int position, View view,
				ViewGroup parent) {
			ViewHolder holder;
			// A row is inflated and themed only when no recycled view is passed in; the holder is
			// kept in the view's tag so later calls only rebind data.
			if (view == null) {
				holder = new ViewHolder();
				view = (LayoutInflater.from(context).inflate(
						R.layout.mncg_top_stock_list_item, null));
				if (view != null) {
					View wrapper = view
							.findViewById(R.id.mncg_top_stock_list_item_wrapper);
					wrapper.setBackgroundColor(ThemeUtils.getColor(
							context, ThemeRes.ColorAttrs2.itemBackground));
					holder.wrapperView = wrapper;

					holder.numberView = ((TextView) wrapper
							.findViewById(R.id.mncg_top_stock_list_item_number));
					holder.numberView.setTextColor(ThemeUtils.getColor(
							context, ThemeRes.ColorAttrs2.itemSubTextColor));
					holder.nameView = ((TextView) wrapper
							.findViewById(R.id.mncg_top_stock_list_item_stock_name));
					holder.codeView = ((TextView) wrapper
							.findViewById(R.id.mncg_top_stock_list_item_stock_code));
					holder.codeView.setTextColor(ThemeUtils.getColor(
							context, ThemeRes.ColorAttrs2.itemSubTextColor));
					holder.priceView = ((TextView) wrapper
							.findViewById(R.id.mncg_top_stock_list_item_zx));
					holder.priceView.setTextColor(ThemeUtils.getColor(
							context, ThemeRes.ColorAttrs2.itemTextColor));
					holder.changeView = ((TextView) wrapper
							.findViewById(R.id.mncg_top_stock_list_item_zdf));
					holder.changeView.setTextColor(ThemeUtils.getColor(
							context, ThemeRes.ColorAttrs2.itemTextColor));
					holder.netInflowView = ((TextView) wrapper
							.findViewById(R.id.mncg_top_stock_list_item_drm));
					holder.netInflowView.setTextColor(ThemeUtils.getColor(
							context, ThemeRes.ColorAttrs2.itemTextColor));

					view.findViewById(R.id.mncg_top_stock_list_item_border)
							.setBackgroundColor(
									ThemeUtils.getColor(context,
											ThemeRes.ColorAttrs2.dividerColor));
					view.setTag(holder);
				}
			} else {
				holder = (ViewHolder) view.getTag();
			}

			final StockItem item = getStock(position);
			// Rank is one-based: position 0 shows 1.
			holder.numberView.setText(position + 1 + "");
			// A negative id never gets the highlight; otherwise the name takes the optional-stock
			// color when the user's optional list contains the id.
			if (item.id >= 0 && optionalStocks != null
					&& optionalStocks.isContains(item.id)) {
				holder.nameView.setTextColor(ThemeUtils.getColor(context,
						ThemeRes.StockColors.optionalStockName));
			} else {
				holder.nameView.setTextColor(ThemeUtils.getColor(
						context, ThemeRes.ColorAttrs2.itemTextColor));
			}
			holder.nameView.setText(item.name);
			holder.codeView.setText(item.code);
			holder.priceView.setText(item.priceText);
			holder.priceView.setTextColor(item.color);
			holder.changeView.setText(item.changeText);
			holder.changeView.setTextColor(item.color);
			holder.netInflowView.setText(item.netInflowText);
			// Net inflow is colored by sign: text starting with '-' gets the fall color and any
			// other non-empty text the rise color; empty text leaves the view's color unchanged.
			if (!TextUtils.isEmpty(item.netInflowText)) {
				if (item.netInflowText.startsWith("-")) {
					holder.netInflowView.setTextColor(ThemeUtils
							.getColor(context, ThemeRes.ListColorKeys.fallColor));
				} else {
					holder.netInflowView
							.setTextColor(ThemeUtils
									.getColor(context, ThemeRes.ListColorKeys.riseColor));
				}
			}
			// A new listener is attached on every bind, so it captures this row's item and
			// position.
			holder.wrapperView
					.setOnClickListener(new ClickTracker.TrackedClickListener(
							"MncgTopStockAty-mncg_top_stock_list_item_wrapper") {
						@Override
						public final void onClick(View v) {
							super.onClick(v);
							// Collects the ids of all stocks in array order and passes them with
							// the tapped index to startQuote. fillGoods keeps stocks and
							// sortedStocks index for index, so this order is the displayed order.
							if (!TextUtils.isEmpty(item.code)
									&& stocks != null
									&& stocks.length > position) {
								ArrayList<Integer> stockIds = new ArrayList<Integer>();
								for (int i = 0; i < stocks.length; i++) {
									stockIds.add(stocks[i].id);
								}
								startQuote(null, stockIds, position);
							}
						}
					});
			return view;
		}
	}

	/**
	 * Cached child views of one row, stored as that row's tag.
	 */
	private static final class ViewHolder {
		TextView nameView;
		TextView codeView;
		TextView changeView;
		TextView netInflowView;
		TextView numberView;
		TextView priceView;
		View wrapperView;
	}

	StockAdapter adapter = null;
	View emptyView;
	TextView headerChangePct;
	TextView headerNetInflow;
	TextView headerPrice;
	private TextView lastSortHeader;
	private QuoteRequester quoteTask;
	/**
	 * The user's optional-stock set, read once in initBlock and used only to color names.
	 */
	private UserOptionalStockInfo optionalStocks = null;

	/** 热门股的股票数据 */
	StockItem[] stocks = null;
	/** 按当前排序字段和顺序重新排列后的股票数据 */
	private StockItem[] sortedStocks = null;
	/** 排序字段，依次为：最新现价、涨跌幅、大单流入 */
	Goods.ID[] sortFields = new Goods.ID[] { Goods.ID.PRICE, Goods.ID.ZDF,
			Goods.ID.BIGAMT };
	/**
	 * Starts on price; with sortAscending false, the first request is price descending.
	 */
	Goods.ID sortField = sortFields[0];
	/** 本次排序是否为升序 */
	boolean sortAscending = false;
	CTitleBar titleBar;

	/**
	 * 填充股票行情数据
	 */
	private void fillGoods(Vector<Goods> goods) {
		// Nothing changes when the response carries no goods or when no stock list has been loaded
		// yet.
		if (goods.isEmpty() || stocks == null || stocks.length <= 0) {
			return;
		}
		final int length = stocks.length;
		// sortedStocks is rebuilt from the same StockItem objects as stocks, index for index, so
		// the two arrays share their rows.
		sortedStocks = new StockItem[length];
		for (int i = 0; i < length; i++) {
			StockItem stock = stocks[i];
			if (stock == null) {
				continue;
			}
			// The i-th returned quote overwrites the i-th item, id included, so rows follow the
			// response's order. Example: ids A, B, C sorted by price descending come back as C, A,
			// B, and item 0 then holds C's data.
			Goods one = goods.get(i);
			stock.name = one.name;
			stock.id = one.id;
			stock.code = GoodsUtils.getStr(one, Goods.ID.CODE);
			stock.priceText = GoodsUtils.getStr(one, Goods.ID.PRICE);
			stock.color = PriceColorUtils.getColor(one, Goods.ID.PRICE);
			stock.changeText = GoodsUtils.getStr(one, Goods.ID.ZDF);
			stock.netInflowText = GoodsUtils.getStr(one, Goods.ID.BIGAMT);
			sortedStocks[i] = stock;
		}
	}

	/**
	 * 加载股票行情
	 */
	final void loadQuotes() {
		if (stocks == null || stocks.length == 0) {
			return;
		}
		// Requests exactly as many rows as there are stocks, from offset 0, sorted by sortField
		// and sortAscending; onSuccess reads the response's reciveGoods for the ids used to fill
		// the rows.
		final int size = stocks.length;
		final ArrayList<Integer> stockIds = new ArrayList<Integer>();
		for (StockItem stock : stocks) {
			stockIds.add(stock.id);
		}
		final YMGridPackage gridPackage = new YMGridPackage(YMUser.instance);
		gridPackage.group = Goods.GROUP.ZXG;
		gridPackage.id = sortField;
		gridPackage.isASC = sortAscending;
		gridPackage.offset = 0;
		gridPackage.lastFreshTime = 0;
		gridPackage.sendGoods = stockIds;
		gridPackage.isNeedReqStockCodeArray = true;
		gridPackage.len = size;

		RequestParams params = new RequestParams();
		params.content = gridPackage.getData();

		// The previous requester is passed to obtain before each new request, and onPause cancels
		// whatever is stored here.
		quoteTask = QuoteRequester.obtain(quoteTask);
		quoteTask.setKeys(QuoteKeys.forGroup(gridPackage.group.id));
		quoteTask.request(AppContext.getInstance(), params, gridPackage,
				new QuoteRequester.QuoteCallback() {
					@Override
					public void onError(Bundle extras) {
					}

					@Override
					public void onFinish() {
						// Shares the title bar's progress bar with the top-stock request in
						// onResume.
						titleBar.getProgressBar().setVisibility(View.GONE);
					}

					@Override
					public void onStart() {
						titleBar.getProgressBar().setVisibility(View.VISIBLE);
					}

					@Override
					public void onSuccess(Bundle extras) {
						// Only a validated package is used; each returned id is resolved to its
						// Goods through YMDataMemory before filling.
						if (gridPackage.isValidate()) {
							Vector<Goods> goods = new Vector<Goods>();
							for (Integer stockId : (ArrayList<Integer>) gridPackage.reciveGoods) {
								goods.add(YMDataMemory.getInstance().getGoods(
										stockId));
							}
							fillGoods(goods);

							if (adapter != null) {
								adapter.notifyDataSetChanged();
							}
						}
					}
				});
	}

	@Override
	public void RequestData() {
		super.RequestData();
		loadQuotes();
	}

	@Override
	public void initBlock() {
		setContentView(R.layout.aty_mncg_top_stock);
		titleBar = (CTitleBar) findViewById(R.id.tb_mncg_top_stock);
		titleBar.setTitle("今日热门股");
		titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.ShareIds.backIcon));
		titleBar.setIcon(3, ThemeUtils.getResId(ThemeRes.ColorAttrs2.searchIcon));
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
			@Override
			public void onTitleButtonClicked(int id) {
				// Button index 0 is the back icon and 3 the search icon, matching the setIcon
				// calls above.
				switch (id) {
				case 0:
					finish();
					break;
				case 3:
					startGoodSeach();
					break;
				default:
					break;
				}
			}
		});

		// 表头
		View header = findViewById(R.id.ll_top_stock_header);
		header.findViewById(R.id.ll_top_stock_header_wrapper)
				.setBackgroundColor(
						ThemeUtils
								.getColor(this, ThemeRes.ColorAttrs2.headerBackground));
		header.findViewById(R.id.v_top_stock_header_divider)
				.setBackgroundColor(
						ThemeUtils.getColor(this, ThemeRes.ColorAttrs2.dividerColor));
		// 表头-最新
		headerPrice = ((TextView) header
				.findViewById(R.id.tv_top_stock_header_field_price));
		headerPrice
				.setOnClickListener(new ClickTracker.TrackedClickListener(
						"MncgTopStockAty-tv_top_stock_header_field_price") {
					@Override
					public void onClick(View v) {
						super.onClick(v);

						// Tapping the active column flips the direction, while tapping another
						// column switches the field and keeps the current direction. Example: with
						// price descending, tapping change gives change descending, labels it
						// '涨幅↓' and strips the arrow from the price header.
						if (sortField.id == sortFields[0].id) {
							sortAscending = !sortAscending ? true : false;
						} else {
							sortField = sortFields[0];
						}
						setSortHeader(headerPrice, "最新");
						loadQuotes();
					}
				});
		// Only the price header gets an arrow at start, which makes it lastSortHeader so the next
		// column switch strips its arrow.
		setSortHeader(headerPrice, "最新");
		// 表头-涨幅
		headerChangePct = ((TextView) header
				.findViewById(R.id.tv_top_stock_header_field_zf));
		headerChangePct
				.setOnClickListener(new ClickTracker.TrackedClickListener(
						"MncgTopStockAty-tv_top_stock_header_field_zf") {
					@Override
					public void onClick(View v) {
						super.onClick(v);

						if (sortField.id == sortFields[1].id) {
							sortAscending = sortAscending ? false : true;
						} else {
							sortField = sortFields[1];
						}
						setSortHeader(headerChangePct, "涨幅");
						loadQuotes();
					}
				});
		// 表头-大单
		headerNetInflow = ((TextView) header
				.findViewById(R.id.tv_top_stock_header_field_drm));
		headerNetInflow
				.setOnClickListener(new ClickTracker.TrackedClickListener(
						"MncgTopStockAty-tv_top_stock_header_field_drm") {
					@Override
					public void onClick(View v) {
						super.onClick(v);

						// Same toggle rule as the price header, applied to the BIGAMT field.
						if (sortField.id == sortFields[2].id) {
							sortAscending = !sortAscending;
						} else {
							sortField = sortFields[2];
						}
						setSortHeader(headerNetInflow, "净流入");
						loadQuotes();
					}
				});

		optionalStocks = YMDataMemory.getInstance()
				.getUserOptionalStockInfo();

		// 无数据时的提示
		emptyView = findViewById(R.id.ll_top_stock_empty);

		// 列表
		ListView listView = (ListView) findViewById(R.id.list_mncg_top_stock);
		// Transparent cache hint and no list divider, since each row draws its own border view.
		listView.setCacheColorHint(0);
		listView.setDividerHeight(0);
		adapter = new StockAdapter(this);
		listView.setAdapter(adapter);

		findViewById(R.id.ll_mncg_top_stock).setBackgroundColor(
				ThemeUtils.getColor(this, ThemeRes.ColorAttrs2.pageBackground));
		((ImageView) emptyView.findViewById(R.id.empty_img))
				.setImageResource(ThemeUtils
						.getResId(ThemeRes.DrawableAttrs.emptyImage));
		((TextView) emptyView.findViewById(R.id.sq_empty_text))
				.setTextColor(ThemeUtils.getColor(this,
						ThemeRes.ColorAttrs2.emptyTextColor));
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Stops a quote request still in flight so its callback does not update the screen after
		// it is paused.
		if (quoteTask != null) {
			quoteTask.cancel();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		final RequestParams params = YMPackage
				.createHeader(YMUser.instance);
		HttpClient2.requester.post("http://api.stockapp.example/api/mobile/trade/TopStock", params,
				new RequestCallback2() {
					@Override
					public void onErrorExt(Bundle message) {
					}

					@Override
					public void onFinish(Bundle config) {
						super.onFinish(config);
						titleBar.getProgressBar().setVisibility(View.GONE);
					}

					@Override
					public void onStart(Bundle config) {
						super.onStart(config);
						titleBar.getProgressBar().setVisibility(View.VISIBLE);
					}

					@Override
					public void onSuccessExt(Bundle extras, String content) {
						MncgTopStockData gridData = new MncgTopStockData(
								content);
						int size = gridData.getCount();
						if (size > 0) {
							// At most 20 stocks are kept; for example, a response with 35 entries
							// gives 20 rows.
							int len = Math.min(size, 20);
							stocks = new StockItem[len];

							for (int i = 0; i < len; i++) {
								MncgTopStockData.CMncgTopStockItem gridItem = gridData
										.getItemAt(i);
								StockItem stock = new StockItem();
								String code = gridItem.secucode;
								// Six-digit codes starting with 0 or 3 get a leading 1 before
								// becoming the numeric id, so 000001 becomes 1000001 while 600000
								// stays 600000. The displayed code keeps the original text.
								if (!TextUtils.isEmpty(code) && code.length() == 6) {
									if (code.startsWith("0") || code.startsWith("3")) {
										code = "1" + code;
									}
								}
								stock.code = gridItem.secucode;
								stock.id = Integer.parseInt(code);
								stock.name = gridItem.secuname;
								stocks[i] = stock;
							}
						} else {
							stocks = null;
						}

						// Quotes are requested only for a non-empty list, and rows appear once
						// they return.
						if (stocks != null && stocks.length > 0) {
							loadQuotes();
						}

						final String statusCode = gridData.statusCode;
						final StockItem[] data = stocks;
						// The empty hint shows only when the status code is "-2" and no stocks
						// were kept; any other outcome hides it.
						if (statusCode != null && statusCode.equals("-2")
								&& (data == null || data.length == 0)) {
							emptyView.setVisibility(View.VISIBLE);
						} else {
							emptyView.setVisibility(View.GONE);
						}

						if (adapter != null) {
							// sortedStocks is not reset here, so the list keeps showing the
							// previous quotes until loadQuotes fills the new ones.
							adapter.notifyDataSetChanged();
						}
					}
				});
	}

	/**
	 * Appends ↓ or ↑ to the given header according to sortAscending. If the previously marked
	 * header is a different view, it drops that header's last character, the arrow it was given,
	 * so only one header carries an arrow. Re-marking the same header just replaces its text.
	 */
	final void setSortHeader(TextView header, String text) {
		if (!sortAscending) {
			header.setText(text + "↓");
		} else {
			header.setText(text + "↑");
		}

		if (lastSortHeader != null && lastSortHeader != header) {
			CharSequence sequence = lastSortHeader.getText();
			if (sequence != null) {
				lastSortHeader.setText(sequence.subSequence(0,
						sequence.length() - 1));
			}
		}

		lastSortHeader = header;
	}
}
