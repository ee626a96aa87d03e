/*
 * Stand-in for the app's back-end servers (quote data servers ds1/ds2 and load balancers lb1/lb2,
 * the platform/config/discovery/menu/home/message web services, the level2 account services (user
 * info, permissions, settings), the watch-list status services,
 * the business gateway (protobuf-nano, NetConfig.baseUrl) and the trade-account config service), which can't be reached here. It is the JDK's own HttpServer on
 * 127.0.0.1 at a free port, started by the tests and the start command; pointHosts() sends the
 * hosts the app names here through the app's own host-override setting (UrlHelper.hostOverrides,
 * persisted by level2.comm.SystemInfo.urlConfig). Every answer is computed from the request and
 * the data file stubs/server/data.json (read from the working directory, the project root); any
 * other path answers 404.
 */
package server;

import android.text.TextUtils;

import cn.galvizo.BitEncode.DES_PLUS;
import cn.galvizo.BitEncode.XInt32;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.GroupTypeUtils;
import cn.galvizo.ind.IndicatorLib;
import cn.galvizo.level2.quote.pojo.ColumnarAtom;
import cn.galvizo.level2.net.UrlHelper;

import data.Field;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class BackEnd {

    /** The hosts ("scheme://host") of the app's servers that this stand-in answers for. */
    public static final List<String> HOSTS = Arrays.asList(
            "http://ms.quotes.example",          // boot picture (WelcomeAty)
            "http://mt.stockapp.example",        // upgrade check (HomeAty, MyCenterView)
            "http://mt.quoteapp.example",        // home menu and ads (homepage/HomeFrag)
            "http://ms.quoteapp.example",
            "http://app.quoteapp.example",       // home notice bar and gift box
            "http://mt.app.example",             // watch-list abnormal status (ZXGFrag)
            "http://mqaa.app.example",           // watch-list MJDP status (ZXGFrag)
            "http://m.stockapp.example",         // stock search (GoodSearchAty)
            "http://quote-api.example",          // the older quote screen's tips (QuotePortraitFragSub)
            "http://mt.quotes.example",          // the older screens (HomeApi): watch-list abnormal moves, flash news, hot diagnoses
            "http://mt.example",                 // watch-list news (ZXGNewsAty)
            "http://mail-api.example",           // the sent mails (NewsApi)
            "http://data.example",               // news: announcements (level2 news tab)
            "http://t.example",                  // news: market comments (JPFrag)
            "http://quote.example",
            "http://news.example",               // news: the older news tab's columns (ZXFrag)
            "http://live.example",               // live room search (LiveTelecastSearchAty)
            "https://api.service.example",       // coin and cash records (TradeListRecordAty)
            "http://mt.config.example",          // the home menu settings (HomeSettingsAty)
            "https://api.newsfeed.example",
            "http://mnews.stockapp.example",
            "https://mt.tradeapp.example",       // trade tab config (TradeWTJYFrag)
            "http://ds1.quotes.example",         // binary packages (AppContext.dsAddresses)
            "http://ds2.quotes.example",
            "http://lb1.quotes.example",
            "http://lb2.quotes.example",
            "https://ds.vendor.example",         // business gateway, protobuf-nano (NetConfig)
            "http://m.stockdata.example",        // stock diagnosis (level2 zhengu)
            "https://appstatic.example",         // static texts (level2 dashi's cwx.json)
            "http://api.example",                // level2 menus, system config, boot pictures, user info and permissions
            "https://api.quotes.example",        // level2 user settings (KPaintConfigStore)
            "https://api.example",               // limit-up tool (level2 patterneredgedtool)
            "https://emapp.galvizo.cn",          // restricted shares (level2 cmfb)
            "https://emapp.example",             // level2 code login's codes (LoginYzmOnlyViewModel)
            "https://app.example",               // bind and check phone codes
            "http://app.example",                // master tab: leaving stocks, north-bound history, new counts (MasterApi)
            "https://api.pickstock.example",     // intelligent stock picking: the user's condition picks (MasterApi)
            "http://mt.market.example",          // stock choosing: hot boards (MasterApi)
            "http://m.service.example",          // stock choosing: big news history (MasterApi)
            "http://m.stockchooser.example",     // stock choosing: the picks of a feature (MasterApi)
            "http://m.example",                  // stock choosing: big news without the right (MarketApi's zdlh)
            "http://m.newsapp.example",          // the older 热点推荐 without the right (MncgZDLHFrag, MarketApi's zdlh)
            "http://api.stocklive.example",      // the older live room list (MarketApi's live rooms)
            "https://api.stocklive.example",
            "http://t.service.example",          // registration (RegisterActivity)
            "http://mt.broker.example",          // registration codes (SetPwdActivity)
            "https://mt.broker.example",
            "https://mt.service.example",        // password reset (ResetPwdActivity)
            "https://api.stockapp.example",      // feedback
            "http://t.vendor.example",           // level2 update check (AboutActivity)
            "http://m.vendor.example",           // level2 大势's 解盘 panel (DashiActivity)
            "http://api.quotes.example",         // privilege code (InvateCodeActivity)
            "http://alert.example",              // the older price alerts (UserApi): alert id, notifications
            "http://alarm.example",
            "http://t.stockapp.example",
            "https://t.stockapp.example",
            "http://t.alarm-service.example",
            "https://mt.stockapp.example",       // the older account screens (AccountApi): experience log
            "http://mobile.example",             // password change and reset
            "https://mobile.example",
            "http://mt.service.example",         // phone binding codes
            "http://service.example",            // phone binding after password recovery
            "http://mobile-api.example",         // registration
            "https://mobile-api.example",
            "http://mt.app-service.example",     // privilege catalogue
            "http://t.mncg.example",             // simulated trading (MncgApi): older home, rules
            "http://t.stocksim.example",         // simulated trading: level2 home
            "http://mt.stocksim.example",
            "https://trade.stocksim.example",
            "http://t.trade.example",
            "http://mt.trade.example",
            "https://trade.example",
            "http://trade.example",
            "http://trade-api.example",
            "https://trade-api.example",
            "http://t.tradeapi.example",
            "http://t.stocktrade.example",
            "http://api.service.example",
            "https://t.papertrade.example",
            "http://api.stockapp.example",
            "https://t.trade-api.example",
            "https://t.galvizo.cn",
            "https://t.trading-app.example",
            "https://api.trade.example",
            "http://community.example",          // a player's practice topics (MncgStockFriendAty; MncgApi)
            "http://mt.forum.example", "https://community.example", "http://mt.community.example", "http://forum.example",
            "https://mt.forum.example",
            "http://mt.askstock.example", "http://qa.example", // community, ask-a-stock (CommunityApi)
            "http://203.0.113.10",               // the online service's IM server (IM.init's address when chat.service.example doesn't resolve; CommunityApi.Im)
            "http://f.stockapp.example",         // activation and recharge cards
            "https://service.example", "http://finance.stockapp.example", "http://finance.example", "https://finance.example", "http://finance.fund-service.example", // funds (FundApi)
            "https://finance.fund-service.example", // a fund's facts and curve (FundDetailAty)
            "http://f.service.example", "http://pay.example", // level2 cards and product orders (FundApi, AccountApi)
            "http://kaihu.tradesdk.example",     // the trading SDK's broker list (FundApi)
            "https://mt.trade.example",          // the level2 trade tab's config (TradeViewModel)
            "http://alert.example",              // price alerts and push of the older alert service (YMAlertPush)
            "http://push.example",
            "https://mt.quotes.example",         // latest news of the widgets (WidgetService)
            "https://mt.example",                // the mine tab's daily check-in
            "https://ms.galvizo.cn",             // stock code list (YMUpdateLocalStocksService)
            "https://api.stocks.example",        // dragon-tiger list (MarketApi)
            "https://stock-app.example",         // limit-up analysis (MarketApi)
            "https://news.example",              // watch-list news (MarketApi)
            "http://emapp.quotes.example",       // live rooms' notice (MarketApi)
            "http://video-api.example", "http://app.stockvideo.example", "https://app.stockvideo.example",
            "https://app.stockapp.example", "http://mt.videoservice.example"); // video lists, player, stock three minutes (VideoApi)

    static final String DATA_FILE = "stubs/server/data.json";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;
    static String baseUrl;
    static JsonObject data;

    /** Session id handed out by a login -> the user's name. */
    static final Map<Integer, String> sessions = new HashMap<>();
    /** The users' watch lists as the server holds them (name -> goods ids). */
    static final Map<String, List<Integer>> watchLists = new HashMap<>();
    /** The watch-list groups a user's group editor saved (4210; name -> [{id, name}]). */
    static final Map<String, JsonArray> watchGroups = new HashMap<>();
    /** The stocks 4310 put in those groups, while 4210 keeps them (name -> group id -> goods ids). */
    static final Map<String, Map<Long, List<Integer>>> groupStocks = new HashMap<>();
    /** The id 4210 gives the next new group: none is given twice, as the app keeps a group's stocks by id on the device. */
    private static final java.util.concurrent.atomic.AtomicLong nextGroupId = new java.util.concurrent.atomic.AtomicLong(1);

    /**
     * The answers of one part of the app, each in a file of its own beside this one; the router
     * asks them in turn for what this class doesn't answer itself.
     */
    interface Api {
        /** Answers a web request of path and says true, or says false. */
        default boolean web(HttpExchange ex, String path, Map<String, String> q) throws IOException {
            return false;
        }

        /** Answers a business-gateway protocol (the reply goes through protoReply) and says true, or says false. */
        default boolean business(HttpExchange ex, String protocol, nano.BaseResponse.Base_Response base) throws IOException {
            return false;
        }

        /** Writes the body of a binary package's reply and says true, or says false. */
        default boolean pkg(short type, int session, DataInputStream in, DataOutputStream out) throws IOException {
            return false;
        }
    }

    static final Api[] APIS = {new AccountApi(), new UserApi(), new HomeApi(), new MainApi(), new MarketApi(),
            new MasterApi(), new NewsApi(), new MncgApi(), new CommunityApi(), new VideoApi(), new FundApi()};

    private BackEnd() {
    }

    /** Starts the server once (later calls return the same address); gives its base URL. */
    public static synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        try {
            data = load();
            for (JsonElement e : data.getAsJsonArray("users")) {
                JsonObject user = e.getAsJsonObject();
                List<Integer> ids = new ArrayList<>();
                for (JsonElement id : user.getAsJsonArray("watch")) {
                    ids.add(id.getAsInt());
                }
                watchLists.put(user.get("name").getAsString(), ids);
            }
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", new Router());
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            });
            http.setExecutor(pool);
            // started from a daemon thread, so its dispatcher thread is a daemon too and doesn't
            // keep the JVM alive after the tests
            Thread starter = new Thread(http::start, "backend-stand-in-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = http;
            baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
            return baseUrl;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("back-end stand-in did not start", e);
        }
    }

    public static synchronized String baseUrl() {
        return start();
    }

    /**
     * Points every host of HOSTS at this server through the app's host-override setting (the
     * map the test-config screen edits; SystemInfo.urlConfig is the persisted copy of it); the host
     * whose answers differ (MncgApi.RATIO_HOST, MncgApi.PAPER_HOST) each under a path of its own, so the server tells them apart.
     */
    public static void pointHosts() {
        String base = start();
        for (String host : HOSTS) {
            UrlHelper.hostOverrides.put(host, host.equals(MncgApi.RATIO_HOST) ? base + MncgApi.RATIO_PATH
                    : host.equals(MncgApi.PAPER_HOST) ? base + MncgApi.PAPER_PATH : base);
        }
        HashMap<String, String> saved = cn.galvizo.level2.comm.SystemInfo.instance.urlConfig;
        if (saved != null && saved != UrlHelper.hostOverrides) {
            for (String host : HOSTS) {
                saved.put(host, UrlHelper.hostOverrides.get(host));
            }
        }
    }

    private static JsonObject load() throws IOException {
        File file = new File(DATA_FILE);
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (!file.isFile() && dir != null) {
            file = new File(dir, DATA_FILE);
            dir = dir.getParentFile();
        }
        try (Reader in = new InputStreamReader(new java.io.FileInputStream(file), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    // ------------------------------------------------------------------ routing

    private static final class Router implements HttpHandler {
        @Override
        public void handle(HttpExchange ex) throws IOException {
            try {
                String path = ex.getRequestURI().getPath();
                Map<String, String> q = params(ex);
                switch (path) {
                    case "/platform/bootlogo":
                        json(ex, bootLogo(q));
                        break;
                    case "/platform/bootimg/avatar.png":
                    case "/platform/bootimg/boot.png":
                        png(ex, q);
                        break;
                    case "/platform/config/update":
                        json(ex, update(q));
                        break;
                    case "/platform/discovery/homeadv":
                        json(ex, homeAds(q));
                        break;
                    case "/platform/menu/nav":
                        reply(ex, 200, "application/json; charset=utf-8", GSON.toJson(homeMenu(q)).getBytes(StandardCharsets.UTF_8));
                        break;
                    case "/platform/home/HomeTemplate":
                        json(ex, homeTemplate(q));
                        break;
                    case "/platform/home/LiveStockResult":
                        json(ex, homeLive(q));
                        break;
                    case "/config/system/menu":
                        json(ex, systemMenu(q));
                        break;
                    case "/message/advert/SysConfig":
                        json(ex, sysConfig());
                        break;
                    case "/message/notice/homeactivity":
                        json(ex, homeActivity());
                        break;
                    case "/platform/zxg/status":
                        json(ex, zxgStatus(q));
                        break;
                    case "/mobile/Default/GetZxgNewStatus":
                        json(ex, mjdpStatus(q));
                        break;
                    case "/act/api/mp/OpenAccountTransactionsConfig":
                        json(ex, tradeConfig());
                        break;
                    case "/json/ds/cwx.json":
                        json(ex, cwxTexts());
                        break;
                    case "/sosoSD2/Handlers/Stockdiag.ashx":
                        json(ex, diagnose(q));
                        break;
                    case "/news/KnockBoard/Index":
                        json(ex, knockBoard(q));
                        break;
                    case "/stock/shareholder/Restrict":
                        json(ex, restrict(q));
                        break;
                    case "/api/business":
                        business(ex);
                        break;
                    case "/config/bootlogo/kjhm":
                        json(ex, bootImages(q));
                        break;
                    case "/user/info":
                        json(ex, userInfo(q));
                        break;
                    case "/user/permission/list":
                        json(ex, permissions(q));
                        break;
                    case "/Config/Setting/FindStrings":
                        json(ex, findSettings(q));
                        break;
                    case "/quote":
                    case "/lb":
                        packageReply(ex);
                        break;
                    default:
                        for (Api api : APIS) {
                            if (api.web(ex, path, q)) {
                                return;
                            }
                        }
                        reply(ex, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
                }
            } catch (RuntimeException e) {
                reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        }
    }

    /** Query values, then form values of a url-encoded body. */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> out = new LinkedHashMap<>();
        split(ex.getRequestURI().getRawQuery(), out);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            split(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), out);
        }
        return out;
    }

    private static void split(String raw, Map<String, String> out) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void json(HttpExchange ex, JsonObject body) throws IOException {
        reply(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static int intOf(String s, int fallback) {
        try {
            return s == null ? fallback : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static JsonObject stock(int id) {
        for (JsonElement e : data.getAsJsonArray("stocks")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        JsonObject goods = MarketApi.goods(id);
        return goods != null ? goods : HomeApi.oldBoard(id);
    }

    static JsonObject stockByCode(String code) {
        for (JsonElement e : data.getAsJsonArray("stocks")) {
            JsonObject s = e.getAsJsonObject();
            if (code.equals(s.get("code").getAsString()) || code.equals(s.get("id").getAsString())) {
                return s;
            }
        }
        return null;
    }

    static JsonObject user(String name) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ stock diagnosis

    /**
     * Stockdiag.ashx: with a symbol, that stock's rating (the mean of its category scores, its
     * level, and one row per category); without, the stocks whose level rose (pj1 before, pj2 now).
     * A stock's name comes from its goods id: a code not starting with 6 is "1" + code.
     */
    private static JsonObject diagnose(Map<String, String> q) {
        JsonArray levels = data.getAsJsonArray("diagnoseLevels");
        JsonArray categories = data.getAsJsonArray("diagnoseCategories");
        JsonObject out = new JsonObject();
        out.addProperty("success", 1);
        String symbol = q.get("symbol");
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("diagnoses")) {
            JsonObject d = e.getAsJsonObject();
            String code = d.get("code").getAsString();
            JsonObject s = stock(Integer.parseInt(code.startsWith("6") ? code : "1" + code));
            String name = s == null ? code : s.get("name").getAsString();
            String level = levels.get(d.get("level").getAsInt()).getAsString();
            if (symbol == null) {
                if (d.get("level").getAsInt() > d.get("levelBefore").getAsInt()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("c", code);
                    item.addProperty("n", name);
                    item.addProperty("d", d.get("desc").getAsString());
                    item.addProperty("pj1", levels.get(d.get("levelBefore").getAsInt()).getAsString());
                    item.addProperty("pj2", level);
                    list.add(item);
                }
            } else if (symbol.equals(code)) {
                JsonArray scores = d.getAsJsonArray("scores");
                double sum = 0;
                for (int i = 0; i < scores.size(); i++) {
                    JsonObject row = new JsonObject();
                    row.addProperty("t", categories.get(i).getAsJsonObject().get("t").getAsString());
                    row.addProperty("c", categories.get(i).getAsJsonObject().get("c").getAsString());
                    row.addProperty("s", scores.get(i).getAsDouble());
                    sum += scores.get(i).getAsDouble();
                    list.add(row);
                }
                String rating = String.format(java.util.Locale.ROOT, "%.1f", sum / scores.size());
                out.addProperty("r", rating);
                out.addProperty("rd", name + "综合评分" + rating + "分");
                out.addProperty("d", d.get("desc").getAsString());
                out.addProperty("pj", level);
                out.add("list", list);
                return out;
            }
        }
        if (symbol == null) {
            out.add("result", list);
        } else {
            out.addProperty("success", 0);
        }
        return out;
    }

    // ------------------------------------------------------------------ business gateway

    /**
     * NetConfig's gateway: the protocol id comes in X-Protocol-Id, the body is the app's nano
     * request, the answer a Base_Response whose detail holds the nano reply. 4310 sets the stocks
     * of each group it names, group 0 the watch list, another a group 4210 kept for the user (type
     * 0 replaces them with the codes in their order, 2 removes the codes, 3 puts them on top); a
     * group the user doesn't have gets an error entry of code 1; the user is the name the request
     * carries DES-coded with its sid, and its password. A code type 2 can't find, or type 0 or 3
     * doesn't know, gets an error entry of code 1. 1300 is the code table update (codeList), 2400 the candles
     * (candles), 2402 the candles
     * with indexes (candlesWithIndex), 4110 the watch-list groups (goodsGroups), 4210 keeps a user's
     * groups (setGoodsGroups), 4010 their stocks (groupGoods), 3100 the ticks,
     * 2200 one goods' values, 2100 a goods list's values.
     */
    private static void business(HttpExchange ex) throws IOException {
        String protocol = ex.getRequestHeaders().getFirst("X-Protocol-Id");
        nano.BaseResponse.Base_Response base = new nano.BaseResponse.Base_Response();
        base.result = new nano.BaseResponse.Base_Response.Result();
        if ("1300".equals(protocol)) {
            codeList(ex, base);
            return;
        }
        if ("1000".equals(protocol)) {
            userLogin(ex, base);
            return;
        }
        if ("3100".equals(protocol)) {
            ticks(ex, base);
            return;
        }
        if ("2200".equals(protocol)) {
            valueData(ex, base);
            return;
        }
        if ("2100".equals(protocol)) {
            sortedList(ex, base);
            return;
        }
        if ("2402".equals(protocol)) {
            candlesWithIndex(ex, base);
            return;
        }
        if ("2400".equals(protocol)) {
            candles(ex, base);
            return;
        }
        if ("4110".equals(protocol)) {
            goodsGroups(ex, base);
            return;
        }
        if ("4210".equals(protocol)) {
            setGoodsGroups(ex, base);
            return;
        }
        if ("4010".equals(protocol)) {
            groupGoods(ex, base);
            return;
        }
        if (!"4310".equals(protocol)) {
            for (Api api : APIS) {
                if (api.business(ex, protocol, base)) {
                    return;
                }
            }
            reply(ex, 404, "text/plain", ("no protocol " + protocol).getBytes(StandardCharsets.UTF_8));
            return;
        }
        nano.SetGroupGoodsRequest.SetGroupGoods_Request in =
                nano.SetGroupGoodsRequest.SetGroupGoods_Request.parseFrom(readAll(ex.getRequestBody()));
        JsonObject u = signIn(DES_PLUS.Des2Str(in.getEncrypt(), String.valueOf(in.getSid())), in.getAccount());
        if (u == null) {
            base.result.setCode(1).setMsg("用户名或密码错误");
        } else {
            List<nano.SetGroupGoodsResponse.SetGroupGoods_Response.SetResult.ErrMsg> errors = new ArrayList<>();
            synchronized (watchLists) {
                for (long gid : in.gid) {
                    List<Integer> list = gid == 0 ? watchLists.get(u.get("name").getAsString()) : ownGroup(u.get("name").getAsString(), gid);
                    if (list == null) {
                        errors.add(new nano.SetGroupGoodsResponse.SetGroupGoods_Response.SetResult.ErrMsg()
                                .setCode(1).setError("no group " + gid));
                        continue;
                    }
                    if (in.getType() == 0) {
                        list.clear();
                    }
                    int at = errors.size();
                    for (int i = in.codes.length - 1; i >= 0; i--) {
                        Integer code = in.codes[i];
                        boolean ok = in.getType() == 2 ? list.remove(code) : (in.getType() == 3 || in.getType() == 0) && stock(code) != null;
                        if (ok && in.getType() != 2) {
                            list.remove(code);
                            list.add(0, code);
                        }
                        if (!ok) {
                            errors.add(at, new nano.SetGroupGoodsResponse.SetGroupGoods_Response.SetResult.ErrMsg()
                                    .setCode(1).setError("no goods " + code));
                        }
                    }
                }
            }
            nano.SetGroupGoodsResponse.SetGroupGoods_Response out = new nano.SetGroupGoodsResponse.SetGroupGoods_Response();
            out.input = in;
            out.output = new nano.SetGroupGoodsResponse.SetGroupGoods_Response.SetResult();
            out.output.information = errors.toArray(new nano.SetGroupGoodsResponse.SetGroupGoods_Response.SetResult.ErrMsg[0]);
            base.result.setCode(0);
            base.detail = new nano.BaseResponse.Base_Response.Detail()
                    .setTypeUrl("SetGroupGoods_Response").setValue(com.google.protobuf.nano.MessageNano.toByteArray(out));
        }
        reply(ex, 200, "application/x-protobuf-v3", com.google.protobuf.nano.MessageNano.toByteArray(base));
    }

    /**
     * 1000, the level2 login (LoginManager): an anonymous device gets a guest token; a name
     * (PrefCrypto-encrypted with the session id) and password, or with smsAuth the code made for
     * that number (UserApi), are checked against the users of the data file; a known user with a
     * wrong password or code answers code -3, any other way code 1.
     */
    private static void userLogin(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        nano.ClassicsUserLoginRequest.ClassicsUserLogin_Request in =
                nano.ClassicsUserLoginRequest.ClassicsUserLogin_Request.parseFrom(readAll(ex.getRequestBody()));
        nano.ClassicsUserLoginResponse.ClassicsUserLogin_Response out = new nano.ClassicsUserLoginResponse.ClassicsUserLogin_Response();
        out.input = new nano.ClassicsUserLoginResponse.ClassicsUserLogin_Response.Input();
        out.output = new nano.ClassicsUserLoginResponse.ClassicsUserLogin_Response.Output();
        JsonObject u = null;
        if (in.getNamePassword() != null) {
            String name = cn.galvizo.level2.util.PrefCrypto.decrypt(in.getNamePassword().getName(), String.valueOf(in.getSessionId()));
            u = in.getSmsAuth() != 0 ? UserApi.smsSignIn(name, in.getSmsAuth()) : signIn(name, in.getNamePassword().getPassword());
            out.input.setNamePassword(in.getNamePassword());
            out.input.setSmsAuth(in.getSmsAuth());
            if (u == null && user(name) != null) {
                base.result.setCode(-3).setMsg("用户名或密码错误");
                protoReply(ex, base, "ClassicsUserLogin_Response", out);
                return;
            }
        }
        if (u != null) {
            out.output.setToken("T" + sessionOf(u)).setBind(u.get("userId").getAsLong());
            base.result.setCode(0);
        } else if (in.getAnonymousDevice() != null) {
            out.output.setToken("G" + Math.abs(String.valueOf(in.getDeviceUuid()).hashCode())).setBind(0);
            base.result.setCode(0);
        } else {
            base.result.setCode(1).setMsg("用户名或密码错误");
        }
        protoReply(ex, base, "ClassicsUserLogin_Response", out);
    }

    /**
     * 4110, the watch-list groups (ZxgGroupManager): a user the groups 4210 kept for him; any
     * other account, a guest's too, the data file's watchGroups (group 0 holds the watch list); a
     * token that no login handed out answers code 1.
     */
    private static void goodsGroups(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        nano.GetGoodsGroupRequest.GetGoodsGroup_Request in =
                nano.GetGoodsGroupRequest.GetGoodsGroup_Request.parseFrom(readAll(ex.getRequestBody()));
        List<nano.GetGoodsGroupResponse.GetGoodsGroup_Response.GroupDetail> groups = new ArrayList<>();
        JsonObject u = tokenUser(in.getToken());
        if (u == null) {
            base.result.setCode(1).setMsg("登录已失效，请重新登录");
        } else {
            JsonArray kept;
            synchronized (watchGroups) {
                kept = u == GUEST ? null : watchGroups.get(u.get("name").getAsString());
            }
            for (JsonElement e : kept != null ? kept : data.getAsJsonArray("watchGroups")) {
                groups.add(new nano.GetGoodsGroupResponse.GetGoodsGroup_Response.GroupDetail()
                        .setId(e.getAsJsonObject().get("id").getAsInt()).setName(e.getAsJsonObject().get("name").getAsString()));
            }
            base.result.setCode(0);
        }
        nano.GetGoodsGroupResponse.GetGoodsGroup_Response out = new nano.GetGoodsGroupResponse.GetGoodsGroup_Response();
        out.output = groups.toArray(new nano.GetGoodsGroupResponse.GetGoodsGroup_Response.GroupDetail[0]);
        protoReply(ex, base, "GetGoodsGroup_Response", out);
    }

    /**
     * 4210, the groups as the user's group editor leaves them (GroupFrag): kept for the user of
     * the token, in their order, each new group (id -1) given an id that no group had before;
     * the answer holds the kept groups. A guest's token or one that no login handed out
     * answers code 1.
     */
    private static void setGoodsGroups(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        nano.SetGoodsGroupRequest.SetGoodsGroup_Request in =
                nano.SetGoodsGroupRequest.SetGoodsGroup_Request.parseFrom(readAll(ex.getRequestBody()));
        nano.SetGoodsGroupResponse.SetGoodsGroup_Response out = new nano.SetGoodsGroupResponse.SetGoodsGroup_Response();
        out.input = in;
        JsonObject u = tokenUser(in.getToken());
        if (u == null || u == GUEST) {
            base.result.setCode(1).setMsg("登录已失效，请重新登录");
        } else {
            for (nano.SetGoodsGroupRequest.SetGoodsGroup_Request.GroupDetail g : in.group) {
                nextGroupId.accumulateAndGet(g.getId() + 1, Math::max);
            }
            JsonArray kept = new JsonArray();
            List<Long> sent = new ArrayList<>();
            for (nano.SetGoodsGroupRequest.SetGoodsGroup_Request.GroupDetail g : in.group) {
                if (g.getId() < 0) {
                    g.setId(nextGroupId.getAndIncrement());
                } else {
                    sent.add(g.getId());
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", g.getId());
                o.addProperty("name", g.getName());
                kept.add(o);
            }
            synchronized (watchGroups) {
                watchGroups.put(u.get("name").getAsString(), kept);
                // a group left out loses its stocks, a new one starts empty
                groupStocks.computeIfAbsent(u.get("name").getAsString(), k -> new HashMap<>()).keySet().removeIf(id -> !sent.contains(id));
            }
            out.group = in.group;
            base.result.setCode(0);
        }
        protoReply(ex, base, "SetGoodsGroup_Response", out);
    }

    /** The stocks of the user's own group gid (one 4210 kept for him), null for a group he doesn't have. */
    private static List<Integer> ownGroup(String name, long gid) {
        synchronized (watchGroups) {
            for (JsonElement e : watchGroups.getOrDefault(name, new JsonArray())) {
                if (e.getAsJsonObject().get("id").getAsLong() == gid) {
                    return groupStocks.computeIfAbsent(name, k -> new HashMap<>()).computeIfAbsent(gid, k -> new ArrayList<>());
                }
            }
        }
        return null;
    }

    /**
     * 4010, the stocks of a user's own groups (ZxgGroupManager, at sign-in): for each asked group
     * the stocks 4310 put in it, sent (update 1) when the md5 of the app's copy ([id,...]) differs;
     * a group the user doesn't have, and a guest's, hold none; a token that no login handed out
     * answers code 1.
     */
    private static void groupGoods(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        nano.GetGroupGoodsRequest.GetGroupGoods_Request in =
                nano.GetGroupGoodsRequest.GetGroupGoods_Request.parseFrom(readAll(ex.getRequestBody()));
        List<nano.GetGroupGoodsResponse.GetGroupGoods_Response.GroupGoods> groups = new ArrayList<>();
        JsonObject u = tokenUser(in.getToken());
        if (u == null) {
            base.result.setCode(1).setMsg("登录已失效，请重新登录");
        } else {
            for (nano.GetGroupGoodsRequest.GetGroupGoods_Request.GroupDetail g : in.group) {
                List<Integer> ids = new ArrayList<>();
                synchronized (watchLists) {
                    List<Integer> own = u == GUEST ? null : ownGroup(u.get("name").getAsString(), g.getGid());
                    if (own != null) {
                        ids.addAll(own);
                    }
                }
                nano.GetGroupGoodsResponse.GetGroupGoods_Response.GroupGoods one = new nano.GetGroupGoodsResponse.GetGroupGoods_Response.GroupGoods()
                        .setGid((int) g.getGid()).setUpdate(cn.galvizo.sky.libs.utils.DigestUtil.md5(ids.toString().replace(" ", "")).equalsIgnoreCase(g.getMd5()) ? 0 : 1);
                one.codes = ids.stream().mapToInt(Integer::intValue).toArray();
                groups.add(one);
            }
            base.result.setCode(0);
        }
        nano.GetGroupGoodsResponse.GetGroupGoods_Response out = new nano.GetGroupGoodsResponse.GetGroupGoods_Response();
        out.output = groups.toArray(new nano.GetGroupGoodsResponse.GetGroupGoods_Response.GroupGoods[0]);
        protoReply(ex, base, "GetGroupGoods_Response", out);
    }

    /** What tokenUser gives for a guest's token. */
    static final JsonObject GUEST = new JsonObject();

    /**
     * Whom a level2 token (emoneyToken) stands for: GUEST for a guest's ("G…"), the user for a
     * login's "T" + session, null for any other (one that no login handed out).
     */
    static JsonObject tokenUser(String token) {
        if (token != null && token.startsWith("G")) {
            return GUEST;
        }
        if (token == null || !token.startsWith("T")) {
            return null;
        }
        String name;
        synchronized (sessions) {
            name = sessions.get(intOf(token.substring(1), -1));
        }
        return name == null ? null : user(name);
    }

    /**
     * 1300, the code table update (CodeTableUpdater): the stocks and the other goods (MarketApi's
     * extraGoods) whose version is newer than the request's lastVersion, oldest version first, at
     * most sizeLimit of them, each flagged 1 (add or replace). finalVersion is the newest version
     * handed out (lastVersion when nothing is newer), so a table cut short by sizeLimit asks again
     * for the rest.
     */
    private static void codeList(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        nano.CodeListUpdateRequest.CodeListUpdate_Request in =
                nano.CodeListUpdateRequest.CodeListUpdate_Request.parseFrom(readAll(ex.getRequestBody()));
        List<JsonObject> newer = new ArrayList<>();
        JsonArray goods = data.getAsJsonArray("stocks").deepCopy();
        goods.addAll(data.getAsJsonObject("market").getAsJsonArray("extraGoods"));
        for (JsonElement e : goods) {
            if (e.getAsJsonObject().get("version").getAsInt() > in.getLastVersion()) {
                newer.add(e.getAsJsonObject());
            }
        }
        newer.sort((x, y) -> Integer.compare(x.get("version").getAsInt(), y.get("version").getAsInt()));
        nano.CodeListUpdateResponse.CodeListUpdate_Response out = new nano.CodeListUpdateResponse.CodeListUpdate_Response();
        out.setFinalVersion(in.getLastVersion());
        List<nano.CodeListUpdateResponse.CodeListUpdate_Response.CodeList> rows = new ArrayList<>();
        for (JsonObject s : newer.subList(0, Math.max(0, Math.min(newer.size(), in.getSizeLimit())))) {
            rows.add(new nano.CodeListUpdateResponse.CodeListUpdate_Response.CodeList().setFlag(1)
                    .setStockCode(s.get("id").getAsInt()).setStockName(s.get("name").getAsString())
                    .setCodeName(s.get("code").getAsString()).setExchange(s.get("exchange").getAsInt())
                    .setCategory(s.get("category").getAsLong()).setTradeSession(s.get("tradeSession").getAsInt())
                    .setVersion(s.get("version").getAsInt()));
            out.setFinalVersion(s.get("version").getAsInt());
        }
        out.updateList = rows.toArray(new nano.CodeListUpdateResponse.CodeListUpdate_Response.CodeList[0]);
        base.result.setCode(0);
        protoReply(ex, base, "CodeListUpdate_Response", out);
    }

    /**
     * 2402, candles with indexes (DashiViewModel, the K-line pages): the candles of the asked period
     * (periodCandles), at most limitSize of the newest. Indexes
     * asked: CWX, the position line as ChangWei works it out per candle (CW: the close's place
     * between the lowest and highest close of the history in thousandths of a percent; CWX: its
     * level of the data file's cwxLevels, times 1000); CBQS, the cost trend (P the close, AC the
     * volume-weighted mean close so far, in thousandths); CPX, the buy/sell flags (none); others
     * as MarketApi.indexLines works them out (day candles only). A request from a candle's date
     * (beginPosition) gets the candles from it on (negative limitSize) or up to it (positive), as
     * MarketApi.candleWindow.
     */
    private static void candlesWithIndex(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        nano.CandleStickWithIndexRequest.CandleStickWithIndex_Request in =
                nano.CandleStickWithIndexRequest.CandleStickWithIndex_Request.parseFrom(readAll(ex.getRequestBody()));
        JsonObject s = in.candleRequest == null ? null : stock(in.candleRequest.getGoodsId());
        JsonArray history = s == null ? new JsonArray() : s.getAsJsonArray("history");
        int period = in.candleRequest == null ? 0 : in.candleRequest.getDataPeriod();
        List<long[]> candles = periodCandles(s, period);
        int[] window = MarketApi.candleWindow(candles.stream().mapToInt(k -> (int) k[6]).toArray(), in.candleRequest);
        int n = window[1] - window[0];
        long low = Long.MAX_VALUE;
        long high = Long.MIN_VALUE;
        for (JsonElement e : history) {
            low = Math.min(low, milli(e));
            high = Math.max(high, milli(e));
        }
        int levels = data.getAsJsonArray("cwxLevels").size();
        nano.CandleStickResponse.CandleStick_Response.CandleStick[] kLines = new nano.CandleStickResponse.CandleStick_Response.CandleStick[n];
        long[] cw = new long[n];
        long[] level = new long[n];
        for (int i = 0; i < n; i++) {
            long[] k = candles.get(window[0] + i);
            kLines[i] = candleStick(k);
            int place = place(k[3] / 10, low, high);
            cw[i] = place * 10L;
            level[i] = level(place, levels) * 1000L;
        }
        nano.CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response out = new nano.CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response();
        out.requestParams = in;
        out.kLines = kLines;
        out.indexDatas = new HashMap<>();
        for (nano.CandleStickWithIndexRequest.CandleStickWithIndex_Request.IndexInfo info : in.indexRequest) {
            nano.CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response.IndLine line = new nano.CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response.IndLine();
            if ("CWX".equals(info.getIndexName())) {
                line.lineValue = new nano.IndexCalcExResponse.IndexCalcEx_Response.outputline[] {outputLine("CW", cw), outputLine("CWX", level)};
            } else if ("CBQS".equals(info.getIndexName())) {
                long[] price = new long[n];
                long[] average = new long[n];
                double amount = 0;
                double volume = 0;
                for (int i = 0; i < n; i++) {
                    price[i] = kLines[i].getClose() / 10;
                    double v = Math.max(1, kLines[i].getVolume());
                    amount += price[i] * v;
                    volume += v;
                    average[i] = Math.round(amount / volume);
                }
                line.lineValue = new nano.IndexCalcExResponse.IndexCalcEx_Response.outputline[] {outputLine("P", price), outputLine("AC", average)};
            } else if ("CPX".equals(info.getIndexName())) {
                line.lineValue = new nano.IndexCalcExResponse.IndexCalcEx_Response.outputline[] {outputLine("CPX", new long[n])};
            } else if (period > 0 && period != 10000
                    || (line.lineValue = MarketApi.indexLines(info.getIndexName(), s, window[0], window[1], info.indexParam)) == null) {
                continue;
            }
            out.indexDatas.put(info.getIndexName(), line);
        }
        base.result.setCode(0);
        protoReply(ex, base, "CandleStickWithIndexEx_Response", out);
    }

    /** A candle of periodCandles as the app reads it. */
    private static nano.CandleStickResponse.CandleStick_Response.CandleStick candleStick(long[] k) {
        return new nano.CandleStickResponse.CandleStick_Response.CandleStick()
                .setOpen((int) k[0]).setHigh((int) k[1]).setLow((int) k[2]).setClose((int) k[3])
                .setVolume((int) k[4]).setAmount((int) Math.min(Integer.MAX_VALUE, k[5])).setDatetime((int) k[6]);
    }

    /**
     * 2400, candles (the similar-K pages' charts): the candles of the asked period (periodCandles)
     * in the asked window (MarketApi.candleWindow), as 2402 gives them.
     */
    private static void candles(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        nano.CandleStickRequest.CandleStick_Request in =
                nano.CandleStickRequest.CandleStick_Request.parseFrom(readAll(ex.getRequestBody()));
        List<long[]> candles = periodCandles(stock(in.getGoodsId()), in.getDataPeriod());
        int[] window = MarketApi.candleWindow(candles.stream().mapToInt(k -> (int) k[6]).toArray(), in);
        nano.CandleStickResponse.CandleStick_Response out = new nano.CandleStickResponse.CandleStick_Response();
        out.kLines = new nano.CandleStickResponse.CandleStick_Response.CandleStick[window[1] - window[0]];
        for (int i = 0; i < out.kLines.length; i++) {
            out.kLines[i] = candleStick(candles.get(window[0] + i));
        }
        base.result.setCode(0);
        protoReply(ex, base, "CandleStick_Response", out);
    }

    /**
     * The candles of a chart period (ChartPeriod's ids: minutes below 10000, 10000 or none a day,
     * 20000 a week, 30000 a month, 40000 a quarter, 60000 a year) over the goods' history, oldest
     * first, each {open, high, low, close (ten-thousandths), volume, amount, date}. A day is one
     * close of the history, the last on today and the others on the weekdays before (candleDay),
     * opening at the close before, with the day's volume of the data file (0 where it has none).
     * A week (Monday to Sunday), month, quarter or year gathers its days, dated on the last. Minute
     * candles gather each day's session minutes (MainApi.dayMinutes, as the trend lines show them),
     * dated yyMMddHHmm on their last minute (an int, as the app keeps it).
     */
    static List<long[]> periodCandles(JsonObject s, int period) {
        List<long[]> out = new ArrayList<>();
        boolean intraday = period > 0 && period < 10000;
        int[] minutes = MainApi.sessionMinutes(s);
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        JsonArray history = s == null ? new JsonArray() : s.getAsJsonArray("history");
        long group = Long.MIN_VALUE;
        for (int h = 0; h < history.size(); h++) {
            java.util.Calendar day = MarketApi.candleDay(history.size() - 1 - h);
            java.util.Calendar monday = (java.util.Calendar) day.clone();
            monday.add(java.util.Calendar.DAY_OF_MONTH, -((day.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7));
            int year = day.get(java.util.Calendar.YEAR);
            int month = day.get(java.util.Calendar.MONTH);
            long date = Long.parseLong(f.format(day.getTime()));
            long before = milli(history.get(Math.max(0, h - 1))) * 10;
            long last = milli(history.get(h)) * 10;
            long dayVolume = s.has("volumes") ? s.getAsJsonArray("volumes").get(h).getAsLong() : 0;
            long[][] dayMinutes = intraday ? MainApi.dayMinutes(s, h) : null;
            for (int i = 0; i < (intraday ? minutes.length : 1); i++) {
                long close = intraday ? dayMinutes[i][0] : last;
                long volume = intraday ? dayMinutes[i][1] : dayVolume;
                long key = intraday ? h * 1000L + i / period : period == 20000 ? Long.parseLong(f.format(monday.getTime()))
                        : period == 30000 ? year * 100 + month : period == 40000 ? year * 10 + month / 3 : period == 60000 ? year : h;
                if (key != group) {
                    out.add(new long[] {before, before, before, before, 0, 0, 0});
                    group = key;
                }
                long[] k = out.get(out.size() - 1);
                k[1] = Math.max(k[1], close);
                k[2] = Math.min(k[2], close);
                k[3] = close;
                k[4] += volume;
                k[5] += Math.round(volume * close / 10000.0);
                k[6] = intraday ? date % 1000000 * 10000 + minutes[i] : date;
                before = close;
            }
        }
        return out;
    }

    /**
     * YMPicHisPackage (21225, the older quote's landscape K-line): the candles of the asked period
     * (periodCandles; the older ids 0 day, 1 week, 2 month, 100, 101, 102, 103 and 104 5, 15, 30,
     * 60 and 1 minutes), at most the asked count of the newest, bit-packed, prices in thousandths,
     * amounts in yuan (the app keeps a thousand times the figure and shows a thousandth of that);
     * with each the MA lines of the asked parameters and the volume (in lots
     * for a stock) with its means of the VMA parameters, each mean over as many candles as there
     * are up to its parameter; the asked indicator's lines: for the VMA the same, for one that
     * indicator-lib computes (LIB_INDS) its lines over the candles with the asked parameters, in
     * thousandths, 0 before a line's first value; none for another. A goods the data file doesn't
     * know: no candles.
     */
    private static void picHis(DataInputStream in, DataOutputStream out) throws IOException {
        int[] dayTime = {15, 4, 16};
        int[] dayTimeMinutes = {30, 5, 16};
        int[] minutesBias = {3, 2, 12};
        int[] amountDiff = {7, 3, 32};
        int[] tradeNumber = {15, 4, 32};
        int[] bigAmountDiff = {15, 4, 32};
        int[] dayVolume = {6, 3, 32};
        int[] indFirst = {1, 1, 32};
        int[] indDiff = {3, 2, 32};
        in.readInt();                                      // located site
        in.readByte();                                     // ex-rights
        in.readLong();                                     // time
        int goodsId = in.readInt();
        in.skipBytes(11);                                  // rights kind, fresh, dates held, compress
        byte kind = in.readByte();
        short count = in.readShort();
        in.skipBytes(9);                                   // dates held, checksum
        int[] ma = indParams(in);
        int[] vma = indParams(in);
        byte ind = in.readByte();
        int[] indValues = indParams(in);
        JsonObject s = stock(goodsId);
        out.writeInt(goodsId);
        out.writeByte(kind);
        if (ind == Goods.IND.CWX.getIndValue() && goodsId == 300) {
            out.writeShort(0);                             // no position line labels
            out.writeShort(0);
        }
        if (s == null) {
            out.writeByte(0);
            return;
        }
        out.writeByte(0x04 | 0x08 | 0x10);                 // candles, close and name, all again next time
        out.writeInt((int) milli(s, "preClose"));
        writeString(out, s.get("name").getAsString());
        out.writeInt(0);                                   // no infos
        int period = kind == 1 ? 20000 : kind == 2 ? 30000 : kind == 100 ? 5 : kind == 101 ? 15 : kind == 102 ? 30
                : kind == 103 ? 60 : kind == 104 ? 1 : 10000;
        List<long[]> candles = periodCandles(s, period);
        int from = Math.max(0, candles.size() - count);
        long lot = GoodsUtils.IsZS(goodsId) ? 1 : 100;
        boolean volumeInd = ind == Goods.IND.VMA.getIndValue();
        double[][] lines = volumeInd ? null : indLines(ind, indValues, candles, lot);
        Bits b = new Bits();
        b.put(0, 1);                                       // no volume and amount of the day
        b.put(0, ma.length + vma.length + 1);              // lines from the first candle
        b.put(volumeInd || lines != null ? 1 : 0, 8);
        if (volumeInd) {
            b.put(vma.length, 3);                          // the volume and its means
            b.put(0, vma.length + 1);
        } else if (lines != null) {
            b.put(lines.length - 1, 3);
            for (double[] line : lines) {
                int first = from;
                while (first < candles.size() && Double.isNaN(line[first])) {
                    first++;
                }
                b.put(first > from ? 1 : 0, 1);
                if (first > from) {
                    b.code(Bits.DAY_NUMBER, first - from);
                }
            }
        }
        b.code(Bits.DAY_NUMBER, candles.size() - from);
        if (from < candles.size()) {
            b.put(0, 1);                                   // prices as they are
        }
        int lastDay = 0;
        int lastMinute = 0;
        for (int i = from; i < candles.size(); i++) {
            long[] k = candles.get(i);
            int day = (int) java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.of(1980, 1, 1), java.time.LocalDate.parse(
                    String.valueOf(period < 10000 ? 20000000 + k[6] / 10000 : k[6]), java.time.format.DateTimeFormatter.BASIC_ISO_DATE));
            if (period < 10000) {
                int minute = (int) (k[6] % 10000 / 100 * 60 + k[6] % 100);
                b.code(dayTimeMinutes, day);
                b.put(1, 1);
                b.code(minutesBias, minute - (day == lastDay ? lastMinute : 0));
                lastMinute = minute;
            } else {
                b.code(dayTime, day);
            }
            lastDay = day;
            b.put(0, 1);                                   // with prices
            b.code(i == from ? Bits.MINDAY_PRICE : Bits.PRICE_DIFFS, Math.round(k[3] / 10.0));
            b.put(k[3] >= k[0] ? 1 : 0, 1);
            b.put(1, 1);                                   // traded
            b.xint(i == from ? Bits.AMNT : amountDiff, k[5]);
            b.code(tradeNumber, 0);                        // turnover
            b.xint(bigAmountDiff, 0);                      // big orders' net
            b.put(1, 1);                                   // high, low, open
            b.code(Bits.PRICE_DIFF, Math.round(k[1] / 10.0));
            b.code(Bits.PRICE_DIFF, Math.round(k[2] / 10.0));
            b.code(Bits.PRICE_DIFF, Math.round(k[0] / 10.0));
            for (int p : ma) {
                b.code(Bits.PRICE_DIFF, Math.round(mean(candles, i, p, 3) / 10.0));
            }
            for (int n = 0; n < (volumeInd ? 2 : 1); n++) {
                b.xint(dayVolume, k[4] / lot);
                for (int p : vma) {
                    b.xint(dayVolume, Math.round(mean(candles, i, p, 4) / (double) lot));
                }
            }
            for (int n = 0; lines != null && n < lines.length; n++) {
                double v = lines[n][i];
                b.xint(i == from && ind != Goods.IND.MACD.getIndValue() ? indFirst : indDiff,
                        Double.isNaN(v) ? 0 : Math.round(v * 1000));
            }
        }
        out.write(b.done());
    }

    /**
     * The older indicators that indicator-lib computes under their names: the names it gives the
     * parameters, in the order the app sends them, and the lines, in the order the app reads them.
     */
    private static final Object[][] LIB_INDS = {
            {Goods.IND.MACD, "LONG,SHORT,M", "DIF,DEA,MACD"}, {Goods.IND.KDJ, "N,M1,M2", "K,D,J"},
            {Goods.IND.RSI, "N1,N2", "RSI1,RSI2"}, {Goods.IND.WR, "N1", "WR1"}, {Goods.IND.VR, "N", "VR"},
            {Goods.IND.DMI, "N,M", "PDI,MDI,ADX,ADXR"}, {Goods.IND.DMA, "SHORT,LONG,M", "DDD,AMA"},
            {Goods.IND.TRIX, "N,M", "TRIX,TRMA"}, {Goods.IND.BRAR, "N", "AR,BR"},
            {Goods.IND.CR, "N,M1,M2,M3", "CR,MA1,MA2,MA3"}, {Goods.IND.OBV, "", "OBV"}, {Goods.IND.ASI, "", "ASI"},
            {Goods.IND.CCI, "N", "CCI"}, {Goods.IND.ROC, "N,M", "ROC,ROCMA"}, {Goods.IND.MTM, "N,N1", "MTM,MTMMA"},
            {Goods.IND.PSY, "N", "PSY"}, {Goods.IND.SAR, "N,STEP,MAXP", "SAR"}, {Goods.IND.BOLL, "N,P", "MID,UPPER,LOWER"}};

    /** The lines of the indicator ind (its value byte) over the candles, null for one indicator-lib doesn't compute. */
    private static double[][] indLines(byte ind, int[] values, List<long[]> candles, long lot) {
        for (Object[] row : LIB_INDS) {
            if (((Goods.IND) row[0]).getIndValue() == ind) {
                String[] names = ((String) row[1]).split(",");
                Map<String, Short> params = new HashMap<>();
                for (int i = 0; i < Math.min(names.length, values.length); i++) {
                    params.put(names[i], (short) values[i]);
                }
                List<ColumnarAtom> atoms = new ArrayList<>();
                for (long[] k : candles) {
                    atoms.add(new ColumnarAtom(k[0] / 10000f, k[1] / 10000f, k[3] / 10000f, k[2] / 10000f, k[5], k[4] / lot, 0));
                }
                Map<String, double[]> lines = IndicatorLib.lines(((Goods.IND) row[0]).name, atoms, params);
                String[] wanted = ((String) row[2]).split(",");
                double[][] out = new double[wanted.length][];
                for (int j = 0; j < wanted.length; j++) {
                    out[j] = lines.get(wanted[j]);
                }
                return out;
            }
        }
        return null;
    }

    /** An indicator's parameters as the older packages send them: a count, then shorts. */
    private static int[] indParams(DataInputStream in) throws IOException {
        int[] p = new int[in.readByte()];
        for (int i = 0; i < p.length; i++) {
            p[i] = in.readShort();
        }
        return p;
    }

    /** The mean of field f of the candles up to i, over as many as there are up to n. */
    private static long mean(List<long[]> candles, int i, int n, int f) {
        long sum = 0;
        int count = 0;
        for (int j = Math.max(0, i - n + 1); j <= i; j++, count++) {
            sum += candles.get(j)[f];
        }
        return count == 0 ? 0 : Math.round((double) sum / count);
    }

    // ------------------------------------------------------------------ ticks, values, boards

    /** Today in China time (the market's day), yyyyMMdd: the day of the data file's ticks. */
    private static int marketDay() {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        f.setTimeZone(java.util.TimeZone.getTimeZone("GMT+08:00"));
        return Integer.parseInt(f.format(new Date()));
    }

    private static JsonArray ticksOf(JsonObject s) {
        return s == null || !s.has("ticks") ? new JsonArray() : s.getAsJsonArray("ticks");
    }

    /** Today's open in ten-thousandths: its first tick's price, without ticks its first minute's (MainApi.dayMinutes). */
    static long open(JsonObject s) {
        JsonArray ticks = ticksOf(s);
        return ticks.size() > 0 ? milli(ticks.get(0).getAsJsonArray().get(1)) * 10 : MainApi.dayMinutes(s, s.getAsJsonArray("history").size() - 1)[0][0];
    }

    /** Today's highest and lowest trade in ten-thousandths, {high, low}: of its minutes (MainApi.dayMinutes) and its ticks. */
    static long[] dayRange(JsonObject s) {
        long high = Long.MIN_VALUE;
        long low = Long.MAX_VALUE;
        for (long[] m : MainApi.dayMinutes(s, s.getAsJsonArray("history").size() - 1)) {
            high = Math.max(high, m[0]);
            low = Math.min(low, m[0]);
        }
        for (JsonElement e : ticksOf(s)) {
            high = Math.max(high, milli(e.getAsJsonArray().get(1)) * 10);
            low = Math.min(low, milli(e.getAsJsonArray().get(1)) * 10);
        }
        return new long[] {high, low};
    }

    /** Today's amplitude, (high - low) of dayRange over the previous close, in hundredths of a percent (0 without a close). */
    static long zhenfu(JsonObject s) {
        long[] range = dayRange(s);
        long preClose = milli(s, "preClose") * 10;
        return preClose > 0 ? Math.round((range[0] - range[1]) * 10000.0 / preClose) : 0;
    }

    /** The limit-up price (10% over the previous close, to the cent) in thousandths. */
    private static long limitUp(JsonObject s) {
        return Math.round(s.get("preClose").getAsDouble() * 110) * 10;
    }

    /** Time (HHmmss) of the first of today's ticks at the limit-up price, 0 if none. */
    private static int limitUpTime(JsonObject s) {
        for (JsonElement e : ticksOf(s)) {
            if (milli(e.getAsJsonArray().get(1)) >= limitUp(s)) {
                return e.getAsJsonArray().get(0).getAsInt();
            }
        }
        return 0;
    }

    /**
     * A quote field's value as the value services send it (prices in ten-thousandths, rates in
     * hundredths of a percent), "" for a field the data file can't give.
     */
    static String fieldValue(JsonObject s, int field) {
        long price = milli(s, "price") * 10;
        long preClose = milli(s, "preClose") * 10;
        long oldest = milli(s.getAsJsonArray("history").get(0)) * 10;
        if (field == Field.NAME.param) {
            return s.get("name").getAsString();
        } else if (field == Field.CODE.param) {
            return s.get("code").getAsString();
        } else if (field == Field.PRICE.param) {
            return String.valueOf(price);
        } else if (field == Field.CLOSE.param) {
            return String.valueOf(preClose);
        } else if (field == Field.OPEN.param) {
            return String.valueOf(open(s));
        } else if (field == Field.HIGH.param) {
            return String.valueOf(dayRange(s)[0]);
        } else if (field == Field.LOW.param) {
            return String.valueOf(dayRange(s)[1]);
        } else if (field == Field.ZD.param) {
            return String.valueOf(price - preClose);
        } else if (field == Field.ZF.param) {
            return String.valueOf(preClose > 0 ? Math.round((price - preClose) * 10000.0 / preClose) : 0);
        } else if (field == Field.ZF5.param) {
            return String.valueOf(oldest > 0 ? Math.round((price - oldest) * 10000.0 / oldest) : 0);
        } else if (field == Field.TP.param) {
            return "0";
        } else if (field == Field.PATTERNERMAKE_ZT_TIME.param || field == Field.PATTERNERMAKE_FB_TIME.param) {
            int time = limitUpTime(s);
            return time == 0 ? "" : String.valueOf(time);
        }
        return MarketApi.fieldValue(s, field);
    }

    /** The gateway's answer: base (its result code set by the caller) carrying out as its detail. */
    static void protoReply(HttpExchange ex, nano.BaseResponse.Base_Response base, String type,
                                 com.google.protobuf.nano.MessageNano out) throws IOException {
        base.detail = new nano.BaseResponse.Base_Response.Detail()
                .setTypeUrl(type).setValue(com.google.protobuf.nano.MessageNano.toByteArray(out));
        reply(ex, 200, "application/x-protobuf-v3", com.google.protobuf.nano.MessageNano.toByteArray(base));
    }

    /**
     * 3100, today's ticks of the goods (FbViewModel), from the data file's ticks ([time, price,
     * volume], oldest first), prices in ten-thousandths; a tick's direction is its move from the
     * tick before, its trade number the count of ticks so far. No lastTime: the newest limitSize,
     * newest first; a positive limit with lastTime: the ones before it, newest first; a negative
     * limit: the ones after it, oldest first.
     */
    private static void ticks(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        nano.BargainDataRequest.BargainData_Request in =
                nano.BargainDataRequest.BargainData_Request.parseFrom(readAll(ex.getRequestBody()));
        JsonObject s = stock(in.getGoodsId());
        JsonArray ticks = ticksOf(s);
        List<nano.BargainDataResponse.BargainData_Response.TickByTick> all = new ArrayList<>();
        long before = s == null ? 0 : milli(s, "preClose");
        for (int i = 0; i < ticks.size(); i++) {
            JsonArray t = ticks.get(i).getAsJsonArray();
            long price = milli(t.get(1));
            all.add(new nano.BargainDataResponse.BargainData_Response.TickByTick().setTime(t.get(0).getAsInt())
                    .setPrice((int) (price * 10)).setVolume(t.get(2).getAsLong())
                    .setTradeDirection(Long.signum(price - before)).setTradeNo(i + 1));
            before = price;
        }
        List<nano.BargainDataResponse.BargainData_Response.TickByTick> page = new ArrayList<>();
        int limit = in.getLimitSize();
        if (limit < 0) {
            for (int i = 0; i < all.size() && page.size() < -limit; i++) {
                if (all.get(i).getTime() > in.getLastTime()) {
                    page.add(all.get(i));
                }
            }
        } else {
            for (int i = all.size() - 1; i >= 0 && page.size() < limit; i--) {
                if (in.getLastTime() == 0 || all.get(i).getTime() < in.getLastTime()) {
                    page.add(all.get(i));
                }
            }
        }
        nano.BargainDataResponse.BargainData_Response out = new nano.BargainDataResponse.BargainData_Response();
        out.inputParams = in;
        out.outputParams = page.toArray(new nano.BargainDataResponse.BargainData_Response.TickByTick[0]);
        out.setLastDate(marketDay()).setOpenInterest(0);
        if (s != null) {
            out.setClosePrice((int) (milli(s, "preClose") * 10));
        }
        base.result.setCode(0);
        protoReply(ex, base, "BargainData_Response", out);
    }

    /** 2200, the asked fields of one goods (DashiViewModel), the book's deeper levels for Level-2 users; the goods time is the answer's time. */
    private static void valueData(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        nano.ValueDataRequest.ValueData_Request in =
                nano.ValueDataRequest.ValueData_Request.parseFrom(readAll(ex.getRequestBody()));
        JsonObject s = stock(in.getGoodsId());
        int[] fields = in.fieldsId == null ? new int[0] : in.fieldsId;
        nano.ValueDataResponse.ValueData_Response out = new nano.ValueDataResponse.ValueData_Response();
        out.requestParams = in;
        out.fieldValue = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            out.fieldValue[i] = s == null || !MarketApi.bookShown(ex, fields[i]) ? "" : fieldValue(s, fields[i]);
        }
        out.setGoodsTime(Integer.parseInt(new SimpleDateFormat("HHmmss").format(new Date())));
        base.result.setCode(0);
        protoReply(ex, base, "ValueData_Response", out);
    }

    /**
     * 2100, the asked fields of a custom goods list (the limit-up tool's quotes), from
     * beginPosition, at most limitSize goods; goods the data file doesn't know are left out.
     */
    private static void sortedList(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        nano.SortedListResponse.SortedList_Response out = sortedValues(
                nano.SortedListRequest.SortedList_Request.parseFrom(readAll(ex.getRequestBody())));
        base.result.setCode(0);
        protoReply(ex, base, "SortedList_Response", out);
    }

    /** The values of a goods list (its custom goods from beginPosition, at most limitSize), unsorted. */
    static nano.SortedListResponse.SortedList_Response sortedValues(nano.SortedListRequest.SortedList_Request in) {
        int[] ids = in.custom == null || in.custom.goodsId == null ? MarketApi.members(in) : in.custom.goodsId;
        int[] fields = in.fieldsId == null ? new int[0] : in.fieldsId;
        List<nano.SortedListResponse.SortedList_Response.ValueData> rows = new ArrayList<>();
        for (int i = Math.max(0, in.getBeginPosition()); i < ids.length && rows.size() < in.getLimitSize(); i++) {
            JsonObject s = stock(ids[i]);
            if (s == null) {
                continue;
            }
            nano.SortedListResponse.SortedList_Response.ValueData row = new nano.SortedListResponse.SortedList_Response.ValueData()
                    .setGoodsId(ids[i]).setExchange(s.get("exchange").getAsInt()).setCategory(s.get("category").getAsInt());
            row.fieldValue = new String[fields.length];
            for (int f = 0; f < fields.length; f++) {
                row.fieldValue[f] = fieldValue(s, fields[f]);
            }
            rows.add(row);
        }
        nano.SortedListResponse.SortedList_Response out = new nano.SortedListResponse.SortedList_Response();
        out.requestParams = in;
        out.valueList = rows.toArray(new nano.SortedListResponse.SortedList_Response.ValueData[0]);
        return out;
    }

    /**
     * KnockBoard/Index (the limit-up tool), for the asked date and tab (filterId): from today's
     * ticks of the data file's stocks, the ones that touched the limit-up price (cbs), the ones
     * that closed sealed there (fbs, fbl their share in hundredths of a percent), and as list the
     * sealed ones (tab 5: the ones that opened again), each with the time of the first tick at the
     * limit, its rise, concepts and reason. Another day: no ticks, nothing listed.
     */
    static JsonObject knockBoard(Map<String, String> q) {
        boolean today = String.valueOf(marketDay()).equals(q.get("date"));
        int tab = intOf(q.get("filterId"), 1);
        int touched = 0;
        int sealed = 0;
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("stocks")) {
            JsonObject s = e.getAsJsonObject();
            int time = today ? limitUpTime(s) : 0;
            if (time == 0) {
                continue;
            }
            boolean closed = milli(s, "price") >= limitUp(s);
            touched++;
            sealed += closed ? 1 : 0;
            if (closed == (tab == 5)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("stockId", s.get("id").getAsInt());
            item.addProperty("stockCode", s.get("code").getAsString());
            item.addProperty("stockName", s.get("name").getAsString());
            item.addProperty("exchange", s.get("exchange").getAsInt());
            item.addProperty("category", s.get("category").getAsLong());
            item.addProperty("fbTime", time);
            item.addProperty("riseSpeed", Integer.parseInt(fieldValue(s, Field.ZF.param)));
            item.addProperty("reason", s.has("reason") ? s.get("reason").getAsString() : "");
            JsonArray tags = new JsonArray();
            for (JsonElement c : s.has("concepts") ? s.getAsJsonArray("concepts") : new JsonArray()) {
                JsonObject tag = new JsonObject();
                tag.addProperty("name", c.getAsString());
                tag.addProperty("type", 0);
                tags.add(tag);
            }
            item.add("tags", tags);
            list.add(item);
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("cbs", touched);
        detail.addProperty("fbs", sealed);
        detail.addProperty("fbl", touched == 0 ? 0 : Math.round(sealed * 10000.0 / touched));
        detail.add("blockList", list);
        return comResp(detail);
    }

    /**
     * shareholder/Restrict (chip screen): the data file's lifts of restricted shares of the goods
     * (date, holder, shares in 10,000), their total share of all shares, and its fund holding and
     * main-force notes.
     */
    static JsonObject restrict(Map<String, String> q) {
        JsonObject s = stock(intOf(q.get("stockid"), -1));
        JsonObject r = s == null || !s.has("restricted") ? new JsonObject() : s.getAsJsonObject("restricted");
        JsonArray items = new JsonArray();
        double ratio = 0;
        for (JsonElement e : r.has("lifts") ? r.getAsJsonArray("lifts") : new JsonArray()) {
            JsonObject lift = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("endDate", lift.get("date").getAsLong());
            item.addProperty("shName", lift.get("holder").getAsString());
            item.addProperty("newShareL", lift.get("shares").getAsLong());
            double part = lift.get("shares").getAsDouble() * 10000 * 100 / s.get("totalShares").getAsDouble();
            item.addProperty("totalSharesRatio", part);
            item.addProperty("closeValue", lift.get("shares").getAsDouble() * s.get("price").getAsDouble());
            ratio += part;
            items.add(item);
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("zjlnfx", r.has("mainForce") ? r.get("mainForce").getAsString() : "");
        detail.addProperty("totalSharesRatio", items.size() == 0 ? "" : String.format(java.util.Locale.ROOT, "%.2f", ratio));
        detail.addProperty("jjyl", r.has("fundHolding") ? r.get("fundHolding").getAsString() : "");
        detail.add("items", items);
        return comResp(detail);
    }

    private static long milli(JsonElement price) {
        return Math.round(price.getAsDouble() * 1000);
    }

    private static nano.IndexCalcExResponse.IndexCalcEx_Response.outputline outputLine(String name, long[] values) {
        nano.IndexCalcExResponse.IndexCalcEx_Response.outputline line =
                new nano.IndexCalcExResponse.IndexCalcEx_Response.outputline().setLineName(name).setLineShape(1);
        line.lineData = values;
        return line;
    }

    /** cwx.json: the text of each position level (key "CWX" and the level), the data file's cwxLevels. */
    private static JsonObject cwxTexts() {
        JsonObject out = new JsonObject();
        JsonArray levels = data.getAsJsonArray("cwxLevels");
        for (int i = 0; i < levels.size(); i++) {
            out.add("CWX" + i, levels.get(i));
        }
        return out;
    }

    // ------------------------------------------------------------------ JSON routes

    /**
     * BootLogResult: the first boot picture whose channels hold vd (an empty list: any channel)
     * and whose minWidth fits picWidth; its picture is made at the asked size.
     */
    static JsonObject bootLogo(Map<String, String> q) {
        int channel = intOf(q.get("vd"), -1);
        int width = intOf(q.get("picWidth"), 0);
        int height = intOf(q.get("picHeight"), 0);
        JsonObject out = new JsonObject();
        JsonObject d = new JsonObject();
        JsonObject chosen = null;
        for (JsonElement e : data.getAsJsonArray("bootLogos")) {
            JsonObject logo = e.getAsJsonObject();
            JsonArray channels = logo.getAsJsonArray("channels");
            boolean channelOk = channels.size() == 0;
            for (JsonElement c : channels) {
                channelOk |= c.getAsInt() == channel;
            }
            if (channelOk && width >= logo.get("minWidth").getAsInt()) {
                chosen = logo;
                break;
            }
        }
        if (chosen == null || width <= 0 || height <= 0) {
            d.addProperty("type", 1);
            d.addProperty("time", 1);
        } else {
            d.addProperty("type", 0);
            d.addProperty("time", chosen.get("seconds").getAsInt());
            d.addProperty("image", baseUrl + "/platform/bootimg/boot.png?w=" + width + "&h=" + height
                    + "&name=" + chosen.get("name").getAsString());
            d.addProperty("url", chosen.get("url").getAsString());
        }
        out.addProperty("status", 0);
        out.add("data", d);
        return out;
    }

    /**
     * A plain picture of the asked size in the colour of the named boot picture (or grey). The
     * answers name it at this server's own address: the app hands picture addresses straight to
     * Glide, which the host-override setting doesn't reach.
     */
    private static void png(HttpExchange ex, Map<String, String> q) throws IOException {
        int w = Math.max(1, Math.min(2048, intOf(q.get("w"), 64)));
        int h = Math.max(1, Math.min(4096, intOf(q.get("h"), 64)));
        Color color = Color.GRAY;
        for (JsonElement e : data.getAsJsonArray("bootLogos")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(q.get("name"))) {
                color = Color.decode(e.getAsJsonObject().get("color").getAsString());
            }
        }
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        reply(ex, 200, "image/png", out.toByteArray());
    }

    /** CUpgradeInfoData: the newest version of the asked productId. */
    static JsonObject update(Map<String, String> q) {
        JsonObject out = new JsonObject();
        JsonObject version = data.getAsJsonObject("versions").getAsJsonObject(String.valueOf(intOf(q.get("productId"), -1)));
        if (version == null) {
            out.addProperty("status", -1);
            out.addProperty("message", "unknown product " + q.get("productId"));
            return out;
        }
        JsonObject d = new JsonObject();
        d.addProperty("n_maxVersion", version.get("max").getAsInt());
        d.addProperty("n_midVersion", version.get("mid").getAsInt());
        d.addProperty("n_minVersion", version.get("min").getAsInt());
        d.addProperty("Info", version.get("info").getAsString());
        d.addProperty("URL", version.get("url").getAsString());
        d.addProperty("n_UpdateTime", version.get("time").getAsString());
        out.addProperty("status", 0);
        out.addProperty("message", "");
        out.add("data", d);
        return out;
    }

    /**
     * Whether the older home's user, whom the session of its login names (sessionData, the key of
     * sessions as in a level2 "T" token), holds paid bits (rightPay &gt; 0).
     */
    private static boolean paying(Map<String, String> q) {
        JsonObject u = tokenUser("T" + q.get("sessionData"));
        return u != null && u.get("rightPay").getAsInt() > 0;
    }

    /**
     * HomeADByUserTypeResult: the home ads in their rows; a paying user sees only the ads meant
     * for paying users.
     */
    static JsonObject homeAds(Map<String, String> q) {
        boolean paying = paying(q);
        JsonArray adv = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("homeAds")) {
            JsonObject ad = e.getAsJsonObject();
            if (paying && !ad.get("payingUsers").getAsBoolean()) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", ad.get("id").getAsInt());
            item.addProperty("type", ad.get("type").getAsString());
            item.addProperty("image", baseUrl + "/platform/bootimg/boot.png?w=720&h=200&name=default");
            item.addProperty("comments", ad.get("comments").getAsString());
            item.addProperty("url", ad.get("url").getAsString());
            rowOf(adv, ad.get("row").getAsInt()).add(item);
        }
        JsonArray acts = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("homeActivities")) {
            JsonObject act = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("name", act.get("name").getAsString());
            item.addProperty("jumpUrl", act.get("jumpUrl").getAsString());
            rowOf(acts, act.get("row").getAsInt()).add(item);
        }
        JsonObject d = new JsonObject();
        d.add("HomeAdv", adv);
        d.add("HomeActivity", acts);
        JsonObject out = new JsonObject();
        out.add("data", d);
        return out;
    }

    /**
     * The home grid menu (GridGalleryView items): every item of the data file, an item meant for
     * paying users shown only to a paying user; its dot marks an item newer than the asked
     * version mv.
     */
    static JsonArray homeMenu(Map<String, String> q) {
        boolean paying = paying(q);
        String version = q.get("mv") == null ? "" : q.get("mv");
        JsonArray items = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("homeMenu")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("icon", m.get("icon").getAsString());
            item.addProperty("text", m.get("text").getAsString());
            item.addProperty("pid", m.get("pid").getAsString());
            item.addProperty("show", paying || !m.get("payingUsers").getAsBoolean());
            item.addProperty("isNeedDot", m.get("since").getAsString().compareTo(version) > 0);
            item.addProperty("status", 0);
            items.add(item);
        }
        return items;
    }

    /** The home template (HomeBaseData columns in order) of the asked product pid. */
    static JsonObject homeTemplate(Map<String, String> q) {
        JsonObject out = new JsonObject();
        JsonArray cols = data.getAsJsonObject("homeTemplates").getAsJsonArray(String.valueOf(intOf(q.get("pid"), -1)));
        if (cols == null) {
            out.addProperty("status", -1);
            out.addProperty("message", "unknown product " + q.get("pid"));
            return out;
        }
        out.addProperty("status", 0);
        out.add("data", cols);
        return out;
    }

    /** The data file's news, newest first. */
    static List<JsonObject> newestNews() {
        List<JsonObject> news = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("news")) {
            news.add(e.getAsJsonObject());
        }
        news.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        return news;
    }

    /**
     * The home columns' live content: hotinfo (InvestDataInner) and cls (CLSInfoData) from the
     * news, newest first; cls holds only the flash news (type 1); gszb the live rooms (HomeApi).
     */
    static JsonObject homeLive(Map<String, String> q) {
        List<JsonObject> news = newestNews();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonArray hot = new JsonArray();
        JsonArray cls = new JsonArray();
        for (JsonObject n : news) {
            String date = day.format(new Date(n.get("time").getAsLong() * 1000));
            JsonObject h = new JsonObject();
            h.addProperty("id", n.get("id").getAsString());
            h.addProperty("date", date);
            h.addProperty("title", n.get("title").getAsString());
            h.addProperty("summary", n.get("summary").getAsString());
            h.addProperty("category", n.get("category").getAsString());
            h.addProperty("url", n.get("url").getAsString());
            h.addProperty("source", n.get("source").getAsString());
            hot.add(h);
            if (n.get("type").getAsInt() == 1) {
                JsonObject c = new JsonObject();
                c.addProperty("id", n.get("id").getAsString());
                c.addProperty("type", n.get("type").getAsInt());
                c.addProperty("title", n.get("title").getAsString());
                c.addProperty("summary", n.get("summary").getAsString());
                c.addProperty("date", date);
                c.addProperty("url", n.get("url").getAsString());
                cls.add(c);
            }
        }
        JsonObject d = new JsonObject();
        d.add("hotinfo", hot);
        d.add("cls", cls);
        d.add("gszb", HomeApi.liveRooms(null));
        JsonObject out = new JsonObject();
        out.addProperty("status", 0);
        out.add("data", d);
        return out;
    }

    private static JsonArray rowOf(JsonArray rows, int row) {
        while (rows.size() <= row) {
            rows.add(new JsonArray());
        }
        return rows.get(row).getAsJsonArray();
    }

    /** ComResp&lt;List&lt;GridMenu&gt;&gt;: the menus of the data file at the asked location, icons drawn here. */
    static JsonObject systemMenu(Map<String, String> q) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("systemMenus")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("location").getAsString().equals(q.get("location"))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", m.get("id").getAsString());
                item.addProperty("name", m.get("name").getAsString());
                item.addProperty("iconUrl", baseUrl + "/platform/bootimg/boot.png?w=96&h=48&name=" + m.get("icon").getAsString());
                item.addProperty("whiteIconUrl", baseUrl + "/platform/bootimg/boot.png?w=96&h=48&name=default");
                item.addProperty("route", m.get("route").getAsString());
                list.add(item);
            }
        }
        return comResp(list);
    }

    /** ComResp&lt;ConfigResult&gt;: the system settings of the data file. */
    static JsonObject sysConfig() {
        JsonObject configs = new JsonObject();
        configs.add("systemConfig", data.getAsJsonObject("systemConfig"));
        JsonObject detail = new JsonObject();
        detail.add("configs", configs);
        return comResp(detail);
    }

    /**
     * A user who registered (AccountApi, UserApi): the next userId, no paid right, no coin, an empty
     * watch list; one of the data file's users for the rest of the run.
     */
    static JsonObject addUser(String name, String password, String nickName, int loginDays, String icon) {
        JsonObject u = new JsonObject();
        synchronized (data) {
            JsonArray users = data.getAsJsonArray("users");
            long id = 0;
            for (JsonElement e : users) {
                id = Math.max(id, e.getAsJsonObject().get("userId").getAsLong());
            }
            u.addProperty("name", name);
            u.addProperty("password", password);
            u.addProperty("userId", id + 1);
            u.addProperty("nickName", nickName);
            u.addProperty("rightPay", 0);
            u.addProperty("rightHight", 0);
            u.addProperty("coin", 0);
            u.addProperty("level", 1);
            u.addProperty("exp", 0);
            u.addProperty("nextExp", 100);
            u.addProperty("loginDays", loginDays);
            u.addProperty("zxgId", "T" + (id + 1));
            u.addProperty("zxgLPid", "15");
            u.addProperty("icon", icon);
            u.add("watch", new JsonArray());
            u.add("auth", new JsonArray());
            u.add("settings", new JsonObject());
            users.add(u);
        }
        synchronized (watchLists) {
            watchLists.put(name, new ArrayList<>());
        }
        return u;
    }

    /** {"result": {"code": 0}, "detail": detail}: the app's ComResp. */
    static JsonObject comResp(JsonElement detail) {
        JsonObject result = new JsonObject();
        result.addProperty("code", 0);
        result.addProperty("updateTime", System.currentTimeMillis());
        JsonObject out = new JsonObject();
        out.add("result", result);
        out.add("detail", detail);
        return out;
    }

    /** ComResp&lt;HomeActsResp&gt;: the newest "bar" news as the message bar, the gift box, the news. */
    static JsonObject homeActivity() {
        JsonObject detail = new JsonObject();
        JsonArray scroll = new JsonArray();
        JsonObject bar = null;
        boolean unread = false;
        long newest = 0;
        for (JsonElement e : data.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            unread |= n.get("unread").getAsBoolean();
            newest = Math.max(newest, n.get("time").getAsLong());
            if (n.get("bar").getAsBoolean() && (bar == null || n.get("time").getAsLong() > bar.get("time").getAsLong())) {
                bar = n;
            }
            JsonObject s = new JsonObject();
            s.addProperty("title", n.get("title").getAsString());
            s.addProperty("url", n.get("url").getAsString());
            s.addProperty("id", n.get("id").getAsString());
            scroll.add(s);
        }
        if (bar != null) {
            JsonObject m = new JsonObject();
            m.addProperty("title", bar.get("title").getAsString());
            m.addProperty("url", bar.get("url").getAsString());
            m.addProperty("type", bar.get("type").getAsInt());
            m.addProperty("id", bar.get("id").getAsString());
            m.addProperty("imageUrl", "");
            detail.add("messageBar", m);
        }
        JsonObject gift = data.getAsJsonObject("giftBox");
        JsonObject g = new JsonObject();
        g.addProperty("expanded", unread);
        g.addProperty("buttonText", gift.get("buttonText").getAsString());
        g.addProperty("imageUrl", baseUrl + "/platform/bootimg/boot.png?w=120&h=120&name=default");
        g.addProperty("url", gift.get("url").getAsString());
        g.addProperty("title", gift.get("title").getAsString());
        g.addProperty("type", gift.get("type").getAsInt());
        g.addProperty("id", gift.get("id").getAsString());
        detail.add("giftBox", g);
        detail.add("scrollNews", scroll);
        detail.addProperty("hasNewMessage", unread);
        JsonObject result = new JsonObject();
        result.addProperty("viewState", String.valueOf(newest));
        result.addProperty("minInterval", 30);
        result.addProperty("code", 0);
        result.addProperty("updateTime", newest);
        JsonObject out = new JsonObject();
        out.add("result", result);
        out.add("detail", detail);
        return out;
    }

    /** ZXGFrag's status: newAbnormal is true when one of the asked secuCodes has an abnormal move. */
    static JsonObject zxgStatus(Map<String, String> q) {
        boolean abnormal = false;
        String codes = q.get("secuCodes");
        if (!TextUtils.isEmpty(codes)) {
            for (String code : codes.split(",")) {
                JsonObject s = stockByCode(code.trim());
                abnormal |= s != null && s.get("abnormal").getAsBoolean();
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("newAbnormal", abnormal);
        JsonObject out = new JsonObject();
        out.addProperty("status", 0);
        out.add("data", d);
        return out;
    }

    /** ZxgMJDPJsonData: the MJDP status of each asked stock code that is known. */
    static JsonObject mjdpStatus(Map<String, String> q) {
        JsonArray list = new JsonArray();
        String codes = q.get("stockCodes");
        if (!TextUtils.isEmpty(codes)) {
            for (String code : codes.split(",")) {
                JsonObject s = stockByCode(code.trim());
                if (s != null) {
                    JsonObject item = new JsonObject();
                    item.addProperty("stockCode", s.get("id").getAsString());
                    item.addProperty("status", s.get("mjdp").getAsInt());
                    list.add(item);
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", 0);
        out.addProperty("message", "");
        out.add("data", list);
        return out;
    }

    /** NewTradeJsResult: the trade tab's banner, account-opening button and trade entry. */
    static JsonObject tradeConfig() {
        JsonObject t = data.getAsJsonObject("trade");
        JsonObject d = new JsonObject();
        d.addProperty("id", t.get("id").getAsInt());
        d.addProperty("title", t.get("title").getAsString());
        d.addProperty("otherTransactions", t.get("otherTransactions").getAsBoolean());
        d.addProperty("stockMarket", t.get("stockMarket").getAsBoolean());
        d.addProperty("isLink", true);
        d.addProperty("bannerAddress", baseUrl + "/platform/bootimg/boot.png?w=400&h=135&name=default");
        d.addProperty("bannerJumpUrl", t.get("bannerJumpUrl").getAsString());
        d.addProperty("openAccountButtonColor", t.get("openAccountButtonColor").getAsString());
        d.addProperty("openAccountButtonText", t.get("openAccountButtonText").getAsString());
        d.addProperty("openAccountJumpUrl", t.get("openAccountJumpUrl").getAsString());
        StringBuilder apk = new StringBuilder();
        for (JsonElement e : t.getAsJsonArray("apk")) {
            apk.append(apk.length() == 0 ? "" : "&").append(e.getAsString());
        }
        d.addProperty("openAccountTransactionsJumpUrl", apk.toString());
        d.addProperty("dealButtonText", t.get("dealButtonText").getAsString());
        JsonObject out = new JsonObject();
        out.addProperty("is_success", true);
        out.addProperty("status", 0);
        out.addProperty("status_code", 200);
        out.addProperty("update_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        out.add("data", d);
        return out;
    }

    // ------------------------------------------------------------------ level2 account routes

    /** ComResp of result code 1: the request's token is none that a login handed out. */
    private static JsonObject signedOut() {
        JsonObject out = comResp(new JsonObject());
        out.getAsJsonObject("result").addProperty("code", 1);
        out.getAsJsonObject("result").addProperty("msg", "登录已失效，请重新登录");
        out.remove("detail");
        return out;
    }

    /**
     * ComResp&lt;BootReslut&gt; (level2 BootLogoLoader): the boot pictures whose channels hold vd
     * (an empty list: any channel) and whose minWidth fits the screen width, in the data file's
     * order, each made at the screen's size (none for a screen of no size); bootTime is the first
     * one's countdown, the intervals the data file's bootSchedule.
     */
    static JsonObject bootImages(Map<String, String> q) {
        int channel = intOf(q.get("vd"), -1);
        int width = intOf(q.get("width"), 0);
        int height = intOf(q.get("height"), 0);
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("bootLogos")) {
            JsonObject logo = e.getAsJsonObject();
            boolean channelOk = logo.getAsJsonArray("channels").size() == 0;
            for (JsonElement c : logo.getAsJsonArray("channels")) {
                channelOk |= c.getAsInt() == channel;
            }
            if (!channelOk || width <= 0 || height <= 0 || width < logo.get("minWidth").getAsInt()) {
                continue;
            }
            JsonObject img = new JsonObject();
            img.addProperty("id", logo.get("id").getAsInt());
            img.addProperty("type", 0);
            img.addProperty("image", baseUrl + "/platform/bootimg/boot.png?w=" + width + "&h=" + height
                    + "&name=" + logo.get("name").getAsString());
            img.addProperty("url", logo.get("url").getAsString());
            img.addProperty("countDown", logo.get("seconds").getAsInt());
            img.addProperty("canSkip", true);
            img.addProperty("limitPerDay", logo.get("limitPerDay").getAsInt());
            img.add("displayTimes", new JsonArray());
            img.addProperty("startTime", 0);
            img.addProperty("expireTime", 0);
            list.add(img);
        }
        JsonObject schedule = data.getAsJsonObject("bootSchedule");
        JsonObject d = new JsonObject();
        d.addProperty("bootTime", list.size() == 0 ? 0 : list.get(0).getAsJsonObject().get("countDown").getAsInt());
        d.add("list", list);
        d.addProperty("minInterval", schedule.get("minInterval").getAsInt());
        d.addProperty("maxInterval", schedule.get("maxInterval").getAsInt());
        return comResp(d);
    }

    /**
     * ComResp&lt;UserInfo&gt; (level2 UserInfoLoader) for the request's emoneyToken: the user's
     * login (a name that is a mobile number is a phone login, else a name login), nick name,
     * avatar, id, level, coins and member card (its permission's code and name, the held dates,
     * valid while held); a guest's anonymous login only.
     */
    static JsonObject userInfo(Map<String, String> q) {
        JsonObject u = tokenUser(q.get("emoneyToken"));
        if (u == null) {
            return signedOut();
        }
        JsonObject info = new JsonObject();
        JsonObject login = new JsonObject();
        if (u == GUEST) {
            login.addProperty("type", 0);                                  // UniqueLoginType.ANONYMOUS
            info.addProperty("id", 0);
        } else {
            String name = u.get("name").getAsString();
            boolean phone = name.matches("1\\d{10}");
            login.addProperty("type", phone ? 2 : 1);                      // PHONE, CUSTOM_NAME
            login.addProperty("key", name);
            info.addProperty("displayName", u.get("nickName").getAsString());
            info.addProperty("avatar", hereUrl(u.get("icon").getAsString()));
            info.addProperty("id", u.get("userId").getAsLong());
            info.addProperty("level", u.get("level").getAsInt());
            info.addProperty("coins", u.get("coin").getAsInt());
            JsonObject pc = new JsonObject();                              // the IM account: the user's, signed in by this session (CommunityApi.Im)
            pc.addProperty("imid", u.get("userId").getAsLong());
            pc.addProperty("sid", intOf(q.get("emoneyToken").substring(1), 0));
            info.add("pc", pc);
            info.addProperty("isPhoneUser", phone);
            JsonObject card = u.getAsJsonObject("card");
            if (card != null) {
                JsonObject held = held(u, card.get("code").getAsString());
                JsonObject c = new JsonObject();
                c.addProperty("authCode", card.get("code").getAsString());
                c.addProperty("authName", permission(card.get("code").getAsString()).get("name").getAsString());
                c.addProperty("cardNumber", card.get("number").getAsString());
                c.addProperty("createTime", heldTime(held, false));
                c.addProperty("endTime", heldTime(held, true));
                c.addProperty("isValid", holds(held));
                info.add("userCard", c);
            }
        }
        JsonArray logins = new JsonArray();
        logins.add(login);
        if (u != GUEST && u.has("phone") && !u.get("phone").getAsString().equals(u.get("name").getAsString())) {
            JsonObject phone = new JsonObject();                           // a bound phone (UserApi)
            phone.addProperty("type", 2);
            phone.addProperty("key", u.get("phone").getAsString());
            logins.add(phone);
            info.addProperty("isPhoneUser", true);
        }
        info.add("logins", logins);
        return comResp(info);
    }

    /**
     * ComResp&lt;PermissionResp&gt; (level2 PermissionLoader) for the request's emoneyToken: every
     * permission of the data file, a free one valid for anyone, a fee one valid from the start day
     * to the end day the user holds it; hasVIP and userRight from the user's rightPay. A guest
     * holds the free ones only.
     */
    static JsonObject permissions(Map<String, String> q) {
        String token = q.get("emoneyToken");
        JsonObject u = tokenUser(token);
        if (u == null) {
            return signedOut();
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("permissions")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject held = u == GUEST ? null : held(u, p.get("code").getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("name", p.get("name").getAsString());
            item.addProperty("code", p.get("code").getAsString());
            item.addProperty("isFee", p.get("isFee").getAsBoolean());
            item.addProperty("isValid", !p.get("isFee").getAsBoolean() || holds(held));
            item.addProperty("startTime", heldTime(held, false));
            item.addProperty("endTime", heldTime(held, true));
            list.add(item);
        }
        int rightPay = u == GUEST ? 0 : u.get("rightPay").getAsInt();
        JsonObject d = new JsonObject();
        d.add("authList", list);
        d.addProperty("sessionId", u == GUEST ? 0 : intOf(token.substring(1), 0));
        d.addProperty("hasVIP", rightPay > 0);
        d.addProperty("userRight", rightPay);
        return comResp(d);
    }

    /**
     * ComResp&lt;Map&lt;String, String&gt;&gt; (Config/Setting/FindStrings, KPaintConfigStore): the
     * settings the user saved whose keys match pattern ('*' any run of characters), with their
     * values when withValue is true, else empty values; a guest has none.
     */
    static JsonObject findSettings(Map<String, String> q) {
        JsonObject u = tokenUser(q.get("emoneyToken"));
        if (u == null) {
            return signedOut();
        }
        String pattern = q.get("pattern") == null ? "" : q.get("pattern");
        java.util.regex.Pattern keys = java.util.regex.Pattern.compile(java.util.regex.Pattern.quote(pattern).replace("*", "\\E.*\\Q"));
        boolean withValue = "true".equals(q.get("withValue"));
        JsonObject d = new JsonObject();
        if (u != GUEST) {
            for (Map.Entry<String, JsonElement> s : u.getAsJsonObject("settings").entrySet()) {
                if (keys.matcher(s.getKey()).matches()) {
                    d.addProperty(s.getKey(), withValue ? s.getValue().getAsString() : "");
                }
            }
        }
        return comResp(d);
    }

    private static JsonObject permission(String code) {
        for (JsonElement e : data.getAsJsonArray("permissions")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no permission " + code + " in " + DATA_FILE);
    }

    /** The data file's permissions' names by code. */
    static Map<String, String> permissionNames() {
        Map<String, String> names = new HashMap<>();
        for (JsonElement e : data.getAsJsonArray("permissions")) {
            names.put(e.getAsJsonObject().get("code").getAsString(), e.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    /** The user's entries of auth, the latest end first. */
    static List<JsonObject> heldLatestFirst(JsonObject user) {
        List<JsonObject> held = new ArrayList<>();
        for (JsonElement e : user.getAsJsonArray("auth")) {
            held.add(e.getAsJsonObject());
        }
        held.sort((a, b) -> b.get("end").getAsString().compareTo(a.get("end").getAsString()));
        return held;
    }

    /** The user's entry of auth for the permission code, else null. */
    static JsonObject held(JsonObject user, String code) {
        for (JsonElement e : user.getAsJsonArray("auth")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The start of a held permission's start day or the end of its end day (ms); 0 when not held. */
    private static long heldTime(JsonObject held, boolean end) {
        if (held == null) {
            return 0;
        }
        try {
            long day = new SimpleDateFormat("yyyy-MM-dd").parse(held.get(end ? "end" : "start").getAsString()).getTime();
            return end ? day + 24 * 3600 * 1000L - 1 : day;
        } catch (java.text.ParseException e) {
            throw new IllegalStateException("bad date in " + DATA_FILE + ": " + held, e);
        }
    }

    static boolean holds(JsonObject held) {
        long now = System.currentTimeMillis();
        return held != null && heldTime(held, false) <= now && now <= heldTime(held, true);
    }

    /**
     * A picture address of the data file at one of HOSTS, named at this server's own address: the
     * app hands picture addresses straight to Glide, which the host-override setting doesn't reach.
     */
    static String hereUrl(String url) {
        for (String host : HOSTS) {
            if (url.startsWith(host + "/")) {
                return baseUrl + url.substring(host.length());
            }
        }
        return url;
    }

    // ------------------------------------------------------------------ binary packages

    /**
     * A binary package (cn.galvizo.pkg): a 12-byte big-endian head (0x3122, type, session,
     * length), then the body; strings are a short count and UTF-16 chars, names DES-encrypted with
     * the session id as key. The reply's type is the request's plus one.
     */
    private static void packageReply(HttpExchange ex) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(readAll(ex.getRequestBody())));
        short head = in.readShort();
        short type = in.readShort();
        int session = in.readInt();
        in.readInt();
        if (head != 0x3122) {
            reply(ex, 400, "text/plain", "bad package head".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(body);
        switch (type) {
            case 137:
                login(in, out);
                break;
            case 3701:
                readWatchList(in, session, out);
                break;
            case 3801:
                updateWatchList(in, session, out);
                break;
            case 25603:
                changWei(in, out);
                break;
            case 21123:
                quote(in, out);
                break;
            case 21225:
                picHis(in, out);
                break;
            case 21435:
                grid(in, out);
                break;
            case 25203:
                synthetic(in, out);
                break;
            default:
                boolean answered = false;
                for (Api api : APIS) {
                    if (api.pkg(type, session, in, out)) {
                        answered = true;
                        break;
                    }
                }
                if (!answered) {
                    reply(ex, 404, "text/plain", ("no package " + type).getBytes(StandardCharsets.UTF_8));
                    return;
                }
        }
        out.flush();
        ByteArrayOutputStream whole = new ByteArrayOutputStream();
        DataOutputStream w = new DataOutputStream(whole);
        w.writeShort(0x3122);
        w.writeShort(type + 1);
        w.writeInt(session);
        w.writeInt(body.size());
        w.write(body.toByteArray());
        w.flush();
        reply(ex, 200, "application/octet-stream", whole.toByteArray());
    }

    static String readString(DataInputStream in) throws IOException {
        short n = in.readShort();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(in.readChar());
        }
        return sb.toString();
    }

    static String readDesString(DataInputStream in, int key) throws IOException {
        String s = readString(in);
        return s.isEmpty() ? s : DES_PLUS.Des2Str(s, String.valueOf(key));
    }

    static void writeString(DataOutputStream out, String s) throws IOException {
        String v = s == null ? "" : s;
        out.writeShort(v.length());
        out.writeChars(v);
    }

    /** The user whose name and password match, else null. */
    static JsonObject signIn(String name, String password) {
        JsonObject u = user(name);
        return u != null && u.get("password").getAsString().equals(password) ? u : null;
    }

    static int sessionOf(JsonObject user) {
        // the older screens read rights from a session id's bits (YMUser: 0x10 Level-2, 0x4 paid
        // term); the stand-in's users hold none
        int session = (100000 + Math.abs((user.get("name").getAsString() + System.nanoTime()).hashCode() % 900000)) & ~0x14;
        synchronized (sessions) {
            sessions.put(session, user.get("name").getAsString());
        }
        return session;
    }

    /**
     * YMLoginPackage (137): name and password are checked against the users of the data file; the
     * anonymous login (type 0) signs a guest in, who holds no right (a failed login leaves the app
     * with its own "invalid" session id, whose bits read as a paid Level-2 session).
     */
    private static void login(DataInputStream in, DataOutputStream out) throws IOException {
        short loginType = in.readShort();
        int oldSession = in.readInt();
        String name = readDesString(in, oldSession);
        String password = readString(in);
        JsonObject u = loginType == 1 || loginType == 2 ? signIn(name, password) : null;
        if (loginType == 0) {                                         // anonymous: a guest without rights
            u = GSON.fromJson("{\"name\":\"\",\"loginDays\":0,\"rightPay\":0,\"rightHight\":0,\"coin\":0,\"level\":0,\"exp\":0,"
                    + "\"nickName\":\"\",\"nextExp\":0,\"zxgId\":\"\",\"zxgLPid\":\"\",\"userId\":0,\"icon\":\"\"}", JsonObject.class);
        }
        if (u == null) {
            out.writeShort(1);
            writeString(out, user(name) == null ? "用户不存在" : "用户名或密码错误");
            return;
        }
        out.writeShort(0);
        writeString(out, "登录成功");
        out.writeInt(sessionOf(u));
        writeString(out, "ds1.quotes.example/quote");
        writeString(out, "ds2.quotes.example/quote");
        out.writeInt(u.get("loginDays").getAsInt());
        writeString(out, "");
        out.writeInt(0);
        out.writeInt(u.get("rightPay").getAsInt());
        writeString(out, "");
        writeString(out, "uid=" + u.get("userId").getAsLong());      // double info (>= 123)
        out.writeInt(1);                                              // HK auto refresh (>= 127)
        out.writeLong(u.get("rightHight").getAsLong());               // >= 129
        out.writeInt(u.get("coin").getAsInt());
        out.writeShort(u.get("level").getAsInt());
        out.writeInt(u.get("exp").getAsInt());
        writeString(out, u.get("nickName").getAsString());
        out.writeInt(u.get("nextExp").getAsInt());
        writeString(out, u.get("zxgId").getAsString());
        writeString(out, u.get("zxgLPid").getAsString());
        out.writeLong(u.get("userId").getAsLong());
        writeString(out, hereUrl(u.get("icon").getAsString()));       // >= 135
        writeString(out, Integer.toHexString((u.get("name").getAsString() + u.get("userId")).hashCode())); // token >= 137
    }

    static void stamp(DataOutputStream out) throws IOException {
        Date now = new Date();
        out.writeInt(Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(now)));
        out.writeInt(Integer.parseInt(new SimpleDateFormat("HHmmss").format(now)));
    }

    /** YMReadZXGPackage (3701): the user's watch list, after the name and password check. */
    private static void readWatchList(DataInputStream in, int session, DataOutputStream out) throws IOException {
        String name = readDesString(in, session);
        in.readShort();
        readString(in);
        String password = readString(in);
        JsonObject u = signIn(name, password);
        if (u == null) {
            out.writeInt(1);
            writeString(out, "用户名或密码错误，无法同步自选股");
            return;
        }
        List<Integer> ids;
        synchronized (watchLists) {
            ids = new ArrayList<>(watchLists.get(name));
        }
        out.writeInt(0);
        writeString(out, "");
        stamp(out);
        out.writeInt(ids.size());
        for (int id : ids) {
            JsonObject s = stock(id);
            out.writeInt(id);
            writeString(out, s == null ? "" : s.get("name").getAsString());
            out.writeByte(0);
        }
    }

    /**
     * YMUpdateZXGPackage (3801): operation 0 replaces the list, 1 adds, 2 removes, 3 inserts at the
     * front; an id the data file doesn't know is refused (status 2).
     */
    private static void updateWatchList(DataInputStream in, int session, DataOutputStream out) throws IOException {
        in.readShort();
        String name = readDesString(in, session);
        in.readInt();
        in.readInt();
        short op = in.readShort();
        int n = in.readInt();
        List<Integer> asked = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            asked.add(in.readInt());
        }
        readString(in);
        String password = readString(in);
        JsonObject u = signIn(name, password);
        if (u == null) {
            out.writeInt(-1);
            writeString(out, "用户名或密码错误，无法上传自选股");
            return;
        }
        List<Integer> known = new ArrayList<>();
        for (int id : asked) {
            if (stock(id) != null) {
                known.add(id);
            }
        }
        synchronized (watchLists) {
            List<Integer> list = watchLists.get(name);
            if (op == 0) {
                list.clear();
                list.addAll(known);
            } else if (op == 1) {
                for (int id : known) {
                    if (!list.contains(id)) {
                        list.add(id);
                    }
                }
            } else if (op == 2) {
                list.removeAll(known);
            } else if (op == 3) {
                list.removeAll(known);
                list.addAll(0, known);
            }
        }
        out.writeInt(0);
        writeString(out, "自选股已同步");
        stamp(out);
        out.writeInt(asked.size());
        for (int id : asked) {
            boolean ok = known.contains(id);
            out.writeInt(id);
            out.writeInt(ok ? 0 : 2);
            writeString(out, ok ? "成功" : "无此股票");
        }
    }

    // ------------------------------------------------------------------ bit-packed goods

    /**
     * Writes bits most significant first, as cn.galvizo.BitEncode.BitStream reads them. Every
     * coded value is sent in its table's "original value" code ('O'), given here as code bits,
     * code length and data length.
     */
    static final class Bits {
        static final int[] DAY_NUMBER = {15, 4, 32};
        static final int[] MIN_NUMBER = {7, 3, 16};
        static final int[] MINDAY_PRICE = {7, 3, 32};
        static final int[] PRICE_DIFFS = {15, 4, 32};
        static final int[] PRICE_DIFF = {15, 4, 32};
        static final int[] VOL = {7, 3, 32};
        static final int[] VOL_DIFF = {31, 5, 32};
        static final int[] AMNT = {3, 2, 32};
        static final int[] GRID_LB = {7, 3, 32};
        static final int[] GRID_HSL = {3, 2, 32};
        static final int[] GRID_ZF = {7, 3, 32};
        static final int[] ZLZC = {1, 1, 8};
        static final int[] BIGDDBL = {3, 2, 32};
        static final int[] PRICE_MMP = {7, 3, 32};
        static final int[] PRICE_GAP = {7, 3, 32};

        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private int cur;
        private int used;

        void put(long value, int bits) {
            for (int i = bits - 1; i >= 0; i--) {
                cur = cur << 1 | (int) (value >>> i & 1);
                if (++used == 8) {
                    bytes.write(cur);
                    cur = 0;
                    used = 0;
                }
            }
        }

        /** A value read with DecodeData. */
        void code(int[] table, long value) {
            put(table[0], table[1]);
            put(value, table[2]);
        }

        /** A value read with DecodeXInt32. */
        void xint(int[] table, long value) {
            code(table, new XInt32(value).GetRawData());
        }

        /** A count (BC_MIN_NUMBER) and the UTF-16 chars. */
        void text(String s) {
            code(MIN_NUMBER, s.length());
            for (char c : s.toCharArray()) {
                put(c, 16);
            }
        }

        byte[] done() {
            if (used > 0) {
                put(0, 8 - used);
            }
            return bytes.toByteArray();
        }
    }

    private static long milli(JsonObject s, String key) {
        return milli(s.get(key));
    }

    /** A price's place between the lowest and highest close, in 0.01% (the middle when they are equal). */
    private static int place(long price, long low, long high) {
        return high == low ? 5000 : (int) ((price - low) * 10000 / (high - low));
    }

    /** The position level, of the data file's levels, that a place falls in. */
    private static int level(int place, int levels) {
        return Math.min(levels - 1, place * levels / 10000);
    }

    /** Trading hours on a weekday: 9:30-11:30 and 13:00-15:00. */
    static boolean marketOpen() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        int day = c.get(java.util.Calendar.DAY_OF_WEEK);
        int hm = c.get(java.util.Calendar.HOUR_OF_DAY) * 100 + c.get(java.util.Calendar.MINUTE);
        return day != java.util.Calendar.SATURDAY && day != java.util.Calendar.SUNDAY
                && (hm >= 930 && hm < 1130 || hm >= 1300 && hm < 1500);
    }

    /**
     * YMChangWeiPackage (25603): the long-term position (CWX) of the asked goods, i.e. the levels of
     * the data file's cwxLevels, the level the price is in between the lowest and highest close of
     * its history and its place there in 0.01%; then the goods record (bit-packed), prices in
     * thousandths, with the goods its record relates (price, close and name of each; 沪深300's are
     * the indices of the home page's ticker). A goods the data file doesn't know gets the level lines only.
     */
    private static void changWei(DataInputStream in, DataOutputStream out) throws IOException {
        in.readLong();
        int goodsId = in.readInt();
        JsonObject s = stock(goodsId);
        JsonArray levels = data.getAsJsonArray("cwxLevels");
        out.writeByte(1);
        out.writeShort(1);
        out.writeShort(levels.size());
        for (JsonElement e : levels) {
            writeString(out, e.getAsString());
        }
        if (s == null) {
            out.writeByte(0);
            out.writeByte(marketOpen() ? 0 : 0x02);
            out.writeByte(0);
            return;
        }
        long price = milli(s, "price");
        long preClose = milli(s, "preClose");
        long low = price;
        long high = price;
        JsonArray history = s.getAsJsonArray("history");
        for (JsonElement e : history) {
            low = Math.min(low, milli(e));
            high = Math.max(high, milli(e));
        }
        int place = place(price, low, high);
        out.writeByte(1);
        out.writeInt(level(place, levels.size()));
        out.writeInt(place);

        out.writeByte((marketOpen() ? 0 : 0x02) | 0x01);
        out.writeByte(0);
        int market = goodsId >= 1000000 ? 1 : 0;
        Bits b = new Bits();
        b.put(0, 32);
        b.put(market, 4);
        b.put(1, 18);
        b.code(Bits.DAY_NUMBER, 1);              // total
        b.code(Bits.DAY_NUMBER, 1);              // goods in this reply
        b.put(goodsId, 32);
        JsonArray related = s.has("related") ? s.getAsJsonArray("related") : new JsonArray();
        b.put(related.size() > 0 ? 3 : 0, related.size() > 0 ? 2 : 1);   // related goods (home ticker's indices)
        if (related.size() > 0) {
            b.put(related.size(), 8);
            for (JsonElement e : related) {
                JsonObject r = stock(e.getAsInt());
                b.put(1, 1);
                b.put(0, 1);                     // prices as they are
                b.put(e.getAsInt(), 32);
                b.put(r == null ? 0 : milli(r, "price"), 32);
                b.put(r == null ? 0 : milli(r, "preClose"), 32);
                b.text(r == null ? "" : r.get("name").getAsString());
            }
        }
        b.put(0, 1);                             // not free level-2
        if (GroupTypeUtils.isBKGroup((short) 11)) {
            b.put(0, 1);
        }
        b.xint(Bits.VOL_DIFF, 0);                // last info id
        if (GroupTypeUtils.isAllBKGroup((short) 11)) {
            b.put(11, 16);
        }
        b.put(0, 1);                             // prices as they are
        b.put(1, 1);                             // with summary
        b.code(Bits.MINDAY_PRICE, preClose);
        if (market == 0 || market == 1) {
            b.code(Bits.PRICE_DIFFS, Math.round(history.get(0).getAsDouble() * 1000)); // 5 days ago
        }
        b.text(s.get("name").getAsString());
        b.text(s.get("code").getAsString());
        b.code(Bits.PRICE_DIFFS, preClose);      // reference of the rise speed
        b.code(Bits.PRICE_DIFF, price);
        b.xint(Bits.VOL, 0);                     // volume
        b.xint(Bits.AMNT, 0);                    // amount
        b.code(Bits.GRID_LB, 0);
        b.code(Bits.GRID_HSL, 0);
        b.code(Bits.GRID_ZF, zhenfu(s));
        if (market == 0) {
            b.code(Bits.GRID_HSL, 0);
        }
        b.put(0, 32);                            // jbm
        b.code(Bits.PRICE_DIFFS, Math.round(dayRange(s)[0] / 10.0));
        b.code(Bits.PRICE_DIFFS, Math.round(dayRange(s)[1] / 10.0));
        b.code(Bits.PRICE_DIFFS, preClose);      // open
        b.xint(Bits.AMNT, 0);                    // circulating value
        b.xint(Bits.VOL, 0);                     // order ratio
        b.xint(Bits.VOL, 0);                     // p/e
        b.code(Bits.PRICE_DIFFS, price);         // best ask
        b.xint(Bits.VOL, 0);
        b.code(Bits.PRICE_DIFFS, price);         // best bid
        b.xint(Bits.VOL, 0);
        b.xint(Bits.VOL_DIFF, 0);                // inner volume
        b.text("");                              // rank
        b.xint(Bits.PRICE_DIFF, 0);
        b.xint(Bits.AMNT, 0);
        b.put(0, 1);                             // not suspended
        b.xint(Bits.AMNT, 0);
        b.xint(Bits.AMNT, 0);
        b.xint(Bits.ZLZC, 0);
        b.xint(Bits.ZLZC, 0);
        b.xint(Bits.ZLZC, 0);
        b.xint(Bits.BIGDDBL, 0);
        b.put(0, 1);                             // no chip distribution
        b.text("");                              // margin trading
        out.write(b.done());
    }

    /**
     * YMQuotePackage (21123): the asked goods' static block (close, name, code, circulating
     * shares) and a full dynamic snapshot (time, open, high, low, price, the day's volume and
     * amount as its minutes add them up, MainApi.dayMinutes), prices in thousandths, amounts in
     * thousandths of a yuan; the 5- and 10-day closes are the oldest closes of its history; an A
     * share's five-level book (MarketApi.bookPrice, bookVolume; levels beyond the day's limits
     * left out). A goods the data file doesn't know: no update.
     */
    private static void quote(DataInputStream in, DataOutputStream out) throws IOException {
        int goodsId = in.readInt();
        JsonObject s = stock(goodsId);
        out.writeInt(goodsId);
        if (s == null) {
            out.writeByte(0);
            return;
        }
        long price = milli(s, "price");
        long preClose = milli(s, "preClose");
        JsonArray history = s.getAsJsonArray("history");
        long low = price;
        long high = price;
        for (JsonElement e : history) {
            long v = Math.round(e.getAsDouble() * 1000);
            low = Math.min(low, v);
            high = Math.max(high, v);
        }
        out.writeByte(0x02 | 0x04 | (marketOpen() ? 0 : 0x10));
        out.writeInt(1);                                   // static count
        out.writeInt((int) preClose);
        writeString(out, s.get("name").getAsString());
        writeString(out, s.get("code").getAsString());
        out.writeInt(0);                                   // circulating shares
        out.writeInt(0);                                   // p/e
        out.writeInt(new XInt32(0L).GetRawData());         // big orders
        writeString(out, "");                              // rank
        out.writeByte(0);                                  // not suspended
        out.writeInt((int) high);                          // 52-week high and low (of the history)
        out.writeInt((int) low);
        out.writeInt(1);                                   // dynamic count
        out.writeInt(0);                                   // volume ratio
        writeString(out, "");                              // margin trading
        out.writeInt(0);
        out.writeInt(0);
        out.writeInt(new XInt32(zhenfu(s)).GetRawData());
        out.writeInt(new XInt32(0L).GetRawData());
        out.writeInt(new XInt32(0L).GetRawData());
        out.writeInt(new XInt32(0L).GetRawData());
        long oldest = Math.round(history.get(0).getAsDouble() * 1000);
        out.writeInt((int) oldest);                        // 5 days ago
        out.writeInt((int) oldest);                        // 10 days ago (the oldest known)
        long volume = 0;
        long amount = 0;
        for (long[] m : MainApi.dayMinutes(s, history.size() - 1)) {
            volume += m[1];
            amount += Math.round(m[0] * m[1] / 10.0);      // thousandths of a yuan
        }
        JsonObject info = MarketApi.info(s);
        Bits b = new Bits();
        b.xint(Bits.AMNT, info == null ? 0 : info.get("floatShares").getAsLong()); // circulating shares (换手)
        b.xint(Bits.VOL, 0);
        b.xint(Bits.AMNT, 0);
        b.put(0, 1);                                       // full snapshot
        b.put(0, 1);                                       // a five-level book (not ten)
        b.put(0, 1);                                       // prices as they are
        b.put(Integer.parseInt(new SimpleDateFormat("HHmmss").format(new Date())), 18);
        b.code(Bits.PRICE_DIFFS, Math.round(open(s) / 10.0)); // open
        b.code(Bits.PRICE_DIFF, Math.round(dayRange(s)[0] / 10.0));
        b.code(Bits.PRICE_DIFF, Math.round(dayRange(s)[1] / 10.0));
        b.code(Bits.PRICE_DIFF, price);
        b.put(0, 1);                                       // the day's volume and amount, then the book
        b.xint(Bits.VOL, volume);
        b.xint(Bits.AMNT, amount);
        int bids = 0;
        int asks = 0;
        while (MarketApi.isAShare(s) && bids < 5 && MarketApi.bookPrice(s, true, bids + 1) > 0) {
            bids++;
        }
        while (MarketApi.isAShare(s) && asks < 5 && MarketApi.bookPrice(s, false, asks + 1) > 0) {
            asks++;
        }
        b.put(bids + asks > 0 ? 1 : 0, 1);                 // a book (none for an index or board)
        if (bids + asks > 0) {
            b.put(0, 1);                                   // not a virtual one
            b.put(1, 1);                                   // the levels a side (within the day's limits)
            b.put(bids, 3);
            b.put(asks, 3);
            b.put(2, 2);                                   // a gap mask: every next level comes with its price
            b.code(Bits.PRICE_MMP, Math.round(MarketApi.bookPrice(s, bids > 0, 1) * 1000)); // best bid (else best ask)
            b.put((1 << bids + asks - 1) - 1, bids + asks - 1);
            for (int k = 2; k <= bids; k++) {
                b.code(Bits.PRICE_GAP, Math.round(MarketApi.bookPrice(s, true, k) * 1000));
            }
            for (int k = bids > 0 ? 1 : 2; k <= asks; k++) {
                b.code(Bits.PRICE_GAP, Math.round(MarketApi.bookPrice(s, false, k) * 1000));
            }
            for (int k = -bids; k <= asks; k++) {          // volumes from the lowest bid up
                if (k != 0) {
                    b.xint(Bits.VOL_DIFF, Math.max(0, MarketApi.bookVolume(s, k < 0, Math.abs(k))));
                }
            }
        }
        b.xint(Bits.VOL, 0);                               // inner volume
        b.xint(Bits.VOL_DIFF, 0);                          // current volume
        b.put(1, 2);
        out.write(b.done());
    }

    /**
     * YMGridPackage (21435): the page (offset, length) of the goods the request lists, in its
     * order, each as a grid row (bit-packed), prices in thousandths; a goods the data file doesn't
     * know comes without summary and prices. A request listing no goods asks for a group's goods
     * (HomeApi.groupGoods); the goods a request sends with the code array asked (MncgTopStockAty)
     * come sorted by the column asked (price, change, net inflow or else rise), descending unless
     * it is negative; either with their code array when asked. Where hot goods are asked, a board
     * row brings its leading member (MarketApi.lead: price, close and, if asked, name).
     */
    private static void grid(DataInputStream in, DataOutputStream out) throws IOException {
        in.readInt();                                      // last refresh
        boolean hotAsked = in.readByte() != 0;             // hot goods, their names
        boolean hotNames = in.readByte() != 0;
        in.readInt();
        boolean arrayAsked = in.readByte() != 0;           // code array asked
        byte bk = in.readByte();
        int group = Math.abs(bk);
        String board = bk < 0 ? readString(in) : "";       // sub board
        in.readByte();
        byte sort = in.readByte();                         // sort field
        in.readInt();
        in.readByte();
        in.readLong();
        byte column = in.readByte();                       // the column asked, negative ascending
        int len = in.readByte();
        int offset = in.readShort();
        int n = in.readShort();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            ids.add(in.readInt());
        }
        boolean listed = n == 0;                           // none sent: the group's (or the sub board's) goods
        if (listed) {
            ids = HomeApi.groupGoods(bk, board, sort);
            n = ids.size();
        } else if (arrayAsked) {                           // the goods sent, sorted by the column asked
            int field = Math.abs(column);
            java.util.Comparator<Integer> by = java.util.Comparator.comparingDouble(id -> stock(id) == null ? 0
                    : field == Goods.ID.BIGAMT.id ? flow(stock(id), Field.ZLJM) : HomeApi.sortValue(stock(id), field));
            ids.sort(column < 0 ? by : by.reversed());
        }
        List<Integer> page = ids.subList(Math.min(offset, n), Math.min(n, offset + Math.max(0, len)));
        out.writeByte((marketOpen() ? 0 : 0x02) | 0x01);
        out.writeByte(0);
        Bits b = new Bits();
        if (arrayAsked && n > 0) {
            HomeApi.codeArray(b, ids);
        } else {
            b.put(0, 32);                                  // no code array
        }
        b.put(0, 4);                                       // stock rows
        b.put(Integer.parseInt(new SimpleDateFormat("HHmmss").format(new Date())), 18);
        b.code(Bits.DAY_NUMBER, n);
        b.code(Bits.DAY_NUMBER, page.size());
        for (int id : page) {
            JsonObject s = stock(id);
            long price = s == null ? 0 : milli(s, "price");
            long preClose = s == null ? 0 : milli(s, "preClose");
            b.put(id, 32);
            JsonObject lead = hotAsked && s != null ? MarketApi.lead(s) : null;
            b.put(lead != null ? 3 : 0, lead != null ? 2 : 1); // hot goods: a board's leading member
            if (lead != null) {
                b.put(1, 8);
                b.put(1, 1);
                b.put(0, 1);                               // prices as they are
                b.put(lead.get("id").getAsInt(), 32);
                b.put(milli(lead, "price"), 32);
                b.put(milli(lead, "preClose"), 32);
                if (hotNames) {
                    b.text(lead.get("name").getAsString());
                }
            }
            b.put(0, 1);                                   // not free level-2
            if (GroupTypeUtils.isBKGroup((short) group)) {
                b.put(0, 1);
            }
            b.xint(Bits.VOL_DIFF, 0);
            if (GroupTypeUtils.isAllBKGroup((short) group)) {
                b.put(group, 16);
            }
            b.put(0, 1);                                   // prices as they are
            b.put(s == null ? 0 : 1, 1);
            if (s != null) {
                b.code(Bits.MINDAY_PRICE, preClose);
                b.code(Bits.PRICE_DIFFS, Math.round(s.getAsJsonArray("history").get(0).getAsDouble() * 1000));
                b.text(s.get("name").getAsString());
                b.text(s.get("code").getAsString());
            }
            b.code(Bits.PRICE_DIFFS, preClose);            // reference of the change
            b.code(Bits.PRICE_DIFF, price);
            b.xint(Bits.VOL, 0);
            b.xint(Bits.AMNT, 0);
            b.code(Bits.GRID_LB, 0);
            b.code(Bits.GRID_HSL, 0);
            b.code(Bits.GRID_ZF, s == null ? 0 : zhenfu(s));
            b.code(Bits.GRID_HSL, 0);
            b.put(0, 32);
            b.code(Bits.PRICE_DIFFS, s == null ? 0 : Math.round(dayRange(s)[0] / 10.0));
            b.code(Bits.PRICE_DIFFS, s == null ? 0 : Math.round(dayRange(s)[1] / 10.0));
            b.code(Bits.PRICE_DIFFS, preClose);
            b.xint(Bits.AMNT, 0);
            b.xint(Bits.VOL, 0);
            b.xint(Bits.VOL, 0);
            b.code(Bits.PRICE_DIFFS, price);               // best ask, bid
            b.xint(Bits.VOL, 0);
            b.code(Bits.PRICE_DIFFS, price);
            b.xint(Bits.VOL, 0);
            b.xint(Bits.VOL_DIFF, 0);
            b.text("");                                    // rank
            b.xint(Bits.PRICE_DIFF, 0);
            b.xint(Bits.AMNT, 0);
            b.put(0, 1);                                   // not suspended
            b.xint(Bits.AMNT, flow(s, Field.ZLJM) / 1000); // 净流入 and 5日净买 in yuan (a board: its members')
            b.xint(Bits.AMNT, flow(s, Field.ZLJM5) / 1000);
            b.xint(Bits.ZLZC, 0);
            b.xint(Bits.ZLZC, 0);
            b.xint(Bits.ZLZC, 0);
            b.xint(Bits.BIGDDBL, flow(s, Field.DDBL) * 10); // 大单比率: the net over the amount, in thousandths of a percent
            b.put(0, 1);                                   // no chip distribution
            b.text("");                                    // margin trading
            b.code(Bits.GRID_LB, 0);                       // dynamic and static p/e
            b.code(Bits.GRID_LB, 0);
            b.code(Bits.GRID_LB, new XInt32(s == null ? 0 : zhenfu(s)).GetRawData());
        }
        out.write(b.done());
    }

    /** A money-flow field (MarketApi.fieldValue) of the goods as a number; 0 for none or unknown goods. */
    static long flow(JsonObject s, Field f) {
        String v = s == null ? "" : MarketApi.fieldValue(s, f.param);
        return v.isEmpty() ? 0 : Long.parseLong(v);
    }

    /** The ten groups of the market tab's bars whose rises YMSyntheticDataPackage (25203) reads. */
    private static final Goods.GROUP[] SYNTHETIC_GROUPS = {Goods.GROUP.SH_A, Goods.GROUP.SH_B,
            Goods.GROUP.SZ_A, Goods.GROUP.SZ_B, Goods.GROUP.ZXB, Goods.GROUP.CYB, Goods.GROUP.GNBK,
            Goods.GROUP.HYBK, Goods.GROUP.DQBK, Goods.GROUP.AllBK};

    /**
     * YMSyntheticDataPackage (25203): if asked (SZJS), each group's count of rising goods among the
     * goods its list holds (HomeApi.inGroup: the data file's stocks and market.extraGoods; the board
     * groups: of market.boards, 所有板块 all of them); if asked
     * (ZJJL), the Shanghai and Shenzhen indexes (ids 1 and 1399001) with their big-order amount
     * (none in the data file) and, if asked, their names.
     */
    private static void synthetic(DataInputStream in, DataOutputStream out) throws IOException {
        in.readInt();                                      // last refresh
        in.readByte();                                     // hot goods
        boolean names = in.readByte() != 0;
        boolean groups = in.readByte() != 0;
        boolean reserve = in.readByte() != 0;
        out.writeByte((marketOpen() ? 0 : 0x02) | 0x01);
        out.writeByte(0);
        out.writeByte(groups ? 1 : 0);
        for (int i = 0; groups && i < SYNTHETIC_GROUPS.length; i++) {
            Goods.GROUP g = SYNTHETIC_GROUPS[i];
            int rise = 0;
            for (JsonObject s : MarketApi.stocksAndExtraGoods()) {
                Goods.GROUP of = GoodsUtils.getGroup(s.get("id").getAsInt());
                if ((HomeApi.inGroup(s, g.id) || g.isAllBK() && of.isBK()) && milli(s, "price") > milli(s, "preClose")) {
                    rise++;
                }
            }
            for (JsonElement e : data.getAsJsonObject("market").getAsJsonArray("boards")) {  // the boards, by their older ids' groups
                Goods.GROUP of = GoodsUtils.getGroup(HomeApi.oldBoardId(e.getAsJsonObject()));
                JsonObject b = MarketApi.goods(e.getAsJsonObject().get("id").getAsInt());
                if ((of == g || g.isAllBK()) && milli(b, "price") > milli(b, "preClose")) {
                    rise++;
                }
            }
            out.writeInt(g.id);
            writeString(out, g.name);
            out.writeInt(rise);
        }
        out.writeByte(reserve ? 1 : 0);
        for (int id : reserve ? new int[] {1, 1399001} : new int[0]) {
            JsonObject s = stock(id);
            out.writeInt(id);
            out.writeInt(new XInt32(0L).GetRawData());
            if (names) {
                writeString(out, s == null ? "" : s.get("name").getAsString());
            }
        }
    }
}
