/*
 * Video view that takes the whole area offered by its parent, not the size that fits the video's
 * aspect ratio.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.VideoView;

public class ScaleVideoView extends VideoView
{

	public ScaleVideoView(Context context)
	{
		super(context);

	}

	public ScaleVideoView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

	}

	public ScaleVideoView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{	 
		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		// For EXACTLY and AT_MOST specs, getDefaultSize returns the spec size, so the view fills
		// its parent and the picture may stretch. The screen's pixel size is used only for
		// UNSPECIFIED specs.
		int w = getDefaultSize(width, widthMeasureSpec);
	    int h = getDefaultSize(height, heightMeasureSpec);
	    setMeasuredDimension(w, h);
	}

}
