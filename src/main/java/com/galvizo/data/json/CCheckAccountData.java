/*
 * Holds the answer to an account availability check, read from a JSON object. It contains a
 * success flag, whether the checked name, phone or email is free, the kind of account checked, a
 * message and an exception flag.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class CCheckAccountData extends CJsonData
{
	public static final Parcelable.Creator<CCheckAccountData> CREATOR = new Parcelable.Creator<CCheckAccountData>()
	{
		@Override
		public final CCheckAccountData createFromParcel(Parcel source)
		{
			return new CCheckAccountData(source);
		}

		@Override
		public final CCheckAccountData[] newArray(int size)
		{
			return new CCheckAccountData[size];
		}
	};
	private boolean success = false;
	private boolean data = false;/** 用户名/手机号/邮箱是否可用 */
	private int type = 0;//0=邮箱 1=用户名 2= 手机号 3=用户名（异常处理）

	private String message;
	/**
	 * 是否异常处理
	 */
	private boolean exceptionError = false;

	public CCheckAccountData()
	{

	}

	public CCheckAccountData(String jsonString)
	{
		super((byte) 0);
		try
		{
			JSONObject json = new JSONObject(jsonString);

			// "type" is read before anything that can throw, so it keeps its value even when
			// "success" is missing. When "type" is absent or not numeric, it falls back to 3.
			type = json.optInt("type", 3);

			this.success = json.getBoolean("success");
			if (json.has("data"))
			{
				this.data = json.getBoolean("data");
			}
			if (json.has("message"))
			{
				this.message = json.getString("message");
			}

			if(json.has("isExceptionError"))
			{
				this.exceptionError = json.getBoolean("isExceptionError");
			}

		}
		catch (JSONException e)
		{
		}
	}

	public CCheckAccountData(Parcel source)
	{
		super(source);
		// Reads success and data as ints, where a positive value means true, then message, in the
		// same order that writeToParcel writes them.
		if (source.readInt() > 0)
			this.success = true;
		if (source.readInt() > 0)
			this.data = true;
		this.message = source.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		// After the inherited state, only success, data and message are written, and the reading
		// constructor takes them in this order.
		dest.writeInt(this.success == true ? 1 : 0);

		dest.writeInt(this.data == true ? 1 : 0);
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

	public final int getType()
	{
		return type;
	}


}
