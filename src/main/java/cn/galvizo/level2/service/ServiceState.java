/*
 * Requests enter through one of the request overloads and pass runOrWait, which either runs them
 * at once or parks them in waiting until resume. Data requests then build a package (packageOf),
 * post it to the quote URL, and decode the reply; replyOf turns the decoded reply into a Bundle
 * for DataManager before the ParamCallback hears of it. HTTP requests go through sendHttp, and a
 * small Reply adapter maps the raw bytes onto the right callback type. The paused flag, the two
 * waiting lists and the cancelled set are shared by every caller, and each access to them is
 * synchronized on the class. init hands the application context to HttpClient2 and should run
 * before any request uses HttpClient2.instance.
 */
package cn.galvizo.level2.service;

import android.content.Context;
import android.os.Bundle;

import cn.galvizo.AppContext;
import cn.galvizo.BaseRequestCallback;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestParams;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsInfo;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pkg.YMGoodsInfoTextPackage;
import cn.galvizo.pkg.YMGridPackage;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.yminfo.user.YMUser;

import com.galvizo.data.DataManager;
import com.galvizo.data.json.CJsonData;
import com.galvizo.data.quote.CGoods;
import com.galvizo.data.quote.CGoodsInfo;
import com.galvizo.data.quote.CGridData;
import com.galvizo.pack.param.YMDataParam;
import com.galvizo.pack.param.json.YMHttpParam;
import com.galvizo.pack.param.json.YMJsonParam;
import com.galvizo.pack.param.quote.YMGoodsInfoTextParam;
import com.galvizo.pack.param.quote.YMGridDataParam;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The request engine of YMDataService and of the views that ask for quote data themselves.
 * A YMDataParam becomes the binary package of its kind (cn.galvizo.pkg), sent through HttpClient2
 * to the data server in use (AppContext); the decoded reply is kept in DataManager under the
 * param (read it with DataManager.fetch) and the ParamCallback is told. YMHttpParam/YMJsonParam
 * requests are sent as they are and their reply handed to the callback as image, text or JSON.
 * While paused (no network) requests wait and go out on resume; cancel drops the waiting and
 * running data requests labelled with a screen's name. trafficIn/trafficOut count the bytes.
 */
public final class ServiceState {

    /** The data servers as the quote screen keeps them (CStock saves and restores them). */
    public static String dataSource1 = AppContext.dsAddresses[0];
    public static String dataSource2 = AppContext.dsAddresses[1];
    /** The data servers in use, as the status command reports them. */
    public static String currentDs1 = AppContext.dsAddresses[0];
    public static String currentDs2 = AppContext.dsAddresses[1];
    /**
     * Both counters are raw byte totals. trafficIn also counts the replies of cancelled data
     * requests, because the count is taken before the cancel check.
     */
    public static long trafficIn = 0;
    public static long trafficOut = 0;

    /**
     * Only the application context is kept, so a passed Activity is not held past its life.
     */
    private static Context context;
    private static boolean paused = false;
    /**
     * waiting and waitingLabels are parallel lists: index i of one belongs to index i of the
     * other, and they are always added to, removed from and cleared together.
     */
    private static final List<Runnable> waiting = new ArrayList<Runnable>();
    private static final List<String> waitingLabels = new ArrayList<String>();
    /**
     * A label stays here until a new request with the same label passes runOrWait. So a cancel
     * silences only the requests started before it.
     */
    private static final Set<String> cancelled = new HashSet<String>();

    private ServiceState() {
    }

    public static synchronized void init(Context ctx) {
        // A null context is passed on to HttpClient2.init as null.
        context = ctx == null ? null : ctx.getApplicationContext();
        HttpClient2.init(context);
        // Re-initialising resets the reported servers to the first two configured addresses,
        // whatever was in use before.
        currentDs1 = AppContext.dsAddresses[0];
        currentDs2 = AppContext.dsAddresses[1];
    }

    /**
     * The traffic counters and the server fields keep their values through a release.
     */
    public static synchronized void release() {
        waiting.clear();
        waitingLabels.clear();
        cancelled.clear();
        paused = false;
        context = null;
    }

    /** The address of the data server in use. */
    public static String currentDs() {
        // This reads AppContext on every call and does not consult currentDs1 or currentDs2.
        return AppContext.getDsAddress();
    }

    public static void pause() {
        synchronized (ServiceState.class) {
            paused = true;
        }
    }

