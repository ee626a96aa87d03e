/*
 * Runs a goods search screen. As the user types, each keystroke starts a background lookup in the
 * local SQLite database, by code or by pinyin. When that lookup finds nothing, a single HTTP
 * search is queued one second later. When the input is empty, the list shows the recently viewed
 * goods held in optionalStockInfo.recentAry. Both result paths go through showResults, which
 * rebuilds resultItems (the row maps) and recentIds (the ids in the same order) together. A single
 * result opens its quote directly, and each row's hint area can add that goods to the user's
 * optional list.
 */
package cn.galvizo.aty;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.Analytics;
import cn.galvizo.AppContext;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.UserOptionalStockInfo;
import cn.galvizo.db.DSQLiteDatabase;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.pojo.GoodSearchResult;
import cn.galvizo.std.view.YMAlertDialog;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.utils.ZXGRequestManager;
import cn.galvizo.widget.KeyboardUtilNew;
import cn.galvizo.yminfo.divice.DeviceUtil;
import cn.galvizo.yminfo.product.YMProduct;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodSearchAty extends BaseAty
{
	/**
	 * The same field is read again while theming at the end of initBlock, but there it is used
	 * without the null guard.
	 */
	protected EditText searchInput = null;
	protected ListView resultList = null;
	/**
	 * Each map holds the keys Item_StockName, Item_GoodsId, Item_HasAdded and Item, which getView
	 * reads back by name, so a renamed key must change in both places. It stays null until the
	 * first showResults, and the adapter reports zero rows until then.
	 */
	protected List<Map<String, Object>> resultItems = null;
	protected SearchResultAdapter resultAdapter = null;
	private Handler handler = new Handler();
	/**
	 * Holds only the latest local search; search replaces it on every keystroke.
	 */
	private SearchTask searchTask;
	private ZXGRequestManager stockOptionalHelper;
	/** 当前列表中股票的id */
	private ArrayList<Integer> recentIds;

	/**
	 * Captured once when the activity object is constructed; recent-list clearing, membership
	 * checks and anonymous adds all go through this reference.
	 */
	UserOptionalStockInfo optionalStockInfo = YMDataMemory.getInstance().getUserOptionalStockInfo();

	/**
	 * Opened lazily by queryGoods on first use and closed in onDestroy.
	 */
	private DSQLiteDatabase database;
	private View footerView;
	private TextView tipText;
	private View cancelButton;
	private View splitLine;

	@Override
	public void initBlock()
	{
		mPageID = 10100;
		setContentView(R.layout.goods_search);

		//tip
		tipText = (TextView) findViewById(R.id.goods_search_tip);

		//取消按钮
		cancelButton = findViewById(R.id.goods_search_cancle);
		cancelButton.setOnClickListener(new ClickTracker.TrackedClickListener("")
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}

		});
		//搜索栏下面的线
		splitLine = findViewById(R.id.splite);

		//搜索输入框
		searchInput = (EditText) findViewById(R.id.yicai_info_search_edt);
		if (searchInput != null)
		{
			searchInput.addTextChangedListener(new TextWatcher()
			{
				public void afterTextChanged(Editable s)
				{
					// Reads the field rather than s; both hold the same text.
					String text = searchInput.getText().toString();
					if (text.length() > 0)
					{
						// The footer clears recent history, so it is hidden whenever typed results
						// replace the recent list.
						footerView.setVisibility(View.GONE);
						tipText.setText("搜索结果");
						// Matching is on the lower-cased text, so "AAAA" also matches; these three
						// keywords open dialogs and never reach search.
						if (text.toLowerCase().equals("aaaa"))
						{
							String appInfo = "";
							appInfo += "currentDs:" + AppContext.getCurrentDs() + "\r\n";
							appInfo += "ds1:" + AppContext.dsAddresses[0] + "\r\n";
							appInfo += "ds2:" + AppContext.dsAddresses[1] + "\r\n";
							appInfo += "lb1:" + AppContext.lbAddresses[0] + "\r\n";
							appInfo += "lb2:" + AppContext.lbAddresses[1] + "\r\n";
							appInfo += "自选股个数:" + YMDataMemory.getInstance().getUserOptionalStockInfo().zxgAry.size() + "\r\n";
							appInfo += "sessionId:" + YMUser.instance.sessionId + "\r\n";
							appInfo += "IMEI:" + DeviceUtil.getInstance().deviceId + "\r\n";
							appInfo += "渠道号:" + YMProduct.CHANNEL + "\r\n";
							appInfo += "加速:" + YMUser.instance.isMAA + "\r\n";
							appInfo += "机型:" + DeviceUtil.getInstance().model + "\r\n";
							appInfo += "Android版本:" + DeviceUtil.getInstance().sdkModel + "\r\n";
							appInfo += "应用版本:" + DeviceUtil.getInstance().appVersion + "\r\n";

							appInfo +="行为统计测试:"+ConfigAty.isUbTestEnabled()+"\r\n";
							appInfo +="行为统计新:"+Analytics.ubNewVersion+"\r\n";

							new YMAlertDialog(GoodSearchAty.this).setTitleText("AppInfo").setContentString(appInfo).addPositiveButton("关闭", null).show();
						}
						else if (text.toLowerCase().equals("1web"))
						{
							// Each &-separated part of the string returned by getDoubleInfo is
							// shown on its own line.
							new YMAlertDialog(GoodSearchAty.this).setTitleText("DoubleInfo信息").setContentString(YMUser.instance.getDoubleInfo().replaceAll("&", "\r\n")).addPositiveButton("关闭", null).show();

						}
						else if (text.toLowerCase().equals("1act"))
						{
							final EditText urlInput = new EditText(GoodSearchAty.this);
							urlInput.setHintTextColor(0xff8E8E8E);
							urlInput.setTextColor(0xff8E8E8E);
							urlInput.setText("http://");
							// Moves the cursor past the prefilled text so typing continues after
							// it.
							urlInput.setSelection(urlInput.getText().length());

							new YMAlertDialog(GoodSearchAty.this).setTitleText("活动测试").setCustomContent(urlInput).addNegativeButton("关闭", null).addPositiveButton("确定", new View.OnClickListener()
							{
								public void onClick(View v)
								{
									String url = urlInput.getText().toString();
									Bundle bundle = new Bundle();
									bundle.putString("key_title", "活动测试");
									bundle.putString("key_url", url);
									startWebPage(bundle);
								}
							}).show();

						}
						else
							search(text);

					}
					else
					{
						tipText.setText("最近浏览");
						// cancel(true) stops a pending local result from reaching onPostExecute,
						// so it cannot overwrite the recent list loaded next.
						if (searchTask != null)
							searchTask.cancel(true);
						loadRecentGoods();
					}

				}

				public void beforeTextChanged(CharSequence s,
											  int start, int count, int after)
				{
				}

				public void onTextChanged(CharSequence s,
										  int start, int before, int count)
				{

				}
			});
			searchInput.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					// Returning true consumes the touch, so the EditText's own touch handling does
					// not run; the custom keyboard is shown instead.
					KeyboardUtilNew.OnYmEditInputMethod(GoodSearchAty.this, searchInput, 30, null);
					return true;
				}
			});
		}

		//搜索结果列表
		resultList = (ListView) findViewById(R.id.goods_search_list);
		if (resultList != null)
		{
			resultList.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					// position lines up with recentIds because showResults fills it in the same
					// order as the rows.
					startQuote(null, recentIds, position);
				}

			});

			// The footer is added before setAdapter, which older Android releases require for
			// ListView footers.
			footerView = LayoutInflater.from(this).inflate(R.layout.goods_search_lv_foot, null);
			TextView tv_del = (TextView) footerView.findViewById(R.id.foot_tv_del);
			tv_del.setTextColor(ThemeUtils.getColor(this, ThemeRes.SearchAttrs.footDelText));
			footerView.findViewById(R.id.foot_split).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.SearchAttrs.footSplit));

			if (footerView != null)
			{
				footerView.setOnClickListener(new ClickTracker.TrackedClickListener("GoodSearchAty-foot_split")
				{
					@Override
					public void onClick(View v)
					{
						super.onClick(v);
						// Clears the shared recent history itself, not just the displayed rows;
						// recentIds is left as it was.
						optionalStockInfo.recentAry.clear();
						footerView.setVisibility(View.GONE);
						resultItems.clear();
						resultAdapter.notifyDataSetChanged();
					}
				});
				resultList.addFooterView(footerView);
				resultList.setFooterDividersEnabled(false);
			}
			resultAdapter = new SearchResultAdapter();
			resultList.setAdapter(resultAdapter);

			resultList.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					KeyboardUtilNew.HideYmEditInput();
					// Returning false lets the list still scroll and receive item clicks after the
					// keyboard is hidden.
					return false;
				}
			});
		}

		findViewById(R.id.cstock_root_frame).setBackgroundColor(ThemeUtils.getColor(this,ThemeRes.SearchAttrs.rootBg));
		findViewById(R.id.goods_searchbar).setBackgroundColor(ThemeUtils.getColor(this,ThemeRes.SearchAttrs.searchBarBg));
		((ImageView)findViewById(R.id.goods_search_icon)).setImageResource(ThemeUtils.getResId(ThemeRes.SearchAttrs.searchIcon));
		searchInput.setTextColor(ThemeUtils.getColor(this,ThemeRes.SearchAttrs.inputText));
		((TextView)cancelButton).setTextColor(ThemeUtils.getColor(this,ThemeRes.SearchAttrs.cancelText));
		tipText.setTextColor(ThemeUtils.getColor(this,ThemeRes.SearchAttrs.tipText));
		findViewById(R.id.ll_goods_search_hint).setBackgroundResource(ThemeUtils.getResId(ThemeRes.BackgroundAttrs.searchHintBg));
		splitLine.setBackgroundResource(ThemeUtils.getResId(ThemeRes.SearchAttrs.splitLine));
		findViewById(R.id.ll_edit_container).setBackgroundColor(ThemeUtils.getColor(this,ThemeRes.SearchAttrs.editContainerBg));
		searchInput.setHintTextColor(ThemeUtils.getColor(this,ThemeRes.SearchAttrs.inputHint));
		resultList.setDivider(getResources().getDrawable(ThemeUtils.getResId(ThemeRes.IconAttrs.listDivider)));

		// Created last because only row click handlers use it, and those run after layout.
		stockOptionalHelper = new ZXGRequestManager(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();

		KeyboardUtilNew.HideYmEditInput();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Runs on every resume, so the recent list replaces any results shown for text still in
		// the input.
		KeyboardUtilNew.OnYmEditInputMethod(this, searchInput, 30, null);
		loadRecentGoods();
	}

	/** 加载最近浏览列表 */
	private void loadRecentGoods()
	{
		// Example: three ids in recentAry give three Goods, and the footer is shown; an empty
		// array gives an empty list with the footer hidden.
		ArrayList<Integer> goodsList = optionalStockInfo.recentAry;
		ArrayList<Goods> mylist = new ArrayList<Goods>();
		for (Integer goodsId : goodsList)
		{
			mylist.add(YMDataMemory.getInstance().getGoods(goodsId));
		}
		if (mylist.size() > 0)
			footerView.setVisibility(View.VISIBLE);
		else
			footerView.setVisibility(View.GONE);
		showResults(mylist);
	}

	@Override
	public void initData()
	{
		super.initData();
	}

	public final void search(String key)
	{
		// Only an unfinished task is cancelled, because a finished one has already delivered its
		// results.
		if (searchTask != null && searchTask.getStatus() != AsyncTask.Status.FINISHED)
			searchTask.cancel(true);

		searchTask = new SearchTask(key);
		searchTask.execute();
	}

	/**
	 * synchronized so that two overlapping search tasks cannot both create the database, and their
	 * queries run one at a time. Example: "600" is all digits and queries by code; "pa" or "a1"
	 * queries by pinyin; each query is capped at 100 rows.
	 */
	protected final synchronized ArrayList<Goods> queryGoods(String key)
	{
		if (database == null)
		{
			database = new DSQLiteDatabase(this);
		}
		ArrayList<Goods> goodsList = null;
		if (TextUtils.isDigitsOnly(key))
		{
			goodsList = database.queryStockInfosByCode(key, 100);
		}
		else
		{
			goodsList = database.queryStockInfosByPinyin(key, 100);
		}
		return goodsList;
	}

	/**
	 * A null list yields zero rows. A row is marked added only when optionalStockInfo exists and
	 * contains that id.
	 */
	public final void showResults(ArrayList<Goods> goodsList)
	{
		if (resultItems != null)
			resultItems.clear();
		else
			resultItems = new ArrayList<Map<String, Object>>();

		int count = (goodsList == null ? 0 : goodsList.size());
		recentIds = new ArrayList<Integer>();
		for (int i = 0; i < count; i++)
		{
			Goods obj = goodsList.get(i);

			Map<String, Object> item = new HashMap<String, Object>();
			item.put("Item_StockName", obj.name);
			// Item_GoodsId holds the display code string from GoodsUtils, not the numeric id; the
			// id goes to recentIds.
			item.put("Item_GoodsId", GoodsUtils.getStr(obj, Goods.ID.CODE));
			recentIds.add(obj.id);
			int id = obj.id;

			boolean contains = optionalStockInfo != null && optionalStockInfo.isContains(id);
			if (contains)
			{
				item.put("Item_HasAdded", true);
			}
			else
			{
				item.put("Item_HasAdded", false);
			}

			item.put("Item", obj);
			resultItems.add(item);
		}

		resultAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		KeyboardUtilNew.HideYmEditInput();
		// Only closed when queryGoods has opened it.
		if (database != null)
		{
			database.close();
		}
	}

	/**
	 * Performs the remote search for one keyword, posted by SearchTask after a one-second delay.
	 */
	private final class SearchRunnable implements Runnable
	{
		String keyword;

		public SearchRunnable(String key)
		{
			keyword = key;
		}

		public final void run()
		{
			RequestParams params = new RequestParams();
			params.addParam("key", keyword);
			RequestCallback requestCallback = new RequestCallback(GoodSearchAty.this)
			{
				@Override
				public void onResult(Object data, boolean isCache)
				{
					// The response is dropped if the input changed meanwhile. Example: a request
					// for "pa" that returns after the user typed "pab" shows nothing.
					String currentKey = searchInput.getText().toString();
					if (!keyword.equals(currentKey))
					{
						return;
					}

					GoodSearchResult searchResult = (GoodSearchResult) data;
					ArrayList<Goods> goodsList = new ArrayList<Goods>();

					if (searchResult != null)
					{
						if (!ListUtils.isEmpty(searchResult.data))
						{
							for (GoodSearchResult.Data d : searchResult.data)
							{
								// d.c is parsed as the integer goods id and passed with d.n to
								// YMDataMemory.getGoods.
								Goods goods = YMDataMemory.getInstance().getGoods(Integer.valueOf(d.c), d.n);
								goodsList.add(goods);
							}
						}
					}

					// A null or empty response still calls showResults, which leaves the list
					// empty.
					showResults(goodsList);
					if (recentIds != null)
					{
						// Exactly one hit opens its quote at once, matching the local path.
						if (recentIds.size() == 1)
						{
							startQuote(null, recentIds, 0);
						}
					}
				}
			};
			requestCallback.setResultType(GoodSearchResult.class);

			HttpClient2.instance.request("http://m.stockapp.example/getinfo/search.aspx", params, requestCallback);

		}
	}

	/**
	 * doInBackground runs queryGoods off the main thread, and onPostExecute shows the results or
	 * falls back to the remote search.
	 */
	final class SearchTask extends AsyncTask<Void, Void, Void>
	{
		ArrayList<Goods> foundGoods;
		String keyword;

		SearchTask(String key)
		{
			keyword = key;
		}

		@Override
		protected Void doInBackground(Void... args)
		{
			return queryInBackground();
		}

		protected void onPostExecute(Void data)
		{
			// The list is cleared first so stale rows vanish even when nothing is found locally.
			if (resultItems != null)
			{
				resultItems.clear();
				resultAdapter.notifyDataSetChanged();
			}

			if (foundGoods != null && foundGoods.size() > 0)
			{
				showResults(foundGoods);

				if (recentIds != null)
				{
					if (recentIds.size() == 1)
					{
						startQuote(null, recentIds, 0);
					}
				}
			}
			else
			{
				// 本地没有结果时延迟一秒向服务器搜索
				if (pendingSearch != null)
				{
					// Acts as a debounce. Example: no local hits for "x" and then none for "xy"
					// within one second leaves only the "xy" request queued.
					handler.removeCallbacks(pendingSearch);
				}

				pendingSearch = new SearchRunnable(keyword);
				handler.postDelayed(pendingSearch, 1000);
			}

			super.onPostExecute(data);
		}

		private Void queryInBackground()
		{
			try
			{
				foundGoods = queryGoods(keyword);
			}
			catch (Exception e)
			{
			}
			return null;
		}
	}

	/**
	 * Holds at most one queued remote search; SearchTask removes the previous one before posting
	 * another.
	 */
	private SearchRunnable pendingSearch;

	/**
	 * Binds rows from resultItems; it reports zero rows while that list is null.
	 */
	final class SearchResultAdapter extends BaseAdapter
	{
		final class ViewHolder
		{
			TextView stockNameView = null;
			TextView stockCodeView = null;
			TextView hintView = null;
			LinearLayout hintParent = null;
			View addIcon;
		}

		public final int getCount()
		{
			return (resultItems != null ? resultItems.size() : 0);
		}

		public final Object getItem(int position)
		{
			return (resultItems != null ? resultItems.get(position) : null);
		}

		public final long getItemId(int position)
		{
			return position;
		}

		/**
		 * Uses a ViewHolder stored in the tag. Colors and hint text are set on every bind because
		 * recycled rows carry the previous row's state.
		 */
		public final View getView(final int position, View convertView, ViewGroup parent)
		{
			ViewHolder vh;
			if (convertView == null)
			{
				convertView = getLayoutInflater().inflate(R.layout.goods_search_item, null);
				vh = new ViewHolder();
				vh.hintView = (TextView) convertView.findViewById(R.id.search_item_hint);
				vh.hintView.setTextColor(ThemeUtils.getColor(GoodSearchAty.this, ThemeRes.SearchAttrs.hintText));
				vh.stockNameView = (TextView) convertView.findViewById(R.id.search_item_stockname);
				vh.stockCodeView = (TextView) convertView.findViewById(R.id.search_item_stockcode);
				vh.hintParent = (LinearLayout) convertView.findViewById(R.id.search_item_hint_parent);
				vh.addIcon = convertView.findViewById(R.id.iv_add);
				convertView.setBackgroundColor(ThemeUtils.getColor(GoodSearchAty.this, ThemeRes.SearchAttrs.itemBg));
				convertView.setTag(vh);
			}
			else
				vh = (ViewHolder) convertView.getTag();

			final Map<String, Object> item = resultItems.get(position);
			vh.stockNameView.setText(String.valueOf(item.get("Item_StockName")));
			vh.stockCodeView.setText(String.valueOf(item.get("Item_GoodsId")));
			// Unboxing is safe here because showResults always stores a Boolean under
			// Item_HasAdded.
			final boolean added = (Boolean) item.get("Item_HasAdded");
			if (added)
			{
				vh.stockNameView.setTextColor(ThemeUtils.getColor(GoodSearchAty.this, ThemeRes.SearchAttrs.stockNameAdded));
				vh.stockCodeView.setTextColor(ThemeUtils.getColor(GoodSearchAty.this, ThemeRes.SearchAttrs.stockCode));
				vh.hintView.setText("已添加");
				vh.hintView.setTextColor(ThemeUtils.getColor(GoodSearchAty.this, ThemeRes.SearchAttrs.hintAddedText));
				vh.addIcon.setVisibility(View.INVISIBLE);
			}
			else
			{
				vh.stockNameView.setTextColor(ThemeUtils.getColor(GoodSearchAty.this, ThemeRes.SearchAttrs.stockName));
				vh.stockCodeView.setTextColor(ThemeUtils.getColor(GoodSearchAty.this, ThemeRes.SearchAttrs.stockCode));
				vh.hintView.setText("未添加");
				vh.hintView.setTextColor(ThemeUtils.getColor(GoodSearchAty.this, ThemeRes.SearchAttrs.hintText));
				vh.addIcon.setVisibility(View.VISIBLE);
			}
			// The handler captures this final copy, so the click updates the views bound when
			// getView ran.
			final ViewHolder holder = vh;
			View.OnClickListener listener = new ClickTracker.TrackedClickListener(
					"GoodSearchAty-search_item_hint_parent"
			)
			{
				@Override
				public void onClick(View v)
				{
					super.onClick(v);
					KeyboardUtilNew.HideYmEditInput();
					// Nothing happens for a row already added, whether the added flag was captured
					// at bind time or set by an earlier click.
					if (holder.addIcon.getVisibility() == View.INVISIBLE || added)
						return;

					finishTask(10101);
					final Goods goods = (Goods) item.get("Item");
					// Anonymous users add locally, unless getHKZxgCount for this id exceeds 20.
					if (YMUser.instance.isLoginByAnonymous())
					{
						if (ZXGRequestManager.getHKZxgCount(goods.id) > 20)
						{
							Toast.makeText(GoodSearchAty.this, "您已添加20只港股为自选股，根据港交所规定，不能添加更多。", Toast.LENGTH_SHORT).show();
						}
						else
						{
							optionalStockInfo.addZxg(goods.id);
							holder.hintView.setText("已添加");
							holder.addIcon.setVisibility(View.INVISIBLE);
							// The row map is updated as well, so the row stays marked as added
							// when it is recycled and rebound.
							item.put("Item_HasAdded", true);
							holder.stockNameView.setTextColor(ThemeUtils.getColor(GoodSearchAty.this, ThemeRes.SearchAttrs.stockNameAdded));
							holder.stockCodeView.setTextColor(ThemeUtils.getColor(GoodSearchAty.this, ThemeRes.SearchAttrs.stockCode));
						}
					}
					else
					{
						// Logged-in users go through the request manager. The row changes only in
						// onSuccess; on failure the message is shown and the row stays unadded.
						stockOptionalHelper.request(goods.id, 3, new ZXGRequestManager.RequestCallback()
						{

							@Override
							public void onFailure(String msg)
							{
								showTip(msg);
							}

							@Override
							public void onSuccess()
							{
								holder.hintView.setText("已添加");
								holder.addIcon.setVisibility(View.INVISIBLE);
								item.put("Item_HasAdded", true);
								holder.stockNameView.setTextColor(ThemeUtils.getColor(GoodSearchAty.this, ThemeRes.SearchAttrs.stockNameAdded));
								holder.stockCodeView.setTextColor(ThemeUtils.getColor(GoodSearchAty.this, ThemeRes.SearchAttrs.stockCode));
							}
						});
					}
				}
			};
			// The same listener is set on both the hint container and the hint text, so a tap on
			// either one adds the goods.
			vh.hintParent.setOnClickListener(listener);
			vh.hintView.setOnClickListener(listener);
			return convertView;
		}

	}
}
