/*
 * Gson model of a response whose "data" object carries a star total and the user's own star total.
 */
package cn.galvizo.askstock.data;

import com.google.gson.annotations.SerializedName;

public class AskStockAqvData {
	@SerializedName("data")
	public Star star;
	public String updateTime;
	public int status;
	public String message;
	
	public class Star{
		public double starSum;
		public double myStarSum;
	}	
}
