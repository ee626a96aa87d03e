package cn.galvizo.pojo;

/**刷新间隔返回
 * */
public class BBResp {
	
	//刷新时间间隔（S）
	public int interval;
	
	//公告内容地址
	public String contentUrl;
}
