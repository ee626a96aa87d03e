/*
 * Runs one UnionPay payment for a web page and reports each stage back as script. pay keeps the
 * order, reports LOADING and starts the plugin with the order id; the activity then passes the
 * plugin's result intent to handleIntent, which maps it to SUCCESS, CANCEL or FAIL. Every status
 * goes through dispatchStatus to callback, which runs script only when a web view and the order's
 * callback name are present.
 */
package cn.galvizo.pay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.galvizo.std.view.WebViewExt;

import com.unionpay.UPPayAssistEx;

/**
 * 旧版网页支付（JS pay，PayOrderResultV1）：按订单号（银联交易流水号）调起银联控件，
 * 控件在 onActivityResult 中带回 pay_result，结果以 JS 回调交给网页。
 */
public class PayBridge {

    private final Activity activity;
    private final WebViewExt webView;
    private PayOrderResultV1 order;

    public PayBridge(Activity activity, WebViewExt webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public void pay(PayOrderResultV1 result) {
        // Stored first, because callback reads order.callback for this status and for every later
        // one, including the one from handleIntent.
        order = result;
        if (result == null || TextUtils.isEmpty(result.orderId)) {
            dispatchStatus(YMPayFactory.PAY_STATUS.FAIL);
            return;
        }
        String mode = TextUtils.isEmpty(result.payModule) ? "00" : result.payModule;
        dispatchStatus(YMPayFactory.PAY_STATUS.LOADING);
        // Any return other than PLUGIN_VALID means the plugin did not start, so FAIL follows the
        // LOADING already sent.
        if (UPPayAssistEx.startPay(activity, null, null, result.orderId, mode) != UPPayAssistEx.PLUGIN_VALID) {
            dispatchStatus(YMPayFactory.PAY_STATUS.FAIL);
        }
    }

    //银联控件返回的结果：success / fail / cancel
    public void handleIntent(Intent intent) {
        String result = intent == null || intent.getExtras() == null ? null : intent.getExtras().getString("pay_result");
        if ("success".equalsIgnoreCase(result)) {
            dispatchStatus(YMPayFactory.PAY_STATUS.SUCCESS);
        } else if ("cancel".equalsIgnoreCase(result)) {
            dispatchStatus(YMPayFactory.PAY_STATUS.CANCEL);
        } else {
            dispatchStatus(YMPayFactory.PAY_STATUS.FAIL);
        }
    }

    //把结果码交给网页的回调
    public void dispatchResult(int resultCode) {
        // A code that matches a known status is sent with that status's text; an unknown code
        // still reaches the page, with no text.
        for (YMPayFactory.PAY_STATUS status : YMPayFactory.PAY_STATUS.values()) {
            if (status.code == resultCode) {
                dispatchStatus(status);
                return;
            }
        }
        callback(JsonResponse.buildStatusResponse(resultCode, null));
    }

    private void dispatchStatus(YMPayFactory.PAY_STATUS status) {
        callback(JsonResponse.buildStatusResponse(status.code, status.text));
    }

    private void callback(String args) {
        if (webView != null && order != null && !TextUtils.isEmpty(order.callback)) {
            webView.loadScript(order.callback + args);
        }
    }
}
