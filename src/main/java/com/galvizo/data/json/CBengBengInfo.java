/*
 * Holds scrolling item data in the inherited JSON store. Before the superclass parser sees the
 * text, the server's short keys are renamed.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 滚动项目
 */
public class CBengBengInfo extends CJsonObject
{
	public static final Parcelable.Creator<CBengBengInfo> CREATOR = new Parcelable.Creator<CBengBengInfo>()
	{
		@Override
		public final CBengBengInfo createFromParcel(Parcel source)
		{
			return new CBengBengInfo(source);
		}

		@Override
		public final CBengBengInfo[] newArray(int size)
		{
			return new CBengBengInfo[size];
		}
	};

	public CBengBengInfo(Parcel source)
	{
		super(source);
	}

	public CBengBengInfo(String jsonString)
	{
		super(jsonString);
	}

	@Override
	public final void clear()
	{
	}

	@Override
	public final void parseJson(String jsonString)
	{
		try
		{
			JSONObject json = new JSONObject(jsonString);
			JSONObject json2 = new JSONObject();
			// Renaming happens only when "o" or "oi" is present: "o" becomes "bbarray", "oi"
			// becomes "scrollArray", and ver, nt and serverTime are copied. Every other key is
			// dropped, so {"o":[1],"x":2} is stored as {"bbarray":[1]}.
			if (json.has("o") || json.has("oi"))
			{
				if (json.has("o"))
				{
					json2.put("bbarray", json.getJSONArray("o"));
				}

				if (json.has("oi"))
				{
					json2.put("scrollArray", json.getJSONArray("oi"));
				}
				if(json.has("ver"))
				{
					json2.put("ver", json.getInt("ver"));
				}
				if(json.has("nt"))
				{
					json2.put("nt", json.getInt("nt"));
				}
				if(json.has("serverTime"))
				{
					json2.put("serverTime", json.getString("serverTime"));
				}
				super.parseJson(json2.toString());
			}
			else
			{
				super.parseJson(jsonString);
			}
		}
		catch (Exception e)
		{
			// Any failure falls back to parsing the original text unchanged. Examples are text
			// that is not a JSON object, "o" not being an array, or "ver" not being numeric.
			super.parseJson(jsonString);
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
	}
}
