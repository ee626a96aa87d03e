/*
 * A thin holder of a PaySession: setListener and pay forward straight to it, and the
 * package-private constructor and getSession keep creation and access inside this package.
 */
package cn.galvizo.pay;

/**
 * 页面持有的支付通道：把下单结果交给支付会话，由会话分发到支付宝/微信/银联。
 * 由 YMPayFactory.createChannel 创建，YMPayFactory.release 释放。
 */
public class PayChannel {

    private final PaySession session;

    PayChannel(PaySession session) {
        this.session = session;
    }

    PaySession getSession() {
        return session;
    }

    public void setListener(YMPayFactory.PayListener listener) {
        session.setListener(listener);
    }

    //type: 5 支付宝, 6 微信, 8 银联
    public void pay(int type, PayOrderResultV2 order) {
        session.handleResult(type, order);
    }
}
