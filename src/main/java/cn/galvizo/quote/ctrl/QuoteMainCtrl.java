/*
 * Builds the block's views in the constructor: a themed menu strip for the tabs and a ViewFlipper
 * holding the three charts, then finds the price area in the root view. setGoods starts the cycle:
 * it selects the opening tab and calls refresh, which sends the quote request and, through
 * requestChart, the request for the current tab's chart. Each request kind lives in its own
 * QuoteRequester field, reused and cancelled through QuoteRequester.obtain. The quote reply's
 * onComplete posts pushTask on the block, which calls refresh again; pause, disableAutoPush, clear
 * and destroy remove it.
 */
package cn.galvizo.quote.ctrl;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import cn.galvizo.AppContext;
import cn.galvizo.ProgressBarProvider;
import cn.galvizo.QuoteEvent;
import cn.galvizo.RequestParams;
import cn.galvizo.data.GGParam;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPicCur5DayPackage;
import cn.galvizo.pkg.YMPicCurPackage;
import cn.galvizo.pkg.YMPicHisPackage;
import cn.galvizo.pkg.YMQuotePackage;
import cn.galvizo.quote.QuoteKeys;
import cn.galvizo.quote.QuoteRequester;
import cn.galvizo.quote.ctrl.CtrlQuoteVF.ITEM;
import cn.galvizo.std.view.YMChart5DayFS;
import cn.galvizo.std.view.YMChartFS;
import cn.galvizo.std.view.YMChartKline;
import cn.galvizo.std.view.YMPriceAreaStrong;
import cn.galvizo.utils.ActivityUtil;
import cn.galvizo.utils.FeatureFlags;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.user.YMUser;

/**
 * The quote block of the portrait quote screen: it puts the chart tabs (CtrlQuoteVF, as the
 * landscape quote has them) and the intraday, five-day and K-line charts into the block, asks the
 * quote package and the chart of the tab chosen (21319, 5401 or 21225 of the tab's period) for
 * the goods shown, repeats them every QuoteRequester.refreshDelay while auto push is on (Hong
 * Kong goods turn it off), and fills the price area and the chart with each reply.
 */
public class QuoteMainCtrl {

    /**
     * Told when each quote request sent by refresh finishes, with the goods id that request asked
     * for.
     */
    public interface OnRefreshCompleteListener {
        void onRefreshDone(int goodsId);
    }

    /**
     * Called on every QuoteEvent, after update has redrawn the block.
     */
    public interface OnQuoteResumeListener {
        void onResumeRequested();
    }

    private final Context context;
    private final ViewGroup quoteBlock;
    private final YMChartFS fsChart;
    private final YMChart5DayFS fiveDayChart;
    private final YMChartKline klineChart;
    private final ViewFlipper flipper;
    private final CtrlQuoteVF menuCtrl;
    /** The landscape quote's tabs (QuoteLandFragSub): 分时, 五日, then the K-line periods; the sixth tab opens the rest. */
    private final ITEM[] quoteItems = {
            ITEM.FS, ITEM.FS5Day, ITEM.Kline_day, ITEM.Kline_week,
            ITEM.Kline_month, ITEM.Kline_h, ITEM.Kline_30min, ITEM.Kline_15min,
            ITEM.Kline_5min, ITEM.Kline_min };
    /**
     * Null when the root view has no priceAreastrong view of this type; every use checks for that.
     */
    private YMPriceAreaStrong priceArea;
    private View menuAnchor;
    private ProgressBarProvider progressBarProvider;
    private OnRefreshCompleteListener refreshCompleteListener;
    private OnQuoteResumeListener quoteResumeListener;
    /**
     * One requester per request kind, so a new chart request cancels only the earlier request of
     * the same kind, and late replies of the cancelled one are dropped.
     */
    private QuoteRequester quoteRequest;
    private QuoteRequester picRequest;
    private QuoteRequester fiveDayRequest;
    private QuoteRequester klineRequest;
    /**
     * Set by setGoods; refresh does nothing until it is set.
     */
    private GGParam goodsParam;
    /**
     * The K-line request uses mainIndicator, or MA while none is set.
     */
    private Goods.IND mainIndicator;
    private Goods.IND subIndicator;
    private int indicatorStyle;
    /**
     * True unless setGoods got a Hong Kong goods or disableAutoPush ran; setGoods sets it again
     * for each goods.
     */
    private boolean autoPush = true;
    private boolean paused;
    private boolean destroyed;

