/*
 * Serializable holder for a payment order's type, order id, callback and payment module.
 */
package cn.galvizo.pay;

import java.io.Serializable;

public class PayOrderResultV1 implements Serializable {
	
	public int type;
	public String orderId;
	public String callback;
	public String payModule;
	

}
