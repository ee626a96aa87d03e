/*
 * Part of the back-end stand-in (BackEnd): the answers for the master tab, stock picking and choosing screens (part master), computed from the request
 * and the data file.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

final class MasterApi implements BackEnd.Api {

    @Override
    public boolean web(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        JsonElement plain = chooseAnswer(ex, path, q);
        if (plain != null) {
            BackEnd.reply(ex, 200, "application/json; charset=utf-8", BackEnd.GSON.toJson(plain).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return true;
        }
        JsonElement detail;
        switch (path) {
            case "/SmartInvestment/PlatformStrategy/all":
                detail = strategies(q);
                break;
            case "/SmartInvestment/PlatformStrategy/Detail":
                detail = strategyDetail(q);
                break;
            case "/SmartInvestment/PlatformStrategy/Stockpool":
                detail = stockPool(q);
                break;
            case "/SmartInvestment/PlatformStrategyNews/GetNewCount":
                detail = newCount(q);
                break;
            case "/business/CustomStock/GetPickStockStrategy":
                detail = pickFilter(q);
                break;
            case "/SmartInvestment/PlatformStrategyNews/StockHis":
                detail = stocksLeft(q);
                break;
            case "/SmartInvestment/PlatformNorthBound/Histry":
                detail = northBoundHistory(q);
                break;
            case "/SmartInvestment/PlatformIndex/FengKou":
                detail = leadingBoards();
                break;
            case "/SmartInvestment/PlatformFengKou/HotSpotView":
                detail = hotSpots();
                break;
            case "/SmartInvestment/PlatformFengKou/PowerThemeList":
                BackEnd.json(ex, strongThemes(q));
                return true;
            case "/SmartInvestment/PlatformIndex/TianYan":
                detail = hotLabels();
                break;
            case "/SmartInvestment/PlatformIndex/MarketAnalyze":
                detail = marketAnalyze();
                break;
            case "/SmartInvestment/PlatformLearning/system":
                detail = studySystem(q);
                break;
            case "/business/CustomStock/GetIntelligent":
                detail = intelligentTop();
                break;
            case "/business/CustomStock/GetPickStockClassic":
                detail = classicPicks(q);
                break;
            case "/business/CustomStock/GetPickStock":
                detail = userPicks(q);
                break;
            case "/business/CustomStock/GetPickStockById":
                detail = userPick(q);
                break;
            case "/business/CustomStock/DelPickStock":
                detail = deleteUserPick(q);
                break;
            case "/config/Question/GetQuestionList":
                detail = questions();
                break;
            default:
                if (path.matches("/master/\\w+\\.html")) {
                    // a web page of the master tab (the data file's master.pages)
                    return MainApi.namedPage(ex, master().getAsJsonObject("pages"), path.substring("/master/".length(), path.length() - ".html".length()));
                }
                return false;
        }
        BackEnd.json(ex, BackEnd.comResp(detail));
        return true;
    }

    @Override
    public boolean business(HttpExchange ex, String protocol, nano.BaseResponse.Base_Response base) throws IOException {
        switch (protocol) {
            case "5200":
                BackEnd.json(ex, BackEnd.comResp(patternStocks(BackEnd.GSON.fromJson(
                        new String(BackEnd.readAll(ex.getRequestBody()), java.nio.charset.StandardCharsets.UTF_8), JsonObject.class))));
                return true;
            case "8900":
                featureStocks(ex, base);
                return true;
            default:
                return false;
        }
    }

    // ------------------------------------------------------------------ helpers

    static JsonObject master() {
        return BackEnd.data.getAsJsonObject("master");
    }

    /** The signed-in user of the request's emoneyToken, else null (a guest holds no right). */
    static JsonObject userOf(Map<String, String> q) {
        JsonObject u = BackEnd.tokenUser(q.get("emoneyToken"));
        return u == BackEnd.GUEST ? null : u;
    }

    /** The older screens' paid bits (rightPay | rightHight) of the request's signed-in user (MncgApi.viewer); 0 for a guest. */
    static long paidBits(HttpExchange ex, Map<String, String> q) {
        JsonObject u = MncgApi.viewer(ex, q);
        return u == null ? 0 : u.get("rightPay").getAsLong() | u.get("rightHight").getAsLong();
    }

    /** Whether the request's user holds the fee permission code today. */
    static boolean holds(Map<String, String> q, String code) {
        JsonObject u = userOf(q);
        return u != null && BackEnd.holds(BackEnd.held(u, code));
    }

    /** A goods of the data file (a stock or a board) as the JSON the app's stock records read (id, code, name, ...). */
    static JsonObject goods(int id) {
        JsonObject s = BackEnd.stock(id);
        JsonObject g = new JsonObject();
        g.addProperty("id", id);
        g.addProperty("code", s.get("code").getAsString());
        g.addProperty("name", s.get("name").getAsString());
        g.addProperty("exchange", s.get("exchange").getAsInt());
        g.addProperty("category", s.get("category").getAsInt());
        g.addProperty("station", 0);
        return g;
    }

    /** A board of the market's (market.boards), whose id its quotes resolve (BackEnd.stock). */
    static JsonObject board(int id) {
        for (JsonElement e : BackEnd.data.getAsJsonObject("market").getAsJsonArray("boards")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no board " + id + " in " + BackEnd.DATA_FILE);
    }

    /** The change of a stock of the data file against its previous close, as a ratio. */
    static double change(int id) {
        JsonObject s = BackEnd.stock(id);
        double pre = s.get("preClose").getAsDouble();
        return pre == 0 ? 0 : s.get("price").getAsDouble() / pre - 1;
    }

    // ------------------------------------------------------------------ strategies (master tab)

    static JsonObject strategy(int id) {
        for (JsonElement e : master().getAsJsonArray("strategies")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The fee permission of a strategy: its code names the strategy and its first pool. */
    static String strategyRight(JsonObject st) {
        return "strategy:" + st.get("id").getAsInt() + ":"
                + st.getAsJsonArray("pools").get(0).getAsJsonObject().get("id").getAsInt();
    }

    static String strategyPage(JsonObject st, String page) {
        return "http://mt.quoteapp.example/strategy/" + page + ".html?id=" + st.get("id").getAsInt();
    }

    /**
     * PlatformStrategy/all (CLFrag): every strategy with its type, whether the user holds its
     * right (authed), the page a user without it is sent to, its latest live message, and its
     * pools with their newest stock.
     */
    static JsonArray strategies(Map<String, String> q) {
        JsonArray out = new JsonArray();
        for (JsonElement e : master().getAsJsonArray("strategies")) {
            JsonObject st = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("type", st.get("type").getAsString());
            item.addProperty("strategyId", st.get("id").getAsInt());
            item.addProperty("strategyName", st.get("name").getAsString());
            item.addProperty("authed", holds(q, strategyRight(st)));
            item.addProperty("isBright", false);
            item.addProperty("noAuthDirectUrl", strategyPage(st, "buy"));
            item.addProperty("answerNumber", st.get("answers").getAsInt());
            if (st.has("live")) {
                JsonObject live = new JsonObject();
                live.addProperty("freshContent", st.get("live").getAsString());
                live.addProperty("freshContentTime", st.get("liveTime").getAsLong());
                item.add("liveRoom", live);
            }
            JsonArray pools = new JsonArray();
            for (JsonElement p : st.getAsJsonArray("pools")) {
                JsonObject pool = p.getAsJsonObject();
                JsonObject sp = new JsonObject();
                sp.addProperty("strategyId", st.get("id").getAsInt());
                sp.addProperty("stockPoolId", pool.get("id").getAsInt());
                sp.addProperty("stockPoolName", pool.get("name").getAsString());
                sp.addProperty("currentDay", pool.get("day").getAsInt());
                JsonArray stocks = new JsonArray();
                JsonObject newest = null;
                for (JsonElement s : pool.getAsJsonArray("stocks")) {
                    if (newest == null || s.getAsJsonObject().get("time").getAsLong() > newest.get("time").getAsLong()) {
                        newest = s.getAsJsonObject();
                    }
                }
                if (newest != null) {
                    JsonObject g = goods(newest.get("id").getAsInt());
                    JsonArray times = new JsonArray();
                    times.add(newest.get("time").getAsLong());
                    g.add("times", times);
                    stocks.add(g);
                }
                sp.add("stockList", stocks);
                pools.add(sp);
            }
            item.add("stockPoolList", pools);
            out.add(item);
        }
        return out;
    }

    /** PlatformStrategy/Detail?id: the strategy's texts and the pages of its tabs. */
    static JsonElement strategyDetail(Map<String, String> q) {
        JsonObject st = strategy(BackEnd.intOf(q.get("id"), 0));
        if (st == null) {
            return null;
        }
        JsonObject d = new JsonObject();
        d.addProperty("type", st.get("type").getAsString());
        d.addProperty("title", st.get("name").getAsString());
        d.addProperty("summary", st.get("type").getAsString() + "·" + st.get("name").getAsString());
        d.addProperty("strategyJpUrl", strategyPage(st, "jp"));
        d.addProperty("strategyInactUrl", strategyPage(st, "wd"));
        d.addProperty("strategyStockPoolFenBuUrl", strategyPage(st, "fb"));
        d.addProperty("studyUrl", strategyPage(st, "study"));
        return d;
    }

    /**
     * PlatformStrategy/Stockpool (GPCFrag), id the strategy: its pools with their stocks (entry
     * time, entry and highest price, remark). The stocks of a pool go only to a user who holds
     * the strategy's right, but the north-bound pool's (70033) go to everyone: the app shows a
     * non-holder its first five, names masked, and a buy row (GpcVm.buildGoodsList).
     */
    static JsonElement stockPool(Map<String, String> q) {
        JsonObject st = strategy(BackEnd.intOf(q.get("id"), 0));
        if (st == null) {
            return null;
        }
        boolean shown = holds(q, strategyRight(st)) || st.get("id").getAsInt() == 70033;
        JsonObject d = new JsonObject();
        d.addProperty("type", st.get("type").getAsString());
        d.addProperty("strategyId", st.get("id").getAsInt());
        d.addProperty("strategyName", st.get("name").getAsString());
        d.addProperty("noAuthDirectUrl", strategyPage(st, "buy"));
        JsonArray pools = new JsonArray();
        for (JsonElement p : st.getAsJsonArray("pools")) {
            JsonObject pool = p.getAsJsonObject();
            JsonObject sp = new JsonObject();
            sp.addProperty("strategyId", st.get("id").getAsInt());
            sp.addProperty("stockPoolId", pool.get("id").getAsInt());
            sp.addProperty("stockPoolName", pool.get("name").getAsString());
            sp.addProperty("currentDay", pool.get("day").getAsInt());
            sp.add("dayRangeList", pool.get("days"));
            JsonArray stocks = new JsonArray();
            if (shown) {
                for (JsonElement s : pool.getAsJsonArray("stocks")) {
                    JsonObject in = s.getAsJsonObject();
                    JsonObject g = goods(in.get("id").getAsInt());
                    JsonArray times = new JsonArray();
                    times.add(in.get("time").getAsLong());
                    g.add("times", times);
                    g.addProperty("inPrice", in.get("inPrice").getAsDouble());
                    g.addProperty("maxPrice", in.get("maxPrice").getAsDouble());
                    g.addProperty("comment", in.get("comment").getAsString());
                    stocks.add(g);
                }
            }
            sp.add("stockList", stocks);
            pools.add(sp);
        }
        d.add("stockPoolList", pools);
        return d;
    }

    static JsonObject pool(int id) {
        for (JsonElement e : master().getAsJsonArray("strategies")) {
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("pools")) {
                if (p.getAsJsonObject().get("id").getAsInt() == id) {
                    return p.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** GetNewCount?id (a pool): how many of its stocks entered on its latest entry day. */
    static JsonElement newCount(Map<String, String> q) {
        JsonObject pool = pool(BackEnd.intOf(q.get("id"), 0));
        int count = 0;
        if (pool != null) {
            long latest = 0;
            for (JsonElement s : pool.getAsJsonArray("stocks")) {
                latest = Math.max(latest, s.getAsJsonObject().get("time").getAsLong() / 10000);
            }
            for (JsonElement s : pool.getAsJsonArray("stocks")) {
                if (s.getAsJsonObject().get("time").getAsLong() / 10000 == latest) {
                    count++;
                }
            }
        }
        return new com.google.gson.JsonPrimitive(count);
    }

    /** GetPickStockStrategy (strategyId, a pool): the filter of the pool, id 0 when it has none (no days to filter by). */
    static JsonElement pickFilter(Map<String, String> q) {
        JsonObject pool = pool(BackEnd.intOf(q.get("strategyId"), 0));
        JsonObject d = new JsonObject();
        d.addProperty("id", pool != null && pool.getAsJsonArray("days").size() > 0 ? pool.get("id").getAsInt() : 0);
        return d;
    }

    /**
     * StockHis?id (a pool, CCJLFrag): the stocks that left it, with entry and exit time (ms) and
     * the change between entry and exit price; newList the ones that left on the latest exit day.
     */
    static JsonElement stocksLeft(Map<String, String> q) {
        JsonObject pool = pool(BackEnd.intOf(q.get("id"), 0));
        JsonArray list = new JsonArray();
        JsonArray newList = new JsonArray();
        if (pool != null && pool.has("left")) {
            long latest = 0;
            for (JsonElement e : pool.getAsJsonArray("left")) {
                latest = Math.max(latest, e.getAsJsonObject().get("out").getAsLong() / 10000);
            }
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyyMMddHHmm");
            for (JsonElement e : pool.getAsJsonArray("left")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject s = BackEnd.stock(l.get("id").getAsInt());
                JsonObject c = new JsonObject();
                c.addProperty("stockCode", l.get("id").getAsInt());
                c.addProperty("stockName", s.get("name").getAsString());
                c.addProperty("secuCode", s.get("code").getAsString());
                try {
                    c.addProperty("inTime", f.parse(l.get("in").getAsString()).getTime());
                    c.addProperty("outTime", f.parse(l.get("out").getAsString()).getTime());
                } catch (java.text.ParseException ex) {
                    throw new IllegalStateException("bad time in " + BackEnd.DATA_FILE + ": " + l, ex);
                }
                c.addProperty("changeRatio", String.format(java.util.Locale.ROOT, "%.4f",
                        l.get("outPrice").getAsDouble() / l.get("inPrice").getAsDouble() - 1));
                (l.get("out").getAsLong() / 10000 == latest ? newList : list).add(c);
            }
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.add("newList", newList);
        return d;
    }

    /**
     * PlatformNorthBound/Histry (BsqmHistoryFrag): the north-bound pool's periods, newest first,
     * each with its stocks' change in the period, their mean (changeRatio) and the CSI 300's change
     * over the data file's history; hitRatioList per year the share of periods that gained. The
     * periods' stock lists go only to a holder of the strategy's right.
     */
    static JsonObject northBoundHistory(Map<String, String> q) {
        JsonObject st = strategy(70033);
        JsonArray periods = new JsonArray();
        java.util.Map<String, int[]> years = new java.util.TreeMap<>();
        JsonArray csi = BackEnd.stock(300).getAsJsonArray("history");
        double csiChange = csi.get(csi.size() - 1).getAsDouble() / csi.get(0).getAsDouble() - 1;
        for (JsonElement e : st.getAsJsonArray("periods")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject out = new JsonObject();
            JsonArray stocks = new JsonArray();
            double sum = 0;
            for (JsonElement s : p.getAsJsonArray("stocks")) {
                JsonArray pair = s.getAsJsonArray();
                JsonObject wrap = new JsonObject();
                wrap.addProperty("rangeRatio", pair.get(1).getAsDouble());
                wrap.add("stock", goods(pair.get(0).getAsInt()));
                stocks.add(wrap);
                sum += pair.get(1).getAsDouble();
            }
            double change = sum / p.getAsJsonArray("stocks").size();
            out.addProperty("changeRatio", change);
            out.addProperty("hS300ChRatio", csiChange);
            out.addProperty("inDateTime", p.get("in").getAsLong());
            out.addProperty("outDateTime", p.get("out").getAsLong());
            out.addProperty("riskControl", 0);
            out.addProperty("stockPoolId", 80056);
            out.addProperty("strategyId", 70033);
            if (holds(q, strategyRight(st))) {
                out.add("stockList", stocks);
            }
            JsonObject top = stocks.get(0).getAsJsonObject();
            for (JsonElement s : stocks) {
                if (s.getAsJsonObject().get("rangeRatio").getAsDouble() > top.get("rangeRatio").getAsDouble()) {
                    top = s.getAsJsonObject();
                }
            }
            out.add("topStock", top);
            periods.add(out);
            String year = new java.text.SimpleDateFormat("yyyy").format(new java.util.Date(p.get("out").getAsLong()));
            int[] count = years.computeIfAbsent(year, k -> new int[2]);
            count[0]++;
            count[1] += change > 0 ? 1 : 0;
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = periods.size() - 1; i >= 0; i--) {
            newestFirst.add(periods.get(i));
        }
        JsonArray ratios = new JsonArray();
        for (Map.Entry<String, int[]> y : years.entrySet()) {
            JsonObject r = new JsonObject();
            r.addProperty("type", 1);
            r.addProperty("yearOrMonth", y.getKey());
            r.addProperty("optCount", y.getValue()[0]);
            r.addProperty("hitRatio", (double) y.getValue()[1] / y.getValue()[0]);
            ratios.add(r);
        }
        JsonObject d = new JsonObject();
        d.add("hitRatioList", ratios);
        d.add("stockPoolPeriodList", newestFirst);
        return d;
    }

    // ------------------------------------------------------------------ wind vanes (FKFrag)

    /**
     * The boards' hot spots by day (FkqjActivity): each board with its count, colour 1 for a board hot
     * that day (count above 0), 0 for one that is not (the page lays the hot boards three a row before
     * the first one that is not, and each one after it on a row of its own).
     */
    static JsonArray hotSpots() {
        JsonArray out = new JsonArray();
        JsonObject sh = BackEnd.stock(1);
        for (JsonElement e : master().getAsJsonArray("hotSpots")) {
            JsonObject day = e.getAsJsonObject();
            JsonObject d = new JsonObject();
            d.addProperty("date", day.get("date").getAsLong());
            d.addProperty("szPrice", Math.round(sh.get("price").getAsDouble() * 10000));
            d.addProperty("szChange", (int) Math.round(change(1) * 10000));
            JsonArray blocks = new JsonArray();
            for (JsonElement b : day.getAsJsonArray("boards")) {
                JsonArray pair = b.getAsJsonArray();
                JsonObject block = new JsonObject();
                block.add("bk", goods(pair.get(0).getAsInt()));
                block.addProperty("count", pair.get(1).getAsInt());
                block.addProperty("colorType", pair.get(1).getAsInt() > 0 ? 1 : 0);
                blocks.add(block);
            }
            d.add("blockInfoList", blocks);
            out.add(d);
        }
        return out;
    }

    /** Strong themes in one page of PowerThemeList. */
    static final int THEMES_PER_PAGE = 1;

    /**
     * PowerThemeList (FkqsBkActivity, FKFrag): a page of the strong themes, each board with its
     * member stocks; direction=Down with the viewState of the last page (the themes already sent)
     * goes on from there, any other request starts again (flush).
     */
    static JsonObject strongThemes(Map<String, String> q) {
        JsonArray themes = master().getAsJsonArray("strongThemes");
        boolean more = "Down".equals(q.get("direction")) && q.get("viewState") != null;
        int from = Math.min(themes.size(), more ? BackEnd.intOf(q.get("viewState"), 0) : 0);
        int to = Math.min(themes.size(), from + THEMES_PER_PAGE);
        JsonArray list = new JsonArray();
        for (int i = from; i < to; i++) {
            JsonObject t = themes.get(i).getAsJsonObject();
            JsonObject bk = new JsonObject();
            bk.addProperty("id", t.get("id").getAsInt());
            bk.addProperty("fkType", t.get("type").getAsInt());
            bk.addProperty("fkTypeName", t.get("typeName").getAsString());
            bk.addProperty("date", t.get("date").getAsLong());
            bk.addProperty("summary", t.get("summary").getAsString());
            bk.addProperty("url", "http://mt.quoteapp.example/fengkou/" + t.get("id").getAsInt() + ".html");
            bk.add("bk", goods(t.get("board").getAsInt()));
            JsonArray members = new JsonArray();
            for (JsonElement m : board(t.get("board").getAsInt()).getAsJsonArray("members")) {
                members.add(goods(m.getAsInt()));
            }
            bk.add("goods", members);
            list.add(bk);
        }
        JsonObject d = new JsonObject();
        d.addProperty("end", to >= themes.size());
        d.addProperty("flush", !more);
        d.add("list", list);
        return NewsApi.comResp(d, String.valueOf(to));
    }

    /** FengKou (FKFrag): each board with its member that gains most today. */
    static JsonArray leadingBoards() {
        JsonArray out = new JsonArray();
        for (JsonElement e : master().getAsJsonArray("boards")) {
            JsonObject b = board(e.getAsInt());
            int lead = b.getAsJsonArray("members").get(0).getAsInt();
            for (JsonElement m : b.getAsJsonArray("members")) {
                if (change(m.getAsInt()) > change(lead)) {
                    lead = m.getAsInt();
                }
            }
            JsonObject f = new JsonObject();
            f.add("block", goods(b.get("id").getAsInt()));
            f.add("stock", goods(lead));
            f.addProperty("text", b.get("name").getAsString() + "领涨：" + BackEnd.stock(lead).get("name").getAsString());
            out.add(f);
        }
        return out;
    }

    /** TianYan (FKFrag, HomeFrag): the stocks rising and falling today, and the latest day's hot boards as labels, each at the minute money flowed in (8001's boardAttacks). */
    static JsonObject hotLabels() {
        JsonObject market = new JsonObject();
        int rise = 0;
        int fall = 0;
        for (JsonElement e : BackEnd.data.getAsJsonArray("stocks")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("category").getAsInt() != 2) {
                continue;
            }
            double c = change(s.get("id").getAsInt());
            rise += c > 0 ? 1 : 0;
            fall += c < 0 ? 1 : 0;
        }
        market.addProperty("rise", rise);
        market.addProperty("fall", fall);
        JsonArray days = master().getAsJsonArray("hotSpots");
        JsonArray tags = new JsonArray();
        Map<Integer, JsonObject> attacks = MainApi.boardAttacks();
        for (JsonElement b : days.get(days.size() - 1).getAsJsonObject().getAsJsonArray("boards")) {
            JsonObject tag = new JsonObject();
            tag.addProperty("time", attacks.get(b.getAsJsonArray().get(0).getAsInt()).get("time").getAsInt());
            tag.add("block", goods(b.getAsJsonArray().get(0).getAsInt()));
            tag.addProperty("color", b.getAsJsonArray().get(1).getAsInt() > 0 ? 1 : 0);
            tags.add(tag);
        }
        JsonObject d = new JsonObject();
        d.add("market", market);
        d.add("hqTag", tags);
        return d;
    }

    /**
     * MarketAnalyze (FKFrag's 市场氛围): today's A shares rising, falling and at their limit up, as the
     * rank page's 8601 counts them (MarketApi.riseBars), each a figure with its title (type: its sign).
     */
    static JsonObject marketAnalyze() {
        int[] bars = MarketApi.riseBars();
        int[] counts = {java.util.stream.IntStream.of(bars).skip(6).sum(), java.util.stream.IntStream.of(bars).limit(5).sum(), bars[10]};
        String[] titles = {"上涨家数", "下跌家数", "涨停家数"};
        int[] types = {1, -1, 1};
        JsonArray scfw = new JsonArray();
        for (int i = 0; i < 3; i++) {
            JsonObject f = new JsonObject();
            f.addProperty("title", titles[i]);
            f.addProperty("value", String.valueOf(counts[i]));
            f.addProperty("type", types[i]);
            scfw.add(f);
        }
        JsonObject d = new JsonObject();
        d.add("scfw", scfw);
        return d;
    }

    // ------------------------------------------------------------------ study (XXFrag, StudySystemActivity)

    /** PlatformLearning/system: the study system's units, classes and sections; the signed-in user's time studied (VideoApi.saved). */
    static JsonObject studySystem(Map<String, String> q) {
        JsonObject study = master().getAsJsonObject("study");
        JsonObject d = new JsonObject();
        d.addProperty("name", study.get("name").getAsString());
        d.addProperty("introduction", study.get("introduction").getAsString());
        d.addProperty("progress", 0);
        d.addProperty("totalStudyTime", VideoApi.saved(q).values().stream().mapToLong(p -> p[1]).sum());
        JsonArray units = new JsonArray();
        int index = 0;
        for (JsonElement e : study.getAsJsonArray("units")) {
            JsonObject u = e.getAsJsonObject();
            JsonObject unit = new JsonObject();
            unit.addProperty("id", u.get("id").getAsString());
            unit.addProperty("name", u.get("name").getAsString());
            unit.addProperty("introduction", u.get("introduction").getAsString());
            unit.addProperty("index", index++);
            unit.addProperty("progress", 0);
            unit.addProperty("isStudying", false);
            JsonArray classes = new JsonArray();
            for (JsonElement c : u.getAsJsonArray("classes")) {
                JsonObject cl = c.getAsJsonObject();
                JsonObject out = new JsonObject();
                out.addProperty("id", cl.get("id").getAsString());
                out.addProperty("name", cl.get("name").getAsString());
                out.addProperty("progress", 0);
                out.addProperty("isStudying", false);
                JsonArray sections = new JsonArray();
                for (JsonElement s : cl.getAsJsonArray("sections")) {
                    JsonObject sec = s.getAsJsonObject();
                    JsonObject so = new JsonObject();
                    so.addProperty("id", sec.get("id").getAsString());
                    so.addProperty("name", sec.get("name").getAsString());
                    so.addProperty("progress", 0);
                    so.addProperty("isStudying", false);
                    so.addProperty("videoIdentity", sec.get("video").getAsString());
                    sections.add(so);
                }
                out.add("sections", sections);
                classes.add(out);
            }
            unit.add("classes", classes);
            units.add(unit);
        }
        d.add("units", units);
        return d;
    }

    // ------------------------------------------------------------------ intelligent stock picking

    /** Whether a stock of the data file (a share, not an index) meets a pick's rule today. */
    static boolean meets(JsonObject s, String rule) {
        JsonArray h = s.getAsJsonArray("history");
        double price = s.get("price").getAsDouble();
        double sum = 0;
        double high = 0;
        for (int i = 0; i < h.size(); i++) {
            sum += h.get(i).getAsDouble();
            if (i < h.size() - 1) {
                high = Math.max(high, h.get(i).getAsDouble());
            }
        }
        double average = sum / h.size();
        double change = change(s.get("id").getAsInt());
        switch (rule) {
            case "aboveAverage":
                return price > average;
            case "belowAverage":
                return price < average;
            case "rising":
                return change > 0;
            case "falling":
                return change < 0;
            case "newHigh":
                return price > high;
            case "limitUp":
                return change >= 0.099;
            case "bigMove":
                return Math.abs(change) >= 0.05;
            case "goldenCross":
                return price + h.get(h.size() - 1).getAsDouble() > 2 * average;
            case "steadyRise":
                for (int i = 1; i < h.size(); i++) {
                    if (h.get(i).getAsDouble() <= h.get(i - 1).getAsDouble()) {
                        return false;
                    }
                }
                return change > 0;
            case "rebound":
                for (int i = 1; i < h.size() - 1; i++) {
                    if (h.get(i).getAsDouble() < h.get(i - 1).getAsDouble()) {
                        return change > 0;
                    }
                }
                return false;
            default:
                throw new IllegalStateException("no pick rule " + rule + " in " + BackEnd.DATA_FILE);
        }
    }

    /** The shares of the data file that meet rule, the biggest mover first. */
    static java.util.List<JsonObject> picked(String rule) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : BackEnd.data.getAsJsonArray("stocks")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("category").getAsInt() == 2 && meets(s, rule)) {
                out.add(s);
            }
        }
        out.sort((a, b) -> Double.compare(Math.abs(change(b.get("id").getAsInt())), Math.abs(change(a.get("id").getAsInt()))));
        return out;
    }

    /** GetIntelligent (the top row of the picking home): the classic picks by name with their counts today. */
    static JsonArray intelligentTop() {
        JsonArray out = new JsonArray();
        for (JsonElement e : master().getAsJsonArray("classicPicks")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject t = new JsonObject();
            t.addProperty("name", p.get("name").getAsString());
            t.addProperty("totalSize", picked(p.get("rule").getAsString()).size());
            out.add(t);
        }
        return out;
    }

    /**
     * GetPickStockClassic: the feature picks (teSe), each with the shares that meet its rule
     * today (the biggest mover first; the app shows its name to holders of the pick's right only)
     * and the page that sells it; the pattern picks (xingTai) with their counts.
     */
    static JsonObject classicPicks(Map<String, String> q) {
        JsonArray teSe = new JsonArray();
        for (JsonElement e : master().getAsJsonArray("classicPicks")) {
            JsonObject p = e.getAsJsonObject();
            java.util.List<JsonObject> stocks = picked(p.get("rule").getAsString());
            JsonObject t = new JsonObject();
            t.addProperty("name", p.get("name").getAsString());
            t.addProperty("describe", p.get("describe").getAsString());
            t.addProperty("totalSize", stocks.size());
            t.addProperty("link", "http://mt.quoteapp.example/act/xuangu.html?name=" + p.get("rule").getAsString());
            JsonArray list = new JsonArray();
            for (JsonObject s : stocks) {
                JsonObject one = new JsonObject();
                one.addProperty("name", s.get("name").getAsString());
                one.addProperty("stock", s.get("id").getAsInt());
                one.addProperty("code", s.get("code").getAsString());
                list.add(one);
            }
            t.add("stockList", list);
            teSe.add(t);
        }
        JsonArray xingTai = new JsonArray();
        for (JsonElement e : master().getAsJsonArray("patternPicks")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject x = new JsonObject();
            x.addProperty("model", p.get("model").getAsString());
            x.addProperty("name", p.get("name").getAsString());
            x.addProperty("period", p.get("period").getAsString());
            x.addProperty("number", picked(p.get("rule").getAsString()).size() + "只");
            x.addProperty("img", BackEnd.baseUrl + "/platform/bootimg/boot.png?w=64&h=64&name=" + p.get("model").getAsString());
            xingTai.add(x);
        }
        JsonObject d = new JsonObject();
        d.add("teSePickStock", teSe);
        d.add("xingTaiPickStock", xingTai);
        return d;
    }

    /** The trade day asked (yyyyMMdd, 0 the latest) as yyyy-MM-dd; the data file's picks are today's only. */
    static String pickDay(int date) {
        return date == 0 ? choose().get("today").getAsString()
                : java.time.LocalDate.parse(String.valueOf(date), java.time.format.DateTimeFormatter.BASIC_ISO_DATE).toString();
    }

    /**
     * 5200 (XgProtoTypeViewModel, JSON model and date): the goods ids of the shares that meet the
     * pattern pick's rule on the day asked, the biggest mover first, and that day (noon in
     * Beijing, ms); another day than today picks none.
     */
    static JsonObject patternStocks(JsonObject in) {
        String day = pickDay(in.has("date") ? in.get("date").getAsInt() : 0);
        JsonArray list = new JsonArray();
        for (JsonElement e : master().getAsJsonArray("patternPicks")) {
            JsonObject p = e.getAsJsonObject();
            if (in.has("model") && p.get("model").getAsString().equals(in.get("model").getAsString()) && day.equals(choose().get("today").getAsString())) {
                for (JsonObject s : picked(p.get("rule").getAsString())) {
                    JsonObject one = new JsonObject();
                    one.addProperty("id", s.get("id").getAsInt());
                    list.add(one);
                }
            }
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.addProperty("timestamp", java.time.LocalDate.parse(day).atTime(12, 0).atZone(java.time.ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli());
        return d;
    }

    /**
     * 8900 (XgProtoTypeViewModel, SpecialStock_Request): the shares that meet the rule of the
     * feature pick named templateName on the trade day asked, the biggest mover first, with the
     * day (yyyyMMdd) and their count; another day than today picks none.
     */
    private static void featureStocks(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        nano.SpecialStockRequest.SpecialStock_Request in =
                nano.SpecialStockRequest.SpecialStock_Request.parseFrom(BackEnd.readAll(ex.getRequestBody()));
        String day = pickDay(in.getTradeDate());
        java.util.List<nano.PickStockResponse.PickStock_Response.Result_Data> rows = new java.util.ArrayList<>();
        for (JsonElement e : master().getAsJsonArray("classicPicks")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("name").getAsString().equals(in.getTemplateName()) && day.equals(choose().get("today").getAsString())) {
                for (JsonObject s : picked(p.get("rule").getAsString())) {
                    rows.add(new nano.PickStockResponse.PickStock_Response.Result_Data().setStock(s.get("id").getAsInt())
                            .setExchange(s.get("exchange").getAsInt()).setCategory(s.get("category").getAsInt()));
                }
            }
        }
        nano.PickStockResponse.PickStock_Response pick = new nano.PickStockResponse.PickStock_Response()
                .setTradeDate(Integer.parseInt(day.replace("-", ""))).setTotalSize(rows.size());
        pick.outputParam = rows.toArray(new nano.PickStockResponse.PickStock_Response.Result_Data[0]);
        nano.SpecialStockResponse.SpecialStock_Response out = new nano.SpecialStockResponse.SpecialStock_Response();
        out.output = pick;
        base.result.setCode(0);
        BackEnd.protoReply(ex, base, "SpecialStock_Response", out);
    }

    /** The signed-in user's saved condition picks still kept (deleted ones are gone). */
    static java.util.List<JsonObject> picksOf(Map<String, String> q) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        JsonObject u = userOf(q);
        if (u == null) {
            return out;
        }
        for (JsonElement e : master().getAsJsonArray("userPicks")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("user").getAsString().equals(u.get("name").getAsString()) && !deletedPicks.contains(p.get("id").getAsLong())) {
                out.add(p);
            }
        }
        return out;
    }

    /** Ids of condition picks their users deleted (DelPickStock). */
    static final java.util.Set<Long> deletedPicks = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

    /** GetPickStock: the user's condition picks with their counts; a guest has none. */
    static JsonArray userPicks(Map<String, String> q) {
        JsonArray out = new JsonArray();
        for (JsonObject p : picksOf(q)) {
            JsonObject c = new JsonObject();
            c.addProperty("id", p.get("id").getAsLong());
            c.addProperty("pickStockId", p.get("pickStockId").getAsLong());
            c.addProperty("name", p.get("name").getAsString());
            c.addProperty("totalSize", p.getAsJsonArray("stocks").size());
            out.add(c);
        }
        return out;
    }

    /** GetPickStockById (id, pickStockId): one of the user's picks, its conditions and stocks; null for another's. */
    static JsonElement userPick(Map<String, String> q) {
        for (JsonObject p : picksOf(q)) {
            if (p.get("id").getAsLong() == BackEnd.intOf(q.get("id"), -1)
                    && p.get("pickStockId").getAsLong() == BackEnd.intOf(q.get("pickStockId"), -1)) {
                JsonObject d = new JsonObject();
                d.add("appTitleList", p.get("conditions"));
                JsonArray stocks = new JsonArray();
                for (JsonElement s : p.getAsJsonArray("stocks")) {
                    JsonObject one = new JsonObject();
                    one.addProperty("stock", s.getAsInt());
                    stocks.add(one);
                }
                d.add("stockList", stocks);
                d.addProperty("totalSize", stocks.size());
                d.addProperty("tradeDate", p.get("tradeDate").getAsInt());
                return d;
            }
        }
        return null;
    }

    /** DelPickStock (id): 0 when the user's pick is deleted, 1 when the user has no such pick. */
    static JsonElement deleteUserPick(Map<String, String> q) {
        for (JsonObject p : picksOf(q)) {
            if (p.get("id").getAsLong() == BackEnd.intOf(q.get("id"), -1)) {
                deletedPicks.add(p.get("id").getAsLong());
                return new com.google.gson.JsonPrimitive(0);
            }
        }
        return new com.google.gson.JsonPrimitive(1);
    }

    // ------------------------------------------------------------------ consult

    /** GetQuestionList (ConsultActivity): the help questions by type. */
    static JsonArray questions() {
        JsonArray out = new JsonArray();
        for (JsonElement e : master().getAsJsonArray("consult")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject group = new JsonObject();
            group.addProperty("typeId", g.get("typeId").getAsString());
            group.addProperty("typeName", g.get("typeName").getAsString());
            JsonArray qs = new JsonArray();
            for (JsonElement x : g.getAsJsonArray("questions")) {
                JsonObject one = new JsonObject();
                one.addProperty("id", x.getAsJsonObject().get("id").getAsString());
                one.addProperty("title", x.getAsJsonObject().get("title").getAsString());
                one.addProperty("linkUrl", x.getAsJsonObject().get("url").getAsString());
                qs.add(one);
            }
            group.add("questionClients", qs);
            out.add(group);
        }
        return out;
    }

    // ------------------------------------------------------------------ stock choosing (cn.galvizo.choose, older screens)

    /** The older screens' answers (plain JSON, no ComResp), else null when path isn't one of them. */
    static JsonElement chooseAnswer(HttpExchange ex, String path, Map<String, String> q) {
        switch (path) {
            case "/platform/Theme/ThemeList":
                return themes();
            case "/platform/theme/GetKLine":
                return themeCurve(q);
            case "/platform/stockchoice/zyzh":
                return portfolio();
            case "/platform/stockchoice/zyVSsz":
                return portfolioVsIndex();
            case "/platform/stockchoice/ygj":
                return goodStocks();
            case "/platform/redian/rdbk":
                return hotBoards();
            case "/platform/redian/rdbkdetail":
                return hotBoard(q);
            case "/platform/redian/rdg":
                return hotStocks();
            case "/platform/redian/rdgdetail":
                return hotStock(q);
            case "/Doctor/xg/xgjson.aspx":
                return featurePicks(q);
            case "/platform/stockchoice/limitup":
                return limitUp();
            case "/platform/stockchoice/limituphistory":
                return limitUpHistory();
            case "/platform/yicai":
                return firstFinance(paidBits(ex, q) != 0);
            case "/platform/yicai/zxhg":
                return firstFinancePicks(paidBits(ex, q) != 0);
            case "/platform/yicai/bkjh":
                return firstFinanceBoards();
            case "/tszx/yx/drrx":
                return bigNews(false, null, (paidBits(ex, q) & FUNPOINT_ZDLH) != 0);
            case "/tszx/yx/lsrx":
                return bigNews(true, q.get("type"), true);
            default:
                return null;
        }
    }

    /** The older screens' paid bit of the big news (YMUser: Authorization.FUNPOINT_ZDLH). */
    static final long FUNPOINT_ZDLH = 131072;

    static JsonObject choose() {
        return master().getAsJsonObject("choose");
    }

    static String name(int id) {
        return goods(id).get("name").getAsString();
    }

    static JsonObject ok(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.add(key, value);
        return o;
    }

    /** The change of a stock from its close on history day i to today's price. */
    static double changeSince(int id, int day) {
        JsonObject s = BackEnd.stock(id);
        return s.get("price").getAsDouble() / s.getAsJsonArray("history").get(day).getAsDouble() - 1;
    }

    static String percent(double ratio) {
        return String.format(java.util.Locale.ROOT, "%.2f%%", ratio * 100);
    }

    /** ThemeList (ChooseZTTZAty): the themes, newest on the home list (HomeTheme), the rest below; code is the board. */
    static JsonObject themes() {
        JsonArray home = new JsonArray();
        JsonArray hide = new JsonArray();
        for (JsonElement e : choose().getAsJsonArray("themes")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", t.get("id").getAsString());
            o.addProperty("Theme_Name", name(t.get("board").getAsInt()));
            o.addProperty("Theme_Code", t.get("board").getAsString());
            o.addProperty("Created_date", t.get("created").getAsString());
            o.addProperty("Theme_Info", t.get("info").getAsString());
            JsonArray stocks = new JsonArray();
            for (JsonElement id : t.getAsJsonArray("stocks")) {
                JsonObject st = new JsonObject();
                st.addProperty("SecuAbbr", name(id.getAsInt()));
                st.addProperty("SecuCode", id.getAsString());
                stocks.add(st);
            }
            o.add("Stock", stocks);
            (t.get("home").getAsBoolean() ? home : hide).add(o);
        }
        JsonObject d = new JsonObject();
        d.add("HomeTheme", home);
        d.add("HideTheme", hide);
        JsonObject out = ok("data", d);
        out.addProperty("updateTime", choose().get("today").getAsString());
        return out;
    }

    /** A curve of closes: each history day's change against the first day, for the given stocks' mean. */
    static JsonArray curve(java.util.List<Integer> ids) {
        JsonArray days = choose().getAsJsonArray("days");
        JsonArray out = new JsonArray();
        for (int i = 0; i < days.size(); i++) {
            double sum = 0;
            for (int id : ids) {
                JsonArray h = BackEnd.stock(id).getAsJsonArray("history");
                sum += h.get(i).getAsDouble() / h.get(0).getAsDouble() - 1;
            }
            JsonObject p = new JsonObject();
            p.addProperty("date", days.get(i).getAsString().replace("-", "") + "1500");
            p.addProperty("value", Math.round(sum / ids.size() * 10000) / 10000.0);
            out.add(p);
        }
        return out;
    }

    /** GetKLine (code, a theme's board): the Shanghai index's and the theme's stocks' changes over the history days. */
    static JsonObject themeCurve(Map<String, String> q) {
        java.util.List<Integer> ids = new java.util.ArrayList<>();
        for (JsonElement e : choose().getAsJsonArray("themes")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("board").getAsString().equals(q.get("code"))) {
                for (JsonElement id : t.getAsJsonArray("stocks")) {
                    ids.add(id.getAsInt());
                }
            }
        }
        JsonObject d = new JsonObject();
        d.add("sha", curve(java.util.Collections.singletonList(1)));
        d.add("plate", ids.isEmpty() ? new JsonArray() : curve(ids));
        return ok("data", d);
    }

    static JsonArray notes(JsonArray notes) {
        JsonArray out = new JsonArray();
        for (JsonElement e : notes) {
            out.add(e.getAsJsonObject().deepCopy());
        }
        return out;
    }

    static JsonArray codeNames(JsonArray ids, String codeKey, String nameKey) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject o = new JsonObject();
            o.addProperty(codeKey, id.getAsString());
            o.addProperty(nameKey, name(id.getAsInt()));
            out.add(o);
        }
        return out;
    }

    /** zyzh (ChooseZYZHAty): the portfolio's stocks today with the reason, and its notes. */
    static JsonObject portfolio() {
        JsonObject p = choose().getAsJsonObject("portfolio");
        JsonObject jrgz = new JsonObject();
        jrgz.addProperty("reason", p.get("reason").getAsString());
        jrgz.addProperty("date", choose().get("today").getAsString());
        jrgz.add("list", codeNames(p.getAsJsonArray("stocks"), "code", "name"));
        JsonObject d = new JsonObject();
        d.add("jrgz", jrgz);
        d.addProperty("jqzjurl", "http://mt.quoteapp.example/zyzh/history.html");
        d.add("zysd", notes(p.getAsJsonArray("notes")));
        return ok("data", d);
    }

    /** zyVSsz: the portfolio's and the Shanghai index's change since the first history day (in 1/100 %), per day. */
    static JsonObject portfolioVsIndex() {
        java.util.List<Integer> ids = new java.util.ArrayList<>();
        for (JsonElement id : choose().getAsJsonObject("portfolio").getAsJsonArray("stocks")) {
            ids.add(id.getAsInt());
        }
        JsonArray mine = curve(ids);
        JsonArray index = curve(java.util.Collections.singletonList(1));
        JsonArray list = new JsonArray();
        JsonArray columns = new JsonArray();
        for (int i = 0; i < mine.size(); i++) {
            String day = choose().getAsJsonArray("days").get(i).getAsString();
            columns.add(day.substring(5));
            JsonArray row = new JsonArray();
            row.add(day.replace("-", "")); // yyyyMMdd, which the chart (ZhiYingIllustrator.getDate) draws as MM/dd
            row.add(Math.round(mine.get(i).getAsJsonObject().get("value").getAsDouble() * 10000));
            row.add(Math.round(index.get(i).getAsJsonObject().get("value").getAsDouble() * 10000));
            list.add(row);
        }
        JsonObject d = new JsonObject();
        d.addProperty("zyrate", percent(mine.get(mine.size() - 1).getAsJsonObject().get("value").getAsDouble()));
        d.addProperty("szrate", percent(index.get(index.size() - 1).getAsJsonObject().get("value").getAsDouble()));
        d.add("columns", columns);
        d.add("datalist", list);
        return ok("data", d);
    }

    /** ygj (ChooseYGJAty): the success rate by month (share of the picks gaining since that day), today's picks, notes. */
    static JsonObject goodStocks() {
        JsonObject g = choose().getAsJsonObject("goodStocks");
        JsonArray rates = new JsonArray();
        JsonArray days = choose().getAsJsonArray("days");
        for (int i = 0; i < days.size(); i += 2) {
            int up = 0;
            for (JsonElement id : g.getAsJsonArray("stocks")) {
                up += changeSince(id.getAsInt(), i) > 0 ? 1 : 0;
            }
            JsonObject r = new JsonObject();
            r.addProperty("month", days.get(i).getAsString());
            r.addProperty("rate", Math.round(up * 100.0 / g.getAsJsonArray("stocks").size()) + "%");
            rates.add(r);
        }
        JsonObject d = new JsonObject();
        d.add("sycgl", rates);
        d.add("jrgz", codeNames(g.getAsJsonArray("stocks"), "code", "name"));
        d.addProperty("xgslurl", "http://mt.quoteapp.example/ygj/method.html");
        d.add("hyyj", notes(g.getAsJsonArray("notes")));
        return ok("data", d);
    }

    /** rdbk (ChooseRDBKAty): the hot boards by day, each with its member stocks and its detail address; one page. */
    static JsonObject hotBoards() {
        JsonArray list = new JsonArray();
        for (JsonElement e : choose().getAsJsonArray("hotBoards")) {
            JsonObject b = e.getAsJsonObject();
            int board = b.get("board").getAsInt();
            JsonObject o = new JsonObject();
            o.addProperty("id", b.get("id").getAsString());
            o.addProperty("date", b.get("date").getAsString());
            o.addProperty("bkCode", board);
            o.addProperty("bkName", name(board));
            o.addProperty("summary", b.get("summary").getAsString());
            o.addProperty("detail", "http://mt.market.example/platform/redian/rdbkdetail?id=" + b.get("id").getAsString());
            o.add("stocks", codeNames(board(board).getAsJsonArray("members"), "secuCode", "secuName"));
            list.add(o);
        }
        JsonObject out = ok("data", list);
        out.addProperty("hasNextPage", false);
        return out;
    }

    static JsonObject byId(String key, String id) {
        for (JsonElement e : choose().getAsJsonArray(key)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** rdbkdetail?id: a hot board's text and member stocks. */
    static JsonObject hotBoard(Map<String, String> q) {
        JsonObject b = byId("hotBoards", q.get("id"));
        if (b == null) {
            return ok("message", new com.google.gson.JsonPrimitive("no such board"));
        }
        int board = b.get("board").getAsInt();
        JsonObject d = new JsonObject();
        d.addProperty("bkCode", board);
        d.addProperty("bkName", name(board));
        d.addProperty("content", b.get("content").getAsString());
        d.add("stocks", codeNames(board(board).getAsJsonArray("members"), "secuCode", "secuName"));
        return ok("data", d);
    }

    /** rdg (ChooseRDGAty): the hot stocks by day with their detail address; one page. */
    static JsonObject hotStocks() {
        JsonArray list = new JsonArray();
        for (JsonElement e : choose().getAsJsonArray("hotStocks")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", g.get("id").getAsString());
            o.addProperty("date", g.get("date").getAsString());
            o.addProperty("secuCode", g.get("stock").getAsInt());
            o.addProperty("secuName", name(g.get("stock").getAsInt()));
            o.addProperty("summary", g.get("summary").getAsString());
            o.addProperty("detail", "http://mt.quotes.example/platform/redian/rdgdetail?id=" + g.get("id").getAsString());
            list.add(o);
        }
        JsonObject out = ok("data", list);
        out.addProperty("hasNextPage", false);
        return out;
    }

    /** rdgdetail?id: a hot stock's text. */
    static JsonObject hotStock(Map<String, String> q) {
        JsonObject g = byId("hotStocks", q.get("id"));
        if (g == null) {
            return ok("message", new com.google.gson.JsonPrimitive("no such stock"));
        }
        JsonObject d = new JsonObject();
        d.addProperty("secuCode", g.get("stock").getAsInt());
        d.addProperty("secuName", name(g.get("stock").getAsInt()));
        d.addProperty("content", g.get("content").getAsString());
        return ok("data", d);
    }

    /** The pick rule of ChooseStockDetailAty's types 0..8. */
    static final String[] DETAIL_RULES = {"rising", "falling", "belowAverage", "aboveAverage", "newHigh",
            "goldenCross", "bigMove", "rebound", "steadyRise"};

    /**
     * xgjson.aspx (type, page, pageSize): the shares meeting the type's rule today, a page of them
     * (l: M change, S goods id, P price, N name, T time of the signal), total and time.
     */
    static JsonObject featurePicks(Map<String, String> q) {
        int type = BackEnd.intOf(q.get("type"), -1);
        int page = Math.max(1, BackEnd.intOf(q.get("page"), 1));
        int size = Math.max(1, BackEnd.intOf(q.get("pageSize"), 20));
        java.util.List<JsonObject> picked = type >= 0 && type < DETAIL_RULES.length ? picked(DETAIL_RULES[type]) : new java.util.ArrayList<>();
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < picked.size() && i < page * size; i++) {
            JsonObject s = picked.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("M", String.format(java.util.Locale.ROOT, "%.2f", change(s.get("id").getAsInt()) * 100));
            o.addProperty("S", s.get("id").getAsString());
            o.addProperty("P", String.format(java.util.Locale.ROOT, "%.2f", s.get("price").getAsDouble()));
            o.addProperty("N", s.get("name").getAsString());
            o.addProperty("T", choose().get("today").getAsString());
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("l", list);
        out.addProperty("total", picked.size());
        out.addProperty("time", choose().get("today").getAsString());
        return out;
    }

    /** limitup (ChooseZTHGAty): today's shares at the limit up (a rise of 9.9% or more), with the two notes. */
    static JsonObject limitUp() {
        JsonArray securities = new JsonArray();
        for (JsonObject s : picked("limitUp")) {
            JsonObject o = new JsonObject();
            o.addProperty("code", s.get("id").getAsString());
            o.addProperty("name", s.get("name").getAsString());
            securities.add(o);
        }
        JsonObject choice = new JsonObject();
        choice.addProperty("date", choose().get("today").getAsString());
        choice.addProperty("selectcount", securities.size());
        choice.add("securities", securities);
        JsonObject out = new JsonObject();
        out.add("choice", choice);
        out.add("predict", choose().getAsJsonObject("limitUp").get("predict").deepCopy());
        out.add("discovery", choose().getAsJsonObject("limitUp").get("discovery").deepCopy());
        return out;
    }

    /** limituphistory: the earlier picks by day, each stock's highest rise since its pick day in % without the sign, which the screen adds (5 and 20 days alike here). */
    static JsonArray limitUpHistory() {
        JsonArray out = new JsonArray();
        JsonArray days = choose().getAsJsonArray("days");
        for (JsonElement e : choose().getAsJsonObject("limitUp").getAsJsonArray("history")) {
            JsonObject d = e.getAsJsonObject();
            int day = 0;
            while (day < days.size() && !days.get(day).getAsString().equals(d.get("date").getAsString())) {
                day++;
            }
            JsonArray securities = new JsonArray();
            for (JsonElement id : d.getAsJsonArray("stocks")) {
                JsonObject s = BackEnd.stock(id.getAsInt());
                JsonArray h = s.getAsJsonArray("history");
                double high = s.get("price").getAsDouble();
                for (int i = day + 1; i < h.size(); i++) {
                    high = Math.max(high, h.get(i).getAsDouble());
                }
                String max = String.format(java.util.Locale.ROOT, "%.2f", (high / h.get(Math.min(day, h.size() - 1)).getAsDouble() - 1) * 100);
                JsonObject o = new JsonObject();
                o.addProperty("code", id.getAsString());
                o.addProperty("name", s.get("name").getAsString());
                o.addProperty("max5d", max);
                o.addProperty("max20d", max);
                securities.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("date", d.get("date").getAsString());
            o.add("securities", securities);
            out.add(o);
        }
        return out;
    }

    /**
     * yicai (ChooseYCDJAty): the mid-term picks (zxhg) with the best mover of the month, their
     * stocks only for a user holding a paid bit (paid: permission 1), and the board chances
     * (bkjh) with the latest day's boards; each with the address of its list.
     */
    static JsonObject firstFinance(boolean paid) {
        JsonObject f = choose().getAsJsonObject("firstFinance");
        int best = f.getAsJsonArray("picks").get(0).getAsInt();
        for (JsonElement id : f.getAsJsonArray("picks")) {
            if (changeSince(id.getAsInt(), 0) > changeSince(best, 0)) {
                best = id.getAsInt();
            }
        }
        JsonObject zxhg = new JsonObject();
        zxhg.addProperty("permission", paid ? 1 : 0);
        zxhg.addProperty("month", f.get("month").getAsString());
        zxhg.addProperty("highChange", String.format(java.util.Locale.ROOT, "%.2f", changeSince(best, 0) * 100));
        zxhg.addProperty("highChangeSecuCode", String.valueOf(best));
        zxhg.addProperty("highChangeSecuName", name(best));
        zxhg.addProperty("dataSource", "http://mt.stockapp.example/platform/yicai/zxhg");
        zxhg.add("stocks", paid ? codeNames(f.getAsJsonArray("picks"), "secuCode", "secuName") : new JsonArray());
        JsonArray hot = new JsonArray();
        for (JsonElement b : f.getAsJsonArray("boardDays").get(0).getAsJsonObject().getAsJsonArray("boards")) {
            JsonObject o = new JsonObject();
            o.addProperty("bkCode", b.getAsString());
            o.addProperty("bkName", name(b.getAsInt()));
            hot.add(o);
        }
        JsonObject bkjh = new JsonObject();
        bkjh.addProperty("dataSource", "http://mt.quotes.example/platform/yicai/bkjh");
        bkjh.add("stocks", hot);
        JsonObject d = new JsonObject();
        d.addProperty("status", 0);
        d.add("ad", new JsonArray());
        d.add("zxhg", zxhg);
        d.add("bkjh", bkjh);
        return ok("data", d);
    }

    /** yicai/zxhg (ChooseZXHGAty): the mid-term picks with their pick day, for a user holding a paid bit (paid); one page. */
    static JsonObject firstFinancePicks(boolean paid) {
        JsonArray list = new JsonArray();
        JsonArray days = choose().getAsJsonArray("days");
        for (JsonElement id : paid ? choose().getAsJsonObject("firstFinance").getAsJsonArray("picks") : new JsonArray()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", id.getAsString());
            o.addProperty("secuCode", id.getAsString());
            o.addProperty("secuName", name(id.getAsInt()));
            o.addProperty("selectedDate", days.get(0).getAsString());
            o.addProperty("weekBDate", days.get(days.size() - 1).getAsString());
            o.addProperty("weekB", percent(changeSince(id.getAsInt(), 0)));
            list.add(o);
        }
        JsonObject out = ok("data", list);
        out.addProperty("hasNextPage", false);
        return out;
    }

    /** yicai/bkjh (ChooseBKJHAty): the board chances by day; one page. */
    static JsonObject firstFinanceBoards() {
        JsonArray list = new JsonArray();
        for (JsonElement e : choose().getAsJsonObject("firstFinance").getAsJsonArray("boardDays")) {
            JsonObject day = e.getAsJsonObject();
            JsonArray bks = new JsonArray();
            for (JsonElement b : day.getAsJsonArray("boards")) {
                JsonObject board = board(b.getAsInt());
                JsonObject o = new JsonObject();
                o.addProperty("id", board.get("code").getAsString());
                o.addProperty("bkName", board.get("name").getAsString());
                o.addProperty("bkCode", board.get("id").getAsString());
                o.addProperty("url", "http://mt.quoteapp.example/bkjh/" + board.get("code").getAsString() + ".html");
                o.addProperty("tag", percent(change(board.getAsJsonArray("members").get(0).getAsInt())));
                o.addProperty("summary", board.get("name").getAsString() + "板块领涨：" + name(board.getAsJsonArray("members").get(0).getAsInt()));
                bks.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("date", day.get("date").getAsString());
            o.add("bk", bks);
            list.add(o);
        }
        JsonObject out = ok("data", list);
        out.addProperty("hasNextPage", false);
        return out;
    }

    /**
     * drrx (ChooseZDLHAty) / lsrx (ChooseZDLHHistoryAty): the big news still running, listed
     * (shown) to a user holding the big-news bit only, or the past ones of the type asked (o),
     * with the counts (o: days, news, picks) and per news type the share of its stocks up 3% or
     * more since the news (o3).
     */
    static JsonObject bigNews(boolean past, String type, boolean shown) {
        JsonArray news = new JsonArray();
        java.util.Map<String, int[]> types = new java.util.LinkedHashMap<>();
        JsonArray days = choose().getAsJsonArray("days");
        for (JsonElement e : choose().getAsJsonArray("bigNews")) {
            JsonObject n = e.getAsJsonObject();
            int day = 0;
            while (day < days.size() - 1 && !days.get(day).getAsString().equals(n.get("date").getAsString())) {
                day++;
            }
            int[] t = types.computeIfAbsent(n.get("type").getAsString(), k -> new int[2]);
            t[0]++;
            t[1] += changeSince(n.get("stock").getAsInt(), day) >= 0.03 ? 1 : 0;
            if (n.get("past").getAsBoolean() != past || !shown || type != null && !type.equals(n.get("type").getAsString())) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("s", n.get("stock").getAsString());
            o.addProperty("n", name(n.get("stock").getAsInt()));
            o.addProperty("m", n.get("title").getAsString());
            o.addProperty("star", n.get("star").getAsInt());
            o.addProperty("u", n.get("url").getAsString());
            o.addProperty("sm", n.get("summary").getAsString());
            o.addProperty("d", n.get("date").getAsString());
            o.addProperty("tag", n.get("tag").getAsString());
            news.add(o);
        }
        JsonObject out = new JsonObject();
        if (past) {
            out.add("o", news);
            out.addProperty("PageDown", false);
            return out;
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("dayCount", days.size());
        counts.addProperty("newsCount", news.size());
        counts.addProperty("selCount", news.size());
        JsonArray o = new JsonArray();
        o.add(counts);
        JsonArray o3 = new JsonArray();
        for (Map.Entry<String, int[]> t : types.entrySet()) {
            JsonObject c = new JsonObject();
            c.addProperty("type", t.getKey());
            c.addProperty("over3Per", Math.round(t.getValue()[1] * 100.0 / t.getValue()[0]));
            o3.add(c);
        }
        out.add("o", o);
        out.add("oi", news);
        out.add("o3", o3);
        return out;
    }
}
