/*
 * Gson model of a reply with a success flag and a list of MncgSecushareListItem entries.
 */
package cn.galvizo.level2.mncg.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MncgSecushareListResult {
	@SerializedName(value = "success")
	public boolean isSuccess;
	public List<MncgSecushareListItem> data;
}
