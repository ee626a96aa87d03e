package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.galvizo.data.quote.CGoods;

/**
 * Base of the old quote charts (minute chart CCurChart and its kin): holds the goods shown, the
 * vertical bounds of the price area (m_nTopP..m_nBottomP) and of the index area
 * (m_nTopIndex..m_nBottomIndex) worked out from the view's size, the axis ranges, and turns
 * touches into onPressed / onTapUp / onScrolled / onDoubleClicked. RequestData starts the live
 * data (StartSocket) and onDestory stops it.
 */
public class CPic extends FrameLayout {

	/** Told when the chart is tapped twice. */
	public interface OnDoubleClickedListener {
		void onDoubleClicked(View v);
	}

	protected CGoods m_goods;
	protected Paint m_paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/** Top of the chart and bounds of its price area (about the upper two thirds) and index area. */
	protected int m_nTop;
	protected float m_nTopP;
	protected float m_nBottomP;
	protected float m_nTopIndex;
	protected float m_nBottomIndex;
	protected float m_fSmallFontHeight;

	protected long[] m_plAmtDiff = new long[1];
	protected long[] m_plZJBY = new long[1];
	protected long[] m_plAxeV;
	protected int[] m_pnAxeP;

	protected boolean m_bSplit;
	protected boolean m_bIsHis;
	/** Points on one page (240 minutes for a day's minute chart). */
	protected int m_nPage = 240;
	/** Index of the point under the finger, -1 for none. */
	protected int m_nCheckPos = -1;

	private boolean m_bSocketOn;
	private OnDoubleClickedListener onDoubleClickedListener;
	private GestureDetector gestureDetector;

	public CPic(Context context) {
		super(context);
		init(context);
	}

	public CPic(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		m_paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
				context.getResources().getDisplayMetrics()));
		m_fSmallFontHeight = m_paint.descent() - m_paint.ascent();
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public void onShowPress(MotionEvent e) {
				onPressed(e);
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				onTapUp(e);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				onScrolled(e2);
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				onDoubleClicked(e);
				return true;
			}
		});
		InitBlock();
	}

	/** Builds the parts of the chart; subclasses add theirs after super. */
	public void InitBlock() {
	}

	/** Resets the data of the chart (check position cleared). */
	protected void InitData() {
		m_nCheckPos = -1;
	}

	public CGoods GetGoods() {
		return m_goods;
	}

	/** Width in pixels the value axis needs for label (in the small font), with 2dp on each side. */
	public int GetAxeWidth(String label) {
		float pad = 4 * getResources().getDisplayMetrics().density;
		return (int) Math.ceil(m_paint.measureText(label == null ? "" : label) + pad);
	}

	/** Asks for the data of the chart again; live data starts. */
	public void RequestData() {
		StartSocket();
	}

	public void StartSocket() {
		m_bSocketOn = true;
	}

	public void StopSocket() {
		m_bSocketOn = false;
	}

	/** Whether the chart takes live data (between StartSocket and StopSocket). */
	public boolean isSocketOn() {
		return m_bSocketOn;
	}

	public void onDestory() {
		m_nCheckPos = -1;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		m_nTop = getPaddingTop();
		int bottom = h - getPaddingBottom();
		float height = bottom - m_nTop;
		m_nTopP = m_nTop + m_fSmallFontHeight;
		m_nBottomP = m_nTop + height * 2 / 3;
		m_nTopIndex = m_nBottomP + m_fSmallFontHeight;
		m_nBottomIndex = bottom;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}

	/** A press that stays; true when the chart takes it (e.g. shows the cross line). */
	public boolean onPressed(MotionEvent event) {
		return false;
	}

	public void onTapUp(MotionEvent event) {
	}

	public void onScrolled(MotionEvent event) {
	}

	protected void onDoubleClicked(MotionEvent event) {
		if (onDoubleClickedListener != null) {
			onDoubleClickedListener.onDoubleClicked(this);
		}
	}

	public void setOnDoubleClickedListener(OnDoubleClickedListener listener) {
		onDoubleClickedListener = listener;
	}

	/** Index of the data point at the event, -1 for none. */
	public int findCheckPos(MotionEvent event) {
		return -1;
	}

	public int getCheckPos(MotionEvent event) {
		return findCheckPos(event);
	}
}
