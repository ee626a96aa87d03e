/*
 * Part of the back-end stand-in (BackEnd): the answers for quotes and market screens (part market), computed from the request
 * and the data file (its "market" key: the boards and each stock's shares and main-force net buys).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import data.Field;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class MarketApi implements BackEnd.Api {

    /** The exchange of the boards (DataUtils.EX_GLOBAL_INDEX: the quote screen's "板块个股" item). */
    static final int BOARD_EXCHANGE = 2;
    /** GroupInfo type: the boards a stock belongs to (the quote screen's related boards, GLViewModel). */
    static final int GROUP_BOARDS_OF_STOCK = 23;

    /** Live rooms a user (name, "" for a guest) follows: room ids. */
    private static final Map<String, java.util.Set<Integer>> focus = new java.util.HashMap<>();

    @Override
    public boolean web(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        switch (path) {
            case "/stock/search/hot":
                BackEnd.json(ex, BackEnd.comResp(hotSearch()));
                return true;
            case "/act/api/LiveStockMarket/LiveRooms":
                BackEnd.json(ex, liveRooms(q));
                return true;
            case "/act/api/LiveStockMarket/MyFocusLiveRooms":
                BackEnd.json(ex, status(focusedRooms(q)));
                return true;
            case "/act/api/LiveStockMarket/IsUserFocus":
                BackEnd.json(ex, status(new com.google.gson.JsonPrimitive(focusOf(q).contains(BackEnd.intOf(q.get("roomId"), -1)))));
                return true;
            case "/act/api/LiveStockMarket/SetUserFocus":
                BackEnd.json(ex, status(new com.google.gson.JsonPrimitive(setFocus(q))));
                return true;
            case "/act/api/LiveStockMarket/LiveRoomHotCount":
                BackEnd.json(ex, status(new com.google.gson.JsonPrimitive(hotCount(BackEnd.intOf(q.get("roomid"), -1)))));
                return true;
            case "/business/live/notice":
                BackEnd.json(ex, BackEnd.comResp(liveNotice()));
                return true;
            case "/tszx/yx/zdlh":
                BackEnd.json(ex, goodNewsPast());
                return true;
            case "/tszx/yx/history":
                BackEnd.json(ex, goodNewsHistory(q.getOrDefault("type", "")));
                return true;
            case "/news/MaxRisedAnalyze/NewIndex":
                BackEnd.json(ex, BackEnd.comResp(limitUpAnalysis(q)));
                return true;
            case "/longhu/stock/index":
                BackEnd.json(ex, BackEnd.comResp(longhuStocks(q)));
                return true;
            case "/longhu/business/DepartList":
                BackEnd.json(ex, BackEnd.comResp(longhuDeparts(q)));
                return true;
            case "/longhu/business/UpdateDate":
                BackEnd.json(ex, BackEnd.comResp(new com.google.gson.JsonPrimitive(marketDayMillis())));
                return true;
            case "/longhu/business/StockAndDepartSearch":
                BackEnd.json(ex, BackEnd.comResp(longhuSearch(q.getOrDefault("content", ""))));
                return true;
            case "/news/stocknews/multistocknews":
                BackEnd.json(ex, BackEnd.comResp(stockNews(q.getOrDefault("ids", ""))));
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean business(HttpExchange ex, String protocol, nano.BaseResponse.Base_Response base) throws IOException {
        switch (protocol) {
            case "6101":
                connectTrendAmount(ex, base, false);
                return true;
            case "2800":
                connectAmount(ex, base);
                return true;
            case "2801":    // the older SH-HK screen (ShToHkCurrencyActivity): its points are the quota left
                connectTrendAmount(ex, base, true);
                return true;
            case "6102":
                connectTrendTurnover(ex, base);
                return true;
            case "6103":
            case "2802":
                connectHistoryAmount(ex, base);
                return true;
            case "6104":
                connectHistoryTurnover(ex, base);
                return true;
            case "4001":
                watchListDownload(ex, base);
                return true;
            case "6109":
                connectTopIndustry(ex, base);
                return true;
            case "6105":
            case "5600":    // the older SH-HK screen asks the same lists under its own ids
                connectTopTen(ex, base);
                return true;
            case "6106":
            case "5601":
                connectTopBuySell(ex, base, true);
                return true;
            case "6107":
            case "5602":
                connectTopBuySell(ex, base, false);
                return true;
            case "6108":
            case "5603":
                connectTopShare(ex, base);
                return true;
            case "3400":
                trendIndex(ex, base);
                return true;
            case "3201":
                netInflow(ex, base);
                return true;
            case "2500":
                matrix(ex, base);
                return true;
            case "3000":
                buyingSelling(ex, base);
                return true;
            case "2900":
                candleTips(ex, base);
                return true;
            case "2901":
                indexCalc(ex, base);
                return true;
            case "5700":
                similarCandles(ex, base);
                return true;
            case "3700":
                tradeData(ex, base);
                return true;
            case "2303":
                afterHours(ex, base);
                return true;
            case "8601":
                upsAndDowns(ex, base);
                return true;
            case "2700":
                templateList(ex, base);
                return true;
            default:
                return false;
        }
    }

    /**
     * 2700, a template's goods groups (the market tab's 指数 page asks 全球V1): each group of the
     * data file's indexTemplates under the asked name, with its indices' name, price, change and rise
     * (BackEnd.sortedValues); a template the data file doesn't hold has no group.
     */
    private static void templateList(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        nano.TemplateListRequest.TemplateList_Request in =
                nano.TemplateListRequest.TemplateList_Request.parseFrom(BackEnd.readAll(ex.getRequestBody()));
        JsonArray groups = market().getAsJsonObject("indexTemplates").getAsJsonArray(in.getTemplateName());
        List<nano.TemplateListResponse.TemplateList_Response.Response> out = new ArrayList<>();
        for (JsonElement e : groups == null ? new JsonArray() : groups) {
            JsonArray goods = e.getAsJsonObject().getAsJsonArray("goods");
            nano.SortedListRequest.SortedList_Request req = new nano.SortedListRequest.SortedList_Request().setLimitSize(goods.size());
            req.fieldsId = new int[] {Field.NAME.param, Field.PRICE.param, Field.ZD.param, Field.ZF.param};
            req.custom = new nano.SortedListRequest.SortedList_Request.GoodsList();
            req.custom.goodsId = new int[goods.size()];
            for (int i = 0; i < goods.size(); i++) {
                req.custom.goodsId[i] = goods.get(i).getAsInt();
            }
            nano.TemplateListResponse.TemplateList_Response.Response one = new nano.TemplateListResponse.TemplateList_Response.Response()
                    .setTemplateName(e.getAsJsonObject().get("name").getAsString());
            one.templateRankResponse = BackEnd.sortedValues(req);
            out.add(one);
        }
        nano.TemplateListResponse.TemplateList_Response reply = new nano.TemplateListResponse.TemplateList_Response();
        reply.rankListResponse = out.toArray(new nano.TemplateListResponse.TemplateList_Response.Response[0]);
        base.result.setCode(0);
        BackEnd.protoReply(ex, base, "TemplateList_Response", reply);
    }

    /**
     * 8601, the market's ups and downs (the rank page, RankViewModel), of the A shares the page
     * lists (the data file's stocks and market.extraGoods of exchange 0 or 1 with the A-share
     * category bit 2; not indexes, boards or other goods): the histogram of their rises from
     * limit-down to limit-up (limits at 10% of the previous close, to the cent), and the two lines
     * under its bars, rising, flat, falling and limit-up, suspended (TP), limit-down. Each asked
     * template gets its own.
     */
    private static void upsAndDowns(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        nano.UpsAndDownsStatisticsRequest.UpsAndDownsStatistics_Request in =
                nano.UpsAndDownsStatisticsRequest.UpsAndDownsStatistics_Request.parseFrom(BackEnd.readAll(ex.getRequestBody()));
        String[] bars = {"跌停", "<-7%", "-7~-5%", "-5~-3%", "-3~0%", "平", "0~3%", "3~5%", "5~7%", ">7%", "涨停"};
        int[] counts = riseBars();
        int suspended = (int) allGoods().stream().filter(s -> isAShare(s) && !"0".equals(BackEnd.fieldValue(s, Field.TP.param))).count();
        Map<String, String[]> names = new java.util.HashMap<>();
        Map<String, int[]> values = new java.util.HashMap<>();
        names.put("classic_histogram_new", bars);
        values.put("classic_histogram_new", counts);
        names.put("classic_line_up_new", new String[]{"上涨", "平盘", "下跌"});
        values.put("classic_line_up_new", new int[]{counts[6] + counts[7] + counts[8] + counts[9] + counts[10], counts[5],
                counts[0] + counts[1] + counts[2] + counts[3] + counts[4]});
        names.put("classic_line_down_new", new String[]{"涨停", "停牌", "跌停"});
        values.put("classic_line_down_new", new int[]{counts[10], suspended, counts[0]});
        List<nano.UpdownStatisticResponse.UpdownStatistic_Response> out = new ArrayList<>();
        for (nano.UpdownStatisticRequest.UpdownStatistic_Request r : in.inputParam) {
            String[] n = names.getOrDefault(r.getTemplateName(), new String[0]);
            nano.UpdownStatisticResponse.UpdownStatistic_Response one = new nano.UpdownStatisticResponse.UpdownStatistic_Response();
            one.inputParam = r;
            one.outputParam = new nano.UpdownStatisticResponse.UpdownStatistic_Response.Statistic_Diagram[n.length];
            for (int i = 0; i < n.length; i++) {
                one.outputParam[i] = new nano.UpdownStatisticResponse.UpdownStatistic_Response.Statistic_Diagram()
                        .setName(n[i]).setValue(values.get(r.getTemplateName())[i]);
            }
            out.add(one);
        }
        nano.UpsAndDownsStatisticsResponse.UpsAndDownsStatistics_Response reply = new nano.UpsAndDownsStatisticsResponse.UpsAndDownsStatistics_Response();
        reply.outputParam = out.toArray(new nano.UpdownStatisticResponse.UpdownStatistic_Response[0]);
        base.result.setCode(0);
        BackEnd.protoReply(ex, base, "UpsAndDownsStatistics_Response", reply);
    }

    /**
     * How many of 8601's A shares (suspended ones (TP) left out) stand in each of its eleven bars of
     * rises, from limit-down to limit-up (limits at 10% of the previous close, to the cent); 天眼's
     * 市场氛围 (MasterApi.marketAnalyze) counts from them too.
     */
    static int[] riseBars() {
        int[] counts = new int[11];
        for (JsonObject s : allGoods()) {
            if (!isAShare(s) || !"0".equals(BackEnd.fieldValue(s, Field.TP.param))) {
                continue;
            }
            long price = Math.round(s.get("price").getAsDouble() * 100);
            double pre = s.get("preClose").getAsDouble();
            double rise = (price - pre * 100) / pre;
            int step = price >= Math.round(pre * 110) || price <= Math.round(pre * 90) ? 5
                    : Math.abs(rise) < 3 ? 1 : Math.abs(rise) < 5 ? 2 : Math.abs(rise) < 7 ? 3 : 4;
            counts[5 + (int) Math.signum(rise) * step]++;
        }
        return counts;
    }

    /** The north-bound net buy of a stock over its last days (all: every day the data file has). */
    private static long northNet(int stock, int days) {
        JsonObject all = hgt().getAsJsonObject("northNet");
        if (!all.has(String.valueOf(stock))) {
            return 0;
        }
        JsonArray net = all.getAsJsonArray(String.valueOf(stock));
        long sum = 0;
        for (int i = Math.max(0, net.size() - days); i < net.size(); i++) {
            sum += net.get(i).getAsLong();
        }
        return sum;
    }

    /**
     * The industries (boards of category 2) by north-bound net buy over a window of days, most
     * first: each with its sum, the last day's net, the days in a row it was bought and the member
     * bought most.
     */
    private static nano.TopIndustryResponse.TopIndustry_Response.TopBuyIndustryData.TopDetail[] industries(int days) {
        List<JsonObject> boards = new ArrayList<>();
        for (JsonObject g : allGoods()) {
            if (isBoard(g) && g.get("category").getAsLong() == 2) {
                boards.add(g);
            }
        }
        java.util.function.ToLongFunction<JsonObject> sum = b -> members(b).stream().mapToLong(m -> northNet(m.get("id").getAsInt(), days)).sum();
        boards.sort(Comparator.comparingLong(sum).reversed());
        List<nano.TopIndustryResponse.TopIndustry_Response.TopBuyIndustryData.TopDetail> out = new ArrayList<>();
        for (JsonObject b : boards) {
            JsonObject lead = null;
            for (JsonObject m : members(b)) {
                if (lead == null || northNet(m.get("id").getAsInt(), days) > northNet(lead.get("id").getAsInt(), days)) {
                    lead = m;
                }
            }
            int streak = 0;
            for (int d = 1; d <= 5; d++) {
                final int day = d;
                long net = members(b).stream().mapToLong(m -> northNet(m.get("id").getAsInt(), day) - northNet(m.get("id").getAsInt(), day - 1)).sum();
                if (net <= 0) {
                    break;
                }
                streak++;
            }
            out.add(new nano.TopIndustryResponse.TopIndustry_Response.TopBuyIndustryData.TopDetail()
                    .setId(b.get("id").getAsInt()).setName(b.get("name").getAsString()).setCode(b.get("code").getAsString())
                    .setExchange(BOARD_EXCHANGE).setCategory(b.get("category").getAsLong())
                    .setSum(sum.applyAsLong(b)).setNet(members(b).stream().mapToLong(m -> northNet(m.get("id").getAsInt(), 1)).sum())
                    .setTopDays(streak)
                    .setIdSec(lead.get("id").getAsInt()).setNameSec(lead.get("name").getAsString()).setCodeSec(lead.get("code").getAsString())
                    .setExchangeSec(lead.get("exchange").getAsInt()).setCategorySec(lead.get("category").getAsLong()));
        }
        return out.toArray(new nano.TopIndustryResponse.TopIndustry_Response.TopBuyIndustryData.TopDetail[0]);
    }

    /** 6109, the industries north-bound funds bought: the last day, the last five days and all days of the data file. */
    private static void connectTopIndustry(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        BackEnd.readAll(ex.getRequestBody());
        nano.TopIndustryResponse.TopIndustry_Response out = new nano.TopIndustryResponse.TopIndustry_Response();
        out.output = new nano.TopIndustryResponse.TopIndustry_Response.TopBuyIndustryData().setDate(tradeDates(1)[0]);
        out.output.latest = industries(1);
        out.output.recent = industries(5);
        out.output.history = industries(Integer.MAX_VALUE);
        base.result.setCode(0);
        BackEnd.protoReply(ex, base, "TopIndustry_Response", out);
    }

    // ------------------------------------------------------------------ quote pages (QuoteActivity)

    /** A day's date of a goods' history (0 the oldest, the last today), yyyyMMdd, as the trade dates. */
    private static int historyDate(JsonObject goods, int day) {
        int size = goods.getAsJsonArray("history").size();
        return tradeDates(size)[day];
    }

    /** A value of a daily array lined up with the history from its end (the last today); null when the array is shorter. */
    private static JsonElement dayOf(JsonArray values, int historySize, int day) {
        int at = values.size() - (historySize - day);
        return at < 0 ? null : values.get(at);
    }

    /**
     * The money flow of a goods on a day of its history (0 the oldest, the last today), in yuan by
     * order size: the buys of extra-large, large, medium and small orders, then the sales in the
     * same order. The day's amount (volume times close) is split into 40% main-force orders (60%
     * extra-large, 40% large), whose buys less sales are the day's main-force net of the data file
     * (stockInfo.mainNet), and 60% retail orders (45% medium, 55% small), which take the
     * other side. A board sums its members, an index the data file's stocks of its exchange; null
     * when none of them is known.
     */
    static long[] dayFlow(JsonObject goods, int day) {
        List<JsonObject> parts = null;
        if (isBoard(goods)) {
            parts = members(goods);
        } else if (goods.get("category").getAsLong() == 1) {
            parts = new ArrayList<>();
            for (JsonElement e : BackEnd.data.getAsJsonArray("stocks")) {
                JsonObject st = e.getAsJsonObject();
                if (st.get("exchange").getAsInt() == goods.get("exchange").getAsInt() && (st.get("category").getAsLong() & 2) != 0) {
                    parts.add(st);
                }
            }
        }
        int size = goods.getAsJsonArray("history").size();
        if (parts != null) {
            long[] sum = null;
            for (JsonObject p : parts) {
                long[] one = dayFlow(p, p.getAsJsonArray("history").size() - (size - day));
                if (one != null) {
                    sum = sum == null ? new long[8] : sum;
                    for (int i = 0; i < 8; i++) {
                        sum[i] += one[i];
                    }
                }
            }
            return sum;
        }
        JsonObject info = info(goods);
        if (info == null || !goods.has("volumes") || day < 0) {
            return null;
        }
        JsonElement volume = dayOf(goods.getAsJsonArray("volumes"), size, day);
        JsonElement net = dayOf(info.getAsJsonArray("mainNet"), size, day);
        if (volume == null || net == null) {
            return null;
        }
        double amount = volume.getAsLong() * goods.getAsJsonArray("history").get(day).getAsDouble();
        long n = net.getAsLong();
        long mainBuy = Math.max(0, Math.round((amount * 0.4 + n) / 2));
        long mainSell = Math.max(0, Math.round((amount * 0.4 - n) / 2));
        long retailBuy = Math.max(0, Math.round((amount * 0.6 - n) / 2));
        long retailSell = Math.max(0, Math.round((amount * 0.6 + n) / 2));
        return new long[] {mainBuy * 6 / 10, mainBuy - mainBuy * 6 / 10, retailBuy * 45 / 100, retailBuy - retailBuy * 45 / 100,
                mainSell * 6 / 10, mainSell - mainSell * 6 / 10, retailSell * 45 / 100, retailSell - retailSell * 45 / 100};
    }

    private static final String[] ORDER_SIZES = {"超大单", "大单", "中单", "小单"};

    /** 3400's 分时博弈 lines: four characters each, the first the label FSView gives them (Goods.IND.ZJBY: 超 大 中 散). */
    private static final String[] FLOW_SIDES = {"超级资金", "大户资金", "中户资金", "散户资金"};

    /**
     * How far today's money has flowed by session minute i, 0 to 1: it follows the price's way
     * from the previous close (MainApi.minutePrice), or the clock when the price didn't move.
     */
    private static double flowShare(JsonObject goods, int i) {
        double pre = goods.get("preClose").getAsDouble();
        double last = goods.get("price").getAsDouble();
        return last == pre ? (i + 1) / 240.0 : (MainApi.minutePrice(goods, i) - pre) / (last - pre);
    }

    private static nano.TrendIndexResponse.TrendIndex_Response.outputline trendLine(String name, double[] values) {
        nano.TrendIndexResponse.TrendIndex_Response.outputline line = new nano.TrendIndexResponse.TrendIndex_Response.outputline().setLineName(name);
        line.lineData = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            line.lineData[i] = String.valueOf(Math.round(values[i]));
        }
        return line;
    }

    /**
     * 3400, a time-sharing index of the goods, one point a session minute, from today's money flow
     * (dayFlow) taken along the day as flowShare: 资金净流, the main-force (extra-large and large)
     * net so far in yuan; 分时博弈, the net so far of each order size in thousandths of 万元; 强度,
     * each minute's price move against the largest of the day, in ten-thousandths (an index's
     * strength). No lines for a goods without a flow, or another index name.
     */
    private static void trendIndex(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        nano.TrendIndexRequest.TrendIndex_Request in = nano.TrendIndexRequest.TrendIndex_Request.parseFrom(BackEnd.readAll(ex.getRequestBody()));
        JsonObject g = BackEnd.stock(in.getGoodsId());
        List<nano.TrendIndexResponse.TrendIndex_Response.outputline> lines = new ArrayList<>();
        long[] flow = g == null ? null : dayFlow(g, g.getAsJsonArray("history").size() - 1);
        if (flow != null && "资金净流".equals(in.getIndexName())) {
            double[] net = new double[240];
            for (int i = 0; i < 240; i++) {
                net[i] = (flow[0] + flow[1] - flow[4] - flow[5]) * flowShare(g, i);
            }
            lines.add(trendLine("资金净流", net));
        } else if (flow != null && "分时博弈".equals(in.getIndexName())) {
            for (int k = 0; k < 4; k++) {
                double[] net = new double[240];
                for (int i = 0; i < 240; i++) {
                    net[i] = (flow[k] - flow[k + 4]) * flowShare(g, i) / 10;
                }
                lines.add(trendLine(FLOW_SIDES[k], net));
            }
        } else if (g != null && "强度".equals(in.getIndexName())) {
            double[] move = new double[240];
            double most = 0;
            for (int i = 0; i < 240; i++) {
                move[i] = MainApi.minutePrice(g, i) - (i == 0 ? g.get("preClose").getAsDouble() : MainApi.minutePrice(g, i - 1));
                most = Math.max(most, Math.abs(move[i]));
            }
            for (int i = 0; i < 240; i++) {
                move[i] = most == 0 ? 0 : move[i] / most * 10000;
            }
            lines.add(trendLine("强度", move));
        }
        nano.TrendIndexResponse.TrendIndex_Response out = new nano.TrendIndexResponse.TrendIndex_Response();
        out.lineValue = lines.toArray(new nano.TrendIndexResponse.TrendIndex_Response.outputline[0]);
        base.result.setCode(0);
        BackEnd.protoReply(ex, base, "TrendIndex_Response", out);
    }

    private static int toInt(double value) {
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, Math.round(value)));
    }

    /**
     * 3201, the money flow of the goods' last tradeDays days (oldest first; days without a flow
     * left out): the amount (to the int's bound) and the buys and sales of each order size in yuan, their volumes in
     * shares (at the day's close) and the orders (a thousand shares each).
     */
    private static void netInflow(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        nano.NetInflowRequest.NetInflow_Request in = nano.NetInflowRequest.NetInflow_Request.parseFrom(BackEnd.readAll(ex.getRequestBody()));
        JsonObject g = BackEnd.stock(in.getGoodsId());
        List<nano.NetInflowExResponse.NetInflowEx_Response.NetInflow> days = new ArrayList<>();
        int size = g == null ? 0 : g.getAsJsonArray("history").size();
        for (int d = Math.max(0, size - in.getTradeDays()); d < size; d++) {
            long[] f = dayFlow(g, d);
            if (f == null) {
                continue;
            }
            double close = g.getAsJsonArray("history").get(d).getAsDouble();
            long buys = f[0] + f[1] + f[2] + f[3];
            long sells = f[4] + f[5] + f[6] + f[7];
            days.add(new nano.NetInflowExResponse.NetInflowEx_Response.NetInflow().setDatetime(historyDate(g, d)).setAmount(toInt(buys + sells))
                    .setBuyOrderAmtXl(toInt(f[0])).setBuyOrderAmtL(toInt(f[1])).setBuyOrderAmtM(toInt(f[2])).setBuyOrderAmtS(toInt(f[3]))
                    .setSellOrderAmtXl(toInt(f[4])).setSellOrderAmtL(toInt(f[5])).setSellOrderAmtM(toInt(f[6])).setSellOrderAmtS(toInt(f[7]))
                    .setBuyOrderVolXl(toInt(f[0] / close)).setBuyOrderVolL(toInt(f[1] / close)).setBuyOrderVolM(toInt(f[2] / close)).setBuyOrderVolS(toInt(f[3] / close))
                    .setSellOrderVolXl(toInt(f[4] / close)).setSellOrderVolL(toInt(f[5] / close)).setSellOrderVolM(toInt(f[6] / close)).setSellOrderVolS(toInt(f[7] / close))
                    .setBuyOrderNum(toInt(buys / close / 1000)).setSellOrderNum(toInt(sells / close / 1000)));
        }
        nano.NetInflowExResponse.NetInflowEx_Response out = new nano.NetInflowExResponse.NetInflowEx_Response();
        out.responseParams = days.toArray(new nano.NetInflowExResponse.NetInflowEx_Response.NetInflow[0]);
        base.result.setCode(0);
        BackEnd.protoReply(ex, base, "NetInflowEx_Response", out);
    }

    /**
     * The order book level k (1 to 10) of a goods: bids at the price and a cent below each level,
     * asks a cent above the price and each level up; at each level a thousandth of today's
     * volume per level, to the hundred shares (no volume when the day's volume is unknown). A
     * level beyond the day's limits (MncgApi's, as its Entrust checks a price) holds no order:
     * price 0, volume 0.
     */
    static double bookPrice(JsonObject goods, boolean bid, int k) {
        double price = goods.get("price").getAsDouble();
        double level = Math.round((bid ? price - 0.01 * (k - 1) : price + 0.01 * k) * 100) / 100.0;
        boolean outside = goods.has("preClose") && (level > MncgApi.limitUp(goods) || level < MncgApi.limitDown(goods));
        return outside ? 0 : level;
    }

    static long bookVolume(JsonObject goods, boolean bid, int k) {
        long volume = volume(goods);
        if (bookPrice(goods, bid, k) == 0) {
            return 0;
        }
        return volume < 0 ? -1 : Math.round(volume * k / 1000.0 / 100) * 100;
    }

    /** The book's fields (FieldSelector's 200-219, 300-319): bid prices and volumes, ask prices and volumes; null for another field. */
    private static String bookField(JsonObject goods, int field) {
        boolean bid = field >= 200 && field < 220;
        if (!bid && !(field >= 300 && field < 320) || isBoard(goods)) {
            return null;
        }
        int k = field % 10 + 1;
        if (bookPrice(goods, bid, k) == 0) {
            return "";
        }
        if (field % 100 < 10) {
            return String.valueOf(Math.round(bookPrice(goods, bid, k) * 10000));
        }
        long volume = bookVolume(goods, bid, k);
        return volume < 0 ? "" : String.valueOf(volume);
    }

    /**
     * Whether the gateway's asker may have the book field: levels 6 to 10 of the book (fields
     * 205-209, 215-219, 305-309, 315-319) are Level-2 data, for a user holding l2 today.
     */
    static boolean bookShown(HttpExchange ex, int field) {
        boolean deep = (field >= 200 && field < 220 || field >= 300 && field < 320) && field % 10 >= 5;
        return !deep || level2(ex);
    }

    /** Whether the gateway request's user (its Authorization-AccessToken, MncgApi.viewer) holds Level-2 today. */
    private static boolean level2(HttpExchange ex) {
        JsonObject u = MncgApi.viewer(ex, java.util.Collections.<String, String>emptyMap());
        return u != null && BackEnd.holds(BackEnd.held(u, "l2"));
    }

    /** The orders queuing at a level, in shares (100 to 1000 each, in turn, the last what is left), at most 50 listed; and how many they are. */
    private static long[] queue(long volume) {
        List<Long> orders = new ArrayList<>();
        long left = volume;
        for (int j = 0; left > 0; j++) {
            long one = Math.min(left, 100L * (1 + (j * 7) % 10));
            orders.add(one);
            left -= one;
        }
        long[] out = new long[Math.min(50, orders.size()) + 1];
        for (int j = 0; j < out.length - 1; j++) {
            out[j] = orders.get(j);
        }
        out[out.length - 1] = orders.size();
        return out;
    }

    /**
     * 2500, the orders queuing at the first bid (direction 1) and ask (2) of the goods' book
     * (bookVolume), with the previous close; Level-2 data: none for a user who doesn't hold l2.
     */
    private static void matrix(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        nano.MatrixDataRequest.MatrixData_Request in = nano.MatrixDataRequest.MatrixData_Request.parseFrom(BackEnd.readAll(ex.getRequestBody()));
        JsonObject g = BackEnd.stock(in.getGoodsId());
        nano.MatrixDataResponse.MatrixData_Response out = new nano.MatrixDataResponse.MatrixData_Response();
        out.requestParams = in;
        List<nano.MatrixDataResponse.MatrixData_Response.MatrixData> levels = new ArrayList<>();
        if (g != null) {
            out.setClosePrice((int) Math.round(g.get("preClose").getAsDouble() * 10000));
            for (int direction = 1; direction <= 2 && !isBoard(g) && level2(ex); direction++) {
                if (bookVolume(g, direction == 1, 1) <= 0) {
                    continue;
                }
                long[] q = queue(bookVolume(g, direction == 1, 1));
                nano.MatrixDataResponse.MatrixData_Response.MatrixData level = new nano.MatrixDataResponse.MatrixData_Response.MatrixData()
                        .setTradeDirection(direction).setTradeLevel(1).setPrice((int) Math.round(bookPrice(g, direction == 1, 1) * 10000))
                        .setVolume(toInt(bookVolume(g, direction == 1, 1))).setTotalOrderNum((int) q[q.length - 1]);
                level.top50OrderVol = java.util.Arrays.copyOf(q, q.length - 1);
                levels.add(level);
            }
        }
        out.goodsMatrix = levels.toArray(new nano.MatrixDataResponse.MatrixData_Response.MatrixData[0]);
        base.result.setCode(0);
        BackEnd.protoReply(ex, base, "MatrixData_Response", out);
    }

    /**
     * 3000, the simulated trader's book (MncgMyTradeOperationPanel): the goods' book levels 1 to
     * marketBets a side (bookPrice, bookVolume; asks first, each nearest the price first), levels 6
     * to 10 only for a user holding Level-2 (as bookShown); a board or unknown goods has none.
     */
    private static void buyingSelling(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        nano.BuyingSellingRequest.BuyingSelling_Request in = nano.BuyingSellingRequest.BuyingSelling_Request.parseFrom(BackEnd.readAll(ex.getRequestBody()));
        JsonObject g = BackEnd.stock(in.getGoodsId());
        int levels = g == null || isBoard(g) ? 0 : Math.max(0, Math.min(in.getMarketBets(), in.getMarketBets() > 5 && level2(ex) ? 10 : 5));
        nano.BuyingSellingResponse.BuyingSelling_Response.BuyingAndSelling book = new nano.BuyingSellingResponse.BuyingSelling_Response.BuyingAndSelling();
        book.selling = new nano.BuyingSellingResponse.BuyingSelling_Response.BuyingAndSelling.MarketData[levels];
        book.buying = new nano.BuyingSellingResponse.BuyingSelling_Response.BuyingAndSelling.MarketData[levels];
        for (int k = 1; k <= levels; k++) {
            book.selling[k - 1] = new nano.BuyingSellingResponse.BuyingSelling_Response.BuyingAndSelling.MarketData()
                    .setPrice((int) Math.round(bookPrice(g, false, k) * 10000)).setVolume(Math.max(0, bookVolume(g, false, k)));
            book.buying[k - 1] = new nano.BuyingSellingResponse.BuyingSelling_Response.BuyingAndSelling.MarketData()
                    .setPrice((int) Math.round(bookPrice(g, true, k) * 10000)).setVolume(Math.max(0, bookVolume(g, true, k)));
        }
        nano.BuyingSellingResponse.BuyingSelling_Response out = new nano.BuyingSellingResponse.BuyingSelling_Response();
        out.outputParams = book;
        base.result.setCode(0);
        BackEnd.protoReply(ex, base, "BuyingSelling_Response", out);
    }

    /**
     * The candles of a history of size closes a candle request asks for, as [from, to) of the
     * history: no date (beginPosition 0): the newest limitSize; from a candle's date with a
     * negative limit: that candle and the newer ones, at most -limitSize; with a positive limit:
     * that candle and the older ones, at most limitSize. The candles are dated as BackEnd's 2402
     * dates them (candleDay).
     */
    static int[] candleWindow(int size, nano.CandleStickRequest.CandleStick_Request req) {
        SimpleDateFormatHolder f = new SimpleDateFormatHolder();
        int[] dates = new int[size];
        for (int h = 0; h < size; h++) {
            dates[h] = f.date(candleDay(size - 1 - h));
        }
        return candleWindow(dates, req);
    }

    /** The same over candles of any period, dated dates (oldest first). */
    static int[] candleWindow(int[] dates, nano.CandleStickRequest.CandleStick_Request req) {
        int size = dates.length;
        if (req == null) {
            return new int[] {size, size};
        }
        int begin = req.getBeginPosition();
        int limit = req.getLimitSize();
        if (begin == 0) {
            return new int[] {size - Math.min(size, Math.max(0, limit)), size};
        }
        if (limit < 0) {
            int from = size;
            for (int h = size - 1; h >= 0; h--) {
                if (dates[h] >= begin) {
                    from = h;
                }
            }
            return new int[] {from, Math.min(size, from - limit)};
        }
        int to = 0;
        for (int h = 0; h < size; h++) {
            if (dates[h] <= begin) {
                to = h + 1;
            }
        }
        return new int[] {Math.max(0, to - limit), to};
    }

    private static final class SimpleDateFormatHolder {
        private final java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMdd");

        int date(java.util.Calendar day) {
            return Integer.parseInt(format.format(day.getTime()));
        }
    }

    /** The day of the candle back newer candles before the newest (today): back weekdays before it. */
    static java.util.Calendar candleDay(int back) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        for (int i = 0; i < back; i++) {
            do {
                day.add(java.util.Calendar.DAY_OF_MONTH, -1);
            } while (day.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SATURDAY
                    || day.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SUNDAY);
        }
        return day;
    }

    private static nano.IndexCalcExResponse.IndexCalcEx_Response.outputline indexLine(String name, long[] values) {
        nano.IndexCalcExResponse.IndexCalcEx_Response.outputline line =
                new nano.IndexCalcExResponse.IndexCalcEx_Response.outputline().setLineName(name).setLineShape(1);
        line.lineData = values;
        return line;
    }

    private static int param(Map<String, String> params, String name, int fallback) {
        return params == null ? fallback : BackEnd.intOf(params.get(name), fallback);
    }

    /**
     * The lines of a server-computed K-line indicator over the candles [from, to) of the goods'
     * history (one a close, as BackEnd's 2402), in thousandths, Long.MIN_VALUE where unknown:
     * 资金博弈, each order size's net of the day (dayFlow) in 万元; 大单比率, the main-force net over
     * the day's amount in percent; 北上资金买卖净额, the day's north-bound net buy (hgt.northNet);
     * EMV (params N, M), the ease of movement of the candles (high and low: the close and the
     * close before) and its mean. Other indicators have no lines in the data file (empty); a
     * goods the data file doesn't know: null.
     */
    static nano.IndexCalcExResponse.IndexCalcEx_Response.outputline[] indexLines(String name, JsonObject s, int from, int to,
                                                                                 Map<String, String> params) {
        if (s == null) {
            return null;
        }
        int n = Math.max(0, to - from);
        JsonArray history = s.getAsJsonArray("history");
        List<nano.IndexCalcExResponse.IndexCalcEx_Response.outputline> lines = new ArrayList<>();
        if ("资金博弈".equals(name) || "大单比率".equals(name)) {
            long[][] values = new long["资金博弈".equals(name) ? 4 : 1][n];
            for (int i = 0; i < n; i++) {
                long[] f = dayFlow(s, from + i);
                for (int k = 0; k < values.length; k++) {
                    long amount = f == null ? 0 : f[0] + f[1] + f[2] + f[3];
                    values[k][i] = f == null || amount == 0 ? Long.MIN_VALUE : values.length == 4 ? Math.round((f[k] - f[k + 4]) / 10.0)
                            : Math.round((f[0] + f[1] - f[4] - f[5]) * 100000.0 / amount);
                }
            }
            for (int k = 0; k < values.length; k++) {
                lines.add(indexLine(values.length == 4 ? ORDER_SIZES[k] : name, values[k]));
            }
        } else if ("北上资金买卖净额".equals(name)) {
            long[] values = new long[n];
            JsonObject all = hgt().getAsJsonObject("northNet");
            for (int i = 0; i < n; i++) {
                JsonElement net = all.has(s.get("id").getAsString()) ? dayOf(all.getAsJsonArray(s.get("id").getAsString()), history.size(), from + i) : null;
                values[i] = net == null ? Long.MIN_VALUE : net.getAsLong() * 1000;
            }
            lines.add(indexLine(name, values));
        } else if ("EMV".equals(name)) {
            int days = param(params, "N", 14);
            int mean = param(params, "M", 9);
            double[] emv = new double[history.size()];
            for (int h = 0; h < history.size(); h++) {
                double close = history.get(h).getAsDouble();
                double before = h > 0 ? history.get(h - 1).getAsDouble() : close;
                double high = Math.max(close, before);
                double low = Math.min(close, before);
                double beforeMid = h > 1 ? (Math.max(before, history.get(h - 2).getAsDouble()) + Math.min(before, history.get(h - 2).getAsDouble())) / 2 : before;
                JsonElement volume = s.has("volumes") ? dayOf(s.getAsJsonArray("volumes"), history.size(), h) : null;
                emv[h] = h == 0 || high == low || volume == null || volume.getAsLong() == 0 ? 0
                        : ((high + low) / 2 - beforeMid) * (high - low) / volume.getAsLong() * 1e8;
            }
            long[] line = new long[n];
            long[] meanLine = new long[n];
            for (int i = 0; i < n; i++) {
                double sum = 0;
                int count = 0;
                for (int h = Math.max(0, from + i - days + 1); h <= from + i; h++, count++) {
                    sum += emv[h];
                }
                line[i] = Math.round(sum / count * 1000);
            }
            for (int i = 0; i < n; i++) {
                double sum = 0;
                int count = 0;
                for (int j = Math.max(0, i - mean + 1); j <= i; j++, count++) {
                    sum += line[j];
                }
                meanLine[i] = Math.round(sum / count);
            }
            lines.add(indexLine("EMV", line));
            lines.add(indexLine("MAEMV", meanLine));
        }
        return lines.toArray(new nano.IndexCalcExResponse.IndexCalcEx_Response.outputline[0]);
    }

    /** 2901, a server-computed K-line indicator (indexLines) over the candles indexSource asks for (candleWindow). */
    private static void indexCalc(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        nano.IndexCalcRequest.IndexCalc_Request in = nano.IndexCalcRequest.IndexCalc_Request.parseFrom(BackEnd.readAll(ex.getRequestBody()));
        JsonObject s = in.indexSource == null ? null : BackEnd.stock(in.indexSource.getGoodsId());
        int[] window = candleWindow(s == null ? 0 : s.getAsJsonArray("history").size(), in.indexSource);
        nano.IndexCalcExResponse.IndexCalcEx_Response out = new nano.IndexCalcExResponse.IndexCalcEx_Response();
        out.lineValue = indexLines(in.getIndexName(), s, window[0], window[1], in.indexParam);
        if (out.lineValue == null) {
            out.lineValue = new nano.IndexCalcExResponse.IndexCalcEx_Response.outputline[0];
        }
        base.result.setCode(0);
        BackEnd.protoReply(ex, base, "IndexCalcEx_Response", out);
    }

    /**
     * 5700, similar K-lines (the similar-K pages of 30, 60 and 120 days): the asked goods' last
     * goodsPeriod day closes (BackEnd.periodCandles; at most all but one, the data file's histories
     * being short) against each window of as many day candles of every other goods of its category
     * that is followed by as many days as the asked goods' history leaves (at most 5). Each goods'
     * window of the highest correlation of the closes (as of the closes normalised) is a sample if
     * that is positive: best first, its score in hundredths of a percent, dated on its last following
     * day. The probabilities, the range of the following changes and the best, worst and mean paths
     * from the asked goods' last close (in ten-thousandths) are over the samples.
     */
    private static void similarCandles(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        nano.SimilarCandleRequest.SimilarCandle_Request in = nano.SimilarCandleRequest.SimilarCandle_Request.parseFrom(BackEnd.readAll(ex.getRequestBody()));
        JsonObject s = BackEnd.stock(in.getGoodsId());
        List<long[]> own = BackEnd.periodCandles(s, 0);
        int n = Math.min(in.getGoodsPeriod(), own.size() - 1);
        int days = Math.min(5, own.size() - n);
        List<nano.SimilarCandleResponse.SimilarCandle_Response.SimilarDetail.CompareSample> samples = new ArrayList<>();
        List<double[]> paths = new ArrayList<>();
        for (JsonElement e : s == null ? new JsonArray() : BackEnd.data.getAsJsonArray("stocks")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsInt() == in.getGoodsId() || o.get("category").getAsLong() != s.get("category").getAsLong()) {
                continue;
            }
            List<long[]> c = BackEnd.periodCandles(o, 0);
            double best = 0;
            int end = -1;
            for (int k = n - 1; k + days < c.size(); k++) {
                double r = correlation(own, own.size() - n, c, k - n + 1, n);
                if (r > best) {
                    best = r;
                    end = k;
                }
            }
            if (end < 0) {
                continue;
            }
            samples.add(new nano.SimilarCandleResponse.SimilarCandle_Response.SimilarDetail.CompareSample()
                    .setId(o.get("id").getAsInt()).setCode(o.get("code").getAsString()).setName(o.get("name").getAsString())
                    .setExchange(o.get("exchange").getAsInt()).setCategory(o.get("category").getAsLong())
                    .setSession(o.get("tradeSession").getAsInt()).setScore((int) Math.round(best * 10000)).setDate((int) c.get(end + days)[6]));
            double[] path = new double[days];
            for (int d = 0; d < days; d++) {
                path[d] = (double) c.get(end + 1 + d)[3] / c.get(end)[3];
            }
            paths.add(path);
        }
        samples.sort(Comparator.comparingInt(x -> -x.getScore()));
        nano.SimilarCandleResponse.SimilarCandle_Response.SimilarDetail out = new nano.SimilarCandleResponse.SimilarCandle_Response.SimilarDetail();
        out.similarList = samples.toArray(new nano.SimilarCandleResponse.SimilarCandle_Response.SimilarDetail.CompareSample[0]);
        long last = own.isEmpty() ? 0 : own.get(own.size() - 1)[3];
        out.bestLine = new int[paths.isEmpty() ? 0 : days];
        out.worstLine = new int[out.bestLine.length];
        out.meanLine = new int[out.bestLine.length];
        for (int d = 0; d < out.bestLine.length; d++) {
            int day = d;
            java.util.DoubleSummaryStatistics at = paths.stream().mapToDouble(p -> p[day]).summaryStatistics();
            out.bestLine[d] = (int) Math.round(last * at.getMax());
            out.worstLine[d] = (int) Math.round(last * at.getMin());
            out.meanLine[d] = (int) Math.round(last * at.getAverage());
        }
        java.util.DoubleSummaryStatistics change = paths.stream().mapToDouble(p -> p[days - 1] - 1).summaryStatistics();
        int total = paths.size();
        out.setLastDate(own.isEmpty() ? 0 : (int) own.get(own.size() - 1)[6]).setTotalSize(total).setPredictDays(days)
                .setRiseProbability(total == 0 ? 0 : (int) Math.round(paths.stream().filter(p -> p[days - 1] > 1).count() * 10000.0 / total))
                .setFallProbability(total == 0 ? 0 : (int) Math.round(paths.stream().filter(p -> p[days - 1] < 1).count() * 10000.0 / total))
                .setMaxReturn(total == 0 ? 0 : (int) Math.round(change.getMax() * 10000))
                .setMinReturn(total == 0 ? 0 : (int) Math.round(change.getMin() * 10000));
        nano.SimilarCandleResponse.SimilarCandle_Response reply = new nano.SimilarCandleResponse.SimilarCandle_Response();
        reply.output = out;
        base.result.setCode(0);
        BackEnd.protoReply(ex, base, "SimilarCandle_Response", reply);
    }

    /** Pearson's correlation of the closes of a from i and of b from j, n candles each (0 where either is flat). */
    private static double correlation(List<long[]> a, int i, List<long[]> b, int j, int n) {
        double ma = 0;
        double mb = 0;
        for (int k = 0; k < n; k++) {
            ma += (double) a.get(i + k)[3] / n;
            mb += (double) b.get(j + k)[3] / n;
        }
        double ab = 0;
        double aa = 0;
        double bb = 0;
        for (int k = 0; k < n; k++) {
            double x = a.get(i + k)[3] - ma;
            double y = b.get(j + k)[3] - mb;
            ab += x * y;
            aa += x * x;
            bb += y * y;
        }
        return aa == 0 || bb == 0 ? 0 : ab / Math.sqrt(aa * bb);
    }

    private static String price2(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", value);
    }

    /**
     * 2900 with CPX (the quote's 解盘 page): for each candle asked (candleWindow over the daily
     * history), its date and a text: the close and its change from the close before, then where
     * it closed against the mean of the last five closes.
     */
    private static void candleTips(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        nano.IndexCalcRequest.IndexCalc_Request in = nano.IndexCalcRequest.IndexCalc_Request.parseFrom(BackEnd.readAll(ex.getRequestBody()));
        JsonObject s = in.indexSource == null ? null : BackEnd.stock(in.indexSource.getGoodsId());
        JsonArray history = s == null ? new JsonArray() : s.getAsJsonArray("history");
        int[] window = candleWindow(history.size(), in.indexSource);
        nano.IndexCalcResponse.IndexCalc_Response out = new nano.IndexCalcResponse.IndexCalc_Response();
        out.inputParams = in;
        int n = "CPX".equals(in.getIndexName()) ? window[1] - window[0] : 0;
        String[] texts = new String[n];
        out.lineTime = new long[n];
        for (int i = 0; i < n; i++) {
            int h = window[0] + i;
            double close = history.get(h).getAsDouble();
            double before = h > 0 ? history.get(h - 1).getAsDouble() : close;
            double sum = 0;
            int count = 0;
            for (int j = Math.max(0, h - 4); j <= h; j++, count++) {
                sum += history.get(j).getAsDouble();
            }
            double mean = sum / count;
            texts[i] = "收盘" + price2(close) + "，" + (close >= before ? "上涨" : "下跌") + price2(Math.abs(close - before) / before * 100) + "%\n"
                    + (close >= mean ? "收于5日均价" + price2(mean) + "之上，短线偏强" : "收于5日均价" + price2(mean) + "之下，短线偏弱");
            out.lineTime[i] = historyDate(s, h);
        }
        nano.IndexCalcResponse.IndexCalc_Response.outputline line = new nano.IndexCalcResponse.IndexCalc_Response.outputline().setLineName("CPX");
        line.lineData = texts;
        out.lineValue = n == 0 ? new nano.IndexCalcResponse.IndexCalc_Response.outputline[0]
                : new nano.IndexCalcResponse.IndexCalc_Response.outputline[] {line};
        base.result.setCode(0);
        BackEnd.protoReply(ex, base, "IndexCalc_Response", out);
    }

    /**
     * 3700, today's trades of the goods one by one (the data file's ticks, index from 1), newest
     * first: those after beginIndex (from the start for 0), at most -limitSize (a positive limit:
     * those before beginIndex); number counts the trades of one second, direction is the move
     * from the trade before.
     */
    private static void tradeData(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        nano.TradeDataRequest.TradeData_Request in = nano.TradeDataRequest.TradeData_Request.parseFrom(BackEnd.readAll(ex.getRequestBody()));
        JsonObject s = BackEnd.stock(in.getGoodsId());
        JsonArray ticks = s == null || !s.has("ticks") ? new JsonArray() : s.getAsJsonArray("ticks");
        List<nano.TradeDataResponse.TradeData_Response.TradeData> all = new ArrayList<>();
        double before = s == null ? 0 : s.get("preClose").getAsDouble();
        for (int i = 0; i < ticks.size(); i++) {
            JsonArray t = ticks.get(i).getAsJsonArray();
            int number = i > 0 && ticks.get(i - 1).getAsJsonArray().get(0).getAsInt() == t.get(0).getAsInt() ? all.get(i - 1).getNumber() + 1 : 0;
            all.add(new nano.TradeDataResponse.TradeData_Response.TradeData().setIndex(i + 1).setTime(t.get(0).getAsInt()).setNumber(number)
                    .setPrice((int) Math.round(t.get(1).getAsDouble() * 10000)).setVolume(toInt(t.get(2).getAsLong()))
                    .setDirection((int) Math.signum(t.get(1).getAsDouble() - before)));
            before = t.get(1).getAsDouble();
        }
        List<nano.TradeDataResponse.TradeData_Response.TradeData> page = new ArrayList<>();
        int limit = in.getLimitSize();
        for (int i = all.size() - 1; i >= 0 && page.size() < Math.abs(limit); i--) {
            int index = all.get(i).getIndex();
            if (limit < 0 ? index > in.getBeginIndex() : in.getBeginIndex() == 0 || index < in.getBeginIndex()) {
                page.add(all.get(i));
            }
        }
        nano.TradeDataResponse.TradeData_Response out = new nano.TradeDataResponse.TradeData_Response();
        out.outputParams = page.toArray(new nano.TradeDataResponse.TradeData_Response.TradeData[0]);
        out.setLastDate(tradeDates(1)[0]).setIntervalSize(all.size());
        base.result.setCode(0);
        BackEnd.protoReply(ex, base, "TradeData_Response", out);
    }

    /**
     * 2303, the after-hours fixed-price session of today (15:05 to 15:30, the 科创板 quote's
     * pop-up): a point a minute at the day's close; the data file holds no after-hours trades, so
     * no volume.
     */
    private static void afterHours(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        nano.MinuteDataRequest.MinuteData_Request in = nano.MinuteDataRequest.MinuteData_Request.parseFrom(BackEnd.readAll(ex.getRequestBody()));
        JsonObject s = BackEnd.stock(in.getGoodsId());
        nano.MinuteDataResponse.MinuteData_Response out = new nano.MinuteDataResponse.MinuteData_Response();
        out.output = new nano.MinuteDataResponse.MinuteData_Response.Output().setDate(tradeDates(1)[0]);
        List<nano.MinuteDataResponse.MinuteData_Response.MinuteLine.MinutePoint> points = new ArrayList<>();
        for (int minute = 1505; s != null && minute <= 1530; minute++) {
            points.add(new nano.MinuteDataResponse.MinuteData_Response.MinuteLine.MinutePoint().setTime(minute)
                    .setPrice((int) Math.round(s.get("price").getAsDouble() * 10000)).setVolume(0));
        }
        out.output.line = points.toArray(new nano.MinuteDataResponse.MinuteData_Response.MinuteLine.MinutePoint[0]);
        base.result.setCode(0);
        BackEnd.protoReply(ex, base, "MinuteData_Response", out);
    }

    /**
     * The days before today of a trend line (the quote's five-day page, 2300 with historyDays):
     * the last historyDays closes of the history before today, oldest first, each from its own
     * close before (MainApi.trendPoints, with samplePoints above one every samplePoints-th minute).
     */
    static void trendHistory(nano.TrendLineResponse.TrendLine_Response out, JsonObject s, int historyDays, int samplePoints) {
        JsonArray history = s.getAsJsonArray("history");
        List<nano.TrendLineResponse.TrendLine_Response.TrendLine> days = new ArrayList<>();
        for (int h = Math.max(0, history.size() - 1 - historyDays); h < history.size() - 1; h++) {
            nano.TrendLineResponse.TrendLine_Response.TrendLine line = new nano.TrendLineResponse.TrendLine_Response.TrendLine()
                    .setClosePrice((int) Math.round(history.get(Math.max(0, h - 1)).getAsDouble() * 10000)).setTradeDate(historyDate(s, h));
            line.trendLines = MainApi.trendPoints(s, h, samplePoints);
            days.add(line);
        }
        out.historyData = days.toArray(new nano.TrendLineResponse.TrendLine_Response.TrendLine[0]);
    }

    // ------------------------------------------------------------------ stock connect: top lists

    /** The exchange of a north-bound direction's stocks (50 沪股通: Shanghai, 51 深股通: Shenzhen); -1 for the south-bound ones. */
    private static int exchangeOf(int direction) {
        return direction == 50 ? 0 : direction == 51 ? 1 : -1;
    }

    /** A south-bound direction's (5, 15 港股通) stocks with deals (hgt.southNet of the direction), in the data file's order. */
    private static List<JsonObject> southStocks(int direction) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject nets = hgt().getAsJsonObject("southNet").getAsJsonObject(String.valueOf(direction));
        for (Map.Entry<String, JsonElement> e : nets == null ? new JsonObject().entrySet() : nets.entrySet()) {
            out.add(goods(Integer.parseInt(e.getKey())));
        }
        return out;
    }

    /** A stock's buys (0) or sales (1) on a day (0 the oldest) in a direction: north-bound (hgt.northNet) or south-bound (hgt.southNet). */
    private static long connectDeal(JsonObject stock, int direction, int day, int side) {
        if (exchangeOf(direction) >= 0) {
            return northDeal(stock, day, side);
        }
        String id = stock.get("id").getAsString();
        long net = hgt().getAsJsonObject("southNet").getAsJsonObject(String.valueOf(direction)).getAsJsonArray(id).get(day).getAsLong();
        JsonObject buys = hgt().getAsJsonObject("southBuy").getAsJsonObject(String.valueOf(direction));
        long buy = buys != null && buys.has(id) ? buys.getAsJsonArray(id).get(day).getAsLong() : Math.max(0, net);
        return side == 0 ? buy : buy - net;
    }

    /** The data file's stocks with north-bound deals (hgt.northNet), in the data file's order. */
    private static List<JsonObject> northStocks() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : BackEnd.data.getAsJsonArray("stocks")) {
            if (hgt().getAsJsonObject("northNet").has(e.getAsJsonObject().get("id").getAsString())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** A stock's north-bound buys (0) or sales (1) on a day of hgt.northNet (0 the oldest). */
    private static long northDeal(JsonObject stock, int day, int side) {
        String id = stock.get("id").getAsString();
        long net = hgt().getAsJsonObject("northNet").getAsJsonArray(id).get(day).getAsLong();
        JsonObject buys = hgt().getAsJsonObject("northBuy");
        long buy = buys.has(id) ? buys.getAsJsonArray(id).get(day).getAsLong() : Math.max(0, net);
        return side == 0 ? buy : buy - net;
    }

    private static int northDays() {
        int days = 0;
        for (Map.Entry<String, JsonElement> e : hgt().getAsJsonObject("northNet").entrySet()) {
            days = Math.max(days, e.getValue().getAsJsonArray().size());
        }
        return days;
    }

    /** The shares north-bound funds hold of a stock (hgt.holdings), 0 for none. */
    private static long holding(JsonObject stock) {
        JsonObject all = hgt().getAsJsonObject("holdings");
        return all.has(stock.get("id").getAsString()) ? all.get(stock.get("id").getAsString()).getAsLong() : 0;
    }

    /** The holding's share of the stock's float shares (stockInfo) in hundredths of a percent, 0 when unknown. */
    private static int holdingRatio(JsonObject stock) {
        JsonObject info = info(stock);
        return info == null ? 0 : (int) Math.round(holding(stock) * 10000.0 / info.get("floatShares").getAsLong());
    }

    /**
     * The share of the stock's float shares (stockInfo) that a net buy in yuan (negative for a
     * sale) adds at today's price, in hundredths of a percent, 0 when unknown.
     */
    private static int addedRatio(JsonObject stock, long sum) {
        JsonObject info = info(stock);
        return info == null ? 0 : (int) Math.round(sum / stock.get("price").getAsDouble() * 10000.0 / info.get("floatShares").getAsLong());
    }

    /**
     * 6105 (and 5600, the older SH-HK screen): per asked direction, the deals of its stocks on the
     * asked day (another or no date: the last one), most traded (buys and sales) first, at most
     * ten; the trade dates to choose from beside them. A north-bound direction lists the
     * north-bound deals of its exchange's stocks, a south-bound one the Hong Kong stocks of its
     * hgt.southNet.
     */
    private static void connectTopTen(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        nano.TopTenRequest.TopTen_Request in = nano.TopTenRequest.TopTen_Request.parseFrom(BackEnd.readAll(ex.getRequestBody()));
        int days = northDays();
        int[] dates = tradeDates(days);
        List<nano.TopTenResponse.TopTen_Response.ExchangeTopTen> out = new ArrayList<>();
        for (nano.TopTenRequest.TopTen_Request.TopTenExchange asked : in.requestData) {
            int day = days - 1;
            for (int i = 0; i < days; i++) {
                day = dates[i] == asked.getTradeDate() ? i : day;
            }
            final int d = day;
            int direction = asked.getTradeDirection();
            List<JsonObject> stocks = exchangeOf(direction) < 0 ? southStocks(direction) : new ArrayList<>();
            for (JsonObject st : exchangeOf(direction) < 0 ? new ArrayList<JsonObject>() : northStocks()) {
                if (st.get("exchange").getAsInt() == exchangeOf(direction)) {
                    stocks.add(st);
                }
            }
            stocks.sort(Comparator.comparingLong((JsonObject st) -> connectDeal(st, direction, d, 0) + connectDeal(st, direction, d, 1)).reversed());
            List<nano.TopTenResponse.TopTen_Response.ExchangeTopTen.TopDetail> rows = new ArrayList<>();
            for (JsonObject st : stocks.subList(0, Math.min(10, stocks.size()))) {
                long buy = connectDeal(st, direction, d, 0);
                long sale = connectDeal(st, direction, d, 1);
                rows.add(new nano.TopTenResponse.TopTen_Response.ExchangeTopTen.TopDetail()
                        .setId(st.get("id").getAsInt()).setName(st.get("name").getAsString()).setCode(st.get("code").getAsString())
                        .setExchange(st.get("exchange").getAsInt()).setCategory(st.get("category").getAsLong())
                        .setBuy(buy).setSale(sale).setNet(buy - sale)
                        .setRank(rows.size() + 1));
            }
            nano.TopTenResponse.TopTen_Response.ExchangeTopTen one = new nano.TopTenResponse.TopTen_Response.ExchangeTopTen()
                    .setTradeDirection(asked.getTradeDirection()).setTradeDate(dates[d]);
            one.calendarList = dates;
            one.stockList = rows.toArray(new nano.TopTenResponse.TopTen_Response.ExchangeTopTen.TopDetail[0]);
            out.add(one);
        }
        nano.TopTenResponse.TopTen_Response reply = new nano.TopTenResponse.TopTen_Response();
        reply.output = out.toArray(new nano.TopTenResponse.TopTen_Response.ExchangeTopTen[0]);
        base.result.setCode(0);
        BackEnd.protoReply(ex, base, "TopTen_Response", reply);
    }

    /** One row of a bought (or sold) list over the last days: the net sum, the days in a row of buying (selling), the float's share it adds and the holding's share. */
    private static long[] northWindow(JsonObject stock, int days, boolean buy) {
        int all = northDays();
        long sum = 0;
        for (int d = Math.max(0, all - days); d < all; d++) {
            sum += northDeal(stock, d, 0) - northDeal(stock, d, 1);
        }
        int streak = 0;
        for (int d = all - 1; d >= 0; d--) {
            long net = northDeal(stock, d, 0) - northDeal(stock, d, 1);
            if (buy ? net <= 0 : net >= 0) {
                break;
            }
            streak++;
        }
        return new long[] {sum, streak};
    }

    /**
     * 6106 / 6107 (5601 / 5602): the stocks north-bound funds bought (sold) most on the last day,
     * the last five days and all days of the data file, each with its net sum (negative for a
     * sale), its days in a row of buying (selling), the share of its float that net sum adds and
     * the share of its float the funds hold.
     */
    private static void connectTopBuySell(HttpExchange ex, nano.BaseResponse.Base_Response base, boolean buy) throws IOException {
        BackEnd.readAll(ex.getRequestBody());
        int all = northDays();
        List<List<long[]>> lists = new ArrayList<>();
        List<List<JsonObject>> stocksOf = new ArrayList<>();
        for (int window : new int[] {1, 5, all}) {
            List<JsonObject> stocks = new ArrayList<>();
            for (JsonObject st : northStocks()) {
                long sum = northWindow(st, window, buy)[0];
                if (buy ? sum > 0 : sum < 0) {
                    stocks.add(st);
                }
            }
            stocks.sort(Comparator.comparingLong((JsonObject st) -> Math.abs(northWindow(st, window, buy)[0])).reversed());
            List<long[]> rows = new ArrayList<>();
            for (JsonObject st : stocks) {
                long[] w = northWindow(st, window, buy);
                rows.add(new long[] {w[0], w[1], addedRatio(st, w[0]), holdingRatio(st)});
            }
            lists.add(rows);
            stocksOf.add(stocks);
        }
        int date = tradeDates(1)[0];
        if (buy) {
            nano.TopBuyResponse.TopBuy_Response out = new nano.TopBuyResponse.TopBuy_Response();
            out.output = new nano.TopBuyResponse.TopBuy_Response.TopBuyData().setDate(date);
            nano.TopBuyResponse.TopBuy_Response.TopBuyData.TopDetail[][] made = new nano.TopBuyResponse.TopBuy_Response.TopBuyData.TopDetail[3][];
            for (int l = 0; l < 3; l++) {
                made[l] = new nano.TopBuyResponse.TopBuy_Response.TopBuyData.TopDetail[lists.get(l).size()];
                for (int i = 0; i < made[l].length; i++) {
                    JsonObject st = stocksOf.get(l).get(i);
                    long[] r = lists.get(l).get(i);
                    made[l][i] = new nano.TopBuyResponse.TopBuy_Response.TopBuyData.TopDetail()
                            .setId(st.get("id").getAsInt()).setName(st.get("name").getAsString()).setCode(st.get("code").getAsString())
                            .setExchange(st.get("exchange").getAsInt()).setCategory(st.get("category").getAsLong())
                            .setSum(r[0]).setTopDays((int) r[1]).setIncreasePercent((int) r[2]).setTotalPercent((int) r[3]).setShare(i + 1);
                }
            }
            out.output.latest = made[0];
            out.output.recent = made[1];
            out.output.history = made[2];
            base.result.setCode(0);
            BackEnd.protoReply(ex, base, "TopBuy_Response", out);
        } else {
            nano.TopSellResponse.TopSell_Response out = new nano.TopSellResponse.TopSell_Response();
            out.output = new nano.TopSellResponse.TopSell_Response.TopSellData().setDate(date);
            nano.TopSellResponse.TopSell_Response.TopSellData.TopDetail[][] made = new nano.TopSellResponse.TopSell_Response.TopSellData.TopDetail[3][];
            for (int l = 0; l < 3; l++) {
                made[l] = new nano.TopSellResponse.TopSell_Response.TopSellData.TopDetail[lists.get(l).size()];
                for (int i = 0; i < made[l].length; i++) {
                    JsonObject st = stocksOf.get(l).get(i);
                    long[] r = lists.get(l).get(i);
                    made[l][i] = new nano.TopSellResponse.TopSell_Response.TopSellData.TopDetail()
                            .setId(st.get("id").getAsInt()).setName(st.get("name").getAsString()).setCode(st.get("code").getAsString())
                            .setExchange(st.get("exchange").getAsInt()).setCategory(st.get("category").getAsLong())
                            .setSum(r[0]).setTopDays((int) r[1]).setIncreasePercent((int) r[2]).setTotalPercent((int) r[3]).setShare(i + 1);
                }
            }
            out.output.latest = made[0];
            out.output.recent = made[1];
            out.output.history = made[2];
            base.result.setCode(0);
            BackEnd.protoReply(ex, base, "TopSell_Response", out);
        }
    }

    /** 6108 (5603): the stocks north-bound funds hold (hgt.holdings), by the holding's value at today's price, most first, with its share of the float. */
    private static void connectTopShare(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        BackEnd.readAll(ex.getRequestBody());
        List<JsonObject> stocks = new ArrayList<>();
        for (JsonElement e : BackEnd.data.getAsJsonArray("stocks")) {
            if (holding(e.getAsJsonObject()) > 0) {
                stocks.add(e.getAsJsonObject());
            }
        }
        java.util.function.ToLongFunction<JsonObject> value = st -> Math.round(holding(st) * st.get("price").getAsDouble());
        stocks.sort(Comparator.comparingLong(value).reversed());
        nano.TopShareResponse.TopShare_Response out = new nano.TopShareResponse.TopShare_Response();
        out.output = new nano.TopShareResponse.TopShare_Response.TopShareData().setDate(tradeDates(1)[0]);
        out.output.list = new nano.TopShareResponse.TopShare_Response.TopShareData.TopDetail[stocks.size()];
        for (int i = 0; i < stocks.size(); i++) {
            JsonObject st = stocks.get(i);
            out.output.list[i] = new nano.TopShareResponse.TopShare_Response.TopShareData.TopDetail()
                    .setId(st.get("id").getAsInt()).setName(st.get("name").getAsString()).setCode(st.get("code").getAsString())
                    .setExchange(st.get("exchange").getAsInt()).setCategory(st.get("category").getAsLong())
                    .setValue(value.applyAsLong(st)).setRatio(holdingRatio(st)).setRank(i + 1);
        }
        base.result.setCode(0);
        BackEnd.protoReply(ex, base, "TopShare_Response", out);
    }

    // ------------------------------------------------------------------ watch list (level2 zxg)

    /** The user a level2 token ("T" + the login's session) stands for, null for a guest's or an unknown one. */
    private static JsonObject tokenUser(String token) {
        if (token == null || !token.startsWith("T")) {
            return null;
        }
        String name;
        synchronized (BackEnd.sessions) {
            name = BackEnd.sessions.get(BackEnd.intOf(token.substring(1), -1));
        }
        return name == null ? null : BackEnd.user(name);
    }

    private static String md5(String text) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder out = new StringBuilder();
            for (byte b : d) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 4001, the signed-in user's watch list (group 0, the list the server holds for the user) for
     * each asked group: sent (update 1) when the md5 of the app's copy ([id,...]) differs from the
     * server's; other groups hold nothing here. A token of no login answers code 1.
     */
    private static void watchListDownload(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        nano.DownloadReferalGroupGoodsRequest.DownloadReferalGroupGoods_Request in =
                nano.DownloadReferalGroupGoodsRequest.DownloadReferalGroupGoods_Request.parseFrom(BackEnd.readAll(ex.getRequestBody()));
        JsonObject user = tokenUser(in.getToken());
        nano.DownloadReferalGroupGoodsResponse.DownloadReferalGroupGoods_Response out =
                new nano.DownloadReferalGroupGoodsResponse.DownloadReferalGroupGoods_Response();
        List<nano.DownloadReferalGroupGoodsResponse.DownloadReferalGroupGoods_Response.GroupGoods> groups = new ArrayList<>();
        if (user == null) {
            base.result.setCode(1).setMsg("登录已失效，请重新登录");
        } else {
            for (nano.DownloadReferalGroupGoodsRequest.DownloadReferalGroupGoods_Request.GroupDetail g : in.group) {
                List<Integer> ids = new ArrayList<>();
                if (g.getGid() == 0) {
                    synchronized (BackEnd.watchLists) {
                        ids.addAll(BackEnd.watchLists.get(user.get("name").getAsString()));
                    }
                }
                nano.DownloadReferalGroupGoodsResponse.DownloadReferalGroupGoods_Response.GroupGoods one =
                        new nano.DownloadReferalGroupGoodsResponse.DownloadReferalGroupGoods_Response.GroupGoods()
                                .setGid((int) g.getGid()).setUpdate(md5(ids.toString().replace(" ", "")).equalsIgnoreCase(g.getMd5()) ? 0 : 1);
                one.codes = ids.stream().mapToInt(Integer::intValue).toArray();
                groups.add(one);
            }
            base.result.setCode(0);
        }
        out.output = groups.toArray(new nano.DownloadReferalGroupGoodsResponse.DownloadReferalGroupGoods_Response.GroupGoods[0]);
        BackEnd.protoReply(ex, base, "DownloadReferalGroupGoods_Response", out);
    }

    // ------------------------------------------------------------------ stock connect (HGT)

    private static JsonObject hgt() {
        return market().getAsJsonObject("hgt");
    }

    /** A direction's daily [buy, sell] turnovers, oldest first; empty for a direction the data file lacks. */
    private static JsonArray turnover(int direction) {
        JsonObject all = hgt().getAsJsonObject("turnover");
        return all.has(String.valueOf(direction)) ? all.getAsJsonArray(String.valueOf(direction)) : new JsonArray();
    }

    private static long net(JsonArray day) {
        return day.get(0).getAsLong() - day.get(1).getAsLong();
    }

    private static long quota(int direction) {
        JsonObject q = hgt().getAsJsonObject("quota");
        return q.has(String.valueOf(direction)) ? q.get(String.valueOf(direction)).getAsLong() : 0;
    }

    /** The trade dates (yyyyMMdd) of n days: the weekdays up to today, oldest first. */
    private static int[] tradeDates(int n) {
        int[] out = new int[n];
        java.time.LocalDate day = marketDay();
        for (int i = n - 1; i >= 0; i--) {
            while (day.getDayOfWeek() == java.time.DayOfWeek.SATURDAY || day.getDayOfWeek() == java.time.DayOfWeek.SUNDAY) {
                day = day.minusDays(1);
            }
            out[i] = Integer.parseInt(day.toString().replace("-", ""));
            day = day.minusDays(1);
        }
        return out;
    }

    /** Today's net buy of a direction at the i-th of its session minutes (sessionOf): growing evenly to the day's net. */
    private static long netAt(int direction, int minute) {
        JsonArray days = turnover(direction);
        return days.size() == 0 ? 0 : Math.round(net(days.get(days.size() - 1).getAsJsonArray()) * (minute + 1.0) / sessionOf(direction).length);
    }

    /**
     * The session minutes (HHmm) a direction trades in: a north-bound one (沪股通, 深股通) the A-share
     * day (MainApi.sessionMinutes, 240); a south-bound one (5, 15 港股通) the Hong Kong day, 9:30-11:59
     * and 13:00-15:59, 330 in all, as the south pages' axes run (config_exchange_tradetime.json's
     * exchange 5).
     */
    private static int[] sessionOf(int direction) {
        return MainApi.sessionMinutes(exchangeOf(direction) >= 0 ? exchangeOf(direction) : 5);
    }

    private static int[] directions(nano.ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection[] asked) {
        int[] out = new int[asked == null ? 0 : asked.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = asked[i].getTradeDirection();
        }
        return out;
    }

    /**
     * 2800 (the market tab's HK page, its connect rows): each asked direction's daily quota and
     * what is left of it now, the quota less today's net buy.
     */
    private static void connectAmount(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        nano.ConnectAmountRequest.ConnectAmount_Request in =
                nano.ConnectAmountRequest.ConnectAmount_Request.parseFrom(BackEnd.readAll(ex.getRequestBody()));
        int[] asked = directions(in.requestData);
        nano.ConnectAmountResponse.ConnectAmount_Response reply = new nano.ConnectAmountResponse.ConnectAmount_Response();
        reply.responseData = new nano.ConnectAmountResponse.ConnectAmount_Response.ExchangeConnectAmount[asked.length];
        for (int i = 0; i < asked.length; i++) {
            reply.responseData[i] = new nano.ConnectAmountResponse.ConnectAmount_Response.ExchangeConnectAmount()
                    .setInitAmount((int) quota(asked[i])).setCurrentAmount((int) (quota(asked[i]) - netAt(asked[i], sessionOf(asked[i]).length - 1)));
        }
        base.result.setCode(0);
        BackEnd.protoReply(ex, base, "ConnectAmount_Response", reply);
    }

    /**
     * 6101, today's quota use of each asked direction: per session minute the net bought so far
     * (2801, the older screen's: the quota left, the day's quota less that net).
     */
    private static void connectTrendAmount(HttpExchange ex, nano.BaseResponse.Base_Response base, boolean left) throws IOException {
        nano.TrendAmountRequest.TrendAmount_Request in =
                nano.TrendAmountRequest.TrendAmount_Request.parseFrom(BackEnd.readAll(ex.getRequestBody()));
        List<nano.TrendAmountResponse.TrendAmount_Response.ExchangeTrendAmount> out = new ArrayList<>();
        for (int direction : directions(in.requestData)) {
            int[] minutes = sessionOf(direction);
            nano.TrendAmountResponse.TrendAmount_Response.ExchangeTrendAmount one =
                    new nano.TrendAmountResponse.TrendAmount_Response.ExchangeTrendAmount()
                            .setTradeDirection(direction).setTradeDate(tradeDates(1)[0]).setTradeTime(minutes[minutes.length - 1])
                            .setTradeStatus(1).setInitAmount((int) quota(direction)).setStatusReasons("");
            one.trendLine = new nano.TrendAmountResponse.TrendAmount_Response.ExchangeTrendAmount.TrendPoint[minutes.length];
            for (int i = 0; i < minutes.length; i++) {
                one.trendLine[i] = new nano.TrendAmountResponse.TrendAmount_Response.ExchangeTrendAmount.TrendPoint()
                        .setTime(minutes[i]).setAmount(left ? quota(direction) - netAt(direction, i) : netAt(direction, i));
            }
            out.add(one);
        }
        nano.TrendAmountResponse.TrendAmount_Response reply = new nano.TrendAmountResponse.TrendAmount_Response();
        reply.responseData = out.toArray(new nano.TrendAmountResponse.TrendAmount_Response.ExchangeTrendAmount[0]);
        base.result.setCode(0);
        BackEnd.protoReply(ex, base, "TrendAmount_Response", reply);
    }

    /** 6102, today's net buy of each asked direction per session minute. */
    private static void connectTrendTurnover(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        nano.TrendTurnoverRequest.TrendTurnover_Request in =
                nano.TrendTurnoverRequest.TrendTurnover_Request.parseFrom(BackEnd.readAll(ex.getRequestBody()));
        List<nano.TrendTurnoverResponse.TrendTurnover_Response.ExchangeTrendTurnover> out = new ArrayList<>();
        for (nano.ConnectTurnoverRequest.ConnectTurnover_Request.ExchangeTradeDirection d : in.requestData) {
            int direction = d.getTradeDirection();
            int[] minutes = sessionOf(direction);
            nano.TrendTurnoverResponse.TrendTurnover_Response.ExchangeTrendTurnover one =
                    new nano.TrendTurnoverResponse.TrendTurnover_Response.ExchangeTrendTurnover()
                            .setTradeDirection(direction).setStatusReasons("");
            one.trendLine = new nano.TrendTurnoverResponse.TrendTurnover_Response.ExchangeTrendTurnover.TrendPoint[minutes.length];
            for (int i = 0; i < minutes.length; i++) {
                one.trendLine[i] = new nano.TrendTurnoverResponse.TrendTurnover_Response.ExchangeTrendTurnover.TrendPoint()
                        .setTime(minutes[i]).setNet(netAt(direction, i));
            }
            out.add(one);
        }
        nano.TrendTurnoverResponse.TrendTurnover_Response reply = new nano.TrendTurnoverResponse.TrendTurnover_Response();
        reply.responseData = out.toArray(new nano.TrendTurnoverResponse.TrendTurnover_Response.ExchangeTrendTurnover[0]);
        base.result.setCode(0);
        BackEnd.protoReply(ex, base, "TrendTurnover_Response", reply);
    }

    /** 6103, each asked direction's daily quota and what was left of it (quota less the day's net buy), oldest first. */
    private static void connectHistoryAmount(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        nano.HistoryAmountRequest.HistoryAmount_Request in =
                nano.HistoryAmountRequest.HistoryAmount_Request.parseFrom(BackEnd.readAll(ex.getRequestBody()));
        List<nano.HistoryAmountResponse.HistoryAmount_Response.ExchangeHistoryAmount> out = new ArrayList<>();
        for (int direction : directions(in.requestData)) {
            JsonArray days = turnover(direction);
            int[] dates = tradeDates(days.size());
            nano.HistoryAmountResponse.HistoryAmount_Response.ExchangeHistoryAmount one =
                    new nano.HistoryAmountResponse.HistoryAmount_Response.ExchangeHistoryAmount().setTradeDirection(direction);
            one.dailyLine = new nano.HistoryAmountResponse.HistoryAmount_Response.ExchangeHistoryAmount.DailyPoint[days.size()];
            for (int i = 0; i < days.size(); i++) {
                one.dailyLine[i] = new nano.HistoryAmountResponse.HistoryAmount_Response.ExchangeHistoryAmount.DailyPoint()
                        .setTradeDate(dates[i]).setInitAmount(quota(direction))
                        .setCurrentAmount(quota(direction) - net(days.get(i).getAsJsonArray()));
            }
            out.add(one);
        }
        nano.HistoryAmountResponse.HistoryAmount_Response reply = new nano.HistoryAmountResponse.HistoryAmount_Response();
        reply.responseData = out.toArray(new nano.HistoryAmountResponse.HistoryAmount_Response.ExchangeHistoryAmount[0]);
        base.result.setCode(0);
        BackEnd.protoReply(ex, base, "HistoryAmount_Response", reply);
    }

    /** 6104, each asked direction's daily buy and sell turnover, oldest first. */
    private static void connectHistoryTurnover(HttpExchange ex, nano.BaseResponse.Base_Response base) throws IOException {
        nano.HistoryTurnoverRequest.HistoryTurnover_Request in =
                nano.HistoryTurnoverRequest.HistoryTurnover_Request.parseFrom(BackEnd.readAll(ex.getRequestBody()));
        List<nano.HistoryTurnoverResponse.HistoryTurnover_Response.ExchangeHistoryTurnover> out = new ArrayList<>();
        for (nano.ConnectTurnoverRequest.ConnectTurnover_Request.ExchangeTradeDirection d : in.requestData) {
            int direction = d.getTradeDirection();
            JsonArray days = turnover(direction);
            int[] dates = tradeDates(days.size());
            nano.HistoryTurnoverResponse.HistoryTurnover_Response.ExchangeHistoryTurnover one =
                    new nano.HistoryTurnoverResponse.HistoryTurnover_Response.ExchangeHistoryTurnover().setTradeDirection(direction);
            one.dailyLine = new nano.HistoryTurnoverResponse.HistoryTurnover_Response.ExchangeHistoryTurnover.DailyPoint[days.size()];
            for (int i = 0; i < days.size(); i++) {
                JsonArray day = days.get(i).getAsJsonArray();
                one.dailyLine[i] = new nano.HistoryTurnoverResponse.HistoryTurnover_Response.ExchangeHistoryTurnover.DailyPoint()
                        .setTradeDate(dates[i]).setBuyTurnover(day.get(0).getAsLong()).setSellTurnover(day.get(1).getAsLong());
            }
            out.add(one);
        }
        nano.HistoryTurnoverResponse.HistoryTurnover_Response reply = new nano.HistoryTurnoverResponse.HistoryTurnover_Response();
        reply.responseData = out.toArray(new nano.HistoryTurnoverResponse.HistoryTurnover_Response.ExchangeHistoryTurnover[0]);
        base.result.setCode(0);
        BackEnd.protoReply(ex, base, "HistoryTurnover_Response", reply);
    }

    // ------------------------------------------------------------------ web answers

    /** The live-room service's envelope: success with data. */
    private static JsonObject status(JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("is_success", true);
        out.addProperty("status", 0);
        out.addProperty("status_code", 200);
        out.addProperty("message", "");
        out.addProperty("update_time", String.valueOf(System.currentTimeMillis()));
        out.add("data", data);
        return out;
    }

    private static final java.time.ZoneId ZONE = java.time.ZoneId.of("Asia/Shanghai");

    /** Today in China time (the market's day, as BackEnd's ticks are today's). */
    private static java.time.LocalDate marketDay() {
        return java.time.LocalDate.now(ZONE);
    }

    private static long marketDayMillis() {
        return marketDay().atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    /** A stock's rise today in hundredths of a percent. */
    private static long rise(JsonObject s) {
        return zf(s);
    }

    /** The stocks of the data file (A shares), most moved first: the hot search list. */
    private static JsonArray hotSearch() {
        List<JsonObject> stocks = new ArrayList<>();
        for (JsonElement e : BackEnd.data.getAsJsonArray("stocks")) {
            if ((e.getAsJsonObject().get("category").getAsLong() & 2L) != 0) {
                stocks.add(e.getAsJsonObject());
            }
        }
        stocks.sort(Comparator.comparingLong((JsonObject s) -> Math.abs(rise(s))).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject s : stocks) {
            JsonObject item = new JsonObject();
            item.addProperty("id", s.get("id").getAsInt());
            item.addProperty("name", s.get("name").getAsString());
            out.add(item);
        }
        return out;
    }

    // live rooms (GSZB)

    /** Whose a request is: the signed-in user's name for a login's token ("T" + session), "" otherwise. */
    private static String userOf(Map<String, String> q) {
        String token = q.getOrDefault("emoneyToken", "");
        if (token.startsWith("T")) {
            synchronized (BackEnd.sessions) {
                String name = BackEnd.sessions.get(BackEnd.intOf(token.substring(1), -1));
                if (name != null) {
                    return name;
                }
            }
        }
        return "";
    }

    private static java.util.Set<Integer> focusOf(Map<String, String> q) {
        synchronized (focus) {
            return new java.util.HashSet<>(focus.computeIfAbsent(userOf(q), k -> new java.util.HashSet<>()));
        }
    }

    /** SetUserFocus: follows (isFocus=true) or leaves the room; whether the room exists. */
    private static boolean setFocus(Map<String, String> q) {
        int roomId = BackEnd.intOf(q.get("roomId"), -1);
        if (room(roomId) == null) {
            return false;
        }
        synchronized (focus) {
            java.util.Set<Integer> rooms = focus.computeIfAbsent(userOf(q), k -> new java.util.HashSet<>());
            if (Boolean.parseBoolean(q.get("isFocus"))) {
                rooms.add(roomId);
            } else {
                rooms.remove(roomId);
            }
        }
        return true;
    }

    private static JsonObject room(int roomId) {
        for (JsonElement e : market().getAsJsonArray("liveRooms")) {
            if (e.getAsJsonObject().get("roomId").getAsInt() == roomId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A room as the app reads it (LiveTelecastItemData); its page is on the live host. */
    private static JsonObject roomItem(JsonObject r, java.util.Set<Integer> followed) {
        int id = r.get("roomId").getAsInt();
        JsonObject item = new JsonObject();
        item.addProperty("roomId", id);
        item.addProperty("roomUrl", "http://mt.quotes.example/act/live/room.html?roomId=" + id);
        item.addProperty("liveRoomName", r.get("name").getAsString());
        item.addProperty("liveSummary", r.get("summary").getAsString());
        item.addProperty("fansNum", r.get("fans").getAsInt() + (followed.contains(id) ? 1 : 0));
        item.addProperty("hot", r.get("hot").getAsInt());
        item.addProperty("tagNameStr", r.get("tags").getAsString());
        item.addProperty("isRecommend", r.get("recommend").getAsBoolean());
        item.addProperty("liveStatus", r.get("live").getAsBoolean());
        item.addProperty("content", r.get("content").getAsString());
        item.addProperty("latestRecord", r.get("content").getAsString());
        item.addProperty("newContentTime", r.get("time").getAsString());
        item.addProperty("isFocus", followed.contains(id));
        return item;
    }

    /** LiveRooms: page pageIndex (10 a page) of the rooms, hottest first; page 1 also lists the recommended ones. */
    private static JsonObject liveRooms(Map<String, String> q) {
        java.util.Set<Integer> followed = focusOf(q);
        List<JsonObject> rooms = new ArrayList<>();
        for (JsonElement e : market().getAsJsonArray("liveRooms")) {
            rooms.add(e.getAsJsonObject());
        }
        rooms.sort(Comparator.comparingInt((JsonObject r) -> r.get("hot").getAsInt()).reversed());
        int page = Math.max(1, BackEnd.intOf(q.get("pageIndex"), 1));
        int size = 10;
        JsonArray recommend = new JsonArray();
        JsonArray hot = new JsonArray();
        for (int i = 0; i < rooms.size(); i++) {
            if (page == 1 && rooms.get(i).get("recommend").getAsBoolean()) {
                recommend.add(roomItem(rooms.get(i), followed));
            }
            if (i >= (page - 1) * size && i < page * size) {
                hot.add(roomItem(rooms.get(i), followed));
            }
        }
        JsonObject data = new JsonObject();
        data.add("recommendList", recommend);
        data.add("hotList", hot);
        int pages = (rooms.size() + size - 1) / size;
        data.addProperty("pageCount", pages);
        data.addProperty("hasPreviousPage", page > 1);
        data.addProperty("hasNextPage", page < pages);
        return status(data);
    }

    private static JsonArray focusedRooms(Map<String, String> q) {
        java.util.Set<Integer> followed = focusOf(q);
        JsonArray out = new JsonArray();
        for (JsonElement e : market().getAsJsonArray("liveRooms")) {
            if (followed.contains(e.getAsJsonObject().get("roomId").getAsInt())) {
                out.add(roomItem(e.getAsJsonObject(), followed));
            }
        }
        return out;
    }

    /** A room's hot count, counting the followers it has here; -1 for no room. */
    private static int hotCount(int roomId) {
        JsonObject r = room(roomId);
        if (r == null) {
            return -1;
        }
        int followers = 0;
        synchronized (focus) {
            for (java.util.Set<Integer> rooms : focus.values()) {
                followers += rooms.contains(roomId) ? 1 : 0;
            }
        }
        return r.get("hot").getAsInt() + followers;
    }

    /** The notice above the room list: the room live now with the most followers. */
    private static JsonObject liveNotice() {
        JsonObject best = null;
        for (JsonElement e : market().getAsJsonArray("liveRooms")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("live").getAsBoolean() && (best == null || r.get("fans").getAsInt() > best.get("fans").getAsInt())) {
                best = r;
            }
        }
        JsonObject tip = new JsonObject();
        if (best != null) {
            tip.addProperty("id", best.get("roomId").getAsInt());
            tip.addProperty("title", best.get("name").getAsString() + "正在直播：" + best.get("content").getAsString());
            tip.addProperty("url", "http://mt.quotes.example/act/live/room.html?roomId=" + best.get("roomId").getAsInt());
        }
        return tip;
    }

    // major good news (zdlh)

    /** A stock's rise since its oldest close of the data file, in percent with two decimals. */
    private static String riseSince(JsonObject s) {
        double first = s.getAsJsonArray("history").get(0).getAsDouble();
        return String.format(java.util.Locale.ROOT, "%.2f", (s.get("price").getAsDouble() - first) / first * 100);
    }

    /**
     * zdlh (the page shown without the right): each past good news' stock (id, name), date and
     * rise since; per type, the share of its stocks that rose 3% or more.
     */
    private static JsonObject goodNewsPast() {
        Map<String, int[]> perType = new java.util.LinkedHashMap<>();
        JsonArray stocks = new JsonArray();
        for (JsonElement e : market().getAsJsonArray("goodNews")) {
            JsonObject n = e.getAsJsonObject();
            JsonObject s = BackEnd.stock(n.get("stock").getAsInt());
            String rise = riseSince(s);
            int[] count = perType.computeIfAbsent(n.get("type").getAsString(), k -> new int[2]);
            count[0]++;
            count[1] += Double.parseDouble(rise) >= 3 ? 1 : 0;
            JsonObject item = new JsonObject();
            item.addProperty("n", s.get("name").getAsString());
            item.addProperty("s", s.get("id").getAsString());
            item.addProperty("lRatio", rise);
            item.addProperty("sDate", n.get("date").getAsString());
            stocks.add(item);
        }
        JsonArray columns = new JsonArray();
        for (Map.Entry<String, int[]> t : perType.entrySet()) {
            JsonObject c = new JsonObject();
            c.addProperty("type", t.getKey());
            c.addProperty("over3Per", String.valueOf(Math.round(t.getValue()[1] * 100.0 / t.getValue()[0])));
            columns.add(c);
        }
        JsonObject out = new JsonObject();
        out.add("o", columns);
        out.add("oi", stocks);
        return out;
    }

    /** The good news of one type (all for an empty type), newest first; all on one page. */
    private static JsonObject goodNewsHistory(String type) {
        List<JsonObject> news = new ArrayList<>();
        for (JsonElement e : market().getAsJsonArray("goodNews")) {
            if (type.isEmpty() || type.equals(e.getAsJsonObject().get("type").getAsString())) {
                news.add(e.getAsJsonObject());
            }
        }
        news.sort(Comparator.comparing((JsonObject n) -> n.get("date").getAsString()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject n : news) {
            JsonObject s = BackEnd.stock(n.get("stock").getAsInt());
            JsonObject item = new JsonObject();
            item.addProperty("u", "emstockl2://140000?goodIds=" + s.get("id").getAsInt());
            item.addProperty("n", s.get("name").getAsString());
            item.addProperty("s", s.get("id").getAsString());
            item.addProperty("m", n.get("title").getAsString());
            item.addProperty("sm", n.get("summary").getAsString());
            item.addProperty("d", n.get("date").getAsString());
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("o", list);
        out.addProperty("PgDn", "");
        return out;
    }

    // limit-up analysis (ztfx)

    /** Time (HHmmss) of the first of today's ticks at the limit-up price, 0 if none. */
    private static int limitUpTime(JsonObject s) {
        if (!s.has("ticks")) {
            return 0;
        }
        for (JsonElement t : s.getAsJsonArray("ticks")) {
            if (t.getAsJsonArray().get(1).getAsDouble() >= MncgApi.limitUp(s)) {
                return t.getAsJsonArray().get(0).getAsInt();
            }
        }
        return 0;
    }

    /**
     * MaxRisedAnalyze/NewIndex for the asked date (yyyyMMdd), whichever tab (type) asks: from
     * today's ticks, the stocks that touched the limit-up price, counted (ztb sealed, ztdk opened,
     * fbl the sealed share in hundredths of a percent), the sealed ones grouped by the boards
     * holding them. Another day: none.
     */
    private static JsonObject limitUpAnalysis(Map<String, String> q) {
        boolean today = marketDay().toString().replace("-", "").equals(q.getOrDefault("date", "").replace("-", ""));
        int sealed = 0;
        int opened = 0;
        Map<Integer, JsonArray> byBoard = new java.util.LinkedHashMap<>();
        for (JsonElement e : BackEnd.data.getAsJsonArray("stocks")) {
            JsonObject s = e.getAsJsonObject();
            int time = today ? limitUpTime(s) : 0;
            if (time == 0) {
                continue;
            }
            boolean closed = s.get("price").getAsDouble() >= MncgApi.limitUp(s);
            sealed += closed ? 1 : 0;
            opened += closed ? 0 : 1;
            if (!closed) {
                continue;
            }
            JsonObject stock = new JsonObject();
            stock.addProperty("stockCode", s.get("code").getAsString());
            stock.addProperty("stockId", s.get("id").getAsInt());
            stock.addProperty("stockName", s.get("name").getAsString());
            stock.addProperty("exchange", s.get("exchange").getAsInt());
            stock.addProperty("category", s.get("category").getAsLong());
            stock.addProperty("reason", s.has("reason") ? s.get("reason").getAsString() : "");
            stock.addProperty("changeRatio", rise(s));
            stock.addProperty("isKb", !closed);
            stock.addProperty("ztTime", time);
            stock.addProperty("newPrice", Math.round(s.get("price").getAsDouble() * 10000));
            stock.addProperty("hotSpot", s.has("concepts") ? s.getAsJsonArray("concepts").get(0).getAsString() : "");
            for (JsonObject g : allGoods()) {
                if (isBoard(g) && g.getAsJsonArray("members").contains(s.get("id"))) {
                    byBoard.computeIfAbsent(g.get("id").getAsInt(), k -> new JsonArray()).add(stock);
                }
            }
        }
        JsonArray blocks = new JsonArray();
        for (Map.Entry<Integer, JsonArray> b : byBoard.entrySet()) {
            JsonObject board = board(b.getKey());
            JsonObject block = new JsonObject();
            block.addProperty("blockId", b.getKey());
            block.addProperty("blockCode", board.get("code").getAsString());
            block.addProperty("blockName", board.get("name").getAsString());
            block.addProperty("exchange", BOARD_EXCHANGE);
            block.addProperty("category", board.get("category").getAsLong());
            block.addProperty("visible", 1);
            block.addProperty("reason", board.get("name").getAsString() + "板块涨停" + b.getValue().size() + "家");
            block.add("upMrStockList", new JsonArray());
            block.add("stockList", b.getValue());
            blocks.add(block);
        }
        JsonObject out = new JsonObject();
        out.addProperty("ztb", sealed);
        out.addProperty("ztdk", opened);
        out.addProperty("yzb", 0);
        out.addProperty("lb", 0);
        out.addProperty("xg", 0);
        out.addProperty("fbl", sealed + opened == 0 ? 0 : Math.round(sealed * 10000.0 / (sealed + opened)));
        out.addProperty("zbl", sealed + opened == 0 ? 0 : Math.round(opened * 10000.0 / (sealed + opened)));
        out.add("blockList", blocks);
        return out;
    }

    // dragon-tiger list (longhu)

    private static JsonObject depart(String id) {
        for (JsonElement e : market().getAsJsonObject("longhu").getAsJsonArray("departs")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The tab's tag: 1 机构, 2 国家队, 3 敢死队; 0 (all) and others: none. */
    private static String tabTag(int tab) {
        return tab == 1 ? "机构" : tab == 2 ? "国家队" : tab == 3 ? "敢死队" : null;
    }

    /**
     * longhu/stock/index: the latest market day's listed stocks (another tradeDay: none) whose
     * deals have a department of the tab's tag, each with its net buy (buys less sales of its
     * departments), hot spot and department tags, most bought first.
     */
    private static JsonObject longhuStocks(Map<String, String> q) {
        long day = marketDayMillis();
        String asked = q.get("tradeDay");
        boolean latest = asked == null || asked.isEmpty() || asked.replace("-", "").equals(marketDay().toString().replace("-", ""));
        String tag = tabTag(BackEnd.intOf(q.get("tabType"), 0));
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : market().getAsJsonObject("longhu").getAsJsonArray("records")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject s = BackEnd.stock(r.get("stock").getAsInt());
            long net = 0;
            JsonArray tags = new JsonArray();
            for (JsonElement d : r.getAsJsonArray("deals")) {
                JsonObject deal = d.getAsJsonObject();
                net += deal.get("buy").getAsLong() - deal.get("sale").getAsLong();
                for (JsonElement t : depart(deal.get("depart").getAsString()).getAsJsonArray("tags")) {
                    if (!tags.contains(t)) {
                        tags.add(t);
                    }
                }
            }
            if (!latest || (tag != null && !tags.contains(new com.google.gson.JsonPrimitive(tag)))) {
                continue;
            }
            JsonObject info = new JsonObject();
            info.addProperty("id", s.get("id").getAsInt());
            info.addProperty("name", s.get("name").getAsString());
            info.addProperty("code", s.get("code").getAsString());
            info.addProperty("category", s.get("category").getAsLong());
            info.addProperty("exchange", s.get("exchange").getAsInt());
            JsonArray times = new JsonArray();
            times.add(day);
            info.add("times", times);
            JsonObject item = new JsonObject();
            item.add("stockInfo", info);
            item.addProperty("hot", r.get("hot").getAsString());
            item.addProperty("tag", r.get("reason").getAsString());
            item.addProperty("netSum", net);
            item.add("yybTag", tags);
            items.add(item);
        }
        items.sort(Comparator.comparingLong((JsonObject i) -> i.get("netSum").getAsLong()).reversed());
        JsonArray list = new JsonArray();
        items.forEach(list::add);
        JsonObject out = new JsonObject();
        out.addProperty("end", true);
        out.addProperty("flush", true);
        out.addProperty("numberTop", list.size());
        out.addProperty("tradeDate", day);
        out.add("tabTypeList", list);
        return out;
    }

    /**
     * longhu/business/DepartList: the departments of the choice (departTabType as YingyebuViewModel
     * numbers them: 0 当日活跃 and 1 30日活跃 those that dealt, the records being the latest day's;
     * 2 国家队, 3 敢死队, 4 游资 those of the tag; 5 全部 all) with their buys and sales over the
     * listed stocks, the stock they bought most and how many listed stocks they dealt in; most net
     * bought first.
     */
    private static JsonObject longhuDeparts(Map<String, String> q) {
        int tab = BackEnd.intOf(q.get("departTabType"), 0);
        String tag = tab == 2 ? "国家队" : tab == 3 ? "敢死队" : tab == 4 ? "游资" : null;
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : market().getAsJsonObject("longhu").getAsJsonArray("departs")) {
            JsonObject d = e.getAsJsonObject();
            if (tag != null && !d.getAsJsonArray("tags").contains(new com.google.gson.JsonPrimitive(tag))) {
                continue;
            }
            long buy = 0;
            long sale = 0;
            long most = -1;
            int mostStock = 0;
            int count = 0;
            for (JsonElement r : market().getAsJsonObject("longhu").getAsJsonArray("records")) {
                for (JsonElement x : r.getAsJsonObject().getAsJsonArray("deals")) {
                    JsonObject deal = x.getAsJsonObject();
                    if (deal.get("depart").getAsString().equals(d.get("id").getAsString())) {
                        buy += deal.get("buy").getAsLong();
                        sale += deal.get("sale").getAsLong();
                        count++;
                        if (deal.get("buy").getAsLong() > most) {
                            most = deal.get("buy").getAsLong();
                            mostStock = r.getAsJsonObject().get("stock").getAsInt();
                        }
                    }
                }
            }
            if (tab <= 1 && count == 0) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("departId", d.get("id").getAsString());
            item.addProperty("departName", d.get("name").getAsString());
            item.addProperty("buySum", buy);
            item.addProperty("saleSum", sale);
            item.addProperty("buySecuCode", mostStock);
            item.addProperty("topCount", count);
            item.add("departTag", d.getAsJsonArray("tags"));
            out.add(item);
        }
        out.sort(Comparator.comparingLong((JsonObject i) -> i.get("buySum").getAsLong() - i.get("saleSum").getAsLong()).reversed());
        JsonArray list = new JsonArray();
        out.forEach(list::add);
        JsonObject detail = new JsonObject();
        detail.addProperty("end", true);
        detail.addProperty("flush", true);
        detail.add("list", list);
        return detail;
    }

    /** StockAndDepartSearch: listed stocks whose name or code holds the text, then departments whose name does. */
    private static JsonArray longhuSearch(String content) {
        JsonArray out = new JsonArray();
        if (content.trim().isEmpty()) {
            return out;
        }
        for (JsonElement e : market().getAsJsonObject("longhu").getAsJsonArray("records")) {
            JsonObject s = BackEnd.stock(e.getAsJsonObject().get("stock").getAsInt());
            if (s.get("name").getAsString().contains(content) || s.get("code").getAsString().contains(content)) {
                JsonObject item = new JsonObject();
                item.addProperty("isStock", true);
                item.addProperty("stockId", s.get("id").getAsInt());
                item.addProperty("stockName", s.get("name").getAsString());
                out.add(item);
            }
        }
        for (JsonElement e : market().getAsJsonObject("longhu").getAsJsonArray("departs")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("name").getAsString().contains(content)) {
                JsonObject item = new JsonObject();
                item.addProperty("isStock", false);
                item.addProperty("departId", d.get("id").getAsString());
                item.addProperty("departName", d.get("name").getAsString());
                out.add(item);
            }
        }
        return out;
    }

    // watch-list news

    /** multistocknews: the news of the asked stocks (ids=a,b), newest first, as NewsResp. */
    private static JsonObject stockNews(String ids) {
        List<String> asked = java.util.Arrays.asList(ids.split(","));
        List<JsonObject> news = new ArrayList<>();
        for (JsonElement e : market().getAsJsonArray("stockNews")) {
            if (asked.contains(e.getAsJsonObject().get("stock").getAsString())) {
                news.add(e.getAsJsonObject());
            }
        }
        news.sort(Comparator.comparingLong((JsonObject n) -> n.get("time").getAsLong()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject n : news) {
            JsonObject s = BackEnd.stock(n.get("stock").getAsInt());
            JsonObject item = new JsonObject();
            item.addProperty("id", n.get("id").getAsString());
            item.addProperty("type", 0);
            item.addProperty("publishTime", n.get("time").getAsLong() * 1000);
            item.addProperty("title", n.get("title").getAsString());
            item.addProperty("source", n.get("source").getAsString());
            item.addProperty("url", "http://mt.quoteapp.example/news/" + n.get("id").getAsString() + ".html");
            JsonArray securities = new JsonArray();
            securities.add(s.get("id").getAsInt());
            item.add("securities", securities);
            JsonArray names = new JsonArray();
            names.add(s.get("name").getAsString());
            item.add("securityNames", names);
            JsonArray codes = new JsonArray();
            codes.add(s.get("code").getAsString());
            item.add("securityCodes", codes);
            list.add(item);
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("catalog", "zxg");
        detail.add("list", list);
        detail.addProperty("end", true);
        detail.addProperty("flush", true);
        return detail;
    }

    // ------------------------------------------------------------------ goods: stocks and boards

    private static JsonObject market() {
        return BackEnd.data.getAsJsonObject("market");
    }

    /** Every goods the lists can hold: the data file's stocks, this part's other goods (repos, bonds, NEEQ), then the boards. */
    static List<JsonObject> allGoods() {
        List<JsonObject> all = stocksAndExtraGoods();
        for (JsonElement e : market().getAsJsonArray("boards")) {
            all.add(board(e.getAsJsonObject().get("id").getAsInt()));
        }
        return all;
    }

    /** The data file's stocks, then this part's other goods (repos, bonds, NEEQ, Hong Kong). */
    static List<JsonObject> stocksAndExtraGoods() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : BackEnd.data.getAsJsonArray("stocks")) {
            all.add(e.getAsJsonObject());
        }
        for (JsonElement e : market().getAsJsonArray("extraGoods")) {
            all.add(e.getAsJsonObject());
        }
        return all;
    }

    /** A goods that is no stock of the data file: one of this part's other goods or a board; null for none. */
    static JsonObject goods(int id) {
        for (JsonElement e : market().getAsJsonArray("extraGoods")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return board(id);
    }

    /**
     * A board as a goods, null for an id that is no board. Its index starts at 1000 on the oldest
     * close of the history: each close (and the price, the previous close) is 1000 times the mean
     * of its members' closes over their own oldest close.
     */
    static JsonObject board(int id) {
        for (JsonElement e : market().getAsJsonArray("boards")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("id").getAsInt() != id) {
                continue;
            }
            List<JsonObject> members = members(b);
            JsonObject out = b.deepCopy();
            out.addProperty("exchange", BOARD_EXCHANGE);
            out.addProperty("tradeSession", 0);
            out.addProperty("price", index(members, m -> m.get("price").getAsDouble()));
            out.addProperty("preClose", index(members, m -> m.get("preClose").getAsDouble()));
            JsonArray history = new JsonArray();
            int days = members.get(0).getAsJsonArray("history").size();
            for (int i = 0; i < days; i++) {
                final int day = i;
                history.add(index(members, m -> m.getAsJsonArray("history").get(day).getAsDouble()));
            }
            out.add("history", history);
            return out;
        }
        return null;
    }

    private static double index(List<JsonObject> members, java.util.function.ToDoubleFunction<JsonObject> value) {
        double sum = 0;
        for (JsonObject m : members) {
            sum += value.applyAsDouble(m) / m.getAsJsonArray("history").get(0).getAsDouble();
        }
        return Math.round(sum / members.size() * 1000 * 100) / 100.0;
    }

    private static List<JsonObject> members(JsonObject board) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : board.getAsJsonArray("members")) {
            out.add(BackEnd.stock(id.getAsInt()));
        }
        return out;
    }

    /** An A share of Shanghai or Shenzhen (exchange 0 or 1, category bit 2). */
    static boolean isAShare(JsonObject goods) {
        return goods.get("exchange").getAsInt() <= 1 && (goods.get("category").getAsLong() & 2) != 0;
    }

    private static boolean isBoard(JsonObject goods) {
        return goods.get("exchange").getAsInt() == BOARD_EXCHANGE && goods.has("members");
    }

    /** A board's leading member (its best rise), or null for a goods that is no board. */
    static JsonObject lead(JsonObject board) {
        JsonObject lead = null;
        for (JsonObject m : isBoard(board) ? members(board) : new ArrayList<JsonObject>()) {
            if (lead == null || zf(m) > zf(lead)) {
                lead = m;
            }
        }
        return lead;
    }

    /**
     * The goods of a system list (SortedList_Request.system: every goods of an exchange whose
     * category has a bit of the asked one; category 0: all of the exchange), of a board (goods: the
     * board's members) or of a group (type 23: the boards holding the goods; any other type: the
     * members of the board), ordered by the sort field when one is asked for (goods without a
     * value last).
     */
    static int[] members(nano.SortedListRequest.SortedList_Request in) {
        List<JsonObject> chosen = new ArrayList<>();
        if (in.system != null && in.system.exchangeCategory != null) {
            for (JsonObject g : allGoods()) {
                for (nano.SortedListRequest.SortedList_Request.ClassTypeList.ClassType t : in.system.exchangeCategory) {
                    long category = g.get("category").getAsLong();
                    if (g.get("exchange").getAsInt() == t.getExchange() && (t.getCategory() == 0 || (category & t.getCategory()) != 0)) {
                        chosen.add(g);
                        break;
                    }
                }
            }
        } else if (in.hasGoods() && BackEnd.stock(in.getGoods()) != null && isBoard(BackEnd.stock(in.getGoods()))) {
            chosen.addAll(members(BackEnd.stock(in.getGoods())));
        } else if (in.group != null) {
            JsonObject owner = BackEnd.stock(in.group.getGoodsId());
            if (in.group.getGroupType() == GROUP_BOARDS_OF_STOCK) {
                for (JsonObject g : allGoods()) {
                    if (isBoard(g) && g.getAsJsonArray("members").contains(new com.google.gson.JsonPrimitive(in.group.getGoodsId()))) {
                        chosen.add(g);
                    }
                }
            } else if (owner != null && isBoard(owner)) {
                chosen.addAll(members(owner));
            }
        }
        if (in.sortOption != null && in.sortOption.hasSortField()) {
            int field = in.sortOption.getSortField();
            Comparator<JsonObject> by = Comparator.comparingDouble(g -> number(BackEnd.fieldValue(g, field)));
            if (!in.sortOption.getSortAsce()) {
                by = by.reversed();
            }
            chosen.sort(Comparator.<JsonObject, Boolean>comparing(g -> BackEnd.fieldValue(g, field).isEmpty()).thenComparing(by));
        }
        int[] ids = new int[chosen.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = chosen.get(i).get("id").getAsInt();
        }
        return ids;
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ------------------------------------------------------------------ quote fields

    static JsonObject info(JsonObject goods) {
        JsonObject all = market().getAsJsonObject("stockInfo");
        String id = goods.get("id").getAsString();
        return all.has(id) ? all.getAsJsonObject(id) : null;
    }

    /** Today's volume in shares (the last of the data file's daily volumes), -1 when unknown. */
    private static long volume(JsonObject goods) {
        if (isBoard(goods)) {
            long sum = 0;
            for (JsonObject m : members(goods)) {
                sum += Math.max(0, volume(m));
            }
            return sum;
        }
        if (!goods.has("volumes")) {
            return -1;
        }
        JsonArray v = goods.getAsJsonArray("volumes");
        return v.get(v.size() - 1).getAsLong();
    }

    /** The sum of the last days of the main-force net buys (a board: of its members), null when unknown. */
    private static Long mainNet(JsonObject goods, int days) {
        long[] net = mainNets(goods);
        if (net == null) {
            return null;
        }
        long sum = 0;
        for (int i = Math.max(0, net.length - days); i < net.length; i++) {
            sum += net[i];
        }
        return sum;
    }

    /**
     * The daily main-force net buys in yuan, oldest first, the last today (a board: its members'
     * of each day, lined up from today), null when unknown.
     */
    private static long[] mainNets(JsonObject goods) {
        if (isBoard(goods)) {
            List<long[]> parts = new ArrayList<>();
            int days = 0;
            for (JsonObject m : members(goods)) {
                long[] one = mainNets(m);
                if (one != null) {
                    parts.add(one);
                    days = Math.max(days, one.length);
                }
            }
            long[] sum = new long[days];
            for (long[] one : parts) {
                for (int i = 0; i < one.length; i++) {
                    sum[days - one.length + i] += one[i];
                }
            }
            return sum;
        }
        JsonObject info = info(goods);
        if (info == null) {
            return null;
        }
        JsonArray net = info.getAsJsonArray("mainNet");
        long[] days = new long[net.size()];
        for (int i = 0; i < days.length; i++) {
            days[i] = net.get(i).getAsLong();
        }
        return days;
    }

    private static long zf(JsonObject goods) {
        return (long) number(BackEnd.fieldValue(goods, Field.ZF.param));
    }

    /**
     * The fields BackEnd.fieldValue leaves to this part, in the units the app reads them: volumes
     * in shares, amounts in yuan (the money flows ZLJM and ZLJM5 in thousandths of a yuan, as the
     * flow charts read them), 主力增仓's day counts (ZLZC10, ZLZC20: the days of main-force net
     * inflow among the last 10 and 20; ZLQM: the run of such days up to today; a board's from its
     * members' daily sums), rates in hundredths of a percent, P/E in ten-thousandths; a
     * board's counts of rising, falling and flat members (also as SZJS, XDJS, PPJS; an index's: of
     * its exchange's A shares), its leading member and its first three
     * members by rise (BK_ZFFRIST3: [{stock_name, stock_code, price, close}], prices in ten-thousandths); the order book (bookField); the
     * day's limits (MncgApi's), the average price (amount over volume), 委比 of the book's five
     * levels a side, 内盘 and 外盘 (outerVolume), 量比 (today's volume over the days' before), 5日换手
     * (HS5: the last five days' volumes over the float shares; a board's of its members), 总手
     * (ZS, in shares as the volume), P/E TTM and P/B (price over eps and bps), 每股收益 and 收益 (MSGS,
     * SY: the eps, in yuan), the float
     * (LTGB) and total (ZFX) shares, 涨速 (ZHANGSU: the rise over the day's last five minutes,
     * MainApi.dayMinutes), 评级 (PJ: the goods' rating, one of GoodsUtils.rank). "" for a field the data file can't give.
     */
    static String fieldValue(JsonObject goods, int field) {
        double price = goods.get("price").getAsDouble();
        double preClose = goods.get("preClose").getAsDouble();
        long volume = volume(goods);
        JsonObject info = info(goods);
        String book = bookField(goods, field);
        if (book != null) {
            return book;
        } else if (field == Field.VOL.param || field == Field.ZS.param) {
            return volume < 0 ? "" : String.valueOf(volume);
        } else if (field == Field.ZJE.param) {
            return volume < 0 ? "" : String.valueOf(amount(goods));
        } else if (field == Field.HS.param) {
            return volume < 0 || info == null ? "" : String.valueOf(Math.round(volume * 10000.0 / info.get("floatShares").getAsLong()));
        } else if (field == Field.HS5.param) {
            long days = 0;
            long shares = 0;
            for (JsonObject m : isBoard(goods) ? members(goods) : java.util.Collections.singletonList(goods)) {
                if (m.has("volumes") && info(m) != null) {
                    JsonArray v = m.getAsJsonArray("volumes");
                    for (int i = Math.max(0, v.size() - 5); i < v.size(); i++) {
                        days += v.get(i).getAsLong();
                    }
                    shares += info(m).get("floatShares").getAsLong();
                }
            }
            return shares == 0 ? "" : String.valueOf(Math.round(days * 10000.0 / shares));
        } else if (field == Field.LTSZ.param) {
            return info == null ? "" : String.valueOf(Math.round(info.get("floatShares").getAsLong() * price));
        } else if (field == Field.ZSZ.param) {
            return info == null ? "" : String.valueOf(Math.round(info.get("totalShares").getAsLong() * price));
        } else if (field == Field.SYL.param || field == Field.SYLTTM.param) {
            return info == null ? "" : String.valueOf(Math.round(price / info.get("eps").getAsDouble() * 10000));
        } else if (field == Field.MSGS.param || field == Field.SY.param) {
            return info == null ? "" : info.get("eps").getAsString();
        } else if (field == Field.ZHENFU.param) {
            return String.valueOf(BackEnd.zhenfu(goods));
        } else if (field == Field.ZT.param || field == Field.DT.param) {
            return String.valueOf(Math.round((field == Field.ZT.param ? MncgApi.limitUp(goods) : MncgApi.limitDown(goods)) * 10000));
        } else if (field == Field.AVERAGE.param) {
            return volume <= 0 ? "" : String.valueOf(Math.round(amount(goods) * 10000.0 / volume));
        } else if (field == Field.WEIBI.param) {
            long bids = 0;
            long asks = 0;
            for (int k = 1; k <= 5 && volume >= 0 && !isBoard(goods); k++) {
                bids += bookVolume(goods, true, k);
                asks += bookVolume(goods, false, k);
            }
            return bids + asks == 0 ? "" : String.valueOf(Math.round((bids - asks) * 10000.0 / (bids + asks)));
        } else if (field == Field.NEIPAN.param || field == Field.WAIPAN.param) {
            long outer = outerVolume(goods);
            return outer < 0 ? "" : String.valueOf(field == Field.WAIPAN.param ? outer : volume - outer);
        } else if (field == Field.LB.param) {
            JsonArray days = goods.has("volumes") ? goods.getAsJsonArray("volumes") : new JsonArray();
            long before = 0;
            for (int i = 0; i < days.size() - 1; i++) {
                before += days.get(i).getAsLong();
            }
            return before <= 0 ? "" : String.format(java.util.Locale.US, "%.2f", volume * (days.size() - 1.0) / before);
        } else if (field == Field.SJL.param) {
            return info == null || !info.has("bps") ? "" : String.valueOf(Math.round(price / info.get("bps").getAsDouble() * 10000));
        } else if (field == Field.LTGB.param) {
            return info == null ? "" : info.get("floatShares").getAsString();
        } else if (field == Field.ZFX.param) {
            return info == null ? "" : info.get("totalShares").getAsString();
        } else if (field == Field.ZLJM.param || field == Field.ZLJM5.param) {
            Long net = mainNet(goods, field == Field.ZLJM.param ? 1 : 5);
            return net == null ? "" : String.valueOf(net * 1000);
        } else if (field == Field.ZLZC10.param || field == Field.ZLZC20.param || field == Field.ZLQM.param) {
            long[] net = mainNets(goods);
            if (net == null) {
                return "";
            }
            int window = field == Field.ZLZC10.param ? 10 : field == Field.ZLZC20.param ? 20 : net.length;
            int days = 0;
            for (int i = net.length - 1; i >= Math.max(0, net.length - window); i--) {
                if (net[i] > 0) {
                    days++;
                } else if (field == Field.ZLQM.param) {
                    break;
                }
            }
            return String.valueOf(days);
        } else if (field == Field.DDBL.param) {
            Long net = mainNet(goods, 1);
            long amount = amount(goods);
            return net == null || amount <= 0 ? "" : String.valueOf(Math.round(net * 10000.0 / amount));
        } else if ((isBoard(goods) || goods.get("category").getAsLong() == 1) && (field == Field.UPSTOCKNUM.param || field == Field.DOWNSTOCKNUM.param
                || field == Field.PLATSTOCKNUM.param || field == Field.SZJS.param || field == Field.XDJS.param || field == Field.PPJS.param)) {
            int count = 0;
            List<JsonObject> parts = new ArrayList<>();
            for (JsonObject m : isBoard(goods) ? members(goods) : allGoods()) {
                if (isBoard(goods) || isAShare(m) && m.get("exchange").getAsInt() == goods.get("exchange").getAsInt()) {
                    parts.add(m);
                }
            }
            for (JsonObject m : parts) {
                long sign = Long.signum(zf(m));
                count += field == Field.UPSTOCKNUM.param || field == Field.SZJS.param ? (sign > 0 ? 1 : 0)
                        : field == Field.DOWNSTOCKNUM.param || field == Field.XDJS.param ? (sign < 0 ? 1 : 0) : (sign == 0 ? 1 : 0);
            }
            return String.valueOf(count);
        } else if (isBoard(goods) && (field == Field.BK_LZGG.param || field == Field.BK_LZGG_ZDF.param)) {
            JsonObject lead = lead(goods);
            return field == Field.BK_LZGG.param ? lead.get("name").getAsString() : String.valueOf(zf(lead));
        } else if (isBoard(goods) && field == Field.BK_ZFFRIST3.param) {
            List<JsonObject> top = members(goods);
            top.sort(Comparator.comparingLong(MarketApi::zf).reversed());
            JsonArray first = new JsonArray();
            for (JsonObject m : top.subList(0, Math.min(3, top.size()))) {
                JsonObject one = new JsonObject();
                one.addProperty("stock_name", m.get("name").getAsString());
                one.addProperty("stock_code", m.get("id").getAsInt());
                one.addProperty("price", Math.round(m.get("price").getAsDouble() * 10000));
                one.addProperty("close", Math.round(m.get("preClose").getAsDouble() * 10000));
                first.add(one);
            }
            return first.toString();
        } else if (field == Field.ZHANGSU.param) {
            long[][] day = MainApi.dayMinutes(goods, goods.getAsJsonArray("history").size() - 1);
            long before = day[day.length - 6][0];
            return String.valueOf(Math.round((day[day.length - 1][0] - before) * 10000.0 / before));
        } else if (field == Field.PJ.param) {
            return goods.has("rating") ? goods.get("rating").getAsString() : "";
        } else if (repoDays(goods) > 0 && (field == Field.HG_EXPIRE.param || field == Field.HG_EXPIRE_DAYS.param)) {
            return String.valueOf(repoDays(goods));
        } else if (repoDays(goods) > 0 && field == Field.HG_EXPIRE_DAYS_USED.param) {
            return java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai")).plusDays(repoDays(goods)).toString();
        } else if (repoDays(goods) > 0 && (field == Field.HG_EXPIRE_TENTH_MILLION.param || field == Field.HG_EXPIRE_THOUSAND.param
                || field == Field.HG_EXPIRE_PER_TEN_THOUSAND.param)) {
            int lent = field == Field.HG_EXPIRE_TENTH_MILLION.param ? 100000 : field == Field.HG_EXPIRE_THOUSAND.param ? 1000 : 10000;
            return String.format(java.util.Locale.US, "%.2f", lent * price / 100 * repoDays(goods) / 365);
        }
        return "";
    }

    /**
     * A repo's term in days (Shanghai's and Shenzhen's repo categories, 1 << 23 and 1 << 31): the
     * number its name ends with (GC001, R-001); 0 for other goods. Its HG_EXPIRE fields: the term
     * and the days the money is lent (HG_EXPIRE, HG_EXPIRE_DAYS), the day it is back
     * (HG_EXPIRE_DAYS_USED, yyyy-MM-dd), the interest at the rate (its price, % a year) on 100000,
     * 1000 and 10000 yuan (HG_EXPIRE_TENTH_MILLION, _THOUSAND, _PER_TEN_THOUSAND).
     */
    private static int repoDays(JsonObject goods) {
        long category = goods.has("category") ? goods.get("category").getAsLong() : 0;
        String name = goods.get("name").getAsString();
        return (category == 1L << 23 || category == 1L << 31) && name.matches("\\D*\\d+") ? Integer.parseInt(name.replaceAll("^\\D*", "")) : 0;
    }

    /**
     * 外盘, the part of today's volume bought at the asking side: the day's volume split as the
     * data file's ticks split between rises and falls (a tick's direction is its move from the tick
     * before, the first's from the previous close; level ticks count on neither side), to the
     * hundred shares; -1 without ticks or volume.
     */
    private static long outerVolume(JsonObject goods) {
        long volume = volume(goods);
        JsonArray ticks = goods.has("ticks") ? goods.getAsJsonArray("ticks") : new JsonArray();
        double before = goods.get("preClose").getAsDouble();
        long up = 0;
        long down = 0;
        for (JsonElement e : ticks) {
            JsonArray t = e.getAsJsonArray();
            double price = t.get(1).getAsDouble();
            if (price > before) {
                up += t.get(2).getAsLong();
            } else if (price < before) {
                down += t.get(2).getAsLong();
            }
            before = price;
        }
        return volume < 0 || up + down == 0 ? -1 : Math.round(volume * (double) up / (up + down) / 100) * 100;
    }

    /**
     * Today's amount in yuan: its minutes' volumes times their prices (MainApi.dayMinutes, as the
     * trend line adds them; a board: the sum of its members'), 0 when unknown.
     */
    private static long amount(JsonObject goods) {
        long sum = 0;
        if (!isBoard(goods)) {
            for (long[] m : MainApi.dayMinutes(goods, goods.getAsJsonArray("history").size() - 1)) {
                sum += Math.round(m[1] * (m[0] / 10000.0));
            }
            return sum;
        }
        for (JsonObject m : members(goods)) {
            sum += amount(m);
        }
        return sum;
    }
}
