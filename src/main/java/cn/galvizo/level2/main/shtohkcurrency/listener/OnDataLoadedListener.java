/*
 * Callback that is handed one CapitalFlowData object.
 */
package cn.galvizo.level2.main.shtohkcurrency.listener;

import cn.galvizo.level2.main.shtohkcurrency.constant.CapitalFlowData;

public interface OnDataLoadedListener {
    /**
     * 数据回调
     *
     * @param plates 得到的数据
     */
    void onDataLoaded(CapitalFlowData plates);
}
