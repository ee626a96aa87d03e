/*
 * Parses a market-quote list reply into a success flag and an array of MncgHqListItem from the
 * "data" array. init runs from the constructor and creates the array and items through the
 * protected hooks craeteList and createListItem, so a subclass can supply its own item type. Any
 * exception stops parsing silently.
 */
package cn.galvizo.data.json;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MncgHqList{
	public static final String KEY_SUCCESS = "success";
	public static final String KEY_DATA = "data";

	/**
	 * Stays null when "data" is missing or empty, which getCount reports as 0.
	 */
	protected MncgHqListItem[] datalist;

	private boolean mIsSuccess;
	private void init(String body){
		try{
			JSONTokener tokener = new JSONTokener(body);
			JSONObject jo = (JSONObject) tokener.nextValue();
			if(jo.has(KEY_SUCCESS)){
				mIsSuccess = jo.getBoolean(KEY_SUCCESS);
			}
			if(!jo.has(KEY_DATA)){
				return;
			}
			JSONArray ja = jo.getJSONArray(KEY_DATA);
			if(ja == null){
				return;
			}
			int len = ja.length();
			if(!(len > 0)){
				return;
			}
			// The hooks are called during construction, so an override runs before the subclass's
			// own field initializers have taken effect.
			datalist = craeteList(len);
			for (int i = 0; i < len; i++) {
				jo = ja.getJSONObject(i);
				datalist[i] = createListItem(jo.toString());
			}
		}catch(Exception e){
		}					
	}
	
	public int getCount(){
		return (datalist != null) ? datalist.length : 0;
	}
	
	public MncgHqListItem getItemAt(int position){
		// Has no bounds or null check; callers should rely on getCount first.
		return datalist[position];
	}
	
	public boolean isSuccess(){
		return mIsSuccess;
	}
	
	/**
	 * All parsing is delegated to init.
	 */
	public MncgHqList(String body){
		init(body);
	}
	
	protected MncgHqListItem createListItem(String body){
		return new MncgHqListItem(body);
	}
	
	protected MncgHqListItem[] craeteList(int len){
		return new MncgHqListItem[len];
	}
	
	/**
	 * Returns the class loader of the list's item type; subclasses override it to return their own
	 * item class's loader.
	 */
	protected ClassLoader getClassLoader(){
		return MncgHqList.class.getClassLoader();
	}
}