    /**
     * The flags are checked again when the task runs, because pause, destroy or disableAutoPush
     * may have run during the delay.
     */
    private final Runnable pushTask = new Runnable() {
        @Override
        public void run() {
            if (autoPush && !paused && !destroyed) {
                refresh(false);
            }
        }
    };

    public QuoteMainCtrl(ViewGroup quoteBlock, Context context) {
        this.quoteBlock = quoteBlock;
        this.context = context;
        // Sizes below are in dp: a 36 dp menu and 240 dp charts, e.g. 108 and 720 pixels at
        // density 3.
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout menu = new FrameLayout(context);
        menu.setBackgroundResource(ThemeUtils.getDrawableRes(ThemeRes.ListColorKeys.menuBackground));
        quoteBlock.addView(menu, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (36 * density)));
        fsChart = new YMChartFS(context);
        fiveDayChart = new YMChart5DayFS(context);
        fiveDayChart.setHasZJBYPermission(FeatureFlags.hasPermission("fszjx"));
        klineChart = new YMChartKline(context);
        klineChart.drawEnabled = ActivityUtil.showCpx;
        // children 0 = intraday, 1 = five days, 2 = K-line, as in the landscape quote
        flipper = new ViewFlipper(context);
        flipper.addView(fsChart);
        flipper.addView(fiveDayChart);
        flipper.addView(klineChart);
        int height = (int) (240 * density);
        quoteBlock.addView(flipper, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        menuCtrl = new CtrlQuoteVF(menu);
        menuCtrl.setItems(quoteItems, 6);
        menuCtrl.setItemListener(new CtrlQuoteVF.ItemSelectListener() {
            @Override
            public void onItemSelected(ITEM item) {
                // ids of 0 or more are K-line periods; each mode keeps its last tab in the shared slots
                goodsParam.isKline = item.id >= 0;
                if (goodsParam.isKline) {
                    // fsOrKlineBarId is static, so the chosen tab is shared by every GGParam and
                    // carries over to the next goods and to selectedIndex.
                    GGParam.fsOrKlineBarId[1] = item.id;
                    goodsParam.period = goodsParam.getPeriodByValue(item.id);
                } else {
                    GGParam.fsOrKlineBarId[0] = item.id;
                }
                // A tab change asks only for the chart; the quote package is not requested again.
                requestChart();
            }
        });
        // Searched from the block's root view, so the price area must already be in the same view
        // tree when this constructor runs.
        View price = quoteBlock.getRootView().findViewById(R.id.priceAreastrong);
        if (price instanceof YMPriceAreaStrong) {
            priceArea = (YMPriceAreaStrong) price;
        }
    }

    public void setMenuAnchor(View anchor) {
        this.menuAnchor = anchor;
    }

    public void setProgressBarProvider(ProgressBarProvider provider) {
        this.progressBarProvider = provider;
    }

    public void setOnRefreshCompleteListener(OnRefreshCompleteListener listener) {
        this.refreshCompleteListener = listener;
    }

    public void setOnQuoteResumeListener(OnQuoteResumeListener listener) {
        this.quoteResumeListener = listener;
    }

    public void setIndicators(Goods.IND main, Goods.IND sub, int style) {
        this.mainIndicator = main;
        this.subIndicator = sub;
        this.indicatorStyle = style;
    }

    public void setGoods(GGParam param) {
        this.goodsParam = param;
        // Only Hong Kong goods turn pushing off here; any other goods turns it back on, even after
        // disableAutoPush.
        autoPush = !GoodsUtils.IsHK(param.goodsID);
        fsChart.setData(param.goodsID);
        // The tab is selected before refresh, so the chart that requestChart shows matches the tab
        // the menu marks.
        menuCtrl.refreshSelection(selectedIndex(param), false);
        // Forced, so a new goods loads even if pause ran earlier.
        refresh(true);
    }

    /** The tab of the chart the goods opens with, as the landscape quote chooses it. */
    private int selectedIndex(GGParam param) {
        // With isKline set and fsOrKlineBarId[1] equal to Kline_week's id, the loop returns 3; an
        // id that is not in quoteItems falls back to tab 0. Outside K-line mode, the five-day id
        // gives 1 and any other value gives 0.
        if (param.isKline) {
            for (int i = 0; i < quoteItems.length; i++) {
                if (quoteItems[i].id == GGParam.fsOrKlineBarId[1]) {
                    return i;
                }
            }
            return 0;
        }
        return GGParam.fsOrKlineBarId[0] == ITEM.FS5Day.id ? 1 : 0;
    }