    /** Sends the requests that waited while paused. */
    public static void resume() {
        List<Runnable> runs;
        synchronized (ServiceState.class) {
            paused = false;
            // The queue is copied and cleared under the lock, and the runnables run outside it.
            // Each runnable calls send or the HTTP body directly, so a pause() during this loop
            // does not stop them.
            runs = new ArrayList<Runnable>(waiting);
            waiting.clear();
            waitingLabels.clear();
        }
        for (Runnable r : runs) {
            r.run();
        }
    }

    /** Drops the waiting requests labelled uiName; the replies of its running ones are not passed on. */
    public static synchronized void cancel(String uiName) {
        if (uiName == null) {
            return;
        }
        // The loop walks backwards so that removing an entry does not shift the indexes still to
        // be visited.
        for (int i = waitingLabels.size() - 1; i >= 0; i--) {
            if (uiName.equals(waitingLabels.get(i))) {
                waitingLabels.remove(i);
                waiting.remove(i);
            }
        }
        // The label is recorded even when nothing was waiting, so replies of requests already sent
        // are dropped.
        cancelled.add(uiName);
    }

    /** Runs now, or keeps it for resume while paused. */
    private static boolean runOrWait(String label, Runnable run) {
        // The lock covers only the bookkeeping. run() is called outside it, so sending never holds
        // the class lock.
        synchronized (ServiceState.class) {
            if (label != null) {
                cancelled.remove(label);
            }
            if (paused) {
                waiting.add(run);
                // A null label is stored too. Unlabelled requests can never be matched by cancel.
                waitingLabels.add(label);
                return false;
            }
        }
        run.run();
        return true;
    }

    private static synchronized boolean isCancelled(String label) {
        return label != null && cancelled.contains(label);
    }

    // ------------------------------------------------------------------ data (binary packages)

    public static void request(final YMDataParam param, final int requestType, final ParamCallback cb) {
        if (param == null) {
            return;
        }
        runOrWait(param.getLabel(), new Runnable() {
            @Override
            public void run() {
                send(param, cb);
            }
        });
    }

