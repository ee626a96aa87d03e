package com.galvizo.info;

/**
 * One news entry of an info block (com.galvizo.info.impl lists and headers): its id, type (the
 * block's info type, e.g. 101 财经要闻, 105 独家), address, texts and publish time.
 */
public class InfoItem {
	public String id;
	public int type;
	public String url;
	public String title;
	public String subtitle;
	public String summary;
	public String tag;
	public String tip;
	public String imageUrl;
	public String imageName;
	public String newsIdKey;
	public String flagText;
	/** goods the item is about */
	public int code;
	public int goodsCode;
	public String goodsName;
	public int stockCode;
	public String stockName;
	/** publish time, milliseconds */
	public long time;
	/** publish date, milliseconds (lists that read "date") */
	public long date;
}
