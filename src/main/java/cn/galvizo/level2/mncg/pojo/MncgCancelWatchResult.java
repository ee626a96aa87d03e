/*
 * Gson model of the reply to a cancel-watch request: a success flag, a message, and data holding
 * state and totalFans.
 */
package cn.galvizo.level2.mncg.pojo;

import com.google.gson.annotations.SerializedName;

public class MncgCancelWatchResult {
    @SerializedName(value = "success")
	public boolean isSuccess;
	public CancelWatchData data;
	public String message;
	public class CancelWatchData{
		public boolean state;
		public String totalFans;
	}
}
