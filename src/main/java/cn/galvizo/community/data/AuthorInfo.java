package cn.galvizo.community.data;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The "author" object of a community response, kept as the text the server sent.
 */
public class AuthorInfo implements Serializable {

	private final String json;

	/**
	 * A null object is kept as empty text.
	 */
	public AuthorInfo(JSONObject object) {
		json = object == null ? "" : object.toString();
	}

	@Override
	public String toString() {
		return json;
	}
}
