/*
 * Plain holder: the setters store the strings as given, with no parsing or formatting. The product
 * list has no setter, so callers fill it in place through getProductDetails.
 */
package cn.galvizo.fund.data;

import java.util.ArrayList;

/**
 * 我的基金资产：汇总数值（服务端给出的字符串，默认 "0.00"）与持有的基金列表。
 */
public class FundMyProperty {

	private String totalIncome = "0.00";
	private String lastDayIncome = "0.00";
	/**
	 * Unlike the other summary values, calcTime starts empty, not "0.00".
	 */
	private String calcTime = "";
	private String totalAmount = "0.00";
	private ArrayList<FundProductDetail> productDetails = new ArrayList<FundProductDetail>();

	public String getTotalIncome() {
		return totalIncome;
	}

	public void setTotalIncome(String totalIncome) {
		this.totalIncome = totalIncome;
	}

	public String getLastDayIncome() {
		return lastDayIncome;
	}

	public void setLastDayIncome(String lastDayIncome) {
		this.lastDayIncome = lastDayIncome;
	}

	public String getCalcTime() {
		return calcTime;
	}

	public void setCalcTime(String calcTime) {
		this.calcTime = calcTime;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public ArrayList<FundProductDetail> getProductDetails() {
		return productDetails;
	}
}
