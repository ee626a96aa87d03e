/*
 * Groups two lists of DJNew items, imgnews and news, with more and refresh strings; each item has
 * titles, a url, an image name or address, a tag and a Date.
 */
package cn.galvizo.pojo;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class DJResult implements Serializable
{
	public List<DJNew> imgnews;
	public String more;
	public String refresh;
	public List<DJNew> news;

	public static class DJNew
	{
		public String subtitle;  // 副标题
		public String title;     // 标题
		public String url;       // 跳转URL
		public String id;
		public String imgname;   // 图片名称 或者URL地址
		public String tag;
		public String cycle;
		public Date date;    // 格式2016-01-01T00:00:00
		public String property;
		/**
		 * The Expose flags mark visited as neither serialized nor deserialized when Gson honours
		 * Expose annotations, so in that case it is only set locally.
		 */
		@Expose(serialize = false, deserialize = false) public int visited;  // 是否点击过
	}
}
