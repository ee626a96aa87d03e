package cn.galvizo;

import java.util.HashMap;

/**
 * Reply and like counts of the topics of a user's circle (盟友圈), kept while the app runs and
 * keyed by topic id, so a list shows the newest numbers after coming back from a topic.
 */
public final class ReplyCache {

	private ReplyCache() {
	}

	public static final class ReplyInfo {

		private static final HashMap<String, ReplyInfo> CACHE = new HashMap<String, ReplyInfo>();

		public String replyCount;
		public String likeCount;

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
	}
}
