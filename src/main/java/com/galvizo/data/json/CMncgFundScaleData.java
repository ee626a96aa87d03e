/*
 * Holds a fund-scale reply: the top-level success flag and message, plus points, money, totalcpt
 * and glyield from a nested "data" object. It is filled from JSON or restored from a Parcel, where
 * the fields follow a fixed order and message is guarded by a presence int.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CMncgFundScaleData extends CJsonData {
	
	// 解析得到的数据值
	private boolean success = false;
	/**
	 * These four numeric values come only from the nested "data" object; they all stay 0 when that
	 * object is absent.
	 */
	private int points = 0;
	private float money = 0.00f;
	private float totalcpt = 0.00f;
	private float glyield = 0.00f;
	private String message = null;

	public CMncgFundScaleData() {
	}
	
	public CMncgFundScaleData(Parcel in) {
		super(in);

		// Order is success, points, money, totalcpt, glyield, then the message presence int and
		// string.
		success = in.readInt() > 0 ? true : false;
		points = in.readInt();
		money = in.readFloat();
		totalcpt = in.readFloat();
		glyield = in.readFloat();
		if (in.readInt() > 0) {
			message = in.readString();
		}
	}
	
	public CMncgFundScaleData(String json) {
		super((byte) 0);
		try {
			JSONTokener jsonParser = new JSONTokener(json);
			JSONObject jsonObject = (JSONObject)jsonParser.nextValue();
			if (jsonObject.has("success")) {
				success = jsonObject.getBoolean("success");
			}
			// message is read before "data", so a malformed data object still leaves success and
			// message set.
			if (jsonObject.has("message")) {
				message = jsonObject.getString("message");
			}
			if (jsonObject.has("data")) {
				// getJSONObject throws when "data" is not an object, ending the parse with only
				// success and message filled.
				JSONObject subJsonObject = jsonObject.getJSONObject("data");
				if (subJsonObject != null) {
					if (subJsonObject.has("points")) {
						points = subJsonObject.getInt("points");
					}
					if (subJsonObject.has("money")) {
						// Each JSON double is narrowed to float.
						money = (float)subJsonObject.getDouble("money");
					}
					if (subJsonObject.has("totalcpt")) {
						totalcpt = (float)subJsonObject.getDouble("totalcpt");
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

	public final boolean getSuccess() {
		return success;
	}

	public final int getPoints() {
		return points;
	}

	public final float getMoney() {
		return money;
	}

	public final String getMessage() {
		return message;
	}

	public static final Parcelable.Creator<CMncgFundScaleData> CREATOR = new Parcelable.Creator<CMncgFundScaleData>() {
		public CMncgFundScaleData createFromParcel(Parcel in) {
			return new CMncgFundScaleData(in);
		}
		public CMncgFundScaleData[] newArray(int size) {
			return new CMncgFundScaleData[size];
		}
	};
	
	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		
		// Must stay in step with the Parcel constructor's read order.
		out.writeInt(success ? 1 : 0);
		out.writeInt(points);
		out.writeFloat(money);
		out.writeFloat(totalcpt);
		out.writeFloat(glyield);
		if (message != null) {
			out.writeInt(1);
			out.writeString(message);
		}
		else {
			out.writeInt(0);
		}
	}
}
