package cn.galvizo.community.data;

import java.io.Serializable;

/**
 * One entry of the "replies" array of a sub-reply response, kept as the text the server sent.
 */
public class RepliesData implements Serializable {

	private final String json;

	/**
	 * Null text is kept as empty text.
	 */
	public RepliesData(String jsonString) {
		json = jsonString == null ? "" : jsonString;
	}

	@Override
	public String toString() {
		return json;
	}
}
