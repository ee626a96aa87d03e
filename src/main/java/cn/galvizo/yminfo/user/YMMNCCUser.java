/*
 * Plain holder for one simulated-trading binding: the bound user id, a counter user id, two
 * stock-holder strings, an invest type and a zone id, set by the six-argument constructor or left
 * at zero and empty defaults.
 */
package cn.galvizo.yminfo.user;

public class YMMNCCUser {
    /*
     *  EM3消息绑定的交易用户Id
     */
    public long bindUserId = 0;
    public String counterUserId = "";
    public String shStockHolder = "";
    public String szStockHolder = "";
    public int investType = 0;
    public int zoneId = 0;

    public YMMNCCUser() {
    }

    public YMMNCCUser(long bindUserId, String counterUserId, String shStockHolder, String szStockHolder, int investType, int zoneId) {
        this.bindUserId = bindUserId;
        this.counterUserId = counterUserId;
        this.shStockHolder = shStockHolder;
        this.szStockHolder = szStockHolder;
        this.investType = investType;
        this.zoneId = zoneId;
    }
}
