/*
 * Callback that delivers similar-trend data for a category, with a flag saying whether loading
 * succeeded.
 */
package cn.galvizo.level2.similark.callback;

import cn.galvizo.level2.similark.pojo.SimilarTrendencyData;

/**
 * 相似k线目标数据加载完成回调
 */
public interface OnTrendDataListener {
    void onTrendResult(int category, SimilarTrendencyData data, boolean success);
}
