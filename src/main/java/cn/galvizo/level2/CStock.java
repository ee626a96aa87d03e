/*
 * Hosts the app's single activity. It starts shared singletons and stored settings, places a
 * HomeFragment in the container, and lets every screen open another through one of the show
 * methods, which all end in showFragment. showFragment and the back handlers keep mBackStack,
 * mCurrentFragment and the FragmentManager back stack moving together, so mCurrentFragment is the
 * fragment that receives network, push and notify callbacks. Network changes arrive through
 * NetworkReceiver, server results through the HttpCallback built in bindServicePush, and alert
 * pushes through a bound service's Messenger. A version check can open an upgrade dialog whose
 * download runs on worker threads and reports back through mDownloadHandler.
 */
package cn.galvizo.level2;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteFullException;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.AppHelper;
import cn.galvizo.AppStatistics;
import cn.galvizo.ColorResolver;
import cn.galvizo.DebugMonitor;
import cn.galvizo.FragmentNavigator;
import cn.galvizo.HighnessRequest;
import cn.galvizo.HomeRequest;
import cn.galvizo.LocalDb;
import cn.galvizo.LoginTipRequest;
import cn.galvizo.PriceRequest;
import cn.galvizo.ThemeAttrs;
import cn.galvizo.TradeRequest;
import cn.galvizo.TrainingRequest;
import cn.galvizo.VersionInfoRequest;
import cn.galvizo.WelcomeImageLoader;
import cn.galvizo.community.CommunityFragments;
import cn.galvizo.frag.AboutFragment;
import cn.galvizo.frag.AccountManagerFragment;
import cn.galvizo.frag.AgioTagSkillFragment;
import cn.galvizo.frag.AlertAddFragment;
import cn.galvizo.frag.AlertPaneFragment;
import cn.galvizo.frag.AlertResultFragment;
import cn.galvizo.frag.AlertSetsFragment;
import cn.galvizo.frag.BaseFragment2;
import cn.galvizo.frag.BkFragment;
import cn.galvizo.frag.BkjhFragment;
import cn.galvizo.frag.ChargeFragment;
import cn.galvizo.frag.ConversionRecordFragment;
import cn.galvizo.frag.DiagnoseFragment;
import cn.galvizo.frag.DueFragment;
import cn.galvizo.frag.F10WebFragment;
import cn.galvizo.frag.F10WebTypeFragment;
import cn.galvizo.frag.FragActiveAlerts;
import cn.galvizo.frag.FragMncgMyDetails;
import cn.galvizo.frag.FragWebPage;
import cn.galvizo.frag.GoodSearchFragment;
import cn.galvizo.frag.HomeFragment;
import cn.galvizo.frag.LandscapeChartFragment;
import cn.galvizo.frag.LandscapeTradeFragment;
import cn.galvizo.frag.LoginFragment;
import cn.galvizo.frag.MncgBshdFragment;
import cn.galvizo.frag.MncgGameDemoFragment;
import cn.galvizo.frag.MncgGsbFragment;
import cn.galvizo.frag.MncgGsbListFragment;
import cn.galvizo.frag.MncgHjbFragment;
import cn.galvizo.frag.MncgHomeFragment;
import cn.galvizo.frag.MncgJygzFragment;
import cn.galvizo.frag.MncgOthersDetailsFragment;
import cn.galvizo.frag.MncgOthersTradeFragment;
import cn.galvizo.frag.MncgTopStockFragment;
import cn.galvizo.frag.MncgWdgzFragment;
import cn.galvizo.frag.NewProfitFragment;
import cn.galvizo.frag.NewShareSubscriptionFragment;
import cn.galvizo.frag.NotificationsFragment;
import cn.galvizo.frag.PmFragment;
import cn.galvizo.frag.QuoteBlock;
import cn.galvizo.frag.QuoteFragment;
import cn.galvizo.frag.RdbkDetailFragment;
import cn.galvizo.frag.RdbkFragment;
import cn.galvizo.frag.RdgDetailFragment;
import cn.galvizo.frag.RdgFragment;
import cn.galvizo.frag.RecommendFriendsFragment;
import cn.galvizo.frag.RegisterFragment;
import cn.galvizo.frag.SettingFragment;
import cn.galvizo.frag.ShequExtentionFragment;
import cn.galvizo.frag.ShequFatieFragment;
import cn.galvizo.frag.ShequGuanzhuFragment;
import cn.galvizo.frag.ShequHighnessFragment;
import cn.galvizo.frag.ShequMyselfFragment;
import cn.galvizo.frag.ShequOtherMoneyFragment;
import cn.galvizo.frag.ShequOtherStockCircleFragment;
import cn.galvizo.frag.ShequPingrunFragment;
import cn.galvizo.frag.ShequTalkFragment;
import cn.galvizo.frag.ShequZhishiFragment;
import cn.galvizo.frag.ShoppingFragment;
import cn.galvizo.frag.SignInFragment;
import cn.galvizo.frag.StockChooseDetailFragment;
import cn.galvizo.frag.StockChooseFragment;
import cn.galvizo.frag.StockChooseTsFragment;
import cn.galvizo.frag.StockChooseXtFragment;
import cn.galvizo.frag.StockChooseYcFragment;
import cn.galvizo.frag.StockChooseZtFragment;
import cn.galvizo.frag.SuggestFragment;
import cn.galvizo.frag.SzfxFragment;
import cn.galvizo.frag.SzfxXqFragment;
import cn.galvizo.frag.SzpxFragment;
import cn.galvizo.frag.TradeBrokerFragment;
import cn.galvizo.frag.TradeListFragment;
import cn.galvizo.frag.TrainingAfortuneFragment;
import cn.galvizo.frag.TrainingFragment;
import cn.galvizo.frag.TrainingManagerFragment;
import cn.galvizo.frag.TrainingNetFragment;
import cn.galvizo.frag.WhatsNewFragment;
import cn.galvizo.frag.ZxDetailFragment;
import cn.galvizo.frag.ZxYanjiuFragment;
import cn.galvizo.frag.ZxgManagerFragment;
import cn.galvizo.frag.ZxgSettingsFragment;
import cn.galvizo.frag.ZxhgFragment;
import cn.galvizo.frag.sub.AlertSubFragment;
import cn.galvizo.frag.sub.FragActivities;
import cn.galvizo.level2.service.AlertManager;
import cn.galvizo.level2.service.HttpCallback;
import cn.galvizo.level2.service.HttpManager;
import cn.galvizo.level2.service.ServiceState;
import cn.galvizo.level2.service.YMAlertPush;
import cn.galvizo.pf.R;
import cn.galvizo.widget.CBengbeng;
import cn.galvizo.widget.CBengbengManager;

import com.galvizo.behavior.BehaviorEvent;
import com.galvizo.behavior.BehaviorLogger;
import com.galvizo.data.AppSettings;
import com.galvizo.data.AppStateStore;
import com.galvizo.data.BaseDataHolder;
import com.galvizo.data.COperationTipMsg;
import com.galvizo.data.CPageArguments;
import com.galvizo.data.ChartDrawer;
import com.galvizo.data.DataLoader;
import com.galvizo.data.DataManager;
import com.galvizo.data.GlobalData;
import com.galvizo.data.HistoryUrls;
import com.galvizo.data.Logger;
import com.galvizo.data.PreferenceHelper;
import com.galvizo.data.json.CAlertRegist;
import com.galvizo.data.json.CInfoRoot;
import com.galvizo.data.json.CJsonData;
import com.galvizo.data.json.CMncgGsbEntryList;
import com.galvizo.data.json.CStorageData;
import com.galvizo.data.json.CUpgradeInfoData;
import com.galvizo.data.json.InfoRootHolder;
import com.galvizo.data.quote.CDayData;
import com.galvizo.data.user.CUserInfo;
import com.galvizo.data.user.CUserOptionalStockInfo;
import com.galvizo.info.InfoItem;
import com.galvizo.pack.param.json.YMHttpRequestParams;
import com.galvizo.pack.param.json.YMJsonParam;
import com.galvizo.ui.OnDoneListener;
import com.mato.sdk.proxy.Proxy;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;
import org.acra.sender.HttpSender;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ACRA reads this configuration when ACRA.init runs in onCreate. Reports are sent by POST through
 * the named sender class in service mode, and unsent or unapproved reports are kept across
 * restarts.
 */
@ReportsCrashes(formUri = "http://crash-reports.example/android/", restartActivityName = "cn.galvizo.level2.CStock", mode = ReportingInteractionMode.SERVICE, resToastText = R.string.about_argee_text, senderClassName = "org.acra.sender.YMHttpSender", httpMethod = HttpSender.Method.POST,

deleteOldUnsentReportsOnApplicationStart = false,
deleteUnapprovedReportsOnApplicationStart = false,
logcatFilterByPid = false)
public class CStock extends FragmentActivity implements AppStateStore {
    protected static final String TAG = CStock.class.getSimpleName();

    /**
     * NetworkReceiver overwrites this with the carrier name, two underscores and the link class,
     * for example the index-1 name followed by "__3g". Until the first broadcast it keeps this
     * initial value.
     */
    public static String sNetworkType = "WIFI";
    /**
     * Cleared in onCreate and on the double-back exit; nothing in this class sets it true.
     */
    public static boolean sLoggedIn = false;
    public static int sStartupState = 0;
    /**
     * Written by NetworkReceiver: false when no active network is connected, true when one is.
     */
    public static boolean sNetworkConnected = true;

    /**
     * Only ever set false here, by both version-dialog paths just before they show a dialog.
     */
    public static boolean sUpdateDialogShowing;

    public static String sTitle = "";

    /**
     * Set in onCreate and cleared on the double-back exit, so getInstance returns null before
     * creation and after that exit.
     */
    public static CStock sInstance = null;
    
    private AppHelper mAppHelper;
    /**
     * Empty listener passed to HttpManager.init in onCreate.
     */
    public static interface ServiceListener {
    }

    protected HttpManager mService = null;
    /**
     * Created once in bindServicePush and reused on every later call.
     */
    public HttpCallback mServiceCallback;

    /**
     * Baseline version that onCreate and onResume compare with the user info. These fields start
     * at 0 and change only through restoreStateJson, which reads back the key_version_* values
     * that buildStateJson wrote from the user info.
     */
    public int mVersionMajor = 0;
    public int mVersionMinor = 0;
    public int mVersionBuild = 0;

    private BaseDataHolder mDataLoader = null;

    private Dialog mWelcomeDialog = null;

    private HomeFragment mHomeFragment;
    /**
     * Receives network, push, price and notify callbacks. showFragment sets it to each new screen,
     * and the back handlers set it to the fragment popped from mBackStack.
     */
    public BaseFragment2 mCurrentFragment;
    /**
     * Only key 1 is read here, by onBackPressed, which hides that fragment instead of popping the
     * stack when it is current.
     */
    public HashMap<Integer, BaseFragment2> mFragmentCache = new HashMap<Integer, BaseFragment2>();
    /**
     * Set in onResume to the QuoteFragment under the WhatsNew screen, so the delayed welcome task
     * can tell it when the welcome ends.
     */
    private BaseFragment2 mPendingFragment;

    /**
     * Holds the fragments that were current before showFragment opened another. onBackPressed and
     * popBackToWithFlags pop from it to restore mCurrentFragment.
     */
    private Stack<BaseFragment2> mBackStack = new Stack<BaseFragment2>();
    /**
     * Window for the double-back exit: a second press within 2000 ms of the last one closes the
     * app.
     */
    private long mBackPressInterval = 2000;
    private long mLastBackPressTime = 0;

    /**
     * Message codes shared with the alert push service. MSG_REGISTER goes out on connect;
     * MSG_REFRESH and MSG_PING come back to mAlertHandler.
     */
    public static int MSG_REFRESH = 0;
    public static int MSG_REGISTER = 1;
    public static int MSG_PING = 2;

    /**
     * A single id for the download notification. Progress updates, the success text, and the
     * cancels in mPackageReceiver and on failure all address the same entry.
     */
    private final int NOTIFICATION_ID = 1151162563;
    private NotificationManager mNotificationManager;
    private Notification mNotification;
    private RemoteViews mNotificationView;
    /**
     * Set by startDownload. downloadApk names the saved file after its last path segment, and the
     * failure path opens this URL in a viewer.
     */
    private String mDownloadUrl;

    /**
     * True from construction until the first onResume, which runs its one-time setup and clears
     * it. onCreate reads the launch intent's block bundle while it is still true.
     */
    private boolean mFirstLaunch = true;
    public Bundle mBlockBundle = null;

    private AppStatistics mDataManager;

