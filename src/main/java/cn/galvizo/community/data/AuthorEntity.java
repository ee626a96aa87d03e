/*
 * Reads an author object from a server response into fixed fields once, in the constructor, and
 * then only hands them out, since there are no setters. Each JSON key has a public constant, so
 * other code can use the same keys. A few getters fall back to a second field when the first is
 * empty, and several getters are aliases that return the same field.
 */
package cn.galvizo.community.data;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 作者实体：帖子、吧里的 "author" 对象。
 */
public class AuthorEntity implements Serializable {

	public static final String USER_ID = "userId";
	public static final String AUTHOR_ID = "authorId";
	public static final String USER_NAME = "userName";
	public static final String NICK_NAME = "nickName";
	public static final String AVATAR = "avatar";
	public static final String BADGE = "badge";
	public static final String LEVEL = "level";
	public static final String LEVEL_TAG = "levelTag";
	public static final String USER_TAG = "userTag";
	public static final String USER_TYPE = "userType";
	public static final String VIP_TYPE = "vipType";
	public static final String IS_SELF = "isSelf";
	public static final String IS_EXPERT = "isExpert";
	public static final String IS_TEACHER = "isTeacher";
	public static final String IS_COLUMNIST = "isColumnist";

	private String userId;
	private String authorId;
	private String userName;
	private String nickName;
	private String avatar;
	private String badge;
	private int level;
	private String levelTag;
	private String userTag;
	private String userType;
	private int vipType;
	private boolean self;
	private boolean expert;
	private boolean teacher;
	private boolean columnist;

	/**
	 * A null json leaves every field at its default.
	 */
	public AuthorEntity(JSONObject json) {
		// With a non-null object every String field becomes non-null, because optString gives ""
		// for a missing key, while optInt and optBoolean give 0 and false; only a null object
		// leaves the Strings null.
		if (json != null) {
			userId = json.optString(USER_ID);
			authorId = json.optString(AUTHOR_ID);
			userName = json.optString(USER_NAME);
			nickName = json.optString(NICK_NAME);
			avatar = json.optString(AVATAR);
			badge = json.optString(BADGE);
			level = json.optInt(LEVEL);
			levelTag = json.optString(LEVEL_TAG);
			userTag = json.optString(USER_TAG);
			userType = json.optString(USER_TYPE);
			vipType = json.optInt(VIP_TYPE);
			self = json.optBoolean(IS_SELF);
			expert = json.optBoolean(IS_EXPERT);
			teacher = json.optBoolean(IS_TEACHER);
			columnist = json.optBoolean(IS_COLUMNIST);
		}
	}

	public String getUserId() {
		return userId;
	}

	/** 作者编号；没有时就是用户编号。 */
	public String getAuthorId() {
		// An empty or null authorId yields userId; for example {"userId":"88"} with no "authorId"
		// returns "88".
		return authorId == null || authorId.length() == 0 ? userId : authorId;
	}

	public String getUserName() {
		return userName;
	}

	/** 昵称；没有时用用户名。 */
	public String getNickName() {
		// Same fallback shape as getAuthorId: nickName "" with userName "li" returns "li", and if
		// both are empty the result is userName, which may be "" or null.
		return nickName == null || nickName.length() == 0 ? userName : nickName;
	}

	/** 显示名，同 getNickName。 */
	public String getName() {
		return getNickName();
	}

	public String getAvatar() {
		return avatar;
	}

	/**
	 * getAvatar, getAvatarUrl and getHeadImageUrl all return the same avatar field, and getBadge
	 * and getBadgeUrl do the same for badge.
	 */
	public String getAvatarUrl() {
		return avatar;
	}

	public String getHeadImageUrl() {
		return avatar;
	}

	public String getBadge() {
		return badge;
	}

	public String getBadgeUrl() {
		return badge;
	}

	public int getLevel() {
		return level;
	}

	public String getLevelTag() {
		return levelTag;
	}

	public String getUserTag() {
		return userTag;
	}

	public String getUserType() {
		return userType;
	}

	public int getVipType() {
		return vipType;
	}

	/** 作者是否就是当前登录的用户。 */
	public boolean isSelf() {
		return self;
	}

	public boolean isExpert() {
		return expert;
	}

	public boolean isTeacher() {
		return teacher;
	}

	public boolean isColumnist() {
		return columnist;
	}
}
