/*
 * Stops the parent from intercepting touches once a drag moves, so an enclosing scrolling
 * container does not take over a sideways swipe.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

public class CHorizontalScrollView extends HorizontalScrollView
{

	public CHorizontalScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public CHorizontalScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CHorizontalScrollView(Context context)
	{
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// Each press and each gesture end return interception to the parent, and any move claims
		// it again. The default intercept logic still decides afterward.
		ViewGroup parent = (ViewGroup) getParent();
		
		switch (ev.getAction())
		{
		case MotionEvent.ACTION_DOWN: 
			if (parent != null) parent.requestDisallowInterceptTouchEvent(false);
			break;
		case MotionEvent.ACTION_MOVE:
			if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_UP: 
		case MotionEvent.ACTION_CANCEL: 
			if (parent != null) parent.requestDisallowInterceptTouchEvent(false);
			break;
		}

        return super.onInterceptTouchEvent(ev);
	}

}
