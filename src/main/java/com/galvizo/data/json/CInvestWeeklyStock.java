/*
 * Holds one material entry of an investment weekly as raw JSON. Parcelling and hashing come from
 * CJsonObject.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 投资周报相关素材
 */
public class CInvestWeeklyStock extends CJsonObject {
	public static final Parcelable.Creator<CInvestWeeklyStock> CREATOR = new Parcelable.Creator<CInvestWeeklyStock>() {
		
		@Override
		public CInvestWeeklyStock createFromParcel(Parcel source) {
			return new CInvestWeeklyStock(source);
		}

		@Override
		public CInvestWeeklyStock[] newArray(int size) {
			return new CInvestWeeklyStock[size];
		}
	};
	
	public CInvestWeeklyStock(Parcel source) {
		super(source);
	}
	
	@Override
	public final void clear() {
		
	}


	@Override
	public void writeToParcel(Parcel s, int flags) {
		super.writeToParcel(s, flags);
	}
	
	/**
	 * Keeps the inherited hash of the JSON text, so two entries with identical JSON hash alike,
	 * and CJsonObject.equals treats them as equal.
	 */
	@Override
	public int hashCode() {
		return super.hashCode();
	}
	
}
