/*
 * Forwards to PayState's shared static version, so both classes always read the same value.
 */
package cn.galvizo.pay;

/**
 * 直播页的支付版本记录：只有新接口（版本 2）发起的支付结果交给 YMPayFactory 处理。
 */
public class PayConfig {

    public static void setVersion(int v) {
        PayState.setVersion(v);
    }

    public static boolean shouldHandleResult() {
        return PayState.getVersion() == 2;
    }
}
