/*
 * Parses a topic page's data object into a bar, two topic lists and a main topic, each built by
 * its own entity class from the nested JSON. The lists are never null, and getMainTopic
 * substitutes the first ordinary topic when no main topic was sent.
 */
package cn.galvizo.community.data;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 帖子页的 "data" 对象：所在的吧（或作者）、置顶帖、普通帖和主帖。
 */
public class TopicDataEntity implements Serializable {

	public static final String BAR = "bar";
	public static final String TOP_TOPICS = "topTopics";
	public static final String TOPICS = "topics";
	public static final String MAIN_TOPIC = "mainTopic";

	private BarEntity bar;
	private ArrayList<TopicEntity> topTopics = new ArrayList<TopicEntity>();
	private ArrayList<TopicEntity> topics = new ArrayList<TopicEntity>();
	private TopicEntity mainTopic;

	/**
	 * A null json gives no bar, no main topic and empty lists.
	 */
	public TopicDataEntity(JSONObject json) {
		if (json != null) {
			JSONObject barJson = json.optJSONObject(BAR);
			if (barJson != null) {
				bar = new BarEntity(barJson);
			}
			topTopics = parseTopics(json.optJSONArray(TOP_TOPICS));
			topics = parseTopics(json.optJSONArray(TOPICS));
			JSONObject mainJson = json.optJSONObject(MAIN_TOPIC);
			if (mainJson != null) {
				mainTopic = new TopicEntity(mainJson);
			}
		}
	}

	/**
	 * Returns a new list in array order and skips entries that are not objects: for [{...}, 5,
	 * {...}] the result holds two topics, and a null array gives an empty list.
	 */
	private static ArrayList<TopicEntity> parseTopics(JSONArray array) {
		ArrayList<TopicEntity> result = new ArrayList<TopicEntity>();
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.optJSONObject(i);
				if (item != null) {
					result.add(new TopicEntity(item));
				}
			}
		}
		return result;
	}

	public BarEntity getBar() {
		return bar;
	}

	public BarEntity getBarEntity() {
		return bar;
	}

	/**
	 * The getters return the stored lists themselves, so a caller's addAll or clear changes this
	 * entity.
	 */
	public ArrayList<TopicEntity> getTopTopics() {
		return topTopics;
	}

	public ArrayList<TopicEntity> getTopics() {
		return topics;
	}

	/** 普通帖列表，同 getTopics。 */
	public ArrayList<TopicEntity> getTopicList() {
		return topics;
	}

	/** 主帖；没有 "mainTopic" 时用第一条普通帖，都没有时为 null。 */
	public TopicEntity getMainTopic() {
		if (mainTopic == null && !topics.isEmpty()) {
			return topics.get(0);
		}
		return mainTopic;
	}
}
