/*
 * Handles the theme K-line response. It shows the title-bar progress bar while the request runs
 * and, on a reply with status 0, passes the parsed rate history to the activity's curve and asks
 * for a redraw.
 */
package cn.galvizo.choose.aty;

import android.os.Bundle;
import android.view.View;

import cn.galvizo.RequestCallback2;
import cn.galvizo.data.json.StockChooserZTTZKLineJsonData;
import cn.galvizo.data.json.StockChooserZTTZKLineJsonData.RateHistory;

import java.util.ArrayList;

final class KLineCallback extends RequestCallback2 {
    final ChooseZTTZDetailAty activity;

    KLineCallback(ChooseZTTZDetailAty activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart(Bundle param) {
        super.onStart(param);
        activity.titleBar.getProgressBar().setVisibility(View.VISIBLE);
    }

    @Override
    public void onErrorExt(Bundle param) {

    }

    @Override
    public void onSuccessExt(Bundle param, String responseStr) {
        StockChooserZTTZKLineJsonData k = new StockChooserZTTZKLineJsonData(responseStr);

        // A nonzero status leaves the curve unchanged.
        if (k.getStatus() != 0) {
        } else if (k.getStatus() == 0) {
            ArrayList<RateHistory> dataList = k.getDataList();

            activity.curve.setCurveData(dataList);
            // postInvalidate schedules a redraw and may be called from any thread.
            activity.curve.postInvalidate();

        }
    }

    @Override
    public void onFinish(Bundle param) {
        super.onFinish(param);
        // The progress bar is shared with StockQuoteCallback, so whichever request finishes first
        // hides it.
        activity.titleBar.getProgressBar().setVisibility(View.GONE);
    }
}
