/*
 * Runs the splash screen. Unless the what's-new guide is pending, initBlock requests a launch
 * image and countdown length from the server, then starts a once-per-second countdown on the
 * main-thread handler. On first run it also broadcasts a launcher-shortcut request. The countdown
 * reaching 1, a tap on the skip text, the back key and a tap on a linked launch image all end in
 * enterMain. enterMain cancels the queued countdown step, opens either the guide or the home
 * screen, and finishes this screen.
 */
package cn.galvizo.aty;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestParams;
import cn.galvizo.ResponseCallback;
import cn.galvizo.aty.syst.WhatsNewAty;
import cn.galvizo.pf.R;
import cn.galvizo.pojo.BootLogResult;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.UrlOpener;
import cn.galvizo.yminfo.divice.DeviceUtil;
import cn.galvizo.yminfo.product.YMProduct;
import cn.galvizo.yminfo.system.SystemInfo;
import cn.galvizo.yminfo.user.YMUser;

public class WelcomeAty extends BaseAty {
	
	/* handler.postDelayed 在主线程的消息队列中执行,并不是重新开一个线程 */
	private Handler handler = new Handler();

	/* 定义一个 countdown 变量表示剩余秒数 */
	int countdown = 3;

	private final int skipDelay = 1000; 

	private TextView freeDataText;
	
	ImageView loadedImage;
	
	TextView secondText;
	
	/**
	 * Set only when the response carries a non-empty image, so the image click handler ignores
	 * taps on a launch image that never loaded.
	 */
	BootLogResult.Data bootData ;

