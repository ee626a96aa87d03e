/*
 * Shows the quote screen for one security out of a list that the launching intent passes in, and
 * lets the user step through that list. The intent extras give the ids, the starting index, the
 * chart tab, the K-line period and the chart markers. A goods-id observer on the view model then
 * rebuilds the news tab bar, syncs the watchlist button and requests data. News tabs switch among
 * three stacked fragments, and grouped tabs open a popup of sub-items. The shared view-model flag
 * `refreshing` holds whether the current goods is in the default watchlist group. Rotation adds or
 * removes a landscape fragment in place.
 */
package cn.galvizo.level2.quote;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import app.binding.OnItemEventListener;
import app.kline.highlight.QuoteMarker;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.databinding.QuoteBinding;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.quote.field.ExchangeGoodsHelper;
import cn.galvizo.level2.quote.field.HkAhQuoteTip;
import cn.galvizo.level2.quote.field.UrlTemplate;
import cn.galvizo.level2.quote.frags.BKGGFrag;
import cn.galvizo.level2.quote.frags.JPFrag;
import cn.galvizo.level2.quote.frags.KFrag;
import cn.galvizo.level2.quote.frags.LeftFrag;
import cn.galvizo.level2.quote.frags.QuoteLandFrag;
import cn.galvizo.level2.quote.pojo.BottomBarItem;
import cn.galvizo.level2.quote.pojo.NewsNavItem;
import cn.galvizo.level2.quote.view.GuideDialog;
import cn.galvizo.level2.quote.view.KcbPopDialog;
import cn.galvizo.level2.quote.view.NewsNavPopup;
import cn.galvizo.level2.quote.view.QuoteMorePopWindow;
import cn.galvizo.level2.quote.vm.QuoteViewModel;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.CostTimer;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.EventX;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.level2.util.SafeRunner;
import cn.galvizo.level2.util.ScreenRotationHelper;
import cn.galvizo.level2.util.TabFragmentAdapter;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.web.WebFrag;
import cn.galvizo.level2.web.WebUrlBuilder;
import cn.galvizo.level2.zxg.constant.ZxgGroupManager;
import cn.galvizo.level2.zxg.constant.ZxgGroupStore;
import cn.galvizo.level2.zxg.event.EventZxgChanged;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import data.ChartPeriod;
import data.Goods;
import data.GoodsCache;

import java.util.ArrayList;
import java.util.List;

@RouterMap({"emstockl2://140000", "emstockl2://stock"})
@UB(alise = "FragQuote")
public class QuoteActivity extends BaseActivity {
    private QuoteViewModel viewModel;
    private QuoteBinding binding;
    // Drives periodic refreshQuoteData calls. It is started in onResume and stopped in onPause, so
    // it only runs while the screen is in front.
    private AutoRefresher zxgHelper = new AutoRefresher();
    // The news area's fragments. NewsNavItem.fragIndex indexes this array: 0 is the embedded web
    // page, 1 and 2 are native pages.
    private BaseFrag[] fragments = new BaseFrag[]{
            new WebFrag().setEmbedded(true).setRefreshEnabled(false), new JPFrag(), new BKGGFrag()
    };

    private ExchangeGoodsHelper refreshHelper = new ExchangeGoodsHelper();
    private QuoteMorePopWindow titleMorePopup;
    // Grouped news items that getItemBy collects during refreshNewsNav. The sub-item popup lists
    // them.
    private ArrayList<NewsNavItem> newsExpandableItems;
    private NewsNavPopup newsNavPopup;
    // The news item whose fragment is showing. It stays null until the first selectNewsItem call.
    private NewsNavItem currentNewsItem;
    private ScreenRotationHelper pageTracker;

