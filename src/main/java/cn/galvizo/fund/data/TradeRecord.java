/*
 * Carries one row of a trade history list, mostly as strings taken straight from the response,
 * with numeric type ids next to their display text. Records are filled through setters and can be
 * copied field by field with the static clone.
 */
package cn.galvizo.fund.data;

/**
 * 交易记录 orderType = 5 买入 orderType=10 申购 orderType=15 卖出 orderType=20 赎回
 * 
 */
public class TradeRecord {

	/**
	 * These have the same values, 0 and 1, as the constants of the same names in ProductDetail.
	 */
	public static final int ITEM_TITLE = 0;
	public static final int ITEM_CONTENT = 1;

	/**
	 * Plain int constants; no setter here restricts orderTypeId to them.
	 */
	public static final int ORDER_TYPE_IN = 5;
	public static final int ORDER_TYPE_APPLY = 10;
	public static final int ORDER_TYPE_OUT = 15;
	public static final int ORDER_TYPE_REDEEM = 20;

	private String productName;
	/**
	 * Kept as a string, so the amount text from the response is stored as received, without
	 * numeric parsing.
	 */
	private String tradeValue;
	private int tradeTypeId;
	private String tradeTypeToCN;
	private int orderTypeId;
	private String orderTypeToCN;
	private int businessTypeId;
	private String businessTypeToCN;
	private String createTime;
	private String createData;
	private String tradeId;
	private String orderStatusToCN;

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getTradeValue() {
		return tradeValue;
	}

	public void setTradeValue(String tradeValue) {
		this.tradeValue = tradeValue;
	}

	public int getTradeTypeId() {
		return tradeTypeId;
	}

	public void setTradeTypeId(int tradeTypeId) {
		this.tradeTypeId = tradeTypeId;
	}

	public String getTradeTypeToCN() {
		return tradeTypeToCN;
	}

	public void setTradeTypeToCN(String tradeTypeToCN) {
		this.tradeTypeToCN = tradeTypeToCN;
	}

	public int getOrderTypeId() {
		return orderTypeId;
	}

	public void setOrderTypeId(int orderTypeId) {
		this.orderTypeId = orderTypeId;
	}

	public String getOrderTypeToCN() {
		return orderTypeToCN;
	}

	public void setOrderTypeToCN(String orderTypeToCN) {
		this.orderTypeToCN = orderTypeToCN;
	}

	public int getBusinessTypeId() {
		return businessTypeId;
	}

	public void setBusinessTypeId(int businessTypeId) {
		this.businessTypeId = businessTypeId;
	}

	public String getBusinessTypeToCN() {
		return businessTypeToCN;
	}

	public void setBusinessTypeToCN(String businessTypeToCN) {
		this.businessTypeToCN = businessTypeToCN;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreateData() {
		return createData;
	}

	public void setCreateData(String createData) {
		this.createData = createData;
	}

	public String getTradeId() {
		return tradeId;
	}

	public void setTradeId(String tradeId) {
		this.tradeId = tradeId;
	}
	
	

	public String getOrderStatusToCN() {
		return orderStatusToCN;
	}

	public void setOrderStatusToCN(String orderStatusToCN) {
		this.orderStatusToCN = orderStatusToCN;
	}

	/**
	 * A static helper that takes its own argument rather than an override of Object.clone. A null
	 * argument throws NullPointerException on the first field read. Every field is an int or a
	 * String, and Strings cannot change, so the copy shares nothing mutable with the source.
	 */
	public static TradeRecord clone(TradeRecord tradeRecord) {
		TradeRecord result = new TradeRecord();

		result.productName = tradeRecord.productName;
		result.tradeValue = tradeRecord.tradeValue;
		result.tradeTypeId = tradeRecord.tradeTypeId;
		result.tradeTypeToCN = tradeRecord.tradeTypeToCN;
		result.orderTypeId = tradeRecord.orderTypeId;
		result.orderTypeToCN = tradeRecord.orderTypeToCN;
		result.businessTypeId = tradeRecord.businessTypeId;
		result.businessTypeToCN = tradeRecord.businessTypeToCN;
		result.createData = tradeRecord.createData;
		result.createTime = tradeRecord.createTime;
		result.tradeId = tradeRecord.tradeId;
		result.orderStatusToCN = tradeRecord.orderStatusToCN;

		return result;
	}
}
