/*
 * Shows a one-line promotional tip with a close button, and stays hidden for tips whose id is
 * already recorded under the "quoteAdBar" key. Closing the bar or tapping the text records the tip
 * id, hides the bar and logs an event; tapping the text also opens the tip's URL.
 */
package cn.galvizo.std.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.pf.R;
import cn.galvizo.pojo.StockTipResp;
import cn.galvizo.utils.AppUtils;
import cn.galvizo.utils.UrlOpener;

/**
 * 行情页面顶栏广告位
 */

public class YMQuoteAdBar extends LinearLayout {

    private TextView adText;
    private StockTipResp.Tip tip;

    public YMQuoteAdBar(Context context) {
        super(context);
        initViews();
    }

    public YMQuoteAdBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public YMQuoteAdBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public YMQuoteAdBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.quote_ad_bar, this);
        adText = (TextView) findViewById(R.id.tvAdContent);
        findViewById(R.id.ivAdClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.onEvent("quota_ad_bar_close", "");
                // Recording the id makes later setTip calls with the same tip keep the bar hidden.
                if (tip != null) AppUtils.mark("quoteAdBar", tip.id);
                setVisibility(GONE);
            }
        });
        adText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.onEvent("quote_ad_banner", "");
                if (tip != null) AppUtils.mark("quoteAdBar", tip.id);
                setVisibility(GONE);
                UrlOpener.open(getContext(), tip.url);
            }
        });
    }

    public final void setTip(StockTipResp.Tip tip) {
        // 已关闭过的提示不再显示
        if (tip != null && !AppUtils.isMarked("quoteAdBar", tip.id)) {
            // The tip is stored so the click handlers can record its id and open its URL.
            this.tip = tip;
            setVisibility(VISIBLE);
            adText.setText(tip.title);
        } else {
            setVisibility(GONE);
        }
    }
}
