/*
 * Common home section fields: column names, the more, display and placeholder flags, and a jump
 * link.
 */
package cn.galvizo.homepage.pojo;

public class HomeBaseData {

	public String cloumnName;
	public String cloumnNameCh;
	public boolean isSub;// 是否有更多按钮
	public boolean enabled;//如果为true，则为展示，false，则为不展示
	public boolean placeholder = false;// 是否需要显示占位布局
	public String jumpUrl;// 跳转链接

}
