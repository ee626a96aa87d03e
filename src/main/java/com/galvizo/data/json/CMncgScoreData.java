/*
 * Turns a JSON response into one account's score figures. parseJson first hands the text to
 * CJsonObject, then parses it again and copies members of its "data" object into typed fields that
 * the getters expose. Most numeric members are converted from strings one by one, so a value that
 * fails to convert keeps its earlier value and the rest still parse. getYieldRate and getProfit
 * compute their figures from those fields on each call, so they reflect whatever the last
 * parseJson left.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;
import org.json.JSONTokener;

public class CMncgScoreData  extends CJsonObject {

	public CMncgScoreData(){
		super();
	}
	public CMncgScoreData(String jsonString){
		super(jsonString);	
	}
	
	public CMncgScoreData(Parcel in) {
		super(in);
	}
	@Override
	public final void clear() {
		
	}
	
	@Override
	public final void parseJson(String jsonString){
		// The superclass gets the raw text first, and the fields below come only from the second
		// parse that follows.
		super.parseJson(jsonString);
		
		try
		{
			JSONTokener jsonParser = new JSONTokener(jsonString);
			// The cast needs the text to start with an object; an array or a bare value throws
			// ClassCastException, which the outer catch absorbs, leaving every field unchanged.
			JSONObject jsonObj = (JSONObject) jsonParser.nextValue();
			if ( jsonObj.has("success") )
				success = jsonObj.getBoolean("success");
			if ( jsonObj.has("data") )
			{
				JSONObject data = jsonObj.getJSONObject("data");
				if ( data.has("secushare_glpl") )
				{
					String temp = data.getString("secushare_glpl");
					
					// Thousands separators would make parseFloat fail, so they are stripped first:
					// "12,345.60" becomes "12345.60" and parses to 12345.6.
					if ( temp.contains(",") == true )
						temp = temp.replaceAll(",", "");
					try
					{
						secushareGlpl = Float.parseFloat(temp);
					}
					catch(NumberFormatException e)
					{
						
					}
				}
				if ( data.has("glyield") )
				{
					String temp = data.getString("glyield");
					try
					{
						glYield = Float.parseFloat(temp);
					}
					catch(NumberFormatException e)
					{
						
					}
				}
				if ( data.has("totalmkt") )
				{
					String temp = data.getString("totalmkt");
					try
					{
						totalMkt = Float.parseFloat(temp);
					}
					catch(NumberFormatException e)
					{
						
					}
				}
				if ( data.has("fundbanlances") )
				{
					String temp = data.getString("fundbanlances");
					try
					{
						fundBalances = Float.parseFloat(temp);
					}
					catch(NumberFormatException e)
					{
						
					}
				}
				if ( data.has("totalcpt") )
				{
					String temp = data.getString("totalcpt");
					try
					{
						totalCpt = Float.parseFloat(temp);
					}
					catch(NumberFormatException e)
					{
						
					}
				}
				if ( data.has("weekyield") )
				{
					String temp = data.getString("weekyield");
					try
					{
						weekYield = Float.parseFloat(temp);
					}
					catch(NumberFormatException e)
					{
						
					}
				}
				if ( data.has("monthyield") )
				{
					String temp = data.getString("monthyield");
					try
					{
						monthYield = Float.parseFloat(temp);
					}
					catch(NumberFormatException e)
					{
						
					}
				}
				if ( data.has("rankid") )
				{
					String temp = data.getString("rankid");
					try
					{
						// rankid goes through parseInt, so a decimal string such as "3.0" fails
						// and leaves rankId as it was.
						rankId = Integer.parseInt(temp);
					}
					catch(NumberFormatException e)
					{
						
					}
				}
				if ( data.has("name") )
				{
					name = data.getString("name");
					// Trimming only a non-empty value keeps an empty string as it is, and name
					// stays null when the key is absent.
					if ( TextUtils.isEmpty(name) == false )
						name = name.trim();
				}
				if( data.has("totalWatch") )
					totalWatch = data.getString("totalWatch");
				if( data.has("totalFans") )
					totalFans = data.getString("totalFans");
				if(data.has("watchState")){
					String temp = data.getString("watchState");
					try
					{
						// Any positive integer counts as watched, so "2" gives true while "0" or
						// "-1" give false; a non-integer string leaves watchState unchanged.
						if(Integer.parseInt(temp) > 0){
							watchState = true;
						}else{
							watchState = false;
						}
					}
					catch(NumberFormatException e)
					{
						
					}
				}
				if( data.has("totalBusinessTracing") )
					totalBusinessTracing = data.getString("totalBusinessTracing");
				
				if( data.has("userid") )
					userId = data.getString("userid");
				
				if( data.has("startcpt") )
				{
					String temp = data.getString("startcpt");
					try
					{
						startCpt = Float.parseFloat(temp);
					}
					catch(NumberFormatException e)
					{
						
					}
				}
				
				// Only the exact string "1" sets the flag; "true" or "01" give false.
				if ( data.has("isMe") )
					isMe = "1".equals(data.getString("isMe"));
				
				if ( data.has("kaiHuOn") )
					kaiHuOn = data.getString("kaiHuOn");
				
				
			}
		}
		catch(Exception ex)
		{
			
		}
	}
	private String userId;
	/**
	 * 获取用户的ID
	 */
	public final String getUserId() {
		return userId;
	}
	private float secushareGlpl;
	public final float getSecushareGlpl() {
		return secushareGlpl;
	}
	
	private float startCpt;              //配资总资金
	/**
	 * Returns the percent change of totalCpt against startCpt. With startCpt 100000 and totalCpt
	 * 112000 it returns (112000 - 100000) / 100000 * 100 = 12. A zero startCpt returns 0 instead
	 * of dividing by zero.
	 */
	public final float getYieldRate() {
		float result;
		if ( startCpt != 0 )
			result = ( totalCpt - startCpt ) / startCpt * 100f;
		else
			result = 0;
		return result;
	}
	
	
	private float glYield;
	
	private float totalMkt;
	public final float getTotalMkt() {
		return totalMkt;
	}
	/** 盈亏 **/
	public final float getProfit() {
		return totalCpt - totalMkt;
	}
	
	private float fundBalances;
	
	public final float getTotalCpt() {
		return totalCpt;
	}

	private float totalCpt;
	
	private float weekYield;
	public final float getWeekYield() {
		return weekYield;
	}
	private float monthYield;
	public final float getMonthYield() {
		return monthYield;
	}
	private int rankId;
	public final int getRankId() {
		return rankId;
	}
	private boolean success;
	private String name;
	/** 获取名称，名称有可能是 null，也有可能是经过Trim操作的字符串 **/
	public final String getName() {
		return name;
	}
	
	private String totalWatch;
	
	private String totalFans;
	
	private boolean watchState;
	public final boolean isWatched() {
		return watchState;
	}
	
	private String totalBusinessTracing;
	
	
	private boolean isMe;
	/**
	 * 是否是自己
	 */
	public final boolean isMe() {
		return isMe;
	}

	public final String getKaiHuOn() {
		return kaiHuOn;
	}
	private String kaiHuOn;
	
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

	
	public static final Parcelable.Creator<CMncgScoreData> CREATOR = new Parcelable.Creator<CMncgScoreData>()
	{
		public CMncgScoreData createFromParcel(Parcel in)
		{
			return new CMncgScoreData(in);
		}
		
		public CMncgScoreData[] newArray(int size)
		{
			return new CMncgScoreData[size];
		}
	};
	
}
