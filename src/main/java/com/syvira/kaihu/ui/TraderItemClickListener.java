/*
 * Takes the clicked row from the adapter and opens WebActivity with the row's first element as
 * "title" and its second as "url".
 */
package com.syvira.kaihu.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点选一个券商：用网页界面打开该券商的开户/交易页（一行是 {名称, 链接, 标签...}）。
 */
final class TraderItemClickListener implements AdapterView.OnItemClickListener {

	private final TraderTransferActiv activity;

	TraderItemClickListener(TraderTransferActiv activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Rows that are not String arrays, or that have fewer than two elements, are skipped
		// without any message.
		if (!(item instanceof String[])) {
			return;
		}
		String[] trader = (String[]) item;
		if (trader.length < 2) {
			return;
		}
		Intent intent = new Intent(activity, WebActivity.class);
		intent.putExtra("title", trader[0]);
		intent.putExtra("url", trader[1]);
		activity.startActivity(intent);
	}
}
