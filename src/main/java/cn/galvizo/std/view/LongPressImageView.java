/*
 * An ImageView that, once setPressEnable(true) is called, repeats clicks while held. A press that
 * lasts 300ms starts clicks every 100ms until release, and a shorter press gives one click on
 * release. Example: holding for 650ms fires at 300, 400, 500 and 600ms.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.widget.ImageView;

public class LongPressImageView extends ImageView {

	public LongPressImageView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true in press mode keeps the ACTION_UP and ACTION_CANCEL events coming to this
		// view.
		boolean ret = true;
		if (!pressEnabled) {
			ret = super.onTouchEvent(event);
		} else {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				pressed = true;
				if (repeatHandler.hasMessages(1000)) {
					repeatHandler.removeMessages(1000);
				}
				repeatHandler.sendEmptyMessageDelayed(1000, 300);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				pressed = false;
				if (repeatHandler.hasMessages(1000)) {
					repeatHandler.removeMessages(1000);
				}
				if (event.getEventTime() - event.getDownTime() < 300) {
					performClick();
				}
				break;
			default:
				break;
			}
		}
		return ret;
	}

	private boolean pressed = false;
	private boolean pressEnabled = false;

	/**
	 * Bound to the constructing thread's looper; each message clicks once and queues the next
	 * while pressed stays true.
	 */
	private Handler repeatHandler = new Handler(Looper.myLooper()) {

		@Override
		public void handleMessage(Message msg) {

			repeatHandler.removeMessages(1000);

			if (pressed) {
				performClick();
				repeatHandler.sendEmptyMessageDelayed(1000, 100);
			}
		}
	};

	public void setPressEnable(boolean pressEnable) {
		pressEnabled = pressEnable;
	}
}
