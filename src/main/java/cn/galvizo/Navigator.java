package cn.galvizo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.util.HashMap;
import java.util.Map;

import cn.galvizo.community.data.TopicEntity;

/**
 * Opens the community's pages (bars, users' circles, topics, the post/reply screen and web pages)
 * and styles the short texts those pages show. The community screens are named by class name so
 * this class does not tie the callers to them.
 */
public final class Navigator {

	/** Web screen: takes key_url and key_title. */
	private static final String BROWSER = "cn.galvizo.aty.syst.BrowserAty";
	/** 个股吧: takes barId and barName. */
	private static final String STOCK_BAR = "cn.galvizo.community.aty.SQStockBarAty";
	/** 知识切磋 bar: takes barId. */
	private static final String ZSQC_BAR = "cn.galvizo.community.aty.SQZSQCDetailAty";
	/** 高手讨论 bar: takes barId. */
	private static final String GSTL_BAR = "cn.galvizo.community.aty.SQGaoShouTaoLunAty";
	/** A user's circle (盟友圈): takes userId and allowShowByAnonymous. */
	private static final String USER_CIRCLE = "cn.galvizo.community.aty.SQMengYouQuanAty";
	/** The community home with its tabs (赚钱八卦 among them). */
	private static final String COMMUNITY_HOME = "cn.galvizo.community.aty.SQHomeAty";
	/** The post/reply screen: takes barId, barType, topicId, postId, title, hasTitle, contentLimit... */
	private static final String REPLY = "cn.galvizo.community.aty.SQTopicReplyAty";

	/** Request code of the post/reply screen; it answers result 1 after a successful post. */
	public static final int REQUEST_REPLY = 1;

	private static final String TOPIC_DETAIL_URL = "http://mt.community.example/bbs/topic/detail";
	private static final String TOPIC_REWARD_URL = "http://mt.community.example/bbs/topic/reward";

	/** Bar types of the server (see SQTopicReplyAty's names). */
	public static final int BAR_STOCK = 1;
	public static final int BAR_COLUMN = 2;
	public static final int BAR_GOSSIP = 4;
	public static final int BAR_CIRCLE = 8;
	public static final int BAR_EXPERT = 16;
	public static final int BAR_KNOWLEDGE = 32;
	public static final int BAR_DISCUSSION = 64;

	/**
	 * Server bar type to how its page is found: 1 = by the bar id, 2 = by the owner's user id. An
	 * unknown type gives null.
	 */
	public static final Map<Integer, Integer> BAR_TYPE_MAP = new HashMap<Integer, Integer>();
	/** The same table as BAR_TYPE_MAP. */
	public static final Map<Integer, Integer> barTypeMap = BAR_TYPE_MAP;

	/**
	 * Member type of an author to how the author's page is found: 1 = an analyst (by the analyst
	 * id or page url), 0 = an ordinary user (by the user id). An unknown type gives null.
	 */
	public static final Map<String, Integer> memberTypeMap = new HashMap<String, Integer>();
	/** The same table as memberTypeMap. */
	public static final Map<String, Integer> typeMap = memberTypeMap;

	static {
		BAR_TYPE_MAP.put(BAR_STOCK, 1);
		BAR_TYPE_MAP.put(BAR_GOSSIP, 1);
		BAR_TYPE_MAP.put(BAR_KNOWLEDGE, 1);
		BAR_TYPE_MAP.put(BAR_DISCUSSION, 1);
		BAR_TYPE_MAP.put(BAR_COLUMN, 2);
		BAR_TYPE_MAP.put(BAR_CIRCLE, 2);
		BAR_TYPE_MAP.put(BAR_EXPERT, 2);

		memberTypeMap.put("", 0);
		memberTypeMap.put("0", 0);
		memberTypeMap.put("user", 0);
		memberTypeMap.put("1", 1);
		memberTypeMap.put("analyst", 1);
	}

	private Navigator() {
	}

	// ---------------------------------------------------------------- starting screens

	private static Intent screen(Context context, String className) {
		Intent intent = new Intent();
		intent.setClassName(context.getPackageName(), className);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}

