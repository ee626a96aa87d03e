/*
 * Part of the back-end stand-in (BackEnd): the answers for the older home screens of cn.galvizo.aty (part start-home), computed from the request
 * and the data file.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import cn.galvizo.data.Goods;
import cn.galvizo.sky.libs.utils.PinyinUtils;

import java.io.IOException;
import java.util.Map;

final class HomeApi implements BackEnd.Api {

    @Override
    public boolean web(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        switch (path) {
            case "/getinfo/search.aspx":
                BackEnd.json(ex, search(q));
                return true;
            case "/platform/zxg/abnormal":
                BackEnd.json(ex, stockEvents("abnormal", q));
                return true;
            case "/platform/zxg/news":
            case "/info/stock/news":
                BackEnd.json(ex, stockEvents("news", q));
                return true;
            case "/info/stock/announcement":
                BackEnd.json(ex, stockEvents("notice", q));
                return true;
            case "/platform/resreport":
                BackEnd.json(ex, reports(stockEvents("report", q)));
                return true;
            case "/platform/jiepan/CaiLianList":
                BackEnd.json(ex, flashNews(q));
                return true;
            case "/info/information/tzck":
                BackEnd.json(ex, hotInfo(q));
                return true;
            case "/act/api/LiveStockMarket/SearchLiveRoom":
                BackEnd.json(ex, searchRooms(q));
                return true;
            case "/api/mobile/shop/NewOrders":
                BackEnd.json(ex, coinOrders(AccountApi.headerUser(ex), AccountApi.headerGuest(ex), q));
                return true;
            case "/api/mobile/customer/MyOutComeRecords":
                BackEnd.json(ex, purchases(AccountApi.headerUser(ex), q));
                return true;
            case "/platform/activity/mlist":
                BackEnd.json(ex, giftActivities());
                return true;
            case "/platform/config/set":
                BackEnd.json(ex, saveConfig(AccountApi.headerUser(ex), q));
                return true;
            case "/api/mobile/fund/MyTradeDetail":
                BackEnd.json(ex, fundTradeDetail(AccountApi.headerUser(ex), q));
                return true;
            case "/platform/zhengu/hotstock":
                BackEnd.json(ex, hotDiagnoses());
                return true;
            case "/html/stock/diagnose/index.html":
                diagnosePage(ex, q);
                return true;
            case "/message/notice/StockTip":
                BackEnd.json(ex, stockTip(q));
                return true;
            default:
                if (path.matches("/json/stocks/bk/\\d{7}\\.json")) {
                    BackEnd.reply(ex, 200, "application/json; charset=utf-8", BackEnd.GSON.toJson(stockBoards(
                            Integer.parseInt(path.substring("/json/stocks/bk/".length(), path.length() - ".json".length()))))
                            .getBytes(java.nio.charset.StandardCharsets.UTF_8));
                    return true;
                }
                return false;
        }
    }

    /**
     * The older quote menu's 板块联想 (CtrlQuotePopupMenu): the boards of the data file that hold the
     * goods, each by name and its older id (oldBoardId) as code.
     */
    static JsonArray stockBoards(int goodsId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : BackEnd.data.getAsJsonObject("market").getAsJsonArray("boards")) {
            JsonObject b = e.getAsJsonObject();
            for (JsonElement m : b.getAsJsonArray("members")) {
                if (m.getAsInt() == goodsId) {
                    JsonObject board = new JsonObject();
                    board.addProperty("name", b.get("name").getAsString());
                    board.addProperty("code", String.valueOf(oldBoardId(b)));
                    out.add(board);
                }
            }
        }
        return out;
    }

    @Override
    public boolean pkg(short type, int session, java.io.DataInputStream in, java.io.DataOutputStream out) throws IOException {
        switch (type) {
            case 2405:
            case 2505:
            case 2605:
                brokers(type, in, out);
                return true;
            case 21319:
                minutes(in, out);
                return true;
            case 5401:
                fiveDays(in, out);
                return true;
            case 25301:
                capital(in, out);
                return true;
            default:
                return false;
        }
    }

    /**
     * YMCapitalPackage (25301, the chart of SCZLFragSub): the goods of the asked group (groupGoods:
     * the industry boards, a market's stocks) by the asked money flow in yuan, 净流入 (BIGAMT, today's
     * main net buys, MarketApi's ZLJM) or 5日净买 (BIGAMT5, five days'), with both flows and, if
     * asked, their names: for those two the largest inflows, then (as reserve) the largest outflows,
     * half the asked lines each (at most half the goods, so none stands in both); for any other
     * field the first lines.
     */
    static void capital(java.io.DataInputStream in, java.io.DataOutputStream out) throws IOException {
        in.readInt();                                      // last refresh
        boolean names = in.readByte() != 0;
        byte group = in.readByte();
        String board = group < 0 ? BackEnd.readString(in) : "";
        in.readByte();                                     // group type
        byte field = in.readByte();
        int lines = in.readByte();
        boolean split = field == Goods.ID.BIGAMT.id || field == Goods.ID.BIGAMT5.id;
        data.Field flow = field == Goods.ID.BIGAMT.id ? data.Field.ZLJM : data.Field.ZLJM5;
        java.util.List<Integer> ids = groupGoods(group, board, Goods.ID.ZDF.id);
        ids.sort(java.util.Comparator.comparingLong((Integer g) -> BackEnd.flow(BackEnd.stock(g), flow)).reversed());
        int per = split ? Math.min(ids.size() / 2, lines / 2) : Math.min(ids.size(), lines);
        java.util.List<Integer> shown = new java.util.ArrayList<>(ids.subList(0, per));
        for (int i = 0; split && i < per; i++) {
            shown.add(ids.get(ids.size() - 1 - i));
        }
        out.writeByte((BackEnd.marketOpen() ? 0 : 0x02) | 0x01);
        BackEnd.Bits b = new BackEnd.Bits();
        b.put(0, 2);
        b.put(Integer.parseInt(new java.text.SimpleDateFormat("HHmmss").format(new java.util.Date())), 18);
        b.code(BackEnd.Bits.DAY_NUMBER, ids.size());
        b.code(BackEnd.Bits.DAY_NUMBER, per);
        for (int id : shown) {
            JsonObject s = BackEnd.stock(id);
            b.put(id, 32);
            b.put(0, 1);                                   // in yuan
            if (names) {
                b.text(s.get("name").getAsString());
            }
            b.xint(BackEnd.Bits.AMNT, BackEnd.flow(s, data.Field.ZLJM) / 1000);
            b.xint(BackEnd.Bits.AMNT, BackEnd.flow(s, data.Field.ZLJM5) / 1000);
            b.xint(BackEnd.Bits.ZLZC, 0);
            b.xint(BackEnd.Bits.ZLZC, 0);
        }
        out.write(b.done());
    }

    /**
     * YMBrokerListPackage (TradeBrokerChooseAty): 2405 the brokers, 2505 the areas of the broker
     * (main), 2605 the departments of the broker's area (main, minor) with their phone numbers;
     * each by name and pinyin. An unknown broker or area answers error 1.
     */
    static void brokers(short type, java.io.DataInputStream in, java.io.DataOutputStream out) throws IOException {
        String main = BackEnd.readString(in);
        String minor = BackEnd.readString(in);
        JsonArray list = old().getAsJsonArray("brokers");
        if (type != 2405) {
            list = named(list, main, "areas");
            if (type == 2605 && list != null) {
                list = named(list, minor, "departments");
            }
        }
        if (list == null) {
            out.writeInt(1);
            BackEnd.writeString(out, "没有找到");
            return;
        }
        out.writeInt(0);
        BackEnd.writeString(out, "");
        out.writeInt(list.size());
        for (JsonElement e : list) {
            JsonObject b = e.getAsJsonObject();
            BackEnd.writeString(out, b.get("name").getAsString());
            BackEnd.writeString(out, b.get("pinyin").getAsString());
            if (type == 2605) {
                BackEnd.writeString(out, b.get("tel").getAsString());
            }
        }
    }

    /** The list under key of the entry of list named name, or null. */
    private static JsonArray named(JsonArray list, String name, String key) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                return e.getAsJsonObject().getAsJsonArray(key);
            }
        }
        return null;
    }

    /** BitStream's 'O' codes of the minute times and volumes (code bits, code length, data length). */
    private static final int[] MIN_TIME = {7, 3, 16};
    private static final int[] MIN_VOL = {7, 3, 32};
    /** BitStream's 'O' code of a five-day minute's date (BC_DAY_TIME_MIND). */
    private static final int[] DAY_TIME = {30, 5, 16};

    private static long milli(JsonElement price) {
        return Math.round(price.getAsDouble() * 1000);
    }

    /**
     * The head of the older minute packages (21319, 5401): reads the request (minute date, flags and
     * lines, goods id), writes the goods, today's date and no suspension note; a goods the data file
     * doesn't know gets no minutes (null).
     */
    private static JsonObject askedGoods(java.io.DataInputStream in, java.io.DataOutputStream out) throws IOException {
        in.readInt();                                      // minute date
        in.readInt();
        in.readLong();                                     // fund-flow lines
        int goodsId = in.readInt();
        JsonObject s = BackEnd.stock(goodsId);
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyyMMdd");
        day.setTimeZone(java.util.TimeZone.getTimeZone("GMT+08:00"));
        out.writeInt(goodsId);
        out.writeInt(Integer.parseInt(day.format(new java.util.Date())));
        out.writeByte(0);                                  // no suspension note
        if (s == null) {
            out.writeByte(0);
        }
        return s;
    }

    /**
     * YMPicCurPackage (21319): the asked goods' session minutes of today (MainApi.dayMinutes, as
     * the level2 trend line and the minute candles have them), bit-packed, prices in thousandths,
     * volumes as the data file's (shares for a stock). The average is the volume-weighted mean so
     * far; the previous close, name, the day's high and low (BackEnd.dayRange, as 21123 sends them),
     * volume and amount (in thousandths of a yuan) come first. A goods the data file doesn't know:
     * no minutes.
     */
    static void minutes(java.io.DataInputStream in, java.io.DataOutputStream out) throws IOException {
        JsonObject s = askedGoods(in, out);
        if (s == null) {
            return;
        }
        int[] times = MainApi.sessionMinutes(s);
        long[] price = new long[times.length];
        long[] volume = new long[times.length];
        long[][] minutes = MainApi.dayMinutes(s, s.getAsJsonArray("history").size() - 1);
        for (int i = 0; i < times.length; i++) {
            price[i] = Math.round(minutes[i][0] / 10.0);
            volume[i] = minutes[i][1];
        }
        long high = Math.round(BackEnd.dayRange(s)[0] / 10.0);
        long low = Math.round(BackEnd.dayRange(s)[1] / 10.0);
        long dayVolume = 0;
        long amount = 0;
        for (int i = 0; i < times.length; i++) {
            dayVolume += volume[i];
            amount += price[i] * volume[i];                // thousandths of a yuan
        }
        out.writeByte(0x04 | 0x08 | (BackEnd.marketOpen() ? 0 : 0x02)); // minutes, with close and name
        out.writeInt((int) milli(s.get("preClose")));
        BackEnd.writeString(out, s.get("name").getAsString());
        BackEnd.Bits b = new BackEnd.Bits();
        b.put(0, 1);                                       // prices as they are
        b.put(1, 1);
        b.code(BackEnd.Bits.PRICE_DIFF, high);
        b.put(1, 1);
        b.code(BackEnd.Bits.PRICE_DIFF, low);
        b.put(1, 1);
        b.xint(BackEnd.Bits.VOL_DIFF, dayVolume);
        b.xint(BackEnd.Bits.AMNT, amount);
        b.put(1, 8);                                       // the minutes' rate
        b.code(BackEnd.Bits.MIN_NUMBER, times.length);
        b.put(0, 1);                                       // no strength
        int before = 0;
        long paid = 0;
        long traded = 0;
        for (int i = 0; i < times.length; i++) {
            int minute = times[i] / 100 * 60 + times[i] % 100;
            b.code(MIN_TIME, minute - before);
            before = minute;
            paid += price[i] * volume[i];
            traded += volume[i];
            b.code(i == 0 ? BackEnd.Bits.MINDAY_PRICE : BackEnd.Bits.PRICE_DIFFS, price[i]);
            b.code(BackEnd.Bits.PRICE_DIFFS, traded > 0 ? Math.round((double) paid / traded) : price[i]);
            b.xint(MIN_VOL, volume[i]);
        }
        b.code(BackEnd.Bits.MIN_NUMBER, 0);                // no amount breakdown
        out.write(b.done());
    }

    /**
     * YMPicCur5DayPackage (5401, the older landscape quote's 五日): the asked goods' last five days
     * of its history in session minutes (MainApi.dayMinutes, as the level2 five-day page has them),
     * bit-packed, oldest first, each day opening with its date (days since 1980-01-01, the day of
     * its day candle); prices in thousandths, the average the day's volume-weighted mean so far,
     * volumes as the data file's. The close before the first day and the five days' high and low
     * (of their day candles) come first. A goods the data file doesn't know: no minutes.
     */
    static void fiveDays(java.io.DataInputStream in, java.io.DataOutputStream out) throws IOException {
        JsonObject s = askedGoods(in, out);
        if (s == null) {
            return;
        }
        out.writeByte(0x04);                               // minutes
        int[] times = MainApi.sessionMinutes(s);
        out.writeShort(times.length);                      // minutes a day
        JsonArray history = s.getAsJsonArray("history");
        int first = Math.max(0, history.size() - 5);
        java.util.List<long[]> candles = BackEnd.periodCandles(s, 10000);
        long high = candles.get(first)[1];
        long low = candles.get(first)[2];
        for (int h = first; h < history.size(); h++) {
            high = Math.max(high, candles.get(h)[1]);
            low = Math.min(low, candles.get(h)[2]);
        }
        BackEnd.Bits b = new BackEnd.Bits();
        b.put(0, 3);                                       // prices as they are
        b.put(0, 1);                                       // no futures
        b.code(BackEnd.Bits.MINDAY_PRICE, candles.get(first)[0] / 10);
        b.code(BackEnd.Bits.PRICE_DIFFS, high / 10);
        b.code(BackEnd.Bits.PRICE_DIFFS, low / 10);
        b.code(BackEnd.Bits.MIN_NUMBER, times.length * (history.size() - first));
        for (int h = first; h < history.size(); h++) {
            java.util.Calendar c = MarketApi.candleDay(history.size() - 1 - h);
            long[][] minutes = MainApi.dayMinutes(s, h);
            int before = 0;
            long paid = 0;
            long traded = 0;
            for (int i = 0; i < times.length; i++) {
                b.put(i == 0 ? 1 : 0, 1);                  // a new day
                if (i == 0) {
                    b.code(DAY_TIME, java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.of(1980, 1, 1),
                            java.time.LocalDate.of(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                                    c.get(java.util.Calendar.DAY_OF_MONTH))));
                }
                int minute = times[i] / 100 * 60 + times[i] % 100;
                b.code(MIN_TIME, minute - before);
                before = minute;
                long price = Math.round(minutes[i][0] / 10.0);
                paid += price * minutes[i][1];
                traded += minutes[i][1];
                b.code(BackEnd.Bits.PRICE_DIFFS, price);
                b.code(BackEnd.Bits.PRICE_DIFFS, traded > 0 ? Math.round((double) paid / traded) : price);
                b.xint(MIN_VOL, minutes[i][1]);
                b.put(0, 1);                               // no amount
            }
        }
        b.put(0, 8);
        out.write(b.done());
    }

    /**
     * The tips over a quote (StockTipResp; QuotePortraitFragSub, BKHomeAty): on top the stock's
     * newest abnormal move, at the bottom its newest news with its page (oldScreens.stockEvents);
     * a tip the stock has none of is left out (the bar hides).
     */
    static JsonObject stockTip(Map<String, String> q) {
        String code = String.valueOf(BackEnd.intOf(q.get("stockid"), -1));
        JsonObject tips = new JsonObject();
        for (JsonElement e : old().getAsJsonArray("stockEvents")) {
            JsonObject ev = e.getAsJsonObject();
            String key = "abnormal".equals(ev.get("kind").getAsString()) ? "topTip" : "bottomTip";
            if (!code.equals(ev.get("code").getAsString()) || "bottomTip".equals(key) && !"news".equals(ev.get("kind").getAsString())
                    || tips.has(key) && tips.getAsJsonObject(key).get("id").getAsString().compareTo(ev.get("id").getAsString()) > 0) {
                continue;
            }
            JsonObject tip = new JsonObject();
            tip.addProperty("type", 0);
            tip.addProperty("id", ev.get("id").getAsString());
            tip.addProperty("title", ev.get("title").getAsString());
            if (ev.has("url")) {
                tip.addProperty("url", ev.get("url").getAsString());
            }
            tips.add(key, tip);
        }
        JsonObject result = new JsonObject();
        result.addProperty("code", 0);
        result.addProperty("updateTime", System.currentTimeMillis() / 1000);
        JsonObject out = new JsonObject();
        out.add("result", result);
        out.add("detail", tips);
        return out;
    }

    /**
     * The older screens number boards by their group (GoodsUtils.getGroup, IsBK): 2001xxx concept,
     * 2002xxx industry and 2003xxx region boards. The data file's boards (market.boards, category
     * 1, 2 and 4) show there under the block of their category and the last three digits of their id.
     */
    private static final int[] BOARD_CATEGORIES = {0, 1, 2, 4};

    static int oldBoardId(JsonObject board) {
        int block = 0;
        for (int i = 1; i < BOARD_CATEGORIES.length; i++) {
            if (BOARD_CATEGORIES[i] == board.get("category").getAsInt()) {
                block = i;
            }
        }
        return 2000000 + block * 1000 + board.get("id").getAsInt() % 1000;
    }

    /** The board (as MarketApi.goods gives it) that the older screens call id, or null. */
    static JsonObject oldBoard(int id) {
        int block = id / 1000 - 2000;
        if (block < 1 || block >= BOARD_CATEGORIES.length) {
            return null;
        }
        for (JsonElement e : BackEnd.data.getAsJsonObject("market").getAsJsonArray("boards")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("category").getAsInt() == BOARD_CATEGORIES[block] && b.get("id").getAsInt() % 1000 == id % 1000) {
                return MarketApi.goods(b.get("id").getAsInt());
            }
        }
        return null;
    }

    /**
     * The goods of a grid request that lists none (YMGridPackage; SCBKFragSub, BKHomeAty): a
     * negative group asks for the members of the sub board of that name, the board groups
     * (all, concept, industry, region) for their boards under the older ids, the index group (ZS)
     * for the indices of the data file's stocks (category 1), a market group (沪深Ａ股, 上证Ａ股,
     * 中小板, 创业板 (as a sub board of its name), …: SCPMFragSub; 香港主板, 新三板, 上证债券, …: SCQTFragSub)
     * for the goods of that market among the data file's stocks and market.extraGoods (inGroup);
     * ordered by the sort field (price, change or, for any other field, rise), ascending when it is negative.
     */
    static java.util.List<Integer> groupGoods(int group, String board, int sort) {
        java.util.Map<Integer, JsonObject> goods = new java.util.LinkedHashMap<>();
        int stocks = BackEnd.data.getAsJsonArray("stocks").size();
        java.util.List<JsonObject> held = MarketApi.stocksAndExtraGoods();
        for (int i = 0; i < held.size(); i++) {
            JsonObject s = held.get(i);
            if (group == Goods.GROUP.ZS.id ? i < stocks && s.get("category").getAsLong() == 1
                    : group < 0 ? cn.galvizo.data.GoodsUtils.getGroup(s.get("id").getAsInt()).name.equals(board) : inGroup(s, group)) {
                goods.put(s.get("id").getAsInt(), s);
            }
        }
        for (JsonElement e : BackEnd.data.getAsJsonObject("market").getAsJsonArray("boards")) {
            JsonObject b = e.getAsJsonObject();
            if (group < 0 && b.get("name").getAsString().equals(board)) {
                for (JsonElement m : b.getAsJsonArray("members")) {
                    goods.put(m.getAsInt(), BackEnd.stock(m.getAsInt()));
                }
            } else if (group == Goods.GROUP.AllBK.id || group == Goods.GROUP.GNBK.id && b.get("category").getAsInt() == 1
                    || group == Goods.GROUP.HYBK.id && b.get("category").getAsInt() == 2
                    || group == Goods.GROUP.DQBK.id && b.get("category").getAsInt() == 4) {
                goods.put(oldBoardId(b), MarketApi.goods(b.get("id").getAsInt()));
            }
        }
        java.util.Comparator<Integer> by = java.util.Comparator.comparingDouble(id -> sortValue(goods.get(id), Math.abs(sort)));
        java.util.List<Integer> ids = new java.util.ArrayList<>(goods.keySet());
        ids.sort(sort < 0 ? by : by.reversed());
        return ids;
    }

    /** A goods' value for a grid's sort field: its price, change or, for any other field, rise. */
    static double sortValue(JsonObject g, int field) {
        double price = g.get("price").getAsDouble();
        double pre = g.get("preClose").getAsDouble();
        return field == Goods.ID.PRICE.id ? price : field == Goods.ID.ZD.id ? price - pre : (price - pre) / pre;
    }

    /**
     * Whether a goods of the data file is one of a market group's (GoodsUtils.getGroup's): 沪深Ａ股 its
     * A shares (MarketApi.isAShare), 上证Ａ股 and 深证Ａ股 those of Shanghai and Shenzhen (中小板 and
     * 创业板 among them, as the market bar adds up 上证Ａ股 and 深证Ａ股 for 沪深Ａ股); any other group the
     * goods that getGroup puts there.
     */
    static boolean inGroup(JsonObject s, int group) {
        if (group == Goods.GROUP.A.id || group == Goods.GROUP.SH_A.id || group == Goods.GROUP.SZ_A.id) {
            return MarketApi.isAShare(s) && (group == Goods.GROUP.A.id || s.get("exchange").getAsInt() == (group == Goods.GROUP.SH_A.id ? 0 : 1));
        }
        return cn.galvizo.data.GoodsUtils.getGroup(s.get("id").getAsInt()).id == group;
    }

    /**
     * A grid reply's code array (YMGridPackage.reciveGoodsLong): the count, the bases (each goods
     * id's ten-thousands) as index and value, then each goods as base index and the rest of its id.
     */
    static void codeArray(BackEnd.Bits b, java.util.List<Integer> ids) {
        java.util.List<Integer> bases = new java.util.ArrayList<>();
        for (int id : ids) {
            if (!bases.contains(id / 10000)) {
                bases.add(id / 10000);
            }
        }
        b.put(ids.size(), 32);
        b.put(bases.size(), 8);
        for (int i = 0; i < bases.size(); i++) {
            b.put(i, 8);
            b.put(bases.get(i), 16);
        }
        b.put(8, 8);                                       // bits of a base index
        b.put(14, 8);                                      // bits of the rest
        for (int id : ids) {
            b.put(bases.indexOf(id / 10000), 8);
            b.put(id % 10000, 14);
        }
    }

    static JsonObject old() {
        return BackEnd.data.getAsJsonObject("oldScreens");
    }

    /**
     * The watch list's abnormal moves (YiDongAty) or news (ZXGNewsAty), or the older quote's news,
     * announcements (notice) and research reports (report; QuoteStickyBarCtrl), newest first: the events
     * of the asked goods (secuCodes, comma-joined ids) older than lastid, a page of PAGE; lastid
     * of the answer is the last one given, hasNextPage whether more follow.
     */
    static JsonObject stockEvents(String kind, Map<String, String> q) {
        java.util.List<String> codes = java.util.Arrays.asList((q.get("secuCodes") == null ? "" : q.get("secuCodes")).split(","));
        String lastId = q.get("lastid") == null ? "" : q.get("lastid");
        JsonArray page = new JsonArray();
        boolean more = false;
        String last = "";
        for (JsonElement e : old().getAsJsonArray("stockEvents")) {
            JsonObject ev = e.getAsJsonObject();
            String code = ev.get("code").getAsString();
            if (!kind.equals(ev.get("kind").getAsString()) || !codes.contains(code)
                    || (!lastId.isEmpty() && ev.get("id").getAsString().compareTo(lastId) >= 0)) {
                continue;
            }
            if (page.size() == PAGE) {
                more = true;
                break;
            }
            JsonObject s = BackEnd.stock(Integer.parseInt(code));
            JsonObject item = new JsonObject();
            item.addProperty("id", ev.get("id").getAsString());
            item.addProperty("secuCode", code);
            item.addProperty("secuName", s == null ? "" : s.get("name").getAsString());
            item.addProperty("date", ev.get("date").getAsString());
            item.addProperty("title", ev.get("title").getAsString());
            if (ev.has("url")) {
                item.addProperty("url", ev.get("url").getAsString());
            }
            if (ev.has("tag")) {
                item.addProperty("tag", ev.get("tag").getAsString());
            }
            page.add(item);
            last = ev.get("id").getAsString();
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", 0);
        out.addProperty("hasNextPage", more);
        out.addProperty("lastid", last);
        out.add("data", page);
        return out;
    }

    /**
     * A page of research reports as the older quote's 研报 list reads it (CYBData): the list under
     * data, each report's date as its datetime and its rating as its tag, the paging fields beside.
     */
    static JsonObject reports(JsonObject page) {
        JsonArray list = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("data")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("id", r.get("id"));
            item.add("title", r.get("title"));
            item.add("datetime", r.get("date"));
            item.addProperty("url", r.has("url") ? r.get("url").getAsString() : "");
            item.addProperty("tag", r.has("tag") ? r.get("tag").getAsString() : "");
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        page.add("data", data);
        return page;
    }

    /**
     * The whole flash-news list (CLSInfoAty): the news of type 1 (flash), newest first, a page of
     * PAGE after lastID (the id of the last one shown; none for the first page).
     */
    static JsonObject flashNews(Map<String, String> q) {
        java.util.List<JsonObject> news = new java.util.ArrayList<>();
        for (JsonElement e : BackEnd.data.getAsJsonArray("news")) {
            if (e.getAsJsonObject().get("type").getAsInt() == 1) {
                news.add(e.getAsJsonObject());
            }
        }
        news.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        String lastId = q.get("lastID");
        int from = 0;
        for (int i = 0; lastId != null && i < news.size(); i++) {
            if (lastId.equals(news.get(i).get("id").getAsString())) {
                from = i + 1;
            }
        }
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonArray page = new JsonArray();
        String last = "";
        for (int i = from; i < news.size() && page.size() < PAGE; i++) {
            JsonObject n = news.get(i);
            JsonObject c = new JsonObject();
            c.addProperty("id", n.get("id").getAsString());
            c.addProperty("type", 1);
            c.addProperty("title", n.get("title").getAsString());
            c.addProperty("summary", n.get("summary").getAsString());
            c.addProperty("date", day.format(new java.util.Date(n.get("time").getAsLong() * 1000)));
            c.addProperty("url", n.get("url").getAsString());
            page.add(c);
            last = n.get("id").getAsString();
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", 0);
        out.addProperty("hasNextPage", from + page.size() < news.size());
        out.addProperty("lastid", last);
        out.add("data", page);
        return out;
    }

    /**
     * The whole hot-info list (InvestorAty, InvestDatas): every news item of the data file,
     * newest first, a page of PAGE after lastid (the id of the last one shown; empty for the
     * first page), as the home page's hot-info block shows them.
     */
    static JsonObject hotInfo(Map<String, String> q) {
        java.util.List<JsonObject> news = new java.util.ArrayList<>();
        for (JsonElement e : BackEnd.data.getAsJsonArray("news")) {
            news.add(e.getAsJsonObject());
        }
        news.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        String lastId = q.get("lastid") == null ? "" : q.get("lastid");
        int from = 0;
        for (int i = 0; !lastId.isEmpty() && i < news.size(); i++) {
            if (lastId.equals(news.get(i).get("id").getAsString())) {
                from = i + 1;
            }
        }
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonArray page = new JsonArray();
        String last = lastId;
        for (int i = from; i < news.size() && page.size() < PAGE; i++) {
            JsonObject n = news.get(i);
            JsonObject h = new JsonObject();
            h.addProperty("id", n.get("id").getAsString());
            h.addProperty("date", day.format(new java.util.Date(n.get("time").getAsLong() * 1000)));
            h.addProperty("title", n.get("title").getAsString());
            h.addProperty("summary", n.get("summary").getAsString());
            h.addProperty("category", n.get("category").getAsString());
            h.addProperty("url", n.get("url").getAsString());
            h.addProperty("source", n.get("source").getAsString());
            page.add(h);
            last = n.get("id").getAsString();
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", 0);
        out.addProperty("hasNextPage", from + page.size() < news.size());
        out.addProperty("lastid", last);
        out.add("data", page);
        return out;
    }

    /**
     * The live rooms (LiveTelecastItemData) of the data file (market.liveRooms) whose names hold
     * the text, hottest first; all of them for null. The rooms' pages are on the live host.
     */
    static JsonArray liveRooms(String text) {
        java.util.List<JsonObject> rooms = new java.util.ArrayList<>();
        for (JsonElement e : BackEnd.data.getAsJsonObject("market").getAsJsonArray("liveRooms")) {
            if (text == null || e.getAsJsonObject().get("name").getAsString().contains(text)) {
                rooms.add(e.getAsJsonObject());
            }
        }
        rooms.sort((a, b) -> b.get("hot").getAsInt() - a.get("hot").getAsInt());
        JsonArray out = new JsonArray();
        for (JsonObject r : rooms) {
            JsonObject item = new JsonObject();
            item.addProperty("roomId", r.get("roomId").getAsInt());
            item.addProperty("roomUrl", "http://mt.quotes.example/act/live/room.html?roomId=" + r.get("roomId").getAsInt());
            item.addProperty("liveRoomName", r.get("name").getAsString());
            item.addProperty("liveSummary", r.get("summary").getAsString());
            item.addProperty("fansNum", r.get("fans").getAsInt());
            item.addProperty("hot", r.get("hot").getAsInt());
            item.addProperty("tagNameStr", r.get("tags").getAsString());
            item.addProperty("liveStatus", r.get("live").getAsBoolean());
            item.addProperty("content", r.get("content").getAsString());
            item.addProperty("newContentTime", r.get("time").getAsString());
            out.add(item);
        }
        return out;
    }

    /** The room search (LiveTelecastSearchAty): the rooms whose names hold roomName (sent URL-encoded). */
    static JsonObject searchRooms(Map<String, String> q) throws IOException {
        String name = java.net.URLDecoder.decode(q.getOrDefault("roomName", ""), "UTF-8").trim();
        JsonObject out = new JsonObject();
        out.addProperty("status", 0);
        out.addProperty("is_success", true);
        out.add("data", name.isEmpty() ? new JsonArray() : liveRooms(name));
        return out;
    }

    /**
     * The signed-in user's coin records (CConversionRecord; TradeListRecordAty's coin tab,
     * GoldRecordAty): all of them for catalog All, the shop exchanges for catalog shop, newest
     * first, page Page of Pagesize; the app's guest (its anonymous sign-in) has none, and a request
     * that signs nobody in answers status -1.
     */
    static JsonObject coinOrders(JsonObject user, boolean guest, Map<String, String> q) {
        JsonObject out = new JsonObject();
        if (user == null && !guest) {
            out.addProperty("status", -1);
            out.addProperty("message", "请先登录");
            return out;
        }
        JsonArray orders = user == null ? null : old().getAsJsonObject("coinOrders").getAsJsonArray(user.get("name").getAsString());
        boolean shop = "shop".equals(q.get("catalog"));
        int size = Math.max(1, BackEnd.intOf(q.get("Pagesize"), 15));
        int page = Math.max(1, BackEnd.intOf(q.get("Page"), 1));
        JsonArray kept = new JsonArray();
        for (int i = 0; orders != null && i < orders.size(); i++) {
            JsonObject o = orders.get(i).getAsJsonObject();
            if (!shop || "shop".equals(o.get("catalog").getAsString())) {
                kept.add(o);
            }
        }
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * size; i < kept.size() && i < page * size; i++) {
            JsonObject o = kept.get(i).getAsJsonObject().deepCopy();
            o.remove("catalog");
            results.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("hasNextPage", page * size < kept.size());
        data.add("results", results);
        out.addProperty("status", 0);
        out.addProperty("message", "");
        out.add("data", data);
        return out;
    }

    /**
     * The signed-in user's cash purchases (MyPurchaseResult; TradeListRecordAty's cash tab): the
     * paid orders of the data file's payOrders, Pagesize to a Page, each money out (statusCode 1);
     * a guest's request answers status -1.
     */
    static JsonObject purchases(JsonObject user, Map<String, String> q) {
        JsonObject out = new JsonObject();
        out.addProperty("status", user == null ? -1 : 0);
        out.addProperty("message", user == null ? "请先登录" : "");
        JsonArray paid = new JsonArray();
        JsonArray orders = user == null ? null : BackEnd.data.getAsJsonObject("payOrders").getAsJsonArray(user.get("name").getAsString());
        for (int i = 0; orders != null && i < orders.size(); i++) {
            JsonObject o = orders.get(i).getAsJsonObject();
            if ("paid".equals(o.get("state").getAsString())) {
                JsonObject row = new JsonObject();
                row.addProperty("createTime", o.get("paid").getAsString());
                row.addProperty("title", o.get("productName").getAsString());
                row.addProperty("subTitle", o.get("quantity").getAsInt() + o.get("unit").getAsString());
                row.addProperty("total", String.valueOf(o.get("price").getAsInt() * o.get("quantity").getAsInt()));
                row.addProperty("statusCode", 1);
                paid.add(row);
            }
        }
        int size = Math.max(1, BackEnd.intOf(q.get("Pagesize"), 15));
        int page = Math.max(1, BackEnd.intOf(q.get("Page"), 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < paid.size() && i < page * size; i++) {
            data.add(paid.get(i));
        }
        out.addProperty("hasNextPage", page * size < paid.size());
        out.add("data", data);
        return out;
    }

    /** The gift activities (ActivitiesAty, CActivityGiftList), newest first, all on one page. */
    static JsonObject giftActivities() {
        java.util.List<JsonObject> items = new java.util.ArrayList<>();
        for (JsonElement e : old().getAsJsonArray("giftActivities")) {
            items.add(e.getAsJsonObject());
        }
        items.sort((a, b) -> b.get("Id").getAsInt() - a.get("Id").getAsInt());
        JsonArray list = new JsonArray();
        items.forEach(list::add);
        JsonObject out = new JsonObject();
        out.addProperty("status", 0);
        out.addProperty("next", 0);
        out.add("items", list);
        return out;
    }

    /** Settings the older screens saved (HomeSettingsAty's menu): user name ("" for a guest) and key -> data. */
    static final Map<String, String> configs = new java.util.concurrent.ConcurrentHashMap<>();

    /** platform/config/set: keeps the data under the key for the user; an empty key is refused. */
    static JsonObject saveConfig(JsonObject user, Map<String, String> q) {
        String key = q.getOrDefault("key", "");
        JsonObject out = new JsonObject();
        if (key.isEmpty()) {
            out.addProperty("status", -1);
            out.addProperty("message", "no key");
            return out;
        }
        configs.put((user == null ? "" : user.get("name").getAsString()) + "/" + key, q.getOrDefault("data", ""));
        out.addProperty("status", 0);
        out.addProperty("message", "");
        return out;
    }

    /**
     * One fund order of the signed-in user (FundTradeRecordDetailData; FundTradeRecordDetailAty):
     * the order of the data file (fund.orders) with the tradeId asked, its fund's name, the
     * user's bank card (oldScreens.fundBankCards), the days it was applied, confirmed and
     * credited (the order's day and the two after), how far it went (all three when it
     * succeeded) and the service number; another user's or an unknown order answers status -1.
     */
    static JsonObject fundTradeDetail(JsonObject user, Map<String, String> q) throws IOException {
        JsonObject out = new JsonObject();
        JsonObject order = null;
        JsonObject fund = BackEnd.data.getAsJsonObject("fund");
        if (user != null && fund.getAsJsonObject("orders").has(user.get("name").getAsString())) {
            for (JsonElement e : fund.getAsJsonObject("orders").getAsJsonArray(user.get("name").getAsString())) {
                if (e.getAsJsonObject().get("tradeId").getAsString().equals(q.get("tradeId"))) {
                    order = e.getAsJsonObject();
                }
            }
        }
        if (order == null) {
            out.addProperty("status", -1);
            out.addProperty("message", user == null ? "请先登录" : "没有这笔交易");
            return out;
        }
        String name = "";
        for (JsonElement e : fund.getAsJsonArray("items")) {
            if (e.getAsJsonObject().get("fundId").getAsInt() == order.get("fundId").getAsInt()) {
                name = e.getAsJsonObject().get("name").getAsString();
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("orderTypeId", order.get("orderTypeId").getAsInt());
        d.addProperty("amount", String.format(java.util.Locale.US, "%.2f", order.get("amount").getAsDouble()));
        d.addProperty("step", order.get("status").getAsString().contains("成功") ? 3 : 1);
        d.addProperty("fundName", name);
        d.addProperty("fundId", order.get("fundId").getAsInt());
        JsonObject card = old().getAsJsonObject("fundBankCards").getAsJsonObject(user.get("name").getAsString());
        if (card != null) {
            for (String key : new String[] {"bankName", "bankCard", "bankIcon"}) {
                d.addProperty(key, card.get(key).getAsString());
            }
            d.addProperty("bankCardId", card.get("bankCardId").getAsInt());
        }
        try {
            java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
            java.util.Date applied = day.parse(order.get("time").getAsString().substring(0, 10));
            d.addProperty("appleDate", day.format(applied));
            d.addProperty("confirmDate", day.format(new java.util.Date(applied.getTime() + 86400000L)));
            d.addProperty("tradeAccountDate", day.format(new java.util.Date(applied.getTime() + 2 * 86400000L)));
        } catch (java.text.ParseException e) {
            throw new IOException(e);
        }
        d.addProperty("servicePhoneNumber", BackEnd.data.getAsJsonObject("systemConfig").get("telService").getAsString());
        out.addProperty("status", 0);
        out.addProperty("message", "");
        out.add("data", d);
        return out;
    }

    /** The stock (not index) of the data file with this six-digit code. */
    static JsonObject shareByCode(String code) {
        for (JsonElement e : BackEnd.data.getAsJsonArray("stocks")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("category").getAsInt() == 2 && code.equals(s.get("code").getAsString())) {
                return s;
            }
        }
        return null;
    }

    /**
     * The hot diagnoses (DiagnoseAty's list, DiagnoseListJsonData): the diagnosed stocks of the
     * data file, best rated first, each as its goods id, name and market.
     */
    static JsonObject hotDiagnoses() {
        java.util.List<JsonObject> diagnoses = new java.util.ArrayList<>();
        for (JsonElement e : BackEnd.data.getAsJsonArray("diagnoses")) {
            diagnoses.add(e.getAsJsonObject());
        }
        diagnoses.sort((a, b) -> b.get("level").getAsInt() - a.get("level").getAsInt());
        JsonArray list = new JsonArray();
        for (JsonObject d : diagnoses) {
            JsonObject s = shareByCode(d.get("code").getAsString());
            if (s == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("market", s.get("exchange").getAsInt() == 0 ? "沪" : "深");
            item.addProperty("secuCode", s.get("id").getAsString());
            item.addProperty("secuName", s.get("name").getAsString());
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", 0);
        out.add("data", list);
        return out;
    }

    /**
     * The diagnosis page of one stock, from its diagnosis: DiagnoseDetailAty's by goods id
     * (secucode); DiagnoseWebActivity's (systemConfig.diagnoseUrl) by code and category (type),
     * which its "param" bridge hands the page: asked without them, the page asks again with them.
     */
    static void diagnosePage(HttpExchange ex, Map<String, String> q) throws IOException {
        String code = q.get("code");
        if (q.get("secucode") == null && code == null) {
            String ask = "<html><head><meta charset=\"utf-8\"><script>location.replace(location.href + (location.search ? '&' : '?')"
                    + " + 'code=' + param.getsc() + '&type=' + param.getf())</script></head><body></body></html>";
            BackEnd.reply(ex, 200, "text/html; charset=utf-8", ask.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return;
        }
        JsonObject s = BackEnd.stock(BackEnd.intOf(code == null ? q.get("secucode") : code.startsWith("6") ? code : "1" + code, -1));
        JsonObject d = null;
        for (JsonElement e : BackEnd.data.getAsJsonArray("diagnoses")) {
            if (s != null && s.get("code").getAsString().equals(e.getAsJsonObject().get("code").getAsString())) {
                d = e.getAsJsonObject();
            }
        }
        if (d == null) {
            BackEnd.reply(ex, 404, "text/plain", ("no diagnosis of " + (code == null ? q.get("secucode") : code)).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return;
        }
        String level = BackEnd.data.getAsJsonArray("diagnoseLevels").get(d.get("level").getAsInt()).getAsString();
        String row = "";
        JsonArray categories = BackEnd.data.getAsJsonArray("diagnoseCategories");
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getAsJsonObject().get("c").getAsString().equals(q.get("type"))) {
                row = "<h2>" + categories.get(i).getAsJsonObject().get("t").getAsString() + " " + d.getAsJsonArray("scores").get(i).getAsString() + "</h2>";
            }
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + s.get("name").getAsString() + "</title></head><body><h1>"
                + s.get("name").getAsString() + " " + s.get("code").getAsString() + "</h1>" + row + "<p>" + level + "</p><p>"
                + d.get("desc").getAsString() + "</p></body></html>";
        BackEnd.reply(ex, 200, "text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** Rows of one page of the older lists. */
    static final int PAGE = 20;

    /**
     * The stock search of GoodSearchAty (GoodSearchResult): the stocks whose code or name holds
     * the key, or one of whose name's pinyin forms (PinyinUtils.getVariants, as
     * YMUpdateLocalStocksService stores them) starts with it, as goods id (c) and name (n).
     */
    static JsonObject search(Map<String, String> q) {
        String key = q.get("key") == null ? "" : q.get("key").trim();
        JsonArray found = new JsonArray();
        for (JsonElement e : BackEnd.data.getAsJsonArray("stocks")) {
            JsonObject s = e.getAsJsonObject();
            if (!key.isEmpty() && (s.get("code").getAsString().contains(key) || s.get("name").getAsString().contains(key)
                    || java.util.Arrays.stream(PinyinUtils.getVariants(s.get("name").getAsString())).anyMatch(v -> v.startsWith(key.toLowerCase())))) {
                JsonObject d = new JsonObject();
                d.addProperty("c", s.get("id").getAsString());
                d.addProperty("n", s.get("name").getAsString());
                found.add(d);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", 0);
        out.add("data", found);
        return out;
    }
}
