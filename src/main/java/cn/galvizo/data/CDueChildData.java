/*
 * Holds one bundle item of a user's permissions, either filled from a JSONObject or left empty for
 * the setters. Each key is copied only when present, so absent keys leave 0, false or null.
 */
package cn.galvizo.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人权限 子项解析内容类
 */
public class CDueChildData implements Serializable {

	/**
	 * Fixes the serialised form; changing it makes previously serialised instances unreadable.
	 */
	private static final long serialVersionUID = 10000002L;
	private long bindId; // 捆绑Id 根据捆绑Id判断类型及状态
	private long bitMap; // 捆绑权限掩码
	private int itemType; // 捆绑类型(0值表示顶层产品) 为了区分产品、服务、套餐
	private String categoryName;// 大类型的缩名
	private String itemName;// 子类型
	private String startDateTime;// 捆绑生效日期
	private String endDateTime; // 捆绑结束日期
	private boolean showExpiry; // 是否存在期限

	/**
	 * Leaves every field at its default, for callers that fill it through setters.
	 */
	public CDueChildData(){

	}
	public CDueChildData(JSONObject data) {
		// data must not be null, since data.has is called on it directly. The strict getters throw
		// JSONException when a present value can't be converted, and the catch stops parsing
		// there. Earlier fields keep their values and later ones stay default. Example: with
		// itemType set to "abc", bindId and bitMap are copied, while itemType and everything after
		// it stay unset.
		try {
			if (data.has("bindId")) {
				this.bindId = data.getLong("bindId");
			}
			if (data.has("bitMap")) {
				this.bitMap = data.getLong("bitMap");
			}
			if (data.has("itemType")) {
				this.itemType = data.getInt("itemType");
			}
			if (data.has("categoryName")) {
				this.categoryName = data.getString("categoryName");
			}
			if (data.has("itemName")) {
				this.itemName = data.getString("itemName");
			}
			if (data.has("startDateTime")) {
				this.startDateTime = data.getString("startDateTime");
			}
			if (data.has("endDateTime")) {
				this.endDateTime = data.getString("endDateTime");
			}
			if (data.has("showExpiry")) {
				this.showExpiry = data.getBoolean("showExpiry");
			}

		} catch (JSONException e) {

		}
	}

	public long getBindId() {
		return bindId;
	}

	public void setBindId(long bindId) {
		this.bindId = bindId;
	}

	public long getBitMap() {
		return bitMap;
	}

	public void setBitMap(long bitMap) {
		this.bitMap = bitMap;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getStartDateTime() {
		return startDateTime;
	}

	public void setStartDateTime(String startDateTime) {
		this.startDateTime = startDateTime;
	}

	public String getEndDateTime() {
		return endDateTime;
	}

	public void setEndDateTime(String endDateTime) {
		this.endDateTime = endDateTime;
	}

	public boolean isShowExpiry() {
		return showExpiry;
	}

	public void setShowExpiry(boolean showExpiry) {
		this.showExpiry = showExpiry;
	}

}
