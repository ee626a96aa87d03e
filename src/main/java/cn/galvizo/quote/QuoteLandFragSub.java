/*
 * Shows one stock's quote in landscape: a price area, a goods switcher, a watch-list toggle, a
 * ten-item chart menu and a ViewFlipper holding an intraday chart (child 0), a five-day chart
 * (child 1) and a K-line chart (child 2). setParam must supply the goods before initView runs,
 * because initView reads goodsParam throughout. requestData sends a quote request and then the
 * chart request that matches goodsParam.isKline; onResume calls it, and onPause, onDestroy and a
 * goods switch cancel pending requests. Static GGParam.fsOrKlineBarId is shared state: slot 0
 * holds the last intraday item id and slot 1 the last K-line item id, so the tab choice carries
 * across instances. Chart callbacks drop invalid packages and, for network results, packages for
 * goods other than the current one.
 */
package cn.galvizo.quote;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import cn.galvizo.AppContext;
import cn.galvizo.Analytics;
import cn.galvizo.IndPermission;
import cn.galvizo.QuoteEvent;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.QuoteAty;
import cn.galvizo.data.DataKline;
import cn.galvizo.data.DataMinute;
import cn.galvizo.data.GGParam;
import cn.galvizo.data.Goods;
import cn.galvizo.data.UserOptionalStockInfo;
import cn.galvizo.frag.sub.SubFragment;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMGoodsPackage;
import cn.galvizo.pkg.YMPicCur5DayPackage;
import cn.galvizo.pkg.YMPicCurPackage;
import cn.galvizo.pkg.YMPicHisPackage;
import cn.galvizo.pkg.YMQuotePackage;
import cn.galvizo.quote.ctrl.CtrlQuoteVF;
import cn.galvizo.quote.ctrl.CtrlQuoteVF.ITEM;
import cn.galvizo.std.view.GoodsChangeView;
import cn.galvizo.std.view.IndSettingView;
import cn.galvizo.std.view.YMChart5DayFS;
import cn.galvizo.std.view.YMChartFS;
import cn.galvizo.std.view.YMChartKline;
import cn.galvizo.std.view.YMChartKlineZoom;
import cn.galvizo.std.view.YMPriceAreaStrong;
import cn.galvizo.utils.ActivityUtil;
import cn.galvizo.utils.FeatureFlags;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.utils.UrlOpener;
import cn.galvizo.utils.ZXGRequestManager;
import cn.galvizo.widget.QuoteHisDetailView;
import cn.galvizo.yminfo.system.SystemInfo;
import cn.galvizo.yminfo.user.YMUser;

public class QuoteLandFragSub extends SubFragment {
    /**
     * Current goods, period and indicator; replaced when the switcher picks new goods, and mutated
     * in place when the menu changes period or the indicator panel changes indicator.
     */
    GGParam goodsParam;
    ZXGRequestManager zxgManager;

    YMChartFS fsChart;
    YMChart5DayFS fiveDayChart;
    YMChartKline klineChart;
    private QuoteRequester quoteRequest;
    /**
     * Each requester is passed back into QuoteRequester.obtain on the next request of its kind, so
     * these fields outlive a single call; only quoteRequest is reset to null by cancelRequests.
     */
    private QuoteRequester curPicRequest, klineRequest, fiveDayRequest;
    YMPriceAreaStrong priceArea;
    private GoodsChangeView goodsChangeView;

    ViewFlipper viewFlipper;
    IndSettingView indSettingView;
    QuoteHisDetailView hisDetailView;

    /**
     * Order matters: initView picks the default selection by position, assuming intraday at index
     * 0 and five-day at index 1, with the K-line periods after them.
     */
    private final ITEM[] quoteItems = {
            ITEM.FS, ITEM.FS5Day, ITEM.Kline_day, ITEM.Kline_week,
            ITEM.Kline_month, ITEM.Kline_h, ITEM.Kline_30min, ITEM.Kline_15min,
            ITEM.Kline_5min, ITEM.Kline_min };
    Context context;

