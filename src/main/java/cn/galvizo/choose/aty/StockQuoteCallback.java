/*
 * Receives the quote result for the ids sent in pkg and passes it to the activity, showing the
 * title-bar progress bar while the request runs.
 */
package cn.galvizo.choose.aty;

import android.os.Bundle;
import android.view.View;

import cn.galvizo.data.Goods;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pkg.YMGridPackage;
import cn.galvizo.quote.QuoteRequester;

import java.util.Vector;

final class StockQuoteCallback implements QuoteRequester.QuoteCallback {
    final ChooseZTTZDetailAty activity;
    final YMGridPackage pkg;

    StockQuoteCallback(ChooseZTTZDetailAty activity, YMGridPackage pkg) {
        this.activity = activity;
        this.pkg = pkg;
    }

    @Override
    public void onSuccess(Bundle param) {
        // Does nothing unless pkg.isValidate() holds. Goods are read from YMDataMemory in
        // sendGoods order, so the theme index stays first, as onStocksLoaded expects.
        if (pkg.isValidate()) {
            Vector<Goods> shareData = new Vector<Goods>();
            for (Integer goodsId : pkg.sendGoods) {
                shareData.add(YMDataMemory.getInstance().getGoods(goodsId.intValue()));
            }
            activity.onStocksLoaded(shareData);
        }
    }

    @Override
    public void onStart() {
        activity.titleBar.getProgressBar().setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish() {
        activity.titleBar.getProgressBar().setVisibility(View.GONE);
    }

    @Override
    public void onError(Bundle param) {
    }
}
