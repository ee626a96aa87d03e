/*
 * Builds a horizontal step indicator. For each of the four labels in items, it stacks a
 * ProgressItem dot above a TextView in an equal-width column, and enables every step whose index
 * is at most progress. Each ProgressItem draws its circle and two connector halves on its own
 * canvas, so the lines of neighbouring columns meet at the column edges and form one continuous
 * track. The first column omits the left half and the last column omits the right half.
 */
package cn.galvizo.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AcountOpenProgressBar extends LinearLayout {
	private final String[] items = {"身份验证", "银行确认", "开户成功", "绑定申购"};
	/**
	 * Steps whose index is at most this value are enabled, so the default of 1 lights the first
	 * two. It is read only inside init, so later changes would not affect the views already built.
	 */
	private int progress = 1;

	public AcountOpenProgressBar(Context context) {
		super(context);
		init();
	}

	public AcountOpenProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@TargetApi(11)
	public AcountOpenProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		setOrientation(HORIZONTAL);

		// This must be set before the LayoutParams below, which use it. At density 2, 30dp gives
		// 60px, and each dot radius becomes 30px.
		mProgressItemHeight = dp2Px(getContext(), PROGRESS_ITEM_HEIGHT_DP);
		// Width 0 with weight 1 splits the bar into equal columns regardless of label length.
		LayoutParams textItem = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textParams.topMargin = dp2Px(getContext(), 10);
		LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, mProgressItemHeight);
		textParams.gravity = Gravity.CENTER;

		for (int i = 0; i < items.length; i++) {
			String item = items[i];

			LinearLayout layout = new LinearLayout(getContext());
			layout.setOrientation(VERTICAL);

			ProgressItem progressItem = new ProgressItem(getContext());
			progressItem.mRadius = mProgressItemHeight / 2;
			if (i == 0) {
				progressItem.type = 0;
			}
			if (i == items.length - 1) {
				progressItem.type = 2;
			}

			progressItem.setEnabled((i <= progress));
			layout.addView(progressItem, param);

			TextView textView = new TextView(getContext());
			textView.setTextColor(Color.BLACK);
			textView.setText(item);
			layout.addView(textView, textParams);
			addView(layout, textItem);
		}

	}

	public static class ProgressItem extends View {

		Paint mPaint;
		private String mItemText = "身份验证";
		float mRadius = 20f;
		/**
		 * This is computed once from the initial radius of 20, so it stays 10 even after init
		 * assigns a new mRadius.
		 */
		private float mLineWidth = mRadius / 2;

		// 0: 起点, 1: 中间, 2: 终点
		int type = 1;

		public ProgressItem(Context context) {
			super(context);
			init();
		}

		public ProgressItem(Context context, AttributeSet attrs) {
			super(context, attrs);
			init();
		}

		public ProgressItem(Context context, AttributeSet attrs, int defStyleAttr) {
			super(context, attrs, defStyleAttr);
			init();
		}

		private void init() {
			mPaint = new Paint();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			float width = getWidth();
			float height = getHeight();
			getTop();

			//画最外面的大圆,注意圆心
			mPaint.setAntiAlias(true);
			mPaint.setColor(isEnabled() ? Color.RED : Color.GRAY);
			canvas.drawCircle(width / 2, height / 2, mRadius, mPaint);

			//画内部的连接条
			mPaint.setAntiAlias(false);
			mPaint.setStrokeWidth(mLineWidth);
			//start不绘制左边
			if (type != 0) {
				canvas.drawLine(0, height / 2, width / 2, height / 2, mPaint);
			}
			//end不绘制右边
			if (type != 2) {
				canvas.drawLine(width / 2, height / 2, width, height / 2, mPaint);
			}

			//画中间的序号
			mPaint.setColor(isEnabled() ? Color.WHITE : Color.BLACK);
			mPaint.setTextSize(15f);
			Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();

			float textHeight = fontMetrics.bottom - fontMetrics.top;
			float textW = mPaint.measureText("1");
			// The baseline centres the font box vertically: with height 60, text height 20 and
			// bottom 4, it lands at 60 - 20 - 4 = 36.
			canvas.drawText("1", width / 2 - textW / 2, height - ((height - textHeight) / 2) - fontMetrics.bottom, mPaint);

			super.onDraw(canvas);
		}
	}

	private int mProgressItemHeight;
	private final float PROGRESS_ITEM_HEIGHT_DP = 30f;

	public int dp2Px(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to nearest: 30dp at density 1.5 gives 45.5, which
		// becomes 45.
		return (int) (dp * scale + 0.5f);
	}

}
