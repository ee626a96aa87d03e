/*
 * Mutable bean for one popular bar that starts with 0, null or false in every field and is filled
 * through its setters. Its getters expose only a few fields, some under names that differ from the
 * setters that write them.
 */
package cn.galvizo.community.data;

import java.io.Serializable;

/**
 * 热门股吧列表里的一个吧，由 RMGListJsonData 逐个字段填入。
 */
public class RMGDataItem implements Serializable {

	private int barId;
	private String barName;
	private String secuCode;
	private int barType;
	private String topicCount;
	private int topicType;
	private int star;
	private boolean allowPost;
	private boolean allowReply;
	private int wordsLimit;
	private String viewCount;
	private String barIcon;
	private boolean allowFollow;

	public RMGDataItem() {
	}

	public void setBarId(int barId) {
		this.barId = barId;
	}

	public void setBarName(String barName) {
		this.barName = barName;
	}

	public void setSecuCode(String secuCode) {
		this.secuCode = secuCode;
	}

	public void setBarType(int barType) {
		this.barType = barType;
	}

	public void setTopicCount(String topicCount) {
		this.topicCount = topicCount;
	}

	public void setTopicType(int topicType) {
		this.topicType = topicType;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public void setAllowPost(boolean allowPost) {
		this.allowPost = allowPost;
	}

	public void setAllowReply(boolean allowReply) {
		this.allowReply = allowReply;
	}

	public void setWordsLimit(int wordsLimit) {
		this.wordsLimit = wordsLimit;
	}

	public void setViewCount(String viewCount) {
		this.viewCount = viewCount;
	}

	public void setBarIcon(String barIcon) {
		this.barIcon = barIcon;
	}

	public void setAllowFollow(boolean allowFollow) {
		this.allowFollow = allowFollow;
	}

	/** 吧的编号（barId）。 */
	public int getId() {
		return barId;
	}

	/** 吧名（barName）。 */
	public String getName() {
		return barName;
	}

	/**
	 * Returns the String given to setViewCount, or null if that setter never ran.
	 */
	public String getViewCount() {
		return viewCount;
	}

	/** 帖子数（topicCount）。 */
	public String getPostCount() {
		return topicCount;
	}

	/** 星级（star），0 表示不显示。 */
	public int getRating() {
		return star;
	}
}
