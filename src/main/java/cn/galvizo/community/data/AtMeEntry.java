package cn.galvizo.community.data;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 一条“@我的”：提到我的帖子。
 */
public class AtMeEntry implements Serializable {

	private final TopicEntity topic;

	/**
	 * A null object gives a topic with every field at its default.
	 */
	public AtMeEntry(JSONObject object) {
		topic = new TopicEntity(object);
	}

	public TopicEntity getTopic() {
		return topic;
	}
}
