/*
 * Part of the back-end stand-in (BackEnd): the answers for the level2 main screen, services, receivers and widgets (part start-home), computed from the request
 * and the data file.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MainApi implements BackEnd.Api {

    /** The market's own day and clock. */
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    /** When each user last asked for the message centre (the user's messages are then read); none: never. */
    private static final Map<String, Long> messagesReadAt = new java.util.HashMap<>();

    @Override
    public boolean web(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        switch (path) {
            case "/message/notice/HomeActivity":
                BackEnd.json(ex, BackEnd.homeActivity());
                return true;
            case "/message/advert/List":
                BackEnd.json(ex, BackEnd.comResp(adverts(q)));
                return true;
            case "/News/EarlierKnow/GetEarlierKnow":
                BackEnd.json(ex, BackEnd.comResp(earlierKnow()));
                return true;
            case "/message/History/NewMessageCount":
                BackEnd.json(ex, BackEnd.comResp(new com.google.gson.JsonPrimitive(newMessageCount(q))));
                return true;
            case "/user/my/home":
                BackEnd.json(ex, BackEnd.comResp(userHome(q)));
                return true;
            case "/2pt/gold/DailyAttendance":
                BackEnd.json(ex, dailyAttendance(q));
                return true;
            case "/redbag/RedBagApi/NewRedbagCount":
                BackEnd.json(ex, BackEnd.comResp(new com.google.gson.JsonPrimitive(newRedBags(q))));
                return true;
            case "/getinfo/getstock.aspx":
                BackEnd.reply(ex, 200, "application/json; charset=utf-8",
                        BackEnd.GSON.toJson("b".equals(q.get("flag")) ? stockBoards(q) : stockChanges(q)).getBytes(java.nio.charset.StandardCharsets.UTF_8));
                return true;
            case "/platform/widget/hotstock":
                BackEnd.json(ex, hotStocks());
                return true;
            case "/platform/widget/inforoot":
            case "/platform/config/root":
                BackEnd.json(ex, infoRoot());
                return true;
            case "/platform/information/latestnews":
                BackEnd.json(ex, latestNews(q));
                return true;
            case "/platform/widget/news":
                BackEnd.json(ex, widgetNews());
                return true;
            case "/platform/message/push":
                BackEnd.json(ex, push(ex, q));
                return true;
            case "/message/history/GroupList":
                // the message centre is open: the user's messages count as read; NewsApi answers the list
                JsonObject reader = MasterApi.userOf(q);
                synchronized (MainApi.class) {
                    if (reader != null) {
                        messagesReadAt.put(reader.get("name").getAsString(), System.currentTimeMillis());
                    }
                }
                return false;
            default:
                if (path.matches("/json/stocks/s\\d{8}\\.json")) {
                    BackEnd.reply(ex, 200, "application/json; charset=utf-8", BackEnd.GSON.toJson(stockList(
                            Integer.parseInt(path.substring("/json/stocks/s".length(), path.length() - ".json".length()))))
                            .getBytes(java.nio.charset.StandardCharsets.UTF_8));
                    return true;
                }
                if (path.matches("/mine/\\w+\\.html")) {
                    return namedPage(ex, BackEnd.data.getAsJsonObject("minePages"), path.substring("/mine/".length(), path.length() - ".html".length()));
                }
                if (path.matches("/video/\\d+\\.m3u8")) {
                    return playlist(ex, path.substring("/video/".length(), path.length() - ".m3u8".length()));
                }
                if (path.matches("/video/\\d+/\\d+\\.ts")) {
                    String[] parts = path.substring("/video/".length(), path.length() - ".ts".length()).split("/");
                    return segment(ex, parts[0], Integer.parseInt(parts[1]));
                }
                return false;
        }
    }

    @Override
    public boolean business(HttpExchange ex, String protocol, nano.BaseResponse.Base_Response base) throws IOException {
        switch (protocol) {
            case "2300":
            case "2304":    // the small trend lines of the turned rank tables (TrendLineLoader, CellFs)
                trendLine(ex, base);
                return true;
            case "8001":
                boardAttack(ex, base);
                return true;
            case "8300":
                templateStocks(ex, base);
                return true;
            default:
                return false;
        }
    }

    // ------------------------------------------------------------------ home tab (web)

    /**
     * advert/List: for each asked code (codes=a,b), the data file's adverts of that code that have
     * started, as {code, list}; a code without adverts gets an empty list.
     */
    private static JsonArray adverts(Map<String, String> q) {
        JsonArray out = new JsonArray();
        String codes = q.get("codes");
        if (codes == null) {
            return out;
        }
        long now = System.currentTimeMillis();
        for (String code : codes.split(",")) {
            JsonArray list = new JsonArray();
            for (JsonElement e : BackEnd.data.getAsJsonArray("adverts")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("code").getAsString().equals(code.trim()) && a.get("startTime").getAsLong() <= now) {
                    JsonObject ad = a.deepCopy();
                    ad.remove("code");
                    ad.addProperty("imageUrl", BackEnd.baseUrl + "/platform/bootimg/boot.png?w=320&h=120&name=" + a.get("image").getAsString());
                    ad.addProperty("buttonImg", "");
                    ad.addProperty("creatTime", a.get("startTime").getAsLong());
                    ad.addProperty("createTime", a.get("startTime").getAsLong());
                    list.add(ad);
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("code", code.trim());
            item.add("list", list);
            out.add(item);
        }
        return out;
    }

    /**
     * EarlierKnow (the countdown before the open): today in market time, whether it is a trade day
     * (Monday to Friday), the call auction at 9:15, the open at 9:30, the session cleared at 9:00,
     * and the news of the data file marked for the bar, newest first.
     */
    private static JsonObject earlierKnow() {
        LocalDate today = LocalDate.now(ZONE);
        JsonObject d = new JsonObject();
        d.addProperty("isTradeDate", today.getDayOfWeek() != DayOfWeek.SATURDAY && today.getDayOfWeek() != DayOfWeek.SUNDAY);
        d.addProperty("clearDateTime", today.atTime(9, 0).atZone(ZONE).toInstant().toEpochMilli());
        d.addProperty("virtualDateTime", today.atTime(9, 15).atZone(ZONE).toInstant().toEpochMilli());
        d.addProperty("openDateTime", today.atTime(9, 30).atZone(ZONE).toInstant().toEpochMilli());
        List<JsonObject> news = BackEnd.newestNews();
        JsonArray list = new JsonArray();
        for (JsonObject n : news) {
            JsonObject item = new JsonObject();
            item.addProperty("newsName", n.get("title").getAsString());
            item.addProperty("newsUrl", n.get("url").getAsString());
            list.add(item);
        }
        d.add("news", list);
        return d;
    }

    /** The request's user's messages of the message centre sent after the user last opened it; a guest has none. */
    private static int newMessageCount(Map<String, String> q) {
        JsonObject u = MasterApi.userOf(q);
        long readAt;
        synchronized (MainApi.class) {
            readAt = u == null ? 0 : messagesReadAt.getOrDefault(u.get("name").getAsString(), 0L);
        }
        int count = 0;
        for (JsonElement e : BackEnd.data.getAsJsonArray("messages")) {
            if (NewsApi.mine(e.getAsJsonObject(), u) && e.getAsJsonObject().get("time").getAsLong() > readAt) {
                count++;
            }
        }
        return count;
    }

    // ------------------------------------------------------------------ services: stock lists

    private static int today() {
        return Integer.parseInt(LocalDate.now(ZONE).toString().replace("-", ""));
    }

    /**
     * The code table YMUpdateLocalStocksService keeps (json/stocks/sDATE.json): the stocks changed
     * since the asked date, as of today; 19700101 (no table yet) gets every stock to add, an
     * older date every stock to update, today's date nothing. The stocks: the data file's and the
     * A shares (MarketApi.isAShare) among the other goods.
     */
    private static JsonArray stockList(int since) {
        JsonArray out = new JsonArray();
        if (since >= today()) {
            return out;
        }
        for (JsonObject s : MarketApi.stocksAndExtraGoods()) {
            if (MarketApi.goods(s.get("id").getAsInt()) != null && !MarketApi.isAShare(s)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("n", s.get("name").getAsString());
            item.addProperty("c", s.get("id").getAsString());   // DSQLiteDatabase reads its code column as the goods id
            item.addProperty("t", String.valueOf(today()));
            item.addProperty("f", since == 19700101 ? "add" : "update");
            out.add(item);
        }
        return out;
    }

    /**
     * The search table YMTimerService keeps (getstock.aspx?time=): time 0 (an empty table) gets
     * every stock to add with its category as type; a table already filled gets the stocks whose
     * version is newer than its time to update.
     */
    private static JsonArray stockChanges(Map<String, String> q) {
        int time = BackEnd.intOf(q.get("time"), 0);
        JsonArray out = new JsonArray();
        for (JsonElement e : BackEnd.data.getAsJsonArray("stocks")) {
            JsonObject s = e.getAsJsonObject();
            if (time != 0 && s.get("version").getAsInt() <= time) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("n", s.get("name").getAsString());
            item.addProperty("c", s.get("code").getAsString());
            item.addProperty("t", String.valueOf(s.get("category").getAsInt()));
            item.addProperty("f", time == 0 ? "add" : "update");
            out.add(item);
        }
        return out;
    }

    /** getstock.aspx?flag=b: the boards of the data file each stock belongs to, all to add for an empty table. */
    private static JsonArray stockBoards(Map<String, String> q) {
        JsonArray out = new JsonArray();
        if (BackEnd.intOf(q.get("time"), 0) != 0) {
            return out;
        }
        for (JsonObject b : boardAttacks().values()) {
            for (JsonElement id : b.getAsJsonArray("stocks")) {
                JsonObject item = new JsonObject();
                item.addProperty("s", BackEnd.stock(id.getAsInt()).get("code").getAsString());
                item.addProperty("b", b.get("id").getAsString());
                item.addProperty("t", "1");
                item.addProperty("f", "add");
                out.add(item);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ widgets (OneServiceForAllWidgets)

    /** The market's hot stocks (CHotStock "l"): the data file's stocks, indexes left out, by their rise. */
    private static JsonObject hotStocks() {
        List<JsonObject> stocks = new ArrayList<>();
        for (JsonElement e : BackEnd.data.getAsJsonArray("stocks")) {
            if (e.getAsJsonObject().get("category").getAsInt() != 1) {
                stocks.add(e.getAsJsonObject());
            }
        }
        stocks.sort((a, b) -> Double.compare(rise(b), rise(a)));
        JsonArray list = new JsonArray();
        for (JsonObject s : stocks) {
            JsonObject item = new JsonObject();
            item.addProperty("SecuCode", s.get("id").getAsInt());
            item.addProperty("SecuName", s.get("name").getAsString());
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("l", list);
        return out;
    }

    /**
     * The info root (the widget's CInfoRoot, the older screens' InfoRootJsonData): its url group,
     * with the widget's news list as id 101, and the data file's account binding page and fund setting.
     */
    private static JsonObject infoRoot() {
        JsonArray urls = new JsonArray();
        JsonObject news = new JsonObject();
        news.addProperty("id", 101);
        news.addProperty("name", "要闻");
        news.addProperty("type", 0);
        news.addProperty("url", "http://mt.quotes.example/platform/widget/news");
        urls.add(news);
        JsonObject d = new JsonObject();
        d.add("urls", urls);
        JsonObject root = BackEnd.data.getAsJsonObject("infoRoot");
        d.add("bindurl", root.get("bindurl"));
        d.add("fund", root.get("fund"));
        JsonObject out = new JsonObject();
        out.addProperty("status", 0);
        out.add("data", d);
        return out;
    }

    /** The widget's news ("o3", CNormalInfo): the data file's news, newest first. */
    private static JsonObject widgetNews() {
        List<JsonObject> news = BackEnd.newestNews();
        JsonArray list = new JsonArray();
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
        for (JsonObject n : news) {
            JsonObject item = new JsonObject();
            item.addProperty("n_id", n.get("id").getAsString());
            item.addProperty("n_title", n.get("title").getAsString());
            item.addProperty("n_Abstract", n.get("summary").getAsString());
            item.addProperty("date", java.time.Instant.ofEpochSecond(n.get("time").getAsLong()).atZone(ZONE).format(f));
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("o3", list);
        return out;
    }

    /** The latest news (WidgetService's news tab): the data file's news, newest first, at most pagesize. */
    private static JsonObject latestNews(Map<String, String> q) {
        List<JsonObject> news = BackEnd.newestNews();
        JsonArray list = new JsonArray();
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        for (JsonObject n : news.subList(0, Math.min(news.size(), BackEnd.intOf(q.get("pagesize"), 10)))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", n.get("id").getAsString());
            item.addProperty("title", n.get("title").getAsString());
            item.addProperty("summary", n.get("summary").getAsString());
            item.addProperty("date", java.time.Instant.ofEpochSecond(n.get("time").getAsLong()).atZone(ZONE).format(f));
            item.addProperty("url", n.get("url").getAsString());
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", 0);
        out.add("data", list);
        return out;
    }

    // ------------------------------------------------------------------ services: push

    /**
     * platform/message/push (YMAlertPush): the signed-in user's (its header's) newest message of
     * the message centre when it is newer than the one the app last showed (topid), as one push
     * message; else none.
     */
    private static JsonObject push(HttpExchange ex, Map<String, String> q) {
        int top = BackEnd.intOf(q.get("topid"), 0);
        JsonObject u = AccountApi.headerUser(ex);
        JsonObject newest = null;
        for (JsonElement e : BackEnd.data.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (NewsApi.mine(m, u) && (newest == null || m.get("time").getAsLong() > newest.get("time").getAsLong())) {
                newest = m;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("timeout", 60);
        data.addProperty("status", 0);
        data.addProperty("refresh", 0);
        JsonArray list = new JsonArray();
        if (newest != null && newest.get("id").getAsInt() > top) {
            JsonObject m = new JsonObject();
            m.addProperty("id", newest.get("id").getAsInt());
            m.addProperty("category", newest.get("type").getAsInt());
            m.addProperty("publishtime", alertTime(newest.get("time").getAsLong()));
            m.addProperty("title", newest.get("title").getAsString());
            m.addProperty("summary", newest.get("content").getAsString());
            m.addProperty("url", newest.get("url").getAsString());
            m.add("buttons", new JsonArray());
            list.add(m);
        }
        data.add("messages", list);
        JsonObject out = new JsonObject();
        out.addProperty("status", 0);
        out.add("data", data);
        return out;
    }

    private static String alertTime(long millis) {
        return java.time.Instant.ofEpochMilli(millis).atZone(ZONE).toLocalDateTime().toString().replace('T', ' ');
    }

    // ------------------------------------------------------------------ video

    private static JsonObject video(String id) {
        for (JsonElement e : BackEnd.data.getAsJsonArray("videos")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A video of the data file as an HLS playlist (the players of MYicaiVideoPlayer): one
     * #EXTINF line (its seconds) and one address a segment, on this server.
     */
    private static boolean playlist(HttpExchange ex, String id) throws IOException {
        JsonObject v = video(id);
        if (v == null) {
            return false;
        }
        StringBuilder out = new StringBuilder("#EXTM3U\n#EXT-X-TARGETDURATION:10\n");
        JsonArray segments = v.getAsJsonArray("segments");
        for (int i = 0; i < segments.size(); i++) {
            out.append("#EXTINF:").append(segments.get(i).getAsString()).append(",\n")
                    .append(BackEnd.baseUrl).append("/video/").append(id).append('/').append(i).append(".ts\n");
        }
        out.append("#EXT-X-ENDLIST\n");
        BackEnd.reply(ex, 200, "application/vnd.apple.mpegurl", out.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return true;
    }

    /** Segment n of a video: an MPEG-TS stream of empty packets, 188 bytes a packet, 10 packets a second. */
    private static boolean segment(HttpExchange ex, String id, int n) throws IOException {
        JsonObject v = video(id);
        if (v == null || n >= v.getAsJsonArray("segments").size()) {
            return false;
        }
        int packets = (int) Math.round(v.getAsJsonArray("segments").get(n).getAsDouble() * 10);
        byte[] body = new byte[packets * 188];
        for (int p = 0; p < packets; p++) {
            body[p * 188] = 0x47;
            body[p * 188 + 1] = 0x1F;
            body[p * 188 + 2] = (byte) 0xFF;
            body[p * 188 + 3] = 0x10;
        }
        BackEnd.reply(ex, 200, "video/mp2t", body);
        return true;
    }

    // ------------------------------------------------------------------ mine tab

    /** The signed-in user of a level2 request (its emoneyToken), null for a guest. */
    private static JsonObject tokenUser(Map<String, String> q) {
        JsonObject u = BackEnd.tokenUser(q.get("emoneyToken"));
        return u == BackEnd.GUEST ? null : u;
    }

    /**
     * user/my/home (MineViewModel): whether the user signed in today (the sign-in record the
     * older sign-in screens keep too) and the coins a sign-in gives; a guest has not signed in.
     * The 风险测评 entry opens suitUrl, the stand-in's own page (minePage).
     */
    private static JsonObject userHome(Map<String, String> q) {
        JsonObject u = tokenUser(q);
        boolean today = false;
        if (u != null) {
            String day = AccountApi.day(new java.util.Date());
            for (JsonElement e : AccountApi.account(u).getAsJsonArray("signins")) {
                today |= day.equals(e.getAsString());
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("enableSuit", false);
        d.addProperty("suitUrl", "http://mt.quoteapp.example/mine/suit.html");
        d.addProperty("enableServiceCode", false);
        d.addProperty("requireServiceCode", false);
        d.addProperty("serviceCodeEndTime", 0);
        d.addProperty("checkedIn", today);
        d.addProperty("checkinCoins", BackEnd.data.getAsJsonObject("signinRule").get("points").getAsInt());
        return d;
    }

    /**
     * 2pt/gold/DailyAttendance (the mine tab's check-in): today's sign-in of the user (AccountApi's
     * rule and record); total is the user's coins after it, idx -1 with the reason when it can't.
     */
    private static JsonObject dailyAttendance(Map<String, String> q) {
        JsonObject u = tokenUser(q);
        JsonObject out = new JsonObject();
        if (u == null) {
            out.addProperty("total", -1);
            out.addProperty("idx", -1);
            out.addProperty("m", "请先登录");
            return out;
        }
        JsonObject r = AccountApi.signIn(u);
        boolean signed = r.get("status").getAsInt() == 0;
        out.addProperty("total", r.getAsJsonObject("data").get("point").getAsInt());
        out.addProperty("idx", signed ? 0 : -1);
        out.addProperty("m", signed ? "签到成功" : "今天已经签到过了");
        return out;
    }

    /**
     * A web page named in pages (the data file's minePages for /mine/{name}.html, master.pages for
     * /master/{name}.html): its title and words; another name none.
     */
    static boolean namedPage(HttpExchange ex, JsonObject pages, String name) throws IOException {
        JsonElement p = pages.get(name);
        return p != null && p.isJsonObject()
                && NewsApi.page(ex, p.getAsJsonObject().get("title").getAsString(), p.getAsJsonObject().get("text").getAsString());
    }

    /** redbag NewRedbagCount: the user's red envelopes of the data file not yet opened. */
    private static int newRedBags(Map<String, String> q) {
        JsonObject u = tokenUser(q);
        int count = 0;
        for (JsonElement e : BackEnd.data.getAsJsonArray("redBags")) {
            JsonObject b = e.getAsJsonObject();
            if (u != null && b.get("user").getAsString().equals(u.get("name").getAsString()) && !b.get("opened").getAsBoolean()) {
                count++;
            }
        }
        return count;
    }

    // ------------------------------------------------------------------ home tab (gateway)

    /** Minutes of a session, HHmm: 9:30-11:29 and 13:00-14:59, 240 in all. */
    static int[] sessionMinutes() {
        return sessionMinutes(0);
    }

    /** Minutes of the goods' session (sessionMinutes(int) of its exchange). */
    static int[] sessionMinutes(JsonObject s) {
        return sessionMinutes(s == null ? 0 : s.get("exchange").getAsInt());
    }

    /**
     * Minutes of an exchange's session, HHmm, as config_exchange_tradetime.json has it: Hong Kong's
     * (exchange 5) 9:30-11:59 and 13:00-15:59, 330 in all; another's the 240 above.
     */
    static int[] sessionMinutes(int exchange) {
        int morning = exchange == 5 ? 150 : 120;
        int[] out = new int[morning == 150 ? 330 : 240];
        for (int i = 0; i < out.length; i++) {
            int m = i < morning ? 9 * 60 + 30 + i : 13 * 60 + (i - morning);
            out[i] = (m / 60) * 100 + m % 60;
        }
        return out;
    }

    /**
     * The price at minute i of the session (of n minutes; 240 unless given), in yuan: from the
     * previous close to the last price of the data file, with a swing of a third of the move (at
     * least 0.2% of the close) around the straight way.
     */
    static double minutePrice(JsonObject s, int i) {
        return minutePrice(s, i, 240);
    }

    static double minutePrice(JsonObject s, int i, int n) {
        double pre = s.get("preClose").getAsDouble();
        double last = s.get("price").getAsDouble();
        double way = pre + (last - pre) * (i + 1) / n;
        double swing = Math.max(Math.abs(last - pre) / 3, pre * 0.002);
        return way + swing * Math.sin(Math.PI * 2 * (i + 1) / n);
    }

    /**
     * Day h of the goods' history in its n session minutes (sessionMinutes(s)), as every minute
     * chart and minute candle shows it: from the close before (the first day: its own close) along
     * minutePrice, kept within the two closes, in ten-thousandths, with the day's volume of the data
     * file (0 where it has none) shared out by the minutes' weights (n - i % (n / 2), n * n -
     * n / 2 * (n / 2 - 1) a day: 43320 for 240) in whole lots, the rest on the last minute, so that
     * they add up to it; each {price, volume}.
     */
    static long[][] dayMinutes(JsonObject s, int h) {
        JsonArray history = s.getAsJsonArray("history");
        JsonObject day = new JsonObject();
        day.add("preClose", history.get(Math.max(0, h - 1)));
        day.add("price", history.get(h));
        long volume = s.has("volumes") ? s.getAsJsonArray("volumes").get(h).getAsLong() : 0;
        long low = Math.round(Math.min(day.get("preClose").getAsDouble(), day.get("price").getAsDouble()) * 10000);
        long high = Math.round(Math.max(day.get("preClose").getAsDouble(), day.get("price").getAsDouble()) * 10000);
        int n = sessionMinutes(s).length;
        long[][] out = new long[n][];
        long weight = 0;
        long traded = 0;
        for (int i = 0; i < out.length; i++) {
            weight += n - i % (n / 2);
            long v = i == out.length - 1 ? volume - traded : volume * weight / (n * n - n / 2 * (n / 2 - 1)) / 100 * 100 - traded;
            out[i] = new long[] {Math.max(low, Math.min(high, Math.round(minutePrice(day, i, n) * 10000))), v};
            traded += v;
        }
        return out;
    }

    /**
     * Day h of the goods' trend line (dayMinutes): every step-th minute (and the last), with the
     * volume and amount of the minutes since the point before; the average is the day's amount so
     * far over its volume (the price before any volume); prices in ten-thousandths.
     */
    static nano.TrendLineResponse.TrendLine_Response.TrendLine.TrendPoint[] trendPoints(JsonObject s, int h, int step) {
        int[] minutes = sessionMinutes(s);
        long[][] day = dayMinutes(s, h);
        List<nano.TrendLineResponse.TrendLine_Response.TrendLine.TrendPoint> points = new ArrayList<>();
        long paid = 0;
        long traded = 0;
        long volume = 0;
        long amount = 0;
        for (int i = 0; i < minutes.length; i++) {
            long minuteAmount = Math.round(day[i][1] * (day[i][0] / 10000.0));
            paid += minuteAmount;
            traded += day[i][1];
            volume += day[i][1];
            amount += minuteAmount;
            if ((i + 1) % Math.max(1, step) == 0 || i == minutes.length - 1) {
                points.add(new nano.TrendLineResponse.TrendLine_Response.TrendLine.TrendPoint()
                        .setTime(minutes[i]).setPrice((int) day[i][0]).setAverage((int) (traded > 0 ? Math.round(paid * 10000.0 / traded) : day[i][0]))
                        .setVolume(volume).setAmount(amount));
                volume = 0;
                amount = 0;
            }
        }
        return points.toArray(new nano.TrendLineResponse.TrendLine_Response.TrendLine.TrendPoint[0]);
    }

    /**
     * 2300, the trend line of the asked goods' last session (HomeFrag's chart; 2304 the turned rank
     * tables' small lines, every fifth minute): its minutes
     * (trendPoints, with samplePoints above one every samplePoints-th), prices and averages in
     * ten-thousandths, the day's close (previous close) beside them; a goods the data file
     * doesn't know gets no day. The days before (historyDays, the quote's five-day page) as
     * MarketApi.trendHistory.
     */
    private static void trendLine(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        nano.TrendLineRequest.TrendLine_Request in =
                nano.TrendLineRequest.TrendLine_Request.parseFrom(BackEnd.readAll(ex.getRequestBody()));
        JsonObject s = BackEnd.stock(in.getGoodsId());
        nano.TrendLineResponse.TrendLine_Response out = new nano.TrendLineResponse.TrendLine_Response();
        out.requestParam = in;
        if (s != null) {
            nano.TrendLineResponse.TrendLine_Response.TrendLine day = new nano.TrendLineResponse.TrendLine_Response.TrendLine();
            day.setClosePrice((int) Math.round(s.get("preClose").getAsDouble() * 10000));
            day.setTradeDate(Integer.parseInt(LocalDate.now(ZONE).toString().replace("-", "")));
            day.trendLines = trendPoints(s, s.getAsJsonArray("history").size() - 1, in.getSamplePoints());
            out.lastData = day;
            MarketApi.trendHistory(out, s, in.getHistoryDays(), in.getSamplePoints());
        }
        base.result.setCode(0);
        BackEnd.protoReply(ex, base, "TrendLine_Response", out);
    }

    /**
     * 8001, the boards money flowed into on the asked trade day (0: the last one), each at the
     * minute it did (HomeFrag's hot labels on the chart), from the data file's boardAttacks.
     */
    private static void boardAttack(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        nano.BoardAttackRequest.BoardAttack_Request in =
                nano.BoardAttackRequest.BoardAttack_Request.parseFrom(BackEnd.readAll(ex.getRequestBody()));
        List<nano.BoardAttackResponse.BoardAttack_Response.BoardDetail> boards = new ArrayList<>();
        if (in.getTradeDate() == 0) {
            for (JsonObject b : boardAttacks().values()) {
                nano.BoardAttackResponse.BoardAttack_Response.BoardDetail d = new nano.BoardAttackResponse.BoardAttack_Response.BoardDetail();
                d.board = new nano.BoardAttackResponse.BoardAttack_Response.BoardDetail.Board()
                        .setId(b.get("id").getAsInt()).setName(b.get("name").getAsString());
                d.setTime(b.get("time").getAsInt());
                boards.add(d);
            }
        }
        nano.BoardAttackResponse.BoardAttack_Response out = new nano.BoardAttackResponse.BoardAttack_Response();
        out.inflowBoard = boards.toArray(new nano.BoardAttackResponse.BoardAttack_Response.BoardDetail[0]);
        base.result.setCode(0);
        BackEnd.protoReply(ex, base, "BoardAttack_Response", out);
    }

    /** The data file's boardAttacks by board: the boards money flowed into on the last trade day, each with its minute. */
    static Map<Integer, JsonObject> boardAttacks() {
        Map<Integer, JsonObject> out = new LinkedHashMap<>();
        for (JsonElement e : BackEnd.data.getAsJsonArray("boardAttacks")) {
            out.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        return out;
    }

    /**
     * 8300, the stocks of a pick template: "市场热股" (the hot stocks ZxgVm offers an empty watch
     * list) are the data file's stocks (not indexes, category 1) by their rise, highest first, at
     * most limitSize; another template picks nothing.
     */
    private static void templateStocks(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        nano.TemplateStockRequest.TemplateStock_Request in =
                nano.TemplateStockRequest.TemplateStock_Request.parseFrom(BackEnd.readAll(ex.getRequestBody()));
        List<JsonObject> stocks = new ArrayList<>();
        if ("市场热股".equals(in.templateName)) {
            for (JsonElement e : BackEnd.data.getAsJsonArray("stocks")) {
                if (e.getAsJsonObject().get("category").getAsInt() != 1) {
                    stocks.add(e.getAsJsonObject());
                }
            }
            stocks.sort((a, b) -> Double.compare(rise(b), rise(a)));
        }
        List<nano.TemplateStockResponse.TemplateStock_Response.OutputParam> params = new ArrayList<>();
        for (JsonObject s : stocks.subList(0, Math.min(stocks.size(), Math.max(0, in.limitSize)))) {
            nano.TemplateStockResponse.TemplateStock_Response.OutputParam p = new nano.TemplateStockResponse.TemplateStock_Response.OutputParam();
            p.stock = s.get("id").getAsInt();
            p.exchange = s.get("exchange").getAsInt();
            p.category = s.get("category").getAsLong();
            p.name = s.get("name").getAsString();
            params.add(p);
        }
        nano.TemplateStockResponse.TemplateStock_Response out = new nano.TemplateStockResponse.TemplateStock_Response();
        out.outputParam = params.toArray(new nano.TemplateStockResponse.TemplateStock_Response.OutputParam[0]);
        base.result.setCode(0);
        BackEnd.protoReply(ex, base, "TemplateStock_Response", out);
    }

    static double rise(JsonObject s) {
        double pre = s.get("preClose").getAsDouble();
        return pre == 0 ? 0 : (s.get("price").getAsDouble() - pre) / pre;
    }
}
