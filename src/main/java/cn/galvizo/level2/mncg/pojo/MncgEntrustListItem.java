package cn.galvizo.level2.mncg.pojo;

public class MncgEntrustListItem {
	//委托日期
	public String entrustDate;
	//委托价格
	public double entrustPrice;
	//委托数量
	public int entrustQty;
	//委托状态
	public String entrustStatusEnum;
	//委托时间
	public String entrustTime;

	/**
	 * Stock code of the order; the field name is also its JSON key.
	 */
	public String stockCode;
	//证券名称
	public String stockName;
	//交易状态枚举
	public String trdStatusEnum;
    
}
