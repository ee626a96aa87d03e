/*
 * A text tab that paints its own background shape from its position among the parent's children
 * and its selected state, then draws its text and a dot badge. The first tab gets a rounded
 * top-left corner, the last a rounded top-right corner, and middle tabs plain rectangles. Every
 * tab after the first draws a left divider, and unselected tabs also draw a bottom divider. The
 * containing view pushes colors, radius and badge state through the package-private setters, and
 * setSelected swaps the text color. The badge indicator is attached when the view joins a window
 * and detached when it leaves.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvizo.pf.R;

/** 指标设置分组标签 */
public class IndGalleryTab extends TextView {
	private int textColor, selectedTextColor;
	private int backgroundColor, selectedBackgroundColor;

	private TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
	private float cornerRadius = 0f;
	private Path path = new Path();
	private int borderColor;
	private YMGoodIndSettingView.DotIndicator indicator;
	private Drawable icon = null;
	/**
	 * Read in onDraw; setBadgeVisible also schedules a redraw.
	 */
	public boolean badgeVisible = false;

	public IndGalleryTab(Context context) {
		super(context, null);
	}

	public IndGalleryTab(Context context, AttributeSet attrs) {
		super(context, attrs);

		float density = context.getResources().getDisplayMetrics().density;
		indicator = new YMGoodIndSettingView.DotIndicator();
		// Places the dot 24dp by 8dp, converted to pixels.
		indicator.setOffset(density * 24f, density * 8f);

		textPaint.setStyle(Paint.Style.FILL);

		setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		setPadding(0,
				getResources().getDimensionPixelSize(
						R.dimen.quote_ind_settings_grid_tab_padding_top), 0,
				getResources().getDimensionPixelSize(
						R.dimen.quote_ind_settings_grid_tab_padding_bottom));
		setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
				R.dimen.quote_ind_settings_grid_tab_text));

		cornerRadius = density * 3f;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		indicator.attach(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		indicator.detach();
	}

	/**
	 * Both colors are stored, and the one that matches the current selection is applied right
	 * away.
	 */
	public final void setTabTextColors(int textColor, int selectedTextColor) {
		this.textColor = textColor;
		this.selectedTextColor = selectedTextColor;

		if (isSelected()) {
			setTextColor(selectedTextColor);
		} else {
			setTextColor(textColor);
		}
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		if (selected) {
			setTextColor(selectedTextColor);
		} else {
			setTextColor(textColor);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The tab finds its index by identity; if it is not found, the index stays 0 and it draws
		// as the first tab. With no parent, only the text is drawn.
		ViewGroup group = (ViewGroup) getParent();
		if (group != null) {
			int count = group.getChildCount();
			int index = 0;

			// 获取当前位置
			for (int i = 0; i < count; i++) {
				if (group.getChildAt(i) == this) {
					index = i;
					break;
				}
			}

			int height = getMeasuredHeight();
			int width = getMeasuredWidth();

			path.reset();

			// 准备好边框
			if (isSelected()) {
				textPaint.setColor(selectedBackgroundColor);

				// Selected shapes stop at width-1, and on later tabs they start at x 2, leaving
				// the left divider column clear. The arc starts at 180° and sweeps 90° through the
				// rounded corner.
				if (index == 0) {
					path.moveTo(width - 1, 1);
					path.lineTo(width - 1, height - 1);
					path.lineTo(1, height - 1);
					path.lineTo(1, 1 + cornerRadius);
					path.arcTo(
							new RectF(1, 1, 1 + 2 * cornerRadius, 1 + 2
									* cornerRadius), 180, 90);
					path.close();
				} else if (index == (count - 1)) {
					path.moveTo(2, 1);
					path.lineTo(width - 1 - cornerRadius, 1);
					path.arcTo(
							new RectF(width - 1 - 2 * cornerRadius, 1,
									width - 1, 1 + 2 * cornerRadius), 270, 90);
					path.lineTo(width - 1, height - 1);
					path.lineTo(2, height - 1);
					path.close();
				} else {
					path.moveTo(2, 1);
					path.lineTo(width - 1, 1);
					path.lineTo(width - 1, height - 1);
					path.lineTo(2, height - 1);
					path.close();
				}

				canvas.drawPath(path, textPaint);

				textPaint.setColor(borderColor);

				if (index > 0) {
					canvas.drawLine(0, 0, 0, height - 1, textPaint); // 左分割线
				}
			} else {

				textPaint.setColor(backgroundColor);

				// Unselected shapes reach x = width, so neighbouring unselected tabs meet without
				// a gap.
				if (index == 0) {
					path.moveTo(width, 1);
					path.lineTo(width, height - 1);
					path.lineTo(1, height - 1);
					path.lineTo(1, 1 + cornerRadius);
					path.arcTo(
							new RectF(1, 1, 1 + 2 * cornerRadius, 1 + 2
									* cornerRadius), 180, 90);
					path.close();
				} else if (index == (count - 1)) {
					path.moveTo(1, 1);
					path.lineTo(width - cornerRadius, 1);
					path.arcTo(
							new RectF(width - 1 - 2 * cornerRadius, 1,
									width - 1, 1 + 2 * cornerRadius), 270, 90);
					path.lineTo(width, height - 1);
					path.lineTo(1, height - 1);
					path.close();
				} else {
					path.moveTo(1, 1);
					path.lineTo(width, 1);
					path.lineTo(width, height - 1);
					path.lineTo(1, height - 1);
					path.close();
				}

				canvas.drawPath(path, textPaint);

				textPaint.setColor(borderColor);

				if (index > 0) {
					canvas.drawLine(0, 0, 0, height - 1, textPaint); // 左分割线
				}

				// Only unselected tabs draw the bottom divider, so the selected tab stays open at
				// its bottom edge.
				canvas.drawLine(0, height - 1, width - 1, height - 1, textPaint); // 下分割线
			}

			// The text is drawn after the background so it sits on top.
			super.onDraw(canvas);

			if (icon != null) {
				// The icon is centred vertically and sits 2dp left of where the first text line
				// starts.
				float layoutLineLeft = getLayout().getLineLeft(0);
				int iconHeight = icon.getIntrinsicHeight();
				int iconWidth = icon.getIntrinsicWidth();
				int iconY = (getMeasuredHeight() - iconHeight) / 2;// 垂直居中
				int iconX = (int) (layoutLineLeft - iconWidth - 2 * getResources()
						.getDisplayMetrics().density);

				// 文字左侧，间距2dp
				icon.setBounds(iconX, iconY, iconX + iconWidth, iconY
						+ iconHeight);
				icon.draw(canvas);
			}

			if (badgeVisible) {
				indicator.draw(canvas);
			}

		} else {
			super.onDraw(canvas);
		}
	}

	final void setCornerRadius(float cornerRadius) {
		// The stored radius is one pixel less than the one given, e.g. 4 becomes 3.
		this.cornerRadius = cornerRadius - 1;
		invalidate();
	}

	final void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
		textPaint.setColor(this.borderColor);
		invalidate();
	}

	final void setTabBackgroundColors(int background, int selectedBackground) {
		this.backgroundColor = background;
		this.selectedBackgroundColor = selectedBackground;
		invalidate();
	}

	final void setBadgeVisible(boolean visible) {
		badgeVisible = visible;
		// postInvalidate lets this be called from a non-UI thread.
		postInvalidate();
	}
}
