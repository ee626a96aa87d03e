/*
 * Gives the question tabs' player a setListener that forwards to WenGuController's setCallback.
 */
package cn.galvizo;

import android.content.Context;

/**
 * “我的提问”几个标签页共用的播放器：setListener 指向当前标签页的列表，每秒和播放状态变化时刷新它。
 */
public class ListHelper extends WenGuController {

	public ListHelper(Context context) {
		super(context);
	}

	public void setListener(Callback listener) {
		setCallback(listener);
	}
}
