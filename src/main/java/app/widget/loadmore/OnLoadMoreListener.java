/*
 * Callback with a single no-argument method for asking that more data be loaded.
 */
package app.widget.loadmore;

public interface OnLoadMoreListener {
	void onLoadMore();
}
