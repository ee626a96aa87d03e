package cn.galvizo;

import java.util.Date;
import java.util.Locale;

import cn.galvizo.video.helper.TimeFormatter;

/**
 * Short texts for video lists: a start time as its age ("5分钟前", "3小时前", "05月12日") and a view
 * count (below 10000 as is, then in units of 万 with one decimal, e.g. 12345 gives "1.2万").
 */
public final class TextFormat {
	private TextFormat() {
	}

	/** A null date gives "". */
	public static String format(Date time) {
		return TimeFormatter.formatTimeAgo(time);
	}

	public static String format(int count) {
		if (count < 10000) {
			return String.valueOf(Math.max(count, 0));
		}
		return String.format(Locale.CHINA, "%.1f万", count / 10000.0f);
	}
}
