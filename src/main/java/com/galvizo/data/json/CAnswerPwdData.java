/*
 * Holds the result of a password answer request: a success flag plus optional data and message
 * strings. The values are read from a JSON object or a Parcel and written back to a Parcel in the
 * same order.
 */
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
		public final CAnswerPwdData createFromParcel(Parcel source)
		{
			return new CAnswerPwdData(source);
		}

		@Override
		public final CAnswerPwdData[] newArray(int size)
		{
			return new CAnswerPwdData[size];
		}
	};
	private boolean success = false;

	private String data;

	private String message;

	public CAnswerPwdData()
	{

	}

	public CAnswerPwdData(String jsonString)
	{
		super((byte) 0);
		try
		{
			JSONObject json = (JSONObject) new JSONTokener(jsonString).nextValue();
			// "success" is required. If it is missing or not a boolean, the exception is
			// swallowed, data and message stay null, and success stays false.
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
		catch (JSONException e)
		{
		}
	}

	public CAnswerPwdData(Parcel source)
	{
		super(source);
		// Reads must follow writeToParcel. First comes success as an int, where any positive value
		// means true, then data, then message.
		if (source.readInt() > 0)
			this.success = true;
		this.data = source.readString();
		this.message = source.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeInt(this.success == true ? 1 : 0);
		dest.writeString(this.data);
		dest.writeString(this.message);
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
