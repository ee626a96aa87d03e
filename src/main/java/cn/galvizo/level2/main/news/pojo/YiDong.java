/*
 * Flattens the first two entries of a YiDongInfo list into two sets of display fields.
 */
package cn.galvizo.level2.main.news.pojo;

import cn.galvizo.level2.main.news.pojo.ZXJiePanResult.YiDongInfo;

import java.util.List;

public class YiDong {

	public String title;
	public String desc;
	public String url;
	public int goodId;

	public String title2;
	public String desc2;
	public String url2;
	public int goodId2;

	/**
	 * With one entry only the first set is filled, and the second keeps null and 0. An empty list
	 * leaves every field at its default.
	 */
	public YiDong(List<YiDongInfo> datas) {
		if (datas.size() >= 1) {
			YiDongInfo info = datas.get(0);
			title = info.goodName;
			desc = info.title;
			url = info.url;
			goodId = info.goodCode;
		}

		if (datas.size() >= 2) {
			YiDongInfo info = datas.get(1);
			title2 = info.goodName;
			desc2 = info.title;
			url2 = info.url;
			goodId2 = info.goodCode;
		}
	}
}
