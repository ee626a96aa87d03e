package cn.galvizo;

/**
 * 宿主给交易 SDK（com.lthj.stock.trade）的设置：RequestSender 发请求时带上的请求选项，null 时用 SDK 的默认值。
 */
public class TradeSettings {

    public static Object requestOption;
}
