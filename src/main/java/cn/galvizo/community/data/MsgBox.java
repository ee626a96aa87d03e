package cn.galvizo.community.data;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The "msgBox" object of a community response, kept as the text the server sent.
 */
public class MsgBox implements Serializable {

	private final String json;

	/**
	 * A null object is kept as empty text.
	 */
	public MsgBox(JSONObject object) {
		json = object == null ? "" : object.toString();
	}

	@Override
	public String toString() {
		return json;
	}
}
