/*
 * Wraps a YMStrongScrollView in the pull-to-refresh container so it can be pulled vertically from
 * either end. createRefreshableView builds the inner scroll view. On API 9 and later it uses a
 * subclass that passes every over-scroll on to OverscrollHelper. The two readiness checks tell the
 * base class when a pull may begin: from the top at scroll offset zero, and from the bottom once
 * the content's end is reached.
 */
package cn.galvizo.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.OverscrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import cn.galvizo.pf.R;

public class YMPullToRefreshStrongScrollView extends PullToRefreshBase<YMStrongScrollView>
{

	public YMPullToRefreshStrongScrollView(Context context)
	{
		super(context);
	}

	public YMPullToRefreshStrongScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public YMPullToRefreshStrongScrollView(Context context, Mode mode)
	{
		super(context, mode);
	}

	public YMPullToRefreshStrongScrollView(Context context, Mode mode, AnimationStyle animationStyle)
	{
		super(context, mode, animationStyle);
	}

	@Override
	public Orientation getPullToRefreshScrollDirection()
	{
		return Orientation.VERTICAL;
	}

    /**
     * Inner rather than static because each over-scroll hands the enclosing container to
     * OverscrollHelper.
     */
    @TargetApi(9)
    final class InternalScrollViewSDK9 extends YMStrongScrollView
    {

        public InternalScrollViewSDK9(Context context, AttributeSet attrs)
        {
            super(context, attrs);
        }

        @Override
        protected final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                       int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent)
        {
            // The scroll view's own result is kept and returned unchanged; the helper call only
            // adds the container's reaction.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                    scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

            // Lets the pull-to-refresh container react to the over-scroll
            OverscrollHelper.overScrollBy(YMPullToRefreshStrongScrollView.this, deltaX, scrollX, deltaY, scrollY,
                    getScrollRange(), isTouchEvent);

            return returnValue;
        }

        /**
         * Largest vertical scroll offset: the first child's height minus the space inside the
         * padding, never below zero. Example: child 2000, view 800, padding 10 and 10 gives 2000 -
         * 780 = 1220; with no child the range is 0.
         */
        private int getScrollRange()
        {
            int scrollRange = 0;
            if (getChildCount() > 0)
            {
                View child = getChildAt(0);
                scrollRange = Math.max(0, child.getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop()));
            }
            return scrollRange;
        }
    }

	@Override
	protected YMStrongScrollView createRefreshableView(Context context, AttributeSet attrs)
	{
		YMStrongScrollView scrollView;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
		{
			scrollView = new InternalScrollViewSDK9(context, attrs);
		}
		else
		{
			scrollView = new YMStrongScrollView(context, attrs);
		}

		scrollView.setId(R.id.scrollview);

		return scrollView;
	}

	@Override
	protected boolean isReadyForPullEnd()
	{
		View scrollViewChild = getRefreshableView().getChildAt(0);
		if (null != scrollViewChild)
		{
			// Compares against this container's height, not the inner view's. Example: a child
			// 2000 tall in an 800 container is ready once scrollY reaches 1200. With no child a
			// pull from the end is never allowed.
			return getRefreshableView().getScrollY() >= (scrollViewChild.getHeight() - getHeight());
		}

		return false;
	}

	@Override
	protected boolean isReadyForPullStart()
	{
		return getRefreshableView().getScrollY() == 0;
	}

}