	private static void start(Context context, Intent intent) {
		if (context == null) {
			return;
		}
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			// the screen is not there (not registered): nothing opens
		}
	}

	private static void openWeb(Context context, String url, String title) {
		if (context == null || TextUtils.isEmpty(url)) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("key_url", url);
		if (!TextUtils.isEmpty(title)) {
			bundle.putString("key_title", title);
		}
		Intent intent = screen(context, BROWSER);
		intent.putExtras(bundle);
		start(context, intent);
	}

	private static String topicUrl(String topicId, String barId, int barType) {
		Uri.Builder builder = Uri.parse(TOPIC_DETAIL_URL).buildUpon();
		builder.appendQueryParameter("topicId", topicId == null ? "" : topicId);
		if (!TextUtils.isEmpty(barId)) {
			builder.appendQueryParameter("barId", barId);
		}
		if (barType != 0) {
			builder.appendQueryParameter("barType", String.valueOf(barType));
		}
		return builder.build().toString();
	}

	/** The post/reply screen with the given extras, for a result when started from a screen. */
	private static void openReply(Context context, Bundle bundle) {
		if (context == null) {
			return;
		}
		Intent intent = screen(context, REPLY);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		try {
			if (context instanceof Activity) {
				((Activity) context).startActivityForResult(intent, REQUEST_REPLY);
			} else {
				context.startActivity(intent);
			}
		} catch (Exception e) {
		}
	}

	/** The page of a bar by its type: stock bar, knowledge bar, discussion bar or a circle. */
	private static void openBar(Context context, int barType, String barId, String barName) {
		if (context == null || TextUtils.isEmpty(barId)) {
			return;
		}
		Intent intent;
		switch (barType) {
		case BAR_STOCK:
			intent = screen(context, STOCK_BAR);
			intent.putExtra("barId", barId);
			intent.putExtra("barName", barName);
			break;
		case BAR_KNOWLEDGE:
			intent = screen(context, ZSQC_BAR);
			intent.putExtra("barId", barId);
			break;
		case BAR_DISCUSSION:
			intent = screen(context, GSTL_BAR);
			intent.putExtra("barId", barId);
			break;
		case BAR_GOSSIP:
			intent = screen(context, COMMUNITY_HOME);
			break;
		default:
			intent = screen(context, USER_CIRCLE);
			intent.putExtra("userId", barId);
			break;
		}
		start(context, intent);
	}

	/** A user's circle (盟友圈) page; an empty id shows the signed-in user's own. */
	public static void openUserPage(Context context, String userId) {
		if (context == null) {
			return;
		}
		Intent intent = screen(context, USER_CIRCLE);
		intent.putExtra("userId", userId);
		start(context, intent);
	}

	public static void openUserInfo(Context context, String userId) {
		openUserPage(context, userId);
	}

	public static void openUserHome(Context context, String userId) {
		openUserPage(context, userId);
	}

	public static void openUser(Context context, String userId) {
		openUserPage(context, userId);
	}

	/** The home page of a bar or user id (the caller picks the id by BAR_TYPE_MAP). */
	public static void openHome(Context context, String id) {
		openUserPage(context, id);
	}

	public static void openPage(Context context, String id) {
		openUserPage(context, id);
	}

	/**
	 * A web address opens in the web screen; anything else is taken for a user id and opens that
	 * user's page.
	 */
	public static void openUrl(Context context, String urlOrUserId) {
		if (urlOrUserId != null && (urlOrUserId.startsWith("http://") || urlOrUserId.startsWith("https://"))) {
			openWeb(context, urlOrUserId, null);
		} else {
			openUserPage(context, urlOrUserId);
		}
	}

	/** The circle manager: the signed-in user's circle, with the extras given. */
	public static void openSqManager(Context context, Bundle bundle, boolean allowShowByAnonymous) {
		if (context == null) {
			return;
		}
		Intent intent = screen(context, USER_CIRCLE);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		intent.putExtra("allowShowByAnonymous", allowShowByAnonymous);
		start(context, intent);
	}

	/** The detail page of a topic, by its detail id, with its title. */
	public static void openTopicDetail(Context context, String detailId, String title, long detailType) {
		Uri.Builder builder = Uri.parse(TOPIC_DETAIL_URL).buildUpon();
		builder.appendQueryParameter("topicId", detailId == null ? "" : detailId);
		builder.appendQueryParameter("type", String.valueOf(detailType));
		openWeb(context, builder.build().toString(), title);
	}

	/** The detail page of a topic in its bar. */
	public static void openTopicDetail(Context context, String topicId, String barId, int barType) {
		openWeb(context, topicUrl(topicId, barId, barType), null);
	}

	/** The detail page of a topic of the given kind (topicType), with its title. */
	public static void openTopicDetail(Context context, String topicType, String topicId, String title) {
		Uri.Builder builder = Uri.parse(TOPIC_DETAIL_URL).buildUpon();
		builder.appendQueryParameter("topicId", topicId == null ? "" : topicId);
		if (!TextUtils.isEmpty(topicType)) {
			builder.appendQueryParameter("topicType", topicType);
		}
		openWeb(context, builder.build().toString(), title);
	}

	public static void openTopicInBar(Context context, String barId, String topicId, int barType) {
		openTopicDetail(context, topicId, barId, barType);
	}

	/** A topic: its own detail url when it has one, else its page in its bar. */
	public static void openTopic(Context context, TopicEntity topic) {
		if (topic == null) {
			return;
		}
		if (!TextUtils.isEmpty(topic.getDetailUrl())) {
			openWeb(context, topic.getDetailUrl(), topic.getTitle());
		} else {
			openTopicDetail(context, topic.getTopicId(), topic.getBarId(), topic.getBarType());
		}
	}

	/** A topic whose page is a web address (detailUrl), with its title; topicType is the kind. */
	public static void openTopic(Context context, String topicType, String title, String detailUrl) {
		openWeb(context, detailUrl, title);
	}

	/** The bar a topic was posted in. */
	public static void openTopic(Context context, int barType, String barId, String barName) {
		openBar(context, barType, barId, barName);
	}

	/** The bar of a thread: the thread's bar by the bar's type. */
	public static void openThreadDetail(Context context, String topicType, int barType, String barId) {
		openBar(context, barType, barId, null);
	}

	/** Where a topic comes from: its bar. */
	public static void openTopicSource(Context context, TopicEntity topic) {
		if (topic == null) {
			return;
		}
		openBar(context, topic.getBarType(), topic.getBarId(), topic.getBarName());
	}

	/** The reward (打赏) page of a topic; the two numbers are passed on as the caller gave them. */
	private static void openRewardPage(Context context, String topicId, String firstKey, int first,
			String secondKey, int second) {
		if (TextUtils.isEmpty(topicId)) {
			return;
		}
		Uri.Builder builder = Uri.parse(TOPIC_REWARD_URL).buildUpon();
		builder.appendQueryParameter("topicId", topicId);
		builder.appendQueryParameter(firstKey, String.valueOf(first));
		builder.appendQueryParameter(secondKey, String.valueOf(second));
		openWeb(context, builder.build().toString(), "打赏");
	}

	/** Reward a topic; x and y are where on screen the reward was asked for. */
	public static void openReward(Context context, String topicId, int x, int y) {
		openRewardPage(context, topicId, "x", x, "y", y);
	}

	public static void openReword(Context context, String topicId, int x, int y) {
		openReward(context, topicId, x, y);
	}

	/** Reward a topic at the given rate and price. */
	public static void awardTopic(Context context, String topicId, int rate, int price) {
		openRewardPage(context, topicId, "rate", rate, "price", price);
	}

	/** The rewards given to a post. */
	public static void openRewordDetail(Context context, String postId, int userId, int rewordId) {
		openRewardPage(context, postId, "userId", userId, "rewordId", rewordId);
	}

	/** The post/reply screen, for a result (REQUEST_REPLY). */
	public static void openPost(Context context, Bundle bundle) {
		openReply(context, bundle);
	}

	public static void openPostTopic(Context context, Bundle bundle) {
		openReply(context, bundle);
	}

	public static void openPublishTopic(Context context, Bundle bundle) {
		openReply(context, bundle);
	}

	public static void writeReplyTopic(Context context, Bundle bundle) {
		openReply(context, bundle);
	}

	public static void openWithBundle(Context context, Bundle bundle) {
		openReply(context, bundle);
	}

	public static void openBundle(Context context, Bundle bundle) {
		openReply(context, bundle);
	}

	/**
	 * SQL that the ask-stock info response carries for the local tables. It is not run: no local
	 * table of the app is named for it.
	 */
	public static void runSql(String sql) {
	}

	// ---------------------------------------------------------------- texts

	/**
	 * text with the first occurrence of part in color (0 keeps the text's colour) and at sizeDp
	 * (0 keeps the size). A part that does not occur leaves the text plain.
	 */
	public static CharSequence styleSubstring(String text, String part, int color, int sizeDp) {
		if (text == null) {
			return "";
		}
		SpannableString span = new SpannableString(text);
		int start = TextUtils.isEmpty(part) ? -1 : text.indexOf(part);
		if (start >= 0) {
			int end = start + part.length();
			if (color != 0) {
				span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if (sizeDp > 0) {
				span.setSpan(new AbsoluteSizeSpan(sizeDp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return span;
	}

	/** A hint with part styled, as styleSubstring. */
	public static CharSequence buildHint(String text, String part, int color, int sizeDp) {
		return styleSubstring(text, part, color, sizeDp);
	}

	/** text with part highlighted, as styleSubstring. */
	public static CharSequence highlight(String text, String part, int color, int sizeDp) {
		return styleSubstring(text, part, color, sizeDp);
	}

	/** value followed by unit, the unit styled as styleSubstring does. */
	public static CharSequence formatWithUnit(String value, String unit, int color, int sizeDp) {
		String text = (value == null ? "" : value) + (unit == null ? "" : unit);
		if (TextUtils.isEmpty(unit)) {
			return text;
		}
		SpannableString span = new SpannableString(text);
		int start = text.length() - unit.length();
		if (color != 0) {
			span.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (sizeDp > 0) {
			span.setSpan(new AbsoluteSizeSpan(sizeDp, true), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return span;
	}

	/** text with the first occurrence of part in color and at sizePx pixels (0 keeps the size). */
	public static CharSequence applyColorAndSize(String text, String part, int color, int sizePx) {
		if (text == null) {
			return "";
		}
		SpannableString span = new SpannableString(text);
		int start = TextUtils.isEmpty(part) ? -1 : text.indexOf(part);
		if (start >= 0) {
			int end = start + part.length();
			span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			if (sizePx > 0) {
				span.setSpan(new AbsoluteSizeSpan(sizePx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return span;
	}

	/** text, keeping its spans, with the first occurrence of part in color. */
	public static CharSequence applyColor(CharSequence text, String part, int color) {
		if (text == null) {
			return "";
		}
		SpannableString span = new SpannableString(text);
		int start = TextUtils.isEmpty(part) ? -1 : text.toString().indexOf(part);
		if (start >= 0) {
			span.setSpan(new ForegroundColorSpan(color), start, start + part.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return span;
	}
}
