/*
 * Builds and runs a portrait quote screen for one goods item, with setGoodsParam and
 * setBackListener called before initViews. initViews inflates the layout and wires the title bar,
 * the pull-to-refresh scroll view, the to-top button and a title progress bar. It then creates the
 * main, sticky-bar and bottom-bar controllers and ends by calling loadGoods. loadGoods passes the
 * GGParam to every controller, may show a one-time notice or an unread-alert dialog, and then
 * either shows a guide overlay or requests the ad tips. The lifecycle methods forward pause,
 * resume, stop and destroy to the controllers, so they need initViews to have run first.
 */
package cn.galvizo.quote;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.ProgressBarProvider;
import cn.galvizo.ResponseCallback;
import cn.galvizo.alert.aty.AlertHomeAty;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.QuoteAty;
import cn.galvizo.data.AlertHisElement;
import cn.galvizo.data.CAlertInfoCenter;
import cn.galvizo.data.GGParam;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.frag.sub.SubFragment;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.pojo.ComResp;
import cn.galvizo.pojo.StockTipResp;
import cn.galvizo.quote.ctrl.CtrlQuotePopupMenu;
import cn.galvizo.quote.ctrl.CtrlQuoteTitleBar;
import cn.galvizo.quote.ctrl.QuoteBottomBarCtrl;
import cn.galvizo.quote.ctrl.QuoteMainCtrl;
import cn.galvizo.quote.ctrl.QuoteStickyBarCtrl;
import cn.galvizo.std.view.PopupDialog;
import cn.galvizo.std.view.YMAlertBar;
import cn.galvizo.std.view.YMAlertDialog;
import cn.galvizo.std.view.YMGuideView;
import cn.galvizo.std.view.YMPriceAreaStrong;
import cn.galvizo.std.view.YMProgressBar;
import cn.galvizo.std.view.YMQuoteAdBar;
import cn.galvizo.utils.ActivityUtil;
import cn.galvizo.utils.HttpRequest;
import cn.galvizo.utils.PrefUtil;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.utils.TopTipBinder;
import cn.galvizo.widget.CMenuBarView;
import cn.galvizo.widget.CMenuItem;
import cn.galvizo.widget.CNestedScrollView;
import cn.galvizo.widget.CTitleActionBarView;
import cn.galvizo.widget.YMPullToRefreshNestedScrollView;
import cn.galvizo.yminfo.divice.DeviceUtil;
import cn.galvizo.yminfo.user.YMUser;

public class QuotePortraitFragSub extends SubFragment implements ProgressBarProvider {
    ImageView toTopBtn;
    QuoteBottomBar bottomBar;
    private LinearLayout rootWrapper;
    CtrlQuotePopupMenu popupMenu;
    GGParam goodsParam;
    private YMAlertDialog alertDialog;
    private PopupDialog popupDialog;
    QuoteMainCtrl quoteCtrl;
    private QuoteBottomBarCtrl bottomCtrl;
    YMQuoteAdBar adBar;
    YMAlertBar alertBar;
    QuoteStickyBarCtrl stickyBarCtrl;
    YMPullToRefreshNestedScrollView refreshView;
    private YMProgressBar progressBar;
    CtrlQuoteTitleBar titleBarCtrl;
    BackListener backListener;
    CTitleActionBarView titleBar;
    CtrlQuoteTitleBar.QuoteTitleViewWrapper titleBarHolder;
    /**
     * One-shot flag for the automatic scroll in onQuoteReady: the scroll listener clears it when
     * the sticky bar first appears, and onQuoteReady clears it after scrolling once, so the jump
     * happens at most once and not after the user has scrolled the anchor up.
     */
    boolean autoScrollEnabled = true;
    private YMGuideView guideView;

    public QuotePortraitFragSub(Context context) {
        super(context);
    }

