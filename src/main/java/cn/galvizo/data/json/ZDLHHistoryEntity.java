/*
 * Holds one success-rate entry, an int rate and a type label, which stay 0 and null until a parser
 * sets them.
 */
package cn.galvizo.data.json;

public class ZDLHHistoryEntity {
	private int over3Per;// 成功率
	private String type;// 类型

	public int getOver3Per() {
		return over3Per;
	}

	public void setOver3Per(int over3Per) {
		this.over3Per = over3Per;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
