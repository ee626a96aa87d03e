/*
 * Draws a fixed row of digit cells over an EditText for PIN-style input. Text changes update
 * digitText and schedule redraws. The newest character is shown as text until the next draw or for
 * at most one second, after which every character is drawn as a filled circle. onLayout derives
 * the cell height from the measured width, and the watcher is told whether the length equals the
 * digit count.
 */
package cn.galvizo.fund;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.EditText;

import cn.galvizo.utils.ThemeUtils;

public class PwdEditText extends EditText {

	private Context ctx;
	private int borderColor;
	private int textColor;
	private int textWidth;
	private int textHeight;
	private int width;
	private int height = 40;
	private int textSize = 40;
	private int digits = 6;
	private Paint textPaint;
	private Paint borderPaint;
	private int verticalPadding;
	private int borderRadius = 10;
	private int radius;
	private PwdTextWatcher textWatcher;
	private String digitText = "";
	private boolean shouldDisplayText = true;

	private static final int SHOW_TIME_DURATION = 1000;
	private static final int INVALIDATE_MSG = 0;
	/**
	 * Runs on the main looper. When it fires after SHOW_TIME_DURATION, it hides the newest
	 * character by clearing shouldDisplayText and redrawing.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			shouldDisplayText = false;
			invalidate();
		}
	};

	public PwdEditText(Context context) {
		super(context);
		ctx = context;
		init();
	}

	public PwdEditText(Context context, AttributeSet attr) {
		super(context, attr);
		ctx = context;
		init();
	}

	public String getDigitText() {
		return digitText;
	}
	
	/** 标记输入错误并清空输入 */
	public void updateInaccurateNotify(){
		borderColor = ThemeUtils.getResourceId(ctx, "color.fund_inaccurate_text_color");
		digitText = "";
		// When text was present, setText("") also runs onTextChanged, which notifies the watcher
		// with false and schedules the hide message.
		setText("");
		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		left = left + getPaddingLeft();
		right = right + getPaddingRight();
		top = top + getPaddingTop();
		bottom = bottom + getPaddingBottom();

		// Cells are square: with a measured width of 600 and 6 digits, height is 100 and
		// verticalPadding is 10.
		width = getMeasuredWidth();
		height = width / digits;
		verticalPadding = height / 10;

		super.onLayout(changed, left, top, right, top + height + bottom);
	}

	private void init() {

		DisplayMetrics dm = ctx.getResources().getDisplayMetrics();

		borderColor = ThemeUtils.getResourceId(ctx, "color.pwd_enter_border");
		textColor = ThemeUtils.getResourceId(ctx, "color.pwd_enter_text");

		borderPaint = new Paint(Paint.DITHER_FLAG);
		borderPaint.setDither(true);

		textPaint = new Paint(Paint.DITHER_FLAG);
		textPaint.setDither(true);
		textPaint.setAntiAlias(true);

		setFilters(new InputFilter[] { new InputFilter.LengthFilter(digits) });

		// 根据像素密度获取textSize
		textSize = (int) (dm.density * 25);

		// textSize above multiplies before casting, so a density of 2.75 gives 68.75, truncated to 68.
		// updateArgs needs textPaint, so it must stay after its creation.
		updateArgs();
	}

	/** 设置PwdEditText的监听事件 */
	public void setTextWatcher(PwdTextWatcher watcher) {
		this.textWatcher = watcher;
	}

	/** 设置文本框个数 */
	private void setDigitsNum(int num) {
		this.digits = num;
		// A zero count leaves height unchanged, which avoids division by zero.
		if (num != 0) {
			height = width / digits;
		}
		invalidate();
	}

	/** 设置字体大小 */
	private void setTextSize(int size) {
		this.textSize = size;
		updateArgs();
	}

