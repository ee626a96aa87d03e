/*
 * Serializable order payload handed to a PaySession, carrying a type code, a callback name and
 * channel-specific payment data.
 */
package cn.galvizo.pay;

import java.io.Serializable;

public class PayOrderResultV2 implements Serializable {

    public int type;

    public String callback;

    /**
     * 支付宝和银联为订单信息字符串，微信为包含支付参数的 Map
     * (partnerid、prepayid、noncestr、timestamp、packagevalue、sign)
     */
    public Object data;

}
