/*
 * Holds configuration members parsed from the "data" object of a JSON response, whose keys have
 * dotted names such as "trade.game". Nested members are turned back into JSON text and passed to
 * CMncgLittleGameList, CMncgGsbEntryList and CMncgResourceStringList, which parse them. rule and
 * competition stay plain strings. In a Parcel each nullable member has a 1 or 0 flag before it,
 * and the reads in the Parcel constructor follow the write order of writeToParcel.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CMncgSettingsData extends CJsonData {

	public CMncgSettingsData() {
		super();
		// Every reference starts as null, so callers must check for null whenever a key is
		// missing.
		success = false;
		tradeGame = null;
		masterMenu = null;
		resourceStrings = null;
		
		rule = null;
		competition = null;
	}
	public CMncgSettingsData(String jsonString){
		super((byte) 0);
		success = false;
		tradeGame = null;
		masterMenu = null;
		resourceStrings = null;
		
		rule = null;
		competition = null;
		// Keys are read in order, so a JSONException ends parsing at the failing key; members read
		// earlier keep their values, and later ones stay null or 0.
		try{
			JSONTokener jsonParser = new JSONTokener(jsonString);
			JSONObject jsonObj = (JSONObject) jsonParser.nextValue();
			
			if(jsonObj.has("success"))
				success = jsonObj.getBoolean("success");
			if(jsonObj.has("data")){
				JSONObject jsonTemp = jsonObj.getJSONObject("data");
				if(jsonTemp.has("trade.game")){
					// getJSONObject throws if "trade.game" holds something other than an object,
					// and that ends parsing of every later key.
					JSONObject jsonObjGame = jsonTemp.getJSONObject("trade.game");
					this.tradeGame = new CMncgLittleGameList(jsonObjGame.toString());
				}
				if(jsonTemp.has("trade.mastermenu")){
					JSONObject jsonObjMastermenu = jsonTemp.getJSONObject("trade.mastermenu");
					this.masterMenu = new CMncgGsbEntryList(jsonObjMastermenu.toString());
				}
				if(jsonTemp.has("trade.defaultInvestType")){
					// defaultInvestType keeps its default of 0 when the key is absent.
					defaultInvestType = jsonTemp.getInt("trade.defaultInvestType");
				}
				if ( jsonTemp.has("trade.rule") ) {
					this.rule = jsonTemp.getString("trade.rule");
				}
				if(jsonTemp.has("trade.resourcestring")){
					// This key must hold an array, unlike the object-valued keys above, and the
					// array's text is passed on.
					this.resourceStrings = new CMncgResourceStringList(jsonTemp.getJSONArray("trade.resourcestring").toString());
				}
				
				if(jsonTemp.has("trade.competition")){
					this.competition = jsonTemp.getString("trade.competition");
				}
			}
		}
		catch(JSONException e){
			
		}
	}
	
	public CMncgSettingsData(Parcel in){
		super(in);
		// success travels as an int, with 1 for true and 0 for false.
		success = (in.readInt() > 0? true : false);
		if(in.readInt() > 0){
			// The flag read just before decides whether a parcelable follows. readParcelable is
			// given the nested list's class loader so it can rebuild that type.
			tradeGame = in.readParcelable(CMncgLittleGameList.class.getClassLoader());
		}
		if(in.readInt() > 0){
			masterMenu = in.readParcelable(CMncgGsbEntryList.class.getClassLoader());
		}
		
		defaultInvestType = in.readInt();
		if(in.readInt() > 0){
			this.rule = in.readString();
		}
		if(in.readInt() > 0){
			this.resourceStrings = in.readParcelable(CMncgResourceStringList.class.getClassLoader());
		}
 
		if(in.readInt() > 0){
			competition = in.readString();
		}
	}
	
	
	private boolean success;
	private CMncgLittleGameList tradeGame;
	private CMncgGsbEntryList masterMenu;
	private CMncgResourceStringList resourceStrings;

	private int defaultInvestType;
	private String rule;
	private String competition;
	public final CMncgLittleGameList getTradeGame() {
		return tradeGame;
	}
	public final CMncgGsbEntryList getMasterMenu() {
		return masterMenu;
	}
	public final CMncgResourceStringList getResourceStrings() {
		return resourceStrings;
	}
	public final String getRule() {
		return rule;
	}
	public final String getCompetition() {
		return competition;
	}
	public final int getDefaultInvestType() {
		return defaultInvestType;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(success ? 1 : 0);
		if(tradeGame != null){
			dest.writeInt(1);
			dest.writeParcelable(tradeGame, flags);
		}else{
			dest.writeInt(0);
		}
		if(masterMenu != null){
			dest.writeInt(1);
			dest.writeParcelable(masterMenu, flags);
		}else{
			dest.writeInt(0);
		}
		
		// An int cannot be null, so it is written without a flag, and the constructor reads it in
		// the same position every time.
		dest.writeInt(this.defaultInvestType);
		if(this.rule!=null){
			dest.writeInt(1);
			dest.writeString(this.rule);
		}else{
			dest.writeInt(0);
		}
		if(this.resourceStrings != null){
			dest.writeInt(1);
			dest.writeParcelable(this.resourceStrings, flags);
		}else{
			dest.writeInt(0);
		}
		if (competition != null)
		{
			dest.writeInt(1);
			dest.writeString(this.competition);
		}
		else
		{
			dest.writeInt(0);
		}
	}
	public static final Parcelable.Creator<CMncgSettingsData> CREATOR = new Parcelable.Creator<CMncgSettingsData>()
	{
		public CMncgSettingsData createFromParcel(Parcel in)
		{
			return new CMncgSettingsData(in);
		}
		
		public CMncgSettingsData[] newArray(int size)
		{
			return new CMncgSettingsData[size];
		}
		
	};
}
