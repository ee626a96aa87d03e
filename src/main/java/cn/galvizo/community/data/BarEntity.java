/*
 * Holds a bar, or an author shown as a bar, parsed from one JSON object; the constructor fills
 * every field, and only fansCount, followed and followCount can change later through setters. Each
 * key is read with opt methods, so a missing key yields an empty string, 0 or false, while a null
 * object leaves every field at its Java default. Besides copying keys, the constructor derives
 * hasTitle from topicType, a display income with percent signs removed and a rank label from
 * rankType. The class implements Serializable.
 */
package cn.galvizo.community.data;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 该实体包含贴吧和作者的信息 当做贴吧的时候使用barId, barName, describeUrl, userId, userName,
 * barType, barTypeName 当做作者的时候使用barId, barName, describeUrl, allowFollow, userId,
 * followed, fansCount, totalIncomes, rank, author
 */
public class BarEntity implements Serializable {

	/**
	 * JSON key names read by the constructor; counts such as topicCount and viewCount are kept as
	 * the strings optString returns.
	 */
	public static final String BAR_ID = "barId";
	public static final String BAR_NAME = "barName";

	/*** 贴吧用的字段 ****/
	public static final String USER_ID = "userId";
	public static final String USER_NAME = "userName";
	public static final String BAR_TYPE = "barType";
	public static final String BAR_TYPE_NAME = "barTypeName";
	public static final String TOPIC_COUNT = "topicCount";
	public static final String TOPIC_TYPE = "topicType";
	public static final String ALLOW_POST = "allowPost";
	public static final String ALLOW_REPLY = "allowReply";
	public static final String WORDS_LIMIT = "wordsLimit";
	public static final String VIEW_COUNT = "viewCount";
	public static final String BAR_ICON = "barIcon";
	/*** 贴吧用的字段 end ****/

	/*** 作者专用的字段 ****/
	public static final String AUTHOR = "author";
	public static final String FANS_COUNT = "fansCount";
	public static final String FOLLOWED = "followed";
	public static final String FOLLOW_COUNT = "followCount";
	public static final String ALLOW_FOLLOW = "allowFollow";
	public static final String DESCRIBE_URL = "describeUrl";
	public static final String TOTAL_INCOMES = "totalIncomes";
	public static final String RANK = "rank";
	public static final String RANK_TYPE = "rankType";
	public static final String NEW_REPLIED_COUNT = "newRepliedCount";
	public static final String REPLIED_COUNT = "repliedCount";
	/*** 作者专用的字段 end ****/

	private String barId;
	private String barName;

	private String userId;
	private String userName;

	private int barType;
	private String barTypeName;
	private String topicCount;
	private int topicType;
	private boolean allowPost;
	private boolean allowReply;

	/**
	 * Defaults to false and becomes true only when topicType is 12; SQZSQCDetailAty's reply button
	 * passes it on as hasTitle.
	 */
	private boolean hasTitle = false;

	public boolean isHasTitle() {
		return hasTitle;
	}

	private int wordsLimit;
	private String viewCount;
	private String barIcon;

	/***************** 当实体包含作者信息时启用下面的字段 *********************/
	private String fansCount;

	/**
	 * These three follow setters are the only setters, letting a caller update the follow state in
	 * place after parsing.
	 */
	public void setFansCount(String fansCount) {
		this.fansCount = fansCount;
	}

	private boolean followed;

	public void setFollowed(boolean followed) {
		this.followed = followed;
	}

	private String followCount;

	public void setFollowCount(String followCount) {
		this.followCount = followCount;
	}

	private boolean allowFollow;
	private String describeUrl;
	private String totalIncomes;
	private int rank;
	private int rankType;
	private AuthorEntity author;

	/*** 收益率（去掉%） 例：3.7 */
	private String dispTotalIncomes;
	/*** 收益率 描述 例：总收益排名 */
	private String dispRankType;

	/*** 未读回复数 */
	private String newRepliedCount;
	/*** 总回复数 */
	private String repliedCount;

