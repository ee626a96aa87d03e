/*
 * Static front end for behaviour logging. initialize creates the shared UBDatabase and must run
 * before any queued task executes, since every task calls it. Page, event, archive and delete
 * calls are queued on one single-thread executor, so database work runs one task at a time in
 * submission order. uploadEventsAndPages reads the pages and events up to the archive boundary on
 * that thread, gzips them as JSON and posts them; a response to that post queues
 * deleteExpiredRecords. uploadUserInfo posts user and device details separately.
 */
package cn.galvizo.analytics;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import cn.galvizo.sky.libs.network.HttpUtil;
import cn.galvizo.ub.pojo.UBObj;
import cn.galvizo.ub.pojo.UBUser;

import app.util.gzip.GzipBodyEncoder;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observer;

public class UBLogger {

    private static UBDatabase database;
    /**
     * One worker thread serialises the database tasks from this class, so UBDatabase's
     * unsynchronized methods and its date format are reached one call at a time.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    /**
     * Attribute saved by setPendingAttr and handed to the next exitPageWithPendingAttr, which then
     * resets it to "".
     */
    private static String pendingAttr;

    /**
     * Names the archive rows in UBDatabase and the app rows in getPages; initialize replaces it
     * with the product name.
     */
    public static String appName = "EStockPF";
    public static String channel;
    public static String version;
    public static int networkType;
    public static String guid;
    public static String userId;
    public static String userName;
    public static String systemVersion;
    public static String productId;
    public static String platformId;
    public static int loginType;
    public static int userFlag;
    public static int screenHeight;
    public static int screenWidth;

    /**
     * Endpoint for the page and event batch. postData compares its url argument with this field by
     * reference to decide on cleanup.
     */
    public static String recordUrl = "http://mlog.analytics.example/ub2/Action/AddUserRecord";
    public static String infoUrl = "http://mlog.analytics.example/ub2/Action/AddUserInfo";


    static void cleanupAfterUpload() {
        submitDeleteExpired();
    }

    /**
     * Records an event with a null attr.
     */
    public static void logEvent(String eventName) {
        logEventWithAttr(eventName, null);
    }

    /**
     * The timestamp is taken when the task runs on the executor, not when this method is called.
     */
    public static void logEventWithAttr(final String eventName, final String attr) {
        executor.submit(new Runnable() {

            @Override
            public void run() {
                database.insertEvent(eventName, attr, System.currentTimeMillis());

            }
        });
    }

    /**
     * Opens a page row stamped at execution time; a matching exitPageWithAttr with the same name
     * closes it.
     */
    public static void logPageView(final String pageName) {
        executor.submit(new Runnable() {

            @Override
            public void run() {
                database.insertInstantPage(pageName, System.currentTimeMillis());
            }
        });

    }

    /**
     * Queues archiveCompletedPages, which moves the boundary that the next upload and delete use.
     */
    public static void archivePages() {
        executor.submit(new Runnable() {

            @Override
            public void run() {
                database.archiveCompletedPages();

            }
        });
    }

    private static void submitDeleteExpired() {
        executor.submit(new Runnable() {

            @Override
            public void run() {
                database.deleteExpiredRecords();

            }
        });
    }

    /**
     * pendingAttr is read on the calling thread before the task is queued, so the reset cannot
     * affect the exit already submitted.
     */
    public static void exitPageWithPendingAttr(String pageName) {
        exitPageWithAttr(pageName, pendingAttr);
        pendingAttr = "";
    }

    public static void exitPageWithAttr(final String pageName, final String attr) {
        executor.submit(new Runnable() {


            @Override
            public void run() {
                database.updatePageExit(pageName, attr, System.currentTimeMillis());
            }
        });

    }

    /**
     * Parses the string form of the SDK level and returns 0 if it is not a number.
     */
    public static int getSdkVersion() {
        int v = 0;
        try {
            v = Integer.valueOf(Build.VERSION.SDK);

        } catch (NumberFormatException e) {

        }
        return v;
    }

