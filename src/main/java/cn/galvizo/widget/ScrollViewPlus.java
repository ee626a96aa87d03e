package cn.galvizo.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import cn.galvizo.pf.R;

/**
 * Drags its content vertically between offset 0 and the header height. Scrolls go through a
 * Scroller, so each move animates from the last target.
 */
public class ScrollViewPlus extends LinearLayout {

	private static final String TAG = "Scroller";
	private Scroller mScroller;
	/**按下的X坐标*/
	private float downx;
	/**按下的Y坐标*/
	private float downy;
	/**按下时Scroller的X坐标*/
	private int downScrollX;
	/**按下时Scroller的Y坐标*/
	private int donwScrollY;
	/**是否已把事件传递给子控件*/
	boolean isClickCancel;
	/**控件是否自矫正*/
	boolean isViewAutoFix;
	/**头view 对象**/
	private View header;
	/**底部view对象*/
	private ViewPager listview;
	/**头高度**/
	private int headHeight;
	/**第一次落在最上面*/
	private boolean isFirstTop;
	
	public ScrollViewPlus(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);

		init();
	}


	private void init() {
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Both views must be in the layout before the first touch, because dispatchTouchEvent
		// reads them unconditionally.
		header = findViewById(R.id.ll_header);
		listview = (ViewPager) findViewById(R.id.shopPager);
	}

	/**
	 * Works from the Scroller's final position, so a call made mid-animation still ends at destY.
	 * For example, final 40 and destY 120 give dy 80.
	 */
	public void smoothScrollTo(int destX, int destY) {
		// 缓慢滚动到指定位置
		int scrollX = mScroller.getFinalX();
		int scrollY = mScroller.getFinalY();
		int dx = destX - scrollX;
		int dy = destY - scrollY;
		smoothScrollBy(dx, dy);
	}

	public void smoothScrollBy(int dx, int dy) {
		mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dx,dy);
		invalidate();
	}
	
	
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		
		boolean iQueryRoot = true;
		
		// Runs once after attach or resetHead. The pager grows by the header height (800 + 120 =
		// 920) so it still fills the view once the header is scrolled off; after resetHead the
		// height it grew by before is taken off first, so it grows by the new header height only.
		if(!isViewAutoFix){
			int lastHeadHeight = headHeight;
			headHeight = header.getMeasuredHeight();
			ViewGroup.LayoutParams params = listview.getLayoutParams();
			params.height = listview.getMeasuredHeight() - lastHeadHeight + headHeight;
			listview.setLayoutParams(params);
			
			isViewAutoFix = true;
		}
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downx = event.getX();
			downy = event.getY();
	
			//记录Scroller 当前的X Y坐标
			downScrollX = mScroller.getCurrX();
			donwScrollY = mScroller.getCurrY();
			
			//重置状态
			isClickCancel = false;
			isFirstTop = true;
			break;
		case MotionEvent.ACTION_MOVE:
			//Y轴滑动的距离
			float moveY = event.getY() - downy;
			//Y轴需要显示的距离
			float needY = donwScrollY - moveY;
			//纠正刚开始按上去抖动
			if(Math.abs(needY) < 10){
				break;
			}
			
			//最大
			if(needY >= headHeight){
				// needY is the offset at down minus the finger travel, so dragging up 50px from
				// offset 0 gives 50. At or past headHeight the offset is pinned there.
				smoothScrollTo(0, headHeight);
				if(isFirstTop){
					// Once per gesture the pager gets this event recast as ACTION_DOWN, so it
					// starts its own gesture. The break then passes the same recast event to super
					// as well.
					event.setAction(MotionEvent.ACTION_DOWN);
					listview.onTouchEvent(event);
					isFirstTop  = false;
				}
				break;
			}else if(needY <= 0){//最小
				smoothScrollTo(0, 0);
				break;
			}
			
			//在中间
			//设置显示Y轴偏移量
			smoothScrollTo(0, (int)(needY));
			
			

			//出现了滑动距离大于10个像素
			if(Math.abs(donwScrollY - mScroller.getCurrY()) > 10 && !isClickCancel){
				isClickCancel = true;
				//将事件传递给 child
				listview.onTouchEvent(event);
			}
			//事件已消费 不需要再传递
			return iQueryRoot;
		}
		
		
		// Down, up and moves pinned at either end reach the children here. Moves in between have
		// already returned above.
		iQueryRoot = super.dispatchTouchEvent(event);
		return iQueryRoot;
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}


	public View getHeader() {
		return header;
	}

	public void setHeader(View header) {
		this.header = header;
	}

	public ViewPager getListview() {
		return listview;
	}

	public void setListview(ViewPager listview) {
		this.listview = listview;
	}

	/**
	 * The pager height is recomputed on the next touch, from its current measured height less the
	 * header height it was grown by.
	 */
	public void resetHead() {
		isViewAutoFix = false;
	}
	
}
