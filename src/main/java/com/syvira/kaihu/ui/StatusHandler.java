/*
 * Messages sent from any thread reach the prompt on the main thread; a message whose obj is not a
 * String is dropped.
 */
package com.syvira.kaihu.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在券商选择界面显示一条状态提示（msg.obj 为提示文字）。
 */
final class StatusHandler extends Handler {

	private final TraderTransferActiv activity;

	StatusHandler(TraderTransferActiv activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj instanceof String) {
			activity.showPrompt((String) msg.obj);
		}
	}
}
