package cn.galvizo.monichaogu;

import java.util.ArrayList;

/**
 * Keeps the header and the rows of one table at the same horizontal offset: a scroll that one
 * registered part reports is applied to all the others, and a part that registers late takes the
 * table's current offset. Registering the same part twice keeps one entry.
 */
public class TableScrollListener {
	private final ArrayList<TableScrollable> views = new ArrayList<TableScrollable>();
	private int scrollX = 0;

	public void register(TableScrollable view) {
		if (view != null && !views.contains(view)) {
			views.add(view);
			view.scrollHorizontal(scrollX);
		}
	}

	public void unregister(TableScrollable view) {
		views.remove(view);
	}

	public void onScrolled(TableScrollable source, int x) {
		scrollX = x;
		for (int i = 0; i < views.size(); ++i) {
			TableScrollable view = views.get(i);
			if (view != source) {
				view.scrollHorizontal(x);
			}
		}
	}
}
