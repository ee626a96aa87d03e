/*
 * Gson model of a cancellation reply: a success flag and a boolean data result.
 */
package cn.galvizo.level2.mncg.pojo;

import com.google.gson.annotations.SerializedName;

public class MncgCancellationDataResult {

	@SerializedName(value = "success")
	public boolean isSuccess;
	public boolean data;
}
