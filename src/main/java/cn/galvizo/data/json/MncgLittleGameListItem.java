/*
 * Holds one mini-game entry (title, icon link, description and click link) read from a JSON object
 * by the string constructor. Each key is optional and stays null when absent or when parsing
 * fails.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonData;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/*小游戏列表项*/
public class MncgLittleGameListItem extends CJsonData{
    public static final String KEY_TITLE = "title";
    public static final String KEY_ICON_URL = "iconUrl";
    /**
     * The description is read from the "content" key.
     */
    public static final String KEY_DESCRIPTION = "content";
	/**
	 * The click target is read from the "url" key.
	 */
	public static final String KEY_CLICK_URL = "url";

	private String mTitle = null;
	private String mIconUrl = null;
	private String mDescription = null;
	private String mClickUrl = null;

	public MncgLittleGameListItem(){
	}
	/* 初始化*/
	public MncgLittleGameListItem(String body){
		super(body);
		// A JSONException skips the remaining keys, so later fields stay null.
		try{
			JSONTokener tokener = new JSONTokener(body);
			JSONObject jo = (JSONObject) tokener.nextValue();
			if(jo.has(KEY_TITLE)){
				mTitle = jo.getString(KEY_TITLE);
			}
			if(jo.has(KEY_ICON_URL)){
				mIconUrl = jo.getString(KEY_ICON_URL);
			}
			if(jo.has(KEY_DESCRIPTION)){
				mDescription = jo.getString(KEY_DESCRIPTION);
			}
			if(jo.has(KEY_CLICK_URL)){
				mClickUrl = jo.getString(KEY_CLICK_URL);
			}
		}catch(JSONException e){
		}
	}

	/* 获取游戏项名称*/
	public String getTitle(){
		return mTitle;
	}

	/* 获取游戏项图标链接*/
	public String getIconUrl(){
		return mIconUrl;
	}

	/* 获取游戏项描述*/
	public String getDescription(){
		return mDescription;
	}

	/* 获取游戏项Url*/
	public String getClickUrl(){
		return mClickUrl;
	}
}
