/*
 * Any message, whatever its what or obj, makes the activity request the trader list again on the
 * main thread.
 */
package com.syvira.kaihu.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 重新请求券商列表。
 */
final class RetryHandler extends Handler {

	private final TraderTransferActiv activity;

	RetryHandler(TraderTransferActiv activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.requestTraders();
	}
}
