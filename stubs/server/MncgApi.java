/*
 * Part of the back-end stand-in (BackEnd): the answers for simulated trading (part mncg), computed from the request
 * and the data file.
 *
 * The data file's "mncg" record holds the zones, the settings the screens ask for, the trading fees and the
 * simulated accounts. An account belongs to a user of the data file ("user"), whose name and level it shows; its
 * cash and holdings are not stored but follow from replaying its trades from the start capital.
 * The orders the app places (Entrust) are checked against the account (cash, holdings that may be sold today,
 * the day's price limits) and change it; a limit order at or through the market price is filled at once at the
 * market price, any other waits and can be cancelled. Holdings, trade records, yields and rankings are computed
 * from the accounts and the stocks' prices (their "history" gives the last five days).
 *
 * Who asks: the level2 screens send the login's token (emoneyToken "T" + session), the older screens the
 * Authorization-AccessToken header (name and password, RSA-encrypted; see AccountApi.decrypt). Whose data is
 * shown: the account that the Impersonate-AccessToken header, friendToken or requestToken names ("R" + its
 * counter user id), else the asker's own (userid/Userid, which must be the asker's).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

final class MncgApi implements BackEnd.Api {

    private static final String TRADE = "/api/mobile/trade/";
    /**
     * The host whose 成交记录 (the level2 MncgBuisnessCompleteViewModel) formats a record's 盈亏 as a
     * percent; BackEnd.pointHosts sends it here under RATIO_PATH, the other hosts (the older lists) read yuan.
     */
    static final String RATIO_HOST = "http://trade-api.example", RATIO_PATH = "/trade-api.example";
    /**
     * The older screens' host, whose player page (mncg.aty.MncgOtherDetailAty) asks his holdings once, as it opens,
     * and keeps them hidden until the asker holds the right to see them (Score's hasDisplaySecusharePermission, or
     * SecushareOpen bought on the page); BackEnd.pointHosts sends it here under PAPER_PATH, and GetSecushare answers
     * it the holdings whatever the right. The other hosts' pages (the level2 one) show what they get: theirs only with it.
     */
    static final String PAPER_HOST = "https://t.papertrade.example", PAPER_PATH = "/t.papertrade.example";

    /** One holding: shares, what they cost in all, and how many of them were bought today (T+1: not sellable yet). */
    static final class Hold {
        int amount;
        double cost;
        int today;
    }

    /** One order of the day. status: 0 waiting, 1 filled, 2 cancelled. */
    static final class Order {
        int no;
        int goods;
        String flag;
        double price;
        int qty;
        int status;
        String date;
        String time;
    }

    static final class Acct {
        String id;
        String zone;
        String user;
        String nick;
        int level;
        String sh;
        String sz;
        String kaiHuOn;
        double start;
        double cash;
        final Map<Integer, Hold> holds = new LinkedHashMap<>();
        final List<JsonObject> fills = new ArrayList<>();
        final List<Order> orders = new ArrayList<>();
        final Set<String> watch = new LinkedHashSet<>();
        /** Holdings shown to others (SetSecushareOpenClose). */
        boolean holdingsOpen = true;
        /** Whose holdings this account may see (SecushareOpen): account id -> until (yyyyMMdd), from (yyyyMMdd). */
        final Map<String, String[]> rights = new LinkedHashMap<>();
        int exchangedPoints;
        /** Views of the player's 股友汇 (data.json). */
        int views;
    }

    private static List<Acct> accounts;
    private static int orderNo = 1000;

    // ------------------------------------------------------------------ routing

    @Override
    public boolean web(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        boolean ratio = path.startsWith(RATIO_PATH + "/");
        path = ratio ? path.substring(RATIO_PATH.length()) : path;
        boolean paper = path.startsWith(PAPER_PATH + "/");
        path = paper ? path.substring(PAPER_PATH.length()) : path;
        if (path.equals("/api/Home/Rule")) {
            rulePage(ex);
            return true;
        }
        if (path.equals("/2pt/gold/QryTotal")) {
            BackEnd.json(ex, goldTotal(ex, q));
            return true;
        }
        if (path.equals("/bbs/my/PracticeTopics")) {
            synchronized (MncgApi.class) {
                load();
                BackEnd.json(ex, practiceTopics(ex, q));
            }
            return true;
        }
        if (!path.startsWith(TRADE)) {
            return false;
        }
        JsonObject out;
        synchronized (MncgApi.class) {
            load();
            switch (path.substring(TRADE.length())) {
                case "Info": out = info(ex, q); break;
                case "KaiHu": out = kaiHu(ex, q); break;
                case "Score": out = score(ex, q); break;
                case "Settings": out = settings(q); break;
                case "Area": out = area(ex, q); break;
                case "TopStock": out = topStock(); break;
                case "Master":
                case "MasterV2": out = master(ex, q); break;
                case "GetSecushare": out = secushare(ex, q, paper); break;
                case "GetEntrust": out = entrusts(ex, q); break;
                case "GetBusiness": out = business(ex, q, ratio); break;
                case "GetGroupBusiness": out = groupBusiness(ex, q); break;
                case "GetGroupBusinessDetails": out = groupBusinessDetails(ex, q); break;
                case "GetCanCancelEntrust": out = cancellable(ex, q); break;
                case "CancelOrder": out = cancel(ex, q); break;
                case "Entrust": out = entrust(ex, q); break;
                case "GetFundinfo": out = fundInfo(ex, q); break;
                case "GetHqJson": out = hq(q); break;
                case "GetUserYield": out = userYield(ex, q); break;
                case "FansList": out = people(ex, q, true); break;
                case "WatchList": out = people(ex, q, false); break;
                case "AddWatch": out = watch(ex, q, true); break;
                case "CancelWatch": out = watch(ex, q, false); break;
                case "GetBusinessTracking": out = tracking(ex, q, false); break;
                case "WatchBusiness": out = tracking(ex, q, true); break;
                case "SecushareOpen": out = secushareOpen(ex, q); break;
                case "GetSecushareOpenClose": out = openClose(ex, q, false); break;
                case "SetSecushareOpenClose": out = openClose(ex, q, true); break;
                case "GetSecushareExperiences": out = experiences(ex, q); break;
                case "GetConvertFunds": out = convertFunds(ex, q); break;
                case "FundSale": out = fundSale(ex, q); break;
                case "FundReset": out = fundReset(ex, q); break;
                default: return false;
            }
        }
        BackEnd.json(ex, out);
        return true;
    }

    /**
     * 2600, a rank list (the hot stocks, the holdings' quotes): each template's goods list with its
     * values (BackEnd.sortedValues), ordered by the sort field when one is asked for.
     */
    @Override
    public boolean business(HttpExchange ex, String protocol, nano.BaseResponse.Base_Response base) throws IOException {
        if (!"2600".equals(protocol)) {
            return false;
        }
        nano.RankListRequest.RankList_Request in = nano.RankListRequest.RankList_Request.parseFrom(BackEnd.readAll(ex.getRequestBody()));
        List<nano.RankListResponse.RankList_Response.Response> out = new ArrayList<>();
        for (nano.RankListRequest.RankList_Request.Request r : in.rankListRequest) {
            nano.SortedListRequest.SortedList_Request req = r.templateRankRequest;
            nano.SortedListResponse.SortedList_Response values = BackEnd.sortedValues(req);
            int[] fields = req.fieldsId == null ? new int[0] : req.fieldsId;
            if (req.sortOption != null) {
                int col = -1;
                for (int i = 0; i < fields.length; i++) {
                    if (fields[i] == req.sortOption.getSortField()) {
                        col = i;
                    }
                }
                if (col >= 0) {
                    final int c = col;
                    Comparator<nano.SortedListResponse.SortedList_Response.ValueData> by =
                            Comparator.comparingDouble(v -> numberOf(v.fieldValue[c]));
                    List<nano.SortedListResponse.SortedList_Response.ValueData> rows = new ArrayList<>(java.util.Arrays.asList(values.valueList));
                    rows.sort(req.sortOption.getSortAsce() ? by : by.reversed());
                    values.valueList = rows.toArray(new nano.SortedListResponse.SortedList_Response.ValueData[0]);
                }
            }
            nano.RankListResponse.RankList_Response.Response one = new nano.RankListResponse.RankList_Response.Response()
                    .setTemplateName(r.getTemplateName());
            one.templateRankResponse = values;
            out.add(one);
        }
        nano.RankListResponse.RankList_Response reply = new nano.RankListResponse.RankList_Response();
        reply.rankListResponse = out.toArray(new nano.RankListResponse.RankList_Response.Response[0]);
        base.result.setCode(0);
        BackEnd.protoReply(ex, base, "RankList_Response", reply);
        return true;
    }

    private static double numberOf(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ------------------------------------------------------------------ accounts

    private static JsonObject conf() {
        return BackEnd.data.getAsJsonObject("mncg");
    }

    /** Builds the accounts from the data file once, replaying each one's trades from the start capital. */
    private static void load() {
        if (accounts != null) {
            return;
        }
        accounts = new ArrayList<>();
        double start = conf().get("startCapital").getAsDouble();
        for (JsonElement e : conf().getAsJsonArray("accounts")) {
            JsonObject r = e.getAsJsonObject();
            Acct a = new Acct();
            a.id = r.get("counterUserId").getAsString();
            a.zone = r.get("zoneId").getAsString();
            a.user = r.get("user").getAsString();
            JsonObject u = BackEnd.user(a.user);
            a.nick = u.get("nickName").getAsString();
            a.level = u.get("level").getAsInt();
            a.sh = r.get("shStockHolder").getAsString();
            a.sz = r.get("szStockHolder").getAsString();
            a.kaiHuOn = r.get("kaiHuOn").getAsString();
            a.views = r.get("views").getAsInt();
            a.start = start;
            a.cash = start;
            for (JsonElement t : r.getAsJsonArray("trades")) {
                JsonObject tr = t.getAsJsonObject();
                fill(a, tr.get("goods").getAsInt(), tr.get("flag").getAsString(), tr.get("price").getAsDouble(),
                        tr.get("amount").getAsInt(), tr.get("date").getAsString(), tr.get("time").getAsString());
                a.fills.get(0).addProperty("views", tr.get("views").getAsInt());
            }
            for (Hold h : a.holds.values()) {
                h.today = 0;
            }
            for (JsonElement w : r.getAsJsonArray("watch")) {
                a.watch.add(w.getAsString());
            }
            accounts.add(a);
        }
    }

    private static Acct byId(String id) {
        for (Acct a : accounts) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    /**
     * The account a request token names, else null: "R" + counter user id, or a community user's userId (the bars'
     * authorId, as 高手讨论's 模拟炒股 sends it), his account as 高手榜 ranks him, in the main zone (as standing).
     */
    private static Acct byToken(String token) {
        if (token != null && token.startsWith("R")) {
            return byId(token.substring(1));
        }
        return mainAccount(CommunityApi.userById(token));
    }

    /** The user's account in the main zone, the one 高手榜 ranks him by, else null. */
    private static Acct mainAccount(JsonObject user) {
        for (Acct a : accountsOf(user)) {
            if (a.zone.equals(mainZone())) {
                return a;
            }
        }
        return null;
    }

    static String tokenOf(Acct a) {
        return "R" + a.id;
    }

    private static List<Acct> accountsOf(JsonObject user) {
        List<Acct> out = new ArrayList<>();
        if (user != null) {
            for (Acct a : accounts) {
                if (user.get("name").getAsString().equals(a.user)) {
                    out.add(a);
                }
            }
        }
        return out;
    }

    /** A query value by name, whatever the case of its letters (the screens send Userid, userid, UserId, ...). */
    private static String queryValue(Map<String, String> q, String name) {
        for (Map.Entry<String, String> e : q.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return null;
    }

    private static String zoneOf(Map<String, String> q) {
        String z = queryValue(q, "zoneid");
        return z == null || z.isEmpty() || "0".equals(z) ? null : z;
    }

    /**
     * Who asks: the level2 login's token (emoneyToken "T" + session), else the older screens' signed
     * Authorization-AccessToken header (name|password|...); null for a guest.
     */
    static JsonObject viewer(HttpExchange ex, Map<String, String> q) {
        String token = q.get("emoneyToken");
        if (token != null && token.startsWith("T")) {
            String name;
            synchronized (BackEnd.sessions) {
                name = BackEnd.sessions.get(BackEnd.intOf(token.substring(1), -1));
            }
            if (name != null) {
                return BackEnd.user(name);
            }
        }
        String sign = AccountApi.decrypt(ex.getRequestHeaders().getFirst("Authorization-AccessToken"));
        if (sign != null) {
            String[] parts = sign.split("\\|", -1);
            if (parts.length >= 2) {
                return BackEnd.signIn(parts[0], parts[1]);
            }
        }
        return null;
    }

    /**
     * The asker's own account of the request: the one userid names when it is the asker's, else the asker's
     * account in the zone asked for (or any); null when the asker has none or names another's.
     */
    private static Acct mine(HttpExchange ex, Map<String, String> q) {
        List<Acct> own = accountsOf(viewer(ex, q));
        String id = queryValue(q, "userid");
        if (id != null && !id.isEmpty()) {
            for (Acct a : own) {
                if (a.id.equals(id)) {
                    return a;
                }
            }
            if (byId(id) != null) {
                return null;
            }
        }
        String zone = zoneOf(q);
        for (Acct a : own) {
            if (zone == null || zone.equals(a.zone)) {
                return a;
            }
        }
        return null;
    }

    /** The account whose data is asked for: the one a token names, else the asker's own. */
    private static Acct subject(HttpExchange ex, Map<String, String> q) {
        String token = ex.getRequestHeaders().getFirst("Impersonate-AccessToken");
        if (token == null || token.isEmpty()) {
            token = queryValue(q, "friendToken");
        }
        if (token == null || token.isEmpty()) {
            token = queryValue(q, "requestToken");
        }
        if (token != null && !token.isEmpty()) {
            return byToken(token);
        }
        return mine(ex, q);
    }

    // ------------------------------------------------------------------ prices and values

    private static double price(int goods) {
        JsonObject s = BackEnd.stock(goods);
        return s == null ? 0 : s.get("price").getAsDouble();
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The day's limit up, as Entrust checks a price (MarketApi's book keeps within it too). */
    static double limitUp(JsonObject s) {
        return round2(s.get("preClose").getAsDouble() * 1.1);
    }

    static double limitDown(JsonObject s) {
        return round2(s.get("preClose").getAsDouble() * 0.9);
    }

    /** The price of a holding n days back (history holds the last five closes, the newest last). */
    private static double priceBack(int goods, int daysBack) {
        JsonObject s = BackEnd.stock(goods);
        if (s == null) {
            return 0;
        }
        if (daysBack == 0 || !s.has("history")) {
            return s.get("price").getAsDouble();
        }
        JsonArray h = s.getAsJsonArray("history");
        return h.get(Math.max(0, h.size() - 1 - daysBack)).getAsDouble();
    }

    private static double marketValue(Acct a, int daysBack) {
        double v = 0;
        for (Map.Entry<Integer, Hold> e : a.holds.entrySet()) {
            v += e.getValue().amount * priceBack(e.getKey(), daysBack);
        }
        return v;
    }

    private static double total(Acct a) {
        return a.cash + marketValue(a, 0);
    }

    private static double yieldOf(Acct a) {
        return (total(a) - a.start) / a.start * 100;
    }

    /** The yield over the last days (4: a week, 20: a month; a day before the closes the data file holds takes its oldest) with today's holdings, against the start capital. */
    private static double yieldSince(Acct a, int days) {
        return (marketValue(a, 0) - marketValue(a, days)) / a.start * 100;
    }

    private static int sells(Acct a) {
        int n = 0;
        for (JsonObject f : a.fills) {
            if ("S".equals(f.get("businessflag").getAsString())) {
                n++;
            }
        }
        return n;
    }

    /** The share of sells that made a profit, in percent. */
    private static double successRate(Acct a) {
        int sells = 0;
        int won = 0;
        for (JsonObject f : a.fills) {
            if ("S".equals(f.get("businessflag").getAsString())) {
                sells++;
                if (f.get("plamt").getAsDouble() > 0) {
                    won++;
                }
            }
        }
        return sells == 0 ? 0 : won * 100.0 / sells;
    }

    /** The account's place among the accounts of its zone by total yield, from 1. */
    private static int rank(Acct a) {
        int r = 1;
        for (Acct o : accounts) {
            if (o != a && o.zone.equals(a.zone) && yieldOf(o) > yieldOf(a)) {
                r++;
            }
        }
        return r;
    }

    private static int fans(Acct a) {
        int n = 0;
        for (Acct o : accounts) {
            if (o.watch.contains(a.id)) {
                n++;
            }
        }
        return n;
    }

    private static String avatar(Acct a) {
        JsonObject u = BackEnd.user(a.user);
        return u.get("icon").getAsString().isEmpty() ? "" : BackEnd.hereUrl(u.get("icon").getAsString());
    }

    // ------------------------------------------------------------------ trading

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
        f.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return f;
    }

    private static String today() {
        return format("yyyyMMdd").format(new Date());
    }

    private static String now() {
        return format("HH:mm:ss:SSS").format(new Date());
    }

    private static double fee(String flag, double amount) {
        JsonObject fees = conf().getAsJsonObject("fees");
        double fee = Math.max(fees.get("minCommission").getAsDouble(), amount * fees.get("commission").getAsDouble());
        if ("S".equals(flag)) {
            fee += amount * fees.get("stampTax").getAsDouble();
        }
        return round2(fee);
    }

    /** A trade done: cash, holding and the trade record change (a sell's record carries its profit). */
    private static void fill(Acct a, int goods, String flag, double price, int qty, String date, String time) {
        double amount = price * qty;
        double fee = fee(flag, amount);
        Hold h = a.holds.get(goods);
        double pl;
        double cost;
        if ("B".equals(flag)) {
            if (h == null) {
                h = new Hold();
                a.holds.put(goods, h);
            }
            h.amount += qty;
            h.cost += amount + fee;
            h.today += qty;
            a.cash -= amount + fee;
            pl = -fee;
            cost = amount + fee;
        } else {
            cost = h.cost * qty / h.amount;
            h.cost -= cost;
            h.amount -= qty;
            if (h.amount == 0) {
                a.holds.remove(goods);
            }
            a.cash += amount - fee;
            pl = amount - fee - cost;
        }
        JsonObject s = BackEnd.stock(goods);
        JsonObject f = new JsonObject();
        f.addProperty("goods", goods);
        f.addProperty("secucode", s.get("code").getAsString());
        f.addProperty("secuname", s.get("name").getAsString());
        f.addProperty("dealprice", round2(price));
        f.addProperty("dealamt", qty);
        f.addProperty("businessflag", flag);
        f.addProperty("entrustdate", date);
        f.addProperty("dealtime", time);
        f.addProperty("fee", fee);
        // 盈亏 as the level2 成交记录 reads it: percent of the record's cost; the yuan amount (plamt) for the
        // totals and the older lists (yuan)
        f.addProperty("pl", round2(pl / cost * 100));
        f.addProperty("plamt", round2(pl));
        f.addProperty("business_no", String.valueOf(a.fills.size() + 1));
        a.fills.add(0, f);
    }

    /** Cash held by the day's waiting buy orders. */
    private static double frozenCash(Acct a) {
        double v = 0;
        for (Order o : a.orders) {
            if (o.status == 0 && "B".equals(o.flag)) {
                v += o.price * o.qty + fee("B", o.price * o.qty);
            }
        }
        return v;
    }

    private static double usableCash(Acct a) {
        return a.cash - frozenCash(a);
    }

    /** Shares that may be sold now: not bought today, not held by a waiting sell order. */
    private static int sellable(Acct a, int goods) {
        Hold h = a.holds.get(goods);
        if (h == null) {
            return 0;
        }
        int n = h.amount - h.today;
        for (Order o : a.orders) {
            if (o.status == 0 && "S".equals(o.flag) && o.goods == goods) {
                n -= o.qty;
            }
        }
        return Math.max(0, n);
    }

    /** The goods of a six-digit code of an A share (MarketApi.isAShare) in a market (SHA/SZA; none: either), else 0. */
    private static int goodsOf(String code, String market) {
        if (code == null || code.isEmpty()) {
            return 0;
        }
        for (JsonObject s : MarketApi.stocksAndExtraGoods()) {
            boolean sh = s.get("exchange").getAsInt() == 0;
            if (MarketApi.isAShare(s) && code.equals(s.get("code").getAsString())
                    && (market == null || market.isEmpty() || market.startsWith("SH") == sh)) {
                return s.get("id").getAsInt();
            }
        }
        return 0;
    }

    private static JsonObject result(boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("status", success ? 0 : 1);
        o.addProperty("statusCode", success ? 0 : 1);
        o.addProperty("message", message);
        return o;
    }

    /**
     * Entrust: an order of the asker's account (flag 1 buy, 2 sell; code and market, Price, Count). Checked:
     * the stock, the price within the day's limits, a buy in whole lots of 100 within the usable cash (fees
     * included), a sell within the shares that may be sold. A buy at or above the market price (a sell at or
     * below it) is filled at once at the market price; any other waits.
     */
    private static JsonObject entrust(HttpExchange ex, Map<String, String> q) {
        Acct a = mine(ex, q);
        if (a == null) {
            return result(false, viewer(ex, q) == null ? "请先登录" : "模拟炒股账户不存在");
        }
        int goods = goodsOf(queryValue(q, "code"), queryValue(q, "market"));
        if (goods == 0) {
            return result(false, "证券代码不存在");
        }
        JsonObject s = BackEnd.stock(goods);
        String flag = "1".equals(queryValue(q, "flag")) ? "B" : "2".equals(queryValue(q, "flag")) ? "S" : null;
        if (flag == null) {
            return result(false, "委托类别错误");
        }
        double price;
        int qty;
        try {
            price = round2(Double.parseDouble(queryValue(q, "Price")));
            qty = Integer.parseInt(queryValue(q, "Count"));
        } catch (RuntimeException e) {
            return result(false, "委托价格或数量错误");
        }
        if (price <= 0 || qty <= 0) {
            return result(false, "委托价格或数量错误");
        }
        if (price > limitUp(s) || price < limitDown(s)) {
            return result(false, "委托价格超出涨跌停范围（" + limitDown(s) + "-" + limitUp(s) + "）");
        }
        if ("B".equals(flag)) {
            if (qty % 100 != 0) {
                return result(false, "买入数量须为100股的整数倍");
            }
            if (price * qty + fee(flag, price * qty) > usableCash(a) + 1e-6) {
                return result(false, "可用资金不足");
            }
        } else if (qty > sellable(a, goods)) {
            return result(false, "可卖数量不足");
        }
        Order o = new Order();
        o.no = ++orderNo;
        o.goods = goods;
        o.flag = flag;
        o.price = price;
        o.qty = qty;
        o.date = today();
        o.time = now();
        a.orders.add(0, o);
        double market = s.get("price").getAsDouble();
        boolean deal = "B".equals(flag) ? price >= market : price <= market;
        if (deal) {
            o.status = 1;
            fill(a, goods, flag, market, qty, o.date, o.time);
        }
        JsonObject out = result(true, deal ? "委托成功，已成交" : "委托成功，等待成交");
        out.addProperty("isExceptionError", false);
        out.addProperty("data", o.no);
        return out;
    }

    /** CancelOrder: request holds "market,date,contractCode,secuId" per order, joined by "|". */
    private static JsonObject cancel(HttpExchange ex, Map<String, String> q) {
        Acct a = mine(ex, q);
        String request = queryValue(q, "request");
        if (a == null) {
            return result(false, "模拟炒股账户不存在");
        }
        int done = 0;
        if (request != null) {
            for (String one : request.split("\\|")) {
                String[] parts = one.split(",", -1);
                if (parts.length < 3) {
                    continue;
                }
                for (Order o : a.orders) {
                    if (o.status == 0 && String.valueOf(o.no).equals(parts[2])) {
                        o.status = 2;
                        done++;
                    }
                }
            }
        }
        JsonObject out = result(done > 0, done > 0 ? "撤单成功" : "没有可撤的委托");
        out.addProperty("data", done > 0);
        return out;
    }

    // ------------------------------------------------------------------ answers

    private static JsonObject accountJson(Acct a, boolean main) {
        JsonObject o = new JsonObject();
        o.addProperty("counterUserId", a.id);
        o.addProperty("bindUserId", BackEnd.user(a.user).get("userId").getAsLong());
        o.addProperty("shStockHolder", a.sh);
        o.addProperty("szStockHolder", a.sz);
        o.addProperty("zoneId", a.zone);
        o.addProperty("convertStartcpt", a.start);
        o.addProperty("investType", 0);
        o.addProperty("kaiHuOn", a.kaiHuOn);
        o.addProperty("nickName", a.nick);
        o.addProperty("mainZone", main);
        o.addProperty("username", a.user);
        o.addProperty("totalExchangedPoints", a.exchangedPoints);
        o.addProperty("totalWatch", a.watch.size());
        o.addProperty("totalFans", fans(a));
        o.addProperty("role", 0);
        o.addProperty("holdingsOptime", "");
        o.addProperty("holdingsIsClose", a.holdingsOpen ? 0 : 1);
        return o;
    }

    private static String mainZone() {
        return conf().getAsJsonArray("zones").get(0).getAsJsonObject().get("zoneId").getAsString();
    }

    /** Info: the asker's accounts (the main zone's one flagged mainZone) and the zones. */
    private static JsonObject info(HttpExchange ex, Map<String, String> q) {
        JsonObject user = viewer(ex, q);
        if (user == null) {
            return result(false, "请先登录");
        }
        JsonArray list = new JsonArray();
        for (Acct a : accountsOf(user)) {
            list.add(accountJson(a, a.zone.equals(mainZone())));
        }
        JsonArray zones = new JsonArray();
        for (JsonElement z : conf().getAsJsonArray("zones")) {
            zones.add(z.getAsJsonObject().get("zoneId").getAsString());
        }
        JsonObject data = new JsonObject();
        data.add("counterAccounts", list);
        data.add("zoneIds", zones);
        JsonObject out = result(true, "");
        out.add("data", data);
        return out;
    }

    /** KaiHu: opens the asker's account in the zone with the start capital (an open one is handed back). */
    private static JsonObject kaiHu(HttpExchange ex, Map<String, String> q) {
        JsonObject user = viewer(ex, q);
        if (user == null) {
            return result(false, "请先登录");
        }
        String zone = zoneOf(q) == null ? mainZone() : zoneOf(q);
        Acct a = null;
        for (Acct o : accountsOf(user)) {
            if (o.zone.equals(zone)) {
                a = o;
            }
        }
        if (a == null) {
            a = new Acct();
            long uid = user.get("userId").getAsLong();
            a.id = String.valueOf(60000000L + uid % 1000000L);
            a.zone = zone;
            a.user = user.get("name").getAsString();
            a.nick = user.get("nickName").getAsString();
            a.level = user.get("level").getAsInt();
            a.sh = "A" + uid;
            a.sz = "0" + uid;
            a.kaiHuOn = format("yyyy-MM-dd").format(new Date());
            a.start = conf().get("startCapital").getAsDouble();
            a.cash = a.start;
            accounts.add(a);
        }
        JsonObject out = result(true, "开通成功");
        out.add("data", accountJson(a, zone.equals(mainZone())));
        return out;
    }

    private static String num(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** Whether the asker may see the account's holdings: its own, or a right bought and still running. */
    private static String[] right(Acct viewer, Acct a) {
        return viewer == null ? null : viewer.rights.get(a.id);
    }

    private static boolean maySeeHoldings(Acct viewer, Acct a) {
        if (viewer == a) {
            return true;
        }
        String[] r = right(viewer, a);
        return r != null && r[0].compareTo(today()) >= 0;
    }

    /** Score: the account's capital, yields, rank, followers and whether the asker watches it. */
    private static JsonObject score(HttpExchange ex, Map<String, String> q) {
        Acct a = subject(ex, q);
        if (a == null) {
            return result(false, "模拟炒股账户不存在");
        }
        Acct me = mine(ex, q);
        JsonObject d = new JsonObject();
        d.addProperty("isMe", me == a ? 1 : 0);
        d.addProperty("startcpt", num(a.start));
        d.addProperty("userid", a.id);
        d.addProperty("totalBusinessTracing", String.valueOf(a.fills.size()));
        d.addProperty("watchState", me != null && me.watch.contains(a.id) ? "1" : "0");
        d.addProperty("totalWatch", String.valueOf(a.watch.size()));
        d.addProperty("totalFans", String.valueOf(fans(a)));
        d.addProperty("name", a.nick);
        d.addProperty("avatar", avatar(a));
        d.addProperty("rankid", String.valueOf(rank(a)));
        d.addProperty("weekyield", num(yieldSince(a, 4)));
        d.addProperty("monthyield", num(yieldSince(a, 20)));
        d.addProperty("totalcpt", num(total(a)));
        d.addProperty("fundbanlances", num(a.cash));
        d.addProperty("kaiHuOn", a.kaiHuOn);
        d.addProperty("secushare_glpl", num(total(a) - a.start));
        d.addProperty("totalmkt", num(marketValue(a, 0)));
        d.addProperty("glyield", num(yieldOf(a)));
        d.addProperty("success", "true");
        String[] r = right(me, a);
        d.addProperty("hasDisplaySecusharePermission", maySeeHoldings(me, a) ? "1" : "0");
        d.addProperty("secusharePermissionExpdate", r == null ? "" : r[0]);
        d.addProperty("secushareIsClose", a.holdingsOpen ? "0" : "1");
        JsonObject open = conf().getAsJsonObject("secushareOpen");
        d.addProperty("secushareOpenPoint", open.get("points").getAsInt());
        d.addProperty("secushareOpenUnit", open.get("days").getAsInt() + ",天");
        JsonObject out = result(true, "");
        out.add("data", d);
        return out;
    }

    /** Settings: the data file's settings the keys name (matched whatever the case). */
    private static JsonObject settings(Map<String, String> q) {
        JsonObject all = conf().getAsJsonObject("settings");
        JsonObject data = new JsonObject();
        String keys = queryValue(q, "keys");
        if (keys != null) {
            for (String key : keys.split(",")) {
                for (Map.Entry<String, JsonElement> e : all.entrySet()) {
                    if (e.getKey().equalsIgnoreCase(key.trim())) {
                        data.add(e.getKey(), e.getValue());
                    }
                }
            }
        }
        JsonObject out = result(true, "");
        out.add("data", data);
        return out;
    }

    /** Area: the zones the asker takes part in, with their player count and the asker's yield there. */
    private static JsonObject area(HttpExchange ex, Map<String, String> q) {
        JsonArray list = new JsonArray();
        List<Acct> own = accountsOf(viewer(ex, q));
        for (JsonElement e : conf().getAsJsonArray("zones")) {
            JsonObject z = e.getAsJsonObject();
            String zone = z.get("zoneId").getAsString();
            Acct mineThere = null;
            int players = 0;
            for (Acct a : accounts) {
                if (a.zone.equals(zone)) {
                    players++;
                }
            }
            for (Acct a : own) {
                if (a.zone.equals(zone)) {
                    mineThere = a;
                }
            }
            if (mineThere == null) {
                continue;
            }
            JsonObject o = z.deepCopy();
            o.addProperty("userTotal", players);
            o.addProperty("glyield", round2(yieldOf(mineThere)));
            list.add(o);
        }
        JsonObject out = result(true, "");
        out.add("data", list);
        return out;
    }

    /** TopStock: the stocks most held by the accounts, then most traded. */
    private static JsonObject topStock() {
        Map<Integer, Integer> score = new LinkedHashMap<>();
        for (Acct a : accounts) {
            for (Integer g : a.holds.keySet()) {
                score.merge(g, 100, Integer::sum);
            }
            for (JsonObject f : a.fills) {
                score.merge(f.get("goods").getAsInt(), 1, Integer::sum);
            }
        }
        List<Map.Entry<Integer, Integer>> sorted = new ArrayList<>(score.entrySet());
        sorted.sort((x, y) -> y.getValue() - x.getValue());
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Integer> e : sorted) {
            JsonObject s = BackEnd.stock(e.getKey());
            JsonObject o = new JsonObject();
            o.addProperty("secucode", s.get("code").getAsString());
            o.addProperty("secuname", s.get("name").getAsString());
            list.add(o);
        }
        JsonObject out = result(true, "");
        out.add("data", list);
        return out;
    }

    /** A page of rows (Page from 1, Pagesize) as the paged answers carry it, with the next page's address. */
    private static JsonObject page(HttpExchange ex, Map<String, String> q, List<JsonObject> rows) {
        int page = Math.max(1, BackEnd.intOf(queryValue(q, "Page"), 1));
        int size = Math.max(1, BackEnd.intOf(queryValue(q, "Pagesize"), 20));
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            results.add(rows.get(i));
        }
        int pages = (rows.size() + size - 1) / size;
        JsonObject d = new JsonObject();
        d.add("results", results);
        d.addProperty("pageIndex", page);
        d.addProperty("pageSize", size);
        d.addProperty("totalCount", rows.size());
        d.addProperty("totalPages", pages);
        d.addProperty("hasNextPage", page < pages);
        d.addProperty("previousPage", page > 1 ? pageUrl(ex, q, page - 1) : "");
        d.addProperty("nextPage", page < pages ? pageUrl(ex, q, page + 1) : "");
        JsonObject out = result(true, "");
        out.add("data", d);
        return out;
    }

    private static String pageUrl(HttpExchange ex, Map<String, String> q, int page) {
        StringBuilder sb = new StringBuilder(BackEnd.baseUrl + ex.getRequestURI().getPath() + "?");
        boolean set = false;
        for (Map.Entry<String, String> e : q.entrySet()) {
            String v = e.getValue();
            if (e.getKey().equalsIgnoreCase("Page")) {
                v = String.valueOf(page);
                set = true;
            }
            sb.append(e.getKey()).append('=').append(v == null ? "" : java.net.URLEncoder.encode(v, StandardCharsets.UTF_8)).append('&');
        }
        if (!set) {
            sb.append("Page=").append(page).append('&');
        }
        return sb.substring(0, sb.length() - 1);
    }

    /** One account as the ranking, watch and fans lists show it. */
    private static JsonObject person(Acct a) {
        JsonObject o = new JsonObject();
        o.addProperty("userid", a.id);
        o.addProperty("id", a.id);
        o.addProperty("userLevel", a.level);
        o.addProperty("avatar", avatar(a));
        o.addProperty("name", a.nick);
        o.addProperty("rankid", rank(a));
        o.addProperty("counts", a.fills.size());
        o.addProperty("glyield", round2(yieldOf(a)));
        o.addProperty("weekyield", round2(yieldSince(a, 4)));
        o.addProperty("monthyield", round2(yieldSince(a, 20)));
        o.addProperty("succrate", round2(successRate(a)));
        o.addProperty("sucrate", round2(successRate(a)));
        o.addProperty("totalFans", fans(a));
        o.addProperty("requestToken", tokenOf(a));
        double total = total(a);
        o.addProperty("level", round2(total == 0 ? 0 : marketValue(a, 0) / total * 100));
        return o;
    }

    /** Master/MasterV2: the zone's accounts ranked by week (masterType 2), month (3) or total (7) yield. */
    private static JsonObject master(HttpExchange ex, Map<String, String> q) {
        String zone = zoneOf(q) == null ? mainZone() : zoneOf(q);
        int type = BackEnd.intOf(queryValue(q, "masterType"), 7);
        List<Acct> list = new ArrayList<>();
        for (Acct a : accounts) {
            if (a.zone.equals(zone)) {
                list.add(a);
            }
        }
        Comparator<Acct> by = type == 2 ? Comparator.comparingDouble(a -> yieldSince(a, 4))
                : type == 3 ? Comparator.comparingDouble(a -> yieldSince(a, 20)) : Comparator.comparingDouble(MncgApi::yieldOf);
        list.sort(by.reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (Acct a : list) {
            JsonObject o = person(a);
            o.addProperty("rankid", rows.size() + 1);
            rows.add(o);
        }
        return page(ex, q, rows);
    }

    /** GetSecushare: the account's holdings, for its owner or an asker with a running right to see them, or to PAPER_HOST's page. */
    private static JsonObject secushare(HttpExchange ex, Map<String, String> q, boolean paper) {
        Acct a = subject(ex, q);
        if (a == null) {
            return result(false, "模拟炒股账户不存在");
        }
        if (!paper && !maySeeHoldings(mine(ex, q), a)) {
            JsonObject out = result(false, "开通后可查看TA的持仓");
            out.add("data", new JsonArray());
            return out;
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Hold> e : a.holds.entrySet()) {
            JsonObject s = BackEnd.stock(e.getKey());
            Hold h = e.getValue();
            double price = s.get("price").getAsDouble();
            double mv = price * h.amount;
            JsonObject o = new JsonObject();
            o.addProperty("secucode", s.get("code").getAsString());
            o.addProperty("secuname", s.get("name").getAsString());
            o.addProperty("costprice", round2(h.cost / h.amount));
            o.addProperty("newprice", price);
            o.addProperty("marketvalue", round2(mv));
            o.addProperty("unrealizepl", round2(mv - h.cost));
            o.addProperty("unplscale", round2((mv - h.cost) / h.cost * 100));
            o.addProperty("secuamount", h.amount);
            o.addProperty("usableamount", sellable(a, e.getKey()));
            list.add(o);
        }
        JsonObject out = result(true, "");
        out.add("data", list);
        return out;
    }

    private static String marketOf(int goods) {
        return BackEnd.stock(goods).get("exchange").getAsInt() == 0 ? "SHA" : "SZA";
    }

    /** entrustStatusEnum of a waiting, filled and cancelled order. */
    private static final String[] STATUS = {"N", "T", "C"};

    /** GetEntrust: the orders of the day, newest first (trdStatusEnum B/S, entrustStatusEnum N waiting, T filled, C cancelled). */
    private static JsonObject entrusts(HttpExchange ex, Map<String, String> q) {
        Acct a = mine(ex, q);
        if (a == null) {
            return result(false, "模拟炒股账户不存在");
        }
        JsonArray list = new JsonArray();
        for (Order o : a.orders) {
            JsonObject s = BackEnd.stock(o.goods);
            JsonObject r = new JsonObject();
            r.addProperty("stockCode", s.get("code").getAsString());
            r.addProperty("stockName", s.get("name").getAsString());
            r.addProperty("entrustPrice", o.price);
            r.addProperty("entrustQty", o.qty);
            r.addProperty("entrustStatusEnum", STATUS[o.status]);
            r.addProperty("trdStatusEnum", o.flag);
            r.addProperty("entrustDate", o.date);
            r.addProperty("entrustTime", o.time);
            list.add(r);
        }
        JsonObject out = result(true, "");
        out.add("data", list);
        return out;
    }

    /** GetCanCancelEntrust: the day's orders still waiting. */
    private static JsonObject cancellable(HttpExchange ex, Map<String, String> q) {
        Acct a = mine(ex, q);
        if (a == null) {
            return result(false, "模拟炒股账户不存在");
        }
        JsonArray list = new JsonArray();
        for (Order o : a.orders) {
            if (o.status != 0) {
                continue;
            }
            JsonObject s = BackEnd.stock(o.goods);
            JsonObject r = new JsonObject();
            r.addProperty("stockCode", s.get("code").getAsString());
            r.addProperty("stockName", s.get("name").getAsString());
            r.addProperty("entrustPrice", o.price);
            r.addProperty("entrustQty", o.qty);
            r.addProperty("trdStatusEnum", o.flag);
            r.addProperty("contractCode", String.valueOf(o.no));
            r.addProperty("market", marketOf(o.goods));
            r.addProperty("secuId", "SHA".equals(marketOf(o.goods)) ? a.sh : a.sz);
            r.addProperty("entrustDate", o.date);
            list.add(r);
        }
        JsonObject out = result(true, "");
        out.add("data", list);
        return out;
    }

    /** GetBusiness: the account's trades, newest first, a page of them; 盈亏 a percent for RATIO_HOST, else yuan. */
    private static JsonObject business(HttpExchange ex, Map<String, String> q, boolean ratio) {
        Acct a = subject(ex, q);
        if (a == null) {
            return result(false, "模拟炒股账户不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : a.fills) {
            rows.add(ratio ? f : yuan(f));
        }
        return page(ex, q, rows);
    }

    /** A trade record as the older lists read it: its 盈亏 (pl) in yuan. */
    private static JsonObject yuan(JsonObject f) {
        JsonObject o = f.deepCopy();
        o.add("pl", f.get("plamt"));
        return o;
    }

    /** GetGroupBusiness: the account's latest trade of each stock it traded. */
    private static JsonObject groupBusiness(HttpExchange ex, Map<String, String> q) {
        Acct a = subject(ex, q);
        if (a == null) {
            return result(false, "模拟炒股账户不存在");
        }
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        for (JsonObject f : a.fills) {
            latest.putIfAbsent(f.get("secucode").getAsString(), yuan(f));
        }
        return page(ex, q, new ArrayList<>(latest.values()));
    }

    /** GetGroupBusinessDetails: the account's trades of one stock (code), with their sum in info. */
    private static JsonObject groupBusinessDetails(HttpExchange ex, Map<String, String> q) {
        Acct a = subject(ex, q);
        if (a == null) {
            return result(false, "模拟炒股账户不存在");
        }
        String code = queryValue(q, "code");
        List<JsonObject> rows = new ArrayList<>();
        double pl = 0;
        double bought = 0;
        int amount = 0;
        String name = "";
        for (JsonObject f : a.fills) {
            if (f.get("secucode").getAsString().equals(code)) {
                rows.add(yuan(f));
                pl += f.get("plamt").getAsDouble();
                name = f.get("secuname").getAsString();
                if ("B".equals(f.get("businessflag").getAsString())) {
                    bought += f.get("dealprice").getAsDouble() * f.get("dealamt").getAsInt();
                    amount += f.get("dealamt").getAsInt();
                }
            }
        }
        JsonObject out = page(ex, q, rows);
        JsonObject info = new JsonObject();
        info.addProperty("secuname", name);
        info.addProperty("secucode", code == null ? "" : code);
        info.addProperty("pl", round2(pl));
        info.addProperty("yield", round2(bought == 0 ? 0 : pl / bought * 100));
        info.addProperty("dealamt", amount);
        out.getAsJsonObject("data").add("info", info);
        return out;
    }

    /** GetFundinfo: the cash the asker's account may spend now. */
    private static JsonObject fundInfo(HttpExchange ex, Map<String, String> q) {
        Acct a = mine(ex, q);
        if (a == null) {
            return result(false, "模拟炒股账户不存在");
        }
        JsonObject d = new JsonObject();
        d.addProperty("usablebalances", round2(usableCash(a)));
        JsonObject out = result(true, "");
        out.add("data", d);
        return out;
    }

    /**
     * GetHqJson: the stock of code: price, the day's limits, the days its price has risen (nc &gt; 0) or
     * fallen (nc &lt; 0) in a row (bc: the rising days).
     */
    private static JsonObject hq(Map<String, String> q) {
        JsonArray list = new JsonArray();
        int goods = goodsOf(queryValue(q, "code"), queryValue(q, "market"));
        if (goods != 0) {
            JsonObject s = BackEnd.stock(goods);
            JsonArray h = s.getAsJsonArray("history");
            int run = 0;
            for (int i = h.size() - 1; i > 0; i--) {
                double d = h.get(i).getAsDouble() - h.get(i - 1).getAsDouble();
                if (d > 0 && run >= 0) {
                    run++;
                } else if (d < 0 && run <= 0) {
                    run--;
                } else {
                    break;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("c", s.get("code").getAsString());
            o.addProperty("n", s.get("name").getAsString());
            o.addProperty("p", s.get("price").getAsDouble());
            o.addProperty("zt", limitUp(s));
            o.addProperty("dt", limitDown(s));
            o.addProperty("bc", Math.max(run, 0));
            o.addProperty("nc", run);
            list.add(o);
        }
        JsonObject out = result(goods != 0, goods != 0 ? "" : "证券代码不存在");
        out.add("data", list);
        return out;
    }

    /** The last trading days (Monday to Friday) up to today, oldest first, as yyyyMMdd. */
    private static List<String> tradingDays(int n) {
        List<String> days = new ArrayList<>();
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        SimpleDateFormat f = format("yyyyMMdd");
        while (days.size() < n) {
            int d = c.get(Calendar.DAY_OF_WEEK);
            if (d != Calendar.SATURDAY && d != Calendar.SUNDAY) {
                days.add(0, f.format(c.getTime()));
            }
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return days;
    }

    /** GetUserYield: the account's total yield on each of the last 120 trading days, more than the chart spans at 5dp a day on a phone, turned too. */
    private static JsonObject userYield(HttpExchange ex, Map<String, String> q) {
        Acct a = subject(ex, q);
        if (a == null) {
            return result(false, "模拟炒股账户不存在");
        }
        JsonArray list = new JsonArray();
        List<String> days = tradingDays(120);
        for (int i = 0; i < days.size(); i++) {
            int back = days.size() - 1 - i;
            JsonObject o = new JsonObject();
            o.addProperty("tradedateformat", days.get(i));
            o.addProperty("glyield", round2((a.cash + marketValue(a, back) - a.start) / a.start * 100));
            list.add(o);
        }
        JsonObject out = result(true, "");
        out.add("data", list);
        return out;
    }

    /** FansList (fans) and WatchList (whom it watches) of the account. */
    private static JsonObject people(HttpExchange ex, Map<String, String> q, boolean fans) {
        Acct a = subject(ex, q);
        if (a == null) {
            return result(false, "模拟炒股账户不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Acct o : accounts) {
            if (fans ? o.watch.contains(a.id) : a.watch.contains(o.id)) {
                rows.add(person(o));
            }
        }
        return page(ex, q, rows);
    }

    /**
     * AddWatch / CancelWatch: the asker's account starts or stops watching the account friendToken names;
     * state says whether it watches it now (AddWatch) or stopped (CancelWatch).
     */
    private static JsonObject watch(HttpExchange ex, Map<String, String> q, boolean add) {
        Acct me = mine(ex, q);
        Acct other = byToken(queryValue(q, "friendToken"));
        if (me == null) {
            return result(false, "请先开通模拟炒股账户");
        }
        if (other == null || other == me) {
            return result(false, "不能关注该用户");
        }
        boolean changed = add ? me.watch.add(other.id) : me.watch.remove(other.id);
        JsonObject out = result(true, add ? (changed ? "关注成功" : "已关注") : (changed ? "已取消关注" : "未关注"));
        JsonObject d = new JsonObject();
        d.addProperty("state", add ? me.watch.contains(other.id) : changed);
        d.addProperty("totalFans", String.valueOf(fans(other)));
        d.addProperty("totalWatch", String.valueOf(me.watch.size()));
        out.add("data", d);
        return out;
    }

    /**
     * GetBusinessTracking: the latest trades of the zone's players; WatchBusiness: those of the players the
     * asker's account watches.
     */
    private static JsonObject tracking(HttpExchange ex, Map<String, String> q, boolean watched) {
        String zone = zoneOf(q) == null ? mainZone() : zoneOf(q);
        Acct me = mine(ex, q);
        List<JsonObject> rows = new ArrayList<>();
        for (Acct a : accounts) {
            if (!a.zone.equals(zone) || (watched && (me == null || !me.watch.contains(a.id)))) {
                continue;
            }
            for (JsonObject f : a.fills) {
                JsonObject o = f.deepCopy();
                o.addProperty("name", a.nick);
                o.addProperty("userLevel", a.level);
                o.addProperty("requestToken", tokenOf(a));
                rows.add(o);
            }
        }
        rows.sort((x, y) -> (y.get("entrustdate").getAsString() + y.get("dealtime").getAsString())
                .compareTo(x.get("entrustdate").getAsString() + x.get("dealtime").getAsString()));
        return page(ex, q, rows);
    }

    private static int coins(JsonObject user) {
        return user.get("coin").getAsInt();
    }

    /**
     * SecushareOpen: the asker buys with coins (quantity times the price of one period) the right to see the
     * holdings of the account the token names, for quantity periods from today or from the end of a running one.
     */
    private static JsonObject secushareOpen(HttpExchange ex, Map<String, String> q) {
        JsonObject user = viewer(ex, q);
        Acct me = mine(ex, q);
        Acct other = subject(ex, q);
        if (user == null || me == null) {
            return result(false, "请先开通模拟炒股账户");
        }
        if (other == null || other == me) {
            return result(false, "模拟炒股账户不存在");
        }
        int quantity = BackEnd.intOf(queryValue(q, "quantity"), 0);
        JsonObject open = conf().getAsJsonObject("secushareOpen");
        int points = quantity * open.get("points").getAsInt();
        if (quantity <= 0) {
            return result(false, "请选择开通时长");
        }
        if (coins(user) < points) {
            return result(false, "金币不足");
        }
        user.addProperty("coin", coins(user) - points);
        String[] r = me.rights.get(other.id);
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        SimpleDateFormat f = format("yyyyMMdd");
        try {
            if (r != null && r[0].compareTo(today()) >= 0) {
                c.setTime(f.parse(r[0]));
            }
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
        c.add(Calendar.DAY_OF_MONTH, quantity * open.get("days").getAsInt());
        String until = f.format(c.getTime());
        me.rights.put(other.id, new String[]{until, r != null ? r[1] : today()});
        JsonObject out = result(true, "开通成功");
        JsonObject d = new JsonObject();
        d.addProperty("totalPoints", coins(user));
        d.addProperty("endDate", until);
        out.add("data", d);
        return out;
    }

    /** GetSecushareOpenClose / SetSecushareOpenClose (openclose 1 shows, 0 hides): whether others see the holdings. */
    private static JsonObject openClose(HttpExchange ex, Map<String, String> q, boolean set) {
        Acct me = mine(ex, q);
        if (me == null) {
            return result(false, "模拟炒股账户不存在");
        }
        if (set) {
            me.holdingsOpen = BackEnd.intOf(queryValue(q, "openclose"), 1) == 1;
        }
        JsonObject out = result(true, set ? (me.holdingsOpen ? "已公开持仓" : "已隐藏持仓") : "");
        out.addProperty("data", me.holdingsOpen ? 1 : 0);
        return out;
    }

    /** GetSecushareExperiences: the players whose holdings the asker bought the right to see. */
    private static JsonObject experiences(HttpExchange ex, Map<String, String> q) {
        Acct me = mine(ex, q);
        JsonObject d = conf().getAsJsonObject("experiences").deepCopy();
        JsonArray list = new JsonArray();
        if (me != null) {
            for (Map.Entry<String, String[]> e : me.rights.entrySet()) {
                Acct a = byId(e.getKey());
                JsonObject o = person(a);
                o.addProperty("zoneid", a.zone);
                o.addProperty("headUrl", avatar(a));
                o.addProperty("startDate", e.getValue()[1]);
                o.addProperty("endDate", e.getValue()[0]);
                list.add(o);
            }
        }
        d.add("list", list);
        JsonObject out = result(true, "");
        out.add("data", d);
        return out;
    }

    /** The money of the account that may be exchanged for coins: its profit, as far as it is cash. */
    private static double convertible(Acct a) {
        return Math.floor(Math.max(0, Math.min(usableCash(a), total(a) - a.start)));
    }

    /** GetConvertFunds: the money that may be exchanged for coins and the account's yield. */
    private static JsonObject convertFunds(HttpExchange ex, Map<String, String> q) {
        Acct a = mine(ex, q);
        if (a == null) {
            return result(false, "模拟炒股账户不存在");
        }
        JsonObject d = new JsonObject();
        d.addProperty("money", convertible(a));
        d.addProperty("glyield", round2(yieldOf(a)));
        JsonObject out = result(true, "");
        out.add("data", d);
        return out;
    }

    /**
     * FundSale: exchanges money of the account's profit for coins at the rate of the tier its yield falls in
     * (trade.resourcestring "min,max,money,coins", yields as fractions); the money leaves the account.
     */
    private static JsonObject fundSale(HttpExchange ex, Map<String, String> q) {
        JsonObject user = viewer(ex, q);
        Acct a = mine(ex, q);
        if (user == null || a == null) {
            return result(false, "模拟炒股账户不存在");
        }
        int money = BackEnd.intOf(queryValue(q, "money"), 0);
        double yield = yieldOf(a) / 100;
        int perMoney = 0;
        int perCoins = 0;
        for (JsonElement e : conf().getAsJsonObject("settings").getAsJsonArray("trade.resourcestring")) {
            String[] t = e.getAsJsonObject().get("trueValue").getAsString().split(",");
            if (yield > Double.parseDouble(t[0]) && yield <= Double.parseDouble(t[1])) {
                perMoney = Integer.parseInt(t[2]);
                perCoins = Integer.parseInt(t[3]);
            }
        }
        if (perMoney == 0) {
            return result(false, "暂无可兑换的盈利");
        }
        if (money < perMoney || money > convertible(a)) {
            return result(false, "兑换金额须在" + perMoney + "到" + (int) convertible(a) + "元之间");
        }
        int got = money / perMoney * perCoins;
        int spent = money / perMoney * perMoney;
        a.cash -= spent;
        a.exchangedPoints += got;
        user.addProperty("coin", coins(user) + got);
        JsonObject out = result(true, "兑换成功，获得" + got + "个金币");
        JsonObject d = new JsonObject();
        d.addProperty("points", got);
        d.addProperty("totalcpt", round2(total(a)));
        d.addProperty("glyield", round2(yieldOf(a)));
        d.addProperty("money", convertible(a));
        out.add("data", d);
        return out;
    }

    /** FundReset: for the data file's price in coins, the account starts over with the start capital. */
    private static JsonObject fundReset(HttpExchange ex, Map<String, String> q) {
        JsonObject user = viewer(ex, q);
        Acct a = mine(ex, q);
        if (user == null || a == null) {
            return result(false, "模拟炒股账户不存在");
        }
        int price = conf().get("resetPoints").getAsInt();
        if (coins(user) < price) {
            return result(false, "可用金币不足");
        }
        user.addProperty("coin", coins(user) - price);
        a.cash = a.start;
        a.holds.clear();
        a.orders.clear();
        JsonObject out = result(true, "资金已重置为" + (int) a.start + "元");
        out.addProperty("data", true);
        return out;
    }

    /** QryTotal: the asker's coins (goldCount -1 and an error for a guest). */
    private static JsonObject goldTotal(HttpExchange ex, Map<String, String> q) {
        JsonObject user = viewer(ex, q);
        JsonObject out = new JsonObject();
        out.addProperty("goldCount", user == null ? -1 : coins(user));
        out.addProperty("error", user == null ? "请先登录" : "");
        out.add("o", new JsonArray());
        return out;
    }

    /**
     * PracticeTopics: a player's 股友汇 (userToken names the player, none: the asker): the player as bar and
     * author, with his followers, his total yield ("3.70%"), his place as 高手榜's 总收益榜 ranks him (rankType 1) and
     * his page's views, and his trades as its topics, newest first, each at its day and minute (2024-01-10 14:20)
     * with its views (data.json; a trade made here none).
     */
    private static JsonObject practiceTopics(HttpExchange ex, Map<String, String> q) {
        String token = queryValue(q, "userToken");
        Acct a = token == null || token.isEmpty() ? mine(ex, q) : byToken(token);
        JsonObject out = new JsonObject();
        if (a == null) {
            out.addProperty("status", 1);
            out.addProperty("message", "模拟炒股账户不存在");
            return out;
        }
        Acct me = mine(ex, q);
        String userId = BackEnd.user(a.user).get("userId").getAsString();  // the id /bbs/my/follow and a circle know him by
        JsonObject author = new JsonObject();
        author.addProperty("userId", userId);
        author.addProperty("nickName", a.nick);
        author.addProperty("userName", a.nick);
        author.addProperty("avatar", avatar(a));
        author.addProperty("level", a.level);
        author.addProperty("isSelf", me == a);
        author.addProperty("isTeacher", false);
        JsonObject bar = new JsonObject();
        bar.addProperty("barId", "P" + a.id);
        bar.addProperty("barName", a.nick + "的股友汇");
        bar.addProperty("barType", 12);
        bar.addProperty("topicType", 12);
        bar.addProperty("userId", userId);
        bar.addProperty("userName", a.nick);
        bar.addProperty("fansCount", String.valueOf(fans(a)));
        bar.addProperty("followCount", String.valueOf(a.watch.size()));
        boolean follows = me != null && !me.user.equals(a.user);    // the follow icon: /bbs/my/follow's relation
        bar.addProperty("followed", follows && CommunityApi.follows(me.user, a.user));
        bar.addProperty("allowFollow", follows);
        bar.addProperty("allowPost", me == a);
        bar.addProperty("allowReply", true);
        bar.addProperty("wordsLimit", 140);
        bar.addProperty("topicCount", String.valueOf(a.fills.size()));
        bar.addProperty("repliedCount", String.valueOf(CommunityApi.repliesTo(a.user))); // the replies to his topics, as @我的 lists them
        standing(a, bar);
        bar.addProperty("viewCount", String.valueOf(a.views));
        bar.add("author", author);
        JsonArray topics = new JsonArray();
        for (JsonObject f : a.fills) {
            JsonObject t = new JsonObject();
            t.addProperty("topicId", "T" + a.id + "-" + f.get("business_no").getAsString());
            t.addProperty("barId", "P" + a.id);
            t.addProperty("barName", a.nick + "的股友汇");
            t.addProperty("barType", 12);
            t.addProperty("topicType", "12");
            t.addProperty("userId", userId);
            t.addProperty("title", ("B".equals(f.get("businessflag").getAsString()) ? "买入" : "卖出") + f.get("secuname").getAsString());
            t.addProperty("detail", "成交" + f.get("dealamt").getAsInt() + "股，成交价" + num(f.get("dealprice").getAsDouble()) + "元");
            String date = f.get("entrustdate").getAsString();
            t.addProperty("time", date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6) + " "
                    + f.get("dealtime").getAsString().substring(0, 5));
            t.addProperty("viewCount", f.has("views") ? f.get("views").getAsString() : "0");
            t.add("author", author);
            topics.add(t);
        }
        JsonObject data = new JsonObject();
        data.add("bar", bar);
        data.add("topics", topics);
        out.addProperty("status", 0);
        out.addProperty("message", "");
        out.add("data", data);
        out.addProperty("lastid", String.valueOf(topics.size()));
        out.addProperty("hasNextPage", false);
        return out;
    }

    /** A bar's owner (CommunityApi) as PracticeTopics sends a player: his account's in the main zone; a user without one: nothing. */
    static synchronized void standing(JsonObject user, JsonObject bar) {
        load();
        Acct a = mainAccount(user);
        if (a != null) {
            standing(a, bar);
        }
    }

    /** A player's total yield ("3.70%") and his place as 高手榜's 总收益榜 ranks him (rankType 1). */
    private static void standing(Acct a, JsonObject bar) {
        bar.addProperty("totalIncomes", num(yieldOf(a)) + "%");
        bar.addProperty("rank", rank(a));
        bar.addProperty("rankType", 1);
    }

    /** The rules page (trade.rule): the zone, the start capital, the fees and the trading rules the stand-in applies. */
    private static void rulePage(HttpExchange ex) throws IOException {
        JsonObject fees = conf().getAsJsonObject("fees");
        String html = "<html><head><meta charset=\"utf-8\"><title>模拟炒股规则</title></head><body>"
                + "<h3>模拟炒股规则</h3><p>开通即得" + conf().get("startCapital").getAsInt() + "元模拟资金。</p>"
                + "<p>买入须为100股的整数倍，委托价格须在涨跌停范围内，当日买入的股票次日可卖。</p>"
                + "<p>佣金" + fees.get("commission").getAsDouble() * 1000 + "‰（最低" + fees.get("minCommission").getAsInt()
                + "元），卖出另收印花税" + fees.get("stampTax").getAsDouble() * 1000 + "‰。</p></body></html>";
        BackEnd.reply(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
