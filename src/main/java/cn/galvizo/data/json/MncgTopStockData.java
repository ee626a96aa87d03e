/*
 * Turns a response holding a success flag, a status string and an array of security code and name
 * pairs into public fields. The string constructor passes the text to CJsonObject and calls init()
 * only when isValidate() passes; getCount and getItemAt then give indexed access to the parsed
 * array.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MncgTopStockData extends CJsonObject
{
	public boolean success;
	public String statusCode;
	/**
	 * Stays null when the response has no non-empty data array, so getCount reports 0.
	 */
	public CMncgTopStockItem[] data;
	
	
	public static class CMncgTopStockItem
	{
		public String secucode;
		public String secuname;
	}
	
	public MncgTopStockData()
	{
		
	}
	
	public MncgTopStockData(String jsonString) 
	{
		super(jsonString);
		
		if (isValidate())
		{
			init();
		}
	}

	/**
	 * Each top-level field has its own try, so a bad success or status value does not stop the
	 * rest. The data array shares one try, so an element that fails leaves its slot and every
	 * later slot null, while getCount still counts them.
	 */
	private void init()
	{
		if (mJsonObject != null)
		{
			if (mJsonObject.has("success"))
			{
				try {
					success = mJsonObject.getBoolean("success");
				} catch (JSONException e) {
				}
			}
			
			if (mJsonObject.has("statusCode"))
			{
				try {
					statusCode = mJsonObject.getString("statusCode");
				} catch (JSONException e) {
				}
			}
			
			// Read after statusCode, so when both keys exist the value under status wins.
			if (mJsonObject.has("status"))
			{
				try {
					statusCode = mJsonObject.getString("status");
				} catch (JSONException e) {
				}
			}
			
			if (mJsonObject.has("data"))
			{
				try {
					JSONArray array = mJsonObject.getJSONArray("data");
					
					if (array != null)
					{
						int nTotal = array.length();
						
						if (nTotal > 0)
						{
							data = new CMncgTopStockItem[nTotal];
							
							JSONObject object;
							CMncgTopStockItem item;
							
							for (int i = 0; i < nTotal; i++)
							{
								item = new CMncgTopStockItem();
								
								object = array.getJSONObject(i);
								
								if (object.has("secucode"))
								{
									item.secucode = object.getString("secucode");
								}
								
								if (object.has("secuname"))
								{
									item.secuname = object.getString("secuname");
								}
								
								data[i] = item;
							}
						}

					}
				} catch (JSONException e) {
				}
			}
		}
	}
	
	public int getCount()
	{
		int nCount = 0;
		
		if (data != null)
		{
			nCount = data.length;
		}
		
		return nCount;
	}
	
	/**
	 * Returns null while no data was parsed; an index outside 0..getCount()-1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public CMncgTopStockItem getItemAt(int nIndex)
	{
		CMncgTopStockItem item = null;
		
		if (data != null)
		{
			item = data[nIndex];
		}
		
		return item;
	}
	
	@Override
	public void clearData()
	{
	}

}
