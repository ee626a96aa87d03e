/*
 * Shows a pinned topic as one row with a leading tag and a title, inflated from topic_top_view
 * into this layout. Construction applies theme colors and routes the row's click to
 * OnTopicTopViewListener. setData only stores the topic, so refresh must be called afterwards to
 * show it.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.community.data.TopicEntity;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

import java.util.ArrayList;

public class TopicTopView extends LinearLayout {

	private TopicEntity data;
	private TextView tagView;
	private View rootView;
	private TextView titleView;
	private View dividerView;
	private View itemMarginView;

	private OnTopicTopViewListener listener;

	public void setOnTopicTopViewListener(OnTopicTopViewListener listener) {
		this.listener = listener;
	}

	public TopicTopView(Context context, AttributeSet set) {
		super(context, set);
		initView(context);
	}

	public TopicTopView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		// Inflating with this view as root attaches the layout's views directly under it.
		View v = LayoutInflater.from(context).inflate(R.layout.topic_top_view, this);
		rootView = v.findViewById(R.id.topItemRoot);
		tagView = (TextView) v.findViewById(R.id.tag);
		titleView = (TextView) v.findViewById(R.id.title);
		dividerView = v.findViewById(R.id.divider);
		itemMarginView = v.findViewById(R.id.itemMargin);

		rootView.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ThemeBorderColor.background));
		tagView.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ThemeBorderColor.tagBackground));
		titleView.setTextColor(ThemeUtils.getColor(context, ThemeRes.ThemeBorderColor.titleText));
		dividerView.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ThemeBorderColor.divider));
		itemMarginView.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ThemeBorderColor.itemMargin));

		// The listener is read at click time, so setting it after construction still takes effect.
		rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onTopItemClick();
				}
			}
		});
	}

	public void setData(TopicEntity data) {
		this.data = data;
	}

	public final void refresh() {
		if (this.data != null) {
			ArrayList<String> tags = data.getTags();
			// Only the first tag is shown. With no tags, the tag view keeps whatever text and
			// style it had before.
			if (!ListUtils.isEmpty(tags)) {
				String tag = tags.get(0);
				// Uses the same rule as TagsView: "精选" gets the select background and a fixed
				// color, and anything else gets white text on the other background.
				if ("精选".equals(tag)) {
					tagView.setBackgroundResource(R.drawable.topic_tag_select_shape_bg);
					tagView.setTextColor(0xfff5380a);
				} else {
					tagView.setBackgroundResource(R.drawable.topic_tag_top_shape_bg);
					tagView.setTextColor(Color.WHITE);
				}
				tagView.setText(tag);
			}
			// The title is set even when there are no tags.
			titleView.setText(data.getTitle());
		}
	}

	public interface OnTopicTopViewListener {
		public abstract void onTopItemClick();
	}

}
