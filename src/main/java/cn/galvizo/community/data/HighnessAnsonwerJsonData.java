/*
 * Holds an answer string that writeToParcel writes after the superclass data; nothing here parses
 * JSON.
 */
package cn.galvizo.community.data;

import android.os.Parcel;

import com.galvizo.data.json.CJsonData;

public class HighnessAnsonwerJsonData extends CJsonData {

	public String answer ;
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(answer);
	}
	
}
