/*
 * Parses a prompt's text and point figures from a JSON string, falling back to fixed defaults when
 * parsing fails.
 */
package cn.galvizo.community.data;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 发帖、回帖后的提示框："msgBox" 或 "tip" 对象，带提示文字、积分变化和现有积分。
 */
public class MessageBoxData implements Serializable {

	public static final String MESSAGE = "message";
	public static final String POINT = "point";
	public static final String POINT_CHANGE = "pointChange";

	private String message = "";
	private String point = "0";
	private String pointChange = "0";

	/**
	 * Text that does not parse leaves the message empty and both numbers at "0".
	 */
	public MessageBoxData(String jsonString) {
		try {
			JSONObject json = new JSONObject(jsonString);
			message = json.optString(MESSAGE);
			// The "0" fallback covers a missing key, and a numeric 5 comes back as "5"; a failed
			// parse keeps the field initializers, because these assignments run only after the
			// JSONObject is built.
			point = json.optString(POINT, "0");
			pointChange = json.optString(POINT_CHANGE, "0");
		} catch (Exception e) {
		}
	}

	public String getMessage() {
		return message;
	}

	public String getPoint() {
		return point;
	}

	public String getPointChange() {
		return pointChange;
	}
}
