/*
 * Gson model of a reply with a success flag, a string statusCode, and a list of items each holding
 * a secucode and a secuname.
 */
package cn.galvizo.level2.mncg.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MncgTopStockResult {
    @SerializedName(value = "success")
	public boolean isSuccess;
    public String statusCode;
	public ArrayList<MncgTopStockItem> data;
	
	public class MncgTopStockItem{
		public String secucode;
		public String secuname;
	}
}
