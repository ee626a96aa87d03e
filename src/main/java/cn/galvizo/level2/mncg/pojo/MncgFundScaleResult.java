/*
 * Gson model of a reply with a success flag, a message, and nested data holding integer points
 * plus totalcpt, glyield and money values.
 */
package cn.galvizo.level2.mncg.pojo;

import com.google.gson.annotations.SerializedName;

public class MncgFundScaleResult {
	@SerializedName(value = "success")
	public boolean isSuccess;
	public FundScaleData data;
	public String message;
	
	public class FundScaleData{
		public int points;
		public double totalcpt;
		public double glyield;
		public double money;
	}
}
