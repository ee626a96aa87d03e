/*
 * Holds a snapshot of unusual stock moves in the inherited JSON store: a time, a total and an
 * element array under "l". The snapshot may arrive either as an object or as a bare array.
 * Elements are decoded lazily into a cached list that getElementCount, toString and isEmptyData
 * reuse. merge folds another snapshot in: a different time replaces everything, while the same
 * time appends unseen elements and takes the other's total.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异动个股
 */
public class CChooseStock extends CJsonObject
{
	public static final Parcelable.Creator<CChooseStock> CREATOR = new Parcelable.Creator<CChooseStock>()
	{
		@Override
		public final CChooseStock createFromParcel(Parcel source)
		{
			return new CChooseStock(source);
		}

		@Override
		public final CChooseStock[] newArray(int size)
		{
			return new CChooseStock[size];
		}
	};
	private List<CChooseStockElement> elements = null;

	public CChooseStock()
	{
		this.initElements();
	}

	public CChooseStock(Parcel source)
	{
		super(source);
		// The list is created after super returns because the field initializer runs after the
		// superclass constructor and resets elements to null.
		this.initElements();
	}

	public CChooseStock(String jsonString)
	{
		super(jsonString);
		this.initElements();
	}

	@Override
	public final void parseJson(String jsonString)
	{
		// Text starting with "{" is parsed as is, and text starting with "[" is wrapped as
		// {"l":[...]}. Anything else, including null or text with leading whitespace, is ignored.
		// An unparsable array leaves the wrapper empty, so an empty object is parsed.
		if (jsonString != null && jsonString.startsWith("{"))
		{
			super.parseJson(jsonString);
		}
		else if (jsonString != null && jsonString.startsWith("["))
		{
			JSONObject data = new JSONObject();
			try
			{
				data.put("l", new JSONArray(jsonString));
			}
			catch (JSONException e)
			{
			}
			super.parseJson(data.toString());
		}
	}

	private void initElements()
	{
		this.elements = new ArrayList<CChooseStockElement>();
	}

	public final List<CChooseStockElement> getElements()
	{
		// A non-empty list is returned as the cache; otherwise the list is cleared and refilled
		// from "l". The returned list is the field itself, so callers share it and can change it.
		if (elements != null && elements.size() > 0)
		{
			return elements;
		}
		if (elements == null)
		{
			initElements();
		}
		List<CChooseStockElement> result = elements;

		try
		{
			if (result != null)
			{
				result.clear();
			}

			JSONArray list = this.getJSONArray("l");
			if (list != null)
			{
				for (int lLength = 0; lLength < list.length(); lLength++)
				{
					// Each entry must be an object. A non-object entry ends the loop, and the
					// elements read so far are kept.
					result.add(new CChooseStockElement(list.getJSONObject(lLength).toString()));
				}
			}
		}
		catch (JSONException e)
		{
		}
		return result;
	}

	/**
	 * 获取异动个股数量
	 */
	public final int getElementCount()
	{
		// The list is rebuilt only when it is empty, so a filled list is counted without
		// reparsing.
		if (elements != null && elements.size() == 0)
		{
			getElements();
		}
		return elements == null ? 0 : elements.size();
	}

	/**
	 * 异动个股时间
	 */
	public final String getTime()
	{
		return getString2("time");
	}

	/**
	 * 异动个股数量
	 */
	public final int getTotal()
	{
		return getInt("total");
	}

	public final void merge(CChooseStock otherStock)
	{
		if (otherStock == null)
			return;

		List<CChooseStockElement> otherElements = otherStock == null ? null : otherStock.getElements();

		String otherTime = otherStock.getString2("time");

		// Example: this snapshot at "10:00" holds A and B, and the other at "10:00" holds B and C
		// with total 3; the result holds A, B and C with total 3. If the other were at "10:05",
		// this would take its JSON whole, and the list would be emptied for the next rebuild.
		if ((otherTime == null) || (!otherTime.equals(this.getString2("time"))))
		{
			JSONObject otherJson = otherStock.getJsonObject();
			if (otherJson != null)
			{
				this.loadJson(otherJson.toString());
			}
			if (elements != null)
			{
				elements.clear();
			}
		}
		else
		{
			int otherCount = otherElements == null ? 0 : otherElements.size();
			for (int i = 0; i < otherCount; i++)
			{
				CChooseStockElement element = otherElements.get(i);
				boolean found = false;
				if (element == null)
				{
					continue;
				}
				int count = (elements == null) ? 0 : elements.size();
				for (int j = 0; j < count; j++)
				{
					CChooseStockElement existing = elements.get(j);
					// Duplicates are found with equals, checking each incoming element against
					// every element already held.
					if ((existing == null) || (!existing.equals(element)))
					{
						continue;
					}
					found = true;
					break;
				}

				if (!found)
				{
					// Added elements live only in the cached list, and "l" in the JSON is not
					// updated. After clear() or a Parcel round trip, only the elements decoded
					// from this object's own JSON remain.
					elements.add(element);
				}
			}
			int newTotal = otherStock.getInt("total");
			try
			{
				JSONObject json = getJsonObject();
				if (json != null)
				{
					json.put("total", newTotal);
				}
			}

			catch (JSONException e)
			{

			}

			String newTime = otherStock.getString2("time");
			if (newTime == null)
			{
				newTime = "--:--";
			}
			try
			{
				JSONObject json = getJsonObject();
				if (json != null)
				{
					json.put("time", newTime);
				}
			}
			catch (JSONException e)
			{

			}
		}
	}

	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("time").append(": ");
		sb.append(getString2("time"));
		sb.append("\n");
		sb.append("total").append(": ").append(getInt("total"));
		sb.append("\n");
		// getElementCount may decode the list first, so toString can fill the cache as a side
		// effect.
		int i = getElementCount();
		for (int j = 0; j < i; j++)
		{
			sb.append(this.elements.get(j).toString());
			sb.append("\n");
		}
		return sb.toString();
	}

	@Override
	public final void clear()
	{
		if (this.elements != null)
			this.elements.clear();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
	}

	public final boolean isEmptyData()
	{
		return (elements == null) || (getElementCount() == 0);
	}
}
