package cn.galvizo.level2.patterneredgedtool.pojo;

import java.util.List;

/**
 * Code, name and id each have a plain and a cock-prefixed field. Which of the two is filled
 * depends on the source interface.
 */
public class PatternerStock {
    public String stockCode; //兼容两个接口: 个股池/封板列表
    public String cockStockCode;
    public String stockName;
    public String cockStockName;
    public int stockId;
    public int cockStockId;
    public long category; //股票品种类型
    public int exchange; //交易所定义
    public long fbTime; //封板时间
    public int station; //连板标签
    public int jdRiseRatio; //竞顶涨幅
    public int jjRiseRatio; //竞价抢筹
    public List<PatternerTag> tags; //概念
    public String hotSpot;
    public String reason;
    public String ztwme; //涨停未明
    public String dtwme; //跌停未明
    public int kbRiseRatio; //开板涨幅
    public long fdRatio;//封单金额
    public int riseSpeed; //涨速(封板涨幅)
}
