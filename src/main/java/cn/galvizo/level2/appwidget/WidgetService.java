/*
 * Abstract background service behind a home-screen widget that switches among a stock-list layout,
 * a one-row scrolling style layout, a news layout, a mncg account layout and a login layout, with
 * subclasses supplying layout and cell ids. Button taps arrive as broadcasts carrying a TAG extra;
 * screenReceiver acts only on its own tag and changes currentView, page counters and timers. Data
 * flows from loadData or a timer through network callbacks into setGoods, setInfos and buildRows,
 * then updateView builds RemoteViews and postUpdate pushes them. updateView sets currentView
 * first, because callbacks drop replies meant for another view.
 */
package cn.galvizo.level2.appwidget;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import cn.galvizo.GoodsPackageSender;
import cn.galvizo.GoodsRequest;
import cn.galvizo.HttpRequester;
import cn.galvizo.RequestParams;
import cn.galvizo.ServerConfig;
import cn.galvizo.aty.HomeAty;
import cn.galvizo.mncg.aty.MncgHomeAty;
import cn.galvizo.aty.syst.BrowserAty;
import cn.galvizo.data.CFontAndColor;
import cn.galvizo.data.ColorText;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.LogoUtils;
import cn.galvizo.data.json.CNormalInfo;
import cn.galvizo.data.json.MncgScoreData;
import cn.galvizo.db.DSQLiteDatabase;
import cn.galvizo.level2.AppInitializer;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMGridPackage;
import cn.galvizo.utils.PriceColorUtils;
import cn.galvizo.yminfo.user.YMUser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public abstract class WidgetService extends Service {
    private ConnectionReceiver connectionReceiver;
    /**
     * Each Handler/Runnable pair drives one repeating timer; the start methods remove any pending
     * post before posting, so one copy of each runnable stays queued.
     */
    protected Handler infoHandler = new Handler();
    protected Runnable infoRunnable = null;
    protected Handler hotStockHandler = new Handler();
    protected Runnable hotStockRunnable = null;
    protected Handler mncgHandler = new Handler();
    protected Runnable mncgRunnable = null;
    protected Handler refreshHandler = new Handler();
    protected Runnable refreshRunnable = null;
    protected Handler scrollHandler = new Handler();
    protected Runnable scrollRunnable = null;
    /**
     * zxgRows holds one row per goods, padded to whole pages and indexed by absolute position;
     * fillRows and fillPageRows read page slices of it.
     */
    protected Vector<WidgetRow> zxgRows = new Vector();
    protected Vector<WidgetRow> mncgRows = new Vector();
    /**
     * pageRows is rebuilt by fillPageRows from the current list page, and rowIndex selects which
     * of its rows the style layout shows.
     */
    protected Vector<WidgetRow> pageRows = new Vector();
    private Vector<Goods> goods = new Vector();
    protected Vector<CNormalInfo> normalInfos = new Vector();
    protected Vector<NewsItem> infoItems = new Vector();
    /**
     * Current pages are 0-based and totals are page counts; setGoods and setInfos keep current
     * within 0 and total - 1, or at 0 when total is 0.
     */
    protected int zxgCurrPage = 0, zxgTotalPage = 0;
    protected int infoCurrPage = 0, infoTotalPage = 0;
    protected int mncgCurrPage = 0, mncgTotalPage = 0;
    int rowIndex = 0;
    /**
     * Layout id currently shown; -1 means nothing has been drawn yet, which refreshWidget and
     * onStartCommand test for.
     */
    int currentView = -1;
    private Handler uiHandler = new Handler();
    protected DSQLiteDatabase database = null;
    /**
     * Consulted by buildRows for a goods id whose own name is empty.
     */
    private SparseArray<Object> nameCache = new SparseArray<Object>();
    /**
     * Chooses which mncg header updateView shows.
     */
    private boolean mncgOpened = false;
    private String infoUrl = "https://m.quotes.example/html3/yw/l1/256/0.json";
    private String newsUrl = "https://mt.quotes.example/platform/information/latestnews?pagesize=9";
    /**
     * Figures shown on the opened mncg header; when null, that header shows without them.
     */
    private MncgScoreData mncgScore = null;
    /**
     * Filled by WidgetNewsCallback with the latest news before setInfos copies it into infoItems.
     */
    protected NewsItem[] infoArray = null;

    public WidgetService() {
    }

    static void requestHotStock() {
        // Placeholder: does nothing.
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Registers one receiver for screen and widget button actions and one for connectivity, runs
     * in the foreground with a non-clearable notification under id 42, and creates each timer
     * runnable once.
     */
    public void onCreate() {
        AppInitializer.initialize(this);
        HttpRequester.init(this);
        // All button actions share this one filter; screenReceiver later tells widgets apart by
        // the TAG extra, not by action.
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(this.getRefreshAction());
        screenFilter.addAction("android.intent.action.SCREEN_ON");
        screenFilter.addAction("android.intent.action.SCREEN_OFF");
        screenFilter.addAction("pf.cn.emoney.level2.appwidget.SELECT_INFO");
        screenFilter.addAction("pf.cn.emoney.level2.appwidget.SELECT_ZXG");
        screenFilter.addAction("pf.cn.emoney.level2.appwidget.SELECT_MNCG");
        screenFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        screenFilter.addAction("pf.cn.emoney.level2.appwidget.NEXTPAGE");
        screenFilter.addAction("pf.cn.emoney.level2.appwidget.PREVPAGE");
        screenFilter.addAction("pf.cn.emoney.level2.appwidget.REFRESH");
        screenFilter.addAction("pf.cn.emoney.level2.appwidget.CHANGE_STYLE");
        this.registerReceiver(this.screenReceiver, screenFilter);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (connectionReceiver == null) {
            connectionReceiver = new ConnectionReceiver();
        }
        this.registerReceiver(connectionReceiver, intentFilter);

        Notification notification = new Notification(0, null, System.currentTimeMillis());
        notification.flags |= Notification.FLAG_NO_CLEAR;
        startForeground(42, notification);

        // The runnables must exist before any start method posts them, since they are only created
        // here.
        if (this.refreshRunnable == null) {
            this.refreshRunnable = new WidgetRefreshRunnable(this);
        }
        if (this.infoRunnable == null) {
            this.infoRunnable = new WidgetInfoRunnable(this);
        }
        if (this.hotStockRunnable == null) {
            this.hotStockRunnable = new WidgetHotStockRunnable(this);
        }
        if (this.scrollRunnable == null) {
            this.scrollRunnable = new WidgetScrollRunnable(this);
        }
        super.onCreate();
    }

    /**
     * Cancels quote polling, hot-stock, news and scroll timers; called before each view switch and
     * on screen off so no chain from the previous view keeps running.
     */
    private void stopAllRefresh() {
        stopRefresh();
        stopHotStockRefresh();
        stopInfoRequest();
        stopScroll();
    }

    public void onDestroy() {
        stopAllRefresh();
        // unregisterReceiver throws if a receiver is not registered; the empty catches let
        // shutdown continue.
        try {
            this.unregisterReceiver(this.screenReceiver);
        } catch (Exception e) {
        }
        try {
            this.unregisterReceiver(this.connectionReceiver);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    /**
     * Only the subclass's refresh action reloads: with nothing drawn yet (-1) or the login layout
     * up, the stock list is drawn and its ids read; otherwise the current view is redrawn and
     * reloaded.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction().equals(this.getRefreshAction())) {
            if (currentView == -1 || currentView == this.getLoginLayoutId()) {
                updateView(this.getZxgLayoutId());
                loadData(this.getZxgLayoutId());
            } else {
                updateView(currentView);
                loadData(currentView);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Request code for the button and activity PendingIntents; news items use their position
     * instead.
     */
    protected abstract int getRequestCode();

    /**
     * Sent as the TAG extra on button broadcasts; screenReceiver ignores broadcasts carrying
     * another tag.
     */
    protected abstract String getWidgetTag();

    /**
     * One entry per row of a page, so its length is the rows per page; each entry needs at least
     * four view ids, used for name, price, ZDF and ZD cells.
     */
    protected abstract int[][] getCellIds();

    /**
     * Indexed by a row's position within its page, giving the id passed to WidgetRow.bindClick.
     */
    protected abstract int[] getPageIds();

    /**
     * Items per page on the news layout; setInfos divides by it.
     */
    protected abstract int getPageSize();

    protected abstract int getZxgLayoutId();

    protected abstract int getLoginLayoutId();

    protected abstract int getStyleLayoutId();

    protected abstract int getInfoLayoutId();

    protected abstract int getMncgLayoutId();

    protected abstract String getRefreshAction();

    protected abstract Class<?> getProviderClass();

    /**
     * Draws the news layout; updateView delegates to it for the info layout id.
     */
    protected abstract void renderView(int viewId);

    /**
     * The first run comes at once; from there refreshRunnable repeats every 30 seconds only in
     * trading windows.
     */
    final void startRefresh() {
        stopRefresh();
        this.refreshHandler.post(this.refreshRunnable);
        LogoUtils.error("Widget", "startRefresh...." + this.toString());
    }

    final void stopRefresh() {
        this.refreshHandler.removeCallbacks(this.refreshRunnable);
    }

    /**
     * Shows the progress view in place of widget_bottom_4 until quotes arrive, except on the style
     * and mncg layouts. updateViewForType later reverses this.
     */
    final void refreshWidget() {

        int viewId = currentView;
        // With nothing drawn yet there is no layout to mark busy and no page to request.
        if (viewId == -1) {
            return;
        }
        // On FROYO and older the spinner swap is skipped, but the quote or news request still goes
        // out.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            AppWidgetManager manager = AppWidgetManager.getInstance(this);
            RemoteViews views = new RemoteViews(this.getPackageName(), viewId);
            if (viewId != getStyleLayoutId() && viewId != getMncgLayoutId()) {
                views.setViewVisibility(R.id.widget_bottom_4, View.INVISIBLE);
                views.setViewVisibility(R.id.pull_wjf_progress, View.VISIBLE);
            }
            manager.updateAppWidget(
                    new ComponentName(this, this.getProviderClass()), views);
        }
        requestPageGoods(currentView);
    }

    final void stopHotStockRefresh() {
        this.hotStockHandler.removeCallbacks(this.hotStockRunnable);
    }

    /**
     * Unlike startRefresh, the first run waits 5 minutes; callers such as WidgetNewsCallback have
     * just loaded news.
     */
    final void startInfoRequest() {
        stopInfoRequest();
        this.infoHandler.postDelayed(this.infoRunnable, 300000L);
        LogoUtils.error("Widget", "startRequestInfo...." + this.toString());
    }

    final void stopInfoRequest() {
        this.infoHandler.removeCallbacks(this.infoRunnable);
    }

    /**
     * Fetches the latest-news feed asynchronously; WidgetNewsCallback uses the reply only if the
     * news layout is still shown.
     */
    final void requestNews() {
        String url = this.newsUrl;
        HttpRequester.instance.request(url, new WidgetNewsCallback(this));
    }

    /**
     * 请求最新的行情
     */
    private void requestPageGoods(int viewId) {
        if (viewId == this.getZxgLayoutId()) {
            int pageSize = this.getCellIds().length;
            // Only ids on the current page are requested: with 5 rows per page, page 1 and 7
            // goods, begin is 5, end 9 and len is clamped to 6, so goods 5 and 6 go out. With no
            // goods len is -1 and an empty list is sent.
            int begin = zxgCurrPage * pageSize;
            int end = zxgCurrPage * pageSize + pageSize - 1;
            int size = goods.size();
            int len = end > size - 1 ? size - 1 : end;
            ArrayList<Integer> goodsList = new ArrayList<Integer>();
            for (int i = begin; i <= len; i++) {
                goodsList.add(goods.get(i).id);
            }
            requestGoods(goodsList, viewId);
        } else if (viewId == this.getStyleLayoutId()) {
            int pageSize = this.getCellIds().length;
            int begin = zxgCurrPage * pageSize;
            int end = zxgCurrPage * pageSize + pageSize - 1;
            int size = goods.size();
            int len = end > size - 1 ? size - 1 : end;
            ArrayList<Integer> goodsList = new ArrayList<Integer>();
            for (int i = begin; i <= len; i++) {
                goodsList.add(goods.get(i).id);
            }
            requestGoods(goodsList, viewId);
        } else if (viewId != this.getMncgLayoutId() && viewId == this.getInfoLayoutId()) {
            requestNews();
        }
    }

    /**
     * 更新界面
     *
     * @param viewId
     */
    protected final void updateView(int viewId) {
        // Set before drawing, since timers and callbacks compare currentView to decide whether
        // their result still applies.
        this.currentView = viewId;
        if (viewId == getZxgLayoutId()) {
            LogoUtils.error("Widget", "mZXGTotalPage:" + zxgTotalPage
                    + " mZXGCurrPage:" + zxgCurrPage + this.toString());
            RemoteViews views = new RemoteViews(this.getPackageName(), viewId);
            // fillRows reads zxgRows for the current page, so buildRows must have filled them
            // first.
            fillRows(zxgCurrPage, views);

            setPageIndicator(views, zxgCurrPage, zxgTotalPage);
            setBottomText(views, "");
            setArrowImages(views, zxgTotalPage > 0);

            postUpdate(views);
        } else if (viewId == getMncgLayoutId()) {
            RemoteViews views = new RemoteViews(getPackageName(), viewId);
            int widgetId = 0;
            // Opened accounts show the account header with figures when mncgScore is set;
            // otherwise the unopened header shows, and the click target follows whichever header
            // is visible.
            if (mncgOpened) {
                views.setViewVisibility(R.id.fl_unopen_header, View.INVISIBLE);
                views.setViewVisibility(R.id.fl_open_header, View.VISIBLE);
                if (mncgScore != null) {
                    views.setTextViewText(R.id.tv_ccyk_value, String.format("%.2f", mncgScore.getGlpl()));
                    views.setTextViewText(R.id.tv_zyll_value, String.format("%.2f", mncgScore.getGlyield()) + "%");
                    // Negative yield gets one text color, zero or positive the other.
                    if (mncgScore.getGlyield() < 0) {
                        views.setTextColor(R.id.tv_zyll_value, 0xFF00A727);
                    } else {
                        views.setTextColor(R.id.tv_zyll_value, 0xFFD5360F);
                    }
                    views.setTextViewText(R.id.tv_ccsz_value, String.format("%.2f", mncgScore.getGlmkval()));
                    views.setTextViewText(R.id.tv_zjje_value, String.format("%.2f", mncgScore.getFundBanlances()));
                    views.setTextViewText(R.id.tv_zzc_value, String.format("%.2f", mncgScore.getGlcpt()));
                    views.setTextViewText(R.id.mncg_home_zpm_value, String.valueOf(mncgScore.getRank()));
                }
                widgetId = R.id.fl_open_header;
            } else {
                views.setViewVisibility(R.id.fl_unopen_header, View.VISIBLE);
                views.setViewVisibility(R.id.fl_open_header, View.INVISIBLE);
                widgetId = R.id.fl_unopen_header;
            }
            // The activity receives a nested bundle: EXTRA_KEY_BLOCKBUNDLE wraps flag 2 and the
            // frame marker string.
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 2);
            bundle.putString("EXTRA_KEY_BUNDLE_FLAG", "mncgFramWidget");
            Bundle bundle2 = new Bundle();
            bundle2.putBundle("EXTRA_KEY_BLOCKBUNDLE", bundle);
            Intent mncgIntent = new Intent(this, MncgHomeAty.class);
            mncgIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mncgIntent.putExtras(bundle2);
            views.setOnClickPendingIntent(widgetId, PendingIntent.getActivity(
                    this, getRequestCode(), mncgIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT));
            setBottomText(views, "");
            postUpdate(views);
        } else if (viewId == getInfoLayoutId()) {
            renderView(viewId);
        } else if (viewId == getLoginLayoutId()) {
            // The login layout is pushed directly, not through postUpdate, so only the login
            // button gets an intent, opening HomeAty with this widget's tag.
            RemoteViews views = new RemoteViews(this.getPackageName(), viewId);
            Intent intent = new Intent(this, HomeAty.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("TAG", getWidgetTag());
            views.setOnClickPendingIntent(R.id.widget_login_btn, PendingIntent
                    .getActivity(this, getRequestCode(), intent,
                            PendingIntent.FLAG_UPDATE_CURRENT));
            AppWidgetManager manager = AppWidgetManager.getInstance(this);
            manager.updateAppWidget(new ComponentName(this,
                    this.getProviderClass()), views);
        } else if (viewId == getStyleLayoutId()) {
            RemoteViews views = new RemoteViews(this.getPackageName(), viewId);
            // The style layout shows a single row from the current list page, chosen by rowIndex.
            fillPageRows(zxgCurrPage, views);
            postUpdate(views);
        }
    }

    /**
     * 设置行情
     *
     * @param goods
     */
    protected final void setGoods(List<Goods> goods) {
        this.goods.clear();
        this.goods.addAll(goods);
        int size = this.goods.size();
        // Pages come from ceiling division: 12 goods at 5 rows per page give 2 plus 1 for the
        // remainder, 3. With no goods the total is 0, so the clamp below first gives -1 and then
        // 0.
        zxgTotalPage = size / this.getCellIds().length;
        if (size % getCellIds().length != 0) {
            zxgTotalPage++;
        }
        if (zxgCurrPage > zxgTotalPage - 1) {
            zxgCurrPage = zxgTotalPage - 1;
        }
        if (zxgCurrPage < 0) {
            zxgCurrPage = 0;
        }
    }

    /**
     * 设置资讯
     *
     * @param newsItems
     */
    protected final void setInfos(NewsItem[] newsItems) {
        // newsItems must be non-null; an empty array leaves infoTotalPage 0 and infoCurrPage 0.
        int itemsSize = newsItems.length;
        infoItems.clear();
        for (int i = 0; i < newsItems.length; i++) {
            this.infoItems.add(newsItems[i]);
        }
        // Same ceiling division and clamp as setGoods but by getPageSize: 9 items at 4 per page
        // give 3 pages.
        infoTotalPage = itemsSize / this.getPageSize();
        if (itemsSize % this.getPageSize() != 0) {
            infoTotalPage++;
        }
        if (infoCurrPage > infoTotalPage - 1) {
            infoCurrPage = infoTotalPage - 1;
        }
        if (infoCurrPage < 0) {
            infoCurrPage = 0;
        }
    }

    /**
     * 加载数据
     *
     * @param viewId
     */
    private void loadData(int viewId) {
        // The list layout reads its stored ids asynchronously; WidgetZxgReadCallback then builds
        // rows and starts polling. The news layout fetches news; mncg and other layouts load
        // nothing here.
        if (viewId == this.getZxgLayoutId()) {
            GoodsPackageSender.getInstance().readZxg(new WidgetZxgReadCallback(this));
        } else if (viewId != this.getMncgLayoutId() && viewId == this.getInfoLayoutId()) {
            requestNews();
        }
    }

    /**
     * The push happens later on uiHandler and re-binds every button intent first, since a fresh
     * RemoteViews carries none; views should not be changed after this call.
     */
    protected final void postUpdate(final RemoteViews views) {
        this.uiHandler.post(new Runnable() {
            public void run() {
                AppWidgetManager manager = AppWidgetManager
                        .getInstance(WidgetService.this);
                WidgetService.this.bindClickIntents(views);
                manager.updateAppWidget(new ComponentName(WidgetService.this,
                        WidgetService.this.getProviderClass()), views);
            }
        });
    }

    /**
     * 绑定click Intents
     *
     * @param views
     */
    protected final void bindClickIntents(RemoteViews views) {
        // Each button broadcasts its own action with this widget's TAG. All share one request
        // code, but their different actions keep the PendingIntents distinct, and
        // FLAG_UPDATE_CURRENT refreshes the extras.
        Intent intent = new Intent("pf.cn.emoney.level2.appwidget.REFRESH");
        intent.putExtra("TAG", getWidgetTag());
        views.setOnClickPendingIntent(R.id.widget_bottom_4, PendingIntent
                .getBroadcast(this, getRequestCode(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT));

        Intent prevPageIntent = new Intent(
                "pf.cn.emoney.level2.appwidget.PREVPAGE");
        prevPageIntent.putExtra("TAG", getWidgetTag());
        views.setOnClickPendingIntent(R.id.widget_bottom_1, PendingIntent
                .getBroadcast(this, getRequestCode(), prevPageIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT));

        Intent nextPageIntent = new Intent(
                "pf.cn.emoney.level2.appwidget.NEXTPAGE");
        nextPageIntent.putExtra("TAG", getWidgetTag());
        views.setOnClickPendingIntent(R.id.widget_bottom_2, PendingIntent
                .getBroadcast(this, getRequestCode(), nextPageIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT));

        Intent styleIntent = new Intent(
                "pf.cn.emoney.level2.appwidget.CHANGE_STYLE");
        styleIntent.putExtra("TAG", getWidgetTag());
        views.setOnClickPendingIntent(R.id.widget_title_right, PendingIntent
                .getBroadcast(this, getRequestCode(), styleIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT));

        Intent infoTabIntent = new Intent(
                "pf.cn.emoney.level2.appwidget.SELECT_INFO");
        infoTabIntent.putExtra("TAG", getWidgetTag());
        views.setOnClickPendingIntent(R.id.widget2_tab_info, PendingIntent
                .getBroadcast(this, getRequestCode(), infoTabIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT));

        Intent mncgTabIntent = new Intent(
                "pf.cn.emoney.level2.appwidget.SELECT_MNCG");
        mncgTabIntent.putExtra("TAG", getWidgetTag());
        views.setOnClickPendingIntent(R.id.widget2_tab_mncg, PendingIntent
                .getBroadcast(this, getRequestCode(), mncgTabIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT));

        Intent zxgTabIntent = new Intent(
                "pf.cn.emoney.level2.appwidget.SELECT_ZXG");
        zxgTabIntent.putExtra("TAG", getWidgetTag());
        views.setOnClickPendingIntent(R.id.widget2_tab_zxg, PendingIntent
                .getBroadcast(this, this.getRequestCode(), zxgTabIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Sets text on widget_bottom_4, the refresh button that refreshWidget hides while loading.
     */
    private static void setBottomText(RemoteViews views, String text) {
        views.setTextViewText(R.id.widget_bottom_4, text);
        views.setTextColor(R.id.widget_bottom_4, CFontAndColor.g_rgbText);
    }

    /**
     * Shows both arrows and a 1-based label, so page 0 of 3 reads "1/3"; with no pages the
     * visibility stays as the layout defines it.
     */
    protected static void setPageIndicator(RemoteViews views, int currPage,
                                           int totalPage) {
        if (totalPage > 0) {
            views.setViewVisibility(R.id.widget_bottom_5, View.VISIBLE);
            views.setViewVisibility(R.id.widget_bottom_1, View.VISIBLE);
            views.setViewVisibility(R.id.widget_bottom_2, View.VISIBLE);
            views.setTextViewText(R.id.widget_bottom_5, String.valueOf(currPage
                    + 1)
                    + "/" + String.valueOf(totalPage));
            views.setTextColor(R.id.widget_bottom_5, CFontAndColor.g_rgbText);
        }
    }

    /**
     * Reverses refreshWidget's busy state by showing widget_bottom_4 and hiding the spinner,
     * except on the style layout.
     */
    protected final void updateViewForType(int viewId) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            AppWidgetManager manager = AppWidgetManager.getInstance(this);
            RemoteViews views = new RemoteViews(this.getPackageName(), viewId);
            if (viewId != getStyleLayoutId()) {
                views.setViewVisibility(R.id.widget_bottom_4, View.VISIBLE);
                views.setViewVisibility(R.id.pull_wjf_progress, View.INVISIBLE);
            }
            manager.updateAppWidget(
                    new ComponentName(this, this.getProviderClass()), views);
        }
    }

    /**
     * Ids of every goods in list order, not just the current page; row clicks receive the whole
     * list plus an index into it.
     */
    private ArrayList<Integer> getGoodsIds() {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        for (int i = 0; i < this.goods.size(); i++) {
            ids.add(this.goods.get(i).id);
        }
        return ids;
    }

    /**
     * 生成表格
     *
     * @param page
     * @param views
     */
    private void fillRows(int page, RemoteViews views) {
        // Draws the rows from page * pageSize up to the page end that exist in zxgRows.
        int pageSize = this.getCellIds().length;
        int begin = page * pageSize;
        int end = (page + 1) * pageSize;
        for (int i = begin; i < end; i++) {
            if (i < this.zxgRows.size()) {
                WidgetRow row = this.zxgRows.get(i);
                if (row != null) {
                    row.showTexts(views);
                    // Padding rows carry the last real goods id, so they are made clickable too.
                    if (row.getTexts() != null && row.getGoodsId() != 0) {

                        // j equals i itself (page 2, 5 rows, i 11: 1 + 10 = 11); the clamp moves
                        // padding rows past the list onto the last goods.
                        int j = i % pageSize + page * pageSize;
                        if (j > this.goods.size() - 1) {
                            j = this.goods.size() - 1;
                        }
                        int pageId = this.getPageIds()[i % pageSize];
                        row.bindClick(pageId, this.getGoodsIds(), j, this, views);
                    }
                }
            }
        }
    }

    private void fillPageRows(int page, RemoteViews views) {
        // Rebuilt on every draw; only positions below goods.size() are taken, so zxgRows must be
        // at least that long, as buildRows makes it.
        pageRows.clear();
        int pageSize = this.getCellIds().length;
        int begin = page * pageSize;
        int end = (page + 1) * pageSize;
        for (int i = begin; i < end; i++) {
            if (i < this.goods.size()) {
                WidgetRow row = this.zxgRows.get(i);
                this.pageRows.add(row);
            }
        }
        //行数
        int pageRowCount = pageRows.size();

        if (pageRowCount > 0) {
            // A shorter page after a data change resets the scroll to the first row.
            if (rowIndex >= pageRowCount) {
                rowIndex = 0;
            }
            // One row is drawn per update; WidgetScrollRunnable advances rowIndex every 5 seconds.
            WidgetRow row = pageRows.get(rowIndex);
            if (row != null) {
                row.showStyleTexts(views);
                // The detail part is drawn only when the first text entry passes the null and
                // empty checks.
                if (row.getTexts() != null && row.getTexts().get(0) != null
                        && !row.getTexts().get(0).equals("")) {
                    getGoodsIds();
                    int j = rowIndex;
                    row.showStyleDetail(views);
                }
            }
        }
    }

    /**
     * false leaves the layout's own arrow images.
     */
    protected static void setArrowImages(RemoteViews views, boolean visible) {
        if (visible) {
            views.setImageViewResource(R.id.widget_bottom_1, R.drawable.ic_action_left_n);
            views.setImageViewResource(R.id.widget_bottom_2, R.drawable.ic_action_right_n);
        }
    }

    /**
     * The first step comes 5 seconds after the call; each scroll run then reposts itself.
     */
    private void startScroll() {
        stopScroll();
        scrollHandler.postDelayed(scrollRunnable, 5000);
    }

    private void stopScroll() {
        scrollHandler.removeCallbacks(scrollRunnable);
    }

    /**
     * 生成表格
     */
    protected final void buildRows(Vector<WidgetRow> rows,
                                   ArrayList<Goods> goods, int pageStart) {
        // Overwrites in place the rows of one page starting at pageStart with received quotes;
        // rows must already be long enough, since writing stops at its end instead of growing it.
        // A null list changes nothing.
        if (goods == null) {
            return;
        }
        if (database == null) {
            database = new DSQLiteDatabase(this);
        }
        int size = goods.size();
        int loop_count = size;
        int id = 0;
        int pageSize = this.getCellIds().length;
        int j = 0;
        // i walks absolute row positions while j walks the received list; cell ids come from i %
        // pageSize. With 5 per page, pageStart 5 and 3 goods, rows 5 to 7 are refilled and 8 and 9
        // blanked.
        for (int i = pageStart; i < loop_count + pageStart; i++) {
            if (i > rows.size() - 1) {
                break;
            }
            // 取goods
            Goods good = goods.get(j);
            // A null entry or id 0 gives four empty cells and no goods id.
            if (good != null && good.id != 0) {
                WidgetRow row = new WidgetRow();
                row.setGoodsId(good.id);
                id = good.id;

                String name = GoodsUtils.getStr(good, Goods.ID.NAME);
                // An empty name falls back to nameCache for this id.
                if (TextUtils.isEmpty(name)) {
                    Object obj = nameCache.get(good.id);
                    if (obj instanceof String) {
                        name = (String) obj;
                    } else {
                        name = GoodsUtils.getStr(good, Goods.ID.NAME);
                    }
                }
                row.addText(new ColorText(this.getCellIds()[i % pageSize][0], name,
                        CFontAndColor.g_rgbText));

                String price = GoodsUtils.getStr(good, Goods.ID.PRICE);
                int color_price = PriceColorUtils.getColor(good, Goods.ID.PRICE);
                row.addText(new ColorText(this.getCellIds()[i % pageSize][1], price,
                        color_price));

                String zd_zdf = GoodsUtils.getStr(good, Goods.ID.ZDF);
                int color_zdf = PriceColorUtils.getColor(good, Goods.ID.ZDF);
                row.addText(new ColorText(this.getCellIds()[i % pageSize][2], zd_zdf,
                        color_zdf));

                String zd = GoodsUtils.getStr(good, Goods.ID.ZD);
                int color_zd = PriceColorUtils.getColor(good, Goods.ID.ZD);
                row.addText(new ColorText(this.getCellIds()[i % pageSize][3],
                        zd, color_zd));
                rows.set(i, row);
            } else {
                WidgetRow row = new WidgetRow();
                row.addText(new ColorText(this.getCellIds()[i % pageSize][0],
                        "", CFontAndColor.g_rgbText));
                row.addText(new ColorText(this.getCellIds()[i % pageSize][1],
                        "", CFontAndColor.g_rgbText));
                row.addText(new ColorText(this.getCellIds()[i % pageSize][2],
                        "", CFontAndColor.g_rgbText));
                row.addText(new ColorText(this.getCellIds()[i % pageSize][3],
                        "", CFontAndColor.g_rgbText));
                rows.set(i, row);
            }
            j++;
        }
        // Padding rows up to the page end carry the last valid goods id seen, or 0 if none.
        for (int i = size + pageStart; i < pageSize + pageStart; i++) {
            if (i > rows.size() - 1) {
                break;
            }
            WidgetRow row = new WidgetRow();
            row.setGoodsId(id);
            row.addText(new ColorText(this.getCellIds()[i % pageSize][0], "",
                    CFontAndColor.g_rgbText));
            row.addText(new ColorText(this.getCellIds()[i % pageSize][1], "",
                    CFontAndColor.g_rgbText));
            row.addText(new ColorText(this.getCellIds()[i % pageSize][2], "",
                    CFontAndColor.g_rgbText));
            row.addText(new ColorText(this.getCellIds()[i % pageSize][3], "",
                    CFontAndColor.g_rgbText));
            rows.set(i, row);
        }
    }

    /**
     * Rebuilds rows from scratch, one per goods in order, then appends blanks up to a whole page.
     * With 7 goods and 5 per page, rows 0 to 6 are filled, m is 2, and three blanks make 10. An
     * exact multiple, zero included, still gets a full page of blanks.
     */
    protected final void buildRows(
            Vector<WidgetRow> rows, ArrayList<Goods> goods) {
        if (goods == null) {
            return;
        }
        rows.removeAllElements();
        int size = goods.size();
        int i = 0;
        int id = 0;
        int pageSize = this.getCellIds().length;
        for (i = 0; i < size; i++) {
            Goods good = goods.get(i);
            if (good != null && good.id != 0) {
                WidgetRow row = new WidgetRow();
                row.setGoodsId(good.id);
                id = good.id;
                int k = i % pageSize;
                String name = GoodsUtils.getStr(good, Goods.ID.NAME);
                if (TextUtils.isEmpty(name)) {
                    Object obj = nameCache.get(good.id);
                    if (obj instanceof String) {
                        name = (String) obj;
                    } else {
                        name = GoodsUtils.getStr(good, Goods.ID.NAME);
                    }
                }
                row.addText(new ColorText(this.getCellIds()[k][0], name,
                        CFontAndColor.g_rgbText));

                String price = GoodsUtils.getStr(good, Goods.ID.PRICE);
                int color_price = PriceColorUtils.getColor(good, Goods.ID.PRICE);
                row.addText(new ColorText(this.getCellIds()[k][1], price, color_price));

                String str_zdf = GoodsUtils.getStr(good, Goods.ID.ZDF);
                int color_zdf = PriceColorUtils.getColor(good, Goods.ID.ZDF);
                row.addText(new ColorText(this.getCellIds()[k][2], str_zdf, color_zdf));

                String str_zd = GoodsUtils.getStr(good, Goods.ID.ZD);
                int color_zd = PriceColorUtils.getColor(good, Goods.ID.ZD);
                row.addText(new ColorText(this.getCellIds()[k][3], str_zd, color_zd));

                rows.add(row);
            } else {
                WidgetRow row = new WidgetRow();
                int k = i % pageSize;
                row.addText(new ColorText(this.getCellIds()[k][0], "",
                        CFontAndColor.g_rgbText));
                row.addText(new ColorText(this.getCellIds()[k][1], "",
                        CFontAndColor.g_rgbText));
                row.addText(new ColorText(this.getCellIds()[k][2], "",
                        CFontAndColor.g_rgbText));
                row.addText(new ColorText(this.getCellIds()[k][3], "",
                        CFontAndColor.g_rgbText));
                rows.add(row);
            }
        }
        int m = i % pageSize;
        for (int j = m; j < pageSize; j++) {
            WidgetRow row = new WidgetRow();
            row.setGoodsId(id);
            row.addText(new ColorText(this.getCellIds()[j % pageSize][0], "",
                    CFontAndColor.g_rgbText));
            row.addText(new ColorText(this.getCellIds()[j % pageSize][1], "",
                    CFontAndColor.g_rgbText));
            row.addText(new ColorText(this.getCellIds()[j % pageSize][2], "",
                    CFontAndColor.g_rgbText));
            row.addText(new ColorText(this.getCellIds()[j % pageSize][3], "",
                    CFontAndColor.g_rgbText));
            rows.add(row);
        }
    }

    /**
     * 请求行情数据
     */
    private void requestGoods(ArrayList<Integer> goodsList, final int viewType) {
        // viewType is captured so a reply arriving after a layout switch is dropped by the
        // currentView check.
        GoodsRequest.GoodsListCallback callback = new GoodsRequest.GoodsListCallback() {
            @Override
            protected void onGoodsReceived(Vector<Goods> received) {
                if (currentView == viewType) {
                    // updateViewForType runs before and after the redraw; the redraw goes through
                    // postUpdate and reaches the widget later.
                    updateViewForType(currentView);
                    ArrayList<Goods> receivedList = new ArrayList<Goods>();
                    for (int i = 0; i < received.size(); i++) {
                        receivedList.add(received.get(i));
                    }

                    if (viewType == getZxgLayoutId()) {
                        // Only the requested page is rebuilt, at offset page * rows per page.
                        int start = zxgCurrPage * WidgetService.this.getCellIds().length;
                        buildRows(zxgRows, receivedList, start);
                        WidgetService.this.updateView(WidgetService.this
                                .getZxgLayoutId());
                    } else if (viewType == getMncgLayoutId()) {
                        int start = mncgCurrPage * WidgetService.this.getCellIds().length;
                        buildRows(mncgRows, receivedList, start);
                        WidgetService.this.updateView(WidgetService.this
                                .getMncgLayoutId());
                    } else if (viewType == getStyleLayoutId()) {
                        int start = zxgCurrPage * WidgetService.this.getCellIds().length;
                        buildRows(zxgRows, receivedList, start);
                        WidgetService.this.updateView(WidgetService.this
                                .getStyleLayoutId());
                    }

                    updateViewForType(currentView);
                }
            }
        };

        // The package asks the ZXG group for the PRICE field of exactly the listed ids, offset 0
        // and length equal to their count; the callback is bound to it and started before the
        // post.
        YMGridPackage ymgp = new YMGridPackage(YMUser.instance);
        ymgp.group = Goods.GROUP.ZXG;
        ymgp.id = Goods.ID.PRICE;
        ymgp.sendGoods.addAll(goodsList);
        ymgp.offset = 0;
        ymgp.len = goodsList.size();
        RequestParams params = new RequestParams();
        params.content = ymgp.getData();
        callback.setPackage(ymgp);
        callback.start();
        HttpRequester.instance.post(ServerConfig.getQuoteServerUrl(), params,
                callback);

    }

    /**
     * Opens the browser activity with the title and url of item pos; pos also serves as request
     * code so each item keeps its own PendingIntent. pos must be within infoItems.
     */
    protected final PendingIntent buildInfoIntent(int pos) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(this, BrowserAty.class);
        NewsItem newsItem = this.infoItems.get(pos);
        bundle.putString("key_title", newsItem.title);
        bundle.putString("key_url", newsItem.url);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        return PendingIntent.getActivity(this, pos, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Resumes only the timer that fits currentView: hot stock after 5 minutes on mncg, news after
     * 5 minutes, quote polling at once on the list, polling plus scrolling on the style layout.
     * With no view or the login layout nothing starts.
     */
    public final void refreshCurrent() {
        if (currentView == getMncgLayoutId()) {
            stopHotStockRefresh();
            hotStockHandler.postDelayed(this.hotStockRunnable, 300000);
            LogoUtils.error("Widget", "startRequestHotStock...." + this.toString());
        } else if (currentView == getInfoLayoutId()) {
            startInfoRequest();
        } else if (currentView == this.getZxgLayoutId()) {
            startRefresh();
        } else if (currentView == this.getStyleLayoutId()) {
            startRefresh();
            startScroll();
        }
    }

    /**
     * Formats epoch milliseconds as month/day hour:minute in the default time zone; any exception
     * gives an empty string.
     */
    public static String formatTime(long context) {
        Date date = new Date(context);
        String time = "";
        try {
            time = new SimpleDateFormat("M/dd HH:mm").format(date);
        } catch (Exception e) {
        }
        return time;
    }

    final class ConnectionReceiver extends BroadcastReceiver {
        final String tag = "ConnectionChangeReceiver";

        ConnectionReceiver() {
            super();
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Online means Wi-Fi connected, or failing that mobile connected; a missing
            // NetworkInfo counts as not connected. Online triggers refreshWidget, offline shows a
            // long toast.
            boolean flag = false;

            ConnectivityManager connectivityManager = (ConnectivityManager) WidgetService.this
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(
                    ConnectivityManager.TYPE_WIFI);
            NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();
            if (NetworkInfo.State.CONNECTED != wifi) {
                NetworkInfo mobileInfo = connectivityManager
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
                flag = NetworkInfo.State.CONNECTED == mobile;
            } else {
                flag = true;
            }

            if (flag) {
                LogoUtils.info(tag, "网络状态改变, Can network.");
                WidgetService.this.refreshWidget();
            } else {
                LogoUtils.info(tag, "网络状态改变, Can not network.");
                Toast.makeText(WidgetService.this.getApplicationContext(),
                        "您的网络连接已中断", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns the text before the last "(" when both "(" and ")" occur, so "AB(C)" gives "AB";
     * otherwise returns the input unchanged. str must be non-null.
     */
    public static String stripSuffix(String str) {
        if (!str.contains("(") || !str.contains(")")) {
            return str;
        }
        int begin = str.lastIndexOf("(");
        int end = str.lastIndexOf(")");
        try {
            str = str.substring(0, begin);
        } catch (Exception e) {

        }
        return str;
    }

    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Screen on and off act whatever the tag: on resumes the current view's timer, off
            // cancels every timer.
            if ("android.intent.action.SCREEN_ON".equals(action)) {
                WidgetService.this.refreshCurrent();
                return;
            } else if ("android.intent.action.SCREEN_OFF".equals(action)) {
                WidgetService.this.stopAllRefresh();
                return;
            }

            // All other actions apply only when TAG matches this widget's tag.
            if (intent.hasExtra("TAG")
                    && intent.getStringExtra("TAG").equals(getWidgetTag())) {
                LogoUtils.error("Widget", "ACTION:" + action + WidgetService.this.toString());
                // Tab actions stop every timer, draw the chosen layout, then load its data.
                if (action.equals("pf.cn.emoney.level2.appwidget.SELECT_MNCG")) {
                    stopAllRefresh();
                    updateView(getMncgLayoutId());
                    loadData(getMncgLayoutId());
                } else if (action.equals("pf.cn.emoney.level2.appwidget.SELECT_INFO")) {
                    stopAllRefresh();
                    updateView(getInfoLayoutId());
                    loadData(getInfoLayoutId());
                } else if (action.equals("pf.cn.emoney.level2.appwidget.SELECT_ZXG")) {
                    stopAllRefresh();
                    updateView(getZxgLayoutId());
                    loadData(getZxgLayoutId());
                } else if (action.equals("pf.cn.emoney.level2.appwidget.CHANGE_STYLE")) {

                    // CHANGE_STYLE toggles: from any other layout it shows the style layout and
                    // starts scrolling and polling; from the style layout it returns to the list
                    // and reloads it.
                    if (currentView != getStyleLayoutId()) {
                        stopAllRefresh();
                        updateView(getStyleLayoutId());
                        startScroll();
                        startRefresh();
                    } else {
                        stopAllRefresh();
                        updateView(getZxgLayoutId());
                        loadData(getZxgLayoutId());
                    }

                } else if (action.equals("pf.cn.emoney.level2.appwidget.NEXTPAGE")) {
                    // Paging wraps, so with 3 pages NEXTPAGE from page 2 goes to 0; one page or
                    // none needs no new quotes.
                    boolean needRefresh = true;
                    if (currentView == getZxgLayoutId()) {
                        if (zxgCurrPage < zxgTotalPage - 1) {
                            zxgCurrPage++;
                        } else {
                            zxgCurrPage = 0;
                        }
                        if (zxgTotalPage <= 1) {
                            needRefresh = false;
                        }
                    } else if (currentView == getMncgLayoutId()) {
                        if (mncgCurrPage < mncgTotalPage - 1) {
                            mncgCurrPage++;
                        } else {
                            mncgCurrPage = 0;
                        }
                        if (mncgTotalPage <= 1) {
                            needRefresh = false;
                        }
                    } else if (currentView == getInfoLayoutId()) {
                        if (infoCurrPage < infoTotalPage - 1) {
                            infoCurrPage++;
                        } else {
                            infoCurrPage = 0;
                        }
                        if (infoTotalPage <= 1) {
                            needRefresh = false;
                        }
                    }
                    updateView(currentView);
                    // News pages are drawn from infoItems already held, so they skip
                    // refreshWidget.
                    if (needRefresh && currentView != getInfoLayoutId()) {
                        refreshWidget();
                    }
                } else if (action.equals("pf.cn.emoney.level2.appwidget.PREVPAGE")) {
                    boolean needRefresh = true;
                    if (currentView == getZxgLayoutId()) {
                        if (zxgCurrPage > 0) {
                            zxgCurrPage--;
                        } else {
                            // PREVPAGE from page 0 wraps to the last page, or stays at 0 when
                            // there are none.
                            zxgCurrPage = zxgTotalPage > 0 ? zxgTotalPage - 1 : 0;
                        }
                        if (zxgTotalPage <= 1) {
                            needRefresh = false;
                        }
                    } else if (currentView == getMncgLayoutId()) {
                        if (mncgCurrPage > 0) {
                            mncgCurrPage--;
                        } else {
                            mncgCurrPage = mncgTotalPage > 0 ? mncgTotalPage - 1 : 0;
                        }
                        if (mncgTotalPage <= 1) {
                            needRefresh = false;
                        }
                    } else if (currentView == getInfoLayoutId()) {
                        if (infoCurrPage > 0) {
                            infoCurrPage--;
                        } else {
                            infoCurrPage = infoTotalPage > 0 ? infoTotalPage - 1 : 0;
                        }
                        if (infoTotalPage <= 1) {
                            needRefresh = false;
                        }
                    }
                    updateView(currentView);
                    if (needRefresh && currentView != getInfoLayoutId()) {
                        refreshWidget();
                    }
                } else if (action.equals("pf.cn.emoney.level2.appwidget.REFRESH")) {
                    // Redoes the busy state and the quote or news request for the current view.
                    refreshWidget();
                }
            }
        }
    };

}