    public void disableAutoPush() {
        autoPush = false;
        // A push already posted is removed as well, so none runs after this.
        quoteBlock.removeCallbacks(pushTask);
    }

    /** Clears what the block shows of the previous goods. */
    public void clear() {
        // Cancelling first keeps replies for the old goods from drawing; touches and crosshairs
        // are then ended so no gesture state carries over.
        cancel();
        fsChart.endTouch();
        fiveDayChart.endTouch();
        klineChart.hideCrosshair();
        fsChart.refreshData();
    }

    /** Asks the quote and the intraday data of the goods; force asks even while paused. */
    public void refresh(boolean force) {
        // Only a forced refresh clears a pause; pushTask calls refresh(false), which stays idle
        // while paused.
        if (force) {
            paused = false;
        }
        if (goodsParam == null || destroyed || paused) {
            return;
        }
        // Captured so each reply can check that the goods shown is still the one it was sent for.
        final int goodsId = goodsParam.goodsID;
        // A pending push is removed first, so at most one waits; the next one is posted from
        // onComplete.
        quoteBlock.removeCallbacks(pushTask);
        showProgress(true);

        final YMQuotePackage quotePackage = new YMQuotePackage(YMUser.instance, 21123, goodsId);
        RequestParams rp = new RequestParams();
        rp.content = quotePackage.getData();
        // obtain cancels the previous quote request, and QuoteRequester then drops that request's
        // late replies.
        quoteRequest = QuoteRequester.obtain(quoteRequest);
        quoteRequest.setKey(QuoteKeys.keyOf(goodsId));
        quoteRequest.request(AppContext.getServerUrl(), rp, quotePackage, new QuoteRequester.QuoteCallback() {
            @Override
            public void onSuccess(Bundle data) {
                // isValidate tells whether the reply decoded into the package; a reply for a goods
                // no longer shown is ignored.
                if (!quotePackage.isValidate() || goodsParam == null || goodsParam.goodsID != goodsId) {
                    return;
                }
                if (priceArea != null) {
                    priceArea.update(goodsId, null, null);
                }
            }

            @Override
            public void onComplete() {
                // Reached through QuoteRequester's onFinish, which follows success and error
                // alike, so the progress bar hides and the next push is posted even after a failed
                // request.
                showProgress(false);
                if (refreshCompleteListener != null) {
                    refreshCompleteListener.onRefreshDone(goodsId);
                }
                // Checked again because pause or destroy may have run while the request was out.
                if (autoPush && !paused && !destroyed) {
                    quoteBlock.postDelayed(pushTask, QuoteRequester.refreshDelay);
                }
            }
        });

        // The chart request goes out alongside the quote request; only the quote reply drives the
        // progress bar and the next push.
        requestChart();
    }

