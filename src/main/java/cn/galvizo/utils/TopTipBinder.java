package cn.galvizo.utils;

import android.text.TextUtils;
import android.view.View;

import cn.galvizo.pojo.StockTipResp;
import cn.galvizo.std.view.YMAlertBar;

/**
 * Shows a stock's top tip (StockTipResp.topTip) in the alert bar above a quote: the tip's title is
 * the bar's text, and when the tip carries a link, tapping the text opens it. No tip, or a tip
 * without a title, hides the bar.
 */
public class TopTipBinder {

    private final YMAlertBar alertBar;

    public TopTipBinder(YMAlertBar alertBar) {
        this.alertBar = alertBar;
    }

    public void bind(final StockTipResp.Tip tip) {
        if (alertBar == null) {
            return;
        }
        if (tip == null || TextUtils.isEmpty(tip.title)) {
            alertBar.setVisibility(View.GONE);
            return;
        }
        View.OnClickListener onClick = null;
        if (!TextUtils.isEmpty(tip.url)) {
            onClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlOpener.open(v.getContext(), tip.url);
                }
            };
        }
        // An earlier close animation leaves the bar faded out, so it is cleared before showing.
        alertBar.clearAnimation();
        alertBar.showAlert(tip.title, onClick);
    }
}
