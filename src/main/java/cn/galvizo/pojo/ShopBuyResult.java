/*
 * Holds a shop purchase outcome: a success flag, a message and a Data node with the user's level,
 * experience, points and popup fields; getNeedRefresh reads that node's refresh flag.
 */
package cn.galvizo.pojo;

import java.io.Serializable;

public class ShopBuyResult implements Serializable {

    public Data data;

    public String message;

    public boolean success;

    /**
     * True only when data exists and needrefresh equals 1; null data, 0 or any other value such as
     * 2 gives false.
     */
    public boolean getNeedRefresh() {
        return data != null && data.needrefresh == 1;
    }

    // 购买后返回的数据节点
    public static class Data {
        public int level;           // 用户现等级
        public int exp;             // 用户经验值
        public int nextlvexp;       // 下一级经验值
        public int needrefresh;     // 本次购买积分兑换是否需要更新积分和等级
        public int point;           // 用户新积分
        public int userlevel_old;   // 用户兑换之前的等级，不过目前仅用于在执行兑换等级时设置用户大V专属特权图标弹窗推送状态使用
        public int popup;           // 升级后是否弹窗
        public String popupMessage; // 升级后弹窗内容（等级弹窗专用）
        public int getexp;          // 获得经验积分（等级弹窗专用）
        public long bitmapNewapp;   // 是否显示新特权（等级弹窗专用）
    }
}
