/*
 * Hosts a tabbed "my details" screen that swaps child pages under a bottom menu bar and relays
 * lifecycle, network and menu events to whichever child is showing. A tap on a menu item goes to
 * showNavItem, which parks the outgoing child in a cache with its saved state and then revives or
 * creates the incoming one. Each child is held either as currentFrag or inside cachedFrags, and
 * all of them are destroyed together in onDestroy. JSON requests of types 6, 8 and 12 are built
 * here; any other type goes to the current child, and responses go first to the request helper and
 * then to that child.
 */
package cn.galvizo.frag;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.galvizo.ColorResolver;
import cn.galvizo.MncgBusinessParser;
import cn.galvizo.MncgCancelableEntrustParser;
import cn.galvizo.MncgEntrustParser;
import cn.galvizo.ThemeAttrs;
import cn.galvizo.monichaogu.ChildFragMyTrade;
import cn.galvizo.monichaogu.FragChildAccount;
import cn.galvizo.monichaogu.FragChildCancellationOrders;
import cn.galvizo.monichaogu.FragChildConditionalOrder;
import cn.galvizo.monichaogu.FragChildQueryResults;
import cn.galvizo.monichaogu.MncgBaseFrag;
import cn.galvizo.monichaogu.MncgChildFrag;
import cn.galvizo.monichaogu.MncgRequestHelper;
import cn.galvizo.pf.R;
import cn.galvizo.widget.CMenu;
import cn.galvizo.widget.CMenuBarView;
import cn.galvizo.widget.CMenuItem;
import cn.galvizo.widget.CTitleViewWrapper;

import com.galvizo.data.DataManager;
import com.galvizo.data.json.CMncgCounterAccount;
import com.galvizo.data.user.CUserInfo;
import com.galvizo.pack.param.YMDataParam;
import com.galvizo.pack.param.json.YMHttpParam;
import com.galvizo.pack.param.json.YMHttpRequestParams;
import com.galvizo.pack.param.json.YMJsonParam;

import java.util.ArrayList;

/**
 *   我的拟炒股详细页面
 * 
 */
public final class FragMncgMyDetails extends MncgBaseFrag {	
	
	private CMenuBarView menuBar = null;
	private ViewGroup rootFrame = null;
	
	private int currentPage = NAV_ACCOUNT;
	private MncgChildFrag currentFrag = null;
	/**
	 * Lazily created on the first tab switch and keyed by page id; a child is removed from here
	 * when it becomes current, so no child is ever both cached and current.
	 */
	private SparseArray<MncgChildFrag> cachedFrags = null;
	/**
	 * Per-page state bundles keyed by page id, filled by saveState when a page is left or stopped
	 * and read back by restoreState when it is shown again.
	 */
	private SparseArray<Bundle> pageArgs = new SparseArray<Bundle>();
	private SparseArray<CTitleViewWrapper> titleViews = new SparseArray<CTitleViewWrapper>();
	
	/**
	 * The request type that buildJsonParam should build; -1 matches no case, so a build falls
	 * through to the current child.
	 */
	private int requestType = -1;
	/**
	 * Page number passed to the current child's buildDataParam; setDataPage stores it before
	 * asking for data.
	 */
	private int dataPage = 0;
	private MncgRequestHelper fragHelper = null;
	private boolean navSelected = true;

	/**
	 * @see Fragment#onAttach(Activity)
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		fragHelper = new MncgRequestHelper(this);
	}
	
	/**
	 * @see Fragment#onDetach()
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		fragHelper.release();
	}
	
	public MncgRequestHelper getRequestHelper() {
		return fragHelper;
	}
	
	/**
	 * 初始化界面
	 */
	@Override
	public void initViews() {
		super.initViews();
		this.setContentLayout(R.layout.cstock_mncg_my_details);
		// Fixed page id for this screen; the number is not interpreted here.
		pageId = 130600;
		rootFrame = (ViewGroup) findView(R.id.cstock_root_frame);
		
		View divider = findView(R.id.mncg_my_details_divider);
		divider.setBackgroundColor(ColorResolver.getColor(getActivity(), ThemeAttrs.Divider.color));
		menuBar = (CMenuBarView) findView(R.id.mncg_my_details_nav);
		menuBar.setBackgroundColor(ColorResolver.getColor(getActivity(), ThemeAttrs.NavBar.background));
		menuBar.setMenuItemStyle(3);
		
		// Bit 1 of a NavItem's flags is set when the user taps any tab other than account, and
		// cleared in initData when a tab is shown on creation or restore. The child reads it
		// through setFlags. navItems is static, so these flag changes persist across instances of
		// this screen in the same process.
		menuBar.setOnMenuItemSelectedListener(new CMenuBarView.OnMenuItemSelectedListener(){
			@Override
			public void onMenuItemSelected(CMenuBarView menuBar, View v, CMenuItem item) {
				NavItem navItem = (NavItem) item.getTag();
				navSelected = true;
				if (navItem.id != NAV_ACCOUNT) {
					navItem.flags |= 1;
				}
				showNavItem(navItem);
			}
		});
		
		// Construct menu items.
		{
			// Each menu item carries its NavItem as a tag and the NavItem id as its item id, so
			// the listener and selectMenuItemWithId both resolve tabs by id and not by position.
			CMenu menu = menuBar.newMenu();
			
			int size = navItems.size();
			FragmentActivity activity = getActivity();
			for(int i = 0; i < size; i++){
				NavItem navItem = navItems.get(i);
				menu.add(navItem.title, ColorResolver.getDrawable(activity, navItem.iconRes))
					.setItemId(navItem.id)
					.setTag(navItem);
			}
			
			menuBar.inflatedByMenu(menu);
		}
	}

