/*
 * Holds a convert-funds reply: a success flag plus an integer money and a float glyield taken from
 * a nested "data" object. It is filled from JSON or restored from a Parcel, with both paths using
 * the order success, money, glyield.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

// 获取换算资金

public class CMncgGetConvertFunds extends CJsonData {
	
	// 解析得到的数据值
	private boolean success = false;
	/**
	 * Stored as int; getInt truncates a fractional JSON number, so 1234.9 becomes 1234.
	 */
	private int money = 0;
	private float glyield = 0.0f;

	// 构造函数
	public CMncgGetConvertFunds() {
	}
	
	public CMncgGetConvertFunds(Parcel in) {
		super(in);
		
		// Must match writeToParcel: success, money, then glyield.
		success = in.readInt() > 0 ? true : false;
		money = in.readInt();
		glyield = in.readFloat();
	}
	
	public CMncgGetConvertFunds(String json) {
		super((byte) 0);
		// Json解析
		try {
			JSONTokener jsonParser = new JSONTokener(json);
			JSONObject jsonObject = (JSONObject)jsonParser.nextValue();
			if (jsonObject.has("success")) {
				success = jsonObject.getBoolean("success");
			}
			if (jsonObject.has("data")) {
				// A "data" value that is not an object throws here, leaving money and glyield at
				// 0.
				JSONObject subJsonObject = jsonObject.getJSONObject("data");
				if (subJsonObject != null) {
					if (subJsonObject.has("money")) {
						money = subJsonObject.getInt("money");
					}
					if (subJsonObject.has("glyield")) {
						glyield = (float)subJsonObject.getDouble("glyield");
					}
				}
			}
		}
		catch (JSONException e) {
		}
	}

	public final int getMoney() {
		return money;
	}

	public final float getGlyield() {
		return glyield;
	}

	public static final Parcelable.Creator<CMncgGetConvertFunds> CREATOR = new Parcelable.Creator<CMncgGetConvertFunds>() {
		public CMncgGetConvertFunds createFromParcel(Parcel in) {
			return new CMncgGetConvertFunds(in);
		}
		public CMncgGetConvertFunds[] newArray(int size) {
			return new CMncgGetConvertFunds[size];
		}
	};
	
	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		
		out.writeInt(success ? 1 : 0);
		out.writeInt(money);
		out.writeFloat(glyield);
	}
}
