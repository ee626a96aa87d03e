/*
 * Plain holder for a security's category, its exchange (defaulting to -1) and a unit flag.
 */
package cn.galvizo.level2.quote.pojo;

public class ZjStickData {
    public long category;// 品种
    public int exchange = -1;// 市场
    public boolean unitW;// 单位是万，其他的为手
}
