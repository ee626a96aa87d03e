/*
 * Plain public-field record for one block: identity and exchange fields, a reason text and two
 * MaxRisedStock lists, with no behaviour.
 */
package cn.galvizo.level2.ztfx.pojo;

import java.util.List;

/**
 * 最大涨幅板块
 *
 */

public class MaxRisedBlcok {

    public int blockId;
    public String blockCode;
    public String blockName;
    public int exchange;
    public long category;
    public int station;
    public int visible;
    public String reason;
    public List<MaxRisedStock> upMrStockList;
    public List<MaxRisedStock> stockList;

}
