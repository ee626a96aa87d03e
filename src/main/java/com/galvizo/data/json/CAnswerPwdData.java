package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CAnswerPwdData extends CJsonData
{
	public static final Parcelable.Creator<CAnswerPwdData> CREATOR = new Parcelable.Creator<CAnswerPwdData>()
	{
		@Override
		public final CAnswerPwdData createFromParcel(Parcel localParcel)
		{
			return new CAnswerPwdData(localParcel);
		}

		@Override
		public final CAnswerPwdData[] newArray(int paramAnonymousInt)
		{
			return new CAnswerPwdData[paramAnonymousInt];
		}
	};
	private boolean success = false;

	private String data;

	private String message;

	public CAnswerPwdData()
	{

	}

	public CAnswerPwdData(String paramString)
	{
		super((byte) 0);
		try
		{
			// "success" is read first and is required. Without it parsing stops, leaving success
			// false and data and message null even if those keys exist.
			JSONObject json = (JSONObject) new JSONTokener(paramString).nextValue();
			this.success = json.getBoolean("success");
			if (json.has("data"))
			{
				this.data = json.getString("data");
			}
			if (json.has("message"))
			{
				this.message = json.getString("message");
			}
		}
		catch (JSONException localJSONException)
		{
		}
	}

	public CAnswerPwdData(Parcel paramParcel)
	{
		super(paramParcel);
		// Must mirror writeToParcel: success as a 1/0 int, then data, then message.
		if (paramParcel.readInt() > 0)
			this.success = true;
		this.data = paramParcel.readString();
		this.message = paramParcel.readString();
	}

	@Override
	public void writeToParcel(Parcel paramParcel, int paramInt)
	{
		super.writeToParcel(paramParcel, paramInt);
		paramParcel.writeInt(this.success == true ? 1 : 0);
		paramParcel.writeString(this.data);
		paramParcel.writeString(this.message);
	}

	public final String getMessage()
	{
		return this.message;
	}

	public final boolean getSuccess()
	{
		return this.success;
	}

	public final String getData()
	{
		return this.data;
	}
}
