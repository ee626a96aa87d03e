/*
 * Turns a reply holding an idx, a status text under m, a cnt text and a list o of tip items into
 * fields. Each item has a type under tp and content under cnt. The constructor only parses when
 * the base class reports the text valid. The m value goes into message, a field the base class
 * supplies. Each entry of o becomes a CVerifyCardTipItem appended to datalist in order.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证找回密码的提示信息
 */
public class CVerifyCardJsonData extends CJsonObject {

	// 错误代码
	public static final String ERROR_CODE = "-1";
	
	// 没有错误
	public static final String OK_CODE = "0";
	
	// 用户唯一ID
	public static final String KEY_IDX = "idx";
	
	//状态
	public static final String KEY_M = "m";
	
	// 信息的列表
	public static final String KEY_O = "o";

	// 内容
	public static final String KEY_CNT = "cnt";

	// 类型
	public static final String KEY_TP = "tp";
	
	// 记录的唯一标识
	private String idx;

	// 表头 以及 底部的提示 取决于Content的值[主要看1,2]
	private String cnt;

	// 该集合包含数据的详细信息列表
	private ArrayList<CVerifyCardTipItem> datalist = new ArrayList<CVerifyCardTipItem>();

	public CVerifyCardJsonData(String jsonStr) {
		super(jsonStr);
		if (isValidate()) {
			try {

				// IDX
				if (mJsonObject.has(KEY_IDX))
					idx = mJsonObject.getString(KEY_IDX);

				// 错误码
				if (mJsonObject.has(KEY_M))
					message = mJsonObject.getString(KEY_M);

				// 提示内容
				if (mJsonObject.has(KEY_CNT))
					cnt = mJsonObject.getString(KEY_CNT);

				// The same cnt key is read at the top level and inside each entry. A JSONException
				// from an entry stops the loop but keeps the items already appended: a failure at
				// entry 2 leaves items 0 and 1.
				if (mJsonObject.has(KEY_O)) {

					JSONArray jArray = mJsonObject.getJSONArray(KEY_O);
					for (int i = 0; i < jArray.length(); i++) {

						JSONObject jsonObject = jArray.getJSONObject(i);
						CVerifyCardTipItem vitem = new CVerifyCardTipItem();
						if (jsonObject.has(KEY_TP))
							vitem.type = jsonObject.getString(KEY_TP);
						if (jsonObject.has(KEY_CNT))
							vitem.content = jsonObject.getString(KEY_CNT);

						datalist.add(vitem);
					}

				}
			} catch (JSONException e) {
				System.out.println("CVerifyCardJsonData:" + e.toString());
			}
		}
	}
	
	public String getIdx() {
		return idx;
	}

	public String getCnt() {
		return cnt;
	}


	public ArrayList<CVerifyCardTipItem> getDatalist() {
		return datalist;
	}



	// 提示的详细信息
	public class CVerifyCardTipItem {

		/**
		 * type keeps tp as a string, so it matches these constants by string equality, not as
		 * numbers.
		 */
		public static final String TYPE_PC = "1";
		public static final String TYPE_CARD = "2";
		
		// 类型
		public String type;

		// 提示信息
		public String content;

	}

	@Override
	public void clearData() {
	}
}
