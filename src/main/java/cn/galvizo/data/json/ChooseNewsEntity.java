package cn.galvizo.data.json;

/**
 * One news entry of the stock-picking pages (YGJ, ZTHG, ZYZH). Plain holder; fields stay null unless the parser sets them.
 */
public class ChooseNewsEntity {
	private String id;// 资讯id
	private String title;// 标题
	private String url;// 详情地址
	private String date;// 日期

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
