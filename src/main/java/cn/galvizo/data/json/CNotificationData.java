/*
 * Holds a page of personal notifications: refresh and more counters, plus a list with one item
 * built from each element of the msgs array.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CNotificationItem;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人消息全局对象
 */
public class CNotificationData implements Serializable
{
	
	private static final long serialVersionUID = 1474672956007782500L;
	
	/**
	 * Both stay -1 when their key is absent.
	 */
	private int refresh = -1;
	private int more = -1;
	private ArrayList<CNotificationItem> datalist;
	
	
	public CNotificationData() {
		super();
	}
	
	/**
	 * refresh is read before more and msgs; if it holds the wrong type, the swallowed exception
	 * skips the rest.
	 */
	public CNotificationData(JSONObject jsonObject) {
		
		try {
			if (jsonObject.has(KEY_REFRESH)) {
				refresh = jsonObject.getInt(KEY_REFRESH);
			}
			if (jsonObject.has(KEY_MORE)) {
				more = jsonObject.getInt(KEY_MORE);
			}
			setMsgs(jsonObject);
		} catch (JSONException e) {
		}
		
	}
	
	public Integer getRefresh() {
		return refresh;
	}
	
	public Integer getMore() {
		return more;
	}
	
	public ArrayList<CNotificationItem> getMsgs() {
		return datalist;
	}
	
	/**
	 * Leaves datalist untouched (null on a fresh object) when msgs is absent or empty; otherwise
	 * replaces it with a new list. A failing element keeps the items added before it.
	 */
	public void setMsgs(JSONObject jsonObject) {
		if (jsonObject.has(KEY_MSGS)) {
			try {
				JSONArray jsonArray = jsonObject.getJSONArray(KEY_MSGS);
				int count = jsonArray.length();
				if(count <= 0){
					return;
				}

				datalist =new ArrayList<CNotificationItem>(count);
				for(int i=0; i<count; i++){
					JSONObject jsonObject1 = jsonArray.getJSONObject(i);
					datalist.add(new CNotificationItem(jsonObject1));
				}
			} catch (JSONException e) {
			}
		}
	}
	
	/**
	 * 服务器老数据是否放光
	 */
	private static final String KEY_REFRESH = "refresh";
	/**
	 * 服务器是否还有事件
	 */
	private static final String KEY_MORE    = "more";
	
	private static final String KEY_MSGS = "msgs";
}
