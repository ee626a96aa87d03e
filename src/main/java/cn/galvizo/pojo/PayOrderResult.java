/*
 * Serializable holder for a payment order's type, id, module and callback string.
 */
package cn.galvizo.pojo;

import java.io.Serializable;

public class PayOrderResult implements Serializable {
	public int type;
	public String orderId;
	public String payModule;
	public String callback;
}
