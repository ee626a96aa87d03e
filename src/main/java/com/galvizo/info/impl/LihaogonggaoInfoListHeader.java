/*
 * Turns a response into header data: per-type totals from the "o" list and news items from the
 * "oi" list, each stored in a public array. A bind replaces an array only when its list is
 * non-empty, so otherwise the earlier values remain.
 */
package com.galvizo.info.impl;

import com.galvizo.data.json.CNormalInfo;
import com.galvizo.data.json.CNormalInfoListData;
import com.galvizo.info.InfoFormatter;
import com.galvizo.info.InfoItem;
import com.galvizo.info.InfoListHeader;

import java.util.List;

public class LihaogonggaoInfoListHeader extends InfoListHeader {

	public DataItem[] dataItem = null;
	public InfoItem[] goodsInfos = null;

	public LihaogonggaoInfoListHeader(int id) {
		super(id);
	}

	@Override
	public void bindData(CNormalInfoListData data) {

		List<CNormalInfo> infos = data.loadList("o");
		if (infos != null && infos.size() > 0) {

			int size = infos.size();
			dataItem = new DataItem[size];
			for (int i = 0; i < size; i++) {

				DataItem item = new DataItem();
				item.name = infos.get(i).getType();
				item.total = infos.get(i).getTotal();
				dataItem[i] = item;
			}

		}

        List<CNormalInfo> normalInfos = data.loadList("oi");
		if (normalInfos != null && normalInfos.size() > 0) {
			int size = normalInfos.size();
			goodsInfos = new InfoItem[size];
			for (int i = 0; i < size; i++) {
				CNormalInfo cnormalInfo = normalInfos.get(i);
                // Items are built with this header's info id from InfoListHeader.
                InfoItem info = InfoFormatter.createItem(getInfoId(), cnormalInfo);
				goodsInfos[i] = info;
			}
		}

	}

	@Override
	public boolean isEmpty() {
		// Empty only when both arrays are missing or empty; either one alone makes the header
		// non-empty.
		if ((dataItem == null || dataItem.length == 0)
				&& (goodsInfos == null || goodsInfos.length == 0)) {
			return true;
		}
		return false;
	}

	public static class DataItem {

		public String name;

		public int total;

	}

}
