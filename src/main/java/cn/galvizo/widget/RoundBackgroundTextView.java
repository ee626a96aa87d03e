package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

/**
 * TextView whose background is drawn as a round badge (clipped to a circle / pill of the view's size).
 */
public class RoundBackgroundTextView extends TextView {

	public RoundBackgroundTextView(Context context) {
		this(context, null);
	}

	public RoundBackgroundTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOutlineProvider(new ViewOutlineProvider() {
			@Override
			public void getOutline(View view, Outline outline) {
				int w = view.getWidth(), h = view.getHeight();
				outline.setRoundRect(0, 0, w, h, Math.min(w, h) / 2f);
			}
		});
		setClipToOutline(true);
	}
}
