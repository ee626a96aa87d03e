/*
 * Runs the home screen: a trend-line chart with selectable market tabs, a two-page pager with a
 * nav strip, a title bar, a scrolling news banner and two ad popups. initViews must run first,
 * because it creates the binding, view model, pager, landscape fragment switcher and app event
 * listener that every other method relies on. Each onPageResume then restyles the title bar,
 * re-registers the red-dot and IM listeners, restarts the one-second ad timer and the 900 ms blink
 * timer, and starts AutoRefresher. That refresher calls loadData, whose replies arrive in
 * dataCountListener, marketListListener and the hot-label subscriber. onDestroy unregisters and
 * unsubscribes all of these.
 */
package cn.galvizo.level2.main.home;

import android.arch.lifecycle.ViewModelProviders;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.binding.OnItemEventListener;
import app.chart.widgets.GroupChart;
import app.chart.widgets.HotLabels;
import app.event.EventDriven;

import chart.layer.AxisComponent;

import cn.galvizo.compiler.UB;
import cn.galvizo.coor.views.CoorChartView;
import cn.galvizo.emim.event.ImNewMsgEvent;
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter;
import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.comm.eventdriven.event.FontChangeEvent;
import cn.galvizo.level2.comm.eventdriven.event.FontSizeChangeEvent;
import cn.galvizo.level2.comm.eventdriven.event.GotConfigEvent;
import cn.galvizo.level2.comm.eventdriven.event.LoginRespEvent;
import cn.galvizo.level2.comm.eventdriven.event.ThemeChangeEvent;
import cn.galvizo.level2.comm.eventdriven.event.TitleMenuGotEvent;
import cn.galvizo.level2.comm.handler.ConfigLoader;
import cn.galvizo.level2.databinding.HomeBinding;
import cn.galvizo.level2.main.home.holder.FragmentSwitcher;
import cn.galvizo.level2.main.home.pojo.Ad;
import cn.galvizo.level2.main.home.views.ZbPopup;
import cn.galvizo.level2.main.home.views.ZbRectPopup;
import cn.galvizo.level2.main.home.views.ZxgMorePopup;
import cn.galvizo.level2.main.home.vm.HomeViewModel;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.pojo.HomeActsResp;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.quote.field.ExchangeGoodsHelper;
import cn.galvizo.level2.settings.dialog.HomeStyleUtil;
import cn.galvizo.level2.user.u0.LoginRequiredDialog;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.level2.util.RedDotManager;
import cn.galvizo.level2.util.SafeRunner;
import cn.galvizo.level2.util.ScreenRotationHelper;
import cn.galvizo.level2.util.TabFragmentAdapter;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.CMarketTab;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.VipLinearLayout;
import cn.galvizo.level2.zxg.constant.ZxgGroupManager;
import cn.galvizo.level2.zxg.constant.ZxgGroupStore;
import cn.galvizo.level2.zxg.event.EventZxgChanged;
import cn.galvizo.level2.zxg.event.EventZxgGroupChanged;
import cn.galvizo.level2.zxg.event.GroupNameChanged;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import data.ComResp;
import data.DataUtils;
import data.Goods;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 首页
 */
@UB(alise = "FragHomeThree")
public class HomeFrag extends BaseFrag {
    /**
     * Index of the selected market tab, starting at 0. Tapping the tab at this index again opens
     * the list page instead of reloading the chart.
     */
    private int currentTab;
    /**
     * Goods id of the market whose trend line is requested. It starts at 1 until a different tab
     * is picked, and loadData reuses it on every refresh.
     */
    private int selectedMarketId = 1;

    /**
     * Pager pages 0 and 1, created in initViews. openMultiStock reads their adapters.
     */
    private ZxgFrag zxgFrag;
    private HoldFrag holdFrag;
    /**
     * Replaced on every resume; the previous instance is stopped first.
     */
    private ScreenRotationHelper dataHelper;
    private EventDriven appEventListener;
    private EventDriven imEventListener;
    /**
     * Hosts HomeLandFrag in flLand. Its DataListener forwards to whichever pager page is current.
     */
    private FragmentSwitcher<HomeLandFrag> landFragBinder;
    private TabFragmentAdapter pagerAdapter;

    private HomeBinding binding;
    private HomeViewModel viewModel;

