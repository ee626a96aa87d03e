/*
 * A flipper view that shows one of four panels for the current goods: a minute chart, a long-hu
 * chart, a ten-level chart or a trade-by-trade (bargain) list. A tab bar sits above them, and its
 * tabs depend on the user's rights and the goods' market. SetGoods rebuilds the tabs through
 * refreshTabs, and selectTab then switches the visible child and sets the request type on the
 * QuoteBlock. buildDataParams builds the request for whichever child is showing. onDataReceived
 * sends each reply, chosen by its data type, to the matching chart or to the bargain rows. The
 * bargain paging direction is set by the buttons, used in buildDataParams and cleared after a
 * fresh reply.
 */
package cn.galvizo.quote;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.ColorResolver;
import cn.galvizo.ThemeAttrs;
import cn.galvizo.frag.QuoteBlock;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.LinearLayoutForListView;
import cn.galvizo.std.view.YMPriceArea;
import cn.galvizo.std.view.YMQuote5Parent;
import cn.galvizo.widget.CBargainView;
import cn.galvizo.widget.CCurChart;
import cn.galvizo.widget.CEFlipper;
import cn.galvizo.widget.CLongHuChart;
import cn.galvizo.widget.CMenu;
import cn.galvizo.widget.CMenuBarView;
import cn.galvizo.widget.CMenuItem;
import cn.galvizo.widget.CPic;
import cn.galvizo.widget.CSignText;
import cn.galvizo.widget.CTenChart;
import cn.galvizo.widget.CTrlPiccurArea;
import cn.galvizo.widget.PullToRefreshListView;

import com.galvizo.data.AppSettings;
import com.galvizo.data.DataManager;
import com.galvizo.data.Logger;
import com.galvizo.data.quote.CDayPriceColor;
import com.galvizo.data.quote.CGoods;
import com.galvizo.data.quote.CGoodsBar;
import com.galvizo.data.quote.CGoodsBarData;
import com.galvizo.data.quote.CGoodsMinuteData;
import com.galvizo.data.quote.CGoodsOrderCountData;
import com.galvizo.data.quote.GoodsMarketUtil;
import com.galvizo.data.user.CUserInfo;
import com.galvizo.pack.param.YMDataParam;
import com.galvizo.pack.param.quote.YMGoodsBargainParam;
import com.galvizo.pack.param.quote.YMGoodsDataParam;
import com.galvizo.pack.param.quote.YMGoodsMinuteParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/*
 * 分时、龙虎、十档、分笔切换视图。
 */
public class CPiccurGroup extends CEFlipper
{
	/**
	 * Each title array is paired index by index with an id array; selectTab turns ids 17, 18, 19
	 * and 20 into children 0, 1, 3 and 4. The basic, standard and member sets hold the same
	 * entries.
	 */
	private static final String[] tabTitlesBasic = new String[]{"分时", "龙虎", "分笔"};
	private static final int[] tabIdsBasic = new int[]{17, 18, 20};

	private static final String[] tabTitlesFull = new String[]{"分时", "龙虎", "十档", "分笔"};
	private static final int[] tabIdsFull = new int[]{17, 18, 19, 20};

	private static final String[] tabTitlesStandard = new String[]{"分时", "龙虎", "分笔"};
	private static final int[] tabIdsStandard = new int[]{17, 18, 20};

	private static final String[] tabTitlesMember = new String[]{"分时", "龙虎", "分笔"};
	private static final int[] tabIdsMember = new int[]{17, 18, 20};

	private static final String[] tabTitlesShort = new String[]{"分时", "分笔"};
	private static final int[] tabIdsShort = new int[]{17, 20};

	private static final String[] tabTitlesMinuteOnly = new String[]{"分时"};
	private static final int[] tabIdsMinuteOnly = new int[]{17};

	private String[] currentTabTitles = null;
	private int[] currentTabIds = null;

	/**
	 * Toggle view found inside curChart; its isToggled flag decides whether quote5Area is shown.
	 */
	private CTrlPiccurArea releaseArea;
	/**
	 * Gets the request type on every tab switch, is asked to reload or request data, and supplies
	 * the Resources used for colours and screen density. It must be set through setQuoteRequester
	 * before InitViewGroup runs.
	 */
	private QuoteBlock quoteRequester;

	private CCurChart curChart;
	private CTenChart tenLevelChart = null;
	private CLongHuChart longHuChart = null;
	private CBargainView bargainView = null;
	private YMPriceArea priceArea = null;
	private YMQuote5Parent quote5Area = null;
	private ImageView prevButton = null;
	private ImageView nextButton = null;

