/*
 * Gson model of one history entry that uses the same short JSON keys as BigNewsUnExpiredElement,
 * without "tag", and keeps every value as a string.
 */
package cn.galvizo.level2.zdlh.pojo;

import com.google.gson.annotations.SerializedName;

public class BigNewsUnExpiredHistoryElement {
    @SerializedName(value = "u")
    public String historyStockUrl;
    @SerializedName(value = "n")
    public String historyStockName;
    @SerializedName(value = "s")
    public String historyStockCode;
    @SerializedName(value = "m")
    public String historyStockTitle;
    @SerializedName(value = "sm")
    public String historyStockContent;
    @SerializedName(value = "d")
    public String historyStockDate;
}
