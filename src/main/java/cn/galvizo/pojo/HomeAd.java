package cn.galvizo.pojo;

/***
 * 广告信息
 * 
 * 
 */
public class HomeAd {
	// 广告图片url地址
	public String image;

	public String url;

	public String comments;

	// id
	public int id;
	
	//类型
	public String type;
}
