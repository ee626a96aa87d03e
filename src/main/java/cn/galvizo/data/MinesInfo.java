/*
 * A dated title that can be passed between Android components as a Parcelable and is also marked
 * Serializable. The parcel constructor reads the two strings in the order writeToParcel writes
 * them, date then title, so the two methods must change together.
 */
package cn.galvizo.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**名家说点对象
 */


public class MinesInfo implements Parcelable, Serializable {
	
	private String infoDate;//yyyymmdd
	private String infoTitle;
	
	public String getInfoDate() {
		return infoDate;
	}
	public String getInfoTitle() {
		return infoTitle;
	}
	public MinesInfo(String infoDate, String infoTitle) {
		this.infoDate = infoDate;
		this.infoTitle = infoTitle;
	}
	
	public MinesInfo(Parcel parcel) {
		infoDate = parcel.readString();
		infoTitle = parcel.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(infoDate);
		dest.writeString(infoTitle);
	}
	
	public static final Creator<MinesInfo> CREATOR = new Creator<MinesInfo>() {
		@Override
		public final MinesInfo createFromParcel(Parcel in) {
			return new MinesInfo(in);
		}

		@Override
		public final MinesInfo[] newArray(int size) {
			return new MinesInfo[size];
		}
	};
	
	public String getXXDL() {
		
		String strBuf = getInfoDate();
		// Takes characters 4-5 as month and 6-7 as day, so for yyyymmdd input the result is
		// "mm-dd" then a space and the title; a date shorter than 8 characters throws.
		String retStr = strBuf.substring(4,6) + "-" + strBuf.substring(6,8);
		
		retStr += " " + getInfoTitle();
		
		return retStr;
	}
	
}
