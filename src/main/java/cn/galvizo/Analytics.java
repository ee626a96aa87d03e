package cn.galvizo;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's event and page tracking. Stand-in for the analytics service: events and page views are
 * kept in memory (the newest {@link #MAX_RECORDS}) and written to the log; nothing is sent.
 */
public final class Analytics {
	private static final String TAG = "Analytics";
	public static final int MAX_RECORDS = 500;

	/** Whether the server asked for the new user-behaviour recording. */
	public static boolean ubNewVersion;

	/** Whether tracking is on; when on, HomeAty flushes the channel statistics as the user leaves. */
	public static boolean enabled = true;

	/** One recorded event or page view. */
	public static final class Record {
		public final String name;
		public final String attr;
		public final long time;

		Record(String name, String attr) {
			this.name = name;
			this.attr = attr;
			this.time = System.currentTimeMillis();
		}

		@Override
		public String toString() {
			return name + (attr == null || attr.isEmpty() ? "" : "(" + attr + ")");
		}
	}

	private static final List<Record> events = new ArrayList<>();
	private static final List<Record> pages = new ArrayList<>();

	private Analytics() {
	}

	private static void add(List<Record> list, String name, String attr) {
		if (name == null) {
			return;
		}
		Record r = new Record(name, attr);
		synchronized (list) {
			list.add(r);
			if (list.size() > MAX_RECORDS) {
				list.remove(0);
			}
		}
		Log.d(TAG, (list == pages ? "page " : "event ") + r);
	}

	/** The events recorded so far, oldest first. */
	public static List<Record> getEvents() {
		synchronized (events) {
			return new ArrayList<>(events);
		}
	}

	/** The page views recorded so far, oldest first ("+" marks a start, "-" an end). */
	public static List<Record> getPages() {
		synchronized (pages) {
			return new ArrayList<>(pages);
		}
	}

	// ------------------------------------------------------------------ events

	public static void onEvent(String eventId, String attr) {
		add(events, eventId, attr);
	}

	/** An event with two attributes, recorded as "first,second". */
	public static void onEvent(String eventId, String attr, String attr2) {
		add(events, eventId, attr + "," + attr2);
	}

	public static void trackEvent(String eventId, String attr) {
		onEvent(eventId, attr);
	}

	public static void track(String eventId, String attr) {
		onEvent(eventId, attr);
	}

	public static void report(String eventId, String attr) {
		onEvent(eventId, attr);
	}

	public static void logEvent(String eventId, String attr) {
		onEvent(eventId, attr);
	}

	public static void event(String eventId, String attr) {
		onEvent(eventId, attr);
	}

	public static void event(String eventId, int attr) {
		onEvent(eventId, String.valueOf(attr));
	}

	/** The market group the user is looking at. */
	public static void onGroupEvent(String groupName) {
		onEvent("market_group", groupName);
	}

	/** The goods (comma separated ids) a quote screen shows. */
	public static void recordViewedGoods(String goodsIds) {
		onEvent("quote_viewed_goods", goodsIds);
	}

	// ------------------------------------------------------------------ pages

	public static void onPageStart(String page) {
		add(pages, "+" + page, null);
	}

	public static void onPageEnd(String page) {
		add(pages, "-" + page, null);
	}

	public static void sendPageViewResume(String page) {
		onPageStart(page);
	}

	public static void sendPageViewPause(String page) {
		onPageEnd(page);
	}

	public static void onPageResume(String page) {
		onPageStart(page);
	}

	public static void pageResume(String page) {
		onPageStart(page);
	}

	public static void trackPage(String page) {
		onPageStart(page);
	}

	public static void onPageView(String page) {
		onPageStart(page);
	}
}
