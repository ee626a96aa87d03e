/*
 * Gson model for a market recap response. Each short JSON key (oi, o, o3, o4, o5, o6) maps to its
 * own named list.
 */
package cn.galvizo.level2.main.news.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZXJiePanResult {

	// maxDate 记录当前接口获取的数据在日期上的最大值
	public String maxDate;

	// 大盘异动所需拍单规则号
	public String pdUrl4;
	// 资金流向拍单规则号
	public String pdUrl5;
	// 每日精选所需拍单规则号
	public String pdUrl6;

	// 请求异动视图所用到的信息
	@SerializedName("oi")
	public List<YiDongInfo> yiDongInfos;
	/**
	 * This list holds plain InfoResult items, unlike the YiDongInfo items stored under oi.
	 */
	@SerializedName("o5")
	public List<InfoResult> yiDongInfosSub;
	// 请求大盘视图所用到的信息
	@SerializedName("o")
	public List<InfoResult> daPanInfos;
	// 请求主力流向视图所用到的信息
	@SerializedName("o3")
	public List<InfoResult> zjInfos;

	// 请求平均股价视图所用到的信息
	@SerializedName("o4")
	public List<InfoResult> ymjp;

	// 每日精选视图所使用到的列表数据
	@SerializedName("o6")
	public List<InfoResult> zjlsInfos;

	/**
	 * One unusual-move item. YiDong copies its goodName, title, url and goodCode into display
	 * fields.
	 */
	public class YiDongInfo {

		public String date;

		@SerializedName("n_id")
		public String url;

		@SerializedName("n_id_id")
		public String id;

		@SerializedName("n")
		public String goodName;

		@SerializedName("n_title")
		public String title;

		@SerializedName("c")
		public int goodCode;
	}
}
