/*
 * Holds status, message, update time and a Data block with point, experience, level and popup
 * fields.
 */
package cn.galvizo.pojo;

import java.io.Serializable;

public class JoinCourseResult implements Serializable {
	/**
	 * status starts at -100, so a value that is never assigned stays distinct from a 0 status.
	 */
	public int status=-100;
	public String message;
	public String updatetime;
	public Data data;

	public static class Data implements Serializable {
		public int userlevel_old;
		public int point;
		public int exp;
		public int level;
		public int nextlvexp;
		public int getexp;
		public int needrefresh;
		public int bitmapNewapp;
		public int popup; //1联想阅读弹出，2晋升弹框
		public String popupMessage;
	}

}
