package cn.galvizo.level2.mncg.pojo;

/**
 * One row of the business list; Gson fills each field from the JSON key of the same name.
 */
public class MncgBusinessListItem {
	//买卖标志
	public String businessflag;
	//成交数量
	public int dealamt;
	//成交价格
	public double dealprice;
	//成交时间
	public String dealtime;
	//委托日期
	public String entrustdate;
	//费用
	public double fee;
	//盈亏
	public double pl;
	//证券代码
	public String secucode;
	//证券名称
	public String secuname;
}
