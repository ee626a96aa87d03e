/*
 * Drives a market home screen: a list whose header holds three index quote rows, a ring view with
 * a numeric readout, a summary panel, an ad carousel, a module grid and a gift popup, followed by
 * a list of ClsInfoItem entries. initViews wires the views and first shows whatever FileCache
 * holds. applyTheme styles the views and attaches most click handlers. onPageShow and refresh
 * fetch fresh data through two DataLoader instances and one HttpRequester call. Network results
 * update the views and are written back to the same cache keys initViews reads, and refresh,
 * onPageHide and onDestroy each cancel in-flight loader requests.
 */
package cn.galvizo.frag;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.AdBannerAdapter;
import cn.galvizo.AdItem;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.ClickTracker.TrackedClickListener;
import cn.galvizo.ClsInfoItem;
import cn.galvizo.ClsListAdapter;
import cn.galvizo.ClsReadTracker;
import cn.galvizo.EventTracker;
import cn.galvizo.FileCache;
import cn.galvizo.HttpRequester;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.ResIds;
import cn.galvizo.ServerConfig;
import cn.galvizo.ThemeUtil;
import cn.galvizo.UrlOpener;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.CLSInfoAty;
import cn.galvizo.aty.HomeAty;
import cn.galvizo.aty.HomeSettingsAty;
import cn.galvizo.data.CFontAndColor;
import cn.galvizo.data.CPFBengBengJsonData;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.StorageUtils;
import cn.galvizo.data.json.CGeneralTrendInfo;
import cn.galvizo.data.json.CHomeJPADCLSData;
import cn.galvizo.guider.GuideDialog;
import cn.galvizo.guider.GuiderView;
import cn.galvizo.level2.AppInitializer;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMChangWeiPackage;
import cn.galvizo.quote.DataLoader;
import cn.galvizo.quote.QuoteKey;
import cn.galvizo.std.view.AutoViewPager.AutoScrollViewPager;
import cn.galvizo.std.view.AutoViewPager.indicator.CirclePageIndicator;
import cn.galvizo.std.view.GridGalleryView;
import cn.galvizo.std.view.HQHomeTitleCWView;
import cn.galvizo.ui.ImageViewExtends;
import cn.galvizo.ui.RingView;
import cn.galvizo.ui.dashLine;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.SideMenuView;
import cn.galvizo.yminfo.product.YMProduct;
import cn.galvizo.yminfo.system.SystemInfo;
import cn.galvizo.yminfo.user.YMUser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeFrag extends BaseFragment
{
	/**
	 页面名字
	 */
	public static String pageTag = "mainpage_cgjq";
	
	
	/**
	 * Key under which the xq_txt click handler looks up a JSONObject in contentMap; urlKey is then
	 * read from that object.
	 */
	public final String tipKey = "tip";
	public final String titleKey = "title";
	public final String urlKey = "url";
	public final String idKey = "id";
	public final String summaryKey = "summary";
	/**
	 * Fallback link for the gift popup text, set by updateGiftTip from the tip's url. The xq_txt
	 * click opens it through UrlOpener, and returns early when no JSON tip exists and this is null
	 * or empty.
	 */
	public String giftUrl = "";
	
	/**
	 * Goods ids of the three quote rows, in the same order as quoteRows and as the list passed to
	 * openQuoteList. Its length sizes quoteRows, so an added id also needs a matching QuoteRow in
	 * initViews, or refreshIndexQuotes skips it.
	 */
	public static int[] indexGoodsIds = { 1, 1399001, 1399006 } ;

	HashMap<String, Object> contentMap = new HashMap<String, Object>();

	/**
	 * 指数行视图封装
	 */
	final class QuoteRow
	{
		private final View rootView;

		/**
		 * Looks up the row inside headerView, so it must run after headerView is inflated. If the
		 * id is absent, rootView and all four text fields stay null.
		 */
		public QuoteRow(int id)
		{
			rootView = findHomeView(id, true);
			if (rootView != null)
			{
				nameText = (TextView)rootView.findViewById(R.id.hq_name);
				priceText = (TextView)rootView.findViewById(R.id.hq_price);
				changeText = (TextView)rootView.findViewById(R.id.hq_zd);
				bsTipText = (TextView)rootView.findViewById(R.id.hq_bs_tip);
			}
		}

		public TextView nameText;
		public TextView priceText;
		public TextView changeText;
		public TextView bsTipText;
	}

	/**
	 * Slots start null and are filled in initViews; refreshIndexQuotes and applyTheme skip null
	 * slots.
	 */
	private QuoteRow[] quoteRows = new QuoteRow[indexGoodsIds.length];

	/**
	 * Inflated in initViews and added as the list header. findHomeView(id, true) searches it, and
	 * it takes list position 0, which is why item clicks subtract one.
	 */
	private View headerView = null;
	private View footerView = null;
	private View cangweiArea = null;
	private View titleInfoBar = null;

	ListView listView = null;
	public CTitleBar titleBar;
	public SideMenuView sideMenu;
	ClsListAdapter adapter = null;
	ArrayList<ClsInfoItem> clsList = new ArrayList<ClsInfoItem>(); 
	private CirclePageIndicator adIndicator = null;
	private ArrayList<AdItem> adList = new ArrayList<AdItem>();
	/**
	 * Hash from the last home response, appended to the home URL; an empty value sends "hash="
	 * with nothing after it. onPageShow clears it when a ClsInfoItem list is already held.
	 */
	private String hash = "";
	private View nullAdLayout = null;
	private View headAdLayout;
	private AutoScrollViewPager headAdPager;
	private View videoView;
	String jpUrl;
	String jpTitle = "";

	/**
	 * Built with the no-argument constructor, so it posts to the looper of the thread that
	 * constructs the fragment; showGuiderDelayed uses it.
	 */
	private Handler handler = new Handler();
	GridGalleryView galleryView;
	private GuideDialog guideDialog = null;
	ImageView refreshIcon;
	HQHomeTitleCWView titleCwView;
	
	private DataLoader homeLoader = null; // 首页网络下载器
	private DataLoader quoteLoader = null; // 仓位数据下载器
	
	/**
	 * Cancels whichever loaders exist. refresh calls it before starting new loads, and onPageHide
	 * and onDestroy call it when the page goes away.
	 */
	private void cancelRequests() {
		if (null != homeLoader) {
			homeLoader.cancel();
		}
		if (null != quoteLoader) {
			quoteLoader.cancel();
		}
	}

	/**
	 * 页面加载后立即执行, 这里用于初始化View相关内容
	 */
	@Override
	public final void initViews()
	{
		// The content layout must be set first because the title bar lookup and every findView
		// below search it.
		this.setContentLayout(R.layout.cstock_hq_home_new);
		
		// Tapping the title view toggles it and then calls updateCangweiArea(true), which picks
		// visibility from SystemInfo.isHQHomeTitleOpenStatus and logs an expand or collapse event.
		titleCwView = new HQHomeTitleCWView(getActivity());
		titleCwView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				titleCwView.toggle();
				updateCangweiArea(true);
			}
		});
		
		titleBar = (CTitleBar) this.findView(R.id.titlebar);
		// Icon slots 0 to 3 match the indexes handled by the listener below: 0 opens or closes the
		// side menu, 2 refreshes and 3 opens the user center. Slot 1 gets no icon and no action.
		titleBar.setIcon(0, ThemeUtil.resolve(ResIds.Icon.titleLeft));
		titleBar.setIcon(1, null);
		titleBar.setIcon(2, ThemeUtil.resolve(ResIds.Icon.titleRefresh));
		titleBar.setIcon(3, ThemeUtil.resolve(ResIds.Icon.titleRight));
		titleBar.setCustomTitleView(titleCwView);

		// Keeps an existing side menu, otherwise takes it from the host; the host must be a
		// HomeAty or the cast throws.
		if (sideMenu == null)
		{
			sideMenu = ((HomeAty) this.getActivity()).getSideMenu();
		}

		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
			@Override
			public void onTitleButtonClicked(int index) {
				switch (index) {
				case 0:
					if (sideMenu.isOpen()) {
						sideMenu.closePane();
					} else {
						sideMenu.openPane();
					}
					break;
				case 2:
					refresh();
					break; // 刷新
				case 3:
					getActivity();
					BaseAty.logAction(150006);
					((HomeAty) getActivity()).openUserCenter();
					break;
				}
			}
		});

		// Header and footer are inflated without a parent. Every findHomeView(..., true) call
		// after this searches the header, so these lines must come first.
		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.cstock_hq_home, null);
		footerView = LayoutInflater.from(getActivity()).inflate(R.layout.cstock_hq_cls_footer, null);

		((ImageView) headerView.findViewById(R.id.hq_home_info_title_iv_more)).setImageResource(ThemeUtil.resolve(ResIds.Icon.more));
		cangweiArea = findHomeView(R.id.home_cangwei_area, true);
		titleInfoBar = findHomeView(R.id.hq_home_info_title, true);
		titleInfoBar.setOnClickListener(new TrackedClickListener("HomeFrag-hq_home_info_title")
		{
			@Override
			public void onClick(View v)
			{
				super.onClick(v);
				Intent intent = new Intent();
				intent.setClass(getActivity(), CLSInfoAty.class);
				getActivity().startActivity(intent);
			}
			
		});
		
		// Called with false so the first visibility is applied without logging a user event.
		updateCangweiArea(false);
		
		listView = (ListView) this.findHomeView(R.id.hq_home_list, false);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (null == adapter) {
					return;
				} 
				EventTracker.onEvent("HomeFrag_cls_item");

				// Position 0 is the header, so item i sits at position i + 1. A header tap gives
				// -1 and a footer tap gives clsList.size(); isValidIndex rejects both.
				int index = position - 1;
				if (ArrayUtils.isValidIndex(clsList, index)) {
					// Tapping the selected item clears the selection, and tapping another item
					// selects it. Example: with index 2 selected, position 3 clears it and
					// position 4 selects index 3. refreshClsList then re-syncs the adapter.
					if (adapter.getSelectedIndex() == index) {
						adapter.clearSelection();
					} else {
						adapter.setSelectedIndex(index);
					}
					HomeFrag.this.refreshClsList();
					if (index == clsList.size() - 1) {
						listView.setSelection(listView.getBottom());
					}
					// Every valid tap, whether it selects or clears, records the item's id with
					// ClsReadTracker.
					ClsReadTracker.getInstance().record(clsList.get(index).getId());
				}
			}
		});

		// All ad views live in the header. nullAdLayout is the placeholder shown by hideAdBanner;
		// the others are shown by showAdBanner.
		nullAdLayout = findHomeView(R.id.hq_home_null_ad_visable_layout, true);
		headAdLayout = findHomeView(R.id.hq_home_headad_ad_parent, true);
		headAdPager = (AutoScrollViewPager) findHomeView(R.id.hq_home_headad_viewpager, true);
		adIndicator = (CirclePageIndicator)findHomeView(R.id.hq_home_headad_viewflowindic, true);

		//设置slidemenu，使广告条与其联动
		SideMenuView menu = ((HomeAty) getActivity()).getSideMenu();
		headAdPager.bindSideMenu(menu);
		
		// Header and footer are added before setAdapter, which older Android versions require. The
		// adapter is created only once, so a repeated initViews keeps the existing one.
		listView.addHeaderView(headerView);
		listView.addFooterView(footerView);
		if (null == adapter)
		{
			adapter = new ClsListAdapter(getActivity(), clsList);
			listView.setAdapter(adapter);
		}

		if (getActivity() != null)
		{
			ringView = (RingView) findHomeView(R.id.hq_home_ringview, true);
		}

		// Order must match indexGoodsIds, because slot i shows goods indexGoodsIds[i].
		quoteRows[0] = new QuoteRow(R.id.line_shanghaizs);
		quoteRows[1] = new QuoteRow(R.id.line_shenzhengzs);
		quoteRows[2] = new QuoteRow(R.id.line_cyb);

		galleryView = (GridGalleryView) findHomeView(R.id.home_vp, true);
		galleryView.bindSideMenu(((HomeAty) getActivity()).getSideMenu());
		galleryView.setOnItemClickListener(new GridGalleryView.OnItemClickListener() {

			@Override
			public void onItemClick(GridGalleryView.Item item) {
				if (!item.getTarget().startsWith("http://") && !item.getTarget().startsWith("https://")) {
					HomeFrag.this.getActivity();
					BaseAty.logAction(150010);
					int page = Integer.parseInt(item.getTarget());
					if (!TextUtils.isEmpty(item.getTitle()) && item.getTitle().contains("预警")) {
						Bundle bundle = new Bundle();
						if (item.isHighlighted()) {
							bundle.putInt("viewPagerIndex", 0);
						} else {
							bundle.putInt("viewPagerIndex", 1);
						}
						((HomeAty) HomeFrag.this.getActivity()).openPage(String.valueOf(page), bundle);

					} else if ("更多".equals(item.getTitle())) {
						HomeFrag.this.getActivity();
						BaseAty.logAction(150017);
						Intent intent = new Intent();
						intent.setClass(HomeFrag.this.getActivity(), HomeSettingsAty.class);
						// Request code 1 is the code onActivityResult checks to reload the grid
						// after the settings screen returns.
						HomeFrag.this.getActivity().startActivityForResult(intent, 1);

					} else {
						((HomeAty) HomeFrag.this.getActivity()).openModule(String.valueOf(page));
					}
				} else {
					// URL targets are routed by exact title. "更多" behaves as in the numeric
					// branch, and a URL target whose title matches none of the four checks does
					// nothing.
					if ("炒股技巧".equals(item.getTitle())) {
						String url = item.getTarget();
						HomeFrag.this.getActivity();
						BaseAty.logAction(1);
						Bundle bundle = new Bundle();
						bundle.putString("key_url", url);
						((HomeAty) HomeFrag.this.getActivity()).openWeb(bundle);
					} else if ("更多".equals(item.getTitle())) {
						HomeFrag.this.getActivity();
						BaseAty.logAction(150017);
						Intent intent = new Intent();
						intent.setClass(HomeFrag.this.getActivity(), HomeSettingsAty.class);
						HomeFrag.this.getActivity().startActivityForResult(intent, 1);
						
					} else if ("理财".equals(item.getTitle())) {
						Bundle bundle = new Bundle();
						bundle.putString("key_url", item.getTarget());
						((HomeAty)HomeFrag.this.getActivity()).openWeb(bundle);
						EventTracker.onEvent("HomeFrag-home_page_licai");
						
					} else if ("开户".equals(item.getTitle())) {
						Bundle bundle = new Bundle();
						bundle.putString("key_url", item.getTarget());
						((HomeAty)HomeFrag.this.getActivity()).openWeb(bundle);

					}

				}
			}
		});

		// 先显示缓存数据
		this.refreshIndexQuotes();
		
		String strCacheADV = FileCache.getInstance().get("KEY_FILE_CACHE_HOMEADV");
		String strCacheJP = FileCache.getInstance().get("KEY_FILE_CACHE_HOMEJP");
		String strCacheCLS = FileCache.getInstance().get("KEY_FILE_CACHE_HOMECLS");
		CHomeJPADCLSData homeCacheJPADCLS = new CHomeJPADCLSData();
		if (!TextUtils.isEmpty(strCacheJP)) {
			homeCacheJPADCLS.parseJp(strCacheJP);
			if (homeCacheJPADCLS.getmJPInfo() != null) {
				CGeneralTrendInfo jPInfo = homeCacheJPADCLS.getmJPInfo();
				showJpInfo(jPInfo.title, jPInfo.summary, jPInfo.type);
				jpUrl = jPInfo.url;
				jpTitle = jPInfo.title;
			}
		}
		if (!TextUtils.isEmpty(strCacheADV)) {
			homeCacheJPADCLS.parseAd(strCacheADV);
			if (!ArrayUtils.isEmpty(homeCacheJPADCLS.getmADDatas())) {
				// adList and clsList are replaced by new list objects rather than filled, so
				// refreshClsList hands the current list to the adapter through setData.
				adList = homeCacheJPADCLS.getmADDatas();
				showAdBanner();
			}
		}
		
		if (!TextUtils.isEmpty(strCacheCLS)) {
			homeCacheJPADCLS.parseCLS(strCacheCLS);
			if (!ArrayUtils.isEmpty(homeCacheJPADCLS.getmCLSInfoData())) {
				clsList = homeCacheJPADCLS.getmCLSInfoData();
				this.refreshClsList();
			}
		}
		// Runs last so a stored false flag hides the banner even when cached ads were just shown.
		if (false == SystemInfo.isHQHomeShowADV) {
			hideAdBanner();
		}
	}

	/**
	 * After 500 ms, builds the dialog once and keeps it in guideDialog, then targets a circle on
	 * the title bar's left icon. Nothing is shown when the activity is gone or the icon is
	 * missing. Closing the guide dismisses it; finishing it also saves guider type 0 through
	 * StorageUtils.
	 */
	public final void showGuiderDelayed() {
		handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (HomeFrag.this.getActivity() != null && HomeFrag.this.guideDialog == null) {
						HomeFrag.this.guideDialog = new GuideDialog(HomeFrag.this.getActivity());
					}
					if (HomeFrag.this.guideDialog == null) {
						return;
					}
					int[] location = new int[2];
					View titleBarIcoL = null;
					GuiderView.Target guiderArgs = new GuiderView.Target();
					if (null != HomeFrag.this.titleBar) {
						titleBarIcoL = HomeFrag.this.titleBar.findViewById(R.id.widget_title_bar_icn_l);
					}
					guiderArgs.type = 3;
					if (null != titleBarIcoL) {
						titleBarIcoL.getLocationOnScreen(location);
						// The circle centre is the icon's screen centre shifted right by half its
						// left padding, and the radius is half its height. Example: icon at x 10,
						// y 40, 48 by 48, paddingLeft 8 gives x = 10 + 24 + 4 = 38, y = 40 + 24 =
						// 64, radius 24.
						guiderArgs.x = location[0] + titleBarIcoL.getWidth() / 2 + titleBarIcoL.getPaddingLeft()/2;
						guiderArgs.y = location[1] + titleBarIcoL.getHeight() / 2;
						guiderArgs.radius = titleBarIcoL.getHeight() / 2;
						HomeFrag.this.guideDialog.setTarget(guiderArgs);
						// show is skipped while the dialog is already showing, so a second call
						// only retargets it and re-sets the listeners.
						if (HomeFrag.this.getActivity() != null && HomeFrag.this.guideDialog.isShowing() == false) {
							HomeFrag.this.guideDialog.show(getContentView());
						}
						HomeFrag.this.guideDialog.setOnCloseListener(new GuiderView.OnCloseListener() {

								@Override
								public void onClose() {
									dismissGuider();
								}
							});
						HomeFrag.this.guideDialog.setOnDoneListener(new GuiderView.OnDoneListener() {

								@Override
								public void onDone() {
									dismissGuider();
									// 记录引导类型
									StorageUtils.saveGuiderType(getActivity(), 0);
								}
							});
					}
				}
			}, 500L);
	}

	/**
	 * 页面初始化完成后调用
	 */
	@Override
	protected final void onPageReady()
	{
	}

	/**
	 * Restyles header, footer and page views from the current theme. Inside the same activity
	 * check it also attaches most click handlers, so those handlers exist only once applyTheme has
	 * run with an activity. msgIcon is assigned inside that check and used after it, so this
	 * method needs an attached activity.
	 */
	@Override
	public final void applyTheme()
	{
		if (getActivity() != null)
		{
			// Each row's name and signal tip share indexNameColor; rows not built yet are skipped.
			if (quoteRows[0] != null) {
				quoteRows[0].nameText.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Attr.indexNameColor));
				quoteRows[0].bsTipText.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Attr.indexNameColor));
			}
			if (quoteRows[1] != null) {
				quoteRows[1].nameText.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Attr.indexNameColor));
				quoteRows[1].bsTipText.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Attr.indexNameColor));
			}
			if (quoteRows[2] != null) {
				quoteRows[2].nameText.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Attr.indexNameColor));
				quoteRows[2].bsTipText.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Attr.indexNameColor));
			}

			TextView hq_dq_txt = (TextView) findHomeView(R.id.hq_dq, true);
			hq_dq_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResIds.Attr.cwTextSize));
			hq_dq_txt.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Attr.primaryTextColor));
			hq_dq_txt.setPadding((int) getResources().getDimension(ResIds.Attr.cwTipPaddingLeft), 0, 0, 0);

			TextView hq_dq_tip_txt = (TextView) findHomeView(R.id.hq_dq_tip, true);
			hq_dq_tip_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResIds.Attr.cwTextSize));
			hq_dq_tip_txt.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Attr.secondaryTextColor));

			TextView txt_left_cw_one = (TextView) findHomeView(R.id.txt_left_cw_down_one, true);
			txt_left_cw_one.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Attr.secondaryTextColor));
			txt_left_cw_one.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResIds.Attr.cwTextSize));
			txt_left_cw_one.setPadding((int) getResources().getDimension(ResIds.Attr.cwTipPaddingLeft), 0, 0, 0);
			
			TextView txt_left_cw_two = (TextView) findHomeView(R.id.txt_left_cw_down_two, true);
			txt_left_cw_two.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Attr.secondaryTextColor));
			txt_left_cw_two.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResIds.Attr.cwTextSize));

			TextView txtHanDifferent = (TextView) findHomeView(R.id.hq_cw_zf, true);
			txtHanDifferent.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResIds.Attr.cwValueTextSize));
			// Text exactly "100" keeps the fixed red that refresh applies for a value of 100; any
			// other text takes cwValueColor.
			if (txtHanDifferent.getText().toString().equals("100")) {
				txtHanDifferent.setTextColor(0xFFFF2424);
			} else {
				txtHanDifferent.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Attr.cwValueColor));
			}

			TextView txtHanThr = (TextView) findHomeView(R.id.hq_cw_hanthr, true);
			txtHanThr.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResIds.Attr.cwUnitTextSize));
			txtHanThr.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Attr.cwLabelColor));

			TextView txtCangwei = (TextView) findHomeView(R.id.hq_cw, true);
			txtCangwei.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResIds.Attr.cwLabelTextSize));
			txtCangwei.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Attr.cwLabelColor));

			TextView txtZq = (TextView) findHomeView(R.id.hq_zq, true);
			txtZq.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Attr.primaryTextColor));
			txtZq.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResIds.Attr.cwTextSize));

			TextView txtZqTip = (TextView) findHomeView(R.id.hq_zq_tip, true);
			txtZqTip.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Attr.secondaryTextColor));
			txtZqTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResIds.Attr.cwTextSize));

			TextView txtZxTitle = (TextView) findHomeView(R.id.hq_zx_title, true);
			txtZxTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResIds.Attr.jpTitleTextSize));
			txtZxTitle.setPadding((int) getResources().getDimension(ResIds.Attr.jpPaddingLeft), 0, 0, 0);
			txtZxTitle.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Attr.secondaryTextColor));

			findHomeView(R.id.hq_jp_divider, true).setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.Attr.dividerColor));
			findHomeView(R.id.hq_jp_divider1, true).setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.Attr.dividerColor));

			TextView jp_content_txt = (TextView) findHomeView(R.id.hq_zx_content, true);
			jp_content_txt.setPadding((int) getResources().getDimension(ResIds.Attr.jpPaddingLeft), 0, 0, 0);
			jp_content_txt.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Attr.primaryTextColor));
			jp_content_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResIds.Attr.jpContentTextSize));

			ImageView jp_arrow_img = (ImageView) findHomeView(R.id.jp_right_txt, true);
			jp_arrow_img.setBackgroundResource(ThemeUtil.resolve(ResIds.Attr.arrowIcon));

			LinearLayout jpLayout = (LinearLayout) findHomeView(R.id.hq_jp_inner, true);
			jpLayout.setBackgroundColor(getResources().getColor(ThemeUtil.resolve(ResIds.Attr.panelBackground)));
			// Opens jpUrl in the in-app web view only when jpTitle is non-empty. When the theme
			// style is not 0, "?css=b" is appended. Share text is the title cut to 20 characters,
			// so a 25-character title keeps characters 0 to 19. Any exception while building the
			// bundle is swallowed.
			jpLayout.setOnClickListener(new TrackedClickListener("HomeFrag-hq_jp_inner")
			{
				@Override
				public void onClick(View v)
				{
					super.onClick(v);
					HomeFrag.this.getActivity();
					BaseAty.logAction(150001);
					try {
						if (null != jpUrl) {
							String url = jpUrl;
							if (jpUrl != null) {
								String modUrl = (SystemInfo.getThemeStyle() == 0) ? url : (url + "?css=b");
								if (!TextUtils.isEmpty(jpTitle)) {
									Bundle bundle = new Bundle();
									bundle.putBoolean("key_show_share", true);
									bundle.putBoolean("EXTRA_KEY_SHOW_SEARCH", true);
									bundle.putString("key_url", modUrl);
									bundle.putString("key_title", "每日解盘");
									bundle.putString("EXTRA_KEY_SHARE_TITLE", "示例行情助手. 为您投资获利");
									String strShareContent;
									if (jpTitle.length() > 20) {
										strShareContent = (jpTitle.substring(0, 20));
									} else {
										strShareContent = jpTitle;
									}
									bundle.putString("EXTRA_KEY_SHARE_CONTENT", strShareContent);
									if (getActivity() != null) {
										((HomeAty)getActivity()).openWeb(bundle);
									}
								}
							}
						}
					} catch (Exception e) {
					}
				}
			});

			// These lookups pass false and search the whole page, because the gift views are not
			// in the list header.
			msgIcon = (ImageView) findHomeView(R.id.hq_xiaoxi, false);
			moveFrameOut = (LinearLayout) findHomeView(R.id.move_frame_out, false);
			giftBox = (LinearLayout) findHomeView(R.id.xq_move_lin, false);// 弹出的礼包
			giftBox.setBackgroundResource(ThemeUtil.resolve(ResIds.Attr.giftBoxBackground));
			
			TextView xq_title_txt = (TextView) findHomeView(R.id.xq_title_txt, false);// 弹出的礼包文字
			xq_title_txt.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Attr.giftTitleColor));
			TextView xq_txt = (TextView) findHomeView(R.id.xq_txt, false);
			xq_txt.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Attr.giftTextColor));
			xq_txt.setOnClickListener(new TrackedClickListener("HomeFrag-xq_txt")
			{
				@Override
				public void onClick(View v)
				{
					super.onClick(v);
					FrameLayout alert_right_frame = (FrameLayout) findView(R.id.alert_right_frame);
					if (alert_right_frame.getVisibility() == View.INVISIBLE)
					{
						alert_right_frame.setVisibility(View.VISIBLE);
					}
					giftBox.startAnimation(slideRightAnim);

					JSONObject jsonObject = null;
					if (contentMap.containsKey(tipKey))
					{
						jsonObject = (JSONObject) contentMap.get(tipKey);
					}

					if (jsonObject != null)
					{
						String url = "";
						try
						{
							if (jsonObject.has(urlKey))
							{
								url = jsonObject.getString(urlKey);
							}
						} catch (Exception e)
						{
						}

						if (!url.equals("") && url.startsWith("http://"))
						{
							Bundle bundle = new Bundle();
							bundle.putBoolean("key_show_share", true);
							bundle.putBoolean("EXTRA_KEY_SHOW_SEARCH", true);
							bundle.putString("key_url", url);
							bundle.putString("key_title", "活动");
							bundle.putString("EXTRA_KEY_SHARE_TITLE", "示例行情助手. 为您投资获利");
							String strShareContent = "";
							// Share text reuses jpTitle, cut to 20 characters as in the
							// summary-panel click.
							if (jpTitle.length() > 20) {
								strShareContent = (jpTitle.substring(0, 20));
							} else {
								strShareContent = jpTitle;
							}
							bundle.putString("EXTRA_KEY_SHARE_CONTENT", strShareContent);
							
							if (getActivity() != null) {
								((HomeAty)getActivity()).openWeb(bundle);
							}
						} else
						{
							UrlOpener.open(getActivity(), HomeFrag.this.giftUrl);
						}
					} else
					{
						if(HomeFrag.this.giftUrl == null || HomeFrag.this.giftUrl.equals("")){
							return;
						}else{
							UrlOpener.open(getActivity(), HomeFrag.this.giftUrl);
						}
						
						
					}
				}

			});
			videoView = this.findHomeView(R.id.iv_video, true);

			findHomeView(R.id.view_one, true).setBackgroundColor(getResources().getColor(ThemeUtil.resolve(ResIds.Attr.dividerColor)));
			View view_two = findHomeView(R.id.view_two, true);
			view_two.setBackgroundColor(this.getResources().getColor(ThemeUtil.resolve(ResIds.Attr.pageBackground)));
			view_two.findViewById(R.id.divider_up_edge).setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.Attr.dividerColor));
			view_two.findViewById(R.id.divider_down_edge).setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.Attr.dividerColor));
			dashLine vertical_one = (dashLine) findHomeView(R.id.vertical_view_one, true);
			vertical_one.getLayoutParams().width = (int) getResources().getDimension(ResIds.Attr.dashLineWidth);
			vertical_one.postInvalidate();

			dashLine vertical_two = (dashLine) findHomeView(R.id.vertical_view_two, true);
			vertical_two.getLayoutParams().width = (int) getResources().getDimension(ResIds.Attr.dashLineWidth);
			vertical_two.postInvalidate();

			LinearLayout cwLayout = (LinearLayout) this.findHomeView(R.id.hq_cw_sz_background, true);
			cwLayout.setBackgroundColor(this.getResources().getColor(ThemeUtil.resolve(ResIds.Attr.panelBackground)));
			LinearLayout refreshLayout = (LinearLayout) this.findHomeView(R.id.hq_down_background, true);
			refreshLayout.setBackgroundColor(this.getResources().getColor(ThemeUtil.resolve(ResIds.Attr.panelBackground)));

			View view_three = findHomeView(R.id.hq_home_viewpager_top_margin, true);
			view_three.setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.Attr.pageBackground));
			view_three.findViewById(R.id.divider_up_edge).setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.Attr.dividerColor));
			view_three.findViewById(R.id.divider_down_edge).setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.Attr.dividerColor));

			// Same three ids as indexGoodsIds; each row below passes its own position (0, 1 or 2)
			// along with this list.
			final ArrayList<Integer> list = new ArrayList<Integer>();
			list.add(1);
			list.add(1399001);
			list.add(1399006);
			((RelativeLayout) findHomeView(R.id.line_shanghaizs, true)).setOnClickListener(new TrackedClickListener("HomeFrag-line_shanghaizs")
			{
				@Override
				public void onClick(View v)
				{
					super.onClick(v);
					HomeFrag.this.getActivity();
					BaseAty.logAction(150002);
					((HomeAty) getActivity()).openQuoteList(null, list, 0);
				}

			});
			((RelativeLayout) findHomeView(R.id.line_shenzhengzs, true)).setOnClickListener(new TrackedClickListener("HomeFrag-line_shenzhengzs")
			{
				@Override
				public void onClick(View v)
				{
					super.onClick(v);
					HomeFrag.this.getActivity();
					BaseAty.logAction(150003);
					((HomeAty) getActivity()).openQuoteList(null, list, 1);
				}

			});
			((RelativeLayout) findHomeView(R.id.line_cyb, true)).setOnClickListener(new TrackedClickListener("HomeFrag-line_cyb")
			{
				@Override
				public void onClick(View v)
				{
					super.onClick(v);
					HomeFrag.this.getActivity();
					BaseAty.logAction(150004);
					((HomeAty) getActivity()).openQuoteList(null, list, 2);
				}

			});

			if (ringView != null)
			{
				ringView.invalidate();
			}

			headAdLayout.setBackgroundResource(ThemeUtil.resolve(ResIds.Attr.adBackground));
			this.findHomeView(R.id.hq_home_info_title, true).setBackgroundColor(ThemeUtil.getColor(getHostContext(), ResIds.Attr.panelBackground));
			this.findHomeView(R.id.hq_home_info_title_divier, true).setBackgroundColor(ThemeUtil.getColor(getHostContext(), ResIds.Attr.infoDividerColor));
			this.findHomeView(R.id.hq_home_info_title_divier2, true).setBackgroundColor(ThemeUtil.getColor(getHostContext(), ResIds.Attr.infoDividerColor));
			this.findHomeView(R.id.hq_home_info_title_divier3, true).setBackgroundColor(ThemeUtil.getColor(getHostContext(), ResIds.Attr.infoDividerColor));
			nullAdLayout.setBackgroundColor(this.getResources().getColor(ThemeUtil.resolve(ResIds.Attr.pageBackground)));

			titleCwView.applyTheme();
			this.findHomeView(R.id.hq_home_parent, false).setBackgroundColor(ThemeUtil.getColor(getHostContext(), ResIds.Attr.homeBackground));
			
			// Rerun so notifyDataSetChanged redraws the list rows with the new theme.
			this.refreshClsList();

			((TextView) footerView.findViewById(R.id.moreText)).setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Attr.footerTextColor));
			View footer = footerView.findViewById(R.id.cls_footer);
			footerView.findViewById(R.id.hq_home_info_footer_divier).setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.Attr.dividerColor));
			footer.setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.Attr.footerBackground));
			// Footer padding colour is light grey when ResIds.theme is 0 and black otherwise.
			footerView.findViewById(R.id.v_foot_padding).setBackgroundColor(ResIds.theme == 0 ? Color.parseColor("#f5f5f5"):Color.BLACK);

			refreshIcon = (ImageView) footer.findViewById(R.id.iv_home_refresh);
			// Tapping the footer spins refreshIcon with a linear rotate animation and reloads only
			// the home data; loadHomePage's onFinish clears the spin.
			footer.setOnClickListener(new TrackedClickListener("HomeFrag-cls_footer")
			{
				@Override
				public void onClick(View v)
				{
					super.onClick(v);
					View view = refreshIcon;
					Animation operatingAnim = null;
					operatingAnim = AnimationUtils.loadAnimation(view.getContext(), R.anim.rotate_anim);
					LinearInterpolator lin = new LinearInterpolator();
					operatingAnim.setInterpolator(lin);
					view.startAnimation(operatingAnim);
					loadHomePage();
				}
			});
		}

		// Animations are created after giftBox is found so setAnimation can attach them; each is
		// built only once.
		initLeftAnim();
		initRightAnim();
		// Toggles the gift box, sliding left when collapsed and right when expanded.
		// giftBoxExpanded changes only in each animation's onAnimationEnd, so a tap during a
		// running slide still sees the previous state. moveFrameOut is looked up again when null
		// and made visible if INVISIBLE.
		msgIcon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (HomeFrag.this.giftBox != null) {
						if(moveFrameOut == null){
							moveFrameOut = (LinearLayout) findView(R.id.move_frame_out);
						}
						if(moveFrameOut.getVisibility() == View.INVISIBLE){
							moveFrameOut.setVisibility(View.VISIBLE);
						}
						if (giftBoxExpanded == false) {
							giftBox.startAnimation(slideLeftAnim); // 开始动画
							EventTracker.onEvent("HomeFrag-home_page_gift_box_on");
							
						} else {
							EventTracker.onEvent("HomeFrag-home_page_gift_box_off");
							giftBox.startAnimation(slideRightAnim);
						}
					}
				}
			});
	}
	
	
	private ImageView msgIcon = null;
	LinearLayout giftBox = null;
	LinearLayout moveFrameOut = null;
	Animation slideRightAnim = null;
	Animation slideLeftAnim = null;
	/**
	 * True after slideLeftAnim ends and false after slideRightAnim ends; starts false.
	 * updateGiftTip changes popup visibility or auto-slides only while it is false.
	 */
	boolean giftBoxExpanded = false;

	/**
	 * Loads the slide-left animation once, with fillAfter so the box stays at its end position,
	 * and sets giftBoxExpanded when it ends. Without an activity the field stays null, so a later
	 * call can retry, which updateGiftTip does.
	 */
	private void initLeftAnim() {
		if (this.getActivity() != null) {
			if (slideLeftAnim == null) {
				slideLeftAnim = AnimationUtils.loadAnimation(this.getActivity(), R.anim.hq_home_sideleft_anim);
				slideLeftAnim.setFillAfter(true);
				if (giftBox != null) {
					giftBox.setAnimation(slideLeftAnim);
				}
				slideLeftAnim.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							giftBoxExpanded = true;
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});
			}
		}
	}

	/**
	 * Mirror of initLeftAnim for the slide-right animation, which clears giftBoxExpanded at its
	 * end.
	 */
	private void initRightAnim() {
		if (this.getActivity() != null) {
			if (slideRightAnim == null) {
				slideRightAnim = AnimationUtils.loadAnimation(this.getActivity(), R.anim.hq_home_sideright_anim);
				slideRightAnim.setFillAfter(true);
				if (giftBox != null) {
					giftBox.setAnimation(slideRightAnim);
				}
				slideRightAnim.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							giftBoxExpanded = false;
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});
			}
		}
	}

	RingView ringView = null;

	/**
	 * 每次显示时调用
	 */
	@Override
	public final void onPageShow() {
		super.onPageShow();

		if (this.getActivity() != null) {
			// Reads the saved red-dot JSON stored under a key built from the current user name.
			// Its newer field sets the user's notification flag and the red dot on the left title
			// icon, and the same data then updates the gift popup. Any exception from parsing or
			// the view cast is swallowed, leaving the earlier state.
			String save = (String) AppInitializer.getValue(getActivity(), "red_dot_save_key" + YMUser.instance.getUserName(), "");
			if (save != null) {
				try {
					CPFBengBengJsonData json = new CPFBengBengJsonData(save);
					boolean newer = false;
					if (json.getData() != null) {
						newer = json.getData().newer;
					}
					// Missing data counts as not newer, which clears the flag and hides the dot.
					if (newer) {
						YMUser.instance.msg.enableNotificationFlag();
					} else {
						YMUser.instance.msg.disableNotificationFlag();
					}
					((ImageViewExtends) titleBar.findViewById(R.id.widget_title_bar_icn_l)).setRedDotVisible(newer);
					updateGiftTip(json);
				} catch (Exception e) {
				}
			}
		}

		// With a ClsInfoItem list already held, the hash is cleared so the next home request
		// carries an empty hash; refresh then reloads everything.
		if (ArrayUtils.isEmpty(clsList) == false) {
			hash = "";
		}
		refresh();
	}

	@Override
	public final void onPageHide()
	{
		super.onPageHide();
		// 离开页面时取消请求
		cancelRequests();
		if (null != adapter)
		{
			adapter.release();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 取消网络请求
		cancelRequests();
	}
	
	/**
	 * 发送首页最新数据请求
	 */
	@Override
	public final void refresh()
	{
		// Starts three loads: home data through loadHomePage, the module grid from navUrl through
		// HttpRequester, and the quote package through quoteLoader. cancelRequests covers only the
		// two loaders, not the HttpRequester call.
		super.refresh();
		cancelRequests();
		// 请求首页数据
		this.loadHomePage();

		int cpType = YMUser.instance.userType;
		// A userType of -1 is sent as 0; any other value is sent as it is.
		if (cpType == -1) {
			cpType = 0;
		}
		
		String URL = navUrl;
		RequestParams p = new RequestParams();
		p.put("type", "" + cpType);
		p.put("ar", "" + YMProduct.MOBILE_OS);
		p.put("vd", "" + YMProduct.CHANNEL);
		// mv joins the three version parts with dots, so 3, 2 and 1 give "3.2.1".
		p.put("mv", YMProduct.MAX_VER + "." + YMProduct.MID_VER + "." + YMProduct.MIN_VER);
		

		HttpRequester.instance.request(URL, p, new RequestCallback() {

				@Override
				public void onSuccess(String response) {
					if (!TextUtils.isEmpty(response)) {
						// An empty response or a failure leaves the grid as it was.
						HomeFrag.this.galleryView.setRemoteData(response);
					}
				}

				@Override
				public void onFailure() {

				}
			});
		
		// YMDataMemory must return a goods object for id 300, because goods.id is read without a
		// check.
		Goods goods = YMDataMemory.getInstance().getGoods(300);
		final YMChangWeiPackage ymcwp = new YMChangWeiPackage(YMUser.instance, 25603, goods.id);

		RequestParams parms = new RequestParams();
		parms.body = ymcwp.getData();
		
		// obtain receives the previous loader, so the field is reused or replaced; the loader is
		// keyed to the goods id before it starts.
		quoteLoader = DataLoader.obtain(quoteLoader);
		quoteLoader.update(QuoteKey.of(goods.id));
		String requestUrl = ServerConfig.getQuoteServerUrl();
		quoteLoader.start(requestUrl, parms, ymcwp, new DataLoader.Callback() {
				@Override
				public void onSuccess(Bundle bundle) {
					// Index quotes are redrawn on every success, even when the package is invalid.
					// ind[0] is the numeric value for the ring and readout, and ind[1] picks which
					// text line to parse.
					refreshIndexQuotes();
					if(ymcwp!=null&&ymcwp.isValidate()){
						long ldata = ymcwp.ind.get(0);
						int goodsIdIndex = (int)ymcwp.ind.get(1);
						if (null != ymcwp.m_rPositionInLine && ymcwp.m_rPositionInLine.length > 0)
						{
							String[] lines = ymcwp.m_rPositionInLine;
							// 优先取对应商品的那一行, 否则取第一行
							String[] sz = null;
							if (lines.length > goodsIdIndex && lines[goodsIdIndex] != null)
							{
								sz = lines[goodsIdIndex].split("\r\n");
							} else if (lines.length > 0 && lines[0] != null)
							{
								sz = lines[0].split("\r\n");
							}

							if (sz != null)
							{
								String[] dq = null;
								String[] zq = null;
								String otherStrangeStr = "";
								if (sz.length > 0)
								{
									// The first part splits on ": " into a label and its text.
									// With no second part, text after the first full-width comma
									// in the label moves to otherStrangeStr and becomes the second
									// part. Example: the single part "A，B" gives dq = {"A"} and zq
									// = {"B"}.
									dq = sz[0].split(": ");
									if (sz.length == 1 && dq[0] != null)
									{
										int xIndex = dq[0].indexOf("，");
										if (xIndex > 0)
										{
											String str1 = dq[0];
											dq[0] = dq[0].substring(0, xIndex);
											if (str1 != null && str1.length() > xIndex + 1)
												otherStrangeStr = str1
														.substring(xIndex + 1);
										}
									}
								}
								if (sz.length > 1)
									zq = sz[1].split(": ");
								else if (sz.length == 1 && !otherStrangeStr.equals(""))
									zq = new String[] { otherStrangeStr };

								TextView txtDQ = (TextView) findView(R.id.hq_dq);
								TextView txtDQTip1 = (TextView) findView(R.id.txt_left_cw_down_one);
								TextView txtDQTip2 = (TextView) findView(R.id.txt_left_cw_down_two);
								TextView txtDQTip = (TextView) findView(R.id.hq_dq_tip);
								if (dq != null && dq.length > 0)
								{
									String strDQ = dq[0];
									// A label containing "策略" is cut before it and gets a colon,
									// and the tip loses its left padding; "ab策略cd" becomes "ab:".
									// If "策略" is at index 0, the whole label is kept and a colon
									// is added. Other labels clear txtDQ and restore the tip's
									// left padding.
									if (strDQ.contains("策略"))
									{
										int zcIndex = strDQ.indexOf("策略");
										if (zcIndex > 0)
											strDQ = strDQ.substring(0, zcIndex);
										strDQ += ":";
										txtDQ.setText(strDQ);
										txtDQTip.setPadding(0, 0, 0, 0);
									} else
									{
										if (getActivity() != null)
										{
											txtDQTip.setPadding((int) getResources().getDimension(ResIds.Attr.cwTipPaddingLeft), 0, 0, 0);
											txtDQ.setText("");
										}
									}
								}

								if (dq != null && dq.length > 1)
								{
									// The text splits on full-width commas. The first piece goes
									// to the main tip, and everything after the first comma goes
									// to the second tip, which is hidden when there is no comma.
									// Example: "p，q，r" shows "p" and "q，r", since nIndex = 1 + 1 =
									// 2.
									String[] tips = dq[1].split("，");
									if (tips != null && tips.length > 0) {
										txtDQTip.setText(tips[0]);
										if (tips.length > 1)
										{
											if (txtDQTip1.getVisibility() == View.GONE)
											{
												txtDQTip1.setVisibility(View.VISIBLE);
											}
											int nIndex = tips[0].length();
											nIndex += 1;

											if (dq[1].length() > nIndex)
												txtDQTip1.setText(dq[1].substring(nIndex));
										} else
										{
											txtDQTip1.setVisibility(View.GONE);
										}
									}
								} else if (dq != null)
								{
									// Without ": ", the same comma split is applied to the label
									// text itself, after any cut made above.
									String[] tips = dq[0].split("，");
									if (tips != null && tips.length > 0)
									{
										txtDQTip.setText(tips[0]);
										if (tips.length > 1)
										{
											if (txtDQTip1.getVisibility() == View.GONE)
											{
												txtDQTip1.setVisibility(View.VISIBLE);
											}
											int nIndex = tips[0].length();
											nIndex += 1;

											if (dq[0].length() > nIndex)
												txtDQTip1.setText(dq[0].substring(nIndex));
										} else
										{
											txtDQTip1.setVisibility(View.GONE);
										}
									}
								}

								// The second part follows the same label and tip rules, except its
								// label padding is untouched and its secondary text goes to
								// txt_left_cw_down_two.
								TextView txtZQ = (TextView) findView(R.id.hq_zq);
								if (zq != null && zq.length > 0)
								{
									String strZQ = zq[0];
									if (strZQ.contains("策略"))
									{
										int zcIndex = strZQ.indexOf("策略");
										if (zcIndex > 0)
											strZQ = strZQ.substring(0, zcIndex);
										strZQ += ":";
										txtZQ.setText(strZQ);
									} else
									{
										txtZQ.setText("");
									}
								}
								TextView txtZQTip = (TextView) findView(R.id.hq_zq_tip);
								if (zq != null && zq.length > 1)
								{
									String[] tips = zq[1].split("，");
									if (tips != null && tips.length > 0) {
										txtZQTip.setText(tips[0]);
										if (tips.length > 1)
										{
											if (txtDQTip2.getVisibility() == View.GONE)
											{
												txtDQTip2.setVisibility(View.VISIBLE);
											}
											int nIndex = tips[0].length();
											nIndex += 1;

											if (zq[1].length() > nIndex)
												txtDQTip2.setText(zq[1].substring(nIndex));
										} else
										{
											txtDQTip2.setVisibility(View.GONE);
										}
									}
								} else if (zq != null)
								{
									String[] tips = zq[0].split("，");
									if (tips != null && tips.length > 0)
									{
										txtZQTip.setText(tips[0]);
										if (tips.length > 1)
										{
											if (txtDQTip2.getVisibility() == View.GONE)
											{
												txtDQTip2.setVisibility(View.VISIBLE);
											}
											int nIndex = tips[0].length();
											nIndex += 1;

											if (zq[0].length() > nIndex)
												txtDQTip2.setText(zq[0].substring(nIndex));
										} else
										{
											txtDQTip2.setVisibility(View.GONE);
										}
									}
								}

								TextView txtZF = (TextView) findView(R.id.hq_cw_zf);
								// Negative values are not shown. A value of 100 turns the text
								// red, and any other value leaves the current colour; applyTheme
								// recomputes the colour from the text.
								if (ldata >= 0)
								{
									if (ldata == 100)
									{
										txtZF.setTextColor(0xFFFF2424);
									}
									txtZF.setText("" + ldata);
									if (ringView != null)
									{
										ringView.setValue(ldata);
									}
									if (titleCwView != null) {
										titleCwView.setValue("" + ldata);
									}
								}
							}
						}
					}

				}

				@Override
				public void onError(Bundle bundle) {

				}

				@Override
				public void onStart() {
					// Shows the title bar progress while this load runs; onFinish hides it.
					titleBar.getProgressBar().show();
				}

				@Override
				public void onFinish() {
					titleBar.getProgressBar().hide();
				}
			});
		
	}

	/**
	 * Fetches the home JSON with the last hash appended, passing the previous loader and 30 * 1000
	 * to DataLoader.obtain. On success, each section (summary panel, ads, ClsInfoItem list)
	 * replaces the on-screen data only when present. The ad flag is stored globally, and each
	 * section's raw text goes to the cache keys initViews reads.
	 */
	final void loadHomePage() {
		String URL = "http://ms.quotes.example/platform/home?hash=" + hash;
		homeLoader = DataLoader.obtain(homeLoader, 30 * 1000);
		homeLoader.start(URL, new DataLoader.Callback() {

				@Override
				public void onSuccess(Bundle bundle) {
					// The reply comes back as a RequestParams parcelable under "param". When it is
					// missing, str stays empty and nothing changes.
					RequestParams response = (RequestParams) bundle.getParcelable("param");
					String str = "";
					if (response != null) {
						// The result bytes are decoded with the platform default charset.
						str = new String(response.result);
					}
					if (!TextUtils.isEmpty(str)) {
						CHomeJPADCLSData cHomeJPADCLSData = new CHomeJPADCLSData(str);
						// The returned hash is saved for the next loadHomePage and also given to
						// the loader through update.
						hash = cHomeJPADCLSData.getHash();// 保存最新的hash值
						
						if(HomeFrag.this.homeLoader != null)
						    HomeFrag.this.homeLoader.update("http://ms.quotes.example/platform/home?hash=" + hash);
						
						if (cHomeJPADCLSData.getmJPInfo() != null) {
							CGeneralTrendInfo jPInfo = cHomeJPADCLSData.getmJPInfo();
							showJpInfo(jPInfo.title, jPInfo.summary, jPInfo.type);
							jpUrl = jPInfo.url;
							jpTitle = jPInfo.title;
						}

						if (!ArrayUtils.isEmpty(cHomeJPADCLSData.getmADDatas())) {
							HomeFrag.this.adList = cHomeJPADCLSData.getmADDatas();
							showAdBanner();
						}

						if (!ArrayUtils.isEmpty(cHomeJPADCLSData.getmCLSInfoData())) {
							HomeFrag.this.clsList = cHomeJPADCLSData.getmCLSInfoData();
							refreshClsList();
						}
						// Overwritten on every successful reply; showAdBanner and the cache path
						// in initViews read the same flag.
						SystemInfo.isHQHomeShowADV = cHomeJPADCLSData.needShowADV();
						if (false == SystemInfo.isHQHomeShowADV) {
							hideAdBanner();
						}

						//缓存解析好的数据
						if (!(TextUtils.isEmpty(cHomeJPADCLSData.getSouceValueJP()))) {
							FileCache.getInstance().put("KEY_FILE_CACHE_HOMEJP", cHomeJPADCLSData.getSouceValueJP());
						}
						if (!(TextUtils.isEmpty(cHomeJPADCLSData.getSouceValueADV()))) {
							FileCache.getInstance().put("KEY_FILE_CACHE_HOMEADV", cHomeJPADCLSData.getSouceValueADV());
						}
						if (!(TextUtils.isEmpty(cHomeJPADCLSData.getSouceValueCLS()))) {
							FileCache.getInstance().put("KEY_FILE_CACHE_HOMECLS", cHomeJPADCLSData.getSouceValueCLS());
						}
					}
				}

				@Override
				public void onStart() {
					titleBar.getProgressBar().show();
				}

				@Override
				public void onFinish() {
					// Stops the footer spin started by the footer click.
					refreshIcon.clearAnimation();
					titleBar.getProgressBar().hide();
				}

				@Override
				public void onError(Bundle bundle) {
				}
			});
	}

	/**
	 * 刷新指数的界面
	 */
	final void refreshIndexQuotes()
	{
		// Fills each quote row from YMDataMemory with name, price, change and percent change in
		// rise, fall or flat colours, plus a signal tip. A missing row or goods is skipped, so
		// calling this before data arrives leaves that row untouched.
		for (int i = 0; i < HomeFrag.indexGoodsIds.length; i++)
		{
			QuoteRow row = quoteRows[i];
			if (null == row) {
				continue;
			}
			int goodsId = indexGoodsIds[i];
			Goods goods = YMDataMemory.getInstance().getGoods(goodsId);
			if (null == goods) {
				continue;
			}
			goods.get(Goods.ID.CLOSE);
			if (GoodsUtils.IsFutureGoods(goods.id))
			{
				goods.get(Goods.ID.SETTLEMENT_PER);
			}
			String zdfStr = GoodsUtils.getStr(goods, Goods.ID.ZDF);
			long zdfValue = goods.get(Goods.ID.ZDF);
			int zdfColor = 0;
			// Adds a sign when the formatted percent lacks one, so a positive value with text
			// "1.23%" becomes "+1.23%". Colour is rise for a positive value without a leading
			// minus, fall for any leading minus, and the flat theme colour otherwise, including
			// zero.
			if (zdfValue > 0 && !zdfStr.contains("+")){
				zdfStr = "+" + zdfStr;
			}
			else if (zdfValue < 0 && !zdfStr.contains("-"))
			{
				zdfStr = "-" + zdfStr;
			}
				
			if ((!zdfStr.startsWith("-")) && (zdfValue > 0)){
				zdfColor = CFontAndColor.g_rgbRise;
			}else if (zdfStr.startsWith("-")){
				zdfColor = CFontAndColor.g_rgbFall;
			}else {
				zdfColor = getResources().getColor(ThemeUtil.resolve(ResIds.Colors.flat));
			}

			String strname = goods.name;
			if (!TextUtils.isEmpty(strname))
			{
				row.nameText.setText(strname);
			}

			String priceStr = GoodsUtils.getStr(goods, Goods.ID.PRICE);
			if (row.priceText != null) {
				if (!TextUtils.isEmpty(priceStr))
				{
					row.priceText.setText(priceStr);
				}
				row.priceText.setTextColor(zdfColor);
			}

			String zdStr = GoodsUtils.getStr(goods, Goods.ID.ZD);
			long zdVal = goods.get(Goods.ID.ZD);
			int zdColor = 0;
			// Absolute change uses the same colour rules, but no sign is added.
			if (zdStr.startsWith("-") == false && zdVal > 0){
				zdColor = CFontAndColor.g_rgbRise;
			}else if (zdStr.startsWith("-")){
				zdColor = CFontAndColor.g_rgbFall;
			}else {
				zdColor = getResources().getColor(ThemeUtil.resolve(ResIds.Colors.flat));
			}
			if (row.changeText != null && !TextUtils.isEmpty(zdfStr)) {
				// Change and percent change share one TextView as HTML, each in its own font
				// colour and separated by an ideographic space. Nothing is written when the
				// percent text is empty.
				row.changeText.setText(Html.fromHtml("<font color=" + zdColor + ">" + zdStr + "</font>\u3000<font color="+zdfColor+">" + zdfStr + "</font>"));
			}
			
			// Tip text is "已发出", then "S点" for a negative CPX_DAY and "B点" otherwise, then the
			// absolute count and "天". Counts of 1000000 or more show as 1. Example: -3 gives
			// "已发出S点3天" and 0 gives "已发出B点0天".
			String bspStr = "已发出";
			long info = goods.get(Goods.ID.CPX_DAY);
			if(info < 0){
				bspStr += "S点";
			}else if(info >= 0){
				bspStr += "B点";
			}
			
			info = Math.abs(info);
			bspStr += info>=1000000?1:info;
			bspStr += "天";
			
			if(row.bsTipText!=null && !TextUtils.isEmpty(bspStr)){
				row.bsTipText.setText(bspStr);
			}
		}
	}

	/**
	 * Updates the gift popup from saved JSON. A null tip hides the frame; otherwise the frame is
	 * shown and the title, icon, summary, giftUrl and the user's homeGiftTip id are set. While the
	 * box is collapsed, it also sets the visibility of both frames and may slide the box open for
	 * an id not shown before.
	 */
	public final void updateGiftTip(CPFBengBengJsonData data)
	{
		if (this.slideLeftAnim == null) {
			initLeftAnim();
		}
		if (this.slideRightAnim == null) {
			this.initRightAnim();
		}
		FrameLayout alert_right_frame = (FrameLayout) this.findHomeView(R.id.alert_right_frame, false);
		TextView alert_right_txt = (TextView) this.findView(R.id.xq_txt);
		if (data != null && data.data != null) {
			// A null tip with non-null data hides the frame and returns early, leaving the icon
			// and box as last set.
			if (data.data.tip == null) {
				if (alert_right_frame != null && alert_right_frame.getVisibility() == View.VISIBLE)
				{
					alert_right_frame.setVisibility(View.GONE);
				}
				return;
			}
			if (alert_right_frame != null && (alert_right_frame.getVisibility() == View.GONE || alert_right_frame.getVisibility() == View.INVISIBLE)) {
				alert_right_frame.setVisibility(View.VISIBLE);
			}
		}

		if (alert_right_txt != null && data != null && data.data != null && data.data.tip != null) {
			if (!TextUtils.isEmpty(data.data.tip.title)) {
				alert_right_txt.setText(data.data.tip.title);
			}

			// The icon comes from the tip's icon name when set, otherwise the theme gift icon; the
			// theme icon is also used when data or tip is absent.
			if (!TextUtils.isEmpty(data.data.tip.icon))
			{
				msgIcon.setImageResource(ThemeUtil.resolve(data.data.tip.icon));

			} else
			{
				msgIcon.setImageResource(ThemeUtil.resolve(ResIds.Attr.giftIcon));
			}

		} else
		{
			msgIcon.setImageResource(ThemeUtil.resolve(ResIds.Attr.giftIcon));
		}
		if (giftBox != null) {
			// 礼包内容
			if (data != null && data.data != null && data.data.tip != null) {
				TextView summary = (TextView) giftBox.findViewById(R.id.xq_title_txt);
				summary.setText(data.data.tip.summary);
				giftUrl = data.data.tip.url;
				// Stores the tip id on the user; the new-gift check below reads it back.
				YMUser.instance.msg.homeGiftTip = data.data.tip.id;
			}
		}
		if (giftBox != null && giftBoxExpanded == false) {
			if (data != null && data.data != null && data.data.tip != null) {
				// 收起后内容改变
				if (alert_right_frame.getVisibility() == View.INVISIBLE && data.data.tip.summary != null && data.data.tip.title != null) {
					// 可见
					alert_right_frame.setVisibility(View.VISIBLE);
					
					if(moveFrameOut == null){
						moveFrameOut = (LinearLayout) findView(R.id.move_frame_out);
					}
					if(moveFrameOut.getVisibility() == View.VISIBLE){
						if(data.data.tip.active != 1){
							
							moveFrameOut.setVisibility(View.INVISIBLE);
						}else{
							moveFrameOut.setVisibility(View.VISIBLE);
						}
						
					}else if(moveFrameOut.getVisibility() == View.INVISIBLE && data.data.tip.active == 1){
						moveFrameOut.setVisibility(View.VISIBLE);
					}
					
				} else if (data.data.tip.summary == null && data.data.tip.title == null) {
					// 不可见
					alert_right_frame.setVisibility(View.INVISIBLE);
					if(moveFrameOut == null){
						moveFrameOut = (LinearLayout) findView(R.id.move_frame_out);
					}
					moveFrameOut.setVisibility(View.INVISIBLE);
					
				} else {
					if (data.data.tip.active == 1) {
						alert_right_frame.setVisibility(View.VISIBLE);
						if(moveFrameOut == null){
							moveFrameOut = (LinearLayout) findView(R.id.move_frame_out);
						}
						
						if(moveFrameOut.getVisibility() == View.INVISIBLE){
							moveFrameOut.setVisibility(View.VISIBLE);
						}
						
						// isNewGiftId also records the id as shown, so the slide runs once per id:
						// the first call for id 7 returns true and the next returns false.
						boolean isNewGift = isNewGiftId(YMUser.instance.msg.homeGiftTip);
						if (isNewGift == false) {
							moveFrameOut.setVisibility(View.INVISIBLE);
						}
						
						if (slideLeftAnim != null && isNewGift == true ) {
							giftBox.startAnimation(slideLeftAnim); // 开始动画
						}
					}
				}
			}
		}
	}

	/**
	 * Compares the id with the one stored under "idAlreadyShow" in the private "home_config"
	 * preferences, which defaults to 0. When they differ, it writes the id with a synchronous
	 * commit and returns true. An id of 0 is therefore not new while nothing is stored. Needs an
	 * attached activity.
	 */
	private boolean isNewGiftId(int id) {
		boolean isNew = false;
		SharedPreferences homeConfig = this.getActivity().getSharedPreferences("home_config", Context.MODE_PRIVATE);
		int idAlreadyShow = homeConfig.getInt("idAlreadyShow", 0);
		if (id != idAlreadyShow) {
			homeConfig.edit().putInt("idAlreadyShow", id).commit();
			isNew = true;
		}
		return isNew;
	}

	/**
	 * Updates the summary panel only when both title and summary are non-empty, so partial data
	 * keeps the old text; the video icon shows only for type "2".
	 */
	private void showJpInfo(String title, String summary, String type) {
		if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(summary)) {
			TextView title_txt = (TextView) findView(R.id.hq_zx_title);
			title_txt.setText(title);
			TextView content_txt = (TextView) findView(R.id.hq_zx_content);
			content_txt.setText(summary);
			findView(R.id.iv_video).setVisibility(type != null && type.equals("2") ? View.VISIBLE : View.GONE);
		}
	}


	/**
	 * Dismisses and drops the dialog only when it is showing and the activity exists, so
	 * showGuiderDelayed builds a fresh one next time; otherwise the field is kept.
	 */
	final void dismissGuider()
	{
		if (guideDialog != null && guideDialog.isShowing() == true && this.getActivity() != null)
		{
			guideDialog.dismiss();
			guideDialog = null;
		}
	}

	/**
	 * Selects the grid item titled "预警"; needs galleryView to have been set by initViews.
	 */
	public final void selectAlertTab() {
		galleryView.selectItem("预警");
	}

	/**
	 * Shows the header area when SystemInfo.isHQHomeTitleOpenStatus is true and hides it
	 * otherwise. byOperation marks a user tap, and only then is an expand or collapse event
	 * logged.
	 */
	private void updateCangweiArea(boolean byOperation){
		if(SystemInfo.isHQHomeTitleOpenStatus)
		{
			cangweiArea.setVisibility(View.VISIBLE);
			if(byOperation)
			{
				EventTracker.onEvent("HomeFrag-home_page_cangwei_expand");
			}
		}else
		{
			cangweiArea.setVisibility(View.GONE);
			if(byOperation)
			{
				EventTracker.onEvent("HomeFrag-home_page_cangwei_unexpand");
			}
		}
	}
	
	/**
	 * inHeader为true时在列表头部视图中查找, 否则在页面中查找
	 */
	public final View findHomeView(int id, boolean inHeader)
	{
		// headerView is null until initViews inflates it, so header lookups before that throw.
		return inHeader ? headerView.findViewById(id) : super.findView(id);
	}
	
	/**
	 * Gives the adapter the current clsList, since the field may point to a new list, and restores
	 * the selection by id. The index becomes the last position whose id equals the adapter's
	 * selected id, or -1 if none, so an item that moved from index 2 to 4 stays selected at 4.
	 * notifyDataSetChanged runs even for an empty list, and the adapter must exist.
	 */
	final void refreshClsList(){
		if(!ArrayUtils.isEmpty(clsList)){
			adapter.setData(clsList);
			
			int focusIndex = -1;
			for (int i = 0; i < clsList.size(); ++i)
			{
				if (adapter.getSelectedId().equals(clsList.get(i).getId())) {
					focusIndex = i;
				}
			}
			adapter.setSelectedIndex(focusIndex);
		}
		adapter.notifyDataSetChanged();
	}
	
	private void showAdBanner() {
		// Needs a non-empty adList and the global ad flag, otherwise it hides the banner. Each
		// call builds a new adapter over adList, and tapping an ad with a URL opens it in the web
		// view with an empty title.
		if (adList.size() > 0 && SystemInfo.isHQHomeShowADV) {
			nullAdLayout.setVisibility(View.GONE);
			headAdLayout.setVisibility(View.VISIBLE);
			headAdPager.setVisibility(View.VISIBLE);
			
			AdBannerAdapter adBannerAdapter = new AdBannerAdapter(getActivity(), adList);
			adBannerAdapter.setOnItemClickListener(new AdBannerAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(int position) {
						if(ArrayUtils.isValidIndex(adList,position)){
							AdItem adData = adList.get(position);
							if(!TextUtils.isEmpty(adData.getUrl())){
								Bundle bundle = new Bundle();
								bundle.putString("key_url", adData.getUrl());
								bundle.putString("key_title", "");
								if(getActivity() instanceof BaseAty){
									((BaseAty)getActivity()).openWeb(bundle);
								}
							}
						}
					}
				});
			headAdPager.setAdapter(adBannerAdapter);
			// The pager gets the real count and starts at size * 1000, a multiple of the size, so
			// 3 ads start at item 3000. Dots show only for two or more ads, and only then is the
			// 4000 ms auto-scroll stopped and restarted.
			headAdPager.setRealCount(adList.size());
			adIndicator.setViewPager(headAdPager);
			if (adList.size() > 1) {
				adIndicator.setVisibility(View.VISIBLE);
			} else {
				adIndicator.setVisibility(View.GONE);
			}
			adIndicator.requestLayout();
			headAdPager.setInterval(4000L);
			headAdPager.setCurrentItem(adList.size() * 1000);
			if (adList.size() > 1) {
				if (adList.size() > 1) {
					headAdPager.stopAutoScroll();
				}
				headAdPager.startAutoScroll();
			}
		} else {
			hideAdBanner();
		}
	}

	private void hideAdBanner() {
		// Shows the placeholder and hides the banner, pager and dots together.
		nullAdLayout.setVisibility(View.VISIBLE);
		headAdLayout.setVisibility(View.GONE); // 广告区域整体隐藏
		headAdPager.setVisibility(View.GONE);
		adIndicator.setVisibility(View.GONE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the settings screen opened from the grid. On return, whatever the
		// resultCode, the grid reloads from the locally stored grid data.
		if (requestCode == 1) {
			if (galleryView != null) {
				String result = (String) AppInitializer.getValue(getHostContext(), "KEY_LOCAL_GRID_GALLERY_DATA", "");
				galleryView.setLocalData(result);
			}
		}
	}

	/**
	 * Module grid endpoint used by refresh. As an instance field initializer, it is assigned
	 * during construction, before any method here can run, even though it is declared last.
	 */
	private String navUrl = "http://mt.quotes.example/platform/menu/nav";
}
