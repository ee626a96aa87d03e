/*
 * Parses a JSON object string into author fields (name, user id, avatar, level, request token)
 * that are exposed through read-only getters; a key missing from the input leaves its field at its
 * default.
 */
package cn.galvizo.community.data;

import com.galvizo.data.json.CJsonData;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AuthorData extends CJsonData {

	private String level = null;
	private String name = null;
	/**
	 * Starts as "" rather than null, unlike the other fields, so getRequestToken returns "" when
	 * the key is absent.
	 */
	private String requestToken = "";
	private String userId = null;
	private String avatar = null;

    /**
     * Keys are read in a fixed order; a JSONException stops reading, so fields already set are
     * kept and later ones keep their defaults.
     */
    AuthorData(String jsonStr) {
		try {
			JSONObject objs = (JSONObject) new JSONTokener(jsonStr).nextValue();
			if (objs.has("name"))
				this.name = objs.getString("name");
			if (objs.has("userId"))
				this.userId = objs.getString("userId");
			if (objs.has("avatar"))
				this.avatar = objs.getString("avatar");
			if (objs.has("level"))
				this.level = objs.getString("level");
			if(objs.has("requestToken"))
				this.requestToken = objs.getString("requestToken");
		} catch (JSONException e) {
		}
	}

	/**
	 * 获取等级。
	 * 
	 * @return 等级。
	 */
	public final String getLevel() {
		return this.level;
	}

	/**
	 * 获取名称。
	 * 
	 * @return 名称。
	 */
	public final String getName() {
		return this.name;
	}

	public final String getUserId() {
		return userId;
	}

	public final String getAvatar() {
		return avatar;
	}

	public final String getRequestToken() {
		return requestToken;
	}
}
