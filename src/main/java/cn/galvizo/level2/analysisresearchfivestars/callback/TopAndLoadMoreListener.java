/*
 * Scroll callback that requests more items and reports the first visible list position.
 */
package cn.galvizo.level2.analysisresearchfivestars.callback;

public interface TopAndLoadMoreListener {

    void onLoadMore();

    void onPositionChanged(int firstVisibleItem);

}
