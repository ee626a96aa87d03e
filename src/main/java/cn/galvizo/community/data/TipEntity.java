/*
 * Parses an empty-list prompt from JSON once; three getters share the text and three share the
 * coin count.
 */
package cn.galvizo.community.data;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 列表为空时的提示："tip" 对象，带一段提示文字和可得的金币数。
 */
public class TipEntity implements Serializable {

	public static final String TEXT = "text";
	public static final String COINS = "coins";

	private String text;
	private int coins;

	/**
	 * A null json gives no text and 0 coins.
	 */
	public TipEntity(JSONObject json) {
		// A null json leaves text null, while a present object without "text" gives ""; coins is 0
		// when it is missing.
		if (json != null) {
			text = json.optString(TEXT);
			coins = json.optInt(COINS);
		}
	}

	public String getText() {
		return text;
	}

	public String getTip() {
		return text;
	}

	public String getTipText() {
		return text;
	}

	public int getCoins() {
		return coins;
	}

	public int getPrice() {
		return coins;
	}

	public int getScore() {
		return coins;
	}
}
