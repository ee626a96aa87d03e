package com.galvizo.data.quote;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One trade of the bargain (分笔) list: its time (HHmmss), price and volume. Parcelled in that
 * order, as CGoodsBarData sends its bars.
 */
public class CGoodsBar implements Parcelable {

	private int time;
	private int price;
	private long volume;

	public CGoodsBar() {
	}

	public CGoodsBar(Parcel p) {
		time = p.readInt();
		price = p.readInt();
		volume = p.readLong();
	}

	public int getTime() {
		return time;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(time);
		dest.writeInt(price);
		dest.writeLong(volume);
	}

	public static final Parcelable.Creator<CGoodsBar> CREATOR = new Parcelable.Creator<CGoodsBar>() {
		public CGoodsBar createFromParcel(Parcel parcel) {
			return new CGoodsBar(parcel);
		}

		public CGoodsBar[] newArray(int size) {
			return new CGoodsBar[size];
		}
	};

	@Override
	public String toString() {
		return "time : " + time + ", price : " + price + ", volume : " + volume + "\n";
	}
}
