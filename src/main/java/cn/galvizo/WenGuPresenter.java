/*
 * One callback, set in the constructor, serves all registered adapters, so ticking starts as soon
 * as the presenter exists.
 */
package cn.galvizo;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 个股问股页（MJDPListAty）的播放器：几个标签页的列表共用一个；setData 告诉它当前标签页显示的
 * 问题，每秒刷新时只重画显示这些问题的列表。
 */
public class WenGuPresenter extends WenGuController {

	private final ArrayList<WenGuAdapter> adapters = new ArrayList<WenGuAdapter>();
	private List<Integer> data;

	public WenGuPresenter(Context context) {
		super(context);
		setCallback(new Callback() {
			@Override
			public void onRefresh() {
				for (WenGuAdapter adapter : adapters) {
					// Compares references: setData must get the adapter's own getData() list, not
					// an equal copy; a null data redraws every adapter.
					if (data == null || adapter.getData() == data) {
						adapter.notifyDataSetChanged();
					}
				}
			}
		});
	}

	final void addAdapter(WenGuAdapter adapter) {
		if (!adapters.contains(adapter)) {
			adapters.add(adapter);
		}
	}

	/** 当前显示的问题 id 列表（即当前标签页适配器的 getData()）。 */
	public void setData(List<Integer> data) {
		this.data = data;
	}
}
