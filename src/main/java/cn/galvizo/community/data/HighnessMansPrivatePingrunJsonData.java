/*
 * Carries one payload string, which no code here sets, and writes it into the parcel right after
 * the base class's data.
 */
package cn.galvizo.community.data;

import android.os.Parcel;

import com.galvizo.data.json.CJsonData;

public class HighnessMansPrivatePingrunJsonData extends CJsonData
{
	public String			payload;

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeString(payload);
	}
}
