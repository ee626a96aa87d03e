/*
 * Hosts a live room's web page in a WebViewExt under a native title bar, and serves as the bridge
 * the page calls back through. The URL, room id and title come from intent extras read in
 * initBlock. Menu choices and payment outcomes reach the page as scripts. The page in turn drives
 * the title color, share popup, title and menu visibility, and V2 payments through the JS
 * interface methods. The web view's pause, resume and destroy follow the activity lifecycle.
 */
package cn.galvizo.aty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.data.JavaScriptUsingObj;
import cn.galvizo.data.user.JSCtrlUI;
import cn.galvizo.data.user.JSGetShareWebView;
import cn.galvizo.data.user.JSLiveTelecast;
import cn.galvizo.data.user.JSPay;
import cn.galvizo.pay.PayConfig;
import cn.galvizo.pay.PayHandler;
import cn.galvizo.pay.PayOrderResultV1;
import cn.galvizo.pay.PayOrderResultV2;
import cn.galvizo.pay.YMPayFactory;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.WebViewExt;
import cn.galvizo.pay.JsonResponse;

public class LiveTelecastAty extends BaseAty implements JSCtrlUI, JSGetShareWebView, JSLiveTelecast, JSPay {
	WebViewExt webView;
	private LinearLayout titleBar;
	private ImageView backIcon;
	private TextView backText;
	private TextView titleName;
	ImageView moreButton;
	private LinearLayout backButton;
	/**
	 * Recreated on every tap of the more button; the menu click listener dismisses whichever
	 * instance is current.
	 */
	MorePopup morePopup;
	/**
	 * Read from the extras, and 0 when they are absent. It is used only as the page-view key in
	 * onResume.
	 */
	private int roomId;
	private PayHandler payHelper;

