/*
 * Gson model of a reply that lists cancellable entrusts as MncgCancellationListItem records, with
 * a success flag.
 */
package cn.galvizo.level2.mncg.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MncgCancellationListResult {

	@SerializedName(value = "success")
	public boolean isSuccess;
	public List<MncgCancellationListItem> data;
}
