/*
 * Parses a topic-list response into a status header, an optional bar description, a list of top
 * topics, a list of regular topics, and msgBox and tip objects. The outer constructor reads the
 * header keys first, then the "data" section, handing each nested JSON object to a BarInfo,
 * TopTopic or ListTopic constructor. Each of those constructors parses its own keys and swallows
 * its own exceptions, so one malformed entry keeps partial defaults without stopping the rest. The
 * inner classes are non-static, so their instances are bound to an outer object, as the
 * constructor creates them. Only the raw text is written when parceling, and the getters hand out
 * the live fields and lists.
 */
package cn.galvizo.community.data;

import android.os.Parcel;
import android.text.TextUtils;

import com.galvizo.data.json.CJsonData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZhishiqiechuoJsonData extends CJsonData {
	/**
	 * Empty strings and -1 mark keys that were missing. A null argument leaves every field at its
	 * default, and an exception part way through leaves the remaining keys at their defaults.
	 */
	public final class BarInfo {
		public String barId = "";
		public String barName = "";
		public int barType = -1;
		public String topicCount = "";
		public int topicType = -1;
		public boolean allowPost = false;
		public int wordsLimit = -1;
		public String viewCount = "";
		public int rank = -1;
		public String barIcon = "";
		public String totalIncomes = "";
		public String describeUrl = "";
		/**
		 * Keys are read in a fixed order and parsing stops at the first failure. For example,
		 * "rank":"x" makes getInt throw, so barIcon, totalIncomes, describeUrl and topicType keep
		 * their defaults.
		 */
		public BarInfo(JSONObject json) {
			if (json != null) {
				try {
					if (json.has("barId")) {
						barId = json.getString("barId");
					}
					if (json.has("barName")) {
						barName = json.getString("barName");
					}
					if (json.has("barType")) {
						barType = json.getInt("barType");
					}
					if (json.has("topicCount")) {
						topicCount = json.getString("topicCount");
					}
					if (json.has("allowPost")) {
						allowPost = json.getBoolean("allowPost");
					}
					if (json.has("wordsLimit")) {
						wordsLimit = json.getInt("wordsLimit");
					}
					if (json.has("viewCount")) {
						viewCount = json.getString("viewCount");
					}
					if (json.has("rank")) {
						rank = json.getInt("rank");
					}
					if (json.has("barIcon")) {
						barIcon = json.getString("barIcon");
					}
					if (json.has("totalIncomes")) {
						totalIncomes = json.getString("totalIncomes");
					}
					if (json.has("describeUrl")) {
						describeUrl = json.getString("describeUrl");
					}
					if (json.has("topicType")) {
						topicType = json.getInt("topicType");
					}
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Unlike TopicTocListData, topicId is kept as a String here, so a numeric id arrives as its
	 * text.
	 */
	public final class TopTopic {
		/**
		 * level defaults to 0 here but to -1 in TopicAuthor, so a missing level reads differently
		 * in the two lists.
		 */
		public final class TopTopicAuthor {
			public String name = "";
			public String userId = "";
			public String avatar = "";
			public int level = 0;
			public TopTopicAuthor(JSONObject json) {
				if (json != null) {
					try {
						if (json.has("name")) {
							name = json.getString("name");
						}
						if (json.has("userId")) {
							userId = json.getString("userId");
						}
						if (json.has("avatar")) {
							avatar = json.getString("avatar");
						}
						if (json.has("level")) {
							level = json.getInt("level");
						}
					} catch (Exception e) {
					}
				}
			}
		}
		public int wordsLimit = 0;
		public boolean allowReply = false;
		public boolean newReply = false;
		public boolean allowPost = false;
		public String topicId = "";
		public int topicType = -1;
		public String title = "";
		public String content = "";
		public String url = "";
		public String createTime = "";
		public TopTopicAuthor author = null;
		public boolean allowFollow = false;
		public String replyCount = "";
		public String praiseCount = "";
		public boolean praised = false;
		public boolean pinned = false;
		public String sourceIcon = "";
		public String[] tags = null;

		public TopTopic(JSONObject json) {
			if (json != null) {
				try {
					if (json.has("topicId")) {
						topicId = json.getString("topicId");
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
						JSONObject jsonAuthour = json.getJSONObject("author");
						if (jsonAuthour != null) {
							// author stays null when the "author" key is absent.
							author = new TopTopicAuthor(jsonAuthour);
						}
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
					if (json.has("sourceIcon")) {
						sourceIcon = json.getString("sourceIcon");
					}
					if (json.has("tags")) {
						// getJSONArray needs a real JSON array. A string value throws, which ends
						// this object's parsing, so allowReply, allowPost, newReply and wordsLimit
						// keep their defaults. An empty array leaves tags null.
						JSONArray jsonArray = json.getJSONArray("tags");
						if (jsonArray != null && jsonArray.length() > 0) {
							int size = jsonArray.length();
							tags = new String[size];
							for (int i = 0; i < tags.length; i++) {
								tags[i] = jsonArray.get(i).toString();
							}
						}
					}
					if (json.has("allowReply")) {
						allowReply = json.getBoolean("allowReply");
					}
					if (json.has("allowPost")) {
						allowPost = json.getBoolean("allowPost");
					}
					if (json.has("newReply")) {
						newReply = json.getBoolean("newReply");
					}
					if (json.has("wordsLimit")) {
						wordsLimit = json.getInt("wordsLimit");
					}
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Mirrors TopTopic but also reads "followed", and it reads newReply before tags. Because a
	 * failure stops the keys after it, a bad tags value here still leaves newReply set.
	 */
	public final class ListTopic {
		public final class TopicAuthor {
			public String name = "";
			public String userId = "";
			public String avatar = "";
			public int level = -1;
			public TopicAuthor(JSONObject json) {
				if (json != null) {
					try {
						if (json.has("name")) {
							name = json.getString("name");
						}
						if (json.has("userId")) {
							userId = json.getString("userId");
						}
						if (json.has("avatar")) {
							avatar = json.getString("avatar");
						}
						if (json.has("level")) {
							level = json.getInt("level");
						}
					} catch (Exception e) {
					}
				}
			}
		}

		public boolean newReply = false;
		public int wordsLimit = 0;
		public String topicId = "";
		public int topicType = -1;
		public String title = "";
		public String content = "";
		public String url = "";
		public String createTime = "";
		public boolean allowFollow = false;
		public String replyCount = "";
		public String praiseCount = "";
		public boolean praised = false;
		public boolean followed = false;
		public String sourceIcon = "";
		public String[] tags = null;
		public TopicAuthor author = null;
		public boolean allowReply = false;
		public boolean allowPost = false;
		public ListTopic(JSONObject json) {
			if (json != null) {
				try {
					if (json.has("topicId")) {
						topicId = json.getString("topicId");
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
						JSONObject jsonAuthour = json.getJSONObject("author");
						if (jsonAuthour != null) {
							author = new TopicAuthor(jsonAuthour);
						}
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
					if (json.has("newReply")) {
						newReply = json.getBoolean("newReply");
					}
					if (json.has("tags")) {
						JSONArray jsonArray = json.getJSONArray("tags");
						if (jsonArray != null && jsonArray.length() > 0) {
							int size = jsonArray.length();
							tags = new String[size];
							for (int i = 0; i < tags.length; i++) {
								tags[i] = jsonArray.get(i).toString();
							}
						}
					}
					if (json.has("allowReply")) {
						allowReply = json.getBoolean("allowReply");
					}
					if (json.has("allowPost")) {
						allowPost = json.getBoolean("allowPost");
					}
					if (json.has("wordsLimit")) {
						wordsLimit = json.getInt("wordsLimit");
					}
				} catch (Exception e) {
				}
			}
		}

	}

	/**
	 * Holds the exact input, which may be null or empty. It is the only value writeToParcel
	 * stores.
	 */
	public String rawJson = "";
	/**
	 * lastId, topId and updateTime come from the lower-case keys "lastid", "topid" and
	 * "updatetime".
	 */
	public String lastId = "";
	public String topId = "";
	public boolean hasNextPage = false;
	/**
	 * Stays -1 until "status" is read, and only the value 0 lets the data section be parsed.
	 */
	public int status = -1;
	public String updateTime = "";
	public String message = "";
	public BarInfo bar = null;
	/**
	 * Both lists start empty. They stay empty when status is not 0, "data" is missing, or the
	 * arrays are empty, so getTopList and getList never return null.
	 */
	public ArrayList<TopTopic> topList = new ArrayList<TopTopic>();
	public ArrayList<ListTopic> list = new ArrayList<ListTopic>();
	public MsgBox msgBox = null;
	public Tip tip = null;

	public ZhishiqiechuoJsonData(String raw) {
		super((byte) 0);

		rawJson = raw;
		// TextUtils.isEmpty is true for both null and "". Such input returns at once, leaving
		// every field at its default.
		if (TextUtils.isEmpty(rawJson)) {
			return;
		}

		// An exception anywhere in this block stops all parsing after it. For example, a
		// non-object element in "topList" makes getJSONObject throw, so "list", msgBox and tip are
		// all skipped. A malformed field inside a single topic does not stop parsing, because that
		// topic's own constructor catches the error.
		try {
			JSONObject json = new JSONObject(raw);
			if (json.has("status")) {
				status = json.getInt("status");
			}
			if (json.has("lastid")) {
				lastId = json.getString("lastid");
			}
			if (json.has("topid")) {
				topId = json.getString("topid");
			}
			if (json.has("hasNextPage")) {
				hasNextPage = json.getBoolean("hasNextPage");
			}
			if (json.has("updatetime")) {
				updateTime = json.getString("updatetime");
			}
			if (json.has("message")) {
				message = json.getString("message");
			}

			// the data section is only read on success; msgBox and tip are always read
			if (status == 0 && json.has("data")) {
				JSONObject dataJson = json.getJSONObject("data");

				if (dataJson != null) {
					if (dataJson.has("bar")) {
						JSONObject barJson = dataJson.getJSONObject("bar");
						if (barJson != null) {
							bar = new BarInfo(barJson);
						}
					}
					if (dataJson.has("topList")) {
						JSONArray topListArray = dataJson
								.getJSONArray("topList");
						if (topListArray != null && topListArray.length() > 0) {
							int size = topListArray.length();
							// clear runs only for a non-empty array. The lists are created empty,
							// so after the loop the parsed entries are the list's whole content.
							topList.clear();
							for (int i = 0; i < size; i++) {
								JSONObject topJson = topListArray
										.getJSONObject(i);
								if (topJson != null) {
									TopTopic topTopic = new TopTopic(topJson);
									topList.add(topTopic);
								}
							}
						}
					}
					if (dataJson.has("list")) {
						JSONArray listArray = dataJson.getJSONArray("list");
						if (listArray != null && listArray.length() > 0) {
							list.clear();
							int size = listArray.length();
							for (int i = 0; i < size; i++) {
								JSONObject listJson = listArray.getJSONObject(i);
								if (listJson != null) {
									// Entries are added in array order, so list positions match
									// the JSON indexes unless an element throws.
									ListTopic listTopic = new ListTopic(
											listJson);
									list.add(listTopic);
								}
							}
						}
					}
				}
			}
			// msgBox and tip are read even when status is not 0, but only if nothing earlier
			// threw.
			if (json.has("msgBox")) {
				JSONObject msgJson = json.getJSONObject("msgBox");
				msgBox = new MsgBox(msgJson);
			}
			if (json.has("tip")) {
				JSONObject tipJson = json.getJSONObject("tip");
				tip = new Tip(tipJson);
			}
		} catch (Exception e) {
			// do nothing
		}

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// After the superclass data, only rawJson is written, so the parsed fields travel only as
		// that string.
		dest.writeString(rawJson);// item未加入
	}

	/**
	 * @return msgBox
	 */
	public final MsgBox getMsgBox() {
		return msgBox;
	}

	/**
	 * @return tip
	 */
	public final Tip getTip() {
		return tip;
	}

	/**
	 * @return barInfo
	 */
	public final BarInfo getBar() {
		return bar;
	}

	/**
	 * @return topList
	 */
	public final ArrayList<TopTopic> getTopList() {
		// Returns the field's own list, not a copy, so changes made by callers also change this
		// object.
		return topList;
	}

	/**
	 * @return list
	 */
	public final ArrayList<ListTopic> getList() {
		return list;
	}

	/**
	 * @return message
	 */
	public final String getMessage() {
		return message;
	}

}