	private PiccurBargainAdapter bargainAdapter = null;

	/**
	 * The bargain adapter holds this same list, so it is cleared and refilled in place and then
	 * followed by notifyDataSetChanged, never replaced.
	 */
	protected ArrayList<HashMap<String, Object>> bargainRows = new ArrayList<HashMap<String, Object>>();

	YMGoodsBargainParam bargainParam = null;
	YMGoodsDataParam goodsDataParam = null;

	private boolean needsRefresh = true;

	/**
	 * 分笔翻页的方向。
	 * <p/>
	 * 0   无此状态。<br>
	 * 1   上翻。<br>
	 * -1  下翻（刷新）
	 */
	private int bargainPageDirection = 0;

	//tab切换
	private CMenuBarView tabBar = null;
	/**
	 * A value of -1 means no tab chosen yet; refreshTabs then picks the first id of the tab set it
	 * selects.
	 */
	private int selectedTabId = -1;

	public CPiccurGroup(Context c, AttributeSet as)
	{
		super(c, as);
	}

	public CPiccurGroup(Context c)
	{
		super(c);
	}

	/**
	 * Only stored and read here; nothing in this class checks it.
	 */
	private boolean suppressTabSwitch = false;

	public final void setSuppressTabSwitch(boolean b)
	{
		suppressTabSwitch = b;
	}

	public final boolean getSuppressTabSwitch()
	{
		return suppressTabSwitch;
	}

	public static void initStatics()
	{
	}

	@Override
	public void SetGoods(CGoods goods)
	{
		// The tabs are rebuilt on every call, even when the code has not changed, because the
		// user's rights may differ since the last call.
		int oldstock = -1;
		if (m_goods != null)
		{
			oldstock = m_goods.code;
		}
		super.SetGoods(goods);
		if (oldstock != m_goods.code)
		{
			int newstock = m_goods.code;
		}
		refreshTabs();
	}

	@Override
	public void SetGoods(int iStockCode, String szStockName)
	{
		// The previous goods are captured before super replaces m_goods, so the old code can still
		// be compared afterwards.
		CGoods oldGoods = m_goods;
		super.SetGoods(iStockCode, szStockName);

		int oldstock = -1;
		if (oldGoods != null)
		{
			oldstock = oldGoods.code;
		}

		if (oldstock != m_goods.code)
		{
			int newstock = m_goods.code;
		}
		refreshTabs();
	}

