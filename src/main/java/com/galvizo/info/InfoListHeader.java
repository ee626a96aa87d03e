package com.galvizo.info;

import com.galvizo.data.json.CNormalInfoListData;

/**
 * Data shown above the list of an info block (image news, index figures, a lead item), filled from
 * the same reply as the list.
 */
public abstract class InfoListHeader {
	private final int mInfoId;

	public InfoListHeader(int infoId) {
		mInfoId = infoId;
	}

	public final int getInfoId() {
		return mInfoId;
	}

	public abstract void bindData(CNormalInfoListData data);

	public abstract boolean isEmpty();
}