    /**
     * Calls loadData through refreshCallback; started in onPageResume and stopped in onDestroy.
     */
    private AutoRefresher refreshHelper = new AutoRefresher();
    /**
     * Created lazily by updateAds and set back to null when its ad disappears. bottomAdView is
     * also dropped on a configuration change.
     */
    private ZbPopup topAdView;
    private ZbRectPopup bottomAdView;
    /**
     * Chart layer added to coorChart in initChart; it stays null until then, hence the check in
     * refreshChartStyle.
     */
    private GroupChart chartView;

    /**
     * Clears the chart's items when the saved home style lacks style A; with style A nothing is
     * changed here. onPageResume calls it right after copying the saved style into the view model.
     */
    public void refreshChartStyle() {
        if (!HomeStyleUtil.hasStyleA(SystemInfo.instance.homeStyle840)) {
            if (chartView != null) {
                chartView.clearItems();
            }
        }
    }

    private void initChart() {
        CoorChartView coor = binding.coorChart;

        // The y axis reads values keyed "groupfs" and labels them as rounded whole numbers, e.g.
        // 12.6 becomes "13".
        AxisComponent y = coor.getyAxisLayer();
        y.setDataKey("groupfs");
        y.setFormatter(pYAxis -> Math.round(pYAxis) + "");

        // GroupChart is drawn as a layer inside CoorChartView, so a click anywhere on the chart
        // opens the stock list.
        chartView = new GroupChart(getActivity());
        coor.addLayer(chartView);
        coor.setOnClickListener(v -> openStockList(v));
    }

    private void initTabs() {
        // The tag passed along is the tab's CMarketTab.MarketInfo, which onTabSelected casts back.
        binding.marketTab.setOnTabSelectedListener((position, tag) -> onTabSelected(position, tag));
    }


    private void initClickListeners() {
        // divider2 opens the multi-stock page and divider3 opens the more-menu popup for the
        // current page.
        binding.divider2.setOnClickListener(v -> openMultiStock(v));
        binding.divider3.setOnClickListener(v -> onPopupClick(v));
    }

    /**
     * Text size is the px26 dimension times Theme.UI_SCALE, truncated to int; e.g. 52 px at scale
     * 1.25 gives 65. Lines rotate every 5000 ms, and a click passes the line's position to
     * openScrollNews.
     */
    private void initBanner() {
        binding.textSwitcher.setVisibility(View.VISIBLE);
        binding.textSwitcher.setTextSize((int) (Theme.getDimm(R.dimen.px26) * Theme.UI_SCALE.get()));
        binding.textSwitcher.setTextColor(Theme.SP14);
        binding.textSwitcher.startAnimatedScrolling(5000, R.anim.slide_in_bottom, R.anim.slide_out_top);
        binding.textSwitcher.setVisibility(View.VISIBLE);
        binding.textSwitcher.setOnTextClickListener(this::openScrollNews);
    }