	/**
	 * Picks the tab set and the split-chart flag in three passes: user rights, then market
	 * overrides, then a final minute-only override. It keeps the selected tab if the new set still
	 * has it, rebuilds the menu and shows the selected child without requesting data. Does nothing
	 * until goods are set.
	 */
	private void refreshTabs()
	{
		if (m_goods == null) return;

		CUserInfo userinfo = DataManager.getInstance().getUserInfo();

		String[] tabTitles = tabTitlesBasic;
		int[] tabIds = tabIdsBasic;

		boolean fullLevel = false;
		boolean split = false;

		// Rights cascade. Level A gets all four tabs with split. Extended permission without
		// premium, or extended right 4, gets the member set with split. Anyone else gets the
		// standard set without split.
		if (userinfo.hasSpecialLevelA())
		{
			tabTitles = tabTitlesFull;
			tabIds = tabIdsFull;
			fullLevel = true;
			split = true;
		}
		else if (userinfo.hasExtendedPermission() && !userinfo.hasPremiumRight())
		{
			tabTitles = tabTitlesMember;
			tabIds = tabIdsMember;
			split = true;
		}
		else
		{
			if (userinfo.hasRightExtended(4L))
			{
				tabTitles = tabTitlesMember;
				tabIds = tabIdsMember;
				split = true;
			}
			else
			{
				tabTitles = tabTitlesStandard;
				tabIds = tabIdsStandard;
				split = false;
			}
		}

		// The market pass can overwrite the rights pass. For example, a level-A user viewing a
		// free-split code drops from four tabs to the member set, losing the ten-level tab. A Hong
		// Kong code always ends on the standard set without split.
		if (GoodsMarketUtil.isFreeSplitMarket(m_goods.code) || GoodsMarketUtil.isFreeSplitCategory(m_goods.code))
		{
			tabTitles = tabTitlesMember;
			tabIds = tabIdsMember;
			split = true;
		}
		else
		{
			if (!fullLevel && !userinfo.hasExtendedPermission())
			{
				if (m_goods.isLimited)
				{
					tabTitles = tabTitlesMember;
					tabIds = tabIdsMember;
					split = true;
				}
				else
				{
					if (GoodsMarketUtil.isHongKong((long) m_goods.code))
					{
						tabTitles = tabTitlesStandard;
						tabIds = tabIdsStandard;
						split = false;
					}
					else if (GoodsMarketUtil.isMinuteOnly((long) m_goods.code))
					{
						tabTitles = tabTitlesShort;
						tabIds = tabIdsShort;
						split = false;
					}
				}
			}
			else if (GoodsMarketUtil.isHongKong((long) m_goods.code))
			{
				tabTitles = tabTitlesStandard;
				tabIds = tabIdsStandard;
				split = false;
			}
			else if (GoodsMarketUtil.isMinuteOnly((long) m_goods.code))
			{
				tabTitles = tabTitlesShort;
				tabIds = tabIdsShort;
				split = false;
			}
		}

		// Applied last, so a minute-only code always shows just the minute tab, whatever the
		// earlier passes chose.
		if (GoodsMarketUtil.isMinuteOnly((long) m_goods.code))
		{
			tabTitles = tabTitlesMinuteOnly;
			tabIds = tabIdsMinuteOnly;
			split = false;
		}

		// Example: if the ten-level tab (19) was selected and the new set is the member set {17,
		// 18, 20}, no match is found and the selection falls back to 17.
		int use = selectedTabId;
		if (use >= 0)
		{
			boolean found = false;
			int len = tabIds.length;
			for (int i = 0;
				 i < len;
				 i++)
			{
				if (tabIds[i] == use)
				{
					found = true;
					break;
				}
			}

			if (!found)
			{
				selectedTabId = tabIds[0];
			}
		}
		else
		{
			selectedTabId = tabIds[0];
		}

		// Split stays on only when the goods are limited, sit in a free-split market or category,
		// or the user holds extended right 4. Otherwise the earlier passes' choice is cancelled.
		if (split && !m_goods.isLimited && !GoodsMarketUtil.isFreeSplitMarket(m_goods.code) && !GoodsMarketUtil.isFreeSplitCategory(m_goods.code) && !userinfo.hasRightExtended(4L))
		{
			split = false;
		}

		CMenuItem item = null;

		int itemCount = tabTitles.length;
		// A fresh menu is built each time, and the item matching selectedTabId is marked selected
		// before the bar is inflated.
		CMenu menu = this.tabBar.newMenu();
		for (int j = 0;
			 j < itemCount;
			 j++)
		{
			item = menu.add(tabTitles[j]).setItemId(tabIds[j]);
			if (tabIds[j] == selectedTabId)
			{
				item.setSelected(true);
			}
		}
		tabBar.inflatedByMenu(menu);
		// A tap on the tab that is already selected is ignored. A new tab switches the child and
		// reloads data.
		tabBar.setOnMenuItemSelectedListener(new CMenuBarView.OnMenuItemSelectedListener()
		{
			@Override
			public void onMenuItemSelected(CMenuBarView view, View view2, CMenuItem item)
			{
				final int iId = item.getItemId();
				if (selectedTabId != iId)
				{
					selectedTabId = iId;

					selectTab(item.getItemId(), true);
				}
			}
		});
		// When split is allowed, a double tap on the minute chart flips its split state. When it
		// is not, the listener is removed so the chart cannot be split.
		if (curChart != null)
		{
			curChart.setSplit(split);
			if (!split)
			{
				curChart.setOnDoubleClickedListener(null);
			}
			else
			{
				curChart.setOnDoubleClickedListener(new CPic.OnDoubleClickedListener()
				{
					@Override
					public void onDoubleClicked(View v)
					{
						curChart.setSplit(!curChart.isSplit());
					}
				});
			}
		}

		// Passing false only switches the child and sets the request type; fetching is left to the
		// caller's next request cycle.
		selectTab(selectedTabId, false);
	}

	@Override
	public void RequestData()
	{
		if (quoteRequester != null) quoteRequester.requestData();
	}

