/*
 * Chart view built on CTrlPichisArea: a price area on top, an optional lower volume or indicator
 * area, a crosshair check panel, and a row of move and zoom buttons along the bottom. Each frame
 * starts in drawFrame, which calls resetFirst to recompute every area boundary, the visible bar
 * count and the first visible index. The other draw methods and the value-to-Y mappers read those
 * boundaries, so resetFirst must run before anything is drawn. moveLeft and moveRight change the
 * cursor m_nCheckPos and the scroll offset mFirstOffset, which resetFirst folds into m_nFirst. The
 * nested QuoteController raises button events, and initRes turns them into move and zoom listener
 * callbacks.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.galvizo.pf.R;

import com.galvizo.data.AppConfig;
import com.galvizo.data.ChartDrawer;
import com.galvizo.data.ColorText;
import com.galvizo.data.quote.CDayData;
import com.galvizo.data.quote.CDayPriceColor;

import java.util.List;
import java.util.Vector;

public class CTrlPichisWithVolumn extends CTrlPichisArea {
	private static final int LONG_TERM = 2;
	private static final int MID_TERM = 1;
	private static final int SHORT_TERM = 0;
	/**
	 * Values for m_preferredDisplayForm. VOLUMN makes the lower area use secondIndicator and IND
	 * makes it use mainIndicator, in drawTitleArea, drawContent and getIndType alike.
	 */
	public static final byte VISUAL_PRIORITY_TO_VOLUMN = 0;
	public static final byte VISUAL_PRIORITY_TO_IND = 1;

	private byte m_preferredDisplayForm = VISUAL_PRIORITY_TO_VOLUMN;
	/**
	 * Paint for the label text. initRes sets its color and size. drawPositionLine borrows it, puts
	 * its color back afterwards, but leaves its text size at 17.
	 */
	private Paint m_paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	/**
	 * False by default. While false, resetFirst gives the whole height to the price area and ends
	 * with volTop and volBottom at 0, unless the main indicator type is 127.
	 */
	private boolean isShowVol = false;
	private ViewPager vp;

	/**
	 * Zoom-button sizes and insets, read from dimension resources when the view is created.
	 * resetZoomPosition cuts the two button areas out of parent with them.
	 */
	private float zoominsWidth = getResources().getDimension(R.dimen.klineZoomInWight);
	private float zoominsHight = getResources().getDimension(R.dimen.klineZoomInHeight);
	private float zoominsPaddingLeft = getResources().getDimension(R.dimen.klineZoomInPaddingLeft);
	private float zoominsPaddingTop = getResources().getDimension(R.dimen.klineZoomInPaddingTop);
	private float zoominsPaddingRight = getResources().getDimension(R.dimen.klineZoomInPaddingRight);
	private float zoominsPaddingBottom = getResources().getDimension(R.dimen.klineZoomInPaddingBottom);
	private float zoomOutsWidth = getResources().getDimension(R.dimen.klineZoomOutWight);
	private float zoomOutsHight = getResources().getDimension(R.dimen.klineZoomOutHeight);
	private float zoomOutsPaddingLeft = getResources().getDimension(R.dimen.klineZoomOutPaddingLeft);
	private float zoomOutsPaddingTop = getResources().getDimension(R.dimen.klineZoomOutPaddingTop);
	private float zoomOutsPaddingRight = getResources().getDimension(R.dimen.klineZoomOutPaddingRight);
	private float zoomOutsPaddingBottom = getResources().getDimension(R.dimen.klineZoomOutPaddingBottom);

	/** 缩放按钮所占区域，方便绘制和做区域事件判断。 */
	private RectF parent;
	/**
	 * Index 0 is the zoom-out area and index 1 the zoom-in area. Both are rebuilt on every
	 * resetZoomPosition call.
	 */
	private RectF[] rect;
	private NinePatch overdate;

	/** 当前决策标签区域 **/
	public RectF rectOverDate = new RectF();
	/**
	 * Area the label may move within. resetFirst rebuilds it from the price area, and
	 * updateOverDatePostition and resetOverDatePosition clamp or snap the label against it.
	 */
	private RectF overDateMaxRange = new RectF();
	private String overdateStr = "当前决策?";
	/**
	 * While true, resetFirst pins the label to the top-right corner of overDateMaxRange on every
	 * layout. A drag clears it, so the position the user chose is kept from then on.
	 */
	public boolean isOverdateGeniusEnable = true;
	public boolean isOverDateEvent;
	public boolean isOverDateClick;

	/**
	 * DrawCheck calls this listener only when the panel's visibility flips, not on every frame.
	 */
	public void setOnCheckPanelVisibilityChangedListener(OnCheckPanelVisibilityChangedListener l) {
		this.mCheckPanelVisibilityChangedListener = l;
	}

	/**
	 * Added to the first visible index in resetFirst. moveRight caps it at 0, and moveLeft refuses
	 * any step that would push count - m_nPage + offset below zero. Starting from 0, it stays zero
	 * or negative and scrolls the window back into older bars.
	 */
	private int mFirstOffset = 0;
	/**
	 * Visibility last reported to the listener. DrawCheck compares against it so that only changes
	 * are reported.
	 */
	private boolean mOnDrawingCheck = false;
	private OnCheckPanelVisibilityChangedListener mCheckPanelVisibilityChangedListener = null;

	/**
	 * Both constructors run initRes, so the label size and the button row exist before the first
	 * layout.
	 */
	public CTrlPichisWithVolumn(Context context) {
		super(context);
		initRes();
	}

	public CTrlPichisWithVolumn(Context context, AttributeSet attrs) {
		super(context, attrs);
		initRes();
	}

	public void setPreferredDisplayForm(byte form) {
		m_preferredDisplayForm = form;
	}

	public byte getPreferredDisplayForm() {
		return m_preferredDisplayForm;
	}

	private QuoteController mQuoteController = null;

	public void openQuoteController() {
		mQuoteController.open();
	}

	public void closeQuoteController() {
		mQuoteController.close();
	}

	/**
	 * Loads the label's nine-patch and text style, measures the label rect, and builds the
	 * QuoteController row with its event bridge.
	 */
	private void initRes() {
		Bitmap overdatePic = BitmapFactory.decodeResource(getResources(), R.drawable.overdate_btn);
		overdate = new NinePatch(overdatePic, overdatePic.getNinePatchChunk(), null);
		int mOverDataTextColor = getResources().getColor(R.color.orange);
		float mOverDataTextSize = getResources().getDimension(R.dimen.klineOverdateTextSize);

		m_paint.setColor(mOverDataTextColor);
		m_paint.setTextSize(mOverDataTextSize);

		float rectWidth = m_paint.measureText(overdateStr) + 10;
		// Height comes from the inherited mPaint metrics: descent minus twice the ascent. Ascent
		// is negative, so ascent -10 and descent 3 give 3 + 20 = 23.
		float rectHeight = mPaint.descent() - mPaint.ascent() * 2;

		// getRight and getTop are still 0 before the first layout, so only the size of this rect
		// matters at this point. resetFirst moves it once the view has bounds.
		rectOverDate.set(getRight() - rectWidth, getTop(), getRight(), getTop() + rectHeight);

		mQuoteController = new QuoteController(getContext());
		// Button events are mapped to moveListener or zoomListener callbacks when those are set.
		// Every event, including open and close, is then forwarded to mListener.
		mQuoteController.setOnEventListener(new QuoteControllerEventListener() {

			@Override
			public void onEvent(int event, View view, QuoteController ctrl, boolean isUserEvent) {
				switch (event) {
				case QuoteController.EVENT_MOVE_LEFT:
					if (moveListener != null)
						moveListener.onMoveLeft(CTrlPichisWithVolumn.this);
					break;
				case QuoteController.EVENT_MOVE_RIGHT:
					if (moveListener != null)
						moveListener.onMoveRight(CTrlPichisWithVolumn.this);
					break;
				case QuoteController.EVENT_ZOOMIN:
					if (zoomListener != null)
						zoomListener.onZoonIn(CTrlPichisWithVolumn.this);
					break;
				case QuoteController.EVENT_ZOOMOUT:
					if (zoomListener != null)
						zoomListener.onZoonOut(CTrlPichisWithVolumn.this);
					break;
				}

				if (mListener != null)
					mListener.onEvent(event, view, ctrl, isUserEvent);
			}
		});
		// The row spans the full width and sits at the bottom of this layout. QuoteController's
		// touch handlers ignore touches left of its handler button.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.BOTTOM;
		addView(mQuoteController, lp);

	}

	private QuoteControllerEventListener mListener = null;

	public void setOnQuoteControllerListener(QuoteControllerEventListener l) {
		this.mListener = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// On ACTION_DOWN a visible crosshair is hidden by setting m_nCheckPos to -1 and redrawing.
		// Every event still reaches the base class.
		float yView = event.getY();
		float xView = event.getX();

		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (m_nCheckPos >= 0) {
				m_nCheckPos = -1;
				invalidate();
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	private float offsetX;
	private float offsetY;

	/**
	 * 拖动当前决策标签。
	 */
	private boolean onOverDataTouchEvent(MotionEvent event) {
		isOverdateGeniusEnable = false;
		float diffX = event.getRawX() - offsetX;
		float diffY = event.getRawY() - offsetY;
		if (diffX > 10 || diffY > 10) {
			isOverDateClick = false;
			rectOverDate.offsetTo(event.getX() - rectOverDate.width() / 2, event.getY() - rectOverDate.height() / 2);
			updateOverDatePostition();
			invalidate();
		}
		return true;
	}

	/***
	 * 把当前决策标签限制在可移动范围内，并避开缩放按钮区域
	 */
	public void updateOverDatePostition() {
		// Clamps horizontally, then vertically, into overDateMaxRange. It reads parent, so
		// resetZoomPosition, through resetFirst, must have run at least once.
		if (rectOverDate.left < overDateMaxRange.left) {
			rectOverDate.offsetTo(overDateMaxRange.left, rectOverDate.top);
		} else if (rectOverDate.right > overDateMaxRange.right) {
			rectOverDate.offsetTo(overDateMaxRange.right - rectOverDate.width(), rectOverDate.top);
		}
		if (rectOverDate.top < overDateMaxRange.top) {
			rectOverDate.offsetTo(rectOverDate.left, overDateMaxRange.top);
		} else if (rectOverDate.bottom > overDateMaxRange.bottom) {
			rectOverDate.offsetTo(rectOverDate.left, overDateMaxRange.bottom - rectOverDate.height());
		}
		// A label overlapping the zoom area (right edge past parent.left and bottom below
		// parent.top) still overlaps after moving to parent.top. So the second check always fires
		// as well, and the label ends up right-aligned just above the zoom buttons.
		if (rectOverDate.right > parent.left && rectOverDate.bottom > parent.top) {
			rectOverDate.offsetTo(rectOverDate.left, parent.top);
		}
		if (rectOverDate.right > parent.left && rectOverDate.bottom > parent.top) {
			rectOverDate.offsetTo(overDateMaxRange.right - rectOverDate.width(), parent.top - rectOverDate.height());
		}
	}

	/***
	 * 把当前决策标签靠到较近的一侧
	 */
	public void resetOverDatePosition() {
		// Compares centers to pick the nearer side of overDateMaxRange. Only x changes; top stays
		// as it is.
		if (rectOverDate.centerX() >= overDateMaxRange.centerX()) {
			rectOverDate.offsetTo(overDateMaxRange.right - rectOverDate.width(), rectOverDate.top);
		} else {
			rectOverDate.offsetTo(overDateMaxRange.left, rectOverDate.top);
		}
	}

	/**
	 * Pixel bounds of the lower area, written by resetFirst. volBottom is an int, and Volume2Y,
	 * indValue2Y, drawTime and the lower frame all read both bounds.
	 */
	float volTop;
	int volBottom;
	/**
	 * Price area bounds including its title rows. The crosshair, the label range and the zoom
	 * buttons are placed against them.
	 */
	float maTop, maBottom;
	/**
	 * Top of the lower area, including its title row. drawTitleArea writes the lower title one
	 * line below it.
	 */
	private float m_nTopIndex;
	private float m_nBottomIndex;

	/**
	 * 计算布局
	 */
	@Override
	public void resetFirst() {
		// Splits the height among the price area, the lower area and the title rows. Example with
		// isShowVol, height 400, text height 20 and no padding: chart area 400 - 60 = 340, split
		// 85 / 255; m_nTopP 30, m_nBottomP 285, maBottom 295, m_nTopIndex 295, volTop 315,
		// volBottom 400.
		int ct = (m_vDay == null ? 0 : m_vDay.size());
		float fPaddingTop = getPaddingTop();
		float fPaddingBottom = getPaddingBottom();

		// Type 127 gives the lower area one third of the chart, with a 1.3-line title. It also
		// stops volBottom one text line plus 2 px above the bottom padding, which leaves room for
		// the time labels that drawContent draws only in this case.
		if (m_klineData != null && m_klineData.mainIndicator != null && m_klineData.mainIndicator.type == 127) {
			float fChartAreaArea = getHeight() - getTextHeight() * 2 - getTextHeight() * 1.3f - fPaddingTop - fPaddingBottom;
			float fAreaHeight1 = fChartAreaArea * 1.0f / 3;
			float fAreaHeight2 = fChartAreaArea - fAreaHeight1;

			m_nTopP = (int) (fPaddingTop + getTextHeight() + getTextHeight() / 2);
			m_nBottomP = (int) (m_nTopP + fAreaHeight2);

			maTop = fPaddingTop;
			maBottom = fPaddingTop + fAreaHeight2 + getTextHeight() * 2;

			// The long casts truncate the index area bounds to whole pixels.
			m_nTopIndex = (long) maBottom;
			m_nBottomIndex = (long) (m_nTopIndex + fAreaHeight1 + getTextHeight() * 1.3f);

			volTop = m_nTopIndex + getTextHeight() * 1.3f;
			volBottom = getHeight() - getPaddingBottom() - (int) getTextHeight() - 2;
		} else if (isShowVol) {
			// 成交量或指标显示
			float fChartAreaArea = getHeight() - getTextHeight() * 3 - fPaddingTop - fPaddingBottom;
			float fAreaHeight1 = fChartAreaArea * 1.0f / 4;
			float fAreaHeight2 = fChartAreaArea - fAreaHeight1;

			m_nTopP = (int) (fPaddingTop + getTextHeight() + getTextHeight() / 2);
			m_nBottomP = (int) (m_nTopP + fAreaHeight2);

			maTop = fPaddingTop;
			maBottom = fPaddingTop + fAreaHeight2 + getTextHeight() * 2;

			m_nTopIndex = (long) maBottom;
			m_nBottomIndex = (long) (m_nTopIndex + fAreaHeight1 + getTextHeight());

			volTop = m_nTopIndex + getTextHeight();
			volBottom = (int) m_nBottomIndex;
		} else {
			// 不显示成交量或指标
			float fChartAreaArea = getHeight() - getTextHeight() * 2 - fPaddingTop - fPaddingBottom;

			m_nTopP = (int) (fPaddingTop + getTextHeight() + getTextHeight() / 2);
			m_nBottomP = (int) (m_nTopP + fChartAreaArea);

			maTop = fPaddingTop;
			maBottom = fPaddingTop + fChartAreaArea + getTextHeight() * 2;

			m_nTopIndex = (long) maBottom;
			m_nBottomIndex = (long) (m_nTopIndex + fChartAreaArea / 3 + getTextHeight());

			volTop = m_nTopIndex + getTextHeight();
			volBottom = (int) m_nBottomIndex;
			// With no lower area both bounds end at 0, so the lower area has no height in this
			// layout.
			volTop = 0;
			volBottom = 0;
		}

		// Number of bars that fit. Example: width 500, no padding, m_nLeft 60 and m_nWidthPerDay 8
		// give 440 / 8 = 55.
		m_nPage = (int) (((getWidth() - getPaddingRight() - getPaddingLeft()) - m_nLeft) / m_nWidthPerDay);
		// The newest bars are shown, shifted back by mFirstOffset. Example: 200 bars, page 55,
		// offset -3 gives 142. With fewer bars than a page, the result is floored at 0.
		m_nFirst = ct - m_nPage + mFirstOffset;
		if (m_nFirst < 0)
			m_nFirst = 0;

		float fLeft = m_nLeft + 2;
		float fRight = getRight() - getPaddingRight() - 2;
		// The label's top limit sits half a label height below maTop.
		float fTop = maTop + 2 + rectOverDate.height() / 2;
		float fBottom = maBottom - 2;
		overDateMaxRange = new RectF(fLeft, fTop, fRight, fBottom);
		if (isOverdateGeniusEnable) {
			rectOverDate.offsetTo(overDateMaxRange.right - rectOverDate.width(), overDateMaxRange.top);
		}

		// Runs last, because the zoom buttons hang from maBottom, which was just recomputed.
		resetZoomPosition();
	}

	/**
	 * parent spans both buttons at the right edge, with its bottom at maBottom and height
	 * zoominsHight. Zoom-out takes its left part and zoom-in its right part, each shrunk by its
	 * padding dimensions.
	 */
	private void resetZoomPosition() {
		float right = getRight();
		float left = right - zoominsWidth - zoomOutsWidth;
		float top = maBottom - zoominsHight;
		float bottom = maBottom;
		parent = new RectF(left, top, right, bottom);

		// 初始化缩小按钮区域。
		RectF rectZoomOut = new RectF(parent);
		rectZoomOut.left = parent.left + zoomOutsPaddingLeft;
		rectZoomOut.top += zoomOutsPaddingTop;
		rectZoomOut.right = parent.left + zoomOutsWidth - zoomOutsPaddingRight;
		rectZoomOut.bottom -= zoomOutsPaddingBottom;

		// 初始化放大按钮区域。
		RectF rectZoomIn = new RectF(parent);
		rectZoomIn.left = parent.right - zoominsWidth + zoominsPaddingLeft;
		rectZoomIn.top += zoominsPaddingTop;
		rectZoomIn.right -= zoominsPaddingRight;
		rectZoomIn.bottom -= zoominsPaddingBottom;
		rect = new RectF[] { rectZoomOut, rectZoomIn };
	}

	@Override
	protected void DrawPathAndTime(Canvas pCanvas, int ctAxeY) {
		// Passes a fresh Paint each call and spans the full height between the paddings, starting
		// at the chart's left edge.
		DrawPathAndTime(pCanvas, new Paint(), ctAxeY, getPaddingLeft() + getM_nLeft(), getPaddingTop(), getHeight() - getPaddingBottom());
	}

	@Override
	public void drawTime(Canvas canvas, float x) {
		// Times are written one text line below volBottom, under the lower area.
		drawTime(canvas, x, volBottom + getTextHeight());
	}

	@Override
	protected void drawTitleArea(Canvas canvas) {
		// Nothing is drawn when the main indicator type is 127. Otherwise index is the main
		// indicator's value count minus the page size, kept at 0 if that is negative. Example: 200
		// values and page 55 give 145, and both title lists are built for that index.
		int index = 0;
		if (m_klineData == null || m_klineData.mainIndicator == null || m_klineData.mainIndicator.type != 127) {
			if (m_klineData != null) {
				if (m_klineData.mainIndicator != null) {
					byte priceType = m_klineData.mainIndicator.type;
					int idx = m_klineData.getCountByType(priceType);
					idx = idx - m_nPage;
					if (idx >= 0) {
						index = idx;
					}
				}

				mArrayTitle = getColorTextTitleArray(m_klineData.firstIndicator, index);
				// The lower title follows the same display-form choice as drawContent and
				// getIndType.
				if (m_preferredDisplayForm == VISUAL_PRIORITY_TO_VOLUMN) {
					mIndArrayTitle = getColorTextTitleArray(m_klineData.secondIndicator, index);
				} else {
					mIndArrayTitle = getColorTextTitleArray(m_klineData.mainIndicator, index);
				}
			}
			Paint pt = this.mPaint;
			pt.setAntiAlias(true);
			float fLineHeight = -pt.ascent();
			float x = getPaddingLeft() + m_nLeft;
			float y = getPaddingTop() + fLineHeight;

			// When m_klineData is null the lists from an earlier frame are drawn again.
			if (mArrayTitle != null) {
				drawTitleArea(canvas, mArrayTitle, x, y); //画行情指标
			}
			if (mIndArrayTitle != null) {
				drawTitleArea(canvas, mIndArrayTitle, x, fLineHeight + m_nTopIndex); // 画指标

			}
		}
	}

	@Override
	protected void drawTitleArea(Canvas canvas, List<ColorText> listCt, float x, float y) {
		if (listCt == null) {
			return;
		}
		Paint pt = this.mPaint;
		pt.setStyle(Paint.Style.FILL);
		pt.setAntiAlias(true);
		int size = listCt.size();

		pt.setTextAlign(Paint.Align.LEFT);
		StringBuilder messageStr = new StringBuilder();
		for (int i = 0; i < size; i++) {
			messageStr.append(listCt.get(i).getText());
		}

		float length = pt.measureText(messageStr.toString()) + x;
		boolean shouldResetText = length > getWidth();

		for (int i = 0; i < size; i++) {
			if (i == 0) {
				pt.setTextAlign(Paint.Align.RIGHT);
				String t = listCt.get(i).getText();
				pt.setColor(listCt.get(i).getColor());
				canvas.drawText(t, x, y, pt);

			} else {
				pt.setTextAlign(Paint.Align.LEFT);
				String t = listCt.get(i).getText();
				if (shouldResetText && !TextUtils.isEmpty(t))
					t = getAbbreviateText(t);
				pt.setColor(listCt.get(i).getColor());
				canvas.drawText(t, x, y, pt);
				x += pt.measureText(t);
			}
		}
	}

	@Override
	protected boolean isNotNeedValueArray(byte priceType) {
		// True only in IND form with any type other than 127.
		return m_preferredDisplayForm == CTrlPichisWithVolumn.VISUAL_PRIORITY_TO_IND && priceType != 127;
	}

	@Override
	protected void DrawHisPath(Canvas pCanvas, float mLeft, float mTop, float mRight, float mBottom, Paint pt) {
		// Vertical separators at mLeft: one in the price area below its first title line, and one
		// across the lower area.
		drawLine(pCanvas, mLeft, maTop + getTextHeight(), mLeft, maBottom, pt);
		drawLine(pCanvas, mLeft, volTop, mLeft, volBottom, pt);
	}

	@Override
	protected void drawContent(Canvas canvas) {
		// Drawing order: time labels (type 127 only), grid, candles, lower area, then average
		// lines last so they lie on top. last = min(m_nFirst + m_nPage, size) keeps the range
		// inside the data.
		this.setTextSize(11);

		int size = (m_vDay == null ? 0 : m_vDay.size());
		int last = Math.min(m_nFirst + m_nPage, size);

		this.m_nRight = getWidth() - getPaddingRight();

		if (m_klineData != null && m_klineData.mainIndicator != null && m_klineData.mainIndicator.type == 127) {
			drawTime(canvas, getPaddingLeft() + getLeft());
		}
		drawPath(canvas, getPaddingLeft() + getM_nLeft(), getHeight() - getPaddingBottom());

		drawKlineArea(canvas, m_nFirst, last);

		// -1 means no indicator; the choice matches getIndType.
		byte vi = (byte) -1;
		if (m_preferredDisplayForm == VISUAL_PRIORITY_TO_VOLUMN) {
			if (m_klineData != null && m_klineData.secondIndicator != null)
				vi = m_klineData.secondIndicator.type;
		} else {
			if (m_klineData != null && m_klineData.mainIndicator != null)
				vi = m_klineData.mainIndicator.type;
		}

		if (m_klineData != null && this.isShowVol) {
			// The indicator is drawn over its own last m_nPage values. The start is floored at 0,
			// and drawIndArea then adds mFirstOffset to the start only.
			int idx = m_klineData.getCountByType(vi);
			int f = idx - m_nPage;
			if (f < 0) {
				f = 0;
			}
			drawIndArea(canvas, f, idx, vi);
		}
		DrawAverageLine(canvas, m_nFirst, last);
	}

	private void drawZoom(Canvas canvas) {
	}

	public void drawOverDate(Canvas canvas) {
	}

	@Override
	void drawPositionLine(Canvas canvas, int from, int last) {
		if (m_klineData == null || m_klineData.mainIndicator == null || m_klineData.mainIndicator.days == null)
			return;

		CDayData.IndData ind = m_klineData.mainIndicator;

		Paint mPaint = new Paint();
		RectF rect = new RectF(getLeft() + getPaddingLeft() + 2, m_nTopIndex + 1, getRight() - getPaddingRight(), volTop - 1);
		mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		mPaint.setColor(0xff1b1b1b);
		canvas.drawRect(rect, mPaint);

		mPaint.setColor(m_paint.getColor());
		int colorOld = m_paint.getColor();
		m_paint.setColor(0xffe6810c);
		m_paint.setTextSize(17);
		String strMaxText = "仓位线";
		// Baseline at the band center plus descent.
		float textYOffSet = rect.centerY() + m_paint.descent();
		canvas.drawText(strMaxText, rect.left + 2, textYOffSet, m_paint);

		Vector<CDayData.CDay> days = ind.days;
		m_paint.setColor(colorOld);

		float bottomY = (float) (getHeight() - getPaddingBottom() - 1);
		float fLeft = getPaddingLeft() + m_nLeft;
		// Two-stop gradient running from m_nTopIndex to volBottom, clamped outside that span.
		int[] color = new int[] { 0x7fff8b00, 0x2f1b140c };

		Paint mPaintSharp = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaintSharp.setAntiAlias(true);
		mPaintSharp.setStyle(Paint.Style.FILL);

		Path mPath = new Path();

		int nSize = days.size();
		Paint pt2 = new Paint(Paint.ANTI_ALIAS_FLAG);
		pt2.setStrokeWidth(2);
		pt2.setColor(0xffff8b00);

		float y1 = 0;

		float x1 = fLeft;
		float x2 = fLeft;
		float y2 = 0;

		// The shape starts at the bottom-left. It adds each segment's start point, then closes
		// through the last point, straight down to bottomY and back to fLeft.
		mPath.moveTo(fLeft, bottomY);
		for (int i = from; i < nSize; i++) {
			CDayData.CDayInd dayInd2 = (CDayData.CDayInd) days.get(i);
			float y = y1;

			if (dayInd2 != null) {

				y = indValue2Y(dayInd2.values[0]);
				// The first index only seeds the start point at fLeft and draws nothing. Later x
				// values come from Pos2X relative to m_nFirst. Null entries are skipped without
				// breaking the line.
				if (i == from) {
					x1 = fLeft;
					y1 = y;
					x2 = x1;
					y2 = y1;
					continue;
				} else {
					x1 = x2;
					y1 = y2;
					x2 = Pos2X(i - m_nFirst);
					y2 = y;
				}

				canvas.drawLine(x1, y1, x2, y2, pt2);
			} else {
				continue;
			}

			// 渐变色填充。
			mPath.lineTo(x1, y1);
		}
		mPath.lineTo(x2, y2);
		mPath.lineTo(x2, bottomY);
		mPath.lineTo(fLeft, bottomY);
		mPath.close();

		Shader shader = new LinearGradient(m_nLeft, m_nTopIndex, m_nLeft, volBottom, color, null, Shader.TileMode.CLAMP);
		mPaintSharp.setShader(shader);
		canvas.drawPath(mPath, mPaintSharp);
	}

	/**
	 * 在指标区标出满足条件的区间。
	 */
	@Override
	protected void DrawQSDDArea(Canvas canvas, CDayData.IndData indData, int from, int last) {
		final int MIN_TIMES = 2;

		float topY = volTop;
		float BottomY = (float) volBottom;

		int btstart = -1, btend = -1;
		int dstart = -1, dend = -1;
		int qstart = -1, qend = -1;
		int qd1start = -1, qd1end = -1;

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Vector<CDayData.CDay> v = indData.days;
		int cc = from;
		for (int i = cc; i < last; i++) {

			CDayData.CDayInd day = (CDayData.CDayInd) v.elementAt(i);
			CDayData.CDayInd dayPrev = null;
			CDayData.CDayInd dayLast = null;

			// i - 1 > 0 means the first two indices are always skipped. Checks that use i - 2
			// likewise begin at index 3.
			if (i - 1 > 0 && i - 1 < v.size()) {
				dayPrev = (CDayData.CDayInd) v.elementAt(i - 1);
			} else
				continue;

			if (day.values[2] < 12000 && day.values[1] < 8000 && (day.values[0] < 7200 || dayPrev.values[0] < 5000) && (day.values[1] > dayPrev.values[1] || day.values[0] > dayPrev.values[0])
					|| day.values[2] < 8000 && day.values[1] < 7000 && day.values[0] < 15000 && day.values[0] > dayPrev.values[0]
					|| day.values[2] < 10000 && day.values[1] < 7000 && day.values[0] < 1000) {

				if (qstart < 0) {
					qstart = i;
				}
				qend = i;
			} else if (qstart >= 0 && (i - qend >= MIN_TIMES || i == v.size() - 1)) {
				// The q bar reaches one slot before the run start and one slot past its end, with
				// positions taken relative to from.
				float fLeft = Pos2X(qstart - cc - 1);
				float fTop = indValue2Y(0) + 1;
				float fRight = Pos2X(qend - cc + 1);
				float fBottom = BottomY;

				// A bar under 1 px tall is stretched by the goods_his_qsdd_space dimension so that
				// it stays visible.
				if (Math.abs(BottomY - fTop) < 1.0) {
					if (BottomY > fTop) {
						fTop = BottomY - getResources().getDimension(R.dimen.goods_his_qsdd_space);
					} else {
						fBottom = fTop - getResources().getDimension(R.dimen.goods_his_qsdd_space);
					}

				}

				ChartDrawer.fillBar(canvas, fLeft, fTop, fRight, fBottom, AppConfig.g_rgbPicFall, paint);

				qend = qstart = -1;
			}

			if (dayPrev.values[1] > 85000 && dayPrev.values[0] > 85000 && dayPrev.values[2] > 65000 && cross(dayPrev, day, 2, 0)) {
				if (qd1start < 0) {
					qd1start = i;
				}
				qd1end = i;
			}

			if (i - 2 > 0 && i - 2 < v.size()) {
				dayLast = (CDayData.CDayInd) v.elementAt(i - 2);
			} else
				continue;

			if (dayLast != null && dayPrev != null && day != null) {
				if (day.values[2] < 15000 && dayPrev.values[2] < 15000 && day.values[1] < 18000 && day.values[0] > dayPrev.values[0] && cross(day, dayPrev, 0, 2) && day.values[0] > day.values[1]
						&& (dayPrev.values[0] < 5000 || dayLast.values[0] < 5000) && (day.values[1] >= day.values[2] || dayPrev.values[0] < 1000)) {

					if (dstart < 0) {
						dstart = i;
					}
					dend = i;
				} else if (dstart >= 0 && (i - dend >= MIN_TIMES || i == v.size() - 1)) {
					// Half a bar width on each side, so the d bar covers the whole first and last
					// slots.
					int space = (int) (m_nWidthPerDay / 2);

					float fLeft = Pos2X(dstart - cc) - space;
					float fTop = indValue2Y(8000);
					float fRight = Pos2X(dend - cc) + space;
					float fBottom = indValue2Y(0) + 1;

					if (Math.abs(fBottom - fTop) < 1.0) {
						if (fBottom > fTop) {
							fTop = fBottom - getResources().getDimension(R.dimen.goods_his_qsdd_space);
						} else {
							fBottom = fTop - getResources().getDimension(R.dimen.goods_his_qsdd_space);
						}
					}

					ChartDrawer.fillBar(canvas, fLeft, fTop, fRight, fBottom, AppConfig.g_rgbRise, paint);

					dend = -1;
					dstart = -1;
				}
			}

			if (day.values[1] < dayPrev.values[1] && dayPrev.values[1] > 80000 && (dayPrev.values[0] > 95000 || dayLast.values[0] > 95000) && day.values[2] > 60000 && day.values[0] < 83500 && day.values[0] < day.values[1]
					&& day.values[0] < day.values[2] + 4000) {
				if (btstart < 0) {
					btstart = i;
				}
				btend = i;
			} else if (btstart >= 0 && (i - btend >= MIN_TIMES || i == v.size() - 1)) {
				float fLeft = Pos2X(btstart - cc - 1);
				float fRight = Pos2X(btend - cc + 1);
				float fTop = indValue2Y(95000);

				paint.setStrokeWidth(2);
				float fBottom = topY;
				if (Math.abs(fTop - fBottom) < 1.0) {
					if (fTop > fBottom) {
						fBottom = fTop - getResources().getDimension(R.dimen.goods_his_qsdd_space);
					} else {
						fTop = fBottom - getResources().getDimension(R.dimen.goods_his_qsdd_space);
					}
				}

				// Outlined, not filled, with a 2 px stroke. The width is put back to 1 afterwards
				// because the Paint is shared by all four patterns.
				ChartDrawer.drawBar(canvas, fLeft, fBottom, fRight, fTop, AppConfig.g_rgbRise, paint);
				paint.setStrokeWidth(1);
			}

			if (qd1start >= 0 && (i - qd1end >= MIN_TIMES || i == v.size() - 1)) {
				// With no open bt run btstart is -1, so the first test passes and the blue bar is
				// drawn.
				if (btstart <= qd1end || btend > qd1start) {
					int space = (int) (m_nWidthPerDay / 2);

					float fLeft = Pos2X(qd1start - cc) - space;
					float fRight = Pos2X(qd1end - cc) + space;
					float fTop = indValue2Y(95000);
					float fBottom = topY;
					if (Math.abs(fTop - fBottom) < 1.0) {
						if (fTop > fBottom) {
							fBottom = fTop - getResources().getDimension(R.dimen.goods_his_qsdd_space);
						} else {
							fTop = fBottom - getResources().getDimension(R.dimen.goods_his_qsdd_space);
						}
					}

					ChartDrawer.fillBar(canvas, fLeft, fBottom, fRight, fTop, Color.BLUE, paint);
				}
				qd1start = qd1end = -1;
			}

			// bt is reset only after the qd1 check, so qd1 can still compare against a bt run that
			// closed in the same iteration.
			if (btstart >= 0 && (i - btend >= MIN_TIMES || i == v.size() - 1)) {
				btstart = btend = -1;
			}

		}

	}

	/**
	 * True when line1 and line2 strictly swap order from day1 to day2, in either direction. Ties
	 * never count, and a null day gives false.
	 */
	private boolean cross(CDayData.CDayInd day1, CDayData.CDayInd day2, int line1, int line2) {
		if (day1 == null || day2 == null)
			return false;

		if (day1.values[line1] > day1.values[line2] && day2.values[line1] < day2.values[line2] || day1.values[line1] < day1.values[line2] && day2.values[line1] > day2.values[line2])
			return true;

		return false;
	}

	/**
	 * 画圈圈。
	 */
	@Override
	void DrawRound(Canvas canvas, int col, int from, int last) {

		CDayData.IndData ind = m_klineData.mainIndicator;
		if (ind == null) {
			return;
		}
		int[] exArray = ind.extra;
		if (exArray == null || col >= exArray.length) {
			return;
		}

		int begin = exArray[col];
		if (begin < 0) {
			return;
		}

		Vector<CDayData.CDay> days = ind.days;

		float height = (float) volBottom;
		float myHeight = (float) volBottom;
		float topY = volTop;

		float x1 = -1, y1 = -1;

		Paint pt = new Paint();
		pt.setAntiAlias(false);
		pt.setStyle(Paint.Style.STROKE);

		int dateOverDays = getBSOverdueTime();

		for (int i = from; i < last; i++) {
			if (i < begin) {
				continue;
			}

			CDayData.CDayInd day = (CDayData.CDayInd) days.get(i);
			float x = Pos2X(i - from);
			long value = day.values[col];
			long color = day.values[col + 1];

			int clr = color > 0 ? AppConfig.g_rgbRise : (color < 0 ? AppConfig.g_rgbPicFall : AppConfig.g_rgbText);

			if (value == 0 && m_vDay.elementAt(i).time > dateOverDays && dateOverDays > 0) {
				continue;
			}

			float y = indValue2Y(value);

			if ((x1 < 0 || y1 < 0) && i - from > 0 && i > begin) {
				Pos2X(i - from - 1);
				indValue2Y(((CDayData.CDayInd) days.get(i - 1)).values[col]);
			}

			// Radius is half a bar width minus 1, at least 1. Example: width 8 gives 3.
			int radius = (int) (m_nWidthPerDay / 2 - 1);
			if (radius <= 0) {
				radius = 1;
			}
			// 圈圈不超出指标区上下边界
			if (y - radius < topY) {
				y1 = topY + radius;
			} else if (y + radius > height) {
				y1 = myHeight - radius;
			} else {
				y1 = y;
			}
			pt.setColor(clr);
			canvas.drawCircle(x, y1 - radius, radius, pt);

			x1 = x;
		}
		pt.setStyle(Paint.Style.FILL);

	}

	@Override
	protected void DrawOutServices(Canvas canvas, float startX) {
		// The message box covers the price area, extended by half a line above and below.
		float fLineHeight = getTextHeight();
		if (m_strOutOfServiceText != null) {
			DrawOutOfServicesText(canvas, m_strOutOfServiceText, startX, m_nTopP - fLineHeight / 2 + 1, getWidth() - getPaddingRight(), m_nBottomP + fLineHeight / 2 - 1);
		}
	}

	@Override
	protected void drawCoordinate(Canvas canvas) {
		drawCoordinate(canvas, mArrayCoordinate, m_nTopP, m_nLeft + getPaddingLeft() - 3, m_nBottomP);
		// Lower-area axis labels are drawn only while isShowVol is on and mVolumnCoordinate
		// exists.
		if (isShowVol && mVolumnCoordinate != null)
			drawCoordinate(canvas, mVolumnCoordinate, volTop, m_nLeft + getPaddingLeft() - 3, volBottom);
	}

	@Override
	protected void drawFrame(Canvas canvas) {
		// Layout is redone on every frame, so changes in size or in isShowVol take effect without
		// a separate hook.
		this.resetFirst();	//再算布局

		// The guard keeps the divisor m_nCenterLine + 1 above zero. The gap is the price area
		// height divided by that count.
		if (m_nCenterLine + 1 > 0)
			drawFrame(canvas, maTop, maBottom, false, (m_nBottomP - m_nTopP) / (m_nCenterLine + 1), m_nCenterLine, getTextHeight() * 2);

		// The lower frame is split in two, with one grid line.
		if (isShowVol)
			drawVolumnFrame(canvas, m_nTopIndex, volBottom, false, (volBottom - m_nTopIndex) / 2, 1);
	}

	@Override
	protected void drawFrame(Canvas canvas, float nTopP, float nBottomP, boolean bShowCenter, float fAxeHeight, int nAxeCount, float fNoDataHeight) {
		float fLeft = getPaddingLeft();
		float m_nLeft = getPaddingLeft() + this.m_nLeft;
		float fLineHeight = getTextHeight();
		float fRight = getWidth() - getPaddingRight();
		float fCenterAxeY = nTopP + fLineHeight / 2;
		Paint pt = this.mPaint;

		// panel
		pt.setAntiAlias(false);
		pt.setColor(COLOR_CHART_BACKGROUND);

		drawRect(canvas, fLeft + 0, nTopP + 0, fRight - 0, nBottomP - 0, Paint.Style.FILL, pt);

		// border
		pt.setColor(COLOR_CHART_BORDER);
		drawRect(canvas, fLeft + 0, nTopP + 0, fRight - 0, nBottomP - 0, Paint.Style.STROKE, pt);

		// vertical
		drawLine(canvas, m_nLeft + 0, nTopP + 0, m_nLeft + 0, nBottomP - 0, pt);
		if (bShowCenter) {
			drawLine(canvas, m_nLeft, fCenterAxeY, fRight, fCenterAxeY, pt);

			// draw last horizontal
			drawLine(canvas, m_nLeft, nBottomP - fLineHeight / 2, fRight, nBottomP - fLineHeight / 2, pt);
		}

		// horizontal
		if (nAxeCount > 0) {
			for (int i = 0; i < nAxeCount; i++) {
				if (i + 1 < m_pnAxeP.length - 1) {
					float y = Value2Y(m_pnAxeP[i + 1]) + 1;
					drawLine(canvas, m_nLeft, y, fRight, y, pt);
				}
			}
		}
	}

	/**
	 * Same layout as the price frame, but grid lines come from m_pnVolumnAxeP through Volume2Y
	 * with a 2 px shift. A null axis array draws no grid.
	 */
	protected void drawVolumnFrame(Canvas canvas, float nTopP, float nBottomP, boolean bShowCenter, float fAxeHeight, int nAxeCount) {
		float fLeft = getPaddingLeft();
		float m_nLeft = getPaddingLeft() + this.m_nLeft;
		float fLineHeight = getTextHeight();
		float fRight = getWidth() - getPaddingRight();
		float fCenterAxeY = nTopP + fLineHeight / 2;
		Paint pt = this.mPaint;

		// panel
		pt.setAntiAlias(false);
		pt.setColor(COLOR_CHART_BACKGROUND);

		drawRect(canvas, fLeft + 0, nTopP + 0, fRight - 0, nBottomP - 0, Paint.Style.FILL, pt);

		// border
		pt.setColor(COLOR_CHART_BORDER);
		drawRect(canvas, fLeft + 0, nTopP + 0, fRight - 0, nBottomP - 0, Paint.Style.STROKE, pt);

		// vertical
		drawLine(canvas, m_nLeft + 0, nTopP + 0, m_nLeft + 0, nBottomP - 0, pt);
		if (bShowCenter) {
			drawLine(canvas, m_nLeft, fCenterAxeY, fRight, fCenterAxeY, pt);

			// draw last horizontal
			drawLine(canvas, m_nLeft, nBottomP - fLineHeight / 2, fRight, nBottomP - fLineHeight / 2, pt);
		}

		// horizontal
		if (nAxeCount > 0) {
			for (int i = 0; i < nAxeCount; i++) {
				if (m_pnVolumnAxeP != null) {
					if (i + 1 < m_pnVolumnAxeP.length - 1) {
						float y = Volume2Y(m_pnVolumnAxeP[i + 1]) + 2;
						drawLine(canvas, m_nLeft, y, fRight, y, pt);
					}
				}
			}
		}
	}

	/**
	 * 画成交量区的指标线。
	 */
	protected void DrawVolumnLine(Canvas canvas, CDayData.IndData ind, int col, int from, int last, int color) {
		int[] exArray = ind.extra;
		if (exArray == null || col >= exArray.length) {
			return;
		}

		int begin = exArray[col];
		if (begin < 0) {
			return;
		}
		Paint pt = new Paint();
		Vector<CDayData.CDay> v = ind.days;

		pt.setAntiAlias(true);
		pt.setColor(color);
		pt.setStrokeWidth(2);

		float x1 = -1, y1 = -1;
		float x = -1, y = -1;

		for (int i = from; i < last; i++) {
			if (i < begin) {
				continue;
			}

			CDayData.CDayInd dayInd2 = (CDayData.CDayInd) v.elementAt(i);

			x = Pos2X(i - from);
			y = Volume2Y(dayInd2.values[col]);

			if (x1 < 0 || y1 < 0) {
				if (i - from > 0 && i > begin) {
					x1 = Pos2X(i - from - 1);
					y1 = Value2Y(((CDayData.CDayInd) v.elementAt(i - 1)).values[col]);
				} else {
					x1 = x;
					y1 = y;
				}
			}

			canvas.drawLine(x1, y1, x, y, pt);

			x1 = x;
			y1 = y;
		}

		pt.setAntiAlias(false);
		pt.setStrokeWidth(1);
	}

	@Override
	protected void DrawVolumn(Canvas pCanvas, int m_nFirst, int last) {
		if (m_klineData == null || m_klineData.secondIndicator == null || m_klineData.secondIndicator.extra == null)
			return;

		CDayData.IndData volData = m_klineData.secondIndicator;
		Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Vector<CDayData.CDay> dayV = volData.days;

		final float RWITH = m_nWidthPerDay / 2 - 1;
		// Baseline is where zero volume maps, 1 px lower.
		final float lineX = Volume2Y(0) + 1;
		float topY = 0;

		for (int i = m_nFirst; i < last; i++) {
			CDayData.CDayValue cday = (CDayData.CDayValue) m_vDay.elementAt(i);

			float pos = Pos2X(i - m_nFirst);
			topY = Volume2Y(((CDayData.CDayInd) dayV.get(i)).values[0]);

			if (cday.close >= cday.open) {
				if (Math.abs(topY - lineX) < 1) {
					//画线
					ChartDrawer.drawHLine(pCanvas, pos - RWITH, lineX, pos + RWITH, lineX, g_rgbRise, mPaint);
				} else {
					ChartDrawer.drawBar(pCanvas, pos - RWITH - 0.5f, topY, pos + RWITH, lineX, g_rgbRise, mPaint);
				}
			} else {
				if (Math.abs(topY - lineX) < 1) {
					//画线
					ChartDrawer.drawHLine(pCanvas, pos - RWITH, lineX, pos + RWITH + 1, lineX, g_rgbPicFall, mPaint);
				} else {
					ChartDrawer.fillBar(pCanvas, (pos - RWITH) - 1, topY + 1, pos + RWITH, lineX, g_rgbPicFall, mPaint);
				}

			}
		}

		// Column count comes from indParams entry 2. Columns 1 and up become lines, so g_rgbInd
		// needs at least nCount colors.
		int nCount = CDayData.indParams.get(2).expand;
		int[] colors = AppConfig.g_rgbInd;
		for (int i = 1; i < nCount; i++) {
			DrawVolumnLine(
					pCanvas,
					m_klineData.secondIndicator,
					i, //第几列
					m_nFirst,
					last,
					colors[i]);
		}
	}

	@Override
	protected void drawIndArea(Canvas pCanvas, int m_nFirst, int last, int priceType) {
		// Moves the start of the range by mFirstOffset, the same shift resetFirst applies to the
		// price bars.
		super.drawIndArea(pCanvas, m_nFirst + mFirstOffset, last, priceType);
	}

	/**
	 * 成交量值转Y坐标。
	 */
	protected float Volume2Y(long v) {
		float y = (((volTop * (v - m_pnVolumnAxeP[2]) + volBottom * (m_pnVolumnAxeP[0] - v)) / (float) (m_pnVolumnAxeP[0] - m_pnVolumnAxeP[2])));
		// Float division by a zero range gives infinity or NaN, not an exception, so that result
		// is replaced: any nonzero value goes to the top and zero to the bottom.
		if (m_pnVolumnAxeP[0] - m_pnVolumnAxeP[2] == 0) {
			if (v != 0)
				y = volTop;
			else
				y = (float) volBottom - 2;
		}

		if (y < volTop)
			y = volTop;
		else if (y > volBottom - 2)
			y = (float) volBottom - 2;
		return y;
	}

	/**
	 * 指标值转Y坐标。
	 */
	@Override
	protected float indValue2Y(long v) {

		// Same map as Volume2Y but on m_pnIndAxeP, so indicator values share the lower area's
		// bounds.
		float y = (((volTop * (v - m_pnIndAxeP[2]) + volBottom * (m_pnIndAxeP[0] - v)) / (float) (m_pnIndAxeP[0] - m_pnIndAxeP[2])));
		if (m_pnIndAxeP[0] - m_pnIndAxeP[2] == 0) {
			if (v != 0)
				y = volTop;
			else
				y = (float) volBottom - 2;
		}

		if (y < volTop)
			y = volTop;
		else if (y > volBottom - 2)
			y = (float) volBottom - 2;
		return y;
	}

	@Override
	protected void DrawCheck(Canvas pCanvas) {
		// The panel height is the check area minus 1 px at each end.
		DrawCheck(pCanvas, mCheckArea.getTop() + 1, mCheckArea.getBottom() - 1);
	}

	protected void DrawCheck(Canvas canvas, float top, float bottom) {

		float y = 0;
		Paint pt = new Paint();
		// 选择价格（或叫十字光标）交叉点线。

		int nSize = (m_vDay == null ? 0 : m_vDay.size());

		// The panel shows only while the cursor is on a bar at or after m_nFirst and inside the
		// data. A cursor of -1 hides it.
		boolean checkPanelChanged = m_nCheckPos >= m_nFirst && m_nCheckPos < nSize;
		if (checkPanelChanged != mOnDrawingCheck) {
			if (mCheckPanelVisibilityChangedListener != null) {
				mCheckPanelVisibilityChangedListener.onCheckPanelVisibilityChanged(this, checkPanelChanged);
			}
			mOnDrawingCheck = checkPanelChanged;
		}

		if (checkPanelChanged) {
			float x = Pos2X(m_nCheckPos - m_nFirst);
			pt.setColor(COLOR_CHECK_LINE);
			pt.setAntiAlias(false);

			//画十字线
			float mm = maTop;
			// Vertical crosshair lines in both areas, plus a horizontal line at the close price.
			canvas.drawLine(x, mm + getTextHeight(), x, maBottom, pt);
			canvas.drawLine(x, volTop, x, volBottom, pt);

			CDayData.CDayValue dayd = (CDayData.CDayValue) m_vDay.get(m_nCheckPos);
			if (dayd != null) {
				y = Price2Y(dayd.close);
			} else {
				y = 0;
			}

			canvas.drawLine(m_nLeft, y, m_nRight, y, pt);

			setTextSize(pt, 11);

			float fLeft = getLeft() + getPaddingLeft(); //检测面板起始X坐标。
			// Column width is the left margin, but never less than the width of a sample string.
			float full = m_nLeft + getPaddingLeft() - fLeft; //检测面板宽度。
			float dateWidthLong = pt.measureText("成效量d");
			float nColLen = full < dateWidthLong ? dateWidthLong : full;

			// 8 rows normally, 3 when m_bOpenFund is nonzero because open, high and low are left
			// out. Each row holds a label line and a value line, hence the final division by 2.
			// Example: height 332 and density 1 give 330 / 8 / 2 = 20.625.
			int nLine = m_bOpenFund == 0 ? 8 : 3;
			float fCheckHeight = bottom - top;
			float rowHeight = (fCheckHeight - (2 * getResources().getDisplayMetrics().density)) / nLine / 2;

			// 画背景框
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				pt.setAntiAlias(false);
				pt.setColor(color_check_bg);
				pt.setStyle(Paint.Style.FILL);
				canvas.drawRoundRect(new RectF(top, top - 1, fLeft + nColLen, bottom - 1), 6, 6, pt);

				pt.setColor(color_check_border);
				pt.setStyle(Paint.Style.STROKE);
				canvas.drawRoundRect(new RectF(top, top - 1, fLeft + nColLen - 1, bottom - 1), 6, 6, pt);

				pt.setStyle(Paint.Style.FILL);

				pt.setAntiAlias(true);
				float textYOffSet = (top) - (pt.ascent() - 3);
				/*--------------------------------------------- 画文本 ----------------------------------------------*/
				if (getDataType() < 100) {
					ChartDrawer.drawText(canvas, "日期", fLeft + 2, textYOffSet, Paint.Align.LEFT, color_TimeColor, 11, pt);
				} else {
					ChartDrawer.drawText(canvas, "时间", fLeft + 2, textYOffSet, Paint.Align.LEFT, color_TimeColor, 11, pt);
				}
				textYOffSet = textYOffSet + rowHeight; //单元行高度，用于行增量。
				ChartDrawer.drawText(canvas, Time2String(dayd.time), fLeft + nColLen - 1, textYOffSet, Paint.Align.RIGHT, color_TimeColor, 11, pt);
				textYOffSet = textYOffSet + rowHeight;

				/*--------------------------------------------- 画开高低收 ----------------------------------------------*/

				CDayPriceColor dpc = new CDayPriceColor(pt);
				dpc.textSize = 11;
				dpc.setCode(m_goods.code);

				int lastPrice;

				// Base price is the previous bar's close, or the bar's own open for the first bar.
				if (m_nCheckPos > 0) {
					lastPrice = ((CDayData.CDayValue) m_vDay.elementAt(m_nCheckPos - 1)).close;
				} else {
					lastPrice = dayd.open;
				}

				dpc.setBasePrice(lastPrice);
				dpc.setType((short) 0);

				if (m_bOpenFund == 0) {
					ChartDrawer.drawText(canvas, "开", fLeft + 2, textYOffSet, Paint.Align.LEFT, color_TimeColor, 11, pt);
					textYOffSet = textYOffSet + rowHeight;

					dpc.setValue((long) dayd.open);
					dpc.draw(canvas, fLeft + nColLen - 1, textYOffSet, Paint.Align.RIGHT);
					textYOffSet = textYOffSet + rowHeight;

					ChartDrawer.drawText(canvas, "高", fLeft + 2, textYOffSet, Paint.Align.LEFT, color_TimeColor, 11, pt);
					textYOffSet = textYOffSet + rowHeight;

					dpc.setValue((long) dayd.high);
					dpc.draw(canvas, fLeft + nColLen - 1, textYOffSet, Paint.Align.RIGHT);
					textYOffSet = textYOffSet + rowHeight;

					ChartDrawer.drawText(canvas, "低", fLeft + 2, textYOffSet, Paint.Align.LEFT, color_TimeColor, 11, pt);
					textYOffSet = textYOffSet + rowHeight;

					dpc.setValue((long) dayd.low);
					dpc.draw(canvas, fLeft + nColLen - 1, textYOffSet, Paint.Align.RIGHT);
					textYOffSet = textYOffSet + rowHeight;
				}

				ChartDrawer.drawText(canvas, "收", fLeft + 2, textYOffSet, Paint.Align.LEFT, color_TimeColor, 11, pt);
				textYOffSet = textYOffSet + rowHeight;

				dpc.setValue((long) dayd.close);
				dpc.draw(canvas, fLeft + nColLen - 1, textYOffSet, Paint.Align.RIGHT);
				textYOffSet = textYOffSet + rowHeight;

				ChartDrawer.drawText(canvas, "涨幅", fLeft + 2, textYOffSet, Paint.Align.LEFT, color_TimeColor, 11, pt);
				textYOffSet = textYOffSet + rowHeight;

				dpc.setType((short) 42);

				// Change relative to the base, times 10000, rounded half away from zero. Example:
				// base 3000, close 3011 gives 36.67, then 37.17, truncated to 37. Close 2989 gives
				// -37. A base of 0 or less shows 0.
				final int scale = 10000;
				int temp = 0;
				if (lastPrice > 0) {
					//日涨跌幅计算。
					float tmp = (((float) (dayd.close - lastPrice) * scale) / lastPrice);
					if (tmp < 0) {
						tmp = tmp - (float) 0.5;
					} else if (tmp > 0) {
						tmp = tmp + (float) 0.5;
					}
					temp = (int) (tmp);
					dpc.setValue((long) temp);
				} else {
					dpc.setValue(0L);
				}
				dpc.draw(canvas, fLeft + nColLen - 1, textYOffSet, Paint.Align.RIGHT);
				textYOffSet = textYOffSet + rowHeight;

				/*--------------------------------------------- 画额 ----------------------------------------------*/
				ChartDrawer.drawText(canvas, "额", fLeft + 2, textYOffSet, Paint.Align.LEFT, color_TimeColor, 11, pt);
				textYOffSet = textYOffSet + rowHeight;

				dpc.setType((short) 6);
				dpc.setValue(dayd.volume);
				dpc.draw(canvas, (fLeft) - 1, textYOffSet, Paint.Align.LEFT);
				textYOffSet = textYOffSet + rowHeight;

				/*--------------------------------------------- 画 成交量 ----------------------------------------------*/
				ChartDrawer.drawText(canvas, "成交量", fLeft + 2, textYOffSet, Paint.Align.LEFT, color_TimeColor, 11, pt);
				textYOffSet = textYOffSet + rowHeight;

				dpc.setType((short) 5);
				if (m_klineData != null && m_klineData.secondIndicator != null)
					dpc.setValue(((CDayData.CDayInd) m_klineData.secondIndicator.days.get(m_nCheckPos)).values[0]);
				else
					dpc.setValue(0L);
				dpc.draw(canvas, fLeft + nColLen - 1, textYOffSet, Paint.Align.RIGHT);
			} else {

				canvas.drawLine(m_nLeft, y, m_nRight, y, pt);

				pt.setAntiAlias(false);
				pt.setColor(color_check_bg);
				pt.setStyle(Paint.Style.FILL);
				canvas.drawRoundRect(new RectF(top, top - 1, fLeft + nColLen, bottom - 1), 6, 6, pt);

				pt.setColor(color_check_border);
				pt.setStyle(Paint.Style.STROKE);
				canvas.drawRoundRect(new RectF(top, top - 1, fLeft + nColLen - 1, bottom - 1), 6, 6, pt);
				pt.setStyle(Paint.Style.FILL);

				pt.setAntiAlias(true);
				float textYOffSet = top + rowHeight;
				/*--------------------------------------------- 画文本 ----------------------------------------------*/
				if (getDataType() < 100) {
					ChartDrawer.drawText(canvas, "日期", fLeft + 2, textYOffSet, Paint.Align.LEFT, color_TimeColor, 11, pt);
				} else {
					ChartDrawer.drawText(canvas, "时间", fLeft + 2, textYOffSet, Paint.Align.LEFT, color_TimeColor, 11, pt);
				}

				textYOffSet = textYOffSet + rowHeight; //单元行高度，用于行增量。
				ChartDrawer.drawText(canvas, Time2String(dayd.time), fLeft + nColLen - 1, textYOffSet, Paint.Align.RIGHT, color_TimeColor, 11, pt);
				textYOffSet = textYOffSet + rowHeight;

				/*--------------------------------------------- 画开高低收 ----------------------------------------------*/

				CDayPriceColor dpc = new CDayPriceColor(pt);
				dpc.textSize = 11;
				dpc.setCode(m_goods.code);

				int lastPrice;

				// Base price follows the same rule as the landscape branch.
				if (m_nCheckPos > 0) {
					lastPrice = ((CDayData.CDayValue) m_vDay.elementAt(m_nCheckPos - 1)).close;
				} else {
					lastPrice = dayd.open;
				}

				dpc.setBasePrice(lastPrice);
				dpc.setType((short) 0);

				if (m_bOpenFund == 0) {
					ChartDrawer.drawText(canvas, "开", fLeft + 2, textYOffSet, Paint.Align.LEFT, color_TimeColor, 11, pt);
					textYOffSet = textYOffSet + rowHeight;

					dpc.setValue((long) dayd.open);
					dpc.draw(canvas, fLeft + nColLen - 1, textYOffSet, Paint.Align.RIGHT);
					textYOffSet = textYOffSet + rowHeight;

					ChartDrawer.drawText(canvas, "高", fLeft + 2, textYOffSet, Paint.Align.LEFT, color_TimeColor, 11, pt);
					textYOffSet = textYOffSet + rowHeight;

					dpc.setValue((long) dayd.high);
					dpc.draw(canvas, fLeft + nColLen - 1, textYOffSet, Paint.Align.RIGHT);
					textYOffSet = textYOffSet + rowHeight;

					ChartDrawer.drawText(canvas, "低", fLeft + 2, textYOffSet, Paint.Align.LEFT, color_TimeColor, 11, pt);
					textYOffSet = textYOffSet + rowHeight;

					dpc.setValue((long) dayd.low);
					dpc.draw(canvas, fLeft + nColLen - 1, textYOffSet, Paint.Align.RIGHT);
					textYOffSet = textYOffSet + rowHeight;
				}

				ChartDrawer.drawText(canvas, "收", fLeft + 2, textYOffSet, Paint.Align.LEFT, color_TimeColor, 11, pt);
				textYOffSet = textYOffSet + rowHeight;

				dpc.setValue((long) dayd.close);
				dpc.draw(canvas, fLeft + nColLen - 1, textYOffSet, Paint.Align.RIGHT);
				textYOffSet = textYOffSet + rowHeight;

				ChartDrawer.drawText(canvas, "涨幅", fLeft + 2, textYOffSet, Paint.Align.LEFT, color_TimeColor, 11, pt);
				textYOffSet = textYOffSet + rowHeight;

				dpc.setType((short) 42);

				final int scale = 10000;
				int temp = 0;
				if (lastPrice > 0) {
					//日涨跌幅计算。
					float tmp = (((float) (dayd.close - lastPrice) * scale) / lastPrice);
					if (tmp < 0) {
						tmp = tmp - (float) 0.5;
					} else if (tmp > 0) {
						tmp = tmp + (float) 0.5;
					}
					temp = (int) (tmp);
					dpc.setValue((long) temp);
				} else {
					dpc.setValue(0L);
				}
				dpc.draw(canvas, fLeft + nColLen - 1, textYOffSet, Paint.Align.RIGHT);
				textYOffSet = textYOffSet + rowHeight;

				/*--------------------------------------------- 画额 ----------------------------------------------*/
				ChartDrawer.drawText(canvas, "额", fLeft + 2, textYOffSet, Paint.Align.LEFT, color_TimeColor, 11, pt);
				textYOffSet = textYOffSet + rowHeight;

				dpc.setType((short) 6);
				dpc.setValue(dayd.volume);
				dpc.draw(canvas, (fLeft), textYOffSet, Paint.Align.LEFT);
				textYOffSet = textYOffSet + rowHeight;

				/*--------------------------------------------- 画 成交量 ----------------------------------------------*/
				ChartDrawer.drawText(canvas, "成交量", fLeft + 2, textYOffSet, Paint.Align.LEFT, color_TimeColor, 11, pt);
				textYOffSet = textYOffSet + rowHeight;

				dpc.setType((short) 5);
				if (m_klineData != null && m_klineData.secondIndicator != null)
					dpc.setValue(((CDayData.CDayInd) m_klineData.secondIndicator.days.get(m_nCheckPos)).values[0]);
				else
					dpc.setValue(0L);
				dpc.draw(canvas, fLeft + 1, textYOffSet, Paint.Align.LEFT);
			}
		}
	}

	/**
	 * invalidate leads to drawFrame, which runs resetFirst, so the layout changes on the next
	 * frame.
	 */
	public void setVolVisibility(boolean isVisibility) {
		this.isShowVol = isVisibility;
		invalidate();
	}

	public boolean getVolVisibility() {
		return isShowVol;
	}

	public int getIndType() {
		// Same choice as drawContent: -1 when the chosen indicator is missing.
		byte vi = (byte) -1;
		if (m_preferredDisplayForm == VISUAL_PRIORITY_TO_VOLUMN) {
			if (m_klineData != null && m_klineData.secondIndicator != null)
				vi = m_klineData.secondIndicator.type;
		} else {
			if (m_klineData != null && m_klineData.mainIndicator != null)
				vi = m_klineData.mainIndicator.type;
		}
		return vi;
	}

	public boolean isEmpty() {
		// Treated as empty when there is no data or the day count is zero or less.
		return m_klineData == null || m_klineData.getDayCount() <= 0;
	}

	/**
	 * With pressing enabled, a tap shorter than 300 ms clicks once. Holding fires a click at 300
	 * ms and then one every 100 ms until up or cancel. With pressing disabled, ImageView's normal
	 * handling applies.
	 */
	private static class PressableImageView extends ImageView {
		private boolean mIsPressing = false;
		private boolean mCanPress = false;
		private static final int MSG_PRESS = 1000;

		public PressableImageView(Context context) {
			super(context);
		}
		/**
		 * Each message clears any queued repeat before posting the next, so at most one is
		 * pending. The Handler uses the Looper of the thread that creates the view.
		 */
		private Handler mPressHandler = new Handler(Looper.myLooper()) {
			@Override
			public void handleMessage(Message msg) {
				removeMessages(MSG_PRESS);
				if (mIsPressing) {
					performClick();
					sendEmptyMessageDelayed(MSG_PRESS, 100);
				}
			}
		};

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (!mCanPress) {
				return super.onTouchEvent(event);
			}
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				mIsPressing = true;
				if (mPressHandler.hasMessages(MSG_PRESS)) {
					mPressHandler.removeMessages(MSG_PRESS);
				}
				mPressHandler.sendEmptyMessageDelayed(MSG_PRESS, 300);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mIsPressing = false;
				if (mPressHandler.hasMessages(MSG_PRESS)) {
					mPressHandler.removeMessages(MSG_PRESS);
				}
				// Only a short press clicks on release; a long press has already clicked through
				// the handler.
				if (event.getEventTime() - event.getDownTime() < 300) {
					performClick();
				}
				break;
			default:
				break;
			}
			return true;
		}

		public void setPressEnable(boolean enable) {
			this.mCanPress = enable;
		}
	}

	public interface OnCheckPanelVisibilityChangedListener {
		void onCheckPanelVisibilityChanged(View v, boolean visible);
	}

	@Override
	public void onScrolled(MotionEvent e) {
		m_nCheckPos = findItemPositionInDataList(e.getX(), e.getY());
		invalidate();
	}

	/**
	 * 光标左移，必要时左移一屏的起点。
	 */
	public boolean moveLeft() {
		// Inside the visible window, more than two bars from the left edge and before the last
		// bar, only the cursor moves. Otherwise the offset drops by one while a cursor exists,
		// unless that would make the first index negative. The cursor then steps left when on
		// screen, or jumps to first + 2, capped at the count. Returns true at index 0.
		boolean isScoll = false;
		final int MAX_SHOW_NU = 2;

		int nSize = (m_vDay == null ? 0 : m_vDay.size() - 1);
		int nPage = Math.min(m_nFirst + m_nPage - 1, nSize);
		if (m_nCheckPos > m_nFirst + MAX_SHOW_NU && m_nCheckPos < nPage) {
			m_nCheckPos--;
		} else {
			int workingoffset = mFirstOffset;
			if (m_nCheckPos >= 0)
				workingoffset--;

			int count = (m_vDay == null ? 0 : m_vDay.size());
			if (count - m_nPage + workingoffset < 0)
				workingoffset = mFirstOffset;

			// m_nFirst itself is not updated here. The new offset takes effect in resetFirst on
			// the next frame. Example: 200 bars, page 55, cursor 147 = first + 2 moves the offset
			// to -1 and the cursor to 146, and the next layout sets first to 144.
			if (workingoffset != mFirstOffset) {
				mFirstOffset = workingoffset;
			}
			if (m_nCheckPos >= m_nFirst && m_nCheckPos <= nPage) {
				m_nCheckPos--;
			} else {
				m_nCheckPos = m_nFirst + MAX_SHOW_NU;
				if (m_nCheckPos > count)
					m_nCheckPos = count;
			}
			if (m_nCheckPos < 0)
				m_nCheckPos = 0;

		}
		invalidate();
		return m_nCheckPos == 0 ? true : false;
	}

	/**
	 * 光标右移，必要时右移一屏的起点。
	 */
	public boolean moveRight() {
		// Mirror of moveLeft. The cursor steps right while it is past the first bar and more than
		// two bars before the last visible one. Otherwise the offset rises by one, capped at 0,
		// and the cursor steps right or jumps to the last visible slot. It is capped at the last
		// bar, and the method returns true there.
		boolean isScoll = false;
		final int MAX_SHOW_NU = 2;

		int nSize = (m_vDay == null ? 0 : m_vDay.size() - 1);
		int nPage = Math.min(m_nFirst + m_nPage - 1, nSize);
		if (m_nCheckPos > m_nFirst && m_nCheckPos < nPage - MAX_SHOW_NU) {
			m_nCheckPos++;
		} else {
			int workingoffset = mFirstOffset;
			if (m_nCheckPos >= 0)
				workingoffset++;
			if (workingoffset > 0)
				workingoffset = 0;
			if (workingoffset != mFirstOffset)
				mFirstOffset = workingoffset;

			if (m_nCheckPos >= m_nFirst && m_nCheckPos <= nPage) {
				m_nCheckPos++;
			} else {
				m_nCheckPos = m_nFirst + m_nPage - 1;
			}
			if (m_vDay != null && m_nCheckPos > m_vDay.size() - 1)
				m_nCheckPos = m_vDay.size() - 1;

		}
		invalidate();
		return (m_vDay != null && m_nCheckPos == m_vDay.size() - 1) ? true : false;
	}

	public int getFirstOffset() {
		return mFirstOffset;
	}

	/**
	 * Horizontal, right-aligned row: handler, zoom-out and zoom-in (hidden until opened), then
	 * move-left and move-right (these two repeat while held). The handler's tag string records
	 * whether the row is open or closed.
	 */
	public static class QuoteController extends LinearLayout {
		public static final int EVENT_OPEN = 16;
		public static final int EVENT_MOVE_LEFT = 1;
		public static final int EVENT_MOVE_RIGHT = 2;
		public static final int EVENT_ZOOMIN = 4;
		public static final int EVENT_ZOOMOUT = 8;
		public static final int EVENT_CLOSE = 32;
		private ImageView mBtnHandler, mBtnZoomout, mBtnZoomin, mBtnMoveLeft, mBtnMoveRight;

		private static final int ANIMATION_DURATION = 250;

		public QuoteController(Context context) {
			super(context);
			init(context);
		}

		private int mZoomOutBtnMoveDelta;
		private int mZoomInBtnMoveDelta;
		private int mHandlerBtnMoveDelta;

		private void init(Context context) {
			setOrientation(LinearLayout.HORIZONTAL);
			setGravity(Gravity.RIGHT);

			mBtnHandler = createButton(context, R.drawable.quote_icon_open, false);
			mBtnHandler.setTag("isclosing");
			mBtnHandler.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if ("isclosing".equals((String) v.getTag())) {
						v.setTag("isopening");
						// Opening slides each zoom button in from the right by its delta while
						// fading it in. The handler slides from its old spot, and its icon changes
						// to the close icon when the animation ends.
						mBtnZoomout.setAnimation(createZoomButtonAnimation(mBtnZoomout, mZoomOutBtnMoveDelta, 0, 0.f, 1.0f));
						mBtnZoomout.setVisibility(View.VISIBLE);
						mBtnZoomin.setAnimation(createZoomButtonAnimation(mBtnZoomin, mZoomInBtnMoveDelta, 0, 0.f, 1.0f));
						mBtnZoomin.setVisibility(View.VISIBLE);
						mBtnHandler.startAnimation(createHandlerButtonAnimation(mBtnHandler, R.drawable.quote_icon_close, mHandlerBtnMoveDelta, 0));
						if (mListener != null)
							mListener.onEvent(EVENT_OPEN, v, QuoteController.this, true);
					} else {
						v.setTag("isclosing");
						mBtnZoomout.setAnimation(createZoomButtonAnimation(mBtnZoomout, 0, mZoomOutBtnMoveDelta, 1.0f, 0.f));
						mBtnZoomout.setVisibility(View.GONE);
						mBtnZoomin.setAnimation(createZoomButtonAnimation(mBtnZoomin, 0, mZoomInBtnMoveDelta, 1.0f, 0.f));
						mBtnZoomin.setVisibility(View.GONE);
						mBtnHandler.startAnimation(createHandlerButtonAnimation(mBtnHandler, R.drawable.quote_icon_open, -mHandlerBtnMoveDelta, 0));
						if (mListener != null)
							mListener.onEvent(EVENT_CLOSE, v, QuoteController.this, true);
					}
				}
			});
			addView(mBtnHandler);

			mBtnZoomout = createButton(context, R.drawable.quote_icon_zoomout, false);
			mBtnZoomout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mListener != null)
						mListener.onEvent(EVENT_ZOOMOUT, v, QuoteController.this, true);
				}
			});
			mBtnZoomout.setVisibility(View.GONE);
			addView(mBtnZoomout);

			mBtnZoomin = createButton(context, R.drawable.quote_icon_zoomin, false);
			mBtnZoomin.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mListener != null)
						mListener.onEvent(EVENT_ZOOMIN, v, QuoteController.this, true);
				}
			});
			mBtnZoomin.setVisibility(View.GONE);
			addView(mBtnZoomin);

			mBtnMoveLeft = createButton(context, R.drawable.quote_icon_move_left, true);
			mBtnMoveLeft.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null)
						mListener.onEvent(EVENT_MOVE_LEFT, v, QuoteController.this, true);
				}
			});
			addView(mBtnMoveLeft);
			mBtnMoveRight = createButton(context, R.drawable.quote_icon_move_right, true);
			mBtnMoveRight.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null)
						mListener.onEvent(EVENT_MOVE_RIGHT, v, QuoteController.this, true);
				}
			});
			addView(mBtnMoveRight);
		}

		/**
		 * Same as opening by tap but reports isUserEvent false. It runs the animations whatever
		 * the current state.
		 */
		public void open() {
			if ("isclosing".equals((String) mBtnHandler.getTag())) {
				mBtnHandler.setTag("isopening");
			}
			mBtnZoomout.setAnimation(createZoomButtonAnimation(mBtnZoomout, mZoomOutBtnMoveDelta, 0, 0.f, 1.0f));
			mBtnZoomout.setVisibility(View.VISIBLE);
			mBtnZoomin.setAnimation(createZoomButtonAnimation(mBtnZoomin, mZoomInBtnMoveDelta, 0, 0.f, 1.0f));
			mBtnZoomin.setVisibility(View.VISIBLE);
			mBtnHandler.startAnimation(createHandlerButtonAnimation(mBtnHandler, R.drawable.quote_icon_close, mHandlerBtnMoveDelta, 0));
			if (mListener != null)
				mListener.onEvent(EVENT_OPEN, mBtnHandler, QuoteController.this, false);
		}

		public void close() {
			if ("isopening".equals((String) mBtnHandler.getTag())) {
				mBtnHandler.setTag("isclosing");
			}
			mBtnZoomout.setAnimation(createZoomButtonAnimation(mBtnZoomout, 0, mZoomOutBtnMoveDelta, 1.0f, 0.f));
			mBtnZoomout.setVisibility(View.GONE);
			mBtnZoomin.setAnimation(createZoomButtonAnimation(mBtnZoomin, 0, mZoomInBtnMoveDelta, 1.0f, 0.f));
			mBtnZoomin.setVisibility(View.GONE);
			mBtnHandler.startAnimation(createHandlerButtonAnimation(mBtnHandler, R.drawable.quote_icon_open, -mHandlerBtnMoveDelta, 0));
			if (mListener != null)
				mListener.onEvent(EVENT_CLOSE, mBtnHandler, QuoteController.this, false);
		}

		/**
		 * 8 dp padding on every side. Example: density 2 gives 16 px.
		 */
		private ImageView createButton(Context context, int resId, boolean pressable) {
			PressableImageView imageView = new PressableImageView(context);

			imageView.setPressEnable(pressable);
			imageView.setImageResource(resId);
			int padding = (int) (8 * this.getResources().getDisplayMetrics().density);
			imageView.setPadding(padding, padding, padding, padding);
			return imageView;
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			boolean shouldReturn = super.onInterceptTouchEvent(ev);
			if (ev.getX() < mBtnHandler.getLeft()) {
				return false;
			}
			switch (ev.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				if (getParent() != null)
					getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_UP:
				if (getParent() != null)
					getParent().requestDisallowInterceptTouchEvent(false);
				break;
			case MotionEvent.ACTION_CANCEL:
				if (getParent() != null)
					getParent().requestDisallowInterceptTouchEvent(false);
				break;
			default:
				break;
			}
			return shouldReturn;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Returns true for touches on or right of the handler, so they stop here.
			if (event.getX() < mBtnHandler.getLeft()) {
				return false;
			}
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				if (getParent() != null)
					getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_UP:
				if (getParent() != null)
					getParent().requestDisallowInterceptTouchEvent(false);
				break;
			case MotionEvent.ACTION_CANCEL:
				if (getParent() != null)
					getParent().requestDisallowInterceptTouchEvent(false);
				break;
			default:
				break;
			}
			return true;
		}

		private QuoteControllerEventListener mListener = null;

		void setOnEventListener(QuoteControllerEventListener l) {
			this.mListener = l;
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			super.onLayout(changed, l, t, r, b);
			// Deltas are based on the handler's width w. Zoom-out travels 2w and zoom-in w, so
			// both appear to come out of the handler. The handler moves 2w because two buttons of
			// its width open up beside it.
			final int w = mBtnHandler.getWidth();
			mZoomOutBtnMoveDelta = 2 * w;
			mZoomInBtnMoveDelta = w;
			mHandlerBtnMoveDelta = 2 * w;
		}

		/**
		 * With fill-after, the end state stays visible. Clearing the animation at the end lets the
		 * view's own visibility take over.
		 */
		private Animation createZoomButtonAnimation(final View triggerView, float fromXDelta, float toXDelta, float fromAlpha, float toAlpha) {
			AnimationSet animationSet = new AnimationSet(true);
			animationSet.setDuration(ANIMATION_DURATION);
			animationSet.setFillAfter(true);

			animationSet.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					triggerView.clearAnimation();
				}
			});
			Animation translateAnimation = new TranslateAnimation(fromXDelta, toXDelta, 0, 0);
			Animation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
			animationSet.addAnimation(translateAnimation);
			animationSet.addAnimation(alphaAnimation);
			return animationSet;
		}

		/**
		 * Only slides the handler. The icon change waits until the slide ends.
		 */
		private Animation createHandlerButtonAnimation(final ImageView triggerView, final int afterImageResource, float fromXDelta, float toXDelta) {
			AnimationSet animationSet = new AnimationSet(true);
			animationSet.setDuration(ANIMATION_DURATION);
			animationSet.setFillAfter(true);

			animationSet.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					triggerView.setImageResource(afterImageResource);
				}
			});
			Animation translateAnimation = new TranslateAnimation(fromXDelta, toXDelta, 0, 0);
			animationSet.addAnimation(translateAnimation);
			return animationSet;
		}

	}

	/**
	 * isUserEvent is true for taps and false for open() and close().
	 */
	public static interface QuoteControllerEventListener {
		public void onEvent(int event, View view, QuoteController ctrl, boolean isUserEvent);
	}
}