    private OnItemEventListener bottomBarClickListener = (v, data, position) ->
            QuoteActivity.this.onBottomBarItemClick(v, data, position);
    // Mirrors pageConfig.loading into the title bar's show flag each time loading changes. It is
    // registered in onCreate and removed in onDestroy.
    private Observable.OnPropertyChangedCallback moreMenuObserver = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            binding.titleBar.getMidView().quoteTitleBar.setShow(viewModel.pageConfig.loading.get());
        }
    };

    //自选股变更事件
    private void onZxgChanged(Object data) {
        updateZxgButton();
    }

    //点击自选按钮
    private void onZxgButtonClick(View v) {
        toggleZxg();
    }

    //新闻items选择事件
    public OnItemEventListener newsItemClickListener = (v, data, position) -> {
        onNewsItemClick(v, data, position);
    };

    // Handles a sub-item picked in the popup. It records the pick as its group's selectedItem,
    // marks the group as the selected tab, closes the popup and shows the sub-item's fragment.
    private void onNewsItemClick(View v, Object data, int position) {
        NewsNavItem newsItem = (NewsNavItem) data;
        NewsNavItem parent = newsItem.parent;
        parent.selectedItem = newsItem;

        NavItem.select(viewModel.newsNavLayout, parent);

        newsNavPopup.dismiss();

        selectNewsItem(newsItem);
        UBLogger.logEvent("Quote_News_" + newsItem.name);
    }

    //新闻导航选择事件
    OnItemEventListener navItemClickListener = (v, data, position) -> {
        onNavItemClick(v, data, position);
    };

    // An expandable tab opens the popup when no sub-item has been picked yet, or when its picked
    // sub-item is already showing. Otherwise the tab is selected and its remembered sub-item (or
    // the tab itself) is shown. Example: a user picks sub-item X, moves to another tab, then taps
    // the group again. X is restored directly, and a further tap reopens the popup.
    private void onNavItemClick(View v, Object data, int position) {
        NewsNavItem newsItem = (NewsNavItem) data;
        if (newsItem.isExpandable
                && (newsItem.selectedItem == null || newsItem.selectedItem == currentNewsItem)) {
            if (newsNavPopup == null) {
                newsNavPopup = new NewsNavPopup(this);
                newsNavPopup.adapter.registerEventListener(newsItemClickListener);
            }
            newsNavPopup.setItems(newsExpandableItems).showAnchored(v);
        } else {
            NavItem.select(viewModel.newsNavLayout, position);
            selectNewsItem(newsItem.selectedItem == null ? newsItem : newsItem.selectedItem);
        }
        UBLogger.logEvent("Quote_News_" + newsItem.name);
    }

    // Item id 1 is handled here as the watchlist toggle. Every other item runs its own click
    // handler.
    private void onBottomBarItemClick(View v, Object data, int position) {
        BottomBarItem bottomBarItem = (BottomBarItem) data;
        // id 1 is the add/remove zxg item
        if (bottomBarItem.id == 1) {
            toggleZxg();
            return;
        }
        bottomBarItem.onItemClick.onItemClick(v);
    }

    //刷新
    private void refreshQuoteData() {

        // A timer tick only refreshes when refreshHelper allows it for the current goods. Its
        // counter is reset in each onResume.
        if (refreshHelper.allowFirstHk(viewModel.goods.get())) {

            viewModel.requestValueData();
            viewModel.onRefresh();

        }
    }

    // Pull-to-refresh handler. It requests data and updates the view model's timestamp.
    private void onRefresh() {
        viewModel.requestValueData();
        viewModel.timestamp.set(System.currentTimeMillis());
    }

    //查看信息Dialog
    private void showQuoteDialog(View v) {
        new KcbPopDialog(this).show();
    }

    private void onZxgAddResult(int result) {
        UBLogger.logEvent("Quote_AddZXG");
        // A result of 0 means the add succeeded. Any other result resyncs the button from the
        // store, which undoes the flip that toggleZxg made ahead of the request.
        if (result == 0) {
            Toast.makeText(this, "添加自选成功", Toast.LENGTH_SHORT).show();
        } else {
            updateZxgButton();
        }
    }

    // Builds chart markers from parallel comma lists in which names, dates and optional ids are
    // matched by position. Example: clNames "A,,C" with clDates "1,2,3" and no clIds gives [A/1 id
    // 0, null, C/3 id 0]. An empty name or date yields a null slot. A missing date entry or a
    // non-numeric value throws before channels is assigned.
    private void parseCodes(Bundle bundle) {
        if (bundle.containsKey("clNames")) {
            String clNames = bundle.getString("clNames");
            String clDates = bundle.getString("clDates");
            String clIds = bundle.getString("clIds");
            String[] cns = clNames.split(",");
            String[] cds = clDates.split(",");
            String[] cis = TextUtils.isEmpty(clIds) ? null : clIds.split(",");
            List<QuoteMarker.QuoteItem> items = new ArrayList<>();
            for (int i = 0; i < cns.length; i++) {
                QuoteMarker.QuoteItem item = !TextUtils.isEmpty(cns[i]) && !TextUtils.isEmpty(cds[i]) ?
                        new QuoteMarker.QuoteItem(cis != null && !TextUtils.isEmpty(cis[i]) ? Integer.valueOf(cis[i]) : 0, cns[i], Integer.valueOf(cds[i])) : null;
                items.add(item);
            }
            viewModel.channels = items.toArray(new QuoteMarker.QuoteItem[0]);
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void loadWebUrl(String url) {
        // The URL's placeholders are filled from the current goods. Loading only happens while the
        // current news item's fragment is the WebFrag, with the user token and common parameters
        // appended.
        String webUrl = UrlTemplate.fillPlaceholders(url, viewModel.goods.get());
        BaseFrag f = fragments[currentNewsItem.fragIndex];
        if (f instanceof WebFrag) {
            WebFrag webFrag = (WebFrag) f;
            WebView webView = webFrag.getWebView();
            if (webView != null) {
                // The WebView is stretched to the full screen height before the page loads.
                webView.getLayoutParams().height = DisplayUtil.getInstance().screenHeight();
                webView.requestLayout();
            }
            webFrag.loadUrl(new WebUrlBuilder().putExtraParam("token", YMUser.instance.token).addCommonParams(webUrl));
        }
    }

    private void toggleZxg() {
        // `refreshing` is the in-watchlist flag. It is flipped before the request, so the button
        // changes at once, and onZxgAddResult corrects it when an add fails.
        boolean isAdded = viewModel.refreshing.get();
        viewModel.refreshing.set(!isAdded);
        if (isAdded) {
            ZxgGroupManager.removeStock(viewModel.currentGoodsId(), (resp) -> UBLogger.logEvent("Quote_DelZXG"));
        } else {
            ZxgGroupManager.moveStockToTop(viewModel.currentGoodsId(), (resp) -> QuoteActivity.this.onZxgAddResult(resp));
        }
    }

    private boolean parseIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) return false;

        // "goodIds" takes precedence, and "codes" is the fallback key.
        String codes = bundle.getString("goodIds");
        if (TextUtils.isEmpty(codes)) {
            codes = bundle.getString("codes");
        }
        // An int "currentIndex" of -1 counts as absent, so the string "index" is read instead. A
        // missing or non-numeric string gives 0.
        int currentIndex = bundle.getInt("currentIndex", -1);
        if (currentIndex == -1) {
            String indexStr = bundle.getString("index");
            try {
                currentIndex = Integer.parseInt(indexStr);
            } catch (Exception ignored) {
                currentIndex = 0;
            }
        }

        // "fk" picks the chart page (0 time-share, 1 K-line). Without it, the saved quoteStyle is
        // used.
        if (bundle.containsKey("fk")) {
            viewModel.selectedPosition = Integer.valueOf(bundle.get("fk").toString());
        } else {
            viewModel.selectedPosition = SystemInfo.instance.quoteStyle;
        }

        // A "period" extra sets the shared static K-line period when it matches a ChartPeriod
        // name. An unmatched name leaves the period unchanged.
        if (bundle.containsKey("period")) {
            String period = bundle.getString("period");
            for (ChartPeriod p : ChartPeriod.values()) {
                if (p.name.equals(period)) {
                    QuoteViewModel.klineType.set(p);
                }
            }
        }

        // The fk and period extras above are applied even when no codes are present. In that case
        // the screen closes.
        if (TextUtils.isEmpty(codes)) {
            finish();
            return false;
        }

        String[] codeArray = codes.split(",");
        int[] goodIds = new int[codeArray.length];
        for (int i = 0; i < codeArray.length; i++) {
            // A non-numeric code throws here, and the exception is not caught in this method.
            goodIds[i] = Integer.valueOf(codeArray[i]);
        }
        viewModel.goodsIds = goodIds;
        // A negative index counts from the end, and the modulo wraps an index that is too large.
        // With 3 ids, "-1" gives 2 and 5 gives 2.
        int index = currentIndex >= 0 ? currentIndex : currentIndex + goodIds.length;
        viewModel.selectIndex(index % goodIds.length);
        // Markers are parsed only after goodsIds and the selected index are set.
        SafeRunner.runSafely(() -> parseCodes(bundle));
        return true;
    }

    private void selectNewsItem(NewsNavItem item) {
        int index = item.fragIndex;
        // The fragment is only swapped when the item changes. On the first call, fragment 0 is
        // treated as the visible one, because onCreate shows index 0 first. A web URL is reloaded
        // even when the same item is selected again.
        if (!item.equals(currentNewsItem)) {
            showHideFragment(
                    fragments[index],
                    fragments[currentNewsItem == null ? 0 : currentNewsItem.fragIndex]);
        }
        currentNewsItem = item;
        if (!TextUtils.isEmpty(item.webUrl)) {
            loadWebUrl(item.webUrl);
        }
    }

    private QuoteLandFrag landFrag;

    // Restores the saved chart page, then adds the landscape fragment once into flLand or removes
    // it in portrait. gridSecond is hidden in both orientations.
    private void updateOrientationLayout() {
        binding.viewPager.setCurrentItem(viewModel.selectedPosition);
        boolean isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLand) {
            if (landFrag == null) {
                landFrag = new QuoteLandFrag();
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.flLand, landFrag)
                        .commitAllowingStateLoss();
            }
        } else {
            // Removal is skipped after state has been saved. landFrag then stays set and is
            // removed on a later portrait layout.
            if (landFrag != null && !getSupportFragmentManager().isStateSaved()) {
                if (landFrag.getView() != null) {
                    landFrag.getView().setVisibility(View.GONE);
                }
                getSupportFragmentManager()
                        .beginTransaction()
                        .remove(landFrag)
                        .commitAllowingStateLoss();
                landFrag = null;
            }
        }
        binding.gridSecond.setVisibility(View.GONE);
    }


    private void showGuideIfNeeded() {
        // The guide dialog appears once, until SystemInfo's flag is set.
        if (SystemInfo.instance.isQuoteGuidShowed == false) {
            new GuideDialog(this).show();

            SystemInfo.instance.isQuoteGuidShowed = true;
        }
    }

    // Rebuilds the news tabs for the current goods. When there are no items, the emptied bar is
    // still notified so it clears.
    private void refreshNewsNav() {
        viewModel.newsNavLayout.datas.clear();
        Goods goods = GoodsCache.getGoodsDetail(viewModel.currentGoodsId());
        List<NewsNavItem> newsNavItems = new ArrayList<>();
        newsExpandableItems = new ArrayList<>();
        NewsNavItem.getItemBy(goods, newsNavItems, newsExpandableItems);
        if (ArrayUtils.isEmptyList(newsNavItems)) {
            viewModel.newsNavLayout.notifyDataChanged();
            return;
        }
        viewModel.newsNavLayout.datas.addAll(newsNavItems);
        viewModel.newsNavLayout.notifyDataChanged();
        viewModel.tabIndex.set(viewModel.newsNavLayout.datas.size());
        // The first grid gets one column per top-level tab.
        binding.gridFirst.setNumColumns(newsNavItems.size());

        NewsNavItem targetNav;
        // The current item is kept when the new goods still offers it. A sub-item is mapped back
        // to its group tab, and otherwise the first tab is chosen.
        if (newsNavItems.contains(currentNewsItem) || newsExpandableItems.contains(currentNewsItem)) {
            targetNav = currentNewsItem;
            if (!viewModel.newsNavLayout.datas.contains(targetNav)) {
                //将定位到组合项里
                for (Object obj : viewModel.newsNavLayout.datas) {
                    NewsNavItem item = (NewsNavItem) obj;
                    if (item.subItems.contains(currentNewsItem)) {
                        item.selectedItem = currentNewsItem;
                        NavItem.select(viewModel.newsNavLayout, item);
                        break;
                    }
                }
            } else {
                //直接选中
                NavItem.select(viewModel.newsNavLayout, currentNewsItem);
            }
        } else {
            NavItem.select(viewModel.newsNavLayout, 0);
            targetNav = newsNavItems.get(0);
        }

        selectNewsItem(targetNav);
    }


    private void updateZxgButton() {
        // Resyncs the flag from the store. The bottom bar label and icon are only updated once
        // bottomBarData has been loaded.
        viewModel.refreshing.set(ZxgGroupStore.instance.isInDefaultGroup(viewModel.currentGoodsId()));
        if (viewModel.bottomBarData != null) {
            viewModel.bottomBarData.zxgItem.name = viewModel.refreshing.get() ? "已添加" : "加自选";
            viewModel.bottomBarData.zxgItem.icon = viewModel.refreshing.get() ? Theme.ic_quote_min : Theme.ic_quote_add;
            viewModel.bottomLayout.notifyDataChanged();
        }
    }

    /*
    初始化标题栏
     */
    private void initTitleBar() {
        // 标题栏初始化
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setIcon(2, R.mipmap.btn_search);
        binding.titleBar.setIcon(3, R.mipmap.ic_quote_title_more);

        binding.titleBar.setOnClickListener(QuoteActivity.this::onTitleMenuClick);

        // The previous/next arrows only appear when more than one goods id was passed in. This
        // reads goodsIds, so it must run after parseIntent.
        binding.titleBar.getMidView().setNavListener(direction -> onGoodsSwitch(direction))
                .setNavVisible(viewModel.goodsIds.length > 1);


        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onContentScroll(v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    /*
    初始化分时和K线
     */
    private void setupViewPager() {
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());
        adapter.fragments.add(new LeftFrag());
        adapter.fragments.add(new KFrag());
        binding.viewPager.setAdapter(adapter);  // 给ViewPager设置适配器
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                QuoteActivity.this.viewModel.selectedPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        updateViewPagerHeight();
    }

    private void bindEvents() {
        // The button state is synced once here. After that, EventZxgChanged events keep it in step
        // with changes made elsewhere.
        viewModel.refreshing.set(ZxgGroupStore.instance.isInDefaultGroup(viewModel.currentGoodsId()));

        EventX.attach(this).setEventClasses(EventZxgChanged.class).setEventListener(this::onZxgChanged);
        binding.dividerFirst.setOnClickListener(this::onZxgButtonClick);
    }

    private void onGoodsSwitch(int direction) {
        UBLogger.logEvent(direction > 0 ? "Quote_NextGoods" : "Quote_PrevGoods");
        // Moves through goodsIds. Positive values step forward, and the sign also picks the logged
        // event.
        viewModel.shiftIndex(direction);
    }

    private void onContentScroll(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The subtitle starts sliding once the scroll passes half the price area. Example: with a
        // 400px area, scrollY 300 slides it 100, and scrollY 150 keeps it at 0.
        int top_height = binding.priceArea.getMeasuredHeight();
        scrollY = Math.abs(scrollY);
        if (scrollY > top_height / 2) {
            binding.titleBar.scrollSubTitle(scrollY - top_height / 2);
        } else {
            binding.titleBar.scrollSubTitle(0);
        }
        // The third grid appears once the content has scrolled past the top of the first grid.
        binding.gridThird.setVisibility(scrollY <= binding.gridFirst.getTop() ? View.GONE : View.VISIBLE);
    }

    private void openKline(View v) {
        // Opens the K-line analysis page with the full id list and the current index, so that page
        // can step through the same list.
        AppRouter.openSilently("emstockl2://kxfx?codes=" + GoodsIdUtil.join(viewModel.goodsIds) + "&index=" + viewModel.getCurrentIndex());
    }

    // Title icon indexes are 0 back, 2 search and 3 more. Search returns to this screen with fk
    // set to the current chart page.
    private void onTitleMenuClick(int index) {
        switch (index) {
            case 0:
                finish();
                break;
            case 2:
                UBLogger.logEvent("quote_search");
                AppRouter.pageRoute(10100).withParams("redirectUri", "emstockl2://stock?fk=" + viewModel.selectedPosition)
                        .open();
                break;
            case 3:
                UBLogger.logEvent("Quote_TitleMore");
                // The popup is created once and reused. Its item click opens the K-line page.
                if (titleMorePopup == null) {
                    titleMorePopup = new QuoteMorePopWindow(this);
                    titleMorePopup.itemClickListener = v -> openKline(v);
                }
                titleMorePopup.showAtView(findViewById(R.id.widget_title_bar_icn_r2), viewModel.goods.get());
        }
    }

    @Override
    public void onBackPressedSupport() {

        ActivityCompat.finishAfterTransition(this);
    }

    // Re-lays out for the new orientation, uses full screen only in landscape, closes the
    // more-menu popup and resizes the chart pager.
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateOrientationLayout();
        boolean isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        DisplayUtil.setFullScreen(this, isLand);
        if (titleMorePopup != null) {
            titleMorePopup.dismiss();
        }
        updateViewPagerHeight();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CostTimer costTimer = new CostTimer(getClass().getSimpleName());


        binding = DataBindingUtil.setContentView(this, R.layout.quote_activity);
        viewModel = ViewModelProviders.of(this).get(QuoteViewModel.class);
        binding.setVariable(52, viewModel);

        //初始化分时和K线
        setupViewPager();

        // Registered before parseIntent, so a goods id change made while the intent is parsed
        // reaches this observer.
        viewModel.goodsId.addOnPropertyChangedCallback(zxgObserver);

        // Created before the early return below, so onDestroy can always stop it.
        pageTracker = new ScreenRotationHelper(this).startListening();


        // parseIntent has already called finish for empty codes. A missing bundle ends up here as
        // well.
        if (!parseIntent(getIntent())) {
            Log.d("quotem", "param illegal");
            finish();
            return;
        }

        initTitleBar();

        bindEvents();

        zxgHelper.setListener(() -> {
            QuoteActivity.this.refreshQuoteData();
        });

        viewModel.newsNavLayout.registerEventListener(navItemClickListener);

        // The three news fragments share flNews, and index 0 is shown first.
        loadMultipleRootFragment(R.id.flNews, 0, fragments);

        updateOrientationLayout();
        viewModel.goodsIndex = getResources().getConfiguration().orientation;
        DisplayUtil.setFullScreen(QuoteActivity.this, getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);

        costTimer.logElapsed();

        binding.refreshLayout.setOnRefreshListener(() -> onRefresh());

        viewModel.pageConfig.loading.addOnPropertyChangedCallback(moreMenuObserver);
        // Keeps the right frame at least one screen tall.
        binding.frameRight.setMinimumHeight(DisplayUtil.getInstance().screenHeight());

        binding.dividerSecond.setOnClickListener(view -> showQuoteDialog(view));

        viewModel.bottomLayout.registerEventListener(bottomBarClickListener);

        showGuideIfNeeded();
    }

    @Override
    protected void onDestroy() {
        // Removes the callbacks added in onCreate. Removing moreMenuObserver is also reached when
        // onCreate returned before adding it.
        viewModel.goodsId.removeOnPropertyChangedCallback(zxgObserver);
        viewModel.pageConfig.loading.removeOnPropertyChangedCallback(moreMenuObserver);
        pageTracker.stopListening();
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        zxgHelper.stop();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the refresh gate before timed refreshes restart.
        refreshHelper.resetCount();
        zxgHelper.start();
    }

    // Runs on each goods id change. It resyncs the watchlist flag, rebuilds the news tabs, shows
    // the risk tip when it applies and requests quote values.
    Observable.OnPropertyChangedCallback zxgObserver = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            viewModel.refreshing.set(ZxgGroupStore.instance.isInDefaultGroup(viewModel.currentGoodsId()));
            refreshNewsNav();
            new HkAhQuoteTip(QuoteActivity.this, viewModel.goods.get()).showRiskTipIfNeeded();
            viewModel.requestValueData();
        }
    };

    public void updateViewPagerHeight() {
        // The chart pager takes 65% of the screen height. For example, a 2000px screen gives
        // 1300px.
        binding.viewPager.getLayoutParams().height = (int) (DisplayUtil.getInstance().screenHeight() * 0.65f);
    }
}
