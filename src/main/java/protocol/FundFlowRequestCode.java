package protocol;

import cn.galvizo.sky.libs.network.ProtocolInfo;

/**
 * Protocol ids of the protobuf requests for the north/south-bound fund flow pages (沪深港通资金流向)
 * and of the code table update.
 */
public final class FundFlowRequestCode {

    private static final String FUND_FLOW = "fundflow";

    /** 码表增量更新 (CodeListUpdate_Request) */
    public static final String CODE_TABLE_UPDATE = "1300";

    /** 当日资金流向 分时 (TrendAmount_Request) */
    public static final ProtocolInfo TREND_AMOUNT = new ProtocolInfo(FUND_FLOW, "6101");
    /** 当日成交额 分时 (TrendTurnover_Request) */
    public static final ProtocolInfo TREND_TURNOVER = new ProtocolInfo(FUND_FLOW, "6102");
    /** 历史资金流向 (HistoryAmount_Request) */
    public static final ProtocolInfo HISTORY_AMOUNT = new ProtocolInfo(FUND_FLOW, "6103");
    /** 历史成交额 (HistoryTurnover_Request) */
    public static final ProtocolInfo HISTORY_TURNOVER = new ProtocolInfo(FUND_FLOW, "6104");
    /** 十大成交股 (TopTen_Request) */
    public static final ProtocolInfo TOP_TEN = new ProtocolInfo(FUND_FLOW, "6105");
    /** 净买入排行 (TopBuy_Request) */
    public static final ProtocolInfo TOP_BUY = new ProtocolInfo(FUND_FLOW, "6106");
    /** 净卖出排行 (TopSell_Request) */
    public static final ProtocolInfo TOP_SELL = new ProtocolInfo(FUND_FLOW, "6107");
    /** 持股排行 (TopShare_Request) */
    public static final ProtocolInfo TOP_SHARE = new ProtocolInfo(FUND_FLOW, "6108");
    /** 行业排行 (TopIndustry_Request) */
    public static final ProtocolInfo TOP_INDUSTRY = new ProtocolInfo(FUND_FLOW, "6109");

    private FundFlowRequestCode() {
    }
}
