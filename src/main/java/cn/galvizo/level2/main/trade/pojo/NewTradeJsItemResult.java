/*
 * Serializable record for one trade configuration; NewTradeJsResult reads its banner,
 * account-opening and packed install-info fields, and otherTransactions decides whether a second
 * trade entry is built.
 */
package cn.galvizo.level2.main.trade.pojo;

import java.io.Serializable;

public class NewTradeJsItemResult implements Serializable {
    public int id;
    public String title;
    public String openAccountTransactionsJumpUrl;
    public String openAccountJumpUrl;
    public String bannerAddress;
    public String bannerJumpUrl;
    public boolean isLink;
    public String modifyTime;
    public String createTime;
    public int accountType;
    public boolean otherTransactions;
    public boolean stockMarket;
    public String stockMarketJumpUrl;

}
