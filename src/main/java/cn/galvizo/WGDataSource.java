/*
 * Thin wrapper over WenGuController: setListener is setCallback, which starts the per-second
 * refresh, and destroy is release.
 */
package cn.galvizo;

import android.content.Context;

/**
 * “我的偷听”列表的播放器：播放问题的语音解答，并每秒通过 listener 刷新列表。
 */
public class WGDataSource extends WenGuController {

	public WGDataSource(Context context) {
		super(context);
	}

	public void setListener(Callback listener) {
		setCallback(listener);
	}

	/** 页面销毁时：停止播放和刷新。 */
	public void destroy() {
		release();
	}
}