	@Override
	public void initBlock() {
		setContentView(R.layout.live_telecast_aty_layout);
		titleBar = (LinearLayout) findViewById(R.id.livetelecast_aty_title_bar);
		backButton = (LinearLayout) findViewById(R.id.livetelecast_aty_title_back_btn);
		backIcon = (ImageView) findViewById(R.id.livetelecast_aty_title_back_iv);
		backText = (TextView) findViewById(R.id.livetelecast_aty_title_back_tv);
		titleName = (TextView) findViewById(R.id.livetelecast_aty_title_name_tv);
		moreButton = (ImageView) findViewById(R.id.livetelecast_aty_title_more_btn);
		backButton.setOnClickListener(new ClickTracker.TrackedClickListener("livetelecast_aty_back_click") {
			@Override
			public void onClick(View v) {
				super.onClick(v);
				goBack();
			}
		});

		moreButton = (ImageView) findViewById(R.id.livetelecast_aty_title_more_btn);
		moreButton.setOnClickListener(new ClickTracker.TrackedClickListener("livetelecast_aty_more_click") {

			@Override
			public void onClick(View v) {
				super.onClick(v);
				// Each menu item runs a script function in the page, and any click, matched or
				// not, closes the popup.
				morePopup = new MorePopup(LiveTelecastAty.this, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.livetelecaset_pop_share:
							if (webView != null) {
								webView.loadScript("share()");
							}
							break;
						case R.id.livetelecaset_pop_contribution:
							if (webView != null) {
								webView.loadScript("mycontribution()");
							}
							break;
						case R.id.livetelecaset_pop_historylive:
							if (webView != null) {
								webView.loadScript("record()");
							}
							break;
						default:
							break;
						}
						morePopup.dismiss();
					}
				});
				morePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						// Undoes the 0.5 window alpha applied by MorePopup.showAsDropDown.
						WindowManager.LayoutParams lp = getWindow().getAttributes();
						lp.alpha = 1f;
						getWindow().setAttributes(lp);
					}
				});
				// Measuring with 0 specs (UNSPECIFIED) gives the content's natural size before it
				// is shown, and the offset below needs that size.
				morePopup.getContentView().measure(0, 0);
				// Shifts the popup left so its right edge sits 15px inside the button's right
				// edge. With a 200px popup and a 40px button, xoff is -(200-40+15) = -175, so the
				// right edge lands at button left + 25, which is button right - 15. A yoff of -30
				// raises the popup.
				int offside = -(morePopup.getContentView().getMeasuredWidth() - moreButton.getWidth() + 15);
				morePopup.showAsDropDown(moreButton, offside, -30);
			}
		});
		

		
		// The room name replaces the layout's title only when it is non-empty.
		Bundle bun1 = getIntent().getExtras();
		if (bun1 != null) {
			String name = bun1.getString("livetelecast_room_name");
			if (!TextUtils.isEmpty(name)) {
				titleName.setText(name);
			}
		}

		// Translucent status bar: push the title bar below it
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

			Context context = getBaseContext();
			// Looks up the platform's status bar height by name. If the resource is missing the id
			// is 0, and the title bar gets no top padding.
			int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
			int result = 0;
			if (resourceId > 0) {
				result = context.getResources().getDimensionPixelSize(resourceId);
			}
			titleBar.setPadding(0, result, 0, 0);
		}

		webView = (WebViewExt) findViewById(R.id.livetelecast_aty_webview);
		Bundle bun = getIntent().getExtras();
		if (bun != null) {
			roomId = bun.getInt("livetelecast_room_id");
			String url = bun.getString("livetelecast_room_url");
			webView.loadUrl(url);
		}
		payHelper = YMPayFactory.create(LiveTelecastAty.this);
		payHelper.setPayListener(new YMPayFactory.PayListener() {

			@Override
			public void onStatus(YMPayFactory.PAY_STATUS status) {
				if (webView != null) {
					// The script is the callback string stored by payV2, followed by a JSON status
					// built from the status code and text.
					webView.loadScript(YMPayFactory.getCallback() + JsonResponse.buildStatusResponse(status.code, status.text));
				}
			}

			@Override
			public void onError(String error) {
				if (webView != null) {
					webView.loadScript(YMPayFactory.getCallback() + JsonResponse.buildStatusResponse(YMPayFactory.PAY_STATUS.FAIL.code, error));
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (webView != null) {
			webView.callOnResume();
		}
		Analytics.onPageView("" + roomId);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (webView != null) {
			webView.callOnPause();
		}
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	void goBack() {
		// Back walks the page's history first, and only closes the activity when there is nothing
		// left to go back to.
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Any exception from tearing down the web view is swallowed, so the window flag and the
		// pay factory are still released.
		try {
			if (webView != null) {
				webView.destroyWebView();
			}
		} catch (Exception e) {

		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		YMPayFactory.release();
	}

	@Override
	public void clearHistory() {
		if (webView != null) {
			webView.clearHistory();
		}
	}

	@Override
	public void toggleTitleBar(boolean show) {

	}

	@Override
	public boolean isHasTitle() {
		return false;
	}

	@Override
	public void changeTitleColor(int color) {
		if(titleBar != null){
			titleBar.setBackgroundColor(color);
			// Color 0 is fully transparent, so the bar gets white icons and white back text. Any
			// other color switches to the blue icon set and blue text.
			if(color == 0){
				backIcon.setImageResource(R.drawable.livetelecast_back_icon);
				moreButton.setImageResource(R.drawable.livetelecast_more_icon);
				backText.setTextColor(Color.WHITE);
			}else{
				backIcon.setImageResource(R.drawable.livetelecast_back_icon_blue);
				moreButton.setImageResource(R.drawable.livetelecast_more_icon_blue);
				backText.setTextColor(0xff4690ef);
			}
		}

	}

	@Override
	public void showMenuItems(
			String s) {

	}

	@Override
	public void showSharePop(JavaScriptUsingObj.JSCallShare share) {
		Analytics.onEvent("LiveTelecastAty-show_share", "");
		new cn.galvizo.std.view.SharePopup(LiveTelecastAty.this, share).show(findViewById(R.id.livetelecast_aty_main));
	}

	@Override
	public void livetelecast2Pay(boolean isOne, String startTime) {
		// isOne puts startTime in the title in place of the room name and hides the more button.
		// Otherwise the title is hidden and the menu button returns.
		if(isOne){
			moreButton.setVisibility(View.INVISIBLE);
			titleName.setVisibility(View.VISIBLE);
			titleName.setText(startTime);
		}else{
			moreButton.setVisibility(View.VISIBLE);
			titleName.setVisibility(View.INVISIBLE);
		}

	}

	@Override
	public void payV1(PayOrderResultV1 result) {

	}

	@Override
	public void payV2(PayOrderResultV2 result) {
		// Version 2 and the page's callback are recorded before paying. The status listener reads
		// that callback, and onActivityResult consults PayConfig before handling a result.
		PayConfig.setVersion(2);
		YMPayFactory.setCallback(result.callback);
		if(payHelper != null) {
			payHelper.pay(result.type,result);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

			// Forwards only intents recognised as pay results, and only when PayConfig says the
			// result should be handled.
			if (YMPayFactory.isPayResult(data) && PayConfig.shouldHandleResult()) {
				YMPayFactory.handleResult(data);
			}
	}

	// Popup behind the "more" button; dims the window while shown
	final class MorePopup extends PopupWindow {
		/**
		 * The three menu rows share one click listener. The popup is focusable and
		 * outside-touchable with a transparent background, so a touch outside it dismisses it.
		 */
		public MorePopup(Context context, View.OnClickListener onclick) {
			View contentView = LayoutInflater.from(context).inflate(R.layout.livetelecast_aty_more_pop_layout, null);
			setContentView(contentView);
			setOutsideTouchable(true);
			setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			setFocusable(true);
			setBackgroundDrawable(new ColorDrawable(0));

			contentView.findViewById(R.id.livetelecaset_pop_share).setOnClickListener(onclick);
			contentView.findViewById(R.id.livetelecaset_pop_contribution).setOnClickListener(onclick);
			contentView.findViewById(R.id.livetelecaset_pop_historylive).setOnClickListener(onclick);
		}

		@Override
		public void showAsDropDown(View anchor, int xoff, int yoff) {
			super.showAsDropDown(anchor, xoff, yoff);
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.alpha = 0.5f;
			getWindow().setAttributes(lp);
		}
	}

	@Override
	public WebView getShareWebView() {
		// Returns the inner WebView used for sharing, or null if there is no web view.
		if(webView != null){
			return webView.getWebView();
		}
		return null;
	}
}