    /**
     * Order matters here: the controllers are created before loadGoods runs at the end, and
     * goodsParam must already be set because goodsParam.ind is read without a null check when the
     * indicators are applied.
     */
    @Override
    public final void initViews() {

        setContentView(R.layout.cstock_quote_item);
        rootView.setBackgroundColor(ThemeUtils.getColor(this.context, ThemeRes.ListColorKeys.pageBackground));
        titleBar = (CTitleActionBarView) findView(R.id.title_bar);
        titleBarCtrl = new CtrlQuoteTitleBar(titleBar);
        titleBarCtrl.bindGoodsParam(goodsParam);
        // On a goods switch from the title bar, the main controller is cleared before the new
        // param is loaded so old quote data is not shown, and the hosting QuoteAty is told to
        // subscribe to the new goods ID.
        titleBarCtrl.setGoodsChangeListener(new CtrlQuoteTitleBar.GoodsChangeListener() {
            @Override
            public void onGoodsChanged(GGParam param) {
                quoteCtrl.clear();
                loadGoods(param);
                ((QuoteAty) getActivity()).subscribeGoods(param.goodsID);
            }
        });
        titleBar.setOnBackButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back click does nothing and logs no event unless setBackListener has
                // supplied a listener.
                if (backListener != null) {
                    Analytics.onEvent("QuoteAty-back", "");
                    backListener.onBack();
                }
            }
        });
        titleBar.setOnOptionsBarSelectedListener(new CMenuBarView.OnMenuItemSelectedListener() {
            @Override
            public void onMenuItemSelected(CMenuBarView menuBarView, View itemView, CMenuItem item) {
                // Menu item 1 reruns loadGoods with the current param, item 2 opens the goods
                // search on the hosting BaseAty, and item 3 builds a new popup menu each time and
                // anchors it to the item's view; other IDs are ignored.
                switch (item.getItemId()) {
                    case 1:
                        //首先，重新加载数据
                        loadGoods(goodsParam);
                        break;
                    case 2:
                        Analytics.onEvent("QuoteAty-search", "");
                        ((BaseAty) context).startGoodSeach();
                        break;
                    case 3:
                        // The popup menu is kept in a field so onDestroy can dismiss it if it is
                        // still showing.
                        popupMenu = new CtrlQuotePopupMenu((QuoteAty) context);
                        popupMenu.setMenuActionListener(new CtrlQuotePopupMenu.MenuActionListener() {

                        });
                        popupMenu.goodsId = goodsParam.goodsID;
                        popupMenu.period = goodsParam.period;
                        popupMenu.showMenu(item.getMenuView());
                        break;
                }
            }

        });
        titleBarHolder = titleBarCtrl.getTitleViewWrapper();
        alertBar = (YMAlertBar) findView(R.id.ym_alert_bar);
        final YMPriceAreaStrong strong = (YMPriceAreaStrong) findView(R.id.priceAreastrong);
        refreshView = (YMPullToRefreshNestedScrollView) findView(R.id.refresh_wrapper);
        refreshView.getRefreshableView().setVerticalFadingEdgeEnabled(false);
        refreshView.getLoadingLayoutProxy().setLoadingDrawable(ThemeUtils.getDrawable(context.getApplicationContext(), ThemeRes.DrawableIds.refreshLoading));
        // A pull forces a refresh of the main controller, pushes an update, and refreshes the
        // sticky bar; the pull indicator is stopped later by the OnRefreshCompleteListener, not
        // here.
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<CNestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<CNestedScrollView> refreshView) {
                refreshView.setRefreshing();
                quoteCtrl.refresh(true);
                quoteCtrl.update();
                stickyBarCtrl.refresh();
            }
        });
        rootWrapper = (LinearLayout) refreshView.findViewById(R.id.root_wrapper);
        //control the visibility of toTopBtn
        refreshView.getRefreshableView().setOnScrollStateChangedListener(new CNestedScrollView.OnScrollStateChangedListener() {
            // Pixel threshold compared against getScrollY: the to-top button is only shown once
            // the content has scrolled more than 360 px.
            final private int scrollThreshold = 360;

            @Override
            public void onScrollStateChanged(ViewGroup view, int state) {
                switch (state) {

                    // Only scroll state 3 changes the button; for example a scrollY of 300 hides
                    // it and 500 shows it, while other states leave it as it is.
                    case 3:
                        if (view.getScrollY() <= scrollThreshold) {
                            toTopBtn.setVisibility(View.GONE);
                            break;
                        }
                        toTopBtn.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        refreshView.getRefreshableView().setOnScrollChangedListener(new CNestedScrollView.OnScrollChangedListener() {
            //上次吸附的位置
            private int stickyY = -1;
            // Reused buffer for getLocationOnScreen, so each scroll callback does not allocate a
            // new array.
            private int[] screenLocation = new int[2];

            @Override
            public void onScrollChanged(ViewGroup view, int x, int y) {
                // The subtitle starts moving only after half of the price area has scrolled past;
                // with a price area 200 px tall, y = 150 gives scrollSubTitle(50) and y = 80 gives
                // 0.
                if (titleBarHolder != null) {
                    int strongHeight = strong.getMeasuredHeight();
                    if (y > strongHeight / 2) {
                        titleBarHolder.scrollSubTitle(y - strongHeight / 2);
                    } else {
                        titleBarHolder.scrollSubTitle(0);
                    }
                }
                // stickyY starts at -1 and is set on the first scroll callback to the screen Y of
                // the title view's bottom edge, which is then the line the anchor must cross.
                if (stickyY < 0) {
                    int[] location = new int[2];
                    //先算一次吸顶位置
                    View titleView = titleBarHolder.getView();
                    titleView.getLocationOnScreen(location);
                    stickyY = location[1] + titleView.getMeasuredHeight();
                }
                // Until the sticky controller has an anchor view there is nothing to compare, so
                // the sticky bar is left untouched.
                if (stickyBarCtrl.getAnchorView() == null) {
                    return;
                }
                //需要的时候，启动和隐藏吸顶
                stickyBarCtrl.getAnchorView().getLocationOnScreen(screenLocation);
                // When the anchor's top reaches or passes the title bar's bottom edge, the sticky
                // copy is shown; visibility is only changed when it differs, and showing it also
                // cancels the pending auto-scroll.
                if (screenLocation[1] <= stickyY) {
                    if (stickyBarCtrl.getStickyView().getVisibility() != View.VISIBLE) {
                        stickyBarCtrl.getStickyView().setVisibility(View.VISIBLE);
                        autoScrollEnabled = false;
                    }
                    return;
                }
                // Once the anchor is back below the title bar, the sticky copy is hidden again.
                if (stickyBarCtrl.getStickyView().getVisibility() != View.GONE) {
                    stickyBarCtrl.getStickyView().setVisibility(View.GONE);
                }
            }
        });
        toTopBtn = (ImageView) findView(R.id.toTopBtn);
        toTopBtn.setBackgroundResource(ThemeUtils.getResourceId(ThemeRes.ListColorKeys.toTopButton));
        // The tracked listener logs the click through the super call, then jumps the scroll view
        // to the top and hides the button until the next qualifying scroll state.
        toTopBtn.setOnClickListener(new ClickTracker.TrackedClickListener("QuoteAty-toTopBtn") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                ((CNestedScrollView) refreshView.getRefreshableView()).scrollTo(0, 0);
                v.setVisibility(View.GONE);
            }
        });
        // The progress bar is built only once and placed as the title bar's home view;
        // getProgressBar hands it to the controllers through the ProgressBarProvider interface.
        if (progressBar == null) {
            View progressView = getInflater().inflate(R.layout.app_widget_progressbar, null);
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 4 dp left margin is converted to pixels by display density; at density 3 this is
            // 12 px.
            params.leftMargin = (int) (4.0f * density);
            params.gravity = Gravity.CENTER_VERTICAL;
            progressView.setLayoutParams(params);
            progressBar = (YMProgressBar) progressView.findViewById(R.id.widget_title_bar_progress_bar);
            if (titleBar != null)
                titleBar.setHomeView(progressView);
        }

        // Title style 3 is applied when the param carries two or more goods and style 2 otherwise,
        // including when goodsParam is null.
        if (goodsParam != null && goodsParam.goods.size() >= 2) {
            titleBarHolder.applyTitleStyle(3);
        } else {
            titleBarHolder.applyTitleStyle(2);
        }
        ViewGroup ob = (ViewGroup) findView(R.id.quote_item_root);
        quoteCtrl = new QuoteMainCtrl(ob,context);
        // The main controller's menu is anchored to the title bar's alarm item view.
        quoteCtrl.setMenuAnchor(titleBarCtrl.alarmItem.getMenuView());
        quoteCtrl.setProgressBarProvider(this);
        // When a refresh finishes, the title bar is updated with the reported time, and the pull
        // indicator is stopped if the scroll view exists.
        quoteCtrl.setOnRefreshCompleteListener(new QuoteMainCtrl.OnRefreshCompleteListener() {
            @Override
            public void onRefreshDone(int updateTime) {
                titleBarCtrl.refreshGoods(updateTime);
                if (refreshView == null) {
                    return;
                }
                refreshView.onRefreshComplete();
            }
        });
        // A resume request from the main controller reloads the sticky-bar controller.
        quoteCtrl.setOnQuoteResumeListener(new QuoteMainCtrl.OnQuoteResumeListener() {
            @Override
            public void onResumeRequested() {
                stickyBarCtrl.reload();
            }
        });
        quoteCtrl.setIndicators(ActivityUtil.getMainIndicator(context), goodsParam.ind, ActivityUtil.indicatorStyle);
        adBar = (YMQuoteAdBar) findView(R.id.qoute_ad);
        ViewGroup quoteBlockWrapper = (ViewGroup) findView(R.id.quote_item_root);
        stickyBarCtrl = new QuoteStickyBarCtrl(quoteBlockWrapper,context);
        // When the sticky controller reports its quote is ready, the view first realigns to the
        // quote block; the first time only, it then scrolls down by one third of the screen
        // height, for example 640 px on a 1920 px screen.
        stickyBarCtrl.setOnQuoteReadyListener(new QuoteStickyBarCtrl.OnQuoteReadyListener() {
            @Override
            public void onQuoteReady() {
                scrollToQuoteBlock();
                if (autoScrollEnabled) {
                    autoScrollEnabled = false;
                    float flexScrollPoint = 1f / 3;
                    int scrollTopY = (int) (DeviceUtil.getInstance().getScreenHeight() * flexScrollPoint);
                    ((CNestedScrollView) refreshView.getRefreshableView()).scrollTo(0, scrollTopY);
                }
            }
        });
        stickyBarCtrl.setOnStickyStateListener(new QuoteStickyBarCtrl.OnStickyStateListener() {
        });
        stickyBarCtrl.setProgressBarProvider(this);

        bottomBar = (QuoteBottomBar) findView(R.id.bottom_ctrl_bar);
        bottomCtrl = new QuoteBottomBarCtrl(bottomBar,context);
        // The listener removes itself on its first call, so the content height is computed once
        // after the first layout pass; below API 16 only the older method name exists.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < 16) {
                    rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                if (stickyBarCtrl != null) {
                    // Content height is the screen height minus the title bar, the sticky anchor
                    // and the bottom bar; for example 1920 − 150 − 120 − 140 = 1510 px.
                    int height = DeviceUtil.getInstance().getScreenHeight() - titleBar.getMeasuredHeight() - stickyBarCtrl.getAnchorView().getMeasuredHeight() - bottomBar.getMeasuredHeight();
                    stickyBarCtrl.setContentHeight(height);
                }
            }
        });
        loadGoods(goodsParam);
    }

    /**
     * Each controller is given the same param object, so the title, quote, bottom and sticky areas
     * show the same goods.
     */
    private void loadGoods(GGParam goodsParam) {
        titleBarCtrl.refreshGoods(goodsParam.goodsID);
        quoteCtrl.setGoods(goodsParam);
        bottomCtrl.setGoods(goodsParam);
        stickyBarCtrl.setGoods(goodsParam);
        //add to recent goods
        YMDataMemory.getInstance().getUserOptionalStockInfo().add2Recent(goodsParam.goodsID);
        // Realigns the scroll position when the sticky bar is already visible; otherwise this call
        // has no effect.
        scrollToQuoteBlock();

        //Hong Kong quote notice
        boolean tiped = false;
        // For goods that GoodsUtils.IsHK accepts, auto push is switched off on the main controller
        // every time, while the notice dialog is shown only until the stored flag is set.
        if (GoodsUtils.IsHK(this.goodsParam.goodsID)) {
            quoteCtrl.disableAutoPush();
            if (!PrefUtil.isFlagSet(getActivity(), "quote_is_hk_tiped")) {
                alertDialog = new YMAlertDialog(getDialogContext());
                alertDialog.setTitleText("温馨提示")
                        .setContentString("根据香港交易所规定，实时港股行情不支持自动推送，需要手动刷新。\n此报价旨在为投资者提供基本市场资讯作为参考，请谨慎投资。\n\n【免责声明】香港交易所资讯服务有限公司、其控股公司及/或该等控股公司的任何附属公司均竭力确保所提供信息的准确和可靠度，但不能保证其绝对准确和可靠，且亦不会承担因任何不准确或遗漏而引起的任何损失或损害的责任（不管是否侵权法下的责任或合约责任又或其他责任）。")
                        .addPositiveButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The flag is stored only when the positive button is tapped, so
                                // the notice returns on the next load if it is closed any other
                                // way.
                                PrefUtil.setFlag(getActivity(), "quote_is_hk_tiped");
                            }
                        }).show();
                // Marking the notice as shown keeps the unread-alert dialog from opening on top of
                // it during the same load.
                tiped = true;
            }
        }
        if (!tiped) {
            // The alert lookup runs only when the user has alert permission and the alert center
            // instance exists.
            if (YMUser.instance.isAlertPremission()) {
                AlertHisElement alertHisElement = null;
                if (CAlertInfoCenter.instance() != null) {
                    alertHisElement = CAlertInfoCenter.instance().getUnReadAlert(YMDataMemory.getInstance().getGoods(this.goodsParam.goodsID));
                }
                if (alertHisElement != null) {
                    alertDialog = new YMAlertDialog(context);
                    String content = alertHisElement.getAbstract();
                    // The dialog shows the alert's abstract, falling back to its title when the
                    // abstract is empty.
                    if (TextUtils.isEmpty(content)) {
                        content = alertHisElement.getAlertTitle();
                    }
                    final AlertHisElement unReadAlert = alertHisElement;
                    //标记已读
                    alertHisElement.setRead(true);
                    // The read state is saved before the dialog opens, so the same alert is not
                    // offered again even if the dialog is closed without action.
                    CAlertInfoCenter.instance().save();
                    alertDialog.setContentString(content)
                            .setTitleText("温馨提示")
                            .addNegativeButton("关闭", null)
                            .addPositiveButton("详情", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Details opens AlertHomeAty on page index 0, filtered to the
                                    // alert's goods ID passed as a string.
                                    Intent intent = new Intent(context, AlertHomeAty.class);
                                    intent.putExtra("viewPagerIndex", 0);
                                    intent.putExtra("queryGoodsId", "" + unReadAlert.getGoodsId());
                                    context.startActivity(intent);

                                }
                            }).show();
                }
            }
        }
        // Either the guide overlay is shown now and the ad tips are requested after it is
        // dismissed, or, once the guide has been seen, the ad tips are requested right away.
        boolean shown = cn.galvizo.level2.PrefUtil.getBoolean(context, "ym_sp_data", "KEY_SHOW_INFO_GUI_VIEW");
        if (!shown) {
            ImageView guideImage = new ImageView(context);
            guideImage.setImageResource(R.drawable.stock_detail_info_gui_src);
            RelativeLayout.LayoutParams guideParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            guideImage.setLayoutParams(guideParams);
            guideView = new YMGuideView(context);
            guideView.setTargetView(stickyBarCtrl.getAnchorView());
            // The guide is lifted by 20 dp converted with the device density; at density 2 the
            // offset is −40 px.
            guideView.setOffsetY((int) -(DeviceUtil.getInstance().density * 20));
            guideView.setCustomGuideView(guideImage);
            guideView.setDirection(YMGuideView.Direction.TOP);
            guideView.setShape(YMGuideView.MyShape.RECT);
            guideView.setOnclickListener(new YMGuideView.OnGuideDismissListener() {
                @Override
                public void onDismiss() {
                    dismissGuide();
                }
            });
            guideView.prepare();
            guideView.show();
        }
        if (shown) requestAdTip();
    }


    /**
     * Fetches the stock tip for the current goods ID; the bottom tip goes to the ad bar and the
     * top tip is bound to the alert bar through TopTipBinder, whether or not the response came
     * from cache.
     */
    private void requestAdTip() {
        if (goodsParam != null) {
            Log.v("quoteadm", "request goods ad tip:" + goodsParam.goodsID);
            new HttpRequest()
                    .setUrl("http://quote-api.example/message/notice/StockTip")
                    .addParam("stockid", goodsParam.goodsID)
                    .send(new ResponseCallback<ComResp<StockTipResp>>(getActivity()) {
                        @Override
                        public void onResponse(Bundle request, ComResp<StockTipResp> response, boolean cache) {
                            ComResp data = (ComResp) response;
                            adBar.setTip(((StockTipResp) data.detail).bottomTip);
                            new TopTipBinder(alertBar).bind(((StockTipResp) data.detail).topTip);
                        }
                    });
        }
    }

    /**
     * Fluent setter; it must be called before initViews, which reads goodsParam while building the
     * views.
     */
    public final QuotePortraitFragSub setGoodsParam(GGParam param) {
        this.goodsParam = param;
        return this;
    }


    @Override
    public final YMProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Fluent setter for the handler that the title bar's back button calls.
     */
    public final QuotePortraitFragSub setBackListener(BackListener backListener) {
        this.backListener = backListener;
        return this;
    }


    /**
     * Event-bus entry point that forwards events to the main controller, dropping them before
     * initViews has created it.
     */
    public void onEventMainThread(Object object) {
        if (quoteCtrl != null) {
            quoteCtrl.onEventMainThread(object);
        }
    }

    /**
     * Any guide is hidden first, then the main and sticky controllers are destroyed without null
     * checks, so initViews must have run; the bottom controller and any popup menu or dialogs are
     * released only if present.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (guideView != null) {
            guideView.hide();
        }
        guideView = null;
        quoteCtrl.destroy();
        stickyBarCtrl.destroy();
        if (popupMenu != null) {
            popupMenu.dismissAll();
        }
        if (bottomCtrl != null) {
            bottomCtrl.destroy();
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (popupDialog != null) {
            popupDialog.dismiss();
        }
    }

    @Override
    public final void onResume() {
        // Every resume forces a full refresh of the main quote before the sticky bar resumes.
        super.onResume();
        forceRefresh();
        if (stickyBarCtrl != null) {
            stickyBarCtrl.resume();
        }
    }


    /**
     * Passes true to the main controller's refresh, the same call used by pull-to-refresh and
     * onResume.
     */
    public final void forceRefresh() {
        quoteCtrl.refresh(true);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // All three controllers are paused; only the sticky controller is null-checked.
        quoteCtrl.pause();
        bottomCtrl.pause();
        if (stickyBarCtrl != null) {
            stickyBarCtrl.pause();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // On stop the main controller is asked to update once.
        quoteCtrl.update();
    }

    /**
     * Callback that the title bar's back button invokes once a listener is set.
     */
    public interface BackListener {
        void onBack();
    }

    //根据吸顶的位置滑动到相应的位置
    final void scrollToQuoteBlock() {
        // Only acts while the sticky copy is visible; it scrolls to the quote block offset plus
        // the alert bar height, for example 600 + 80 = 680 px.
        if (stickyBarCtrl.getStickyView().getVisibility() == View.VISIBLE) {
            int stickTop = alertBar.getMeasuredHeight();
            int quoteShift = quoteCtrl.getQuoteBlockOffset();
            ((CNestedScrollView) refreshView.getRefreshableView()).scrollTo(0, quoteShift + stickTop);
        }
    }

    /**
     * Reloads the indicator settings into the quote view.
     */
    public final void updateIndicator() {
        if (quoteCtrl != null) {
            // The sub indicator is written back into goodsParam so later loads and indicator
            // updates use it, then both indicators are applied to the main controller.
            goodsParam.ind = ActivityUtil.getSubIndicator(context);
            quoteCtrl.setIndicators(ActivityUtil.getMainIndicator(context), goodsParam.ind, ActivityUtil.indicatorStyle);
        }
    }

    /**
     * Clears the guide, records in preferences that it has been shown, and then makes the ad-tip
     * request that loadGoods skipped while the guide was up.
     */
    final void dismissGuide() {
        guideView.hide();
        guideView = null;
        cn.galvizo.level2.PrefUtil.putBoolean(context, "KEY_SHOW_INFO_GUI_VIEW", true);
        requestAdTip();
    }

    @Override
    public final boolean onBackPressed() {
        // Back first closes the guide and consumes the press; only without a guide does the
        // superclass decide.
        boolean ret = false;
        if (guideView != null) {
            dismissGuide();
            ret = true;
        } else {
            ret = super.onBackPressed();
        }
        return ret;
    }

}
