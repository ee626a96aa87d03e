/*
 * Gson model of an entrust reply. The integer under the JSON "data" key lands in mCode, next to
 * success, message and an exception flag.
 */
package cn.galvizo.level2.mncg.pojo;

import com.google.gson.annotations.SerializedName;

public class MncgEntrustResult {
	@SerializedName(value = "success")
    public boolean isSuccess;
	@SerializedName(value = "data")
	public int mCode;
	public String message;
	public boolean isExceptionError;
}
