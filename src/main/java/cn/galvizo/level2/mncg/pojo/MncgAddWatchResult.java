/*
 * Gson model of the reply to an add-watch request: a success flag, a message, and data holding
 * state and totalFans.
 */
package cn.galvizo.level2.mncg.pojo;

import com.google.gson.annotations.SerializedName;

public class MncgAddWatchResult {
    @SerializedName(value = "success")
	public boolean isSuccess;
	public AddWatchData data;
	public String message;
	
	public class AddWatchData{
		public boolean state;
		public String totalFans;
	}
}
