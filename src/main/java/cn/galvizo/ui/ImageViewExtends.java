package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Title bar / message icon with a red dot: the badge-drawing ImageViewExtends of com.galvizo.ui under
 * the names its callers in cn.galvizo use (red dot, notice flag).
 */
public class ImageViewExtends extends com.galvizo.ui.ImageViewExtends {

	public ImageViewExtends(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows or hides the red dot. */
	public void setRedDotVisible(boolean visible) {
		setBadgeVisible(visible);
	}

	/** Same as setRedDotVisible (name used by ZXGFrag). */
	public void setRedDoat(boolean visible) {
		setBadgeVisible(visible);
	}

	/** Shows or hides the red dot that flags unread notices. */
	public void setNoticeFlag(boolean flag) {
		setBadgeVisible(flag);
	}
}
