/*
 * Displays one bitmap centred at screen width below a title bar, and lets the user drag it with
 * one finger and pinch it with two. Touch handling only rewrites destRect, the on-screen target
 * rectangle, and calls invalidate. onDraw then draws the bitmap into that rectangle. setPicture
 * must run after the title bar is measured, because the visible height is the screen height minus
 * the bar's height.
 */
package cn.galvizo.level2.main.news.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.widget.TitleBar;

public class PictureScaleView extends ImageView {

	private Bitmap bitmap;
	private float lastDistance;
	private float screenWidth;
	private float startDistance;//开始触摸时两手指间的距离
	private final float maxScale = 1.3f;
	private final float minScale = 0.7f;//最大最小缩放范围
	/**
	 * These are the limits for the drawn width when pinching: half the screen width and twice the
	 * screen width.
	 */
	private final int minWidth = DisplayUtil.getInstance().screenWidth() / 2;
	private final int maxWidth = DisplayUtil.getInstance().screenWidth() * 2;
	private boolean touchInside;//是否点击了图像
	private boolean isMultiTouch;//多点触摸
	private float lastX;//按下时的坐标
	private float lastY;
	private int bitmapWidth, bitmapHeight;//原始图片宽高
	private Rect srcRect = new Rect();//原始图片区域
	private Rect destRect = new Rect();//绘制的目标区域
	/**
	 * This is destRect as it was at ACTION_DOWN. Drags are applied to it as an offset from the
	 * touch-down point, not added up frame by frame.
	 */
	private Rect lastRect = new Rect();//上一次的绘制区域
	private float viewHeight;

	public PictureScaleView(Context context) {
		this(context, null);
	}

	public PictureScaleView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PictureScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initScreenWidth(context);
	}


	/**
	 * 获取两个触点间的距离
	 * @param event 触摸事件
	 * @return 两点间距离
	 */
	private float distance(MotionEvent event) {
		//用勾股定理求长度
		float xDistance = event.getX(0) - event.getX(1);
		float yDistance = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(xDistance * xDistance + yDistance * yDistance);
	}


	//获取屏幕宽度
	private void initScreenWidth(Context context) {
		screenWidth = DisplayUtil.getInstance().screenWidth();
	}


	/**
	 * 获取两个触点的中点坐标
	 */
	private PointF midPoint(MotionEvent p0) {
		float xMid = p0.getX(0) + p0.getX(1);
		float yMid = p0.getY(0) + p0.getY(1);
		return new PointF(xMid / 2, yMid / 2);
	}


	/**
	 * 绘制bitmap到draw上
	 */
	public void drawPicture(Canvas canvas) {
		// The bitmap is first copied at its origin into a new screenWidth by viewHeight bitmap.
		// That copy is then drawn from srcRect into destRect, so only the part of the source
		// inside those bounds survives the copy.
		if (bitmap == null) return;

		Bitmap old = Bitmap.createBitmap((int) screenWidth, (int) viewHeight, Bitmap.Config.ARGB_8888);
		final Canvas canvas1 = new Canvas();
		canvas1.setBitmap(old);
		canvas1.drawBitmap(bitmap, 0, 0, null);

		canvas.drawBitmap(old, srcRect, destRect, null);
	}

	public void setPicture(Drawable drawable, TitleBar titleBar) {
		if (drawable instanceof BitmapDrawable) {
			bitmap = ((BitmapDrawable) drawable).getBitmap();
		}

		// A drawable that is not a BitmapDrawable leaves the previous bitmap in place. With none
		// set, nothing is laid out.
		if (bitmap == null) return;

		viewHeight = DisplayUtil.getInstance().screenHeight() - titleBar.getMeasuredHeight();

		//计算最小宽度缩小比例
		lastDistance = bitmap.getWidth() / screenWidth;
		bitmapWidth = bitmap.getWidth();
		bitmapHeight = bitmap.getHeight();
		srcRect.set(0, 0, bitmapWidth, bitmapHeight);
		float height = bitmapHeight / lastDistance;
		destRect.set(0, (int) (viewHeight/2 - height/2), (int) screenWidth, (int) (viewHeight/2 + height/2));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawPicture(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// ACTION_MASK strips the pointer index bits, so second-finger downs arrive as
		// ACTION_POINTER_DOWN.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			//第一个手指按下
			case MotionEvent.ACTION_DOWN:
				if (event.getPointerCount() == 1) {//只有一个触点被按下
					isMultiTouch = false;
					lastX = event.getX();
					lastY = event.getY();
					lastRect.set(destRect);
					// The hit test uses strict inequalities, so a touch exactly on an edge does
					// not start a drag.
					touchInside = lastRect.left < lastX && lastRect.right > lastX && lastRect.top < lastY && lastRect.bottom > lastY;//判断是否点击了图像区域
				}
				break;
			//多个手指同时按下
			case MotionEvent.ACTION_POINTER_DOWN:
				// Once a second finger lands, isMultiTouch stays true until the next single-finger
				// ACTION_DOWN. Any fingers left after a pinch cannot drag.
				isMultiTouch = true;
				//两只手指按下时记录初始距离
				if (event.getPointerCount() == 2) {
					startDistance = distance(event);
				}
				break;
			//移动手指
			case MotionEvent.ACTION_MOVE:
				if (event.getPointerCount() == 1 && touchInside && !isMultiTouch) {//移动时只有一个触点才能移动图像
					float offsetX, offsetY;
					float currentX = event.getX();
					float currentY = event.getY();
					offsetX = currentX - lastX;
					offsetY = currentY - lastY;
					// A move is applied only when the horizontal offset exceeds 10 px. A purely
					// vertical drag under that threshold does nothing.
					if (Math.abs(offsetX) > 10) {
						destRect.set((int) (lastRect.left + offsetX), (int) (lastRect.top + offsetY),
								(int) (lastRect.right + offsetX), (int) (lastRect.bottom + offsetY));
						invalidate();
					}
				} else if (event.getPointerCount() == 2 && isMultiTouch) {//缩放图像需要同时保证有两个触点
					float currentDistance = distance(event);
					if (currentDistance > 10) {
						midPoint(event);
						// The scale ratio is computed only when both distances are positive and
						// finite.
						if (currentDistance <= Float.MIN_VALUE || currentDistance >= Float.MAX_VALUE
								|| startDistance <= Float.MIN_VALUE || startDistance >= Float.MAX_VALUE) {
							break;
						}
						//缩放比
						float scale = currentDistance / startDistance;
						// startDistance is updated on every move, so scale is the ratio between
						// two consecutive events. For example, 200 to 220 gives 1.1, which widens
						// a 1080 width to 1188.
						startDistance = currentDistance;
						// A jump of 30% or more in one event is ignored, as is a new width at or
						// beyond minWidth or maxWidth.
						if (scale < 1.3f && scale > 0.7f) {
							float newWidth = scale * destRect.width();
							float newHeight = scale * destRect.height();
							if (newWidth <= minWidth || newWidth >= maxWidth) {
								break;//缩放到一定程度停止
							}

							//目标区域
							int nowWidth = (destRect.left + destRect.right) / 2;
							int nowHeight = (destRect.top + destRect.bottom) / 2;
							destRect.set((int) (nowWidth - newWidth / 2), (int) (nowHeight - newHeight / 2), (int) (nowWidth + newWidth / 2), (int) (nowHeight + newHeight / 2));

							invalidate();
						}

					}
				}

				break;
			default:
				break;
		}

		// Returning true for every event keeps this view receiving the whole gesture stream,
		// including moves after the down.
		return true;
	}
}
