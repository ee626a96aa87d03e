/*
 * A FrameLayout whose setup and onLayout add nothing to the superclass; the header rows move it
 * with scrollTo as their scrolled container.
 */
package cn.galvizo.hvscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HView extends FrameLayout {

	public HView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup();
	}

	public HView(Context context) {
		super(context);
		setup();
	}

	private void setup() {

	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}
}
