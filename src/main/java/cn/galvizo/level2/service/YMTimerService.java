/*
 * Runs two weekday jobs from alarms: clearing the data cache around 9:15 and syncing the local
 * stock and sector lists from the server around 9:30. Each start intent carries a task bitmask and
 * the time it was scheduled for. TimerScheduler seeds the next-run times in private preferences,
 * runs whichever tasks are due, stores their next runs, and arms one RTC alarm that restarts this
 * service for the next task. If no sync is started, the service stops at once; otherwise worker
 * threads parse and apply the replies and then stop it from the main thread.
 */
package cn.galvizo.level2.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import cn.galvizo.GoodsSearchDb;
import cn.galvizo.sky.libs.utils.PinyinUtils;

import com.galvizo.data.DataManager;
import com.galvizo.data.PreferenceHelper;
import com.galvizo.data.user.CUserInfo;
import com.galvizo.pack.param.json.YMHttpParam;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YMTimerService extends Service {

    private static final String TAG = YMTimerService.class.getSimpleName();

    private TimerScheduler scheduler = null;

    @Override
    public void onCreate() {
        super.onCreate();

        // One scheduler lives as long as this service instance; onDestroy releases it.
        scheduler = new TimerScheduler(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The intent is null when the system restarts a sticky service, so a null intent is
        // treated like an unrelated action and does nothing.
        final String action = intent != null ? intent.getAction() : null;

        if ("com.galvizo.pf.intent.action.YM_TIMER_SERVICE".equals(action)) {

            final boolean isForce = intent.getBooleanExtra("isforce", false);

            // With no task extra, the default mask 3 requests both tasks.
            final int task = intent.getIntExtra("task",
                    TimerScheduler.TIMER_CLEAR_DATA_CACHE | TimerScheduler.TIMER_UPDATE_STOCK_LISTS);

            // Alarms armed by scheduleTasks put the stored next-run time here, so the due checks
            // compare against that exact moment even if the alarm is delivered late; only without
            // the extra is the current time used.
            final long baseTime = intent.getLongExtra("eventtime", System.currentTimeMillis());

            // Must run before scheduleTasks, because it sets the baseTime that every due check and
            // next-time computation reads.
            scheduler.initialize(baseTime);

            scheduler.scheduleTasks(task, isForce);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        scheduler.release();
    }

    static final class TimerScheduler {

        /**
         * Task bits for the task extra; they combine by OR, so 3 means both tasks.
         */
        public static final int TIMER_CLEAR_DATA_CACHE = 1;

        public static final int TIMER_UPDATE_STOCK_LISTS = 1 << 1;

        private static final String PREF_NAME = "ym_timer_config";

        /**
         * Epoch-millisecond times at which each task is next due; initialize seeds them and
         * scheduleTasks advances them after each run.
         */
        private static final String PREF_ITEM_CLEAR_CACHE_TIME = "clear_cache_next_time";
        private static final String PREF_ITEM_UPDATE_STOCK_TIME = "update_stock_next_time";

        /**
         * Reference time for one start: every due check and computeNextTime measure from it.
         */
        private long baseTime;

        /**
         * Set only when the stock sync ran in this start; finishIfDone requires it before stopping
         * the service.
         */
        private boolean active = false;

        /**
         * Set on the main thread after either reply has been applied to the database.
         */
        private boolean finished = false;

        /**
         * Nulled by release, so a reply that arrives after destruction neither stops nor touches
         * the service.
         */
        private Service service = null;

        private GoodsSearchDb dbHelper = null;

        TimerScheduler(Service s) {
            this.service = s;
            dbHelper = new GoodsSearchDb(s);
        }

        private SharedPreferences getPrefs() {
            return service.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }

        /**
         * Runs each requested task whose stored due time has been reached, or every requested task
         * when force is true. It then records the next due time of each task that ran and arms a
         * single alarm. hasScheduledNextTask marks that the cache clear ran, and hasScheduledTask
         * marks that the sync ran.
         */
        final void scheduleTasks(int tasks, boolean force) {

            boolean hasScheduledTask = false;
            boolean hasScheduledNextTask = false;

            // 定时清除缓存数据
            if ((tasks & TIMER_CLEAR_DATA_CACHE) != 0) {

                long now = baseTime;

                // The -1 default makes a missing key always due, but initialize normally seeds the
                // key before this runs.
                if (force || now >= getPrefs().getLong(PREF_ITEM_CLEAR_CACHE_TIME, -1)) {

                    DataManager.getInstance().clearCache();

                    // schedule next task
                    int nextTime = 915; // 9:15:00
                    long offset = randomOffset();

                    // Next clear is 9:15 on the weekday after baseTime plus up to ten minutes; for
                    // example, a base of Friday 9:15 gives Monday 9:15 plus the offset.
                    long timeToSchedule = computeNextTime(nextTime, true) + offset;

                    getPrefs().edit().putLong(PREF_ITEM_CLEAR_CACHE_TIME, timeToSchedule).commit();

                    hasScheduledNextTask = true;
                }
            }

            // 定时更新股票列表
            if ((tasks & TIMER_UPDATE_STOCK_LISTS) != 0) {

                long now = baseTime;

                if (force || now >= getPrefs().getLong(PREF_ITEM_UPDATE_STOCK_TIME, -1)) {

                    {
                        // 获取服务器的股票列表最新刷新时间，然后去刷新股票


                        int time = dbHelper.getStockListTime(); // 数据库中的股票列表刷新时间

                        // The list time stored in the database is sent with the request, and the
                        // reply's entries carry add, update or delete flags that
                        // onStockListResponse applies.
                        YMHttpParam param = new YMHttpParam("http://m.stockapp.example/getinfo/getstock.aspx?time=" + time);

                        HttpManager manager = HttpManager.getInstance();
                        // When no manager instance is available, the request is skipped but the
                        // next run is still recorded below.
                        if (manager != null) {

                            manager.request(param, new HttpCallback() {

                                public final void onSuccess(Bundle param1Bundle) {
                                    String text = param1Bundle.getString("text");
                                    onStockListResponse(text);
                                }

                                public final void onFinish(int param1Int) {
                                    super.onFinish(param1Int);
                                }
                            });
                        }
                    }

                    {
                        // 个股所属板块
                        int time = dbHelper.getBkListTime();

                        // Second request, for stock-to-sector membership, sent with the database's
                        // sector list time and handled by onStockBKResponse.
                        YMHttpParam param = new YMHttpParam("http://m.stockapp.example/getinfo/getstock.aspx?flag=b&time=" + time);

                        HttpManager manager = HttpManager.getInstance();
                        if (manager != null) {

                            manager.request(param, new HttpCallback() {

                                public final void onSuccess(Bundle param1Bundle) {
                                    String text = param1Bundle.getString("text");
                                    onStockBKResponse(text);
                                }
                            });
                        }
                    }

                    // schedule next task
                    int time = 930; // 9:30:00
                    long offset = randomOffset();

                    // Next sync is 9:30 on the weekday after baseTime plus up to ten minutes.
                    long timeToSchedule = computeNextTime(time, true) + offset;

                    getPrefs().edit().putLong(PREF_ITEM_UPDATE_STOCK_TIME, timeToSchedule).commit();

                    hasScheduledTask = true;
                    // Marks a sync as in flight, so that finishIfDone may stop the service once a
                    // reply has been applied.
                    active = true;
                }
            }

            // 选择下一次闹钟的时间和任务
            long now;

            // Picks the one alarm to arm. If neither task ran, it wakes at the stored clear time.
            // If only the clear ran, it wakes at the stored sync time. If the sync ran, it wakes
            // at the next weekday's 9:15 for a clear.
            if (!hasScheduledTask) {
                if (!hasScheduledNextTask) {

                    now = getPrefs().getLong(PREF_ITEM_CLEAR_CACHE_TIME, 0);

                    tasks = TIMER_CLEAR_DATA_CACHE;

                } else {

                    now = getPrefs().getLong(PREF_ITEM_UPDATE_STOCK_TIME, 0);

                    tasks = TIMER_UPDATE_STOCK_LISTS;
                }
            } else {

                // No offset is added here, so the stored clear time is usually later and this
                // alarm runs nothing but re-arms for it; for example, stored Thursday 9:21 and an
                // alarm at Thursday 9:15 skip the clear and set the alarm to 9:21.
                now = computeNextTime(915, true);

                tasks = TIMER_CLEAR_DATA_CACHE;
            }

            AlarmManager alarmManager = (AlarmManager) service.getSystemService(Service.ALARM_SERVICE);
            Intent intent = new Intent("com.galvizo.pf.intent.action.YM_TIMER_SERVICE");
            intent.setPackage(service.getPackageName());
            intent.putExtra("task", tasks);
            intent.putExtra("eventtime", now);
            // Request code 0 with the same action and package matches the earlier PendingIntent,
            // because intent matching ignores extras. FLAG_UPDATE_CURRENT therefore replaces its
            // extras, and set replaces the pending alarm instead of adding a second one.
            PendingIntent pi = PendingIntent.getService(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // An RTC alarm does not wake a sleeping device; it is delivered when the device next
            // wakes.
            alarmManager.set(AlarmManager.RTC, now, pi);

            // With a sync in flight, the service keeps running until finishIfDone stops it.
            if (!hasScheduledTask) {
                service.stopSelf();
            }
        }

        /**
         * Records baseTime and seeds only missing next-run times, so repeated starts never move a
         * run that is already stored.
         */
        final void initialize(long baseTime) {

            this.baseTime = baseTime;

            SharedPreferences preferences = getPrefs();

            int parm = 915;

            if (!preferences.contains(PREF_ITEM_CLEAR_CACHE_TIME)) {

                SharedPreferences.Editor editor = preferences.edit();

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(baseTime);

                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                // 已过 9:15 则安排到下一个交易日
                boolean isPassed = hour > 9 || (hour == 9 && minute >= 15);

                // For example, a first start on Wednesday at 8:00 stores Wednesday 9:15, while a
                // first start on Wednesday at 10:00 stores Thursday 9:15; this first seeding adds
                // no random offset.
                long time = computeNextTime(parm, isPassed);

                editor.putLong(PREF_ITEM_CLEAR_CACHE_TIME, time);

                editor.commit();
            }

            if (!preferences.contains(PREF_ITEM_UPDATE_STOCK_TIME)) {

                SharedPreferences.Editor editor = preferences.edit();

                parm = 930;

                long offset = randomOffset();

                // Always on baseTime's own day: if baseTime is already past 9:30 plus the offset,
                // the stored time lies in the past and scheduleTasks runs the sync in this same
                // start.
                long time = computeNextTime(parm, false) + offset;

                editor.putLong(PREF_ITEM_UPDATE_STOCK_TIME, time);

                editor.commit();
            }
        }

        /**
         * Uniform from 0 to 599999 ms, which spreads runs over the ten minutes after the nominal
         * time.
         */
        private static int randomOffset() {
            Random random = new Random();

            return random.nextInt(600000);
        }

        final void release() {

            service = null;
        }

        /**
         * Parses the stock-list reply on a new thread and applies it in one transaction, then
         * reports completion on the main thread. A null or empty reply returns without reporting,
         * so finished is not set by it.
         */
        final void onStockListResponse(final String text) {
            new Thread(new Runnable() {
                public void run() {
                    if (text != null) {
                        Vector<GoodsSearchDb.StockInfo> delList = new Vector<GoodsSearchDb.StockInfo>();
                        Vector<GoodsSearchDb.StockInfo> addList = new Vector<GoodsSearchDb.StockInfo>();
                        Vector<GoodsSearchDb.StockInfo> modifyList = new Vector<GoodsSearchDb.StockInfo>();
                        try {
                            String temp = text;
                            if (temp == null || temp.length() == 0) {
                                return;
                            }
                            JSONArray jsonArray = new JSONArray(temp);
                            JSONObject jsonObj;
                            GoodsSearchDb.StockInfo si;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObj = jsonArray.getJSONObject(i);
                                si = new GoodsSearchDb.StockInfo();
                                if (jsonObj.has("n")) {
                                    // Strips both ASCII spaces and full-width spaces from names.
                                    si.name = jsonObj.getString("n").replaceAll(" ", "").replaceAll("　", "");
                                }
                                if (jsonObj.has("c")) {
                                    si.code = jsonObj.getString("c").trim();
                                }
                                if (jsonObj.has("t")) {
                                    si.type = Integer.parseInt(jsonObj.getString("t").trim());
                                }
                                // searchKeys joins the name's pinyin variants with commas, so
                                // variants a, b and c give "a,b,c".
                                String[] strs = PinyinUtils.getVariants(si.name);
                                temp = "";
                                for (int j = 0; j < strs.length; ++j) {
                                    if (j == strs.length - 1) {
                                        temp += strs[j];
                                    } else {
                                        temp += strs[j] + ",";
                                    }
                                }
                                si.searchKeys = temp;
                                temp = null;
                                if (jsonObj.has("f")) //增加标记
                                {
                                    temp = jsonObj.getString("f").trim();
                                }
                                // Entries whose f flag is missing or has any other value are
                                // parsed but not stored.
                                if ("add".equals(temp)) {
                                    addList.add(si);
                                } else if ("update".equals(temp)) {
                                    modifyList.add(si);
                                } else if ("delete".equals(temp)) {
                                    delList.add(si);
                                }
                            }
                        } catch (JSONException e) {
                        }
                        // A JSON error stops the parse, but the entries parsed before it are still
                        // applied here.
                        try {
                            SQLiteDatabase db = dbHelper.getWritableDatabase();
                            // Adds, deletes and updates are applied in that order inside one
                            // transaction.
                            db.beginTransaction();
                            dbHelper.addStocks(db, addList);
                            dbHelper.deleteStocks(db, delList);
                            dbHelper.updateStocks(db, modifyList);
                            db.setTransactionSuccessful();
                            db.endTransaction();
                        } catch (Exception e) {
                        }

                        // Posted to the main looper so that finished, active and service are only
                        // touched on the thread that runs scheduleTasks.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                                finished = true;

                                finishIfDone();
                            }
                        });
                    }
                }
            }).start();
        }

        /**
         * Same flow as onStockListResponse for the stock-to-sector reply, reading the s, b and t
         * fields and applying only the add and delete flags.
         */
        final void onStockBKResponse(final String text) {
            new Thread(new Runnable() {
                public void run() {
                    if (text != null) {
                        Vector<GoodsSearchDb.BkInfo> addList = new Vector<GoodsSearchDb.BkInfo>();
                        Vector<GoodsSearchDb.BkInfo> delList = new Vector<GoodsSearchDb.BkInfo>();
                        try {
                            String temp = text;
                            if (temp == null || temp.length() == 0) {
                                return;
                            }
                            JSONArray jsonArray = new JSONArray(temp);
                            JSONObject jsonObj;
                            GoodsSearchDb.BkInfo si;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObj = jsonArray.getJSONObject(i);
                                si = new GoodsSearchDb.BkInfo();
                                if (jsonObj.has("s")) {
                                    si.stockCode = jsonObj.getString("s").trim();
                                }
                                if (jsonObj.has("b")) {
                                    si.bkCode = jsonObj.getString("b").trim();
                                }
                                if (jsonObj.has("t")) {
                                    si.type = Integer.parseInt(jsonObj.getString("t").trim());
                                }
                                temp = null;
                                if (jsonObj.has("f")) //增加标记
                                {
                                    temp = jsonObj.getString("f").trim();
                                }
                                if ("add".equals(temp)) {
                                    addList.add(si);
                                } else if ("delete".equals(temp)) {
                                    delList.add(si);
                                }
                            }
                        } catch (JSONException e) {
                        }
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        try {
                            db.beginTransaction();
                            dbHelper.addBks(db, addList);
                            dbHelper.deleteBks(db, delList);
                            db.setTransactionSuccessful();
                            db.endTransaction();
                        } catch (Exception e) {
                        }

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                                finished = true;

                                finishIfDone();
                            }
                        });
                    }
                }
            }).start();
        }

        /**
         * Returns epoch milliseconds for a time given as an hhmm integer (930 is 9:30, with
         * seconds zeroed), either on baseTime's day or, with nextDay set, on the next weekday. The
         * weekday step always lands Monday to Friday: Sunday plus 1 day and Saturday plus 2 days
         * both give Monday.
         */
        private long computeNextTime(int time, boolean nextDay) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(baseTime);

            if (nextDay) {
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

                // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7: Friday (6) gives 3 days,
                // Saturday (7) gives 2, and every other day gives 1.
                int numdays = dayOfWeek >= Calendar.FRIDAY ? (7 - dayOfWeek) + 2 : 1;

                calendar.add(Calendar.DAY_OF_YEAR, numdays);

                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_YEAR);

                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_YEAR, day);
            }

            int hour = time / 100;
            int minute = time % 100;

            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);

            return calendar.getTimeInMillis();
        }

        /**
         * Stops the service once a sync ran and a reply has been applied; whichever reply finishes
         * first meets this check. It then saves baseTime, formatted as yyyy-MM-dd HH:mm:ss, as the
         * user's stock list time in the EStockPreferences store.
         */
        final void finishIfDone() {
            if (active && finished && service != null) {

                service.stopSelf();

                SimpleDateFormat simpleFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // A baseTime of 0 or less skips the save.
                if (this.baseTime > 0) {
                    CUserInfo userInfo = DataManager.getInstance().getUserInfo();
                    userInfo.stockListTime = simpleFormatter.format(new Date(this.baseTime));
                    PreferenceHelper.init(service);
                    PreferenceHelper.getInstance().save("EStockPreferences", userInfo);
                }
            }
        }
    }

}
