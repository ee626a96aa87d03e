/*
 * Builds a header row from the wg_head_item layout: an image, a title and a sub text, filled from
 * XML attributes and coloured through ThemeUtils. The constructor inflates the layout into this
 * RelativeLayout and caches the child views, and every later method writes to those cached views.
 * updateState switches the enabled flag, the title colour and the head image between two theme
 * entries, and hides or shows the sub text. setRedDot passes straight to the title view.
 */
package cn.galvizo.askstock.usedview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

public class WGHeadItem extends RelativeLayout {

	private View rootView;
	private ImageView headImageView;
	private HeadTextView titleView;
	private TextView subTextView;

	public WGHeadItem(Context context) {
		this(context, null);
	}

	public WGHeadItem(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.wg_head_item, this);
		rootView = findViewById(R.id.root);
		headImageView = (ImageView) findViewById(R.id.headImg);
		titleView = (HeadTextView) findViewById(R.id.text);
		subTextView = (TextView) findViewById(R.id.subText);

		// attrs is null when the one-argument constructor is used, so the image and both texts
		// keep whatever the layout gives them.
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WGHeadItem);
			if (a != null) {
				// Styleable indices read here: 0 is the title text, 1 the image and 2 the sub
				// text.
				Drawable imgRes = a.getDrawable(1);
				headImageView.setImageDrawable(imgRes);

				String text = a.getString(0);
				titleView.setText(text);

				String subText = a.getString(2);
				subTextView.setText(subText);

				// Recycle only after every attribute has been read, since the TypedArray must not
				// be used afterwards.
				a.recycle();
			}
		}
		// Theme colours are applied on both paths, with or without attributes, after any values
		// from XML are set.
		rootView.setBackgroundColor(ThemeUtils.getColor(context, ((ThemeRes.Style) null).backgroundColor));
		titleView.setTextColor(ThemeUtils.getColor(context, ((ThemeRes.Style) null).textColor));
		subTextView.setTextColor(ThemeUtils.getColor(context, ((ThemeRes.Style) null).textColor));
	}

	/**
	 * 更新状态（可用 不可用）
	 */
	public final void updateState(boolean b, String subTitleText) {
		setEnabled(b);
		if (b) {
			titleView.setTextColor(ThemeUtils.getColor(getContext(), ((ThemeRes.Style) null).textColor));
			headImageView.setImageResource(ThemeUtils.getResourceId(((ThemeRes.Style) null).headImage));
		} else {
			titleView.setTextColor(ThemeUtils.getColor(getContext(), ((ThemeRes.Style) null).disabledTextColor));
			headImageView.setImageResource(ThemeUtils.getResourceId(((ThemeRes.Style) null).headImageDisabled));
		}
		// TextUtils.isEmpty covers both null and "", and either hides the sub text.
		if (TextUtils.isEmpty(subTitleText)) {
			// INVISIBLE rather than GONE keeps the sub text's space, so the title does not move
			// when the sub text disappears.
			subTextView.setVisibility(View.INVISIBLE);
		} else {
			subTextView.setVisibility(View.VISIBLE);
			subTextView.setText(subTitleText);
		}
	}

	public void setRedDot(boolean show) {
		titleView.setRedDot(show);
	}
}
