/*
 * Holds one process-wide static version that PayConfig sets and reads; it starts at 2, so the new
 * interface counts until something sets it.
 */
package cn.galvizo.pay;

/**
 * 记录网页最近一次发起的支付所用的接口版本：
 * 1 = 旧接口（PayBridge，按订单号调起银联控件），2 = 新接口（YMPayFactory 支付通道）。
 */
public class PayState {

    private static int version = 2;

    public static void setVersion(int v) {
        version = v;
    }

    public static int getVersion() {
        return version;
    }

    //支付结果是否应交给旧接口 PayBridge 处理
    public static boolean isPending() {
        return version == 1;
    }
}
