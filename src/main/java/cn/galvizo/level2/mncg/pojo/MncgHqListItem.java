/*
 * One list row that Gson fills from short JSON keys. c maps to mCode, n maps to mName and p maps
 * to mPrice. The keys dt, zt, bc and nc fill the fields with matching names.
 */
package cn.galvizo.level2.mncg.pojo;

import com.google.gson.annotations.SerializedName;

public class MncgHqListItem {
    
	@SerializedName(value = "c")
    public String mCode;
	@SerializedName(value = "n")
	public String mName;
	@SerializedName(value = "p")
	public double mPrice;
	@SerializedName(value = "dt")
	public double mDt;
	@SerializedName(value = "zt")
	public double mZt;
	
	@SerializedName(value = "bc")
	public int mBc;
	@SerializedName(value = "nc")
	public int mNc;

}
