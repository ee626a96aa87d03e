package cn.galvizo;

import android.view.View;

/**
 * Click listeners that record a tracking event for each click. Subclasses override onClick and call
 * super.onClick(v) first; the keys given to the constructor are the event ids.
 */
public final class ClickTracker {
	private ClickTracker() {
	}

	public static class TrackedClickListener implements View.OnClickListener {
		private final String[] keys;
		private final String attr;

		public TrackedClickListener(String key) {
			this(new String[]{key}, "");
		}

		public TrackedClickListener(String key, String attr) {
			this(new String[]{key}, attr);
		}

		public TrackedClickListener(String[] keys) {
			this(keys, "");
		}

		private TrackedClickListener(String[] keys, String attr) {
			this.keys = keys;
			this.attr = attr == null ? "" : attr;
		}

		@Override
		public void onClick(View v) {
			if (keys != null) {
				for (String key : keys) {
					Analytics.onEvent(key, attr);
				}
			}
		}
	}

	/** Same as {@link TrackedClickListener}. */
	public static class TrackedOnClickListener extends TrackedClickListener {
		public TrackedOnClickListener(String key) {
			super(key);
		}

		public TrackedOnClickListener(String[] keys) {
			super(keys);
		}
	}

	/** Same as {@link TrackedClickListener}. */
	public static class CTrack extends TrackedClickListener {
		public CTrack(String key) {
			super(key);
		}

		public CTrack(String[] keys) {
			super(keys);
		}
	}
}
