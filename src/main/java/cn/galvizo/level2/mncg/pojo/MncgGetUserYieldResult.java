/*
 * Gson model of a reply with a success flag and a list of MncgUserYieldDataItem points, one per
 * trade day.
 */
package cn.galvizo.level2.mncg.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MncgGetUserYieldResult {
	@SerializedName(value = "success")
	public boolean isSuccess;
	public List<MncgUserYieldDataItem> data;
}
