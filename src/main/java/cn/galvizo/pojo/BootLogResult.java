/*
 * Holds a status and one Data entry with image, url, type and time.
 */
package cn.galvizo.pojo;

public class BootLogResult {

	public Data data;
	public int status;

	public static class Data
	{
		public String image;
		public String url;
		public int type; // 0有广告，1为无广告
		public int time;
	}
}