    /**
     * Handles the connectivity broadcasts registered in onCreate. It updates sNetworkConnected and
     * the current fragment's network state, then rebuilds sNetworkType from the SIM operator and
     * the link class.
     */
    private class NetworkReceiver extends BroadcastReceiver {
        /**
         * Pairs the setNetworkState calls: true is sent only while this is false, and false only
         * while it is true, so each is sent once per change. It starts false, so a disconnect
         * before any connect sends nothing.
         */
        private boolean mHasReported;
        /**
         * Indexed 0 to 2 by the SIM operator code in onReceive; index 0 is also the fallback.
         */
        private final String[] mCarriers = new String[] { "中国移动", "中国联通", "中国电信" };

        private NetworkReceiver() {
            super();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo;
            // Reading the active network throws SecurityException without the network-state
            // permission. The broadcast is then ignored and every flag keeps its value.
            try {
                networkInfo = manager.getActiveNetworkInfo();
            } catch (SecurityException ex) {
                return;
            }
            if (networkInfo == null || !networkInfo.isConnected()) {
                sNetworkConnected = false;
                BaseFragment2.networkFlag = BaseFragment2.defaultNetworkFlag;
                BaseFragment2.networkTime += System.currentTimeMillis();

                // The current fragment shows progress and is handed a JSON text marking the
                // network false and naming ConnectException.
                if (mCurrentFragment != null) {
                    mCurrentFragment.showProgress();
                    mCurrentFragment.onNetworkError("{\"network\":false,\"exception\":\"ConnectException\"}");
                }
                if (mHasReported) {
                    mCurrentFragment.setNetworkState(false);
                    mHasReported = false;
                }
            } else {
                if (networkInfo.isConnected()) {
                    sNetworkConnected = true;

                    // On reconnect the current fragment is re-shown, refreshed and resumed, unless
                    // the activity is finishing.
                    if (mCurrentFragment != null && !isFinishing()) {
                        mCurrentFragment.onReshow();
                        BaseFragment2.refreshNetwork();
                        if (!mHasReported) {
                            mCurrentFragment.setNetworkState(true);
                            mHasReported = true;
                        }
                        mCurrentFragment.onResume();
                    }
                }
            }

            // The type ends up as "wifi", "2g", "3g", "4g", or "null" when there is no active
            // network. It stays empty for other mobile subtypes and other link types.
            String type = "";
            ConnectivityManager connManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connManager.getActiveNetworkInfo();
            if (info == null) {
                type = "null";
            } else {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    type = "wifi";
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        type = "2g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        type = "3g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        type = "4g";
                        break;
                    default:
                    }
                }
            }

            StringBuilder acname = new StringBuilder();
            String[] carriers = mCarriers;
            TelephonyManager manager2 = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String IMSI = manager2.getSimOperator();
            int carrier = 0;

            // An empty operator code, or one not matched below, leaves index 0; each matched code
            // picks one of the three names.
            if (IMSI.length() > 0) {
                if (IMSI.equals("46000") || IMSI.equals("46002"))
                    carrier = 0;
                else if (IMSI.equals("46001"))
                    carrier = 1;
                else if (IMSI.equals("46003"))
                    carrier = 2;
            }
            // Example: a 3G link on the index-1 operator gives that name, then "__", then "3g".
            acname.append(carriers[carrier]);
            acname.append("__");
            acname.append(type);

