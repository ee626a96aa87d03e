package cn.galvizo.level2.mncg.pojo;

/**
 * sucrate and succrate are separate fields, each read from its own JSON key.
 */
public class MncgMasterListItem {
    //成功率
    public double sucrate;
	//成功率
	public double succrate;
    //排名
	public int rankid;
	//周收益
	public double weekyield;
	//月收益
	public double monthyield;
    //用户等级
	public int userLevel;
	//交易次数
	public int counts;
	//指数收益
	public double glyield;
	//水平指数
	public double level;
    //请求标识
	public String requestToken;
	//用户id
	public String userid;

    //高手名
    public String name;

}
