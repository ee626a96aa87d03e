/*
 * Holds one page of the VIP video listing parsed from JSON. setData copies the optional next,
 * defaulturl and haspermission keys, then passes the same object to setItems(JSONObject), which
 * builds one CVideoVipItemData per element of the items array through that class's setData. A key
 * that is absent leaves its field as it was, so a second setData only overwrites what the new
 * object carries.
 */
package cn.galvizo.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @attention 视频VIP相关数据
 */
public class CVideoVipData implements Serializable {
    private static final long serialVersionUID = 10000004L;
    private Integer next; 		//下一页页码，
    private String defaulturl; 	//默认显示链接，无"视频资料库"权限，
    private Boolean haspermission; //	有“视频资料库”权限
    private List<CVideoVipItemData> items; //视频内容列表
    
	/**
	 * A wrongly typed value throws JSONException, which is swallowed here, so the keys after it
	 * and the item list are skipped.
	 */
	public void setData(JSONObject jsonObject) {
		try {
			if(jsonObject.has("next")) {
				this.next = jsonObject.getInt("next");
			}
			if(jsonObject.has("defaulturl")) {
				this.defaulturl = jsonObject.getString("defaulturl");
			}
			if(jsonObject.has("haspermission")) {
				this.haspermission = jsonObject.getBoolean("haspermission");
			}
			
			setItems(jsonObject);
		} catch (JSONException e) {
		}
	}
	
	public Integer getNext() {
		return next;
	}
	public void setNext(Integer next) {
		this.next = next;
	}
	public String getDefaulturl() {
		return defaulturl;
	}
	public void setDefaulturl(String defaulturl) {
		this.defaulturl = defaulturl;
	}
	public Boolean getHaspermission() {
		return haspermission;
	}
	public void setHaspermission(Boolean haspermission) {
		this.haspermission = haspermission;
	}
	public CVideoVipItemData[] getItems() {
		CVideoVipItemData[] aData = new CVideoVipItemData[items.size()];
		return items.toArray(aData);
	}
	
	public void setItems(List<CVideoVipItemData> items) {
		this.items = items;
	}
	/**
	 * Clears and refills the existing list, so a repeat call replaces the items rather than
	 * appending to them; a bad element ends the loop and keeps the items added before it.
	 */
	public void setItems(JSONObject jsonObject) {
		if(jsonObject.has("items")) {
			if(items == null)
				items = new ArrayList<CVideoVipItemData>();
			if(items.size() > 0)
				items.clear();
			
			try {
				JSONArray jsonInfos = jsonObject.getJSONArray("items");
				for(int i=0; i<jsonInfos.length(); i++) {
					JSONObject jsonInfo = jsonInfos.getJSONObject(i);
					CVideoVipItemData obj = new CVideoVipItemData();
					obj.setData(jsonInfo);
					
					items.add(obj);
				}
			} catch (JSONException e) {
			}
		}
	}
}
