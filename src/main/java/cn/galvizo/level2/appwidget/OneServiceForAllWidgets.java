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

/**
 * Foreground service feeding the widgets. One self-rescheduling task on the handler polls news and
 * hot stocks, and the screen state starts and stops it.
 */
public class OneServiceForAllWidgets extends Service
{
  /** The views of a row's cells (name, price, zdf, zd), as the one-row style layout has them. */
  static final int[] CELL_IDS = { R.id.widget_one_name, R.id.widget_one_price, R.id.widget_one_zdf, R.id.widget_one_zd };
  /** Rows of a widget page: fillRows pads the last page with empty rows up to it. */
  static final int PAGE_ROWS = WidgetService4X3.textIdGrid.length;
  /**
   * Both intervals count runs of refreshTask, which repeats every 5 s, not seconds. 60 means one
   * request per 5 minutes, and 720 one per hour.
   */
  protected int infoIntervalSec = 60;
  protected int hotStockIntervalSec = 60;
  /**
   * Runs since the loop was restarted. It cycles 0, 1, …, 720, 1, …, 720 and returns to 0 only on
   * a restart.
   */
  private int tickCount = 0;
  private Handler handler = new Handler();
  private AppWidgetManager appWidgetManager = null;
  protected Vector<WidgetRow> zxgRows = new Vector();
  protected Vector<WidgetRow> hotStockRows = new Vector();
  protected Vector<WidgetRow> pageRows = new Vector();
  private Vector<CGoods> goodsList = new Vector();
  protected Vector<CNormalInfo> infoList = new Vector();
  private Vector<CHotStockElement> hotStockList = new Vector();
  private boolean hasServer;
  private Runnable refreshTask = new Runnable()
  {
    public final void run()
    {
      int k = 1;
      Calendar localCalendar = Calendar.getInstance();
      // On Sunday and Saturday no request is made, but the loop keeps rescheduling.
      int j = localCalendar.get(Calendar.DAY_OF_WEEK);
      if ((j != Calendar.SUNDAY) && (j != Calendar.SATURDAY))
      {
        Date localDate = localCalendar.getTime();
        // "kkmm" gives the hour as 1–24 with minutes as one number, e.g. 09:30 -> 930 and 13:05 ->
        // 1305. Midnight reads as 24xx, so it falls in the slow range.
        int m = Integer.parseInt(new SimpleDateFormat("kkmm").format(localDate));
        // weekday trading hours refresh more often than the rest of the day
        if (((m >= 900) && (m <= 1200)) || ((m >= 1300) && (m <= 1600)))
        {
          OneServiceForAllWidgets.this.hotStockIntervalSec = 60;
          OneServiceForAllWidgets.this.infoIntervalSec = 60;
        }
        else
        {
          // Outside 09:00–12:00 and 13:00–16:00 on weekdays a request fires once per 720 runs,
          // i.e. hourly.
          OneServiceForAllWidgets.this.hotStockIntervalSec = 720;
          OneServiceForAllWidgets.this.infoIntervalSec = 720;
        }
      }
      else
        k = 0;
      if (k != 0)
      {
        int n = OneServiceForAllWidgets.this.tickCount;
        // Both requests fire on the first run after a restart (tickCount 0) and then whenever the
        // count is a multiple of the interval.
        if (OneServiceForAllWidgets.this.tickCount % OneServiceForAllWidgets.this.infoIntervalSec == 0)
          OneServiceForAllWidgets.this.refreshInfo();
        if (OneServiceForAllWidgets.this.tickCount % OneServiceForAllWidgets.this.hotStockIntervalSec == 0)
        {
          String str = HistoryUrls.getHotStockUrl();
          YMJsonParam localYMJsonParam = new YMJsonParam(str);
          localYMJsonParam.jsonBody = HotStockRequest.class.getName();
          HttpManager localHttpManager = HttpManager.getInstance();
          if (localHttpManager != null)
            localHttpManager.request(localYMJsonParam, new HotStockCallback(OneServiceForAllWidgets.this));
        }
      }
      // The reset comes after this run's checks, so tick 720 still fires for both intervals, and
      // the next run counts from 1.
      if (OneServiceForAllWidgets.this.tickCount >= 720)
        OneServiceForAllWidgets.this.tickCount = 0;
      OneServiceForAllWidgets.this.tickCount = (1 + OneServiceForAllWidgets.this.tickCount);
      // Rescheduling is unconditional. Only removeCallbacks ends the chain.
      OneServiceForAllWidgets.this.handler.postDelayed(OneServiceForAllWidgets.this.refreshTask, 5000L);
    }
  };
  /**
   * SCREEN_ON and SCREEN_OFF are delivered only to receivers registered at runtime, so this one is
   * registered in onCreate.
   */
  private BroadcastReceiver actionReceiver = new BroadcastReceiver()
  {
    public final void onReceive(Context paramContext, Intent paramIntent)
    {
      String str = paramIntent.getAction();
      if ("android.intent.action.SCREEN_ON".equals(str))
      {
        // The pending run is removed before posting, so a repeated screen-on does not start a
        // second parallel chain.
        OneServiceForAllWidgets.this.tickCount = 0;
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
          // Initialised synchronously before getInstance, as refreshInfo does for its news
          // request.
          HttpManager.init(OneServiceForAllWidgets.this);
          HttpManager localHttpManager = HttpManager.getInstance();
          if (localHttpManager != null)
            localHttpManager.requestZxgList(new ZxgCallback(OneServiceForAllWidgets.this));
        }
        else if ((!str.equals("cn.galvizo.level2.appwidget.CHANGE_STYLE")) && (!str.equals("cn.galvizo.level2.appwidget.NEXTPAGE")) && (!str.equals("cn.galvizo.level2.appwidget.PREVPAGE")))
        {
          str.equals("cn.galvizo.level2.appwidget.REFRESH");
        }
      }
    }
  };

  /**
   * Needs the info root for the news URL. Without it or its url groups, this only requests the
   * root, and InfoRootCallback calls back here. Otherwise it requests news from the first url
   * element with id 101 and stops.
   */
  final void refreshInfo()
  {
    CInfoRoot localCInfoRoot = InfoRootHolder.getRoot();
    if ((localCInfoRoot == null) || (localCInfoRoot.getUrlGroups() == null))
    {
      Bundle localBundle1 = new Bundle();
      localBundle1.putInt("global_request_type", 3);
      int m = getApplication().getResources().getDisplayMetrics().widthPixels;
      int n = getApplication().getResources().getDisplayMetrics().heightPixels;
      localBundle1.putInt("picWidth", m);
      localBundle1.putInt("picHeight", n);
      YMJsonParam localYMJsonParam2 = JsonParamBuilder.build(localBundle1);
      if (localYMJsonParam2 != null)
      {
        localYMJsonParam2.jsonBody = LoginTipRequest.class.getName();
        HttpManager localHttpManager2 = HttpManager.getInstance();
        if (localHttpManager2 != null)
          localHttpManager2.requestWithMode(localYMJsonParam2, 1, new InfoRootCallback(this));
      }
      return;
    }
    Vector localVector = (Vector)localCInfoRoot.getUrlGroups().get("urls");
    if (localVector != null)
    {
      for (int i = 0; i < localVector.size(); i++)
      {
        CInfoRootElement localCInfoRootElement = (CInfoRootElement)localVector.get(i);
        if (localCInfoRootElement.getId() == 101)
        {
          String str = localCInfoRootElement.getUrl();
          YMJsonParam localYMJsonParam1 = new YMJsonParam(str);
          localYMJsonParam1.jsonBody = NewsListRequest.class.getName();
          HttpManager.init(this);
          HttpManager localHttpManager1 = HttpManager.getInstance();
          if (localHttpManager1 != null)
            localHttpManager1.request(localYMJsonParam1, new HttpCallback()
            {
              public final void onSuccess(Bundle paramBundle)
              {
                List localList = ((CNormalInfoListData)paramBundle.getParcelable("json")).loadList("o3");
                String str = "获取要闻:" + localList.size() + toString();
                Logger.debug();
                // The stored list is replaced before the widgets are redrawn.
                OneServiceForAllWidgets.this.setInfoList(localList);
                OneServiceForAllWidgets.this.updateWidgets();
              }
            });
          return;
        }
      }
    }
  }

  /**
   * Contents are replaced in place, so the same Vector object is kept, as in setInfoList and
   * setHotStocks.
   */
  protected final void setGoods(List<CGoods> paramList)
  {
    this.goodsList.clear();
    this.goodsList.addAll(paramList);
  }

  protected final void setInfoList(List<CNormalInfo> paramList)
  {
    this.infoList.clear();
    this.infoList.addAll(paramList);
    int i = this.infoList.size();
  }

  protected final void setHotStocks(List<CHotStockElement> paramList)
  {
    this.hotStockList.clear();
    this.hotStockList.addAll(paramList);
    int i = this.hotStockList.size();
  }

  /**
   * Removes the pending run, ending the loop until a screen-on or a server-info response posts it
   * again.
   */
  private void stopRefresh()
  {
    this.handler.removeCallbacks(this.refreshTask);
  }

  public IBinder onBind(Intent paramIntent)
  {
    // Started only, never bound.
    return null;
  }

  public void onCreate()
  {
    this.appWidgetManager = AppWidgetManager.getInstance(this);
    IntentFilter localIntentFilter = new IntentFilter();
    localIntentFilter.addAction("cn.galvizo.level2.appwidget.OneServiceForAllWidgets");
    localIntentFilter.addAction("android.intent.action.SCREEN_ON");
    localIntentFilter.addAction("android.intent.action.SCREEN_OFF");
    localIntentFilter.addAction("cn.galvizo.level2.appwidget.SELECT_INFO");
    localIntentFilter.addAction("cn.galvizo.level2.appwidget.SELECT_MNCG");
    localIntentFilter.addAction("cn.galvizo.level2.appwidget.SELECT_ZXG");
    localIntentFilter.addAction("cn.galvizo.level2.appwidget.NEXTPAGE");
    localIntentFilter.addAction("cn.galvizo.level2.appwidget.PREVPAGE");
    localIntentFilter.addAction("cn.galvizo.level2.appwidget.REFRESH");
    localIntentFilter.addAction("cn.galvizo.level2.appwidget.CHANGE_STYLE");
    registerReceiver(this.actionReceiver, localIntentFilter);
    Notification localNotification = new Notification(0, null, System.currentTimeMillis());
    localNotification.flags = (0x20 | localNotification.flags);
    // Runs in the foreground so the system is less likely to kill it while polling.
    startForeground(42, localNotification);
    super.onCreate();
  }

  /**
   * The loop starts only for an intent with this service's own action, after HttpManager is ready
   * and a server-info request succeeds. A null intent starts nothing.
   */
  public int onStartCommand(final Intent paramIntent, int paramInt1, int paramInt2)
  {
    HttpManager.initAsync(getApplicationContext(), new HttpManager.ReadyListener()
    {
      public final void onReady()
      {
        String str = "WidgetService:onStartCommand......." + toString();
        Logger.debug();
        if ((paramIntent != null) && ("cn.galvizo.level2.appwidget.OneServiceForAllWidgets".equals(paramIntent.getAction())))
        {
          HttpManager localHttpManager = HttpManager.getInstance();
          if (localHttpManager != null)
            localHttpManager.requestServerInfo(new HttpCallback()
            {
              public final void onSuccess(Bundle paramBundle)
              {
                // hasServer is true when the response carries a "current_ds" string.
                OneServiceForAllWidgets.this.hasServer = (paramBundle.getString("current_ds") != null);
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
    return super.onStartCommand(paramIntent, paramInt1, paramInt2);
  }

  protected final void updateWidgets()
  {
    // Widgets are updated only above SDK 8.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
      this.appWidgetManager.updateAppWidget(0, null);
  }

  /**
   * Rebuilds paramVector from the goods list, and a null list leaves the rows untouched. A null
   * entry or one with code 0 gives a row of four empty cells.
   */
  protected static void fillRows(Vector<WidgetRow> paramVector, ArrayList<CGoods> paramArrayList)
  {
    if (paramArrayList != null)
    {
      paramVector.removeAllElements();
      int i = paramArrayList.size();
      // One formatter and one colour helper serve every row, so fields not set for the current
      // goods carry over from the previous one. isFund, for instance, is set only after the name
      // cell is formatted.
      GoodsMarketUtil localGoodsMarketUtil = new GoodsMarketUtil();
      CDayPriceColor localCDayPriceColor = new CDayPriceColor(new Paint());
      localCDayPriceColor.bind(localGoodsMarketUtil);
      int j = 0;
      int k = PAGE_ROWS;
      for (int i2 = 0; i2 < i; i2++)
      {
        CGoods localCGoods = paramArrayList.get(i2);
        if ((localCGoods != null) && (localCGoods.code != 0))
        {
          localGoodsMarketUtil.goodsId = localCGoods.code;
          if (GoodsMarketUtil.isSpecialMarket((long)localCGoods.code))
            localGoodsMarketUtil.base = (int)localCGoods.bigBuyVol;
          else
            localGoodsMarketUtil.base = localCGoods.close;
          WidgetRow localRow2 = new WidgetRow();
          localRow2.setGoodsId(localCGoods.code);
          j = localCGoods.code;
          // Without a name, the first cell shows the code formatted with field -2.
          if ((localCGoods.name != null) && (localCGoods.name.length() != 0))
          {
            localRow2.addText(new ColorText(CELL_IDS[0], localCGoods.name, AppConfig.g_rgbText));
          }
          else
          {
            localGoodsMarketUtil.type = -2;
            localGoodsMarketUtil.value = localCGoods.code;
            localRow2.addText(new ColorText(CELL_IDS[0], localGoodsMarketUtil.format(), localCDayPriceColor.getColor()));
          }
          localGoodsMarketUtil.type = 2;
          localGoodsMarketUtil.value = localCGoods.getValue(localGoodsMarketUtil.type);
          localGoodsMarketUtil.isFund = localCGoods.isFund;
          localRow2.addText(new ColorText(CELL_IDS[1], localGoodsMarketUtil.format(), localCDayPriceColor.getColor()));
          localGoodsMarketUtil.type = 42;
          localGoodsMarketUtil.value = localCGoods.getValue(localGoodsMarketUtil.type);
          localRow2.addText(new ColorText(CELL_IDS[2], localGoodsMarketUtil.format(), localCDayPriceColor.getColor()));
          localGoodsMarketUtil.type = 41;
          localGoodsMarketUtil.value = localCGoods.getValue(localGoodsMarketUtil.type);
          localRow2.addText(new ColorText(CELL_IDS[3], localGoodsMarketUtil.format(), localCDayPriceColor.getColor()));
          paramVector.add(localRow2);
        }
        else
        {
          WidgetRow localRow3 = new WidgetRow();
          localRow3.addText(new ColorText(CELL_IDS[0], "", AppConfig.g_rgbText));
          localRow3.addText(new ColorText(CELL_IDS[1], "", AppConfig.g_rgbText));
          localRow3.addText(new ColorText(CELL_IDS[2], "", AppConfig.g_rgbText));
          localRow3.addText(new ColorText(CELL_IDS[3], "", AppConfig.g_rgbText));
          paramVector.add(localRow3);
        }
      }
      for (int i1 = i % k; (i1 != 0) && (i1 < k); i1++)
      {
        WidgetRow localRow1 = new WidgetRow();
        localRow1.setGoodsId(j);
        localRow1.addText(new ColorText(CELL_IDS[0], "", AppConfig.g_rgbText));
        localRow1.addText(new ColorText(CELL_IDS[1], "", AppConfig.g_rgbText));
        localRow1.addText(new ColorText(CELL_IDS[2], "", AppConfig.g_rgbText));
        localRow1.addText(new ColorText(CELL_IDS[3], "", AppConfig.g_rgbText));
        paramVector.add(localRow1);
      }
    }
  }

  public void onDestroy()
  {
    stopRefresh();
    unregisterReceiver(this.actionReceiver);
    super.onDestroy();
  }
}
