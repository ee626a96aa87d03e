/*
 * Parses a GSB list reply into a title from "head" and an array of CMncgGsbEntryListItem built
 * from the "options" array. Each option is written back to JSON text and handed to the item
 * constructor. Callers should use getCount, which is 0 when no options were read, before calling
 * getItemAt.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/*GSB列表*/
public class MncgGsbEntryList extends CJsonData {
    /** 列表标题*/
	public static final String KEY_HEAD = "head";
	/** 列表项列表*/
	public static final String KEY_OPTIONS = "options";

	/** 列表标题*/
	private String mTitle = null;
	/** 列表数据列表*/
	private CMncgGsbEntryListItem[] mListItem= null;

	public MncgGsbEntryList(){
	}
	/* 初始化*/
	public MncgGsbEntryList(String body){
		super(body);
		try{
			JSONTokener tokener = new JSONTokener(body);
			JSONObject jo = (JSONObject) tokener.nextValue();
			if(jo.has(KEY_HEAD)){
				mTitle = jo.getString(KEY_HEAD);
			}
			if(!jo.has(KEY_OPTIONS)){
				return;
			}
			JSONArray ja = jo.getJSONArray(KEY_OPTIONS);
			if(ja == null){
				return;
			}
			int len = ja.length();
			if(!(len > 0)){
				return;
			}
			// The array is sized to the full option count before any element is read. If element i
			// is not an object, the exception stops the loop and slots from i onward stay null
			// while getCount still reports len.
			mListItem= new CMncgGsbEntryListItem[len];
			for (int i = 0; i < len; i++) {
				jo = ja.getJSONObject(i);
				// The element is turned back into a string because the item type is built from
				// text.
				mListItem[i] = new CMncgGsbEntryListItem(jo.toString());
			}
		}catch(JSONException e){
		}
	}

	/* 获取GSB列表标题*/
	public String getTitle(){
		return mTitle;
	}
	
	/* 获取GSB列表数据个数*/
	public int getCount(){
		return (mListItem != null) ? mListItem.length : 0;
	}

	/* 获取GSB列表项*/
	public CMncgGsbEntryListItem getItemAt(int position){
		// Has no bounds or null check; with no options the array is null and this throws.
		return mListItem[position];
	}
}
