/*
 * Bar that shows the title of a server-supplied tip and hides itself when the close icon or the
 * text is tapped. Both taps hide the bar, send the tip id to the server through sendCloseNotice,
 * and log an analytics event. A text tap also opens the tip's URL through the app router.
 * setGSZBToastData must run before any tap, because both click paths read the tips field it
 * stores.
 */
package cn.galvizo.level2.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.gszb.pojo.GszbTips;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import com.google.gson.reflect.TypeToken;

import data.ComResp;
import json.ComRespMapper;

import rx.android.schedulers.AndroidSchedulers;

public class YMGSZBToastBar extends LinearLayout {

    private View view;
    private TextView contentText;
    private GszbTips tips;

    public YMGSZBToastBar(Context context) {
        this(context, null);
    }

    public YMGSZBToastBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YMGSZBToastBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.gszb_toast_bar, this);
        contentText = (TextView) findViewById(R.id.tvAdContent);
        // Close-icon path: the bar hides and the server is told, but the tip itself is not opened.
        findViewById(R.id.ivAdClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.GONE);
                sendCloseNotice();
                UBLogger.logEvent("gszb_tips_close");
            }
        });
    }

    private void sendCloseNotice() {
        // Sends a GET with the tip id, maps the body into a ComResp and delivers it on the main
        // thread. The empty onNext ignores the result, so nothing on screen depends on this call.
        CachedApiRequest cachedApiRequest = new CachedApiRequest(CachedApiRequest.timestamp());
        cachedApiRequest.setUrl("http://service.example/business/live/closeNotice")
                .addParam("id", tips.id)
                .get()
                .flatMap(new ComRespMapper(new TypeToken<ComResp<Object>>() {}.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<Object>>() {
                    @Override
                    public void onNext(ComResp<Object> response) {

                    }
                });
    }

    public void setGSZBToastData(final GszbTips tips) {
        // The bar is made visible again here, so a new tip reappears even after an earlier tap set
        // it to GONE.
        this.setVisibility(VISIBLE);
        this.tips = tips;
        contentText.setText(tips.title);
        // The listener is replaced on each call. The final tips parameter is captured, so the
        // route and the analytics attribute use the URL from this call.
        contentText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setVisibility(View.GONE);
                sendCloseNotice();
                AppRouter.waitForRoute(tips.url)
                        .open();
                UBLogger.logEventWithAttr("gszb_tips_to_detail_web",tips.url);
            }
        });
    }
}
