/*
 * Gson model for a headline news response: the attention text and icon, date markers, two
 * InfoResult lists and a list of image ads.
 */
package cn.galvizo.level2.main.news.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZXYaoWenResult {

	public String cnt; // "关注度"显示的文字，如“1238”
	@SerializedName("icon")
	public String cntImg; //"关注度"显示的图标地址
	public String maxDate;
	public String pdUrl3;

	public String minDate3;
	@SerializedName("o3")
	public List<InfoResult> infos;

	@SerializedName("oi")
	public List<InfoResult> comment;

	@SerializedName("imgs")
	public List<Ad> ads;

	public class Ad {

		public static final int TYPE_INFO = 1;
		public static final int TYPE_ACT = 2;

		public int type; // 如果是type=1 则为文章，如果是type=2则为活动页面

		@SerializedName("n_title")
		public String title;
		@SerializedName("n_Abstract")
		public String desc;
		public String date;
		@SerializedName("n_id")
		public String url;
		@SerializedName("n_id_id")
		public String id;
		/**
		 * This field has no SerializedName, so Gson reads it from a JSON key with the same name.
		 */
		public String imgUrl;
	}
}
