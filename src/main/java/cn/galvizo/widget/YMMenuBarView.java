/*
 * Menu row in which each entry is an icon-backed TextView above a caption. All entries share the
 * width equally through weight 1, and a line is drawn across the top edge. setData stores the
 * names, the normal and highlighted icon resource names, and the text colour ids, and rebuilds
 * only when the entry count changes. setSelection swaps icons and caption colours so that one
 * index appears highlighted, and a click on a different entry notifies the listener first, then
 * updates currentSelect and the highlight.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.utils.ThemeUtils;

public class YMMenuBarView extends LinearLayout {
	private String[] names;
	/**
	 * Resource names resolved through ThemeUtils.getResourceId. Both arrays need an entry for
	 * every name.
	 */
	private String[] icons_n;
	private String[] icons_h;
	/**
	 * Colour resource ids. A value of 0 or less leaves the caption colour unchanged.
	 */
	private int tc_n;// text color normal
	private int tc_h;// text color highLight

	/**
	 * Public, and also written by clicks and by setCurrentSelect. addItems applies it to the new
	 * entries.
	 */
	public int currentSelect;
	private OnItemClickListener onItemClickListener;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public void setData(String[] names, String[] icons_n, String[] icons_h, int tc_n, int tc_h, int topColor) {
		this.names = names;
		this.icons_n = icons_n;
		this.icons_h = icons_h;
		this.tc_n = tc_n;
		this.tc_h = tc_h;
		// The paint only draws the top line, so topColor is its colour. With the default stroke
		// width of 0 it draws a hairline.
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(topColor);
		// Rebuilds only when the count changes. With the same count, captions stay as built, and
		// icons and colours change only at the next setSelection call.
		if (names.length != this.getChildCount()) {
			this.removeAllViews();
			addItems();
		}

	}

	private void addItems() {
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// Weight 1 on every entry splits the row width equally. For example, 5 entries on 1080 px
		// get 216 px each.
		layoutParams.weight = 1;
		layoutParams.gravity = Gravity.CENTER;
		LayoutParams imgParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < names.length; i++) {
			LinearLayout subView = new LinearLayout(getContext());
			subView.setOrientation(VERTICAL);
			subView.setGravity(Gravity.CENTER);
			subView.setPadding(0, 2, 0, 2);
			TextView imgView = new TextView(getContext());
			imgView.setLayoutParams(imgParams);
			// Starts with the normal icon. The setSelection call at the end of addItems replaces
			// it for the selected entry.
			imgView.setBackgroundResource(ThemeUtils.getResourceId(getContext(), icons_n[i]));
			imgView.setTextSize(15f);
			TextView textView = new TextView(getContext());
			textView.setTextSize(12f);
			if (tc_n > 0)
				textView.setTextColor(getResources().getColor(tc_n));
			textView.setText(names[i]);
			textView.setGravity(Gravity.CENTER);
			textView.setLayoutParams(textParams);
			subView.addView(imgView);
			subView.addView(textView);
			subView.setLayoutParams(layoutParams);
			this.addView(subView);
			final int temp = i;
			subView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is null-checked here, so clicks work before one is set.
					if (currentSelect != temp) {
						if (onItemClickListener != null) {
							onItemClickListener.onItemClick(temp);
						}
						currentSelect = temp;
						setSelection(temp);
					}
				}
			});
		}
		// Applies the stored selection to the freshly built entries.
		setSelection(currentSelect);
	}

	/**
	 * 构造方法
	 * 
	 * @param context
	 */
	public YMMenuBarView(Context context) {
		super(context);
	}

	/**
	 * 构造方法
	 * 
	 * @param context
	 * @param attrs
	 */
	public YMMenuBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 条目点击事件回调接口
	 * 
	 */
	public interface OnItemClickListener {
		/**
		 * 条目点击处理
		 * 
		 * @param position
		 *            当前选中的是那个条目
		 */
		void onItemClick(int position);
	}

	/**
	 * 条目点击事件监听
	 * 
	 * @param onItemClickListener
	 */
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * 设置当前的高亮条目
	 * 
	 * @param currentSelect
	 */
	public void setCurrentSelect(int currentSelect) {
		this.currentSelect = currentSelect;
		setSelection(currentSelect);
	}

	public void setSelection(int position) {
		// The guard checks the stored currentSelect rather than position. An out-of-range
		// currentSelect, for example 7 with 5 entries, skips the whole refresh.
		if (currentSelect < getChildCount()) {
			for (int i = 0; i < getChildCount(); i++) {
				LinearLayout subView = (LinearLayout) getChildAt(i);
				if (subView != null) {
					TextView imgView = (TextView) subView.getChildAt(0);
					if (imgView != null) {
						// The entry at position gets the highlighted icon, and every other entry
						// the normal one.
						if (i == position) {
							imgView.setBackgroundResource(ThemeUtils.getResourceId(getContext(),
									icons_h[i]));
						} else {
							imgView.setBackgroundResource(ThemeUtils.getResourceId(getContext(),
									icons_n[i]));
						}
					}
					TextView textView = (TextView) subView.getChildAt(1);
					if (textView != null) {
						if (i == position) {
							if (tc_h > 0)
								textView.setTextColor(getResources().getColor(tc_h));
						} else {
							if (tc_n > 0)
								textView.setTextColor(getResources().getColor(tc_n));
						}
					}
				}

			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		// Drawn after the children so the top line stays visible over them, running from x 0 to
		// getRight() at y 0.
		canvas.drawLine(0, 0, getRight(), 0, mPaint);
	}
}
