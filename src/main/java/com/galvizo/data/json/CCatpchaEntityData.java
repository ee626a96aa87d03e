/*
 * Wraps a captcha request response: a success flag, a message and a nested captcha entity under
 * "data". The entity is built by passing the text of "data" to CCatpchaEntity. The three values go
 * to and come from a Parcel in one fixed order.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CCatpchaEntityData extends CJsonData {
	public static final Parcelable.Creator<CCatpchaEntityData> CREATOR = new Parcelable.Creator<CCatpchaEntityData>() {
		@Override
		public final CCatpchaEntityData createFromParcel(Parcel source) {
			return new CCatpchaEntityData(source);
		}

		@Override
		public final CCatpchaEntityData[] newArray(int size) {
			return new CCatpchaEntityData[size];
		}
	};

	/**
	 * {"success":true, "message":"获取验证码成功。",
	 * "data":{"responseClientId":"{5444a00d-504e-4ab3-834a-eced15814f01}",
	 * "base64Image":""}}
	 */
	private boolean success = false;

	private CCatpchaEntity entity;

	private String message;

	public CCatpchaEntityData() {

	}

	public CCatpchaEntityData(String jsonString) {
		super((byte) 0);
		try {
			JSONObject json = (JSONObject) new JSONTokener(jsonString)
					.nextValue();
			// "success" is read first and is required. If it is missing, the swallowed exception
			// leaves entity and message null.
			this.success = json.getBoolean("success");
			if (json.has("data")) {
				// getString hands the nested object back as JSON text, and the entity constructor
				// then parses that text again.
				entity = new CCatpchaEntity(json.getString("data"));
			}
			if (json.has("message")) {
				this.message = json.getString("message");
			}
		} catch (JSONException e) {
		}
	}

	public CCatpchaEntityData(Parcel source) {
		super(source);
		// The layout matches writeToParcel: a success int, an entity presence flag, the entity
		// only when the flag is set, then the message.
		if (source.readInt() > 0) {
			this.success = true;
		}
		if (source.readInt() > 0) {
			entity = source.readParcelable(CCatpchaEntity.class
					.getClassLoader());
		}
		this.message = source.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(this.success == true ? 1 : 0);
		if (this.entity == null) {
			dest.writeInt(0);
		} else {
			dest.writeInt(1);
			dest.writeParcelable(this.entity, flags);
		}
		dest.writeString(this.message);
	}

	public final String getMessage() {
		return this.message;
	}

	public final boolean getSuccess() {
		return this.success;
	}

	public final CCatpchaEntity getEntity() {
		return this.entity;
	}
}
