/*
 * Displays one topic entry with an author header, time, source line, tags, title, detail, view
 * count, reply count and a reward row, inflated from topic_view and themed at construction. The
 * setXVisible methods choose which parts show, setData stores the topic, and bindData copies it
 * into the views. bindData skips parts that are GONE or not VISIBLE, so the visibility setters
 * have to run before it. Content and reply taps also update the shown view count and reply marker
 * in place.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.CounterCache;
import cn.galvizo.community.data.AuthorEntity;
import cn.galvizo.community.data.TopicEntity;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.ColorFlagView;
import cn.galvizo.yminfo.divice.DeviceUtil;

import java.util.ArrayList;

public class TopicView extends LinearLayout {

	/**
	 * Prefix of the source line, and bindData enlarges exactly its first two characters.
	 */
	private final String fromPrefix = "来自";
	private TopicEntity data;

	private Context context;
	private View topDivider;
	private View topTopView;
	private ImageHeaderView headerIcon;
	private TextView nameView;
	private TextView timeView;
	private TextView fromView;
	private TagsView tagsView;
	private TextView titleView;
	private TextView detailView;
	private View contentView;
	private TextView viewCountView;
	private View midDivider;

	private View bottomView;
	private View replyView;
	private TextView replyText;
	private ColorFlagView replyIcon;
	private View dividerLine;
	private RewordView rewordView;
	private View bottomDivider;
	private View itemMarginView;

	private OnTopicViewListener listener;

	public TopicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public TopicView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public void setOnTopicViewListener(OnTopicViewListener listener) {
		this.listener = listener;
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.topic_view, this);
		topDivider = v.findViewById(R.id.divider1);
		topTopView = v.findViewById(R.id.topicItemTopView);
		headerIcon = (ImageHeaderView) v.findViewById(R.id.headerIcon);
		nameView = (TextView) v.findViewById(R.id.name);
		timeView = (TextView) v.findViewById(R.id.time);
		tagsView = (TagsView) v.findViewById(R.id.tagsView);
		fromView = (TextView) v.findViewById(R.id.topicFrom);
		titleView = (TextView) v.findViewById(R.id.title);
		detailView = (TextView) v.findViewById(R.id.detail);
		contentView = v.findViewById(R.id.content);
		viewCountView = (TextView) v.findViewById(R.id.viewCount);
		midDivider = v.findViewById(R.id.divider);
		bottomView = v.findViewById(R.id.topicItemBottomView);
		replyView = v.findViewById(R.id.replyView);
		replyText = (TextView) v.findViewById(R.id.reply);
		replyIcon = (ColorFlagView) v.findViewById(R.id.replyIcon);
		dividerLine = v.findViewById(R.id.dividerLine);
		rewordView = (RewordView) v.findViewById(R.id.rewordView);
		bottomDivider = v.findViewById(R.id.divider2);
		itemMarginView = v.findViewById(R.id.itemMargin);

		// 初始化主题色
		itemMarginView.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ThemeBorderColor.itemMargin));
		topTopView.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ThemeBorderColor.background));
		bottomView.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ThemeBorderColor.background));
		midDivider.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ThemeBorderColor.divider));
		topDivider.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ThemeBorderColor.divider));
		bottomDivider.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ThemeBorderColor.divider));
		dividerLine.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ThemeBorderColor.divider));

		//标题色
		titleView.setTextColor(ThemeUtils.getColor(context, ThemeRes.TextColorKeys.title));
		//内容色
		detailView.setTextColor(ThemeUtils.getColor(context, ThemeRes.ThemeBorderColor.detailText));

		// Each tracked listener calls super.onClick with its own tag string before calling back.
		// The header icon, name and time all lead to onHeaderClick.
		headerIcon.setOnClickListener(new ClickTracker.TrackedClickListener("TopicView-imageHeader") {
			@Override
			public void onClick(View v) {
				super.onClick(v);
				if (listener != null) {
					listener.onHeaderClick();
				}
			}
		});
		nameView.setOnClickListener(new ClickTracker.TrackedClickListener("TopicView-name") {
			@Override
			public void onClick(View v) {
				super.onClick(v);
				if (listener != null) {
					listener.onHeaderClick();
				}
			}
		});
		timeView.setOnClickListener(new ClickTracker.TrackedClickListener("TopicView-time") {
			@Override
			public void onClick(View v) {
				super.onClick(v);
				if (listener != null) {
					listener.onHeaderClick();
				}
			}
		});
		fromView.setOnClickListener(new ClickTracker.TrackedClickListener("TopicView-topicFrom") {
			@Override
			public void onClick(View v) {
				super.onClick(v);
				if (listener != null) {
					listener.onFromClick();
				}
			}
		});

		contentView.setOnClickListener(new ClickTracker.TrackedClickListener("TopicView-content") {
			@Override
			public void onClick(View v) {
				super.onClick(v);
				if (listener != null) {
					listener.onContentClick();
					// With a listener set, the shown count goes up by one and is written back to
					// the topic, so "12" becomes 13 and shows as "浏览 13". A value that fails to
					// parse leaves count at -1 and nothing changes. data must have been set,
					// because it is read here.
					String viewCount = data.getViewCount();
					int count = -1;
					try {
						count = Integer.valueOf(viewCount);
					} catch (Exception e) {

					}
					if (count != -1) {
						count++;
						viewCountView.setText("浏览 " + count);
						data.setViewCount(String.valueOf(count));
					}
				}
			}
		});

		replyView.setOnClickListener(new ClickTracker.TrackedClickListener("TopicView-replyView") {
			@Override
			public void onClick(View v) {
				super.onClick(v);
				if (listener != null) {
					listener.onReplyClick();
					// Marks the topic as replied and hides the reply marker at once, without
					// waiting for bindData.
					data.onReplyClicked();
					replyIcon.setVisibility(View.INVISIBLE);
				}
			}
		});

		// Reward taps pass position and star count straight through, with no click tracking.
		rewordView.setOnRewordItemClickListener(new RewordView.OnRewordItemClickListener() {
			@Override
			public void onRewordItemClick(int position, int starCount) {
				if (listener != null) {
					listener.onRewordClick(position, starCount);
				}
			}
		});

	}

	public void setItemBottomViewVisible(boolean visible) {
		if (visible) {
			bottomView.setVisibility(View.VISIBLE);
		} else {
			bottomView.setVisibility(View.GONE);
		}
	}

	/**
	 * bindData only fills the count while this view is VISIBLE.
	 */
	public void setViewCountVisible(boolean visible) {
		if (visible) {
			viewCountView.setVisibility(View.VISIBLE);
		} else {
			viewCountView.setVisibility(View.GONE);
		}
	}

	public void setTimeVisible(boolean visible) {
		if (visible) {
			timeView.setVisibility(View.VISIBLE);
		} else {
			timeView.setVisibility(View.GONE);
		}
	}

	/**
	 * GONE here makes bindData leave the source line untouched even when the topic has a source.
	 */
	public void setTopicFromVisible(boolean visible) {
		if (visible) {
			fromView.setVisibility(View.VISIBLE);
		} else {
			fromView.setVisibility(View.GONE);
		}
	}

	public void setItemMarginVisible(boolean visible) {
		if (visible) {
			itemMarginView.setVisibility(View.VISIBLE);
		} else {
			itemMarginView.setVisibility(View.GONE);
		}
	}

	/**
	 * GONE here stops bindData from rendering tags.
	 */
	public void setTagsViewVisible(boolean visible) {
		if (visible) {
			tagsView.setVisibility(VISIBLE);
		} else {
			tagsView.setVisibility(GONE);
		}
	}

	public void setDividerTopVisible(boolean visible) {
		if (visible) {
			topDivider.setVisibility(VISIBLE);
		} else {
			topDivider.setVisibility(GONE);
		}
	}

	public void setDividerBottomVisible(boolean visible) {
		if (visible) {
			bottomDivider.setVisibility(VISIBLE);
		} else {
			bottomDivider.setVisibility(GONE);
		}
	}

	public void setDividerWithText(boolean withText) {
		// Only withText adds 16dp side margins, and false keeps whatever margins the params
		// already have. Setting the params again makes the divider lay out anew.
		int px = DeviceUtil.getInstance().dp2px(context, 16);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) midDivider.getLayoutParams();
		if (withText) {
			layoutParams.leftMargin = px;
			layoutParams.rightMargin = px;
		}
		midDivider.setLayoutParams(layoutParams);
	}

	public void setDetailLines(int lines) {
		detailView.setMaxLines(lines);
	}

	public void setData(TopicEntity data) {
		this.data = data;
	}

	public final void bindData() {
		if (this.data != null) {
			{
				AuthorEntity entity = data.getAuthor();
				if (entity != null) {
					headerIcon.setAuthorInfo(
							entity.getAvatar(),
							entity.getLevelTag(),
							entity.getLevel(),
							entity.getBadge());
					nameView.setText(entity.getName());
				}
			}

			timeView.setText(data.getTime());

			{
				String from = data.getFrom();
				if (TextUtils.isEmpty(from)) {
					// An empty source becomes INVISIBLE, keeping its space, and this happens even
					// when setTopicFromVisible had made it GONE.
					fromView.setVisibility(View.INVISIBLE);
				} else {
					if (fromView.getVisibility() != View.GONE) {
						fromView.setVisibility(View.VISIBLE);
							String content = fromPrefix + " " + from;
						SpannableString ss = new SpannableString(content);
						// The content reads like "来自 X". Span 0 to 2 covers the two prefix
						// characters at 1.06 size, and span 2 to the end, space included, takes
						// the theme source color.
						ss.setSpan(
								new RelativeSizeSpan(1.06f),
								0,
								2,
								Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						int color = ThemeUtils.getColor(context, ThemeRes.ThemeBorderColor.fromText);
						ss.setSpan(
								new ForegroundColorSpan(color),
								2,
								content.length(),
								Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						fromView.setText(ss);

					}
				}
			}
			{
				ArrayList<String> tags = data.getTags();
				// No tags sets the row GONE, and that GONE blocks later bindData calls from
				// showing tags until setTagsViewVisible(true).
				if (ListUtils.isEmpty(tags)) {
					tagsView.setVisibility(View.GONE);
				} else {
					if (tagsView.getVisibility() != View.GONE) {
						tagsView.setVisibility(VISIBLE);
						tagsView.setData(tags);
						tagsView.renderTags();
					}
				}
			}
			setTextOrHide(titleView, data.getTitle());
			setTextOrHide(detailView, data.getDetail());

			// setTextOrHide sets this GONE for an empty count, after which later bindData calls
			// skip it until setViewCountVisible(true).
			if (viewCountView.getVisibility() == View.VISIBLE) {
				setTextOrHide(viewCountView, "浏览 " + data.getViewCount());
			}
			if (replyText.getVisibility() == View.VISIBLE) {
				String replyStr = null;
				// A reply entry parsed by CounterCache from the topic's reply id takes priority
				// over the reply text the topic carries.
				CounterCache.ReplyInfo info = CounterCache.ReplyInfo.parse(data.getReplyId());
				if (info != null) {
					replyStr = info.text;
				} else {
					replyStr = data.getReplyText();
				}
				setTextOrHide(replyText, replyStr);
			}
			replyIcon.setColor(0xFFFF0000);

			// The marker shows only while the topic reports a reply, and INVISIBLE keeps its
			// space.
			replyIcon.setVisibility(data.hasReply() ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * Empty or null text hides the view completely. Otherwise the text is set and the view is
	 * forced VISIBLE.
	 */
	private static void setTextOrHide(TextView view, String text) {
		if (TextUtils.isEmpty(text)) {
			view.setVisibility(View.GONE);
		} else {
			view.setText(text);
			view.setVisibility(View.VISIBLE);
		}
	}

	public interface OnTopicViewListener {
		public abstract void onHeaderClick();

		public abstract void onFromClick();

		public abstract void onContentClick();

		public abstract void onReplyClick();

		public abstract void onRewordClick(int position, int starCount);

	}

}
