/*
 * Thin wrapper over WenGuListAdapter that passes a list helper, the callback and a countdown limit
 * through to its base methods, and redraws rows after the limit changes.
 */
package cn.galvizo;

import android.content.Context;

/**
 * “我的提问”一个标签页的问题列表。
 */
public class QuestionAdapter extends WenGuListAdapter {

	public QuestionAdapter(Context context) {
		super(context);
	}

	public void setListHelper(ListHelper listHelper) {
		setController(listHelper);
	}

	public WenGuController.Callback getListener() {
		return getCallback();
	}

	/** 剩余秒数不超过 countdownStart 时才显示倒计时（0 表示总是显示）。 */
	public void setCountdownStart(int countdownStart) {
		setCountDownLimit(countdownStart);
		notifyDataSetChanged();
	}
}