	public BarEntity(JSONObject json) {
		// With a null object nothing is parsed: strings, author and both display fields stay null,
		// numbers 0 and flags false.
		if (json != null) {
			barId = json.optString(BAR_ID);
			barName = json.optString(BAR_NAME);

			userId = json.optString(USER_ID);
			userName = json.optString(USER_NAME);

			barType = json.optInt(BAR_TYPE);
			barTypeName = json.optString(BAR_TYPE_NAME);
			topicCount = json.optString(TOPIC_COUNT);
			topicType = json.optInt(TOPIC_TYPE);
			// Any other topicType, including 0 from a missing key, leaves hasTitle false.
			if (topicType == 12) {
				hasTitle = true;
			}
			allowPost = json.optBoolean(ALLOW_POST);
			allowReply = json.optBoolean(ALLOW_REPLY);
			wordsLimit = json.optInt(WORDS_LIMIT);
			viewCount = json.optString(VIEW_COUNT);
			barIcon = json.optString(BAR_ICON);

			fansCount = json.optString(FANS_COUNT);
			followed = json.optBoolean(FOLLOWED);
			followCount = json.optString(FOLLOW_COUNT);
			allowFollow = json.optBoolean(ALLOW_FOLLOW);
			describeUrl = json.optString(DESCRIBE_URL);
			totalIncomes = json.optString(TOTAL_INCOMES);
			// dispTotalIncomes stays null when totalIncomes is empty; otherwise every % is
			// removed, so "3.7%" becomes "3.7".
			if (!TextUtils.isEmpty(totalIncomes)) {
				dispTotalIncomes = totalIncomes.replace("%", "");
			}
			rank = json.optInt(RANK);
			rankType = json.optInt(RANK_TYPE);

			// rankType 1 to 4 pick the total, monthly, weekly and expert income ranking labels;
			// any other value, including 0 from a missing key, gives an empty label rather than
			// null.
			switch (rankType) {
			case 1:
				dispRankType = "总收益排名:";
				break;
			case 2:
				dispRankType = "月收益排名:";
				break;
			case 3:
				dispRankType = "周收益排名:";
				break;
			case 4:
				dispRankType = "专家收益排名:";
				break;

			default:
				dispRankType = "";
				break;
			}

			// author is always created, even when the key is missing, so getAuthor is non-null
			// whenever the JSON object was non-null.
			author = new AuthorEntity(json.optJSONObject(AUTHOR));

			newRepliedCount = json.optString(NEW_REPLIED_COUNT);
			repliedCount = json.optString(REPLIED_COUNT);
		}
	}

	public String getBarId() {
		return barId;
	}

	public String getBarName() {
		return barName;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public int getBarType() {
		return barType;
	}

	public String getBarTypeName() {
		return barTypeName;
	}

	public String getTopicCount() {
		return topicCount;
	}

	public int getTopicType() {
		return topicType;
	}

	public boolean isAllowPost() {
		return allowPost;
	}

	public boolean isAllowReply() {
		return allowReply;
	}

	public int getWordsLimit() {
		return wordsLimit;
	}

	public String getViewCount() {
		return viewCount;
	}

	public String getBarIcon() {
		return barIcon;
	}

	public String getFansCount() {
		return fansCount;
	}

	public boolean isFollowed() {
		return followed;
	}

	public String getFollowCount() {
		return followCount;
	}

	public boolean isAllowFollow() {
		return allowFollow;
	}

	public String getDescribeUrl() {
		return describeUrl;
	}

	public String getTotalIncomes() {
		return totalIncomes;
	}

	public int getRank() {
		return rank;
	}

	public int getRankType() {
		return rankType;
	}

	public AuthorEntity getAuthor() {
		return author;
	}

	public String getNewRepliedCount() {
		return newRepliedCount;
	}

	public String getRepliedCount() {
		return repliedCount;
	}

	/**
	 * @return the dispTotalIncomes
	 */
	public String getDispTotalIncomes() {
		return dispTotalIncomes;
	}

	/**
	 * @return the dispRankType
	 */
	public String getDispRankType() {
		return dispRankType;
	}
}