	@Override
	protected void initData(Bundle savedInstState) {
		super.initData(savedInstState);
		
		if(savedInstState != null){
			// Restores the last shown tab from onSaveInstanceState; a fresh start keeps the
			// account tab.
			currentPage = savedInstState.getInt("my_details_page", NAV_ACCOUNT);
		}
		
		menuBar.selectMenuItemWithId(currentPage, false);
		
		// Show corresponding fragment.
		{
			int size = navItems.size();
			NavItem navItem = null;
			// Linear search for the NavItem whose id matches currentPage. An id with no match
			// leaves navItem null and falls back to the first entry, the account tab; for example,
			// a saved id of 4 selects the query tab.
			for(int i = 0; i < size; i++){
				navItem = navItems.get(i);
				if(navItem.id == currentPage){
					break;
				}
				navItem = null;
			}
			if(navItem == null){
				navItem = navItems.get(0);
			}
			if(navItem.id != NAV_ACCOUNT){
				navItem.flags &= ~1;
			}
			showNavItem(navItem);
		}
	}
	
	@Override
	public String getPageName() {
		return "MNCG_MY_DETAILS";
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("my_details_page", currentPage);
	}

	/**
	 * Returns the state bundle kept for the page, creating it when absent.
	 */
	private Bundle getPageArgs(int id) {
		// Created on demand, so saveState always receives a non-null bundle even for a page that
		// has never been left.
		Bundle b = pageArgs.get(id);
		if (b == null) {
			b = new Bundle();
			pageArgs.put(id, b);
		}
		return b;
	}

	/**
	 * @see Fragment#onStart()
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (currentFrag != null)
			currentFrag.start();
	}

	/**
	 * @see Fragment#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (currentFrag != null)
			currentFrag.resume();
		// Types 3 and 5 match no case in buildJsonParam, so these two loads are built by the
		// current child. Types 8, 6 and 12 go through the request helper and are the ones this
		// class's own switch builds.
		loadPending(3);
		loadPending(5);
		fragHelper.request(8);
		fragHelper.request(6);
		fragHelper.request(12);
		
		if (!navSelected) {
			navSelected = true;
			selectAccountTab();
		}
	}

	/**
	 * @see Fragment#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (currentFrag != null)
			currentFrag.pause();
	}

	/**
	 * @see Fragment#onStop()
	 */
	@Override
	public void onStop() {
		super.onStop();
		if (currentFrag != null){
			currentFrag.stop();
			// Saving on stop lets the next restoreState for this page, in showNavItem, pick up
			// where the child left off.
			currentFrag.saveState(getPageArgs(currentPage));
		}
	}

