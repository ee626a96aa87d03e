package cn.galvizo.data.json;

/**
 * One row of the BKJH list: type 0 is a news row, type 1 a board (bkCode, bkName) row. Plain holder.
 */
public class BKJHEntity {
	private int type;// 0 资讯, 1 板块
	private String id;// 资讯id
	private String bkCode;// 板块代码
	private String bkName;// 板块名称
	private String summary;// 摘要
	private String tag;// 标签
	private String url;// 详情地址
	private String date;// 日期

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBkCode() {
		return bkCode;
	}

	public void setBkCode(String bkCode) {
		this.bkCode = bkCode;
	}

	public String getBkName() {
		return bkName;
	}

	public void setBkName(String bkName) {
		this.bkName = bkName;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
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
