/*
 * Turns a server reply for a first-launch tip into public fields. initObject puts the message text
 * into tip and, when status is 0, builds a Data from the data object. Data builds one Btn for each
 * entry of its buttons array. A JSONException inside Data stops parsing at that point and keeps
 * the fields already read. getData hands back that Data, so it stays null unless a status-0 reply
 * was parsed.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后台返回首次启动轮播广告
 */
public class CPFBootTipJsonData extends CJsonObject {
	private static final long serialVersionUID = -4924791844749360780L;

	// 状态
	private final String STATUS = "status";

	// 信息的JsonKey
	private final String MESSAGE = "message";

	// 数据的JsonKey
	private final String DATA = "data";

	// 时间的JsonKey
	private final String TIMEOUT = "timeout";

	// 提示信息
	public String tip;

	public Data message;

	public CPFBootTipJsonData(String json) {
		super(json);
	}

	/**
	 * Runs the base class's initObject on the same text before reading any key. tip is set for
	 * every status, but message is only replaced when status is 0, so a non-zero status leaves
	 * message as it was (null on a fresh object).
	 */
	public void initObject(String jsonstr) {
		super.initObject(jsonstr);
		tip = getStringValue(MESSAGE);
		if(getIntValue(STATUS)==0){
			JSONObject j = getJsonObject(DATA);
			message = new Data(j);
		}
	}

	public void clearData() {

	}
	
	public Data getData(){
		return this.message;
	}

	/**
	 * Each field is filled only when its key is present, so absent keys leave id at 0 and the
	 * strings null. A null j gives an all-default Data.
	 */
	public class Data {
		private final String key_id = "id";
		private final String key_category = "category";
		private final String key_publishtime = "publishtime";
		private final String key_title = "title";
		private final String key_summary = "summary";
		private final String key_refresh = "refresh";
		private final String key_timeout = "timeout";
		private final String key_url = "url";
		private final String key_buttons = "buttons";

		public int id;// 网站ID
		public String category;// 推送类型
		public String publishtime;// 发布时间
		public String title; // 标题
		public String summary; //摘要
		public String refresh;// 刷新间隔
		public String url;//定制链接
		public CPFBootTipJsonData.Btn[] buttons;

		public Data(JSONObject j) {
			if (j != null) {
				try {
					if (j.has(key_id)) {
						this.id = j.getInt(key_id);
					}
					if (j.has(key_category)) {
						this.category = j.getString(key_category);
					}
					if (j.has(key_publishtime)) {
						this.publishtime = j.getString(key_publishtime);
					}
					if (j.has(key_title)) {
						this.title = j.getString(key_title);
					}
					if (j.has(key_summary)) {
						this.summary = j.getString(key_summary);
					}
					if (j.has(key_refresh)) {
						this.refresh = j.getString(key_refresh);
					}
					if (j.has(key_url)) {
						this.url = j.getString(key_url);
					}
					if (j.has(key_publishtime)) {
						this.publishtime = j.getString(key_publishtime);
					}
					// buttons gets one slot for each array entry: a three-entry array gives length
					// 3, and slots 0 to 2 are filled in order. An entry that is not an object
					// throws, the catch below ends the loop, and the later slots stay null.
					if (j.has(key_buttons)) {
						JSONArray arr = j.getJSONArray(key_buttons);
						if (arr != null) {
							this.buttons = new CPFBootTipJsonData.Btn[arr.length()];
							for (int i = 0; i < buttons.length; i++) {
								JSONObject jsonObject = arr.getJSONObject(i);
								this.buttons[i] = new CPFBootTipJsonData.Btn(jsonObject);
							}
						}
					}
				} catch (JSONException e) {
				}
			
			}

		}

	}
	
	
	public class Btn{
		private final String key_name = "name";
		private final String key_link = "link";
		
		public String name;
		public String link;
		/**
		 * Reads name and link only when present. Failures are not caught here; they reach the
		 * caller, whose own catch handles them.
		 */
		public Btn(JSONObject j) throws JSONException{
			if(j!=null){
				if(j.has(key_name)){
					this.name = j.getString(key_name);
				}
				if(j.has(key_link)){
					this.link = j.getString(key_link);
				}
			}
		}
	}
}
