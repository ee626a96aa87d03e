package cn.galvizo.data;

/**
 * 自选股表对象
 * 
 */

public class StockInfo {

    // 市场类型
    public String market;

    // 股票代码
    public String secuCode;

    // 股票名称
    public String secuName;

}
