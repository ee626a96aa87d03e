/*
 * Periodically pulls stock-list changes from a server and applies them to the local SQLite stock
 * table. onStartCommand reads the refresh interval from the intent and schedules refreshRunnable
 * on the Handler one minute later, and each run then reschedules itself. A run reads the newest
 * local list date, requests the change file named after that date, and hands a non-empty response
 * to a StockListUpdater thread. That thread sorts the entries into add, update and delete sets and
 * writes them in one transaction. The date 19700101 marks "no usable local list" and makes the
 * updater empty the table before writing.
 */
package cn.galvizo.level2.service;

import android.app.Service;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.db.DSQLiteDatabase;
import cn.galvizo.sky.libs.utils.PinyinUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YMUpdateLocalStocksService extends Service {
    /**
     * Defaults to 30 minutes (1,800,000 ms) and is replaced from the start intent on each
     * onStartCommand.
     */
    private long refreshInterval = 30 * 60 * 1000;
    private Handler handler = new Handler();

    private Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {

            // The local date is captured here and passed to the updater, so the updater can tell
            // whether this fetch is a full reload.
            final int stockListLocalDate = queryLatestStockDate();
            final String stocksURLString = String.format("https://ms.galvizo.cn/json/stocks/s%s.json",
                    stockListLocalDate);

            RequestParams params = new RequestParams();
            HttpClient2.requester.request(stocksURLString, params, new RequestCallback2() {
                @Override
                public void onSuccessExt(Bundle bundle, String content) {
                    // An empty body or an empty JSON array means there are no changes since the
                    // local date, so no thread is started.
                    if (!TextUtils.isEmpty(content) && !content.equals("[]")) {
                        new StockListUpdater(content, stockListLocalDate).start();
                    }
                }

                @Override
                public void onErrorExt(Bundle bundle) {
                }
            });
            // The next run is scheduled as soon as the request is issued, whatever its outcome;
            // removing first keeps only one run pending on the handler.
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, refreshInterval);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A missing extra keeps the 30-minute default; the value is read again on every start
            // command.
            refreshInterval = intent.getLongExtra("KEY_UPDATE_REFRESH_TIME", 30 * 60 * 1000L);
        }
        handler.removeCallbacks(refreshRunnable);
        // The first refresh comes one minute after each start, and earlier pending runs are
        // cancelled so repeated starts do not stack timers.
        handler.postDelayed(refreshRunnable, 1 * 60 * 1000);
        // A sticky service may be restarted with a null intent, which is why the intent is checked
        // for null above.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Only the pending run is cancelled; a StockListUpdater thread that is already running
        // carries on.
        handler.removeCallbacks(refreshRunnable);
        super.onDestroy();
    }

    /**
     * Parses the integer yyyyMMdd dates from the database after they are turned into strings.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * 查询本地最新的更新时间
     */
    private int queryLatestStockDate() {
        int nRetValue;
        DSQLiteDatabase database = null;
        try {
            database = new DSQLiteDatabase(YMUpdateLocalStocksService.this);
            // Any failure while opening or querying the database yields 0, which is handled below
            // the same way as an empty table.
            nRetValue = database.queryStockListLatestDate();
        } catch (Exception e1) {
            nRetValue = 0;
        } finally {
            if (database != null)
                database.close();
        }
        // 如果从本地获取最新的更新时间失败，最自前更新时间置为无限远
        if (nRetValue == 0) {
            nRetValue = 19700101;
        } else {
            // 如果本地更新时间超过90天，则整个更新，消掉垃圾数据
            try {
                String strLatestDate = String.valueOf(nRetValue);
                Date latestStockListDate = dateFormat.parse(strLatestDate);
                long alreadyPassedTime = System.currentTimeMillis() - latestStockListDate.getTime();
                // Ninety days is 7,776,000,000 ms, beyond the int range; the L suffix makes the
                // last multiplication long.
                if (alreadyPassedTime > 90 * 24 * 3600 * 1000L)
                    nRetValue = 19700101;
            } catch (ParseException e) {
            }
        }

        return nRetValue;
    }

    /**
     * Each instance owns the response text and the local date from the run that fetched it, and
     * does its parsing and writing off the handler's thread.
     */
    final class StockListUpdater extends Thread {
        private final int localDate;
        private String json;

        public StockListUpdater(String json, int localDate) {
            this.json = json;
            this.localDate = localDate;
        }

        @Override
        public void run() {
            Vector<DSQLiteDatabase.StockInfo> addStock = new Vector<DSQLiteDatabase.StockInfo>();
            Vector<DSQLiteDatabase.StockInfo> updatedStock = new Vector<DSQLiteDatabase.StockInfo>();
            Vector<DSQLiteDatabase.StockInfo> deletedStock = new Vector<DSQLiteDatabase.StockInfo>();

            // 解析并整理数据
            try {
                JSONArray jsonArray = new JSONArray(json);
                // Entries are sorted by field f; an entry with any other value, or with no f, is
                // parsed but dropped.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject bigJsonObj = jsonArray.getJSONObject(i);
                    DSQLiteDatabase.StockInfo item = new DSQLiteDatabase.StockInfo();
                    if (bigJsonObj.has("n")) {
                        // Both ASCII spaces and full-width U+3000 spaces are removed from names.
                        item.mStockName = bigJsonObj.getString("n")
                                .replaceAll(" ", "")
                                .replaceAll("\u3000", "");
                    }
                    if (bigJsonObj.has("c")) {
                        item.mStockCode = bigJsonObj.getString("c")
                                .trim();
                    }
                    if (bigJsonObj.has("t")) {
                        // A non-numeric t throws NumberFormatException, which stops parsing of all
                        // remaining entries; entries already sorted are still written below.
                        item.mUpdateDate = Integer.parseInt(bigJsonObj.getString("t")
                                .trim());
                    }
                    if (bigJsonObj.has("q")) {
                        String qp = bigJsonObj.getString("q");
                        if (item.mStockName != null && qp != null) {
                            // The name is appended when the q text lacks it, e.g. q "pa" with name
                            // "Foo" becomes "pa.Foo".
                            if (!qp.contains(item.mStockName)) {
                                qp += ("." + item.mStockName);
                            }
                        }
                        item.mQP = qp;
                    }
                    // Name variants are joined with commas and no trailing comma, e.g. {"a","b"}
                    // gives "a,b".
                    String[] zhArray = PinyinUtils.getVariants(item.mStockName);
                    String pinyinStr = "";
                    for (int k = 0; k < zhArray.length; k++) {
                        if (k == zhArray.length - 1) {
                            pinyinStr += zhArray[k];
                        } else {
                            pinyinStr += (zhArray[k] + ",");
                        }
                    }
                    item.mStockPinYin = pinyinStr;
                    String addupdatedel = null;
                    if (bigJsonObj.has("f")) {
                        addupdatedel = bigJsonObj.getString("f")
                                .trim();
                    }

                    if ("add".equals(addupdatedel)) {
                        addStock.add(item);
                    } else if ("update".equals(addupdatedel)) {
                        updatedStock.add(item);
                    } else if ("delete".equals(addupdatedel)) {
                        deletedStock.add(item);
                    }
                }
            } catch (JSONException | NumberFormatException e) {
            }

            // 更新数据库
            SQLiteDatabase db = null;
            try {
                DSQLiteDatabase helper = new DSQLiteDatabase(YMUpdateLocalStocksService.this);
                db = helper.getWritableDatabase();
                db.beginTransaction();

                // With the marker date the response is treated as a full list, so the table is
                // emptied first inside the same transaction; a response holding only deletions
                // leaves it intact.
                if ((addStock.size() > 0 || updatedStock.size() > 0) && localDate == 19700101) {
                    db.execSQL("delete from stocklist where 1=1");
                }

                // The order is add, then delete, then update, all on the same db, so they commit
                // or roll back together.
                helper.addStockInfos(db, addStock);
                helper.deleteStockInfos(db, deletedStock);
                helper.updateStockInfos(db, updatedStock);

                // If any step throws, this is skipped and endTransaction rolls back every change
                // in the batch.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null) {
                    try {
                        db.endTransaction();
                        db.close();
                    } catch (Exception e) {
                    }
                }
            }

        }
    }
}
