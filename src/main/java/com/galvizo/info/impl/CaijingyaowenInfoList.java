/*
 * Holds a two-group news list, with group 0 as the latest items and group 1 as the history items,
 * filled from a JSON response by merge(data, checkDuplicated). Each merge replaces the latest
 * group when "lastestnews" has entries, merges the "news" array into history through
 * InfoFormatter.mergeList, and sets the inherited paging fields from "more". The group getters
 * read only these two arrays. The image-news calls read the CaijingyaowenInfoListHeader returned
 * by getHeader() and fall back to the superclass when it has no image items.
 */
package com.galvizo.info.impl;

import com.galvizo.data.json.CNormalInfoListData;
import com.galvizo.info.InfoBlock;
import com.galvizo.info.InfoFormatter;
import com.galvizo.info.InfoItem;
import com.galvizo.info.InfoListHeader;
import com.galvizo.info.InfoListSource;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 财经要闻资讯列表
 * 
 */
public class CaijingyaowenInfoList extends InfoBlock implements InfoListSource {
	
	private InfoItem[] mNewestInfoList = null; // 最新的资讯数据
	
	private InfoItem[] mHistoryInfoList = null; // 历史资讯数据
	
	private String mMaxDate = null;
	
	private String mPdUrl = null;

	public CaijingyaowenInfoList(int type) {
		super(type);
	}

	@Override
	public void merge(CNormalInfoListData data) {
		
	}

	@Override
	public int getInfoGroupCount() {
		
		return 2;
	}

	@Override
	public String getInfoTitleForGroup(int group) {
		
		switch (group) {
		case 0:
			if (mNewestInfoList != null && mNewestInfoList.length > 0)
				return "最新资讯";
			
		case 1:
			if (mHistoryInfoList != null && mHistoryInfoList.length > 0)
				return "历史资讯";
			
		}
		
		return null;
	}

	@Override
	public InfoItem getInfoItemForGroupAtPosition(int group, int position) {
		
		switch (group) {
		case 0:
			if (mNewestInfoList != null && mNewestInfoList.length > 0) {
				return mNewestInfoList[position];
			}
			
		case 1:
			if (mHistoryInfoList != null && mHistoryInfoList.length > 0)
				return mHistoryInfoList[position];
			
		}
		
		return null;
	}
	
	@Override
	public String getMaxDate() {
		
		return mMaxDate;
	}
	
	public String getPdUrlForGroup(int group) {
		
		return mPdUrl;
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	@Override
	public void merge(CNormalInfoListData data, boolean checkDuplicated) {
		
		// The formatter is created per call, so the SimpleDateFormat instance is never shared
		// between calls. It parses in the default time zone, and each item stores the result as
		// epoch milliseconds.
		final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		JSONObject plainData = data.getJsonObject();
		
		if (plainData != null) {
			
			// 最新资讯
			JSONArray newest = plainData.optJSONArray("lastestnews");
			InfoItem[] infoList = null;

			// A missing or empty "lastestnews" array leaves the previous latest list in place
			// instead of clearing it.
			if (newest != null && newest.length() > 0) {
				
				infoList = new InfoItem[newest.length()];
				
				for (int i = 0; i < newest.length(); ++i) {
					
					// An element that is not a JSON object leaves a null slot at that index, and
					// the array length still counts it. So does a "date" that does not match the
					// pattern, and a missing date gives "", which fails too.
					try {
						
						JSONObject one = newest.optJSONObject(i);
						
						if (one != null) {
							InfoItem info = new InfoItem();
							info.url = one.optString("url");
							info.id = one.optString("id");
							info.title = one.optString("title");
							info.summary = one.optString("summary");
							info.time =  formatter.parse(one.optString("date")).getTime();
							info.type = 101;
							
							infoList[i] = info;
						}
					} catch (ParseException pex) {
						;
					}
				}
				
				mNewestInfoList = infoList;
			}
			
			// 历史资讯
			infoList = new InfoItem[0];
			
			JSONArray newsArray = plainData.optJSONArray("news");
			if (newsArray != null && newsArray.length() > 0) {
				
				infoList = new InfoItem[newsArray.length()];
				
				for (int i = 0; i < newsArray.length(); ++i) {
					
					// Unparsable or non-object history entries leave null slots in the same way as
					// the latest list.
					try {
						
						JSONObject one = newsArray.optJSONObject(i);
						
						if (one != null) {
							InfoItem info = new InfoItem();
							info.url = one.optString("url");
							info.id = one.optString("id");
							info.title = one.optString("title");
							info.summary = one.optString("summary");;
							info.time =  formatter.parse(one.optString("date")).getTime();
							info.type = 101;
							
							infoList[i] = info;
						}
					} catch (ParseException pex) {
						;
					}
				}
			}
			
			// History accumulates across merges. The checkDuplicated flag is passed straight
			// through to mergeList.
			mHistoryInfoList = InfoFormatter.mergeList(mHistoryInfoList, infoList,
					checkDuplicated);
			
			// optString yields "" for a missing key, and both "" and "-1" end paging. Any other
			// token is appended to the base URL. For example, a base ending in "page=" with more
			// "3" gives a next URL ending in "page=3".
			String more = plainData.optString("more");
			if (!(more.equals("") || more.equals("-1"))) {
				mNextPageUrl = data.getNextPageUrl() + more;
				mHasMore = true;
			} else {
				mNextPageUrl = null;
				mHasMore = false;
			}
		}
	}
	
	@Override
	public InfoItem getImportantNewsAt(int position) {
		
		// The cast requires the header to be a CaijingyaowenInfoListHeader. position is not
		// range-checked, so it must be below getImportantNewsCount().
		InfoListHeader header = getHeader();
		
		if (header != null) {
			InfoItem[] items = ((CaijingyaowenInfoListHeader) header).imageInfoItems;
			
			if (items != null) {
				return items[position];
			}
		}
		
		return super.getImportantNewsAt(position);
	}
	
	@Override
	public int getImportantNewsCount() {
		
		// Uses the header's image item count when that array exists, otherwise the superclass
		// count.
		InfoListHeader header = getHeader();
		
		if (header != null) {
			InfoItem[] items = ((CaijingyaowenInfoListHeader) header).imageInfoItems;
			
			if (items != null) {
				return items.length;
			}
		}
		
		return super.getImportantNewsCount();
	}

	@Override
	public InfoItem[] getItemListForGroup(int group) {
		
		switch (group) {
		
		case 0:
			// Returns null rather than an empty array for an empty group or for any group index
			// other than 0 or 1.
			if (mNewestInfoList != null && mNewestInfoList.length > 0)
				return mNewestInfoList;
			break;
			
		case 1:
			if (mHistoryInfoList != null && mHistoryInfoList.length > 0)
				return mHistoryInfoList;
			break;
		}
		
		return null;
	}
	
	@Override
	public int getInfoItemCountForGroup(int group) {
		// The count is the array length, so it includes any null slots left by skipped entries.
		switch (group) {
		
		case 0:
			if (mNewestInfoList != null && mNewestInfoList.length > 0)
				return mNewestInfoList.length;
			break;
			
		case 1:
			if (mHistoryInfoList != null && mHistoryInfoList.length > 0)
				return mHistoryInfoList.length;
			break;
		}
		
		return 0;
	}

}
