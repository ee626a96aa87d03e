/*
 * Holds one fund's listing data as mutable fields filled through plain setters and read back
 * through matching getters, with no validation, conversion or derived values. Until a setter runs,
 * a String field reads as null and an int field as 0. The class is Serializable, so its instance
 * fields make up the serialized form.
 */
package cn.galvizo.fund.data;

import java.io.Serializable;

public class FundDataBase implements Serializable {
	private String fundId;
	private String vendorid;
	private String fundName;
	private String profitPerSeven;
	private String profitPerTenThousand;
	private String percentSevendaysVal;
	private String incomeTenThoundsVal;
	private int riskLevel;
	private int productLevel;
	private String redeemTDay;
	private String buyTDay;
	private String tip;
	private String fundCode;
	private int fundTypeId;
	//基金特点
	private String[] features;
	private String buyButtonText;
	
	private String buytemplate;
	private String saletemplate;
	private String kaihutemplate;
	private String detailstemplate;
	
	private String warn;
	
	/**
	 * Leaves every String field and the features array null and every int field 0 until setters
	 * run.
	 */
	public FundDataBase() {
		
	}
	public FundDataBase(String data) {
		
	}
	public String getFundId() {
		return fundId;
	}
	public void setFundId(String fundId) {
		this.fundId = fundId;
	}
	
	/**
	 * The accessors are named VendorId while the field is vendorid, so JavaBeans introspection and
	 * reflection-based binders see the property as vendorId.
	 */
	public String getVendorId() {
		return vendorid;
	}
	public void setVendorId(String vendorid) {
		this.vendorid = vendorid;
	}
	public String getFundName() {
		return fundName;
	}
	public void setFundName(String fundName) {
		this.fundName = fundName;
	}
	public String getProfitPerSeven() {
		return profitPerSeven;
	}
	public void setProfitPerSeven(String profitPerSeven) {
		this.profitPerSeven = profitPerSeven;
	}
	public String getProfitPerTenThousand() {
		return profitPerTenThousand;
	}
	public void setProfitPerTenThousand(String profitPerTenThousand) {
		this.profitPerTenThousand = profitPerTenThousand;
	}
	public void setPercentSevendaysVal(String percentSevendaysVal){
		this.percentSevendaysVal = percentSevendaysVal;
	}
	public String getPercentSevendaysVal(){
		return percentSevendaysVal;
	}
	
	/**
	 * Stores into incomeTenThoundsVal, but the bean property name comes from this accessor pair,
	 * so introspection reports it as incomeTenThounds.
	 */
	public void setIncomeTenThounds(String incomeTenThounds ){
		incomeTenThoundsVal = incomeTenThounds;	
	}
	public String getIncomeTenThounds() {
		return incomeTenThoundsVal;
	}
	
	/**
	 * Risk and product levels are plain ints with no range check, so 0 means either never set or
	 * set to 0.
	 */
	public int getRiskLevel() {
		return riskLevel;
	}
	
	public void setRiskLevel(int riskLevel) {
		this.riskLevel = riskLevel;
	}
	public void setProductLevel(int productLevel) {
		this.productLevel = productLevel;		
	}
	public int getProductLevel() {
		return productLevel;
	}
	public String getRedeemTDay() {
		return redeemTDay;
	}
	
	public void setRedeemTDay(String redeemTDay) {
		this.redeemTDay = redeemTDay;
	}
	public String getBuyTDay() {
		return buyTDay;
	}
	
	public void setBuyTDay(String buyTDay) {
		this.buyTDay  = buyTDay;
	}
	public void setTip(String tip) {
		this.tip = tip;
	}
	public String getTip() {
		return tip;
	}
	/**
	 * Keeps the caller's array itself rather than a copy, so later writes to that array show
	 * through getFeatures and the other way round; null is stored as given.
	 */
	public void setFeatures(String[] features) {
		this.features = features;
	}
	public String[] getFeatures() {
		return features;
	}
	/**
	 * Introspection matches accessor names case-sensitively, so setBuyTemplate and getBuytemplate
	 * surface as two separate properties, buyTemplate and buytemplate.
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
	public void setBuyButtonText( String text) {
		this.buyButtonText = text;
	}
	public String getBuyButtonText() {
		return buyButtonText;
	}
	public void setFundCode(String code) {
		fundCode = code;
	}
	public String getFundCode() {
		return fundCode;
	}
	public int getFundTypeId() {
		return fundTypeId;
	}
	public void setFundTypeId(int typeId) {
		this.fundTypeId = typeId;
	}
	public String getWarn() {
		return warn;
	}
	public void setWarn(String warn) {
		this.warn = warn;
	}
	
}
