/*
 * Holds the header data for a research info list: one block item taken from list "o" and goods
 * items from list "oi". Each item is built through InfoFormatter with this header's info id.
 */
package com.galvizo.info.impl;

import com.galvizo.data.json.CNormalInfo;
import com.galvizo.data.json.CNormalInfoListData;
import com.galvizo.info.InfoFormatter;
import com.galvizo.info.InfoItem;
import com.galvizo.info.InfoListHeader;

import java.util.List;

public class ShenduyanjiuInfoListHeader extends InfoListHeader {

	public InfoItem blockInfo = null;
	public InfoItem[] goodsInfos = null;

	public ShenduyanjiuInfoListHeader(int infoId) {
		super(infoId);
	}

	@Override
	public void bindData(CNormalInfoListData data) {
		List<CNormalInfo> blockList = data.loadList("o");
		if (blockList != null && blockList.size() > 0) {
			CNormalInfo normalInfo = blockList.get(0);
			boolean flag = false;
			if (blockInfo != null) {
				// blockInfo is rebuilt only when nothing is stored yet or the first "o" entry's
				// news id key differs from the stored one.
				flag = normalInfo.getNewsIdKey() == blockInfo.newsIdKey;
			}
			// 更新
			if (!flag) {
				blockInfo = InfoFormatter.createInfoItem(getInfoId(), normalInfo);
			}
		}
		List<CNormalInfo> list = data.loadList("oi");
		// A missing or empty "oi" list keeps the previous goodsInfos; otherwise the array is
		// replaced as a whole.
		if (list != null && list.size() > 0) {
			int nLength = list.size();
			goodsInfos = new InfoItem[nLength];
			for (int i = 0; i < nLength; i++) {
				CNormalInfo info = list.get(i);
				goodsInfos[i] = InfoFormatter.createInfoItem(getInfoId(), info);
			}
		}

	}

	@Override
	public boolean isEmpty() {
		return blockInfo == null && (goodsInfos == null || goodsInfos.length == 0) ;
	}

}
