/*
 * Holds one held fund product as filled from the holdings response: name, market value and
 * floating profit or loss as doubles, fund, vendor and type ids as ints, and templates, button
 * texts, icon URL and yesterday's figure as strings.
 */
package cn.galvizo.fund.data;

/**
 * Each setter only overwrites its field, and fields start as null or 0, so a product whose JSON
 * lacks fundId, vendorId or fundTypeId reports 0, which callers can't tell apart from a real 0.
 */
public class FundProductDetail {
    /**
     * 基金名称
     */
    private String productName;
    /**
     * 持仓市值
     */
    private double marketValue;
    /**
     * 浮动盈亏
     */
    private double floatProfitLoss;
    /**
     * 基金id
     */
    private int fundId;
    /**
     * 基金代码
     */
    private String fundCode;
    /**
     * 接口id
     */
    private int vendorId;
    /**
     * 基金分类id
     */
    private int fundTypeId;
    /**
     * 买入模板
     */
    private String buyTemplate;
    /**
     * 卖出模板
     */
    private String saleTemplate;
    /**
     * 开户模板
     */
    private String kaiHuTemplate;
    /**
     * 详情模板
     */
    private String detailsTemplate;
    /**
     * 买入按钮文案
     */
    private String buyButtonText;
    /**
     * 卖出按钮文案
     */
    private String saleButtonText;
    /**
     * 图片url
     */
    private String iconUrl;
    /**
     * 昨日收益
     */
    private String yesterdaypl;
    
    public String getProductName() {
        return productName;
    }
    public void setProductName(String productName) {
        this.productName = productName;
    }
    /**
     * Market value and floating profit or loss are parsed as numbers, unlike yesterdaypl, which
     * keeps the raw text.
     */
    public double getMarketValue() {
        return marketValue;
    }
    public void setMarketValue(double marketValue) {
        this.marketValue = marketValue;
    }
    public double getFloatProfitLoss() {
        return floatProfitLoss;
    }
    public void setFloatProfitLoss(double floatProfitLoss) {
        this.floatProfitLoss = floatProfitLoss;
    }
    public int getFundId() {
        return fundId;
    }
    public void setFundId(int fundId) {
        this.fundId = fundId;
    }
    public int getVendorId() {
        return vendorId;
    }
    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }
    public String getBuyTemplate() {
        return buyTemplate;
    }
    public void setBuyTemplate(String buyTemplate) {
        this.buyTemplate = buyTemplate;
    }
    public String getSaleTemplate() {
        return saleTemplate;
    }
    public void setSaleTemplate(String saleTemplate) {
        this.saleTemplate = saleTemplate;
    }
    public String getKaiHuTemplate() {
        return kaiHuTemplate;
    }
    public void setKaiHuTemplate(String kaiHuTemplate) {
        this.kaiHuTemplate = kaiHuTemplate;
    }
    public String getDetailsTemplate() {
        return detailsTemplate;
    }
    public void setDetailsTemplate(String detailsTemplate) {
        this.detailsTemplate = detailsTemplate;
    }
    public String getBuyButtonText() {
        return buyButtonText;
    }
    public void setBuyButtonText(String buyButtonText) {
        this.buyButtonText = buyButtonText;
    }
    public String getSaleButtonText() {
        return saleButtonText;
    }
    public void setSaleButtonText(String saleButtonText) {
        this.saleButtonText = saleButtonText;
    }
	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}
	public String getFundCode() {
		return fundCode;
	}
	public int getFundTypeId() {
		return fundTypeId;
	}
	public void setFundTypeId(int fundTypeId) {
		this.fundTypeId = fundTypeId;
	}
    public String getIconUrl() {
        return iconUrl;
    }
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
    /**
     * Returns the text exactly as received, or null when the product's JSON had no such key.
     */
    public String getYesterdaypl() {
        return yesterdaypl;
    }
    public void setYesterdaypl(String yesterdaypl) {
        this.yesterdaypl = yesterdaypl;
    }
	

}
