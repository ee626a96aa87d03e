/*
 * An ImageView that can paint a small filled dot in its top-right corner, over the image, while
 * the badge is visible.
 */
package com.galvizo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewExtends extends ImageView {
	
	private int width = 0;
	private int height = 0;
	private Paint badgePaint = new Paint() ;
	boolean showBadge = false;
	float badgeRadius = 4;
	//badge偏移起始点Y坐标
	int badgeY = -1;
	//自定义Badge类型
	int badgeType = -1;
	private float textHeight;
	
	public ImageViewExtends(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/**
	 * 将badgeY设为0
	 */
	public final void resetBadgeOffset() {
		badgeY = 0;
	}
	
	/**
	 * 设置badge类型为3
	 */
	public final void setBadgeType() {
		this.badgeType = 3;
	}
	/**
	 * 设置badge显示或隐藏
	 * @param show
	 */
	public final void setBadgeVisible(boolean show) {
		showBadge = show;
		//计算badge大小
		if(show) {
			// The radius is one sixth of the line height of 15 dp text; for example, descent minus
			// ascent of 36 px gives a 6 px radius.
			badgePaint.setTextSize((int) (getResources().getDisplayMetrics().density * 15));
			textHeight = badgePaint.descent() - badgePaint.ascent();
			badgeRadius = textHeight/6f;
		}
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(showBadge) {
			width = this.getWidth();
			height = this.getHeight();
			
			badgePaint.setAntiAlias(true);
			badgePaint.setStyle(Paint.Style.FILL);
			badgePaint.setColor(0xFFF5380A);
			// A negative badgeY, the default, leaves a one-radius gap above the dot; otherwise the
			// dot's top edge sits at badgeY. Either way the dot touches the right edge.
			if(badgeY < 0) {
				canvas.drawCircle(width-badgeRadius, badgeRadius*2, badgeRadius, badgePaint);
			}
			else {
				canvas.drawCircle(width-badgeRadius, badgeY+badgeRadius, badgeRadius, badgePaint);
			}
		}
        
	}
}
