package cn.galvizo.level2.mncg.pojo;

/**
 * Gson fills these fields by name, so renaming one stops that JSON key from being read.
 */
public class MncgCancellationListItem {
    //可撤委托数量
    public int entrustQty;
    //委托价格
    public double entrustPrice;
    //委托日期
    public String entrustDate;
    //委托方向
    public String market;
    //合同编号
    public String contractCode;
    //证券ID
    public String secuId;
    //委托状态
    public String trdStatusEnum;
    //证券代码
    public String stockCode;
    //证券名称
    public String stockName;
}
