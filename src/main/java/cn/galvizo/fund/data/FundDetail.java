/*
 * Carries one fund's detail data as a mutable bean whose getters and setters pass values straight
 * through, except that getYesterdaypl rewrites one input string on read. The features and tags
 * lists start out empty, while the other reference fields start as null. Numbers and booleans
 * start at 0 and false. Several identifiers are ints here but Strings in FundDataBase, so values
 * moved between the two classes need converting. Setters keep references as given, and getters
 * hand back the stored objects themselves.
 */
package cn.galvizo.fund.data;

import java.util.ArrayList;

public class FundDetail {
	private int fundId;
	private String currDate;
	private String lastUpdateDate;
	private String fundCode;
	private int vendorId;
	private String fundName;
	private String description;
	private String pinYinCode;
	private String shortFundName;
	private String fundStatusId;
	private int riskLevelId;
	private int fundTypeId;
	private String shareTypeId;
	private String yesterdaypl;
	private String tip;
	private int percent;
	private int netvalue;
	private double totalNetvalue;

	private int yield1m;
	private int yield3m;
	private int yield6m;
	private int yield12m;

	private String yieldThisYear;
	private int yieldTotal;

	private int redeemTday;
	private int buyTday;
	private String displayRiskLevel;
	/**
	 * Both lists start empty rather than null, so callers can iterate or add without a null check
	 * unless a setter later replaces them.
	 */
	private ArrayList<String> features = new ArrayList<String>();
	private ArrayList<String> tags = new ArrayList<String>();

	/**
	 * The display and plain variants of these two values are separate strings, and nothing in this
	 * class derives one from the other, so each must be set on its own.
	 */
	private String displayExtraPercentSevenDays;
	private String displayExtraIncomePerTenThousand;

	private String extraPercentSevenDays;
	private String extraIncomePerTenThousand;
	
	private String buytemplate;
	private String saletemplate;
	private String kaihutemplate;
	private String detailstemplate;

	private String buyTdayUrl;
	private String redeemTdayUrl;
	private String buyButtonText;
	private String saleButtonText;

	private int minLevel;

	private String trusteeName;
	private int purchaseLimitMin;
	private int purchaseLimitMax;
	private int redeemLimitMin;
	private int redeemLimitMax;
	private int fundInvestAdvisorId;
	private int foundedTotalAsset;
	private int foundedHolderAccountNumber;
	private int foundedHolderShares;
	private int latestTotalAsset;
	private int latestHolderAccountNumber;
	private int latestHolderShares;

	/**
	 * These three hold fractional values as doubles, apart from the String display fields above.
	 */
	private double percentSevenDays;
	private double incomePerTenThousand;
	private double marketValue;

	private String floatProfitLoss;
	private boolean rapidRedeem;

	private String navigationUrl;
	private String helpUrl;
	private String issueStartDate;
	private String establishmentDate;

	/**
	 * Both default to false, so a new instance has navigation and history tabs switched off until
	 * set.
	 */
	private boolean displayNavigation;
	private boolean displayHistoryTabs;

	public FundDetail() {
	}

	/**
	 * As in FundDataBase, the setter and getter differ in case, so introspection sees buyTemplate
	 * and buytemplate as two properties.
	 */
	public void setBuyTemplate(String temp) {
		this.buytemplate = temp;
	}

	public String getBuytemplate() {
		return buytemplate;
	}

	public void setSaleTemplate(String temp) {
		this.saletemplate = temp;
	}

	public String getSaleTemplate() {
		return saletemplate;
	}

	public void setKaihuTemplate(String temp) {
		this.kaihutemplate = temp;
	}

	public String getKaihuTemplate() {
		return kaihutemplate;
	}

	public void setDetailsTemplate(String temp) {
		this.detailstemplate = temp;
	}

	public String getDetailsTemplate() {
		return detailstemplate;
	}

	public int getFundId() {
		return fundId;
	}

	/**
	 * fundId and vendorId are ints here, while FundDataBase keeps them as Strings, so copying
	 * between the classes needs a parse or toString.
	 */
	public void setFundId(int fundId) {
		this.fundId = fundId;
	}

	public int getVendorId() {
		return vendorId;
	}

	public void setVendorId(int vendorId) {
		this.vendorId = vendorId;
	}

	public int getFundTypeId() {
		return fundTypeId;
	}

