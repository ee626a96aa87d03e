package cn.galvizo.level2.ztfx.pojo;

/**
 * 板块 异动股 标签
 */

public class StockTagEntity {

    /**
     * getRichNotice colours tags by type. Values other than TYPE_LB and TYPE_LH get the
     * TYPE_NORMAL colour.
     */
    public String name;
    public int type;

    /**
     * 常规 T3
     */
    public static final int TYPE_NORMAL = 0;
    /**
     * 连板 C1
     */
    public static final int TYPE_LB = 1;
    /**
     * 龙虎榜 SP6
     */
    public static final int TYPE_LH = 2;

}
