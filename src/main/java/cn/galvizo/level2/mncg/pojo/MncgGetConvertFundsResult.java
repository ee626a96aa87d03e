/*
 * Gson model of a reply with a success flag and nested data holding a float money value and a
 * double glyield.
 */
package cn.galvizo.level2.mncg.pojo;

import com.google.gson.annotations.SerializedName;

public class MncgGetConvertFundsResult {

	@SerializedName(value = "success")
	public boolean isSuccess;
	public GetConverFundsData data;
	public class GetConverFundsData{
		public float money;
		public double glyield;
	}
}
