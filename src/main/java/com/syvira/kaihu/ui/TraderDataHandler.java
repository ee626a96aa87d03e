/*
 * Bound to the main looper, so a Packet sent from a network thread reaches onResponse on the main
 * thread; any other obj, including null, is ignored.
 */
package com.syvira.kaihu.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lthj.stock.trade.Packet;

/**
 * 把券商列表应答（msg.obj 为 Packet）转到主线程交给券商选择界面。
 */
final class TraderDataHandler extends Handler {

	private final TraderTransferActiv activity;

	TraderDataHandler(TraderTransferActiv activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj instanceof Packet) {
			activity.onResponse((Packet) msg.obj);
		}
	}
}
