/*
 * Shows the K-line chart for the current goods and keeps it in step with two activity-scoped view
 * models, the period and indicator nav adapters, the control strip and several popups. initViews
 * inflates the layout and installs the click, gesture and event listeners once. onSupportVisible
 * subscribes to timestamp, goods id, scroll and selected-index changes and starts the refresher,
 * and onSupportInvisible removes the same subscriptions, so the two must stay paired. Bars are
 * loaded through kViewModel.requestKline with a code chosen per situation. Indicators live in
 * kViewModel.selectedIndNames under key 1 (main) and key 2 (secondary), and setIndicator keeps the
 * chart, saved settings and permission masks consistent.
 */
package cn.galvizo.level2.quote.frags;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.databinding.Observable;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.binding.OnItemEventListener;
import app.event.EventDriven;
import app.kline.highlight.QuoteMarker;
import chart.layer.ChartLayer;
import cn.galvizo.utils.DpUtil;

import cn.galvizo.compiler.UB;
import cn.galvizo.level2.bbpopup.BbAdDialog;
import cn.galvizo.level2.bengbeng.event.RequestBBCloseEvent;
import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.comm.handler.ConfigLoader;
import cn.galvizo.level2.databinding.QuoteKLineBinding;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.quote.event.IndSettingChanged;
import cn.galvizo.level2.quote.field.ExchangeGoodsHelper;
import cn.galvizo.level2.quote.field.IndicatorPermission;
import cn.galvizo.level2.quote.field.GoodsFilter;
import cn.galvizo.level2.quote.field.ScrollEdgeDetector;
import cn.galvizo.level2.quote.view.CtrlView;
import cn.galvizo.level2.quote.view.IndicatorSelectPopup;
import cn.galvizo.level2.quote.view.QuoteIndGuideDialog;
import cn.galvizo.level2.quote.view.QuoteMemberMask;
import cn.galvizo.level2.quote.view.PeriodPopWindow;
import cn.galvizo.level2.quote.vm.KViewModel;
import cn.galvizo.level2.quote.vm.QuoteViewModel;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.ActivityTracker;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.level2.util.RedDotManager;
import cn.galvizo.level2.util.SafeRunner;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import data.ChartPeriod;
import data.Goods;
import data.GoodsCache;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

@UB(ignore = true)
public class KFrag extends BaseFrag {
    /**
     * Its listener, set in initViews, calls refreshIfChanged; it is started in onSupportVisible
     * and stopped in onSupportInvisible.
     */
    private AutoRefresher delayedRunner = new AutoRefresher();
    /**
     * True while the visible window ends at the last bar, as computed in onStateChanged.
     * refreshKData only asks for more bars (code 3) while this holds, so scrolling back into
     * history pauses periodic refreshes. It starts true so the first refresh is not skipped.
     */
    private boolean atLastBar = true;
    /**
     * Gates refreshIfChanged through allowFirstHk; its count is reset each time the fragment
     * becomes visible.
     */
    private ExchangeGoodsHelper dataRequestHelper = new ExchangeGoodsHelper();


    /**
     * Used together with the orientation: the root instance handles data in portrait and a nested
     * instance handles it in landscape.
     */
    private boolean isRootFragment() {
        return getParentFragment() == null;
    }

    public QuoteKLineBinding binding;
    private EventDriven eventRegistry;
    private KViewModel kViewModel;
    private QuoteViewModel quoteViewModel;

    private IndicatorSelectPopup indPopup;
    private QuoteIndGuideDialog tipPopup;
    private PeriodPopWindow landMenu;
    private Dialog tradeInfoDialog;
    private QuoteMemberMask indMaskFirst, indMaskSecond;
    private Observable.OnPropertyChangedCallback adItemCallback;

    /**
     * With no bars loaded it requests code 1; otherwise it requests code 3 only when atLastBar
     * holds, and it does nothing when the user has scrolled back.
     */
    public void refreshKData() {
        if (ArrayUtils.isEmptyList(kViewModel.klineAtoms)) {
            kViewModel.requestKline(1);
        } else if (atLastBar) {
            kViewModel.requestKline(3);
        }
    }

    /**
     * Kept in a field so that onDestroyView can remove the same instance that initViews added.
     */
    RedDotManager.Listener bsTipListener = node -> onRedDotChanged(node);

