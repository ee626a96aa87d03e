/*
 * A card model for up to three ZXGongGaoResult.GGInfo entries. The constructor copies the label,
 * name, description and url of each entry into its own set of fields, and topInfos is kept so that
 * getArrow and getArrowColor can look up each entry's goods in GoodsCache. Those two methods pick
 * a sign and a color from the same cached value.
 */
package cn.galvizo.level2.main.news.pojo;

import cn.galvizo.level2.util.Theme;

import data.GoodsCache;

import java.util.List;

public class GGTop {
    public String lable1;
    public String goodName1;
    public String desc1;
    public String url1;

    public String lable;
    public String goodName;
    public String desc;
    public String url;

    public String lable2;
    public String goodName2;
    public String desc2;
    public String url2;
    private List<ZXGongGaoResult.GGInfo> topInfos;

    /**
     * Entry 0 fills the unsuffixed fields, entry 1 fills the fields ending in 1, and entry 2 fills
     * those ending in 2. With fewer entries, the remaining fields stay null. For example, two
     * entries leave lable2, goodName2, desc2 and url2 null, and any entries after the third are
     * ignored.
     */
    public GGTop(List<ZXGongGaoResult.GGInfo> topInfos) {
        this.topInfos = topInfos;
        if (topInfos.size() > 0) {
            lable = topInfos.get(0).tp;
            goodName = topInfos.get(0).goodName;
            desc = topInfos.get(0).desc;
            url = topInfos.get(0).url;
        }
        if (topInfos.size() > 1) {
            lable1 = topInfos.get(1).tp;
            goodName1 = topInfos.get(1).goodName;
            desc1 = topInfos.get(1).desc;
            url1 = topInfos.get(1).url;
        }
        if (topInfos.size() > 2) {
            lable2 = topInfos.get(2).tp;
            goodName2 = topInfos.get(2).goodName;
            desc2 = topInfos.get(2).desc;
            url2 = topInfos.get(2).url;
        }

    }

    /**
     * Reads value 85 of the cached goods detail for entry i. A positive value returns
     * Theme.up_sign, a negative value returns Theme.down_sign, and zero returns 0. Any failure
     * also returns 0, such as an index past the list, a missing detail or a value that does not
     * parse as a float.
     */
    public int getArrow(int i) {
        try {
            Float   currPrice = Float.valueOf(GoodsCache.getGoodsDetail(topInfos.get(i).goodCode).getValue(85));
            if (currPrice > 0) {
                return Theme.up_sign;
            } else if (currPrice < 0) {
                return Theme.down_sign;
            } else {
                return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Uses the same lookup as getArrow but maps to colors: positive gives Theme.C1, negative gives
     * Theme.C3, and zero or any exception gives 0.
     */
    public int getArrowColor(int i) {
        try {
            Float   currPrice = Float.valueOf(GoodsCache.getGoodsDetail(topInfos.get(i).goodCode).getValue(85));
            if (currPrice > 0) {
                return Theme.C1;
            } else if (currPrice < 0) {
                return Theme.C3;
            } else {
                return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

}
