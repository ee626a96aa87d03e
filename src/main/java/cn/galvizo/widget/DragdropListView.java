/*
 * Lets the user reorder the rows of a ListView backed by an ArrayAdapter by dragging a handle view
 * inside each row, and turns flings into D-pad key presses. A touch first goes to the gesture
 * detector. Its onDown records the pressed row and, if the press lands on the visible handle,
 * snapshots the row and shows it in an overlay window through startDrag. While that overlay
 * exists, onTouchEvent handles every event itself: moves go to onDrag, which moves the overlay and
 * auto-scrolls near the edges, and the release goes to stopDrag and then onDrop, which moves the
 * item in the adapter and tells the drop listener.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import cn.galvizo.pf.R;

public class DragdropListView extends ListView{

	// 定义手势检测器实例  
    protected GestureDetector m_gesturedetector = null;   
    protected YmGestureListener m_GestureListener = null; 
    protected static final float FLING_MIN_DISTANCE = 120;   /// 左右滑动的最短距离  
    protected static final float FLING_MIN_VELOCITY = 80;   /// 左右滑动的最小速度 
    
	/** 拖动序号 */
	private int dragSrcPosition;
	/** 拖动当前序号 */
	private int dragPosition;
	
	/** 拖动图片 */
	private ImageView dragImageView;
	/** 拖动位所处窗口管理器 */
	private WindowManager windowManager;
	/** 拖动位所处窗口布局参数 */
	private WindowManager.LayoutParams windowParams;
	
	/** 按下点到Item上边的像素点偏移 */
	private int dragPoint;
	/** 按下点到目前屏幕顶部的偏移量 */
	private int dragOffset;
	
	/** 拖动点到向上滚动的转换点像素 */
	private int upScrollBounce;
	/** 拖动点到向上滚动的转换底部像素 */
	private int downScrollBounce;
	
	/** 触屏到短距离像素值 */
	private int scaledTouchSlop;
	
	/** 禁止拖放的位置序号 */
	protected int[] mDisableDropPositions = null;

	/** 拖动响应像素X */
	private int m_nDropX = 0;
	/** 拖动响应区 */
	private int m_nDropImgId = R.id.item_dragdroplistview_img;

	/** 拖动位置监听器 */
	protected OnItemDropListener mItemDropListener = null;

	/** 禁止拖动 */
	protected boolean noDrog = false;
	
	public DragdropListView(Context context) {
		super(context);
		initListView();
	}
	public DragdropListView(Context context, AttributeSet attrs){
		super(context, attrs);
		initListView();
	}
	public DragdropListView(Context context, AttributeSet attrs, int defStyle){
		super(context,attrs,defStyle);
		initListView();
	}

	/**
	 * Reads the system touch slop, which onDown uses to widen the auto-scroll bounds around the
	 * press point, and creates the gesture detector only if none exists yet.
	 */
	protected void initListView(){
		scaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		if(m_gesturedetector==null)
			m_gesturedetector = new GestureDetector(new YmGestureListener());
	}
	
	public boolean onTouchEvent(MotionEvent ev) {
		// Drag mode lasts from startDrag in onDown until stopDrag on release; during it every
		// event is consumed here and never reaches the ListView's own scrolling.
		if (dragImageView != null && dragPosition != AdapterView.INVALID_POSITION) {   
            int action = ev.getAction();   
            switch (action) {   
	            case MotionEvent.ACTION_UP:   
	                int upY = (int)ev.getY();
	                // stopDrag clears dragImageView, which also ends drag mode for any later
	                // event.
	                stopDrag();
	                onDrop(upY);
	                break;   
	            case MotionEvent.ACTION_DOWN:   
	                break;   
	            case MotionEvent.ACTION_MOVE:   
	                int moveY = (int)ev.getY();   
	                onDrag(moveY); 
	                break;   
	            case MotionEvent.ACTION_CANCEL:   
	                break;   
	            default:    
	                break;   
            }   
            return true;
		}else{
			// 屏幕手势事件   
	        if(this.m_gesturedetector!=null)   
	        {   
	        	try {
	        		if (this.m_gesturedetector.onTouchEvent(ev))   
	        		{   
	        			return true;   
	        		}   
	        	} catch(NullPointerException exc){}
	        }   
            
            return super.onTouchEvent(ev);
		}        
    }  
    
	/**
	 * 开始拖动
	 * @param bm
	 * @param y 当前点 Y轴坐标
	 */
	public void startDrag(Bitmap bm, int y){   
		// Removing any previous overlay first keeps at most one drag window attached.
		stopDrag();
		windowParams = new WindowManager.LayoutParams();   
		windowParams.gravity = Gravity.TOP;
		windowParams.x = m_nDropX;
		// Example: a touch at list y 250, 30 px below its row top (dragPoint), in a list whose top
		// sits 100 px below the screen top (dragOffset) gives 250 - 30 + 100 = 320, so the
		// overlay's top lines up with the row's top on screen.
		windowParams.y = y - dragPoint + dragOffset;
		windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;   
		windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;   
		//拖动图片不获取焦点、不响应触摸   
		windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |   WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |   WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |   WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;   
		windowParams.format = PixelFormat.TRANSLUCENT;   
		windowParams.windowAnimations = 0;   
		ImageView imageView = new ImageView(getContext());
		imageView.setImageBitmap(bm);   
		windowManager = (WindowManager)getContext().getSystemService("window");   
		windowManager.addView(imageView, windowParams); 
		dragImageView = imageView;
    }   
   
	public void stopDrag(){   
		if(dragImageView != null){   
			windowManager.removeView(dragImageView);   
			dragImageView = null;   
		}   
    }   
   
    public void onDrag(int y){   
        if(dragImageView != null){
        	windowParams.alpha = 0.8f;   
            // Same formula as startDrag, so the overlay keeps its vertical offset from the finger.
            windowParams.y = y - dragPoint + dragOffset;
            windowManager.updateViewLayout(dragImageView, windowParams);  
        }   
		// The hit test is done at x = 0, the left edge; when y falls between or outside rows, the
		// last valid target is kept.
		int tempPosition = pointToPosition(0, y);   
		if(tempPosition != AdapterView.INVALID_POSITION){   
			dragPosition = tempPosition;   
		}    
		int scrollY = 0;   
		// With scrollY = 8 the target row is placed 8 px below its current top, which pulls
		// earlier items into view; -8 does the reverse. Each move event repeats this, so holding
		// the finger near an edge keeps scrolling. The row must be on screen, because getChildAt
		// is indexed from the first visible position.
		if(y < upScrollBounce){   
			scrollY = 8;   
		}else if(y > downScrollBounce){   
			scrollY = -8;   
		}   
		if(scrollY != 0){   
			setSelectionFromTop(dragPosition, getChildAt(dragPosition - getFirstVisiblePosition()).getTop() + scrollY);   
        }   
    }
   
	public void onDrop(int y){
		int tempPosition = pointToPosition(0, y);
		if(tempPosition != AdapterView.INVALID_POSITION){
			dragPosition = tempPosition;
		}
		// A release above the first visible row targets index 0, and one below the last visible
		// row targets the last adapter index; both checks read child views, so at least one row
		// must be shown.
		if(y < getChildAt(0).getTop()){
			dragPosition = 0;   
		}else if(y > getChildAt(getChildCount() - 1).getBottom()){
			dragPosition = getAdapter().getCount() - 1;   
		}
		
		if(dragPosition >= 0 && dragPosition < getAdapter().getCount()){
			boolean bDrop = true;
			// A target listed in mDisableDropPositions cancels both the reorder and the listener
			// call.
			if(mDisableDropPositions!=null){
				for(int i=0;i<mDisableDropPositions.length;i++){
					if(dragPosition==mDisableDropPositions[i]){
						bDrop = false;
					}
				}
			}
			if(bDrop==true){
				// With noDrog set, the adapter is left as it is, but the listener still receives
				// the source and target.
				if (!noDrog) {
					// getAdapter must return an ArrayAdapter here, or the cast throws
					// ClassCastException.
					ArrayAdapter adapter = (ArrayAdapter)getAdapter();
					Object dragItem = adapter.getItem(dragSrcPosition);
					// Example: for [A,B,C,D,E] with source 1 and target 3, removing B gives
					// [A,C,D,E], and inserting at 3 gives [A,C,D,B,E].
					adapter.remove(dragItem);
					adapter.insert(dragItem, dragPosition);
				}
				if(mItemDropListener!=null){
					mItemDropListener.onItemDrop(dragSrcPosition, dragPosition);
				}
			}
		}
    }

	public void setDisableDropPisitions(int[] posisions){
		mDisableDropPositions = posisions;
	}

	public void setOnItemDropListener(OnItemDropListener l){
		mItemDropListener = l;
	}
	
	/**
	 * Id of the handle view that onDown looks up in the pressed row; only presses on it start a
	 * drag.
	 */
	public void setDropImgId(int stringId)
	{
		m_nDropImgId = stringId;
	}

	/**
	 * Horizontal position of the overlay window in pixels; the overlay does not follow the finger
	 * sideways.
	 */
	public void setDropX(int x)
	{
		m_nDropX = x;
	}
	
	public static interface OnItemDropListener{
		abstract void onItemDrop(int from, int to);
	}
	
	public void onDestroy()
    {
    	
    }
	
	class YmGestureListener extends GestureDetector.SimpleOnGestureListener {    
		
		// 双击的第二下的MotionEvent到来则立即触发
		public boolean onDoubleTap(MotionEvent e) {
			return false;
		}

		// 手指离开屏幕时被触发
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}
		
		public boolean onDown(MotionEvent e) {
			int x = (int) e.getX();
			int y = (int) e.getY();
			// Both indices start at the pressed row, and onDrag and onDrop later change only
			// dragPosition.
			dragSrcPosition = dragPosition = pointToPosition(x, y);
			// On empty space the down event is consumed here, so the ListView itself does not
			// receive it.
			if(dragPosition==AdapterView.INVALID_POSITION){
				return true;
			}
			ViewGroup item = (ViewGroup)getChildAt(dragPosition-getFirstVisiblePosition());
			// dragPoint is the finger's distance below the row top, and dragOffset is the gap
			// between raw screen and list coordinates; startDrag and onDrag add both to place the
			// overlay.
			dragPoint = y - item.getTop();
			dragOffset = (int)(e.getRawY() - y);
			
			View image = item.findViewById(m_nDropImgId);
			if(image!=null && image.getVisibility()==View.VISIBLE){
				// Only a press whose x lies between the visible handle's left and right edges
				// starts a drag.
				if(x > image.getLeft() && x<=image.getRight()){
					// Example: height 900, y 400, slop 16 give up = min(384, 300) = 300 and down =
					// max(416, 600) = 600; a press at y 100 gives up = min(84, 300) = 84, so
					// scrolling never starts right at the press point.
					upScrollBounce = Math.min(y-scaledTouchSlop, getHeight()/3);
					downScrollBounce = Math.max(y+scaledTouchSlop, getHeight()*2/3);
					item.setDrawingCacheEnabled(true);
					// The snapshot is taken while the drawing cache is on and becomes the overlay
					// image.
					Bitmap bm = Bitmap.createBitmap(item.getDrawingCache());
					item.setDrawingCacheEnabled(false);
					startDrag(bm, y);
				}
			}
			// Returning false lets the same down event reach super.onTouchEvent.
			return false;
		}
		
		public void onLongPress(MotionEvent e){

		}  
       
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

			return false;
		}

		public void onShowPress(MotionEvent e) {

		}   
       
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// A left fling of more than 120 px at more than 80 px/s sends DPAD_CENTER, while a
			// right fling returns false before the vertical checks. Vertical flings need more than
			// 60 px and 40 px/s: an upward one sends DPAD_UP and returns false, and a downward one
			// sends DPAD_DOWN.
			boolean rtnVal = true;
			
			// 向左滑的手势
			if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
				onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, null);
			}  

			// 向右滑的手势
			else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
				return false;
			}
			
			// 向上滑的手势   
			if (e1.getY() - e2.getY() > 60 && Math.abs(velocityY) > 40) {
				onKeyDown(KeyEvent.KEYCODE_DPAD_UP, null);
				rtnVal = false;
			}
			// 向下滑的手势
			else if (e2.getY() - e1.getY() > 60 && Math.abs(velocityY) > 40){
				onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, null);
			}
			
			return rtnVal;
		}
       
 		public boolean onSingleTapConfirmed(MotionEvent e) {
			return true;
		} 
 		
 		public void OnDestroy()
 		{
 			
 		}
		    
		protected volatile boolean m_bDoubleClicked = false;
      
	}
	
	@Override
	public void setOnTouchListener(OnTouchListener l) {
		super.setOnTouchListener(l);
	}
	
	public void setNoDrog(boolean noDrog) {
		this.noDrog = noDrog;
	}
}
