package cn.galvizo.data.user;

import cn.galvizo.pay.PayOrderResultV1;
import cn.galvizo.pay.PayOrderResultV2;

/**
 * 网页发起支付: a screen hosting the web page implements it; JavaScriptUsingObj hands it the order
 * the page sent, on the main thread.
 */
public interface JSPay {
    /**
     * 旧版支付接口
     */
    void payV1(PayOrderResultV1 result);

    /**
     * 新版支付接口, with the page's callback name in the order
     */
    void payV2(PayOrderResultV2 result);
}
