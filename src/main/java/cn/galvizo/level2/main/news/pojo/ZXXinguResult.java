/*
 * Gson model that maps a Table array to an info list, with a page field beside it.
 */
package cn.galvizo.level2.main.news.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZXXinguResult {

	public String PgDn;

	@SerializedName("Table")
	public List<InfoResult> list;
}
