/*
 * Holds one trade-by-trade record: price, time, volume, trade count, current volume, open interest
 * and a BS flag. The fields are package-private, so code in this package can set them directly as
 * well as through the setters.
 */
package cn.galvizo.data;

public class GoodsBar {

	// 分笔的一个结构
	int m_nPrice; // 当前价格
	int m_nTime; // 交易时间
	int m_nVolume; // 成交量
	int m_nTradeNum; // 成交笔数
	long m_lCurVol; // 当前成交量
	long m_lOI; // 持仓量
	byte m_bBS; // BS标志

	public byte getBS() {
		return m_bBS;
	}

	public long getCurVol() {
		return m_lCurVol;
	}

	public long getOI() {
		return m_lOI;
	}

	public int getPrice() {
		return m_nPrice;
	}

	public int getTime() {
		return m_nTime;
	}

	public int getTradeNum() {
		return m_nTradeNum;
	}

	public int getVolume() {
		return m_nVolume;
	}

	public void setBS(byte bS) {
		m_bBS = bS;
	}

	public void setCurVol(long curVol) {
		m_lCurVol = curVol;
	}

	public void setOI(long oi) {
		this.m_lOI = oi;
	}

	public void setPrice(int price) {
		m_nPrice = price;
	}

	public void setTime(int time) {
		m_nTime = time;
	}

	public void setTradeNum(int tradeNum) {
		m_nTradeNum = tradeNum;
	}

	public void setVolume(int volume) {
		m_nVolume = volume;
	}

	/**
	 * Prints only price, time and trade count, and ends with a newline so GoodsBarData can join
	 * the records line by line.
	 */
	@Override
	public String toString() {

		StringBuilder builder = new StringBuilder();
		builder.append("price : ").append(m_nPrice).append(" time : ")
		.append(m_nTime).append(" tradenum : ").append(m_nTradeNum)
		.append("\n");

		return builder.toString();
	}
}
