package cn.galvizo.data.json;

/**
 * One stock of the ZTHG history list, with its best 5-day and 20-day gains in percent. Plain holder.
 */
public class SecuritiesEntity {
	private String code;// 股票代码
	private String name;// 股票名称
	private String date;// 日期
	private String max5d;// 5日最大涨幅
	private String max20d;// 20日最大涨幅

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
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

	public String getMax5d() {
		return max5d;
	}

	public void setMax5d(String max5d) {
		this.max5d = max5d;
	}

	public String getMax20d() {
		return max20d;
	}

	public void setMax20d(String max20d) {
		this.max20d = max20d;
	}
}
