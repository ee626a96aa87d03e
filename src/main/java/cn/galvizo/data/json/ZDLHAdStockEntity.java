package cn.galvizo.data.json;

/**
 * One stock of the ZDLH advertising page. Plain holder; fields stay 0 and null unless the parser sets them.
 */
public class ZDLHAdStockEntity {
	private String code;// 完整代码
	private String showCode;// 显示代码(后6位)
	private String name;// 股票名称
	private String date;// 日期
	private double ratio;// 涨幅
	private String categoryName;// 类别名称

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getShowCode() {
		return showCode;
	}

	public void setShowCode(String showCode) {
		this.showCode = showCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public double getRatio() {
		return ratio;
	}

	public void setRatio(double ratio) {
		this.ratio = ratio;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
}
