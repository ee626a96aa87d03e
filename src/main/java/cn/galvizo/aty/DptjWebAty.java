/*
 * Shows a themed local web page for one stock in a WebView, under a title bar whose back button
 * closes the screen. initBlock sets up the view and reads the optional title and stockcode extras.
 * Only a positive stockcode loads the asset page, with the code passed as the secucode query
 * parameter.
 */
package cn.galvizo.aty;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;

import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;

@Instrumented
public class DptjWebAty extends BaseAty {
	private WebView webView = null;
	private CTitleBar titleBar = null;

	@Override
	public void initBlock() {
		setContentView(R.layout.cstock_f10_web);
		webView = (WebView)findViewById(R.id.quote_f10_web);
		webView.getSettings().setJavaScriptEnabled(true); // 支持javascript
		// 缩放
		webView.getSettings().setBuiltInZoomControls(true); // 设置支持缩放按钮
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setWebChromeClient(new WebChromeClient() {
		});

		webView.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ListColorKeys.background));

		// Links clicked in the page are loaded again into the same view through
		// WebviewInstrumentation.loadUrl, and the superclass result is returned.
		webView.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (!(view instanceof WebView)){
					(view).loadUrl(url);
				}else{
					WebviewInstrumentation.loadUrl((WebView) (view), url);

				}
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
		// On API 11 and up these named JavaScript interfaces are removed, so pages shown here
		// cannot reach them.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
			webView.removeJavascriptInterface("accessibility");
			webView.removeJavascriptInterface("accessibilityTraversal");
		}

		titleBar = (CTitleBar) this.findViewById(R.id.hq_titlebar);
		titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.DrawableAttrs.backIcon));
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

			@Override
			public void onTitleButtonClicked(int id) {
				// Only button 0, the back icon set above, reacts; any other id is ignored.
				switch (id) {
					case 0:
						finish();
						break;
					default:
						return;
				}
			}

		});

		// A missing, zero or negative stockcode leaves the view blank, because the page loads only
		// for values above 0.
		int stockCode = 0;
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("title")) {
				titleBar.setTitle(bundle.getString("title"));
			}
			if (bundle.containsKey("stockcode")) {
				stockCode = bundle.getInt("stockcode", 0);
				if (stockCode > 0) {
					// The asset name follows the theme: with themeMode 1 and stockcode 600000 the
					// page is Speak-Truth-b.html with ?secucode=600000 appended, and any other
					// mode gives Speak-Truth.html.
					String htmlFileName=  "Speak-Truth";
					if (ThemeRes.themeMode == 1) {
						htmlFileName +=  "-b";
					}
					htmlFileName += ".html";

					WebView webView2 = this.webView;
					String htmlPath = "file:///android_asset/publishF10/" + htmlFileName + "?secucode=" + stockCode;

					if (!(webView2 instanceof WebView)){
						(webView2).loadUrl(htmlPath);
					}else{
						WebviewInstrumentation.loadUrl((WebView) (webView2), htmlPath);

					}
				}
			}
		}
	}

}
