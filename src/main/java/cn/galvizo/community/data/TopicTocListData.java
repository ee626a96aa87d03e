/*
 * Builds one topic entry from JSON object text, copying each key it finds into a field and leaving
 * the field's initial value when the key is absent. Getters expose the parsed values, the author
 * getters delegate to the nested AuthorData, and three setters let callers change praise and
 * follow state on this object alone.
 */
package cn.galvizo.community.data;

import com.galvizo.data.json.CJsonData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class TopicTocListData extends CJsonData {
	/**
	 * -1 is kept when "topicId" is absent or when parsing stops before reaching it.
	 */
	private int topicId = -1;
	private int topicType = -1;
	private String title = null;
	private String content = null;
	private String url = null;
	private String createTime = null;
	/**
	 * Stays null when the JSON has no "author" key, which is why the author getters test it before
	 * delegating.
	 */
	public AuthorData author = null;
	private boolean allowFollow = false;
	private String replyCount = null;
	private String praiseCount = null;
	private boolean praised = false;
	private boolean followed = false;
	private String sourceIcon = null;
	private String[] tags = null;
	private int wordLimit = 0;
	private boolean allowReply = false;
	private boolean newReply = false;

	public TopicTocListData(String raw) {
		super((byte) 0);

		JSONObject json = null;
		try {
			// Any JSONException ends parsing at the failing key: fields read before it keep their
			// values, and all later ones stay at their initial values. For example,
			// "topicType":"abc" makes getInt throw, so title, content and every key after them
			// stay unset.
			json = (JSONObject) new JSONTokener(raw).nextValue();
			if (json.has("topicId")) {
				topicId = json.getInt("topicId");
			}
			if (json.has("topicType")) {
				topicType = json.getInt("topicType");
			}
			if (json.has("title")) {
				title = json.getString("title");
			}
			if (json.has("content")) {
				content = json.getString("content");
			}
			if (json.has("url")) {
				url = json.getString("url");
			}
			if (json.has("createTime")) {
				createTime = json.getString("createTime");
			}

			if (json.has("author")) {
				JSONObject jsonAuthor = json.getJSONObject("author");
				// The author object is turned back into text because AuthorData, like this class,
				// is built from a raw string.
				author = new AuthorData(jsonAuthor.toString());
			}

			if (json.has("allowFollow")) {
				allowFollow = json.getBoolean("allowFollow");
			}

			if (json.has("replyCount")) {
				replyCount = json.getString("replyCount");
			}
			if (json.has("praiseCount")) {
				praiseCount = json.getString("praiseCount");
			}

			if (json.has("praised")) {
				praised = json.getBoolean("praised");
			}
			if (json.has("followed")) {
				followed = json.getBoolean("followed");
			}

			if (json.has("sourceIcon")) {
				sourceIcon = json.getString("sourceIcon");
			}

			if (json.has("allowReply")) {
				allowReply = json.getBoolean("allowReply");
			}
			if (json.has("newReply")) {
				newReply = json.getBoolean("newReply");
			}

			if (json.has("tags")) {
				// "tags" is fetched with getString and then reparsed as a JSONArray. Each element
				// is stored as its toString text, so a numeric tag 7 becomes "7".
				JSONArray tagsJson = new JSONArray(json.getString("tags")
						.toString());
				int size = tagsJson.length();
				// An empty array leaves tags null, so getTags returns null both for a missing key
				// and for zero tags.
				if (size != 0) {
					tags = new String[size];
					for (int i = 0; i < size; i++) {
						tags[i] = tagsJson.get(i).toString();
					}
				}
			}
		} catch (JSONException e) {
		}
	}


	/**
	 * @return the WordLimit
	 */
	public final int getWordLimit() {
		return wordLimit;
	}

	/**
	 * @return the NewReply
	 */
	public final boolean isNewReply() {
		return newReply;
	}
	
	/**
	 * @return the allowReply
	 */
	public final boolean isAllowReply() {
		return allowReply;
	}

	/**
	 * @return the AuthorAvatar
	 */
	public final String getAuthorAvatar() {
		// Returns null instead of failing when no author was parsed; the name and user id getters
		// below follow the same rule.
		return author != null ? author.getAvatar() : null;
	}

	/**
	 * @return the AuthorName
	 */
	public final String getAuthorName() {
		return author != null ? author.getName() : null;
	}

	/**
	 * @return the AuthorUserId
	 */
	public final String getAuthorUserId() {
		return author != null ? author.getUserId() : null;
	}

	/**
	 * @return the author
	 */
	public final AuthorData getAuthor() {
		return author;
	}

	/**
	 * @return the TopicId
	 */
	public final int getTopicId() {
		return topicId;
	}

	/**
	 * @return the TopicType
	 */
	public final int getTopicType() {
		return topicType;
	}

	/**
	 * @return the Title
	 */
	public final String getTitle() {
		return title;
	}

	/**
	 * @return the Content
	 */
	public final String getContent() {
		return content;
	}

	/**
	 * @return the Url
	 */
	public final String getUrl() {
		return url;
	}

	/**
	 * @return the CreateTime
	 */
	public final String getCreateTime() {
		return createTime;
	}

	/**
	 * @return the AllowFollow
	 */
	public final boolean isAllowFollow() {
		return allowFollow;
	}

	/**
	 * @return the ReplyCount
	 */
	public final String getReplyCount() {
		return replyCount;
	}

	/**
	 * @return the PraiseCount
	 */
	public final String getPraiseCount() {
		return praiseCount;
	}

	/**
	 * @param praiseCount
	 *            the PraiseCount to set
	 */
	public final void setPraiseCount(String praiseCount) {
		// The setters change only this object's fields; nothing is written back into any JSON.
		this.praiseCount = praiseCount;
	}

	/**
	 * @return the Praised
	 */
	public final boolean isPraised() {
		return praised;
	}

	/**
	 * @param praised
	 *            the praised to set
	 */
	public final void setPraised(boolean praised) {
		this.praised = praised;
	}

	/**
	 * @return the Followed
	 */
	public final boolean isFollowed() {
		return followed;
	}

	/**
	 * @param followed
	 *            the followed to set
	 */
	public final void setFollowed(boolean followed) {
		this.followed = followed;
	}

	/**
	 * @return the SourceIcon
	 */
	public final String getSourceIcon() {
		return sourceIcon;
	}

	/**
	 * @return the Tags
	 */
	public final String[] getTags() {
		return tags;
	}

}
