/*
 * Shows a web page in a WebView. The url and title are read from intent extras, the title is set
 * on the bar, JavaScript is enabled and the url is loaded through WebviewInstrumentation with
 * WebPageClient attached. The bar is then recolored from the title colors TradeGlobals holds,
 * which the broker selection screen stores when it receives them as extras.
 */
package com.syvira.kaihu.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.lthj.stock.trade.TradeGlobals;
import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;
import com.syvira.kaihu.skin.MainActivity;

@Instrumented
public class WebActivity extends MainActivity { 
	private MTTitleRLayout titleBar;
	private String title;
	private WebView webView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since Android rejects window feature requests after
		// content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(getResourceId("xct_kaihu_trader_transfer_web", "layout"));
		String url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		titleBar = (MTTitleRLayout) findViewById(getResourceId("xct_lthj_mt_kaihu_id_title_rlayout", "id"));
		titleBar.setTitle(title);
		
		webView = (WebView) findViewById(getResourceId("xct_lthj_webview", "id"));
		webView.getSettings().setJavaScriptEnabled(true);
		WebviewInstrumentation.loadUrl(webView, url);
		webView.setWebViewClient(new WebPageClient(this));
        try {
            // Only non-empty values are applied. A malformed background color makes parseColor
            // throw, so the font color step in the same try is skipped as well, and both keep
            // their layout defaults.
            if (TradeGlobals.titleBgColor != null && TradeGlobals.titleBgColor.length() > 0) {
                titleBar.setBackgroundColor(Color.parseColor(TradeGlobals.titleBgColor));
            }
            if (TradeGlobals.titleFontColor != null && TradeGlobals.titleFontColor.length() > 0) {
                titleBar.getMainTitle().setTextColor(Color.parseColor(TradeGlobals.titleFontColor));
            }
         } catch (Exception e) {
             e.printStackTrace();
         }
	}
	

	@Override
	public void onContext(Context context) {
		
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	
	@Override
	public void onPause() {
		super.onPause();
		
	}
}
