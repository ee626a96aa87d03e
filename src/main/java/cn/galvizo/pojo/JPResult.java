/*
 * Holds refresh and more strings with three lists: news and dapan of New items, and ydgg of YDGG
 * items.
 */
package cn.galvizo.pojo;

import java.io.Serializable;
import java.util.List;

import cn.galvizo.info.pojo.New;

// 竞盘列表结果类
public class JPResult implements Serializable {
	public String refresh;
	public List<New> news;
	public List<YDGG> ydgg;
	public String more;
	public List<New> dapan;

	/**
	 * YDGG extends New with a stock name and an int stock code.
	 */
	public static class YDGG extends New implements Serializable {
		public String stockname;
		public int stockcode;
	}
}
