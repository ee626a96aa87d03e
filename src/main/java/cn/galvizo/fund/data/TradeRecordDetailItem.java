/*
 * Plain holder for one progress step. Text fields start empty, messageColor 0 and done false, so a
 * fresh item is an unfinished step with colour 0.
 */
package cn.galvizo.fund.data;

/**
 * 交易进度中的一步：日期、说明文字、文字颜色（颜色资源 id，0 表示默认）以及是否已完成。
 */
public class TradeRecordDetailItem {

	private String date = "";
	private String tradeMessage = "";
	private int messageColor;
	/**
	 * Set separately from date; nothing links a step being done to its having a date.
	 */
	private boolean done;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTradeMessage() {
		return tradeMessage;
	}

	public void setTradeMessage(String tradeMessage) {
		this.tradeMessage = tradeMessage;
	}

	public int getMessageColor() {
		return messageColor;
	}

	public void setMessageColor(int messageColor) {
		this.messageColor = messageColor;
	}

	public boolean isDone() {
		return done;
	}

	public void setDone(boolean done) {
		this.done = done;
	}
}
