/*
 * Background service that polls two servers on repeating timers and turns their replies into
 * system notifications or popup dialogs. Two Runnables on one Handler re-post themselves before
 * each fetch, so polling keeps going even when a request fails. A successful reply re-posts the
 * task again with the server's refresh interval, which is never shorter than 60 seconds. A
 * connectivity receiver runs both fetches when a connected network appears. Bound clients send
 * Messages through the Messenger to register, request the alert user id, or clear some
 * notifications. The in-memory shownIds set stops the same id from showing twice, and the last
 * push id and alert update time are kept in preferences and sent with each request.
 */
package cn.galvizo.level2.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;

import cn.galvizo.BundleResponseCallback;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.CrossAppLauAct;
import cn.galvizo.aty.syst.BrowserAty;
import cn.galvizo.data.AlertHisElement;
import cn.galvizo.data.AlertRegist;
import cn.galvizo.data.CAlertInfoCenter;
import cn.galvizo.data.StorageUtils;
import cn.galvizo.data.json.AlertHisListJsonData;
import cn.galvizo.data.json.CPFPushJsonDataAcitvitySystemXinxi;
import cn.galvizo.data.json.NotificationItem;
import cn.galvizo.data.json.NotificationJsonData;
import cn.galvizo.level2.PrefUtil;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.YMAlertDialog;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.UrlOpener;
import cn.galvizo.yminfo.product.YMProduct;
import cn.galvizo.yminfo.user.YMUser;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;

@SuppressLint("HandlerLeak")
public class YMAlertPush extends Service {