    public QuoteLandFragSub(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void initView() {
        setContentView(R.layout.cstock_group_quoteland);

        contentView.setBackgroundColor(ThemeUtils.getColor(context,
                ThemeRes.ListColorKeys.pageBackground));

        zxgManager = new ZXGRequestManager(context);

        // goods变更时，响应
        goodsChangeView = (GoodsChangeView) findViewById(R.id.goods_change_quote_land);
        goodsChangeView.setGGParam(goodsParam);
        goodsChangeView.refresh();
        goodsChangeView.setOnGoodsChangeListener(new GoodsChangeView.OnGoodsChangeListener() {

            @Override
            public void onGoodsChanged(GGParam g) {
                // Cancelling first, before goodsParam is replaced, stops pending responses for the
                // old goods from drawing; it also nulls quoteRequest, which is what lets
                // requestData below run again.
                cancelRequests();
                // Any open touch crosshair or detail overlay belongs to the old goods, so each
                // chart that exists is reset.
                if (fsChart != null) {
                    fsChart.endTouch();
                }
                if (fiveDayChart != null) {
                    fiveDayChart.endTouch();
                }
                if (klineChart != null) {
                    klineChart.hideCrosshair();
                }

                goodsParam = g;

                // The indicator panel is rebuilt from saved settings with the new goods'
                // indicator.
                indSettingView.update(ActivityUtil.loadIndSettings(context), goodsParam.ind,
                        false);

                requestData();
                ((QuoteAty) getActivity()).subscribeGoods(goodsParam.goodsID);
            }
        });
        final LinearLayout linZXG = (LinearLayout) findViewById(R.id.linzxg);

        linZXG.setVisibility(View.VISIBLE);
        priceArea = (YMPriceAreaStrong) findViewById(R.id.priceAreastrongland);
        priceArea.setBackgroundColor(ThemeUtils.getColor(context,
                ThemeRes.ListColorKeys.priceAreaBackground));
        linZXG.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                final UserOptionalStockInfo optionalStockInfo = YMDataMemory
                        .getInstance().getUserOptionalStockInfo();
                // An ID already in the watch list is removed, otherwise added; anonymous users
                // change only the in-memory list, while logged-in users go through zxgManager and
                // the price area star changes only in onSuccess.
                if (optionalStockInfo.isContains(goodsParam.goodsID)) {
                    if (YMUser.instance.isLoginByAnonymous()) {
                        // Passing a boxed Integer removes the matching ID value rather than
                        // treating the ID as a position.
                        optionalStockInfo.zxgAry.remove(Integer
                                .valueOf(goodsParam.goodsID));
                        priceArea.setZXG(false);
                        Analytics.onEvent("QuoteLandFragSub-delete_zxg", "");
                        ((BaseAty) QuoteLandFragSub.this.getContext())
                                .showTip("删除自选股成功");
                    } else {
                        // The delete path passes 2 to zxgManager.request and the add path below
                        // passes 3; a failure shows the message returned by the manager and leaves
                        // the star as it was.
                        zxgManager.request(goodsParam.goodsID,
                                2,
                                new ZXGRequestManager.RequestCallback() {

                                    @Override
                                    public void onSuccess() {
                                        priceArea.setZXG(false);
                                        Analytics.onEvent("QuoteLandFragSub-delete_zxg",
                                                "");
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        ((BaseAty) QuoteLandFragSub.this.getContext())
                                                .showTip(msg);
                                    }

                                });
                    }
                } else {
                    // 添加
                    if (YMUser.instance.isLoginByAnonymous()) {
                        // Only for anonymous adds: a count of 21 or more for this goods' market
                        // blocks the add with a toast; anything lower adds locally.
                        if (ZXGRequestManager.getHKZxgCount(goodsParam.goodsID) > 20) {
                            Toast.makeText(
                                    context,
                                    "您已添加20只港股为自选股，根据港交所规定，不能添加更多。",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            optionalStockInfo.addZxg(goodsParam.goodsID);
                            priceArea.setZXG(true);
                            Analytics.onEvent("QuoteLandFragSub-add_zxg", "");
                            ((BaseAty) QuoteLandFragSub.this.getContext())
                                    .showTip("添加自选股成功");
                        }
                    } else {
                        zxgManager.request(goodsParam.goodsID,
                                3,
                                new ZXGRequestManager.RequestCallback() {

                                    @Override
                                    public void onSuccess() {
                                        priceArea.setZXG(true);
                                        Analytics.onEvent("QuoteLandFragSub-add_zxg",
                                                "");
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        ((BaseAty) QuoteLandFragSub.this.getContext())
                                                .showTip(msg);
                                    }

                                });
                    }
                }
            }
        });

