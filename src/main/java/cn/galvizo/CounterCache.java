package cn.galvizo;

import java.util.HashMap;

/**
 * Counts of the community kept while the app runs, so a list shows the newest view, reply, topic
 * and post counts of a bar or topic (keyed by its id) even before its own data is reloaded.
 */
public final class CounterCache {

	private CounterCache() {
	}

	/**
	 * The cached counts of one bar or topic. Fields left null were never cached.
	 */
	public static final class ReplyInfo {

		private static final HashMap<String, ReplyInfo> CACHE = new HashMap<String, ReplyInfo>();

		public String viewCount;
		public String replyCount;
		public String topicCount;
		public String postCount;
		/** The newest reply text, for a reply id. */
		public String text;

		/** The entry kept for id, or null. */
		public static ReplyInfo get(String id) {
			if (id == null) {
				return null;
			}
			synchronized (CACHE) {
				return CACHE.get(id);
			}
		}

		/** Keeps info for id, replacing an earlier entry; a null id or info is ignored. */
		public static void put(String id, ReplyInfo info) {
			if (id == null || info == null) {
				return;
			}
			synchronized (CACHE) {
				CACHE.put(id, info);
			}
		}

		/** The entry kept for a reply id, or null when the id is empty or nothing is kept. */
		public static ReplyInfo parse(String replyId) {
			if (replyId == null || replyId.length() == 0) {
				return null;
			}
			return get(replyId);
		}
	}
}
