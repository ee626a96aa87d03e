/*
 * Holds status, message, update time and a Data block wrapping a single Item1 with point, level
 * and experience counters.
 */
package cn.galvizo.pojo;

public class QgInfoResult {
	public int status;
	public String message;
	public String updateTime;
	public Data data;

	public static class Data {
		public Item Item1;
	}

	public static class Item {
		public int point;
		public int userLevel;
		public int nextLvexp;
		public int userexp;
		public int bitmapNewapp;
	}
}
