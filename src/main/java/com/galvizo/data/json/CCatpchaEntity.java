/*
 * Holds a captcha challenge, made of a response client id and a base64 image, parsed from a JSON
 * object or restored from a Parcel. Either value may stay null. The Parcel form lets null survive
 * the round trip.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 *	验证码实体类
 */
public class CCatpchaEntity extends CJsonData {
	public static final Parcelable.Creator<CCatpchaEntity> CREATOR = new Parcelable.Creator<CCatpchaEntity>()
	{
		@Override
		public final CCatpchaEntity createFromParcel(Parcel source)
		{
			return new CCatpchaEntity(source);
		}

		@Override
		public final CCatpchaEntity[] newArray(int size)
		{
			return new CCatpchaEntity[size];
		}
	};

	// {"responseClientId":"{5444a00d-504e-4ab3-834a-eced15814f01}","base64Image":""}";
	private String responseClientId = null;

	private String base64Image = null;

	public CCatpchaEntity() {
		super();
	}

	public CCatpchaEntity(String jsonString) {
		super((byte) 0);
		try {
			// The text must hold a JSON object. A missing key leaves its field null, and a parse
			// error leaves both fields null.
			JSONObject json = (JSONObject) new JSONTokener(jsonString)
					.nextValue();
			if (json.has("responseClientId")) {
				this.responseClientId = json.getString("responseClientId");
			}
			if (json.has("base64Image")) {
				this.base64Image = json.getString("base64Image");
			}
		} catch (JSONException e) {
		}
	}

	public CCatpchaEntity(Parcel source) {
		super(source);
		// each value is preceded by a presence flag, as written in writeToParcel
		if (source.readInt() > 0) {
			this.responseClientId = source.readString();
		}
		if (source.readInt() > 0) {
			this.base64Image = source.readString();
		}

	}

	public final String getResponseClientId() {
		return responseClientId;
	}

	public final String getBase64Image() {
		return base64Image;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		// The order, responseClientId before base64Image, must match the reading constructor, or
		// the two values would be swapped on restore.
		if (this.responseClientId != null) {
			dest.writeInt(1);
			dest.writeString(this.responseClientId);
		} else {
			dest.writeInt(0);
		}
		if (this.base64Image != null) {
			dest.writeInt(1);
			dest.writeString(this.base64Image);
		} else {
			dest.writeInt(0);
		}
	}
}
