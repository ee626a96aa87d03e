/*
 * Wraps message, status and update time around one data object holding a pending settlement amount
 * string and its page URL.
 */
package cn.galvizo.pojo;

import java.io.Serializable;

// 待入账结算收益结果
public class CashExchSumResult implements Serializable {

	public String message;
	public int status;
	public Data data;
	public String updateTime;

	public class Data {
		// 待入帐结算收益
		public String pendingSettleCome;
		// 待入帐结算收益页URL
		public String pendingSettlePageUrl;
	}
}
