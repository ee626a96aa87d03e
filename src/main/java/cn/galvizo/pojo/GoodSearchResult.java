/*
 * Holds a status and a list of entries, each with string fields n and c.
 */
package cn.galvizo.pojo;

import java.util.List;

/***
 * 个股搜索类（返还results）
 * 
 * 
 */
public class GoodSearchResult {
	public int status;
	public List<Data> data;

	public static class Data {
		public String n;
		public String c;

	}
}
