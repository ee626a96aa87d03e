/*
 * Service that feeds the app widgets. A handler loop (refreshTask) ticks every 5 s and, on
 * weekdays, decides when to fetch news and hot stocks; a broadcast receiver restarts that loop on
 * screen-on, stops it on screen-off and handles widget actions. The loop is first started from the
 * server-info reply in onStartCommand, once HttpManager is ready. News needs an info root first:
 * refreshInfo requests it when missing, and InfoRootCallback calls refreshInfo again once it
 * arrives. The HTTP callbacks store results in the list vectors, and fillRows turns goods into
 * page-padded widget rows for both the zxg and hot-stock paths.
 */
package cn.galvizo.level2.appwidget;

import android.app.Notification;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import cn.galvizo.HotStockRequest;
import cn.galvizo.LoginTipRequest;
import cn.galvizo.NewsListRequest;
import cn.galvizo.data.ColorText;
import cn.galvizo.level2.service.HttpCallback;
import cn.galvizo.level2.service.HttpManager;
import cn.galvizo.pf.R;

import com.galvizo.data.AppConfig;
import com.galvizo.data.HistoryUrls;
import com.galvizo.data.Logger;
import com.galvizo.data.json.CHotStockElement;
import com.galvizo.data.json.CInfoRoot;
import com.galvizo.data.json.CInfoRootElement;
import com.galvizo.data.json.CNormalInfo;
import com.galvizo.data.json.CNormalInfoListData;
import com.galvizo.data.json.InfoRootHolder;
import com.galvizo.data.quote.CDayPriceColor;
import com.galvizo.data.quote.CGoods;
import com.galvizo.data.quote.GoodsMarketUtil;
import com.galvizo.pack.param.json.JsonParamBuilder;
import com.galvizo.pack.param.json.YMJsonParam;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class OneServiceForAllWidgets extends Service
{
  /** The views of a row's cells (name, price, zdf, zd), as the one-row style layout has them. */
  static final int[] CELL_IDS = { R.id.widget_one_name, R.id.widget_one_price, R.id.widget_one_zdf, R.id.widget_one_zd };
  /** Rows of a widget page: fillRows pads the last page with empty rows up to it. */
  static final int PAGE_ROWS = WidgetService4X3.textIdGrid.length;
  /**
   * Periods counted in ticks of refreshTask, not seconds. At one tick per 5 s, 60 ticks is 5
   * minutes and 720 ticks is one hour.
   */
  protected int infoIntervalSec = 60;
  protected int hotStockIntervalSec = 60;
  /**
   * Ticks since the loop was last reset. It is set to 0 on screen-on and on the server-info reply,
   * and wraps after 720.
   */
  private int tickCount = 0;
  private Handler handler = new Handler();
  private AppWidgetManager appWidgetManager = null;
  /**
   * Filled through fillRows by ZxgCallback and HotStockCallback respectively.
   */
  protected Vector<WidgetRow> zxgRows = new Vector();
  protected Vector<WidgetRow> hotStockRows = new Vector();
  protected Vector<WidgetRow> pageRows = new Vector();
  /**
   * Latest raw results; each is cleared and refilled wholesale by its setter.
   */
  private Vector<CGoods> goodsList = new Vector();
  protected Vector<CNormalInfo> infoList = new Vector();
  private Vector<CHotStockElement> hotStockList = new Vector();
  /**
   * True when the server-info reply carried current_ds.
   */
  private boolean hasServer;
  /**
   * Self-rescheduling tick on the main handler. Each run posts the next one, so the chain lasts
   * until removeCallbacks drops the queued run.
   */
  private Runnable refreshTask = new Runnable()
  {
    public final void run()
    {
      // k stays 1 on weekdays and gates the requests below.
      int k = 1;
      Calendar calendar = Calendar.getInstance();
      // On Sunday and Saturday no request is made, but the loop keeps rescheduling.
      int j = calendar.get(Calendar.DAY_OF_WEEK);
      if ((j != Calendar.SUNDAY) && (j != Calendar.SATURDAY))
      {
        Date now = calendar.getTime();
        // kkmm yields hour 1–24 and minute as one number. For example, 9:30 gives 930 and 13:05
        // gives 1305; midnight gives 2400, which is outside both windows.
        int m = Integer.parseInt(new SimpleDateFormat("kkmm").format(now));
        // weekday trading hours refresh more often than the rest of the day
        if (((m >= 900) && (m <= 1200)) || ((m >= 1300) && (m <= 1600)))
        {
          OneServiceForAllWidgets.this.hotStockIntervalSec = 60;
          OneServiceForAllWidgets.this.infoIntervalSec = 60;
        }
        else
        {
          // Outside the windows both fetches happen at most once per 720-tick cycle, roughly
          // hourly.
          OneServiceForAllWidgets.this.hotStockIntervalSec = 720;
          OneServiceForAllWidgets.this.infoIntervalSec = 720;
        }
      }
      else
        k = 0;
      if (k != 0)
      {
        int n = OneServiceForAllWidgets.this.tickCount;
        // At tick 0 both checks pass, so a restart fetches at once. With a 60-tick period the next
        // fetch is at tick 60, 5 minutes later.
        if (OneServiceForAllWidgets.this.tickCount % OneServiceForAllWidgets.this.infoIntervalSec == 0)
          OneServiceForAllWidgets.this.refreshInfo();
        if (OneServiceForAllWidgets.this.tickCount % OneServiceForAllWidgets.this.hotStockIntervalSec == 0)
        {
          String str = HistoryUrls.getHotStockUrl();
          YMJsonParam jsonParam = new YMJsonParam(str);
          jsonParam.jsonBody = HotStockRequest.class.getName();
          HttpManager httpManager = HttpManager.getInstance();
          if (httpManager != null)
            httpManager.request(jsonParam, new HotStockCallback(OneServiceForAllWidgets.this));
        }
      }
      // Trace: at tick 720 both modulo checks pass and a fetch happens. The counter then resets to
      // 0 and is incremented to 1, so tick 0 is only seen right after an outside reset.
      if (OneServiceForAllWidgets.this.tickCount >= 720)
        OneServiceForAllWidgets.this.tickCount = 0;
      OneServiceForAllWidgets.this.tickCount = (1 + OneServiceForAllWidgets.this.tickCount);
      // The 5000 ms delay is the tick length that the periods above are counted in.
      OneServiceForAllWidgets.this.handler.postDelayed(OneServiceForAllWidgets.this.refreshTask, 5000L);
    }
  };
  /**
   * Screen-on restarts the loop from tick 0 and screen-off stops it. SELECT_INFO fetches news at
   * once, and SELECT_ZXG requests the zxg list into zxgRows.
   */
  private BroadcastReceiver actionReceiver = new BroadcastReceiver()
  {
    public final void onReceive(Context context, Intent intent)
    {
      String str = intent.getAction();
      if ("android.intent.action.SCREEN_ON".equals(str))
      {
        OneServiceForAllWidgets.this.tickCount = 0;
        // The queued run is removed before posting, so only one tick chain runs; a second chain
        // would double the request rate.
        OneServiceForAllWidgets.this.handler.removeCallbacks(OneServiceForAllWidgets.this.refreshTask);
        OneServiceForAllWidgets.this.handler.post(OneServiceForAllWidgets.this.refreshTask);
      }
      else if ("android.intent.action.SCREEN_OFF".equals(str))
        OneServiceForAllWidgets.this.stopRefresh();
      else if (!str.equals("cn.galvizo.level2.appwidget.SELECT_MNCG"))
      {
        if (str.equals("cn.galvizo.level2.appwidget.SELECT_INFO"))
          OneServiceForAllWidgets.this.refreshInfo();
        else if (str.equals("cn.galvizo.level2.appwidget.SELECT_ZXG"))
        {
          // HttpManager is initialised before getInstance. A null instance means no request is
          // sent.
          HttpManager.init(OneServiceForAllWidgets.this);
          HttpManager httpManager = HttpManager.getInstance();
          if (httpManager != null)
            httpManager.requestZxgList(new ZxgCallback(OneServiceForAllWidgets.this));
        }
        else if ((!str.equals("cn.galvizo.level2.appwidget.CHANGE_STYLE")) && (!str.equals("cn.galvizo.level2.appwidget.NEXTPAGE")) && (!str.equals("cn.galvizo.level2.appwidget.PREVPAGE")))
        {
          str.equals("cn.galvizo.level2.appwidget.REFRESH");
        }
      }
    }
  };

  /**
   * Fetches the news list for the widgets. Without an info root carrying URL groups, it first
   * requests the root (request type 3, with screen size) and returns; InfoRootCallback then stores
   * the root and calls this again. With a root, it requests the URL of the first urls element
   * whose id is 101, then stores the o3 list and updates the widgets. If no element has id 101,
   * nothing is requested.
   */
  final void refreshInfo()
  {
    CInfoRoot infoRoot = InfoRootHolder.getRoot();
    if ((infoRoot == null) || (infoRoot.getUrlGroups() == null))
    {
      Bundle bundle = new Bundle();
      bundle.putInt("global_request_type", 3);
      int m = getApplication().getResources().getDisplayMetrics().widthPixels;
      int n = getApplication().getResources().getDisplayMetrics().heightPixels;
      bundle.putInt("picWidth", m);
      bundle.putInt("picHeight", n);
      // build may return null, and then no request is sent.
      YMJsonParam jsonParam = JsonParamBuilder.build(bundle);
      if (jsonParam != null)
      {
        jsonParam.jsonBody = LoginTipRequest.class.getName();
        HttpManager httpManager = HttpManager.getInstance();
        if (httpManager != null)
          httpManager.requestWithMode(jsonParam, 1, new InfoRootCallback(this));
      }
      return;
    }
    // A missing urls group means nothing is fetched.
    Vector urls = (Vector)infoRoot.getUrlGroups().get("urls");
    if (urls != null)
    {
      for (int i = 0; i < urls.size(); i++)
      {
        CInfoRootElement element = (CInfoRootElement)urls.get(i);
        if (element.getId() == 101)
        {
          String str = element.getUrl();
          YMJsonParam jsonParam = new YMJsonParam(str);
          jsonParam.jsonBody = NewsListRequest.class.getName();
          HttpManager.init(this);
          HttpManager httpManager = HttpManager.getInstance();
          if (httpManager != null)
            httpManager.request(jsonParam, new HttpCallback()
            {
              public final void onSuccess(Bundle bundle)
              {
                List newsList = ((CNormalInfoListData)bundle.getParcelable("json")).loadList("o3");
                String str = "获取要闻:" + newsList.size() + toString();
                Logger.debug();
                // The new list replaces infoList before updateWidgets runs.
                OneServiceForAllWidgets.this.setInfoList(newsList);
                OneServiceForAllWidgets.this.updateWidgets();
              }
            });
          // Returns after the first match, so later id-101 elements are ignored.
          return;
        }
      }
    }
  }

  /**
   * Clears the vector, then copies the elements in, so it holds only the latest reply.
   */
  protected final void setGoods(List<CGoods> list)
  {
    this.goodsList.clear();
    this.goodsList.addAll(list);
  }

  protected final void setInfoList(List<CNormalInfo> list)
  {
    this.infoList.clear();
    this.infoList.addAll(list);
    int i = this.infoList.size();
  }

  protected final void setHotStocks(List<CHotStockElement> list)
  {
    this.hotStockList.clear();
    this.hotStockList.addAll(list);
    int i = this.hotStockList.size();
  }

  /**
   * Removes the queued tick. Only a run posts the next, so this ends the loop until something
   * posts it again.
   */
  private void stopRefresh()
  {
    this.handler.removeCallbacks(this.refreshTask);
  }

  /**
   * Started-only service: returning null means clients cannot bind.
   */
  public IBinder onBind(Intent intent)
  {
    return null;
  }

  /**
   * Screen on/off broadcasts reach only receivers registered in code, which is why the receiver is
   * registered here; onDestroy unregisters it. The service then runs in the foreground with a
   * notification.
   */
  public void onCreate()
  {
    this.appWidgetManager = AppWidgetManager.getInstance(this);
    IntentFilter filter = new IntentFilter();
    filter.addAction("cn.galvizo.level2.appwidget.OneServiceForAllWidgets");
    filter.addAction("android.intent.action.SCREEN_ON");
    filter.addAction("android.intent.action.SCREEN_OFF");
    filter.addAction("cn.galvizo.level2.appwidget.SELECT_INFO");
    filter.addAction("cn.galvizo.level2.appwidget.SELECT_MNCG");
    filter.addAction("cn.galvizo.level2.appwidget.SELECT_ZXG");
    filter.addAction("cn.galvizo.level2.appwidget.NEXTPAGE");
    filter.addAction("cn.galvizo.level2.appwidget.PREVPAGE");
    filter.addAction("cn.galvizo.level2.appwidget.REFRESH");
    filter.addAction("cn.galvizo.level2.appwidget.CHANGE_STYLE");
    registerReceiver(this.actionReceiver, filter);
    Notification notification = new Notification(0, null, System.currentTimeMillis());
    notification.flags = (0x20 | notification.flags);
    startForeground(42, notification);
    super.onCreate();
  }

  /**
   * Each start waits for HttpManager to become ready. Only an intent carrying this service's own
   * action then requests server info, whose reply sets hasServer and restarts the loop from tick
   * 0; other starts leave the loop as it is.
   */
  public int onStartCommand(final Intent intent, int flags, int startId)
  {
    HttpManager.initAsync(getApplicationContext(), new HttpManager.ReadyListener()
    {
      public final void onReady()
      {
        String str = "WidgetService:onStartCommand......." + toString();
        Logger.debug();
        if ((intent != null) && ("cn.galvizo.level2.appwidget.OneServiceForAllWidgets".equals(intent.getAction())))
        {
          HttpManager httpManager = HttpManager.getInstance();
          if (httpManager != null)
            httpManager.requestServerInfo(new HttpCallback()
            {
              public final void onSuccess(Bundle bundle)
              {
                OneServiceForAllWidgets.this.hasServer = (bundle.getString("current_ds") != null);
                String str = "mHasServer:" + OneServiceForAllWidgets.this.hasServer;
                Logger.debug();
                OneServiceForAllWidgets.this.tickCount = 0;
                OneServiceForAllWidgets.this.handler.removeCallbacks(OneServiceForAllWidgets.this.refreshTask);
                OneServiceForAllWidgets.this.handler.post(OneServiceForAllWidgets.this.refreshTask);
              }
            });
        }
      }
    });
    return super.onStartCommand(intent, flags, startId);
  }

  protected final void updateWidgets()
  {
    // Pushes an update only on API levels above FROYO.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
      this.appWidgetManager.updateAppWidget(0, null);
  }

  /**
   * Rebuilds rows from the goods list, and a null list leaves the rows untouched. A null
   * entry or one with code 0 gives a row of four empty cells.
   */
  protected static void fillRows(Vector<WidgetRow> rows, ArrayList<CGoods> goods)
  {
    if (goods != null)
    {
      rows.removeAllElements();
      int i = goods.size();
      // One formatter and one colour helper are shared by all rows. priceColor is bound to the
      // formatter, and its colour is read right after each field is set on the formatter.
      GoodsMarketUtil formatter = new GoodsMarketUtil();
      CDayPriceColor priceColor = new CDayPriceColor(new Paint());
      priceColor.bind(formatter);
      // j holds the code of the last real stock (0 if none); pad rows take it as their goods id,
      // while empty entry rows get none.
      int j = 0;
      int k = PAGE_ROWS;
      for (int i2 = 0; i2 < i; i2++)
      {
        CGoods stock = goods.get(i2);
        if ((stock != null) && (stock.code != 0))
        {
          formatter.goodsId = stock.code;
          // The formatter's base is bigBuyVol for special markets and close otherwise.
          if (GoodsMarketUtil.isSpecialMarket((long)stock.code))
            formatter.base = (int)stock.bigBuyVol;
          else
            formatter.base = stock.close;
          WidgetRow row = new WidgetRow();
          row.setGoodsId(stock.code);
          j = stock.code;
          if ((stock.name != null) && (stock.name.length() != 0))
          {
            row.addText(new ColorText(CELL_IDS[0], stock.name, AppConfig.g_rgbText));
          }
          else
          {
            // Without a name, the code itself is formatted (type -2) into the name cell.
            formatter.type = -2;
            formatter.value = stock.code;
            row.addText(new ColorText(CELL_IDS[0], formatter.format(), priceColor.getColor()));
          }
          // The price, zdf and zd cells take the values for types 2, 42 and 41 in turn; isFund is
          // set before the first of them.
          formatter.type = 2;
          formatter.value = stock.getValue(formatter.type);
          formatter.isFund = stock.isFund;
          row.addText(new ColorText(CELL_IDS[1], formatter.format(), priceColor.getColor()));
          formatter.type = 42;
          formatter.value = stock.getValue(formatter.type);
          row.addText(new ColorText(CELL_IDS[2], formatter.format(), priceColor.getColor()));
          formatter.type = 41;
          formatter.value = stock.getValue(formatter.type);
          row.addText(new ColorText(CELL_IDS[3], formatter.format(), priceColor.getColor()));
          rows.add(row);
        }
        else
        {
          WidgetRow emptyRow = new WidgetRow();
          emptyRow.addText(new ColorText(CELL_IDS[0], "", AppConfig.g_rgbText));
          emptyRow.addText(new ColorText(CELL_IDS[1], "", AppConfig.g_rgbText));
          emptyRow.addText(new ColorText(CELL_IDS[2], "", AppConfig.g_rgbText));
          emptyRow.addText(new ColorText(CELL_IDS[3], "", AppConfig.g_rgbText));
          rows.add(emptyRow);
        }
      }
      // Pads the last page to PAGE_ROWS rows. For example, with a 5-row page and 7 goods, 7 % 5 =
      // 2, so i1 runs from 2 to 4 and adds three pad rows, 10 in all. With 10 goods, or none, the
      // remainder is 0 and nothing is added.
      for (int i1 = i % k; (i1 != 0) && (i1 < k); i1++)
      {
        WidgetRow padRow = new WidgetRow();
        padRow.setGoodsId(j);
        padRow.addText(new ColorText(CELL_IDS[0], "", AppConfig.g_rgbText));
        padRow.addText(new ColorText(CELL_IDS[1], "", AppConfig.g_rgbText));
        padRow.addText(new ColorText(CELL_IDS[2], "", AppConfig.g_rgbText));
        padRow.addText(new ColorText(CELL_IDS[3], "", AppConfig.g_rgbText));
        rows.add(padRow);
      }
    }
  }

  public void onDestroy()
  {
    // The loop is stopped before the receiver is removed, so no queued tick runs after
    // destruction.
    stopRefresh();
    unregisterReceiver(this.actionReceiver);
    super.onDestroy();
  }
}
