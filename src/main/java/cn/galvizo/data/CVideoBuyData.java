/*
 * Holds four integer values parsed from JSON, exp, level, point and nextlvexp, with plain
 * accessors.
 */
package cn.galvizo.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CVideoBuyData implements Serializable {

	private static final long serialVersionUID = 10000004L;
	private int exp;
	private int level;
	private int point;
	private int nextlvexp;

	public CVideoBuyData() {

	}

	public void setData(final JSONObject json) {
		try {
			// Each key is read only when present, so a missing one keeps its current value, 0 on a
			// fresh object; a value that cannot be read as an int throws, which skips the keys
			// after it.
			if (json.has("exp")) {
				this.exp = json.getInt("exp");
			}
			if (json.has("level")) {
				this.level = json.getInt("level");
			}
			if (json.has("point")) {
				this.point = json.getInt("point");
			}
			if (json.has("nextlvexp")) {
				this.nextlvexp = json.getInt("nextlvexp");
			}

		} catch (JSONException e) {
		}

	}

	public int getExp() {
		return exp;
	}

	public void setExp(final int exp) {
		this.exp = exp;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(final int level) {
		this.level = level;
	}

	public int getPoint() {
		return point;
	}

	public void setPoint(final int point) {
		this.point = point;
	}

	public int getNextlvexp() {
		return nextlvexp;
	}

	public void setNextlvexp(final int nextlvexp) {
		this.nextlvexp = nextlvexp;
	}
}
