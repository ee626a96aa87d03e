/*
 * Wraps a JSON response that lists stocks by code and name. The constructors only hand the data to
 * CJsonObject. parseResponse must be called afterwards to fill success, status and stocks from the
 * inherited json object, and CREATOR makes that call after reading from a Parcel. getStockCount
 * and getStock read the array that parseResponse built.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CMncgTopStockData extends CJsonObject {

	public CMncgTopStockData()
	{
		super();
	}
	
	public CMncgTopStockData(String jsonString)
	{	
		super(jsonString);	
	}
	
	public CMncgTopStockData(Parcel in) 
	{
		super(in);
	}
	
	@Override
	public final void clear() 
	{
	}
	
	public boolean success;
	public String status;
	
	public StockEntry[] stocks;

	
	/**
	 * 表示顶级股票的实体类(只包含名称与代码)
	 */
	public static final class StockEntry
	{
		public String secuCode;	//股票代码
		public String secuName;	//股票名称
	}
	
	/**
	 * 解析收到的JSON格式数据
	 */
	public final void parseResponse()
	{
		if ( null == json ) return;
		
		//成功状态
		if ( json.has("success") )
		{
			try 
			{
				success = json.getBoolean("success");
			}
			catch (JSONException e) {}
		}
		
		//返回状态码
		if ( json.has("statusCode") )
		{
			try 
			{
				status = json.getString("statusCode");
			}
			catch (JSONException e) {}
		}
		
		if ( json.has("status") )
		{
			try 
			{
				// This is read after statusCode, so when both keys are present the value of
				// "status" is kept.
				status = json.getString("status");
			}
			catch (JSONException e) {}
		}
		
		//实体数据
		if ( json.has("data") )
		{
			try 
			{
				JSONArray data = json.getJSONArray("data");
				if ( null == data ) return;		
				int stocksCount = data.length();								//获取股票数量
				// An empty array returns early and leaves any stocks from an earlier call in
				// place.
				if ( stocksCount <= 0 ) return;
				stocks = new StockEntry[stocksCount];							//重置股票列表
				
				for ( int i = 0; i < stocksCount; i++ )
				{
					StockEntry entry = new StockEntry();						//创建股票实体类
					
					// A JSONException on any item ends the loop, and the slots after it in the new
					// array stay null.
					JSONObject item = data.getJSONObject(i);					//获取当前股票的数据
					if ( item.has("secucode") )
						entry.secuCode = item.getString("secucode");			//股票代码
					
					if ( item.has("secuname") )
						entry.secuName = item.getString("secuname");			//股票名称
					
					// An entry's code or name stays null when its item lacks that key.
					stocks[i] = entry;
				}
			}
			catch (JSONException e) {}
		}
	}
	
	/**
	 * 获取返回数量
	 * @return 返回股票数量
	 */
	public final int getStockCount()
	{
		if ( null != stocks )
			return stocks.length;
		return 0;
	}
	
	/**
	 * 获取股票数据
	 * @param index 0起始
	 * @return 返回指定索引的股票实体，当不存在时则返回null
	 */
	public final StockEntry getStock(int index)
	{
		// index must lie between 0 and getStockCount() - 1. While stocks is set, an index outside
		// that range throws ArrayIndexOutOfBoundsException and does not return null.
		if ( null != stocks )
			return stocks[index];
		return null;
	}
	
	public static final Parcelable.Creator<CMncgTopStockData> CREATOR = new Parcelable.Creator<CMncgTopStockData>()
	{
		public CMncgTopStockData createFromParcel(Parcel in)
		{
			CMncgTopStockData newObj = new CMncgTopStockData(in);
			newObj.parseResponse();
			return newObj;
		}
		
		public CMncgTopStockData[] newArray(int size)
		{
			return new CMncgTopStockData[size];
		}
	};
}
