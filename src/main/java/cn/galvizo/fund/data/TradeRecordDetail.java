/*
 * Plain holder for one trade. Numeric ids default to 0 and text fields to empty strings until set,
 * so an unfilled detail can be read without null checks. The step list has no setter; it is filled
 * in place through getTradeRecordDetails, which returns the same list every time.
 */
package cn.galvizo.fund.data;

import java.util.ArrayList;

/**
 * 一笔基金交易的详情，由 FundTradeRecordDetailData 填写。
 */
public class TradeRecordDetail {

	/**
	 * Each type id sits beside a display string (tradeTypeToCN, orderTypeToCN) that is set
	 * separately; nothing here keeps the id and its text in agreement.
	 */
	private int tradeTypeId;
	private String tradeTypeToCN = "";
	private int orderTypeId;
	private String orderTypeToCN = "";
	private int businessTypeId;
	private int tradeId;
	/**
	 * The amount is kept as text, exactly as given, with no number parsing or rounding.
	 */
	private String amount = "";
	/**
	 * step is a plain int; this class does not tie it to the size or order of tradeRecordDetails.
	 */
	private int step;
	private String fundName = "";
	private int fundId;
	private int bankCardId;
	private String bankName = "";
	/**
	 * Stored as given; nothing here checks that it really holds four characters.
	 */
	private String bankCardLast4 = "";
	private String bankIcon = "";
	/**
	 * Stored as given; this class neither checks nor opens the url.
	 */
	private String descriptionUrl = "";
	private String servicePhoneNumber = "";
	/**
	 * Created once and never replaced, so a list obtained from the getter stays the one this
	 * detail holds.
	 */
	private ArrayList<TradeRecordDetailItem> tradeRecordDetails = new ArrayList<TradeRecordDetailItem>();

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

	public int getTradeId() {
		return tradeId;
	}

	public void setTradeId(int tradeId) {
		this.tradeId = tradeId;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public int getStep() {
		return step;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public String getFundName() {
		return fundName;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public int getFundId() {
		return fundId;
	}

	public void setFundId(int fundId) {
		this.fundId = fundId;
	}

	public int getBankCardId() {
		return bankCardId;
	}

	public void setBankCardId(int bankCardId) {
		this.bankCardId = bankCardId;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankCardLast4() {
		return bankCardLast4;
	}

	public void setBankCardLast4(String bankCardLast4) {
		this.bankCardLast4 = bankCardLast4;
	}

	public String getBankIcon() {
		return bankIcon;
	}

	public void setBankIcon(String bankIcon) {
		this.bankIcon = bankIcon;
	}

	public String getDescriptionUrl() {
		return descriptionUrl;
	}

	public void setDescriptionUrl(String descriptionUrl) {
		this.descriptionUrl = descriptionUrl;
	}

	public String getServicePhoneNumber() {
		return servicePhoneNumber;
	}

	public void setServicePhoneNumber(String servicePhoneNumber) {
		this.servicePhoneNumber = servicePhoneNumber;
	}

	public ArrayList<TradeRecordDetailItem> getTradeRecordDetails() {
		return tradeRecordDetails;
	}
}
