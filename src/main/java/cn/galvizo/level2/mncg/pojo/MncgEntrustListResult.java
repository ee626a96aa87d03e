/*
 * Gson model of a reply that lists entrusts as MncgEntrustListItem entries, with a success flag
 * and a statusCode to compare against STATUS_CLEARING.
 */
package cn.galvizo.level2.mncg.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MncgEntrustListResult {
	@SerializedName(value = "success")
    public boolean isSuccess;
	public List<MncgEntrustListItem> data;
	public int statusCode;//-2：正在清算
	
	public static final int STATUS_CLEARING = -2;
}
