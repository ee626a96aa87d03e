/*
 * Renders a horizontal row of tag labels from the list passed to setData. renderTags must follow
 * setData, and it rebuilds every label each time it runs.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.pf.R;

import java.util.ArrayList;

public class TagsView extends LinearLayout {
	private Context context;
	private ArrayList<String> tags;

	public void setData(ArrayList<String> tags) {
		this.tags = tags;
	}

	public TagsView(Context context) {
		super(context);
		this.context = context;
		setOrientation(LinearLayout.HORIZONTAL);
	}

	public TagsView(Context context, AttributeSet set) {
		super(context, set);
		this.context = context;
		setOrientation(LinearLayout.HORIZONTAL);
	}

	public final void renderTags() {
		if (tags == null) {
			return;
		}
		// Clearing first keeps repeated calls from stacking labels.
		this.removeAllViews();
		for (String tag : tags) {
			TextView tagView = new TextView(context);
			// The "精选" tag gets the select background and a fixed text color, and every other tag
			// gets white text on the other background.
			if ("精选".equals(tag)) {
				tagView.setBackgroundResource(R.drawable.topic_tag_select_shape_bg);
				tagView.setTextColor(0xfff5380a);
			} else {
				tagView.setBackgroundResource(R.drawable.topic_tag_top_shape_bg);
				tagView.setTextColor(Color.WHITE);
			}
			tagView.setText(tag);
			tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
			// Padding and margins here are raw pixels, not dp, so their size on screen depends on
			// density.
			tagView.setPadding(
					8,
					0,
					8,
					0);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.MATCH_PARENT);
			params.setMargins(
					16,
					0,
					0,
					0);
			tagView.setLayoutParams(params);
			this.addView(tagView);
		}
	}
}
