/*
 * Vertical LinearLayout that shares one horizontal scroll offset across its ScrollableView
 * descendants through a ScrollHelper, registering each child as it is added. Touch handling goes
 * to the helper only when scrollEnable is true. It starts false, so until setScrollEnable(true)
 * events take the normal LinearLayout path. onMeasure turns the measured width into the scroll
 * range, using the lists given to setScrollItems.
 */
package cn.galvizo.hvscroll.scroll;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvizo.hvscroll.CellSpec;

import java.util.List;

public class HLScrollView extends LinearLayout {
    private ScrollHelper helper;

	private boolean scrollEnable;
	
    private void setup() {
    	// Set after super, so it overrides any orientation given in XML attributes.
    	setOrientation(LinearLayout.VERTICAL);
        helper = new ScrollHelper(this);
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                helper.registerChild(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                
            }
        });
    }

    /**
     * left becomes the fixed specs and right the scrolling ones; updateScrollRange loops over both
     * on every measure.
     */
    public void setScrollItems(List<CellSpec> left, List<CellSpec> right) {
        helper.getScrollInfo().specs = left;
        helper.getScrollInfo().scrollSpecs = right;
    }

    @Override
    public void computeScroll() {
        helper.computeScroll();
    }

    public ScrollHelper getScrollHelper() {
        return helper;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
    	if(!scrollEnable)
    		return super.onInterceptTouchEvent(event);
    	
        return helper.handleInterceptTouch(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        helper.updateScrollRange(getMeasuredWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	if(!scrollEnable)
    		return super.onTouchEvent(event);
    	
        return helper.handleTouch(event);
    }

    public void setOverScrollLength(int length) {
        helper.setOverScrollLength(length);
    }

    
    public void setScrollEnable(boolean enable) {
    	this.scrollEnable = enable;
    }
    
    public HLScrollView(Context context) {
        super(context);
        setup();
    }

    public HLScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    /**
     * The three-argument LinearLayout constructor exists only from API 11.
     */
    @TargetApi(11)
    public HLScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }
}
