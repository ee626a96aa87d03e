/*
 * Holds one notification, created either empty for filling from the database or from a JSON node
 * sent by a server.
 */
package cn.galvizo.data;

import org.json.JSONException;
import org.json.JSONObject;

public class CNotificationItem
{
	private static final String KEY_ID = "id";
	private static final String KEY_TITLE = "title";
	private static final String KEY_URL = "url";
	private static final String KEY_DATE = "date";
	private static final String KEY_TYPE = "type";
	private static final String KEY_CATELOG = "catelog";

	public int idx;
	public int catelogId;

	public String title;
	public String url;
	public String type;
	public String date;
	public String catelog;

	public CNotificationItem()
	{

	}

	/**
	 * getInt and getString throw JSONException when a key is missing. The JSON "id" fills idx, and
	 * catelogId is not read here, so it stays 0 until set.
	 */
	public CNotificationItem(JSONObject node)
			throws JSONException
	{
		idx = node.getInt(KEY_ID);
		title = node.getString(KEY_TITLE);
		url = node.getString(KEY_URL);
		type = node.getString(KEY_TYPE);
		catelog = node.getString(KEY_CATELOG);
		date = node.getString(KEY_DATE);
	}
}
