/*
 * Parses one list topic from JSON once, in the constructor, into mostly read-only fields, and
 * builds a nested AuthorEntity when an author object is present. Several getters fall back to
 * another field when theirs is empty, so callers still get an id or source name from sparser
 * responses. Only viewCount and hasReply change after construction: setViewCount overwrites the
 * count, and onReplyClicked clears the reply flag.
 */
package cn.galvizo.community.data;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 帖子实体：列表里的一条帖子（今日推荐、名士专栏、股吧、盟友圈等），带作者和所在的吧。
 */
public class TopicEntity implements Serializable {

	public static final String TOPIC_ID = "topicId";
	public static final String POST_ID = "postId";
	public static final String DETAIL_ID = "detailId";
	public static final String DETAIL_TYPE = "detailType";
	public static final String DETAIL_URL = "detailUrl";
	public static final String TOPIC_URL = "topicUrl";
	public static final String TOPIC_TYPE = "topicType";
	public static final String TITLE = "title";
	public static final String DETAIL = "detail";
	public static final String TIME = "time";
	public static final String FROM = "from";
	public static final String SOURCE_NAME = "sourceName";
	public static final String TAGS = "tags";
	public static final String BAR_ID = "barId";
	public static final String BAR_NAME = "barName";
	public static final String BAR_TYPE = "barType";
	public static final String USER_ID = "userId";
	public static final String USER_TYPE = "userType";
	public static final String ANALYST_ID = "analystId";
	public static final String VIEW_COUNT = "viewCount";
	public static final String REPLY_COUNT = "replyCount";
	public static final String LIKE_COUNT = "likeCount";
	public static final String REPLY_ID = "replyId";
	public static final String REPLY_TEXT = "replyText";
	public static final String HAS_REPLY = "hasReply";
	public static final String AUTHOR = "author";

	private String topicId;
	private String postId;
	private String detailId;
	private long detailType;
	private String detailUrl;
	private String topicUrl;
	private String topicType;
	private String title;
	private String detail;
	private String time;
	private String from;
	private String sourceName;
	/**
	 * Starts as an empty list and gains entries only in the constructor's loop, so it is never
	 * null.
	 */
	private ArrayList<String> tags = new ArrayList<String>();
	private String barId;
	private String barName;
	private int barType;
	private String userId;
	private String userType;
	private String analystId;
	private String viewCount;
	private String replyCount;
	private String likeCount;
	private String replyId;
	private String replyText;
	private boolean hasReply;
	/**
	 * Null when the JSON has no author object; ZQBGFrag checks this before it opens a user page.
	 */
	private AuthorEntity author;

	/**
	 * A null json leaves every field at its default and no author.
	 */
	public TopicEntity(JSONObject json) {
		if (json != null) {
			topicId = json.optString(TOPIC_ID);
			postId = json.optString(POST_ID);
			detailId = json.optString(DETAIL_ID);
			// optLong gives 0 for a missing or non-numeric "detailType".
			detailType = json.optLong(DETAIL_TYPE);
			detailUrl = json.optString(DETAIL_URL);
			topicUrl = json.optString(TOPIC_URL);
			topicType = json.optString(TOPIC_TYPE);
			title = json.optString(TITLE);
			detail = json.optString(DETAIL);
			time = json.optString(TIME);
			from = json.optString(FROM);
			sourceName = json.optString(SOURCE_NAME);
			JSONArray tagArray = json.optJSONArray(TAGS);
			if (tagArray != null) {
				// Tags are copied in order but empty strings are dropped, so ["a", "", "b"] yields
				// [a, b].
				for (int i = 0; i < tagArray.length(); i++) {
					String tag = tagArray.optString(i);
					if (tag != null && tag.length() > 0) {
						tags.add(tag);
					}
				}
			}
			barId = json.optString(BAR_ID);
			barName = json.optString(BAR_NAME);
			barType = json.optInt(BAR_TYPE);
			userId = json.optString(USER_ID);
			userType = json.optString(USER_TYPE);
			analystId = json.optString(ANALYST_ID);
			viewCount = json.optString(VIEW_COUNT);
			replyCount = json.optString(REPLY_COUNT);
			likeCount = json.optString(LIKE_COUNT);
			replyId = json.optString(REPLY_ID);
			replyText = json.optString(REPLY_TEXT);
			hasReply = json.optBoolean(HAS_REPLY);
			// The author is parsed last so its userId can fill a missing top-level one:
			// {"author":{"userId":"7"}} with no "userId" makes getUserId return "7". A top-level
			// userId that is present wins.
			JSONObject authorJson = json.optJSONObject(AUTHOR);
			if (authorJson != null) {
				author = new AuthorEntity(authorJson);
				if (userId == null || userId.length() == 0) {
					userId = author.getUserId();
				}
			}
		}
	}

	public String getTopicId() {
		return topicId;
	}

	/** 打赏、回帖用的帖子编号；没有时就是帖子编号。 */
	public String getPostId() {
		// With postId "" and topicId "100" this returns "100"; with postId "205" it returns "205".
		return postId == null || postId.length() == 0 ? topicId : postId;
	}

	/** 详情页编号；没有时就是帖子编号。 */
	public String getDetailId() {
		// Follows the same rule as getPostId but falls back to topicId only and never reads
		// postId.
		return detailId == null || detailId.length() == 0 ? topicId : detailId;
	}

	public long getDetailType() {
		return detailType;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public String getTopicUrl() {
		return topicUrl;
	}

	public String getTopicType() {
		return topicType;
	}

	public String getTitle() {
		return title;
	}

	public String getDetail() {
		return detail;
	}

	public String getTime() {
		return time;
	}

	public String getFrom() {
		return from;
	}

	/** 来源名称；没有时用 from。 */
	public String getSourceName() {
		// An empty sourceName yields from, which is itself "" when the JSON had neither key.
		return sourceName == null || sourceName.length() == 0 ? from : sourceName;
	}

	/**
	 * Returns the internal list, so a caller's changes alter this topic's tags.
	 */
	public ArrayList<String> getTags() {
		return tags;
	}

	public String getBarId() {
		return barId;
	}

	public String getBarName() {
		return barName;
	}

	public int getBarType() {
		return barType;
	}

	public String getUserId() {
		return userId;
	}

	/** 会员类型，查 Navigator.memberTypeMap 用。 */
	public String getUserType() {
		return userType;
	}

	/** 同 getUserType，查 Navigator.typeMap 用。 */
	public String getTypeKey() {
		return userType;
	}

	public String getAnalystId() {
		return analystId;
	}

	public String getViewCount() {
		return viewCount;
	}

	/**
	 * Overwrites the parsed count.
	 */
	public void setViewCount(String viewCount) {
		this.viewCount = viewCount;
	}

	public String getReplyCount() {
		return replyCount;
	}

	public String getLikeCount() {
		return likeCount;
	}

	public String getReplyId() {
		return replyId;
	}

	public String getReplyText() {
		return replyText;
	}

	/** 有未看的新回复时为 true，点过回复后变为 false。 */
	public boolean hasReply() {
		return hasReply;
	}

	/**
	 * Clears hasReply in memory only; a new TopicEntity built from the same JSON starts again with
	 * the server's value.
	 */
	public void onReplyClicked() {
		hasReply = false;
	}

	public AuthorEntity getAuthor() {
		return author;
	}

	/**
	 * Alias of getAuthor that returns the same object.
	 */
	public AuthorEntity getAuthorEntity() {
		return author;
	}
}
