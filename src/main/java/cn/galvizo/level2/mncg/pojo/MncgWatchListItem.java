package cn.galvizo.level2.mncg.pojo;

/**
 * A row of MncgWatchListResult; totalFans is an int here but a String in the watch results.
 */
public class MncgWatchListItem {
    //总收益
	public double glyield;
	//周收益
	public double weekyield;
	//用户等级
	public int userLevel;
	//水平指数
	public double level;
	//成交率
	public double sucrate;
	//交易次数
	public int counts;
    //总粉丝数
	public int totalFans;
	//请求标识
	public String requestToken;
	//微赢用户id
	public String id;
    //排名
	public int rankid;
	//成功率
	public double succrate;
    //微赢用户名称
	public String name;
}
