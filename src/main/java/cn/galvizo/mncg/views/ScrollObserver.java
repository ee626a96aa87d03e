package cn.galvizo.mncg.views;

import java.util.ArrayList;

/**
 * Keeps the header and the rows of one table at the same horizontal offset: a scroll reported by
 * one registered view is applied to all the others. Registering the same view twice keeps one entry.
 */
public class ScrollObserver {
	private final ArrayList<ScrollPositionable> views = new ArrayList<ScrollPositionable>();
	private int scrollX = 0;

	public void register(ScrollPositionable view) {
		if (view != null && !views.contains(view)) {
			views.add(view);
			// a view that joins late (a new row) takes the offset the table has now
			view.scrollToPosition(scrollX);
		}
	}

	public void unregister(ScrollPositionable view) {
		views.remove(view);
	}

	public void onScrolled(ScrollPositionable source, int x) {
		scrollX = x;
		for (int i = 0; i < views.size(); ++i) {
			ScrollPositionable view = views.get(i);
			if (view != source) {
				view.scrollToPosition(x);
			}
		}
	}

	/**
	 * Back to the first column for every registered view, e.g. when the table is loaded again.
	 */
	public void reset() {
		scrollX = 0;
		for (int i = 0; i < views.size(); ++i) {
			views.get(i).scrollToPosition(0);
		}
	}
}
