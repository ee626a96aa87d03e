/*
 * Holds the url, id, title, summary and date of one item, read from the JSON object the superclass
 * parsed.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

public class CNormalInfo extends CJsonObject
{
	public static final String ID			= "id";
	public static final String TITLE		= "title";
	public static final String SUMMARY          = "summary";
	public static final String DATE         = "date";
	public static final String URL          = "url";
	
	private String	url;		//链接
	private String	id;
	private String	title;
	private String	summary;
	private String	date;
	
	public String getUrl() {
		return url;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getSummary() {
		return summary;
	}

	public String getDate() {
		return date;
	}

	public CNormalInfo(String jsData)
	{
		super(jsData);
		// When the superclass reports invalid data, the fields stay null; otherwise optString
		// gives an empty string for any missing key.
		if(this.isValidate()){
			url = mJsonObject.optString(URL);
			id = mJsonObject.optString(ID);
			title = mJsonObject.optString(TITLE);
			summary = mJsonObject.optString(SUMMARY);
			date = mJsonObject.optString(DATE);
		}
	}
	
	/**
	 * Nothing to reset here; the fields are set only in the constructor.
	 */
	@Override
	public void clearData()
	{
	}
	
}
