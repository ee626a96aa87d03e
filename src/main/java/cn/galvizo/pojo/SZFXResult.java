/*
 * Holds a paged list of Items with a next-page flag, lastid and topid markers, a message and an
 * update time. Each Item carries course timing, lecturer, video and description URLs.
 */
package cn.galvizo.pojo;

import java.io.Serializable;
import java.util.List;

public class SZFXResult implements Serializable {
	/**
	 * status is a String here, unlike the int status in LiveResult.
	 */
	public String status;
	public boolean hasNextPage;
	public String lastid;
	public String topid;
	public String message;
	public String updatetime;
	public List<Item> data;

	public static class Item {
		public String id;
		public String title;
		public String img;
		public String starttime;
		public String endtime;
		public String lecturer;
		public String domain;
		public String videourl;
		public String mettingid;
		public String comment;
		public String iconurl;
		public String descriptionurl;
		public String exampleurl;
		public int videoresourcetype;// 视频类型: 1.单视频，2.多视频
	}
}