	/**
	 * @see Fragment#onDestroy()
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The current child is never in cachedFrags, so it must be torn down separately from the
		// loop below.
		if(currentFrag != null){
			currentFrag.destroy();
			currentFrag.release();
		}
		if(cachedFrags != null){
			MncgChildFrag frag = null;
			for(int i = 0, size = cachedFrags.size(); i < size; i++){
				frag = cachedFrags.get(cachedFrags.keyAt(i));
				frag.destroy();
				frag.release();
			}
			cachedFrags.clear();
			cachedFrags = null;
		}
		pageArgs.clear();
	}
	
	/**
	 * Show which fragment refers to the item.
	 * @param navItem
	 */
	private void showNavItem(NavItem navItem){
		
		// The usage event is counted on every selection, even when the tab is already showing and
		// the method returns early below.
		switch (navItem.id) {
		case NAV_TRADE: {
			countEvent(130605);
			break;
		}
		case NAV_CANCEL: {
			countEvent(130606);
			break;
		}
		case NAV_QUERY: {
			countEvent(130607);
			break;
		}
		}
		
		if (currentPage == navItem.id && currentFrag != null) {
			return;
		}
		
		// The outgoing child is stopped and its state saved under the old currentPage, which is
		// only updated at the end of this method. Its view is detached so a later show can re-add
		// it through the parent check below.
		if (currentFrag != null) {
			currentFrag.pause();
			currentFrag.stop();
			currentFrag.setArgs((Bundle) null);
			currentFrag.onDeselected();
			currentFrag.saveState(getPageArgs(currentPage));
			View v = currentFrag.getContentView();
			if (v != null && v.getParent() != null) {
				((ViewGroup)v.getParent()).removeView(v);
			}
			if (cachedFrags == null) {
				cachedFrags = new SparseArray<MncgChildFrag>();
			}
			cachedFrags.put(currentPage, currentFrag);
		}

		// Reusing a cached child keeps its created state; removing it from the cache keeps the
		// current child out of the cache.
		if (cachedFrags != null) {
			currentFrag = cachedFrags.get(navItem.id);
			if (currentFrag != null)
				cachedFrags.remove(navItem.id);
		}

		// Only a page shown for the first time goes through create. For example, switching from
		// account (1) to trade (2) the first time caches account under key 1, builds a new trade
		// child here, and restoreState gets null because pageArgs has no key 2 yet.
		if (currentFrag == null) {
			currentFrag = createFragment(navItem);
			currentFrag.setArgs(getArguments());
			currentFrag.setParent(this);
			currentFrag.setPageId(navItem.id);
			currentFrag.create();
		}

		if (currentFrag != null) {
			View v = currentFrag.getContentView();
			// The view is added only when it has no parent, so a child whose view is already
			// attached is not added twice.
			if (v != null && v.getParent() == null) {
				ViewGroup container = currentFrag.getContainer();
				if (container != null) {
					container.addView(v);
				}
			}

			currentFrag.setFlags(navItem.flags);
			currentFrag.setArgs(getArguments());
			// Arguments and flags are applied again on every show, so a cached child sees values
			// set since it was cached, such as a trade_type placed by selectTradeTab.
			currentFrag.restoreState(pageArgs.get(navItem.id));
			updateTitleBar();
			currentFrag.start();
			currentFrag.resume();
			currentPage = navItem.id;
		}
	}
	
	/**
	 * Create corresponding fragment of which FragClass is specified by the NavItem.
	 * @param navItem
	 * @return
	 */
	private static MncgChildFrag createFragment(NavItem navItem){
		// Instantiates the child class through its no-argument constructor; when reflection fails
		// the exceptions are swallowed and null is returned.
		MncgChildFrag frag = null;
		try {
			frag = navItem.fragClass.newInstance();
		} catch (InstantiationException ex) {
		} catch (IllegalAccessException e) {
		}
		if(frag != null){
			frag.setFlags(navItem.flags);
		}
		return frag;
	}
	
	/**
	 * Select to display the trade tab.
	 * @param tradeType type of trade
	 */
	public void selectTradeTab(int tradeType, Bundle args){
		// Extra args are merged into this screen's own arguments, which showNavItem passes to the
		// trade child. When the screen has no arguments, nothing is stored and the tab is not
		// switched.
		Bundle myArgs = getArguments();
		
		if(myArgs != null){
			myArgs.putInt("trade_type", tradeType);
			if(args != null) myArgs.putAll(args);
			menuBar.selectMenuItemWithId(NAV_TRADE);
		}
	}
	
	/**
	 * Select to display the account tab.
	 */
	private void selectAccountTab(){
		menuBar.selectMenuItemWithId(NAV_ACCOUNT);
	}

	public ViewGroup getRootFrame() {
		return rootFrame;
	}

	/**
	 * Load a pending request with the specified request type.
	 * @param requestType
	 */
	public void loadPending(int requestType) {
		// buildJsonParam reads this field, so it is set just around the requestJson call and reset
		// to -1 afterwards, so later builds fall through to the current child.
		this.requestType = requestType;
		requestJson();
		this.requestType = -1;
	}

