/*
 * Holds a status and one Data block that combines four parts: Bar posts, video entries reusing
 * SzpxResult.Video, Hot events tied to a stock, and an AdvImg with a title, a template and an Item
 * list.
 */
package cn.galvizo.pojo;

import java.util.Date;
import java.util.List;

// 股林风向标
public class FxResult {

	public int status;
	public Data data;

	public static class Data
	{
		public List<Bar> bar;          // 返回最新的3条股林风向标
		/**
		 * This field reuses the Video type declared in SzpxResult, so a change to that type also
		 * changes this payload.
		 */
		public List<SzpxResult.Video> video;  // 返回最新的2个视频
		public List<Hot> hotList;   // 热点事件
		public AdvImg advImg;
	}

	public static class AdvImg
	{
		public String Title;
		public String Template;    // 图片模版 8
		public List<Item> Items;  // 图片列表
	}

	public static class Item
	{
		public String img;  // 缩略图URL地址
		public String Url;  // 跳转显示的URL
		public String Title;  // 名称
		public String Content;  // 其他信息. 发布时间
	}

	public static class Hot
	{
		public String Title;  // 标题
		/**
		 * StockCode is an int, so any leading zeros in a code are not kept.
		 */
		public int StockCode;   // 证券代码
		public String StockName;  // 证券名称
	}

	/**
	 * Bar describes one post: reply and praise counters, per-user permission flags, a creation
	 * Date, content in plain and html form, and a nested Author with flags and a level.
	 */
	@SuppressWarnings("unused") public static class Bar
	{

		 public String postId;
		 public int barType;
		 public String barTypeName;
		 public int replyCount;
		 public int praiseCount;
		 public boolean praised;
		 public int wordsLimit;
		 public boolean allowPost;
		 public boolean allowReply;
		 public boolean allowDelete;
		 public boolean allowFollow;
		 public Date createTime;
		 public String url;
		 public String content;
		 public String html;
		 public String title;
		 public Author author;
		 public String barId;
		 public int topicType;
		 public int topicId;
		 public boolean followed;
		 public boolean newReply;
		 public String shareUrl;

		 public static class Author {
			 public String userId;
			 public String name;
			 public String avatar;
			 public boolean isMe;
			 public boolean isAdmin;
			 public int level;
		 }
	}
}
