/*
 * Holds one parsed block INFO record: a rise count, its Goods.GROUP and a flag for whether the
 * data is from the same day.
 */
package cn.galvizo.data.user;

import cn.galvizo.data.Goods;

/**
 * Description：解析井中蓝龙板块返回的INFO数据
 */
public class BKInfoData {

    private int riseNum;//上涨家数
    private Goods.GROUP groupId;//分组信息
    /**
     * Read and written only through setFlag and getFlag; there is no isToday accessor.
     */
    private boolean isToday;//是否是当天数据（港美地区用）

    public int getRiseNum() {
        return riseNum;
    }

    public void setRiseNum(int riseNum) {
        this.riseNum = riseNum;
    }

    public void setGroupId(Goods.GROUP groupId) {
        this.groupId = groupId;
    }

    public Goods.GROUP getGroupId() {
        return groupId;
    }

    /**
     * 设置是否是当天数据（港美地区用）
     *
     * @param isToday
     */
    public void setFlag(boolean isToday) {
        this.isToday = isToday;
    }

    /**
     * 获取是否是当天数据（港美地区用）
     *
     * @return
     */
    public boolean getFlag() {
        return isToday;
    }


}
