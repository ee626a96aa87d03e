/*
 * Holds thirteen financial figures as XInt32 objects plus a free-text note, with labels giving the
 * display name for each index. reset fills every slot with a zero XInt32 and runs in both
 * constructors, so no slot is null after construction. Over a Parcel the note goes first, then the
 * thirteen figures as one int array.
 */
package com.galvizo.data.quote;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.BitEncode.XInt32;
import com.galvizo.data.CDataInterface;

import java.util.Vector;

/**
 * 财务资料数据
 * 
 */
public class CGoodsFinancialData implements CDataInterface {

	private Vector<String> names = new Vector<String>();

	public XInt32[] values = new XInt32[13];

	public String note;

	private int tradingMinutes = 8 * 60; // 交易分钟数

	public CGoodsFinancialData() {
		reset();
	}

	/**
	 * 财务资料各项名称 <br>
	 * 每股收益，每股净资产，净资产收益，市盈率，市净率 <br>
	 * 总股本，实际流通，限售流通 ，流通市值，总市值<br>
	 * 股东户数，户均持股
	 */
	public static final String labels[] = { "指标/日期", "每股收益", "每股净资产", "净资产收益", "市盈率", "市净率", "总股本",
			"实际流通", "限售流通", "流通市值", "总市值", "股东户数", "户均持股" };

	public final void reset() {
		if (values == null) {
			values = new XInt32[13];
		}
		for (int i = 0; i < 13; i++) {
			values[i] = new XInt32(0);
		}
		if (names == null) {
			names = new Vector<String>();
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(note);
		// Null slots are written as 0 so the array keeps all thirteen entries for the reader.
		int[] tempv = new int[13];
		for (int i = 0; i < 13; i++) {
			if (values[i] != null) {
				tempv[i] = values[i].parcelValue();
			} else {
				tempv[i] = 0;
			}
		}
		dest.writeIntArray(tempv);
	}

	public static final Parcelable.Creator<CGoodsFinancialData> CREATOR = new Parcelable.Creator<CGoodsFinancialData>() {
		public CGoodsFinancialData createFromParcel(Parcel parcel) {
			return new CGoodsFinancialData(parcel);
		}

		public CGoodsFinancialData[] newArray(int size) {
			return new CGoodsFinancialData[size];
		}
	};

	public CGoodsFinancialData(Parcel p) {
		// reset runs before reading so every slot already holds an XInt32 that setIntValue can
		// update in place.
		reset();
		note = p.readString();
		int[] tempv = new int[13];
		// readIntArray needs the written array to be exactly thirteen long to match tempv.
		p.readIntArray(tempv);
		for (int i = 0; i < 13; i++) {
			if (values[i] == null) {
				values[i] = new XInt32(tempv[i]);
			} else {
				values[i].setIntValue(tempv[i]);
			}
		}
	}

	/**
	 * True when any figure reads non-zero; all thirteen at zero means there is no data.
	 */
	public final boolean hasData() {
		int ntotal = 0;// 判断是否存在数据
		for (int i = 0; i < 13; i++) {
			if (values[i].getLongValue() != 0) {
				ntotal += 1;
			}
		}
		return (ntotal != 0);
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < 13; i++) {
			buf.append(labels[i]);
			buf.append(" : ");
			// Relies on reset having filled every slot, since a null entry would fail here.
			buf.append(values[i].getLongValue());
			buf.append("\n");
		}
		buf.append(note);
		return buf.toString();
	}

}
