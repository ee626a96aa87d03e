/*
 * Wraps an alert subscription record kept in the inherited JSON data and exposes two lazily built
 * lists. One holds stock entries decoded from the comma-separated integers in "stocks", and the
 * other holds history entries taken from the "logs" array. Each getter fills its list when it
 * finds it empty and then reuses the list until clear() empties it. Only the inherited state
 * crosses a Parcel, and the getters rebuild the lists from it on demand.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 集合竞价机会订阅
 */
public class CAlertRegist extends CAlertJsonData
{
	public static final Parcelable.Creator<CAlertRegist> CREATOR = new Parcelable.Creator<CAlertRegist>()
	{
		@Override
		public final CAlertRegist createFromParcel(Parcel source)
		{
			return new CAlertRegist(source);
		}

		@Override
		public final CAlertRegist[] newArray(int size)
		{
			return new CAlertRegist[size];
		}
	};
	/** 订阅股票 列表 */
	private List<CAlertElement> elements = new ArrayList<CAlertElement>();
	private List<CAlertHisElement> hisElements = new ArrayList<CAlertHisElement>();

	public CAlertRegist()
	{

	}

	public CAlertRegist(String jsonString)
	{
		super(jsonString);
	}

	public CAlertRegist(Parcel source)
	{
		super(source);
	}
	public final List<CAlertElement> getElements()
	{

		// A non-empty list is the cached result. An empty one is rebuilt on every call, because it
		// cannot be told apart from a list that was never built.
		if ((this.elements != null) && (this.elements.size() > 0))
			return this.elements;

		StringBuffer arrayJson = new StringBuffer();
		String stocks = getString2("stocks");
		// Wrapping the value in brackets turns "5,0,7" into the array text "[5,0,7]". Only
		// positive entries become elements, so that example yields 5 and 7.
		arrayJson.append("[").append(stocks).append("]");

		// A parse failure is swallowed, and entries added before it stay in the list.
		try
		{
			JSONArray array = new JSONArray(arrayJson.toString());
			int alength = array.length();
			for (int i = 0; i < alength; i ++)
			{
				int data = array.getInt(i);
				if (data > 0)
				{
					CAlertElement element = new CAlertElement("{s:"+data+"}");
					this.elements.add(element);
				}
			}
		}
		catch (JSONException e)
		{

		}

		return this.elements;
	}

	public final List<CAlertHisElement> getHisElements()
	{
		if ((this.hisElements != null) && (this.hisElements.size() > 0))
			return this.hisElements;

		JSONArray jsonArray = getJSONArray("logs");
		// Each "logs" entry must be a JSON object. The first entry that is not one stops the loop,
		// and the entries read so far are kept.
		if (jsonArray != null) try
		{
			int alength = jsonArray.length();

			for (int i = 0; i < alength; i ++)
			{
				String jsonStr = jsonArray.getJSONObject(i).toString();
				CAlertHisElement element = new CAlertHisElement(jsonStr);
				this.hisElements.add(element);
			}
		}
		catch (JSONException e)
		{

		}

		return this.hisElements;
	}

	public final boolean isEmptyData()
	{
		return (getIndex() == null) || (TextUtils.isEmpty(getIndex()));
	}

	@Override
	public final void clear()
	{
		if (this.elements != null)
			this.elements.clear();
		if (this.hisElements != null)
			this.hisElements.clear();
	}

	@Override
	public int describeContents()
	{

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
	}
}
