/*
 * Holds end and flush flags and a list of Items, each with an id, url, title, catelog and a
 * numeric publishTime.
 */
package cn.galvizo.pojo;

import java.util.List;

// 通知信息类（沪深公告，公司动态，名师直播，个股新闻，资讯指数，盘口异动，西财财经）
public class NotiMsg {

	public static class Item
	{
		/**
		 * 0:公告,1:公司动态,2:名师直播,3:个股新闻,4: 资讯 ， 5：盘口异常 ， 6：西彩财经
		 */
		public int id;
		public String url;
		public String title;
		/**
		 * 数值型字段
		 */
		public long publishTime;
		public String catelog;

	}

	public boolean end;
	public List<Item> list;
	public boolean flush;
}