    /** Shows the chart of the tab chosen and asks its data: intraday (21319), five days (5401) or the period's K-line (21225). */
    private void requestChart() {
        final int goodsId = goodsParam.goodsID;
        // K-line mode wins: while isKline is set, the saved intraday tab is not looked at.
        if (goodsParam.isKline) {
            flipper.setDisplayedChild(2);
            final YMPicHisPackage klinePackage = new YMPicHisPackage(YMUser.instance, 21225, goodsId);
            // The period was set by the tab listener through getPeriodByValue, or came with the
            // GGParam the screen passed.
            klinePackage.period = goodsParam.period;
            klinePackage.ma = YMUser.instance.getIND(mainIndicator == null ? Goods.IND.MA : mainIndicator);
            klinePackage.ind = YMUser.instance.getIND(goodsParam.ind);
            RequestParams rp = new RequestParams();
            rp.content = klinePackage.getData();
            klineRequest = QuoteRequester.obtain(klineRequest);
            klineRequest.setKey(QuoteKeys.keyOf(goodsId));
            klineRequest.request(AppContext.getServerUrl(), rp, klinePackage, new QuoteRequester.QuoteCallback() {
                @Override
                public void onSuccess(Bundle data) {
                    if (!klinePackage.isValidate() || goodsParam == null || goodsParam.goodsID != goodsId) {
                        return;
                    }
                    klineChart.setConfig(goodsId, klinePackage.period, klinePackage.ma, klinePackage.ind, klinePackage.vma);
                    klineChart.refreshCharts();
                }
            });
            return;
        }
        // Outside K-line mode, only FS5Day's id shows five days; any other value shows the
        // intraday chart.
        if (GGParam.fsOrKlineBarId[0] == ITEM.FS5Day.id) {
            flipper.setDisplayedChild(1);
            final YMPicCur5DayPackage fiveDayPackage = new YMPicCur5DayPackage(YMUser.instance, 5401, goodsId);
            RequestParams rp = new RequestParams();
            rp.content = fiveDayPackage.getData();
            fiveDayRequest = QuoteRequester.obtain(fiveDayRequest);
            fiveDayRequest.setKey(QuoteKeys.keyOf(goodsId));
            fiveDayRequest.request(AppContext.getServerUrl(), rp, fiveDayPackage, new QuoteRequester.QuoteCallback() {
                @Override
                public void onSuccess(Bundle data) {
                    if (!fiveDayPackage.isValidate() || goodsParam == null || goodsParam.goodsID != goodsId) {
                        return;
                    }
                    // The labels come from the reply's timeStamp and daySize before the redraw.
                    fiveDayChart.setData(goodsId);
                    fiveDayChart.setLabels(fiveDayPackage.timeStamp, fiveDayPackage.daySize);
                    fiveDayChart.refresh();
                }
            });
            return;
        }
        flipper.setDisplayedChild(0);
        final YMPicCurPackage picPackage = new YMPicCurPackage(YMUser.instance, 21319, goodsId);
        RequestParams rp2 = new RequestParams();
        rp2.content = picPackage.getData();
        picRequest = QuoteRequester.obtain(picRequest);
        picRequest.setKey(QuoteKeys.keyOf(goodsId));
        picRequest.request(AppContext.getServerUrl(), rp2, picPackage, new QuoteRequester.QuoteCallback() {
            @Override
            public void onSuccess(Bundle data) {
                if (!picPackage.isValidate() || goodsParam == null || goodsParam.goodsID != goodsId) {
                    return;
                }
                fsChart.setData(goodsId);
                fsChart.refreshData();
            }
        });
    }

    /** Redraws the block from the data in memory. */
    public void update() {
        // Redraws without sending a request; onEventMainThread calls this for every QuoteEvent.
        if (goodsParam != null) {
            if (priceArea != null) {
                priceArea.update(goodsParam.goodsID, null, null);
            }
            fsChart.refreshData();
        }
    }

    /** How far the quote block lies below the top of the scrolling page. */
    public int getQuoteBlockOffset() {
        // getTop is measured from the block's parent, so this equals the page offset only when the
        // block is a direct child of the scrolling content.
        return quoteBlock.getTop();
    }

    /** A pushed quote of the goods shown redraws the block; a resumed push reloads the tabs. */
    public void onEventMainThread(Object event) {
        // Any QuoteEvent redraws; the event's fields are not read, so the goods it carries is not
        // compared with the goods shown.
        if (event instanceof QuoteEvent) {
            update();
            if (quoteResumeListener != null) {
                quoteResumeListener.onResumeRequested();
            }
        }
    }

    public void pause() {
        // Requests already out stay out and their replies still draw, but onComplete posts no push
        // while paused; setGoods or refresh(true) resumes.
        paused = true;
        quoteBlock.removeCallbacks(pushTask);
        fsChart.endTouch();
        fiveDayChart.endTouch();
        klineChart.hideCrosshair();
    }

    public void destroy() {
        // destroyed is never cleared, so refresh, pushTask and onComplete stay idle from here on.
        destroyed = true;
        cancel();
    }

    private void cancel() {
        quoteBlock.removeCallbacks(pushTask);
        if (quoteRequest != null) {
            quoteRequest.cancel();
        }
        if (picRequest != null) {
            picRequest.cancel();
        }
        if (fiveDayRequest != null) {
            fiveDayRequest.cancel();
        }
        if (klineRequest != null) {
            klineRequest.cancel();
        }
        // Needed because cancelled requests never reach onComplete, which would otherwise hide the
        // bar.
        showProgress(false);
    }

    private void showProgress(boolean shown) {
        // Does nothing without a provider or while the provider returns no bar.
        if (progressBarProvider != null && progressBarProvider.getProgressBar() != null) {
            progressBarProvider.getProgressBar().setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
