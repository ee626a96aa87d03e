/*
 * Gson model of a fund reset reply: a success flag, a boolean data result and a message.
 */
package cn.galvizo.level2.mncg.pojo;

import com.google.gson.annotations.SerializedName;

public class MncgFundResetResult {
	@SerializedName(value = "success")
	public boolean isSuccess;
	public boolean data;
	public String message;
}
