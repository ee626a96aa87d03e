/*
 * Shows a vertical stack of notice lines, each with a dot drawable painted to its left. setNotice
 * rebuilds all rows from a string array or from a string-array resource. Each row is a TextView
 * subclass that reserves left padding for the dot and paints the dot over its first line after
 * drawing the text. The dot drawable is loaded once in init and shared by every row.
 */
package cn.galvizo.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.divice.DeviceUtil;

/**
 * 提示牌：可换行提示，点图标作为提示
 * 
 */
public class CNoticeBoard extends LinearLayout {
	private Drawable mPointDrawable = null;

	public CNoticeBoard(Context context) {
		super(context);
		init(context, null);
	}

	public CNoticeBoard(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);

	}

	@TargetApi(11)
	public CNoticeBoard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// One drawable instance serves all rows, so each row sets its bounds immediately before
		// drawing it.
		mPointDrawable = getResources().getDrawable(R.drawable.estock_img_notice_point);
		setOrientation(LinearLayout.VERTICAL);

	}

	private class ItemView extends TextView {
		public ItemView(Context context) {
			super(context);
			// The left padding is 20px plus the dot's width, and onDraw places the dot at x=10, so
			// the dot fits inside that gap without overlapping the text.
			setPadding(20 + mPointDrawable.getIntrinsicWidth(), 0, 0, DeviceUtil.getInstance().dp2px(context, 20));
			setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ListColorKeys.textColor));
			setTextSize(15.f);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			Paint p = new Paint();
			p.setTextSize(getTextSize());
			Paint.FontMetrics fm = new Paint.FontMetrics();
			p.getFontMetrics(fm);
			// Line height comes from a fresh Paint with the row's text size, so the dot is placed
			// against the first line rather than the whole wrapped row; e.g. height 20 and a dot 8
			// wide give a top offset of 6.
			float height = fm.bottom - fm.top;
			float padding = (height - mPointDrawable.getIntrinsicWidth()) / 2.0f;
			mPointDrawable.setBounds(10, (int) padding, 10 + mPointDrawable.getIntrinsicWidth(), (int) padding + mPointDrawable.getIntrinsicHeight());
			mPointDrawable.draw(canvas);
		}
	}

	public void setNotice(String[] notices) {
		// Old rows are cleared first, so a null array leaves the board empty.
		removeAllViews();
		if (notices == null) {
			return;
		}
		int size = notices.length;
		Context context = getContext();
		for (int i = 0; i < size; i++) {
			ItemView itemView = new ItemView(context);
			itemView.setText(notices[i]);
			itemView.setGravity(Gravity.TOP);
			addView(itemView);
		}
	}

	/**
	 * @param arrResId
	 *            字符串数组资源ID
	 */
	public void setNotice(int arrResId) {
		setNotice(getResources().getStringArray(arrResId));
	}
}
