/*
 * Holds one user's contact details and progress counters, read once from a JSONObject and then
 * exposed by getters and a few setters. It is Serializable, so it can be stored or passed whole.
 */
package cn.galvizo.data;

import java.io.Serializable;

import org.json.JSONObject;

public class CComplete implements Serializable {
	private static final long serialVersionUID = 100000554L;
	private String qq = "";
	private String email = "";
	private String weibo = "";
	private Integer flag;
	private String tel = "";
	private int exp = 0;
	private int point = 0;
	private int level = 0;
	private int nextlvexp = 0;
	private String nickName = "";

	/**
	 * Every key is read with opt methods, so a missing or mistyped key gives "" or 0 instead of
	 * throwing.
	 */
	public CComplete(JSONObject data) {
		qq = data.optString("qq", "");
		email = data.optString("email", "");
		weibo = data.optString("weibo", "");
		// optInt without a fallback still returns 0 for a missing key, so flag is non-null after
		// construction.
		flag = data.optInt("flag");
		tel = data.optString("tel", "");
		exp = data.optInt("exp", 0);
		point = data.optInt("point", 0);
		level = data.optInt("level", 0);
		nextlvexp = data.optInt("nextlvexp", 0);
		nickName = data.optString("nickname", "");
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getWeibo() {
		return weibo;
	}

	public void setWeibo(String weibo) {
		this.weibo = weibo;
	}

	public Integer getFlag() {
		return flag;
	}

	public void setFlag(Integer flag) {
		this.flag = flag;
	}

	public String getTel() {
		return tel;
	}

	public Integer getPoint() {
		return point;
	}

	/**
	 * The Integer argument is unboxed into an int field, so passing null throws
	 * NullPointerException.
	 */
	public void setPoint(Integer point) {
		this.point = point;
	}

	public int getExp() {
		return exp;
	}

	public int getLevel() {
		return level;
	}

	public int getNextlvexp() {
		return nextlvexp;
	}

	public String getNickName() {
		return nickName;
	}

}