	public String getFundCode() {
		return fundCode;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	public void setFundTypeId(int fundTypeId) {
		this.fundTypeId = fundTypeId;
	}

	public String getFundName() {
		return fundName;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	/**
	 * Returns the stored list itself, so add or remove on the result changes this object's
	 * features.
	 */
	public ArrayList<String> getFeatures() {
		return features;
	}

	/**
	 * Stores the given list by reference, and passing null makes getFeatures return null, losing
	 * the empty default.
	 */
	public void setFeatures(ArrayList<String> features) {
		this.features = features;
	}

	public ArrayList<String> getTags() {
		return tags;
	}

	public void setTags(ArrayList<String> tags) {
		this.tags = tags;
	}

	public String getDisplayExtraPercentSevenDays() {
		return displayExtraPercentSevenDays;
	}

	public void setDisplayExtraPercentSevenDays(
			String displayExtraPercentSevenDays) {
		this.displayExtraPercentSevenDays = displayExtraPercentSevenDays;
	}

	public String getDisplayExtraIncomePerTenThousand() {
		return displayExtraIncomePerTenThousand;
	}

	public void setDisplayExtraIncomePerTenThousand(
			String displayExtraIncomePerTenThousand) {
		this.displayExtraIncomePerTenThousand = displayExtraIncomePerTenThousand;
	}

	public String getExtraPercentSevenDays() {
		return extraPercentSevenDays;
	}

	public void setExtraPercentSevenDays(String extraPercentSevenDays) {
		this.extraPercentSevenDays = extraPercentSevenDays;
	}

	public String getExtraIncomePerTenThousand() {
		return extraIncomePerTenThousand;
	}

	public void setExtraIncomePerTenThousand(
			String extraIncomePerTenThousand) {
		this.extraIncomePerTenThousand = extraIncomePerTenThousand;
	}

	public String getBuyButtonText() {
		return buyButtonText;
	}

	public void setBuyButtonText(String text) {
		this.buyButtonText = text;
	}

	public String getSaleButtonText() {
		return saleButtonText;
	}

	public void setSaleButtonText(String text) {
		this.saleButtonText = text;
	}

	public int getMinLevel() {
		return minLevel;
	}

	public void setMinLevel(int minLevel) {
		this.minLevel = minLevel;
	}

	/**
	 * Rewrites only the literal text "null" to "0.00" and returns every other value unchanged:
	 * "null" gives "0.00", "12.30" gives "12.30", and a real null reference gives null.
	 */
	public String getYesterdaypl() {
		return "null".equals(yesterdaypl) ? "0.00" : yesterdaypl;
	}

	/**
	 * Stores the raw value, because the "null" substitution happens only when the value is read.
	 */
	public void setYesterdaypl(String yesterdaypl) {
		this.yesterdaypl = yesterdaypl;
	}

	public int getLatestTotalAsset() {
		return latestTotalAsset;
	}

	public void setLatestTotalAsset(int latestTotalAsset) {
		this.latestTotalAsset = latestTotalAsset;
	}

	public int getYieldTotal() {
		return yieldTotal;
	}

	public void setYieldTotal(int yieldTotal) {
		this.yieldTotal = yieldTotal;
	}

	public String getYieldThisYear() {
		return yieldThisYear;
	}

	public void setYieldThisYear(String yieldThisYear) {
		this.yieldThisYear = yieldThisYear;
	}

	public double getTotalNetvalue() {
		return totalNetvalue;
	}

	public void setTotalNetvalue(double totalNetvalue) {
		this.totalNetvalue = totalNetvalue;
	}

	public int getRiskLevelId() {
		return riskLevelId;
	}

	public void setRiskLevelId(int riskLevelId) {
		this.riskLevelId = riskLevelId;
	}

	public double getIncomePerTenThousand() {
		return incomePerTenThousand;
	}

	public void setIncomePerTenThousand(double incomePerTenThousand) {
		this.incomePerTenThousand = incomePerTenThousand;
	}

	public double getPercentSevenDays() {
		return percentSevenDays;
	}

	public void setPercentSevenDays(double percentSevenDays) {
		this.percentSevenDays = percentSevenDays;
	}

	public String getFloatProfitLoss() {
		return floatProfitLoss;
	}

	public void setFloatProfitLoss(String floatProfitLoss) {
		this.floatProfitLoss = floatProfitLoss;
	}

	public double getMarketValue() {
		return marketValue;
	}

	public void setMarketValue(double marketValue) {
		this.marketValue = marketValue;
	}

	public String getNavigationUrl() {
		return navigationUrl;
	}

	public void setNavigationUrl(String navigationUrl) {
		this.navigationUrl = navigationUrl;
	}

	public String getHelpUrl() {
		return helpUrl;
	}

	public void setHelpUrl(String helpUrl) {
		this.helpUrl = helpUrl;
	}

	/**
	 * The boolean getters use get rather than is, which JavaBeans introspection still accepts as
	 * the read method of the property.
	 */
	public boolean getDisplayNavigation() {
		return displayNavigation;
	}

	public void setDisplayNavigation(boolean displayNavigation) {
		this.displayNavigation = displayNavigation;
	}
	
	public boolean getDisplayHistoryTabs() {
		return displayHistoryTabs;
	}

	public void setDisplayHistoryTabs(boolean displayHistoryTabs) {
		this.displayHistoryTabs = displayHistoryTabs;
	}
}
