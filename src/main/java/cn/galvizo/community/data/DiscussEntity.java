/*
 * Parses a discussion topic with agree and disagree sides from JSON once, in the constructor, into
 * read-only fields exposed by getters; the key constants name the JSON fields it reads.
 */
package cn.galvizo.community.data;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 全民话题："discuss" 对象，一个正反两方投票的话题。
 */
public class DiscussEntity implements Serializable {

	public static final String TOPIC_ID = "topicId";
	public static final String TITLE = "title";
	public static final String CONTENT = "content";
	public static final String IMAGE_URL = "imageUrl";
	public static final String DETAIL_URL = "detailUrl";
	public static final String AGREE_COUNT = "agreeCount";
	public static final String DISAGREE_COUNT = "disagreeCount";
	public static final String AGREE_TEXT = "agreeText";
	public static final String DISAGREE_TEXT = "disagreeText";
	public static final String VOTE_STATUS = "voteStatus";

	private String topicId;
	private String title;
	private String content;
	private String imageUrl;
	private String detailUrl;
	private int agreeCount;
	private int disagreeCount;
	private String agreeText;
	private String disagreeText;
	/** 0 = 还没投票，其他 = 已投过。 */
	private int voteStatus;

	/**
	 * A null json leaves the Strings null and both counts and voteStatus at 0; a present object
	 * turns missing Strings into "" and missing or non-numeric numbers into 0.
	 */
	public DiscussEntity(JSONObject json) {
		if (json != null) {
			topicId = json.optString(TOPIC_ID);
			title = json.optString(TITLE);
			content = json.optString(CONTENT);
			imageUrl = json.optString(IMAGE_URL);
			detailUrl = json.optString(DETAIL_URL);
			// The counts are stored separately with no total: for agreeCount 30 and disagreeCount
			// 10, an agree share works out to 30 / 40, and with both at 0 there is no share to
			// compute.
			agreeCount = json.optInt(AGREE_COUNT);
			disagreeCount = json.optInt(DISAGREE_COUNT);
			agreeText = json.optString(AGREE_TEXT);
			disagreeText = json.optString(DISAGREE_TEXT);
			voteStatus = json.optInt(VOTE_STATUS);
		}
	}

	public String getTopicId() {
		return topicId;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public int getAgreeCount() {
		return agreeCount;
	}

	public int getDisagreeCount() {
		return disagreeCount;
	}

	public String getAgreeText() {
		return agreeText;
	}

	public String getDisagreeText() {
		return disagreeText;
	}

	public int getVoteStatus() {
		return voteStatus;
	}
}
