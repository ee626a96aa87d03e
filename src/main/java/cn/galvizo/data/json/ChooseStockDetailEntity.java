package cn.galvizo.data.json;

import cn.galvizo.pf.R;

/**
 * One stock of a stock-picking detail list: code (goods id), name, price, change percent (zdf) and time, all as text.
 */
public class ChooseStockDetailEntity {
	private String code;// 股票代码
	private String name;// 股票名称
	private String price;// 现价
	private String zdf;// 涨跌幅
	private String time;// 时间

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

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getZdf() {
		return zdf;
	}

	public void setZdf(String zdf) {
		this.zdf = zdf;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/** The code as shown: its last six characters, e.g. "1600519" gives "600519". */
	public String getCodeStr() {
		if (code != null && code.length() > 6) {
			return code.substring(code.length() - 6);
		}
		return code;
	}

	private double zdfValue() {
		try {
			return Double.parseDouble(zdf.trim().replace("%", ""));
		} catch (Exception e) {
			return 0;
		}
	}

	/** The change with a sign and a percent mark, e.g. "2.5" gives "+2.5%"; empty gives "--". */
	public String getZdfStr() {
		if (zdf == null || zdf.trim().length() == 0) {
			return "--";
		}
		String text = zdf.trim();
		if (!text.endsWith("%")) {
			text += "%";
		}
		if (zdfValue() > 0 && !text.startsWith("+")) {
			text = "+" + text;
		}
		return text;
	}

	/** Red for a rise, green for a fall, grey otherwise. */
	public int getZdfColorRes() {
		double value = zdfValue();
		if (value > 0) {
			return R.color.datanet_zdf_rise;
		} else if (value < 0) {
			return R.color.datanet_zdf_fall;
		}
		return R.color.datanet_zdf_flat;
	}
}
