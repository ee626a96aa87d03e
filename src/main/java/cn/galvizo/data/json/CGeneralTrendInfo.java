/*
 * Copies six string fields (type, id, title, summary, date, url) from a JSON object in the
 * constructor. When isValidate() holds, a missing key yields an empty string; otherwise all six
 * stay null.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

public class CGeneralTrendInfo extends CJsonObject {

	private static final long serialVersionUID = -3448428534124961043L;
	public String type;
	public String id;
	public String title;
	public String summary;
	public String date;
	public String url;

	public CGeneralTrendInfo(String jsonStr) {
		super(jsonStr);

		if (isValidate()) {
			type = mJsonObject.optString("type");
			id = mJsonObject.optString("id");
			title = mJsonObject.optString("title");
			summary = mJsonObject.optString("summary");
			date = mJsonObject.optString("date");
			url = mJsonObject.optString("url");
		}
	}
	@Override
	public void clearData() {
		
	}

}
