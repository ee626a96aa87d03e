/*
 * Called by the adapter's loadMore when more data should be fetched.
 */
package cn.galvizo.level2.myfunandtradelist.recyclerviewutil;

public interface OnLoadMoreListener {
    void onLoadMore();
}
