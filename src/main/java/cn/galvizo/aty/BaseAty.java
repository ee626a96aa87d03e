/*
 * Base screen that every BaseAty subclass extends. onCreate runs initBlock, applyTheme and
 * initData in that order, then registers the screen in AppStack, and onDestroy removes it again.
 * While resumed, the screen reports page start and end to Analytics, reruns RequestData on a timer
 * when refreshInterval is above zero, and shows the title bar's network-error banner;
 * onNetConnectionChanged debounces banner changes through the shared handler. onStart and onStop
 * keep YMApplication's foreground flag and EventTracker's app start, resume, pause and end calls
 * in step across all screens. The rest are helpers for the keyboard, toasts, dialogs, and for
 * starting the quote, board, search, browser and trade screens.
 */
package cn.galvizo.aty;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import cn.galvizo.Analytics;
import cn.galvizo.EventTracker;
import cn.galvizo.OrientationManager;
import cn.galvizo.alert.aty.AlertHomeAty;
import cn.galvizo.aty.syst.BrowserAty;
import cn.galvizo.community.aty.SQHomeAty;
import cn.galvizo.data.CTradeInfo;
import cn.galvizo.data.GGParam;
import cn.galvizo.data.Goods;
import cn.galvizo.fund.aty.FundHomeAty;
import cn.galvizo.level2.AppStack;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.mncg.aty.MncgMyDetailAty;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ActivityUtil;
import cn.galvizo.utils.AppHelper;
import cn.galvizo.utils.DataLoader;
import cn.galvizo.utils.IntentHandler;
import cn.galvizo.widget.CSystemTip;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAty extends FragmentActivity {
    public static final int RESULT_CODE_FINISH_PRO_ATY = 444;
    /**
     * Page id handed to finishTask when the screen is destroyed; it stays -1 until a subclass sets
     * it.
     */
    public int mPageID = -1;
    /**
     * Main-thread handler shared by the banner debounce and the refresh timer; onPause cancels
     * only the refresh task on it.
     */
    private Handler handler = new Handler();
    /**
     * A single reused task, so removeCallbacks in onNetConnectionChanged can cancel a banner
     * update that is still pending.
     */
    private NetStatusTask runnable = new NetStatusTask();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In the subclasses shown, initBlock sets the content view, so it must run first for
        // applyTheme and initData to find their views.
        initBlock();
        applyTheme();
        initData();
        AppStack.getInstance().add(this);
    }

    public abstract void initBlock();

    /**
     * Wires the banner to open NetErrorAty and shows it; on NetErrorAty itself the listener is
     * still set but visibility is left alone. Does nothing when the layout has no banner view.
     */
    private final void showNetErr() {
        View view = findViewById(R.id.widget_title_bar_net_err_notifier);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    Intent intent = new Intent(BaseAty.this, NetErrorAty.class);
                    BaseAty.this.startActivity(intent);
                }
            });
            if (!(this instanceof NetErrorAty)) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    private final void hideNetErr() {
        View view = findViewById(R.id.widget_title_bar_net_err_notifier);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    protected void applyTheme() {
    }

    public void initData() {
    }

    /** Whether the screen runs its loads asynchronously; a screen stops its own loads when this ends. */
    protected boolean async;

    public void setAsync(boolean async) {
        this.async = async;
    }

    private final class NetStatusTask implements Runnable {
        /**
         * Last reported state; only the value held when run fires is used.
         */
        private boolean connected;

        private NetStatusTask() {
        }

        @Override
        public final void run() {
            if (connected) {
                hideNetErr();
            } else {
                showNetErr();
            }
        }
    }

    /**
     * Each call cancels the pending update and schedules a new one 2000 ms out, so only the latest
     * state is applied. Example: connection lost at 0 ms and back at 800 ms leaves one run at 2800
     * ms, which hides the banner.
     */
    public void onNetConnectionChanged(boolean connected) {
        runnable.connected = connected;
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 2000);
    }

    public void onNetStatusChanged(int type) {
    }

    @Override
    public void finish() {
        // Hides the soft keyboard while the window still has a focused view, before the activity
        // goes away.
        closeKeyBoard();
        super.finish();
    }

    public void startActivity(String action) {
        this.startActivity(action, null);
    }

    public void startActivity(String action, Bundle data) {
        this.startActivity(this.getIntent(action, data));
    }

    /**
     * action must not be null, since equals is called on it.
     */
    public Intent getIntent(String action, Bundle data) {
        Intent intent = new Intent();

        if (null != data) {
            intent.putExtras(data);
        }
        intent.setAction(action);
        // These three actions reuse an existing instance of the target screen and drop every
        // screen above it, instead of stacking a new copy.
        if (action.equals("30600") || action.equals("30400")|| action.equals("60000")) {
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return intent;
    }

    /**
     * Called from onDestroy with mPageID; the work is done by AppHelper.finishTasks.
     */
    public void finishTask(int pageId) {
        AppHelper.finishTasks();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the refresh loop while the screen is hidden; onResume starts it again.
        handler.removeCallbacks(refreshTask);
        this.pageEnd();
    }

    @Override
    protected void onResume() {
        super.onResume();


        this.pageStart();
        // refreshInterval is read here, so a subclass must set it before the screen resumes for
        // the timer to start. The remove keeps a still-queued run from making a second loop.
        if (refreshInterval > 0) {
            handler.removeCallbacks(refreshTask);
            handler.postDelayed(refreshTask, refreshInterval);
        }

        // Only shows the banner here; hiding waits for onNetConnectionChanged.
        if(!this.isNetworkOk()){
           showNetErr();
        }
    }

    private boolean isNetworkOk() {
        return YMApplication.isNetworkConnected;
    }

    private void pageStart() {
        if (!this.isUBIgnore()) {
            Analytics.onPageStart(this.getPageName());
        }
    }

    private void pageEnd() {
        if (!this.isUBIgnore()) {
            Analytics.onPageEnd(this.getPageName());
        }
    }

    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Screens of these classes skip the Analytics page start and end calls.
     */
    private boolean isUBIgnore() {
        if (this instanceof HomeAty || this instanceof SQHomeAty || this instanceof FundHomeAty
                || this instanceof MncgMyDetailAty || this instanceof AlertHomeAty) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Drops the support library's saved fragment state, so fragments are not restored from it
        // when the activity is recreated.
        outState.putParcelable("android:support:fragments", null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // needStartApp is cleared at once, so only the first screen to start reports startApp.
        // appEnded is reset so that a later onStop can report endApp again.
        if (YMApplication.needStartApp) {
            YMApplication.needStartApp = false;
            DataLoader.appEnded = false;
            EventTracker.instance.startApp("EStockPF");
            Log.v("userasy", "startApp");
        }
        // Reports resumeApp only on the move from background to foreground, not on every screen
        // change inside the app.
        if (!YMApplication.isForeground) {
            YMApplication.isForeground = true;
            EventTracker.instance.resumeApp();
            Log.v("userasy", "resumeApp");
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stores the freshly checked foreground state in the global flag; pauseApp fires only when
        // no foreground process of this app remains.
        if (!(YMApplication.isForeground = isRunningForeground())) {
            EventTracker.instance.pauseApp();
            Log.v("userasy", "pauseApp");
        }
        // appEnded limits endApp to one call until onStart resets it.
        if (YMApplication.needStartApp && !DataLoader.appEnded) {
            DataLoader.appEnded = true;
            EventTracker.instance.endApp();
            Log.v("userasy", "endApp");
        }
    }

    private boolean isScreenOn() {
        PowerManager mPowerManager = (PowerManager) this
                .getSystemService(Context.POWER_SERVICE);
        return mPowerManager.isScreenOn();
    }

    // App是否处于前台
    public boolean isRunningForeground() {
        ActivityManager am = (ActivityManager) this
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am
                .getRunningAppProcesses();
        // With no process list available the app counts as foreground, so onStop reports no pause.
        if (appProcesses == null) {
            return true;
        }
        // Foreground means some running process with this app's process name has foreground
        // importance.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if ((appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                    && appProcess.processName.equals(this.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.finishTask(mPageID);
        // Leaving AppStack means CrossAppLauAct's running check no longer finds this screen.
        AppStack.getInstance().remove(this);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    public void openKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }


    public void closeKeyBoard() {
        InputMethodManager imm = ((InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        // isActive is checked first; with no focused view there is no window token to hide from.
        if (imm.isActive()) {
            View v = this.getCurrentFocus();
            if (v != null) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
        }
    }


    /**
     * Uses the decor view's token, so this works without a focused view; it does nothing before
     * the decor view exists.
     */
    public void hideKeyboard() {
        if (null != this.getWindow().peekDecorView()) {
            InputMethodManager inputmanger = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(this.getWindow()
                    .peekDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏系统键盘，不能将uc添加到软键盘控制层
     *
     * @param uc 需要接受键盘控制的视图
     */
    public void hiddenSystemKeyBoard(View uc) {
        // uc must be an EditText, or the casts below throw. It takes focus with the cursor moved
        // to the end of its text, and then the system keyboard is hidden.
        if (uc != null) {
            uc.requestFocus();
            if (((EditText) uc).getText() != null) {
                ((EditText) uc).setSelection(((EditText) uc).getText().toString()
                        .length());
            }

            InputMethodManager inputmanger = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(uc.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showTip(String text) {
        // Uses the application context, so the toast is not tied to this activity's lifetime.
        Toast.makeText(this.getApplicationContext(), text, Toast.LENGTH_SHORT)
                .show();
    }

    public void startQuote(ArrayList<Integer> arrFree,
                           ArrayList<Integer> formArr, int postion) {
        startQuote(arrFree, formArr, postion, false);
    }
    public void startQuote(ArrayList<Integer> arrFree,
            ArrayList<Integer> formArr, int postion, boolean isDoFirst) {
        Intent intent = new Intent();
        intent.setClass(this, QuoteAty.class);
        Bundle b = new Bundle();
        GGParam param = new GGParam();
        param.goods = formArr;
        param.goodsFree = arrFree;
        param.goodsIndex = postion;
        param.ind = ActivityUtil.getIndicator(getApplicationContext());
        // isKline is set only when the flag is true; otherwise GGParam keeps its own value.
        if (isDoFirst) {
            param.isKline = isDoFirst;
        }
        // GGParam writes its fields into the bundle that QuoteAty receives as extras.
        param.write(b);
        intent.putExtras(b);
        this.startActivity(intent);
    }

    public void startBKHome(ArrayList<Integer> goods, int pos, boolean isMainArr,
                            int mainType) {
        Bundle b = new Bundle();
        b.putSerializable("list", goods);
        b.putInt("pos", pos);
        b.putBoolean("key_is_main", isMainArr);
        // mainType is narrowed to a short, so values outside the short range wrap: 40000 becomes
        // -25536.
        b.putShort("key_main_sortid", (short)mainType);
        Intent intent = new Intent();
        intent.setClass(this, BKHomeAty.class);
        intent.putExtras(b);
        this.startActivity(intent);
    }

    /**
     * 搜索
     */
    public void startGoodSeach() {
        Intent intent = new Intent();
        intent.setClass(this, GoodSearchAty.class);
        this.startActivity(intent);
    }

    public void startWebPage(Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, BrowserAty.class);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        // Request code 17 marks the browser's result in onActivityResult.
        this.startActivityForResult(intent, 17);
    }

    public void showDialogTip(String title, String content, String buttonText, DialogInterface.OnDismissListener dismiss) {
        CSystemTip tip = new CSystemTip(this);
        tip.setTitle(title).setMessage(content).setButtonText(buttonText);
        // Without a listener, the tip keeps its default dismiss behaviour.
        if (dismiss != null) {
            tip.setOnDismissListener(dismiss);
        }
        tip.show();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused screen, reached through single-top or clear-top, passes each new intent to
        // IntentHandler.
        IntentHandler.handleIntent(intent);
    }

    public void RequestData() {
    }

    /** Records a tap (its page/event code) with the tracker. */
    public static void trackEvent(int eventId) {
        Analytics.onEvent(String.valueOf(eventId), "");
    }

    /** The title bar's right icon: the stock search. */
    public void onRightIconClicked() {
        startGoodSeach();
    }

    /** Goes into trading (CTradeInfo.gotoTrade) in the direction given, for goods or none. */
    public void openTrade(byte direction, Goods goods) {
        CTradeInfo.gotoTrade(this, direction, goods);
    }

    /** Goes on with the trade a caller asked for (direction, goods) when the screen opens. */
    public void restoreTrade(byte direction, Goods goods) {
        openTrade(direction, goods);
    }

    /**
     * While the screen shows, RequestData runs every refreshInterval ms (none when 0).
     */
    protected int refreshInterval;

    /**
     * Runs RequestData, then queues itself again refreshInterval ms later, so it loops until
     * onPause removes it.
     */
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            RequestData();
            handler.postDelayed(this, refreshInterval);
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the resources' configuration; any orientation other than portrait, undefined
        // included, counts as landscape.
        int oritation = getResources().getConfiguration().orientation;
        OrientationManager.getInstance().setLandscape(oritation != Configuration.ORIENTATION_PORTRAIT);
    }

}
