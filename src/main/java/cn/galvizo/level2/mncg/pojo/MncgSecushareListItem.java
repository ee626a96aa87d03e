package cn.galvizo.level2.mncg.pojo;

/**
 * One holding row, filled by Gson from keys named exactly like the fields.
 */
public class MncgSecushareListItem {
    //未实现盈亏
	public double unrealizepl;
    //收益比例
	public double unplscale;
    //成本
	public double costprice;
	//证券代码
	public String secucode;
    //证券名称
	public String secuname;
    //市值
	public double marketvalue;
    //可用数量
	public int usableamount;
    //最新价/参考价
	public double newprice;
    //证券数量
	public int secuamount;


}
