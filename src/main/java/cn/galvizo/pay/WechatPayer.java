/*
 * Sends a WeChat payment request built from the order's parameter map, using a WeChat API instance
 * registered with the pay app id at construction. pay first checks that WeChat is installed and
 * that its supported API level reaches a fixed minimum; if not, it reports an error under type 6.
 * This class receives no payment result itself. release unregisters and detaches the API, so pay
 * must not be called after it.
 */
package cn.galvizo.pay;

import android.content.Context;

import cn.galvizo.level2.wxapi.WxAppConfig;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class WechatPayer {

    private IWXAPI api = null;
    private PaySession callback;//session

    public WechatPayer(PaySession aCallback, Context aContext) {

        api = WXAPIFactory.createWXAPI(aContext, null);
        api.registerApp(WxAppConfig.PAY_APP_ID);
        this.callback = aCallback;
    }

    public void pay(final PayOrderResultV2 order) {

        if (!api.isWXAppInstalled()) {
            if (callback != null) callback.notifyError(6, "\u5c1a\u672a\u5b89\u88c5\u5fae\u4fe1\uff01");
            return;
        }

        //判断当前版本是否支持支付功能
        if (api.getWXAppSupportAPI() < 570425345) {
            if (callback != null) callback.notifyError(6, "\u5f53\u524d\u5fae\u4fe1\u7248\u672c\u4e0d\u652f\u6301\u652f\u4ed8\u529f\u80fd\uff01");
            return;
        }

        // data must be a Map. An order string or null data is reported as an error instead of
        // being sent.
        if (order.data instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) order.data;

            PayReq req = new PayReq();

            req.appId = WxAppConfig.PAY_APP_ID;

            // Each missing key leaves its PayReq field unset instead of failing, so an incomplete
            // map is still sent. Values go through toString, so a numeric timestamp becomes its
            // decimal text.
            Object partnerId = map.get("partnerid");
            if (partnerId != null)
                req.partnerId = partnerId.toString();

            Object prepayId = map.get("prepayid");
            if (prepayId != null)
                req.prepayId = prepayId.toString();

            Object noncestr = map.get("noncestr");
            if (noncestr != null)
                req.nonceStr = noncestr.toString();

            Object timestamp = map.get("timestamp");
            if (timestamp != null)
                req.timeStamp = timestamp.toString();

            Object packageValue = map.get("packagevalue");
            if (packageValue != null)
                req.packageValue = packageValue.toString();

            Object sign = map.get("sign");
            if (sign != null) req.sign = sign.toString();

            // LOADING is reported only after every check has passed, just before the request goes
            // out.
            if (callback != null)
                callback.notifyStatus(6, YMPayFactory.PAY_STATUS.LOADING);

            api.sendReq(req);

        } else {
            if (callback != null) callback.notifyError(6, "\u670d\u52a1\u7aef\u6570\u636e\u5f02\u5e38\uff01");
        }
    }

    /**
     * After detach the api must not be used again; CompositePaySession drops its reference right
     * after calling this.
     */
    public void release() {
        api.unregisterApp();
        api.detach();
    }
}
