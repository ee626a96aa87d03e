/*
 * Holds the result of a follow or unfollow call, parsed once from JSON in the constructor; several
 * getters are aliases of one field.
 */
package cn.galvizo.community.data;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 关注/取消关注的结果："data" 对象，带被关注的用户、关注状态和最新的粉丝数。
 */
public class FollowEntity implements Serializable {

	public static final String USER_ID = "userId";
	public static final String FOLLOWED = "followed";
	public static final String FOLLOW_COUNT = "followCount";
	public static final String FOLLOW_USER_ID = "followUserId";

	private String userId;
	private boolean followed;
	/**
	 * Kept as a String, so a numeric "followCount" of 12 arrives as "12" through optString and can
	 * be shown without parsing.
	 */
	private String followCount;
	private String followUserId;

	/**
	 * A null json leaves the user empty, not followed, and no count.
	 */
	public FollowEntity(JSONObject json) {
		if (json != null) {
			userId = json.optString(USER_ID);
			followed = json.optBoolean(FOLLOWED);
			followCount = json.optString(FOLLOW_COUNT);
			followUserId = json.optString(FOLLOW_USER_ID);
		}
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * "followUserId"：股友汇的头部把它写进炒股粉丝（MncgStockFriendAty）。社区的关注答复不带它，
	 * 空串时炒股粉丝不变：社区的关注不改模拟炒股的粉丝。
	 */
	public String getFollowUserId() {
		return followUserId;
	}

	/** 现在是否已关注。 */
	public boolean isFollowed() {
		return followed;
	}

	/** 关注状态是否变成了已关注，同 isFollowed。 */
	public boolean isUpdate() {
		// isUpdate and isFollowed both read followed, so an unfollow result reports false from
		// each.
		return followed;
	}

	/** 被关注者最新的粉丝数。 */
	public String getFollowCount() {
		return followCount;
	}

	/** 头部显示的最新粉丝数，同 getFollowCount。 */
	public String getFollowState() {
		return followCount;
	}
}
