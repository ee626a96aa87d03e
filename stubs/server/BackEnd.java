/*
 * Stand-in for the app's back-end servers (quote data servers ds1/ds2 and load balancers lb1/lb2,
 * the platform/config/discovery/message web services, the watch-list status services and the
 * trade-account config service), which can't be reached here. It is the JDK's own HttpServer on
 * 127.0.0.1 at a free port, started by the tests and the start command; pointHosts() sends the
 * hosts the app names here through the app's own host-override setting (UrlHelper.hostOverrides,
 * persisted by level2.comm.SystemInfo.urlConfig). Every answer is computed from the request and
 * the data file stubs/server/data.json (read from the working directory, the project root); any
 * other path answers 404.
 */
package server;

import android.text.TextUtils;

import cn.galvizo.BitEncode.DES_PLUS;
import cn.galvizo.level2.net.UrlHelper;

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
            "https://mt.tradeapp.example",       // trade tab config (TradeWTJYFrag)
            "http://ds1.quotes.example",         // binary packages (AppContext.dsAddresses)
            "http://ds2.quotes.example",
            "http://lb1.quotes.example",
            "http://lb2.quotes.example");

    static final String DATA_FILE = "stubs/server/data.json";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;
    private static String baseUrl;
    private static JsonObject data;

    /** Session id handed out by a login -> the user's name. */
    private static final Map<Integer, String> sessions = new HashMap<>();
    /** The users' watch lists as the server holds them (name -> goods ids). */
    private static final Map<String, List<Integer>> watchLists = new HashMap<>();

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
     * map the test-config screen edits; SystemInfo.urlConfig is the persisted copy of it).
     */
    public static void pointHosts() {
        String base = start();
        for (String host : HOSTS) {
            UrlHelper.hostOverrides.put(host, base);
        }
        HashMap<String, String> saved = cn.galvizo.level2.comm.SystemInfo.instance.urlConfig;
        if (saved != null && saved != UrlHelper.hostOverrides) {
            for (String host : HOSTS) {
                saved.put(host, base);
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
                    case "/quote":
                    case "/lb":
                        packageReply(ex);
                        break;
                    default:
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
    private static Map<String, String> params(HttpExchange ex) throws IOException {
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

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void json(HttpExchange ex, JsonObject body) throws IOException {
        reply(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static int intOf(String s, int fallback) {
        try {
            return s == null ? fallback : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JsonObject stock(int id) {
        for (JsonElement e : data.getAsJsonArray("stocks")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject stockByCode(String code) {
        for (JsonElement e : data.getAsJsonArray("stocks")) {
            JsonObject s = e.getAsJsonObject();
            if (code.equals(s.get("code").getAsString()) || code.equals(s.get("id").getAsString())) {
                return s;
            }
        }
        return null;
    }

    private static JsonObject user(String name) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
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
            d.addProperty("image", "http://ms.quotes.example/platform/bootimg/boot.png?w=" + width + "&h=" + height
                    + "&name=" + chosen.get("name").getAsString());
            d.addProperty("url", chosen.get("url").getAsString());
        }
        out.addProperty("status", 0);
        out.add("data", d);
        return out;
    }

    /** A plain picture of the asked size in the colour of the named boot picture (or grey). */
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
     * HomeADByUserTypeResult: the home ads in their rows; a paying user (rightPay &gt; 0) sees
     * only the ads meant for paying users.
     */
    static JsonObject homeAds(Map<String, String> q) {
        boolean paying = intOf(q.get("rightPay"), 0) > 0;
        JsonArray adv = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("homeAds")) {
            JsonObject ad = e.getAsJsonObject();
            if (paying && !ad.get("payingUsers").getAsBoolean()) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", ad.get("id").getAsInt());
            item.addProperty("type", ad.get("type").getAsString());
            item.addProperty("image", "http://ms.quotes.example/platform/bootimg/boot.png?w=720&h=200&name=default");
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

    private static JsonArray rowOf(JsonArray rows, int row) {
        while (rows.size() <= row) {
            rows.add(new JsonArray());
        }
        return rows.get(row).getAsJsonArray();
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
        g.addProperty("imageUrl", "http://ms.quotes.example/platform/bootimg/boot.png?w=120&h=120&name=default");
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
        d.addProperty("isLink", true);
        d.addProperty("bannerAddress", "http://ms.quotes.example/platform/bootimg/boot.png?w=400&h=135&name=default");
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
            default:
                reply(ex, 404, "text/plain", ("no package " + type).getBytes(StandardCharsets.UTF_8));
                return;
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

    private static String readString(DataInputStream in) throws IOException {
        short n = in.readShort();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(in.readChar());
        }
        return sb.toString();
    }

    private static String readDesString(DataInputStream in, int key) throws IOException {
        String s = readString(in);
        return s.isEmpty() ? s : DES_PLUS.Des2Str(s, String.valueOf(key));
    }

    private static void writeString(DataOutputStream out, String s) throws IOException {
        String v = s == null ? "" : s;
        out.writeShort(v.length());
        out.writeChars(v);
    }

    /** The user whose name and password match, else null. */
    private static JsonObject signIn(String name, String password) {
        JsonObject u = user(name);
        return u != null && u.get("password").getAsString().equals(password) ? u : null;
    }

    private static int sessionOf(JsonObject user) {
        int session = 100000 + Math.abs((user.get("name").getAsString() + System.nanoTime()).hashCode() % 900000);
        synchronized (sessions) {
            sessions.put(session, user.get("name").getAsString());
        }
        return session;
    }

    /** YMLoginPackage (137): name and password are checked against the users of the data file. */
    private static void login(DataInputStream in, DataOutputStream out) throws IOException {
        short loginType = in.readShort();
        int oldSession = in.readInt();
        String name = readDesString(in, oldSession);
        String password = readString(in);
        JsonObject u = loginType == 1 || loginType == 2 ? signIn(name, password) : null;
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
        writeString(out, u.get("icon").getAsString());                // >= 135
        writeString(out, Integer.toHexString((u.get("name").getAsString() + u.get("userId")).hashCode())); // token >= 137
    }

    private static void stamp(DataOutputStream out) throws IOException {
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
}