            sNetworkType = acname.toString();
        }
    }

    private NetworkReceiver mNetworkReceiver = new NetworkReceiver();

    View mWelcomeView;
    private SeekBar mProgressBar = null;
    ImageView mLoadedImage;
    ImageView mLeftImage;
    ImageView mCenterImage;
    TextView mWelcomeText;
    private Bitmap mWelcomeBitmap;
    private PopupWindow mPopupWindow = null;
    
    /**
     * Builds a full-screen, transparent popup on the first call and returns the same one
     * afterwards. It is touchable but not focusable. onBackPressed checks isShowing on it to
     * swallow back presses while an alert state is set.
     */
    public PopupWindow getPopupWindow() {
    	
    	if (mPopupWindow==null) {
    		LinearLayout layout = new LinearLayout(this);
            layout.setLayoutParams(new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            layout.setBackgroundColor(Color.TRANSPARENT);
            
            mPopupWindow = new PopupWindow(
                    layout,android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                    android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
            
            // Sized from the display metrics in pixels at creation; a later rotation does not
            // resize it.
            int w = getResources().getDisplayMetrics().widthPixels;
            int h = getResources().getDisplayMetrics().heightPixels;
            
            mPopupWindow.setWidth(w);
            mPopupWindow.setHeight(h);

            mPopupWindow.setTouchable(true);
            mPopupWindow.setFocusable(false);
            
            // Dismissal clears the guide-showing flag and runs at most one deferred job. A pending
            // version check, set by bindServicePush while a guide was up, wins over a pending
            // alert refresh. Each flag is cleared before its job runs.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
    			
    			@Override
    			public void onDismiss() {
    				PreferenceHelper.setGuideShowing(getApplicationContext(), false);
    				
    				if (PreferenceHelper.isVersionCheckPending(getApplicationContext())) {
    					PreferenceHelper.setVersionCheckPending(getApplicationContext(), false);
    					requestVersionInfo();
    				} else if (PreferenceHelper.isAlertRefreshPending(getApplicationContext())) {
    					PreferenceHelper.setAlertRefreshPending(getApplicationContext(), false);
    					AlertManager.getInstance(getApplicationContext()).refresh();
    				}
    			}
    		});
    	}
        
        return mPopupWindow;
	}
    
    @Override
	protected void onStart() {
    	
    	super.onStart();
	}

    /**
     * Shows a full-screen welcome dialog, using a server splash image when one loads and the
     * built-in artwork otherwise. With pForStartup it also animates the progress bar through
     * mProgressTask. In every case a task dismisses the dialog 4000 ms later. onCreate calls this
     * with false when no upgrade is seen; the WhatsNew done listener calls it with true.
     */
    private void showWelcome(final boolean pForStartup){
        if (mWelcomeDialog == null) {
            mWelcomeDialog = new Dialog(this, R.style.Dialog_Fullscreen);
	    }

        LayoutInflater inflater = this.getLayoutInflater();
        View view = null;
        view = inflater.inflate(R.layout.app_welcom_view, null);


        CUserInfo userInfo = DataManager.getInstance().getUserInfo();
        // A user channel of 122 reveals an extra view; other channels keep the layout default.
        if (userInfo.channel == 122) {
            View freeData = view.findViewById(R.id.tv_free_data);
            freeData.setVisibility(View.VISIBLE);
        }
        mLoadedImage = (ImageView)view.findViewById(R.id.loaded_drawable);
        mLeftImage = (ImageView)view.findViewById(R.id.left_drawable);
        mCenterImage = (ImageView)view.findViewById(R.id.center_drawable);
        mWelcomeText = (TextView)view.findViewById(R.id.welcomeText);
        mWelcomeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.ab_welcome_text_size));
        mWelcomeText.getPaint().setFakeBoldText(true);
        
        WelcomeImageLoader imgLoader = new WelcomeImageLoader(this);
        
        // Today's date in yyyy-MM-dd form is searched for anywhere in the splash-days text. A
        // match picks the default splash. Otherwise the spare splash is used only if its image is
        // already cached, else the default. With no info root or empty days, no image is loaded.
        CInfoRoot.Splash info = null;
        final CInfoRoot root = InfoRootHolder.get();
        if(root != null && !TextUtils.isEmpty(root.getSplashDays())){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(new Date());
            if(root.getSplashDays().contains(date)){
                info = root.getDefaultSplash();
            }else{
                CInfoRoot.Splash tempInfo = root.getSpareSplash();
                WelcomeImageLoader loader = new WelcomeImageLoader(this);
                if(tempInfo != null && !TextUtils.isEmpty(tempInfo.image) && loader .isCached(tempInfo.image)) {
                    info = root.getSpareSplash();
                }else{
                    info = root.getDefaultSplash();
                }
            }
        }

        if (info != null && !TextUtils.isEmpty(info.image))
            mWelcomeBitmap = imgLoader.load(info.image);

        // A loaded bitmap replaces the two drawables and the text with a single image. If loading
        // fails, the built-in welcome stays.
        if(mWelcomeBitmap != null) {
            mLeftImage.setVisibility(View.GONE);
            mCenterImage.setVisibility(View.GONE);
            mWelcomeText.setVisibility(View.GONE);
            mLoadedImage.setVisibility(View.VISIBLE);
            mLoadedImage.setBackgroundDrawable(new BitmapDrawable(mWelcomeBitmap));
            final CInfoRoot.Splash else_img = info;
            mLoadedImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(else_img != null && !TextUtils.isEmpty(else_img.url)){
                        // Clickable is turned off before the URL opens, so repeated taps do not
                        // open it again.
                        mLoadedImage.setClickable(false);
                        FragmentNavigator.openUrl(mCurrentFragment, else_img.url);
                    }
                }
            });
        }

        mWelcomeView = view;

        mWelcomeDialog.setContentView(mWelcomeView);
        mWelcomeDialog.show();
        System.currentTimeMillis();

        // Only the startup welcome animates the bar. mProgressTask adds 1 every 20 ms and reaches
        // 100 after about 2 s, then hideWelcome hides the bar.
        if (pForStartup) {
            if (mProgressBar == null && mWelcomeView!=null) {
                mProgressBar = (SeekBar)mWelcomeView.findViewById(R.id.welcome_progress);
            }
            if (mProgressBar!=null){
                mProgressBar.setVisibility(View.VISIBLE);
            }

            if (mProgressBar!=null) {
                mProgressHandler.postDelayed(mProgressTask, 20);
            }

        }

        // After 4000 ms, the startup welcome tells the pending QuoteFragment it is over; every
        // other case only clears the guide-showing flag. The dialog is then dismissed if still
        // showing. onDestroy also dismisses it, for when the activity ends first.
        mDownloadHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				
				if (pForStartup) {
					if (mPendingFragment != null && mPendingFragment instanceof QuoteFragment) {
						((QuoteFragment) mPendingFragment).onWelcomeFinished();
					} else {
						PreferenceHelper.setGuideShowing(getApplicationContext(), false);
					}
				} else {
					PreferenceHelper.setGuideShowing(getApplicationContext(), false);
				}
				
				if (mWelcomeDialog!=null && mWelcomeDialog.isShowing()) {
					mWelcomeDialog.dismiss();
				}
			}
		}, 4000);
    }

    /**
     * Startup order matters. Crash reporting and sInstance come first, then the HTTP manager and
     * the preference helper, because the loads below go through PreferenceHelper.getInstance. The
     * home fragment is committed and executed before the receivers and intent handling, so later
     * code finds it attached as mCurrentFragment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mStartTime = System.currentTimeMillis();
        ACRA.init(this);

        long t = System.currentTimeMillis();

        sInstance = this;
        mDataManager = new AppStatistics(this);

        sLoggedIn = false;

        mAppHelper = new AppHelper(this);

        // Initialised once per process; a later activity instance reuses the existing manager.
        if (HttpManager.getInstance() == null) {
            HttpManager.init(this.getApplicationContext(), new ServiceListener() {
            });
        }

        CBengbengManager.getInstance().setContext(this);

        PreferenceHelper.init(getApplicationContext());

        DataManager manager = DataManager.getInstance();

        {
            CUserInfo userInfo = manager.getUserInfo();
            PreferenceHelper pref = PreferenceHelper.getInstance();
            // User info and optional stock info are filled from the same "EStockPreferences" store
            // that onPause and the exit path save to.
            pref.load(userInfo, "EStockPreferences");

            ChartDrawer.getChannelA(this);
            AppSettings.loadConfig();
            ThemeAttrs.themeStyle = AppSettings.getThemeStyle();

            CUserOptionalStockInfo optionalStockInfo = DataManager.getInstance().getOptionalStockInfo();
            pref.load(optionalStockInfo, "EStockPreferences");
            
            // A full disk while opening channel B shows a notice whose only button finishes the
            // activity; the rest of onCreate still runs below.
            try{
            	ChartDrawer.getChannelB(this);
            }catch(SQLiteFullException e){
            	new CBengbeng(this).setMessage("对不起，空间不足，请卸载部分应用后重试").setType(9).
                setTitle("温馨提示").setPositiveButtonText("确定").setOnActionListener(new CBengbeng.OnBengbengActionListener() {
            			
            			@Override
            			public boolean onBengbengAction(CBengbeng dialog, int action, int position) {
            				dialog.dismiss();
            				finish();
            				return true;
            			}
            		}).show();
            }

            setContentView(R.layout.activity_main);
            // This is an assignment, not a comparison: the user's isMaa value becomes
            // AppSettings.proxyEnabled, and if true the proxy starts. downloadApk later routes
            // through the proxy by this flag. bindServicePush may change isMaa, which takes effect
            // only on the next onCreate.
            if (AppSettings.proxyEnabled = userInfo.isMaa) {
                Proxy.start(this);
                Proxy.supportWebview(this);
            }
            if (Logger.enabled)
                DebugMonitor.getInstance().start(getApplicationContext());

            mHomeFragment = new HomeFragment();
            mCurrentFragment = mHomeFragment;

            FragmentManager fm = this.getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();

            // The home fragment replaces the container content as the single "HQ" entry.
            // onBackPressed treats a back stack of exactly one entry as the point to exit.
            transaction.replace(R.id.container, mHomeFragment).addToBackStack("HQ");
            transaction.commitAllowingStateLoss();

            // Runs the commit now so the home fragment is attached before handleBlockBundle or the
            // intent task uses it.
            fm.executePendingTransactions();

            IntentFilter ifilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(mNetworkReceiver, ifilter);

            CInfoRoot root = new CInfoRoot();
            pref.load(root, "EStockPreferences");

            // Publishes the loaded info root for showWelcome and the push callback.
            InfoRootHolder.set(root);
            Log.d(TAG, root.toString());

            Logger.init();
            // The plain welcome shows only when the stored and current versions match. After an
            // upgrade, onResume shows WhatsNew first and the welcome follows from its done
            // listener.
            if (AppSettings.isWhatsNewShow() && userInfo.versionMajor == mVersionMajor
                    && userInfo.versionMinor == mVersionMinor && userInfo.versionBuild == mVersionBuild) {
                showWelcome(false);
            }


            // The launcher shortcut is requested once. The flag is saved before the broadcast, so
            // the request is not repeated even if the launcher ignored it.
            SharedPreferences sp = getSharedPreferences("short_cut_", MODE_PRIVATE);
            boolean exitShortCut = sp.getBoolean("shortcut_exits", false);
            if (!exitShortCut) {
                SharedPreferences.Editor ed = getSharedPreferences("short_cut_", MODE_PRIVATE).edit();
                ed.putBoolean("shortcut_exits", true);
                ed.commit();
                Intent shortcut = new Intent();
                shortcut.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                CUserInfo.isTestMode();
                shortcut.putExtra(
                        Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                        Intent.ShortcutIconResource.fromContext(this,
                                R.drawable.estock_icon));
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,
                        getResources().getString(R.string.app_name));
                shortcut.putExtra("duplicate", false);
                Intent intent = new Intent();

                intent.setClass(this, CStock.class);
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);

                sendBroadcast(shortcut);
            }

            // A launch intent may carry a block bundle under EXTRA_KEY_BLOCKBUNDLE. It goes to the
            // home fragment here, and onNewIntent does the same for later intents.
            if (mFirstLaunch) {
                Bundle extras = getIntent()!=null && getIntent().getExtras()!=null
                                    ? getIntent().getExtras() : null;
                if (extras!=null && extras.containsKey("EXTRA_KEY_BLOCKBUNDLE")) {
                    mBlockBundle = extras.getBundle("EXTRA_KEY_BLOCKBUNDLE");
                }

                if (mBlockBundle != null) {
                    mHomeFragment.handleBlockBundle(mBlockBundle);
                }
            }

        }

        // Package installs are watched so the download notification can be cancelled; see
        // mPackageReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        registerReceiver(mPackageReceiver, filter);

        // The launch intent is not opened now; handleIntent retries until the home page shows a
        // QuoteFragment.
        handleIntent(getIntent());
    }


	/**
	 * Cancels the download notification when an added package's data string contains
	 * "exchangestock". Other packages, other actions and null intents are ignored.
	 */
	BroadcastReceiver mPackageReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String action = intent.getAction();
				if (action != null
						&& action.equals(Intent.ACTION_PACKAGE_ADDED)) {
					String data = intent.getDataString();
					if (data != null && data.contains("exchangestock")) {
						if (mNotificationManager != null) {
							mNotificationManager.cancel(NOTIFICATION_ID);
						}
					}
				}

			}
		}

	};


    @Override
    protected void onPause() {
        super.onPause();

        // User info is saved on every pause, so the stored copy is current whenever the activity
        // leaves the foreground.
        CUserInfo userInfo = DataManager.getInstance().getUserInfo();
        PreferenceHelper pref = PreferenceHelper.getInstance();
        pref.save("EStockPreferences", userInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // One-time setup on the first resume; later resumes only schedule the statistics upload.
        if (mFirstLaunch) {
            mFirstLaunch = false;

            AppSettings.loadConfig();

            CUserInfo userInfo = DataManager.getInstance().getUserInfo();
            LocalDb localDb = null;
            // The local database is opened and closed once. Any exception here is ignored and
            // startup continues.
            try {
                localDb = new LocalDb(this);
                localDb.open();
                localDb.close();
            } catch (Exception ex) {
            }
            CDayData dayData = new CDayData();
            PreferenceHelper pref = PreferenceHelper.getInstance();
            pref.load(dayData, "EStockPreferences");
            DataLoader.load(this);

            // Compares major, then minor, then build, so each part may take any size.
            if (userInfo.versionMajor != mVersionMajor ? userInfo.versionMajor > mVersionMajor
                    : userInfo.versionMinor != mVersionMinor ? userInfo.versionMinor > mVersionMinor
                    : userInfo.versionBuild > mVersionBuild) {
                // Example: a stored 3.2.9 against a user version of 3.3.0 has equal majors and 3 >
                // 2 on minor, so WhatsNew opens.
                WhatsNewFragment fragment = new WhatsNewFragment();

                // The guide flag is set, and the welcome chained to WhatsNew's done listener, only
                // when the home page shows a QuoteFragment. mWhatsNewShown keeps that welcome to a
                // single showing.
                if (mCurrentFragment != null && mCurrentFragment instanceof HomeFragment) {
                    BaseFragment2 f = ((HomeFragment)mCurrentFragment).getCurrentPage();
                    if (f !=null && f instanceof QuoteFragment){
                        PreferenceHelper.setGuideShowing(getApplicationContext(), true);
                        mPendingFragment = f;
                        fragment.setOnDoneListener(new OnDoneListener() {

                            @Override
                            public void onFinish() {
                                if (!mWhatsNewShown) {
                                    showWelcome(true);
                                    mWhatsNewShown = true;
                                }
                            }
                        });
                    }
                }
                // mPendingFragment can still be null here when the home page was not a
                // QuoteFragment.
                WhatsNewFragment.attach(mPendingFragment);
                Log.i("CStock", "timeDuration5 = " + (System.currentTimeMillis() - mStartTime));
                showFragment(mCurrentFragment, fragment, "WHATSNEW");
                // The activity is saved as an AppStateStore. buildStateJson writes the user's
                // current version, so once it is read back into mVersion* the comparison above is
                // false and WhatsNew is not shown again.
                pref.save("EStockPreferences", this);
            }
        }

        // Every resume schedules a statistics upload 2 s later on mDownloadHandler.
        mDownloadHandler.postDelayed(mStatsTask, 2000);
    }
    
    @Override
    protected void onDestroy() {
    	
    	// Global data is saved before the receivers and the service are released.
    	PreferenceHelper.getInstance().save("EStockPreferences", 
    			GlobalData.getInstance());
    	
        // Both receivers were registered in onCreate; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(mNetworkReceiver);
        unregisterReceiver(mPackageReceiver);

        // The flag is cleared first, so this path and the double-back exit, which also unbinds, do
        // not both unbind.
        if (mServiceBound) {
            mServiceBound = false;
            unbindService(mServiceConnection);
        }

        if (PreferenceHelper.getAlertState(this)!=0) {
        	PreferenceHelper.setAlertState(this, 0);
        }
        
        if (mWelcomeDialog!=null && mWelcomeDialog.isShowing()) {
        	mWelcomeDialog.dismiss();
        }
        
    	super.onDestroy();
    }


    protected Runnable mStatsTask = new Runnable() {
        @Override
        public void run() {
            mDataManager.upload();
        }
    };


    /**
     * Each show method creates a new fragment, attaches any arguments, and hands it to
     * showFragment with a back-stack tag. popBackTo matches that tag.
     */
    public void showGoodSearch(BaseFragment2 f) {
        GoodSearchFragment goodsearchFragment = new GoodSearchFragment();
        showFragment(f, goodsearchFragment, "FRAG_POPUP_KEY_GOOD_SEARCH");
    }
    
    public void showLogin(BaseFragment2 cur) {
  
        LoginFragment loginFragment = new LoginFragment();
        showFragment(cur, loginFragment, "LOGIN");
    }
    
    public void showRegister(BaseFragment2 cur) {
        RegisterFragment registerFragment = new RegisterFragment();
        showFragment(cur, registerFragment, "REGIST");
    }

    public void showSignIn(BaseFragment2 cur) {
        SignInFragment signInFragment = new SignInFragment();
        showFragment(cur, signInFragment, "SIGNIN");
    }


    public void showShopping(BaseFragment2 cur, Bundle bundle) {
        ShoppingFragment shoppingFragment = new ShoppingFragment();
        shoppingFragment.setArguments(bundle);
        showFragment(cur, shoppingFragment, "SHOPPING");
    }

    public void showRdbk(BaseFragment2 cur) {
        RdbkFragment rdbkFragment = new RdbkFragment();
        showFragment(cur, rdbkFragment, "FRAG_POPUP_KEY_RDBK");
    }

    public void showRdbkDetail(BaseFragment2 cur, Bundle bundle) {
        RdbkDetailFragment rdbkDetailFragment = new RdbkDetailFragment();
        rdbkDetailFragment.setArguments(bundle);
        showFragment(cur, rdbkDetailFragment, "FRAG_POPUP_KEY_RDBK_DETAIL");
    }

    public void showBkjh(BaseFragment2 cur, Bundle bundle) {
        BkjhFragment fragment = new BkjhFragment();
        fragment.setArguments(bundle);
        showFragment(cur, fragment, "FRAG_POPUP_KEY_BKJH");
    }

    public void showZxhg(BaseFragment2 cur,Bundle bundle) {
        ZxhgFragment fragment = new ZxhgFragment();
        fragment.setArguments(bundle);
        showFragment(cur, fragment, "FRAG_POPUP_KEY_ZXHG");
    }

    public void showRdg(BaseFragment2 cur) {
        RdgFragment fragment = new RdgFragment();
        showFragment(cur, fragment, "FRAG_POPUP_KEY_RDG");
    }

    public void showRdgDetail(BaseFragment2 cur, Bundle bundle) {
        RdgDetailFragment rdgDetailFragment = new RdgDetailFragment();
        rdgDetailFragment.setArguments(bundle);
        showFragment(cur, rdgDetailFragment, "FRAG_POPUP_KEY_RDG_DETAIL");
    }

    public void showSetting(BaseFragment2 cur) {
        SettingFragment settingFragment = new SettingFragment();
        showFragment(cur, settingFragment, "SETTING");
    }

    public void showAbout(BaseFragment2 cur) {
        AboutFragment aboutFragment = new AboutFragment();
        showFragment(cur, aboutFragment, "ABOUT");
    }
    
    /**
     * A null first argument means nothing is pushed onto mBackStack, though the FragmentManager
     * still records the entry.
     */
    public void showSuggest() {
        SuggestFragment suggestFragment = new SuggestFragment();
        showFragment(null, suggestFragment, "SUGGEST");
    }
    
    public void showWhatsNew() {
        WhatsNewFragment fragment = new WhatsNewFragment();
        showFragment(null, fragment, "WHATSNEW");
    }
    
    public void showWebPage(String url, String title) {
        FragWebPage webPageFragment = new FragWebPage(url, title);
        showFragment(null, webPageFragment, "WEBPAGE");
    }

    public void showWebPageIn(BaseFragment2 cur, String url, String title) {
        FragWebPage FragWebPage = new FragWebPage(url, title);
        showFragment(cur, FragWebPage, "WEBPAGE");
    }
    
    
    public void showWebPageWithArgs(String url, String title, Bundle args) {
        FragWebPage web = new FragWebPage(url, title);
        web.setArguments(args);
        showFragment(null, web, "WEBPAGE");
    }
    
    
    public void showWebPageFragment(BaseFragment2 cur, Bundle bundle) {
        FragWebPage webPage = new FragWebPage();
        webPage.setArguments(bundle);
        showFragment(cur, webPage, "WEBPAGE");
    }




    public void showCharge(BaseFragment2 cur) {
        ChargeFragment f = new ChargeFragment();
        showFragment(cur, f, "SYS_ACT_CHARGE");
    }

    public BaseFragment2 showNotifications(BaseFragment2 cur) {
        NotificationsFragment f = new NotificationsFragment();
        showFragment(cur, f, "NOTIFICATIONS");
        return f;
    }

    public BaseFragment2 showActivities(BaseFragment2 cur) {
        FragActivities f = new FragActivities();
        showFragment(cur, f, "ACTIVITIES");
        return f;
    }

    public void showDue(BaseFragment2 cur) {
        DueFragment dueFragment = new DueFragment();
        showFragment(cur, dueFragment, "DUE");
    }

    public void showAccountManager(BaseFragment2 cur) {
        AccountManagerFragment accountManagerFragment = new AccountManagerFragment();
        showFragment(cur, accountManagerFragment, "ACC_MANAGER");
    }

    public void showTradeBrokerChoose() {
        TradeBrokerFragment fragment = new TradeBrokerFragment();
        showFragment(null, fragment, "TRADE_TEL_BROKER_CHOOSE");
    }

    /**
     * Opens the settings screen with isZXGPM set true and no previous fragment recorded.
     */
    public void showZxgSettings() {
        ZxgSettingsFragment f = new ZxgSettingsFragment();
        Bundle args = new Bundle();
        args.putBoolean("isZXGPM", true);
        f.setArguments(args);
        showFragment(null, f, "flag_popup_key_zxg_settings");
    }

    public void showF10WebWithType(String title, int code,int type) {
        F10WebTypeFragment f = new F10WebTypeFragment();
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putInt("stockcode", code);
        b.putInt("type", type);
        f.setArguments(b);
        showFragment(null, f, "FRAG_POPUP_KEY_F10_WEB");
    }

    /**
     * Shares its tag with showF10WebWithType. popBackTo with that tag reaches whichever of the two
     * was added most recently.
     */
    public void showF10Web(String title, int code) {
        F10WebFragment f = new F10WebFragment();
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putInt("stockcode", code);
        f.setArguments(b);
        showFragment(null, f, "FRAG_POPUP_KEY_F10_WEB");
    }

    public BaseFragment2 showAlertSets(BaseFragment2 cur) {
        AlertSetsFragment alertSetsFragment = new AlertSetsFragment();
        showFragment(cur, alertSetsFragment, "ALERTSETS");
        return alertSetsFragment;
    }

    /**
     * cur must be an AlertSetsFragment; any other type fails the cast with ClassCastException
     * before anything is shown.
     */
    public void showAlertResult(BaseFragment2 cur, Bundle bundle) {
        AlertResultFragment alertResultFragment = new AlertResultFragment();
        alertResultFragment.setSource((AlertSetsFragment) cur);
        alertResultFragment.setArguments(bundle);
        showFragment(cur, alertResultFragment, "ALERTRESULT");
    }
    
    public void showTraining(Bundle b) {
    	TrainingFragment f = new TrainingFragment();
    	if (b!=null) {
    		f.setArguments(b);
    	}
    	showFragment(null, f, "TRAINING");
    }

    public void showTrainingNet() {
        TrainingNetFragment f = new TrainingNetFragment();
        showFragment(null,f, "TRAINING_NET");
    }

    public void showTrainingAfortune() {
        TrainingAfortuneFragment f = new TrainingAfortuneFragment();
        showFragment(null, f, "TRAINING_AFORTUNE");
    }


    public void showShoppingWithArgs(BaseFragment2 cur, Bundle b) {
        ShoppingFragment shoppingFragment = new ShoppingFragment();
        if (b!=null) {
        	shoppingFragment.setArguments(b);
        }
        showFragment(cur, shoppingFragment, "SHOPPING");
    }
    
    public BaseFragment2 showAlertAdd(BaseFragment2 cur) {
        AlertAddFragment alertAddFragment = new AlertAddFragment();
        showFragment(cur, alertAddFragment, "ALERTADD");
        return alertAddFragment;
    }
    
    public BaseFragment2 showTradeList(BaseFragment2 cur) {
      TradeListFragment tradeListFragment = new TradeListFragment();
      showFragment(cur, tradeListFragment, "TRADE_LIST");
      return tradeListFragment;
    }
    

    /**
     * extraText is applied only when it is not empty; the fragment is returned so the caller can
     * keep it.
     */
    public BaseFragment2 showWebPageWithTitle(BaseFragment2 cur, String url, String title, String extraText) {
            FragWebPage webPageFragment = new FragWebPage(url, title);
            if (!TextUtils.isEmpty(extraText)) {
                webPageFragment.setExtraText(extraText);
            }
            showFragment(cur, webPageFragment, "WEBPAGE");
            return webPageFragment;

    }
    
    
    public void showStockChoose(BaseFragment2 cur) {
        StockChooseFragment stockChooseFragment = new StockChooseFragment();
        showFragment(cur, stockChooseFragment, "STOCK_CHOOSE");
    }

    public void showStockChooseTs(BaseFragment2 cur){
        StockChooseTsFragment stockChooseTsFragment = new StockChooseTsFragment();
        showFragment(cur,stockChooseTsFragment,"STOCK_CHOOSE_TS");
    }

    public void showStockChooseDetail(BaseFragment2 cur, int stockIndex) {
        StockChooseDetailFragment stockChooseDetailFragment = new StockChooseDetailFragment();
        stockChooseDetailFragment.setStockCode(stockIndex);
        showFragment(cur, stockChooseDetailFragment, "STOCK_CHOOSE_DETAIL");
    }

    public void showStockChooseYc(BaseFragment2 cur) {
        StockChooseYcFragment stockChooseYcFragment = new StockChooseYcFragment();
        showFragment(cur, stockChooseYcFragment, "STOCK_CHOOSE_YC");
    }

    public void showStockChooseZt(BaseFragment2 cur) {
        StockChooseZtFragment stockChooseZtFragment = new StockChooseZtFragment();
        showFragment(cur, stockChooseZtFragment, "STOCK_CHOOSE_ZT");
    }

    public void showStockChooseXt(BaseFragment2 cur) {
        StockChooseXtFragment stockChooseXtFragment = new StockChooseXtFragment();
        showFragment(cur, stockChooseXtFragment, "STOCK_CHOOSE_XT");
    }
    
    public void showZxgManager(BaseFragment2 cur) {
        ZxgManagerFragment zxgManagerFragment = new ZxgManagerFragment();
        showFragment(cur, zxgManagerFragment, "FRAG_POPUP_KEY_ZXG_MANAGER");
    }
    
    public void showZxDetail(BaseFragment2 cur,Bundle bundle) {
        ZxDetailFragment zxFragment = new ZxDetailFragment();
        zxFragment.setArguments(bundle);
        showFragment(cur, zxFragment, "ZX_ZXDETAIL");
    }

    public void showMncgHome(BaseFragment2 cur) {
		MncgHomeFragment homeFragment = new MncgHomeFragment();
		showFragment(cur, homeFragment, "MNCG_HOME");
	}

	/**
	 * The arguments carry list type 2 and the caller's title.
	 */
	public void showMncgWdgz(BaseFragment2 cur, String pTitle) {
		MncgWdgzFragment f = new MncgWdgzFragment();
		Bundle b = new Bundle();
		b.putInt("user_list_type", 2);
		b.putString("title", pTitle);
		f.setArguments(b);
		showFragment(cur, f, "MNCG_WDGZ");
	}

	public void showMncgJygz(BaseFragment2 cur) {
		MncgJygzFragment f = new MncgJygzFragment();
		Bundle b = new Bundle();
		b.putBoolean("is_my_watch", false);
		f.setArguments(b);
		showFragment(cur, f, "MNCG_JYGZ");
	}

	/**
	 * Opens the same screen as showMncgGsbList with no entry list, so its bundle stays empty.
	 */
	public void showMncgGsb(BaseFragment2 cur) {
		showMncgGsbList(cur, null);
	}

	public void showMncgGsbList(BaseFragment2 cur, CMncgGsbEntryList pGsbList) {
		MncgGsbFragment f = new MncgGsbFragment();
		Bundle b = new Bundle();
		if (pGsbList!=null) {
			b.putParcelable("gsb_entry_list", pGsbList);
		}
		f.setArguments(b);
		showFragment(cur, f, "MNCG_GSB");
	}

	public void showMncgBshd(BaseFragment2 cur) {
		MncgBshdFragment f = new MncgBshdFragment();
		showFragment(cur, f, "MNCG_BSHD");
	}

	public void showMncgGameDemo(BaseFragment2 cur) {
		MncgGameDemoFragment f = new MncgGameDemoFragment();
		showFragment(cur, f, "MNCG_GAME_DEMO_PAGE");
	}

	public void showMncgMyDetails(BaseFragment2 cur, Bundle pBundle) {
		FragMncgMyDetails f = new FragMncgMyDetails();
		f.setArguments(pBundle);
		showFragment(cur, f, "MNCG_MY_DETAILS");
	}

	/**
	 * Both detail variants open page 2; the trade variant also passes the stock code and trade
	 * type.
	 */
	public void showMncgMyDetailsDefault(BaseFragment2 cur) {
		Bundle b = new Bundle();
		b.putInt("my_details_page", 2);
		showMncgMyDetails(cur, b);
	}

	public void showMncgMyDetailsTrade(BaseFragment2 cur, int pStockCode,
			int pTradeType) {
		Bundle b = new Bundle();
		b.putInt("my_details_page", 2);
		b.putInt("stock_code", pStockCode);
		b.putInt("trade_type", pTradeType);
		showMncgMyDetails(cur, b);
	}

	/**
	 * A null or empty token leaves request_token out of the arguments.
	 */
	public void showMncgOthersDetails(BaseFragment2 cur, String pRequestToken) {
		MncgOthersDetailsFragment f = new MncgOthersDetailsFragment();
		Bundle b = new Bundle();
		if (!TextUtils.isEmpty(pRequestToken)) {
			b.putString("request_token", pRequestToken);
		}
		f.setArguments(b);
		showFragment(cur, f, "MNCG_OTHERS_DETAILS");
	}

	public void showMncgHjb(BaseFragment2 cur) {
		MncgHjbFragment f = new MncgHjbFragment();
		showFragment(cur, f, "MNCG_HJB");
	}

	public void showMncgGsbMaster(BaseFragment2 cur, int pMasterType) {
		MncgGsbListFragment f = new MncgGsbListFragment();
		Bundle b = new Bundle();
		b.putInt("master_type", pMasterType);
		f.setArguments(b);
		showFragment(cur, f, "MNCG_GSB_LIST");
	}

	public void showMncgTopStock(BaseFragment2 cur) {
		MncgTopStockFragment f = new MncgTopStockFragment();
		showFragment(cur, f, "MNCG_TOP_STOCK");
	}

	public AgioTagSkillFragment showAgioTagSkill(BaseFragment2 cur) {
		AgioTagSkillFragment f = new AgioTagSkillFragment();
		showFragment(cur, f, "FRAG_POPUP_KEY_FRAGAGIOTAGESKILL");
		return f;
	}


	public void showConversionRecord(BaseFragment2 cur, Bundle pBundle) {
		ConversionRecordFragment f = new ConversionRecordFragment();
		f.setArguments(pBundle);
		showFragment(cur, f, "FRAG_POPUP_KEY_CONVERSION_RECORD");
	}

    public void showZxYanjiu(BaseFragment2 cur, InfoItem info){
        ZxYanjiuFragment f = new ZxYanjiuFragment(info);
        showFragment(cur, f, "FRAG_POPUP_KEY_ZX_YANJIU");
    }

    public void showDiagnose(BaseFragment2 cur) {
        DiagnoseFragment f = new DiagnoseFragment();
        showFragment(cur, f, "DIAGNOSE_NATIVE");
    }

    public void showSzpx(BaseFragment2 cur) {
        SzpxFragment fragment = new SzpxFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        showFragment(cur, fragment, "FRAG_POPUP_KEY_SZPX");
    }

    public void showSzfx(BaseFragment2 cur,  int flag) {
        SzfxFragment fragment = new SzfxFragment();
        Bundle args = new Bundle();
        args.putInt("flag", flag);
        fragment.setArguments(args);
        showFragment(cur, fragment, "FRAG_POPUP_KEY_SZFX");
    }
    
    public void showTrainingManager(BaseFragment2 cur) {
    	TrainingManagerFragment f = new TrainingManagerFragment();
    	showFragment(cur, f, "FRAG_POPUP_KEY_TRAINING_MANAGER");
    }

    /**
     * bundle must not be null, because flag is written into it; a null bundle throws
     * NullPointerException.
     */
    public void showSzfxXq(BaseFragment2 cur, int flag, Bundle bundle) {
        SzfxXqFragment fragment = new SzfxXqFragment();
        bundle.putInt("flag", flag);
        fragment.setArguments(bundle);
        showFragment(cur, fragment, "FRAG_POPUP_KEY_SZFX_XQ");
    }
    
    public void showShequMyself(BaseFragment2 cur) {
    	ShequMyselfFragment ms = new ShequMyselfFragment();
    	showFragment(cur,ms,"FRAG_POPUP_KEY_SHEQU_MYSELF");
    }
    
    
    /**
     * These community screens write flag -1 into the caller's bundle, changing it in place. With a
     * null bundle the fragment gets no arguments at all.
     */
    public void showShequExtention(BaseFragment2 cur,Bundle bundle) {
    	ShequExtentionFragment se = new ShequExtentionFragment();
    	if (bundle!=null) {
    		bundle.putInt("flag", -1);
    		se.setArguments(bundle);
    	}
    	showFragment(cur,se,"FRAG_POPUP_KEY_SHEQU_MYEXTENTION");
    }
    
    public void showShequFatie(BaseFragment2 cur) {
    	ShequFatieFragment fs = new ShequFatieFragment();
    	showFragment(cur,fs,"FRAG_POPUP_KEY_SHEQU_MYFATIE");
    }
    
    public void showShequPingrun(BaseFragment2 cur) {
    	ShequPingrunFragment ps = new ShequPingrunFragment();
    	showFragment(cur,ps,"FRAG_POPUP_KEY_SHEQU_MYPINGRUN");
    }
    
    public void showShequOtherStockCircle(BaseFragment2 cur,Bundle bundle) {
    	ShequOtherStockCircleFragment ofs = new ShequOtherStockCircleFragment();
    	if (bundle!=null) {
    		bundle.putInt("flag", -1);
    		ofs.setArguments(bundle);
    	}
    	showFragment(cur,ofs,"FRAG_POPUP_KEY_SHEQU_OTHERSTOCKFRIENDSCIRCYLE");
    }
    
    public void showShequGuanzhu(BaseFragment2 cur,Bundle bundle) {
    	ShequGuanzhuFragment gz = new ShequGuanzhuFragment();
    	if (bundle!=null) {
    		bundle.putInt("flag", -1);
    		gz.setArguments(bundle);
		}
    	showFragment(cur,gz,"FRAG_POPUP_KEY_SHEQU_MYSTOCKGUANZHUORFANS");
    }
    
    public void showShequHighness(BaseFragment2 cur,Bundle bundle) {
    	ShequHighnessFragment hf = new ShequHighnessFragment();
    	if (bundle!=null) {
    		bundle.putInt("flag", -1);
    		hf.setArguments(bundle);
        }
    	showFragment(cur,hf,"FRAG_POPUP_KEY_SHEQU_HIGHNESSMANSPRIVATE");
    }
    
    public void showShequZhishi(BaseFragment2 cur,Bundle bundle) {
        ShequZhishiFragment zs = new ShequZhishiFragment();
        if (bundle!=null) {
            bundle.putInt("flag", -1);
            zs.setArguments(bundle);
        }
        showFragment(cur,zs,"FRAG_POPUP_KEY_SHEQU_ZHISHIQICHUOXIANGXI");
    }
    
    public void showShequCreateTalk(BaseFragment2 cur,Bundle bundle) {
    	ShequTalkFragment tks = new ShequTalkFragment();
    	if (bundle!=null) {
    		bundle.putInt("flag", -1);
    		tks.setArguments(bundle);
        }
    	showFragment(cur,tks,"FRAG_POPUP_KEY_SHEQU_CREATETALKSZU");
    }
    
    /**
     * Same pattern, except the caller chooses the flag value.
     */
    public void showShequOtherMoneyFriends(BaseFragment2 cur,int flag,Bundle bundle) {
    	ShequOtherMoneyFragment omf = new ShequOtherMoneyFragment();
    	if (bundle!=null) {
    		bundle.putInt("flag", flag);
    		omf.setArguments(bundle);
        }
    	showFragment(cur,omf,"FRAG_POPUP_KEY_SHEQU_OTHERSEMONEYFRIENDS");
    }

    public void showMncgOthersTrade(BaseFragment2 cur, Bundle bundle) {
        MncgOthersTradeFragment oft = new MncgOthersTradeFragment();
        if (bundle!=null) {
            oft.setArguments(bundle);
        }
        showFragment(cur, oft, "FRAG_POPUP_KEY_MNCGOTHERSSUCCTRADEDETAILS");
    }
    
   
    
    public void showSubscription(BaseFragment2 cur) {
    	NewShareSubscriptionFragment ns = new NewShareSubscriptionFragment();
    	showFragment(cur,ns,"FRAG_POPUP_KEY_SUBSCRIPTIONOFNEWSHARES");
    }
    
    public void showNewProfit(BaseFragment2 cur) {
    	NewProfitFragment np = new NewProfitFragment();
    	showFragment(cur,np,"FRAG_POPUP_KEY_NEWPROFIT");
    }
    
    public void showRecommendFriends(BaseFragment2 cur) {
    	RecommendFriendsFragment rff = new RecommendFriendsFragment();
    	showFragment(cur,rff,"FRAG_POPUP_KEY_RECOMMEND_FRIENDS");
    }

    /**
     * Opens nxt without recording a previous fragment on mBackStack.
     */
    public void showPopupFragment(BaseFragment2 nxt, String tag) {
        showFragment(null, nxt, tag);
    }
    

    /**
     * A non-null f is paused, its behaviour event logged, and f pushed onto mBackStack. Then nxt
     * becomes current and is added on top of the container, with the tag as its back-stack name.
     * add leaves the previous fragment beneath, which is why the back handlers resume f instead of
     * recreating it.
     */
    public void showFragment(BaseFragment2 f, BaseFragment2 nxt, String tag) {
        if (f != null) {
            f.onPause();
            f.setPageFlag(f.getPageFlag());

            // Runs before mCurrentFragment is reassigned, so it logs the event of the screen being
            // left.
            logBehavior(mCurrentFragment.getBehaviorEvent());

            mBackStack.add(f);
        }

        mCurrentFragment = nxt;

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.container, nxt).addToBackStack(tag);

        // commitAllowingStateLoss also works after onSaveInstanceState, but the transaction can
        // then be lost when the state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Finds the index of the first HomeFragment among the manager's fragments, or 0 if there is
     * none. It reads the back-stack entry at that index when one exists, and the entry is not used
     * further. Every listed fragment must be a BaseFragment2, or the cast throws.
     */
    public void checkBackStackTop() {
        FragmentManager fm = getSupportFragmentManager();

        List<Fragment> fragments = this.getSupportFragmentManager().getFragments();

        int startIndex = 0;
        for(int i=0; i<fragments.size();i++) {
            BaseFragment2 fragment = (BaseFragment2)fragments.get(i);
            if(fragment instanceof  HomeFragment)
            {
                startIndex = i;
                break;
            }
        }

        if(startIndex<fm.getBackStackEntryCount()) {
            fm.getBackStackEntryAt(startIndex);
        }
    }

    /**
     * Set at the start of onCreate; onResume logs the time elapsed since then.
     */
    long mStartTime;

    /**
     * Pops the entry named stateName together with every entry above it.
     */
    public void popBackTo(String stateName){
        popBackToWithFlags(stateName,FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Marks the current fragment with page flag -1 and logs it. Leaving a quote block or landscape
     * screen restores portrait and clears full screen. Exactly one fragment is popped off
     * mBackStack to become current, while the manager pops down to stateName however many entries
     * that is. With mode 0 the named entry stays, and if an AlertPaneFragment is then current the
     * home pane is closed. mCurrentFragment must be non-null at the end, since onReshow is called
     * on it.
     */
    public void popBackToWithFlags(String stateName,int mode){
        if (mCurrentFragment != null) {
            if (!mBackStack.isEmpty() && mBackStack.peek()!=null) {
                mBackStack.peek().getPageFlag();
            }

            mCurrentFragment.setPageFlag(-1);
            logBehavior(mCurrentFragment.getBehaviorEvent());
        }

        if (mCurrentFragment instanceof QuoteBlock) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (mCurrentFragment instanceof LandscapeTradeFragment
                || mCurrentFragment instanceof LandscapeChartFragment) {
            disableFullscreen();
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if(mBackStack!= null && !mBackStack.isEmpty()) {
            BaseFragment2 f = mBackStack.pop();
            if(f != null) {
                // Returning to a quote block or landscape screen hands orientation back to the
                // sensor.
                if (f instanceof QuoteBlock ||
                        f instanceof LandscapeTradeFragment ||
                        f instanceof LandscapeChartFragment) {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
                f.onResume();
                mCurrentFragment = f;
            }
        }

        getSupportFragmentManager().popBackStack(stateName, mode);
        if (mode == 0) {
        	if (mCurrentFragment instanceof AlertPaneFragment) {
        		if (mHomeFragment!=null) {
        			mHomeFragment.paneLayout.closePane();
        		}
        	}
        }
        mCurrentFragment.onReshow();
    }

    public void showPmFragment(BaseFragment2 cur, short type, String symbol, short[] pmTypes, String[]strPmTypes){
        PmFragment f = new PmFragment(type, symbol, pmTypes, strPmTypes);
        showFragment(cur, f, "FRAG_POPUP_KEY_PM");
    }

    /**
     * While an alert state is set and the popup from getPopupWindow is showing, the press is
     * swallowed; otherwise the current fragment may consume it. Next, the cached fragment at key 1
     * is hidden rather than popped. Otherwise, with more than one manager entry one is popped and
     * the previous fragment restored from mBackStack. With exactly one entry, the home entry from
     * onCreate, a second press within mBackPressInterval exits.
     */
    @Override
    public void onBackPressed() {
    	boolean popupShowing = false;
    	if (PreferenceHelper.getAlertState(this)!=0) {
    		PopupWindow popupWindow=getPopupWindow();
    		if (popupWindow!=null && popupWindow.isShowing()) {
        		popupShowing = true;
        	}
    	}
    	
		if (popupShowing) {
        	return;
        }
    	
    if(mCurrentFragment == null || !mCurrentFragment.handleBackPressed()) {
        	
        BaseFragment2 fragF10Web = mFragmentCache.get(1);
        if (mCurrentFragment == null || !mCurrentFragment.equals(fragF10Web)) {
            if (mCurrentFragment instanceof QuoteBlock) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            if (mCurrentFragment instanceof LandscapeTradeFragment
                            || mCurrentFragment instanceof LandscapeChartFragment) {
                disableFullscreen();
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            FragmentManager fm = getSupportFragmentManager();
            int n = fm.getBackStackEntryCount();

            if (n > 1) {
                if (mCurrentFragment != null) {
                    if (!mBackStack.isEmpty() && mBackStack.peek() != null)
                        mBackStack.peek().getPageFlag();

                    mCurrentFragment.setPageFlag(-1);
                    logBehavior(mCurrentFragment.getBehaviorEvent());
                }

                fm.popBackStack();

                if (!mBackStack.isEmpty()) {
                    BaseFragment2 f = mBackStack.pop();
                    if (f != null) {
                        if (f instanceof QuoteBlock ||
                                f instanceof LandscapeTradeFragment || f instanceof LandscapeChartFragment) {
                            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        }
                        f.onResume();
                        mCurrentFragment = f;
                    }
                }
            } else if (n == 1) {
                // Example: a press at 10000 ms records the time and shows the toast. Another at
                // 11500 ms is 1500 ms later, under 2000, and exits. One at 12500 ms would instead
                // toast again and restart the window.
                if (System.currentTimeMillis() - mLastBackPressTime < mBackPressInterval) {

                        // Exit teardown, in order: unbind the alert service, clean up settings,
                        // reset and save the session, and reset preferences. Then stop and release
                        // the HTTP manager and stop the proxy and dialog manager before finishing.
                        // Failures in release and in killing the background process are ignored so
                        // the exit still completes.
                        BaseFragment2.setExitFlag(0);
                        if (mServiceBound) {
                            mServiceBound = false;
                            unbindService(mServiceConnection);
                        }
                        AppSettings.exitCleanup();
                        CUserInfo userInfo = DataManager.getInstance().getUserInfo();
                        if (userInfo != null) {
                            userInfo.resetSession();
                            PreferenceHelper pref = PreferenceHelper.getInstance();
                            pref.save("EStockPreferences", userInfo);
                        }

                        PreferenceHelper.resetOnExit(getApplicationContext());
                        sLoggedIn = false;
                        HttpManager helper = null;
                        helper = HttpManager.getInstance();
                        if (helper != null) {
                            helper.stopAlerts();
                            helper.stopService();
                            helper.clearSession(null);
                            helper.disconnect();
                        }
                        try {
                            HttpManager.release();
                        } catch (Exception ex) {
                        }

                        Proxy.stop();

                        CBengbengManager.getInstance().release();

                        try {
                            int sdkVersion = Build.VERSION.SDK_INT;
                            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                            // killBackgroundProcesses exists from API level 8; the
                            // SecurityException it raises without permission is caught below.
                            if (sdkVersion >= 8) {
                                am.killBackgroundProcesses("lthj.exchangestock.caopanshou");
                            }
                        } catch (Exception ex) {
                        }
                        finish();
                        sInstance = null;
                    }
                else {
                    mLastBackPressTime = System.currentTimeMillis();
                    // Duration 0 equals Toast.LENGTH_SHORT.
                    Toast.makeText(this,"再按一次退出",0).show();
                }
            }

        } else {
            // When the key-1 fragment is current it is only hidden; mCurrentFragment and both
            // stacks stay unchanged.
            if (fragF10Web != null)
                getSupportFragmentManager().beginTransaction().hide(fragF10Web).commitAllowingStateLoss();
        }
    }
    }

    /**
     * Null events are skipped, so callers can pass getBehaviorEvent() directly.
     */
    public void logBehavior(BehaviorEvent event) {
        if (event == null)
            return;
        BehaviorLogger.log(this, event);
    }

    /**
     * Reads from the private "page_config" preferences; returns null when the key was never set.
     */
    public String getPageConfig(String key) {
        String sn = "page_config";
        SharedPreferences sp = getSharedPreferences(sn, MODE_PRIVATE);

        String value = sp.getString(key, null);
        return value;
    }

    /**
     * commit writes to disk before returning, unlike apply.
     */
    public void setPageConfig(String key, String value) {
        String sn = "page_config";
        SharedPreferences sp = getSharedPreferences(sn, MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString(key, value);
        ed.commit();
    }

    /**
     * When cur is a QuoteFragment with a parentUrl, that parent is recorded on mBackStack instead
     * of cur, so back from the quote block resumes the parent.
     */
    public void showQuote(BaseFragment2 cur, ArrayList<Integer> idsList, int[] chartStyles, int curIdx, CPageArguments mArguments) {
        QuoteBlock blk_frag = QuoteBlock.create(idsList, chartStyles, curIdx, mArguments);
        if(cur != null && cur instanceof QuoteFragment && ((QuoteFragment)cur).parentUrl != null ){
            showFragment(((QuoteFragment)cur).parentUrl,blk_frag,"QUOTE");
        }else {
            showFragment(cur, blk_frag, "QUOTE");
        }
    }
    
    public void showBk(BaseFragment2 curFragment, int[] idlist, int idx,
	    boolean isCycleShow, short nDays) {
		BkFragment f = BkFragment.newInstance(idlist, idx, isCycleShow, nDays);
		showFragment(curFragment, f, "BK");
	}
    public void showStocksHome(BaseFragment2 cur, int ti, String content, boolean isRec){
        BaseFragment2 frag = CommunityFragments.newStocksHome(ti, content, isRec);
        showFragment(cur, frag, "STOCKS_HOME");
    }

    /**
     * Explicit version check. It shows progress, builds the URL from the base URL, productId 15
     * and the user's query text, and sends it with its own callback. That callback calls
     * handleVersionInfo with fromUpgrade true, so the dialog shows even past the prompt limit and
     * a no-update answer is reported.
     */
    public void requestVersionInfo() {
    	
    	if (mCurrentFragment != null) {
    		mCurrentFragment.showProgress();
    	}

        StringBuffer Url = new StringBuffer(HistoryUrls.getBaseUrl());

        YMHttpRequestParams ymRequestParams = new YMHttpRequestParams();
        CUserInfo userInfo = DataManager.getInstance().getUserInfo();

        ymRequestParams.addParam("productId", 15);
        String userName = userInfo.buildUserUrl();

        // With no user query text, the info-root version is reset to 0 and a fixed fallback query
        // is used.
        if (userName == null || userName.length() == 0) {
            AppSettings.setInfoRootVersion(0);
            userName = "fm=0&se=16";
        }

        Url.append(ymRequestParams.toQueryString() + "&" + userName);

        YMJsonParam param = new YMJsonParam(Url.toString());
        // jsonBody carries the request class name; bindServicePush's callback routes results by
        // comparing it.
        param.jsonBody = VersionInfoRequest.class.getName();

        HttpManager c = HttpManager.getInstance();
        // With no HTTP manager nothing is sent, and the progress shown above is not closed here.
        if (c != null) {
            c.send(param, new HttpCallback() {
                @Override
                public void onSuccess(Bundle b) {
                    handleVersionInfo(b, true);
                }
            });
        }
    }


    /**
     * Reads the offered version from the updateVersion parcel, or else from the data object of the
     * json parcel. CUserInfo.checkVersionGate then returns text when a prompt is due and null
     * otherwise. Non-null text opens the upgrade dialog unless the automatic prompt limit is
     * reached. fromUpgrade bypasses that limit, does not count toward it, and also reports when no
     * update exists.
     */
    public void handleVersionInfo(Bundle result, boolean fromUpgrade) {
        if (result != null) {
            String infoContent = "";
            int versionMajor = 0;
            int versionMinor = 0;
            int versionBuild = 0;
            result.setClassLoader(CUpgradeInfoData.class.getClassLoader());
            CUpgradeInfoData data = (CUpgradeInfoData) result.getParcelable("updateVersion");
            // If neither parcel holds data, the version stays 0.0.0 with empty text and the gate
            // decides on those values.
            if(data == null) {
                CUpgradeInfoData upgradeData = (CUpgradeInfoData) result.getParcelable("json");

                JSONObject obj;
                if (upgradeData != null && null != (obj = upgradeData.getJsonObject("data"))) {
                    try {
                        mDownloadUrl = obj.getString("URL");
                        versionMajor = obj.getInt("n_maxVersion");
                        versionMinor = obj.getInt("n_midVersion");
                        versionBuild = obj.getInt("n_minVersion");
                        infoContent = obj.getString("Info");
                        obj.optString("updatetime");
                    } catch (JSONException ex) {
                        if (fromUpgrade) {
                            mDownloadHandler.sendEmptyMessage(1);
                        }
                        return;
                    }
                }
            }else{
                mDownloadUrl = data.getUrl();
                versionMajor = data.getMajorVersion();
                versionMinor = data.getMidVersion();
                versionBuild = data.getMinVersion();
                infoContent = data.getInfo();
            }

            CUserInfo userInfo = DataManager.getInstance().getUserInfo();
            if(userInfo != null && CUserInfo.isPlatformFlagClear()) {

                String ifContent = CUserInfo.checkVersionGate(versionMajor, versionMinor, versionBuild, infoContent);
                // updateCheckRunning is set before the dialog shows, and nothing is shown while
                // the activity is finishing.
                if (ifContent != null && !isFinishing()) {
                    AppSettings.updateCheckRunning = true;

                    boolean showMsg = !isUpdateDialogShown() || fromUpgrade;
                    if (showMsg) {
                        sUpdateDialogShowing = false;

                        String enVersion = "版本：" + versionMajor + "." + versionMinor + "." + versionBuild;

                        View view = buildUpdateView(ifContent);

                        new CBengbeng(this)
                                .setCustomContentView(view)
                                .setType(9).setTitle("新版本内容提示").setNegativeButtonText("暂不升级")
                                .setPositiveButtonText("升级").setOnActionListener(new CBengbeng.OnBengbengActionListener() {
                            @Override
                            public boolean onBengbengAction(CBengbeng bengbeng, int action,
                                                            int which) {
                                // which 1 starts the download from mDownloadUrl. which 2 sets the
                                // counter to 3, past the limit of 2 in isUpdateDialogShown, so
                                // automatic prompts stop.
                                if (which == 2) {
                                    AppSettings.updateDialogShowTimes = 3;
                                } else if(which == 1){
                                    startDownload(mDownloadUrl);
                                }
                                bengbeng.dismiss();
                                return true;
                            }
                        }).setOnDismissListener(new CBengbeng.OnBengbengDismissListener() {
                            @Override
                            public void onBengbengDismiss(CBengbeng dialog) {
                                // Dismissal runs any pending alert refresh and then clears its
                                // flag.
                                if (PreferenceHelper.isAlertRefreshPending(getApplicationContext())) {
                                    AlertManager.getInstance(getApplicationContext()).refresh();
                                    PreferenceHelper.setAlertRefreshPending(getApplicationContext(), false);
                                }
                            }
                        }).show();

                        // Only automatic prompts count. After three of them, at counts 0, 1 and 2,
                        // the counter reaches 3 and isUpdateDialogShown turns true.
                        if (!fromUpgrade) {
                            AppSettings.updateDialogShowTimes++;
                        }
                    }
                } else {
                    if (fromUpgrade) {
                        sUpdateDialogShowing = false;
                        new CBengbeng(this)
                                .setMessage("您的版本已经是最新版本。")
                                .setType(9).setTitle("温馨提示")
                                .setPositiveButtonText("确定").setOnActionListener(new CBengbeng.OnBengbengActionListener() {

                                    @Override
                                    public boolean onBengbengAction(CBengbeng bengbeng, int action, int which) {
                                        bengbeng.dismiss();
                                        return true;
                                    }
                                }).show();
                    }
                }
            }
        }
    }

    /**
     * Turns each literal backslash-n pair in the server text into a real line break. The regex
     * matches a backslash followed by n, and in the replacement the leading backslash escapes the
     * line separator so it is inserted as is. Example: the four characters a, backslash, n, b
     * become a, line break, b.
     */
    private View buildUpdateView(String ifContent) {

        LayoutInflater inflater;
        View view;
        inflater = LayoutInflater.from(getApplicationContext());
        view = inflater.inflate(R.layout.cstock_update_custom_view, null);
        TextView versionTitle = (TextView) view.findViewById(R.id.update_content_text);
        if (versionTitle != null) {
            versionTitle.setText(
                    ifContent.replaceAll("\\\\n",
                            "\\" + System.getProperty("line.separator")));
            versionTitle.setTextColor(ColorResolver.resolveColor(this, ThemeAttrs.colors.textPrimary));
        }

        return view;
    }

    /**
     * True after more than two automatic prompts, or once which 2 set the counter to 3; the
     * counter persists through key_update_dialog_showtimes.
     */
    public static boolean isUpdateDialogShown() {
        return AppSettings.updateDialogShowTimes > 2;
    }

    /**
     * Download chain: DownloadTask posts message 0 with the URL from a new thread.
     * mDownloadHandler, on the main thread, calls downloadAndInstall, which downloads on a further
     * thread.
     */
    public void startDownload(String download_url) {
        this.mDownloadUrl = download_url;
        DownloadTask task = new DownloadTask(download_url);
        new Thread(task).start();
    }
    
    public final class DownloadTask implements Runnable {
        private final String mUrl;
        
        public DownloadTask(String url) {
            this.mUrl = url;
        }
        
        @Override
        public void run() {
            // Only building and posting the message happens here; the catch posts message 1, the
            // failure toast.
            try {
                Message msg0 = new Message();
                msg0.what = 0;
                msg0.obj = mUrl;
                mDownloadHandler.sendMessage(msg0);
            }catch (Exception e){
                Message msg1 = new Message();
                msg1.what = 1;
                mDownloadHandler.sendMessage(msg1);
            }
        }
    }
    
    /**
     * Fallback when the download fails: the URL is handed to any app that can view it.
     */
    protected final void openDownloadedUrl(){
        if(!TextUtils.isEmpty(mDownloadUrl)) {
            Intent v = new Intent(Intent.ACTION_VIEW, Uri.parse(mDownloadUrl));
            startActivity(v);
        }
    }
    
    /**
     * Downloads on a background thread. On success it launches the installer and turns the
     * notification into an auto-cancelling shortcut to it. A null file, as when storage is not
     * mounted, or any exception posts message 2, which cancels the notification and opens the URL
     * instead.
     */
    protected final void downloadAndInstall(final String v) {
        new Thread() {
            @Override
            public void run() {
                try {
                    File file = downloadApk(v);
                    if (file != null) {
                        AppSettings.updateCheckRunning = false;
                        Intent intent = buildInstallIntent(file);
                        startActivity(intent);
                        PendingIntent pendingIntent = PendingIntent
                                .getActivity(CStock.this, 0, intent, 0);
                        mNotification.contentIntent = pendingIntent;
                        mNotification.flags = Notification.FLAG_AUTO_CANCEL;
                        mNotification.contentView.setTextViewText(R.id.text,
                                "下载成功点击安装");
                        mNotificationManager.notify(NOTIFICATION_ID,
                                mNotification);
                    } else {
                        Message m = new Message();
                        m.what = 2;
                        mDownloadHandler.sendMessage(m);
                    }
                } catch (Exception e) {
                    Message m = new Message();
                    m.what = 2;
                    mDownloadHandler.sendMessage(m);
                }
            }
        }.start();
    }
    
    /**
     * Returns null at once when external storage is not mounted. Otherwise it posts a progress
     * notification, streams the URL into a file at the storage root, updates progress while
     * reading, and returns the file. The file is named after the last segment of mDownloadUrl, so
     * callers must set that field to this URL first, as startDownload does.
     */
    public File downloadApk(String v) throws Exception {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            CUserInfo.isTestMode();
            int icon = R.drawable.estock_icon;
            CharSequence tickerText = "正在下载...";
            long when = System.currentTimeMillis();
            mNotification = new Notification(icon, tickerText, when);
            String v_package=getPackageName();
            mNotificationView = new RemoteViews(v_package,
                    R.layout.download_boardcast);
            mNotificationView.setProgressBar(R.id.progressBar, 100, 0, false);
			mNotificationView.setTextViewText(R.id.text, "正在下载...");

            mNotification.contentView = mNotificationView;
            Intent notificationIntent = new Intent(this, CStock.class);
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                    notificationIntent, 0);
            mNotification.contentIntent = contentIntent;
            mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            mNotificationManager.notify(NOTIFICATION_ID, mNotification);

            URL url = new URL(v);
            HttpURLConnection con;

            // Goes through the running proxy when onCreate enabled it.
            if (AppSettings.proxyEnabled){
                int port=Proxy.getAddress().getPort();
                String address=Proxy.getAddress().getHost();
                java.net.Proxy.Type type=java.net.Proxy.Type.HTTP;
                InetSocketAddress socketAddress=new InetSocketAddress(address, port);
                java.net.Proxy proxy=new java.net.Proxy(type, socketAddress);

                con = (HttpURLConnection) url.openConnection(proxy);
            } else {
                con = (HttpURLConnection) url.openConnection();
            }

            // Only the connect timeout is set; the read timeout keeps its default of 0, which
            // waits indefinitely.
            con.setConnectTimeout(5000);
            InputStream in = null;
            FileOutputStream fos = null;
            BufferedInputStream bis = null;
            try {
            in = con.getInputStream();
            File file = Environment.getExternalStorageDirectory();
            // Example: a URL ending in /files/app.apk is saved as app.apk in the storage root.
            int index = mDownloadUrl.lastIndexOf("/");
            String fileName = mDownloadUrl.substring(index + 1);
            File saveFile = new File(file, fileName);
            fos = new FileOutputStream(saveFile);
            bis = new BufferedInputStream(in);
            // getContentLength returns -1 when the length is unknown. tenPercentLength is then 0,
            // and the progress updates inside the loop are skipped.
            float fileSize = con.getContentLength();
            // Size in megabytes rounded up to two decimals: 5242880 bytes / 104857600 * 10000 =
            // 500, ceil 500, / 100 = 5.0.
            float downloadFileSize = (float) Math
                    .ceil((fileSize / (1024 * 1024 * 100)) * 10000) / 100;

            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            // Number of 1024-byte buffers in the file, rounded up; for 5242880 bytes this is 5120.
            int tenPercentLength = (int) Math.ceil(fileSize / buffer.length);
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;

                // The notification updates on the first full buffer (total 1024), at the end
                // (total equal to the length), and whenever the integer-division test on total
                // passes.
                if (tenPercentLength > 0 && (((total / tenPercentLength / 10) * buffer.length > 0
                        && (total % tenPercentLength / 10) * buffer.length == 0)
                        || total == fileSize || total==1024)) {
                    // Percent of bytes read; for example, 2621440 of 5242880 gives 50.
                    int totalPercent = Math.round((float) total / fileSize * 100);
                    mNotification.contentView.setProgressBar(R.id.progressBar, 100,
                            totalPercent, false);
                    float now = (float) Math
                            .ceil((total / (1024f * 1024 * 100)) * 10000) / 100;
                    mNotification.contentView.setTextViewText(R.id.progress, now
                            + "M/" + downloadFileSize + "M");
                    mNotificationManager.notify(NOTIFICATION_ID, mNotification);
                }
            }
            fos.close();
            bis.close();
            in.close();
			mNotification.contentView.setTextViewText(R.id.text, "下载完成点击安装");

            int downloadTotal = total / buffer.length;
            mNotification.contentView.setProgressBar(R.id.progressBar, 100,
                    downloadTotal, false);
            mNotificationManager.notify(NOTIFICATION_ID, mNotification);
            return saveFile;
            } finally {
                if (fos != null) {
                    fos.close();
                }
                if (bis != null) {
                    bis.close();
                }
                if (in != null) {
                    in.close();
                }
                con.disconnect();
            }
        }

        return null;
    }

    /**
     * Opens the file with the package-archive MIME type so the system installer handles it.
     */
    protected static Intent buildInstallIntent(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        return intent;
    }



    /**
     * Called for MSG_REFRESH from the alert service. It refreshes the home fragment, or the
     * active-alerts list when the alert sets screen is showing it; other screens are left as they
     * are.
     */
    protected void refreshCurrentFragment() {
        if (mCurrentFragment != null) {
            if (mCurrentFragment instanceof HomeFragment) {
            	mCurrentFragment.onRefresh();
            } else if (mCurrentFragment instanceof AlertSetsFragment) {
            	AlertSubFragment f =
            		((AlertSetsFragment) mCurrentFragment).subFragment;
            	if (f instanceof FragActiveAlerts) {
            		FragActiveAlerts faa = (FragActiveAlerts) f;
            		if (faa.getPresenter()!=null) {
            			faa.getPresenter().refresh();
            		}
            	}
            }
        }
    }

    /**
     * Tracks the bind to the alert push service so that onDestroy and the exit path unbind only
     * while it is set.
     */
    protected boolean mServiceBound;
    private Messenger mServiceMessenger;

    /**
     * Runs on the thread that created the activity; the service's replies arrive here through
     * mClientMessenger.
     */
    private Handler mAlertHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_REFRESH) {
            	refreshCurrentFragment();
            } else if (msg.what == MSG_PING) {
                CStock.noOpAlert();
            }
            super.handleMessage(msg);
        }
    };

    private Messenger mClientMessenger = new Messenger(mAlertHandler);

    /**
     * Starts the push service with a 60-second interval and an empty id, then binds to it. The
     * flag is set before binding and then replaced by bindService's result, so a failed bind
     * leaves it false and the next call tries again. bindServicePush's callback calls this after
     * every result, and once bound those calls do nothing.
     */
    public void startAlertPushService() {
        Intent intent = new Intent("cn.galvizo.pf.service.YMAlertPush");
        intent.putExtra(YMAlertPush.EXTRA_INTERVAL, 60L);
        intent.putExtra(YMAlertPush.EXTRA_ID, "");

        if (!mServiceBound) {
            mServiceBound = true;
            startService(intent);
            mServiceBound = bindService(intent, mServiceConnection,
                    Context.BIND_AUTO_CREATE);
        }
    }
    /**
     * Handler for MSG_PING; it does nothing further.
     */
    public static void noOpAlert() {
    }
    
    /**
     * On connect, the service's messenger is saved and MSG_REGISTER is sent with replyTo set, so
     * the service can message mAlertHandler. A RemoteException there is ignored, and registration
     * does not happen.
     */
    protected ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
        	mServiceMessenger = new Messenger(binder);

            Message msg = Message.obtain(null, MSG_REGISTER);
            try {
                msg.replyTo = mClientMessenger;
                mServiceMessenger.send(msg);
            } catch (RemoteException e) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
        	mServiceMessenger = null;
        }
    };

    @Override
    public String getWhatsNewKey(){
       return "key_whatsnew";
    }

    /**
     * Serialises the user's version and the app settings under key_* names that restoreStateJson
     * reads. A JSON failure is ignored, so the text then holds only the keys written before it.
     */
    @Override
    public String buildStateJson() {
        CUserInfo userInfo = DataManager.getInstance().getUserInfo();
        JSONObject obj = new JSONObject();
        try {
            obj.put("key_version_major", userInfo.versionMajor);
            obj.put("key_version_minor", userInfo.versionMinor);
            obj.put("key_version_build", userInfo.versionBuild);
            obj.put("key_freshtime", AppSettings.freshTime);
            obj.put("key_goodsstyle", AppSettings.getGoodsStyle());
            obj.put("key_homestyle", AppSettings.getHomeStyle());
            obj.put("key_themestyle", AppSettings.getThemeStyle());
            obj.put("key_is_preload", AppSettings.isPreload());
            obj.put("key_is_push", AppSettings.isPush());
            obj.put("key_piccurstyle", AppSettings.getPicCurStyle());
            obj.put("key_preloadpolicy", AppSettings.getPreloadPolicy());
            obj.put("key_shortcutnum", AppSettings.shortcutNum);
            obj.put("key_ds1", ServiceState.dataSource1);
            obj.put("key_ds2", ServiceState.dataSource2);
            obj.put("key_open_app_checkbox_state", AppSettings.openAppCheckbox);
            obj.put("key_inforootversion", AppSettings.getInfoRootVersion());
            obj.put("key_update_dialog_showtimes", AppSettings.updateDialogShowTimes);
            obj.put("key_sql_version", AppSettings.sqlVersion);
            obj.put("key_newfunction",AppSettings.getNewFunction());
            obj.put("key_internal_product",AppSettings.internalProduct);
            obj.put("key_whatsnew_show",AppSettings.isWhatsNewShow());
            obj.put("key_video_show", AppSettings.isVideoShow());

        } catch (JSONException ex) {
        }
        return obj.toString();
    }

    /**
     * Applies each key that is present and leaves absent ones unchanged, so older saved text with
     * fewer keys still loads. The version keys go to mVersion*, not to the user info, forming the
     * baseline for the upgrade check. Any exception stops processing, so keys after a bad one are
     * not applied.
     */
    @Override
    public void restoreStateJson(String s) {
        if (s == null || s.length() == 0)
            return;

        try {
            CStorageData obj = new CStorageData(s);
            if (obj.hasKey2("key_version_major")) {
                mVersionMajor = obj.getInt2("key_version_major");
            }
            if (obj.hasKey2("key_version_minor")) {
                mVersionMinor = obj.getInt2("key_version_minor");
            }
            if (obj.hasKey2("key_version_build")) {
                mVersionBuild = obj.getInt2("key_version_build");
            }
            if (obj.hasKey2("key_freshtime")) {
                AppSettings.freshTime = obj.getInt2("key_freshtime");
            }
            if (obj.hasKey2("key_goodsstyle")) {
                AppSettings.setGoodsStyle(obj.getInt2("key_goodsstyle"));
            }
            if (obj.hasKey2("key_homestyle")) {
                AppSettings.setHomeStyle(obj.getInt2("key_homestyle"));
            }
            if (obj.hasKey2("key_themestyle")) {
                AppSettings.setThemeStyle(obj.getInt2("key_themestyle"));
            }
            if (obj.hasKey2("key_is_preload")) {
                AppSettings.setPreload(obj.getBoolean("key_is_preload"));
            }
            if (obj.hasKey2("key_is_push")) {
                AppSettings.setPush(obj.getBoolean("key_is_push"));
            }
            if (obj.hasKey2("key_piccurstyle")) {
                AppSettings.setPicCurStyle(obj.getInt2("key_piccurstyle"));
            }
            if (obj.hasKey2("key_preloadpolicy")) {
                AppSettings.setPreloadPolicy(obj.getInt2("key_preloadpolicy"));
            }
            if (obj.hasKey2("key_shortcutnum")) {
                AppSettings.shortcutNum = obj.getInt2("key_shortcutnum");
            }
            if (obj.hasKey2("key_ds1")) {
                ServiceState.dataSource1 = obj.getString("key_ds1");
            }
            if (obj.hasKey2("key_ds2")) {
                ServiceState.dataSource2 = obj.getString("key_ds2");
            }
            if (obj.hasKey2("key_open_app_checkbox_state")) {
                AppSettings.openAppCheckbox = obj.getBoolean("key_open_app_checkbox_state");
            }
            if(obj.hasKey2("key_inforootversion")){
                AppSettings.setInfoRootVersion(obj.getInt2("key_inforootversion"));
            }
            if(obj.hasKey2("key_update_dialog_showtimes")){
                AppSettings.updateDialogShowTimes = obj.getInt2("key_update_dialog_showtimes");
            }
            if(obj.hasKey2("key_sql_version")){
                AppSettings.sqlVersion = obj.getString("key_sql_version");
            }
            if(obj.hasKey2("key_newfunction")) {
                AppSettings.setNewFunction(obj.getString("key_newfunction"));
            }
            if(obj.hasKey2("key_internal_product")) {
                AppSettings.internalProduct = (obj.getString("key_internal_product"));
            }
            if(obj.hasKey2("key_whatsnew_show")) {
                AppSettings.setWhatsNewShow(obj.getBoolean("key_whatsnew_show"));
            }

            if(obj.hasKey2("key_video_show")) {
                AppSettings.setVideoShow(obj.getBoolean("key_video_show"));
            }
        } catch (Exception ex) {
        }
    }


    /**
     * Main-thread handler for the download chain: 0 carries the URL to download, 1 shows a failure
     * toast, and 2 cancels the notification and opens the URL. It also runs the delayed welcome,
     * statistics and intent tasks.
     */
    Handler mDownloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String obj = (String)msg.obj;
                    downloadAndInstall(obj);
                    break;
                
                case 1:
                    Toast.makeText(getApplicationContext(), "获取服务器更新信息失败", Toast.LENGTH_LONG)
                            .show();
                    break;
                
                case 2:
                    // Both are set only once downloadApk has started, so a failure before that
                    // point skips the cancel.
                    if ((mNotification != null) && (mNotificationManager != null)) {
                        mNotificationManager.cancel(NOTIFICATION_ID);
                    }
                    
                    openDownloadedUrl();
                    
                    break;
            }
        }
    };

    public AppHelper getAppHelper() {
        return mAppHelper;
    }
    
    /**
     * Hides the status bar; disableFullscreen undoes it when a landscape screen is left.
     */
    public void enableFullscreen() {
    	CStock.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	    		WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    
    /**
     * Clears both the full-screen and the layout-no-limits flags; both back handlers call it when
     * leaving a landscape screen.
     */
    public void disableFullscreen() {
    	WindowManager.LayoutParams lp = getWindow().getAttributes();
    	lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	getWindow().setAttributes(lp);
    	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public void refreshQuoteFragment() {
    	if (mHomeFragment!=null) {
			mHomeFragment.refreshQuote();
		}
    }
    
    public AppStatistics getDataManager() {
        return mDataManager;
    }
    public static CStock getInstance(){
        return sInstance;
    }
    /**
     * Sets the bar to full at once, then 500 ms later stops mProgressTask and hides the bar. The
     * welcome dialog itself is closed by the 4000 ms task in showWelcome. Nothing happens to the
     * bar when none was found.
     */
    public final void hideWelcome(){
        if(mProgressBar != null) {
            mProgressBar.setProgress(100);
        }
            mDownloadHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mProgressBar != null) {
                        mProgressBar.setProgress(100);
                        mProgressHandler.removeCallbacks(mProgressTask);
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            }, 500);
    }

    /**
     * Builds the result callback once and reuses it, registers it with the HTTP manager, and binds
     * with both chart channels. The callback dispatches on request type 133 and on the request
     * class name in the param's jsonBody, passing each result to the current fragment.
     */
    public  void bindServicePush(){
        // Always false here, so automatic prompts stay subject to isUpdateDialogShown and each one
        // increments the counter.
        final boolean fromUpgrade = false;
        if (mServiceCallback == null) {
            mServiceCallback = new HttpCallback() {
                @Override
                public void onSuccess(Bundle bundle) {
                    String content = null;
                    bundle.setClassLoader(YMJsonParam.class.getClassLoader());
                    if (bundle.getInt("requesttype") == 133 && mCurrentFragment != null) {
                        mCurrentFragment.onPushResult(bundle);
                    }
                    // Every result tries to start the alert service; mServiceBound turns repeat
                    // calls into no-ops after a successful bind.
                    startAlertPushService();
                    YMJsonParam param = (YMJsonParam) bundle.getParcelable("param");
                    if (param != null) {
                        bundle.setClassLoader(CJsonData.class.getClassLoader());
                        CJsonData json = (CJsonData) bundle.getParcelable("json");
                        if (param.jsonBody.equals(PriceRequest.class.getName())) {
                            if (mCurrentFragment != null) {
                                mCurrentFragment.onPriceData(param, json);
                            }
                        } else if (param.jsonBody.equals(TradeRequest.class.getName())) {
                            if (mCurrentFragment != null) {
                                mCurrentFragment.onTradeData(param, json);
                            }
                        } else if (param.jsonBody.equals(TrainingRequest.class.getName())) {
                            if (mCurrentFragment != null) {
                                BaseFragment2.onTrainingData();
                            }
                        } else if (param.jsonBody.equals(HighnessRequest.class.getName())) {
                            if (mCurrentFragment != null) {
                                mCurrentFragment.onHighnessResult(bundle);
                            }
                        } else if (param.jsonBody.equals(HomeRequest.class.getName())) {
                            if (mCurrentFragment != null) {
                                mCurrentFragment.onHomeResult(bundle);
                            }
                        } else if (param.jsonBody.equals(VersionInfoRequest.class.getName())) {
                            handleVersionInfo(bundle, false);
                        } else if (param.jsonBody.equals(LoginTipRequest.class.getName())) {
                            bundle.setClassLoader(COperationTipMsg.class.getClassLoader());
                            COperationTipMsg tip = (COperationTipMsg) bundle.getParcelable("logintip");
                            if (tip != null && tip.code == 0) {
                                if (mCurrentFragment != null) {
                                    mCurrentFragment.showLoginTip(tip.title, tip.message);
                                }
                            } else {
                                bundle.setClassLoader(CAlertRegist.class.getClassLoader());
                                CAlertRegist regist = (CAlertRegist) bundle.getParcelable("alertregist");
                                if (regist != null && mCurrentFragment != null) {
                                    mCurrentFragment.onAlertRegist(regist);
                                }
                                CInfoRoot root = InfoRootHolder.get();
                                CInfoRoot.VersionInfo versionInfo;
                                if (root != null) {
                                    versionInfo = root.getVersionInfo();
                                } else {
                                    versionInfo = null;
                                }
                                CUserInfo userInfo = DataManager.getInstance().getUserInfo();
                                if (userInfo != null) {
                                    // A proxySwitch state of 0 turns isMaa off and any other state
                                    // turns it on; onCreate reads it into proxyEnabled on the next
                                    // start.
                                    CInfoRoot.ProxySwitch proxySwitch = root.getProxySwitch();
                                    if (proxySwitch != null) {
                                        userInfo.isMaa = proxySwitch.state != 0;
                                    }
                                }
                                // updateCheckRunning stops a second prompt from opening while a
                                // check is active. It is cleared when the gate finds no update or
                                // when a downloaded file is ready.
                                if (!AppSettings.updateCheckRunning && CUserInfo.isPlatformFlagClear()) {
                                    if (versionInfo != null) {
                                        content = CUserInfo.checkVersionGate(versionInfo.major, versionInfo.minor,
                                                versionInfo.build, versionInfo.content);
                                    }
                                    if (content != null) {
                                        AppSettings.updateCheckRunning = true;
                                        if (!isUpdateDialogShown() || fromUpgrade) {
                                            if (PreferenceHelper.isGuideShowing(getApplicationContext())) {
                                                // a guide is on screen: check again once it is dismissed
                                                PreferenceHelper.setVersionCheckPending(getApplicationContext(), true);
                                            } else {
                                                // Same dialog as in handleVersionInfo, but the
                                                // download URL comes from the info root's version
                                                // info.
                                                String versionText = "版本：" + versionInfo.major + "."
                                                        + versionInfo.minor + "." + versionInfo.build;
                                                final String downloadUrl = versionInfo.url;
                                                View view = buildUpdateView(content);
                                                new CBengbeng(CStock.this).setCustomContentView(view).setType(9)
                                                        .setTitle("新版本内容提示")
                                                        .setNegativeButtonText("暂不升级")
                                                        .setPositiveButtonText("升级")
                                                        .setOnActionListener(new CBengbeng.OnBengbengActionListener() {
                                                            @Override
                                                            public boolean onBengbengAction(CBengbeng bengbeng, int action, int which) {
                                                                if (which == 2) {
                                                                    AppSettings.updateDialogShowTimes = 3;
                                                                } else if (which == 1) {
                                                                    startDownload(downloadUrl);
                                                                }
                                                                bengbeng.dismiss();
                                                                return true;
                                                            }
                                                        })
                                                        .setOnDismissListener(new CBengbeng.OnBengbengDismissListener() {
                                                            @Override
                                                            public void onBengbengDismiss(CBengbeng dialog) {
                                                                // Dismissing clears any pending version check, so
                                                                // the popup's dismiss listener does not check again.
                                                                if (PreferenceHelper.isVersionCheckPending(getApplicationContext())) {
                                                                    PreferenceHelper.setVersionCheckPending(getApplicationContext(), false);
                                                                }
                                                                if (PreferenceHelper.isAlertRefreshPending(getApplicationContext())) {
                                                                    AlertManager.getInstance(getApplicationContext()).refresh();
                                                                    PreferenceHelper.setAlertRefreshPending(getApplicationContext(), false);
                                                                }
                                                            }
                                                        }).show();
                                                if (!fromUpgrade) {
                                                    AppSettings.updateDialogShowTimes++;
                                                }
                                            }
                                        }
                                    } else {
                                        AppSettings.updateCheckRunning = false;
                                    }
                                }
                            }
                        }
                    }
                }
            };
        }
        final HttpCallback callback = mServiceCallback;
        HttpManager c =HttpManager.getInstance();
        if(c != null){
            c.setCallback(mServiceCallback);
            // Both chart channels are fetched again here; the manager is bound only when it
            // exists.
            c.bind(callback, ChartDrawer.getChannelA(this), ChartDrawer.getChannelB(this));
        }
    }
    /**
     * Forwards a key and data to the current fragment; dropped when no fragment is current.
     */
    public void notifyFragmentBy(String key, String data) {
        if (mCurrentFragment != null) {
            mCurrentFragment.onNotify(key,data);
        }
    }

    /**
     * Intents without extras are ignored. Others are queued through handleIntent, and their block
     * bundle, null if absent, goes to the home fragment when it is current.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
            	handleIntent(intent);
                mBlockBundle = extras.getBundle("EXTRA_KEY_BLOCKBUNDLE");

                if (mCurrentFragment != null && mCurrentFragment instanceof HomeFragment) {
                    ((HomeFragment) mCurrentFragment).handleBlockBundle(mBlockBundle);
                }
            }
        }
    }
    
    /**
     * Replaces the pending intent and schedules mStartIntentTask in 1000 ms. Two calls schedule
     * two tasks, and both open the latest intent.
     */
    private void handleIntent(Intent intent) {
    	mDownloadHandler.postDelayed(mStartIntentTask, 1000);
    	mPendingIntent = intent;
    }
    
    /**
     * Opens the pending intent once the home page shows a QuoteFragment; until then it reschedules
     * itself every second, with no limit.
     */
    private Runnable mStartIntentTask = new Runnable() {
		
		@Override
		public void run() {
			if (mCurrentFragment != null
					&& mCurrentFragment instanceof HomeFragment
					&& ((HomeFragment)mCurrentFragment).getCurrentPage() instanceof QuoteFragment) {
				FragmentNavigator.openIntent(mCurrentFragment, mPendingIntent);
			} else {
				CStock.this.handleIntent(mPendingIntent);
			}
		}
	};
	
	private Intent mPendingIntent;
	
    public  HomeFragment getHomeFragment(){
        return mHomeFragment;
    }
    public Stack<BaseFragment2> getBackStack(){
        return  mBackStack;
    }

	protected Handler mProgressHandler = new Handler();
	protected Runnable mProgressTask = new Runnable() {

		@Override
		public void run() {
			// Steps 1 per 20 ms, so 100 steps from 0 take about 2000 ms. mProgressBar must be set,
			// which showWelcome checks before posting.
			if (mProgressBar.getProgress() < 100) {
				mProgressBar.setProgress(mProgressBar.getProgress() + 1);
				mProgressHandler.postDelayed(mProgressTask, 20);
			} else if (mProgressBar.getProgress() >= 100) {

				hideWelcome();
			}

		}
	};
	/**
	 * Set after the first welcome from the WhatsNew listener, so later done callbacks do not show
	 * it again.
	 */
	private boolean mWhatsNewShown;
}
