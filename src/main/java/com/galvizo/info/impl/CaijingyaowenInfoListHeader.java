/*
 * Parses the top part of the news list from a JSON response. The "imgnews" array becomes
 * imageInfoItems for the picture carousel, and the first element of "comments" becomes blockInfo,
 * with "commentcaption" as its row title. isEmpty reports true only when there are no image items
 * and no blockInfo.
 */
package com.galvizo.info.impl;

import com.galvizo.data.json.CNormalInfoListData;
import com.galvizo.data.quote.CGoods;
import com.galvizo.info.InfoItem;
import com.galvizo.info.InfoListHeader;

import org.json.JSONArray;
import org.json.JSONObject;

public class CaijingyaowenInfoListHeader extends InfoListHeader {

	public InfoItem[] imageInfoItems = null;
	
	public InfoItem blockInfo = null;
	
	public CGoods[] dapan = null;

	public String blockTitle = null;
	
	public CaijingyaowenInfoListHeader(int count) {
		super(count);
	}

	@Override
	public void bindData(CNormalInfoListData data) {
		
		JSONObject plainData = data.getJsonObject();
		
		if (plainData != null) {
			{
				// 图片资讯
				JSONArray newest = plainData.optJSONArray("imgnews");
				InfoItem[] infoList = null;

				// Only a non-empty "imgnews" array replaces the previous items. Any exception
				// while reading an entry leaves a null slot at that index.
				if (newest != null && newest.length() > 0) {
					
					infoList = new InfoItem[newest.length()];
					
					for (int i = 0; i < newest.length(); ++i) {
						
						try {
							
							JSONObject one = newest.optJSONObject(i);
							
							if (one != null) {
								InfoItem info = new InfoItem();
								info.id = one.optString("id");
								info.imageUrl = one.optString("imgurl");
								info.summary = one.optString("summary");
								info.title = one.optString("title");
								info.url = one.optString("url");
								info.type = 101;
								
								infoList[i] = info;
							}
						} catch (Exception pex) {
							;
						}
					}
					
					imageInfoItems = infoList;
				}
			}
			
			{
				// optString returns "" when the key is missing, so blockTitle is never null after
				// binding a non-null object.
				blockTitle = plainData.optString("commentcaption");
				
				JSONArray items = plainData.optJSONArray("comments");
				// Only the first comment is kept, and later elements are ignored. A missing or
				// empty array keeps any earlier blockInfo.
				if (items != null && items.length() > 0) {
					JSONObject one = items.optJSONObject(0);
					if (one != null) {
						blockInfo = new InfoItem();

						blockInfo.id = one.optString("id");
						blockInfo.summary = one.optString("summary");
						blockInfo.title = one.optString("title");
						blockInfo.url = one.optString("url");
						blockInfo.type = 101;
					}
				}
			}

		}
	}

	@Override
	public boolean isEmpty() {
		
		return (imageInfoItems == null || imageInfoItems.length == 0) && blockInfo == null;
	}
	
}