        // The detail view is created once and reused; it stays hidden until a finger is on one of
        // the intraday charts.
        if (hisDetailView == null) {
            hisDetailView = new QuoteHisDetailView(context);
        }
        hisDetailView.setVisibility(View.GONE);
        FrameLayout llMenu = (FrameLayout) findViewById(R.id.ll_menu_quote_land);
        llMenu.setBackgroundResource(ThemeUtils
                .getDrawableRes(ThemeRes.ListColorKeys.menuBackground));
        viewFlipper = (ViewFlipper) findViewById(R.id.flipper_quote_land);
        // The controller builds the period menu inside llMenu and is told about the detail view;
        // the second argument is passed as null.
        CtrlQuoteVF ctrlQuoteVF = new CtrlQuoteVF(llMenu, null, hisDetailView);
        ctrlQuoteVF.setItems(quoteItems, quoteItems.length);

        // 默认选中项的下标
        int fsOrKlineBarId;
        // Default menu index. K-line case: search quoteItems for the stored K-line id, e.g. a
        // stored weekly id gives index 3; if no item matches, index 0 is used. Intraday case: a
        // stored five-day id gives index 1, anything else gives 0 and rewrites slot 0 to the
        // intraday id so requestPicData later takes a known branch.
        if (goodsParam.isKline) {
            fsOrKlineBarId = 0;
            for (int i = 0; i < quoteItems.length; i++) {
                if (quoteItems[i].id == GGParam.fsOrKlineBarId[1]) {
                    fsOrKlineBarId = i;
                    break;
                }
            }
        } else {
            if (GGParam.fsOrKlineBarId[0] == ITEM.FS5Day.id) {
                fsOrKlineBarId = 1; // 五日
            } else {
                fsOrKlineBarId = 0; // 分时
                GGParam.fsOrKlineBarId[0] = ITEM.FS.id;
            }
        }
        ctrlQuoteVF.setItemListener(new CtrlQuoteVF.ItemSelectListener() {

            @Override
            public void onItemSelected(ITEM item) {
                // Items with id 0 or above are K-line periods; negative ids are the two intraday
                // views, and their id is stored in slot 0 for requestPicData to switch on.
                boolean isK = (item.id >= 0);
                if (isK) {
                    goodsParam.isKline = true;
                    GGParam.fsOrKlineBarId[1] = item.id;

                    // 切换周期
                    goodsParam.period = goodsParam.getPeriodByValue(item.id);

                    // The K-line child is shown here, while the intraday branch lets
                    // requestPicData choose child 0 or 1.
                    viewFlipper.setDisplayedChild(2);
                    requestKlineData();

                } else {
                    goodsParam.isKline = false;
                    GGParam.fsOrKlineBarId[0] = item.id;

                    requestPicData();
                }

                // The price area is told whether an intraday chart or a K-line chart is showing.
                priceArea.setIsPic(goodsParam.isKline ? false : true);
            }
        });

        ctrlQuoteVF.refreshSelection(fsOrKlineBarId, false);

        fsChart = (YMChartFS) findViewById(R.id.cur_chart_release_view);
        // While a minute is touched, the detail view shows that minute's data; lifting the finger
        // hides it again. The five-day chart below uses the same pattern.
        fsChart.setOnTouchFSListener(new YMChartFS.TouchFSListener() {
            @Override
            public void onMinuteSelected(DataMinute dataMinute) {
                hisDetailView.setVisibility(View.VISIBLE);
                hisDetailView.notifyDataSetChanged(goodsParam.goodsID,
                        dataMinute);
            }

            @Override
            public void onTouchEnd() {
                hisDetailView.setVisibility(View.GONE);
            }
        });

        fiveDayChart = (YMChart5DayFS) findViewById(R.id.chart_fs5day_view);
        fiveDayChart.setHasZJBYPermission(FeatureFlags.hasPermission("fszjx"));
        fiveDayChart.setOnTouchFSListener(new YMChartFS.TouchFSListener() {
            @Override
            public void onMinuteSelected(DataMinute dataMinute) {
                hisDetailView.setVisibility(View.VISIBLE);
                hisDetailView.notifyDataSetChanged(goodsParam.goodsID,
                        dataMinute);
            }

            @Override
            public void onTouchEnd() {
                hisDetailView.setVisibility(View.GONE);
            }
        });

