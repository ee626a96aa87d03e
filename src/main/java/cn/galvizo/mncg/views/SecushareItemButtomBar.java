/*
 * A LinearLayout that calls a registered LayoutListener after every layout pass, passing itself,
 * so the listener sees the children's final positions.
 */
package cn.galvizo.mncg.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SecushareItemButtomBar extends LinearLayout {
	private LayoutListener listener = null;

	public SecushareItemButtomBar(Context context) {
		super(context);
	}

	public SecushareItemButtomBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(11)
	public SecushareItemButtomBar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// Runs after super.onLayout so the children are already placed; with no listener set,
		// nothing happens.
		if (null != listener) {
			listener.onLayoutChanged(this);
		}
	}

	public void setOnLayoutListener(LayoutListener listener) {
		this.listener = listener;
	}

	public interface LayoutListener {
		public void onLayoutChanged(View v);
	}
}