	@Override
	protected void InitViewGroup()
	{
		{
			// Tab text colours come from quoteRequester's Resources, which is why the requester
			// must be set first.
			tabBar = (CMenuBarView) findViewById(R.id.quote_tab_bar);
			tabBar.setMenuItemDrawableColor(ColorResolver.getColor(getContext(), ThemeAttrs.AttrIds.tabDrawableColor));
			tabBar.setBackgroundResource(ColorResolver.getResId(ThemeAttrs.AttrIds.tabBarBackground));
			tabBar.setItemTextColor(quoteRequester.getResources().getColorStateList(ColorResolver.getResId(ThemeAttrs.AttrIds.tabTextColor)));
		}

		curChart = (CCurChart) findViewById(R.id.flipper_cur_chart);//走势
		releaseArea = null;
		if (curChart != null)
		{
			// The release view is looked up inside curChart. It is used below without a null
			// check, so the layout must contain both views.
			releaseArea = (CTrlPiccurArea) curChart.findViewById(R.id.cur_chart_release_view);
			curChart.setSplit(false);
		}

		longHuChart = (CLongHuChart) findViewById(R.id.flipper_two);

		tenLevelChart = (CTenChart) findViewById(R.id.flipper_four);

		bargainView = (CBargainView) findViewById(R.id.flipper_five);
		if (bargainView != null)
		{
			// Pull-to-refresh uses direction -1, which buildDataParams treats like the
			// previous-page button.
			bargainView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener()
			{
				@Override
				public void onRefresh()
				{
					bargainPageDirection = -1;
					RequestData();
				}
			});

			// The "more" button uses direction 1, the same as the next-page button.
			bargainView.setOnClickMoreButtonListener(new CBargainView.OnClickMoreButtonListener()
			{
				@Override
				public void onClickMoreButton(View v)
				{
					bargainPageDirection = 1;
					RequestData();
				}
			});
		}

