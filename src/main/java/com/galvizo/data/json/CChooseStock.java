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
		public final CChooseStock createFromParcel(Parcel localParcel)
		{
			return new CChooseStock(localParcel);
		}

		@Override
		public final CChooseStock[] newArray(int paramAnonymousInt)
		{
			return new CChooseStock[paramAnonymousInt];
		}
	};
	private List<CChooseStockElement> elements = null;

	public CChooseStock()
	{
		this.initElements();
	}

	public CChooseStock(Parcel paramParcel)
	{
		super(paramParcel);
		this.initElements();
	}

	public CChooseStock(String paramString)
	{
		super(paramString);
		this.initElements();
	}

	/**
	 * Accepts an object or a bare array. An array is wrapped as {"l":[...]} so getElements finds
	 * it under "l". Null or text starting with anything else is not parsed.
	 */
	@Override
	public final void parseJson(String paramString)
	{
		if (paramString != null && paramString.startsWith("{"))
		{
			super.parseJson(paramString);
		}
		else if (paramString != null && paramString.startsWith("["))
		{
			JSONObject data = new JSONObject();
			try
			{
				// If the array is malformed, the empty object is still passed on, leaving no "l".
				data.put("l", new JSONArray(paramString));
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

	/**
	 * The cache is returned once non-empty. An empty cache is rebuilt from "l" on each call,
	 * reusing the same list object instead of replacing it.
	 */
	public final List<CChooseStockElement> getElements()
	{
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
		// An empty cache triggers a parse first, so the count reflects "l" even if getElements was
		// never called.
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

	/**
	 * If the other's time is null or differs, this object takes over the other's JSON and clears
	 * its elements, which then reparse lazily from the new "l". With equal times, the other's
	 * elements are appended unless already present, and total and time are copied over.
	 */
	public final void merge(CChooseStock paramChooseStock)
	{
		if (paramChooseStock == null)
			return;

		List<CChooseStockElement> otherChooseStockElement = paramChooseStock == null ? null : paramChooseStock.getElements();

		String paramChooseStockTime = paramChooseStock.getString2("time");

		if ((paramChooseStockTime == null) || (!paramChooseStockTime.equals(this.getString2("time"))))
		{
			JSONObject paramJsonObject = paramChooseStock.getJsonObject();
			if (paramJsonObject != null)
			{
				this.loadJson(paramJsonObject.toString());
			}
			if (elements != null)
			{
				elements.clear();
			}
		}
		else
		{
			int paramListSize = otherChooseStockElement == null ? 0 : otherChooseStockElement.size();
			for (int i = 0; i < paramListSize; i++)
			{
				CChooseStockElement localCChooseStockElement = otherChooseStockElement.get(i);
				boolean erchioo = false;
				if (localCChooseStockElement == null)
				{
					continue;
				}
				int localSize = (elements == null) ? 0 : elements.size();
				for (int j = 0; j < localSize; j++)
				{
					CChooseStockElement localMyMarketElement2 = elements.get(j);
					// Duplicates are detected with CChooseStockElement.equals.
					if ((localMyMarketElement2 == null) || (!localMyMarketElement2.equals(localCChooseStockElement)))
					{
						continue;
					}
					erchioo = true;
					break;
				}

				if (!erchioo)
				{
					elements.add(localCChooseStockElement);
				}
			}
			// Taken from the other object as is, not recomputed from the merged list size.
			int newTotal = paramChooseStock.getInt("total");
			try
			{
				JSONObject localJSONObject1 = getJsonObject();
				if (localJSONObject1 != null)
				{
					localJSONObject1.put("total", newTotal);
				}
			}

			catch (JSONException localJSONException)
			{

			}

			String newTime = paramChooseStock.getString2("time");
			if (newTime == null)
			{
				newTime = "--:--";
			}
			try
			{
				JSONObject localJSONObject2 = getJsonObject();
				if (localJSONObject2 != null)
				{
					localJSONObject2.put("time", newTime);
				}
			}
			catch (JSONException localJSONException)
			{

			}
		}
	}

	@Override
	public String toString()
	{
		StringBuffer localStringBuffer = new StringBuffer();
		localStringBuffer.append("time").append(": ");
		localStringBuffer.append(getString2("time"));
		localStringBuffer.append("\n");
		localStringBuffer.append("total").append(": ").append(getInt("total"));
		localStringBuffer.append("\n");
		// getElementCount may parse "l", so calling toString can fill the cache.
		int i = getElementCount();
		for (int j = 0; j < i; j++)
		{
			localStringBuffer.append(this.elements.get(j).toString());
			localStringBuffer.append("\n");
		}
		return localStringBuffer.toString();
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
		// getElementCount parses lazily, so this reflects "l" even before getElements is called.
		return (elements == null) || (getElementCount() == 0);
	}
}