    /**
     * fragment数据初始化
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (QuoteKLineBinding) inflateBinding(R.layout.k_frag);
        kViewModel = ViewModelProviders.of(getActivity()).get(KViewModel.class);
        quoteViewModel = ViewModelProviders.of(getActivity()).get(QuoteViewModel.class);
        // The analysis entry needs both portrait mode and the "kxfx" permission, so openKAnalysis
        // does not check the permission again.
        binding.ctrlView.kAnalysisView.setVisibility(!kViewModel.isLandscape.get() && Auth.checkPermission("kxfx") ? View.VISIBLE : View.GONE);
        binding.ctrlView.landView.setVisibility(!kViewModel.isLandscape.get() ? View.VISIBLE : View.GONE);
        binding.setVariable(52, kViewModel);
        binding.setVariable(54, quoteViewModel);
        // Refresher ticks go through the helper gate in refreshIfChanged before reaching
        // refreshKData.
        delayedRunner.setListener(() -> refreshIfChanged());
        initCtrlView();
        initChartListeners();
        //购买交易信息事件监听
        binding.textA.setOnClickListener(this::onTradeInfoClick);
        //关闭提示
        binding.imageB.setOnClickListener(this::onBsTipClose);
        // Covers indicator-setting changes and requests to close the trade-info dialog;
        // onDestroyView unregisters it.
        eventRegistry = new EventDriven().register(IndSettingChanged.class, RequestBBCloseEvent.class)
                .setOnEventListener(this::onEventReceived);
        binding.textB.setOnClickListener(this::onCmClick);
        binding.textC.setOnClickListener(this::onXskxClick);
        Log.d("quotem", "onInit: ");
        binding.klineView.setIndLayerTextClickListener(index -> showIndPopup(index));
        binding.ctrlView.landView.setOnClickListener(this::toggleLandscape);
        binding.ctrlView.kAnalysisView.setOnClickListener(this::openKAnalysis);
        // Tracks the "indSettings" red-dot node so the settings nav item can show its dot.
        RedDotManager.addListener(bsTipListener, Collections.singletonList("indSettings"));
    }

    private void initChartListeners() {
        if (isLandscape()) {
            // In landscape the chart accepts horizontal gestures only.
            binding.klineView.getGestureHelper().setHorizontalOnly(true);
        }
        binding.klineView.setScrollChangeListener(new ScrollEdgeDetector.ScrollEdgeListener() {
            @Override
            public void onEndReached() {
                Log.d("quotem", "onDataFullDisplay: ");
                // Reaching the data end asks for more history with code 18, the same code the left
                // side uses in onSideReached.
                kViewModel.requestKline(18);
            }

            @Override
            public void onStateChanged(int firstIdx, int visibleCount, int total) {
                // Example: firstIdx 40, visibleCount 60, total 100 gives 100 == 100, so true;
                // firstIdx 30 gives 90, so false.
                atLastBar = (firstIdx + visibleCount) == total;
            }

            @Override
            public void onSideReached(int position) {
                // Position 0 loads more history with code 18, position 1 only shows a toast that
                // the newest bar is on screen, and any other value is ignored.
                if (position == 0) {
                    kViewModel.requestKline(18);
                } else if (position == 1) {
                    Toast.makeText(getActivity(), "最新K线哦", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The reported rect is not used; onChartLayoutChanged recomputes both masks from the
        // chart's layers.
        binding.klineView.setRectListener((left, top, right, bottom) -> onChartLayoutChanged(left, top, right, bottom));
    }

    /**
     * 延迟显示指标提示气泡
     */
    private void showIndTipDelayed() {
        // Only in portrait and only until showIndTip sets isIndTipShowed905. The bubble is posted
        // 300 ms later, and showIndTip reads the chart's layer bounds when it runs.
        if (!isLandscape() && !SystemInfo.instance.isIndTipShowed905) {
            binding.klineView.postDelayed(() -> {
                showIndTip();
            }, 300);
        }
    }

    /**
     * Public entry point that always returns null; it opens the analysis page only when the
     * permission check in checkAndOpenKAnalysis passes.
     */
    public Object handleKxfxEvent(Object param) {
        checkAndOpenKAnalysis(param);
        return null;
    }

    /**
     * 更新当前股票的机构入选提示
     */
    private void updateInstitutionTag() {
        QuoteViewModel model = quoteViewModel;
        QuoteMarker.QuoteItem[] array = model.channels;
        // With no channel data the method returns early, so the previous title and click listener
        // stay in place.
        if (array == null) {
            return;
        }
        QuoteMarker.QuoteItem qi = array[model.getCurrentIndex()];
        String tag = "";
        // Any other kind, or a null item, sets the empty string and so clears the title.
        if (qi != null && qi.kind == 80034) {
            tag = qi.formatDate() + "入选顶级机构持股，查看入选逻辑";
        }
        kViewModel.title.set(tag);
        // The listener is replaced on every call and captures the item read here, which may be
        // null.
        binding.viewA.setOnClickListener((view) -> openDjjgUrl(qi, view));
    }

