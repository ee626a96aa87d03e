/*
 * Shows one research tag. initBlock reads a serialized YJResult.Tag from the intent extra "data",
 * wires the header views, and builds two ListView pages inside a ViewPager, kept in step with a
 * two-tab menu bar. initData fills the header text and posts one request for the related stock
 * codes plus the tag code. When it returns, it writes the sector index and change and refreshes
 * the stock list. Taps open a quote screen, the sector home, or a web page through openUrl, which
 * also records the URL. initData reads views assigned in initBlock, so initBlock must run first.
 */
package cn.galvizo.info;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.AppContext;
import cn.galvizo.HttpClient2;
import cn.galvizo.PackageCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.info.pojo.New;
import cn.galvizo.info.pojo.YJResult;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMGridPackage;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CMenu;
import cn.galvizo.widget.CMenuBarView;
import cn.galvizo.widget.CMenuItem;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.List;

/***
 * 研究简报详情
 * 
 */
public class YJDetailAct extends BaseAty {

	private CTitleBar titleBar;
	/**
	 * Titles and ids pair by index, and each id equals the ViewPager page index it selects.
	 */
	private final String[] tabTitles = { "关联股票", "重大消息" };
	private static int[] menuItemIds = { 0, 1 };
	private List<View> pageViews;
	private ViewPager viewPager;
	private TextView sectorNameView;
	TextView countView;
	private TextView titleView;
	private TextView titleLabelView;
	private List<YJResult.Stock> stocks;
	private New news;
	YJResult.Tag detail;
	private NewsAdapter newsAdapter;
	StockAdapter stockAdapter;
	TextView sectorIndexView;
	/**
	 * A Handler built with no arguments binds to the looper of the thread that constructs the
	 * activity.
	 */
	Handler handler = new Handler();

