/*
 * Holds one user's watchlist of stock ids, a list of recently viewed stock ids, start and last
 * date/time values, a sync flag and an optional pending Update. It is serialized two ways: to a
 * Parcel, where the constructor must read fields in the exact order writeToParcel writes them, and
 * to JSON, via toJson and fromJson under the storage key "zxg". applyUpdate changes the watchlist
 * in place according to an Update's type. addRecent moves a stock id to the front of the recent
 * list and saves the whole object on a background thread.
 */
package com.galvizo.data.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.AppStateStore;
import com.galvizo.data.CDataInterface;
import com.galvizo.data.Logger;
import com.galvizo.data.PreferenceHelper;
import com.galvizo.data.json.CStorageData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户自选股信息类
 *
 */
public class CUserOptionalStockInfo implements CDataInterface, AppStateStore {

	private final static String TAG = CUserOptionalStockInfo.class.getSimpleName();
	/**
	 * Both lists start non-null because fromJson, isOptional, applyUpdate and addRecent call
	 * methods on them without null checks.
	 */
	public CUserOptionalStockInfo(){
		this.optionalList = new ArrayList<Integer>();
		this.recentList = new ArrayList<Integer>();
	}
	public CUserOptionalStockInfo(Parcel in)
	{
		version = in.readInt();
		label = in.readString();
		startDate = in.readInt();
		startTime = in.readInt();
		lastDate = in.readInt();
		lastTime = in.readInt();
		needSync = in.readByte()!=0;
	
		optionalList = new ArrayList<Integer>();
		// A zero flag means the list was null or empty when written, so optionalList stays an
		// empty list and is never left null.
		if(in.readByte()!=0){
			in.readList(this.optionalList, Integer.class.getClassLoader());
		}
		
		// update stays null when the flag byte is zero, which mirrors the null check in
		// writeToParcel.
		if(in.readByte()!=0){
			update = in.readParcelable(Update.class.getClassLoader());
		}
		
		this.recentList = new ArrayList<Integer>();
		// recentList has no presence flag because writeToParcel always calls writeList on it.
		in.readList(this.recentList, Integer.class.getClassLoader());
	}
	
	/**
	 * Describes one change to the watchlist as a change type plus the stock ids it applies to, and
	 * is parceled on its own or inside the outer object.
	 */
	public static class Update implements CDataInterface
	{	
		public enum UpdateType
		{
			
			UPDATE     ((byte)0),
			ADD 	   ((byte)1),
			DELETE     ((byte)2),
			;
			
			private final byte code;

			public final byte getCode() {
				return code;
			}

			private UpdateType(byte code)
			{
				this.code = code;
			}
		
			
		}
		
		
		public Update(UpdateType type, ArrayList<Integer> stocks)
		{
			this.type = type;
			this.stockIds = stocks;
		}
		
		public Update(Parcel in)
		{
			version = in.readInt();
			label = in.readString();
			// Maps the stored code byte back to its enum constant; a code matching none of the
			// three constants leaves type null.
			byte typeCode = in.readByte();
			if(typeCode==UpdateType.UPDATE.code) {
				type = UpdateType.UPDATE;
			}else if(typeCode==UpdateType.ADD.code) {
				type = UpdateType.ADD;
			}else if(typeCode==UpdateType.DELETE.code) {
				type = UpdateType.DELETE;
			}
			
			// stockIds is only created when the flag is set, so an Update written with an empty
			// list is read back with a null list.
			if(in.readByte()!=0){
				this.stockIds = new ArrayList<Integer>();
				in.readList(this.stockIds, Integer.class.getClassLoader());
			}			
		}
		
		/**
		 * Starts from the DELETE text, so DELETE and a null type both return it.
		 */
		public final String getLabel() {
			String label = "删除自选";
			if(UpdateType.UPDATE == type) {
				label = "更新自选";
			}else if(UpdateType.ADD == type) {
				label = "添加自选";
			}
			
			return label;
		}
		
		public final UpdateType getType() {
			return type;
		}

		public final ArrayList<Integer> getStockIds() {
			return stockIds;
		}

