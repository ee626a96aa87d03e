/*
 * Bundles one payer per channel behind the PaySession interface and relays their status and error
 * reports to a single listener. The constructor builds all three payers with this session as their
 * callback. handleResult routes an order by type code. close drops the listener and the payers, so
 * after close no report reaches any listener.
 */
package cn.galvizo.pay;

import android.app.Activity;

public class CompositePaySession implements PaySession {

    private YMPayFactory.PayListener listener;
    private WechatPayer wechatPayer;
    private AlipayPayer alipayPayer;
    private UnionPayer unionPayer;

    public CompositePaySession(Activity activity) {

        wechatPayer = new WechatPayer(this, activity);
        alipayPayer = new AlipayPayer(this, activity);
        unionPayer = new UnionPayer(this, activity);
    }

    /**
     * Clearing the listener first means reports that arrive later from background work are
     * dropped. Only the WeChat payer has a release step.
     */
    private void releasePayers() {

        listener = null;

        wechatPayer.release();
        wechatPayer = null;

        alipayPayer = null;
        unionPayer = null;
    }

    @Override
    public void handleResult(int type, PayOrderResultV2 resultData) {

        try {

            // The type codes are 5 for Alipay, 6 for WeChat and 8 for UnionPay; any other type is
            // ignored without a report.
            switch (type) {

                case 5://支付宝

                    alipayPayer.pay(resultData);

                    break;

                case 6://微信

                    wechatPayer.pay(resultData);

                    break;

                case 8://银联

                    unionPayer.pay(resultData);

                    break;

                default:
                    break;
            }

        } catch (Exception e) {
            // Any exception a payer throws synchronously becomes error type -100 with the
            // exception message appended. Failures on the Alipay worker thread do not pass through
            // here.
            notifyError(-100, "\u652f\u4ed8\u53d1\u751f\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u624b\u673a\u5185\u5b58\u540e\u518d\u8bd5(\u8bf7\u52ff\u64cd\u4f5c\u8fc7\u5feb)\uff0cerrormsg=" + e.getMessage());
        }
    }

    @Override
    public void setListener(YMPayFactory.PayListener listener) {
        this.listener = listener;
    }

    @Override
    public void close() {
        releasePayers();
    }

    @Override
    public void notifyStatus(int type, YMPayFactory.PAY_STATUS status) {

        // Reports made while no listener is set are dropped, not queued.
        if (listener != null)
            listener.onStatus(type, status);
    }

    @Override
    public void notifyError(int type, String msg) {

        if (listener != null)
            listener.onError(type, msg);
    }
}
