/*
 * Gson model of a reply with a success flag and nested data that holds one usable balance amount.
 */
package cn.galvizo.level2.mncg.pojo;

import com.google.gson.annotations.SerializedName;

public class MncgFundinfoResult {
	@SerializedName(value = "success")
    public boolean isSuccess;
	public FundinfoData data;
	
	public class FundinfoData{
		//可用金额
		public double usablebalances;
	}
}