		private UpdateType type;
		private ArrayList<Integer> stockIds;
		public static final Parcelable.Creator<Update> CREATOR = new Parcelable.Creator(){
			public Update createFromParcel(Parcel in)
			{
				return new Update(in);
			}
			public Update[] newArray(int len){
				return new Update[len];
			}
		};
		public int describeContents() {
			return 0;
		}
		public int version = 0;
		public String label = "";
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(version);
			dest.writeString(label);
			dest.writeByte(type.getCode());
			boolean list = false;
			// An empty list is written the same way as a null one, as a zero flag with no list
			// data after it.
			if(stockIds != null && stockIds.size() > 0) list = true;
			dest.writeByte((byte)(list ? 1 : 0));
			if(list){
				dest.writeList(this.stockIds);
			}			
		}
	}
	
	
	public static final Parcelable.Creator<CUserOptionalStockInfo> CREATOR = new Parcelable.Creator(){
		public CUserOptionalStockInfo createFromParcel(Parcel in)
		{
			return new CUserOptionalStockInfo(in);
		}
		public CUserOptionalStockInfo[] newArray(int len){
			return new CUserOptionalStockInfo[len];
		}
	};
	public int describeContents() {
		return 0;
	}
	public int version = 0;
	public String label = "";
	public int startDate = 0;
	public int startTime = 0;
	public int lastDate = 0;
	public int lastTime = 0;
	public boolean needSync = false;

	/**
	 * The field order here is the contract the Parcel constructor depends on; adding or reordering
	 * a field means changing both places together.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.version);
		dest.writeString(this.label);
		dest.writeInt(this.startDate);
		dest.writeInt(this.startTime);
		dest.writeInt(this.lastDate);
		dest.writeInt(this.lastTime);
		dest.writeByte((byte)(this.needSync ? 1 : 0));
		
		boolean list = false;
		if(optionalList != null && optionalList.size() > 0) list = true;
		dest.writeByte((byte)(list ? 1 : 0));
		if(list){
			dest.writeList(this.optionalList);
		}
		
		list = false;
		if(update != null){
			list = true;
		}
		// The flag byte tells the reader whether a nested Update parcelable follows.
		dest.writeByte((byte)(list ? 1 : 0));
		if(list){
			dest.writeParcelable(update, flags);
		}

		dest.writeList(this.recentList);

	}
	
	@Override
	public final String getStorageKey() {
		return "zxg";
	}
	
	@Override
	public final String toJson() {
		// ret stays null if any put throws JSONException, so callers can receive null instead of a
		// JSON string.
		String ret = null;
		
		JSONObject json = new JSONObject();
		try {
			json.put("sd", startDate); 
			json.put("st", startTime);
			json.put("ld", lastDate);
			json.put("lt", lastTime);
			
			JSONArray jsonArray = new JSONArray();
			int id = 0;
			int size = optionalList == null ? 0 : optionalList.size();
			for(int i = 0; i<size;i++){
				id = optionalList.get(i);
				jsonArray.put(id);
			}
			json.putOpt("array", jsonArray);
			
			jsonArray = new JSONArray();
			size = recentList == null ? 0 : recentList.size();
			// The i <= 49 bound stores at most the first 50 recent ids; for example, with 60
			// entries only indices 0 to 49 are written.
			for(int i = 0; i<size && i <= 49;i++){
				id = recentList.get(i);
				jsonArray.put(id);
			}
			json.putOpt("arrayRecent", jsonArray);
			
			ret = json.toString();
		} catch (JSONException e) {
		}		
		
		return ret;
	}

	@Override
	public final void fromJson(String buf) {
		try {
			CStorageData json = new CStorageData(buf);
			this.startDate = json.getInt2("sd");
			this.startTime = json.getInt2("st");
			this.lastDate = json.getInt2("ld");
			this.lastTime = json.getInt2("lt");
			if(json.hasKey2("array")) {
				JSONArray jsonArray = json.getJSONArray("array");
				if(jsonArray != null) {
					int size = jsonArray.length();
					int id;
					for(int i = 0;i < size;i++) {
						id = jsonArray.getInt(i);
						if(!optionalList.contains(id)){
							optionalList.add(id);
						}
					}
				}
			}
			
			if(json.hasKey2("arrayRecent")) {
				JSONArray jsonArray = json.getJSONArray("arrayRecent");
				if(jsonArray != null) {
					int size = jsonArray.length();
					int id;
					// The cap of 50 counts array entries examined, not ids added, so duplicates in
					// the array leave the list with fewer than 50.
					for(int i = 0;i < size && i <= 49;i++) {
						id = jsonArray.getInt(i);
						if(!recentList.contains(id)){
							recentList.add(id);
						}
						
					}
				}
			}
		} catch (JSONException e) {		}		
		
	}
	
	/**
	 * update optionalList by update info
	 */
	public final void applyUpdate(Update update) {
		if(null == update || update == null){
			return;
		}
		ArrayList<Integer> updateList = update.getStockIds();
		String updateMessage = "update list"+updateList.toString();
		Logger.log();
		
		// tempList is the same list object as optionalList, so every change below modifies the
		// watchlist directly.
		ArrayList<Integer> tempList = optionalList;
		String optionalMessage = "optional list"+tempList.toString();
		Logger.log();
		
		if(update.getType() == Update.UpdateType.DELETE){
			// removeAll drops every occurrence of each id in the update.
			tempList.removeAll(updateList);
		}else if(update.getType() == Update.UpdateType.ADD) {
			// The update's own id list is changed here: ids already in the watchlist are removed
			// from it before appending. For example, watchlist [1,2] and update [2,3] leave the
			// update holding [3] and the watchlist as [1,2,3].
			updateList.removeAll(tempList);
			tempList.addAll(updateList);
		}else if(update.getType() == Update.UpdateType.UPDATE) {
			// UPDATE replaces the whole watchlist with the update's ids, in their order.
			tempList.clear();
			tempList.addAll(updateList);
		}
		String resultMessage = "optional list result : "+tempList.toString();
		Logger.log();
	}
	
	public ArrayList<Integer> optionalList;
    public ArrayList<Integer> recentList;
	
	public Update update = null;
	

	
	/**
	 * A null list and an empty list both count as empty.
	 */
	public final boolean isOptionalEmpty() {
		if(optionalList == null || optionalList.size() == 0){
			return true;
		}
		return false;
	}
	
	/**
	 * The int is boxed, and contains compares by value through Integer.equals.
	 */
	public final boolean isOptional(int id){
		return optionalList.contains(id);
	}
	
	public final void clearOptional(){
		if(optionalList != null){
			optionalList.clear();
		}
	}

	/**
	 * Moves the id to the front and keeps at most 50 entries by removing index 50, the oldest. For
	 * example, [5,7,9] with addRecent(7) becomes [7,5,9].
	 */
	public final void addRecent(final int stockId) {
		int index = this.recentList.indexOf(stockId);
		if(index >= 0) {
			this.recentList.remove(index);
		}
		this.recentList.add(0,stockId);
		if(this.recentList.size() > 50) {
			this.recentList.remove(50);
		}
		
		// Every call starts a new thread that saves this object to preferences, so the caller does
		// not wait for the save.
		new Thread(new Runnable() {
			@Override
			public void run() {
				PreferenceHelper.getInstance().save("EStockPreferences", CUserOptionalStockInfo.this);
			}
		}).start();
		
	}

	
	
}
