/*
 * Groups a new-message flag, one message bar, one gift box and a list of scroll news items, each
 * carrying title, url and id.
 */
package cn.galvizo.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/** 主页运营bean
 * */
public class HomeActsResp implements Serializable {

	public boolean hasNewMessage;
	public MessageBarResult messageBar;
	public GiftBoxResult giftBox;
	public ArrayList<ScrollNewsResult> scrollNews;

	/**
	 * GiftBoxResult and MessageBarResult are non-static inner classes, so creating one directly
	 * needs an enclosing HomeActsResp instance; ScrollNewsResult is static and Serializable.
	 */
	public class GiftBoxResult{
		public boolean expanded;// 是否展开，从哪个入口过来后续认为这是不展开.
		public String buttonText;
		public String imageUrl;
		public String url;
		public String title;
		public int type; //0:内链，1：外连
		public String id;
	}

	public class MessageBarResult{
		public String title;
		public String url;
		public int type;
		public String id;
		public String imageUrl;
		
	}

	public static class ScrollNewsResult implements  Serializable{
		public String title;
		public String url;
		public String id;
	}
}
