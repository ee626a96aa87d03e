/*
 * Shows a placeholder for a list that is loading or empty: a progress spinner, an icon and a
 * message, all inflated from a layout into this RelativeLayout. The constructor finds the three
 * child views, applies the theme background, then reads three styled attributes by index: the icon
 * resource, whether the spinner shows, and the starting text. Afterwards, either setEmptyText
 * overload switches the view from the loading state to the message state by hiding the spinner and
 * showing the text.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

public class YMRootEmptyView extends RelativeLayout {

	private ProgressBar loadingBar;
	private TextView emptyText;

	private ImageView loadingIcon;

	public YMRootEmptyView(Context context) {
		this(context, null);
	}

	public YMRootEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.listview_loadintg_empty_layout, this);
		loadingBar = (ProgressBar) findViewById(R.id.loading_pb);
		emptyText = (TextView) findViewById(R.id.loading_tv);
		// The link movement method makes clickable spans in the message respond to taps, and
		// highlight colour 0 hides the tint a tapped link would otherwise get.
		emptyText.setMovementMethod(LinkMovementMethod.getInstance());
		emptyText.setHighlightColor(0);

		setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.WindowRes.bgColor));

		loadingIcon = (ImageView) findViewById(R.id.loading_icon);

		// Indexes 0, 1 and 2 below are positions in the R.styleable.YMRootEmptyView array, so
		// reordering that array changes which attribute each read returns.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.YMRootEmptyView);

		if (a != null) {
			// Falls back to the theme's empty icon when the attribute is absent; a resolved id of
			// 0 leaves the image from the layout untouched.
			int iconRes = a.getResourceId(0,
					ThemeUtils.getResId(ThemeRes.DimenRes.emptyIcon));
			if (iconRes != 0) {
				loadingIcon.setImageDrawable(ThemeUtils.getDrawable(context, iconRes));
			}

			// The spinner is visible unless the attribute says false, while the text is only
			// forced visible when a non-empty string is given; otherwise it keeps the layout's own
			// visibility.
			boolean progress = a.getBoolean(1, true);
			setProgressBarVisible(progress);
			String emptyTxt = a.getString(2);
			if (!TextUtils.isEmpty(emptyTxt)) {
				emptyText.setVisibility(View.VISIBLE);
				emptyText.setText(emptyTxt);
			}
			a.recycle();
		}

	}

	public void setProgressBarVisible(boolean visible) {
		loadingBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setLoadingIcon(Drawable drawable) {
		loadingIcon.setImageDrawable(drawable);
	}

	public void setEmptyTextColor(int color) {
		emptyText.setTextColor(color);
	}

	public final void setEmptyTextSize(float size) {
		emptyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	/**
	 * 设置显示cotnet
	 * 
	 */
	public void setEmptyText(CharSequence text) {
		// Showing a message ends the loading state, so callers need no separate call to hide the
		// spinner.
		loadingBar.setVisibility(View.GONE);
		emptyText.setVisibility(View.VISIBLE);
		emptyText.setText(text);
	}

	public void setEmptyText(String text) {
		loadingBar.setVisibility(View.GONE);
		emptyText.setVisibility(View.VISIBLE);
		emptyText.setText(text);
	}

	/**
	 * 设置文字Gravity
	 * 
	 */
	public void setEmptyTVGrity(int gravity) {
		emptyText.setGravity(gravity);
	}

	/**
	 * 不要调用次方法
	 * 
	 * @deprecated
	 */
	@Override
	@Deprecated
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
	}

	/**
	 * 设置empty文字的点击事件
	 */
	public void setOnEmptyClickListener(OnClickListener listener) {
		// The listener goes on the message text only, so taps elsewhere on the placeholder are not
		// delivered to it.
		this.emptyText.setOnClickListener(listener);
	}

}
