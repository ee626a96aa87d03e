/*
 * Listener contract for handing over a selected CDueParentData together with a status flag string.
 */
package cn.galvizo.level2.myfunandtradelist.callback;

import cn.galvizo.level2.myfunandtradelist.pojo.CDueParentData;

public interface DueParentCallback {
    void onDueParentSelected(CDueParentData cDueParentData, String statusFlag);
}
