/*
 * Holds a payment response with message, status, update time and a Data block whose Payload string
 * fields start empty.
 */
package cn.galvizo.pojo;

import java.io.Serializable;

// 支付统一结果
public class PayUnitResult implements Serializable {
	public String message;
	public int status;
	public Data data;
	public String updateTime;

	public class Data {
		public int PayType;
		public Payload Payload;
		public String BindUserId;
		public String PayOrderId;
		public int TradeState;
	}

	/**
	 * Both checks require data to be present and status to be 0. TradeState 0 selects this
	 * third-party path, TradeState 1 the completed path, and any other value makes both checks
	 * false.
	 */
	public boolean thridTradeCanCall(){
		//积分正常到第三方交易支付
		return data != null && status == 0 && data.TradeState == 0;
	}

	public boolean tradeByYMSuccess(){
		//积分支付到交易成功
		return data != null && status == 0 && data.TradeState == 1;
	}

	/**
	 * Returns the empty string when data or Payload is missing.
	 */
	public String getAliPayTradeValue(){
		// 支付
		if (data != null && data.Payload != null)
			return data.Payload.value;
		return "";
	}

	public class Payload {
		public String value = "";
		public String name = "";
		public String appid = "";
		public String partnerid = "";
		public String prepayid = "";
		public String packagevalue = "";
		public String noncestr = "";
		public String timestamp = "";
		public String sign = "";
	}
}
