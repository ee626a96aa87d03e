/*
 * Gson model of a reply with a success flag and a list of MncgHqListItem rows.
 */
package cn.galvizo.level2.mncg.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MncgHqListResult {
	@SerializedName(value = "success")
	public boolean isSuccess;
	public List<MncgHqListItem> data;
}
