package com.galvizo.info;

import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.util.ColorUtils;

import com.galvizo.data.json.CNormalInfo;
import com.galvizo.data.quote.CGoods;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Helpers of the info lists: joining pages of items, building items from a CNormalInfo, and the
 * texts of times and quote figures.
 */
public final class InfoFormatter {

	private InfoFormatter() {
	}

	/** The items of a next page after the old ones (ids already there are left out), or the new ones alone. */
	public static InfoItem[] mergeItems(InfoItem[] oldItems, InfoItem[] newItems, boolean append) {
		if (!append || oldItems == null || oldItems.length == 0) {
			return newItems;
		}
		if (newItems == null || newItems.length == 0) {
			return oldItems;
		}
		Set<String> ids = new HashSet<String>();
		List<InfoItem> merged = new ArrayList<InfoItem>();
		for (InfoItem item : oldItems) {
			if (item != null) {
				ids.add(item.id);
				merged.add(item);
			}
		}
		for (InfoItem item : newItems) {
			if (item != null && !ids.contains(item.id)) {
				ids.add(item.id);
				merged.add(item);
			}
		}
		return merged.toArray(new InfoItem[merged.size()]);
	}

	/** As mergeItems, with the new items made from the reply's entries under the block's type. */
	public static InfoItem[] mergeItems(int typeId, InfoItem[] oldItems, List<CNormalInfo> infos, boolean append) {
		InfoItem[] newItems = new InfoItem[infos == null ? 0 : infos.size()];
		for (int i = 0; i < newItems.length; i++) {
			newItems[i] = createInfoItem(typeId, infos.get(i));
		}
		return mergeItems(oldItems, newItems, append);
	}

	public static InfoItem[] mergeList(InfoItem[] oldItems, InfoItem[] newItems, boolean append) {
		return mergeItems(oldItems, newItems, append);
	}

	public static InfoItem createInfoItem(int infoId, CNormalInfo info) {
		InfoItem item = new InfoItem();
		item.type = infoId;
		item.id = info.getNewsId();
		item.newsIdKey = info.getNewsIdKey();
		item.title = info.getTitle();
		item.summary = info.getAbstract();
		item.imageUrl = info.getImgUrl();
		item.time = parseTime(info.getDate());
		item.date = item.time;
		return item;
	}

	public static InfoItem createItem(int infoId, CNormalInfo info) {
		return createInfoItem(infoId, info);
	}

	private static long parseTime(String date) {
		if (date == null || date.length() == 0) {
			return 0;
		}
		String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
		for (String pattern : patterns) {
			try {
				return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
			} catch (ParseException e) {
				// next pattern
			}
		}
		return 0;
	}

	/** "HH:mm" for today, "MM-dd HH:mm" before. */
	public static String formatTime(long time) {
		if (time <= 0) {
			return "";
		}
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(time);
		boolean today = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
				&& now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
		return new SimpleDateFormat(today ? "HH:mm" : "MM-dd HH:mm", Locale.CHINA).format(new Date(time));
	}

	public static String formatDate(long date) {
		if (date <= 0) {
			return "";
		}
		return new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date(date));
	}

	/**
	 * Writes a quote figure of the goods (2 latest price, 41 change, 42 change percent) into the
	 * view, coloured by the change unless plain is asked.
	 */
	public static void formatValue(TextView view, CGoods goods, short field, boolean plain) {
		if (view == null || goods == null) {
			return;
		}
		long value = goods.getValue(field);
		String text;
		if (field == 42) {
			text = String.format(Locale.CHINA, "%+.2f%%", value / 100.0);
		} else if (field == 41) {
			text = String.format(Locale.CHINA, "%+.2f", value / 1000.0);
		} else {
			text = String.format(Locale.CHINA, "%.2f", value / 1000.0);
		}
		view.setText(text);
		if (!plain) {
			view.setTextColor(ColorUtils.getColorByZD(goods.getValue((short) 41)));
		}
	}

	/** Colours the view's background by the day's change of the goods. */
	public static void applyTrendColor(View view, CGoods goods) {
		if (view == null || goods == null) {
			return;
		}
		view.setBackgroundColor(ColorUtils.getColorByZD(goods.getValue((short) 41)));
	}
}
