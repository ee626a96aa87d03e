/*
 * Carries one string, fansInfo, and appends it to a Parcel right after the fields the parent class
 * writes.
 */
package cn.galvizo.community.data;

import android.os.Parcel;

import com.galvizo.data.json.CJsonData;

public class StockGuanZhuFansJsonData extends CJsonData
{
	public String fansInfo;

	@Override
	public void writeToParcel(Parcel out, int flags) 
	{
		super.writeToParcel(out, flags);
		
		out.writeString(fansInfo);
	}
	
}
