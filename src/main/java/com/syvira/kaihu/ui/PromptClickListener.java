/*
 * Shows the waiting prompt, then asks the activity to request the trader list again.
 */
package com.syvira.kaihu.ui;

import android.view.View;

/**
 * 点“获取券商信息失败，请点击重试”时重新请求券商列表。
 */
final class PromptClickListener implements View.OnClickListener {

	private final TraderTransferActiv activity;

	PromptClickListener(TraderTransferActiv activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPrompt("云启汇正在为您准备数据...");
		activity.requestTraders();
	}
}