	@Override
	public void initBlock() {
		setContentView(R.layout.cstock_zx_yanjiu_detail);
		// 获取数据
		Bundle data = getIntent().getExtras();
		// detail may be null. In that case stocks and news stay null, and every later use checks
		// them first.
		detail = (YJResult.Tag) data.getSerializable("data");
		if (detail != null) {

			stocks = detail.stocks;
			news = detail.news;
		}

		// 板块名称
		sectorNameView = (TextView) findViewById(R.id.tv_bankuai);
		// 板块指数
		sectorIndexView = (TextView) findViewById(R.id.tv_bankua_zs);

		sectorIndexView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (detail != null) {
					Analytics.onEvent("yj_detail_head_to_bk", "");
					ArrayList<Integer> list = new ArrayList<>();
					// The sector home is opened with a one-element list holding the tag code.
					list.add(detail.tagcode);
					startBKHome(list, 0, false, 0);
				}

			}
		});

		countView = (TextView) findViewById(R.id.tv_num);
		// 市交圈标题
		titleView = (TextView) findViewById(R.id.tv_sjqd_title);
		titleView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (news != null) {

					Analytics.onEvent("yj_detail_sjqd_to_detail", "");

					openUrl(news.url);
				}

			}
		});
		// 市交圈标题
		titleLabelView = (TextView) findViewById(R.id.tv_sjqd_title_lable);

		titleBar = (CTitleBar) findViewById(R.id.titlebar);
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

			@Override
			public void onTitleButtonClicked(int id) {
				// Button ids 0 and 3 are the slots that receive the back and search icons at the
				// end of initBlock.
				switch (id) {

				// 返回
				case 0:
					finish();
					break;
				// 搜索
				case 3:
					startGoodSeach();
					break;
				default:
					break;
				}

			}
		});

		CMenuBarView menuBarView = (CMenuBarView) findViewById(R.id.cmbv_category);
		menuBarView.setMenuItemDrawableColor(ThemeUtils.getColor(this, ThemeRes.ColorAttrs.menuItemDrawableColor));
		menuBarView.setItemTextColorResource(ThemeUtils.getResId(ThemeRes.ColorAttrs.menuItemTextColor));
		menuBarView.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ColorAttrs.menuBarBackground));
		int tabCount = tabTitles.length;
		CMenu menu = menuBarView.newMenu();
		for (int i = 0; i < tabCount; i++) {
			CMenuItem addItem = menu.add(tabTitles[i]).setItemId(menuItemIds[i]);
			// Only the first tab starts selected, matching the ViewPager's initial page 0.
			if (i == 0) {
				addItem.setSelected(true);
			}
		}
		menuBarView.inflatedByMenu(menu);
		menuBarView.setOnMenuItemSelectedListener(new CMenuBarView.OnMenuItemSelectedListener() {
			@Override
			public void onMenuItemSelected(CMenuBarView menuView, View menuItemView, CMenuItem item) {
				// Menu selection drives the page here, and the page change listener below drives
				// the menu back. Together they keep the tab and the page in step in both
				// directions.
				switch (item.getItemId()) {
				case 0:
					viewPager.setCurrentItem(0);
					break;
				case 1:
					viewPager.setCurrentItem(1);
					break;
				default:
					break;
				}
			}

		});
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		newsAdapter = new NewsAdapter();
		stockAdapter = new StockAdapter();
		pageViews = new ArrayList<View>();
		ListView listView = new ListView(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// position indexes stocks directly because the stock adapter maps each row to the
				// stock at the same index.
				if (stocks != null && stocks.size() > 0) {
					Analytics.onEvent("yj_detail_glgp_to_quote", "");
					ArrayList<Integer> good = new ArrayList<>();
					good.add(stocks.get(position).code);
					startQuote(null, good, 0);
				}

			}
		});
		listView.setCacheColorHint(0); // 为上下滑动的时候不产生黑色背景
		// getCount calls stocks.size(), so the adapter is attached only when stocks exists;
		// otherwise the list stays empty.
		if (stocks != null)
			listView.setAdapter(stockAdapter);
		listView.setDivider(ThemeUtils.getDrawable(this, ThemeRes.ColorAttrs.divider));

		pageViews.add(listView);
		// 重大消息
		ListView listView2 = new ListView(this);
		listView2.setCacheColorHint(0); // 为上下滑动的时候不产生黑色背景
		listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The second page also draws its rows from stocks, so a tap opens the url of the
				// stock at the same position.
				if (stocks != null && stocks.size() > 0) {
					Analytics.onEvent("yj_detail_zdxx_to_detail", "");
					YJResult.Stock stock = stocks.get(position);

					openUrl(stock.url);
				}

			}
		});
		// The news adapter counts and reads stocks, so it needs stocks as well as news to be
		// present.
		if (news != null && stocks != null)
			listView2.setAdapter(newsAdapter);
		listView2.setDivider(ThemeUtils.getDrawable(this, ThemeRes.ColorAttrs.divider));
		pageViews.add(listView2);

		viewPager.setAdapter(new PageAdapter());
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// menuBarView is a local variable captured by this anonymous class, which works
				// because it is never reassigned.
				menuBarView.selectedMenuItem(arg0);

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		countView = (TextView) findViewById(R.id.tv_num);

		// 市交圈标题
		titleLabelView = (TextView) findViewById(R.id.tv_sjqd_title_lable);

		// 换肤支持
		findViewById(R.id.ll_root).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ColorAttrs.rootBackground));
		sectorNameView.setTextColor(ThemeUtils.getColor(this, ThemeRes.ColorAttrs.mainTextColor));
		titleView.setTextColor(ThemeUtils.getColor(this, ThemeRes.ColorAttrs.mainTextColor));
		findViewById(R.id.ll_border).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ColorAttrs.menuBarBackground));
		findViewById(R.id.v_sep).setBackgroundResource(ThemeUtils.getResId(ThemeRes.ColorAttrs.divider));
		findViewById(R.id.v_sep_1).setBackgroundResource(ThemeUtils.getResId(ThemeRes.ColorAttrs.divider));
		// Icon slots 0 and 3 are the ids the title listener handles as back and search.
		titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.IconAttrs.backIcon));
		titleBar.setIcon(3, ThemeUtils.getResId(ThemeRes.IconAttrs.searchIcon));
	}

	/***
	 * 打开Url
	 */
	public final void openUrl(String url) {
		// The URL and a fixed page title travel to the web page in a Bundle, and the opened URL is
		// then recorded.
		Bundle bundle = new Bundle();
		bundle.putString("key_url", url);
		bundle.putString("key_title", "研究");
		startWebPage(bundle);
		// 统计打开的url
		NewsUtils.recordUrlOpened(YJDetailAct.this, url);
	}

	@Override
	public void initData() {
		// 显示数据
		if (detail != null) {
			sectorNameView.setText(detail.tag);
			titleView.setText(detail.title);
		}

		// Only runs with stocks present. The codes list is every stock code with the tag code
		// appended last. For example, three stocks give codes of length four with the tag code at
		// index 3, and len is set to 4.
		if (stocks != null) {
			ArrayList<Integer> codes = new ArrayList<>();
			for (YJResult.Stock s : stocks) {
				codes.add(s.code);
			}
			if (detail != null)
				codes.add(detail.tagcode);
			YMGridPackage pkg = new YMGridPackage(YMUser.instance);
			pkg.group = Goods.GROUP.ZXG;
			pkg.id = Goods.ID.PRICE;
			pkg.sendGoods = codes;
			pkg.offset = 0;
			pkg.len = codes.size();
			RequestParams rp = new RequestParams();
			rp.content = pkg.getData();
			HttpClient2.instance.post(AppContext.getRequestUrl(), rp, new PackageCallback(pkg) {
				@Override
				public void onDataLoaded(YMPackage pkg) {
					super.onDataLoaded(pkg);
					// The sector's Goods is looked up by tag code after the base callback has
					// handled the package.
					Goods bk = YMDataMemory.getInstance().getGoods(detail.tagcode);
					// 板块指数
					NewsUtils.setGoodsValue(sectorIndexView, bk, Goods.ID.PRICE, false);
					NewsUtils.setGoodsValue(countView, bk, Goods.ID.ZDF, true);

					// The list refresh is posted through handler, so it runs on the handler's
					// thread and not inside the callback.
					handler.post(new Runnable() {

						@Override
						public void run() {
							stockAdapter.notifyDataSetChanged();

						}
					});

				}

			});

		}

		super.initData();
	}

	/**
	 * Both pages are built up front in pageViews. Each view is its own key, so isViewFromObject is
	 * a plain identity check.
	 */
	private final class PageAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			((ViewPager) container).addView(pageViews.get(position), 0);
			return pageViews.get(position);
		}
	}

	/**
	 * Rows come from stocks, but prices are read from YMDataMemory each time a row is bound. A
	 * notifyDataSetChanged after the request therefore shows the newly loaded values.
	 */
	final class StockAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return stocks.size();
		}

		@Override
		public Object getItem(int position) {
			return stocks.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			StockViewHolder holder;
			// The row layout is inflated only once per recycled view, and its child views are kept
			// in a holder stored as the view's tag.
			if (convertView == null) {
				holder = new StockViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.cstock_zx_yanjiu_detail_stock_item, null);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_stock_name);
				holder.codeView = (TextView) convertView.findViewById(R.id.tv_stock_code);
				holder.bsView = (TextView) convertView.findViewById(R.id.tv_bs);
				holder.zdView = (TextView) convertView.findViewById(R.id.tv_zd);
				holder.zdfView = (TextView) convertView.findViewById(R.id.tv_zdf);

				holder.nameView.setTextColor(ThemeUtils.getColor(YJDetailAct.this, ThemeRes.ColorAttrs.mainTextColor));
				convertView.setBackgroundColor(ThemeUtils.getColor(YJDetailAct.this, ThemeRes.ColorAttrs.listItemBackground));

				convertView.setTag(holder);
			} else {
				holder = (StockViewHolder) convertView.getTag();
			}
			YJResult.Stock stock = (YJResult.Stock) getItem(position);
			holder.nameView.setText(stock.name);

			// good is null until quote data for that code is in memory; the weight text then falls
			// back to "无".
			Goods good = YMDataMemory.getInstance().getGoods(stock.code);
			holder.codeView.setText(GoodsUtils.getStr(good, Goods.ID.CODE));
			NewsUtils.setGoodsValue(holder.zdfView, good, Goods.ID.ZDF, true);
			NewsUtils.setGoodsValue(holder.zdView, good, Goods.ID.PRICE, false);

			holder.bsView.setVisibility(View.VISIBLE);

			String weight = "无";
			if (good != null)
				weight = GoodsUtils.getStr(good, Goods.ID.RANK);
			holder.bsView.setText(weight);
			return convertView;
		}

		final class StockViewHolder {
			TextView nameView;
			TextView codeView;
			TextView bsView;
			TextView zdView;
			TextView zdfView;
		}
	}

	/**
	 * Row count and items come from stocks, and each row shows that stock's topnews text.
	 */
	final class NewsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return stocks.size();
		}

		@Override
		public Object getItem(int position) {
			return stocks.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			NewsViewHolder holder;
			if (convertView == null) {
				holder = new NewsViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.cstock_zx_yanjiu_detail_info_item, null);
				holder.textView = (TextView) convertView.findViewById(R.id.tv_info);
				holder.textView.setTextColor(ThemeUtils.getColor(YJDetailAct.this, ThemeRes.ColorAttrs.mainTextColor));
				convertView.setBackgroundColor(ThemeUtils.getColor(YJDetailAct.this, ThemeRes.ColorAttrs.listItemBackground));
				convertView.setTag(holder);
			} else {
				holder = (NewsViewHolder) convertView.getTag();
			}
			YJResult.Stock stock = stocks.get(position);
			holder.textView.setText(stock.topnews);
			return convertView;
		}

		final class NewsViewHolder {
			TextView textView;
		}
	}
}