    /**
     * With isTest, both endpoints point at a test server. The database is created only once, so
     * later calls change the endpoints and appName but keep the first application context.
     */
    public static void initialize(Application application, String productName, boolean isTest) {
        if (isTest) {
            recordUrl = "http://192.168.8.198:808/UserAsy/action/AddUserRecord";
            infoUrl = "http://192.168.8.198:808/UserAsy/action/AddUserInfo";
        }
        if (database == null) {
            database = new UBDatabase(application);
        }
        appName = productName;
    }

    public static void uploadAll() {
        uploadUserInfo();
        uploadEventsAndPages();
    }

    /**
     * Serialises with Gson and posts the result; returns false if serialisation or the post setup
     * throws.
     */
    private static boolean postJson(Object o, String url) {
        try {
            String json = new Gson().toJson(o);
            return postData(json, url);
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * The body is the gzip of the JSON, sent with a fixed multipart content type and the current
     * time in milliseconds as the filename. A true result only means the request was subscribed.
     * onError is ignored, so after a failed post no delete is queued and the records stay in the
     * database.
     */
    private static boolean postData(String json, final String url) {
        try {
            String body = json;
            byte[] content = GzipBodyEncoder.gzipEncode(body);
            String contentType = "multipart/form-data; boundary=Boundary+0xAbCdEfGbOuNdArY";
            String filename = System.currentTimeMillis() + "";
            String method = "POST";

            HttpUtil.request(url, content, method, filename, contentType, false).subscribe(new Observer<byte[]>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(byte[] bytes) {
                    // This is a reference comparison: only a post given the recordUrl field
                    // itself, as uploadEventsAndPages does, triggers deletion of the uploaded
                    // records.
                    if (url == recordUrl)
                        cleanupAfterUpload();
                }
            });
            return true;
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Runs on the executor, so every previously queued insert, exit and archive is already in the
     * database when pages and events are read.
     */
    public static void uploadEventsAndPages() {
        executor.submit(new Runnable() {

            @Override
            public void run() {
                try {
                    UBObj seriUB = new UBObj();
                    seriUB.userId = userId;
                    seriUB.guid = guid;
                    seriUB.version = version;
                    seriUB.systemversion = systemVersion;
                    seriUB.productid = productId;
                    seriUB.platformid = platformId;
                    UBObj.Data data = new UBObj.Data();
                    // Both lists are cut at the same getLastExitTime boundary that
                    // deleteExpiredRecords later uses.
                    data.pagevalue = database.getPages();
                    data.eventvalue = database.getEvents();
                    seriUB.data = data;
                    Log.d("ubm", String.format("send ub userid:%s guid:%s ", userId, guid));
                    postData(new Gson().toJson(seriUB), recordUrl);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Runs on the calling thread, unlike the event upload. For login type 2 and names longer than
     * 8 characters, it rewrites the static userName in place. It keeps the first three characters
     * and those from index 7, with "****" between: "abcdefghijk" becomes "abc****hijk". Applying
     * it again to a name of that length leaves it unchanged.
     */
    public static void uploadUserInfo() {
        if (loginType == 2 && userName.length() > 8) {
            String mname = userName.substring(3, 8);
            if (!mname.equals("")) {
                mname = "****";

            }
            userName = userName.substring(0, 3) + mname
                    + userName.substring(7);
        }
        try {
            UBUser ubUser = new UBUser();
            ubUser.UserName = userName;
            ubUser.UserId = userId;
            ubUser.LoginType = loginType;
            ubUser.Version = version;
            ubUser.SystemVersion = getSdkVersion();
            ubUser.Channle = channel;
            ubUser.PlatformId = platformId;
            // StartTime is the moment of this call, formatted with milliseconds.
            ubUser.StartTime = dateFormat.format(Long.valueOf(System.currentTimeMillis()));
            ubUser.Guid = guid;
            ubUser.Model = android.os.Build.MODEL;
            ubUser.Network = networkType;
            // Sent as width*height, e.g. 1080*1920.
            ubUser.Resolution = screenWidth + "*" + screenHeight;
            ubUser.ProductId = productId;
            postJson(ubUser, infoUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setPendingAttr(String pageAttr) {
        pendingAttr = pageAttr;

    }


}