	private void updateArgs() {

		textPaint.setTextSize(textSize);

		Rect r = new Rect();
		// The bounds of "5" serve as the reference glyph size for centring every character and for
		// sizing the circles.
		textPaint.getTextBounds("5", 0, 1, r);
		textWidth = r.right - r.left;
		textHeight = r.bottom - r.top;

		textPaint.setColor(textColor);
		textPaint.setStrokeWidth(3);

		// radius is half the glyph's diagonal minus 4. A glyph 30 wide and 40 tall gives sqrt(225
		// + 400) = 25, so the radius is 21.
		radius = (int) Math.sqrt(Math.pow(textWidth / 2.0, 2.0) + Math.pow(textHeight / 2.0, 2.0)) - 4;

		invalidate();

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Filling with white after super.onDraw paints over whatever the EditText drew, leaving
		// only the border and digits drawn by this class.
		canvas.drawColor(Color.WHITE);
		drawBorder(canvas);
		drawDigits(canvas);

	}

	private void drawBorder(Canvas canvas) {

		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(1);
		borderPaint.setColor(borderColor);

		int paddingLeft = 1;
		int paddingRight = 2;
		int paddingTop = 5;
		canvas.drawRoundRect(new RectF(paddingLeft, paddingTop , width - paddingRight,height), borderRadius, borderRadius, borderPaint);

		borderPaint.setStyle(Paint.Style.FILL);
		for (int i = 1; i < digits; i++) {
			// Dividers sit between cells, so width 600 with 6 digits gives lines at x = 100, 200,
			// 300, 400 and 500.
			int x = width * i / digits;
			canvas.drawLine(x, verticalPadding, x, height - verticalPadding / 2, borderPaint);
		}
	}

	private void drawDigits(Canvas canvas) {

		float y = height / 2;
		// Integer division runs before the float assignment, so width 600 and 6 digits give a
		// midWidth of 50, the centre offset within a cell.
		float midWidth = width / digits / 2;

		if (!TextUtils.isEmpty(digitText)) {
			int length = digitText.length();
			for (int i = 0; i < length; i++) {
				float x = (width * i) / digits + midWidth;
				// Only the last character can appear as text. Clearing shouldDisplayText right
				// after drawing means any later redraw shows it as a circle too.
				if (i == length - 1) {
					if (shouldDisplayText) {
						canvas.drawText(digitText.substring(length - 1, length), x - textWidth / 2, textHeight / 2 + y,
								textPaint);
						shouldDisplayText = false;
						continue;
					} else {
						canvas.drawCircle(x, y, radius, textPaint);
						continue;
					}
				}
				canvas.drawCircle(x, y, radius, textPaint);
			}
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {

		int length = text.length();
		// Longer text returns before digitText is updated, so the drawn digits and getDigitText
		// keep the previous value.
		if (digits < length) {
			return; // 输入超过digits个字符，不处理
		} else if (digits == length) {
			if (textWatcher != null) {
				textWatcher.onTextLengthEnabled(true);
			}
		} else if (textWatcher != null) {
			textWatcher.onTextLengthEnabled(false);
		}

		digitText = text.toString();

		boolean reDraw = false;
		// A deletion hides the last character at once and an insertion shows it. A replacement of
		// equal length changes neither flag and schedules no redraw.
		if (lengthBefore > lengthAfter) { // 删除
			shouldDisplayText = false;
			reDraw = true;
		} else if (lengthBefore < lengthAfter) { // 增加
			shouldDisplayText = true;
			reDraw = true;
		}

		if (reDraw) {
			invalidate();
			// Removing any pending message restarts the one-second timer from the latest change.
			if (mHandler.hasMessages(INVALIDATE_MSG)) {
				mHandler.removeMessages(INVALIDATE_MSG);
			}
			mHandler.sendEmptyMessageDelayed(INVALIDATE_MSG, SHOW_TIME_DURATION);
		}
	}

	public interface PwdTextWatcher {
		/**
		 * 当输入的字符串长度和设定字符串长度相同时，issame为true；当输入的字符串长度和设定长度不同时，issame为false
		 */
		public void onTextLengthEnabled(boolean issame);

	}

}
