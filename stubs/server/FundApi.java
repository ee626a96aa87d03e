/*
 * Part of the back-end stand-in (BackEnd): the answers for funds, trading, shop and cards (part fund-trade), computed from the request
 * and the data file.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class FundApi implements BackEnd.Api {

    @Override
    public boolean web(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        switch (path) {
            case "/api/mobile/fund/settings":
                BackEnd.json(ex, settings(ex, q));
                return true;
            case "/api/mobile/fund/AllOnHomePage":
                BackEnd.json(ex, homePage());
                return true;
            case "/api/mobile/fund/Group":
                BackEnd.json(ex, groups());
                return true;
            case "/api/mobile/fund/List":
                BackEnd.json(ex, list(q));
                return true;
            case "/api/mobile/fund/details":
            case "/api/mobile/fund/MyFundDetail":
                BackEnd.json(ex, details(AccountApi.headerUser(ex), q));
                return true;
            case "/api/mobile/fund/History":
                BackEnd.json(ex, history(q));
                return true;
            case "/api/mobile/fund/MyFund":
                BackEnd.json(ex, myFund(AccountApi.headerUser(ex)));
                return true;
            case "/api/mobile/fund/MyFundHistory":
                BackEnd.json(ex, profits(AccountApi.headerUser(ex), q));
                return true;
            case "/api/mobile/fund/MyTradeHistory":
                BackEnd.json(ex, trades(AccountApi.headerUser(ex), q));
                return true;
            case "/api/mobile/shop/NewShop":
                BackEnd.json(ex, shop(q));
                return true;
            case "/api/mobile/shop/CompleteOrder":
                BackEnd.json(ex, exchange(AccountApi.headerUser(ex), q));
                return true;
            case "/ProductAPI/api/Orders/GetUserOrderInfo":
                BackEnd.json(ex, payOrders(BackEnd.tokenUser(q.get("emoneyToken")), q));
                return true;
            case "/user/Authority/Experiences":
                BackEnd.json(ex, rights(BackEnd.tokenUser(q.get("emoneyToken"))));
                return true;
            case "/api/mobile/LecenceActive":
                BackEnd.json(ex, experienceCard(q));
                return true;
            case "/api/traders":
                BackEnd.json(ex, brokers());
                return true;
            default:
                return path.startsWith("/fund/package/") && webPackage(ex, path);
        }
    }

    // ------------------------------------------------------------------ funds

    private static final int MONEY = 2;
    /** FundProductMoreAty's fundType names of the type ids. */
    private static final String[] TYPE_NAMES = {"Stock", "Bond", "Currency", "List", "", "Cpi", "Qdii"};

    private static JsonObject fundData() {
        return BackEnd.data.getAsJsonObject("fund");
    }

    private static List<JsonObject> funds() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : fundData().getAsJsonArray("items")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject fund(int fundId) {
        for (JsonObject f : funds()) {
            if (f.get("fundId").getAsInt() == fundId) {
                return f;
            }
        }
        return null;
    }

    private static boolean money(JsonObject f) {
        return f.get("typeId").getAsInt() == MONEY;
    }

    private static String typeName(int typeId) {
        for (JsonElement e : fundData().getAsJsonArray("types")) {
            if (e.getAsJsonObject().get("id").getAsInt() == typeId) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    private static JsonArray nav(JsonObject f) {
        return f.getAsJsonArray("nav");
    }

    private static JsonArray row(JsonObject f, int i) {
        return nav(f).get(i).getAsJsonArray();
    }

    private static JsonArray last(JsonObject f) {
        return row(f, nav(f).size() - 1);
    }

    private static long day(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date.substring(0, 10)).getTime() / 86400000L;
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The unit nav of the fund on a day (of the last row on or before it). */
    private static double navOn(JsonObject f, String date) {
        double v = row(f, 0).get(1).getAsDouble();
        for (JsonElement e : nav(f)) {
            if (e.getAsJsonArray().get(0).getAsString().compareTo(date.substring(0, 10)) <= 0) {
                v = e.getAsJsonArray().get(1).getAsDouble();
            }
        }
        return v;
    }

    /**
     * The list columns of a fund: a money fund's 7-day annual yield and income per 10,000 shares of
     * its last day; another fund's growth over the last week's rows and its last unit nav.
     */
    private static void columns(JsonObject f, JsonObject item) {
        JsonArray last = last(f);
        if (money(f)) {
            item.addProperty("displayExtraPercentSevenDays", "七日年化(%)");
            item.addProperty("extraPercentSevenDays", String.format(Locale.US, "%.3f", last.get(2).getAsDouble()));
            item.addProperty("displayExtraIncomePerTenThousand", "万份收益(元)");
            item.addProperty("extraIncomePerTenThousand", String.format(Locale.US, "%.4f", last.get(1).getAsDouble()));
        } else {
            double before = row(f, Math.max(0, nav(f).size() - 2)).get(1).getAsDouble();
            item.addProperty("displayExtraPercentSevenDays", "近7日涨幅(%)");
            item.addProperty("extraPercentSevenDays", String.format(Locale.US, "%.2f", (last.get(1).getAsDouble() / before - 1) * 100));
            item.addProperty("displayExtraIncomePerTenThousand", "单位净值(元)");
            item.addProperty("extraIncomePerTenThousand", String.format(Locale.US, "%.4f", last.get(1).getAsDouble()));
        }
    }

    /** A fund as the lists give it (FundDetail / FundDataBase fields). */
    private static JsonObject item(JsonObject f) {
        JsonObject item = new JsonObject();
        item.addProperty("fundId", f.get("fundId").getAsInt());
        item.addProperty("vendorId", f.get("vendorId").getAsInt());
        item.addProperty("fundCode", f.get("code").getAsString());
        item.addProperty("fundName", f.get("name").getAsString());
        item.addProperty("fundTypeId", f.get("typeId").getAsInt());
        item.addProperty("tip", f.get("tip").getAsString());
        item.addProperty("minLevel", f.get("minLevel").getAsInt());
        item.addProperty("buyTemplate", money(f) ? "002/deposit.html" : "004/apply.html");
        item.addProperty("saleTemplate", money(f) ? "003/draw.html" : "005/redeem.html");
        item.addProperty("kaiHuTemplate", "001/openAccount.html");
        item.addProperty("detailsTemplate", "");
        item.add("features", f.getAsJsonArray("features").deepCopy());
        JsonArray tags = new JsonArray();
        if (f.get("hot").getAsBoolean()) {
            tags.add(BackEnd.baseUrl + "/platform/bootimg/boot.png?w=48&h=24&name=channel-8888");
        }
        item.add("tags", tags);
        columns(f, item);
        return item;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("status", 0);
        out.addProperty("statusCode", 200);
        out.addProperty("message", "");
        out.addProperty("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new java.util.Date()));
        out.add("data", data);
        return out;
    }

    private static JsonObject refused(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("status", -1);
        out.addProperty("message", message);
        return out;
    }

    /**
     * fund/settings by Keys: fund.homebands (the recommend page's banners), fund.alert (the notices
     * after the topid the app has seen; isEmpty 0 when there are new ones) and fund.users (the
     * signed-in user's fund accounts: one per vendor of the funds, opened where the user holds funds
     * of it, with the vendor's page package, webPackage).
     */
    private static JsonObject settings(HttpExchange ex, Map<String, String> q) {
        String key = q.getOrDefault("Keys", "");
        JsonObject d = new JsonObject();
        if ("fund.homebands".equals(key)) {
            JsonArray bands = new JsonArray();
            for (JsonElement e : fundData().getAsJsonArray("bands")) {
                JsonObject b = new JsonObject();
                b.addProperty("image", BackEnd.baseUrl + "/platform/bootimg/boot.png?w=640&h=200&name=" + e.getAsJsonObject().get("name").getAsString());
                b.addProperty("url", e.getAsJsonObject().get("url").getAsString());
                bands.add(b);
            }
            d.add(key, bands);
        } else if ("fund.alert".equals(key)) {
            int top = BackEnd.intOf(q.get("topid"), 0);
            JsonArray list = new JsonArray();
            int newest = top;
            for (JsonElement e : fundData().getAsJsonArray("alerts")) {
                int id = e.getAsJsonObject().get("id").getAsInt();
                if (id > top) {
                    JsonObject a = new JsonObject();
                    a.addProperty("title", e.getAsJsonObject().get("title").getAsString());
                    a.addProperty("url", e.getAsJsonObject().get("url").getAsString());
                    list.add(a);
                    newest = Math.max(newest, id);
                }
            }
            JsonObject alert = new JsonObject();
            alert.addProperty("topid", String.valueOf(newest));
            alert.addProperty("isEmpty", list.size() == 0 ? 1 : 0);
            alert.add("list", list);
            d.add(key, alert);
        } else if ("fund.users".equals(key)) {
            JsonObject u = AccountApi.headerUser(ex);
            JsonArray accounts = new JsonArray();
            List<Integer> vendors = new ArrayList<>();
            for (JsonObject f : funds()) {
                int vendor = f.get("vendorId").getAsInt();
                if (!vendors.contains(vendor)) {
                    vendors.add(vendor);
                    boolean opened = false;
                    for (JsonObject o : orders(u)) {
                        JsonObject held = fund(o.get("fundId").getAsInt());
                        opened |= held != null && held.get("vendorId").getAsInt() == vendor;
                    }
                    JsonObject a = new JsonObject();
                    a.addProperty("vendorId", String.valueOf(vendor));
                    a.addProperty("version", "1");
                    a.addProperty("packageUrl", BackEnd.baseUrl + "/fund/package/" + vendor + ".zip");
                    a.addProperty("opened", opened);
                    accounts.add(a);
                }
            }
            d.add(key, accounts);
        }
        return ok(d);
    }

    /** The pages of a vendor's package (FundUtils' web keys) and the job each stands in for. */
    private static final String[][] PAGES = {{"001/openAccount.html", "开户"}, {"002/deposit.html", "存入"},
            {"003/draw.html", "取出"}, {"004/apply.html", "申购"}, {"005/redeem.html", "赎回"}};

    /**
     * fund/package/{vendor}.zip: the vendor's page package, made here as a zip of PAGES, each a
     * plain page saying which of the vendor's pages (outside code, not to be had) it stands in for;
     * no package for a vendor without funds.
     */
    private static boolean webPackage(HttpExchange ex, String path) throws IOException {
        String vendor = path.substring("/fund/package/".length()).replace(".zip", "");
        boolean any = false;
        for (JsonObject f : funds()) {
            any |= f.get("vendorId").getAsString().equals(vendor);
        }
        if (!any) {
            return false;
        }
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            for (String[] page : PAGES) {
                zip.putNextEntry(new java.util.zip.ZipEntry(page[0]));
                zip.write(("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page[1] + "</title></head><body><p>"
                        + "基金公司 " + vendor + " 的" + page[1] + "页（" + page[0] + "）的替身：基金公司的网页包无法取得。</p></body></html>")
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        BackEnd.reply(ex, 200, "application/zip", bytes.toByteArray());
        return true;
    }

    /** AllOnHomePage (FundJptjJsonData): the hot funds, with their buy button and warning. */
    private static JsonObject homePage() {
        JsonArray list = new JsonArray();
        for (JsonObject f : funds()) {
            if (f.get("hot").getAsBoolean()) {
                JsonObject item = item(f);
                item.addProperty("displayExtraIncomePerTenThounsand", item.get("displayExtraIncomePerTenThousand").getAsString());
                item.addProperty("buyButtonText", f.get("buy").getAsString());
                item.addProperty("warn", f.get("warn").getAsString());
                list.add(item);
            }
        }
        JsonObject d = new JsonObject();
        d.add("activityList", new JsonArray());
        d.add("fundList", list);
        return ok(d);
    }

    /** fund/Group (FundProductListJsonData): the funds by type, in the data file's type order. */
    private static JsonObject groups() {
        JsonArray groups = new JsonArray();
        for (JsonElement t : fundData().getAsJsonArray("types")) {
            int typeId = t.getAsJsonObject().get("id").getAsInt();
            JsonArray items = new JsonArray();
            for (JsonObject f : funds()) {
                if (f.get("typeId").getAsInt() == typeId) {
                    items.add(item(f));
                }
            }
            JsonObject g = new JsonObject();
            g.addProperty("displayFundType", t.getAsJsonObject().get("name").getAsString());
            g.addProperty("fundTypeId", typeId);
            g.add("items", items);
            groups.add(g);
        }
        return ok(groups);
    }

    /** fund/List (FundProductListMoreJsonData): one type's funds (fundType by name), ten a page. */
    private static JsonObject list(Map<String, String> q) {
        int typeId = java.util.Arrays.asList(TYPE_NAMES).indexOf(q.getOrDefault("fundType", ""));
        if (typeId < 0) {
            return refused("未知的基金类型");
        }
        int page = Math.max(1, BackEnd.intOf(q.get("page"), 1));
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject f : funds()) {
            if (f.get("typeId").getAsInt() == typeId) {
                all.add(item(f));
            }
        }
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) {
            items.add(all.get(i));
        }
        JsonObject out = ok(items);
        out.addProperty("hasNextPage", page * 10 < all.size());
        return out;
    }

    /**
     * fund/details (FundFundDetailJsonData): the fund's figures (its last unit nav, and what the
     * signed-in user holds of it), facts, curve tabs and help.
     */
    private static JsonObject details(JsonObject u, Map<String, String> q) {
        JsonObject f = fund(BackEnd.intOf(q.get("fundId"), -1));
        if (f == null) {
            return refused("基金不存在");
        }
        JsonObject d = item(f);
        d.remove("features");
        d.remove("tags");
        d.addProperty("buyButtonText", f.get("buy").getAsString());
        d.addProperty("saleButtonText", f.get("sale").getAsString());
        d.addProperty("riskLevelId", f.get("risk").getAsInt());
        JsonArray last = last(f);
        d.addProperty("totalNetvalue", last.get(1).getAsDouble());
        double[] h = u == null ? null : holding(u, f);
        if (h != null) {
            d.addProperty("marketValue", Math.round(h[0] * 100) / 100.0);
            d.addProperty("floatProfitLoss", money2(h[1]));
            d.addProperty("yesterdaypl", money2(h[2]));
        }
        if (!money(f)) {
            double first = row(f, 0).get(1).getAsDouble();
            d.addProperty("yieldThisYear", String.format(Locale.US, "%.2f", (last.get(1).getAsDouble() / first - 1) * 100));
        }
        JsonArray facts = new JsonArray();
        facts.add(fact("基金代码", f.get("code").getAsString(), null));
        facts.add(fact("基金类型", typeName(f.get("typeId").getAsInt()), null));
        facts.add(fact("净值日期", last.get(0).getAsString(), null));
        facts.add(fact("基金公告", null, "http://mt.quoteapp.example/fund/" + f.get("code").getAsString() + "/notice.html"));
        JsonObject catalog = new JsonObject();
        catalog.addProperty("title", "基金概况");
        catalog.add("items", facts);
        JsonArray catalogs = new JsonArray();
        catalogs.add(catalog);
        d.add("catalogs", catalogs);
        d.addProperty("displayHistoryTabs", true);
        JsonArray tabs = new JsonArray();
        for (JsonElement e : fundData().getAsJsonArray("historyTabs")) {
            JsonObject t = new JsonObject();
            t.addProperty("title", e.getAsJsonObject().get("title").getAsString());
            t.addProperty("type", e.getAsJsonObject().get("type").getAsInt());
            tabs.add(t);
        }
        d.add("historyTabs", tabs);
        d.addProperty("displayNavigation", true);
        d.addProperty("navigationUrl", "http://mt.quoteapp.example/fund/" + f.get("code").getAsString() + "/guide.html");
        JsonArray navigation = new JsonArray();
        for (String[] step : new String[][] {{"安全", "资金只回到本人银行卡"}, {"收益", "确认份额后次日起算"}, {"购买", f.get("features").getAsJsonArray().get(f.get("features").getAsJsonArray().size() - 1).getAsString()}}) {
            JsonObject s = new JsonObject();
            s.addProperty("title", step[0]);
            s.addProperty("description", step[1]);
            navigation.add(s);
        }
        d.add("navigation", navigation);
        d.addProperty("helpUrl", "http://mt.quoteapp.example/fund/help.html");
        return ok(d);
    }

    private static JsonObject fact(String name, String value, String url) {
        JsonObject o = new JsonObject();
        o.addProperty("fieldName", name);
        o.addProperty("fieldValue", value);
        o.addProperty("fieldUrl", url);
        return o;
    }

    /**
     * fund/History (FundDetailHistoryJsonData): the rows of the tab's period before the last day;
     * a money fund's percent is its 7-day yield, another's its growth over the row before.
     */
    private static JsonObject history(Map<String, String> q) {
        JsonObject f = fund(BackEnd.intOf(q.get("fundId"), -1));
        if (f == null) {
            return refused("基金不存在");
        }
        int days = 31;
        for (JsonElement e : fundData().getAsJsonArray("historyTabs")) {
            if (e.getAsJsonObject().get("type").getAsInt() == BackEnd.intOf(q.get("type"), -1)) {
                days = e.getAsJsonObject().get("days").getAsInt();
            }
        }
        long end = day(last(f).get(0).getAsString());
        JsonArray rows = new JsonArray();
        for (int i = 0; i < nav(f).size(); i++) {
            JsonArray r = row(f, i);
            if (end - day(r.get(0).getAsString()) > days) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("fundId", f.get("fundId").getAsInt());
            o.addProperty("date", r.get(0).getAsString());
            o.addProperty("netvalue", r.get(1).getAsDouble());
            if (money(f)) {
                o.addProperty("totalNetvalue", r.get(1).getAsDouble());
                o.addProperty("percent", r.get(2).getAsDouble());
            } else {
                double before = row(f, Math.max(0, i - 1)).get(1).getAsDouble();
                o.addProperty("totalNetvalue", r.get(2).getAsDouble());
                o.addProperty("percent", Math.round((r.get(1).getAsDouble() / before - 1) * 10000) / 100.0);
            }
            rows.add(o);
        }
        return ok(rows);
    }

    // ------------------------------------------------------------------ a user's funds

    /** The user's orders in the data file, oldest first (none for a guest). */
    private static List<JsonObject> orders(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject all = fundData().getAsJsonObject("orders");
        if (u != null && all.has(u.get("name").getAsString())) {
            for (JsonElement e : all.getAsJsonArray(u.get("name").getAsString())) {
                out.add(e.getAsJsonObject());
            }
        }
        out.sort((a, b) -> a.get("time").getAsString().compareTo(b.get("time").getAsString()));
        return out;
    }

    /**
     * The profit of each of the fund's days for the user: a money fund's income on the amount held
     * before that day, another fund's change of value of the shares held before it.
     */
    private static double[] dailyProfits(JsonObject u, JsonObject f) {
        double[] out = new double[nav(f).size()];
        for (int i = 0; i < out.length; i++) {
            String date = row(f, i).get(0).getAsString();
            double held = 0;
            for (JsonObject o : orders(u)) {
                if (o.get("fundId").getAsInt() != f.get("fundId").getAsInt() || o.get("time").getAsString().compareTo(date) >= 0) {
                    continue;
                }
                double amount = o.get("amount").getAsDouble();
                int type = o.get("orderTypeId").getAsInt();
                double sign = type == 5 || type == 10 ? 1 : -1;
                held += sign * (money(f) ? amount : amount / navOn(f, o.get("time").getAsString()));
            }
            out[i] = money(f) ? held * row(f, i).get(1).getAsDouble() / 10000
                    : i == 0 ? 0 : held * (row(f, i).get(1).getAsDouble() - row(f, i - 1).get(1).getAsDouble());
        }
        return out;
    }

    /** What the user holds of the fund now: {market value, profit so far, last day's profit}, or null. */
    private static double[] holding(JsonObject u, JsonObject f) {
        double amount = 0;
        double shares = 0;
        boolean any = false;
        for (JsonObject o : orders(u)) {
            if (o.get("fundId").getAsInt() != f.get("fundId").getAsInt()) {
                continue;
            }
            any = true;
            int type = o.get("orderTypeId").getAsInt();
            double sign = type == 5 || type == 10 ? 1 : -1;
            amount += sign * o.get("amount").getAsDouble();
            shares += sign * o.get("amount").getAsDouble() / navOn(f, o.get("time").getAsString());
        }
        if (!any) {
            return null;
        }
        double[] daily = dailyProfits(u, f);
        double total = 0;
        for (double d : daily) {
            total += d;
        }
        double value = money(f) ? amount + total : shares * last(f).get(1).getAsDouble();
        return new double[] {value, money(f) ? total : value - amount, daily[daily.length - 1]};
    }

    private static String money2(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** fund/MyFund (FundMyPropertyJsonData): the user's holdings and their totals. */
    private static JsonObject myFund(JsonObject u) {
        if (u == null) {
            return refused("请先登录");
        }
        JsonArray products = new JsonArray();
        double value = 0;
        double profit = 0;
        double lastDay = 0;
        for (JsonObject f : funds()) {
            double[] h = holding(u, f);
            if (h == null) {
                continue;
            }
            value += h[0];
            profit += h[1];
            lastDay += h[2];
            JsonObject p = new JsonObject();
            p.addProperty("name", f.get("name").getAsString());
            p.addProperty("marketValue", Math.round(h[0] * 100) / 100.0);
            p.addProperty("floatProfitLoss", Math.round(h[1] * 100) / 100.0);
            p.addProperty("yesterdaypl", money2(h[2]));
            p.addProperty("fundId", f.get("fundId").getAsInt());
            p.addProperty("fundCode", f.get("code").getAsString());
            p.addProperty("fundTypeId", f.get("typeId").getAsInt());
            p.addProperty("vendorId", f.get("vendorId").getAsInt());
            p.addProperty("buyButtonText", f.get("buy").getAsString());
            p.addProperty("saleButtonText", f.get("sale").getAsString());
            products.add(p);
        }
        JsonObject d = new JsonObject();
        d.addProperty("totalIncome", money2(profit));
        d.addProperty("lastDayIncome", money2(lastDay));
        d.addProperty("totalAmount", money2(value));
        d.addProperty("calcTime", funds().isEmpty() ? "" : last(funds().get(0)).get(0).getAsString());
        d.add("productList", products);
        return ok(d);
    }

    /**
     * fund/MyFundHistory (FundProfitRecordJsonData): the user's profit of each day of the fund,
     * newest first, pagesize a page; the total and the last 30 days' sum.
     */
    private static JsonObject profits(JsonObject u, Map<String, String> q) {
        if (u == null) {
            return refused("请先登录");
        }
        JsonObject f = fund(BackEnd.intOf(q.get("fundId"), -1));
        if (f == null) {
            return refused("基金不存在");
        }
        double[] daily = dailyProfits(u, f);
        long end = day(last(f).get(0).getAsString());
        double total = 0;
        double month = 0;
        List<JsonObject> notes = new ArrayList<>();
        for (int i = daily.length - 1; i >= 0; i--) {
            total += daily[i];
            month += end - day(row(f, i).get(0).getAsString()) < 30 ? daily[i] : 0;
            if (daily[i] != 0) {
                JsonObject n = new JsonObject();
                n.addProperty("date", row(f, i).get(0).getAsString());
                n.addProperty("yield", Math.round(daily[i] * 100) / 100.0);
                notes.add(n);
            }
        }
        int page = Math.max(1, BackEnd.intOf(q.get("Page"), 1));
        int size = Math.max(1, BackEnd.intOf(q.get("pagesize"), 10));
        JsonArray shown = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(notes.size(), page * size); i++) {
            shown.add(notes.get(i));
        }
        JsonObject d = new JsonObject();
        d.addProperty("totalProfitYield", Math.round(total * 100) / 100.0);
        d.addProperty("monthTotalYield", Math.round(month * 100) / 100.0);
        d.add("notes", shown);
        JsonObject out = ok(d);
        out.addProperty("hasNextPage", page * size < notes.size());
        out.addProperty("lastid", String.valueOf(Math.min(notes.size(), page * size)));
        return out;
    }

    private static final int[] ORDER_TYPES = {5, 15, 10, 20};
    private static final String[] ORDER_NAMES = {"存入", "取出", "申购", "赎回"};

    /** fund/MyTradeHistory (FundTradeRecordJsonData): the user's orders of orderType (all without), newest first, ten a page. */
    private static JsonObject trades(JsonObject u, Map<String, String> q) {
        if (u == null) {
            return refused("请先登录");
        }
        int type = BackEnd.intOf(q.get("orderType"), 0);
        List<JsonObject> list = orders(u);
        java.util.Collections.reverse(list);
        List<JsonObject> picked = new ArrayList<>();
        for (JsonObject o : list) {
            if (type == 0 || o.get("orderTypeId").getAsInt() == type) {
                picked.add(o);
            }
        }
        int page = Math.max(1, BackEnd.intOf(q.get("page"), 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(picked.size(), page * 10); i++) {
            JsonObject o = picked.get(i);
            JsonObject f = fund(o.get("fundId").getAsInt());
            int t = o.get("orderTypeId").getAsInt();
            String name = "";
            for (int k = 0; k < ORDER_TYPES.length; k++) {
                name = ORDER_TYPES[k] == t ? ORDER_NAMES[k] : name;
            }
            String time = o.get("time").getAsString();
            JsonObject r = new JsonObject();
            r.addProperty("tradeId", o.get("tradeId").getAsString());
            r.addProperty("createDate", time.substring(0, 4) + "年" + time.substring(5, 7) + "月");
            r.addProperty("createTime", time.substring(5, 16));
            r.addProperty("fundName", f == null ? "" : f.get("name").getAsString());
            r.addProperty("tradeTypeId", t);
            r.addProperty("tradeTypeToCN", name);
            r.addProperty("orderTypeId", t);
            r.addProperty("orderTypeToCN", name);
            r.addProperty("businessTypeId", t);
            r.addProperty("businessTypeToCN", name);
            r.addProperty("amount", money2(o.get("amount").getAsDouble()));
            r.addProperty("orderStatusToCN", o.get("status").getAsString());
            out.add(r);
        }
        JsonObject d = new JsonObject();
        d.add("tradeList", out);
        JsonObject res = ok(d);
        res.addProperty("hasNextPage", page * 10 < picked.size());
        return res;
    }

    // ------------------------------------------------------------------ coin shop

    /** Coins a user spent in the shop while the stand-in runs (name -> coins). */
    private static final Map<String, Integer> spent = new java.util.HashMap<>();
    /** Items exchanged while the stand-in runs (itemId -> count). */
    private static final Map<String, Integer> exchanged = new java.util.HashMap<>();

    private static JsonObject shopItem(JsonObject it, int level) {
        JsonObject o = new JsonObject();
        o.addProperty("itemId", it.get("itemId").getAsString());
        o.addProperty("itemName", it.get("name").getAsString());
        o.addProperty("itemNum", it.get("num").getAsInt() - exchanged.getOrDefault(it.get("itemId").getAsString(), 0));
        o.addProperty("needPoints", it.get("points").getAsInt());
        o.addProperty("itemLevel", it.get("level").getAsString());
        o.addProperty("unit", it.get("unit").getAsString());
        o.addProperty("itemInfo", it.get("info").getAsString());
        o.addProperty("exchangeType", it.get("type").getAsInt());
        o.addProperty("moduleId", it.get("store").getAsString());
        o.addProperty("pictureAddress", BackEnd.baseUrl + "/platform/bootimg/boot.png?w=120&h=72&name=default");
        o.addProperty("discountRate", it.has("discount") ? it.get("discount").getAsInt() : 0);
        o.addProperty("payUrl", it.has("payUrl") ? it.get("payUrl").getAsString() : "");
        o.addProperty("helpUrl", it.has("help") ? it.get("help").getAsString() : "");
        o.addProperty("jumpUrl", it.has("jumpUrl") ? it.get("jumpUrl").getAsString() : "");
        o.addProperty("limite", level < BackEnd.intOf(it.get("level").getAsString(), 0));
        o.addProperty("paymented", false);
        return o;
    }

    /**
     * shop/NewShop (ShopResult): the stores (all for store All) with their items, marked limite
     * where the asking level is below the item's; Page/Pagesize page one store's items.
     */
    private static JsonObject shop(Map<String, String> q) {
        JsonObject shop = BackEnd.data.getAsJsonObject("shop");
        String store = q.getOrDefault("store", "All");
        int level = BackEnd.intOf(q.get("level"), 0);
        int page = Math.max(1, BackEnd.intOf(q.get("Page"), 1));
        int size = Math.max(1, BackEnd.intOf(q.get("Pagesize"), 100));
        JsonArray stores = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray("stores")) {
            JsonObject s = e.getAsJsonObject();
            if (!"All".equals(store) && !store.equals(s.get("store").getAsString())) {
                continue;
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement i : shop.getAsJsonArray("items")) {
                if (i.getAsJsonObject().get("store").getAsString().equals(s.get("store").getAsString())) {
                    items.add(shopItem(i.getAsJsonObject(), level));
                }
            }
            JsonArray shown = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
                shown.add(items.get(i));
            }
            JsonObject d = new JsonObject();
            d.addProperty("moduleId", s.get("moduleId").getAsString());
            d.addProperty("title", s.get("title").getAsString());
            d.addProperty("store", s.get("store").getAsString());
            d.addProperty("isNextPage", page * size < items.size());
            d.add("items", shown);
            stores.add(d);
        }
        JsonObject out = ok(stores);
        out.addProperty("success", true);
        return out;
    }

    /**
     * shop/CompleteOrder (ShopBuyResult): exchanges quantity of a coin item when the user's level
     * and coins (less what was spent here) and the item's stock allow it; a right is not sold for
     * coins (its pay page sells it).
     */
    private static JsonObject exchange(JsonObject u, Map<String, String> q) {
        JsonObject out = new JsonObject();
        out.addProperty("success", false);
        if (u == null) {
            out.addProperty("message", "请先登录");
            return out;
        }
        JsonObject item = null;
        for (JsonElement i : BackEnd.data.getAsJsonObject("shop").getAsJsonArray("items")) {
            item = i.getAsJsonObject().get("itemId").getAsString().equals(q.get("itemId")) ? i.getAsJsonObject() : item;
        }
        int quantity = Math.max(1, BackEnd.intOf(q.get("quantity"), 1));
        String name = u.get("name").getAsString();
        int coins = u.get("coin").getAsInt() - spent.getOrDefault(name, 0);
        if (item == null || item.get("type").getAsInt() == 2) {
            out.addProperty("message", "该商品不能用金币兑换");
        } else if (u.get("level").getAsInt() < BackEnd.intOf(item.get("level").getAsString(), 0)) {
            out.addProperty("message", "您的等级不够！");
        } else if (item.get("num").getAsInt() - exchanged.getOrDefault(item.get("itemId").getAsString(), 0) < quantity) {
            out.addProperty("message", "商品已兑完");
        } else if (coins < item.get("points").getAsInt() * quantity) {
            out.addProperty("message", "金币不足");
        } else {
            spent.merge(name, item.get("points").getAsInt() * quantity, Integer::sum);
            exchanged.merge(item.get("itemId").getAsString(), quantity, Integer::sum);
            JsonObject d = new JsonObject();
            d.addProperty("point", coins - item.get("points").getAsInt() * quantity);
            d.addProperty("exp", u.get("exp").getAsInt());
            d.addProperty("level", u.get("level").getAsInt());
            d.addProperty("nextlvexp", u.get("nextExp").getAsInt());
            d.addProperty("userlevel_old", u.get("level").getAsInt());
            out.addProperty("success", true);
            out.addProperty("message", "兑换成功");
            out.add("data", d);
        }
        return out;
    }

    // ------------------------------------------------------------------ rights, orders, cards

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new java.util.Date());
    }

    /**
     * Orders/GetUserOrderInfo (TradeDetailResultJs): the signed-in user's orders of paid products,
     * newest first, for OrderStatus 0 (all), 1 (waiting for payment) or 2 (paid or refunded); an
     * unpaid order waits 24 hours for its payment, then it is closed.
     */
    private static JsonObject payOrders(JsonObject u, Map<String, String> q) {
        JsonObject out = new JsonObject();
        out.addProperty("updateTime", now());
        if (u == null || u == BackEnd.GUEST) {
            out.addProperty("status", -1);
            out.addProperty("message", "请先登录");
            return out;
        }
        int kind = BackEnd.intOf(q.get("OrderStatus"), 0);
        JsonObject all = BackEnd.data.getAsJsonObject("payOrders");
        List<JsonObject> orders = new ArrayList<>();
        if (all.has(u.get("name").getAsString())) {
            for (JsonElement e : all.getAsJsonArray(u.get("name").getAsString())) {
                orders.add(e.getAsJsonObject());
            }
        }
        orders.sort((a, b) -> b.get("created").getAsString().compareTo(a.get("created").getAsString()));
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        JsonArray list = new JsonArray();
        for (JsonObject o : orders) {
            String close;
            try {
                close = f.format(new java.util.Date(f.parse(o.get("created").getAsString()).getTime() + 24 * 3600 * 1000L));
            } catch (ParseException e) {
                throw new IllegalStateException("bad date in payOrders: " + o, e);
            }
            String state = o.get("state").getAsString();
            int status = "paid".equals(state) ? 30 : "refunded".equals(state) ? 40 : close.compareTo(now()) > 0 ? 10 : 50;
            if (kind == 1 && status != 10 || kind == 2 && status != 30 && status != 40) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.addProperty("orderNumber", o.get("orderNumber").getAsString());
            r.addProperty("productId", o.get("productId").getAsInt());
            r.addProperty("pid", o.get("productId").getAsInt());
            r.addProperty("productName", o.get("productName").getAsString());
            r.addProperty("unit", o.get("unit").getAsString());
            r.addProperty("price", o.get("price").getAsFloat());
            r.addProperty("quantity", o.get("quantity").getAsLong());
            r.addProperty("total", o.get("price").getAsFloat() * o.get("quantity").getAsLong());
            r.addProperty("orderStatusId", status);
            r.addProperty("paymentStatusId", status == 30 || status == 40 ? 1 : 0);
            r.addProperty("createTime", o.get("created").getAsString());
            r.addProperty("payTime", o.get("paid").getAsString());
            r.addProperty("closeTime", close);
            r.addProperty("iconUrl", BackEnd.baseUrl + "/platform/bootimg/boot.png?w=64&h=64&name=default");
            r.addProperty("claimName", u.get("nickName").getAsString());
            list.add(r);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        out.addProperty("status", 0);
        out.addProperty("message", "");
        out.add("data", d);
        return out;
    }

    /**
     * user/Authority/Experiences (ComResp of CDueParentData): the signed-in user's rights of the
     * data file with their start and end, one group per end day, newest first, each renewed on the
     * member pay page; a guest gets none and is asked to sign in.
     */
    private static JsonObject rights(JsonObject u) {
        JsonArray groups = new JsonArray();
        String l1 = "";
        String l2 = "";
        if (u != null && u != BackEnd.GUEST) {
            Map<String, String> names = BackEnd.permissionNames();
            List<JsonObject> held = BackEnd.heldLatestFirst(u);
            Map<String, JsonObject> byEnd = new java.util.LinkedHashMap<>();
            String pay = BackEnd.data.getAsJsonObject("systemConfig").get("huiyuanPayUrl").getAsString();
            for (JsonObject a : held) {
                String code = a.get("code").getAsString();
                String end = a.get("end").getAsString() + " 23:59:59";
                l1 = "huiyuan".equals(code) ? end : l1;
                l2 = "l2".equals(code) ? end : l2;
                JsonObject g = byEnd.get(end);
                if (g == null) {
                    g = new JsonObject();
                    g.addProperty("title", (BackEnd.holds(a) ? "有效期至 " : "已到期 ") + a.get("end").getAsString());
                    g.addProperty("dueTime", end);
                    g.add("items", new JsonArray());
                    byEnd.put(end, g);
                }
                JsonObject item = new JsonObject();
                item.addProperty("itemType", 0);
                item.addProperty("itemName", names.getOrDefault(code, code));
                item.addProperty("categoryName", names.getOrDefault(code, code));
                item.addProperty("startDateTime", a.get("start").getAsString() + " 00:00:00");
                item.addProperty("endDateTime", end);
                try {
                    item.addProperty("allowRepUrl", "emstockl2://web?url=" + java.net.URLEncoder.encode(pay + "?code=" + code, "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
                g.getAsJsonArray("items").add(item);
            }
            for (JsonObject g : byEnd.values()) {
                groups.add(g);
            }
        }
        JsonObject d = new JsonObject();
        d.add("experiences", groups);
        d.addProperty("l1EndDate", l1);
        d.addProperty("l2EndDate", l2);
        JsonObject result = new JsonObject();
        boolean guest = u == null || u == BackEnd.GUEST;
        result.addProperty("code", 0);
        result.addProperty("msg", guest ? "登录后查看您的权限" : groups.size() == 0 ? "您还没有开通任何权限" : "");
        result.addProperty("updateTime", System.currentTimeMillis());
        JsonObject out = new JsonObject();
        out.add("result", result);
        out.add("detail", d);
        return out;
    }

    /** LecenceActive (SystemExpActiveResult): the stand-in issues no experience cards, so none activates. */
    private static JsonObject experienceCard(Map<String, String> q) {
        JsonObject out = new JsonObject();
        out.addProperty("success", false);
        out.addProperty("message", "体验卡" + q.getOrDefault("Lecence", "").trim() + "不存在或已被使用");
        return out;
    }

    /** The trading SDK's broker list (RequestSender's TraderListPacket): name, account-opening page, tags. */
    private static JsonObject brokers() {
        JsonArray rows = new JsonArray();
        for (JsonElement e : BackEnd.data.getAsJsonArray("kaihuBrokers")) {
            JsonArray row = new JsonArray();
            row.add(e.getAsJsonObject().get("name").getAsString());
            row.add(e.getAsJsonObject().get("page").getAsString());
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("tags")) {
                row.add(t.getAsString());
            }
            rows.add(row);
        }
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.addProperty("message", "");
        out.add("traders", rows);
        return out;
    }
}
