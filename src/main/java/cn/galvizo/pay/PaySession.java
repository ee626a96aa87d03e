/*
 * Contract between callers and a payment session: callers start payments and register a listener,
 * and payers report status and errors back through it.
 */
package cn.galvizo.pay;

public interface PaySession {

    //执行支付操作
    public abstract void handleResult(int type, PayOrderResultV2 resultData);

    //注册结果监听接口
    public abstract void setListener(YMPayFactory.PayListener listener);

    //销毁 session
    public abstract void close();

    //由各子支付接口触发的支付状态
    void notifyStatus(int type, YMPayFactory.PAY_STATUS status);

    //由各子支付接口触发的错误说明
    void notifyError(int type, String msg);
}
