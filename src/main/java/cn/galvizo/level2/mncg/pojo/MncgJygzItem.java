package cn.galvizo.level2.mncg.pojo;

/**
 * A row in the paged results of MncgJygzResult, filled by Gson by matching key names.
 */
public class MncgJygzItem {

    //用户等级
	public int userLevel;
	//证券代码
	public String secucode;
	//证券名称
	public String secuname;
	//委托日期
	public String entrustdate;
	//成交时间
	public String dealtime;
    //请求标识
	public String requestToken;
	//大赛单号
	public String business_no;
	//买卖标志
	public String businessflag;
	//成交价格
	public double dealprice;
	//用户名
	public String name;


}