	@Override
	public YMJsonParam buildJsonParam() {
		YMJsonParam msg = null;
		int requestType = this.requestType;

		switch (requestType) {
		case 6: {
			CUserInfo userInfo = DataManager.getInstance().getUserInfo();
			CMncgCounterAccount account = userInfo.getCounterAccount();
			// A missing counter account or user id is sent as an empty string rather than omitted.
			String userid = account != null ? account.getUserId() : null;
			msg = new YMJsonParam("https://trade.example/api/mobile/trade/GetBusiness");
			// This business query always asks for the first page of up to 100 records.
			msg.requestParams = new YMHttpRequestParams()
					.put("userid", userid != null ? userid : "")
					.put("zoneid", Integer.valueOf(userInfo.getZoneId()))
					.put("Page", Integer.valueOf(1))
					.put("Pagesize", Integer.valueOf(100));
			msg.setHeaders(userInfo.getAuthHeaders());
			// The parser is named by class name string, which the response handling uses to decode
			// the reply.
			msg.parserClass = MncgBusinessParser.class.getName();
			break;
		}
		case 8: {
			CUserInfo userInfo = DataManager.getInstance().getUserInfo();
			CMncgCounterAccount account = userInfo.getCounterAccount();
			String userid = account != null ? account.getUserId() : null;
			msg = new YMJsonParam("https://trade.example/api/mobile/trade/GetCanCancelEntrust");
			msg.requestParams = new YMHttpRequestParams()
					.put("userid", userid != null ? userid : "")
					.put("zoneid", Integer.valueOf(userInfo.getZoneId()));
			msg.setHeaders(userInfo.getAuthHeaders());
			msg.parserClass = MncgCancelableEntrustParser.class.getName();
			break;
		}
		case 12: {
			CUserInfo userInfo = DataManager.getInstance().getUserInfo();
			CMncgCounterAccount ca = userInfo.getCounterAccount();
			String userid = ca != null ? ca.getUserId() : null;
			msg = new YMJsonParam("https://trade.example/api/mobile/trade/GetEntrust");
			msg.requestParams = new YMHttpRequestParams()
					.put("userid", userid != null? userid : "")
					.put("zoneid", Integer.valueOf(userInfo.getZoneId()));
			msg.setHeaders(userInfo.getAuthHeaders());
			msg.parserClass = MncgEntrustParser.class.getName();
			break;
		}
		}
		// Any type not built above, including -1, is delegated to the current child; with no
		// child, null is returned.
		if (msg == null && currentFrag != null) {
			msg = currentFrag.buildJsonParam(requestType);
		}

		return msg;
	}

	@Override
	public void onJsonResponse(YMJsonParam req, Bundle extra) {
		super.onJsonResponse(req, extra);
		// The request helper gets the first chance at the response; only responses it reports as
		// unhandled reach the current child.
		if (!fragHelper.handleResponse(req, extra)) {
			if (currentFrag != null) {
				currentFrag.onJsonResponse(req, extra);
			}
		}
	}

	@Override
	public YMHttpParam buildHttpParam() {
		YMHttpParam msg = null;
		if(currentFrag != null){
			MncgChildFrag frag = currentFrag;
		}
		return msg;
	}

	@Override
	public void onHttpResponse(YMHttpParam req, Bundle extra) {
		super.onHttpResponse(req, extra);
		if(currentFrag != null){
			MncgChildFrag frag = currentFrag;
		}
	}
	
	public void setDataPage(int page) {
		// Stored before requestData so buildDataParam sees the new page.
		dataPage = page;
		requestData();
	}

	@Override
	public YMDataParam buildDataParam() {
		YMDataParam param = null;
		if (currentFrag != null) {
			param = currentFrag.buildDataParam(dataPage);
		} else {
			param = super.buildDataParam();
		}
		return param;
	}

	@Override
	public void onDataResponse(YMDataParam data, Bundle extra) {
		super.onDataResponse(data, extra);
		if (currentFrag != null) {
			currentFrag.onDataResponse(extra);
		}
	}

	@Override
	public boolean onCreateMenu(CMenu menu) {
		if(currentFrag != null){
			return currentFrag.onCreateMenu(menu);
		}
		return false;
	}

	@Override
	public void onMenuItemClick(CMenuItem item) {
		if(currentFrag == null || !currentFrag.onMenuItemClick(item)){
			super.onMenuItemClick(item);
		}
	}

