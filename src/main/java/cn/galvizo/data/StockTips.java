package cn.galvizo.data;

/**
 * 公告信息
 * 
 */

public class StockTips {

    // id主键
    public long id;

    /**
     * Strings default to empty rather than null.
     */
    public String market = "";

    // 交易代码
    public String secuCode = "";

    // 标题
    public String title = "";

    // url
    public String url = "";

}