	@Override
	public void initBlock() {
		setContentView(R.layout.app_welcom_view);

		freeDataText = (TextView) findViewById(R.id.tv_free_data);
		
		loadedImage = (ImageView) findViewById(R.id.loaded_drawable);
		
		secondText = (TextView) findViewById(R.id.txtsecond);
		secondText.setOnClickListener(new ClickTracker.TrackedClickListener("WelcomeAty_throughtOut") {
			@Override
			public void onClick(View v) {
				super.onClick(v);
				enterMain();
			}
		});
		// Hidden until a server response reports a countdown above 1; countdownTask still updates
		// its text while it is hidden.
		secondText.setVisibility(View.GONE);
		
		if (!SystemInfo.shouldShowWhatsNew)
		{
			ResponseCallback callback = new ResponseCallback<BootLogResult>(this){
				
				@Override
				public void onResponse(Bundle header, BootLogResult response, boolean plaintext) {					

					BootLogResult result = (BootLogResult)response;
					
					if(result != null && result.data != null)
					{				
						// The countdown task may already be ticking, and it reads this field on
						// every run. For example, if 5 arrives while the screen shows 3, the next
						// tick shows 5 and the countdown continues down from there.
						countdown = result.data.time;//后台精确为秒
						
						if(countdown > 1)
						{
							secondText.setVisibility(View.VISIBLE);
							secondText.setText(countdown+"S \u8df3\u8fc7");
						}
						
						if(!TextUtils.isEmpty(result.data.image))
						{
							bootData = result.data; 
							ImageLoader.load(loadedImage, result.data.image);
						}
					}	

					// The enter animation starts for every response, including one with no data,
					// so the placeholder still animates in.
					Animation anim = AnimationUtils.loadAnimation(WelcomeAty.this, R.anim.welcome_enter_anim);
					loadedImage.startAnimation(anim);
				}
			};
			
			
			RequestParams params = new RequestParams();
			int width = DeviceUtil.getInstance().getScreenWidth();
			int height = DeviceUtil.getInstance().getScreenHeight();
			float r = this.getResources().getDisplayMetrics().densityDpi;
			// Subtracts a bar height scaled by density from the screen height. Example: height
			// 1920 at densityDpi 480 gives 1920 - 242*480/320 = 1557.0. Being a float, it is sent
			// as "1557.0".
			float heightJS = (height - 242*r/320 );
			params.addParam("picWidth", width+"");
			params.addParam("picHeight", heightJS+"");
			
			params.addParam("ar", YMProduct.MOBILE_OS+"");
			params.addParam("vd", YMProduct.CHANNEL+"");
			params.addParam("mv", YMProduct.getAppVersion());

			HttpClient2.instance.request("http://ms.quotes.example/platform/bootlogo", params, callback);
		}
		
		if (YMProduct.CHANNEL == 122)
			freeDataText.setVisibility(View.VISIBLE);
		
		
		// With the guide pending, no request was sent and a countdown of 1 makes the first tick
		// call enterMain at once.
		if (SystemInfo.shouldShowWhatsNew)
			countdown = 1;//显示新手指导页面,不再倒计时

		// Posting rather than calling directly defers the first tick until initBlock has returned
		// and the views are set up.
		handler.post(countdownTask);
		loadedImage.setOnClickListener(new ClickTracker.TrackedClickListener("WelcomeAty_loaded") {
			@Override
			public void onClick(View v) {
				super.onClick(v);
				if (bootData != null && !TextUtils.isEmpty(bootData.url))
				{
					Analytics.onEvent("welcome_ad_click", "");
					// Disabled before navigating so a second tap cannot start another enterMain
					// and open the link twice.
					loadedImage.setClickable(false);
					enterMain();
					UrlOpener.open(WelcomeAty.this, bootData.url);
				}
			}
		});
		
		//生成快捷方式
		SharedPreferences settings = getSharedPreferences("short_cut_", Context.MODE_PRIVATE);  
		boolean createShortcut = settings.getBoolean("shortcut_exits", false);
		// The flag is saved before the broadcast, so the shortcut is requested only once per app
		// data, whatever the launcher does with it.
		if(!createShortcut){
			SharedPreferences settings_local = getSharedPreferences("short_cut_", Context.MODE_PRIVATE);  
			SharedPreferences.Editor editor = settings_local.edit(); 
			editor.putBoolean("shortcut_exits", true);
			editor.commit();
			Intent intent = new Intent();  
	                     
			intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");  
			          
			Parcelable icon = Intent.ShortcutIconResource.fromContext(this, YMUser.isDoublePlatform() ? R.drawable.app_icon: R.drawable.estock_icon);   
			intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);   
			intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getResources().getString(R.string.app_name));  
			// Asks the launcher not to add a second copy if a shortcut with this name already
			// exists.
			intent.putExtra("duplicate", false);
			     
			Intent intent_1 = new Intent(); 
			intent_1.setClass(WelcomeAty.this, WelcomeAty.class);
			intent_1.setAction("android.intent.action.MAIN");  
			intent_1.addCategory("android.intent.category.LAUNCHER");  
			                
			intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent_1);  
			                    
			sendBroadcast(intent);  
		}
	}

	private Runnable countdownTask = new Runnable() {

		@Override
		public void run() {
			secondText.setText(countdown + "S \u8df3\u8fc7");

			// Trace with the default 3: the screen shows 3 and the count drops to 2; a second
			// later it shows 2 and drops to 1; a second after that it shows 1 and enters main,
			// about two seconds in all.
			if (countdown <= 1)
				enterMain();
			else {
				countdown--;
				handler.postDelayed(this, 1000);
			}
		}
	};

	final void enterMain() {

		// Removing the queued tick stops the countdown from calling enterMain a second time after
		// the skip text, an image tap or the back key has already done so.
		this.handler.removeCallbacks(this.countdownTask);

		//如果有新手指导页面
		if (SystemInfo.shouldShowWhatsNew)
		{
			Intent intent = new Intent(this,WhatsNewAty.class);
			startActivity(intent);
		}else
		{	
			Intent intent = new Intent();
			intent.setClass(this, HomeAty.class);
			startActivity(intent);				
		}

		finish();
	}
	
	@Override
	public void onBackPressed() 
	{	
		// The back key moves on to the next screen instead of closing the app from the splash.
		enterMain();			
			
	}
}