        klineChart = (YMChartKline) findViewById(R.id.pichis_main);
        // The chart's extra drawing starts from the saved ActivityUtil.showCpx flag; a double
        // click toggles it and the listener below stores the new value.
        klineChart.drawEnabled = ActivityUtil.showCpx;
        klineChart.setOnCheckListener(new YMChartKline.OnCheckListener() {

            @Override
            public void onCheckStart() {
                Analytics.onEvent("YMChartKline_StartTouchKLine", "");
            }

            // Touching candles feeds the checked candles into the price area; while the crosshair
            // stays active, quote updates in requestData leave the price area alone so these
            // values stay visible.
            @Override
            public void onCheckChanged(DataKline data1, DataKline data2) {
                priceArea.update(goodsParam.goodsID, data1, data2);
            }
        });
        klineChart.setOnDoubleClickListener(new YMChartKline.OnDoubleClickListener() {

            @Override
            public void onDoubleClick(boolean expand) {
                ActivityUtil.saveShowCpx(context, expand);

                Analytics.onEvent(expand ? "YMChartKline_SHOW_CPX"
                        : "YMChartKline_DISMISS_CPX", "");
            }
        });
        YMChartKlineZoom zoomView = new YMChartKlineZoom(context);
        LinearLayout.LayoutParams zoomParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        klineChart.addView(zoomView, zoomParams);
        // The zoom view's zoomOut is routed to the chart's zoomIn and its zoomIn to the chart's
        // zoomOut.
        zoomView.setOnEventListener(new YMChartKlineZoom.OnZoomListener() {
            // Each edge toast shows once per visit to that edge. Example: at the newest candle,
            // moveRight returns false, the toast shows and newestHintArmed becomes false, so
            // further right presses stay silent; one moveLeft re-arms it.
            private boolean lastHintArmed = true, newestHintArmed = true;

            @Override
            public void zoomOut() {
                klineChart.zoomIn();
            }

            @Override
            public void zoomIn() {
                klineChart.zoomOut();
            }

            @Override
            public void moveRight() {
                if (!lastHintArmed) {
                    lastHintArmed = true;
                }
                // A false return from moveRight means the chart could not scroll further right.
                if (!klineChart.moveRight() && newestHintArmed) {
                    newestHintArmed = false;
                    Toast.makeText(context, "最新K线哦", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void moveLeft() {
                if (!newestHintArmed) {
                    newestHintArmed = true;
                }
                // Symmetric to moveRight: the left-edge toast fires once until a right move
                // re-arms lastHintArmed.
                if (!klineChart.moveLeft() && lastHintArmed) {
                    lastHintArmed = false;
                    Toast.makeText(context, "已到最后啦", Toast.LENGTH_SHORT).show();
                }
            }
        });

        indSettingView = (IndSettingView) findViewById(R.id.ind_settings_view);
        // Shows the saved indicator list with the current goods' indicator selected.
        indSettingView.update(ActivityUtil.loadIndSettings(context), goodsParam.ind, false);
        indSettingView.setIndSelectedListener(new IndSettingView.OnIndSelectedListener() {
            @Override
            public void onIndSelected(Goods.IND ind) {
                applyInd(ind);
            }

            @Override
            public boolean canSelectInd(Goods.IND ind) {
                // An indicator the user may use is marked current and accepted; a refused one
                // opens the configured link when one exists, with each config level null-checked
                // first. The return value tells the panel whether to go on to onIndSelected.
                boolean aValid = IndPermission.isAvailable(ind.name);
                if (aValid) {
                    indSettingView.setCurrentInd(ind);
                } else if (SystemInfo.configs != null
                        && SystemInfo.configs.systemConfig != null
                        && !TextUtils.isEmpty(SystemInfo.configs.systemConfig.zlzjUrl)) {
                    UrlOpener.open(context, SystemInfo.configs.systemConfig.zlzjUrl);
                }
                return aValid;
            }
        });
    }

    /**
     * Stores the indicator on the goods, reloads K-line data with it and saves it as the user's
     * choice. The reload runs even while an intraday chart is shown.
     */
    private void applyInd(Goods.IND ind) {
        goodsParam.ind = ind;
        requestKlineData();
        ActivityUtil.saveInd(context, ind);
    }

    /**
     * Must be called before initView; returns this so it can be chained after the constructor.
     */
    public QuoteLandFragSub setParam(GGParam g) {
        goodsParam = g;
        return this;
    }

    /**
     * Any QuoteEvent re-syncs the panel with the current indicator and reloads K-line data; other
     * event types are ignored.
     */
    public void onEventMainThread(Object event) {
        if (event instanceof QuoteEvent) {
            // 刷新指标面板
            if (indSettingView != null) {
                indSettingView.setCurrentInd(goodsParam.ind);
            }

            applyInd(goodsParam.ind);
        }
    }

    /**
     * Runs only while quoteRequest is null, so repeated calls between cancels do nothing.
     * cancelRequests nulls it, which is why onResume after onPause, and a goods switch, both fetch
     * everything again.
     */
    @Override
    public void requestData() {
        // quote
        final YMQuotePackage quotePackage;
        if (quoteRequest == null) {
            quotePackage = new YMQuotePackage(YMUser.instance, 21123,
                    goodsParam.goodsID);
            RequestParams rp = new RequestParams();
            rp.content = quotePackage.getData();
            quoteRequest = QuoteRequester.obtain(quoteRequest);
            // Requests are keyed by goods ID.
            quoteRequest.setKey(QuoteKeys.keyOf(goodsParam.goodsID));
            quoteRequest.request(AppContext.getServerUrl(), rp, quotePackage,
                    new QuoteRequester.QuoteCallback() {

                        @Override
                        public void onSuccess(Bundle data) {
                            // An invalid package is ignored and leaves the current display as it
                            // is.
                            if (!quotePackage.isValidate()) {
                                return;
                            }
                            // While the K-line crosshair is active the price area is showing
                            // checked candles from onCheckChanged, so the live quote is skipped.
                            if (klineChart.crosshairActive) {
                                return;
                            } else {
                                // Null candles make the price area show the live quote for the
                                // package's goods, and the switcher is refreshed with it.
                                priceArea.update(quotePackage.goodsID, null,
                                        null);
                                goodsChangeView.refresh();
                            }
                        }

                        @Override
                        public void onError(Bundle errData) {}

                        @Override
                        public void onComplete() {}

                        @Override
                        public void onCache() {}
                    });

            // pics
            if (goodsParam.isKline) {
                viewFlipper.setDisplayedChild(2);
                requestKlineData();
            } else {
                requestPicData();
            }

            priceArea.setIsPic(goodsParam.isKline ? false : true);
        }
    }

    /**
     * Builds a new package on each call from the current goods, period and indicator, plus the
     * user's MA settings, so a change to any of these takes effect on the next call.
     */
    void requestKlineData() {

        final YMPicHisPackage klinePackage = new YMPicHisPackage(
                YMUser.instance, 21225, goodsParam.goodsID);
        klinePackage.period = goodsParam.period;
        klinePackage.ma = YMUser.instance
                .getIND(Goods.IND.MA);
        klinePackage.ind = YMUser.instance
                .getIND(goodsParam.ind);

        RequestParams rp = new RequestParams();
        rp.content = klinePackage.getData();
        klineRequest = QuoteRequester.obtain(klineRequest);
        klineRequest.setKey(QuoteKeys.keyOf(goodsParam.goodsID));
        klineRequest.request(AppContext.getServerUrl(), rp, klinePackage,
                new QuoteRequester.QuoteCallback() {

                    @Override
                    public void onSuccess(Bundle data) {
                        if (!klinePackage.isValidate()) {
                            return;
                        }
                        // Network results go through onKlinePackage, which drops them if the user
                        // has switched goods since.
                        onKlinePackage(klinePackage);
                    }

                    @Override
                    public void onError(Bundle errData) {}

                    @Override
                    public void onComplete() {}

                    // Cached data is drawn at once, without the goods check applied to network
                    // results.
                    @Override
                    public void onCache() {
                        klineChart.setConfig(klinePackage.goodsID,
                                klinePackage.period, klinePackage.ma,
                                klinePackage.ind, klinePackage.vma);

                        klineChart.refreshCharts();
                    }
                });
    }

    /**
     * The chart is configured from the package's own fields, not from goodsParam, and only when
     * the package's goods ID equals the current one.
     */
    public void onKlinePackage(YMPicHisPackage klinePackage) {
        if (!(isSameGoods(klinePackage))) {
            return;
        }

        klineChart.setConfig(klinePackage.goodsID, klinePackage.period,
                klinePackage.ma, klinePackage.ind, klinePackage.vma);

        klineChart.refreshCharts();
    }

    /**
     * Only goods IDs are compared; period and indicator are not checked.
     */
    private boolean isSameGoods(YMGoodsPackage ymPackage) {
        if (ymPackage.goodsID != goodsParam.goodsID) {
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // The parent's teardown runs first; requests are cancelled after it.
        super.onDestroy();

        cancelRequests();

        // The chart's bitmap is recycled once and the field cleared so nothing draws with a
        // recycled bitmap.
        if (klineChart.asteriskBitmap != null
                && !klineChart.asteriskBitmap.isRecycled()) {
            klineChart.asteriskBitmap.recycle();
            klineChart.asteriskBitmap = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // quoteRequest is null after onPause, so this fetch always runs on return.
        requestData();
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelRequests();
    }

    /**
     * Each chart requester that exists is cancelled but kept for reuse by obtain; quoteRequest
     * alone is cleared, which is what re-enables requestData.
     */
    void cancelRequests() {
        if (curPicRequest != null) {
            curPicRequest.cancel();
        }
        if (fiveDayRequest != null) {
            fiveDayRequest.cancel();
        }
        if (klineRequest != null) {
            klineRequest.cancel();
        }
        if (quoteRequest != null) {
            quoteRequest.cancel();
            quoteRequest = null;
        }
    }

    /**
     * Dispatches on slot 0: -1 shows child 0 and loads the intraday chart, -2 shows child 1 and
     * loads the five-day chart; any other value changes nothing and sends no request.
     */
    void requestPicData() {
        switch (GGParam.fsOrKlineBarId[0]) {
        case -1:
            viewFlipper.setDisplayedChild(0);

            final YMPicCurPackage ympcp = new YMPicCurPackage(YMUser.instance,
                    21319, goodsParam.goodsID); // 分时
            RequestParams rp = new RequestParams();
            rp.content = ympcp.getData();
            curPicRequest = QuoteRequester.obtain(curPicRequest);
            curPicRequest.setKey(QuoteKeys.keyOf(goodsParam.goodsID));
            curPicRequest.request(AppContext.getServerUrl(), rp, ympcp,
                    new QuoteRequester.QuoteCallback() {

                        @Override
                        public void onSuccess(Bundle data) {
                            if (!ympcp.isValidate()) {
                                return;
                            }

                            // A response for goods switched away from is dropped, even though it
                            // passed validation.
                            if (!isSameGoods(ympcp)) {
                                return;
                            }

                            fsChart.setData(ympcp.goodsID);
                            fsChart.refreshData();
                        }

                        @Override
                        public void onError(Bundle errData) {}

                        @Override
                        public void onComplete() {}

                        @Override
                        public void onCache() {
                            // Cached intraday data is drawn straight away, with no goods check.
                            fsChart.setData(ympcp.goodsID);
                            fsChart.refreshData();
                        }
                    });
            break;
        case -2:
            viewFlipper.setDisplayedChild(1);

            // 分时5日走势
            final YMPicCur5DayPackage ympcdp = new YMPicCur5DayPackage(
                    YMUser.instance, 5401, goodsParam.goodsID);
            RequestParams rp2 = new RequestParams();
            rp2.content = ympcdp.getData();

            fiveDayRequest = QuoteRequester.obtain(fiveDayRequest);
            fiveDayRequest.setKey(QuoteKeys.keyOf(goodsParam.goodsID));
            fiveDayRequest.request(AppContext.getServerUrl(), rp2, ympcdp,
                    new QuoteRequester.QuoteCallback() {

                        @Override
                        public void onSuccess(Bundle data) {
                            if (!ympcdp.isValidate()) {
                                return;
                            }
                            if (!isSameGoods(ympcdp)) {
                                return;
                            }

                            fiveDayChart.setData(ympcdp.goodsID);
                            // The five-day axis labels come from the package's timestamps and its
                            // day count.
                            fiveDayChart.setLabels(ympcdp.timeStamp,
                                    ympcdp.daySize);
                            fiveDayChart.refresh();
                        }

                        @Override
                        public void onError(Bundle errData) {}

                        @Override
                        public void onComplete() {}

                        // The five-day chart draws nothing from cache; it waits for onSuccess.
                        @Override
                        public void onCache() {}
                    });
            break;
        }
    }
}
