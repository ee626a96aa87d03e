/*
 * Parses a mini-game list reply into a title from "head" and an array of MncgLittleGameListItem
 * built from the "options" array. Each option object is written back to text and passed to the
 * item constructor. The list ends at the first element that is not an object, so getCount always
 * matches the number of filled items.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonData;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/*小游戏列表*/
public class MncgLittleGameList extends CJsonData {
    /** 游戏列表名称*/
	public static final String KEY_HEAD = "head";
    /** 游戏项列表*/
	public static final String KEY_OPTIONS = "options";

	/** 游戏列表名称*/
	private String mTitle = null;
	/** 游戏项列表*/
	private MncgLittleGameListItem[] mListItem= null;

	public MncgLittleGameList(){
	}
	/* 初始化*/
	public MncgLittleGameList(String body){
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
			// Sized for every option; the loop below may shrink it.
			mListItem= new MncgLittleGameListItem[len];
			for (int i = 0; i < len; i++) {
				// optJSONObject gives null for an element that is not an object instead of
				// throwing.
				jo = ja.optJSONObject(i);
				if(jo == null){
					// The array is cut to the items already built, e.g. options [obj, obj, 5, obj]
					// leaves 2 items and drops the trailing object as well.
					mListItem = Arrays.copyOf(mListItem, i);
					break;
				}
				mListItem[i] = new MncgLittleGameListItem(jo.toString());
			}
		}catch(JSONException e){
		}
	}

	/* 获取游戏列表名称*/
	public String getTitle(){
		return mTitle;
	}

	/* 获取游戏列表游戏项个数*/
	public int getCount(){
		return (mListItem != null) ? mListItem.length : 0;
	}

	/* 获取游戏列表游戏项*/
	public MncgLittleGameListItem getItemAt(int position){
		// Has no bounds or null check; check getCount first, which is 0 when no options were
		// parsed.
		return mListItem[position];
	}
}