	/**
	 * Dismisses the current fragment's popup if one is showing, otherwise lets the base class handle the key.
	 */
	@Override
	public boolean onBackKey() {
		boolean handled = false;
		MncgChildFrag frag = currentFrag;
		if (frag != null) {
			// Both checks are needed before dismissing: the child must report a popup showing and
			// return a non-null popup.
			if (frag.isPopupShowing() && frag.getPopup() != null){
				frag.getPopup().dismiss();
				handled = true;
			}
		}
		if (!handled) handled = super.onBackKey();
		return handled;
	}

	public void forwardType(final int msgId) {
		if (currentFrag != null) {
			currentFrag.onForwardType(msgId);
		}
	}
	
	@Override
	public void refresh() {
		// A refresh repeats all the JSON loads in onResume and resumes the current child again.
		this.onResume();
	}
	
	@Override
	public void hideInput() {
		if(!(this instanceof FragMncgMyDetails)) return;
		// Only the trade child has an input and popup to hide; other tabs ignore the call.
		if(!(currentFrag instanceof ChildFragMyTrade)) return;
		ChildFragMyTrade tradeFrag = (ChildFragMyTrade) currentFrag;
		tradeFrag.hideInputAndPopup();
	}

	/**
	 * Navigation item in the navigation bar.
	 */
	private static final class NavItem{
		
		/** The id of the corresponding navigation item. */
		int id;
		
		/** The brief description. */
		String title;
		
		/** The resource ID of the icon. */
		int iconRes;
		
		/** Flags passed to the fragment. */
		int flags;
		
		/** The fragment class. */
		Class<? extends MncgChildFrag> fragClass;
		
		/**
		 * flags is not set here and starts at 0; it changes only through the menu listener and
		 * initData.
		 */
		NavItem(int id, String title, int iconRes, Class<? extends MncgChildFrag> fragClass){
			this.id = id;
			this.title = title;
			this.iconRes = iconRes;
			this.fragClass = fragClass;
		}
	}
	
	/** The navigation item for account information fragment. */
	private static final int NAV_ACCOUNT = 1;
	
	/** The navigation item for my trade fragment. */
	private static final int NAV_TRADE = 2;
	
	/** The navigation item for conditional order fragment. */
	private static final int NAV_CONDITIONALORDER = 5;
	
	/** The navigation item for cancel order fragment. */
	private static final int NAV_CANCEL = 3;
	
	/** The navigation item for query fragment. */
	private static final int NAV_QUERY = 4;
	
	/** All navigation items. */
	private static ArrayList<NavItem> navItems = null;
	
	static{
		// Display order is account, trade, conditional order, cancel, query, which differs from
		// the numeric ids; lookups always go by id.
		navItems = new ArrayList<NavItem>();
		navItems.add(new NavItem(NAV_ACCOUNT, "账户", R.drawable.mncg_my_nav_icon_account, FragChildAccount.class));
		navItems.add(new NavItem(NAV_TRADE, "交易", R.drawable.mncg_my_nav_icon_trade, ChildFragMyTrade.class));
		navItems.add(new NavItem(NAV_CONDITIONALORDER, "热点推荐", R.drawable.mncg_my_nav_icon_yc, FragChildConditionalOrder.class));
		navItems.add(new NavItem(NAV_CANCEL, "撤单", R.drawable.mncg_my_nav_icon_cancellation, FragChildCancellationOrders.class));
		navItems.add(new NavItem(NAV_QUERY, "查询", R.drawable.mncg_my_nav_icon_query, FragChildQueryResults.class));
	}
	
	/**
	 * 根布局，决定了 menu bar 只能夹在 title 和 frame 之间
	 */
	public static class MncgMyDetailsRootLayout extends RelativeLayout{

		public MncgMyDetailsRootLayout(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
		}

		public MncgMyDetailsRootLayout(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public MncgMyDetailsRootLayout(Context context) {
			super(context);
		}
		
		/**
		 * @see ViewGroup#addView(View)
		 */
		@Override
		public void addView(View child) {
			// Width and height come from the child's existing params, or match_parent in both
			// directions when it has none. The rule ABOVE the nav wrapper keeps every child added
			// this way between the title and the menu bar.
			ViewGroup.LayoutParams srcParams = child.getLayoutParams();
			RelativeLayout.LayoutParams params = null;
			if(srcParams == null){
				params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			}else{
				params = new RelativeLayout.LayoutParams(srcParams);
			}
			params.addRule(RelativeLayout.ABOVE, R.id.mncg_my_details_nav_wrapper);
			// The index argument equals -1, which ViewGroup treats as adding the child at the end.
			super.addView(child, ViewGroup.LayoutParams.MATCH_PARENT, params);
		}
	}
}
