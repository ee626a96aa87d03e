/*
 * Adapter over a String[][] whose rows are traders: element 0 is the name, element 1 is not shown,
 * and elements from 2 on become tag views made by the activity. The row layout and view ids are
 * looked up by name through MainActivity.getResourceId.
 */
package com.syvira.kaihu.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvira.kaihu.skin.MainActivity;

/**
 * 券商列表：每行一个券商 {名称, 链接, 标签...}，显示名称和标签。
 */
final class TraderListAdapter extends BaseAdapter {

	private final TraderTransferActiv activity;
	private final ListView listView;
	private String[][] traders;

	TraderListAdapter(TraderTransferActiv activity, String[][] traders, ListView listView) {
		this.activity = activity;
		this.traders = traders;
		this.listView = listView;
	}

	/**
	 * Only swaps the array; notifyDataSetChanged must follow for the list to redraw.
	 */
	void setTraders(String[][] traders) {
		this.traders = traders;
	}

	@Override
	public int getCount() {
		return traders == null ? 0 : traders.length;
	}

	@Override
	public Object getItem(int position) {
		return traders[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(activity, MainActivity.getResourceId("xct_kaihu_trader_item", "layout"), null);
		}
		String[] trader = traders[position];
		TextView name = (TextView) convertView.findViewById(MainActivity.getResourceId("xct_lthj_trader_name", "id"));
		name.setText(trader.length > 0 ? trader[0] : "");
		LinearLayout tags = (LinearLayout) convertView.findViewById(MainActivity.getResourceId("xct_lthj_trader_tags", "id"));
		// Recycled rows still hold the previous trader's tags, so they are cleared first; a row of
		// just {name, url} gets no tags.
		tags.removeAllViews();
		for (int i = 2; i < trader.length; i++) {
			tags.addView(activity.createTagView(trader[i]));
		}
		return convertView;
	}
}
