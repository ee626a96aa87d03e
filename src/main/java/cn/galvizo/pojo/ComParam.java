package cn.galvizo.pojo;

public class ComParam {

	// 前端传输 key 标识
	public final static String KEY_DIRECTION = "direction";

	// 前端传输 value 标识
	public final static String DIR_RENEW = "ReNew"; 
	public final static String DIR_UP    = "up";
	public final static String DIR_DOWN  = "Down";
}
