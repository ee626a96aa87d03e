/*
 * Holds an id, a title and a url for one item.
 */
package cn.galvizo.pojo;

public class GszbTips {
	public int id;
	public String title;
	public String url;
}
