package com.galvizo.info;

import com.galvizo.data.json.CNormalInfoListData;

/**
 * The data of one info column (a list of news in groups, the header above it and the address of
 * the next page). Subclasses in com.galvizo.info.impl parse their own reply in merge.
 */
public class InfoBlock {
	private final int mInfoId;

	private InfoListHeader mHeader = null;

	protected String mNextPageUrl = null;

	protected boolean mHasMore = false;

	public InfoBlock(int infoId) {
		mInfoId = infoId;
	}

	public final int getInfoId() {
		return mInfoId;
	}

	public final int getTypeId() {
		return mInfoId;
	}

	public InfoListHeader getHeader() {
		return mHeader;
	}

	public void setHeader(InfoListHeader header) {
		mHeader = header;
	}

	public boolean hasMore() {
		return mHasMore;
	}

	public String getNextPageUrl() {
		return mNextPageUrl;
	}

	/** Replaces the content with the reply. */
	public void merge(CNormalInfoListData data) {
		merge(data, false);
	}

	/** Adds the reply to the content (a next page) or replaces the content with it. */
	public void merge(CNormalInfoListData data, boolean append) {
		if (mHeader != null && data != null && !append) {
			mHeader.bindData(data);
		}
	}

	public String getMaxDate() {
		return null;
	}

	public int getInfoGroupCount() {
		return 0;
	}

	public String getInfoTitleForGroup(int group) {
		return null;
	}

	public int getInfoItemCountForGroup(int group) {
		InfoItem[] items = getItemListForGroup(group);
		return items == null ? 0 : items.length;
	}

	public InfoItem getInfoItemForGroupAtPosition(int group, int position) {
		InfoItem[] items = getItemListForGroup(group);
		return items == null ? null : items[position];
	}

	public InfoItem[] getItemListForGroup(int group) {
		return null;
	}

	public InfoItem getImportantNewsAt(int position) {
		return null;
	}

	public int getImportantNewsCount() {
		return 0;
	}

	public boolean isEmpty() {
		for (int i = 0; i < getInfoGroupCount(); i++) {
			if (getInfoItemCountForGroup(i) > 0) {
				return false;
			}
		}
		return mHeader == null || mHeader.isEmpty();
	}
}
