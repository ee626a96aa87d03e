package cn.galvizo.quote.ctrl;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.galvizo.AppContext;
import cn.galvizo.ProgressBarProvider;
import cn.galvizo.QuoteEvent;
import cn.galvizo.RequestParams;
import cn.galvizo.data.GGParam;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPicCurPackage;
import cn.galvizo.pkg.YMQuotePackage;
import cn.galvizo.quote.QuoteKeys;
import cn.galvizo.quote.QuoteRequester;
import cn.galvizo.std.view.YMChartFS;
import cn.galvizo.std.view.YMPriceAreaStrong;
import cn.galvizo.yminfo.user.YMUser;

/**
 * The quote block of the portrait quote screen: it puts the intraday chart into the block, asks
 * the quote and intraday packages of the goods shown, repeats them every
 * QuoteRequester.refreshDelay while auto push is on (Hong Kong goods turn it off), and fills the
 * price area and the chart with each reply.
 */
public class QuoteMainCtrl {

    public interface OnRefreshCompleteListener {
        void onRefreshDone(int goodsId);
    }

    public interface OnQuoteResumeListener {
        void onResumeRequested();
    }

    private final Context context;
    private final ViewGroup quoteBlock;
    private final YMChartFS fsChart;
    private YMPriceAreaStrong priceArea;
    private View menuAnchor;
    private ProgressBarProvider progressBarProvider;
    private OnRefreshCompleteListener refreshCompleteListener;
    private OnQuoteResumeListener quoteResumeListener;
    private QuoteRequester quoteRequest;
    private QuoteRequester picRequest;
    private GGParam goodsParam;
    private Goods.IND mainIndicator;
    private Goods.IND subIndicator;
    private int indicatorStyle;
    private boolean autoPush = true;
    private boolean paused;
    private boolean destroyed;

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
        fsChart = new YMChartFS(context);
        int height = (int) (240 * context.getResources().getDisplayMetrics().density);
        quoteBlock.addView(fsChart, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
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
        autoPush = !GoodsUtils.IsHK(param.goodsID);
        fsChart.setData(param.goodsID);
        refresh(true);
    }

    public void disableAutoPush() {
        autoPush = false;
        quoteBlock.removeCallbacks(pushTask);
    }

    /** Clears what the block shows of the previous goods. */
    public void clear() {
        cancel();
        fsChart.endTouch();
        fsChart.refreshData();
    }

    /** Asks the quote and the intraday data of the goods; force asks even while paused. */
    public void refresh(boolean force) {
        if (force) {
            paused = false;
        }
        if (goodsParam == null || destroyed || paused) {
            return;
        }
        final int goodsId = goodsParam.goodsID;
        quoteBlock.removeCallbacks(pushTask);
        showProgress(true);

        final YMQuotePackage quotePackage = new YMQuotePackage(YMUser.instance, 21123, goodsId);
        RequestParams rp = new RequestParams();
        rp.content = quotePackage.getData();
        quoteRequest = QuoteRequester.obtain(quoteRequest);
        quoteRequest.setKey(QuoteKeys.keyOf(goodsId));
        quoteRequest.request(AppContext.getServerUrl(), rp, quotePackage, new QuoteRequester.QuoteCallback() {
            @Override
            public void onSuccess(Bundle data) {
                if (!quotePackage.isValidate() || goodsParam == null || goodsParam.goodsID != goodsId) {
                    return;
                }
                if (priceArea != null) {
                    priceArea.update(goodsId, null, null);
                }
            }

            @Override
            public void onComplete() {
                showProgress(false);
                if (refreshCompleteListener != null) {
                    refreshCompleteListener.onRefreshDone(goodsId);
                }
                if (autoPush && !paused && !destroyed) {
                    quoteBlock.postDelayed(pushTask, QuoteRequester.refreshDelay);
                }
            }
        });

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
        if (goodsParam != null) {
            if (priceArea != null) {
                priceArea.update(goodsParam.goodsID, null, null);
            }
            fsChart.refreshData();
        }
    }

    /** How far the quote block lies below the top of the scrolling page. */
    public int getQuoteBlockOffset() {
        return quoteBlock.getTop();
    }

    /** A pushed quote of the goods shown redraws the block; a resumed push reloads the tabs. */
    public void onEventMainThread(Object event) {
        if (event instanceof QuoteEvent) {
            update();
            if (quoteResumeListener != null) {
                quoteResumeListener.onResumeRequested();
            }
        }
    }

    public void pause() {
        paused = true;
        quoteBlock.removeCallbacks(pushTask);
        fsChart.endTouch();
    }

    public void destroy() {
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
        showProgress(false);
    }

    private void showProgress(boolean shown) {
        if (progressBarProvider != null && progressBarProvider.getProgressBar() != null) {
            progressBarProvider.getProgressBar().setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
