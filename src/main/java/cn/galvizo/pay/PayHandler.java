/*
 * Adds setPayListener, which forwards to PayChannel.setListener and so reaches the session.
 */
package cn.galvizo.pay;

/**
 * YMPayFactory.create 返回的支付通道（直播页使用）。
 */
public class PayHandler extends PayChannel {

    PayHandler(PaySession session) {
        super(session);
    }

    public void setPayListener(YMPayFactory.PayListener listener) {
        setListener(listener);
    }
}
