/*
 * Plain record for one stock inside a MaxRisedBlcok, tagged with StockTagEntity items;
 * ZtfxResult.Block.Stock has the same fields, but an int category plus groupId and qryType.
 */
package cn.galvizo.level2.ztfx.pojo;

import java.util.List;

/**
 * 最大涨幅板块 异动股
 */

public class MaxRisedStock {

    public String stockCode;
    public int stockId;
    public String stockName;
    public int exchange;
    public long category;
    public int station;
    public String reason;
    public int changeRatio;
    public boolean isKb;
    public long ztTime;
    public String bsView;
    public int bs;
    public int newPrice;
    public String hotSpot;
    public boolean isYzb;

    public List<StockTagEntity> tags;
}