    /**
     * 是否为横屏状态
     */
    private boolean isLandscape() {
        Configuration configuration = getResources().getConfiguration();
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 根据指标图层的位置更新遮罩布局
     *
     * @param mask
     * @param indLayer
     */
    private void updateIndMaskLayout(QuoteMemberMask mask, ChartLayer indLayer) {
        // The mask covers a strip at the right edge of the layer, px126 wide scaled by UI_SCALE,
        // over the layer's full height; klineView.getTop() converts layer coordinates into the
        // parent layout. Example: right 1000 and a width of 126 give a left edge of 874. Only the
        // root fragment in portrait, or a nested one in landscape, moves masks.
        RectF boundMain = indLayer.getBounds();
        int width = (int) (Theme.getDimm(R.dimen.px126) * Theme.UI_SCALE.get());
        if (mask != null && isRootFragment() == !DisplayUtil.isLandscape(getActivity())) {
            Log.d("quotem", "updateIndMaskLayout: " + isRootFragment());
            mask.updateLayout((int) boundMain.right - width, (int) boundMain.top + binding.klineView.getTop(),
                    (int) boundMain.right, (int) boundMain.bottom + binding.klineView.getTop());
        }
    }

    /**
     * 图表布局变化时更新指标遮罩的位置
     */
    private void onChartLayoutChanged(int left, int top, int right, int bottom) {
        // Called on every chart rect change, so both masks follow the main and secondary indicator
        // layers.
        updateIndMaskLayout(indMaskFirst, binding.klineView.getIndLayer());
        updateIndMaskLayout(indMaskSecond, binding.klineView.getInd2Layer());
    }

    /**
     * 确保显示的指标在当前股票支持的类型
     */
    private void ensureDefaultIndicators() {
        //处理主指标是vol状态的处理
        Goods gd = quoteViewModel.goods.get();
        // Goods that are not index- or stock-like always get MACD in the main slot. Index- or
        // stock-like goods only lose VOL there when they are not domestic-only and kStyle is 1.
        if (GoodsFilter.isIndexOrStockLike(gd)) {
            if (kViewModel.selectedIndNames.get(1).equals("VOL") && !GoodsFilter.isDomesticOnly(gd) && SystemInfo.instance.kStyle == 1) {
                setIndicator(1, "MACD");
            }
        } else {
            setIndicator(1, "MACD");
        }
        //处理副指标是vol状态的处理
        String vice = kViewModel.selectedIndNames.get(2);
        // The secondary slot falls back to VOL in two cases: a capital-flow indicator on goods
        // that are not stock-like, or an indicator whose permission key the goods lacks.
        if ((kViewModel.capitalFlowNames.contains(vice) && !GoodsFilter.isIndexOrStockLike(gd)) || (!IndicatorPermission.hasNoKey(vice)
                && !IndicatorPermission.hasAccess(IndicatorPermission.getPermissionKey(vice), gd))) {
            setIndicator(2, "VOL");
        }
    }

    /**
     * 监听红点的变化
     *
     * @param node
     */
    private void onRedDotChanged(RedDotManager.Node node) {
        // Copies the node's shown flag onto the settings item and redraws the indicator nav.
        kViewModel.settingsItem.showRedDot = node.shown;
        kViewModel.indNavAdapter.notifyDataChanged();
    }

    /**
     * Hides the indicator guide bubble (tipPopup); the selection popup indPopup is dismissed
     * separately in onConfigurationChanged.
     */
    private void dismissIndPopup() {
        if (tipPopup != null) {
            tipPopup.hide();
        }
    }

    /**
     * 显示全部周期的菜单
     */
    private void showLandMenu(View anchor) {
        if (getActivity() == null) {
            return;
        }
        // The period menu is created once and reused; its dismissal resets the nav selection
        // through clearNavSelection.
        if (landMenu == null) {
            landMenu = new PeriodPopWindow(getActivity());
            landMenu.setOnDismissListener(() -> clearNavSelection());
            landMenu.adapter.registerEventListener(menuClickListener);
        }
        // lastIndex is 1 while the menu is open and is set back to 0 by clearNavSelection when it
        // closes.
        kViewModel.lastIndex = 1;
        landMenu.showAtView(anchor);
    }

    /**
     * 周期菜单的点击监听
     */
    public OnItemEventListener menuClickListener = (view, data, position) -> onMenuItemClick(view, data, position);

    /**
     * 周期菜单的点击回调
     *
     * @param parent
     * @param data
     * @param position
     */
    private void onMenuItemClick(View parent, Object data, int position) {
        // Besides switching the period, the chosen name and period are written into the last nav
        // button. Example: picking a "60 min" item relabels the last button "60 min", and it stays
        // that way until the next menu choice or syncNavItems.
        NavItem item = (NavItem) data;
        setPeriod((ChartPeriod) item.object);
        landMenu.dismiss();
        List<Object> items = kViewModel.navAdapter.datas;
        NavItem last = (NavItem) items.get(items.size() - 1);
        last.name = item.name;
        last.object = item.object;
        kViewModel.navAdapter.notifyDataChanged();
    }

    /**
     * 按钮组的事件
     */
    public OnItemEventListener navClickListener = (view, data, position) -> onNavItemClick(view, data, position);

    /**
     * Last tapped nav position; a second tap in a row on the last button opens the full period
     * menu.
     */
    private int selectedNavIndex = 0;

    /**
     * 下层按钮组点击事件
     *
     * @param parent
     * @param data
     * @param position
     */
    private void onNavItemClick(View parent, Object data, int position) {
        NavItem item = (NavItem) data;
        setPeriod((ChartPeriod) item.object);
        int index = kViewModel.navAdapter.datas.size() - 1;
        // Example with five buttons: the first tap on position 4 only sets the period and selects
        // it; a second tap while selectedNavIndex is 4 opens the menu.
        if (position == index && selectedNavIndex == index) {
            //再次点击最后一个按钮，显示所有的周期菜单
            showLandMenu(parent);
        }
        selectedNavIndex = position;
        NavItem.select(kViewModel.navAdapter, position);
    }

    /**
     * 指标按钮组的事件
     */
    public OnItemEventListener indClickListener = (view, data, position) -> onIndClick(view, data, position);

    /**
     * 指标点击的事件方法,切换到对应的指标，并上报
     *
     * @param parent
     * @param data
     * @param position
     */
    private void onIndClick(View parent, Object data, int position) {
        // Only String data is handled, and it always goes to the main slot (1).
        if (data instanceof String) {
            String key = (String) data;
            setIndicator(1, key);
            UBLogger.logEvent("Quote_GoodsInd_" + key);
        }
    }

    /**
     * The index argument is not used; the current channel is read from quoteViewModel.
     */
    private void onPageChanged(Integer index) {
        binding.klineView.setClData(quoteViewModel.currentChannel());
        binding.klineView.invalidate();
        updateInstitutionTag();
    }

    /**
     * 选中项变化时刷新图表
     */
    Observer<Integer> resultObserver = integer -> onPageChanged(integer);

    /**
     * 检测K线数据刷新的回调
     */
    Observable.OnPropertyChangedCallback quoteChangeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            refreshKData();
        }
    };

    /**
     * 重绘图表的回调
     */
    private Observable.OnPropertyChangedCallback invalidateCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Scrolling the quote page clears the chart's selected bar (-1) and redraws the chart.
            binding.klineView.selectIndex(-1);
            binding.klineView.invalidate();
        }
    };

    /**
     * 满足条件时刷新K线数据
     */
    private void refreshIfChanged() {
        // When the helper refuses the current goods, the tick is dropped without any request.
        if (!dataRequestHelper.allowFirstHk(quoteViewModel.goods.get())) {
            return;
        }
        refreshKData();
        Log.d("quotem", "refreshk parent" + getParentFragment());
    }

    /**
     * 交易信息dialog消失的事件处理方法
     *
     * @param holder
     * @param dialog
     */
    private void onTradeInfoDismiss(BbAdDialog holder, DialogInterface dialog) {
        // Clearing the reference keeps later dismiss calls in onSupportInvisible and
        // onEventReceived from touching a finished dialog.
        holder.release();
        tradeInfoDialog = null;
    }

    /**
     * 进入横屏状态的事件
     */
    private void toggleLandscape(View v) {
        UBLogger.logEvent("ivSwitchLand");
        // Only requests landscape; the UI change itself happens in onConfigurationChanged.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 进入k线分析页面
     */
    private void openKAnalysis(View v) {
        UBLogger.logEvent("ivKAnalysis");
        AppRouter.openSilently("emstockl2://kxfx?codes=" + GoodsIdUtil.join(quoteViewModel.goodsIds)
                + "&index=" + quoteViewModel.getCurrentIndex());
    }

    /**
     * 显示买点提示交易规则的窗口
     */
    private void showTradeInfoDialog() {
        UBLogger.logEvent("tradeinfo_prot_click");
        // The dialog is built on the activity tracked by ActivityTracker, fills the screen height
        // and hides its close button. Its reference is kept so that going invisible or a
        // RequestBBCloseEvent can dismiss it.
        BbAdDialog adDialog = new BbAdDialog(ActivityTracker.instance.currentActivity)
                .setCloseVisible(false)
                .setDialogHeight(DisplayUtil.getInstance().screenHeight());
        tradeInfoDialog = adDialog.getDialog();
        tradeInfoDialog.setOnDismissListener(dialog -> onTradeInfoDismiss(adDialog, dialog));
        adDialog.showUrl(ConfigLoader.configs.systemConfig.bstcUrl);
    }

    private void onTradeInfoClick(View v) {
        // The dialog setup runs inside SafeRunner.runSafely.
        SafeRunner.runSafely(this::showTradeInfoDialog);
    }

    private void onBsTipClose(View v) {
        // applyGoodsSettings compares this time with today through DateUtils.isToday, so the tip
        // stays hidden for the rest of the day.
        SystemInfo.instance.bsTipCloseTime = System.currentTimeMillis();
        kViewModel.emptyState.set(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registrations made in initViews.
        eventRegistry.unregister();
        RedDotManager.removeListener(bsTipListener);
        Log.d("quotem", "onDestroyView: ");
    }

    private void onEventReceived(Object event) {
        if (event instanceof IndSettingChanged) {
            //指标发生更新的时候
            kViewModel.clearKline();
            binding.klineView.resetScroll();
        } else if (event instanceof RequestBBCloseEvent) {
            if (tradeInfoDialog != null) {
                tradeInfoDialog.dismiss();
            }
        }
    }

    /**
     * CM按钮的点击事件
     */
    private void onCmClick(View v) {
        UBLogger.logEvent("quoteLandCmClick");
        // In landscape it flips the static autoSwitch flag, which is shared by all QuoteViewModel
        // instances, and mirrors it into tipVisible. In portrait it opens the "cmfb" route with
        // every goods id and the current index.
        if (isLandscape()) {
            //横屏状态
            QuoteViewModel.autoSwitch = !QuoteViewModel.autoSwitch;
            quoteViewModel.tipVisible.set(QuoteViewModel.autoSwitch);
        } else {
            AppRouter.buildRoute("cmfb").withParams("goodIds", GoodsIdUtil.join(quoteViewModel.goodsIds))
                    .withParams("index", String.valueOf(quoteViewModel.getCurrentIndex()))
                    .open();
        }
    }

    private void onXskxClick(View v) {
        AppRouter.buildRoute("xskx").withParams("goodIds", GoodsIdUtil.join(quoteViewModel.goodsIds))
                .withParams("index", String.valueOf(quoteViewModel.getCurrentIndex()))
                .open();

    }

    /**
     * 通过脚标修改指标的可见状态，并且刷新视图
     *
     * @param mainIndex
     * @param value
     */
    private Boolean selectIndicator(int mainIndex, String value) {
        // Always returns true; serves as the popup's selection callback.
        UBLogger.logEvent("quote_ind_select_" + value);
        setIndicator(mainIndex, value);
        return true;
    }

    /**
     * 显示指标选择框
     *
     * @param mainIndex : index ={1:主界面, 2:副界面}初始锚点
     */
    private void showIndPopup(int mainIndex) {
        UBLogger.logEvent("quote_ind_label" + mainIndex);
        // A new popup is built on every call, bound to the current goods and to the slot that was
        // tapped.
        indPopup = new IndicatorSelectPopup(getActivity(), quoteViewModel.goods.get(), mainIndex);
        indPopup.setOnItemSelected(value -> selectIndicator(mainIndex, value));

        // The x offset puts the popup 7 dp past the width of the indicator label. For the
        // secondary slot the popup is centred vertically on the label; the main slot uses a full
        // popup height up plus px27.
        int xOffset2 = (int) binding.klineView.getIndVolTextLayer().getTextWidth() + DpUtil.dpToPx(getActivity(), 7.0F);
        int yOffset2 = (int) (binding.klineView.getIndVolTextLayer().getBounds().centerY() - Theme.getDimm(R.dimen.ind2_pop_height) / 2.0F);

        int xOffset = (int) binding.klineView.getIndTextLayer().getTextWidth() + DpUtil.dpToPx(getActivity(), 7.0F);
        int yOffset = (int) (binding.klineView.getIndTextLayer().getBounds().centerY() - Theme.getDimm(R.dimen.ind2_pop_height) + Theme.getDimm(R.dimen.px27));

        indPopup.setBackgroundDrawable(Theme.getDrawable(mainIndex == 1 ? R.drawable.ic_ind_select_bg : R.drawable.ic_ind2_select_bg));
        // The background and offsets both follow mainIndex, and the popup is always anchored to
        // viewC.
        indPopup.showAsDropDown(binding.viewC, mainIndex == 1 ? xOffset : xOffset2, mainIndex == 1 ? yOffset : yOffset2);
    }

    public void setPeriod(ChartPeriod period) {
        // It always logs, stores the global klineType and tells the chart about the period.
        UBLogger.logEvent("PEROID_" + period.name);
        QuoteViewModel.klineType.set(period);
        binding.klineView.setPeriod(period);
        // Compared by reference. Only a real change resets the scroll, requests code 17 and clears
        // the selected bar, so repeating the current period costs no request.
        boolean isChanged = (period != kViewModel.klinePeriod);
        kViewModel.klinePeriod = period;
        if (isChanged) {
            binding.klineView.resetScroll();
            kViewModel.requestKline(17);
            binding.klineView.selectIndex(-1);
        }
    }

    private Object checkAndOpenKAnalysis(Object param) {
        // Returns null in both branches; without the "kxfx" permission nothing opens.
        if (!Auth.checkPermission("kxfx")) {
            return null;
        }
        AppRouter.openSilently("emstockl2://kxfx?codes=" + GoodsIdUtil.join(quoteViewModel.goodsIds)
                + "&index=" + quoteViewModel.getCurrentIndex());
        return null;
    }


    private void clearNavSelection() {
        // Resetting lastIndex and redrawing clears the highlight that showLandMenu set.
        kViewModel.lastIndex = 0;
        kViewModel.navAdapter.notifyDataChanged();
    }

    private void showIndTip() {
        if (getActivity() == null) {
            return;
        }
        tipPopup = new QuoteIndGuideDialog(getActivity());
        int[] location = new int[2];
        binding.klineView.getLocationInWindow(location);
        // For kStyle 0 the bubble points at the main indicator label, otherwise at the volume
        // label, 3 dp above the top of that label in window coordinates.
        float shapeTopY = location[1] + (SystemInfo.instance.kStyle == 0 ?
                binding.klineView.getIndTextLayer() :
                binding.klineView.getIndVolTextLayer()).getBounds().top
                - DpUtil.dpToPx(getContext(), 3.0F);
        // The second offset is -1 for kStyle 0; otherwise it is the distance from the volume
        // label's top to the indicator label's bottom, plus 6 dp.
        tipPopup.setLayoutOffset(shapeTopY, SystemInfo.instance.kStyle == 0 ? -1.0F
                : (binding.klineView.getIndTextLayer().getBounds().bottom - binding.klineView.getIndVolTextLayer().getBounds().top +
                DpUtil.dpToPx(getContext(), 6.0F)));
        tipPopup.show();
        // Setting this flag keeps showIndTipDelayed from showing the bubble again.
        SystemInfo.instance.isIndTipShowed905 = true;
    }

    private void openDjjgUrl(QuoteMarker.QuoteItem qi, View view) {
        //跳转链接
        try {
            // Any failure while building or opening the link is swallowed by the empty catch.
            UBLogger.logEventWithAttr("djjg", quoteViewModel.goodsIds[quoteViewModel.getCurrentIndex()] + "_" + qi.formatDate());
            List<Integer> codes = new ArrayList<>();
            // Collects the goods whose marker kind is 80034. Example: ids [A, B, C] with kinds
            // [80034, none, 80034] and C current give codes [A, C] and index 1; a current goods
            // that is not in the list gives -1.
            for (int i = 0; i < quoteViewModel.goodsIds.length; i++) {
                QuoteMarker.QuoteItem item = quoteViewModel.channels[i];
                if (item != null && item.kind == 80034) {
                    codes.add(quoteViewModel.goodsIds[i]);
                }
            }
            int index = codes.indexOf(quoteViewModel.currentGoodsId());
            // Both placeholders in the configured URL are replaced with URL-encoded values: the
            // joined codes and the index.
            String url = ConfigLoader.configs.systemConfig.djjgUrl
                    .replace("%7bcode%7d", URLEncoder.encode(GoodsIdUtil.joinList(codes), "utf-8"))
                    .replace("%7bindex%7d", URLEncoder.encode("" + index, "utf-8"));
            AppRouter.openSilently(url);
        } catch (Exception ignored) {
        }
    }

    private void setIndicator(int index, String value) {
        // Order matters: store the new name, drop the old lines, push the map to the chart, save
        // it, cancel outstanding requests, rebuild the masks, then load the changed slot.
        // Cancelling before loadInd keeps the new load from being cancelled.
        String old = kViewModel.selectedIndNames.get(index);
        kViewModel.selectedIndNames.put(index, value);
        // The old indicator keeps its lines when it is still selected in the other slot.
        if (!kViewModel.isIndSelected(old)) {
            kViewModel.dropIndLines(old);
        }
        binding.klineView.setInd(kViewModel.selectedIndNames);
        SystemInfo.instance.currentIndV904.clear();
        // The saved copy is replaced as a whole, so it always matches selectedIndNames.
        SystemInfo.instance.currentIndV904.putAll(ArrayUtils.sparseToHashMap(kViewModel.selectedIndNames));
        kViewModel.cancelAllRequestAndSubscription();
        refreshIndMasks();
        kViewModel.loadInd(index);
        if (indMaskFirst != null) {
            indMaskFirst.setIndicatorName(kViewModel.selectedIndNames.get(1));
        }
        if (indMaskSecond != null) {
            indMaskSecond.setIndicatorName(kViewModel.selectedIndNames.get(2));
        }
    }

    /**
     * 根据股票应用行情设置
     */
    private void applyGoodsSettings(Goods goods) {
        // Buy/sell marks need the isBsShowV2 setting and access to "cpx"; volume is shown only for
        // domestic-only goods with kStyle 1.
        binding.klineView.setShowBs(SystemInfo.instance.isBsShowV2 &&
                IndicatorPermission.hasAccess(
                        "cpx", goods));
        binding.klineView.setShowVol(SystemInfo.instance.kStyle == 1 &&
                GoodsFilter.isDomesticOnly(quoteViewModel.goods.get()));
        refreshIndMasks();
        // With "cpx" access the empty state is false. Without it, the state is true unless the tip
        // was closed today; for example, a close time from yesterday gives true.
        kViewModel.emptyState.set(IndicatorPermission.hasAccess(
                "cpx", goods) ? false : !DateUtils.isToday(new Date(SystemInfo.instance.bsTipCloseTime)));
        kViewModel.subIndShown.set(GoodsFilter.isEquityLike(goods));
        kViewModel.mainIndShown.set(GoodsFilter.isEquityLike(goods));
        quoteViewModel.tipVisible.set(QuoteViewModel.autoSwitch && GoodsFilter.isEquityLike(goods));
        kViewModel.refreshIndNav();
        // Runs after refreshIndNav and may call setIndicator, which rebuilds the masks again.
        ensureDefaultIndicators();
    }

    /**
     * Both masks are taken down first, and only those still needed are attached again. They are
     * created lazily and reused; here the name is set only at creation, and setIndicator keeps it
     * current afterwards.
     */
    private void refreshIndMasks() {
        if (indMaskFirst != null) {
            indMaskFirst.removeView();
        }
        if (indMaskSecond != null) {
            indMaskSecond.removeView();
        }
        if (needsIndMask(kViewModel.selectedIndNames.get(1))) {
            if (indMaskFirst == null) {
                indMaskFirst = new QuoteMemberMask(binding.layoutB);
                indMaskFirst.setIndicatorName(kViewModel.selectedIndNames.get(1));
                updateIndMaskLayout(indMaskFirst, binding.klineView.getIndLayer());
            }
            indMaskFirst.attach();
        }
        if (needsIndMask(kViewModel.selectedIndNames.get(2))) {
            if (indMaskSecond == null) {
                indMaskSecond = new QuoteMemberMask(binding.layoutB);
                indMaskSecond.setIndicatorName(kViewModel.selectedIndNames.get(2));
                updateIndMaskLayout(indMaskSecond, binding.klineView.getInd2Layer());
            }
            indMaskSecond.attach();
        }
    }

    private boolean needsIndMask(String value) {
        // True only when the indicator has a permission key and the current goods from GoodsCache
        // lacks access to it.
        return !IndicatorPermission.hasNoKey(value)
                && !IndicatorPermission.hasAccess(
                IndicatorPermission.getPermissionKey(value)
                , GoodsCache.getGoods(quoteViewModel.currentGoodsId()));
    }

    /**
     * 确保按钮组选中的是当前周期
     */
    private void syncNavItems() {
        // Finds the position of the current klineType among the nav items by reference. If none
        // matches, preIndex ends at the list size.
        Iterator<Object> itIterator = kViewModel.navAdapter.datas.iterator();
        int preIndex = 0;
        while (itIterator.hasNext()) {
            if (((NavItem) itIterator.next()).object == QuoteViewModel.klineType.get()) {
                break;
            }
            preIndex++;
        }
        // Example with five buttons: a match at position 2 selects 2; no match gives preIndex 5,
        // so the button at position 4 takes over the period's name and object and is selected.
        if (preIndex > 4) {
            //当前选择的是其他周期
            NavItem item5 = (NavItem) kViewModel.navAdapter.datas.get(4);
            ChartPeriod period = QuoteViewModel.klineType.get();
            item5.object = period;
            item5.name = period.name;
            NavItem.select(kViewModel.navAdapter, 4);
        } else {
            NavItem.select(kViewModel.navAdapter, preIndex);
        }
        binding.klineView.setInd(kViewModel.selectedIndNames);
    }

    @Override
    public void onSupportVisible() {
        // The steps before the orientation check run for every instance. The timestamp callback
        // added here is removed in onSupportInvisible.
        super.onSupportVisible();
        binding.klineView.setShowQk(SystemInfo.instance.isQkShow);
        showIndTipDelayed();
        quoteViewModel.timestamp.addOnPropertyChangedCallback(quoteChangeCallback);
        dataRequestHelper.resetCount();
        binding.klineView.setPeriod(kViewModel.klinePeriod);
        // Only the root fragment in portrait, or a nested fragment in landscape, goes on to load
        // data and subscribe.
        if (isRootFragment() == isLandscape()) {
            return;
        }
        //当股票发生变化的时候，清洗数据
        if (kViewModel.goodsId.get() != quoteViewModel.currentGoodsId()) {
            kViewModel.goodsId.set(quoteViewModel.currentGoodsId());
            kViewModel.clearKline();
            binding.klineView.resetScroll();
        }
        applyGoodsSettings(quoteViewModel.goods.get());
        syncNavItems();
        kViewModel.navAdapter.registerEventListener(navClickListener);
        kViewModel.indPopAdapter.registerEventListener(indClickListener);
        delayedRunner.start();
        quoteViewModel.goodsId.addOnPropertyChangedCallback(dataChangeCallback);
        quoteViewModel.scrollY.addOnPropertyChangedCallback(invalidateCallback);
        quoteViewModel.selectedIndexLive.observe(this, resultObserver);
        kViewModel.loadAd();
        // A new callback is made on each visible pass. When the ad item changes, viewB is laid out
        // again 100 ms later.
        adItemCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.viewB.postDelayed(() -> relayout(), 100);
            }

            private void relayout() {
                binding.viewB.requestLayout();
            }
        };
        kViewModel.adItem.addOnPropertyChangedCallback(adItemCallback);
        binding.klineView.setDoubleClickListener(new KFragConsumer(this));
    }

    /**
     * 当股票发生变化的时候，清洗数据
     */
    private Observable.OnPropertyChangedCallback dataChangeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            kViewModel.goodsId.set(quoteViewModel.currentGoodsId());
            applyGoodsSettings(quoteViewModel.goods.get());
            kViewModel.cancelAllRequestAndSubscription();
            kViewModel.requestKline(17);
            binding.klineView.selectIndex(-1);
        }
    };

    /**
     * 初始化触摸滚动的图例
     */
    private void initCtrlView() {
        // Drags in the control strip scroll the chart by x, and pinches scale it by the given
        // factor.
        binding.ctrlView.setOnActionListener(new CtrlView.OnActionListener() {
            @Override
            public void onMove(int x) {
                Log.d("quotem", "onMove: " + x);
                binding.klineView.scrollBy(x);
            }

            @Override
            public void onZoom(float a) {
                binding.klineView.zoomScale(a);
            }
        });
    }

    @Override
    public void onSupportInvisible() {
        // Undoes what onSupportVisible set up, and also closes the dialog and bubble and hides the
        // tip.
        super.onSupportInvisible();
        if (tradeInfoDialog != null) {
            tradeInfoDialog.dismiss();
        }
        dismissIndPopup();
        quoteViewModel.timestamp.removeOnPropertyChangedCallback(quoteChangeCallback);
        delayedRunner.stop();
        quoteViewModel.goodsId.removeOnPropertyChangedCallback(dataChangeCallback);
        kViewModel.navAdapter.unregisterEventListener(navClickListener);
        kViewModel.indPopAdapter.unregisterEventListener(indClickListener);
        binding.klineView.selectIndex(-1);
        quoteViewModel.scrollY.removeOnPropertyChangedCallback(invalidateCallback);
        quoteViewModel.tipVisible.set(false);
        quoteViewModel.selectedIndexLive.removeObserver(resultObserver);
        if (adItemCallback != null) {
            kViewModel.adItem.removeOnPropertyChangedCallback(adItemCallback);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Open popups are closed first, and the orientation is saved into isLandscape, which the
        // layout's visibility bindings read.
        super.onConfigurationChanged(newConfig);
        Log.d("quotem", "onConfigurationChanged: " + getParentFragment());
        if (landMenu != null) {
            landMenu.dismiss();
        }
        if (indPopup != null) {
            indPopup.dismiss();
            indPopup = null;
        }
        boolean isLandscape = isLandscape();
        kViewModel.isLandscape.set(isLandscape);
        // Only a visible root fragment swaps its state: it goes invisible in landscape and visible
        // again in portrait, which matches the orientation rule in onSupportVisible.
        if (!isRootFragment() || !isSupportVisible()) {
            return;
        }
        if (isLandscape) {
            Log.d("quotem", "onSupportInvisible" + (isRootFragment() ? "port" : "land"));
            onSupportInvisible();
        } else {
            Log.d("quotem", "onSupportVisible" + (isRootFragment() ? "port" : "land"));
            onSupportVisible();
        }
    }
}
