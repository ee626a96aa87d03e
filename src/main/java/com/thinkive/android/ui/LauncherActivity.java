/*
 * Shows a splash screen with the app version, attaches the cached fixed web views to a hidden
 * container, and after a fixed delay opens OpenMainActivity and finishes. A broadcast receiver
 * waits for the unzip-complete action, then preloads the account-opening page and queues another
 * delayed switch. The LAUNCHER_FLAG handler message is the shared trigger: it is queued in
 * onCreate and by the receiver, and removed on back press and in onDestroy. The receiver
 * registered in onCreate is unregistered in onDestroy.
 */
package com.thinkive.android.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.WebViewManager;
import com.android.thinkive.framework.util.AppUtil;
import com.android.thinkive.framework.util.PreferencesUtil;
import com.android.thinkive.framework.view.MyWebView;
import com.thinkive.mobile.account.R;

/**
 * app启动页
 * 解压完成判断
 * 启动开户Webview预加载
 */
public class LauncherActivity extends Activity {
  	

    /**
     * Preference key read by isFirstLauncher.
     */
    public static final String IS_FIRST_LAUNCHER = "is_first_launcher";      //是否第一次启动app
    private TextView version;               //版本号
    /**
     * Delay in milliseconds, so each queued switch fires three seconds after it is sent.
     */
    private static final int LAUNCHER_TIME = 3000;  //启动页延时时间
    /**
     * Message code used by both schedulings and both cancellations below.
     */
    private static final int LAUNCHER_FLAG = 0x1000;//启动页自动跳转标记
    private FrameLayout mContainer;                 //前台隐藏容器(用于初始化时自动创建关键WebView)
    
	/**
	 * Bound to the looper of the thread that builds the activity, so startMainActivity runs on the
	 * UI thread.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case LAUNCHER_FLAG: //启动页时间到, 自动跳转启动主界面
				startMainActivity(); //跳转开户
				break;
			}
		}
	};
	
	//解压完成广播接收机
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			
			// Matches the single action added to the filter in onCreate.
			if(action.equals("com.thinkive.android.h5.unzip.complete")){                                           //zip压缩包解压完成
			   WebViewManager
			   .getInstance()
			   .preLoad("http://203.0.113.10:1444/app_rykh/m/open/index.html#!/account/msgVerify.html?channel_code=jalvirex_ym", "open", true);                       //预加载开户相关WebView
			   // Queues another switch three seconds after the broadcast, in addition to the one
			   // queued in onCreate.
			   mHandler.sendEmptyMessageDelayed(LAUNCHER_FLAG, LAUNCHER_TIME);               //设置启动页自动跳转标记及时间
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launcher);//加载loading view
		
		version = (TextView) findViewById(R.id.tv_version);                                                                                                   //显示app版本号
		version.setText("V" + AppUtil.getVersionName(getApplicationContext()));                                                                               //设置loadingView版本号显示
		mContainer = (FrameLayout) findViewById(R.id.fv_webview_container);                                                                                   //常用WebView容器  
        
		// Adding the cached views to this screen's layout lets them be laid out and loaded while
		// the splash is showing.
		for (MyWebView webview : WebViewManager.getInstance().getFixedWebViewList()) {    //取出缓存中的固定常用webview
			mContainer.addView(webview);                                                  //加到容器中
		}
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.thinkive.android.h5.unzip.complete");
		registerReceiver(mReceiver, filter);                                          //注册zip解压完成广播接收者
		// If no broadcast arrives, this message alone moves on after three seconds.
		mHandler.sendEmptyMessageDelayed(LAUNCHER_FLAG, LAUNCHER_TIME);               //设置启动页自动跳转
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Cancels the pending switch so the main screen does not open after the user has left.
		if(mHandler.hasMessages(LAUNCHER_FLAG)){
			mHandler.removeMessages(LAUNCHER_FLAG);
		}
		ThinkiveInitializer.getInstance().exit();
	}

	private void startMainActivity(){
	    Intent intent= new Intent(LauncherActivity.this, OpenMainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);                                                          //启动开户
		// Removing index 0 until the count reaches zero detaches every cached web view. A view can
		// have only one parent, so this frees them to be attached elsewhere.
		while(mContainer.getChildCount() > 0) //移除view进行内存释放
		{
			mContainer.removeViewAt(0);
		}
		finish();                                                                       //关闭启动页
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any pending switch so the handler cannot start an activity after this one is
		// destroyed.
		mHandler.removeMessages(LAUNCHER_FLAG);
		unregisterReceiver(mReceiver);
	}
	
    /**
	 * 是否第一次启动app
	 */
	public static boolean isFirstLauncher(Context context){
		 // Returns true when the key has never been stored.
		 return PreferencesUtil.getBoolean(context, IS_FIRST_LAUNCHER, true);
	}
}