    /**
     * Intent extra read by onStartCommand: the refresh interval for both timers, given in seconds.
     */
    public static String freshTimeKey = "freshTime";
    public static String userIdKey = "userID";
    private NotificationManager notificationManager;
    /**
     * Both intervals are in milliseconds. After construction they change only through
     * setPushInterval and setAlertInterval, which keep them at 60000 or more.
     */
    private long pushIntervalMs = 60000L;
    private long alertIntervalMs = 60000;
    /**
     * Re-posts itself before fetching, so the next run is queued even if the request fails or
     * never answers. Calling removeCallbacks first keeps at most one pending copy of this task in
     * the queue.
     */
    private Runnable pushTask = new Runnable() {
        @Override
        public final void run() {
            handler.removeCallbacks(pushTask);
            setPushInterval(pushIntervalMs);
            handler.postDelayed(pushTask, pushIntervalMs);

            fetchPushMessages();
        }
    };
    private Runnable alertTask = new Runnable() {
        @Override
        public final void run() {
            handler.removeCallbacks(alertTask);
            setAlertInterval(alertIntervalMs);
            handler.postDelayed(alertTask, alertIntervalMs);

            fetchNotifications();
        }
    };
    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that creates
     * the service. Both timers and all Messenger messages are handled here.
     */
    private Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message param) {
            super.handleMessage(param);
            // REGISTER_CLIENT saves the sender's reply Messenger. SYNC_STOCKS asks the server for
            // the alert user id. REFRESH cancels the notifications whose ids were recorded in
            // notificationIds.
            if (param.what == YMApplication.MSG_REGISTER_CLIENT) {
                YMAlertPush.this.clientMessenger = param.replyTo;
            } else if (param.what == YMApplication.MSG_SYNC_STOCKS) {
                // 获取预警uid
                RequestParams pa = YMPackage.putDefultParams(YMPackage.createHeader(YMUser.instance));
                String url = "http://alert.example/zl3/api/client";
                HttpClient2.instance.post(url, pa, new BundleResponseCallback() {
                    @Override
                    public void onStart(Bundle extFilds) {
                    }

                    @Override
                    public void onSuccess(Bundle extFilds) {
                        // The response body is read from the bytes of the RequestParams stored
                        // under "param" in the callback Bundle. If that entry is missing, the body
                        // stays "" and is parsed as empty.
                        RequestParams rp = extFilds
                                .getParcelable("param");
                        String body = "";
                        if (rp != null) {
                            body = new String(rp.bodyBytes);
                        }

                        //解析json
                        final AlertRegist uid = new AlertRegist(body);
                        // Without alert permission, the callback ends here and no result broadcast
                        // is sent, not even a false one.
                        if (YMUser.instance.isAlertPremission() == false) {
                            return;
                        }
                        boolean result = false;
                        String _uid = uid.getIdx();
                        // Only an id that passes isAlertUIDValidate is stored. Its update time is
                        // saved as the date that fetchNotifications sends next. Otherwise result
                        // stays false.
                        if (YMUser.instance.isAlertUIDValidate(_uid)) {
                            YMUser.instance.alertUid = _uid;
                            saveAlertTime(uid.getUpdateTime());
                            result = true;
                        }

                        Bundle bd = new Bundle();
                        bd.putBoolean("result", result);

                        // The outcome is sent as a broadcast with a boolean "result" extra. A
                        // RequestRegAlertReceiver registered for this action hands that Bundle to
                        // its listener.
                        Intent intent = new Intent();
                        intent.putExtras(bd);
                        intent.setAction("cn.galvizo.action.requestRegisterAlert");
                        sendBroadcast(intent);
                    }

                    @Override
                    public void onError(Bundle extFilds) {
                        // A failed request reports result false through the same broadcast action.
                        Bundle bd = new Bundle();
                        bd.putBoolean("result", false);

                        Intent intent = new Intent();
                        intent.putExtras(bd);
                        intent.setAction("cn.galvizo.action.requestRegisterAlert");
                        sendBroadcast(intent);
                    }

                    @Override
                    public void onFinish(Bundle extFilds) {
                    }
                });
            } else if (param.what == YMApplication.MSG_REFRESH) {
                // notificationManager is only set once a notification has been posted, so before
                // that there is nothing to cancel. Ids are not removed from the set here.
                if (YMAlertPush.this.notificationManager != null) {
                    for (int id : YMAlertPush.this.notificationIds) {
                        YMAlertPush.this.notificationManager.cancel(id);
                    }
                }
            }
        }
    };
    /**
     * onBind hands out this Messenger's binder. clientMessenger is replaced by the replyTo of a
     * REGISTER_CLIENT message.
     */
    private Messenger serviceMessenger = new Messenger(this.handler);
    private Messenger clientMessenger = new Messenger(this.handler);
    /**
     * Fetches both feeds again when a connected network appears. The first delivery after
     * registerReceiver is skipped, because this action can arrive at once on registration as a
     * sticky broadcast, and onStartCommand already posts both tasks.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        private boolean isFirst = true;

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (this.isFirst) {
                this.isFirst = false;
                return;
            }

            if (intent != null) {
                String action = intent.getAction();
                if ((action != null) && action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    ConnectivityManager cm = (ConnectivityManager) YMAlertPush.this.getSystemService("connectivity");

                    if (cm != null) {
                        NetworkInfo ni = cm.getActiveNetworkInfo();
                        // Both isAvailable and isConnected must be true here, whereas
                        // ConnectionChangeReceiver accepts either one.
                        if ((ni != null) && ni.isAvailable() && ni.isConnected()) {
                            // These direct calls do not touch the timers themselves. A successful
                            // reply does re-post its task, which restarts that countdown from the
                            // moment of the reply.
                            YMAlertPush.this.fetchPushMessages();
                            YMAlertPush.this.fetchNotifications();
                        }
                    }
                }
            }
        }
    };
    /**
     * Source of notification ids; see nextNotificationId for the 0 to 2 cycle.
     */
    private int pushCounter = 0;
    // 本地保存的push消息id
    private String pushKeyPref = "push_key";
    private String pushKeyHandrenPref = "push_key_handren";
    // 已经推送的消息
    private HashSet<String> shownIds = new HashSet();
    // 注册的通知ID
    private HashSet<Integer> notificationIds = new HashSet<Integer>();

    /**
     * Returns the user's alert uid only if it passes validation, otherwise "", and never null.
     * Callers can therefore test the result with TextUtils.isEmpty.
     */
    private static String getValidAlertUid() {
        String uid = null;
        if ((YMUser.instance.alertUid != null) && YMUser.instance.isAlertUIDValidate(YMUser.instance.alertUid))
            uid = YMUser.instance.alertUid;
        if (uid == null)
            uid = "";
        return uid;
    }

    /**
     * 获取预警信息
     */
    protected final void fetchNotifications() {
        // Nothing is fetched until an alert uid exists, and "-1" counts as no uid. alertTask keeps
        // re-posting itself, so polling resumes once a uid is set.
        String uid = getValidAlertUid();
        if (TextUtils.isEmpty(uid) || uid.equals("-1"))
            return;

        RequestParams rp = new RequestParams();
        rp.addParam("idx", uid);
        rp.addParam("pp", "" + YMProduct.PRODUCT_ID);
        rp.addParam("ar", "" + YMProduct.MOBILE_OS);
        // The last update time saved for this uid is sent URL-encoded as date. saveAlertTime
        // writes it after each successful reply.
        String time = PrefUtil.getString(this, "alertPush" + getValidAlertUid(), "alert_time");
        String encode = URLEncoder.encode(time);
        rp.addParam("date", encode);
        String url = "http://alert.example/zl3/api/Notification";
        HttpClient2.instance.get(url, rp, new RequestCallback2() {
            @Override
            public void onSuccessExt(Bundle extFilds, String response) {
                // 解析response
                NotificationJsonData data = new NotificationJsonData(response);
                // refreshInterval is in seconds and setAlertInterval clamps it. For example, 30
                // becomes 30000 ms and is then raised to 60000, while 300 gives 300000. alertTask
                // is then re-posted with that delay, replacing the copy it queued for itself.
                setAlertInterval(data.getRefreshInterval() * 1000);

                // 成功就继续执行
                YMAlertPush.this.handler.removeCallbacks(YMAlertPush.this.alertTask);
                setAlertInterval(alertIntervalMs);
                YMAlertPush.this.handler.postDelayed(YMAlertPush.this.alertTask, alertIntervalMs);

                // The update time from this reply is saved before the items are handled, and it
                // becomes the date of the next request.
                if (data.getJsonObject() != null)
                    data.getJsonObject().toString();
                // 缓存参数
                saveAlertTime(data.getUpdateTime());

                ArrayList<NotificationItem> items = data.getList();
                if (!ListUtils.isEmpty(items)) {
                    // displayType 1 becomes a system notification and 2 becomes a popup dialog;
                    // any other value is skipped. Only type 1 items are checked against shownIds.
                    for (final NotificationItem item : items) {
                        if (1 == item.displayType) {
                            if (item != null && !YMAlertPush.this.isShown(item.id)) {
                                try {
                                    // The item is marked before the notification is built, so one
                                    // that throws is not tried again while the service lives.
                                    YMAlertPush.this.markShown(item.id);
                                    YMAlertPush.this.notificationManager = (NotificationManager) YMAlertPush.this.getSystemService("notification");
                                    NotificationCompat.Builder builder = new NotificationCompat.Builder(YMAlertPush.this);
                                    builder.setSmallIcon(YMUser.isDoublePlatform() ? R.drawable.app_icon : R.drawable.estock_icon_push)
                                            .setTicker("操盘手加强版  " + item.title)
                                            .setContentTitle("操盘手加强版").setContentText(item.title)
                                            .setWhen(System.currentTimeMillis())
                                            .setAutoCancel(true)
                                            .setSound(
                                                    Uri.parse("android.resource://" + YMAlertPush.this.getPackageName()
                                                            + "/" + R.raw.alertpush)
                                            );

                                    Intent intent = new Intent();
                                    intent.setClass(YMAlertPush.this, CrossAppLauAct.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    // The PendingIntent uses request code 0 with
                                    // FLAG_UPDATE_CURRENT, and Intents that differ only in extras
                                    // match. Items with the same link therefore share one
                                    // PendingIntent, which carries the latest item's pushId.
                                    intent.setData(Uri.parse(UrlOpener.normalize(item.actionLink)));
                                    intent.putExtra("pushId", item.id);// 统计
                                    PendingIntent pendingIntent = PendingIntent.getActivity(YMAlertPush.this, 0, intent,
                                            PendingIntent.FLAG_UPDATE_CURRENT);
                                    builder.setContentIntent(pendingIntent);
                                    Notification notification = builder.build();
                                    // Ids come from a cycle of three, so a fourth notification
                                    // replaces the first one if it is still showing.
                                    int i = YMAlertPush.this.nextNotificationId();
                                    // Only items whose id ends in 1 or 4 have their notification
                                    // id recorded for cancelling by MSG_REFRESH.
                                    if (item.id.endsWith("1") || item.id.endsWith("4")) {
                                        notificationIds.add(i);
                                    }

                                    YMAlertPush.this.notificationManager.notify(i, notification);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (2 == item.displayType) {
                            YMAlertDialog dialog = new YMAlertDialog(YMAlertPush.this);
                            // A missing summary shows empty text, and missing link text falls back
                            // to 确定. The positive button opens a link only if one is given. It
                            // adds NEW_TASK because startActivity is called from a service.
                            String summary = item.etc != null && !TextUtils.isEmpty(item.etc.summary) ? item.etc.summary : "";
                            String linkText = !TextUtils.isEmpty(item.linkText) ? item.linkText : "确定";
                            // 以系统级弹窗显示
                            dialog.getWindow().setType(2003);
                            dialog.setTitleText(item.title).setContentString(summary).addNegativeButton("取消", null)
                                    .addPositiveButton(linkText, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (!TextUtils.isEmpty(item.actionLink)) {
                                                Intent intent = new Intent();
                                                intent.setClass(YMAlertPush.this, CrossAppLauAct.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.setData(Uri.parse(UrlOpener.normalize(item.actionLink)));
                                                YMAlertPush.this.startActivity(intent);
                                            }
                                        }
                                    }).show();
                        }
                    }
                    /** 增加记录手机端的预警信息的请求
                     * idx 必选，预警用户idx
                     * maxidx 可选，手机端本地的预警数据最大id（默认不用填）
                     * */
                    RequestParams params = new RequestParams();
                    // Runs once per reply with a non-empty list, after all items are handled.
                    // maxIdx is the largest history id already stored locally, and it is sent only
                    // when positive.
                    params.addParam("idx", YMUser.instance.alertUid);
                    int maxID = CAlertInfoCenter.instance().getMaxID();
                    if (maxID > 0) {
                        params.addParam("maxIdx", String.valueOf(maxID));
                    }
                    String requestURL = "http://alert.example/zl3/alarm/log.aspx";
                    HttpClient2.instance.get(requestURL, params, new RequestCallback2() {
                        @Override
                        public void onSuccessExt(Bundle extFilds, String response) {
                            AlertHisListJsonData alertHisListJsonData = new AlertHisListJsonData(response);
                            ArrayList<AlertHisElement> list = alertHisListJsonData.getDataList();
                            if (!ListUtils.isEmpty(list)) {
                                CAlertInfoCenter alertInfoCenter = CAlertInfoCenter.instance();
                                // New entries are merged into the local history and saved, then
                                // requestHomeAlertDot is broadcast. Nothing happens when the list
                                // is empty.
                                alertInfoCenter.addAlertGoodsInfo(list);
                                alertInfoCenter.save();
                                Intent intent = new Intent();
                                intent.setAction("cn.galvizo.action.requestHomeAlertDot");
                                sendBroadcast(intent);


                            }
                        }

                        @Override
                        public void onErrorExt(Bundle extFilds) {

                        }
                    });
                }
            }

            // On error, the copy of alertTask that it queued for itself keeps polling at the
            // previous interval.
            @Override
            public void onErrorExt(Bundle extFilds) {

            }
        });
    }

    /**
     * 获取push消息
     */
    protected final void fetchPushMessages() {
        // topid is the last push id saved in page_config, or "" before any has been saved.
        RequestParams rp = YMPackage.createHeader(YMUser.instance);
        rp.addParam("topid", this.getSharedPreferences("page_config", Context.MODE_PRIVATE).getString(this.pushKeyPref, ""));
        String _url = "http://push.example/platform/message/push";
        String url = YMUser.appendDoubleInfo(_url);
        HttpClient2.instance.post(url, rp, new RequestCallback2() {
            @Override
            public void onSuccessExt(Bundle extFilds, String response) {
                // 解析json
                CPFPushJsonDataAcitvitySystemXinxi pf = new CPFPushJsonDataAcitvitySystemXinxi(response);
                if (pf.data != null) {
                    // timeout is in seconds and is clamped in the same way as the alert interval.
                    // The task is re-posted here only when data is present; otherwise the copy
                    // that pushTask queued remains.
                    int timeout = pf.data.timeout;
                    setPushInterval(timeout * 1000);
                    // 成功就继续执行
                    YMAlertPush.this.handler.removeCallbacks(YMAlertPush.this.pushTask);
                    setPushInterval(pushIntervalMs);
                    YMAlertPush.this.handler.postDelayed(YMAlertPush.this.pushTask, pushIntervalMs);

                    if (pf.getJsonObject() != null)
                        pf.getJsonObject().toString();
                    // 缓存参数
                    if (pf.data != null) {
                        // A push id of -1 is treated as no message, so only real ids are saved as
                        // the next topid.
                        if (pf.data.getAlertPushId() != -1) {
                            // 保存id
                            SharedPreferences.Editor editor = getSharedPreferences("page_config", Context.MODE_PRIVATE).edit();
                            editor.putString(pushKeyPref, "" + pf.data.getAlertPushId());
                            editor.commit();
                        }
                    }
                    CPFPushJsonDataAcitvitySystemXinxi.Data pfData = pf.data;
                    // The dedup check runs before the -1 check. Since "-1" is never marked, it
                    // never matches and falls through to the -1 test.
                    if (pfData != null) {
                        // 判断消息是否已经推送
                        if (isShown("" + pfData.getAlertPushId()))
                            return;

                        if (pfData.getAlertPushId() != -1) {
                            String last = String.valueOf(pfData.getAlertPushId());
                            // The id is marked even when the summary is empty and no notification
                            // is shown, so that id is not considered again.
                            markShown(last);
                            // 推送消息
                            String activity = "";
                            String postContent = "";
                            if (pfData != null && pfData.message != null && pfData.message.length > 0)
                                activity = pfData.message[0].title;
                            if (pfData != null && pfData.message != null && pfData.message.length > 0)
                                postContent = pfData.message[0].summary;
                            // Skips summaries that are empty or equal to the text "null" in any
                            // letter case. The title may still be empty.
                            if (!TextUtils.isEmpty(postContent) && postContent != null && !postContent.toLowerCase().equals("null")) {
                                YMAlertPush.this.notificationManager = (NotificationManager) YMAlertPush.this
                                        .getSystemService("notification");
                                NotificationCompat.Builder builder = new NotificationCompat.Builder(
                                        YMAlertPush.this);
                                builder.setSmallIcon(
                                        YMUser.isDoublePlatform() ? R.drawable.app_icon : R.drawable.estock_icon_push)
                                        .setTicker(activity + "  " + postContent)
                                        .setContentTitle(activity)
                                        .setContentText(postContent)
                                        .setWhen(System.currentTimeMillis())
                                        .setAutoCancel(true)
                                        .setSound(
                                                Uri.parse("android.resource://" + YMAlertPush.this.getPackageName()
                                                        + "/" + R.raw.alertpush)
                                        );
                                Intent intent = new Intent(YMAlertPush.this, BrowserAty.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("pushId", String.valueOf(last));
                                Bundle data = new Bundle();
                                if (ListUtils.isValidIndex(pfData.message, 0)) {
                                    data.putString("key_title", pfData.message[0].title);
                                    data.putString("key_url", pfData.message[0].url);
                                }
                                data.putBoolean("KEY_IS_NOTIFICATION", true);
                                // A unique data URI per notification makes each Intent distinct.
                                // Its PendingIntent with request code 0 is then not merged with an
                                // earlier one, and each keeps its own title and url.
                                intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
                                intent.putExtras(data);
                                PendingIntent pendingIntent = PendingIntent.getActivity(YMAlertPush.this, 0, intent,
                                        PendingIntent.FLAG_UPDATE_CURRENT);
                                builder.setContentIntent(pendingIntent);
                                Notification notification = builder.build();
                                int i = YMAlertPush.this.nextNotificationId();
                                // A SecurityException from notify is ignored. The push id stays
                                // marked and saved, so it is not shown later.
                                try {
                                    YMAlertPush.this.notificationManager.notify(i, notification);
                                } catch (SecurityException e) {
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onErrorExt(Bundle extFilds) {

            }
        });
    }

    /**
     * Hands out 0, 1, 2, 0, 1, and so on: with pushCounter at 3 it resets to 0, returns 0 and
     * leaves 1. Both feeds share it, so push and alert notifications replace each other's slots.
     */
    private int nextNotificationId() {
        int i;
        if (this.pushCounter < 3) {
            i = this.pushCounter;
            this.pushCounter = (i + 1);
        } else {
            this.pushCounter = 0;
            i = this.pushCounter;
            this.pushCounter = (i + 1);
        }
        return i;
    }

    public int onStartCommand(Intent inten, int startFlags, int flag) {
        if (inten != null) {
            // freshTime is read in seconds with a default of 60. For example, 30 gives 30000 ms,
            // which is then raised to 60000. A START_STICKY restart comes with a null intent and
            // takes the 60-second values.
            long inteval = inten.getLongExtra(freshTimeKey, 60L);
            setAlertInterval(inteval * 1000);
            setPushInterval(inteval * 1000L);
        } else {
            setAlertInterval(60000L);
            setPushInterval(60000L);
        }

        // Storage is set up and the alert history loaded before the tasks run, because
        // fetchNotifications reads its max id.
        StorageUtils.initStorageUtils(this.getBaseContext());
        CAlertInfoCenter.instance().load();

        // Each start clears the dedup set and runs both tasks at once. Calling removeCallbacks
        // first keeps repeated starts from stacking extra copies.
        this.shownIds.clear();
        this.handler.removeCallbacks(this.pushTask);
        this.handler.post(this.pushTask);
        this.handler.removeCallbacks(this.alertTask);
        this.handler.post(this.alertTask);

        return Service.START_STICKY;
    }

    /**
     * Stops both timers and unregisters the connectivity receiver that onCreate registered.
     */
    public void onDestroy() {
        super.onDestroy();
        if (this.handler != null) {
            this.handler.removeCallbacks(this.pushTask);
            this.handler.removeCallbacks(this.alertTask);
        }
        if (this.connectivityReceiver != null) {
            this.unregisterReceiver(this.connectivityReceiver);
        }
    }

    /**
     * Clients reach the handler through this Messenger; see handleMessage for the message codes.
     */
    public IBinder onBind(Intent arg0) {
        return this.serviceMessenger.getBinder();
    }

    public void onCreate() {
        super.onCreate();
        // HttpClient2 is set up here, before onStartCommand posts any task that uses it.
        HttpClient2.init(this);
        this.registerReceiver(this.connectivityReceiver,
                new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        );
    }

    /**
     * 设置预警信息的间隔
     */
    private void setAlertInterval(long _alertIntervalMs) {
        // Values below 60000 ms, including zero and negative ones, are raised to 60000.
        if (_alertIntervalMs < 60000)
            this.alertIntervalMs = 60000;
        else
            this.alertIntervalMs = _alertIntervalMs;
    }

    /**
     * 设置推送信息的间隔
     */
    private void setPushInterval(long _pushIntervalMs) {
        if (_pushIntervalMs < 60000)
            this.pushIntervalMs = 60000;
        else
            this.pushIntervalMs = _pushIntervalMs;
    }

    /**
     * Stored per uid under "alertPush" plus the uid, so each alert user keeps its own date. An
     * empty or "null" time keeps the previous value.
     */
    private void saveAlertTime(String time) {
        String key = "alertPush" + getValidAlertUid();
        if (!TextUtils.isEmpty(time) && !"null".equals(time)) {
            PrefUtil.putString(this, key, "alert_time", time);
        }
    }

    /**
     * shownIds lives only in memory and is cleared on each onStartCommand, so after a restart an
     * id can show again. Push ids and alert item ids share this one set.
     */
    private boolean isShown(String id) {
        return this.shownIds.contains(id);
    }

    private void markShown(String id) {
        this.shownIds.add(id);
    }
}