    private static void send(final YMDataParam param, final ParamCallback cb) {
        final YMPackage pkg = packageOf(param);
        if (pkg == null) {
            if (cb != null) {
                cb.onError(param.dataTypeAsString());
            }
            return;
        }
        RequestParams params = new RequestParams();
        params.content = pkg.getData();
        // Only the package bytes count as outgoing traffic; a null content adds 0.
        trafficOut += params.content == null ? 0 : params.content.length;
        HttpClient2.instance.sendPackage(AppContext.getQuoteUrl(), params, new BaseRequestCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                byte[] body = getBodyBytes(bundle);
                trafficIn += body == null ? 0 : body.length;
                // A cancelled request still counts its bytes but reaches neither DataManager nor
                // the callback.
                if (isCancelled(param.getLabel())) {
                    return;
                }
                // An empty reply and a reply the package cannot decode both end in onError with
                // the param's data type, the same as a param kind no package serves.
                if (body == null || !pkg.decodeData(body)) {
                    if (cb != null) {
                        cb.onError(param.dataTypeAsString());
                    }
                    return;
                }
                // If replyOf has no Bundle for this package kind, nothing is kept, yet onCode and
                // onSuccess are still called.
                Bundle reply = replyOf(param, pkg);
                if (reply != null) {
                    DataManager.getInstance().keep(param, reply);
                }
                if (cb != null) {
                    // onCode always comes before onSuccess, so a callback can note the package
                    // type before reading the answer.
                    cb.onCode(pkg.getDataType());
                    cb.onSuccess();
                }
            }

            @Override
            public void onError(Bundle bundle) {
                if (cb != null && !isCancelled(param.getLabel())) {
                    // The error text is the number the client stored under KEY_CODE, or "0" when
                    // the bundle is null.
                    cb.onError(String.valueOf(bundle == null ? 0 : bundle.getInt(KEY_CODE)));
                }
            }

            @Override
            public void onFinish(Bundle bundle) {
                if (cb != null && !isCancelled(param.getLabel())) {
                    cb.onStatus(bundle == null ? 0 : bundle.getInt(KEY_CODE));
                }
            }
        });
    }

    private static YMUser user() {
        // The shared user object is created lazily on first use, so a package always gets a
        // non-null user.
        if (YMUser.instance == null) {
            YMUser.instance = new YMUser();
        }
        return YMUser.instance;
    }

    /** The package that asks for what param asks for, or null for a kind no package serves. */
    private static YMPackage packageOf(YMDataParam param) {
        if (param instanceof YMGridDataParam) {
            YMGridDataParam grid = (YMGridDataParam) param;
            YMGridPackage pkg = new YMGridPackage(user());
            pkg.group = Goods.GROUP.ZXG;
            // The group starts as ZXG and is replaced by the group whose id equals the market. If
            // no group matches, ZXG stays; if several match, the last one in enum order wins.
            for (Goods.GROUP g : Goods.GROUP.values()) {
                if (g.id == grid.getMarket()) {
                    pkg.group = g;
                }
            }
            pkg.id = Goods.ID.ZDF;
            // Any non-zero direction means ascending order, and zero means descending. The sort
            // field is always ZDF here.
            pkg.isASC = grid.getDirection() != 0;
            pkg.offset = grid.getOffset();
            int[] ids = grid.getIds();
            if (ids != null) {
                for (int id : ids) {
                    pkg.sendGoods.add(id);
                }
            }
            // A positive limit sets the length; otherwise the number of ids is used. With limit 0
            // and ids {5, 9, 12}, len is 3; with no ids it is 0.
            pkg.len = grid.getLimit() > 0 ? grid.getLimit() : pkg.sendGoods.size();
            return pkg;
        }
        if (param instanceof YMGoodsInfoTextParam) {
            YMGoodsInfoTextParam text = (YMGoodsInfoTextParam) param;
            YMGoodsInfoTextPackage pkg = new YMGoodsInfoTextPackage(user(), YMPackage.RequestDataType_InfoText, text.getCode());
            GoodsInfo info = new GoodsInfo();
            // Without info the package gets an empty GoodsInfo. A null title is sent as an empty
            // string.
            if (text.info != null) {
                info.m_sType = text.info.market;
                info.id = text.info.serial;
                info.m_strTitle = text.info.title == null ? "" : text.info.title;
            }
            pkg.m_goodsInfo = info;
            return pkg;
        }
        return null;
    }

    /** The answer as the readers of DataManager.fetch take it. */
    private static Bundle replyOf(YMDataParam param, YMPackage pkg) {
        Bundle bundle = new Bundle();
        if (pkg instanceof YMGridPackage) {
            YMGridPackage grid = (YMGridPackage) pkg;
            CGridData data = new CGridData();
            // The market comes from the param, not from the decoded package.
            data.market = ((YMGridDataParam) param).getMarket();
            data.count = grid.m_nTotal;
            data.startIndex = grid.offset;
            YMDataMemory memory = YMDataMemory.getInstance();
            for (Integer id : grid.reciveGoods) {
                data.goods.add(toCGoods(memory.getGoods(id)));
            }
            // endIndex is exclusive. With offset 20 and 10 goods received, startIndex is 20 and
            // endIndex is 30.
            data.endIndex = grid.offset + data.goods.size();
            // The keys "griddata" and "infotext" are what readers of DataManager.fetch look up, so
            // they must stay in step with those readers.
            bundle.putParcelable("griddata", data);
            return bundle;
        }
        if (pkg instanceof YMGoodsInfoTextPackage) {
            YMGoodsInfoTextParam text = (YMGoodsInfoTextParam) param;
            GoodsInfo got = ((YMGoodsInfoTextPackage) pkg).m_goodsInfo;
            // When the param carries info, that same object is filled in and kept, so the param's
            // CGoodsInfo is changed too.
            CGoodsInfo info = text.info == null ? new CGoodsInfo() : text.info;
            // An out-of-test reply replaces only the detail text. The title is taken from the
            // reply only when the param had none.
            if (got.m_bOutOfTest) {
                info.detail = got.m_strOutofTest;
            } else {
                if (info.title == null || info.title.length() == 0) {
                    info.title = got.m_strTitle;
                }
                info.detail = got.m_strText;
            }
            // hasDetail is true for any non-null detail, an empty string included.
            info.hasDetail = info.detail != null;
            bundle.putParcelable("infotext", info);
            return bundle;
        }
        return null;
    }

    private static CGoods toCGoods(Goods g) {
        CGoods c = new CGoods(g.id, g.name);
        // Each price field is narrowed to int by the cast.
        c.close = (int) g.get(Goods.ID.CLOSE);
        c.open = (int) g.get(Goods.ID.OPEN);
        c.high = (int) g.get(Goods.ID.HIGH);
        c.low = (int) g.get(Goods.ID.LOW);
        c.latestPrice = (int) g.get(Goods.ID.PRICE);
        return c;
    }

    // ------------------------------------------------------------------ http (image, text, json)

    private interface Reply {
        /**
         * onBytes is called only on success and never with null: a missing body arrives as an
         * empty array.
         */
        void onBytes(byte[] bytes);

        void onError(String errId);

        void onStatus(int status);
    }

    private static void sendHttp(final YMHttpParam param, final Reply reply) {
        // HTTP requests carry no label, so they wait while paused but cannot be dropped or
        // silenced by cancel.
        runOrWait(null, new Runnable() {
            @Override
            public void run() {
                RequestParams params = new RequestParams();
                String body = param.getBody();
                // A body is sent only for POST, and not when it is null or the literal text
                // "null".
                if (param.isPost() && body != null && !"null".equals(body)) {
                    try {
                        params.content = body.getBytes(param.charset);
                    } catch (UnsupportedEncodingException e) {
                        // An unsupported charset falls back to the platform default encoding, for
                        // sending here and for decoding in text().
                        params.content = body.getBytes();
                    }
                    trafficOut += params.content.length;
                }
                BaseRequestCallback cb = new BaseRequestCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        byte[] bytes = getBodyBytes(bundle);
                        trafficIn += bytes == null ? 0 : bytes.length;
                        // The param is marked completed only when a reply arrives, not on error.
                        param.markCompleted();
                        reply.onBytes(bytes == null ? new byte[0] : bytes);
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        reply.onError(String.valueOf(bundle == null ? 0 : bundle.getInt(KEY_CODE)));
                    }

                    @Override
                    public void onFinish(Bundle bundle) {
                        reply.onStatus(bundle == null ? 0 : bundle.getInt(KEY_CODE));
                    }
                };
                if (param.isPost()) {
                    HttpClient2.instance.post(param.getUrl(), params, cb);
                } else {
                    HttpClient2.instance.get(param.getUrl(), params, cb);
                }
            }
        });
    }

    private static String text(byte[] bytes, YMHttpParam param) {
        try {
            return new String(bytes, param.charset);
        } catch (UnsupportedEncodingException e) {
            return new String(bytes);
        }
    }

    /** The reply bytes go to onImage. */
    public static void request(YMHttpParam param, int requestType, final HttpCallback cb) {
        sendHttp(param, new Reply() {
            public void onBytes(byte[] bytes) {
                cb.onImage(bytes);
            }

            public void onError(String errId) {
                cb.onError(errId);
            }

            public void onStatus(int status) {
                // Image callbacks get the status twice: first as onStatus, then as onFinish.
                cb.onStatus(status);
                cb.onFinish(status);
            }
        });
    }

    /** The reply text goes to onText. */
    public static void request(final YMHttpParam param, int requestType, final TextCallback cb) {
        sendHttp(param, new Reply() {
            public void onBytes(byte[] bytes) {
                cb.onText(text(bytes, param));
            }

            public void onError(String errId) {
                cb.onError(errId);
            }

            public void onStatus(int status) {
                cb.onStatus(status);
            }
        });
    }

    /**
     * The reply text goes to onJson as CJsonData (and into the param's jsonBody): read as the
     * request class that jsonBody names gives it (its static parse(String), e.g. HotStockRequest),
     * else as plain text.
     */
    public static void request(final YMJsonParam param, int requestType, final ScrollSyncListener cb) {
        // The class name is read before sending because onBytes overwrites jsonBody with the reply
        // text. A reused param would therefore name the previous reply, not a class.
        final String requestClass = param.jsonBody;
        sendHttp(param, new Reply() {
            public void onBytes(byte[] bytes) {
                CJsonData json;
                try {
                    // Any failure here falls back to a plain CJsonData that holds only the text.
                    // This includes a missing class, a missing parse(String) or a result that is
                    // not a CJsonData.
                    json = (CJsonData) Class.forName(requestClass).getMethod("parse", String.class)
                            .invoke(null, text(bytes, param));
                } catch (Exception e) {
                    json = new CJsonData();
                }
                json.setText(text(bytes, param));
                param.jsonBody = json.getText();
                cb.onJson(json);
            }

            public void onError(String errId) {
                cb.onError(errId);
            }

            public void onStatus(int status) {
                // The HTTP status is also stored on the param, before the callback sees it.
                param.jsonCode = status;
                cb.onStatus(status);
            }
        });
    }
}