		prevButton = (ImageView) findViewById(R.id.btn_bargin_prev);
		prevButton.setImageResource(ColorResolver.getResId(ThemeAttrs.AttrIds.bargainPrevIcon));
		prevButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				//翻页
				bargainPageDirection = -1;
				RequestData();
			}
		});

		nextButton = (ImageView) findViewById(R.id.btn_bargin_next);
		nextButton.setImageResource(ColorResolver.getResId(ThemeAttrs.AttrIds.bargainNextIcon));
		nextButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				//翻页
				bargainPageDirection = 1;
				RequestData();
			}
		});

		//买卖五五
		quote5Area = (YMQuote5Parent) findViewById(R.id.goods_quote5_diffarea);
		// A stored mode of 0 starts with the toggle on, which hides the five-level quote area. Any
		// other mode shows it.
		releaseArea.isToggled = AppSettings.getQuote5Mode() == 0;
		if (releaseArea.isToggled)
		{
			quote5Area.setVisibility(View.GONE);
		}
		else
		{
			quote5Area.setVisibility(View.VISIBLE);
		}

		// The listener reads isToggled after the view has updated it, and hides or shows
		// quote5Area to match.
		releaseArea.setOnToggleClickListener(new CTrlPiccurArea.OnToggleClickListener()
		{
			@Override
			public void onClick(CTrlPiccurArea v)
			{
				boolean b = v.isToggled;
				if (b)
				{
					quote5Area.setVisibility(View.GONE);
				}
				else
				{
					quote5Area.setVisibility(View.VISIBLE);
				}
			}
		});

		if (quote5Area != null)
		{
			quote5Area.setGoods(m_goods);
		}
	}

	public static boolean isFlingEnabled()
	{
		return false;
	}

	@Override
	protected void InitSubtitle()
	{
	}

	/**
	 * Maps a tab id to a flipper child and a request type: 17 goes to child 0, 18 to 1, 19 to 3
	 * and 20 to 4. Child 2 is never chosen here. Each case clears useQuote10 and needsRefresh.
	 * Unknown ids change nothing but can still trigger a reload.
	 */
	private void selectTab(int iTab, boolean bRequest)
	{
		switch (iTab)
		{
			case 17:
			{
				if (m_goods != null) m_goods.useQuote10 = false;
				SetDisplayChild(0, false);
				needsRefresh = false;

				quoteRequester.setRequestType(140001);
			}
			break;

			case 18:
			{
				if (m_goods != null) m_goods.useQuote10 = false;
				SetDisplayChild(1, false);
				needsRefresh = false;

				quoteRequester.setRequestType(140002);
			}
			break;

			case 19:
			{
				//to Level 10
				if (m_goods != null) m_goods.useQuote10 = false;
				SetDisplayChild(3, false);
				needsRefresh = false;

				quoteRequester.setRequestType(140003);
			}
			break;

			case 20:
			{
				if (m_goods != null) m_goods.useQuote10 = false;
				SetDisplayChild(4, false);
				needsRefresh = false;

				quoteRequester.setRequestType(140004);
			}
			break;

			default:
				break;
		}

		// A reload is only asked for on user tab taps; the call from refreshTabs passes false.
		if (bRequest)
		{
			quoteRequester.reloadData();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return super.onTouchEvent(event);
	}

	/**
	 * Serves bargainRows to the bargain list. Each bind method reads one string key that
	 * onDataReceived wrote into the row.
	 */
	final class PiccurBargainAdapter extends CBargainView.CBargainAdapter
	{
		private List<HashMap<String, Object>> rows = null;

		public PiccurBargainAdapter(Context c, List<HashMap<String, Object>> rows, int mode)
		{
			super(c, mode);

			this.rows = rows;
		}

		@Override
		public int getCount()
		{
			return this.rows.size();
		}

		@Override
		public Object getItem(int position)
		{
			return rows.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public void bindTimeAt(int position, TextView tv, ViewGroup p)
		{
			tv.setText((String) rows.get(position).get("time"));
		}

		@Override
		public void bindPriceAt(int position, TextView tv, ViewGroup p)
		{
			// Shows the price text, marks it with the ZD1 sign and colours it with the Integer
			// stored under pricecolor.
			tv.setText((String) rows.get(position).get("m_lValue"));
			String z = (String) rows.get(position).get("ZD1");
			if (z != null) applySign(z, tv);

			tv.setTextColor((Integer) rows.get(position).get("pricecolor"));
		}

		@Override
		public void bindAmountAt(int position, TextView tv, ViewGroup p)
		{
			tv.setText((String) rows.get(position).get("m_amount"));
			String z = (String) rows.get(position).get("ZD2");
			if (z != null) applySign(z, tv);
		}

		@Override
		public void bindBiAt(int position, TextView tv, ViewGroup p)
		{
			// The bi and kai columns both show the few value: the trade count for non-Hong Kong
			// codes, or the -9 formatted position change for Hong Kong codes.
			tv.setText((String) rows.get(position).get("few"));
		}

		@Override
		public void bindKaiAt(int position, TextView tv, ViewGroup p)
		{
			tv.setText((String) rows.get(position).get("few"));
		}

		@Override
		public void bindPingAt(int position, TextView tv, ViewGroup p)
		{
			tv.setText((String) rows.get(position).get("other2"));
		}

		@Override
		public void bindXzAt(int position, TextView tv, ViewGroup p)
		{
			tv.setText((String) rows.get(position).get("other3"));
			String z = (String) rows.get(position).get("ZD2");
			if (z != null) applySign(z, tv);
		}

		/**
		 * Turns the stored sign string into a CSignText sign: "-1" becomes -1, "1" becomes 1, and
		 * anything else becomes 0. Plain TextViews are left unmarked.
		 */
		private void applySign(String z, TextView tv)
		{
			if (tv instanceof CSignText)
			{
				if (z.equals("-1"))
				{
					((CSignText) tv).setSign(-1);
				}
				else if (z.equals("1"))
				{
					((CSignText) tv).setSign(1);
				}
				else
				{
					((CSignText) tv).setSign(0);
				}
			}
		}
	}

	public final void setQuoteRequester(QuoteBlock f)
	{
		this.quoteRequester = f;
	}

	/**
	 * Returns at most one request, for the child being shown, and an empty list when there are no
	 * goods or the code is not positive. The bargain request object is reused, so its threshold
	 * and offset carry over between calls.
	 */
	public final List<YMDataParam> buildDataParams()
	{
		List<YMDataParam> params = new ArrayList<YMDataParam>();

		if ((m_goods != null) && (m_goods.code > 0))
		{
			YMDataParam param = null;
			if (!needsRefresh)
			{
				if (goodsDataParam != null) needsRefresh = true;
			}

			// Position 1 asks for type 21901, which feeds the long-hu chart. Positions 0 and 2 ask
			// for minute data. Position 3 asks for type 21805, which feeds the ten-level chart.
			// Position 4 builds the bargain request.
			if (this.getDisplayPos() == 1)
			{
				param = new YMGoodsDataParam(21901, m_goods.code);
			}
			else if ((this.getDisplayPos() == 2) || (this.getDisplayPos() == 0))
			{
				param = new YMGoodsMinuteParam(m_goods.code);
			}
			else if (this.getDisplayPos() == 3)
			{
				param = new YMGoodsDataParam(21805, m_goods.code);
			}
			else if (this.getDisplayPos() == 4)
			{
				CGoods goods = this.m_goods;
				int direction = bargainPageDirection;

				if (bargainParam == null)
				{
					bargainParam = new YMGoodsBargainParam(goods.code);
				}
				else
				{
					bargainParam.setCode(goods.code);
				}

				// The page size follows screen density: up to 240 dpi gives 11 rows, up to 480
				// gives 13, and above that 15.
				int densityDpi = quoteRequester.getResources().getDisplayMetrics().densityDpi;
				if (densityDpi <= 240)
				{
					//分辨率较低的屏幕。
					bargainParam.step = 11;
				}
				else if (densityDpi <= 480)
				{
					bargainParam.step = 13;
				}
				else
				{
					bargainParam.step = 15;
				}

				// Example with step 13. Direction 1 takes threshold 5 down to -8, which is clamped
				// to 0. Direction -1 with threshold 180 and offset 200 gives 193, which is at
				// least 187, so it is clamped to 187. Direction 0 leaves the threshold as it is.
				if (direction == 1)
				{
					bargainParam.threshold -= (short) Math.abs(bargainParam.step);
					if (bargainParam.threshold < 0)
						bargainParam.threshold = 0;
				}
				else if (direction == -1)
				{
					bargainParam.threshold += (short) Math.abs(bargainParam.step);
					if (bargainParam.threshold >= (bargainParam.offset - Math.abs(bargainParam.step)))
						bargainParam.threshold = bargainParam.offset - Math.abs(bargainParam.step);
				}

				param = bargainParam;
			}

			if (param != null) params.add(param);
		}

		return params;
	}

	/**
	 * Dispatches a reply by its data type. Replies whose goods code differs from the current goods
	 * are dropped, so late answers for earlier goods do not overwrite the panels.
	 */
	public final void onDataReceived(YMDataParam param, Bundle data)
	{
		CGoodsOrderCountData orderCountData = null;

		if (param.getDataType() == 21505)
		{
			// A cached bargain reply only ends the list's refresh state. It does not touch paging
			// or rows.
			boolean fromCache = data.getBoolean("iscache");
			CGoods goods = (CGoods) data.getParcelable("goods");

			if (goods != null && this.m_goods != null && goods.code == this.m_goods.code)
			{
				this.m_goods = goods;

				//加载缓存时只结束刷新状态。
				if ((this.m_goods != null) && (this.m_goods.code == goods.code) && fromCache)
				{
					if (bargainView != null)
					{
						bargainView.onRefreshCompleted(bargainRows.size());
					}
				}
				else
				{
					data.setClassLoader(CGoods.class.getClassLoader());
					if (goods != null)
					{
						this.m_goods = goods;
					}

					CGoodsBarData barData = null;
					if (m_goods != null) barData = m_goods.getBarData();

					if (barData != null)
					{
						if (!fromCache)
						{
							// A threshold of -1 marks the first fresh reply, so the window starts
							// one page before the end: with total 120 and step 13, threshold
							// becomes 107. Later replies shift the threshold by the number of new
							// trades: with offset 100, total 110 and threshold 87, it becomes 97.
							if (bargainParam != null && bargainParam.threshold == -1)
							{
								bargainParam.threshold = barData.total - Math.abs(bargainParam.step);
								bargainParam.offset = (short) (barData.total);
							}
							else
							{
								bargainParam.threshold += barData.total - bargainParam.offset;
								bargainParam.offset = (short) (barData.total);
							}

							//一次刷新结束后，清空“翻页”的状态（方向）。
							bargainPageDirection = 0;
						}

						// The rows are rebuilt from scratch for each fresh reply. Hong Kong codes
						// use preSettlement as the reference price, and other codes use close.
						Vector<CGoodsBar> bargins = barData.bars;
						boolean hongkong = GoodsMarketUtil.isHongKong((long) m_goods.code);

						//时间列的最大宽度
						int r2008 = 0;

						bargainRows.clear();

						HashMap<String, Object> map = new HashMap<String, Object>();

						// One formatter is reused for every cell, so formatType and the value
						// fields must be set again before each format call.
						GoodsMarketUtil formatter = new GoodsMarketUtil();
						formatter.goodsCode = m_goods.code;
						if (GoodsMarketUtil.isHongKong((long) m_goods.code))
						{
							formatter.refPrice = (int) m_goods.preSettlement;
						}
						else
						{
							formatter.refPrice = m_goods.close;
						}

						int size = (bargins == null) ? 0 : bargins.size();
						if (size == 0)
						{
							String error = "没有相关信息!";

							map.put("error", error);
						}
						else
						{
							// Only the last step bars are shown. With 30 bars and step 13, rows
							// start at index 17; with 8 bars, the start is clamped to 0.
							int idx = 0;
							if (bargainParam != null)
							{
								idx = size - bargainParam.step;
							}

							if (idx < 0) idx = 0;

							//相邻一笔的成交价
							int last = 0;
							// Seeds the neighbour price from the bar before the window. The loop
							// overwrites it with the following bar's price whenever one exists.
							if (idx > 0 && size > 0) last = bargins.elementAt(idx - 1).getPrice();

							//上一行的时分
							int m_DwLastListID = 0;
							// The limit is raised to at least 9, but the loop stops at the first
							// index past the last bar because b stays null there.
							int limit = size;
							if (size < 9) limit = 9;//补齐表格，最少显示9行。
							for (int bar = idx;
								 bar < limit;
								 bar++)
							{
								HashMap<String, Object> row = new HashMap<String, Object>();

								CGoodsBar b = null;
								if (bar < size)
								{
									b = bargins.elementAt(bar);
									if (bar + 1 < size) last = bargins.elementAt(bar + 1).getPrice();
								}

								if (b == null) break;
								// The bar time is split into hhmm and seconds. For example, 93015
								// gives 930 and 15, shown as 09:30:15.
								int time = b.getTime() / 100;
								int xx = b.getTime() % 100;

								// A bar in the same minute as the row above shows only ":ss",
								// left-padded toward the widest full time seen so far.
								if (m_DwLastListID != 0 && m_DwLastListID == time)
								{
									//同一分钟内只显示秒，前补空格。
									String tmp = ":" + GoodsMarketUtil.padZero(xx, 2);

									if (tmp.length() < r2008) tmp = CPiccurGroup.padLeft(tmp, r2008);

									row.put("time", tmp);
								}
								else
								{
									String etime = (GoodsMarketUtil.padZero(time / 100, 2) + ":" + GoodsMarketUtil.padZero(time % 100, 2) + ":" + GoodsMarketUtil.padZero(xx, 2));
									r2008 = etime.length() > r2008 ? etime.length() : r2008;
									row.put("time", etime);
								}

								formatter.formatType = 2;
								if (bar < size)
								{
									formatter.value = b.getPrice();
								}
								row.put("m_lValue", bar >= size ? "" : formatter.format());

								// ZD1 is "1" when the neighbour price is lower than this bar's,
								// "-1" when higher, and "0" when equal or when no neighbour price
								// is known (0). The last bar compares with itself and so gets "0".
								if (last > 0 && last != b.getPrice())
								{
									if (last < b.getPrice())
									{
										row.put("ZD1", "1");
									}
									else if (last > b.getPrice())
									{
										row.put("ZD1", "-1");
									}
								}
								else
								{
									row.put("ZD1", "0");
								}

								// The colour is chosen by comparing the trade price with the
								// reference price set above.
								row.put("pricecolor", new Integer(CDayPriceColor.getPriceColor((int) formatter.value, formatter.refPrice)));

								// The volume cell is formatted with the trade direction in value2.
								// The same direction's sign becomes ZD2, which later marks the
								// amount and xz columns.
								formatter.formatType = -8;
								formatter.value = b.getVolume();
								formatter.value2 = b.getDirection();
								row.put("m_amount", bar >= size ? "" : formatter.format());

								if (formatter.value2 > 0)
								{
									row.put("ZD2", "1");
								}
								else if (formatter.value2 < 0)
								{
									row.put("ZD2", "-1");
								}
								else
								{
									row.put("ZD2", "0");
								}

								// Non-Hong Kong rows fill only few, with the trade count. Hong
								// Kong rows format position change and volume three ways, under
								// few, other2 and other3.
								if (!hongkong)
								{
									formatter.formatType = 7;
									formatter.value = b.getTradeCount();
									row.put("few", bar >= size ? "" : formatter.format());
								}
								else
								{
									formatter.formatType = -9;
									formatter.value = b.getPositionChange();
									formatter.value3 = b.getVolume();
									formatter.value2 = b.getDirection();
									row.put("few", bar >= size ? "" : formatter.format());

									formatter.formatType = -10;
									row.put("other2", bar >= size ? "" : formatter.format());

									formatter.formatType = -11;
									row.put("other3", bar >= size ? "" : formatter.format());
								}

								this.bargainRows.add(row);

								// Remembers this row's hhmm so the next row can tell whether it is
								// in the same minute. A value of 0 counts as "no previous row".
								m_DwLastListID = time;
							}
						}

						//发送通知给界面更新。
						if (bargainAdapter == null)
						{
							// The adapter and its mode are fixed at the first fresh reply: 1 for a
							// Hong Kong code, otherwise 0.
							int mode = 0;
							if (GoodsMarketUtil.isHongKong((long) m_goods.code))
							{
								mode = 1;
							}

							bargainAdapter = new CPiccurGroup.PiccurBargainAdapter(getContext(), bargainRows, mode);

							LinearLayoutForListView listView = bargainView.getListView();
							if (listView != null)
							{
								listView.setAdapter(bargainAdapter);
							}
							bargainView.setMode(mode);
						}

						bargainAdapter.notifyDataSetChanged();

						bargainView.onRefreshCompleted(bargainRows.size());
					}
				}
			}
		}

		else if (param.getDataType() == 21117)
		{
			data.setClassLoader(CGoods.class.getClassLoader());
			CGoods goods = (CGoods) data.getParcelable("goods");

			// The quote reply replaces m_goods and refreshes the five-level area.
			if (goods != null && goods.code == m_goods.code)
			{
				m_goods = goods;

				String code = "" + goods.code;

				Logger.log();

				//更新买卖五
				if (quote5Area != null)
				{
					quote5Area.setGoods(m_goods);
				}
			}
		}

		else if (param.getDataType() == 21319)
		{
			data.setClassLoader(CGoods.class.getClassLoader());
			CGoods goods = data.getParcelable("goods");

			if (goods != null)
			{
				// A minute-data reply for other goods is ignored. Otherwise the chart gets both
				// the goods and the parcelled minute series.
				if (this.m_goods.code != goods.code) return;

				m_goods = goods;

				data.setClassLoader(CGoodsMinuteData.class.getClassLoader());

				CGoodsMinuteData minuteData = (CGoodsMinuteData) data.getParcelable("minutedata");
				if (curChart != null)
				{
					curChart.setRequestData(goods, minuteData);
				}
			}
		}
		else if (param.getDataType() == 21901)
		{
			//商品一致时才执行刷新操作。
			data.setClassLoader(CGoods.class.getClassLoader());
			CGoods goods = data.getParcelable("goods");

			if (goods != null)
			{
				if (this.m_goods.code != goods.code) return;

				this.m_goods = goods;

				if (m_goods != null) orderCountData = m_goods.getOrderCountData();
				if (orderCountData != null)
				{
					if (longHuChart != null)
					{
						// Passes order counts and amounts to the long-hu chart, buy side first and
						// then sell side.
						long[] b = orderCountData.entrustBuyCounts;
						long[] s = orderCountData.entrustSellCounts;
						long mbv = orderCountData.totalBuyAmount;
						long msv = orderCountData.totalSellAmount;
						long mbo = orderCountData.totalBuyOrders;
						long mso = orderCountData.totalSellOrders;
						longHuChart.updateBy(mbo, mbv, b, mso, msv, s);
					}
				}
			}
		}
		else if (param.getDataType() == 21805)
		{
			data.setClassLoader(CGoods.class.getClassLoader());
			CGoods goods = data.getParcelable("goods");

			String code = "" + goods.code;

			Logger.log();

			if (goods != null)
			{
				if (this.m_goods.code != goods.code) return;

				this.m_goods = goods;

				if (this.tenLevelChart != null)
				{
					// The ten-level chart is updated from the goods only, with zero totals and
					// empty buy and sell arrays.
					int[] buys = new int[]{};
					int[] sellers = new int[]{};
					this.tenLevelChart.updateBy(this.GetGoods(), 0, buys, 0, sellers);
				}
			}
		}
	}

	@Override
	public void StopSocket()
	{
		// Drops the cached goods request and clears needsRefresh after the base class stops its
		// connection.
		super.StopSocket();

		goodsDataParam = null;

		needsRefresh = false;
	}

	public final void selectTabById(int id)
	{
		// Id 21 is treated as the minute tab. Negative ids and the current id leave the selection
		// unchanged.
		if (id == 21) id = 17;

		if (this.selectedTabId != id && id >= 0)
		{
			this.selectedTabId = id;

			if (tabBar != null)
			{
				tabBar.selectMenuItemWithId(selectedTabId);
			}
		}
	}

	// 用全角空格左补齐；循环条件随字符串变长而变化。
	private static String padLeft(String sTmp, int i)
	{
		// The bound is checked again after each added space, so fewer spaces are added than i
		// minus the starting length. For example, ":42" padded to 8 gets three full-width spaces
		// and ends at length 6.
		for (int ii = 0;
			 ii < i - sTmp.length();
			 ii++)
		{
			sTmp = "　" + sTmp;
		}

		return sTmp;
	}
}
