package cn.galvizo.data.json;

/**
 * One ZDLH news entry (oi / history list). Plain holder; fields stay 0 and null unless the parser sets them.
 */
public class ZDLHEntity {
	private String stockCode;// 股票代码
	private String stockName;// 股票名称
	private String title;// 标题
	private int star;// 星级
	private String url;// 详情地址
	private String content;// 摘要
	private String date;// 日期
	private String tag;// 标签

	public String getStockCode() {
		return stockCode;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public String getStockName() {
		return stockName;
	}

	public void setStockName(String stockName) {
		this.stockName = stockName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getStar() {
		return star;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
