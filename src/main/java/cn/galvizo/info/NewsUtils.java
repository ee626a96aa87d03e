package cn.galvizo.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.TextView;

import cn.galvizo.data.CColorFieds;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Helpers shared by the news columns: the column table of the news tab, the record of opened
 * news (visited addresses and read ids, kept in preferences), time formats of the lists and the
 * display of a quote field (text plus rise/fall colour) in a TextView.
 */
public final class NewsUtils {

	private static final String PREFS = "news_visited";
	private static final String KEY_VISITED = "visited_urls";
	/** Keeps the record from growing without end; the oldest half is dropped when it is full. */
	private static final int MAX_RECORDS = 2000;

	private static final String INFO_BASE = "http://mnews.stockapp.example/info/information/";

	/** Same address as CUrlConstant.URL_ZXG_NEWS. */
	private static final String ZXG_NEWS_URL = "http://mt.stockapp.example/platform/zxg/news";

	private static Set<String> visited;

	private NewsUtils() {
	}

	/**
	 * The columns of the news tab in menu order. The type picks the column's frag in
	 * ZXBaseFrag.createFrag; url is where the column loads its list.
	 */
	public static List<InfoItem> getInfoItems() {
		List<InfoItem> items = new ArrayList<InfoItem>();
		items.add(new InfoItem(1, "要闻", 1, INFO_BASE + "yw"));
		items.add(new InfoItem(8, "头条", 8, INFO_BASE + "tt"));
		items.add(new InfoItem(7, "滚动", 7, "http://news.example/platform/news/Broadcast"));
		items.add(new InfoItem(12, "自选股", 12, ZXG_NEWS_URL));
		items.add(new InfoItem(14, "解盘", 14, INFO_BASE + "jiepan"));
		items.add(new InfoItem(102, "精品", 102, INFO_BASE + "jp"));
		items.add(new InfoItem(9, "早报", 9, "http://news.example/platform/news/MorningReport"));
		items.add(new InfoItem(6, "利好", 6, "https://api.newsfeed.example/platform/news/GetBullish"));
		items.add(new InfoItem(2, "研究", 2, INFO_BASE + "yj"));
		items.add(new InfoItem(3, "独家", 3, INFO_BASE + "dujia"));
		items.add(new InfoItem(10, "深度", 10, "http://news.example/platform/news/DepthGroup"));
		items.add(new InfoItem(15, "数据", 15, INFO_BASE + "sj"));
		items.add(new InfoItem(5, "投资报告", 5, "http://mt.service.example/platform/information/tzbgindex"));
		items.add(new InfoItem(11, "VIP", 11, INFO_BASE + "vip"));
		items.add(new InfoItem(16, "公告", 16, INFO_BASE + "gg"));
		items.add(new InfoItem(13, "更多", 13, INFO_BASE + "more"));
		return items;
	}

	// ---- opened news --------------------------------------------------------------------

	private static synchronized Set<String> records(Context context) {
		if (visited == null) {
			visited = new LinkedHashSet<String>();
			if (context != null) {
				SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
				String saved = sp.getString(KEY_VISITED, "");
				if (!TextUtils.isEmpty(saved)) {
					for (String s : saved.split("\n")) {
						if (s.length() > 0) {
							visited.add(s);
						}
					}
				}
			}
		}
		return visited;
	}

	/**
	 * True once the address (or news id) has been opened on this device.
	 */
	public static synchronized boolean isVisited(Context context, String url) {
		return !TextUtils.isEmpty(url) && records(context).contains(url);
	}

	/**
	 * Records an opened address (or news id), so list rows show it in the visited colour.
	 */
	public static synchronized void saveVisited(Context context, String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		Set<String> set = records(context);
		if (!set.add(url) || context == null) {
			return;
		}
		if (set.size() > MAX_RECORDS) {
			List<String> keep = new ArrayList<String>(set);
			set.clear();
			set.addAll(keep.subList(keep.size() / 2, keep.size()));
			set.add(url);
		}
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString(KEY_VISITED, TextUtils.join("\n", set)).apply();
	}

	public static boolean isRead(Context context, String id) {
		return isVisited(context, id);
	}

	public static void markRead(Context context, String id) {
		saveVisited(context, id);
	}

	public static void recordUrlOpened(Context context, String url) {
		saveVisited(context, url);
	}

	// ---- time formats -------------------------------------------------------------------

	public static boolean isToday(Date date) {
		if (date == null) {
			return false;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		Calendar today = Calendar.getInstance();
		return c.get(Calendar.YEAR) == today.get(Calendar.YEAR)
				&& c.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * "HH:mm" for today, "MM-dd HH:mm" for another day.
	 */
	public static String formatTime(long time) {
		Date date = new Date(time);
		String pattern = isToday(date) ? "HH:mm" : "MM-dd HH:mm";
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	public static String formatTime(Date date) {
		return date == null ? "" : formatTime(date.getTime());
	}

	/**
	 * "HH:mm" whatever the day.
	 */
	public static String formatShortTime(long time) {
		return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time));
	}

	/**
	 * "MM-dd".
	 */
	public static String formatDate(Date date) {
		return date == null ? "" : new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
	}

	// ---- quote fields -------------------------------------------------------------------

	/**
	 * Rise (1), fall (-1) or flat (0) of the goods against yesterday's close.
	 */
	private static int trend(Goods goods) {
		long price = goods.get(Goods.ID.PRICE);
		long close = goods.get(Goods.ID.CLOSE);
		if (price != 0 && close != 0) {
			return Long.signum(price - close);
		}
		return Long.signum(goods.get(Goods.ID.ZDF));
	}

	/**
	 * Shows one quote field of the goods: its text, with a leading "+" on a rise when signed, in
	 * the rise, fall or flat colour. A suspended goods (停牌) shows "--" in the flat colour.
	 */
	public static void setGoodsValue(TextView view, Goods goods, Goods.ID id, boolean signed) {
		if (view == null || goods == null || id == null) {
			return;
		}
		if (goods.isTingPai()) {
			view.setText("--");
			view.setTextColor(CColorFieds.colorEqualTheme);
			return;
		}
		int trend = trend(goods);
		String text = GoodsUtils.getStr(goods, id);
		if (signed && trend > 0 && text != null && !text.startsWith("+")) {
			text = "+" + text;
		}
		view.setText(text);
		view.setTextColor(trend > 0 ? CColorFieds.colorRiseTheme
				: trend < 0 ? CColorFieds.colorFallTheme : CColorFieds.colorEqualTheme);
	}

	public static void bindZdf(TextView view, Goods goods, Goods.ID id, boolean signed) {
		setGoodsValue(view, goods, id, signed);
	}

	public static void showGoodsField(TextView view, Goods goods, Goods.ID id, boolean signed) {
		setGoodsValue(view, goods, id, signed);
	}

	public static void showGoodsValue(TextView view, Goods goods, Goods.ID id, boolean signed) {
		setGoodsValue(view, goods, id, signed);
	}

	public static void setGoodsText(TextView view, Goods goods, Goods.ID id, boolean signed) {
		setGoodsValue(view, goods, id, signed);
	}

	public static void showPrice(TextView view, Goods goods, Goods.ID id, boolean signed) {
		setGoodsValue(view, goods, id, signed);
	}

	/**
	 * As setGoodsValue; without colored the text keeps the view's own colour.
	 */
	public static void showZdf(TextView view, Goods goods, Goods.ID id, boolean signed, boolean colored) {
		if (view == null) {
			return;
		}
		int color = view.getCurrentTextColor();
		setGoodsValue(view, goods, id, signed);
		if (!colored) {
			view.setTextColor(color);
		}
	}
}
