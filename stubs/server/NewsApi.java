/*
 * Part of the back-end stand-in (BackEnd): the answers for news, messages, web and mail screens (part news), computed from the request
 * and the data file.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class NewsApi implements BackEnd.Api {

    /** The servers' own day: messages are grouped by the day they were sent in Beijing time. */
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    /** Days of messages in one page of the message centre. */
    private static final int DAYS_PER_PAGE = 2;

    @Override
    public boolean web(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        switch (path) {
            case "/message/history/GroupList":
                BackEnd.json(ex, messageGroups(q, null));
                return true;
            case "/message/history/GroupByType":
                BackEnd.json(ex, messageGroups(q, BackEnd.intOf(q.get("typeId"), -1)));
                return true;
            case "/SmartInvestment/FiveStar/GetFiveStarTagList":
                BackEnd.json(ex, comResp(BackEnd.data.getAsJsonArray("fiveStarTags"), null));
                return true;
            case "/SmartInvestment/FiveStar/JinRiJingXuan":
                BackEnd.json(ex, comResp(fiveStarToday(), null));
                return true;
            case "/SmartInvestment/FiveStar/History":
                BackEnd.json(ex, fiveStarHistory(q));
                return true;
            case "/SmartInvestment/Index/SubjectList":
                BackEnd.json(ex, comResp(subjects(), null));
                return true;
            case "/SmartInvestment/Index/SubjectDetail":
                return subjectDetail(ex, q.get("id"));
            case "/2pt/zx/GetJiePan":
                BackEnd.json(ex, jiePan(null, 1));
                return true;
            case "/2pt/zx/GetJiePanMore":
                BackEnd.json(ex, jiePan(q.get("cat"), BackEnd.intOf(q.get("page"), 1)));
                return true;
            case "/info/information/more":
                BackEnd.json(ex, newsColumns());
                return true;
            case "/info/information/yj":
                BackEnd.json(ex, yanjiu());
                return true;
            case "/info/information/yw":
            case "/info/information/tt":
            case "/platform/news/Broadcast":
                BackEnd.json(ex, newsTab(path, q.get("lastid")));
                return true;
            case "/longhu/gg.html":
                return longhuPage(ex, BackEnd.intOf(q.get("stockId"), 0));
            case "/news/list/importantnews":
                BackEnd.json(ex, BackEnd.comResp(importantNews(q.get("direction"))));
                return true;
            case "/Interact/Email/UnreadCount":
                BackEnd.json(ex, comResp(new com.google.gson.JsonPrimitive(unreadMails(q)), null));
                return true;
            case "/Interact/Email/ReceiveList":
                BackEnd.json(ex, mailPage("in", q));
                return true;
            case "/Interact/Email/SendList":
                BackEnd.json(ex, mailPage("sent", q));
                return true;
            case "/Interact/Email/Delete":
                List<String> ids = java.util.Arrays.asList(q.getOrDefault("ids", "").split(","));
                for (JsonElement e : BackEnd.data.getAsJsonArray("mails")) {
                    if (mine(e.getAsJsonObject(), q) && ids.contains(e.getAsJsonObject().get("id").getAsString())) {
                        deletedMails.add(e.getAsJsonObject().get("id").getAsInt());
                    }
                }
                BackEnd.json(ex, comResp(new JsonObject(), null));
                return true;
            default:
                if (path.matches("/news/\\d+\\.html")) {
                    return newsPage(ex, path.substring("/news/".length(), path.length() - ".html".length()));
                }
                if (path.matches("/jiepan/\\d+\\.html")) {
                    return jiePanPage(ex, path.substring("/jiepan/".length(), path.length() - ".html".length()));
                }
                if (path.equals("/html/singlepage/jiepan.html")) {
                    // 大势's 解盘 panel (URLS.getGeneralTrendUrl): the newest comment (o4)
                    String newest = null, at = "";
                    for (JsonElement e : BackEnd.data.getAsJsonArray("jiePan")) {
                        JsonObject c = e.getAsJsonObject();
                        if (c.get("cat").getAsString().equals("o4") && c.get("date").getAsString().compareTo(at) > 0) {
                            newest = c.get("id").getAsString();
                            at = c.get("date").getAsString();
                        }
                    }
                    return newest != null && jiePanPage(ex, newest);
                }
                if (path.matches("/fivestar/\\d+\\.html")) {
                    return fiveStarPage(ex, path.substring("/fivestar/".length(), path.length() - ".html".length()));
                }
                return false;
        }
    }

    /** A five-star report of the data file as the app reads it (FiveStarCommData). */
    private static JsonObject fiveStarReport(JsonObject r) {
        JsonObject out = new JsonObject();
        out.add("reportid", r.get("reportid"));
        out.add("title", r.get("title"));
        out.add("subTitle", r.get("subTitle"));
        out.add("totalScore", r.get("totalScore"));
        out.add("publDate", r.get("publDate"));
        out.add("image", r.get("image"));
        out.addProperty("url", "http://mt.quoteapp.example/fivestar/" + r.get("reportid").getAsInt() + ".html");
        JsonObject s = BackEnd.stock(r.get("stock").getAsInt());
        JsonObject stock = new JsonObject();
        stock.add("id", s.get("id"));
        stock.add("name", s.get("name"));
        stock.add("code", s.get("code"));
        stock.add("exchange", s.get("exchange"));
        stock.add("category", s.get("category"));
        out.add("stock", stock);
        JsonArray tags = new JsonArray();
        for (JsonElement t : r.getAsJsonArray("tags")) {
            for (JsonElement d : BackEnd.data.getAsJsonArray("fiveStarTags")) {
                if (d.getAsJsonObject().get("tag").getAsString().equals(t.getAsString())) {
                    tags.add(d);
                }
            }
        }
        out.add("tags", tags);
        return out;
    }

    private static List<JsonObject> fiveStarReports() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : BackEnd.data.getAsJsonArray("fiveStarReports")) {
            out.add(e.getAsJsonObject());
        }
        out.sort((a, b) -> Long.compare(b.get("publDate").getAsLong(), a.get("publDate").getAsLong()));
        return out;
    }

    /** Today's selection: the reports of the newest publishing day. */
    private static JsonArray fiveStarToday() {
        JsonArray list = new JsonArray();
        List<JsonObject> all = fiveStarReports();
        for (JsonObject r : all) {
            if (r.get("publDate").getAsLong() == all.get(0).get("publDate").getAsLong()) {
                list.add(fiveStarReport(r));
            }
        }
        return list;
    }

    /**
     * The reports, newest first, of one stock (filterStock) or with all the tags asked for
     * (filterTags.N); size a page. direction 0 starts again; any other goes on at the page the
     * last reply's viewState names.
     */
    private static JsonObject fiveStarHistory(Map<String, String> q) {
        int stock = BackEnd.intOf(q.get("filterStock"), 0);
        List<String> tags = new ArrayList<>();
        for (int i = 0; q.containsKey("filterTags." + i); i++) {
            tags.add(q.get("filterTags." + i));
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject r : fiveStarReports()) {
            List<String> have = new ArrayList<>();
            for (JsonElement t : r.getAsJsonArray("tags")) {
                have.add(t.getAsString());
            }
            if ((stock == 0 || r.get("stock").getAsInt() == stock) && have.containsAll(tags)) {
                hits.add(r);
            }
        }
        int size = Math.max(1, BackEnd.intOf(q.get("size"), 10));
        int page = BackEnd.intOf(q.get("direction"), 0) == 0 ? 1 : Math.max(1, BackEnd.intOf(q.get("viewState"), 1));
        int from = Math.min(hits.size(), (page - 1) * size);
        int to = Math.min(hits.size(), from + size);
        JsonArray list = new JsonArray();
        for (JsonObject r : hits.subList(from, to)) {
            list.add(fiveStarReport(r));
        }
        JsonObject detail = new JsonObject();
        detail.add("list", list);
        detail.addProperty("end", to >= hits.size());
        detail.addProperty("flush", page == 1);
        return comResp(detail, String.valueOf(page + 1));
    }

    // ------------------------------------------------------------------ subjects (ztjx)

    private static JsonArray subjects() {
        JsonArray list = new JsonArray();
        for (JsonElement e : BackEnd.data.getAsJsonArray("subjects")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject z = new JsonObject();
            z.add("subjectId", d.get("id"));
            z.add("title", d.get("title"));
            z.add("summary", d.get("summary"));
            z.add("period", d.get("period"));
            z.add("time", d.get("time"));
            z.addProperty("topicImg", "");
            list.add(z);
        }
        return list;
    }

    /** A stock of the data file as the related stocks and blocks of a subject carry it. */
    private static JsonObject relatedGoods(int id) {
        JsonObject s = BackEnd.stock(id);
        JsonObject g = new JsonObject();
        g.add("id", s.get("id"));
        g.add("category", s.get("category"));
        g.add("exchange", s.get("exchange"));
        g.add("station", s.get("exchange"));
        g.add("code", s.get("code"));
        g.add("name", s.get("name"));
        return g;
    }

    /** ZtjxDetail of the subject id: its block, stocks and news (of the data file's news). */
    private static boolean subjectDetail(HttpExchange ex, String id) throws IOException {
        for (JsonElement e : BackEnd.data.getAsJsonArray("subjects")) {
            JsonObject d = e.getAsJsonObject();
            if (!d.get("id").getAsString().equals(id)) {
                continue;
            }
            JsonObject z = new JsonObject();
            z.add("title", d.get("title"));
            z.add("summary", d.get("summary"));
            z.add("time", d.get("time"));
            z.add("period", d.get("period"));
            z.addProperty("topicImg", "");
            z.addProperty("subjectId", BackEnd.intOf(id, 0));
            JsonArray blocks = new JsonArray();
            blocks.add(relatedGoods(d.get("block").getAsInt()));
            z.add("relatedBlockList", blocks);
            JsonArray stocks = new JsonArray();
            for (JsonElement st : d.getAsJsonArray("stocks")) {
                stocks.add(relatedGoods(st.getAsInt()));
            }
            z.add("relatedStockList", stocks);
            JsonArray news = new JsonArray();
            for (JsonElement n : d.getAsJsonArray("news")) {
                JsonObject item = newsItem(n.getAsString());
                JsonObject r = new JsonObject();
                r.add("id", item.get("id"));
                r.add("title", item.get("title"));
                r.add("url", item.get("url"));
                r.addProperty("time", item.get("time").getAsLong() * 1000);
                news.add(r);
            }
            z.add("relatedNewsList", news);
            BackEnd.json(ex, comResp(z, null));
            return true;
        }
        return false;
    }

    /** News in one page of the older news tab's columns. */
    private static final int NEWS_PER_PAGE = 10;

    /**
     * news/list/importantnews (the level2 news tab's 要闻, GeneralViewModel): the data file's news,
     * newest first, as NewsResp, all on the first page; a further page (direction Down) has none.
     */
    private static JsonObject importantNews(String direction) {
        List<JsonObject> news = BackEnd.newestNews();
        JsonArray list = new JsonArray();
        for (JsonObject n : "Down".equals(direction) ? new ArrayList<JsonObject>() : news) {
            JsonObject item = new JsonObject();
            item.add("id", n.get("id"));
            item.addProperty("type", 0);
            item.addProperty("publishTime", n.get("time").getAsLong() * 1000);
            item.add("title", n.get("title"));
            item.add("source", n.get("source"));
            item.add("summary", n.get("summary"));
            item.add("url", n.get("url"));
            item.add("categoryName", n.get("category"));
            list.add(item);
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("catalog", "importantnews");
        detail.add("list", list);
        detail.addProperty("end", true);
        detail.addProperty("flush", !"Down".equals(direction));
        return detail;
    }

    /**
     * The older news tab's columns (ZXFrag): the data file's news, newest first, a page of
     * NEWS_PER_PAGE after lastid (the id of the last one shown); 要闻 (yw, YWResult) as its latest
     * news (later pages as news), those of category 要闻 marked important, more -1 after the last
     * page; 头条 (tt, TTResult) as its body; 滚动 (Broadcast, GDResult) each with its time, 要闻
     * counted important.
     */
    private static JsonObject newsTab(String path, String lastId) {
        List<JsonObject> news = BackEnd.newestNews();
        int from = 0;
        for (int i = 0; lastId != null && i < news.size(); i++) {
            if (lastId.equals(news.get(i).get("id").getAsString())) {
                from = i + 1;
            }
        }
        List<JsonObject> page = news.subList(from, Math.min(news.size(), from + NEWS_PER_PAGE));
        boolean more = from + page.size() < news.size();
        String last = page.isEmpty() ? "" : page.get(page.size() - 1).get("id").getAsString();
        java.text.SimpleDateFormat iso = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        iso.setTimeZone(java.util.TimeZone.getTimeZone(ZONE));
        JsonArray items = new JsonArray();
        for (JsonObject n : page) {
            String time = iso.format(new java.util.Date(n.get("time").getAsLong() * 1000));
            boolean important = "要闻".equals(n.get("category").getAsString());
            JsonObject item = new JsonObject();
            item.add("title", n.get("title"));
            if (path.endsWith("/yw")) {
                item.add("id", n.get("id"));
                item.add("summary", n.get("summary"));
                item.add("url", n.get("url"));
                item.addProperty("date", time);
                item.addProperty("isImportantNews", important);
            } else if (path.endsWith("/tt")) {
                item.add("id", n.get("id"));
                item.add("newsId", n.get("id"));
                item.add("htmlUrl", n.get("url"));
                item.add("source", n.get("source"));
                item.addProperty("publishTime", time);
            } else {
                item.addProperty("newsId", n.get("id").getAsInt());
                item.add("summary", n.get("summary"));
                item.addProperty("import", important ? 1 : 0);
                item.addProperty("createTime", time);
            }
            items.add(item);
        }
        JsonObject out = new JsonObject();
        if (path.endsWith("/yw")) {
            out.add(from == 0 ? "lastestnews" : "news", items);
            out.addProperty("more", more ? last : "-1");
            return out;
        }
        out.addProperty("status", 0);
        out.addProperty("lastid", last);
        out.addProperty("hasNextPage", more);
        if (path.endsWith("/tt")) {
            JsonObject data = new JsonObject();
            data.add("header", new JsonArray());
            data.add("body", items);
            out.add("data", data);
        } else {
            out.add("data", items);
        }
        return out;
    }

    private static JsonObject newsItem(String id) {
        for (JsonElement e : BackEnd.data.getAsJsonArray("news")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ market comments (jiepan)

    /** Comments in one list of the comment page; the rest is behind its "more" address. */
    private static final int JIEPAN_PER_PAGE = 2;

    private static JsonObject jiePanInfo(JsonObject c) {
        JsonObject info = new JsonObject();
        info.addProperty("n_id", "http://mt.quoteapp.example/jiepan/" + c.get("id").getAsString() + ".html");
        info.add("n_title", c.get("title"));
        info.add("n_Abstract", c.get("abstract"));
        info.add("n_id_id", c.get("id"));
        info.add("date", c.get("date"));
        return info;
    }

    /**
     * ZXJiePanResult. Without cat (GetJiePan): the first page of each list (o market, o3 experts,
     * o4 comments, o5 moving stocks, o6 market talk; oi the moving stocks' goods) with the
     * address of each list's next pages (pdUrl4..6). With cat (GetJiePanMore): page of that list
     * only, and its pdUrl the next page's address ("" after the last).
     */
    private static JsonObject jiePan(String cat, int page) {
        JsonObject out = new JsonObject();
        String maxDate = "";
        Map<String, List<JsonObject>> byCat = new LinkedHashMap<>();
        for (JsonElement e : BackEnd.data.getAsJsonArray("jiePan")) {
            JsonObject c = e.getAsJsonObject();
            byCat.computeIfAbsent(c.get("cat").getAsString(), k -> new ArrayList<>()).add(c);
            if (c.get("date").getAsString().compareTo(maxDate) > 0) {
                maxDate = c.get("date").getAsString();
            }
        }
        out.addProperty("maxDate", maxDate);
        String[][] more = {{"o4", "pdUrl4"}, {"o5", "pdUrl5"}, {"o6", "pdUrl6"}};
        for (String c : new String[] {"o", "o3", "o4", "o5", "o6"}) {
            if (cat != null && !cat.equals(c)) {
                continue;
            }
            List<JsonObject> all = byCat.getOrDefault(c, new ArrayList<>());
            int p = cat == null ? 1 : Math.max(1, page);
            int from = Math.min(all.size(), (p - 1) * JIEPAN_PER_PAGE);
            int to = Math.min(all.size(), from + JIEPAN_PER_PAGE);
            JsonArray list = new JsonArray();
            for (JsonObject item : all.subList(from, to)) {
                list.add(jiePanInfo(item));
            }
            out.add(c, list);
            for (String[] m : more) {
                if (m[0].equals(c)) {
                    // the comment page points at the list from its start; a "more" page at its next page
                    int next = cat == null ? 1 : p + 1;
                    boolean has = cat == null ? !all.isEmpty() : to < all.size();
                    out.addProperty(m[1], has ? "http://quote.example/2pt/zx/GetJiePanMore?cat=" + c + "&page=" + next : "");
                }
            }
        }
        if (cat == null) {
            JsonArray moving = new JsonArray();
            for (JsonObject c : byCat.getOrDefault("o5", new ArrayList<>())) {
                if (c.has("stock")) {
                    JsonObject s = BackEnd.stock(c.get("stock").getAsInt());
                    JsonObject y = new JsonObject();
                    y.add("date", c.get("date"));
                    y.addProperty("n_id", "http://mt.quoteapp.example/jiepan/" + c.get("id").getAsString() + ".html");
                    y.add("n_id_id", c.get("id"));
                    y.add("n", s.get("name"));
                    y.add("n_title", c.get("title"));
                    y.add("c", s.get("id"));
                    moving.add(y);
                }
            }
            out.add("oi", moving);
        }
        return out;
    }

    // ------------------------------------------------------------------ the older news tab

    /** NewsMoreResult: the columns behind the older news tab's "更多", each with its list's address. */
    private static JsonObject newsColumns() {
        JsonArray list = new JsonArray();
        for (JsonElement e : BackEnd.data.getAsJsonArray("newsColumns")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject d = new JsonObject();
            d.add("Id", c.get("id"));
            d.add("Type", c.get("type"));
            d.add("Name", c.get("name"));
            d.add("Title", c.get("title"));
            d.addProperty("url", "http://mnews.stockapp.example/info/information/" + c.get("path").getAsString());
            d.addProperty("UserRight", 0);
            list.add(d);
        }
        JsonObject out = new JsonObject();
        out.add("data", list);
        return out;
    }

    /**
     * YJResult: the research briefs by sector (tag, its index's goods id, the brief, its news and
     * the linked stocks with their newest news), all in one page (more "-1").
     */
    private static JsonObject yanjiu() {
        JsonArray tags = new JsonArray();
        for (JsonElement e : BackEnd.data.getAsJsonArray("yanjiu")) {
            JsonObject y = e.getAsJsonObject();
            JsonObject t = new JsonObject();
            t.add("tag", y.get("tag"));
            t.add("tagcode", y.get("tagcode"));
            t.add("title", y.get("title"));
            JsonObject n = newsItem(y.get("news").getAsString());
            JsonObject news = new JsonObject();
            news.add("id", n.get("id"));
            news.add("title", n.get("title"));
            news.add("summary", n.get("summary"));
            news.add("url", n.get("url"));
            t.add("news", news);
            JsonArray stocks = new JsonArray();
            for (JsonElement id : y.getAsJsonArray("stocks")) {
                JsonObject s = BackEnd.stock(id.getAsInt());
                JsonObject st = new JsonObject();
                st.add("name", s.get("name"));
                st.add("code", s.get("id"));
                st.add("url", n.get("url"));
                st.add("topnews", n.get("title"));
                stocks.add(st);
            }
            t.add("stocks", stocks);
            tags.add(t);
        }
        JsonObject out = new JsonObject();
        out.addProperty("refresh", "");
        out.addProperty("more", "-1");
        out.add("tags", tags);
        return out;
    }

    // ------------------------------------------------------------------ web pages

    static boolean page(HttpExchange ex, String title, String... paragraphs) throws IOException {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h1>").append(title).append("</h1>");
        for (String p : paragraphs) {
            html.append("<p>").append(p).append("</p>");
        }
        html.append("</body></html>");
        BackEnd.reply(ex, 200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
        return true;
    }

    private static boolean jiePanPage(HttpExchange ex, String id) throws IOException {
        for (JsonElement e : BackEnd.data.getAsJsonArray("jiePan")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsString().equals(id)) {
                return page(ex, c.get("title").getAsString(), c.get("date").getAsString(), c.get("abstract").getAsString());
            }
        }
        return false;
    }

    private static boolean fiveStarPage(HttpExchange ex, String id) throws IOException {
        for (JsonElement e : BackEnd.data.getAsJsonArray("fiveStarReports")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("reportid").getAsString().equals(id)) {
                JsonObject s = BackEnd.stock(r.get("stock").getAsInt());
                return page(ex, s.get("name").getAsString() + "：" + r.get("title").getAsString(),
                        "评级：" + r.get("totalScore").getAsString() + "星", r.get("subTitle").getAsString());
            }
        }
        return false;
    }

    /** The dragon-tiger page of one stock (systemConfig.longhugg): its name, code, price and change. */
    private static boolean longhuPage(HttpExchange ex, int stockId) throws IOException {
        JsonObject s = BackEnd.stock(stockId);
        if (s == null) {
            return false;
        }
        double price = s.get("price").getAsDouble();
        double pre = s.get("preClose").getAsDouble();
        return page(ex, s.get("name").getAsString() + "龙虎榜", "代码 " + s.get("code").getAsString(),
                String.format(java.util.Locale.ROOT, "现价 %.2f 涨跌幅 %.2f%%", price, (price - pre) / pre * 100));
    }

    /** Whether a mail or message of the data file is the request's signed-in user's (its emoneyToken); a guest has none. */
    static boolean mine(JsonObject m, Map<String, String> q) {
        return mine(m, MasterApi.userOf(q));
    }

    /** Whether a mail or message of the data file is the user's; a guest (null) has none. */
    static boolean mine(JsonObject m, JsonObject u) {
        return u != null && u.get("name").getAsString().equals(m.get("user").getAsString());
    }

    /** Mails their users deleted through /Interact/Email/Delete (ids of their own mails). */
    static final java.util.Set<Integer> deletedMails = java.util.Collections.synchronizedSet(new java.util.HashSet<>());
    /** Mails in one page of a mail box. */
    private static final int MAILS_PER_PAGE = 2;

    /** The request's user's mails of a box, newest first. */
    private static List<JsonObject> mails(String box, Map<String, String> q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : BackEnd.data.getAsJsonArray("mails")) {
            JsonObject m = e.getAsJsonObject();
            if (box.equals(m.get("box").getAsString()) && mine(m, q) && !deletedMails.contains(m.get("id").getAsInt())) {
                out.add(m);
            }
        }
        out.sort((a, b) -> Long.compare(b.get("sendTime").getAsLong(), a.get("sendTime").getAsLong()));
        return out;
    }

    private static int unreadMails(Map<String, String> q) {
        int n = 0;
        for (JsonObject m : mails("in", q)) {
            if (!m.get("isRead").getAsBoolean()) {
                n++;
            }
        }
        return n;
    }

    /**
     * One page of the user's mail box (SendBoxResult), newest first: each mail with its send time as the
     * list shows it (sendTimeName, HH:mm), its day (sendTimeTag) and the route that opens it
     * (mailDetail; type 1 for a voice mail, 0 for a text one). Without a viewState the first page
     * (flush); with one, the page it names.
     */
    private static JsonObject mailPage(String box, Map<String, String> q) {
        List<JsonObject> all = mails(box, q);
        int page = Math.max(1, BackEnd.intOf(q.get("viewState"), 1));
        int from = Math.min(all.size(), (page - 1) * MAILS_PER_PAGE);
        int to = Math.min(all.size(), from + MAILS_PER_PAGE);
        JsonArray list = new JsonArray();
        for (JsonObject m : all.subList(from, to)) {
            java.time.ZonedDateTime t = Instant.ofEpochMilli(m.get("sendTime").getAsLong()).atZone(ZONE);
            JsonObject mail = new JsonObject();
            mail.add("id", m.get("id"));
            mail.add("isRead", m.get("isRead"));
            mail.add("sendTime", m.get("sendTime"));
            mail.addProperty("sendTimeName", String.format("%02d:%02d", t.getHour(), t.getMinute()));
            mail.addProperty("sendTimeTag", t.toLocalDate().toString());
            mail.add("summary", m.get("summary"));
            mail.add("title", m.get("title"));
            mail.add("topicId", m.get("topicId"));
            mail.addProperty("route", "emstockl2://mailDetail?type=" + (m.get("voice").getAsBoolean() ? 1 : 0)
                    + "&id=" + m.get("id").getAsInt());
            list.add(mail);
        }
        int pages = (all.size() + MAILS_PER_PAGE - 1) / MAILS_PER_PAGE;
        JsonObject detail = new JsonObject();
        detail.add("list", list);
        detail.addProperty("maxPage", pages);
        detail.addProperty("pageIndex", page);
        detail.addProperty("pageSize", MAILS_PER_PAGE);
        detail.addProperty("total", all.size());
        detail.addProperty("end", page >= pages);
        detail.addProperty("flush", page == 1);
        return comResp(detail, String.valueOf(page + 1));
    }

    /** {"result": {"code": 0, "viewState": ..}, "detail": detail}: the app's ComResp. */
    static JsonObject comResp(JsonElement detail, String viewState) {
        JsonObject result = new JsonObject();
        result.addProperty("code", 0);
        result.addProperty("updateTime", System.currentTimeMillis());
        if (viewState != null) {
            result.addProperty("viewState", viewState);
        }
        JsonObject out = new JsonObject();
        out.add("result", result);
        out.add("detail", detail);
        return out;
    }

    private static JsonObject messageType(int id) {
        for (JsonElement e : BackEnd.data.getAsJsonArray("messageTypes")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The message centre (typeId null): the user's messages by day, newest first, and within a day by
     * type (key: the type, items: its messages). One type's history (GroupByType): its messages by
     * day, with the type beside the list. A page holds DAYS_PER_PAGE days; direction=Down with the
     * viewState of the last page (the days already sent) goes on from there, any other request
     * starts again (flush).
     */
    private static JsonObject messageGroups(Map<String, String> q, Integer typeId) {
        Map<LocalDate, List<JsonObject>> days = new LinkedHashMap<>();
        List<JsonObject> messages = new ArrayList<>();
        for (JsonElement e : BackEnd.data.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if ((typeId == null || m.get("type").getAsInt() == typeId) && mine(m, q)) {
                messages.add(m);
            }
        }
        messages.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        for (JsonObject m : messages) {
            LocalDate day = Instant.ofEpochMilli(m.get("time").getAsLong()).atZone(ZONE).toLocalDate();
            days.computeIfAbsent(day, d -> new ArrayList<>()).add(m);
        }
        boolean more = "Down".equals(q.get("direction")) && q.get("viewState") != null;
        int from = more ? BackEnd.intOf(q.get("viewState"), 0) : 0;
        List<LocalDate> keys = new ArrayList<>(days.keySet());
        int to = Math.min(keys.size(), from + DAYS_PER_PAGE);
        JsonArray list = new JsonArray();
        for (LocalDate day : keys.subList(Math.min(from, to), to)) {
            JsonObject group = new JsonObject();
            // noon of that day, so that the day reads the same in any zone of the app
            group.addProperty("key", day.atTime(12, 0).atZone(ZONE).toInstant().toEpochMilli());
            JsonArray items = new JsonArray();
            if (typeId == null) {
                Map<Integer, JsonArray> byType = new LinkedHashMap<>();
                for (JsonObject m : days.get(day)) {
                    byType.computeIfAbsent(m.get("type").getAsInt(), t -> new JsonArray()).add(messageItem(m));
                }
                for (Map.Entry<Integer, JsonArray> t : byType.entrySet()) {
                    JsonObject item = new JsonObject();
                    item.add("key", messageType(t.getKey()));
                    item.add("items", t.getValue());
                    items.add(item);
                }
            } else {
                for (JsonObject m : days.get(day)) {
                    items.add(messageItem(m));
                }
            }
            group.add("items", items);
            list.add(group);
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("end", to >= keys.size());
        detail.addProperty("flush", !more);
        detail.add("list", list);
        if (typeId != null) {
            detail.add("type", messageType(typeId));
        }
        return comResp(detail, String.valueOf(to));
    }

    private static JsonObject messageItem(JsonObject m) {
        JsonObject item = new JsonObject();
        for (String k : new String[] {"id", "time", "title", "content", "url", "imageUrl"}) {
            item.add(k, m.get(k));
        }
        return item;
    }

    /** A news article of the data file as a web page: its title, source, time and summary. */
    private static boolean newsPage(HttpExchange ex, String id) throws IOException {
        for (JsonElement e : BackEnd.data.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("id").getAsString().equals(id)) {
                String time = Instant.ofEpochSecond(n.get("time").getAsLong()).atZone(ZONE).toLocalDateTime()
                        .toString().replace('T', ' ');
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + n.get("title").getAsString()
                        + "</title></head><body><h1>" + n.get("title").getAsString() + "</h1><p>"
                        + n.get("source").getAsString() + " " + time + "</p><p>" + n.get("summary").getAsString()
                        + "</p></body></html>";
                BackEnd.reply(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return true;
            }
        }
        // a stock's own news, announcement or report of the older screens (oldScreens.stockEvents)
        for (JsonElement e : HomeApi.old().getAsJsonArray("stockEvents")) {
            JsonObject n = e.getAsJsonObject();
            if (n.has("url") && n.get("url").getAsString().endsWith("/news/" + id + ".html")) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + n.get("title").getAsString()
                        + "</title></head><body><h1>" + n.get("title").getAsString() + "</h1><p>"
                        + BackEnd.stock(n.get("code").getAsInt()).get("name").getAsString() + " " + n.get("date").getAsString()
                        + "</p></body></html>";
                BackEnd.reply(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return true;
            }
        }
        return false;
    }
}
