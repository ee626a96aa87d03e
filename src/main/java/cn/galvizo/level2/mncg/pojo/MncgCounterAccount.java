/*
 * Plain holder for one counter account's string fields: counter user, zone, sh and sz stock
 * holders, invest type and bound user.
 */
package cn.galvizo.level2.mncg.pojo;

public class MncgCounterAccount {

    public String counterUserId;
    public String zoneId;
    public String shStockHolder;
    public String szStockHolder;
    public String investType;
    public String bindUserId;

}
