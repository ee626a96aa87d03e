/*
 * Holds one popup menu entry: a name, an int icon, an optional click listener set through a
 * chained setter, and a Condition on exchange and category fixed at construction.
 */
package cn.galvizo.level2.quote.pojo;

import android.view.View;

public class PopItem {
	public OnPopItemClickListener onPopItemClickListener;
	public int icon;
	public String name;
	public final Condition condition;

	public interface Condition {
		boolean isMeet(int exchange, long category);
	}

	public PopItem(String name, int icon, Condition condition) {
		this.name = name;
		this.icon = icon;
		this.condition = condition;
	}

	public PopItem setOnItemClickListener(OnPopItemClickListener listener) {
		this.onPopItemClickListener = listener;
		return this;
	}

	public interface OnPopItemClickListener {
		void onItemClick(View item);
	}
}