    /**
     * Lays the nav list out horizontally and toggles the edge icons once scrolling stops. The
     * child-added callback is left empty.
     */
    public void initNavList() {
        binding.navList.setChildHasAddListener(has -> {
        });


        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.navList.setLayoutManager(layout);
        binding.navList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // icon3 hides when item 0 is fully visible, and icon4 hides when the last item is.
                // With 6 items and item 5 fully visible, icon4 is GONE. If no item is fully
                // visible, both positions are -1 and both icons show.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int last = layout.findLastCompletelyVisibleItemPosition();
                    int first = layout.findFirstCompletelyVisibleItemPosition();
                    binding.icon3.setVisibility(first == 0 ? View.GONE : View.VISIBLE);
                    binding.icon4.setVisibility(last != layout.getItemCount() - 1 ? View.VISIBLE : View.GONE);
                }
            }
        });
        // For the view type keyed by this layout id, the pool keeps zero views, so views of that
        // type are never handed back from the pool.
        binding.navList.getRecycledViewPool().setMaxRecycledViews(R.layout.home_nav_item, 0);
    }

    /**
     * Registered for the "msg" key in onPageResume and removed in onDestroy.
     */
    RedDotManager.Listener msgListener = node -> onMsgEvent(node);

    //打开当前折线图的品种列表
    private void openStockList(View v) {
        // Passes the view model's joined goods ids and the current tab index to the list page.
        AppRouter.pageRoute(140000)
                .withParams("goodIds", viewModel.joinGoodsIds())
                .withParams("currentIndex", currentTab)
                .open();
    }

    /**
     * A repeat tap on the current tab opens the list page with every tab's market id joined. Any
     * other tap stores the tab's market id and position, then requests that market's trend line.
     * Because currentTab starts at 0, a first tap on tab 0 opens the list rather than reloading.
     */
    private void onTabSelected(int position, Object tag) {
        if (this.currentTab == position) {
            List<CMarketTab.MarketInfo> infos = binding.marketTab.getmInfoList();
            List<Integer> list = new ArrayList<>();
            for (CMarketTab.MarketInfo i : infos) {
                list.add(i.market);
            }
            AppRouter.pageRoute(140000)
                    .withParams("goodIds", GoodsIdUtil.joinIds(list))
                    .withParams("currentIndex", currentTab)
                    .open();
        } else {
            CMarketTab.MarketInfo mi = ((CMarketTab.MarketInfo) tag);
            this.selectedMarketId = mi.market;
            this.currentTab = position;
            viewModel.requestTrendLine(selectedMarketId, dataCountListener);
            UBLogger.logEvent("homeThree_tab_" + selectedMarketId);
        }
    }

    //折线图数据回调
    private ResponseSubscriber<Integer> dataCountListener = new ResponseSubscriber<Integer>() {
        @Override
        public void onNext(Integer dataCount) {
            try {
                chartView.loadData(dataCount);
                binding.coorChart.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    //打开多股同列
    private void openMultiStock(View v) {
        // Page 0 reads zxgFrag's live adapter and is titled "自选"; any other page uses holdFrag's
        // adapter and "持仓". The adapter's items become the joined goods ids.
        UBLogger.logEvent("home_multi_stock");
        String name = binding.pager.getCurrentItem() == 0 ? "自选" : "持仓";
        GoodRecyclerAdapter adapter = (GoodRecyclerAdapter) (binding.pager.getCurrentItem() == 0
                ? zxgFrag.viewModel.getAdapterLive() : holdFrag.viewModel.getAdapter()).get();
        AppRouter.buildRoute("MultiStockActivity").withParams("goodIds", GoodsIdUtil.joinGoodsIds(adapter.items)).withParams("name", name).open();
    }

    /**
     * Rebinds both nav adapters so their items pick up the new theme, then recolors the banner,
     * chart gradient and grid lines.
     */
    public void onThemeChanged() {
        viewModel.zxgNavAdapter.notifyDataChanged();
        viewModel.gridMenuAdapter.notifyDataChanged();
        binding.textSwitcher.setTextColor(Theme.SP14);
        chartView.applyGradient();
        binding.coorChart.refreshGridLines();
    }

    private void onPopupClick(View v) {
        showMenuPopup();
    }

    /**
     * Any exception from the config chain is swallowed, e.g. before configs are loaded. An empty
     * tip keeps the current text. Called from initViews and again on GotConfigEvent.
     */
    public void loadLoginTip() {
        try {
            String tip = ConfigLoader.configs.systemConfig.loginTip;
            if (!TextUtils.isEmpty(tip)) {
                binding.text5.setText(tip);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Turns each goods row into one market tab and replaces all tab data. An empty list leaves the
     * tab bar empty.
     */
    ResponseSubscriber<List<Goods>> marketListListener = new ResponseSubscriber<List<Goods>>() {
        @Override
        public void onNext(List<Goods> goodses) {
            ArrayList<CMarketTab.MarketInfo> list = new ArrayList<>();
            for (Goods g : goodses) {
                CMarketTab.MarketInfo mi = new CMarketTab.MarketInfo();
                long zd = DataUtils.convertToLong(g.getValue(85));
                // Keeps only the sign of value 85: -350 gives -1, 42 gives 1, and 0 stays 0. The
                // zero check avoids dividing by zero.
                mi.zd = (zd == 0 ? 0 : zd / Math.abs(zd));
                mi.market = g.getGoodsId();
                mi.code = g.getValue(0);
                mi.name = DataUtils.formatPrice(g, 6);
                mi.price = DataUtils.formatZDF(g, 85);
                list.add(mi);
            }
            binding.marketTab.setData(list);
        }
    };

    private void refreshTabBar() {
        binding.tabLayout.refreshIndicator();
        binding.tabLayout.invalidate();

    }

    /**
     * Dispatches the app events registered in initViews. showZxgNav is true when the selected
     * group holds no stocks.
     */
    private void onEvent(Object o) {

        if (o instanceof EventZxgChanged) {
            viewModel.showZxgNav.set(ZxgGroupStore.instance.getStocksInGroup(ZxgGroupManager.selectedGroupId).size() == 0);
        } else if (o instanceof EventZxgGroupChanged) {
            viewModel.showZxgNav.set(ZxgGroupStore.instance.getStocksInGroup(ZxgGroupManager.selectedGroupId).size() == 0);
            viewModel.zxgItem.name = ZxgGroupManager.findGroup(ZxgGroupManager.selectedGroupId).name;
            viewModel.zxgNavAdapter.notifyDataChanged();
            // After a group change, the tab bar is refreshed 100 ms later from tabLayout's message
            // queue.
            binding.tabLayout.postDelayed(() -> refreshTabBar(), 100);
        } else if (o instanceof LoginRespEvent) {
            viewModel.isGuest.set(YMUser.instance.isGuest());
        } else if (o instanceof GotConfigEvent) {
            loadLoginTip();
        } else if (o instanceof TitleMenuGotEvent) {
            refreshVipBadge();
        } else if (o instanceof ThemeChangeEvent) {
            onThemeChanged();
        } else if (o instanceof FontChangeEvent) {
            onFontChange();
        } else if (o instanceof GroupNameChanged) {
            viewModel.zxgItem.name = ZxgGroupManager.findGroup(ZxgGroupManager.selectedGroupId).name;
            viewModel.zxgNavAdapter.notifyDataChanged();
        } else if (o instanceof FontSizeChangeEvent) {
            onFontSizeChange();
        }

    }

    /**
     * Writes the combined style back to SystemInfo, so the next onPageResume restores it.
     */
    private void toggleHomeStyle(View v) {
        viewModel.homeStyle.set(HomeStyleUtil.combineStyles(viewModel.homeStyle.get()));
        SystemInfo.instance.homeStyle840 = viewModel.homeStyle.get();


    }

    /**
     * Replaces "{code}" in the configured service URI with "home" inside SafeRunner.runSafely.
     * showHoldNav is then cleared whether or not the route opened.
     */
    private void openService(View v) {

        SafeRunner.runSafely(() -> {
            AppRouter.openUri(ConfigLoader.configs.systemConfig.serviceUri920.replace("{code}", "home"));

        });
        viewModel.showHoldNav.set(false);


    }

    /**
     * A login reloads the grid menu. A new IM message sets showHoldNav, which blinkIcon then
     * flashes.
     */
    private void onImEvent(Object o) {
        if (o instanceof LoginRespEvent) {
            viewModel.loadGridMenu();
        } else if (o instanceof ImNewMsgEvent) {
            viewModel.showHoldNav.set(true);

        }

    }

    /**
     * Both subscriptions are created in onPageResume, each replacing and unsubscribing the
     * previous one.
     */
    private Subscription timerSubscription, iconBlinkSubscription;

    /**
     * While showHoldNav is set, each tick flips icon2 between visible and invisible, e.g.
     * invisible at 900 ms and visible at 1800 ms; otherwise icon2 is GONE.
     */
    private void blinkIcon(Long aLong) {
        if (viewModel.showHoldNav.get()) {
            binding.icon2.setVisibility(binding.icon2.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        } else {
            binding.icon2.setVisibility(View.GONE);
        }
    }

    private void playIndicatorAnim() {
        binding.tabLayout.refreshIndicator();
    }

    /**
     * Releases everything initViews and onPageResume registered or started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RedDotManager.removeListener(msgListener);
        dataHelper.stopListening();
        refreshHelper.stop();
        appEventListener.unregister();
        imEventListener.unregister();
        timerSubscription.unsubscribe();
        iconBlinkSubscription.unsubscribe();
    }

    /**
     * Builds a new VipLinearLayout on each call and sets it as the title view before adding the
     * entry.
     */
    private void refreshVipBadge() {
        VipLinearLayout vip = new VipLinearLayout(getContext());
        binding.titleBar.setCustomTitleView(vip);
        vip.addVipEntry();
    }

    @Override
    public void onPageResume() {
        super.onPageResume();

        // The same permission check chooses transparent backgrounds, shows icon1 and adds the logo
        // to the title. Without the permission, Theme.B6 is used and icon1 is hidden.
        binding.titleBar.setBackgroundColor(Auth.checkPermission("780220000") ? Color.TRANSPARENT : Theme.B6);
        binding.navList.setBackgroundColor(Auth.checkPermission("780220000") ? Color.TRANSPARENT : Theme.B6);
        binding.icon1.setVisibility(Auth.checkPermission("780220000") ? View.VISIBLE : View.GONE);
        Drawable d = Theme.getDrawable(Theme.ic_home_hjhy_log);
        // setCompoundDrawables draws using the drawable's own bounds, so px80 by px32 is set
        // first.
        d.setBounds(0, 0, Theme.getDimm(R.dimen.px80), Theme.getDimm(R.dimen.px32));
        binding.titleBar.titleView.setCompoundDrawables(null, null, Auth.checkPermission("780220000") ? d : null, null);
        binding.titleBar.titleView.setCompoundDrawablePadding(Theme.getDimm(R.dimen.px3));
        binding.tabLayout.refreshIndicator();
        binding.tabLayout.invalidate();

        landFragBinder.refresh();
        if (dataHelper != null) {
            dataHelper.stopListening();
        }
        // The previous helper is stopped before a new one starts, so only one listens.
        dataHelper = new ScreenRotationHelper(getActivity()).startListening();
        refreshVipBadge();
        // The saved style must be in the view model before refreshChartStyle and loadHomeAds read
        // it.
        viewModel.homeStyle.set(SystemInfo.instance.homeStyle840);
        refreshChartStyle();
        RedDotManager.addListener(msgListener, Collections.singletonList("msg"));
        viewModel.loadHomeActs();
        viewModel.loadEarlyKnow();


        // A positive message count lights the "msg" red dot, which msgListener shows on the title
        // bar.
        viewModel.requestNewMessageCount(new ResponseSubscriber<ComResp<Integer>>() {
            @Override
            public void onNext(ComResp<Integer> comResp) {
                RedDotManager.setState("msg", comResp.detail > 0);

            }
        });
        ExchangeGoodsHelper.addExchange5Goods(ZxgGroupStore.instance.getStocksInGroup(ZxgGroupManager.selectedGroupId));
        refreshHelper.start();
        this.viewModel.loadGridMenu();
        viewModel.showHoldNav.set(SystemInfo.instance.hasNewMsg);
        // The previous IM listener is unregistered first, so repeated resumes keep only one
        // active.
        if (imEventListener != null) {
            imEventListener.unregister();
        }
        imEventListener = new EventDriven()
                .register(LoginRespEvent.class, ImNewMsgEvent.class)
                .setOnEventListener(this::onImEvent);
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
        if (iconBlinkSubscription != null) {
            iconBlinkSubscription.unsubscribe();
        }
        // The first tick fires at once, then every 1000 ms on the main thread, refreshing the
        // countdown and the ad popups.
        timerSubscription = Observable.interval(0, 1000, TimeUnit.MILLISECONDS).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        viewModel.refreshCountdown();
                        SafeRunner.runSafely(this::refreshAds);
                    }

                    private void refreshAds() {
                        updateAds();
                    }
                });
        // The first tick comes after 900 ms. The empty error handler keeps RxJava from raising its
        // missing-onError exception.
        iconBlinkSubscription = Observable.interval(900, TimeUnit.MILLISECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(this::blinkIcon, t -> {
                });
        viewModel.loadHomeAds();
        // Refreshes the tab indicator 100 ms after resume from tabLayout's queue.
        binding.tabLayout.postDelayed(() -> playIndicatorAnim(), 100);

    }

    /**
     * Returns at once on a null or empty list. An out-of-range position logs "" and opens nothing;
     * e.g. 3 items at position 5. A row with an empty url is logged but not opened.
     */
    private void openScrollNews(int position) {

        ArrayList<HomeActsResp.ScrollNewsResult> list = this.viewModel.scrollNews.get();
        if (list == null || list.size() == 0) return;
        UBLogger.logEventWithAttr("caopanjinling", list.size() > position ? list.get(position).url : "");
        if (list.size() > position && !TextUtils.isEmpty(list.get(position).url)) {
            AppRouter.waitForRoute(list.get(position).url).open();
        }
    }

    /**
     * Only the "msg" node drives the title bar's red dot.
     */
    private void onMsgEvent(RedDotManager.Node node) {
        if (node.key.equals("msg")) {
            binding.titleBar.setRedDot2(R.id.widget_title_bar_icn_r2, node.shown);
        }
    }


    /**
     * Search sits in slot 2 and messages in slot 3. Opening messages also clears the "msg" red
     * dot.
     */
    private void initTitleBar() {

        binding.titleBar.setIcon(2, R.mipmap.btn_search);
        binding.titleBar.setIcon(3, R.mipmap.ic_app_msg);


        binding.titleBar.setOnClickListener(new TitleBar.TitleBarListener() {

            @Override
            public void onMenuClick(int iconLocation) {
                switch (iconLocation) {

                    case 2://搜索按钮
                        AppRouter.pageRoute(10100).open();
                        UBLogger.logEvent("home_search");
                        break;
                    case 3://消息按钮
                        AppRouter.pageRoute(240002).open();
                        UBLogger.logEvent("home_msg");
                        RedDotManager.setState("msg", false);
                        break;
                }
            }
        });
        binding.titleBar.setTitle("操盘手");
    }

    private AutoRefresher.OnRefreshListener refreshCallback = () -> loadData();


    /**
     * Runs on each AutoRefresher tick: the trend line for selectedMarketId, the sorted market list
     * for the tabs, and the hot labels.
     */
    private void loadData() {
        viewModel.requestTrendLine(selectedMarketId, dataCountListener);
        viewModel.requestSortedList(marketListListener);
        loadHomeAds();
    }

    /**
     * A click on nav item p moves the pager to page p.
     */
    public OnItemEventListener pageSwitchListener = (v, d, p) -> onPageChange(v, d, p);

    private void onPageChange(View v, Object d, int p) {
        binding.pager.setCurrentItem(p);
    }

    private void onFontChange() {
        binding.coorChart.updateTypeface();
    }

    /**
     * Uses the same size formula as initBanner, so a font-size change matches the first layout.
     */
    private void onFontSizeChange() {
        binding.coorChart.updateTextSizes();
        chartView.updateLabelSize();


        binding.textSwitcher.setTextSize((int) (Theme.getDimm(R.dimen.px26) * Theme.UI_SCALE.get()));
    }

    /**
     * Style B requests board-attack labels, otherwise TianYan labels. A reply is applied only if
     * style A is still set when it arrives; if the style changes first, the labels are dropped.
     */
    private void loadHomeAds() {
        ResponseSubscriber hotLabelsListener = new ResponseSubscriber<List<HotLabels.HotLabelItem>>() {
            @Override
            public void onNext(List<HotLabels.HotLabelItem> items) {
                if (!HomeStyleUtil.hasStyleA(viewModel.homeStyle.get())) {
                    return;
                }
                chartView.setHotItems(items);
                binding.coorChart.invalidate();
            }
        };
        if (HomeStyleUtil.hasStyleB(viewModel.homeStyle.get())) {
            viewModel.requestBoardAttack(hotLabelsListener);
        } else {
            viewModel.requestTianYan(hotLabelsListener);
        }
    }


    private void showMenuPopup() {
        // The popup gets the current page index.
        ZxgMorePopup p = new ZxgMorePopup(getContext(), binding.pager.getCurrentItem());
        p.showAtAnchor(binding.divider3);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The bottom ad view is discarded so updateAds builds a new one for the new configuration.
        landFragBinder.refresh();
        if (bottomAdView != null) {
            bottomAdView.removeView();
            bottomAdView = null;
        }
    }

    /**
     * Skipped in landscape. For each of the two ad keys, a found ad creates its view if needed and
     * attaches it once, unless that popup type reports dismissed. A missing ad removes and nulls
     * the view. Runs every second from the timer.
     */
    private void updateAds() {

        if (DisplayUtil.isLandscape(getActivity())) {
            return;
        }
        Ad topAd = viewModel.findAd("shouyelivel");
        if (topAd != null) {
            if (topAdView == null) {
                topAdView = new ZbPopup((ViewGroup) binding.getRoot());
            }
            if (!topAdView.isAttached() && !ZbPopup.Companion.isDismissed()) {
                topAdView.setJumpUrl(topAd.getLinkUrl());
                topAdView.loadImage(topAd.getImageUrl());
                topAdView.attach();
            }
        } else {
            if (topAdView != null) {
                topAdView.removeView();
                topAdView = null;
            }
        }
        Ad bottomAd = viewModel.findAd("shouyeliver");
        if (bottomAd != null) {
            if (bottomAdView == null) {
                bottomAdView = new ZbRectPopup((ViewGroup) binding.getRoot());
            }
            if (!bottomAdView.isAttached() && !ZbRectPopup.Companion.isDismissed()) {
                bottomAdView.setJumpUrl(bottomAd.getLinkUrl());
                bottomAdView.loadImage(bottomAd.getImageUrl());
                bottomAdView.attach();
            }
        } else {
            if (bottomAdView != null) {
                bottomAdView.removeView();
                bottomAdView = null;
            }
        }
    }


    @Override
    public void initViews(Bundle savedInstanceState) {

        // Binding and view model come first because every init method below uses them.
        binding = (HomeBinding) inflateBinding(R.layout.home_frag);
        viewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        initTitleBar();
        binding.setViewModel(viewModel);
        initNavList();
        initTabs();
        initChart();
        initClickListeners();
        refreshHelper.setListener(refreshCallback);
        // Shows the zxg nav when the selected group is empty at start; onEvent keeps it current.
        this.viewModel.showZxgNav.set(ZxgGroupStore.instance.getStocksInGroup(ZxgGroupManager.selectedGroupId).size() == 0);
        appEventListener = new EventDriven()
                .register(EventZxgChanged.class, LoginRespEvent.class,
                        GotConfigEvent.class, TitleMenuGotEvent.class,
                        ThemeChangeEvent.class, FontChangeEvent.class, EventZxgGroupChanged.class
                        , GroupNameChanged.class, FontSizeChangeEvent.class)
                .setOnEventListener(this::onEvent);
        loadLoginTip();
        initBanner();
        binding.text4.setOnClickListener(v -> AppRouter.buildRoute("login").open());
        binding.divider1.setOnClickListener(this::toggleHomeStyle);
        landFragBinder = new FragmentSwitcher<>(this, HomeLandFrag.class, R.id.flLand);
        // Both callbacks cast the current pager page to FragmentSwitcher.DataListener, so each
        // page must implement it.
        landFragBinder.setListener(new FragmentSwitcher.DataListener() {
            @Override
            public void onData(@NotNull Object data) {
                ((FragmentSwitcher.DataListener) pagerAdapter.fragments.get(binding.pager.getCurrentItem())).onData(data);
            }

            @NotNull
            @Override
            public Object getData() {
                return ((FragmentSwitcher.DataListener) pagerAdapter.fragments.get(binding.pager.getCurrentItem())).getData();
            }
        });
        // Page order matters: index 0 is ZxgFrag and index 1 is HoldFrag, matching openMultiStock
        // and the guest check.
        pagerAdapter = new TabFragmentAdapter(getChildFragmentManager());
        this.pagerAdapter.fragments.add(this.zxgFrag = new ZxgFrag());
        this.pagerAdapter.fragments.add(this.holdFrag = new HoldFrag());

        binding.pager.setAdapter(pagerAdapter);
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A guest on page 1 gets a login dialog, but the page still changes and the nav
                // selection follows.
                if (position == 1 && YMUser.instance.isGuest()) {
                    LoginRequiredDialog.showLoginRequired(getActivity(), "持仓");

                }
                NavItem.select(viewModel.zxgNavAdapter, position);
                viewModel.lastNavIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        binding.tabLayout.setupWithViewPager(binding.pager);
        this.viewModel.zxgNavAdapter.registerEventListener(pageSwitchListener);
        // The grid gets one column per nav item, so every item fits in a single row.
        binding.tabLayout.setLayoutManager(new GridLayoutManager(getActivity(), viewModel.zxgNavAdapter.datas.size()));
        binding.divider8.setOnClickListener(this::openService);
    }

}
